package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The views to mask in recorded frames, by root view, with their last known bounds. */
final class ConfigReader {
    private static ConfigReader instance;

    final Map<View, HashMap<WeakReference<View>, Rect>> maskedViews = new HashMap<>();

    private ConfigReader() {
    }

    static synchronized ConfigReader getInstance() {
        if (instance == null) {
            instance = new ConfigReader();
        }
        return instance;
    }

    // Drops the roots that are gone and the masked views that were collected.
    synchronized void update(List<View> roots) {
        for (Iterator<Map.Entry<View, HashMap<WeakReference<View>, Rect>>> it = maskedViews.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<View, HashMap<WeakReference<View>, Rect>> entry = it.next();
            if (roots == null || !roots.contains(entry.getKey())) {
                it.remove();
                continue;
            }
            for (Iterator<WeakReference<View>> refs = entry.getValue().keySet().iterator(); refs.hasNext(); ) {
                if (refs.next().get() == null) {
                    refs.remove();
                }
            }
        }
    }
}
