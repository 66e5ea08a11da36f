package oracle.oats.datasources;

import java.io.Serializable;

import oracle.oats.utilities.ITreeable;
import oracle.oats.utilities.TreeBuilder;

public class ConfiguratorDescriptor implements ITreeable, Serializable {
	private static final long serialVersionUID = 1L;
	private String m_name;
	private String m_localizedName;
	private String m_desc;
	private String m_category;
	private boolean m_modifiable;
	private ConfiguratorType m_configType;
	private String m_repository;

	/**
	 * Constructor.
	 * @param repository  the name of the repository
	 * @param name  the name of the configurator
	 * @param localizedName  the localized name of the configurator; the name is used if null
	 * @param desc  a description of the configurator
	 * @param modifiable  flag controlling whether this configurator is modifiable
	 * @param configType  the type of this configurator
	 * @param category  the name of collection to which the configurator belongs
	 */

	public ConfiguratorDescriptor(String repository, String name, String localizedName, String desc, boolean modifiable, ConfiguratorType configType, String category) {
		// Only the localized name gets a default; a null name, description or category is stored
		// as is.
		m_repository = repository;
		m_name = name;

		if (localizedName == null) {
			m_localizedName = name;
		} else {
			m_localizedName = localizedName;
		}
		m_desc = desc;
		m_modifiable = modifiable;
		m_configType = configType;
		m_category = category;
	}

	/** Gets a category of the IConfigurator. */
	public String getCategory() {
		return m_category;
	}

	/** Gets the type of this IConfigurator. */
	public ConfiguratorType getConfigType() {
		return m_configType;
	}

	/** Gets a description of this IConfigurator. */
	public String getDescription() {
		return m_desc;
	}

	/** Gets the localized name of this IConfigurator. */
	public String getLocalizedName() {
		// Because the constructor replaces a null localized name with the name, this returns null
		// only when the name itself was null.
		if (m_localizedName == null) {
			return getName();
		} else {
			return m_localizedName;
		}
	}

	/** Gets the name of this IConfigurator */
	public String getName() {
		return m_name;
	}

	/** Gets the name of this IConfigurator's repository. */
	public String getRepository() {
		return m_repository;
	}

	/** Gets the flag for whether this IConfigurator is modifiable. */
	public boolean isModifiable() {
		return m_modifiable;
	}

	public String ITreeable_getFullPathName() {
		String id = ITreeable_getNodeName();

		// Category prefixes the path with "|", so category "A" and localized name "B" give "A|B".
		// An empty category adds no segment.
		if (m_category != null && !"".equals(m_category)) {
			id = m_category + "|" + id;
		}
		return id;
	}

	/**
	 * The key uses the raw name while the displayed node name uses the localized one.
	 */
	public String ITreeable_getNodeKey() {
		return getName();
	}

	public String ITreeable_getNodeName() {
		return getLocalizedName();
	}

	/**
	 * Gets a path for use in a tree structure.
	 * @return  an array of strings with one element per path segment
	 */
	public String[] ITreeable_getPath() {
		return TreeBuilder.splitFullPath(ITreeable_getFullPathName());
	}

	public String ITreeable_getSeparator() {
		return "|";
	}

	public void ITreeable_mergeChild(ITreeable child) throws RuntimeException {
		throw new RuntimeException("child merging not supported by this class");
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Configurator");
		// Throws NullPointerException if the configurator type is null.
		sb.append(" type=\"").append(m_configType.toString()).append("\"");
		sb.append(" name=\"").append(m_name).append("\"");

		if (m_category != null && !"".equals(m_category)) {
			sb.append(" category=\"").append(m_category).append("\"");
		}
		sb.append(" repository=\"").append(m_repository).append("\"");
		sb.append(" modifiable=\"").append(Boolean.toString(m_modifiable)).append("\"");
		sb.append("/>");
		return sb.toString();
	}
}
