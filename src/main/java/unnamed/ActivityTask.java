package unnamed;

/** A unit of work handed to a runner: run() calls execute() and reports what it throws. */
public class ActivityTask implements Runnable {

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            com.appsee.ErrorReporter.logWarning(e, getClass().getName());
        }
    }

    public void execute() throws Exception {
    }
}
