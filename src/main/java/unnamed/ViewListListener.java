/*
 * Receives a hook and the shown, menu-filtered views that WindowTouchHook.reportViews found.
 */
package unnamed;

import android.view.View;

import java.util.List;

interface ViewListListener {
	void onTrackedChanged(WindowTouchHook trackable, List<View> views);
}
