package oracle.oats.client.script;

/**
 * A file that a script uses: another script, a function or object library, a databank or a jar,
 * found through its location.
 */
public interface IAsset {

	public enum Type {
		SCRIPT, FUNCLIB, OBJECTLIB, DATABANK, GENERICJAR, UNDEFINED
	}
}
