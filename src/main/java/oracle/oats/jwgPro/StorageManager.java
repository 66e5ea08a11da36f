/*
 * Serves as a minimal IStorageManager that works only with local files and the repository service,
 * shared through one eagerly created instance returned by getTheOnlyInstance. Only four methods
 * produce results. getDatabankLocation picks its path by the m_fromAsset flag that setFromAsset
 * sets. getRepositoryInfo(String) builds a filesystem repository description on demand. The
 * string-based exists overloads return placeholder objects. The two-argument loadThroughStream
 * opens the given location as a file. Other query, load and write operations throw
 * StorageException. The RepositoryPath copy and save methods return without doing anything, and a
 * few lookups return null.
 */
package oracle.oats.jwgPro;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ReadableByteChannel;
import java.util.List;

import oracle.oats.services.StorageManager.ILocationInfo;
import oracle.oats.services.StorageManager.IOSEScriptInfo;
import oracle.oats.services.StorageManager.IRepository;
import oracle.oats.services.StorageManager.IRepositoryInfo;
import oracle.oats.services.StorageManager.IStorageManager;
import oracle.oats.services.StorageManager.ITreeWalker;
import oracle.oats.services.StorageManager.IWorkspaceInfo;
import oracle.oats.services.StorageManager.RepositoryCache;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.services.StorageManager.StorageTreeNode;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPathFilter;
import oracle.oats.utilities.repository.RepositoryPaths;

public class StorageManager implements IStorageManager {
	/**
	 * Created during class initialization, so getTheOnlyInstance never returns null and every
	 * caller of it shares this one object and its flag.
	 */
	private static StorageManager g_theOnlyInstance = new StorageManager();
	/**
	 * Starts false, so getDatabankLocation builds a name-based path until setFromAsset(true) is
	 * called; because the instance is shared, a change here affects every later caller.
	 */
	private boolean m_fromAsset = false;
	
	/**
	 * Hands out the shared instance; the class still has the implicit public constructor, so
	 * separately created instances carry their own m_fromAsset.
	 */
	public static StorageManager getTheOnlyInstance() {
		return g_theOnlyInstance;
	}
	
	@Override
	public String getDatabankLocation(String repository) throws StorageException {
		// With the flag false, repository "Demo" gives "Demo/Databank" with no lookup; with it
		// true, the repository service resolves the repository's filesystem path and its
		// separators are converted to repository form, and no "Databank" segment is appended in
		// that branch.
		return m_fromAsset
				? RepositoryPaths.convertSeparatorFsToRepository(RepositoryServiceFactory.getService().getRepositoryPath(repository))
				: repository + "/" + "Databank";
	}
	
	@Override
	public ILocationInfo exists(String repository, String workspace, String type, String name) throws StorageException {
		// Returns a new DumbLocationInfo on every call whatever the arguments are; nothing is
		// looked up, so this result does not show whether the item is present.
		return new DumbLocationInfo();
	}

	@Override
	public ILocationInfo exists(String repository, String name) throws StorageException {
		// Same as the four-argument form: a fresh DumbLocationInfo for any repository and name.
		return new DumbLocationInfo();
	}

	@Override
	public InputStream loadThroughStream(String repository, String location) throws StorageException {
		try {
			// The location string is used directly as a filesystem path and the repository
			// argument is ignored; the caller owns the returned stream and must close it.
			return new FileInputStream(new File(location));
		} catch (FileNotFoundException e) {
			// A missing or unreadable file becomes a StorageException carrying only the message
			// text; the other two constructor arguments are passed as null.
			throw new StorageException(e.getMessage(), null, null);
		} 
	}

