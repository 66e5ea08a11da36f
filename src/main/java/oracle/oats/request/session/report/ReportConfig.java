/*
 * Ties a report resource name to its query definition, keeps label texts, and resolves header
 * names for query results.
 */
package oracle.oats.request.session.report;

import java.util.Properties;

import org.apache.log4j.Logger;

public class ReportConfig {
	private String resourceName;
	private Properties pcTexts;

	private QueryConfig queryConfig;

	private final static Logger s_logger = Logger
			.getLogger(ReportConfig.class.getName());

	public ReportConfig(String resourceName, QueryConfig queryConfig) {
		this.resourceName = resourceName;
		this.queryConfig = queryConfig;
		this.pcTexts = null;
	}

	public final String getResourceName() {
		return resourceName;
	}

	public final QueryConfig getQueryConfig() {
		return this.queryConfig;
	}

	/**
	 * The Properties object is created on first use.
	 */
	public void setPCText(String label, String text) {
		if (pcTexts == null) {
			pcTexts = new Properties();
		}

		pcTexts.setProperty(label, text);
	}

	public final Properties getPCTexts() {
		return pcTexts;
	}

	/**
	 * Returns null when no names are configured, so the caller falls back to result labels. Names
	 * are pipe-separated, and when there are fewer names than columns the rest stay null: A|B for
	 * 3 columns gives A, B, null.
	 */
	public final String[] getColumnNames(Query q, int colCount, Report r) {
		String columnNames = q.getConfig().getColumnNames();
		if (!Utils.validStr(columnNames)) {
			return null;
		}

		String[] output = new String[colCount];
		String[] cols = Utils.getListFromString(columnNames, "|");
		for (int j = 0; j < colCount; j++) {
			// fewer configured names than result columns
			if (cols.length <= j) {
				s_logger.warn("cols=" + cols.length + " : colCount="
						+ colCount);
				for (int k = 0; k < cols.length; k++) {
					s_logger.warn("col[" + k + "]=" + cols[k]);
				}
				break;
			}
			output[j] = cols[j];
		}
		return output;
	}// getColumnNames()
}
