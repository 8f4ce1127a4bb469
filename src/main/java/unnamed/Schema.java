/*
 * Defines the records that cross a parcel through creator classes: each keeps its fields final and
 * package-private, and its writeToParcel hands itself to the matching creator's static write, so
 * field order and ids live in that creator and its reading side must follow it. StyleInfo and
 * LayoutInfo also hand over the parcel flags, since they hold nested parcelable records, while the
 * rest hold only ints, doubles and strings. Position and ExtraInfo carry no data and write and
 * read a bare object header themselves.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The safe-parcel records written and read by the Schema creators (ColorInfoCreator and the
 * others). Each writes itself through its creator.
 */
public final class Schema {

    private Schema() {
    }

    /**
     * Holds an int and two strings; the string arguments are positional, so a swapped color and
     * name still compiles unnoticed.
     */
    public static final class ColorInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<ColorInfo> CREATOR = new ColorInfoCreator();
        final int id;
        final String color;
        final String name;

        ColorInfo(int id, String color, String name) {
            this.id = id;
            this.color = color;
            this.name = name;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            ColorInfoCreator.write(this, parcel);
        }
    }

    /**
     * Holds an int and two doubles, stored exactly as passed, with no range check on either
     * coordinate.
     */
    public static final class GeoPoint extends AbstractSafeParcelable {
        public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();
        final int id;
        final double latitude;
        final double longitude;

        GeoPoint(int id, double latitude, double longitude) {
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            GeoPointCreator.write(this, parcel);
        }
    }

    /**
     * Holds an int and two strings; the constructor checks none of them, so null text or hint is
     * stored as given.
     */
    public static final class LabelInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<LabelInfo> CREATOR = new LabelInfoCreator();
        final int id;
        final String text;
        final String hint;

        LabelInfo(int id, String text, String hint) {
            this.id = id;
            this.text = text;
            this.hint = hint;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            LabelInfoCreator.write(this, parcel);
        }
    }

    /**
     * Two ints around two strings; the constructor takes them in field order, id, name, value,
     * order, and stores each one unchecked.
     */
    public static final class FrameInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<FrameInfo> CREATOR = new FrameInfoCreator();
        final int id;
        final String name;
        final String value;
        final int order;

        FrameInfo(int id, String name, String value, int order) {
            this.id = id;
            this.name = name;
            this.value = value;
            this.order = order;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            FrameInfoCreator.write(this, parcel);
        }
    }

    /**
     * An int id, an int width and a string label; width is stored unchecked, so zero or negative
     * values pass straight through.
     */
    public static final class SizeInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<SizeInfo> CREATOR = new SizeInfoCreator();
        final int id;
        final int width;
        final String label;

        SizeInfo(int id, int width, String label) {
            this.id = id;
            this.width = width;
            this.label = label;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            SizeInfoCreator.write(this, parcel);
        }
    }

    /**
     * Two ints followed by three strings, stored in field order; name, title and value share a
     * type, so the compiler can't catch a call that mixes up their order.
     */
    public static final class ItemInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<ItemInfo> CREATOR = new ItemInfoCreator();
        final int id;
        final int count;
        final String name;
        final String title;
        final String value;

        ItemInfo(int id, int count, String name, String title, String value) {
            this.id = id;
            this.count = count;
            this.name = name;
            this.title = title;
            this.value = value;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            ItemInfoCreator.write(this, parcel);
        }
    }

    /**
     * An int followed by seven strings taken positionally; with so many arguments of one type, a
     * call that swaps two of them still compiles, so each call has to follow the field order
     * exactly.
     */
    public static final class LinkInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<LinkInfo> CREATOR = new LinkInfoCreator();
        final int id;
        final String url;
        final String title;
        final String subtitle;
        final String label;
        final String icon;
        final String target;
        final String rel;

        LinkInfo(int id, String url, String title, String subtitle, String label, String icon, String target, String rel) {
            this.id = id;
            this.url = url;
            this.title = title;
            this.subtitle = subtitle;
            this.label = label;
            this.icon = icon;
            this.target = target;
            this.rel = rel;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            LinkInfoCreator.write(this, parcel);
        }
    }

    /**
     * Five strings and two Position records; Position holds no data, so start and end carry
     * nothing beyond their own presence.
     */
    public static final class StyleInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<StyleInfo> CREATOR = new StyleInfoCreator();
        final int id;
        final String title;
        final String subtitle;
        final String description;
        final String url;
        final String icon;
        final Position start;
        final Position end;

        StyleInfo(int id, String title, String subtitle, String description, String url, String icon, Position start, Position end) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.url = url;
            this.icon = icon;
            this.start = start;
            this.end = end;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Passes flags on because start and end are parcelables written inside this record.
            StyleInfoCreator.write(this, parcel, flags);
        }
    }

    /**
     * Nests a LinkInfo, arrays of SizeInfo, ItemInfo and ExtraInfo records and a string array; the
     * arrays are stored as given, not copied, so a caller that changes one afterwards changes what
     * this record writes.
     */
    public static final class LayoutInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<LayoutInfo> CREATOR = new LayoutInfoCreator();
        final int id;
        final LinkInfo link;
        final String name;
        final String label;
        final SizeInfo[] sizes;
        final ItemInfo[] items;
        final String[] tags;
        final ExtraInfo[] extras;

        LayoutInfo(int id, LinkInfo link, String name, String label, SizeInfo[] sizes, ItemInfo[] items, String[] tags, ExtraInfo[] extras) {
            this.id = id;
            this.link = link;
            this.name = name;
            this.label = label;
            this.sizes = sizes;
            this.items = items;
            this.tags = tags;
            this.extras = extras;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Passes flags on for the nested LinkInfo and the record arrays.
            LayoutInfoCreator.write(this, parcel, flags);
        }
    }

    /**
     * Fourteen strings after the id, taken positionally; nothing in the names tells their roles
     * apart, so the constructor's argument order is the only link between a call and the fields.
     */
    public static final class TextBlock extends AbstractSafeParcelable {
        public static final Parcelable.Creator<TextBlock> CREATOR = new TextBlockCreator();
        final int id;
        final String text1;
        final String text2;
        final String text3;
        final String text4;
        final String text5;
        final String text6;
        final String text7;
        final String text8;
        final String text9;
        final String text10;
        final String text11;
        final String text12;
        final String text13;
        final String text14;

        TextBlock(int id, String text1, String text2, String text3, String text4, String text5, String text6, String text7,
                  String text8, String text9, String text10, String text11, String text12, String text13, String text14) {
            this.id = id;
            this.text1 = text1;
            this.text2 = text2;
            this.text3 = text3;
            this.text4 = text4;
            this.text5 = text5;
            this.text6 = text6;
            this.text7 = text7;
            this.text8 = text8;
            this.text9 = text9;
            this.text10 = text10;
            this.text11 = text11;
            this.text12 = text12;
            this.text13 = text13;
            this.text14 = text14;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            TextBlockCreator.write(this, parcel);
        }
    }

    /** No caller reads its fields: it travels as an empty object. */
    public static final class Position extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>() {
            @Override
            public Position createFromParcel(Parcel parcel) {
                // validateObjectHeader gives the end of the object, so any fields it holds are
                // skipped and the next read starts right after it.
                parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
                return new Position();
            }

            @Override
            public Position[] newArray(int size) {
                return new Position[size];
            }
        };

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Writes an object header and fills in its length at once, which comes out as 0
            // because nothing is written between the two calls.
            ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
        }
    }

    /** No caller reads its fields: it travels as an empty object. */
    public static final class ExtraInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<ExtraInfo> CREATOR = new Parcelable.Creator<ExtraInfo>() {
            @Override
            public ExtraInfo createFromParcel(Parcel parcel) {
                // Reading only checks the header and moves to the object's end; nothing inside is
                // kept.
                parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
                return new ExtraInfo();
            }

            @Override
            public ExtraInfo[] newArray(int size) {
                return new ExtraInfo[size];
            }
        };

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // The header is opened and closed with no fields between, so its length is 0.
            ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
        }
    }
}
