package oracle.oats.services.StorageManager;

/** A repository to add to the storage. */
public interface IRepository extends IRepositoryInfo {

	void saveFrom(java.io.InputStream inStream, oracle.oats.utilities.repository.RepositoryPath filePath, boolean mkdirs,
			boolean overwrite) throws StorageException;

	void saveFrom(java.nio.channels.ReadableByteChannel inChannel, oracle.oats.utilities.repository.RepositoryPath filePath,
			boolean mkdirs, boolean overwrite) throws StorageException;

	void saveFrom(java.io.File file, oracle.oats.utilities.repository.RepositoryPath filePath, boolean mkdirs,
			boolean overwrite) throws StorageException;
}
