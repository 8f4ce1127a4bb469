/*
 * Holds a captured frame together with its rotation, timestamp and the view rectangles that go
 * with it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ViewRegion {
    VideoFrame bitmap;
    List<Rect> rects;
    com.appsee.Rotation rotation;
    long timestamp;

    public ViewRegion() {
    }

    /**
     * rects only changes when the map has entries. A null or empty map leaves the previous list in
     * place.
     */
    public final void setRects(HashMap<View, Rect> boundsByView) {
        if ((boundsByView != null) && (!boundsByView.isEmpty()))
            rects = new ArrayList(boundsByView.values());
    }
}
