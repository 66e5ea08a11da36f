/*
 * Remote contract for one session manager. Accessors expose its name, state, last failure and the
 * JNDI names of the queues and topics its messaging uses, while onMessage and defineCounter feed
 * it incoming messages and counter names. Further groups of methods add, query, resync and remove
 * data-source monitors, stop or start the session, and record, save and play back its action
 * history.
 */
package oracle.oats.core;

import java.util.Date;
import java.util.Map;

import javax.ejb.Remote;
import javax.jms.JMSException;
import javax.jms.Message;

import oracle.oats.client.console.ConsoleDataSource;
import oracle.oats.client.console.ConsoleException;
import oracle.oats.datasources.IConfigurator;
import oracle.oats.db.IDBConnectInfo;
import oracle.oats.exception.OperationFailedException;

/**
 * As an EJB remote interface, calls may cross JVM boundaries, so parameters and results such as
 * the maps and arrays below are passed as serialized values rather than shared references.
 */
@Remote
public interface ISessionMgr {

    public String getName();
    
    public String getFullSessionName();
    
    public String getInputQueueJNDI();
    
    public String getAggregateCounterTopicJNDI();
    
    public int getAgentReportInterval();
    
    public Exception getFailure();
    
    public int getState();
    
    public IDBConnectInfo getDBConnectionInfo();
    
    public String getDisplayTopicJNDI();
    
    public String getAgentInputTopicJNDI();
    
    public String getAgentStatusTopicJNDI();
    
    public String getRawCounterQueueJNDI();
    
    public void onMessage(Message msg);

    public Object[] defineCounter(Object[] counterNames, String pageName) throws Exception;

    IWgSession getWgSession();
    
    IWgSession createWgSession() throws OperationFailedException;
    
    public Map addMonitors(IConfigurator configId) throws ConsoleException;

    public Map getMonitorStatus(boolean bAll) throws ConsoleException;

    public ConsoleDataSource[] removeMonitors(ConsoleDataSource[] monitors) throws ApplicationMDBException, JMSException;

    public void removeAllMonitors() throws ApplicationMDBException, JMSException;

    public void resyncAllMonitors(IConfigurator config) throws ApplicationMDBException, JMSException;
    
    public String getSessionWebDir();
    
    public String getSessionWebBaseUrl();
    
    public void stopSession();

    /**
     * Declares InterruptedException, so a call may block while waiting, and callers must be ready
     * to handle an interruption.
     */
    void startIfNecessary() throws IllegalStateException, InterruptedException;
    
    public HistoricalSession getSessionHistory();
    
    public void recordAction(IHistoricalSessionAction action);
    
    /**
     * Takes a user, a scenario and a comment, the same three strings that saveHistory accepts.
     */
    public void playback(String user, String scenario, String comment) throws OperationFailedException;
    
    public void saveHistory(String user, String scenario, String comment);
    
    public void setStartTime(Date time);
    
    public Date getStartTime();
    
    public String getCurrentConfig();    
    
    public void addGlobalStatusMessage(GlobalStatusMessage message);
    
    public boolean getSaveDataToDB();
    
    
    public void setSessionResult(String sessionResult);
    
    public void setSessionGoalTime(Date sessionGoalTime);
}
