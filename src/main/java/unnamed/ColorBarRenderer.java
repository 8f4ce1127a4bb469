/*
 * Holds a lazily created shared instance and a static helper that fills a frame's canvas with four
 * vertical color bars of the given colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

final class ColorBarRenderer {
    private static ColorBarRenderer instance;
    boolean dirty;
    final int[] colorsAlt = {};
    final int[] colors = {};

    public ColorBarRenderer() {
    }

    /**
     * Created on the first call. Synchronized so that concurrent first calls get the same
     * instance.
     */
    public static synchronized ColorBarRenderer getInstance() {
        if (instance == null) {
            instance = new ColorBarRenderer();
        }
        return instance;
    }

    // Paints the frame as four vertical bars of equal width, one per color.
    static void drawColorBars(VideoFrame bitmap, FrameSize size, Paint paint, int[] barColors) {
        // Bar edges are truncated to ints: a width of 102 gives edges 25, 51 and 76, so the last
        // bar spans 76 to 102 and takes the leftover pixels. barColors needs at least four
        // entries.
        int i = (int) (size.width * 0.25F);
        int i1 = (int) (size.width * 0.5F);
        int i2 = (int) (size.width * 0.75F);
        // The black fill first covers whatever the frame held before. The same paint is reused for
        // every bar and is left set to the fourth color.
        bitmap.getCanvas().drawColor(Color.BLACK);
        paint.setColor(barColors[0]);
        Canvas canvas = bitmap.getCanvas();
        float f = i;
        canvas.drawRect(0.0F, 0.0F, f, size.height, paint);
        paint.setColor(barColors[1]);
        Canvas canvas1 = bitmap.getCanvas();
        float f1 = i1;
        canvas1.drawRect(f, 0.0F, f1, size.height, paint);
        paint.setColor(barColors[2]);
        Canvas canvas2 = bitmap.getCanvas();
        float f2 = i2;
        canvas2.drawRect(f1, 0.0F, f2, size.height, paint);
        paint.setColor(barColors[3]);
        bitmap.getCanvas().drawRect(f2, 0.0F, size.width, size.height, paint);
    }
}
