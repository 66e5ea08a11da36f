/*
 * A stateless EJB that fronts every repository operation: it keeps file-system repository records
 * in a database through JPA and forwards file, workspace and tree calls to a FileSystemRepository
 * built from the matching record. Most public methods first call getRepository, which looks the
 * record up by name under the default application, converts it into a fresh repository object and
 * then delegates to it. Methods taking a RepositoryPath read the repository name from the path and
 * pass on the part below it, turning any IllegalArgumentException into a StorageException carrying
 * the path text. Creating a repository validates its directory, builds a temporary repository
 * object and then persists a new record.
 */
package oracle.oats.services.StorageManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.security.RunAs;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContextType;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import oracle.oats.common.configuration.db.Application;
import oracle.oats.common.configuration.db.FileSystemRepositoryDb;
import oracle.oats.common.configuration.db.FileSystemRepositoryKeyword;
import oracle.oats.core.SettingsConstants;
import oracle.oats.services.repository.impl.FileSystemRepository;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPathFilter;

import org.apache.log4j.Logger;

/**
 * Entry point for repository operations
 * 
 */
@Stateless(name = "oracle_oats_common_StorageManager", mappedName = "oracle_oats_common_StorageManager")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@RunAs("oats")
public class StorageManagerBean implements IStorageManager, StorageManager.StorageManagerRemote, StorageManager.StorageManagerLocal {
	/**
	 * Application with id 1, set as the owner of each persisted repository and passed as the
	 * "application" parameter of every named query here, so lookups only ever see repositories
	 * tied to that id.
	 */
	private static final Application DEFAULT_APPLICATION = new Application();
	static {
		// Runs once at class load, so the id is in place before any bean method uses the shared
		// instance.
		DEFAULT_APPLICATION.setId(1);
	}

	/**
	 * Transaction-scoped context injected by the container; with REQUIRED on the class, each
	 * method joins the caller's transaction or starts its own, and entities loaded in one call are
	 * detached once that transaction ends.
	 */
	@PersistenceContext(unitName = "oracle.oats.common.configuration.db", type = PersistenceContextType.TRANSACTION)
	private EntityManager em;

	/**
	 * Keyed to the StorageManager class rather than this bean; its only use is warning about a
	 * repository whose workspaces could not be listed.
	 */
	private static transient Logger log = Logger.getLogger(StorageManager.class);

	/**
	 * Add the given repository to the repository list.
	 *
	 * @param repository
	 *            the repository to add.
	 * @return the newly persisted repository
	 * @throws StorageException
	 *             if the repository type is not supported
	 */
	public IRepositoryInfo addRepository(IRepository repository) throws StorageException {
		// FILE_SYSTEM is the only accepted type; anything else is rejected with the
		// "repos.unknownType" key and the type's text as the last argument.
		if (repository.getType().equals(IRepositoryInfo.RepositoryType.FILE_SYSTEM)) {
			FileSystemRepositoryDb fsrDb = new FileSystemRepositoryDb();
			fsrDb.setApplication(DEFAULT_APPLICATION);
			fsrDb.setName(repository.getName());
			// Adds one keyword entity per entry, each pointing back to the new record so the
			// keywords are stored with it.
			for (String keyword : repository.getKeyWords()) {
				fsrDb.getKeywords().add(new FileSystemRepositoryKeyword(fsrDb, keyword));
			}

			// The description is filled with the repository name, as no separate description is
			// taken from the input.
			fsrDb.setDescription(repository.getName());

			// For a file-system repository the config string is the root directory, and it is
			// stored as the record's path.
			fsrDb.setPath(repository.getConfig());
			// The insert is written when the persistence context flushes, at the latest when the
			// container transaction commits, so a database failure may appear after this method
			// has returned.
			em.persist(fsrDb);

			// Hands back the caller's repository object, not the persisted entity.
			return repository;
		} else {
			throw new StorageException("repos.unknownType", repository.getName(), repository.getConfig(), null, repository.getType().toString());
		}
	}

