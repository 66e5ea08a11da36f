package oracle.oats.utilities;

/**
 * A node that can be placed in a tree by its path: its name, key, path from the root, the
 * separator of the path parts, and how a child with the same key is merged into it.
 */
public interface ITreeable {
	String ITreeable_getNodeName();

	String ITreeable_getNodeKey();

	String[] ITreeable_getPath();

	String ITreeable_getFullPathName();

	String ITreeable_getSeparator();

	void ITreeable_mergeChild(ITreeable child) throws RuntimeException;
}
