package oracle.oats.services.StorageManager;

/**
 * A script repository: its name, kind and configuration.
 */
public interface IRepositoryInfo extends Comparable<IRepositoryInfo> {

	public enum RepositoryType {
		FILE_SYSTEM
	}

	public String getConfig();

	public int getId();

	public String[] getKeyWords();

	public String getName();

	public RepositoryType getType();
}
