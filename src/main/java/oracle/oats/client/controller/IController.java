package oracle.oats.client.controller;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Remote;

import oracle.oats.agent.messages.ivus.RunSettings;
import oracle.oats.client.databank.DatabankVariable;
import oracle.oats.core.HistoricalSession;
import oracle.oats.core.IApplication;
import oracle.oats.core.IVUManager;
import oracle.oats.core.VUDebugInfo;

/**
 * The Controller RPC interface.
 * 
 * 
 */
@Remote
public interface IController extends IApplication {

	/**
	 * The JNDI name for Controller.
	 */
	public static final String JNDI_NAME = "oracle_oats_olt_Controller";

	/**
	 * Connect controller to a Web Users session.
	 * 
	 * @param sessionName
	 *            The name of the session to join.
	 * 
	 * @param asPowerUser
	 *            Power user flag.
	 * 
	 * @throws ControllerException
	 *             if the session doesn't exist.
	 * 
	 * @throws ControllerException
	 *             if the attachment fails.
	 */
	void connectToSession(String sessionName, boolean asPowerUser)
			throws ControllerException;

	/**
	 * Detach controller from the Web Users session.
	 * 
	 * @throws ControllerException
	 *             if the detach fails.
	 */
	void detachFromSession() throws ControllerException;

	/**
	 * determine whether the controller instance is running as power user or not
	 * 
	 * @return true if the controller instance is a power user
	 * 
	 * @throws ControllerException
	 *             if the attachment fails.
	 */
	boolean isPowerUser() throws ControllerException;

	/**
	 * Gets the number of current controller power users
	 * 
	 * @return the number of current controller power users
	 * 
	 * @throws ControllerException
	 *             if the attachment fails.
	 */
	int getPowerUserCount() throws ControllerException;

	/**
	 * Gets the version information for the session manager.
	 * 
	 * @return The version information for the session manager.
	 * 
	 * @throws ControllerException
	 *             if the version could not be read.
	 */
	VersionInfo getVersion() throws ControllerException;

	/**
	 * Gets the AutoPilot interface for the current session.
	 * 
	 * @return The AutoPilot interface for the current session.
	 */
	IAutoPilot getAutoPilot();

	/**
	 * Gets the document editor for the current session.
	 * 
	 * @return The document editor for the current session.
	 */
	IEditor getEditor();

	/**
	 * Gets the Virtual User Reporter interface for the current session.
	 * 
	 * @return The Virtual User Reporter interface for the current session.
	 */
	IVUReporter getVUReporter();

	/**
	 * Gets the Virtual Run Controller for the current session.
	 * 
	 * @return The Virtual Run Controller for the current session.
	 */
	IVURunController getVURunController();

	/**
	 * Gets the Virtual User Display for the current session.
	 * 
	 * @return The Virtual User Display for the current session.
	 */
	IVUDisplay getVUDisplay();

	/**
	 * Uninitializes all free agents known to the session manager.
	 */
	void uninitFreeAgents() throws ControllerException;

	/**
	 * The AutoPilot interface.
	 */
	interface IAutoPilot {
		/**
		 * Starts an ad-hoc Load test.
		 * 
		 * @param ramp
		 *            contains data on the ramp.
		 * 
		 * @param wait
		 *            If true, the method blocks until the ramp is completed,
		 *            otherwise it returns immediately.
		 * 
		 * @return true if the current running ramp/test finished.
		 * 
		 * @throws ControllerException
		 *             if unable to start the ad-hoc test.
		 */
		boolean start(RampMonitor ramp, boolean wait) throws ControllerException;

		/**
		 * Starts a Load test.
		 * 
		 * @param scenario
		 *            contains data on the LoadTest.
		 * 
		 * @param wait
		 *            If true, the method blocks until the ramp is completed,
		 *            otherwise it returns immediately.
		 * 
		 * @return true if the current running ramp/test finished.
		 * 
		 * @throws ControllerException
		 *             if unable to start the test.
		 */
		boolean start(Scenario scenario, boolean wait)
				throws ControllerException;

		/**
		 * Stops the Load test.
		 * 
		 * @return true if was still running prior to stop.
		 * 
		 * @throws ControllerException
		 *             if unable to stop the test.
		 */
		boolean stop() throws ControllerException;

