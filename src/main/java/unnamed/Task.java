package unnamed;

/** A unit of work for com.appsee.TaskRunner.run(Task, boolean); subclasses supply run(). */
public abstract class Task implements Runnable {
}
