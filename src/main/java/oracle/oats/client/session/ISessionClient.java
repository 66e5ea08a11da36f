/*
 * Declares the client side of a session. It takes a node connection spec, exposes the JNDI context
 * and JMS connection it uses, and tracks the attached session along with the previous session's
 * name. It also keeps string-keyed message listeners and sends requests. Most request methods
 * return a String and declare JMSException, while the deletion and resync requests return a
 * boolean. The interface also extends IPollResponse, so implementations answer polls too.
 */
package oracle.oats.client.session;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.client.IObjectMessageListener;
import oracle.oats.client.IPollResponse;
import oracle.oats.client.controller.ControllerException;
import oracle.oats.core.IApplicationFactory;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.MonitorConfiguration;
import oracle.oats.db.DBConfig;
import oracle.oats.db.IDBConnectInfo;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.services.WorkstationManager.ICloud;

public interface ISessionClient extends IPollResponse
{
  /**
   * The declared NamingException and JMSException match the JNDI context and JMS connection
   * exposed by getContext and getJMSConnection.
   */
  void initSession(NodeConnectionSpec paramNodeConnectionSpec) throws NamingException, JMSException;
  
  void destroySession();
  
  InitialContext getContext();
  
  JMSConnection getJMSConnection();
  
  /**
   * Sets the session that getAttachedSession returns.
   */
  void setSessionAttachedTo(ISession paramISession);
  
  ISession getAttachedSession();
  
  String getAttachedSessionName();
  
  String getPreviousSessionName();
  
  Queue getSessionReplyQueue() throws JMSException;
  
  IDBConnectInfo getSessionDBConnectionInfo();
  
  /**
   * Returns a raw Map; registerMessageListener adds listeners under a String key.
   */
  Map getSessionMessageListener();
  
  void registerMessageListener(String paramString, IObjectMessageListener paramIObjectMessageListener);
  
  String doRequestAttachSession(String paramString) throws JMSException;
  
  String doRequestGenerateSessionReport(String paramString1, boolean paramBoolean, String paramString2, String paramString3) throws JMSException;
  
  String doRequestCancelReserveSession(String paramString, int paramInt) throws JMSException;
  
  String doRequestCreateSessionMgr(String paramString, int paramInt1, int paramInt2, boolean paramBoolean) throws JMSException;
  
  String doRequestQuerySessionMgr(String paramString) throws JMSException;
  
  String doRequestQuerySessions(boolean paramBoolean) throws JMSException;
  
  /**
   * Overloaded by the next method, which takes an extra int argument.
   */
  String doRequestReserveSession(String paramString, boolean paramBoolean) throws JMSException;
  
  String doRequestReserveSession(String paramString, int paramInt, boolean paramBoolean) throws JMSException;
  
  String doRequestCreateApplication(IApplicationFactory.ApplicationTypes paramApplicationTypes) throws JMSException;
  
  String doRequestDestroyApplication(IApplicationFactory.ApplicationTypes paramApplicationTypes) throws JMSException;
  
  String doRequestUpdateDBSettings(String paramString) throws JMSException;
  
  String doRequestIsDatabaseConfigured() throws JMSException;
  
  /**
   * These requests can also fail with ControllerException besides JMSException.
   */
  String doRequestSessionState() throws JMSException, ControllerException;
  
  String doRequestStopSession() throws JMSException, ControllerException;
  
  String doRequestQueryDBConnectionInfo() throws JMSException;
  
  String doRequestDeleteSessionDatabaseEntry(String paramString) throws JMSException;
  
  String doRequestValidateDatabase(DBConfig paramDBConfig) throws JMSException;
  
  String doRequestInitializeDatabase(DBConfig paramDBConfig) throws JMSException;
  
  String doRequestUninitializeDatabase(DBConfig paramDBConfig) throws JMSException;
  
  /**
   * The create request takes an ICloud, while the describe and delete requests take an int.
   */
  String doRequestCreateCloudSession(ICloud paramICloud) throws JMSException;
  
  String doRequestDescribeCloudSession(int paramInt) throws JMSException;
  
  String doRequestSessionTimers() throws JMSException, ControllerException;
  
  String doRequestGetCurrentConfigName() throws JMSException, ControllerException;
  
  /**
   * These requests report their result as a boolean instead of a String reply.
   */
  boolean doRequestDeleteSessionMgr() throws JMSException;
  
  boolean doRequestDeleteAllActiveSessions() throws JMSException;
  
  boolean doRequestResyncAllSessionMonitors(MonitorConfiguration paramMonitorConfiguration) throws JMSException;
  
  boolean doRequestDeleteCloudSession(int paramInt) throws JMSException;
}
