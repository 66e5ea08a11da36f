/*
 * Server-side contract for managing all sessions together: creating, querying, reserving,
 * attaching to, detaching from and deleting them, either all at once or by database entry. Several
 * methods take the incoming JMS Message alongside their arguments, while others return their
 * results directly. Each session is reached as an ISessionMgr through getSession or
 * getAllSessions. Cloud sessions are addressed by the int identifier that createCloudSession
 * returns.
 */
package oracle.oats.core;

import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import javax.jms.Message;

import oracle.oats.admin.exception.AdminException;
import oracle.oats.cloud.api.CloudServiceException;
import oracle.oats.cloud.api.ICloudSessionDescriptor;
import oracle.oats.datasources.IConfigurator;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.request.session.ResponseReserveSession;
import oracle.oats.request.session.ResponseSessionReport;
import oracle.oats.services.WorkstationManager.ICloud;

public interface ISessionsBean {

	public void deleteAllSessions(int timeout);

	public void createSession(Message message, String sessName, int minAgents,
			int maxAgents, boolean wait) throws Exception;

	public void querySession(Message message, String sessionName, int timeout)
			throws Exception;

	public void detachSession(int id, String sessName, String workgroupName)
			throws Exception;

    /**
     * The overload that takes a Message returns nothing, unlike the one below, which returns a
     * string array for the same filter flag.
     */
    public void querySessions(Message message, boolean includeAllSessionType)
    		throws Exception;
    
	public String[] querySessions(boolean includeAllSessionType)
			throws Exception;

	/**
	 * Returns a ResponseReserveSession, and cancelReservation takes an int reservation id along
	 * with the session name.
	 */
	public ResponseReserveSession reserveSession(Message message, String sessionName, int agentCount, boolean wait)
			throws Exception;

	public void attachSession(Message message, String sessionName)
			throws Exception;

	public void cancelReservation(Message message, String sessionName,
			int reservationId) throws Exception;

	public boolean isDatabaseConfigured() throws AdminException;

	public String queryDatabaseSettings() throws AdminException;

	public void deleteSessionDatabaseEntry(String name)
			throws OperationFailedException;

	public void resyncAllSessionMonitors(IConfigurator config)
			throws Exception;

	public ISessionMgr getSession(String sessionName);
	
	public Vector<ISessionMgr> getAllSessions();
	
	/**
	 * The returned int is the id that describeCloudSession and deleteCloudSession expect.
	 */
	public int createCloudSession(final ICloud cloud) throws CloudServiceException;
	public ICloudSessionDescriptor describeCloudSession(final int cloudSessionId) throws CloudServiceException;
	public void deleteCloudSession(final int cloudSessionId) throws CloudServiceException;
	
	/**
	 * 
	 * @param reportName
	 * @return The response describing the generated report
	 */
	public ResponseSessionReport generateSessionReport(int sessionId, String reportName, boolean detail, Date start, Date end);

	/**
	 * Finds session with sessionName from DB and returns its result.
	 * @param sessionName String
	 * @return result String
	 * @throws SQLException 
	 */
	public String getSessionResult(String sessionName) throws SQLException; 
}
