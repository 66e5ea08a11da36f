package oracle.oats.core;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.jagent.ivus.AgentAuthMan;
import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.agent.messages.ivus.RunSettings;
import oracle.oats.client.controller.DynamicProfile;
import oracle.oats.utilities.serialization.AbstractConstantEnum;
import oracle.oats.common.vulogging.report.RetrieveBytesReport;
import oracle.oats.exception.OperationFailedException;

import org.apache.log4j.Logger;

/**
 * The virtual user manager maintains all status information about the virtual users created during a particular test.
 * <p>
 * Virtual user status maintenance is different from Virtual user data storage. Virtual User reports are stored differently, and are not covered by the IVUManager.
 * <p>
 * The IVUManager is basically a very sophisticated and bidirectional data structure that can flip the manner in which virtual users are displayed, and answer specific queries regarding a VU without needing to disk load.
 * However, there is a space performance implication to having all the virtual users status information stored in memory.<p>
 * Additionally, a large amount of data may have in theory arrived on the viewer, and not be stored, since it ages off the queue.
 */
public interface IVUManager 
{
    /**
     * Label strings for header sections of virtual user display data.
     */
    public static final String REQUEST_HEADER = "Request Headers";
    public static final String RESPONSE_HEADER = "Response Headers";
        
    /**
     * Virtual user states. Values are single constants compared by identity, as isStopped does.
     */
    public static class VUStateType extends AbstractConstantEnum 
    {
        public static final VUStateType NONE                 = new VUStateType();
        public static final VUStateType BAD                  = new VUStateType();
        public static final VUStateType NO_THREADS           = new VUStateType();
        public static final VUStateType STARTING             = new VUStateType();
        public static final VUStateType RUNNING              = new VUStateType();
        public static final VUStateType RUNNING_LAST_RUN     = new VUStateType();
        public static final VUStateType RUNNING_WITH_ERRORS  = new VUStateType();
        public static final VUStateType RUNNING_PRELIST      = new VUStateType();
        public static final VUStateType RUNNING_POSTLIST     = new VUStateType();
        public static final VUStateType DELAYING             = new VUStateType();
        public static final VUStateType THINKING             = new VUStateType();
        public static final VUStateType WAITING_SYNC         = new VUStateType();
        public static final VUStateType STOPPING             = new VUStateType();
        public static final VUStateType UNFINISHED_TESTS     = new VUStateType();
        public static final VUStateType ORPHANED             = new VUStateType();
        public static final VUStateType FINISHED             = new VUStateType();
        public static final VUStateType NOT_STARTED          = new VUStateType();	
        public static final VUStateType WAITING_META         = new VUStateType();
        public static final VUStateType START_FAILED         = new VUStateType();
        public static final VUStateType DATA_ERROR           = new VUStateType();
        public static final VUStateType DATA_ENDED           = new VUStateType();	
        public static final VUStateType CLEANING_UP          = new VUStateType();
        public static final VUStateType CLEANED_DOWN         = new VUStateType();
        public static final VUStateType WAITING_DATABANK_RECORDS = new VUStateType();
    
        private static final long serialVersionUID = 1L;
        
        public static VUStateType toEnum(String id) 
            throws OperationFailedException 
        {
            return (VUStateType)AbstractConstantEnum.toEnum(VUStateType.class, id);
        }
        
        /**
         * Maps numeric state codes to constants. Codes not listed, including 24 to 38, throw
         * OperationFailedException.
         */
        public static VUStateType toEnum(int id)
            throws OperationFailedException 
        {
            switch (id)
            {
            case 0:  return NONE;
            case 1:  return BAD;
            case 2:  return NO_THREADS;
            case 3:  return STARTING;
            case 4:  return RUNNING;
            case 5:  return RUNNING_LAST_RUN;
            case 6:  return RUNNING_WITH_ERRORS;
            case 7:  return RUNNING_PRELIST;
            case 8:  return RUNNING_POSTLIST;
            case 9:  return WAITING_SYNC;
            case 10: return DELAYING;
            case 11: return THINKING;
            case 12: return WAITING_SYNC;
            case 13: return STOPPING;
            case 14: return UNFINISHED_TESTS;
            case 15: return ORPHANED;
            case 16: return FINISHED;
            case 17: return NOT_STARTED;
            case 18: return WAITING_META;
            case 19: return START_FAILED;
            case 20: return DATA_ERROR;
            case 21: return DATA_ENDED;
            case 22: return CLEANING_UP;
            case 23: return CLEANED_DOWN;
            case 39: return WAITING_DATABANK_RECORDS;
            default: throw new OperationFailedException("Could not find VUStateType for " + id);
            }
        }
        /**
         * Determines whether or not the virtual user is running with errors
         * @return true if the virtual user is running with errors - otherwise false.
         */
        public boolean isRunningWithError()
        {
            // Only RUNNING_WITH_ERRORS gives true here.
            if (this==IVUManager.VUStateType.RUNNING_WITH_ERRORS && !isStopped())
            {
                return true;
            }

            return false;
        }
        
