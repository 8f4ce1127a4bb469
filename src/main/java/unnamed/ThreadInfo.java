/*
 * Holds one thread's id, name, whether it was the capturing thread, and its stack, and serializes
 * them as one JSON entry of a CrashReport.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ThreadInfo {
    private boolean current;
    final CrashReport report;
    private StackTraceElement[] stackTrace;
    private long threadId;
    private String threadName;

    public ThreadInfo(CrashReport reportParam, long threadIdParam, String threadNameParam,
                      boolean currentParam, StackTraceElement[] stackTraceParam) {
        report = reportParam;
        threadId = threadIdParam;
        threadName = threadNameParam;
        current = currentParam;
        stackTrace = stackTraceParam;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(XorStrings.decode(""), threadId);
        json.put(com.appsee.Strings.decode(""), threadName);
        json.put(XorStrings.decode(""), current);
        JSONArray stack = new JSONArray();
        // Frames are written in array order, top first, using CrashReport's per-element format, so
        // crash and thread stacks share one layout.
        for (int i = 0; i < stackTrace.length; i++) {
            stack.put(CrashReport.stackTraceElementToJson(stackTrace[i]));
        }
        json.put(com.appsee.Strings.decode(""), stack);
        return json;
    }
}
