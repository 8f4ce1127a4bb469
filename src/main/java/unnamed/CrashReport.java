package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CrashReport {
    private String className;
    private String message;
    private List<ThreadInfo> threads;
    Throwable throwable;

    public CrashReport(Throwable paramThrowable) {
        capture(paramThrowable.getClass().getName(), paramThrowable.getMessage(), paramThrowable);
    }

    static JSONObject stackTraceElementToJson(StackTraceElement localStackTraceElement)
            throws JSONException {
        JSONObject localJSONObject2 = new JSONObject();
        localJSONObject2.put(com.appsee.Strings.decode(""),
                localStackTraceElement.getClassName());
        localJSONObject2.put(EncodedStrings.decode(""),
                localStackTraceElement.getMethodName());
        if (localStackTraceElement.isNativeMethod()) {
            localJSONObject2.put(com.appsee.Strings.decode(""), true);
            return localJSONObject2;
        }
        if (!StringUtils.isNullOrEmpty(localStackTraceElement.getFileName())) {
            localJSONObject2.put(EncodedStrings.decode(""),
                    localStackTraceElement.getFileName());
            if (localStackTraceElement.getLineNumber() >= 0)
                localJSONObject2.put(com.appsee.Strings.decode(""),
                        localStackTraceElement.getLineNumber());
        }
        return localJSONObject2;
    }

    private JSONObject throwableToJson(Throwable paramThrowable)
            throws JSONException {
        JSONObject localJSONObject = new JSONObject();
        JSONArray localJSONArray = new JSONArray();
        for (StackTraceElement localStackTraceElement : paramThrowable.getStackTrace()) {
            localJSONArray.put(stackTraceElementToJson(localStackTraceElement));
        }
        localJSONObject.put(EncodedStrings.decode(""), localJSONArray);
        localJSONObject.put(com.appsee.Strings.decode(""), paramThrowable.getMessage());
        localJSONObject.put(EncodedStrings.decode(""), paramThrowable.getClass().getName());
        Throwable localThrowable = paramThrowable.getCause();
        if (localThrowable != null)
            localJSONObject.put(com.appsee.Strings.decode(""),
                    throwableToJson(localThrowable));
        return localJSONObject;
    }

    private void capture(String paramString1, String paramString2,
                         Throwable paramThrowable) {
        className = paramString1;
        message = paramString2;
        this.throwable = paramThrowable;
        this.threads = new ArrayList();
        Map localMap = Thread.getAllStackTraces();
        try {
            Thread localThread2 = Looper.getMainLooper().getThread();
            if (!localMap.containsKey(localThread2))
                localMap.put(localThread2, localThread2.getStackTrace());
        } catch (Throwable localThrowable) {
            com.appsee.ErrorReporter.logWarning(localThrowable, EncodedStrings.decode(""));
        }
        for (Thread localThread1 : (Set<Thread>) localMap.keySet()) {
            boolean bool = localThread1.equals(Thread.currentThread());
            StackTraceElement[] arrayOfStackTraceElement = (StackTraceElement[]) localMap
                    .get(localThread1);
            if (bool)
                arrayOfStackTraceElement = filterStackTrace(arrayOfStackTraceElement);
            threads
                    .add(new ThreadInfo(this, localThread1.getId(),
                            localThread1.getName(), bool,
                            arrayOfStackTraceElement));
        }
    }

    // Keeps only the frames below the first crash-handling frame, counted from the bottom of the stack.
    private static StackTraceElement[] filterStackTrace(
            StackTraceElement[] paramArrayOfStackTraceElement) {
        if (paramArrayOfStackTraceElement != null) {
            ArrayList localArrayList = new ArrayList();
            for (int i = -1 + paramArrayOfStackTraceElement.length; (i >= 0)
                    && (!paramArrayOfStackTraceElement[i].getClassName()
                    .equals(ScreenChecker.class.getName()))
                    && (!paramArrayOfStackTraceElement[i].getClassName()
                    .equals(ExceptionHandler.class.getName())); i--) {
                localArrayList.add(paramArrayOfStackTraceElement[i]);
            }
            Collections.reverse(localArrayList);
            paramArrayOfStackTraceElement = (StackTraceElement[]) localArrayList
                    .toArray(new StackTraceElement[localArrayList.size()]);

        }
        return paramArrayOfStackTraceElement;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put(com.appsee.Strings.decode(""), className);
        localJSONObject.put(EncodedStrings.decode(""), message);
        localJSONObject.put(com.appsee.Strings.decode(""), throwable == null ? null : throwableToJson(throwable));
        localJSONObject.put(EncodedStrings.decode(""), DeviceState.collect());
        JSONArray localJSONArray = new JSONArray();
        for (ThreadInfo localThreadInfo : threads)
            localJSONArray.put(localThreadInfo.toJson());
        localJSONObject.put(com.appsee.Strings.decode(""), localJSONArray);
        return localJSONObject;
    }
}
