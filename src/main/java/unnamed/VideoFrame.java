package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** One video frame: a bitmap, the canvas that draws on it, and whether it is locked for writing. */
public final class VideoFrame {
    private final Bitmap bitmap;
    private final Canvas canvas;
    private boolean locked;

    public VideoFrame(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void lock() {
        if (!isValid()) {
            throw new IllegalStateException("recycled frame");
        }
        if (locked) {
            throw new IllegalStateException("frame already locked");
        }
        locked = true;
    }

    public synchronized void unlock() {
        locked = false;
    }

    // Makes the frame ready to be handed out again.
    public synchronized void reset() {
        locked = false;
    }

    public boolean isValid() {
        return !bitmap.isRecycled();
    }

    public synchronized void recycle() {
        locked = false;
        bitmap.recycle();
    }
}