		/**
		 * Stops and clears the Load test from the virtual user reporter tables.
		 * 
		 * @return true if was still running prior to clear.
		 * 
		 * @throws ControllerException
		 *             if unable to clear the test.
		 */
		boolean clear() throws ControllerException;

		/**
		 * Loads a starting a Load test.
		 * 
		 * @param scenario
		 *            contains data on the LoadTest.
		 * 
		 * @throws ControllerException
		 *             if unable to start the test.
		 */
		void load(Scenario scenario) throws ControllerException;

		/**
		 * Resets selected properties for a specific scenario.
		 * 
		 * @param scenario
		 *            contains data on the LoadTest.
		 * 
		 * @param properties
		 *            which contains the properties to reset.
		 * 
		 * @throws ControllerException
		 *             if unable to reset properties.
		 */
		void resetScenarioProfileProperty(Scenario scenario,
				Map<String, String> properties) throws ControllerException;

		/**
		 * Gets the running Load test.
		 * 
		 * @return current running ramp test
		 * 
		 * @throws ControllerException
		 *             if unable to get the running test.
		 */
		Scenario getScenario() throws ControllerException;

		/**
		 * Get the next schedule execution time for a scenario.
		 * 
		 * @return the next schedule execution time.
		 * 
		 * @throws ControllerException
		 *             if unable to stop the test.
		 */
		public long queryNextScheduledRamp() throws ControllerException;

		/**
		 * Determine if a load test is running.
		 * 
		 * @return true If load test is running otherwise false.
		 * 
		 * @throws ControllerException
		 *             if unable to stop the test.
		 */
		boolean isRunning() throws ControllerException;

		/**
		 * Determine if a load test is Finished.
		 * 
		 * @return true If load test is Finished otherwise false.
		 * 
		 * @throws ControllerException
		 *             if unable to stop the test.
		 */
		boolean isFinished() throws ControllerException;

		/**
		 * Determine if a test run is waiting.
		 * 
		 * @return true If load test is waiting otherwise false.
		 * 
		 * @throws ControllerException
		 *             if unable to stop the test.
		 */
		boolean isWaiting() throws ControllerException;

		/**
		 * Calculate the total number of users in the load test.
		 * 
		 * @return the total number of users in the test assuming the test is
		 *         running otherwise zero.
		 * 
		 * @throws ControllerException
		 *             if unable to stop the test.
		 */
		int totalUserCount() throws ControllerException;

		/**
		 * Query the status of a load test.
		 * 
		 * @throws ControllerException
		 */
		List getProfileStatusList() throws ControllerException;
	};

	/**
	 * Document editor methods.
	 */
	interface IEditor {
		/**
		 * Gets document attributes.
		 * 
		 * @param type
		 *            type of document (scenario or profile).
		 * 
		 * @return Map the document attributes.
		 * 
		 * @throws ControllerException
		 */
		Map getAttributes(String type) throws ControllerException;

		/**
		 * Sets document attributes.
		 * 
		 * 
		 * @param att
		 *            A list all attributes to set.
		 * 
		 * @throws ControllerException
		 *             if unable to set document attributes.
		 */
		void setAttributes(List<Attribute> att) throws ControllerException;

		/**
		 * Loads a profile document from the session manager. This method can be
		 * used to preload a profile in the editor. Once loaded, the profile can
		 * be attached to the controller GUI. If necessary, the profile will be
		 * automatically repaired to fit the current session (if not, an
		 * exception will be thrown).
		 * 
		 * @param sRepository
		 *            central repository to load profile from.
		 * 
		 * @param sWorkspace
		 *            central workspace to load profile from.
		 * 
		 * @param sProfileName
		 *            profile document name.
		 * 
		 * @param sProfileType
		 *            profile document type.
		 * 
		 * @param sPjsList
		 *            list of pjs files to get the scripts from.
		 * 
		 * @param autoPilot
		 *            interface for loading the scenario.
		 * 
		 * @return profile document handle.
		 * 
		 * @throws ControllerException
		 *             if unable to load the document.
		 */
		DynamicProfile loadProfile(String sRepository, String sWorkspace,
				String sProfileName, String sProfileType, String[] sPjsList,
				IAutoPilot autoPilot)
				throws ControllerException;

