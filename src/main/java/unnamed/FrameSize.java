package unnamed;

/** The size of a frame in pixels. */
final class FrameSize {
    int width;
    int height;
}
