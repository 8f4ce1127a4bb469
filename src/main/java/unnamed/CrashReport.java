/*
 * Captures a crash snapshot from a Throwable and turns it into JSON. The constructor records the
 * exception's class and message plus the stack of every live thread, adding the main thread when
 * it is missing, and wraps each stack in a ThreadInfo. Only the capturing thread's stack is
 * trimmed by filterStackTrace. toJson then writes the exception with its cause chain through
 * throwableToJson, the result of DeviceState.collect(), and the thread list. ThreadInfo also uses
 * stackTraceElementToJson, so every frame has the same layout.
 */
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

    public CrashReport(Throwable throwable) {
        capture(throwable.getClass().getName(), throwable.getMessage(), throwable);
    }

    /**
     * Always writes the class and method. Native frames stop there. Other frames add the file name
     * when it is present, and the line number only when it is non-negative, so unknown lines are
     * left out.
     */
    static JSONObject stackTraceElementToJson(StackTraceElement element)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put(com.appsee.Strings.decode(""),
                element.getClassName());
        json.put(StringDecoder.decode(""),
                element.getMethodName());
        if (element.isNativeMethod()) {
            json.put(com.appsee.Strings.decode(""), true);
            return json;
        }
        if (!StringUtils.isNullOrEmpty(element.getFileName())) {
            json.put(StringDecoder.decode(""),
                    element.getFileName());
            if (element.getLineNumber() >= 0)
                json.put(com.appsee.Strings.decode(""),
                        element.getLineNumber());
        }
        return json;
    }

    /**
     * Recurses through getCause and nests each cause inside its parent's object, so the nesting
     * depth matches the cause chain.
     */
    private JSONObject throwableToJson(Throwable throwable)
            throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray stack = new JSONArray();
        for (StackTraceElement element : throwable.getStackTrace()) {
            stack.put(stackTraceElementToJson(element));
        }
        json.put(StringDecoder.decode(""), stack);
        json.put(com.appsee.Strings.decode(""), throwable.getMessage());
        json.put(StringDecoder.decode(""), throwable.getClass().getName());
        Throwable cause = throwable.getCause();
        if (cause != null)
            json.put(com.appsee.Strings.decode(""),
                    throwableToJson(cause));
        return json;
    }

    private void capture(String className, String message,
                         Throwable throwable) {
        this.className = className;
        this.message = message;
        this.throwable = throwable;
        this.threads = new ArrayList();
        Map stackTraces = Thread.getAllStackTraces();
        try {
            // The main-thread lookup is wrapped so that a failure there is only logged and the
            // snapshot still covers the other threads.
            Thread mainThread = Looper.getMainLooper().getThread();
            if (!stackTraces.containsKey(mainThread))
                stackTraces.put(mainThread, mainThread.getStackTrace());
        } catch (Throwable localThrowable) {
            com.appsee.ErrorReporter.logWarning(localThrowable, StringDecoder.decode(""));
        }
        for (Thread thread : (Set<Thread>) stackTraces.keySet()) {
            // Only the thread running this capture has its stack passed through filterStackTrace.
            boolean current = thread.equals(Thread.currentThread());
            StackTraceElement[] stackTrace = (StackTraceElement[]) stackTraces
                    .get(thread);
            if (current)
                stackTrace = filterStackTrace(stackTrace);
            threads
                    .add(new ThreadInfo(this, thread.getId(),
                            thread.getName(), current,
                            stackTrace));
        }
    }

    // Keeps only the frames below the first crash-handling frame, counted from the bottom of the stack.
    private static StackTraceElement[] filterStackTrace(
            StackTraceElement[] stackTrace) {
        // Example: for a stack of crash, ExceptionHandler frame, caller, main, the walk from index
        // 3 keeps main and caller and stops at the handler frame. After the reverse it returns
        // caller, main in the usual top-first order. With no handler frame the whole stack is
        // kept, and a null array is returned as is.
        if (stackTrace != null) {
            ArrayList kept = new ArrayList();
            for (int i = -1 + stackTrace.length; (i >= 0)
                    && (!stackTrace[i].getClassName()
                    .equals(ScreenChecker.class.getName()))
                    && (!stackTrace[i].getClassName()
                    .equals(ExceptionHandler.class.getName())); i--) {
                kept.add(stackTrace[i]);
            }
            Collections.reverse(kept);
            stackTrace = (StackTraceElement[]) kept
                    .toArray(new StackTraceElement[kept.size()]);

        }
        return stackTrace;
    }

    /**
     * Exception details are null when throwable is null. Device state is collected when this runs,
     * not at capture time.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(com.appsee.Strings.decode(""), className);
        json.put(StringDecoder.decode(""), message);
        json.put(com.appsee.Strings.decode(""), throwable == null ? null : throwableToJson(throwable));
        json.put(StringDecoder.decode(""), DeviceState.collect());
        JSONArray threadsJson = new JSONArray();
        for (ThreadInfo thread : threads)
            threadsJson.put(thread.toJson());
        json.put(com.appsee.Strings.decode(""), threadsJson);
        return json;
    }
}
