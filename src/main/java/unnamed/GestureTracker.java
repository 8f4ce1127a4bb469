/*
 * Holds state for a two-pointer gesture: the start and end coordinates of each pointer, their ids
 * (-1 until set), a lift flag and the listener to notify.
 */
package unnamed;

final class GestureTracker {
	public GestureTracker(GestureListener listener) {
		this.listener = listener;
		firstPointerId = -1;
		secondPointerId = -1;
	}

	GestureListener listener;

	float firstStartX;
	float firstStartY;
	float secondEndX;
	float secondStartY,
	firstEndY,
	secondStartX,
	firstEndX,
	secondEndY;
	int firstPointerId,
	secondPointerId;
	boolean pointerLifted;
	short[] pointerIds;

	// Euclidean distance between two points, truncated to an int
	static int distanceBetween(float x1, float y1, float x2, float y2) {
		// Points (0,0) and (3,4) give 5; a true distance of 2.9 truncates to 2.
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (int) Math.sqrt(dx * dx + dy * dy);
	}
}
