package oracle.oats.services.ReportQueriesManager;

import java.util.ArrayList;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Remote;

import oracle.oats.services.SettingsManager.SettingsException;
import oracle.oats.utilities.Property;

/**
 * The saved report queries (their SQL, parameters and counters) and the report templates; the
 * container serves it through the local and remote views below.
 */
public interface IReportQueriesManager {

	/** The query with its counters resolved against the run and base sessions. */
	IReportQuery read(String id, String runSession, String baseSession, Map mapObjects) throws SettingsException;

	void store(IReportQuery query) throws SettingsException;

	void remove(String id) throws SettingsException;

	/** The saved queries: the name and time stamp of each. */
	ArrayList<Property> listQueries() throws SettingsException;

	ArrayList<String> listSessions(String id) throws SettingsException;

	ArrayList<String> listObjects(String id) throws SettingsException;

	ArrayList<String> listTemplates() throws SettingsException;

	String getTemplate(String name) throws SettingsException;

	@Local
	interface ReportQueriesManagerLocal extends IReportQueriesManager {
	}

	@Remote
	interface ReportQueriesManagerRemote extends IReportQueriesManager {
	}
}