		/**
		 * Loads a profile document from the session manager. This method can be
		 * used to preload a profile in the editor. Once loaded, the profile can
		 * be attached to the controller GUI. If necessary, the profile will be
		 * automatically repaired to fit the current session (if not, an
		 * exception will be thrown).
		 * 
		 * @param sRepository
		 *            central repository to load profile from.
		 * 
		 * @param sWorkspace
		 *            central workspace to load profile from.
		 * 
		 * @param sProfileName
		 *            profile document name.
		 * 
		 * @param sProfileType
		 *            profile document type.
		 * 
		 * @param autoPilot
		 *            interface for loading the scenario.
		 * 
		 * @return profile document handle.
		 * 
		 * @throws ControllerException
		 *             if unable to load the document.
		 */
		DynamicProfile loadProfile(String sRepository, String sWorkspace,
				String sProfileName, String sProfileType,
				IAutoPilot autoPilot)
				throws ControllerException;

		/**
		 * Sets the default profile document. This method is used to change what
		 * profile is the default loaded profile.
		 * 
		 * @param dynamicProfile
		 *            profile document to set to default.
		 * 
		 * @throws ControllerException
		 *             if unable to load the document.
		 */
		void setDefaultProfile(DynamicProfile dynamicProfile)
				throws ControllerException;

		/**
		 * Loads a scenario document from the session manager. This method can
		 * be used to preload a scenario in the editor. Once loaded, the
		 * scenario can be attached to the controller GUI. If necessary, the
		 * scenario will be automatically repaired to fit the current session
		 * (if not, an exception will be thrown).
		 * 
		 * @param sRepository
		 *            central repository to load profile from.
		 * 
		 * @param sWorkspace
		 *            central workspace to load profile from.
		 * 
		 * @param sScenarioName
		 *            scenario document name to load.
		 * 
		 * @param autoPilot
		 *            interface for loading the scenario.
		 * 
		 * @return profile document handle.
		 * 
		 * @throws ControllerException
		 *             if unable to load document.
		 */
		Scenario loadScenario(String sRepository, String sWorkspace,
				String sScenarioName, IAutoPilot autoPilot)
				throws ControllerException;

		/**
		 * Loads a scenario document from the session manager. This method can
		 * be used to preload a scenario in the editor. Once loaded, the
		 * scenario can be attached to the controller GUI. If necessary, the
		 * scenario will be automatically repaired to fit the current session
		 * (if not, an exception will be thrown).
		 * 
		 * @param sRepository
		 *            central repository to load profile from.
		 * 
		 * @param sWorkspace
		 *            central workspace to load profile from.
		 * 
		 * @param sScenarioName
		 *            scenario document name to load.
		 * 
		 * @param autoPilot
		 *            interface for loading the scenario.
		 * 
		 * @param searchTrgtScnLcl
		 *            flag to look for a different location for same named
		 *            scenario on a different location where it was last saved.
		 * 
		 * @return profile document handle.
		 * 
		 * @throws ControllerException
		 *             if unable to load the document.
		 */
		Scenario loadScenario(String sRepository, String sWorkspace,
				String sScenarioName, IAutoPilot autoPilot,
				boolean searchTrgtScnLcl)
				throws ControllerException;

		/**
		 * Checks and validates if the scripts are present in pjs files or not.
		 * If not, then it returns the list of scripts which are missing.
		 * 
		 * @param scenarioObj
		 *            scenario object
		 * 
		 * @return arrayList
		 * 
		 * @throws ControllerException
		 */

		ArrayList validateJobs(Scenario scenarioObj)
				throws ControllerException;

		/**
		 * Saves a scenario document to the session manager. The scenario
		 * document location will be saved in the scenario handle.
		 * 
		 * @param scenarioObj
		 *            scenario document to save.
		 * 
		 * @throws ControllerException
		 *             if unable to save the document.
		 */
		void saveScenario(Scenario scenarioObj)
				throws ControllerException;

		/**
		 * Exports a scenario document to the file system.
		 * 
		 * @param scenarioObj
		 *            scenario document to export.
		 * 
		 * @throws ControllerException
		 *             if unable to export the scenario.
		 */
		void exportScenario(Scenario scenarioObj)
				throws ControllerException;

