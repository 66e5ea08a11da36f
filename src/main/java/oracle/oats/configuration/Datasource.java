package oracle.oats.configuration;

import java.io.Serializable;

/**
 * A database the server's applications use, by name: its category and the JNDI name of its JTA
 * data source. The id is null until the data source is stored.
 */
public class Datasource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The kind of a data source. The configuration database stores it by ordinal; the kinds
	 * themselves are not named anywhere in this code.
	 */
	public enum DatasourceCategory {
	}

	private Integer m_id;
	private String m_name;
	private DatasourceCategory m_category;
	private String m_jtaDatasourceName;

	public Datasource() {
	}

	public Datasource(String name, DatasourceCategory category, String jtaDatasourceName) {
		m_name = name;
		m_category = category;
		m_jtaDatasourceName = jtaDatasourceName;
	}

	public Integer getId() {
		return m_id;
	}

	public void setId(Integer id) {
		m_id = id;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public DatasourceCategory getCategory() {
		return m_category;
	}

	public void setCategory(DatasourceCategory category) {
		m_category = category;
	}

	public String getJtaDatasourceName() {
		return m_jtaDatasourceName;
	}

	public void setJtaDatasourceName(String jtaDatasourceName) {
		m_jtaDatasourceName = jtaDatasourceName;
	}

	public String toString() {
		return "<Datasource name=\"" + m_name + "\" category=\"" + m_category + "\" jta=\"" + m_jtaDatasourceName + "\"/>";
	}
}
