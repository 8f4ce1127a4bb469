/*
 * Keeps a fixed pool of two same-sized VideoFrame buffers that callers borrow with acquire and
 * hand back with release. allBitmaps holds every frame the pool has created, available holds the
 * ones not currently lent out, and bitmapCount tracks the size of allBitmaps. When the size is
 * unchanged, resize refills available from allBitmaps. For a new size, it recycles every frame and
 * builds two new ones. close empties available and blocks acquire and release until resize reopens
 * the pool, and every public method is synchronized on the pool.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class BitmapPool {
    int height;
    int width;
    /**
     * Frames ready to lend: acquire takes from the front and release appends at the back.
     */
    private final List<VideoFrame> available = new ArrayList();
    /**
     * Number of frames created and not yet recycled. close compares it with available.size() to
     * notice frames still lent out.
     */
    private int bitmapCount;
    /**
     * Every frame the pool owns, lent or not. recycleAll and resize walk this list rather than
     * available.
     */
    private final List<VideoFrame> allBitmaps = new ArrayList();
    private boolean closed = false;

    /**
     * Builds the first two frames at the given size.
     */
    public BitmapPool(int width, int height) {
        reset(width, height);
    }

    // Decodes from the end of the string, alternating between two XOR keys.
    public static String xorDecode(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        int i2 = length - 1;
        while (i2 >= 0) {
            char charAt = str.charAt(i2);
            int i5 = i2 - 1;
            cArr[i2] = (char) (charAt ^ 114);
            // The break ends the loop when the length is odd and no partner character is left. For
            // example, length 3 XORs indices 2 and 0 with the first key and index 1 with the
            // second.
            if (i5 < 0) {
                break;
            }
            i2 = i5 - 1;
            cArr[i5] = (char) (str.charAt(i5) ^ 45);
        }
        return new String(cArr);
    }

    /**
     * Closes the pool so available is emptied, then recycles every owned frame, including ones
     * still lent out, and forgets them. The pool holds no frames until reset runs.
     */
    private synchronized void recycleAll() {
        close();
        for (int i = 0; i < allBitmaps.size(); i++) {
            allBitmaps.get(i).recycle();
        }
        allBitmaps.clear();
        bitmapCount = 0;
    }

    /**
     * Reopens the pool at a new size and adds two fresh frames through createBitmap. It zeroes
     * bitmapCount but does not clear the lists, so it relies on them already being empty, as they
     * are at construction and after recycleAll.
     */
    private synchronized void reset(int newWidth, int newHeight) {
        bitmapCount = 0;
        closed = false;
        width = newWidth;
        height = newHeight;
        for (int i = 0; i < 2; i++) {
            createBitmap(width, height);
        }
    }

    /**
     * Returns the oldest available frame. When the pool is closed or every frame is lent out, it
     * logs and returns null, so callers must handle null.
     */
    public final synchronized VideoFrame acquire() {
        if (closed) {
            Logger.logWithLevel(2, com.appsee.Strings.decode(""));
            return null;
        } else if (available.isEmpty()) {
            Logger.logWithLevel(2, com.appsee.Strings.decode(""));
            return null;
        } else {
            return available.remove(0);
        }
    }

    public final synchronized void resize(int newWidth, int newHeight) {
        if (newWidth == width && newHeight == height) {
            available.clear();
            closed = false;
            // Frames still held by callers are treated as available again here.
            available.addAll(allBitmaps);
            // The pool keeps exactly two bitmaps.
            int poolSize = 2;
            // Example: with one owned frame, missing is 1 and one frame is created; with three,
            // extra is 1 and one frame is recycled and removed from both lists.
            if (poolSize != bitmapCount) {
                if (poolSize > bitmapCount) {
                    int missing = poolSize - bitmapCount;
                    Logger.logFormatted(1, com.appsee.Strings.decode(""), Integer.valueOf(missing));
                    for (int i = 0; i < missing; i++) {
                        createBitmap(width, height);
                    }
                } else {
                    int extra = bitmapCount - poolSize;
                    Logger.logFormatted(1, com.appsee.Strings.decode(""), Integer.valueOf(extra));
                    while (extra > 0) {
                        VideoFrame frame = available.get(extra);
                        available.remove(frame);
                        allBitmaps.remove(frame);
                        frame.recycle();
                        bitmapCount--;
                        extra--;
                    }
                }
            }
        } else {
            Logger.logWithLevel(1, com.appsee.Strings.decode(""));
            recycleAll();
            reset(newWidth, newHeight);
        }
    }

    /**
     * Paints the frame black and resets it before making it lendable again. The contains check
     * keeps a frame released twice from appearing twice in available. Null frames and releases
     * after close are ignored, so such a frame only returns through resize.
     */
    public final synchronized void release(VideoFrame frame) {
        if (frame != null) {
            if (!closed) {
                frame.getCanvas().drawColor(Color.BLACK);
                frame.reset();
                if (!available.contains(frame)) {
                    available.add(frame);
                }
            }
        }
    }

    /**
     * Logs when a still-open pool is closed while some frames are lent out, then drops the
     * available list. Owned frames stay in allBitmaps for recycleAll or resize.
     */
    public final synchronized void close() {
        if (bitmapCount != available.size() && !closed) {
            Logger.logWithLevel(1, com.appsee.Strings.decode(""));
        }
        available.clear();
        closed = true;
    }

    /**
     * Registers a new frame as both owned and available and counts it. This is the only place
     * bitmapCount grows.
     */
    final synchronized void createBitmap(int width, int height) {
        VideoFrame frame = new VideoFrame(width, height);
        available.add(frame);
        allBitmaps.add(frame);
        this.bitmapCount++;
    }
}
