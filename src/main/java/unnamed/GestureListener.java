/*
 * Callback for rotate and pinch gestures; a pinch also receives the change in pointer distance.
 */
package unnamed;

import android.view.MotionEvent;

interface GestureListener {
	void onRotate(short[] pointerIds, MotionEvent event);

	void onPinch(int distanceChange, short[] pointerIds,
                          MotionEvent event);
}
