package oracle.oats.services.StorageManager;

/** A repository, or a location in it, does not exist. The details are the repository and the location. */
public class RepositoryFileNotExistException extends StorageException {
	private static final long serialVersionUID = 1L;

	public RepositoryFileNotExistException(String repository, String location) {
		super("repos.fileNotExist", (Throwable) null, repository, location);
	}
}