        /**
         * Determines whether or not a virtual user is running with no errors.
         * @return true if the virtual user is running with no errors - otherwise false.
         */
        public boolean isRunningClean()
        {
            // True for every other state, including stopped and failed ones.
            return !isRunningWithError();
        }
        
        /**
         * Whether the vu is stopped or not
         * @return true if the VU is stopped
         */
        public boolean isStopped()
        {
        	// Exactly these six states count as stopped. STOPPING, CLEANING_UP, CLEANED_DOWN and
        	// DATA_ERROR do not.
        	if (this==IVUManager.VUStateType.NO_THREADS ||
                this==IVUManager.VUStateType.FINISHED ||
                this==IVUManager.VUStateType.START_FAILED ||
                this==IVUManager.VUStateType.DATA_ENDED ||
                this==IVUManager.VUStateType.BAD ||
                this==IVUManager.VUStateType.ORPHANED)
                {
                    return true;
                }
            return false;
        }
    }
    
    /**
     * Column identifiers for virtual user status tables, used as the sort key in sortUserStatus.
     */
    public static class VUStatusHeader extends AbstractConstantEnum 
    {
        public static final VUStatusHeader VU_ID = new VUStatusHeader();
        public static final VUStatusHeader PROFILE = new VUStatusHeader();
        public static final VUStatusHeader SCRIPT = new VUStatusHeader();
        public static final VUStatusHeader WORKSTATION = new VUStatusHeader();
        public static final VUStatusHeader STATE = new VUStatusHeader();
        public static final VUStatusHeader ITERATIONS = new VUStatusHeader();
        public static final VUStatusHeader FAILED_RUNS = new VUStatusHeader();
        public static final VUStatusHeader LAST_TIME = new VUStatusHeader();
        public static final VUStatusHeader CURRENT_PAGE = new VUStatusHeader();
        public static final VUStatusHeader DATABANK = new VUStatusHeader();
        public static final VUStatusHeader LAST_ERROR = new VUStatusHeader();
        public static final VUStatusHeader WORST_ERROR = new VUStatusHeader();
        
        private static final long serialVersionUID = 1L;
        
        public static VUStatusHeader toEnum(String id) 
            throws OperationFailedException 
        {
            return (VUStatusHeader) AbstractConstantEnum.toEnum(VUStatusHeader.class, id);
        }
    }
    
    /**
     * Which part of a recorded request or response a display listener is shown.
     */
    public static class VUDisplayType extends AbstractConstantEnum 
    {
        public static final VUDisplayType REQUEST_HEADERS = new VUDisplayType();
        public static final VUDisplayType RESPONSE_HEADERS = new VUDisplayType();
        public static final VUDisplayType RESPONSE_BODY = new VUDisplayType();
        
        private static final long serialVersionUID = 1L;
        
        public static VUDisplayType toEnum(String id) 
        throws OperationFailedException 
        {
            return (VUDisplayType) AbstractConstantEnum.toEnum(VUDisplayType.class, id);
        }
    }
    
    /**
     * Column identifiers for virtual user display data.
     */
    public static class VUDisplayHeader extends AbstractConstantEnum 
    {
        public static final VUDisplayHeader VU_ID = new VUDisplayHeader();
        public static final VUDisplayHeader INFO = new VUDisplayHeader();
        public static final VUDisplayHeader ERROR = new VUDisplayHeader();
        public static final VUDisplayHeader URL = new VUDisplayHeader();
        public static final VUDisplayHeader CONTENT_TYPE = new VUDisplayHeader();
        public static final VUDisplayHeader DATABANK = new VUDisplayHeader();
        public static final VUDisplayHeader RUN_NUMBER = new VUDisplayHeader();
        public static final VUDisplayHeader SIZE = new VUDisplayHeader();
        public static final VUDisplayHeader TIME_STAMP = new VUDisplayHeader();

        
        private static final long serialVersionUID = 1L;
        
