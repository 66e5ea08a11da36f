/*
 * Supplies an IScriptJWGLoader to whoever asks for one.
 */
package oracle.oats.jagent;

public interface IScriptJWGLoaderFactory
{
	IScriptJWGLoader getScriptJWGLoader();

}
