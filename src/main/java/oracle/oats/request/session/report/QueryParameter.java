package oracle.oats.request.session.report;

import java.io.Serializable;

/**
 * A named parameter of a report query. A positive order is the position of its "?" in the SQL
 * statement; order 0 marks a parameter that the query's own processing reads (col, percentile).
 */
public class QueryParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_name;
	private String m_value;
	private final int m_order;

	public QueryParameter(String name, String value, int order) {
		m_name = name;
		m_value = value;
		m_order = order;
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}

	public void setValue(String value) {
		m_value = value;
	}

	public int getOrder() {
		return m_order;
	}

	public String toString() {
		return "name=" + m_name + " value=" + m_value + " order=" + m_order;
	}
}
