/*
 * Runs one configured report query and turns its result into ReportData. A SQL query binds its
 * parameters into a PreparedStatement in getStmt, reads rows in queryReportData with the header
 * row first, and then applies the config's rules in order. A query without SQL is dispatched by
 * its rule name to percentile, percentileDB or merge. Each of these builds Query objects for its
 * subqueries, gives them this query's parameters as input, and post-processes their data. The
 * parameter list is the config's own list object when it has one, so values set here are visible
 * to the config and to other queries built from it.
 */
package oracle.oats.request.session.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Query {
	private QueryConfig config;
	/**
	 * Parameters with order above zero are bound into the statement at that position; order-zero
	 * ones only feed the SQL text through getInputFromParameters.
	 */
	private ArrayList parameters;
	private static final Logger s_logger = Logger.getLogger(Query.class
			.getName());
	private final static int DIGITS = 3;// fraction digits for result values

	/**
	 * Input is applied after taking the config's list, so it overwrites matching values there or
	 * appends new order-0 entries.
	 */
	public Query(QueryConfig config, Properties input) {
		this.config = config;
		this.parameters = config.getParameters();
		setInput(input);
	}

	public String getName() {
		return config.getName();
	}

	public QueryConfig getConfig() {
		return config;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(config.toString() + Utils.NEWLINE);
		if (parameters != null) {
			sb.append("There are " + parameters.size() + " parameters"
					+ Utils.NEWLINE);
			for (int i = 0; i < parameters.size(); i++) {
				QueryParameter param = (QueryParameter) parameters.get(i);
				sb.append("[" + (i + 1) + "]: " + param.toString()
						+ Utils.NEWLINE);
			}
		} else {
			sb.append("NO PARAMETERS" + Utils.NEWLINE);
		}
		return sb.toString();
	}// toString

	/**
	 * Sets every parameter whose name matches ignoring case. If none match, a new order-0
	 * parameter is appended and the list is created if needed. For example, input key DB updates a
	 * configured parameter named db.
	 */
	private void setParameter(String name, String value) {
		QueryParameter[] params = findParameters(name);
		if (params.length != 0) {
			for (QueryParameter param : params) {
				param.setValue(value);
			}
			return;
		} else {
			if (parameters == null) {
				parameters = new ArrayList();
			}
			parameters.add(new QueryParameter(name, value, 0));
			return;
		}
	}

	private QueryParameter[] findParameters(String name) {
		ArrayList matches = new ArrayList();
		if (parameters != null) {
			for (int i = 0; i < parameters.size(); i++) {
				QueryParameter param = (QueryParameter) parameters.get(i);
				if (param.getName().equalsIgnoreCase(name)) {
					matches.add(param);
				}
			}
		}
		return (QueryParameter[]) matches
				.toArray(new QueryParameter[matches.size()]);
	}

	/**
	 * Returns an empty Properties when there are no parameters; with duplicate names the later one
	 * in list order wins.
	 */
	private Properties getInputFromParameters() {
		Properties input = new Properties();
		if (parameters != null) {
			for (int i = 0; i < parameters.size(); i++) {
				QueryParameter param = (QueryParameter) parameters.get(i);
				input.setProperty(param.getName(), param.getValue());
			}
			return input;
		}

		return input;
	}

	/**
	 * Null input is ignored; each property name is routed through setParameter.
	 */
	private void setInput(Properties input) {
		if (input == null)
			return;

		for (int i = 0; i < input.size(); i++) {
			for (Enumeration e = input.propertyNames(); e.hasMoreElements();) {
				String propertyName = (String) e.nextElement();
				setParameter(propertyName, input.getProperty(propertyName));
			}
		}
	}

	public PreparedStatement getStmt(Database db, Connection conn)
			throws SQLException {
		// Runs before the SQL is built so the SQL text can depend on the database type, and it
		// guarantees the parameter list exists before the binding loop below.
		setParameter("database", db.getDatabaseTypeString());
		String sql = config.getSQL(db, this.getInputFromParameters());
		// A null SQL text means there is no statement; callers treat the null return as no data.
		if (sql == null) {
			s_logger.warn("SQL is null, possibly no data");
			if (s_logger.isDebugEnabled()) {
				s_logger.debug(toString());
			}
			return null;
		}
		if (s_logger.isDebugEnabled()) {
			s_logger.debug(toString());
		}
		PreparedStatement stmt = null;
		stmt = conn.prepareStatement(sql);

		// Binds only ordered parameters, always as VARCHAR; a null value is bound as SQL NULL.
		for (int i = 0; i < parameters.size(); i++) {
			QueryParameter p = (QueryParameter) parameters.get(i);
			if (p.getOrder() > 0) {
				if (p.getValue() == null) {
					stmt.setNull(p.getOrder(), Types.VARCHAR);
				} else {
					stmt.setObject(p.getOrder(), p.getValue(), Types.VARCHAR);
				}
			}
		}

		if (stmt == null) {
			s_logger.warn("stmt is null");
		}

		return stmt;
	}

	/**
	 * Returns -1 when no statement could be built, otherwise whatever Database.execute returns
	 * with the given retry settings.
	 */
	public int execute(Connection conn, Database db, int retryCount,
			int retryDelay) throws SQLException {
		PreparedStatement stmt = getStmt(db, conn);
		if (stmt == null)
			return -1;
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("statement is ready.");
		}

		return db.execute(stmt, retryCount, retryDelay);
	}

	/**
	 * Returns null when there is no SQL, which queryReportData turns into a no-data result.
	 */
	protected ResultSet getResultSet(Database db) throws SQLException {
		Connection conn = db.getConnection(true);

		PreparedStatement stmt = getStmt(db, conn);
		if (stmt == null)
			return null;

		return stmt.executeQuery();
	}

	public final ReportData getReportData(Report report)
			throws ReportException {
		// Rule-based queries return here, so the rules list below applies only to SQL queries.
		if (!config.isSQL()) {
			return calculate(report);
		}

		ResultSet rs = null;
		ReportData rd = null;
		try {

			rs = getResultSet(report.getDatabase());
			rd = queryReportData(rs, report);
		} catch (SQLException e) {
			s_logger.error("Query: " + toString());
			throw new ReportException(102, e,
					report.getTitle());
		} finally {
			// The result set is closed even when reading fails.
			Database.closeResultSet(rs);
		}

		ArrayList rules = config.getRules();
		if (rules == null) {
			return rd;
		}

		// Rules run in list order on the same data. ID 0 transposes, and ID 1 checks
		// non-negativity for the pipe-separated entries in the rule's aux text. Other IDs are
		// ignored.
		for (int i = 0; i < rules.size(); i++) {
			Rule rule = (Rule) rules.get(i);
			switch (rule.getID()) {
			case 0:
				rd.transpose();
				break;
			case 1:
				rd.assertNonNegative(Utils.getListFromString(rule.getAux(), "|"));
				break;
			}
		}
		return rd;
	}

	// Builds report data from a result set, header row first.
	private final ReportData queryReportData(ResultSet rs, Report r)
			throws ReportException {
		ReportData reportData = new ReportData();

		// This is the report's configuration, and inside this method it shadows the query config
		// field.
		ReportConfig config = r.getConfig();
		if (rs == null) {
			reportData.setNoData();
			return reportData;
		}

		try {
			int colCount = rs.getMetaData().getColumnCount();
			// Configured names win; labels from the result metadata are used only when the query
			// config has none.
			String[] cols = config.getColumnNames(this, colCount, r);
			if (cols == null) {
				// no header names are provided in query config
				cols = new String[colCount];
				for (int j = 0; j < colCount; j++) {
					cols[j] = rs.getMetaData().getColumnLabel(j + 1);
				}
			}

			reportData.setHeaderColumns(cols);
			// The header is also stored as row 0, so data rows start at index 1, which percentile
			// and percentileDB rely on.
			reportData.add(cols); // first row -- column headers

			while (rs.next()) {
				String[] row = new String[colCount];
				for (int j = 0; j < colCount; j++) {
					// Each cell becomes a string with up to DIGITS fraction digits, with dates in
					// the report's format.
					row[j] = Database.getString(rs, j + 1, DIGITS, r
							.getDateFormat());
				}
				reportData.add(row);
			}

			return reportData;
		} catch (SQLException sqlExc) {
			throw new ReportException(
					102,
					sqlExc,
					"error initializing report data from result set for report "
							+ r.getTitle());
		}
	}// queryReportData

	// Dispatches a non-SQL query by its rule.
	private final ReportData calculate(Report r) throws ReportException {
		// Rule names are compared ignoring case; an unknown rule makes this return null.
		if (config.getRule().equalsIgnoreCase("percentile")) {
			return calculatePercentile(r, false);
		} else if (config.getRule().equalsIgnoreCase("percentileDB")) {
			return calculatePercentileDB(r, true);
		} else if (config.getRule().equalsIgnoreCase("merge")) {
			return merge(r);
		}

		return null;
	}// calculate

	// This is the method to run merge rule.
	private final ReportData merge(Report r) throws ReportException {
		ArrayList subQueries = config.getSubQueries();
		if (subQueries == null || subQueries.size() < 1) {
			throw new ReportException(101,
					"merge query should have at last one subquery");
		}

		int numberOfQueries = subQueries.size();
		ReportData[] data = new ReportData[numberOfQueries];

		// Every subquery receives a fresh Properties copy of this query's parameters as input.
		for (int ct = 0; ct < numberOfQueries; ct++) {
			QueryConfig qConfig = (QueryConfig) subQueries.get(ct);
			data[ct] = qConfig.getQuery(getInputFromParameters()).getReportData(
					r);
		}

		// -1 marks a missing col parameter, so a col value that converts to -1 is rejected as
		// well.
		int fromCol = -1;

		// The first parameter named col, ignoring case, is used.
		for (int i = 0; i < parameters.size(); i++) { // initializing
			QueryParameter p = (QueryParameter) parameters.get(i);
			if (p.getName().equalsIgnoreCase("col")) {
				fromCol = Utils.toInt(p.getValue());
				break;
			}
		}

		if (fromCol == -1) {
			throw new ReportException(101,
					"merge query should have col parameter");
		}

		// Merges left to right into the first result, always on column fromCol: with three
		// subqueries the result is (d0 merged with d1) merged with d2.
		for (int ct = 1; ct < subQueries.size(); ct++) {
			data[0] = data[0].mergeWith(data[ct], fromCol);
		}
		return data[0];
	}// merge

	// This is the method to run calculatePercentile.
	private final ReportData calculatePercentile(Report r, boolean bUseDB)
			throws ReportException {
		ArrayList subQueries = config.getSubQueries();
		if (subQueries == null || subQueries.size() != 1) {
			throw new ReportException(101,
					"percentile query should have one and only one subquery");
		}

		int perc = -1;
		int col = -1;
		// Scans all parameters without stopping, so a repeated name keeps its last value.
		for (int i = 0; i < parameters.size(); i++) { // value initializing
			QueryParameter p = (QueryParameter) parameters.get(i);
			if (p.getName().equalsIgnoreCase("percentile")) {
				perc = Utils.toInt(p.getValue());
			} else if (p.getName().equalsIgnoreCase("col")) {
				col = Utils.toInt(p.getValue());
			}
		}

		if (perc == -1 || col == -1) {
			throw new ReportException(101,
					"percentile query should have percentile and col as parameters");
		}

		QueryConfig subQueryConfig = (QueryConfig) subQueries.get(0);
		ReportData rd = subQueryConfig.getQuery(getInputFromParameters())
				.getReportData(r);

		return percentile(rd, perc, col);
	}// calculatePercentile

	// This is the method to run percentile function.
	private final ReportData percentile(ReportData rd, int perc, int col)
			throws ReportException {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug(">>> begin percentile.");
		}

		if (s_logger.isDebugEnabled()) {
			s_logger.debug(this.toString());
		}
		if (rd.isNoData()) {
			return rd;
		}

		// Each entry is the first row index of a run of consecutive rows whose column col-1 values
		// match ignoring case. Row 0 is the header, so the first run starts at 1. For example, key
		// values a, a, b in rows 1 to 3 give starts 1 and 3.
		List rowStart = new ArrayList();// rowStart could be multiple.
		// Start to find groups of rows sharing the value in column col-1
		rowStart.add(new Integer(1));
		for (int i = 2; i < rd.rowCount(); i++) {
			if (!rd.get(i, col - 1).equalsIgnoreCase(rd.get(i - 1, col - 1))) {
				rowStart.add(new Integer(i));
			}
		}
		// End of searching same data rows...
		Data newData = new Data();

		newData.add(rd.getRow(0)); // header row

		for (int i = 0; i < rowStart.size(); i++) {
			int begin = ((Integer) rowStart.get(i)).intValue();
			// A run ends where the next one begins, and the last run ends at rowCount.
			int end = i < rowStart.size() - 1 ? ((Integer) rowStart.get(i + 1))
					.intValue() : rd.rowCount();
			String pStr = "";
			// Runs of a single row produce no output row.
			if (end - begin > 1) {
				// Interpolates within the run, counting from its first row; the multiply is
				// integer and the divide is float. Example: perc 90 over 11 rows (begin 1, end 12)
				// gives k = 10*10/100 = 1.0, f = 0 and take1 = 2, so the result is the value in
				// row 2. With k = 1.5 the result lies halfway between rows take1 and take1+1.
				float k = (100 - perc) * (end - begin - 1) / 100.0F;
				float f = k - (int) k;
				int take1 = begin + (int) k;
				double value1 = Utils.toDouble(rd.get(take1, col));
				double value2 = Utils.toDouble(rd.get(take1 + 1, col));
				double percentile = value1 - f * (value1 - value2);
				pStr = String.valueOf(percentile);

				// Reformats the value with up to 3 fraction digits in the default locale,
				// replacing the plain string above.
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMaximumFractionDigits(3);
				pStr = nf.format(percentile);

				// The run's first row carries the result in column col; its other columns keep
				// that row's values.
				String[] newRow = rd.getRow(begin);
				newRow[col] = pStr;
				newData.add(newRow);
			}
		}
		if (s_logger.isDebugEnabled()) {
			s_logger.debug(newData.toString());
			s_logger.debug(">>> end percentile.");
		}
		return new ReportData(newData);

	}// percentile

	// Computes percentiles through the database using two subqueries.
	private final ReportData calculatePercentileDB(Report r, boolean bUseDB)
			throws ReportException {
		ArrayList subQueries = config.getSubQueries();
		if (subQueries == null || subQueries.size() != 2) {
			throw new ReportException(101,
					"percentileDB query should have exactly two subqueries");
		}

		// Unlike the other rules, no percentile parameter is required here, and the last col
		// parameter wins.
		int col = -1;

		for (int i = 0; i < parameters.size(); i++) { // initializing
			QueryParameter p = (QueryParameter) parameters.get(i);
			if (p.getName().equalsIgnoreCase("col")) {
				col = Utils.toInt(p.getValue());
			}
		}

		if (col == -1) {
			throw new ReportException(101,
					"percentile query should have percentile and col as parameters");
		}

		// subquery 0 will fetch data. query 1 will calculate percentile
		QueryConfig subQueryConfig = (QueryConfig) subQueries.get(0);
		ReportData rd = subQueryConfig.getQuery(getInputFromParameters())
				.getReportData(r);

		// subquery 1 is used to calculate percentile
		QueryConfig subQueryConfig2 = (QueryConfig) subQueries.get(1);
		Query subQuery = subQueryConfig2.getQuery(getInputFromParameters());
		// The second subquery's statement computes one value for each row fetched by the first.
		return subQuery.percentileDB(r, rd, col);
	}// calculatePercentileDB

	// This is the method to run percentile function.
	public ReportData percentileDB(Report r, ReportData rData, int col)
			throws ReportException {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug(">>> begin percentile.");
		}

		if (s_logger.isDebugEnabled()) {
			s_logger.debug(this.toString());
		}
		if (rData.isNoData()) {
			return rData;
		}

		Data newData = new Data();
		newData.add(rData.getRow(0));

		Connection conn = null;
		try {
			Database db = r.getDatabase();
			conn = db.getConnection(true);
			// getStmt binds the second subquery's ordered parameters; position 1 is then
			// overwritten for each row below.
			PreparedStatement stmt = getStmt(db, conn);
			if (stmt == null) {
				ReportData noData = new ReportData();
				noData.setNoData();
				return noData;
			}

			for (int i = 1; i < rData.rowCount(); i++) {
				// skip over header row
				// retrieve percentile value from database
				double d = 0.0;
				String sPercentile = "";

				// Column col must hold an integer string; otherwise Integer.parseInt throws
				// NumberFormatException, which is not caught here.
				String idCounter = rData.get(i, col);
				stmt.setInt(1, Integer.parseInt(idCounter));
				ResultSet rs = stmt.executeQuery();
				// Only the first column of the first result row is used; rows with no result are
				// left out of the output.
				if (rs.next()) {
					d = rs.getDouble(1);

					NumberFormat nf = NumberFormat.getNumberInstance();
					nf.setMaximumFractionDigits(3);
					sPercentile = nf.format(d);

					String[] newRow = rData.getRow(i);
					newRow[col] = sPercentile;
					newData.add(newRow);
				}
				rs.close();
			}
		} catch (SQLException sx) {
			s_logger.error(sx);
			throw new ReportException(102, sx, r.getTitle());
		} finally {
			// The connection taken above is closed here, and errors on close are ignored.
			try {
				if (conn != null)
					conn.close();
			} catch (SQLException sx) {
			}
		}

		return new ReportData(newData);
	}// percentileDB

}// End of Query