	/**
	 * Validation runs before the temporary repository is built, so a missing, relative or
	 * non-directory config is reported with its own message key before any workspace root is
	 * opened or any record is written.
	 */
	public void createRepository(IRepositoryInfo.RepositoryType type, String name, String config, String keyWords, boolean persistent) throws StorageException {
		validate(name, type, config);
		IRepository repository = initTempRepository(type, name, config, keyWords);
		addRepository(repository);
	}

	/**
	 * Each call resolves the repository afresh, so an unknown name fails here with
	 * RepositoryFileNotExistException before the repository is asked to do anything.
	 */
	public IWorkspaceInfo createWorkspace(String repository, String location) throws StorageException {
		IRepository rep = getRepository(repository);
		return rep.createWorkspace(location);
	}

	@Override
	public void delete(String repository, String location) throws StorageException {
		getRepository(repository).delete(location);
	}

	public void delete(String repository, String workspace, String type, String name) throws StorageException {
		getRepository(repository).delete(workspace, type, name);
	}

	/**
	 * Removes the stored record only; the files under the repository's directory are not touched
	 * by this method.
	 */
	public void deleteRepository(String repository) throws StorageException {
		FileSystemRepositoryDb fsrDB = getRepositoryDB(repository);
		if (fsrDB != null) {
			em.remove(fsrDB);
			// Flushing forces the delete out to the database within this call, so a failure
			// surfaces here instead of at commit time.
			em.flush();
		} else {
			// An unknown name is reported in the same way getRepository reports it.
			throw new RepositoryFileNotExistException(repository, null);
		}
	}

	public void deleteWorkspace(String repository, String workspace) throws StorageException {
		IRepository rep = getRepository(repository);
		rep.deleteWorkspace(workspace);
	}

	@Override
	public ILocationInfo exists(String repository, String name) throws StorageException {
		return getRepository(repository).exists(name);
	}

	public ILocationInfo exists(String repository, String workspace, String type, String name) throws StorageException {
		return getRepository(repository).exists(workspace, type, name);
	}

	public List<ILocationInfo> getChildren(String repository, String location, String query) throws StorageException {
		return getRepository(repository).getChildren(location, query);
	}

	public StorageTreeNode getChildTree(String repository, String location, String query) throws StorageException {
		return getRepository(repository).getChildTree(location, query);
	}

	/**
	 * Passes the repository's recorded error message, set when its root could not be opened, so
	 * the tree builder can report that problem instead of failing.
	 */
	public StorageTreeNode getScriptChildTree(String repository, String location, String query, boolean isOLT, boolean scriptsOnly) throws StorageException {
		IRepository rep = getRepository(repository);
		if (rep != null) {
			return rep.getScriptChildTree(location, query, isOLT, scriptsOnly, rep.getErrorMessage());
		} else {
			return null;
		}
	}

	public String getDatabankLocation(String repository) throws StorageException {
		return getRepository(repository).getDatabankLocation();
	}

	/**
	 * No repository objects are cached: every call runs the name query and builds a new
	 * FileSystemRepository, so changes to a stored record show up on the next call.
	 */
	public IRepository getRepository(String repository) throws StorageException {
		FileSystemRepositoryDb fsrDb = getRepositoryDB(repository);
		if (fsrDb != null) {
			// A root that cannot be opened does not fail the lookup; the returned object carries
			// the error message instead.
			IRepository repos = convertDbToRepository(fsrDb, this);
			return repos;
		} else {
			throw new RepositoryFileNotExistException(repository, null);
		}
	}

	/**
	 * Wraps the live repository in a RepositoryInfo so callers receive an info value rather than
	 * the repository object itself.
	 */
	public IRepositoryInfo getRepositoryInfo(String repository) throws StorageException {
		IRepositoryInfo info = getRepository(repository);
		if (info == null) {
			return null;
		} else {
			return new RepositoryInfo(info);
		}
	}

	public IWorkspaceInfo getWorkspace(String repository, String workspace) throws StorageException {
		IRepository rep = getRepository(repository);

		return rep.getWorkspace(workspace);
	}

