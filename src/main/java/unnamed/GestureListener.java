package unnamed;

import android.view.MotionEvent;

interface GestureListener {
	void onTouchGesture(short[] pointerData, MotionEvent event);

	void onPointerGesture(int pointerIndex, short[] pointerData,
                          MotionEvent event);
}
