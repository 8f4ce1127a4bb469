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

    public final synchronized Timer getCounter(String paramString) {
        Timer localTimer = counters.get(paramString);
        if (localTimer == null) {
            localTimer = new Timer(paramString);
            counters.put(paramString, localTimer);
        }
        return localTimer;
    }

    public final synchronized JSONObject toJson()
            throws JSONException {
        JSONObject localJSONObject = new JSONObject();
        for (Map.Entry<String, Timer> localEntry : counters.entrySet()) {
            int i = localEntry.getValue().getElapsed();
            if (i >= 0)
                localJSONObject.put(localEntry.getKey(), i);
        }
        return localJSONObject;
    }

    public final synchronized void reset() {
        counters.clear();
    }
}