	/**
	 * Builds an HTML page with one table row per repository of the default application, using the
	 * same query as queryRepositories(null); with no repositories the table holds only its header
	 * row.
	 */
	public String listRepositories() {
		List<IRepositoryInfo> repositories = queryRepositories(null);
		StringBuilder sb = new StringBuilder(1024);
		sb.append("<STYLE TYPE=\"text/css\"><!-- TD TABLE { border-width: thin } --> </STYLE>");

		sb.append("<H1>Repository List</H1>");
		sb.append("<TABLE>");
		sb.append("<THEAD>");
		sb.append("<TR>");
		sb.append("<TH>Name</TH><TH>Type</TH><TH>Keywords</TH><TH>Config</TH>");
		sb.append("</TR>");
		sb.append("</THEAD>");

		for (IRepositoryInfo rep : repositories) {
			sb.append("<TR>");

			sb.append("<TD>");
			sb.append(rep.getName());
			sb.append("</TD>");

			sb.append("<TD>");
			sb.append(rep.getType().toString());
			sb.append("</TD>");

			sb.append("<TD>");
			// Keywords are joined with commas and no spaces, so ["web", "load"] becomes
			// "web,load".
			String[] kw = rep.getKeyWords();
			for (int i = 0; i < kw.length; i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append(kw[i]);
			}
			sb.append("</TD>");

			sb.append("<TD>");
			// Values are appended as stored, without escaping.
			sb.append(rep.getConfig());
			sb.append("</TD>");
			sb.append("</TR>");
		}

		sb.append("</TABLE>");

		return sb.toString();

	}

	public String load(String repository, String location) throws StorageException {
		return getRepository(repository).load(location);
	}

	public String load(String repository, String workspace, String type, String name) throws StorageException {
		return getRepository(repository).load(workspace, type, name);
	}

	/**
	 * A header of 0 is the default used by all the shorter loadBytes and loadThroughStream
	 * overloads.
	 */
	public byte[] loadBytes(String location) throws StorageException {
		return loadBytes(location, 0);
	}

	/**
	 * Loads a file by absolute location without any stored repository: a throwaway repository
	 * named "absoluteRepository" is created and, when the location is an existing regular file,
	 * its parent folder becomes the root, e.g. "/data/scripts/a.txt" gives root "/data/scripts".
	 */
	public byte[] loadBytes(String location, int header) throws StorageException {
		
		FileSystemRepository repository = new FileSystemRepository(this);
		repository.setName("absoluteRepository");

		try{		
			File scriptFile = new File(location);
			// For a missing file or a directory no root is set, and the location is still handed
			// to loadBytes, which decides how to fail.
			if(scriptFile.exists() && !scriptFile.isDirectory()){
				String parentFolderPath = scriptFile.getParent();
				repository.setWorkspaceRoot(parentFolderPath);
			}	
		}catch (IOException e) {
			// An IOException from setting the root is reported with the "repos.notDirectory" key,
			// the throwaway name and the location.
			throw new StorageException("repos.notDirectory",e , repository.getName(),location);
		}
		
		// The header value is passed through unchanged; how it is used is up to
		// FileSystemRepository.
		return repository.loadBytes(location, header);
	}

	public byte[] loadBytes(String repository, String location) throws StorageException {
		return loadBytes(repository, location, 0);
	}

	@Override
	public byte[] loadBytes(String repository, String location, int header) throws StorageException {
		return getRepository(repository).loadBytes(location, header);
	}

	public byte[] loadBytes(String repository, String workspace, String type, String name) throws StorageException {
		return loadBytes(repository, workspace, type, name, 0);
	}

	public byte[] loadBytes(String repository, String workspace, String type, String name, int header) throws StorageException {
		return getRepository(repository).loadBytes(workspace, type, name, header);
	}

	@Override
	public InputStream loadThroughStream(String repository, String location) throws StorageException {
		return loadThroughStream(repository, location, 0);
	}

	public InputStream loadThroughStream(String repository, String location, int header) throws StorageException {
		return getRepository(repository).loadThroughStream(location, header);
	}

	public InputStream loadThroughStream(String repository, String workspace, String type, String name) throws StorageException {
		return loadThroughStream(repository, workspace, type, name, 0);
	}

	public InputStream loadThroughStream(String repository, String workspace, String type, String name, int header) throws StorageException {
		return getRepository(repository).loadThroughStream(workspace, type, name, header);
	}