		/**
		 * Gets the databank record count for a specified databank.
		 * 
		 * @param scriptInfo
		 *            ScriptInfo object
		 * @param sDatabankName
		 *            databank name to query.
		 * 
		 * @return The databank record count for a specified databank.
		 * 
		 * @throws ControllerException
		 *             if unable to get the databank record count.
		 */
		int getDatabankRecordCount(ScriptInfo scriptInfo, String sDatabankName)
				throws ControllerException;

		/**
		 * Gets databank variable information for a databank to verify the
		 * following: that databank file exists reachable by the policy service
		 * and variable name exist within.
		 * 
		 * @param scriptInfo
		 *            ScriptInfo object
		 * @param sDatabankName
		 *            databank name to query.
		 * 
		 * @return The databank variable information for a databank.
		 * 
		 * @throws ControllerException
		 *             if unable to get the databank variables.
		 */
		DatabankVariable[] getDatabankVariables(ScriptInfo scriptInfo,
				String sDatabankName)
				throws ControllerException,
				IOException;

		/**
		 * Fetches databank values for several records and variables.
		 * 
		 * @param scriptInfo
		 *            ScriptInfo object
		 * @param nStartRecord
		 *            record to start fetching at.
		 * 
		 * @param nRecordCount
		 *            number of records to fetch.
		 * 
		 * @param sVariableNames
		 *            names of variables to fetch.
		 * 
		 * @param sDatabankName
		 *            databank name to fetch from
		 * 
		 * @return two dimensional user -> variable mapping of values.
		 * 
		 * @throws ControllerException
		 *             if unable to fetch.
		 */
		String[][] databankFetch(ScriptInfo scriptInfo, int nStartRecord,
				int nRecordCount, String[] sVariableNames, String sDatabankName)
				throws ControllerException;
	};

	/**
	 * The Virtual User Reporter interface.
	 */
	interface IVUReporter {
		/**
		 * Gets the number of running users.
		 * 
		 * @return The number of running users.
		 * 
		 * @throws ControllerException
		 *             if unable to get the number of running users.
		 */
		int getRunningCount() throws ControllerException;

		/**
		 * Gets the number of finished users.
		 * 
		 * @return The number of finished users.
		 * 
		 * @throws ControllerException
		 *             if unable to get the number of finished users.
		 */
		int getFinishedCount() throws ControllerException;

		/**
		 * Gets the number of error users.
		 * 
		 * @return The number of error users.
		 * 
		 * @throws ControllerException
		 *             if unable to get the number of error users.
		 */
		int getErrorCount() throws ControllerException;

		/**
		 * Gets the total number of users.
		 * 
		 * @return The total number of users.
		 * 
		 * @throws ControllerException
		 *             if unable to get the total number of users.
		 */
		int getTotalCount() throws ControllerException;

		/**
		 * Queries the status for all registered users. The status does not get
		 * updated for users currently part of a query or historical query.
		 * 
		 * @return A list of current VUStatus objects.
		 * 
		 * @throws ControllerException
		 *             if unable to query the status of the users.
		 */
		List queryUserStatus() throws ControllerException;

		/**
		 * Queries the status for the specified users. The status does not get
		 * updated for users currently part of a query or historical query.
		 * 
		 * @param nStartIndex
		 *            start index in the sorted column to get status at.
		 * 
		 * @param nCount
		 *            count of items from start index to get status for.
		 * 
		 * @return A list of current VUStatus objects.
		 * 
		 * @throws ControllerException
		 *             if unable to query the status of the users.
		 */
		List queryUserStatus(int nStartIndex, int nCount)
				throws ControllerException;

		/**
		 * Queries the status for all registered users. The status does not get
		 * updated for users currently part of a query or historical query.
		 * 
		 * @param sortColumn
		 *            The column to sort the returned result by.
		 * 
		 * @param ascending
		 *            true if the sort is ascending.
		 * 
		 * @param nStartIndex
		 *            start index in the sorted column to get status at.
		 * 
		 * @param nCount
		 *            count of items from start index to get status for.
		 * 
		 * @return A list of current VUStatus objects.
		 * 
		 * @throws ControllerException
		 *             if unable to query the status of the users.
		 */
		List queryUserStatus(IVUManager.VUStatusHeader sortColumn,
				boolean ascending, int nStartIndex, int nCount)
				throws ControllerException;

