/*
 * Process-wide registry that hands out one Timer per name and writes the timers' elapsed values
 * into a JSON object keyed by name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class CounterRegistry {
    private static CounterRegistry instance;
    private HashMap<String, Timer> counters = new HashMap();

    private CounterRegistry() {
    }

    public static synchronized CounterRegistry getInstance() {
        if (instance == null) {
            instance = new CounterRegistry();
        }
        return instance;
    }

    /**
     * Creates and stores a Timer the first time a name is requested, so later calls with that name
     * share it.
     */
    public final synchronized Timer getCounter(String name) {
        Timer timer = counters.get(name);
        if (timer == null) {
            timer = new Timer(name);
            counters.put(name, timer);
        }
        return timer;
    }

    public final synchronized JSONObject toJson()
            throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Timer> entry : counters.entrySet()) {
            int elapsed = entry.getValue().getElapsed();
            // Timers reporting a negative elapsed value are left out of the JSON.
            if (elapsed >= 0)
                json.put(entry.getKey(), elapsed);
        }
        return json;
    }

    /**
     * Drops every timer, so timers already handed out are no longer reported by toJson.
     */
    public final synchronized void reset() {
        counters.clear();
    }
}