	/**
	 * Returns the repository's timestamp for the named file as a long, unchanged.
	 */
	public long getFileLastModifiedDate(String repository, String workspace, String type, String name) throws StorageException {

		return getRepository(repository).getFileLastModifiedDate(workspace, type, name);
	}

	public List<ILocationInfo> query(String repository, String workspace, String query) throws StorageException {
		return getRepository(repository).query(workspace, query);
	}

	public List<String> queryDatabanks(String repository) throws StorageException {
		return getRepository(repository).queryDatabanks();
	}

	@SuppressWarnings("unchecked")
	public List<IRepositoryInfo> queryRepositories(String keyWord) {
		// A null keyword selects every repository of the default application; otherwise the query
		// narrows the result to the given keyword.
		@SuppressWarnings("rawtypes")
		Query query = keyWord == null ? em.createNamedQuery("FileSystemRepositoryDb.getAllRepositories").setParameter("application", DEFAULT_APPLICATION)
				: em.createNamedQuery("FileSystemRepositoryDb.queryRepositories").setParameter("application", DEFAULT_APPLICATION).setParameter("keyword", keyWord);

		// The named queries yield FileSystemRepositoryDb entities, hence the unchecked assignment.
		List<FileSystemRepositoryDb> fsRepos = query.getResultList();
		List<IRepositoryInfo> list = new ArrayList<IRepositoryInfo>(fsRepos.size());
		for (FileSystemRepositoryDb repo : fsRepos) {
			// The type is set to FILE_SYSTEM for every row because only file-system records are
			// stored; the keyword set is copied into a plain array.
			list.add(new RepositoryInfo(repo.getId(), repo.getName(), IRepositoryInfo.RepositoryType.FILE_SYSTEM, repo.getPath(), repo.getKeywordSet().toArray(new String[0])));
		}
		// Rows come back in the order the query returns them; no sorting is done here.
		return list;
	}

	public List<ILocationInfo> queryScripts(String repository, String workspace, boolean isOLT) throws StorageException {
		return getRepository(repository).queryScripts(workspace, isOLT);
	}

	/**
	 * Collects workspaces across every repository of the default application, converting each
	 * record directly instead of looking it up by name a second time.
	 */
	public List<IWorkspaceInfo> queryWorkspaces() throws StorageException {
		List<FileSystemRepositoryDb> reposDb = em.createNamedQuery("FileSystemRepositoryDb.getAllRepositories").setParameter("application", DEFAULT_APPLICATION)
				.getResultList();

		List<IWorkspaceInfo> workspaces = new ArrayList<IWorkspaceInfo>();
		for (FileSystemRepositoryDb repoDb : reposDb) {
			IRepository repo = convertDbToRepository(repoDb, this);
			try {
				workspaces.addAll(repo.queryWorkspaces());
			} catch (StorageException e) {
				log.warn("error querying workspaces in repository: " + repo.getName(), e);
			}
		}
		// Sorting relies on the natural ordering of IWorkspaceInfo, so the merged list is ordered
		// across repositories rather than grouped by them.
		Collections.sort(workspaces);
		return workspaces;
	}

	public List<IWorkspaceInfo> queryWorkspaces(String repository) throws StorageException {
		// A null repository name means "all repositories" and takes the cross-repository path
		// above.
		if (repository == null) {
			return queryWorkspaces();
		} else {
			return getRepository(repository).queryWorkspaces();
		}
	}

	public void rename(String repository, String oldName, String newName) throws StorageException {
		getRepository(repository).rename(oldName, newName);

	}

	public void rename(String repository, String oldWorkspace, String oldType, String oldName, String newWorkspace, String newType, String newName) throws StorageException {
		getRepository(repository).rename(oldWorkspace, oldType, oldName, newWorkspace, newType, newName);
	}

	public void save(String repository, String location, byte[] data) throws StorageException {
		getRepository(repository).save(location, data);
	}

	@Override
	public void save(String repository, String location, String data) throws StorageException {
		getRepository(repository).save(location, data);
	}

	public void save(String repository, String workspace, String type, String name, byte[] data) throws StorageException {
		getRepository(repository).save(workspace, type, name, data);
	}

	public void save(String repository, String workspace, String type, String name, String data) throws StorageException {
		getRepository(repository).save(workspace, type, name, data);

	}

