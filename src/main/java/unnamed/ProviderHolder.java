/*
 * Exposes a source provider through its single accessor method.
 */
package unnamed;

interface ProviderHolder
{
	SourceProvider getSet();
}
