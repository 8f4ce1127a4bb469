/*
 * Declares a receiver for recorded touches and video-frame events, with a readiness check and a
 * flush; each delivery method may throw.
 */
package unnamed;

public interface EventSink {
    boolean isReady();

    void onTouchRecorded(int screenId, int offsetId, int xDp, int yDp, String inputType, boolean landscape) throws Exception;

    void onEventRecorded(VideoFrame frame, long until) throws Exception;

    void flush() throws Exception;
}
