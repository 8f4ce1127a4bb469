/*
 * Holds a rectangle given as left, top, right and bottom, an origin point, an index, a list of
 * IndexedPoint and three ratios. Only the ratios are validated.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

public final class PathSpec {
    private float bottom;
    private float left;
    private float maxRatio;
    private float midRatio;
    private float minRatio;
    private PointF origin;
    private List<IndexedPoint> points;
    private float right;
    private float top;
    private int index;

    public PathSpec(int index, PointF origin, float left, float top, float right, float bottom, IndexedPoint[] points, float minRatio, float midRatio, float maxRatio) {
        this.index = index;
        this.origin = origin;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Arrays.asList gives a fixed-size list backed by the passed array, so later writes to
        // that array show in points.
        this.points = Arrays.asList(points);
        // ratios outside [0, 1] (including NaN) are stored as -1
        if (!(minRatio >= 0.0f && minRatio <= 1.0f)) {
            minRatio = -1.0f;
        }
        this.minRatio = minRatio;
        if (!(midRatio >= 0.0f && midRatio <= 1.0f)) {
            midRatio = -1.0f;
        }
        this.midRatio = midRatio;
        if (!(maxRatio >= 0.0f && maxRatio <= 1.0f)) {
            maxRatio = -1.0f;
        }
        this.maxRatio = maxRatio;
    }
}
