package oracle.oats.runitem;

/**
 * An asset of a script package as it is loaded for a run (a script package, a file or a
 * databank description).
 */
public interface IAssetRuntimeReference {

	/** The loaded asset. */
	public Object get();
}
