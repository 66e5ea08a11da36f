package oracle.oats.services.StorageManager;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ReadableByteChannel;
import java.util.List;

import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPathFilter;

/** A repository to add to the storage. */
public interface IRepository extends IRepositoryInfo {

	void saveFrom(java.io.InputStream inStream, oracle.oats.utilities.repository.RepositoryPath filePath, boolean mkdirs,
			boolean overwrite) throws StorageException;

	void saveFrom(java.nio.channels.ReadableByteChannel inChannel, oracle.oats.utilities.repository.RepositoryPath filePath,
			boolean mkdirs, boolean overwrite) throws StorageException;

	void saveFrom(java.io.File file, oracle.oats.utilities.repository.RepositoryPath filePath, boolean mkdirs,
			boolean overwrite) throws StorageException;

	// What the storage bean asks of a repository (the file-system repository does all of it).
	void copyFrom(File srcDir, RepositoryPath targetDir) throws StorageException;
	void copyFrom(File sourceDirectory, RepositoryPath targetPath, boolean overwrite) throws StorageException;
	void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter) throws StorageException;
	void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter, boolean overwrite) throws StorageException;
	void copyTo(RepositoryPath srcDir, File targetDir) throws StorageException;
	void copyTo(RepositoryPath sourcePath, File targetDirectory, boolean overwrite) throws StorageException;
	void copyTo(RepositoryPath srcDir, File targetDir, RepositoryPathFilter filter) throws StorageException;
	void copyTo(RepositoryPath sourcePath, File targetDirectory, RepositoryPathFilter filter, boolean overwrite) throws StorageException;
	void saveFrom(InputStream inStream, RepositoryPath filePath) throws StorageException;
	void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs) throws StorageException;
	void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath) throws StorageException;
	void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath, boolean mkdirs) throws StorageException;
	String getErrorMessage();
	List<ILocationInfo> query(String workspace, String query) throws StorageException;
	IOSEScriptInfo getSupportedScriptInfo(String workspace, String scriptName, boolean isOLT) throws StorageException;
	List<ILocationInfo> queryScripts(String workspace, boolean isOLT) throws StorageException;
	List<ILocationInfo> getChildren(String location, String query) throws StorageException;
	void walkChildTree(ITreeWalker callback, String location, String query) throws StorageException;
	StorageTreeNode getChildTree(String location, String query) throws StorageException;
	StorageTreeNode getScriptChildTree(String location, String query, boolean isOLT, boolean scriptsOnly, String errorMessage) throws StorageException;
	String load(String workspace, String type, String name) throws StorageException;
	String load(String location) throws StorageException;
	long getFileLastModifiedDate(String workspace, String type, String name) throws StorageException;
	InputStream loadThroughStream(String workspace, String type, String name, int header) throws StorageException;
	InputStream loadThroughStream(String location, int header) throws StorageException;
	byte[] loadBytes(String workspace, String type, String name, int header) throws StorageException;
	byte[] loadBytes(String location, int header) throws StorageException;
	void save(String workspace, String type, String name, String data) throws StorageException;
	void save(String workspace, String type, String name, byte[] data) throws StorageException;
	void save(String location, String data) throws StorageException;
	void save(String location, byte[] data) throws StorageException;
	void saveFromStream(String workspace, String type, String name, InputStream stream) throws StorageException;
	void saveFromStream(String location, InputStream stream) throws StorageException;
	void delete(String workspace, String type, String name) throws StorageException;
	void delete(String location) throws StorageException;
	void rename(String oldWorkspace, String oldType, String oldName, String newWorkspace, String newType, String newName) throws StorageException;
	void rename(String oldName, String newName) throws StorageException;
	ILocationInfo exists(String workspace, String type, String name) throws StorageException;
	ILocationInfo exists(String location) throws StorageException;
	IWorkspaceInfo createWorkspace(String workspace) throws StorageException;
	void deleteWorkspace(String workspace) throws StorageException;
	List<IWorkspaceInfo> queryWorkspaces() throws StorageException;
	IWorkspaceInfo getWorkspace(String workspace) throws StorageException;
	String getDatabankLocation() throws StorageException;
	List<String> queryDatabanks() throws StorageException;
	ReadableByteChannel getChannel(RepositoryPath relativePath) throws StorageException;
	InputStream getStream(RepositoryPath relativePath) throws StorageException;
	RepositoryCache.CacheMetadata<? extends ReadableByteChannel> getChannelWithMetadata(RepositoryPath relativePath) throws StorageException;
	RepositoryCache.CacheMetadata<? extends InputStream> getStreamWithMetadata(RepositoryPath relativePath) throws StorageException;
	RepositoryCache.CacheMetadata<Void> getMetadata(RepositoryPath relativePath) throws StorageException;
	ILocationInfo exists(RepositoryPath relativePath) throws StorageException;
	void saveFrom(File file, RepositoryPath filePath) throws StorageException;
	void saveFrom(File file, RepositoryPath filePath, boolean mkdirs) throws StorageException;
	OutputStream getOutputStream(RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException;
	boolean delete(RepositoryPath filePath, boolean recursive) throws StorageException;
}