		/**
		 * Returns the global status items count of the current test.
		 * 
		 * @return Count of current global status items. Currently only one item
		 *         is supported.
		 * 
		 * @throws ControllerException
		 *             if global status item count cannot be computed.
		 */
		int getGlobalStatusCount() throws ControllerException;

        /**
         * Returns the global status items of the current test.
         * 
         * @return list of global status items.
         */
        List getGlobalStatusList(int nStartIndex, int nCount) throws ControllerException;

        /**
         * Returns a list of VUDebugInfo for requested vuserId's.
         * 
         * @param vuserIds list of Virtual Users
         * 
         * @return list of VUDebugInfo
         */
        List<VUDebugInfo> getDebugInfo(List<Integer> vuserIds) throws ControllerException;		
	};

	/**
	 * Display Interface includes methods for both live and historical data.
	 * Controller has to keep track of whether request applies to live or
	 * historical data and uses appropriate setter to store them.
	 * 
	 * For example, to screenshot data for a live VU -
	 * controller.setCurrentlyDisplayedIndex(vuIndex);
	 * controller.setCurrentlyDisplayedMode(true);
	 * controller.getCurrentlyDisplayedContents();
	 * 
	 * Playback Interface includes methods for both live and historical data.
	 * Controller has to keep track of whether request applies to live or
	 * historical data and uses appropriate setter to store them.
	 * 
	 * For example, to playback historical data for a VU -
	 * controller.setCurrentlyDisplayedIndex(vuIndex);
	 * controller.setCurrentlyDisplayedMode(false);
	 * controller.getCurrentlyDisplayedContents();
	 * 
	 * IMPORTANT: Before playback and display of historical data, the data must
	 * be gathered once from the Session Manager.
	 */
	interface IVUDisplay {
		/**
		 * Gets the number of items that have data.
		 * 
		 * @return The number of items that have data.
		 * 
		 * @throws ControllerException
		 *             if unable to get the number of items that have data.
		 */
		int getDataCount() throws ControllerException;

		/**
		 * Queries for current items with valid data.
		 * 
		 * @param nStartIndex
		 *            start index in the sorted column to get status at.
		 * 
		 * @param nCount
		 *            count of items from start index to get status for.
		 * 
		 * @return A list of current VUStatus objects.
		 * 
		 * @throws ControllerException
		 *             if unable to query for the items with valid data.
		 */
		List queryData(int nStartIndex, int nCount) throws ControllerException;

		/**
		 * Clears the contents of all data.
		 * 
		 * @throws ControllerException
		 *             if unable to clear the contents of all data.
		 */
		void clear() throws ControllerException;

		/**
		 * Sorts the current data.
		 * 
		 * @param sortColumn
		 *            The column to sort the returned result by.
		 * 
		 * @param ascending
		 *            true if the sort is ascending.
		 * 
		 * @throws ControllerException
		 *             if unable to sort the current data.
		 */
		void sort(IVUManager.VUDisplayHeader sortColumn, boolean ascending)
				throws ControllerException;

		/**
		 * Reloads data from the current data source. If current data set is
		 * live, the work is performed in the Session Manager, otherwise in the
		 * system temp folder.
		 * 
		 * @throws ControllerException
		 *             if unable to load data.
		 */
		void reloadData() throws ControllerException;

		/**
		 * Gets the name of the historical session in progress. This can be null
		 * for live sessions.
		 * 
		 * @return The name of the historical session in progress.
		 * 
		 * @throws ControllerException
		 *             if unable to get the name of the historical session.
		 */
		String getSessionName() throws ControllerException;

		/**
		 * Indicates if we are currently working with historical or live data.
		 * 
		 * @return Whether we are working with historical data.
		 * 
		 * @throws ControllerException
		 *             if unable to determine whether we are working with live
		 *             or historical data.
		 */
		boolean getIsHistorical() throws ControllerException;

		/**
		 * Gathers historical logs or screenshots from the Session Manager.
		 * 
		 * @param sessionName
		 *            Name of historical session to gather data for.
		 * 
		 * @throws ControllerException
		 *             if unable to gather the data.
		 */
		void gatherHistoricalData(String sessionName)
				throws ControllerException;

		/**
		 * Gathers historical data from a byte representation of zip'd data.
		 * 
		 * @param zipBytes
		 *            the bytes for the zip file representing the session data.
		 * 
		 * @throws ControllerException
		 *             if unable to gather the data from the zip bytes.
		 */
		public void gatherHistoricalDataFromZipBytes(byte[] zipBytes)
				throws ControllerException;

