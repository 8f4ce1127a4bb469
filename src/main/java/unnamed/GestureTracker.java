package unnamed;

final class GestureTracker {
	public GestureTracker(GestureListener listener) {
		this.listener = listener;
		activePointer = -1;
		pointerIndex = -1;
	}

	GestureListener listener;

	float startX;
	float startY;
	float lastX;
	float currentX,
	currentY,
	distance,
	velocityX,
	velocityY;
	int activePointer,
	pointerIndex;
	boolean moved;
	short[] pointerData;

	// Euclidean distance between two points, truncated to an int
	static int distanceBetween(float x1, float y1, float x2, float y2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (int) Math.sqrt(dx * dx + dy * dy);
	}
}
