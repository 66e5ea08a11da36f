package oracle.oats.services.StorageManager;

/** A workspace (folder of scripts) of a repository. */
public interface IWorkspaceInfo extends Comparable<IWorkspaceInfo> {

	String getName();
}
