package oracle.oats.services.repository.impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.services.StorageManager.ILocationInfo;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPaths;

/**
 * Used to send info about repository resources to remote clients.
 *
 */
class FileSystemLocationInfo implements ILocationInfo, Comparable<ILocationInfo> {
	
	static final long serialVersionUID = 1L;

	private final RepositoryPath repositoryPath;
	private String m_repository;
	private String m_workspace;
	private String m_name;
	private String m_type;
	private List<AgentType> m_agents;
	private List<String> m_modules;
	private String m_location;
	private boolean m_hasChildren;
	private long m_lastModified;
	private long m_length;
	private List<String> m_syncPoints;	
	private String m_errorMessage;

	/**
	 * Creates a new location info for a local repository
	 * @param file resource file
	 * @param repositoryPath path of the resource within the repository
	 */
	protected FileSystemLocationInfo(File file, RepositoryPath repositoryPath) {
		this.repositoryPath=repositoryPath;
		
		// A plain file keeps a null type in this constructor, and its name keeps any extension.
		if (file.isDirectory()) {
			m_type = "Directory";
		}
		m_name = repositoryPath.getName().toString();
		m_lastModified = file.lastModified();
		m_hasChildren = file.isDirectory();
		m_length = file.length();
	}

	/**
	 * Creates a new location info for a local repository
	 * @param file resource file
	 * @param repository name of repository
	 * @param base base directory of the repository
	 * @param errorMessage error message
	 */
	protected FileSystemLocationInfo(File file, String repository, String base, String errorMessage) {
		this(file, repository, base);
		m_errorMessage=errorMessage;
	}
	
	/**
	 * Creates a new location info for a local repository
	 * @param file resource file
	 * @param repository name of repository
	 * @param base base directory of the repository
	 */
	@Deprecated
	protected FileSystemLocationInfo(File file, String repository, String base) {
		repositoryPath=null;
		
		m_repository = repository;
		String location = null;
		try {
			// If the canonical path cannot be found the absolute path is used, and the base prefix
			// may then not match.
			location = file.getCanonicalPath();
		} catch (IOException e) {
			location = file.getAbsolutePath();
		}
		m_lastModified = file.lastModified();
		m_hasChildren = file.isDirectory();
		m_length = file.length();
		
		base=normalizeBase(base);

		// Example: base C:\repo and location C:\repo\dir\x.jmx give dir\x.jmx. A location outside
		// the base is kept whole.
		if (location.startsWith(base) && (location.length() == base.length() || base.endsWith(File.separator)
				|| location.charAt(base.length()) == File.separatorChar)) {
			location = location.substring(base.length());
			if (location.length()>0 && location.charAt(0) == File.separatorChar) {
				location = location.substring(1);
			}
		}
				
		m_location = RepositoryPaths.convertSeparatorFsToRepository(location);
		
		String name = RepositoryPaths.get(m_location).getName().toString();
		
		if (file.isDirectory()) {
			m_type = "Directory";
			m_name = name;
		} else {
			// The split is at the last dot, so a.b.jmx gives the name a.b and the type jmx, and
			// .hidden gives an empty name with the type hidden.
			int index = name.lastIndexOf('.');
			if (index >= 0) {
				m_name = name.substring(0, index);
				m_type = name.substring(index + 1);
			} else {
				m_name = name;
				m_type = null;
			}
		}
	}

	public FileSystemLocationInfo(File file, String repository, String base, AgentType agent) {
		this(file, repository, base);
		m_agents = new ArrayList<AgentType>();
		m_agents.add(agent);
	}

	public RepositoryPath getRepositoryPath() {
		return repositoryPath;
	}
	
	@Deprecated
	public String getRepository() {
		return m_repository;
	}

	@Deprecated
	public String getWorkspace() {
		return m_workspace;
	}

	public String getName() {
		return m_name;
	}

	public String getType() {
		return m_type;
	}

	public List<AgentType> getAgents() {
		return m_agents;
	}

	/**
	 * @deprecated
	 */
	public String getLocation() {
		return m_location;
	}

	public long lastModified() {
		return m_lastModified;
	}
	
	public long length() {
		return m_length;
	}
	
	public boolean hasChildren() {
		return m_hasChildren;
	}

	public void setType(String value) {
		m_type = value;
	}
	
	public void setWorkspace(String value) {
		m_workspace = value;
	}

	public void setName(String name) {
		m_name = name;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "<LocationInfo" + 
			   " repository=\"" + m_repository + "\"" + 
			   " location=\"" + m_location + "\"" +
			   "/>";
	}

	public int compareTo(ILocationInfo info) {
		// The type strings are compared by value. When exactly one side is a directory, the
		// directory sorts first.
		boolean thisDir = "Directory".equals(getType());
		boolean otherDir = "Directory".equals(info.getType());
		if (thisDir != otherDir) { //One Folder
			return thisDir ? -1 : 1;
		}
		int iComp = getName().compareTo(info.getName());

		// For equal names a null type sorts before any other type, and two null types are equal.
		if (iComp == 0) {
			String t = getType();
			String o = info.getType();
			iComp = (t == null) ? (o == null ? 0 : -1) : (o == null ? 1 : t.compareToIgnoreCase(o));
		}

		return (iComp);
	}

	public void setModules(List<String> modules) {
		m_modules = modules;
	}

	public List<String> getModules() {
		return m_modules;
	}

	public void setSyncPoints(List<String> syncPoints) {
		m_syncPoints = syncPoints;
	}

	public List<String> getSyncPoints() {
		return m_syncPoints;
	}
	
	private String normalizeBase(String base) {
		if (File.separatorChar=='\\') {
		    // Allow network paths to survive
			base=base.replace("\\\\", "__NETPREFIX__");
			base=base.replace('\\', '/');
		}
		
		base=RepositoryPaths.get(base).toString();

		if (File.separatorChar=='\\') {
			base=base.replace('/', '\\');
			base=base.replace("__NETPREFIX__", "\\\\");
		}

		return base;
	}
	
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return m_errorMessage;
	}
	

	/** The path below the repository: the repository path's text, else the location. */
	public String getRelativePath() {
		return repositoryPath != null ? repositoryPath.toString() : m_location;
	}
}
