package oracle.oats.services.StorageManager;

/**
 * A repository cannot be used as configured: its root folder is missing or not readable or
 * writable. The details are the repository name and the root folder.
 */
public class RepositoryConfigurationException extends StorageException {
	private static final long serialVersionUID = 1L;

	public RepositoryConfigurationException(String message, String repository, String rootDirectory) {
		super(message, (Throwable) null, repository, rootDirectory);
	}
}
