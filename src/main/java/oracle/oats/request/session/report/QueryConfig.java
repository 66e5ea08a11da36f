/*
 * Holds the definition of one report query. That is either SQL text through SQLStatement, with
 * optional column names and a fetch size, or a rule name with subqueries, plus parameters and
 * post-processing rules. Query objects are built from it with getQuery and share its parameter
 * list object. As a result, parameters added here are seen by each Query, and values a Query sets
 * are seen here.
 */
package oracle.oats.request.session.report;

import java.util.ArrayList;
import java.util.Properties;

public class QueryConfig {
	private String columnNames;
	private SQLStatement sqlStmt;

	private String name;
	private String rule;

	private ArrayList rules;
	private ArrayList subQueries;

	/**
	 * Created by addParameter; it stays null until the first parameter is added.
	 */
	private ArrayList parameters;
	private int m_fetchSize = 0;

	private final static String className = Query.class.getName();

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Name: " + name + Utils.NEWLINE);
		sb.append("Rule: " + rule + Utils.NEWLINE);
		sb.append("Col names: " + columnNames + Utils.NEWLINE);
		sb.append("SQL: " + sqlStmt + Utils.NEWLINE);
		if (parameters == null) {
			sb.append("NO PARAMETERS" + Utils.NEWLINE);
		} else {
			for (int i = 0; ((parameters != null) && (i < parameters.size())); i++) {
				QueryParameter param = (QueryParameter) parameters.get(i);
				sb.append(param.toString() + Utils.NEWLINE);
			}
		}
		return sb.toString();
	}

	public Query getQuery(Properties input) {
		return new Query(this, input);
	}

	/**
	 * SQL-backed config; isSQL is true because sqlStmt is set.
	 */
	public QueryConfig(String file, String name, String columnNames,
			EngineConfig engineConfig) {
		this.name = name;
		this.sqlStmt = new SQLStatement(file, name, engineConfig);

		this.columnNames = columnNames;
		this.rule = null;
		this.rules = null;
		this.subQueries = null;
		this.m_fetchSize = engineConfig.getFetchSize();
	}

	// Rule-based query without SQL of its own.
	public QueryConfig(String name, String rule) {
		this.name = name;
		this.rule = rule;
		this.rules = null;
		this.subQueries = null;
		this.sqlStmt = null;
	}

	public EngineConfig getEngineConfig() {
		return sqlStmt.getEngineConfig();
	}

	public String getRule() {
		return rule;
	}

	public ArrayList getSubQueries() {
		return subQueries;
	}

	public ArrayList getParameters() {
		return parameters;
	}

	/**
	 * Decides in Query.getReportData between running SQL and running the rule.
	 */
	public boolean isSQL() {
		if (sqlStmt != null) {
			return true;
		}
		return false;
	}

	public final String getColumnNames() {
		return columnNames;
	}

	public final String getName() {
		return name;
	}

	public final ArrayList getRules() {
		return rules;
	}

	public String getSQL(Database db, Properties input) {
		return sqlStmt.getSQL(db, input);
	}

	public void addSubQuery(QueryConfig query) {
		if (subQueries == null) {
			subQueries = new ArrayList();
		}

		subQueries.add(query);
	}

	/**
	 * The order string becomes the bind position through Utils.toInt. Entries are appended, so
	 * duplicate names are kept.
	 */
	public void addParameter(String name, String order, String value) {
		QueryParameter p = new QueryParameter(name, value, Utils.toInt(order));
		if (parameters == null) {
			parameters = new ArrayList();
		}

		parameters.add(p);
	}

	/**
	 * Matches the name case-sensitively, unlike the lookups in Query, and returns the first match
	 * or null.
	 */
	public String getParameterValue(String name) {
		for (int i = 0; ((parameters != null) && (i < parameters.size())); i++) {
			QueryParameter param = (QueryParameter) parameters.get(i);
			if (name.equals(param.getName())) {
				return param.getValue();
			}
		}
		return null;
	}

	public void addRule(Rule r) {
		if (rules == null) {
			rules = new ArrayList();
		}

		rules.add(r);
	}// addRule

	public int getFetchSize() {
		return m_fetchSize;
	}
}
