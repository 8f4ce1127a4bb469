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
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put(XorStrings.decode(""), threadId);
        localJSONObject.put(com.appsee.Strings.decode(""), threadName);
        localJSONObject.put(XorStrings.decode(""), current);
        JSONArray localJSONArray = new JSONArray();
        for (int j = 0; j < stackTrace.length; j++) {
            localJSONArray.put(CrashReport.stackTraceElementToJson(stackTrace[j]));
        }
        localJSONObject.put(com.appsee.Strings.decode(""), localJSONArray);
        return localJSONObject;
    }
}
