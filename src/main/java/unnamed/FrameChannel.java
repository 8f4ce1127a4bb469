package unnamed;

/** A channel of frames given by a SourceProvider. */
final class FrameChannel {
}