        public static VUDisplayHeader toEnum(String id) 
        throws OperationFailedException 
        {
            return (VUDisplayHeader) AbstractConstantEnum.toEnum(VUDisplayHeader.class, id);
        }
    }
    
    /*
     * This is so when this viewer unhooks from that we still report the data.
     */
    void detach();
    
    
    /**
     * Call this to make an IVUReportProcessor start processing a set of messages.
     * Messages will be processed and entered into the report store.
     * Disk operations may be performed on the report store.
     * @param list list of messages
     * @throws OperationFailedException on some failure.
     */
    void processReports(String agentID, List list)
    throws OperationFailedException;

    /**
     * Call this to make an IVUManager start processing a particular load onto an agent.
     * This will not transmit any of the data over the network at this stage.
     * @param userCount the number of users to create
     * @param agentId the IAgentProxy handler id.
     * @param rs the run settings to use.
     * @throws OperationFailedException on initiation failure.
     */
    IStartUserData startUsers(int userCount
                             ,String agentId
                             ,DynamicProfile localProfile
                             ,RunSettings rs
                             ,boolean isScriptStep
                             ,String vuScript
                             ,int vuModes
                             )
    throws OperationFailedException;

    /**
     * Set a single user to the STATE_DATA_ERROR.
     */
    void errorUser(int vuId, String errorMsg);

    /**
     * Tells how many virtual users are currently running (or waiting). 
     * This is an intensive operation, calculated on the fly, so cache it if you are a big client
     * @return the number of non-stopped virtual users.
     */
    int getRunningCount();
    /**
     * Tells how many virtual users have finished (successful / errored)
     *
     */
    int getFinishedCount();    
    /**
     * Tells how many virtual users have errored
     *
     */
    int getErrorCount();
    
    /**
     * Tells you how many total virtual users have run.
     * @return the total number of virtual users started.
     */
    int getTotalCount();

    /**
     * Sort user status for a particular agent.
     * 
     * @return list of IVUStatus
     * @throws OperationFailedException 
     */
    List sortUserStatus(VUStatusHeader sortType, boolean asc) throws OperationFailedException;

    /**
     * Tells you how many global status messages are located in this.
     * @return the total number of status messages
     */
    int getGlobalStatusCount();
	
    /**
     * Returns all of the currently stored global status messages in order index of range.
     * Index and range correspond to sublist indexes on-the-fly, so don't expect orderedness across successive calls!
     * @param index if this is over the max count, returns null
     * @param range if index+range is over the max count, returns the diff to make max count.
     * @return all the global status messages up to range, or all of the global status messages.     
     */
    List getGlobalStatusList(int index, int range);
    
    /**
     * Adds a new global status message, locking the set of global status messages for updating purposes.
     * @param message the message to add
     */
    void addGlobalStatusMessage(GlobalStatusMessage message);
    
    /**
     * Register a callback for status updates given to a particular set of virtual users
     * @param callback the callback to request for status
     * @param vuIds the vuIds to request a callback for
     */
    Map setStatusListener(IVUStatusListener callback, Set vuIds);
    
    /**
     * Take a mapping of vus / agents, and use the data processing agents to map virtual users onto a particular agent.
     * The agent is strictly responsible for knowing which users are his and which are not.<p>
     * Using this method, the responsible agent is assigned to answer these requests. This operation is synchronous.<p>
     * @param agentIds the agent list
     * @param vuIds the list of vu ids
     * @return a hash of artifacts, where the keys are the agentIds and the values are the lists of integer vuids.
     */
    Map<String,List<Integer>> mapVUIdsToAgent(List<Integer> agentIds, List<Integer> vuIds);
    

    /**
     * Remove a callback given for status updates
     * @param callback the callback to remove
     */
    void removeStatusListener(IVUStatusListener callback);
    
    /**
     * Tell this virtual user manager to issue a graceful shutdown to a particular set of virtual users by injecting a stop message.
     * @param vuIds the list of vu ids to stop
     */
    void stopVirtualUsers(Set<Integer> vuIds);
    
