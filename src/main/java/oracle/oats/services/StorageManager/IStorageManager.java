package oracle.oats.services.StorageManager;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ReadableByteChannel;
import java.util.List;

import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPathFilter;

/**
 * The storage of script repositories: finding, reading, writing and listing their files.
 */
public interface IStorageManager {

	public String getDatabankLocation(String repository) throws StorageException;

	public ILocationInfo exists(String repository, String workspace, String type, String name) throws StorageException;

	public ILocationInfo exists(String repository, String name) throws StorageException;

	public InputStream loadThroughStream(String repository, String location) throws StorageException;

	public IRepositoryInfo addRepository(IRepository repository) throws StorageException;

	public void createRepository(IRepositoryInfo.RepositoryType type, String name, String config, String keyWords, boolean persistent) throws StorageException;

	public IWorkspaceInfo createWorkspace(String repository, String location) throws StorageException;

	public void delete(String repository, String workspace, String type, String name) throws StorageException;

	public void delete(String repository, String name) throws StorageException;

	public void deleteRepository(String repository) throws StorageException;

	public void deleteWorkspace(String repository, String workspace) throws StorageException;

	public List<ILocationInfo> getChildren(String repository, String location, String query) throws StorageException;

	public StorageTreeNode getChildTree(String repository, String location, String query) throws StorageException;

	public IRepositoryInfo getRepositoryInfo(String repository) throws StorageException;

	public IWorkspaceInfo getWorkspace(String repository, String workspace) throws StorageException;

	public String load(String repository, String workspace, String type, String name) throws StorageException;

	public String load(String repository, String location) throws StorageException;

	public byte[] loadBytes(String repository, String location, int header) throws StorageException;

	public byte[] loadBytes(String repository, String workspace, String type, String name, int header) throws StorageException;

	public byte[] loadBytes(String repository, String workspace, String type, String name) throws StorageException;

	public byte[] loadBytes(String repository, String location) throws StorageException;

	public InputStream loadThroughStream(String repository, String location, int header) throws StorageException;

	public InputStream loadThroughStream(String repository, String workspace, String type, String name, int header) throws StorageException;

	public InputStream loadThroughStream(String repository, String workspace, String type, String name) throws StorageException;

	public List<ILocationInfo> query(String repository, String workspace, String query) throws StorageException;

	public List<ILocationInfo> queryScripts(String repository, String workspace, boolean bIsOLT) throws StorageException;

	public IOSEScriptInfo getSupportedScriptInfo(String repository, String workspace, String name, boolean isOLT) throws StorageException;

	public List<String> queryDatabanks(String repository) throws StorageException;

	public List<IRepositoryInfo> queryRepositories(String keyWord) throws StorageException;

	public List<IWorkspaceInfo> queryWorkspaces() throws StorageException;

	public List<IWorkspaceInfo> queryWorkspaces(String repository) throws StorageException;

	public void rename(String repository, String oldWorkspace, String oldType, String oldName, String newWorkspace, String newType, String newName) throws StorageException;

	public void rename(String repository, String oldName, String newName) throws StorageException;

	public void save(String repository, String location, byte[] data) throws StorageException;

	public void save(String repository, String workspace, String type, String name, byte[] data) throws StorageException;

	public void save(String repository, String workspace, String type, String name, String data) throws StorageException;

	public void save(String repository, String location, String data) throws StorageException;

	public void saveFromStream(String repository, String location, InputStream stream) throws StorageException;

	public void saveFromStream(String repository, String workspace, String type, String name, InputStream stream) throws StorageException;

	public boolean validateRepositoryConfig(IRepositoryInfo.RepositoryType type, String config) throws StorageException;

	public void walkChildTree(ITreeWalker callback, String repository, String location, String query) throws StorageException;

	public byte[] loadBytes(String location, int header) throws StorageException;

	public byte[] loadBytes(String location) throws StorageException;

	public long getFileLastModifiedDate(String repository, String workspace, String type, String name) throws StorageException;

	public StorageTreeNode getScriptChildTree(String repository, String workspace, String script, boolean isOLT, boolean scriptsOnly) throws StorageException;

	public ReadableByteChannel getChannel(RepositoryPath repositoryPath) throws StorageException;

	public InputStream getStream(RepositoryPath repositoryPath) throws StorageException;

	public IRepositoryInfo getRepositoryInfo(RepositoryPath repositoryPath) throws StorageException;

	public RepositoryCache.CacheMetadata<? extends ReadableByteChannel> getChannelWithMetadata(RepositoryPath repositoryPath) throws StorageException;

	public RepositoryCache.CacheMetadata<? extends InputStream> getStreamWithMetadata(RepositoryPath repositoryPath) throws StorageException;

	public RepositoryCache.CacheMetadata<Void> getMetadata(RepositoryPath repositoryPath) throws StorageException;

	public ILocationInfo exists(RepositoryPath path) throws StorageException;

	public void copyFrom(File srcDir, RepositoryPath targetDir) throws StorageException;

	public void copyFrom(File srcDir, RepositoryPath targetDir, boolean overwrite) throws StorageException;

	public void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter) throws StorageException;

	public void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter, boolean overwrite) throws StorageException;

	public void copyTo(RepositoryPath srcDir, File targetDir) throws StorageException;

	public void copyTo(RepositoryPath srcDir, File targetDir, boolean overwrite) throws StorageException;

	public void copyTo(RepositoryPath srcDir, File targetDir, RepositoryPathFilter filter) throws StorageException;

	public void copyTo(RepositoryPath srcDir, File targetDir, RepositoryPathFilter filter, boolean overwrite) throws StorageException;

	public void saveFrom(InputStream inStream, RepositoryPath filePath) throws StorageException;

	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath) throws StorageException;

	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs) throws StorageException;

	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath, boolean mkdirs) throws StorageException;

	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException;

	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException;

	public void saveFrom(File file, RepositoryPath filePath) throws StorageException;

	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs) throws StorageException;

	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException;

	public OutputStream getOutputStream(RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException;

	public boolean delete(RepositoryPath filePath, boolean recursive) throws StorageException;
}
