package unnamed;

/** A frame given by a FrameSource. */
final class Frame {
}
