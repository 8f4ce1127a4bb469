package unnamed;

import com.google.android.gms.fitness.data.DataType;

/**
 * Plain holder of what a sensor subscription asks for; times in microseconds.
 */
public final class SensorRequest {
    DataSource source;
    DataType dataType;
    long intervalMicros;
    long fastestIntervalMicros;
    long maxLatencyMicros;
    long expirationMicros;
    int accuracy;
}
