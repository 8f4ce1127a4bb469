/*
 * Holds a fixed width and height and derives their ratio, e.g. 1920 by 1080 gives about 1.78.
 */
package unnamed;

/** A width and a height. */
public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double aspectRatio() {
        return width / (double) height;
    }
}