	public void saveFromStream(String repository, String location, InputStream stream) throws StorageException {
		getRepository(repository).saveFromStream(location, stream);
	}

	public void saveFromStream(String repository, String workspace, String type, String name, InputStream stream) throws StorageException {
		getRepository(repository).saveFromStream(workspace, type, name, stream);
	}

	/**
	 * Reports validity as a boolean by catching every exception from validate; a null config or a
	 * null type also ends as false, because the resulting NullPointerException is caught as well.
	 */
	public boolean validateRepositoryConfig(IRepositoryInfo.RepositoryType type, String config) {
		try {
			validate(null, type, config);
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	public void walkChildTree(ITreeWalker callback, String repository, String location, String query) throws StorageException {
		getRepository(repository).walkChildTree(callback, location, query);
	}

	/**
	 * The bean passes itself to the new repository's constructor, and the record's name, keyword
	 * set and path become the object's name, keywords and workspace root.
	 */
	private IRepository convertDbToRepository(FileSystemRepositoryDb fsrDb, StorageManagerBean smBean) throws StorageException {
		FileSystemRepository fsr = new FileSystemRepository(smBean);
		fsr.setName(fsrDb.getName());
		fsr.setKeywords(fsrDb.getKeywordSet());
		try {
			fsr.setWorkspaceRoot(fsrDb.getPath());
		} catch (IOException e) {
			// keep the repository usable and record why its root could not be set
			fsr.setErrorMessage(e.getMessage());
		}
		return fsr;
	}

	/**
	 * Turns "no such name" into null, which callers translate into
	 * RepositoryFileNotExistException.
	 */
	private FileSystemRepositoryDb getRepositoryDB(String repository) throws StorageException {
		try {
			@SuppressWarnings("rawtypes")
			FileSystemRepositoryDb fsrDb = (FileSystemRepositoryDb) em.createNamedQuery("FileSystemRepositoryDb.getRepositoryByName").setParameter("application", DEFAULT_APPLICATION).setParameter("name", repository).getSingleResult();
			return fsrDb;
		} catch (NoResultException e) {
			return null;
		} catch (PersistenceException e) {
			throw new StorageException("Unable to find repository \"" + repository + "\"", e, repository, null);
		}

	}

	

	/**
	 * Create a temporary repository object. This can be used to validate a
	 * repository before it is added
	 * 
	 * @param type
	 *            the repository type
	 * @param name
	 *            the name of the repository
	 * @param config
	 *            the repositories configuration.
	 * @param keyWords
	 *            the keywords of the repository
	 * @return the newly created repository object
	 * @throws StorageException
	 *             if unable to create the repository
	 */
	private IRepository initTempRepository(IRepositoryInfo.RepositoryType type, String name, String config, String keyWords) throws StorageException {

		// The IOException from setWorkspaceRoot is the failure path this block handles; it is
		// reported as "repos.notDirectory" with the name and config.
		try {

			if (type == IRepositoryInfo.RepositoryType.FILE_SYSTEM) {
				FileSystemRepository repository = new FileSystemRepository(this);
				repository.setName(name);
				// Setting the root is the step that can fail with an IOException, so a repository
				// is only returned once its directory has been opened.
				repository.setWorkspaceRoot(config);
				repository.setKeyWordString(keyWords);
				return repository;
			}
		} catch (IOException e) {
			throw new StorageException("repos.notDirectory", e, name, config);
		}

		// Reached for every type other than FILE_SYSTEM, since only that branch returns.
		throw new StorageException("repos.unknownType", name, null, null, type.toString());
	}

	/**
	 * Ensure that the repository is valid. For a file system repository this ensures
	 * that the configuration is an absolute path. Also ensures that the
	 * configuration is an existing directory
	 * 
	 * @param name
	 *            the name of the repository.
	 * @param type
	 *            the type of repository.
	 * @param config
	 *            the configuration string for the repository.
	 * @throws StorageException
	 *             if not valid
	 */
	private void validate(String name, IRepositoryInfo.RepositoryType type, String config) throws StorageException {

		// Checks run in order: absolute path, then existence, then directory, each failing with
		// its own message key; name may be null when called from validateRepositoryConfig.
		if (type == IRepositoryInfo.RepositoryType.FILE_SYSTEM) {

			// Any config beginning with a dot, including "..", is resolved against the install
			// directory: "./repo" becomes OATS_INSTALL_DIR + separator + "./repo".
			if (config.startsWith(".")) {
				config = SettingsConstants.OATS_INSTALL_DIR + File.separator + config;
			}
			File dir = new File(config);

			// If the install directory is itself relative, a dot-prefixed config still fails this
			// check.
			if (!dir.isAbsolute()) {
				throw new StorageException("repos.absolutePath", name, config);
			}

			if (!dir.exists()) {
				throw new StorageException("repos.noFile", name, config);
			}

			if (!dir.isDirectory()) {
				throw new StorageException("repos.notDirectory", name, config);
			}
			return;
		}

		// Any type other than FILE_SYSTEM is rejected with the type's text in the last argument.
		throw new StorageException("repos.unknownType", name, config, null, type.toString());
	}

	/**
	 * The repository is chosen by the path's repository name, and only the part below it is passed
	 * on; IllegalArgumentException from this path handling is reported as "invalid path" with the
	 * full path text.
	 */
	public ReadableByteChannel getChannel(RepositoryPath repositoryPath) throws StorageException {
		try {
			return getRepository(repositoryPath.getRepository()).getChannel(getRepositoryPathComponent(repositoryPath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, repositoryPath.toString());
		}
	}

	public InputStream getStream(RepositoryPath repositoryPath) throws StorageException {
		try {		
			return getRepository(repositoryPath.getRepository()).getStream(getRepositoryPathComponent(repositoryPath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, repositoryPath
					.toString());
		}
	}	
	
	/**
	 * Only the repository name is read from the path; the rest of the path is ignored.
	 */
	public IRepositoryInfo getRepositoryInfo(RepositoryPath repositoryPath) throws StorageException {
		try {		return this.getRepositoryInfo(repositoryPath
					.getRepository());
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, repositoryPath
					.toString());
		}
	}	
	

	/**
	 * Returns the channel together with cache metadata from the repository.
	 */
	public RepositoryCache.CacheMetadata<? extends ReadableByteChannel> getChannelWithMetadata(RepositoryPath repositoryPath) throws StorageException {
		try {
			return getRepository(repositoryPath.getRepository()).getChannelWithMetadata(getRepositoryPathComponent(repositoryPath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, repositoryPath.toString());
		}
	}

	public RepositoryCache.CacheMetadata<? extends InputStream> getStreamWithMetadata(RepositoryPath repositoryPath) throws StorageException {
		try {
			return getRepository(repositoryPath.getRepository()).getStreamWithMetadata(getRepositoryPathComponent(repositoryPath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, repositoryPath.toString());
		}
	}

	/**
	 * Fetches metadata alone, with no channel or stream attached.
	 */
	public RepositoryCache.CacheMetadata<Void> getMetadata(RepositoryPath repositoryPath) throws StorageException {
		try {
			return getRepository(repositoryPath.getRepository()).getMetadata(getRepositoryPathComponent(repositoryPath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, repositoryPath.toString());
		}
	}

	public ILocationInfo exists(RepositoryPath path) throws StorageException {
		try {
			return getRepository(path.getRepository()).exists(getRepositoryPathComponent(path));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, path.toString());
		}
	}

	/**
	 * Copies a local directory into the repository location named by targetDir; the other
	 * overloads add an overwrite flag, a FileFilter, or both.
	 */
	public void copyFrom(File srcDir, RepositoryPath targetDir) throws StorageException {
		try {
			getRepository(targetDir.getRepository()).copyFrom(srcDir, getRepositoryPathComponent(targetDir));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, targetDir.toString());
		}
	}

	public void copyFrom(File srcDir, RepositoryPath targetDir, boolean overwrite) throws StorageException {
		try {
			getRepository(targetDir.getRepository()).copyFrom(srcDir, getRepositoryPathComponent(targetDir), overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, targetDir.toString());
		}
	}

	public void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter) throws StorageException {
		try {
			getRepository(targetDir.getRepository()).copyFrom(srcDir, getRepositoryPathComponent(targetDir), filter);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, targetDir.toString());
		}
	}

	public void copyFrom(File srcDir, RepositoryPath targetDir, FileFilter filter, boolean overwrite) throws StorageException {
		try {
			getRepository(targetDir.getRepository()).copyFrom(srcDir, getRepositoryPathComponent(targetDir), filter, overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, targetDir.toString());
		}
	}

	/**
	 * Copies in the other direction, from a repository location to a local directory, with the
	 * same overload pattern using a RepositoryPathFilter.
	 */
	public void copyTo(RepositoryPath srcDir, File targetDir) throws StorageException {
		try {
			getRepository(srcDir.getRepository()).copyTo(getRepositoryPathComponent(srcDir), targetDir);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, srcDir.toString());
		}
	}

	public void copyTo(RepositoryPath srcDir, File targetDir, boolean overwrite) throws StorageException {
		try {
			getRepository(srcDir.getRepository()).copyTo(getRepositoryPathComponent(srcDir), targetDir, overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, srcDir.toString());
		}
	}

	public void copyTo(RepositoryPath srcDir, File targetDir, RepositoryPathFilter filter) throws StorageException {
		try {
			getRepository(srcDir.getRepository()).copyTo(getRepositoryPathComponent(srcDir), targetDir, filter);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, srcDir.toString());
		}
	}

