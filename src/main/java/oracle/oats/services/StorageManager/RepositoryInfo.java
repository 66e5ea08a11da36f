package oracle.oats.services.StorageManager;

import java.io.Serializable;

/**
 * RepositoryInfo transfers ResourceRepository info to the administrator. 
 *
 */
public class RepositoryInfo implements IRepositoryInfo, Serializable, Comparable<IRepositoryInfo> {

	static final long serialVersionUID = 1L;

	private int m_id;
	private String m_name;
	private IRepositoryInfo.RepositoryType m_type;
	private String m_config;
	private String[] m_keyWords;

	public RepositoryInfo(IRepositoryInfo info) {
		m_id = info.getId();
		m_name = info.getName();
		m_type = info.getType();
		m_config = info.getConfig();
		// The key word array is kept as the same reference, so later changes to it through either
		// object show in both.
		m_keyWords = info.getKeyWords();
	}
	
	public RepositoryInfo(int id, String name, IRepositoryInfo.RepositoryType type, String config, String[] keyWords) {
		m_id = id;
		m_name = name;
		m_type = type;
		m_config = config;
		m_keyWords= keyWords;	
	}
	
	/**
	 * Gets the unique repository ID
	 */
	public int getId() {
		return m_id;
	}
	
	/**
	 * Gets the unique name of the repository
	 * @return name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Gets the type of repository for selecting an IRepository handler 
	 * @return type
	 */
	public IRepositoryInfo.RepositoryType getType() {
		return m_type;
	}

	/**
	 * Gets the configuration string of the repository for construction by IRepository handler 
	 * @return config
	 */
	public String getConfig() {
		return m_config;
	}
	
	/**
	 * Gets a list of key words associated with the repository. 
	 * @return key words
	 */
	public String[] getKeyWords() {
		return m_keyWords;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "<RepositoryInfo" + 
			   " type=\"" + m_type + "\"" + 
			   " name=\"" + m_name + "\"" + 
			   " config=\"" + m_config + "\"" +
			   "/>";
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(IRepositoryInfo info) {
		// Throws NullPointerException if either name is null.
		return getName().compareToIgnoreCase(info.getName());
	}
	
}
