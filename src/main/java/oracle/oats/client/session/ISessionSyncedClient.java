package oracle.oats.client.session;

import java.io.InputStream;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.naming.InitialContext;

import oracle.oats.cloud.api.ICloudSessionDescriptor;
import oracle.oats.core.ApplicationMDBException;
import oracle.oats.datasources.MonitorConfiguration;
import oracle.oats.db.DBConfig;
import oracle.oats.db.DBValidation;
import oracle.oats.db.IDBConnectInfo;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.request.session.ResponseReserveSession;
import oracle.oats.services.WorkstationManager.ICloud;

/**
 * Synchronous counterpart of ISessionClient: methods wait for the reply and return typed results,
 * reporting failures as ApplicationMDBException.
 */
public interface ISessionSyncedClient 
{
    void destroySession();

    /**
     * Exposes the underlying asynchronous client for requests this interface does not wrap.
     */
    ISessionClient getAsyncClient();
    
    InitialContext getContext();
    
	JMSConnection getJMSConnection();
	
	/**
	 * Once the user attached to a workgroup, we need to register the attached workgroup so that
	 * later we don't have to call querySessions to get the workgroup again 
	 * @param session
	 */
	void setSessionAttachedTo(ISession session);
	
	/**
	 * Get the cached ISession object on which this client is associated.
	 * This is the object that last returned from "AttachSession" method call.
	 * Returns null if no session is attached.
	 */
	ISession getAttachedSession();
	
	/**
	 * A convenience method to return the name  (if any) of the session attached.
	 * We should consider it as a form of caching the value for faster access, which may be invalid if the Workgroup has been destroyed
	 * @return session name if working with one or null  
	 */
	String getAttachedSessionName(); 
	
	/**
	 * Gets the previous session that we are in.
	 * @return The session name or null if there is not one.
	 */
	String getPreviousSessionName();
	
	/**
	 * The queue to which the JMSReplyTo field of a javax.jms.Message
	 * is set for session requests.
	 */
	Queue getSessionReplyQueue() throws ApplicationMDBException;
	/**
	 * Connection details for the attached session's database, distinct from
	 * queryGlobalDBConnectionInfo.
	 */
	IDBConnectInfo getSessionDBConnectionInfo();	
	
	//=========== Database Commands =============
	DBValidation validateDatabase(DBConfig dbConfig) throws JMSException, ApplicationMDBException;
	/**
	 * Each database command returns a DBValidation describing the outcome instead of a raw reply
	 * string.
	 */
	DBValidation initializeDatabase(DBConfig dbConfig) throws JMSException, ApplicationMDBException;
	DBValidation uninitializeDatabase(DBConfig dbConfig) throws JMSException, ApplicationMDBException;
	String queryGlobalDBConnectionInfo() throws ApplicationMDBException;
	String getSessionResult(String sessionName) throws ApplicationMDBException;
		
	//=========== Session commands  =============
	void attachSession(final String sessionName) throws ApplicationMDBException;
	/**
	 * Unlike the async request, this takes a report name, a location and an input stream of report
	 * data.
	 */
	void generateSessionReport(final String sessionName, String rptName, final boolean detail, String format,
			String location, InputStream data) throws ApplicationMDBException;
	void cancelReserveSession(final String sessionName, final int reservationId) throws ApplicationMDBException;
	ISession createSessionMgr(final String sessionName, final int minAgents, final int maxAgents, final boolean wait) throws ApplicationMDBException;
	boolean querySessionMgr(final String sessionName) throws ApplicationMDBException;
	/**
	 * No timeout overload is offered here, unlike ISessionClient.
	 */
	ResponseReserveSession reserveSession(final String sessionName, final boolean saveName)throws ApplicationMDBException;
	String[] querySessions(final boolean includeAllSessionType) throws ApplicationMDBException;
	void updateDBSettings(final String key) throws ApplicationMDBException;
	boolean isDatabaseConfigured() throws ApplicationMDBException;
	void stopSession() throws ApplicationMDBException;
	boolean isSessionFinished() throws ApplicationMDBException;	
	void deleteSessionDatabaseEntry(final String sessionName) throws ApplicationMDBException;
	/**
	 * Returns the integer id that describeCloudSession and deleteCloudSession later take.
	 */
	int createCloudSession(final ICloud cloud) throws ApplicationMDBException;
	ICloudSessionDescriptor describeCloudSession(final int cloudSessionId) throws ApplicationMDBException;
	void deleteCloudSession(int cloudSessionId) throws ApplicationMDBException;

	//=================================================	
	
	//===== Application level command (not based on session or workgroup) ====== 
	boolean deleteSessionMgr() throws ApplicationMDBException;
	boolean deleteAllActiveSessions() throws ApplicationMDBException;
	boolean resyncAllSessionMonitors(MonitorConfiguration config) throws ApplicationMDBException;
}
