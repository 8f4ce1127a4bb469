package unnamed;

/** A unit of work for com.appsee.ye.a(Task, boolean); subclasses supply run(). */
public abstract class Task implements Runnable {
}
