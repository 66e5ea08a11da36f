package oracle.oats.services.SettingsManager;

import javax.ejb.Local;
import javax.ejb.Remote;

/**
 * The settings bean and its business views: each view (general, default general, product,
 * default product, report queries, default report queries) reaches another settings store of the
 * same bean, in a local and a remote form.
 */
public interface SettingsManager extends ISettingsManager {
	interface GeneralSettingsManager extends SettingsManager {
	}

	@Local
	interface GeneralSettingsManagerLocal extends GeneralSettingsManager {
	}

	@Remote
	interface GeneralSettingsManagerRemote extends GeneralSettingsManager {
	}

	interface DefaultGeneralSettingsManager extends SettingsManager {
	}

	@Local
	interface DefaultSettingsManagerLocal extends DefaultGeneralSettingsManager {
	}

	@Remote
	interface DefaultSettingsManagerRemote extends DefaultGeneralSettingsManager {
	}

	interface OatsSettingsManager extends SettingsManager {
	}

	@Local
	interface OatsSettingsManagerLocal extends OatsSettingsManager {
	}

	@Remote
	interface OatsSettingsManagerRemote extends OatsSettingsManager {
	}

	interface DefaultOatsSettingsManager extends SettingsManager {
	}

	@Local
	interface DefaultOatsSettingsManagerLocal extends DefaultOatsSettingsManager {
	}

	@Remote
	interface DefaultOatsSettingsManagerRemote extends DefaultOatsSettingsManager {
	}

	interface ReportQueriesSettingsManager extends SettingsManager {
	}

	@Local
	interface ReportQueriesSettingsManagerLocal extends ReportQueriesSettingsManager {
	}

	@Remote
	interface ReportQueriesSettingsManagerRemote extends ReportQueriesSettingsManager {
	}

	interface DefaultReportQueriesSettingsManager extends SettingsManager {
	}

	@Local
	interface DefaultReportQueriesSettingsManagerLocal extends DefaultReportQueriesSettingsManager {
	}

	@Remote
	interface DefaultReportQueriesSettingsManagerRemote extends DefaultReportQueriesSettingsManager {
	}
}
