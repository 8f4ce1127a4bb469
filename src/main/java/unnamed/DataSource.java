/*
 * Wraps a single name string that alone decides equality, hash code, text form and parcel
 * contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A named source of sensor data, compared by its name.
 */
public final class DataSource extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSource> CREATOR = new Parcelable.Creator<DataSource>() {
        @Override
        public DataSource createFromParcel(Parcel parcel) {
            // Reads back the one plain string that writeToParcel writes, with no safe-parcel
            // header around it, so reading and writing must change together.
            return new DataSource(parcel.readString());
        }

        @Override
        public DataSource[] newArray(int size) {
            return new DataSource[size];
        }
    };

    final String name;

    DataSource(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        // Two sources with null names are equal, and hashCode gives both of them 0.
        return o instanceof DataSource && Objects.equals(this.name, ((DataSource) o).name);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.name);
    }

    @Override
    public final String toString() {
        return "DataSource{" + this.name + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
    }
}