	@Override
	public IRepositoryInfo addRepository(IRepository repository) throws StorageException {
		// The message is built from the runtime class name, so a subclass that does not override
		// this reports its own name rather than this class's.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void createRepository(IRepositoryInfo.RepositoryType type, String name, String config,
			String keyWords, boolean persistent) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public IWorkspaceInfo createWorkspace(String repository, String location)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void delete(String repository, String workspace, String type, String name)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void delete(String repository, String name) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void deleteRepository(String repository) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void deleteWorkspace(String repository, String workspace)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public List<ILocationInfo> getChildren(String repository, String location, String query)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public StorageTreeNode getChildTree(String repository, String location, String query)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public IRepositoryInfo getRepositoryInfo(String repository) throws StorageException {
		// Copies the argument into a final local that getName returns; getConfig reads the
		// parameter itself.
		final String repositName = repository;
		// A new anonymous info object is made per call and holds no computed data, so each getter
		// works out its value when it is called.
		return new IRepositoryInfo() {
			private static final long serialVersionUID = 1L;

			// Asks the repository service again on every call, so the result follows whatever path
			// the service reports at that moment rather than when the info was created.
			@Override
			public String getConfig() {
				// The root of the repository, using repository separators
				return RepositoryPaths.convertSeparatorFsToRepository(RepositoryServiceFactory.getService().getRepositoryPath(repository));
			}

			@Override
			public int getId() {
				// Every info returned here reports the same fixed id, so ids cannot tell two
				// repositories apart.
				return Integer.MIN_VALUE;
			}

			@Override
			public String[] getKeyWords() {
				// A new empty array per call, so callers may modify it without affecting other
				// callers.
				return new String[0];
			}

			@Override
			public String getName() {
				return repositName;
			}

			@Override
			public RepositoryType getType() {
				// Reported type is always FILE_SYSTEM, matching the file-based stream loading
				// above.
				return IRepositoryInfo.RepositoryType.FILE_SYSTEM;
			}

			@Override
			public int compareTo(IRepositoryInfo o) {
				// Sorting these infos or putting them in a sorted collection fails with
				// UnsupportedOperationException.
				throw new java.lang.UnsupportedOperationException();
			}};
	}

