package oracle.oats.services.repository.impl;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.core.SettingsConstants;
import oracle.oats.services.StorageManager.ILocationInfo;
import oracle.oats.services.StorageManager.IOSEScriptInfo;
import oracle.oats.services.StorageManager.IRepository;
import oracle.oats.services.StorageManager.IRepositoryInfo;
import oracle.oats.services.StorageManager.IStorageManager;
import oracle.oats.services.StorageManager.ITreeWalker;
import oracle.oats.services.StorageManager.IWorkspaceInfo;
import oracle.oats.services.StorageManager.RepositoryCache;
import oracle.oats.services.StorageManager.RepositoryConfigurationException;
import oracle.oats.services.StorageManager.RepositoryFileNotExistException;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.services.StorageManager.StorageTreeNode;
import oracle.oats.util.ArrayUtil;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.ScriptEncryptionUtil;
import oracle.oats.utilities.SigningUtils;
import oracle.oats.utilities.XmlEncoder;
import oracle.oats.utilities.osgi.ModulePropertiesUtil;
import oracle.oats.utilities.osgi.ScriptVersionUtility;
import oracle.oats.utilities.osgi.Version;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPaths;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;
import oracle.oats.xml.XMLSerializer;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implementation of a repository located in the file system.
 */
public class FileSystemRepository extends AbstractRepository implements
		IRepository, Serializable {

	static final long serialVersionUID = 1L;

	class WorkspaceInfo implements IWorkspaceInfo, Comparable<IWorkspaceInfo> {

		static final long serialVersionUID = 1L;
		private String m_repository;
		private String m_workspaceName;

		public WorkspaceInfo(String repository, String name) {
			m_repository = repository;
			m_workspaceName = name;
		}

		public String getRepository() {
			return m_repository;
		}

		@Override
		public String getName() {
			return m_workspaceName;
		}

		@Override
		public String toString() {
			return new StringBuilder().append("<WorkspaceInfo repository=\"")
					.append(m_repository).append("\" name=\"")
					.append(m_workspaceName).append("\"/>").toString();
		}

		@Override
		public int compareTo(IWorkspaceInfo info) {
			return getName().compareToIgnoreCase(info.getName());
		}
	}

	/**
	 * We will log recoverable call errors here.
	 */
	private static final Logger log = Logger
			.getLogger(FileSystemRepository.class);
	private static final Set<String> SUPPORTED_OSE_MODULES_IN_OLT = OatsConfigurationManager
			.getInstance().getOltSupportedOSEModules();
	private static final Set<String> SUPPORTED_OSE_MODULES_IN_OTM = OatsConfigurationManager
			.getInstance().getOtmSupportedOSEModules();
	private static final FileFilter WORKSPACE_FILTER = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			return pathname.isDirectory();
		}
	};

	protected static final String ANY = "*";
	protected static final char FILTER_SEPARATOR = '|';
	protected static final char DOT = '.';
	protected static final String DATABANK_DIR = "DataBank";
	protected static final String CSV = "csv";
	protected static final String TXT = "txt";
	protected static final String MOM_EXT = ".mom";
	protected static final String WG_EXT = ".wg";
	protected static final String JWG_EXT = ".jwg";
	private static final String m_sep = "/";
	
	private final IStorageManager parentStorageManager;
	
	/**
	 * The root working directory for the repository
	 */
	private File m_directory = null;
	/**
	 * The name of the workspace directory as configured
	 */

	private String m_wsRoot = null;
	/**
	 * Error message (for the GUI)
	 */
	private String m_errorMessage = null;
	/**
	 * The name of the repository
	 */
	private String m_name = "Default";
	/**
	 * The id in the database.
	 */
	private int m_id;
	/**
	 * Array of words used to select this repository. Used to limit the set of
	 * repositories that must be searched to find a workspace location.
	 * <P>
	 * May be null if there are no keywords.
	 */
	private String[] m_keyWords = new String[0];

	/**
	 * Constructs a new FileSystemRepository.
	 */
	public FileSystemRepository(IStorageManager parentStorageManager) {
		this.parentStorageManager = parentStorageManager;
	}

	public String getName() {
		return m_name;
	}

	public int getId() {
		return m_id;
	}

	public void setName(String name) {
		if (name == null)
			throw new IllegalArgumentException("name must be non-null");
		m_name = name;
	}

	public String getEncodedName() {
		try {
			String encName = URLEncoder.encode(m_name, "UTF-8");
			
			return encName;
		} catch (UnsupportedEncodingException e) {
			return m_name;
		}
	}

	/**
	 * Sets the name of this repository from its URL-encoded form.
	 * 
	 * @param encName
	 *            The encoded new name of this repository
	 */
	public void setEncodedName(String encName) {
		if (encName == null)
			throw new IllegalArgumentException("name must be non-null");
		try {
			String name = URLDecoder.decode(encName, "UTF-8");
			setName(name);
		} catch (UnsupportedEncodingException e) {
			setName(encName);
		}
	}

	public String getEncodedWorkspaceRoot() {
		String root = getWorkspaceRoot();
		if (root == null)
			return null;
		try {
			String encName = URLEncoder.encode(root, "UTF-8");			
			return encName;
		} catch (UnsupportedEncodingException e) {
			return root;
		}
	}

	public String getWorkspaceRoot() {
		if (m_directory != null)
			return m_directory.getAbsolutePath();
		return null;
	}

	/**
	 * Only the UTF-8 decoding failure path calls setName, not setWorkspaceRoot. With UTF-8 always
	 * available on the Java platform this branch is unreachable in practice.
	 */
	public void setEncodedWorkspaceRoot(String location) throws StorageException {
		if (location == null)
			throw new IllegalArgumentException("location must be non-null");
		try {
			String name = URLDecoder.decode(location, "UTF-8");			
			try {
				setWorkspaceRoot(name);
			} catch (IOException e) {
				throw new StorageException("repos.notDirectory", e, location,
						location);
			}			
		} catch (UnsupportedEncodingException e) {
			setName(location);
		}		
	}

	public void setWorkspaceRoot(String location) throws IOException {
		if (location == null)
			throw new IllegalArgumentException("WorkspaceRoot must be non-null");
		m_wsRoot = location;
		setupWorkspaceRoot();
	}

	public void setErrorMessage(String message) {
		m_errorMessage = message;
	}

	public String getErrorMessage() {
		return m_errorMessage;
	}

	public String getConfig() {
		return getWorkspaceRoot();
	}

	public String[] getKeyWords() {
		return m_keyWords;
	}

	/**
	 * Gets the array of keywords as a comma separated list of values.
	 * 
	 * @return The comma separated string
	 */
	public String getKeyWordString() {
		if (m_keyWords == null)
			return "";
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < m_keyWords.length; i++) {
			if (i > 0)
				buf.append(',');
			buf.append(m_keyWords[i]);
		}
		return buf.toString();
	}

	/**
	 * Sets the array of keywords based on a comma separated list of values.
	 * 
	 * @param keyWords
	 *            The comma separated string
	 */
	public void setKeyWordString(String keyWords) {
		m_keyWords = parseKeyWords(keyWords);
	}

	public void setKeywords(Set<String> keywords) {
		m_keyWords = keywords.toArray(new String[keywords.size()]);
	}

	public List<ILocationInfo> query(String workspace, String query)
			throws StorageException {

		// Make sure that directory children represent workspaces with absolute
		// locations
		List<ILocationInfo> list = getChildren(
				getRelativePath(workspace, null, null), query);
		if (list == null)
			return null;

		for (ILocationInfo info : list)
			((FileSystemLocationInfo) info).setWorkspace(workspace);

		Collections.sort(list);
		return list;
	}

	/**
	 * Builds the script tree under node depth first. Subdirectories that hold a jwg script are not
	 * descended into here; they appear through queryScriptsInLocation instead. Returns null when
	 * the directory is missing, unreadable or cannot be listed.
	 */
	private List<ILocationInfo> addScripts(StorageTreeNode node,
			boolean isOLT, boolean scriptsOnly) {
		String nodeLocation = node.getLocation().getLocation();
		File dir = new File(m_directory + File.separator + nodeLocation);
		if (!dir.isDirectory())
			return null;
		if (!dir.canRead())
			return null;
		File[] files = dir.listFiles(new QueryFilter(ANY, true));

		if (files != null) {
			List<ILocationInfo> scripts = new ArrayList<ILocationInfo>();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()
						&& (getJwgScriptName(files[i]) == null)) {
					// don't descend into jwg script directories
					FileSystemLocationInfo childLocation = new FileSystemLocationInfo(
							files[i], m_name, m_directory.toString());
					StorageTreeNode childNode = new StorageTreeNode(
							childLocation, node);
					List<ILocationInfo> newScripts = addScripts(childNode,
							isOLT, scriptsOnly);
					if (newScripts != null && newScripts.size() > 0) {
						scripts.addAll(newScripts);
					}
					// In scriptsOnly mode a folder is attached only when its subtree contained at
					// least one supported script. Otherwise every non-script folder is attached,
					// even an empty one.
					if ((scriptsOnly && newScripts != null
							&& newScripts.size() > 0)
							|| (!scriptsOnly)) {
						node.addChild(childNode);
					}
				}
			}
			List<ILocationInfo> currentFolderScripts = queryScriptsInLocation(
					nodeLocation, isOLT);
			for (int i = 0; currentFolderScripts != null
					&& i < currentFolderScripts.size(); i++) {
				StorageTreeNode childNode = new StorageTreeNode(
						currentFolderScripts.get(i), node);
				node.addChild(childNode);
			}
			// queryScriptsInLocation returns null only when the directory cannot be read or
			// listed, and the same checks already passed at the top of this method.
			scripts.addAll(currentFolderScripts);
			return scripts;
		} else
			return null;
	}

	private List<ILocationInfo> queryScriptsInLocation(String location,
			boolean isOLT) {
		File dir = new File(m_directory + File.separator + location);
		if (!dir.isDirectory())
			return null;
		if (!dir.canRead())
			return null;

		Map<String, FileSystemLocationInfo> scripts = new HashMap<String, FileSystemLocationInfo>();
		File[] files = dir.listFiles(new QueryFilter(ANY, true));

		if (files == null)
			return null;

		for (int i = 0; i < files.length; i++) {
			String scriptName = files[i].getName();
			// A script is a directory "name" or "_name" that contains "name.jwg". Plain files in
			// the directory are not considered.
			if (files[i].isDirectory()) {
				// \scriptDir is a directory
				boolean isSupportedScript = false;

				// get jwg scripts
				if (scriptName.startsWith("_"))
					scriptName = scriptName.substring(1);
				File jwgFile = new File(new StringBuilder().append(
						files[i].getAbsolutePath()).append(File.separator)
						.append(scriptName).append('.').append("jwg").toString());

				if (jwgFile.exists()) {

					// scan through jwg folder looking for module.properties
					try {
						FileInputStream fileInputStream = new FileInputStream(jwgFile);
						try {
							JarInputStream jwgInputStream = new JarInputStream(
									fileInputStream);
							try {
								List<String> currentModules = getScriptModules(jwgInputStream);
								isSupportedScript = isSupportedType(currentModules,
										isOLT);
								if (isSupportedScript) {
									addScript(scripts, jwgFile,
											ILocationInfo.AgentType.Java,
											currentModules);
								}
							} finally {
								jwgInputStream.close();
							}
						} finally {
							fileInputStream.close();
						}
					} catch (IOException e) {
						log.error(e.getMessage());
					}
				}
			}
		}
		List<ILocationInfo> list = new ArrayList<ILocationInfo>(scripts.values());
		Collections.sort(list);
		return list;
	}

	/**
	 * The jwg is opened twice: once to read the version and once for the full scan, because a
	 * JarInputStream cannot be rewound. When loading fails with an IOException, isSupported stays
	 * true and an info with empty module and sync point lists is returned.
	 */
	public IOSEScriptInfo getSupportedScriptInfo(String workspace,
			String scriptName, boolean isOLT) throws StorageException {
		boolean isSupported = true;
		List<String> modules = new ArrayList<String>();
		List<String> syncPoints = new ArrayList<String>();
		OSEScriptInfo info = null;
		info = new OSEScriptInfo(m_name, workspace, scriptName);
		// scan through jwg folder looking for module.properties
		JarInputStream jwgInputStream = null;
		try {
			jwgInputStream = new JarInputStream(
					loadThroughStream(workspace, "jwg", scriptName, 0));
			Version versionNumber;
			try {
				versionNumber = ScriptVersionUtility
						.getScriptVersion(jwgInputStream);
			} finally {
				try {
					jwgInputStream.close();
				} catch (IOException e) {
				}
			}

			String scriptPath = new StringBuilder(31).append(m_sep)
					.append(m_name).append(m_sep).append(workspace).toString();

			// The pool starts with the top-level script itself, so an asset chain that refers back
			// to it is not parsed again. It stops recursion cycles among child scripts.
			HashSet<RepositoryPath> scriptPool = new HashSet<RepositoryPath>();
			scriptPool.add(RepositoryPaths.get(new StringBuilder(scriptPath)
					.append(m_sep).append(scriptName).toString()));

			jwgInputStream = new JarInputStream(loadThroughStream(workspace,
					"jwg", scriptName, 0));
			try {
				isSupported = loadFromJwgStream(jwgInputStream, versionNumber,
						scriptPath, modules, syncPoints, isOLT, scriptPool,
						info);
			} finally {
				jwgInputStream.close();
			}

		} catch (IOException ioe) {
			log.error(ioe.getMessage());
		}

		if (isSupported) {
			info.setModules(modules);
			info.setSyncPoints(syncPoints);
			return info;
		} else {
			return null;
		}
	}

	public List<ILocationInfo> queryScripts(String workspace, boolean isOLT)
			throws StorageException {
		checkRepository(false);
		getCheckedAbsolutePath(getRelativePath(workspace, null, null));
		File dir = new File(getPath(workspace, null, null));
		if (!dir.isDirectory())
			throw new RepositoryFileNotExistException(m_name, workspace);
		if (!dir.canRead())
			throw new StorageException("repos.noReadAccess", m_name, workspace);
		File[] files = dir.listFiles(new QueryFilter(ANY, true));

		if (files == null)
			return null;

		Map<String, FileSystemLocationInfo> scripts = new HashMap<String, FileSystemLocationInfo>();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				boolean isSupportedScript = false;

				// look for a script definition in the jwg part of the directory
				File jwgFile = null;
				if ((jwgFile = getJwgScriptFile(files[i])) != null) {
					// scan through jwg folder looking for module.properties
					try {
						FileInputStream fileInputStream = new FileInputStream(jwgFile);
						try {
							JarInputStream jwgInputStream = new JarInputStream(
									fileInputStream);
							try {
								List<String> currentModules = getScriptModules(jwgInputStream);
								isSupportedScript = isSupportedType(currentModules,
										isOLT);
								if (isSupportedScript) {
									addScript(scripts, jwgFile,
											ILocationInfo.AgentType.Java,
											currentModules);
								}
							} finally {
								jwgInputStream.close();
							}
						} finally {
							fileInputStream.close();
						}
					} catch (IOException ioe) {
						log.error(ioe.getMessage());
					}
				}
			}
		}

		List<ILocationInfo> list = new ArrayList<ILocationInfo>(
				scripts.values());
		Collections.sort(list);
		return list;
	}

	/**
	 * Collects the OSE modules named in every "module.properties" entry of the jwg. An entry whose
	 * size is 0 is skipped. The stream is always closed, so callers may close it again.
	 */
	private List<String> getScriptModules(JarInputStream jarInputStream)
			throws IOException {
		List<String> currentModules = new ArrayList<String>();

		try {
			JarEntry entry = null;
			while ((entry = jarInputStream.getNextJarEntry()) != null) {
				if (entry.getName().equals("module.properties")) {
					int entrySize = 0;
					byte[] entryData = (byte[]) null;

					// getSize returns -1 when the size is not in the local header. That value is
					// passed on to readUntilEOF as it stands; only 0 is skipped.
					entrySize = (int) entry.getSize();
					if (entrySize == 0) {
						continue;
					}
					entryData = ArrayUtil.readUntilEOF(jarInputStream,
							entrySize);
					currentModules.addAll(ModulePropertiesUtil
							.getOSEModules(new ByteArrayInputStream(entryData)));
				}
			}
			jarInputStream.close();
		} finally {
			jarInputStream.close();
		}

		return currentModules;
	}

	/**
	 * Scans one jwg and fills modules and syncPoints. It returns false as soon as
	 * module.properties lists a module not allowed for the target, or a nested asset script is
	 * unsupported; any entries after that point are not read. Sync points, assets and encryption
	 * info are read only for OLT, and only when the script version is new enough for each. The
	 * stream is closed on every path.
	 */
	public boolean loadFromJwgStream(JarInputStream jarInputStream,
			Version versionNumber, String currentScriptPath,
			List<String> modules, List<String> syncPoints, boolean isOLT,
			HashSet<RepositoryPath> scriptPool, IOSEScriptInfo parentScriptInfo)
			throws IOException {

		boolean isSupportedScript = false;
		boolean versionGreaterThan910 = ((versionNumber != null) && (ScriptVersionUtility
				.isAssetVersion(versionNumber)));
		boolean versionGreaterThan920 = ((versionNumber != null) && (ScriptVersionUtility
				.isVersion92(versionNumber)));
		boolean versionEncryptionVersion = ((versionNumber != null) && (ScriptVersionUtility
				.isScriptEncryptionImprovementVersion(versionNumber)));

		try {
			JarEntry entry = null;
			while ((entry = jarInputStream.getNextJarEntry()) != null) {
				if (entry.getName().equals("module.properties")) {
					int entrySize = 0;
					byte[] entryData = (byte[]) null;

					entrySize = (int) entry.getSize();
					entryData = ArrayUtil.readUntilEOF(jarInputStream,
							entrySize);
					List<String> currentModules = ModulePropertiesUtil
							.getOSEModules(new ByteArrayInputStream(entryData));
					if (modules != null && currentModules != null) {
						modules.addAll(currentModules);
					}
					// When several module.properties entries exist, only the last one decides
					// support, unless an earlier one already returned false.
					isSupportedScript = isSupportedType(currentModules, isOLT);
					if (!isSupportedScript) {
						jarInputStream.close();
						// once we determine that the script is not supported
						// we can break
						return isSupportedScript;
					}

				}
				// getting sync points
				else if (isOLT
						&& entry.getName().endsWith("-descriptor.xml")
						&& versionGreaterThan920) {

					int entrySize = 0;
					byte[] entryData = (byte[]) null;

					entrySize = (int) entry.getSize();
					entryData = ArrayUtil.readUntilEOF(jarInputStream,
							entrySize);
					List<String> currentSyncPoints = loadFromDescriptorXMLStream(
							new ByteArrayInputStream(entryData),
							currentScriptPath, scriptPool);
					if (syncPoints != null && currentSyncPoints != null) {
						syncPoints.addAll(currentSyncPoints);
					}
				}
				// getting assets
				else if (isOLT && entry.getName().equals("assets.xml")
						&& versionGreaterThan910) {
					int entrySize = 0;
					byte[] entryData = (byte[]) null;

					entrySize = (int) entry.getSize();
					entryData = ArrayUtil.readUntilEOF(jarInputStream,
							entrySize);

					// Child scripts referenced from assets.xml are parsed recursively through
					// AssetsXMLSaxHandler, with the same scriptPool, so their sync points are
					// added to the same list.
					isSupportedScript = loadFromAssetsXMLStream(
							new ByteArrayInputStream(entryData),
							currentScriptPath, scriptPool, syncPoints,
							parentScriptInfo);
					if (!isSupportedScript) {
						jarInputStream.close();
						// once we determine that the script is not supported
						// we can break
						return isSupportedScript;
					}
				}
				// getting script encryption info
				else if (isOLT
						&& entry.getName().equals("script.properties")
						&& versionEncryptionVersion) {
					Properties props = ScriptEncryptionUtil.getScriptProperties(
							jarInputStream, entry);
					if (props != null) {
						// The encrypted flag depends only on the key being present, not on its
						// value.
						props.get("encryptedrandomstring");
						boolean isEncrypted = props
								.get("encryptedrandomstring") != null;
						parentScriptInfo.setEncrypted(isEncrypted);
						String guid = props
								.getProperty("GUID");
						parentScriptInfo.setGUID(guid);
					}
				}
			}
			// close the stream
			jarInputStream.close();
		} finally {
			jarInputStream.close();
		}

		return isSupportedScript;
	}

	public boolean loadFromAssetsXMLStream(InputStream stream,
			String currentScriptPath, HashSet<RepositoryPath> scriptPool,
			List<String> syncPoints, IOSEScriptInfo parentScriptInfo)
			throws IOException {
		try {
			AssetsXMLSaxHandler handler = new AssetsXMLSaxHandler(
					currentScriptPath, scriptPool, syncPoints, parentScriptInfo);
			XMLSerializer.parseDocument(stream, handler);

			return handler.getOLTSupportScript();
		} catch (SAXException e) {
			throw new IOException(e.getMessage());
		}
	}

	public ArrayList<String> loadFromDescriptorXMLStream(InputStream stream,
			String currentScriptPath, HashSet<RepositoryPath> scriptPool)
			throws IOException {
		try {
			ArrayList<String> syncPoints = new ArrayList<String>();
			DescriptorXMLSaxHandler handler = new DescriptorXMLSaxHandler(
					syncPoints);
			XMLSerializer.parseDocument(stream, handler);
			return syncPoints;
		} catch (SAXException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * A null list, or an empty one, counts as supported. Every listed module must appear in the
	 * allowed set for the target.
	 */
	private boolean isSupportedType(List<String> modules,
			boolean isOLT) {
		if (modules != null) {
			for (int i = 0; i < modules.size(); i++) {
				if (isAllowedType(modules.get(i), isOLT) == false) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	private boolean isAllowedType(String type, boolean isOLT) {
		if (isOLT) {
			return SUPPORTED_OSE_MODULES_IN_OLT.contains(type);
		} else {
			return SUPPORTED_OSE_MODULES_IN_OTM.contains(type);
		}
	}

	/**
	 * Adds a script to the map. Updates the script agent type if the script is
	 * already present or creates a new entry. The criteria for matching a
	 * script name is a case insensitive comparison of the base name stripped of
	 * any file type (extension).
	 * 
	 * @param scripts
	 *            The map of scripts. The script names are converted to lower
	 *            case for this map
	 * @param file
	 *            The file containing the script
	 * @param agent
	 *            The script agent type
	 * @param currentModules
	 *            The modules used by the script
	 */
	private FileSystemLocationInfo addScript(
			Map<String, FileSystemLocationInfo> scripts, File file,
			ILocationInfo.AgentType agent, List<String> currentModules) {
		// Strip the script type from the file name
		String name = file.getName().toLowerCase();
		int index = name.lastIndexOf(DOT);
		if (index >= 0)
			name = name.substring(0, index);

		FileSystemLocationInfo info = scripts.get(name);
		if (info == null) {
			info = new FileSystemLocationInfo(file, getName(), m_directory
					.toString(), agent);

			info.setModules(currentModules);
			scripts.put(name, info);
		} else {
			info.getAgents().add(agent);
			if (agent == ILocationInfo.AgentType.Thick) {
				// use mom file detection if applicable
				info.setType("mom");
			}

		}
		return info;
	}

	public List<ILocationInfo> getChildren(String location, String query)
			throws StorageException {
		checkRepository(false);
		File dir = new File(getCheckedAbsolutePath(location));
		if (!dir.isDirectory())
			throw new RepositoryFileNotExistException(m_name, location);
		if (!dir.canRead())
			throw new StorageException("repos.noReadAccess", m_name, location);
		File[] files = dir.listFiles(new QueryFilter(query, false));
		if (files == null)
			return null;

		List<ILocationInfo> list = new ArrayList<ILocationInfo>();
		for (int i = 0; i < files.length; i++)
			list.add(new FileSystemLocationInfo(files[i], getName(),
					m_directory.getAbsolutePath()));
		return list;
	}

	public void walkChildTree(ITreeWalker callback, String location,
			String query) throws StorageException {
		File dir = new File(getCheckedAbsolutePath(location));
		if (dir.exists())
			walkChildTree(callback, dir, query, null, 0);
	}

	public StorageTreeNode getChildTree(String location, String query)
			throws StorageException {
		checkRepository(false);
		TreeBuilder treeBuilder = new TreeBuilder();
		walkChildTree(treeBuilder, location, query);
		return treeBuilder.getTree();
	}

	public StorageTreeNode getScriptChildTree(String location, String query,
			boolean isOLT, boolean scriptsOnly, String errorMessage)
			throws StorageException {

		FileSystemLocationInfo searchRoot = new FileSystemLocationInfo(
				new File(getCheckedAbsolutePath(location)), m_name, m_directory
						.getAbsolutePath(), errorMessage);
		StorageTreeNode tree = new StorageTreeNode(searchRoot, null);
		addScripts(tree, isOLT, scriptsOnly);
		if (tree.hasLeaf("jwg")) {
			// always show top level workspace
			tree.setShouldBeShown(true);
		}
		return tree;
	}

	public String load(String workspace, String type, String name)
			throws StorageException {
		return load(getRelativePath(workspace, name, type));
	}

	public String load(String location) throws StorageException {
		InputStream stream = loadThroughStream(location, 0);
		Reader reader = null;
		StringBuilder buf = new StringBuilder();
		try {
			reader = XmlSerializer.getStreamReader(stream);
			char[] chars = new char[512];
			for (int count = reader.read(chars); count > 0; count = reader
					.read(chars))
				try {
					buf.append(chars, 0, count);
				} catch (Throwable te) {
					throw new StorageException("Unable to buffer", te, null,
							location);
				}

		} catch (IOException e) {
			throw new StorageException("Unable to read", e, m_name, location);
		} finally {
			FileUtility.close(reader);
			FileUtility.close(stream);
		}
		return buf.toString();
	}

	public long getFileLastModifiedDate(String workspace, String type,
			String name) throws StorageException {

		checkRepository(false);
		getCheckedAbsolutePath(getRelativePath(workspace, name, type));
		File file = new File(getPath(workspace, name, type));
		if (file.exists()) {
			long lastModified = file.lastModified();
			return lastModified;
		}

		return -1;
	}

	public InputStream loadThroughStream(String workspace, String type,
			String name, int header) throws StorageException {
		// The direct layout "workspace/name.type" is tried first. The fallbacks below are tried
		// only when it fails, and the first StorageException is rethrown when none of them
		// succeed.
		try {
			return loadThroughStream(getRelativePath(workspace, name, type),
					header);
		} catch (StorageException se) {
			// Fall back to the layouts where a jwg script lives in its own
			// directory (\workspace\_name\ or \workspace\name\), also for a
			// workspace named with a trailing !
			String newWorkspace = null;
			File oldWorkspaceFile = new File(getAbsolutePath(workspace));
			File newWorkspaceFile = null;
			// A workspace of ".", null, or one already ending in "!" gets no "!" variant, so
			// newWorkspaceFile stays null and the second block is skipped.
			if ((workspace != null) && !".".equals(workspace)
					&& !workspace.endsWith("!")) {
				// Get the new workspace with ! at the end				
				newWorkspace = workspace + "!";
				newWorkspaceFile = new File(getAbsolutePath(newWorkspace));
			}
			// The "." prefix on both sides makes this a plain comparison of type with "jwg". A
			// null type does not match.
			if (oldWorkspaceFile.exists() && ("." + "jwg").equals("." + type)) {
				// Only do this for jwg files, and only if the workspace is not
				// already the script directory
				if (!workspace.endsWith(name)) {
					try {
						// The underscore-prefixed directory is tried before the plain one,
						// matching the lookup order in getJwgScriptFile.
						return loadThroughStream(getRelativePath(workspace
								+ m_sep + "_" + name, name, type), header);
					} catch (StorageException se2) {
					}
					// Try without _
					try {
						return loadThroughStream(getRelativePath(workspace
								+ m_sep + name, name, type), header);
					} catch (StorageException se2) {

					}
				}
			}
			if ((newWorkspaceFile != null) && newWorkspaceFile.exists()) {
				// For types other than jwg, the "!" workspace is used directly. For jwg, the same
				// "_name" and then "name" subdirectory lookup is applied inside it.
				if (!("." + "jwg").equals("." + type)) {
					try {
						return loadThroughStream(getRelativePath(newWorkspace,
								name, type), header);
					} catch (StorageException se2) {

					}
				} else if (!workspace.endsWith(name)) {
					try {
						return loadThroughStream(getRelativePath(newWorkspace
								+ m_sep + "_" + name, name, type), header);
					} catch (StorageException se2) {
					}
					// Try without _
					try {
						return loadThroughStream(getRelativePath(newWorkspace
								+ m_sep + name, name, type), header);
					} catch (StorageException se2) {

					}
				}
			}
			throw se;
		}
	}

	public InputStream loadThroughStream(String location, int header)
			throws StorageException {
		checkRepository(false);
		try {
			FileInputStream stream = new FileInputStream(
					getCheckedAbsolutePath(location));
			// The header bytes are skipped before wrapping, so callers receive the content after a
			// fixed-length prefix. skip may skip fewer bytes than asked without raising an error.
			stream.skip(header);
			return new BufferedInputStream(stream);
		} catch (IOException e1) {
			throw new StorageException("repos.readError", e1, m_name, location);
		}
	}

	public byte[] loadBytes(String workspace, String type, String name,
			int header) throws StorageException {
		return loadBytes(getRelativePath(workspace, name, type), header);
	}

	public byte[] loadBytes(String location, int header)
			throws StorageException {
		InputStream stream = loadThroughStream(location, header);
		if (stream == null)
			return null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[512];
		try {
			for (int len = stream.read(buf); len > 0; len = stream.read(buf))
				try {
					bos.write(buf, 0, len);
				} catch (Throwable te) {
					throw new StorageException("Unable to buffer", te, null,
							location);
				}

		} catch (IOException e) {
			throw new StorageException("Unable to read", e, null, location);
		} finally {
			FileUtility.close(stream);
		}
		return bos.toByteArray();
	}

	public void save(String workspace, String type, String name, String data)
			throws StorageException {
		save(getRelativePath(workspace, name, type), data);
	}

	public void save(String workspace, String type, String name, byte[] data)
			throws StorageException {
		save(getRelativePath(workspace, name, type), data);
	}

	/**
	 * Paths ending in "mom" or "wg" are written as raw bytes in the platform default charset
	 * instead of through the XML writer. The test is on the suffix only, so "jwg" also matches.
	 */
	public void save(String location, String data) throws StorageException {
		// Check for binary type
		if (location.toLowerCase().endsWith("mom")
				|| location.toLowerCase().endsWith("wg")) {
			save(location, data.getBytes());
			return;
		}
		checkRepository(true);
		String fullPath = getCheckedAbsolutePath(location);
		ensureDirectoryExists(fullPath);
		try {
			XmlSerializer.writeToFile(data, fullPath);
		} catch (XmlSerializationException e) {
			throw new StorageException("repos.writeError", e, m_name, location);
		}

	}

	public void save(String location, byte[] data) throws StorageException {
		checkRepository(true);
		String fullPath = getCheckedAbsolutePath(location);
		ensureDirectoryExists(fullPath);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(fullPath);
		} catch (FileNotFoundException e) {
			throw new StorageException("repos.noFile", e, m_name, location);
		} catch (SecurityException se) {
			throw new StorageException("repos.writeError", se, m_name, location);
		}

		try {
			// When write fails the stream is closed before the error is raised.
			fos.write(data);
			fos.close();
		} catch (IOException e1) {
			FileUtility.close(fos);
			throw new StorageException("repos.writeError", e1, m_name, location);
		}
	}

	public void saveFromStream(String workspace, String type, String name,
			InputStream stream) throws StorageException {
		saveFromStream(getRelativePath(workspace, name, type), stream);
	}

	public void saveFromStream(String location, InputStream stream)
			throws StorageException {
		saveFrom(stream, RepositoryPaths.get(location), true, true);
	}

	public void delete(String workspace, String type, String name)
			throws StorageException {
		delete(getRelativePath(workspace, name, type));
	}

	/**
	 * File.delete returns false for a missing file or a non-empty directory, and that result is
	 * ignored, so such a call completes without error.
	 */
	public void delete(String location) throws StorageException {
		checkRepository(true);
		File file = new File(getCheckedAbsolutePath(location));

		try {
			file.delete();
		} catch (SecurityException e) {
			throw new StorageException("repos.deleteError", e, m_name, location);
		}
	}

	public void rename(String oldWorkspace, String oldType, String oldName,
			String newWorkspace, String newType, String newName)
			throws StorageException {
		rename(getRelativePath(oldWorkspace, oldName, oldType),
				getRelativePath(newWorkspace, newName, newType));
	}

	public void rename(String oldName, String newName) throws StorageException {
		checkRepository(true);
		File oldFile = new File(getCheckedAbsolutePath(oldName));
		File newFile = new File(getCheckedAbsolutePath(newName));
		// renameTo can fail when the target exists or is on another file system. Any failure is
		// reported as "repos.renameError".
		if (!oldFile.renameTo(newFile))
			throw new StorageException(0,
					"repos.renameError", new Object[] { m_name, oldName,
							newName }, null);
	}

	public ILocationInfo exists(String workspace, String type, String name)
			throws StorageException {
		return exists(getRelativePath(workspace, name, type));
	}

	/**
	 * A location that exists is returned without checking the repository root. Only a missing
	 * location triggers checkRepository, so a misconfigured root raises an error instead of
	 * returning null.
	 */
	public ILocationInfo exists(String location) throws StorageException {
		File file = new File(getCheckedAbsolutePath(location));

		if (file.exists())
			return new FileSystemLocationInfo(file, m_name, m_directory
					.getAbsolutePath());
		checkRepository(false);
		return null;
	}

	public IWorkspaceInfo createWorkspace(String workspace)
			throws StorageException {
		checkRepository(true);
		getCheckedAbsolutePath(getRelativePath(workspace, null, null));
		String dirName = getPath(workspace, null, null);
		File dir = new File(dirName);
		try {
			// mkdir creates only the last level. A missing parent or an existing directory returns
			// null, not an error.
			if (!dir.mkdir())
				return null;
		} catch (SecurityException e) {
			throw new StorageException("repos.wsCreateError", e, m_name,
					workspace, null, null);
		}
		return new WorkspaceInfo(getName(), workspace);
	}

	public void deleteWorkspace(String workspace) throws StorageException {
		delete(workspace, null, null);
	}

	public IRepositoryInfo.RepositoryType getType() {
		return IRepositoryInfo.RepositoryType.FILE_SYSTEM;
	}

	/**
	 * Checks to see that the repository is set up properly.
	 * 
	 * @param writable
	 *            True to enforce writing to the repository
	 * @exception StorageException
	 *                The repository is invalid with a message key indicating
	 *                the condition
	 */
	private void checkRepository(boolean writable) throws StorageException {
		if (m_directory == null)
			throw new RepositoryConfigurationException("repos.noRootDir",
					getName(), null);
		if (!m_directory.exists())
			throw new RepositoryConfigurationException("repos.missingRootDir",
					getName(), m_directory.getAbsolutePath());
		if (!m_directory.canRead())
			throw new RepositoryConfigurationException(
					"repos.noReposReadAccess", getName(), m_directory
							.getAbsolutePath());
		if (writable && !m_directory.canWrite())
			throw new RepositoryConfigurationException(
					"repos.noReposWriteAccess", getName(), m_directory
							.getAbsolutePath());
	}

	public List<IWorkspaceInfo> queryWorkspaces() throws StorageException {
		checkRepository(false);
		List<IWorkspaceInfo> list = new ArrayList<IWorkspaceInfo>();
		IWorkspaceInfo workspace = getWorkspaceInfo(m_directory);
		if (workspace != null)
			list.add(workspace);
		addWorkspacesRecurs(m_directory, list);
		Collections.sort(list);
		return list;
	}

	/**
	 * Adds workspace children recursively.
	 * 
	 * @param directory
	 *            The directory to examine
	 * @param list
	 *            The list of children
	 * @return False if the directory is a jwg script directory
	 */
	private boolean addWorkspacesRecurs(File directory, List<IWorkspaceInfo> list) {
		// don't descend into jwg script directories
		if (getJwgScriptName(directory) == null) {
			File[] files = directory.listFiles(WORKSPACE_FILTER);
			if (files != null) {
				for (File file : files) {
					IWorkspaceInfo workspace = getWorkspaceInfo(file);
					if ((workspace != null)
							&& addWorkspacesRecurs(file, list))
						list.add(workspace);
				}
			}
			return true;
		}
		return false;
	}

	public IWorkspaceInfo getWorkspace(String workspace)
			throws StorageException {
		checkRepository(false);
		getCheckedAbsolutePath(getRelativePath(workspace, null, null));
		String path = getPath(workspace, null, null);
		File dir = new File(path);
		return getWorkspaceInfo(dir);
	}

	public String getDatabankLocation() throws StorageException {
		checkRepository(false);
		File file = new File(m_directory.getAbsolutePath() + File.separatorChar
				+ DATABANK_DIR);
		// exists false and isDirectory true cannot both hold, so this never throws. A missing
		// DataBank directory later fails in gatherDatabankFiles through canRead.
		if (!file.exists() && file.isDirectory())
			throw new StorageException("repos.noFile", getName(), file
					.getAbsolutePath());
		return new StringBuilder().append(m_sep).append(m_name).append(m_sep)
				.append(DATABANK_DIR).toString();
	}

	private String getDatabankAbsolutePath() throws StorageException {
		checkRepository(false);
		File file = new File(m_directory.getAbsolutePath() + File.separatorChar
				+ DATABANK_DIR);
		if (!file.exists() && file.isDirectory())
			throw new StorageException("repos.noFile", getName(), file
					.getAbsolutePath());
		return m_directory.getAbsolutePath() + File.separatorChar + DATABANK_DIR;
	}

	public List<String> queryDatabanks() throws StorageException {
		List<String> list = new ArrayList<String>();
		File file = new File(getDatabankAbsolutePath());
		gatherDatabankFiles(file, "", list);
		return list;
	}

	/**
	 * Parses a comma separated list of keywords into an array of strings.
	 * 
	 * @param keyWords
	 *            The comma separated list to parse. May be null
	 * @return The array of strings for the keywords. The array will be empty if
	 *         keyWords is null
	 */
	public static String[] parseKeyWords(String keyWords) {
		// Splitting keeps empty words. For "a,,b" the result is ["a", "", "b"]. A trailing comma
		// ends the loop with rest set to null, so "a,b," gives ["a", "b"] with no empty last word.
		// An empty string gives [""].
		if (keyWords == null)
			return new String[0];
		List<String> list = new ArrayList<String>();
		String rest = keyWords;
		int index = rest.indexOf(',');
		while (index >= 0) {
			// The substring always excludes the character at index
			String word = rest.substring(0, index);
			list.add(word);
			if ((index + 1) >= rest.length()) {
				rest = null;
				break;
			}
			rest = rest.substring(index + 1);
			index = rest.indexOf(',');
		}
		if (rest != null)
			list.add(rest);
		String[] array = new String[list.size()];
		for (int i = 0; i < array.length; i++)
			array[i] = list.get(i);
		return array;
	}

	/**
	 * Conveniece method that gets an absolute path for the location within the
	 * repository.
	 * 
	 * @param path
	 *            The relative path. Must use '/' to separate levels.
	 */
	private String getAbsolutePath(String path) {
		if (path == null)
			path = ".";
		return m_directory.getAbsolutePath() + m_sep + path;
	}

	/**
	 * Gets the absolute path for a location and verifies that it resolves to a
	 * file or directory within the repository root.
	 * 
	 * @param location
	 *            The relative path. Must use '/' to separate levels.
	 */
	private String getCheckedAbsolutePath(String location)
			throws StorageException {
		String path = getAbsolutePath(location);
		checkInsideRepository(new File(path), location);
		return path;
	}

	/**
	 * Resolves both paths canonically so that ".." segments and symbolic links cannot reach
	 * outside the root. The separator is appended to the root before the prefix test, so a sibling
	 * such as "/repo2" never passes as being inside "/repo". A canonicalization failure is
	 * reported as a read error, not as an outside path.
	 */
	private void checkInsideRepository(File file, String location)
			throws StorageException {
		try {
			String root = m_directory.getCanonicalPath();
			String target = file.getCanonicalPath();
			String prefix = root.endsWith(File.separator) ? root : root
					+ File.separator;
			// The root itself counts as inside, so a location of "." or null (which becomes ".")
			// is accepted.
			if (target.equals(root) || target.startsWith(prefix))
				return;
		} catch (IOException e) {
			throw new StorageException("repos.readError", e, m_name, location);
		}
		throw new StorageException("repository path is outside the repository",
				m_name, location);
	}

	/**
	 * Constructs the path relative to the repository. The syntax of the path is
	 * "path/filename.type".
	 * 
	 * 
	 * @param path
	 *            The directory path where the file or directory is located This
	 *            can be "." if location is a workspace or the workspace itself.
	 * @param file
	 *            The filename or null if location is a directory or workspace.
	 * @param type
	 *            The file type
	 */
	private String getRelativePath(String path, String file, String type) {
		String result = null;
		if (type != null) {
			// Example: Scripts/Script1.wg
			result = new StringBuilder().append(path).append(m_sep).append(file)
					.append('.').append(type).toString();
		} else if (file != null) {
			// Example: Scripts/Script1
			result = new StringBuilder().append(path).append(m_sep).append(file)
					.toString();
		} else if (path != null) {
			// For completeness. We can't have a normalized path with no path.
			// Example: Scripts
			result = path;
		}
		return result;
	}

	/*
	 * Constructs the canonical file system path for a workspace, directory, or
	 * script, falling back to the absolute path if it cannot be canonized.
	 * 
	 * @param workspace The directory path where the file or directory is
	 * located This can be "." if location is a workspace or the workspace
	 * itself.
	 * 
	 * @param file The filename or null if location is a directory or workspace.
	 * 
	 * @param type The file type
	 */
	private String getPath(String workspace, String file, String type) {
		File result = new File(getAbsolutePath(getRelativePath(workspace, file,
				type)));
		try {
			return result.getCanonicalPath();
		} catch (IOException e) {
		}
		return result.getAbsolutePath();
	}

	private File getPath(final RepositoryPath relativePath) {
		return new File(m_directory.getAbsolutePath() + File.separator
				+ RepositoryPaths.convertSeparatorRepositoryToFs(relativePath.toString())).getAbsoluteFile();
	}

	/**
	 * Ensures that all parent directories exist. This is called before any file
	 * based write action.
	 * 
	 * @param path
	 *            The absolute path to check
	 */
	private void ensureDirectoryExists(File path) {
		File dir = new File(path.getParent());
		if (!dir.exists())
			dir.mkdirs();
	}

	/**
	 * Ensures that all parent directories exist. This is called before any file
	 * based write action.
	 * 
	 * @param path
	 *            The absolute path to check
	 */
	private void ensureDirectoryExists(String path) {
		File file = new File(path);
		File dir = new File(file.getParent());
		if (!dir.exists())
			dir.mkdirs();
	}

	/**
	 * Creates a WorkspaceInfo for a directory.
	 * 
	 * @param directory
	 *            The directory
	 * @return A workspace info or null if the directory is not a directory
	 */
	private IWorkspaceInfo getWorkspaceInfo(File directory) {
		// The root itself maps to ".". Subdirectories are given relative names using the
		// repository separator, e.g. root/Scripts/Sub becomes "Scripts/Sub".
		if (!directory.isDirectory())
			return null;
		String dirName = directory.getAbsolutePath();
		// Strip off the toplevel directory
		if (dirName.startsWith(m_directory.getAbsolutePath()))
			dirName = dirName.substring(m_directory.getAbsolutePath().length());
		if (dirName.startsWith(File.separator))
			dirName = dirName.substring(1);
		if (dirName.length() == 0)
			dirName = ".";
		dirName = RepositoryPaths.convertSeparatorFsToRepository(dirName);
		return new WorkspaceInfo(getName(), dirName);
	}

	private void setupWorkspaceRoot() throws IOException {
		try {
			// A "file:" URI is reduced to its path component, so percent-escapes are decoded, e.g.
			// "file:/a%20b" becomes "/a b". A malformed URI is raised as IllegalArgumentException,
			// not IOException.
			if (m_wsRoot.startsWith("file:")) {
				URI url = new URI(m_wsRoot);
				m_wsRoot = url.getPath();
			}
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(
					"Location is not a valid file URL: " + m_wsRoot);
		}
		m_directory = new File(m_wsRoot);

		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("setWorkspaceRoot(").append(m_wsRoot)
					.append(") directory path=").append(m_directory.toString())
					.append(" isabsolute=").append(
							Boolean.toString(m_directory.isAbsolute()))
					.append(" absolutePath=").append(
							m_directory.getAbsolutePath()).toString());
		}
		
		// Both branches leave m_directory canonical. checkInsideRepository relies on this only
		// through its own getCanonicalPath call, but getWorkspaceInfo strips the prefix using
		// getAbsolutePath, which then matches paths built from this root.
		if (!m_directory.isAbsolute()) {
			// Relative location is resolved against the install directory
			String baseDir = SettingsConstants.OATS_INSTALL_DIR;
			m_directory = new File(baseDir + File.separator + m_wsRoot).getCanonicalFile();
			if (log.isDebugEnabled()) {
				log.debug("directory was relative: resolved to "
						+ m_directory);
			}
		}
		else {
			m_directory = m_directory.getCanonicalFile();
			if (log.isDebugEnabled()) {
				log.debug("directory was canonized to: " + m_directory); 
			}
		}
		// m_directory is already replaced before this check, so a missing directory still leaves
		// the repository pointing at it. Later calls then fail in checkRepository with
		// "repos.missingRootDir".
		if (!m_directory.exists()) {
			log.info("WorkspaceRoot directory does not exist: "
					+ m_directory);
			throw new IOException("Repository path '" + 
					m_directory.getAbsolutePath().replace("\\", "/") + 
					"' does not exist.");
		}
	}

	/**
	 * Adds all datablank files recursively.
	 * 
	 * @param dir
	 *            The directory to examine
	 * @param location
	 *            The base location of dir relative to DataBank
	 * @param list
	 *            The list of children
	 * @exception StorageException
	 *                Unable to access the file system
	 */
	private void gatherDatabankFiles(File dir, String location, List<String> list)
			throws StorageException {

		// Files are listed before subdirectories at every level. Paths are relative to DataBank
		// and use File.separator, e.g. "sub\\data.csv" on Windows. The extension test is a suffix
		// test, so a name such as "notcsv" also matches.
		if (!dir.canRead())
			throw new StorageException("repos.noReadAccess", m_name, dir
					.getAbsolutePath());

		// Databank paths use the file system separator
		File[] files = dir.listFiles();
		if (files == null)
			return;
		// Do all files first
		for (int i = 0; i < files.length; i++) {
			File databank = files[i];
			if (!databank.isDirectory()) {
				String name = databank.getName().toLowerCase();
				if (name.endsWith(CSV) || name.endsWith(TXT))
					list.add(new StringBuilder(location).append(
							databank.getName()).toString());
			}
		}
		// Recurse
		for (int i = 0; i < files.length; i++) {
			File subDir = files[i];
			if (subDir.isDirectory())
				gatherDatabankFiles(subDir, new StringBuilder(location).append(
						subDir.getName()).append(File.separator).toString(),
						list);
		}
	}

	/**
	 * Walks a tree from to directory location to extract its children.
	 * 
	 * @param callback
	 *            Call back for the tree walk
	 * @param node
	 *            The node to examine
	 * @param query
	 *            The query use to find children
	 * @param parent
	 *            The parent location info
	 * @param depth
	 *            The walk depth
	 * @return The walk plan indicated by the callback
	 */
	private ITreeWalker.WalkPlan walkChildTree(ITreeWalker callback, File node,
			String query, ILocationInfo parent, int depth) {
		// Locations in the walk are built with the canonical m_directory path, as in other
		// methods.
		ILocationInfo location = new FileSystemLocationInfo(node, m_name, m_directory.getAbsolutePath());
		ITreeWalker.WalkPlan plan = callback.onLocation(location, parent, depth, !node
				.isDirectory());
		// A null plan is treated the same as CONTINUE.
		if ((plan == null) || (plan == ITreeWalker.WalkPlan.CONTINUE)) {
			// Do the actual exploration of the subtree if want to
			// If node is a directory recurse, otherwise we are done
			if (node.isDirectory()) {
				if (node.canRead()) {
					File[] children = node.listFiles(new QueryFilter(query,
							true));
					if (children != null) {
						for (int i = 0; i < children.length; i++) {
							ITreeWalker.WalkPlan childPlan = walkChildTree(callback,
									children[i], query, location, depth + 1);
							// STOP from any descendant ends the whole walk. BACK_UP_TREE stops
							// visiting the remaining siblings of that child but lets the walk
							// continue at the parent's level.
							if (childPlan == ITreeWalker.WalkPlan.STOP)
								return ITreeWalker.WalkPlan.STOP;
							else if (childPlan == ITreeWalker.WalkPlan.BACK_UP_TREE)
								// Back up the tree to a parent with siblings
								// Terminate any more tests on children
								return ITreeWalker.WalkPlan.CONTINUE;
						}
					}
				} else
					log.warn("Unable to read directory: repository=" + getName()
							+ " directory=" + node.getAbsolutePath());
			}
		} else {
			// SKIP_CHILDREN is turned into CONTINUE for the caller, so only this node's subtree is
			// skipped.
			if (plan == ITreeWalker.WalkPlan.SKIP_CHILDREN)
				return ITreeWalker.WalkPlan.CONTINUE;
			else if (plan == ITreeWalker.WalkPlan.BACK_UP_TREE)
				return ITreeWalker.WalkPlan.BACK_UP_TREE;
			else if (plan == ITreeWalker.WalkPlan.STOP)
				return ITreeWalker.WalkPlan.STOP;
		}
		return ITreeWalker.WalkPlan.CONTINUE;
	}

	/**
	 * Implements a query filter for file names.
	 */
	class QueryFilter implements FileFilter {
		private List<String> m_types = null;
		private boolean m_allowDirs;

		/**
		 * Constructs a new query filter.
		 * 
		 * @param filter
		 *            The file type(s) to include as a wild card string
		 * @param allowDirs
		 *            True if directories are allowed False if only files are
		 *            allowed
		 */
		public QueryFilter(String filter, boolean allowDirs) {
			// A null filter or "*" leaves m_types null, which accepts every file and directory
			// regardless of allowDirs.
			m_allowDirs = allowDirs;
			if ((filter != null) && !filter.equals(ANY)) {
				m_types = new ArrayList<String>();
				int index = filter.indexOf(FILTER_SEPARATOR);
				// For "csv|txt" the types are ["csv", "txt"]. An empty piece, e.g. from "csv|",
				// matches only names ending in a dot.
				while (index >= 0) {
					// Substring excludes the character at position index
					String type = filter.substring(0, index);
					filter = filter.substring(index + 1);
					index = filter.indexOf(FILTER_SEPARATOR);
					m_types.add(type);
				}
				m_types.add(filter);
			}
		}

		@Override
		public boolean accept(File file) {
			if (m_types == null)
				return true; // any file counts
			// With allowDirs false, a directory is judged by its extension like any file.
			if (file.isDirectory() && m_allowDirs)
				return true;
			String name = file.getName();
			// The extension is taken after the last dot, so "data.backup.csv" matches "csv". A
			// name such as ".csv" also matches because an index of 0 still counts.
			int index = name.lastIndexOf(DOT);
			if (index < 0)
				return false; // no extension
			String extension = name.substring(index + 1);
			for (int i = 0; i < m_types.size(); i++)
				if (extension.equalsIgnoreCase(m_types.get(i)))
					return true;
			return false;
		}
	}

	/**
	 * Tree walk callback that builds a tree of the visited locations.
	 */
	class TreeBuilder implements ITreeWalker {
		/**
		 * The tree root node
		 */
		private StorageTreeNode m_root = null;
		/**
		 * The current node which should be set to the last location visited
		 */
		private StorageTreeNode m_current = null;

		@Override
		public WalkPlan onLocation(ILocationInfo location,
				ILocationInfo parentLoc, int depth, boolean isLeaf) {
			// The first call is taken to be the root. Every later location must have a parent on
			// the chain from the last node built, which holds for the depth-first order used by
			// walkChildTree.
			if (m_root == null) {
				// First location visited
				m_root = new StorageTreeNode(location, null);
				m_current = m_root;
			} else {
				// See if parent is a prior location
				StorageTreeNode parentNode;
				for (parentNode = m_current; (parentNode != null)
						&& (parentNode.getLocation() != parentLoc); parentNode = parentNode
						.getParent())
					;
				if (parentNode == null) {
					// We cannot build a tree with this structure
					return WalkPlan.STOP;
				}
				m_current = new StorageTreeNode(location, parentNode);
				parentNode.getChildren().add(m_current);
			}
			return WalkPlan.CONTINUE;
		}

		/**
		 * @return The tree search results
		 */
		public StorageTreeNode getTree() {
			return m_root;
		}
	}


	@Override
	public int compareTo(IRepositoryInfo info) {
		return getName().compareToIgnoreCase(info.getName());
	}
	

	/**
	 * Finds the jwg file of a script directory. A leading _ in the directory
	 * name is not part of the script name.
	 * 
	 * @param absoluteScriptDirFile
	 *            The script directory
	 * @return The jwg file or null if there is none
	 */
	private File getJwgScriptFile(File absoluteScriptDirFile) {
		if (absoluteScriptDirFile.isDirectory()) {
			String scriptName = absoluteScriptDirFile.getName();
			if (scriptName.startsWith("_"))
				scriptName = scriptName.substring(1);
			File jwgFile = new File(new StringBuilder().append(
					absoluteScriptDirFile.getAbsolutePath()).append(
					File.separator).append(scriptName).append('.').append("jwg")
					.toString());
			if (jwgFile.exists())
				return jwgFile;
		}
		return null;
	}
	
	
	private String getJwgScriptName(File absoluteScriptDirFile) {
		if (absoluteScriptDirFile.isDirectory()) {
			String scriptName = absoluteScriptDirFile.getName();
			if (scriptName.startsWith("_"))
				scriptName = scriptName.substring(1);
			File jwgFile = new File(new StringBuilder().append(
					absoluteScriptDirFile.getAbsolutePath()).append(
					File.separator).append(scriptName).append('.').append("jwg")
					.toString());
			if (jwgFile.exists())
				return scriptName;
		}
		return null;
	}


	public ReadableByteChannel getChannel(RepositoryPath relativePath) throws StorageException {
		return getStreamInternal(relativePath).getChannel();
	}

	public InputStream getStream(RepositoryPath relativePath) throws StorageException {
		return getStreamInternal(relativePath);
	}

	private FileInputStream getStreamInternal(RepositoryPath relativePath) throws StorageException {
		// get a full file path
		final File file = getFileInternal(relativePath);
		try {
			return new FileInputStream(file);
		} catch (IOException ex) {
			throw new StorageException("unable to open file", ex, m_name, relativePath.toString());
		}
	}

	/**
	 * An absolute RepositoryPath is rejected. A relative one is resolved against the root and must
	 * stay inside it after canonicalization.
	 */
	private File getFileInternal(RepositoryPath relativePath) throws StorageException {
		if (relativePath.isAbsolute()) {
			throw new StorageException("repository path is not relative", m_name, relativePath.toString());
		}		
		// get a full file path
		final File file = getPath(relativePath);
		checkInsideRepository(file, relativePath.toString());
		return file;
	}

	public RepositoryCache.CacheMetadata<? extends ReadableByteChannel> getChannelWithMetadata(RepositoryPath relativePath) throws StorageException {
		final RepositoryCache.CacheMetadata<FileInputStream> inStreamMetadata = getStreamWithMetadataInternal(relativePath);
		return new RepositoryCache.CacheMetadata<ReadableByteChannel>(inStreamMetadata.getSize(), inStreamMetadata.getLastModified(), inStreamMetadata.getHash(), inStreamMetadata.getObject().getChannel());
	}

	public RepositoryCache.CacheMetadata<? extends InputStream> getStreamWithMetadata(RepositoryPath relativePath) throws StorageException {
		return getStreamWithMetadataInternal(relativePath);
	}

	/**
	 * Opens a stream only because the shared helper does. It is closed here, whatever the outcome.
	 */
	public RepositoryCache.CacheMetadata<Void> getMetadata(RepositoryPath relativePath) throws StorageException {
		final RepositoryCache.CacheMetadata<FileInputStream> metadata = getStreamWithMetadataInternal(relativePath);
		try {
			return new RepositoryCache.CacheMetadata<Void>(metadata.getSize(), metadata.getLastModified(), metadata.getHash(), null);
		} finally {
			try {
				metadata.getObject().close();
			} catch (IOException ignore) {
			}
		}
	}

	/**
	 * The CRC is computed by reading the file before the returned stream is opened, so a file that
	 * changes in between can give metadata that does not match the content. The caller owns the
	 * stream and must close it.
	 */
	private RepositoryCache.CacheMetadata<FileInputStream> getStreamWithMetadataInternal(RepositoryPath relativePath) throws StorageException {
		// get a full file path
		final File file = getFileInternal(relativePath);
		try {
			long size = file.length();
			long lastModified = file.lastModified();
			String hash = SigningUtils.getFileCRC32(file);			
			return new RepositoryCache.CacheMetadata<FileInputStream>(size, lastModified, hash, new FileInputStream(file));
		} catch (IOException ex) {
			throw new StorageException("unable to open file", ex, m_name, relativePath.toString());
		}
	}

	public ILocationInfo exists(RepositoryPath relativePath) throws StorageException {
		// get a full file path
		final File file = getFileInternal(relativePath);
		if (file.exists())
			return new FileSystemLocationInfo(file, m_name, m_directory.getAbsolutePath());
		checkRepository(false);
		return null;
	}

	@Override
	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		saveFrom(Channels.newChannel(inStream), filePath, mkdirs, overwrite);
	}

	@Override
	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		checkRepository(true);
		
		log.info(String.format("repository: %s, writing file %s", m_name, filePath.toString()));
		
		final File destFile = getFileInternal(filePath);
		
		// ensure directory exists
		if (mkdirs) {
			ensureDirectoryExists(destFile);
		}
		
		// check if target file exists
		if (destFile.exists()) {
			if (destFile.isDirectory()) {
				throw new StorageException("target is a directory", m_name, filePath.toString());
			}
			if (!overwrite) {
				throw new StorageException("file exists", m_name, filePath.toString());
			}						
		}

		try {
			FileUtility.writeFile(inChannel, destFile);
		} catch (FileNotFoundException fnf) {
			throw new StorageException("repos.noFile", fnf, m_name, filePath.toString());
		} catch (SecurityException se) {
			throw new StorageException("repos.writeError", se, m_name, filePath.toString());
		} catch (IOException ioe) {
			throw new StorageException("repos.writeError", ioe, m_name, filePath.toString());
		}
	}
		
	
	public void saveFrom(File file, RepositoryPath filePath) throws StorageException {
		saveFrom(file, filePath, true);
	}
	
	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs) throws StorageException {
		saveFrom(file, filePath, mkdirs, true);		
	}
	
	@Override
	public void saveFrom(File file, RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		try {
			final FileInputStream inStream = new FileInputStream(file);
			try {
				saveFrom(inStream, filePath, mkdirs, overwrite);
			} finally {
				inStream.close();
			}
		} catch (FileNotFoundException fnf) {
			throw new StorageException("repos.noFile", fnf, m_name, filePath.toString());
		} catch (SecurityException se) {
			throw new StorageException("repos.writeError", se, m_name, filePath.toString());
		} catch (IOException ioe) {
			throw new StorageException("repos.writeError", ioe, m_name, filePath.toString());
		}
	}


	/**
	 * The caller owns the returned stream and must close it.
	 */
	public OutputStream getOutputStream(RepositoryPath filePath, boolean mkdirs, boolean overwrite) throws StorageException {
		checkRepository(true);
		
		log.info(String.format("repository: %s, opening and returning output stream for: %s", m_name, filePath.toString()));
		
		final File destFile = getFileInternal(filePath);
		
		// ensure directory exists
		if (mkdirs) {
			ensureDirectoryExists(destFile);
		}
		
		// check if target file exists
		if (destFile.exists()) {
			if (destFile.isDirectory()) {
				throw new StorageException("target is a directory", m_name, filePath.toString());
			}
			if (!overwrite) {
				throw new StorageException("file exists", m_name, filePath.toString());
			}						
		}

		try {
			return new FileOutputStream(destFile);		
		} catch (FileNotFoundException fnf) {
			throw new StorageException("repos.noFile", fnf, m_name, filePath.toString());
		} 
	}

	public boolean delete(RepositoryPath filePath, boolean recursive) throws StorageException {
		checkRepository(true);
		
		log.info(String.format("repository: %s, deleting path: %s, recursive: %s", m_name, filePath.toString(), recursive));
		
		final File destFile = getFileInternal(filePath);
		
		try {
			if (recursive) {
				return deleteFileResursively(destFile);
			} else {
				return destFile.delete();
			}
		} catch(SecurityException ex) {
			throw new StorageException("security exception occured while deleting path", ex, m_name, filePath.toString());
		}

	}
	
	/**
	 * Failures deleting children are ignored; the result reflects only whether the top path was
	 * deleted, so a non-empty leftover makes it false. A missing path returns false.
	 */
	private static boolean deleteFileResursively(File parentFile) {
		if ((parentFile.exists()) && (parentFile.isDirectory())) {
			for(File file : parentFile.listFiles()) {
				if (file.isDirectory()) {
					deleteFileResursively(file);
				}
				else {
					file.delete();
				}
			}
		}
		return parentFile.delete();
	}
	
	private class DescriptorXMLSaxHandler extends DefaultHandler {
		private List<String> m_syncPoints = null;

		/**
		 * Constructor. This is the Handler, not used by other classes
		 * 
		 * @param syncPoints
		 *            The list that collects the sync point names
		 */
		public DescriptorXMLSaxHandler(List<String> syncPoints) {
			m_syncPoints = syncPoints;
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			// localName is used, so the parser must be namespace aware for this to match. Names
			// that are blank after trimming are dropped.
			if (localName.equals("SyncPoint")) {
				String syncPointName = XmlEncoder.xmlDecode(attributes
						.getValue("name"));
				// check if the sync point name is not null
				if (syncPointName != null && !syncPointName.trim().equals("")) {
					m_syncPoints.add(syncPointName);
				}
			}
		}
	}

	/**
	 * Parses assets.xml. A "location" element counts only after an asset with type SCRIPT has
	 * opened, until that asset ends. Each referenced child jwg is loaded once per scriptPool, and
	 * its support decision replaces m_isOLTSupportScript.
	 */
	private class AssetsXMLSaxHandler extends DefaultHandler {
		public static final String ASSET = "asset";
		public static final String TYPE = "type";
		public static final String SCRIPT = "SCRIPT";
		public static final String LOCATION = "location";
		public static final String REPOSITORY = "repository";
		public static final String RELATIVE = "relative";
		public static final String PATH = "path";
		public static final String CATEGORY = "category";
		public static final String FILE = "file";

		private ScriptInfo m_childScript = null;
		private String m_currentScriptPath = null;
		private HashSet<RepositoryPath> m_scriptPool = null;
		private boolean m_isOLTSupportScript = true;
		private List<String> m_syncPoints = null;
		private IOSEScriptInfo m_parentScriptInfo = null;

		/**
		 * Constructor. This is the Handler, not used by other classes
		 * 
		 * @param currentScriptPath
		 * @param scriptPool
		 * @param syncPoints
		 * @param parentScriptInfo
		 */
		public AssetsXMLSaxHandler(String currentScriptPath,
				HashSet<RepositoryPath> scriptPool, List<String> syncPoints,
				IOSEScriptInfo parentScriptInfo) {
			m_currentScriptPath = currentScriptPath;
			m_scriptPool = scriptPool;
			m_syncPoints = syncPoints;
			m_parentScriptInfo = parentScriptInfo;
		}

		public boolean getOLTSupportScript() {
			return m_isOLTSupportScript;
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {

			super.startElement(uri, localName, qName, attributes);

			// if we determine that is is not OLT support, we should not
			// move to next one
			if (!m_isOLTSupportScript) {
				return;
			}

			if (localName.equalsIgnoreCase(ASSET)) {
				// always overwrite here to avoid conflicts
				String type = attributes.getValue(TYPE);
				// An asset or location without a type attribute makes getValue return null, which
				// throws a NullPointerException here.
				if (type.equalsIgnoreCase(SCRIPT)) {
					m_childScript = new ScriptInfo();
				}
			} else if (localName.equalsIgnoreCase(LOCATION)) {
				String type = attributes.getValue(TYPE);
				if (type.equalsIgnoreCase(REPOSITORY)) {
					handleAbsoluteRepository(attributes);
				} else if (type.equalsIgnoreCase(RELATIVE)) {
					handleRelativeRepository(attributes);
				}
			}
		}

		private void handleAbsoluteRepository(Attributes attributes) {
			String rep = XmlEncoder.xmlDecode(attributes.getValue(REPOSITORY));
			String category = attributes.getValue(CATEGORY);
			String file = attributes.getValue(FILE);			

			if (m_childScript != null) {
				// The child workspace is "category/file", or just "file" when there is no
				// category. The child jwg is expected at /rep/workspace/file.jwg, i.e. inside a
				// directory named after the script.
				String workspace = "";
				if (category == null || category.length() == 0) {
					workspace = file;
				} else {
					workspace = new StringBuilder().append(category)
							.append(m_sep).append(file).toString();
				}
				try {
					// m_currentScriptPath is replaced by the child's path, and later relative
					// locations resolve against the last child seen, not the top-level script.
					m_currentScriptPath = new StringBuilder().append(m_sep)
							.append(rep).append(m_sep).append(workspace)
							.toString();
					RepositoryPath childScriptPath = RepositoryPaths.get(new StringBuilder(
							m_currentScriptPath).append(m_sep).append(file)
							.append(".jwg").toString());
					if (!m_scriptPool.contains(childScriptPath)) {
						m_scriptPool.add(childScriptPath);
						// parse child stream
						InputStream stream = parentStorageManager
								.loadThroughStream(rep, workspace, "jwg", file);
						JarInputStream jwgInputStream = new JarInputStream(
								stream);
						Version versionNumber;
						try {
							versionNumber = ScriptVersionUtility
									.getScriptVersion(jwgInputStream);
						} finally {
							try {
								jwgInputStream.close();
							} catch (IOException e) {
							}
						}
						IOSEScriptInfo info = new OSEScriptInfo(rep, workspace,
								file);
						m_parentScriptInfo.addChildScript(info);
						stream.close();
						stream = parentStorageManager.loadThroughStream(rep,
								workspace, "jwg", file);
						m_isOLTSupportScript = loadFromJwgStream(
								new JarInputStream(stream), versionNumber,
								m_currentScriptPath, null, m_syncPoints, true,
								m_scriptPool, info);
						stream.close();
					}
				} catch (StorageException se) {
					log.error(se.getMessage());
				} catch (IOException ioe) {
					log.error(ioe.getMessage());
				}
			}
		}

		private void handleRelativeRepository(Attributes attributes) {
			String relativePath = XmlEncoder
					.xmlDecode(attributes.getValue(PATH));
			
			RepositoryPath scriptPath = RepositoryPaths.get(m_currentScriptPath);
			RepositoryPath file = scriptPath.resolve(relativePath);
			String fileLocation = file.toString();
			if (m_childScript != null) {
				try {
					String childScriptName = file.getFullScriptName();
					RepositoryPath childScript = scriptPath
						.resolve(new StringBuilder()
															.append(fileLocation)
															.append(m_sep)
															.append(
																	childScriptName)
															.append(".jwg")
															.toString());
					// The path is updated even when the child was already in the pool, so later
					// relative locations resolve from it.
					m_currentScriptPath = fileLocation;
					if (m_scriptPool.contains(childScript) == false) {
						m_scriptPool.add(childScript);
						// parse child stream
						InputStream stream = parentStorageManager.getStream(childScript);
						JarInputStream jwgInputStream = new JarInputStream(
								stream);
						Version versionNumber;
						try {
							versionNumber = ScriptVersionUtility
									.getScriptVersion(jwgInputStream);
						} finally {
							try {
								jwgInputStream.close();
							} catch (IOException e) {

							}
						}

						stream.close();

						stream = parentStorageManager.getStream(childScript);
						IOSEScriptInfo info = new OSEScriptInfo(
								childScript.getRepository(),
								childScript.getWorkspace(), childScriptName);
						m_parentScriptInfo.addChildScript(info);
						m_isOLTSupportScript = loadFromJwgStream(
								new JarInputStream(stream), versionNumber,
								m_currentScriptPath, null, m_syncPoints, true,
								m_scriptPool, info);
						stream.close();
					}
				} catch (StorageException se) {
					log.error(se.getMessage());
				} catch (IOException ioe) {
					log.error(ioe.getMessage());
				}
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);
			if (localName.equalsIgnoreCase(ASSET)) {
				// Closing the asset ends the SCRIPT context, so a location outside a script asset
				// is ignored.
				m_childScript = null;
			}
		}
	}
}
