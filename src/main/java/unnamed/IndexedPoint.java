/*
 * Holds an Android PointF paired with an int index, both fixed at construction.
 */
package unnamed;

import android.graphics.PointF;

public final class IndexedPoint {
    private final int index;
    private final PointF point;

    public IndexedPoint(PointF point, int index) {
        this.point = point;
        this.index = index;
    }
}