	@Override
	public IWorkspaceInfo getWorkspace(String repository, String workspace)
			throws StorageException {
		// Workspaces are not modelled here; like every method below that throws, it uses the same
		// class-name message as addRepository.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public String load(String repository, String workspace, String type, String name)
			throws StorageException {
		// String loading is not available; reading contents goes only through the two-argument
		// loadThroughStream.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public String load(String repository, String location) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public byte[] loadBytes(String repository, String location, int header)
			throws StorageException {
		// All loadBytes overloads throw, including the header and location-only forms further
		// down.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public byte[] loadBytes(String repository, String workspace, String type, String name, int header)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public byte[] loadBytes(String repository, String workspace, String type, String name)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public byte[] loadBytes(String repository, String location) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public InputStream loadThroughStream(String repository, String location, int header)
			throws StorageException {
		// Only the two-argument loadThroughStream opens a file; this and the other overloads with
		// header or workspace arguments throw.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public InputStream loadThroughStream(String repository, String workspace, String type, String name, int header)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public InputStream loadThroughStream(String repository, String workspace, String type, String name)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public List<ILocationInfo> query(String repository, String workspace, String query)
			throws StorageException {
		// Querying is not provided, so callers cannot list scripts, databanks, repositories or
		// workspaces through this class.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public List<ILocationInfo> queryScripts(String repository, String workspace,
			boolean bIsOLT) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public IOSEScriptInfo getSupportedScriptInfo(String repository, String workspace,
			String name, boolean isOLT) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public List<String> queryDatabanks(String repository) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public List<IRepositoryInfo> queryRepositories(String keyWord)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public List<IWorkspaceInfo> queryWorkspaces() throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public List<IWorkspaceInfo> queryWorkspaces(String repository)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void rename(String repository, String oldWorkspace, String oldType, String oldName,
			String newWorkspace, String newType, String newName) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void rename(String repository, String oldName, String newName)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void save(String repository, String location, byte[] data)
			throws StorageException {
		// Every String- or byte-based save and saveFromStream overload throws, so nothing is
		// written through the repository/location keys.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void save(String repository, String workspace, String type, String name,
			byte[] data) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void save(String repository, String workspace, String type, String name,
			String data) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void save(String repository, String location, String data)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void saveFromStream(String repository, String location, InputStream stream)
			throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void saveFromStream(String repository, String workspace, String type, String name,
			InputStream stream) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public boolean validateRepositoryConfig(IRepositoryInfo.RepositoryType type, String config)
			throws StorageException {
		// Throws instead of returning false, so callers cannot use it to check a configuration.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public void walkChildTree(ITreeWalker callback, String repository, String location,
			String query) throws StorageException {
		// The callback is never invoked because the method throws first.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public byte[] loadBytes(String location, int header) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public byte[] loadBytes(String location) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public long getFileLastModifiedDate(String repository, String workspace, String type, String name) throws StorageException {
		// Modification times are not available; the call throws for any arguments.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	/**
	 * Chooses which branch getDatabankLocation takes; later calls from any holder of the shared
	 * instance see the new value.
	 */
	public void setFromAsset(boolean b) {
		m_fromAsset = b;

	}

	@Override
	public StorageTreeNode getScriptChildTree(String repository, String workspace,
			String script, boolean isOLT, boolean scriptsOnly) {
		// Returns null instead of throwing, so callers must check for null before using the tree.
		return null;
	}

	@Override
	public ReadableByteChannel getChannel(RepositoryPath repositoryPath) throws StorageException {
		// The RepositoryPath-based read methods (channel, stream, metadata and repository info)
		// all throw.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public InputStream getStream(RepositoryPath repositoryPath) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public IRepositoryInfo getRepositoryInfo(RepositoryPath repositoryPath) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public RepositoryCache.CacheMetadata<? extends ReadableByteChannel> getChannelWithMetadata(RepositoryPath repositoryPath) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public RepositoryCache.CacheMetadata<? extends InputStream> getStreamWithMetadata(RepositoryPath repositoryPath) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public RepositoryCache.CacheMetadata<Void> getMetadata(RepositoryPath repositoryPath) throws StorageException {
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public ILocationInfo exists(RepositoryPath path) throws StorageException {
		// Unlike the string-based overloads, which return a DumbLocationInfo, this overload
		// returns null for any path.
		return null;
	}

	/**
	 * All copyFrom overloads have empty bodies: they return normally, copy no files, and ignore
	 * the filter and overwrite arguments.
	 */
	@Override
	public void copyFrom(File srcDir, RepositoryPath targetDir)
			throws StorageException {
		
	}

	@Override
	public void copyFrom(File srcDir, RepositoryPath targetDir, boolean overwrite)
			throws StorageException {
		
	}

	@Override
	public void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter)
			throws StorageException {
		
	}

	@Override
	public void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter,
			boolean overwrite) throws StorageException {
		
	}

	/**
	 * All copyTo overloads are likewise empty, so the target directory is left unchanged.
	 */
	@Override
	public void copyTo(RepositoryPath srcDir, File targetDir) throws StorageException {
		
	}

	@Override
	public void copyTo(RepositoryPath srcDir, File targetDir, boolean overwrite)
			throws StorageException {
		
	}

	@Override
	public void copyTo(RepositoryPath srcDir, File targetDir, RepositoryPathFilter filter)
			throws StorageException {
		
	}

	@Override
	public void copyTo(RepositoryPath srcDir, File targetDir,
			RepositoryPathFilter filter, boolean overwrite) throws StorageException {
		
	}

	/**
	 * Every saveFrom overload returns without reading its source; the passed stream, channel or
	 * file is neither consumed nor closed, so the caller still owns it.
	 */
	@Override
	public void saveFrom(InputStream inStream, RepositoryPath filePath)
			throws StorageException {
		
	}

	@Override
	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath)
			throws StorageException {
		
	}

	@Override
	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs)
			throws StorageException {
		
	}

	@Override
	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath,
			boolean mkdirs) throws StorageException {
		
	}

	@Override
	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs,
			boolean overwrite) throws StorageException {
		
	}

	@Override
	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath,
			boolean mkdirs, boolean overwrite) throws StorageException {
		
	}

	@Override
	public void saveFrom(File file, RepositoryPath filePath) throws StorageException {
		
	}

	@Override
	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs)
			throws StorageException {
		
	}

	@Override
	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs,
			boolean overwrite) throws StorageException {
		
	}

	@Override
	public OutputStream getOutputStream(RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		// Unlike the saveFrom methods, which return silently, obtaining an output stream throws,
		// so a write attempt through this path fails visibly.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}

	@Override
	public boolean delete(RepositoryPath filePath, boolean recursive)
			throws StorageException {
		// Deleting by RepositoryPath throws whether or not recursive is set.
		throw new StorageException(this.getClass().getName() + " does not support this usage.", null, null);
	}
}