		/**
		 * Queries for historical sessions. Can be logs or screenshots.
		 * 
		 * @return A list of historical session names.
		 * 
		 * @throws ControllerException
		 *             if unable to query for historical sessions.
		 */
		List<String> queryHistoricalSessions() throws ControllerException;

		/**
		 * Deletes historical data by session name. Can be logs or screenshots.
		 * 
		 * @param sessionName
		 *            Name of historical session to delete.
		 * 
		 * @throws ControllerException
		 *             if unable to delete the historical data.
		 */
		void deleteHistoricalData(String sessionName)
				throws ControllerException;

		/**
		 * Checks to see whether a session exists. Can be logs or screenshots.
		 * 
		 * @param sessionName
		 *            Historical session to search for.
		 * 
		 * @return Whether historical data exists for the specified session.
		 * 
		 * @throws ControllerException
		 *             if unable to get check for existence of a historical
		 *             session.
		 */
		boolean existsHistoricalData(String sessionName)
				throws ControllerException;

		/**
		 * Renames historical data by session name. Can be logs or screenshots.
		 * 
		 * @param oldSessionName
		 *            The original name of the session to change.
		 * 
		 * @param newSessionName
		 *            The new name of the session to change.
		 * 
		 * @throws ControllerException
		 *             if unable to rename the historical data.
		 */
		void renameHistoricalData(String oldSessionName, String newSessionName)
				throws ControllerException;

		/**
		 * Downloads historical data by session name. Can be logs or
		 * screenshots.
		 * 
		 * @param sessionName
		 *            The historical session to download the data for.
		 * 
		 * @param outputStream
		 *            The output stream to store historical data in.
		 * 
		 * @exception ControllerException
		 *                if current data source type is live or an I/O error
		 *                occurs.
		 */
		void downloadHistoricalData(String sessionName,
				OutputStream outputStream) throws ControllerException;

		/**
		 * Sets the currently displayed or played back virtual user by index.
		 * 
		 * @param index
		 *            The index of the virtual user to be displayed.
		 * 
		 * @throws ControllerException
		 *             if unable to set the current vuser by index.
		 */
		void setCurrentlyDisplayedIndex(int index) throws ControllerException;

		/**
		 * Sets the current mode of display/playback. If mode is true, current
		 * mode is live and session manager is queried for data. Otherwise,
		 * session has been downloaded and data is queried from temp folder.
		 * 
		 * @param isLive
		 *            whether current data set is live.
		 * 
		 * @throws ControllerException
		 *             if unable to set the current mode.
		 */
		void setCurrentlyDisplayedMode(boolean isLive)
				throws ControllerException;

		/**
		 * Gets the contents of the currently displayed or played back virtual
		 * user.
		 * 
		 * @return The contents of the currently displayed or played back virtual
		 *         user.
		 * 
		 * @throws ControllerException
		 *             if unable to get the contents of the currently displayed
		 *             virtual user.
		 */
		byte[] getCurrentlyDisplayedContents() throws ControllerException;

		/**
		 * Gets the content type of the currently displayed or played back
		 * virtual user.
		 * 
		 * @return The contents type of the currently displayed or played back
		 *         virtual user.
		 * 
		 * @throws ControllerException
		 *             if unable to get the content type of the virtual user.
		 */
		String getCurrentlyDisplayedContentType() throws ControllerException;

		/**
		 * Gets the URL of the currently displayed or played back virtual user.
		 * 
		 * @return The URL of the currently displayed or played back virtual
		 *         user.
		 * 
		 * @throws ControllerException
		 *             if unable to get the URL of the virtual user.
		 */
		String getCurrentlyDisplayedUrl() throws ControllerException;

		/**
		 * Gets whether virtual user data is saved permanently.
		 * 
		 * @return Whether virtual user data is saved permanently.
		 * 
		 * @throws ControllerException
		 *             if unable to get whether the system is in a saving state.
		 */
		boolean isSavingVUDDataPermanently() throws ControllerException;

