/*
 * Supplies a frame on request through its single accessor method.
 */
package unnamed;

interface FrameSource
{
	Frame getFrame();
}