    /**
     * Tell this virtual user manager to issue a graceful shutdown of all currently tracked VUs by injecting a stop message.
     */
    void stopVirtualUsers();
	
    /**
     * Tell this virtual user manager to issue a graceful shutdown of all currently tracked VUs by injecting a stop message to them by profile.
     * This does not technically stop profiles, as profiles can be dynamically changed during a run.
     */
    void stopVirtualUsersByProfile(String profileName);

    
    /**
     * Tell this virtual user manager to issue an instant shutdown to a particular set of virtual users by striking the associated thread.
     * @param vuIds the list of vu ids to stop
     */
    void haltVirtualUsers(Set vuIds);
    
    /**
     * Tell this virtual user manager to issue an instant shutdown of all currently tracked VUs by striking the associated thread.
     */
    void haltVirtualUsers();

    /**
     * Releasing the hold on sync points allows you to manually push tests through when the type is "release".
     * @param vuIds valid vusers waiting on a release hold.
     */
    void releaseVirtualUsers(Set vuIds, boolean isSyncPar);

    /**
     * Manually release a syncPoint. This can allow virtual users in sync points in virtual users to pass when the type is "server manual" or "counting".
     * @param syncPoint the sync point to release
     * @throws OperationFailedException on release failure.
     */
    void releaseSync(String syncPoint)
    throws OperationFailedException;

    /**
     * Reply with a list of manual sync points conveyed as strings.
     * @return the list of sync points
     */
    List querySyncPoints();

    /**
     * This method will ask all of the agents for runSettings for a given vuId.
     * 
     * @param vuIds - integer list of vuIds to query agents about.
     * @return ArrayList<RunSettings> - an array list of runSettings.
     */
    public ArrayList<RunSettings> queryRunSettings(ArrayList<Integer> vuIds);
    
    /**
     * This method will modify the runSettings for the specified vuIds.
     * 
     * @param vuIds - the vuIds to change runSettings on.
     * @param modifiedSettings - the RunSettings for the specified vuIds.
     */
    public void modifyRunSettings(ArrayList<Integer> vuIds, RunSettings modifiedSettings);

    /**
     * Add a status listener for a particular set of virtual users.
     * @param listener
     */
	void addVUDisplayListener(IVUDisplayListener listener);

	/**
	 * Remove the status listeners for a particular set of virtual users.
	 * @param listener
	 */
	void removeVUDisplayListener(IVUDisplayListener listener);
	
    /**
    * Find all of the vudata out there so far for a particular listener.
    * @param listener
    */
	List<IVUDisplayData> queryVUDisplayData(IVUDisplayListener listener);

	/**
	 * Answers true if a particular virtual user has stopped running.
	 */
	boolean isVUStopped(int vuId);
	
	/**
	 * Saves virtual user information permanently if and only if the underlying IVUDatastore the processor is using for this run is permitting it.
	 * This will render this run unmodifiable. It needs to know that in the case where a user does something while quitting the session.
	 * Set this to true in all such cases (release manual holding of an iteration, issue a stop command, view a data report)
	 * @param save whether or not to save virtual user data permanently.
	 */
	void setSaveVUDDataPermanently(boolean save);
	
	/**
	 * Returns "true" if the virtual users of this processor are saved permanently or not.
	 * @return whether or not the data processor is saving virtual users
	 */
	boolean isSavingVUDDataPermanently();
	
	/**
	 * A raw virtual user data stream to be extracted.
	 */
	FileInputStream getVUDIndexFileStream();

	/**
	 * Get authentication data to be sent to the agents. 
	 */
    AgentAuthMan getAuthenticationData();
    
    /**
     * Get download data to be sent to the agents. 
     */
    AgentDownloadManager getDownloadData();
    
    /**
     * Return the log4j logger.
     * @return logger or null
     */
    Logger getLogger();
    
    /**
     * Process an agent log
     * @param report to be processed
     */
    void processVULog(RetrieveBytesReport report);
    /**
     * Batch form of processVULog for several agent log reports.
     */
    void processVULog(List<RetrieveBytesReport> report);
        
    /**
     * True once every profile in the run has finished.
     */
    public boolean areAllProfilesDone();  

}
