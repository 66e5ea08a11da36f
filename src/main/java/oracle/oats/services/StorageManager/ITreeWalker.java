package oracle.oats.services.StorageManager;

/** Visits the locations of a repository tree. */
public interface ITreeWalker {

	/** What the walk does after a location. */
	enum WalkPlan {
		/** Go on, into the location's children. */
		CONTINUE,
		/** Go on, but not into the location's children. */
		SKIP_CHILDREN,
		/** Leave the location's remaining siblings and go on at its parent's level. */
		BACK_UP_TREE,
		/** End the walk. */
		STOP
	}

	/**
	 * Called for each location, parents before children, with its parent's location (null for
	 * the first), its depth and whether it is a leaf (a file).
	 */
	WalkPlan onLocation(ILocationInfo location, ILocationInfo parent, int depth, boolean isLeaf);
}
