package unnamed;

import org.json.JSONArray;

/** The runtime's memory and processor state at the time of a report. */
final class DeviceState {

    private DeviceState() {
    }

    static JSONArray collect() {
        Runtime runtime = Runtime.getRuntime();
        return new JSONArray()
                .put(runtime.freeMemory())
                .put(runtime.totalMemory())
                .put(runtime.maxMemory())
                .put(runtime.availableProcessors());
    }
}