	public void copyTo(RepositoryPath srcDir, File targetDir, RepositoryPathFilter filter, boolean overwrite) throws StorageException {
		try {
			getRepository(srcDir.getRepository()).copyTo(getRepositoryPathComponent(srcDir), targetDir, filter, overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, srcDir.toString());
		}
	}

	/**
	 * Writes the stream's content to the repository file; the longer overloads add flags for
	 * creating parent directories and for overwriting.
	 */
	public void saveFrom(InputStream inStream, RepositoryPath filePath) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(inStream, getRepositoryPathComponent(filePath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(inChannel, getRepositoryPathComponent(filePath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}	

	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(inStream, getRepositoryPathComponent(filePath), mkdirs);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath, boolean mkdirs) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(inChannel, getRepositoryPathComponent(filePath), mkdirs);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}	

	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(inStream, getRepositoryPathComponent(filePath), mkdirs, overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(inChannel, getRepositoryPathComponent(filePath), mkdirs, overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}	

	public void saveFrom(File file, RepositoryPath filePath) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(file, getRepositoryPathComponent(filePath));
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(file, getRepositoryPathComponent(filePath), mkdirs);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		try {
			getRepository(filePath.getRepository()).saveFrom(file, getRepositoryPathComponent(filePath), mkdirs, overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	/**
	 * Returns an open stream into the repository file; this method does not close it.
	 */
	public OutputStream getOutputStream(RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		try {
			return getRepository(filePath.getRepository()).getOutputStream(getRepositoryPathComponent(filePath), mkdirs, overwrite);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	/**
	 * Returns the repository's boolean result; recursive is passed through for directories.
	 */
	public boolean delete(RepositoryPath filePath, boolean recursive) throws StorageException {
		try {
			return getRepository(filePath.getRepository()).delete(getRepositoryPathComponent(filePath), recursive);
		} catch (IllegalArgumentException e) {
			throw new StorageException("invalid path", e, null, filePath.toString());
		}
	}

	/**
	 * Get the component of the repository path relative to the repository
	 * @param absolutePath
	 *            the path including the repository part
	 * @return the current directory path if the path points at the repository
	 *         itself, otherwise the path below it
	 */
	private RepositoryPath getRepositoryPathComponent(RepositoryPath absolutePath) {
		// With exactly two name elements the path names the repository itself, so the
		// current-directory path is returned; otherwise subpath(2) drops the first two elements,
		// e.g. a path of four elements keeps its third and fourth.
		if (absolutePath.getNameCount() == 2)
			return RepositoryPath.CURRENT_DIR_PATH;
		return absolutePath.subpath(2);
	}

	/**
	 * Delegates to the repository, which reports the supported script information for the named
	 * script in the workspace.
	 */
	public IOSEScriptInfo getSupportedScriptInfo(String repository,
			String workspace, String name, boolean isOLT) throws StorageException {
		return getRepository(repository).getSupportedScriptInfo(workspace, name, isOLT);
	}

}
