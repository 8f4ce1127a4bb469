/*
 * Hands out a child frame source through its single method.
 */
package unnamed;

interface FrameSourceFactory
{
	FrameSource getChild();
}