		/**
		 * Sets whether virtual user data is saved permanently.
		 * 
		 * @param save
		 *            whether virtual user data is saved permanently.
		 * 
		 * @throws ControllerException
		 *             if unable to set the virtual user data save flag.
		 */
		void setSaveVUDDataPermanently(boolean save) throws ControllerException;
	};

	/**
	 * The Virtual User Controller interface.
	 */
	interface IVURunController {
		/**
		 * Stops virtual users by ids.
		 * 
		 * @param ids
		 *            A Set of vuser ids to stop.
		 * 
		 * @throws ControllerException
		 *             if unable to stop the specified user or users.
		 */
		public void stopVirtualUsers(Set ids) throws ControllerException;

		/**
		 * Halts virtual users by ids.
		 * 
		 * @param ids
		 *            A Set of vuser ids to halt.
		 * 
		 * @throws ControllerException
		 *             if unable to halt the specified user or users.
		 */
		public void haltVirtualUsers(Set ids) throws ControllerException;

		/**
		 * Stops all virtual users.
		 * 
		 * @throws ControllerException
		 *             if unable to stop all users.
		 */
		public void stopVirtualUsers() throws ControllerException;

		/**
		 * Halts all virtual users.
		 * 
		 * @throws ControllerException
		 *             if unable to halt all users.
		 */
		public void haltVirtualUsers() throws ControllerException;

		/**
		 * Releases virtual users.
		 * 
		 * @param ids
		 *            A Set of vuser ids to release.
		 * 
		 * @throws ControllerException
		 *             if unable to release the specified user.
		 */
		void releaseVirtualUsers(Set ids) throws ControllerException;

		/**
		 * Modifies run time settings on virtual users.
		 * 
		 * @param ids
		 *            An Integer array of vuser ids to apply changes to.
		 * 
		 * @param settings
		 *            The settings to change on the selected vusers
		 * 
		 * @throws ControllerException
		 *             if unable to modify the settings on the specified users.
		 */
		public void modifyRunSettings(ArrayList<Integer> ids,
				RunSettings settings) throws ControllerException;

		/**
		 * Queries run time settings from virtual users.
		 * 
		 * @param ids
		 *            An Integer array of vuser ids to query status information
		 *            on.
		 * 
		 * @return A list of RunSettings objects.
		 * 
		 * @throws ControllerException
		 *             if unable to query the settings on the specified users.
		 */
		public ArrayList<RunSettings> queryRunSettings(ArrayList<Integer> ids)
				throws ControllerException;

		/**
		 * Releases sync point(s).
		 * 
		 * @param sync
		 *            name of sync point to release.
		 * 
		 * @throws ControllerException
		 *             if unable to release the sync point.
		 */
		public void releaseSync(String sync) throws ControllerException;

		/**
		 * Queries sync points.
		 * 
		 * @return the list of sync points.
		 * 
		 * @throws ControllerException
		 *             if unable to query the sync points.
		 */
		public List querySyncPoints() throws ControllerException;

		/**
		 * Saves the current historical session to zip file. The zip file will
		 * be saved in the default location determined by the session manager.
		 * 
		 * @param description
		 *            session description to save the historical session in.
		 * 
		 * @param zipFileName
		 *            session zip file name to save the historical session to.
		 * 
		 * @param zipPassword
		 *            session zip password to save the historical session to.
		 * 
		 * @throws ControllerException
		 *             if unable to save historical session.
		 */
		void saveHistoricalSession(String description, String zipFileName,
				String zipPassword) throws ControllerException;

		/**
		 * Play back the historical session from the passed in zip file name.
		 * The zip file name must be a fully qualified, accessible file name on
		 * the file system.
		 * 
		 * @param sessionName
		 *            session name inside the zip file to restore.
		 * 
		 * @param zipFileName
		 *            session zip file name to restore.
		 * 
		 * @param zipPassword
		 *            session zip password to restore.
		 * 
		 * @throws ControllerException
		 *             if unable to play back historical session.
		 */
		void playbackHistoricalSession(String sessionName, String zipFileName,
				String zipPassword) throws ControllerException;

		/**
		 * Gets the run history for a stored historical session. Only current
		 * live sessions can be queried.
		 * 
		 * @return A HistoricalSession object representing the session history.
		 * 
		 * @throws ControllerException
		 *             if unable to retrieve the historical session.
		 */
		HistoricalSession getCurrentSessionHistory()
				throws ControllerException;
	};
}
