package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out the sequence numbers that order recorded touch points. */
final class Dispatcher {
    private static Dispatcher instance;
    private final AtomicInteger sequence = new AtomicInteger();

    private Dispatcher() {
    }

    static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    int getNextSequence() {
        return sequence.incrementAndGet();
    }
}
