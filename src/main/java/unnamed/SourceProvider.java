package unnamed;

interface SourceProvider
{
	FrameChannel getPrimary();

	FrameChannel getSecondary();

	FrameChannel getTertiary();

	FrameChannel getQuaternary();

	FrameSourceFactory getTail();

	FrameSourceFactory getHead();
}
