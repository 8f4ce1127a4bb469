package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class BitmapPool {
    int height;
    int width;
    private final List<VideoFrame> available = new ArrayList();
    private int bitmapCount;
    private final List<VideoFrame> allBitmaps = new ArrayList();
    private boolean closed = false;

    public BitmapPool(int i, int i2) {
        reset(i, i2);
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
            if (i5 < 0) {
                break;
            }
            i2 = i5 - 1;
            cArr[i5] = (char) (str.charAt(i5) ^ 45);
        }
        return new String(cArr);
    }

    private synchronized void recycleAll() {
        close();
        for (int i = 0; i < allBitmaps.size(); i++) {
            allBitmaps.get(i).recycle();
        }
        allBitmaps.clear();
        bitmapCount = 0;
    }

    private synchronized void reset(int i, int i2) {
        bitmapCount = 0;
        closed = false;
        width = i;
        height = i2;
        for (int i4 = 0; i4 < 2; i4++) {
            createBitmap(width, height);
        }
    }

    public final synchronized VideoFrame acquire() {
        if (closed) {
            Logger.logWithLevel(2, com.appsee.Strings.decode(""));
            return null;
        } else if (available.isEmpty()) {
            Logger.logWithLevel(2, com.appsee.Strings.decode(""));
            return null;
        } else {
            VideoFrame event = available.remove(0);
            return event;
        }
    }

    public final synchronized void resize(int i, int i2) {
        if (i == width && i2 == height) {
            available.clear();
            closed = false;
            available.addAll(allBitmaps);
            // The pool keeps exactly two bitmaps.
            int i4 = 2;
            if (i4 != bitmapCount) {
                if (i4 > bitmapCount) {
                    int i5 = i4 - bitmapCount;
                    Logger.logFormatted(1, com.appsee.Strings.decode(""), Integer.valueOf(i5));
                    for (int i3 = 0; i3 < i5; i3++) {
                        createBitmap(width, height);
                    }
                } else {
                    int i3 = bitmapCount - i4;
                    Logger.logFormatted(1, com.appsee.Strings.decode(""), Integer.valueOf(i3));
                    while (i3 > 0) {
                        VideoFrame event3 = available.get(i3);
                        available.remove(event3);
                        allBitmaps.remove(event3);
                        event3.recycle();
                        bitmapCount--;
                        i3--;
                    }
                }
            }
        } else {
            Logger.logWithLevel(1, com.appsee.Strings.decode(""));
            recycleAll();
            reset(i, i2);
        }
    }

    public final synchronized void release(VideoFrame event) {
        if (event != null) {
            if (!closed) {
                event.getCanvas().drawColor(Color.BLACK);
                event.reset();
                if (!available.contains(event)) {
                    available.add(event);
                }
            }
        }
    }

    public final synchronized void close() {
        if (bitmapCount != available.size() && !closed) {
            Logger.logWithLevel(1, com.appsee.Strings.decode(""));
        }
        available.clear();
        closed = true;
    }

    final synchronized void createBitmap(int width, int height) {
        VideoFrame event = new VideoFrame(width, height);
        available.add(event);
        allBitmaps.add(event);
        this.bitmapCount++;
    }
}
