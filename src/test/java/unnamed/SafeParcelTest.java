/*
 * Round-trips many Parcelable classes of this package through a Parcel and compares each read-back
 * object with the written one using the reflective helper same. Other tests check that the
 * safe-parcel reader rejects tampered lengths, that two sensor registration requests differing
 * only in their listener are equal and hash alike, and that the Nearby stubs and proxies carry
 * each call and its argument across a binder. same compares binders by identity, interfaces by
 * their binder, lists as arrays, and otherwise uses equals or a field-by-field walk.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.SubscribeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * A plain Application is configured so the app's own Application class is not started for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafeParcelTest {

    @Test
    public void everyCreatorReadsBackWhatItsObjectWrote() throws Exception {
        // status, size, item and link are shared, so the same values appear both alone and nested,
        // including arrays in LayoutInfo that hold a null slot.
        Status status = new Status(7, "seven");
        Schema.LinkInfo link = new Schema.LinkInfo(3, "u", "t", "s", "l", "i", "g", "r");
        Schema.SizeInfo size = new Schema.SizeInfo(4, 640, "w");
        Schema.ItemInfo item = new Schema.ItemInfo(5, 2, "n", "t", "v");
        Parcelable[] all = {
                new TextPair(1, "first", "second"),
                new AppContextRequest(2, new ClientAppContext("pkg"), 30),
                new CompositeResult(1, Arrays.asList(new ItemElement(), null), Arrays.asList(new ExtraItemElement()), status),
                new DataHolderResult(1, new DataHolder(3), Arrays.asList(new DataHolder(4), new DataHolder(5))),
                new ListResult(1, status, Arrays.asList(new ItemCreatorElement())),
                new ResultList(1, status, new ArrayList<ItemElement>()),
                new StatusListResult(1, Arrays.asList(new StatusListItem(), new StatusListItem()), status),
                new MessageWrapper(1, new Message(new byte[]{1, 2, 3})),
                new ReadStatsRequest(1, new Binder(), Arrays.asList(new DataSource("steps"))),
                new UriResult(1, Uri.parse("content://books/1"), status),
                new TextParcelable("label"),
                new TimestampedStatus(1, status, 1234567890123L, Boolean.FALSE),
                new SensorRegistrationRequest(6, new DataSource("s"), new DataType("t"), new Binder(), 0, 0, 10L, 20L,
                        null, 5L, 2, Arrays.asList(new LocationRequest(100L)), 99L, new Binder()),
                new Schema.ColorInfo(1, "#fff", "white"),
                new Schema.GeoPoint(1, 51.5, -0.125),
                new Schema.LabelInfo(1, "text", null),
                new Schema.FrameInfo(1, "name", "value", 9),
                size,
                item,
                link,
                new Schema.StyleInfo(1, "a", "b", "c", "d", "e", new Schema.Position(), null),
                new Schema.LayoutInfo(1, link, "n", "l", new Schema.SizeInfo[]{size, null}, new Schema.ItemInfo[]{item},
                        new String[]{"x", "y"}, new Schema.ExtraInfo[]{new Schema.ExtraInfo()}),
                new Schema.TextBlock(1, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"),
        };
        for (Parcelable written : all) {
            // Each object gets a fresh parcel, recycled at the end of its turn.
            Parcel parcel = Parcel.obtain();
            written.writeToParcel(parcel, 0);
            parcel.writeInt(0x5AFE); // whatever follows the object must stay unread
            // Rewinds so the creator starts at the object's first byte.
            parcel.setDataPosition(0);
            // CREATOR is looked up by reflection as a public static field; a class without one
            // throws NoSuchFieldException and fails the test.
            Object read = ((Parcelable.Creator<?>) written.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
            // Reading the sentinel right after the object proves the creator consumed exactly its
            // bytes; stopping short or reading on would yield another value, and the class name in
            // the message shows which one failed.
            assertEquals(written.getClass().getName(), 0x5AFE, parcel.readInt());
            assertTrue(written.getClass().getName(), same(written, read));
            parcel.recycle();
        }
    }

    @Test
    public void sensorRequestsDifferingOnlyInListenerMeetInAHashSet() {
        // One config is shared by both requests; only the listener supplier differs, each making
        // its own Binder.
        SensorRequest config = new SensorRequest();
        config.source = new DataSource("s");
        config.intervalMicros = 10L;
        SensorRegistrationRequest first = new SensorRegistrationRequest(config, () -> new Binder(), null, null);
        SensorRegistrationRequest second = new SensorRegistrationRequest(config, () -> new Binder(), null, null);
        // HashSet.contains uses hashCode and then equals, so both must leave the listener out for
        // this to hold.
        assertTrue(new HashSet<>(Collections.singleton(first)).contains(second));
    }

    @Test
    public void readerRejectsAnObjectWhoseFieldsRunPastItsLength() {
        Parcel parcel = Parcel.obtain();
        new Schema.ColorInfo(1, "#fff", "white").writeToParcel(parcel, 0);
        parcel.setDataPosition(4);
        // The test treats the int at offset 4 as the object's length: if it were 40, writing 36
        // makes the last field end 4 bytes past the object, and 44 makes the object end 4 bytes
        // past the parcel.
        int length = parcel.readInt();
        // writeInt after setDataPosition overwrites in place, and each read starts again from
        // position 0.
        parcel.setDataPosition(4);
        parcel.writeInt(length - 4); // the last field now ends past the object
        parcel.setDataPosition(0);
        // The first change is caught while the creator reads fields; the second by the header
        // check alone.
        assertThrows(SafeParcelReader.ParseException.class, () -> Schema.ColorInfo.CREATOR.createFromParcel(parcel));
        parcel.setDataPosition(4);
        parcel.writeInt(length + 4); // the object now ends past the parcel
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> SafeParcelReader.validateObjectHeader(parcel));
        parcel.recycle();
    }

    @Test
    public void nearbyStubAndProxyCarryCallsAcrossABinder() throws Exception {
        List<Object> calls = new ArrayList<>();
        // The stub records each status it receives, so calls made through the proxy can be
        // checked.
        NearbyMessagesCallback.NearbyMessagesCallbackStub callback = new NearbyMessagesCallback.NearbyMessagesCallbackStub() {
            @Override
            public void onStatusResult(Status status) {
                calls.add(status);
            }
        };
        // For a local stub, asInterface returns the stub itself rather than a proxy.
        assertSame(callback, NearbyMessagesCallback.NearbyMessagesCallbackStub.asInterface(callback));
        // The proxy passes the call through the stub's binder, and the Status that arrives must
        // equal the one sent.
        new NearbyMessagesCallback.NearbyMessagesCallbackStub.NearbyMessagesCallbackProxy(callback).onStatusResult(new Status(8, "x"));
        assertEquals(Arrays.asList(new Status(8, "x")), calls);

        calls.clear();
        // Each method records its name, except reportAppContext, which keeps the request for a
        // field-by-field check, and subscribe, which notes whether its request arrived as null.
        NearbyMessagesService.NearbyMessagesServiceStub service = new NearbyMessagesService.NearbyMessagesServiceStub() {
            public void connect(ConnectRequest r) { calls.add("connect"); }
            public void disconnect(PublishRequest r) { calls.add("disconnect"); }
            public void publish(PublishRequest2 r) { calls.add("publish"); }
            public void unpublish(UnpublishRequest r) { calls.add("unpublish"); }
            public void requestFilter(FilterRequest r) { calls.add("requestFilter"); }
            public void reportAppContext(AppContextRequest r) { calls.add(r); }
            public void subscribe(SubscribeRequest r) { calls.add(r == null ? "subscribe null" : "subscribe"); }
            // Returning the stub itself lets the proxy transact with it directly.
            public IBinder asBinder() { return this; }
        };
        assertSame(service, NearbyMessagesService.NearbyMessagesServiceStub.asInterface(service));
        NearbyMessagesService remote = new NearbyMessagesService.NearbyMessagesServiceStub.NearbyMessagesServiceProxy(service);
        AppContextRequest request = new AppContextRequest(2, new ClientAppContext("pkg"), 30);
        remote.connect(new ConnectRequest());
        remote.publish(new PublishRequest2());
        // A null request must arrive as null, not as an empty object.
        remote.subscribe(null);
        remote.unpublish(new UnpublishRequest());
        remote.requestFilter(new FilterRequest());
        remote.disconnect(new PublishRequest());
        remote.reportAppContext(request);
        // The first six entries must follow call order, so a call routed to the wrong method shows
        // up here.
        assertEquals(Arrays.asList("connect", "publish", "subscribe null", "unpublish", "requestFilter", "disconnect"),
                calls.subList(0, 6));
        // The request is compared with same, which walks its fields because it belongs to this
        // package.
        assertTrue(same(request, calls.get(6)));
    }

    /** Field by field for this package's classes and those without equals, equals for the others. */
    private static boolean same(Object a, Object b) throws Exception {
        // Binders match only when they are the same object; two nulls match, and one null against
        // a value does not.
        if (a == null || b == null || a instanceof IBinder) {
            return a == b;
        }
        // Interfaces match when they share one binder, whatever objects wrap it.
        if (a instanceof IInterface) {
            return b instanceof IInterface && ((IInterface) a).asBinder() == ((IInterface) b).asBinder();
        }
        // Lists are compared as arrays, so ArrayList against Arrays.asList still matches.
        if (a instanceof List) {
            return b instanceof List && same(((List<?>) a).toArray(), ((List<?>) b).toArray());
        }
        if (a.getClass() != b.getClass()) {
            return false;
        }
        // Arrays need equal length and matching elements; the loop stops at the first mismatch.
        if (a.getClass().isArray()) {
            boolean equal = Array.getLength(a) == Array.getLength(b);
            for (int i = 0; equal && i < Array.getLength(a); i++) {
                equal = same(Array.get(a, i), Array.get(b, i));
            }
            return equal;
        }
        // Outside package unnamed, a class whose public equals is not Object's decides for itself;
        // getMethod finds that equals whether declared or inherited.
        if (!a.getClass().getName().startsWith("unnamed.")
                && a.getClass().getMethod("equals", Object.class).getDeclaringClass() != Object.class) {
            return a.equals(b);
        }
        // Otherwise each non-static field declared on the class itself is compared recursively;
        // fields declared by superclasses are not visited.
        for (Field field : a.getClass().getDeclaredFields()) {
            // setAccessible lets private fields be read.
            field.setAccessible(true);
            if (!Modifier.isStatic(field.getModifiers()) && !same(field.get(a), field.get(b))) {
                return false;
            }
        }
        return true;
    }
}
