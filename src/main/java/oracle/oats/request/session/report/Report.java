/*
 * Represents one report request. It looks up its ReportConfig by id in the engine config and holds
 * the database, input properties and display parameters. It produces ReportData by building a
 * Query from the config's query definition, using the current properties as input.
 */
package oracle.oats.request.session.report;

import java.text.SimpleDateFormat;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Report {
	private static final Logger s_logger = Logger.getLogger(Report.class
			.getName());

	private int id;
	private Properties prop;
	private String outputType;
	private ReportConfig config;
	private ReportParameters m_parameters;
	private EngineConfig engineConfig;
	private Database database;

	public Report(EngineConfig engineConfig, Database database, int id,
			String viewName) throws ReportException {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("Report request: " + id + " / " + viewName);
		}
		this.prop = null;
		this.outputType = null;
		// Default parameters let getTitle and getDisplayTimeAs work before setParameters is
		// called.
		this.m_parameters = new ReportParameters();
		this.engineConfig = engineConfig;
		this.database = database;
		this.id = id;
		this.config = engineConfig.getReportConfig(id);

		// A missing config is rejected with IllegalArgumentException rather than ReportException.
		if (config == null) {
			throw new IllegalArgumentException("cannot find report config: "
					+ id);
		}
	}

	/**
	 * @return date format used for date values in the report
	 */
	public SimpleDateFormat getDateFormat() {
		// A new formatter is made on each call, so callers never share one SimpleDateFormat
		// instance.
		String sFormat = "MM/dd/yyyy HH:mm:ss";
		SimpleDateFormat sf = new SimpleDateFormat(sFormat);

		return sf;
	}

	/**
	 * Returns the language
	 * 
	 * @return string coded with the language
	 */
	public String getLanguage() {
		return "en";
	}

	public EngineConfig getEngineConfig() {
		return this.engineConfig;
	}

	public int getMaxGraphItems() {
		return this.engineConfig.getMaxGraphItems();
	}

	public Database getDatabase() {
		return this.database;
	}

	public final String getOutputType() {
		return this.outputType;
	}

	public final ReportConfig getConfig() {
		return this.config;
	}

	public final Properties getProperties() {
		return this.prop;
	}

	public String getTitle() {
		return m_parameters.getTitle();
	}

	public String getDisplayTimeAs() {
		return m_parameters.getDisplayTimeAs();
	}

	public void setProperties(Properties input) {
		this.prop = input;
	}

	public ReportData getData(boolean noData) throws ReportException {
		if (noData) {
			// noData skips the query entirely.
			return new ReportData(null);
		} else {
			QueryConfig qConfig = config.getQueryConfig();
			// A new Query is built on each call, so properties set through setProperties apply
			// from the next call on.
			ReportData output = qConfig.getQuery(getProperties()).getReportData(
					this);
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("report data generated.");
			}
			return output;
		}
	}

	/**
	 * Runs the full query on each call; a ReportException is logged and turned into null.
	 */
	public String[] getValues(int colNumber) {
		try {
			ReportData rd = getData(false);
			return (rd == null) ? null : rd.getValues(colNumber);
		} catch (ReportException re) {
			s_logger.error("error retrieving report", re);
			return null;
		}
	}

	public void setParameters(ReportParameters p) throws ReportException {
		m_parameters = p;
	}

	public ReportParameters getParameters() {
		return m_parameters;
	}

}
