package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** The last known location and the sensor readings collected for the device report. */
final class SensorData {
    static volatile Location location;
    static final List<float[]> readings = new ArrayList<>();

    private SensorData() {
    }

    // [latitude, longitude, accuracy], or null when no location is known
    static JSONArray getLocation() throws JSONException {
        Location known = location;
        if (known == null) {
            return null;
        }
        return new JSONArray().put(known.getLatitude()).put(known.getLongitude()).put((double) known.getAccuracy());
    }

    // one array of values per reading, or null when there are none
    static JSONArray getReadings() throws JSONException {
        synchronized (readings) {
            if (readings.isEmpty()) {
                return null;
            }
            JSONArray result = new JSONArray();
            for (float[] reading : readings) {
                JSONArray values = new JSONArray();
                for (float value : reading) {
                    values.put((double) value);
                }
                result.put(values);
            }
            return result;
        }
    }
}
