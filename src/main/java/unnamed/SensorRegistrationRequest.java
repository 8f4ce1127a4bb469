/*
 * Parcelable request to receive sensor data of one DataType from one DataSource, holding timings
 * in microseconds, an accuracy, a listener and a PendingIntent, and a callback. Three constructors
 * fill the same fields: one takes raw parcel values and binders, one sets fields directly with
 * version 6, and the public one copies a SensorRequest through it. Equality and hashing consider
 * only source, type, the three timings, accuracy and location requests. Writing is done by
 * SensorRegistrationRequestCreator.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.zzapf;
import com.google.android.gms.internal.zzarw;
import com.google.android.gms.location.LocationRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SensorRegistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SensorRegistrationRequest> CREATOR = new SensorRegistrationRequestCreator();
    final int accuracy;
    final zzapf callback;
    DataType dataType;
    final long expirationMicros;
    final long fastestIntervalMicros;
    final long intervalMicros;
    DataPointListener listener;
    final long maxLatencyMicros;
    final List<LocationRequest> locationRequests;
    final PendingIntent pendingIntent;
    DataSource source;
    int samplingMode;
    int accuracyMode;
    private final List<zzarw> subscriptions;
    final int versionCode;

    /**
     * Takes values as read from a parcel: each binder is turned into its interface type, and a
     * zero period falls back to the matching int value.
     */
    SensorRegistrationRequest(int versionCode,
                              DataSource source,
                              DataType dataType,
                              IBinder listener,
                              int intervalMicros,
                              int samplingMercyMicros,
                              long minSamplingPeriodMicros,
                              long maxSamplingPeriodMicros,
                              PendingIntent intent,
                              long bufferTimeMicros,
                              int accuracyMode,
                              List<LocationRequest> locationRequests,
                              long expirationMicros,
                              IBinder callback) {
        this.versionCode = versionCode;
        this.source = source;
        this.dataType = dataType;
        // A null binder leaves listener null rather than being passed to asInterface.
        this.listener = listener == null ? null : DataPointListener.Stub.asInterface(listener);
        // A non-zero minSamplingPeriodMicros wins and only 0 falls back to the int value. Example:
        // intervalMicros 1000 with minSamplingPeriodMicros 0 gives 1000, while
        // minSamplingPeriodMicros 5000 gives 5000.
        this.intervalMicros = minSamplingPeriodMicros == 0L ? (long)intervalMicros : minSamplingPeriodMicros;
        this.fastestIntervalMicros = bufferTimeMicros;
        // Same rule for latency: a maxSamplingPeriodMicros of 0 selects samplingMercyMicros,
        // widened from int to long.
        this.maxLatencyMicros = maxSamplingPeriodMicros == 0L ? (long)samplingMercyMicros : maxSamplingPeriodMicros;
        this.locationRequests = locationRequests;
        this.pendingIntent = intent;
        this.accuracy = accuracyMode;
        // This form carries no subscriptions, so the list starts empty rather than null.
        this.subscriptions = Collections.emptyList();
        this.expirationMicros = expirationMicros;
        this.callback = zzapf.zza.zzcJ(callback);
    }

    private SensorRegistrationRequest(DataSource source,
                                      DataType dataType,
                                      DataPointListener listener,
                                      PendingIntent intent,
                                      long intervalMicros,
                                      long fastestIntervalMicros,
                                      long maxLatencyMicros,
                                      int accuracy,
                                      List<zzarw> subs,
                                      long expirationMicros,
                                      zzapf callback) {
        // Requests built in code carry version 6 and no location requests.
        this.versionCode = 6;
        this.source = source;
        this.dataType = dataType;
        this.listener = listener;
        this.pendingIntent = intent;
        this.intervalMicros = intervalMicros;
        this.fastestIntervalMicros = fastestIntervalMicros;
        this.maxLatencyMicros = maxLatencyMicros;
        this.accuracy = accuracy;
        this.locationRequests = null;
        this.subscriptions = subs;
        this.expirationMicros = expirationMicros;
        this.callback = callback;
    }

    public SensorRegistrationRequest(SensorRequest config,
                                     DataPointListener listener,
                                     PendingIntent intent,
                                     zzapf callback) {
        // Each timing is converted from microseconds to microseconds, so the config values arrive
        // unchanged.
        this(config.source,
                config.dataType,
                listener,
                intent,
                TimeUnit.MICROSECONDS.convert(config.intervalMicros, TimeUnit.MICROSECONDS),
                TimeUnit.MICROSECONDS.convert(config.fastestIntervalMicros, TimeUnit.MICROSECONDS),
                TimeUnit.MICROSECONDS.convert(config.maxLatencyMicros, TimeUnit.MICROSECONDS),
                config.accuracy,
                Collections.emptyList(),
                config.expirationMicros,
                callback);
    }

    @Override
    public final boolean equals(Object that) {
        // The same object is equal at once; any other must be a SensorRegistrationRequest with
        // equal source, type, interval, fastest interval, latency, accuracy and location requests.
        // Listener, intent, callback and expiration are ignored, so two requests differing only in
        // listener are equal.
        if (this != that) {
            if (that instanceof SensorRegistrationRequest) {
                SensorRegistrationRequest other = (SensorRegistrationRequest) that;

                if (((ObjectUtils.equal(this.source, other.source)
                        && ObjectUtils.equal(this.dataType, other.dataType)
                        && this.intervalMicros == other.intervalMicros
                        && this.fastestIntervalMicros == other.fastestIntervalMicros
                        && this.maxLatencyMicros == other.maxLatencyMicros
                        && this.accuracy == other.accuracy
                        && ObjectUtils.equal(this.locationRequests, other.locationRequests)) ? 1 : 0) == 0)
                    return false;
            }
            else return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the seven fields equals compares, with the longs and the int boxed, so
        // equal requests hash alike.
        return Arrays.hashCode(new Object[]{this.source,
                this.dataType,
                this.intervalMicros,
                this.fastestIntervalMicros,
                this.maxLatencyMicros,
                this.accuracy,
                this.locationRequests});
    }

    @Override
    public final String toString() {
        return String.format("SensorRegistrationRequest{type %s source %s interval %s fastest %s latency %s}",
                this.dataType,
                this.source,
                this.intervalMicros,
                this.fastestIntervalMicros,
                this.maxLatencyMicros);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Flags are handed on to the creator, which owns the field layout.
        SensorRegistrationRequestCreator.writeSensorRegistrationRequest(this, out, flags);
    }
}
