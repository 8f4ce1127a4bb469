package unnamed;

/** The crash handler; crash reports leave out its frames and those below it. */
final class ExceptionHandler {

    private ExceptionHandler() {
    }
}
