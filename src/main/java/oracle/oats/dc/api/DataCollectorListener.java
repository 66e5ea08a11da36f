package oracle.oats.dc.api;

import java.util.Properties;

/**
 * Receives the messages sent by data collectors: framework connection events,
 * alerts, time-series readings, log messages, discovery results and debug information
 */
public interface DataCollectorListener  {

  /**
   * Indicates that the agent is an unknown type
   */
  public static final int OS_UNKNOWN  = 0;

  /**
   * Indicates that the agent is pure Java
   */
  public static final int OS_JAVA     = 1000;

  /**
   * Indicates that the agent is a Windows agent
   */
  public static final int OS_WINDOWS  = 2000;

  /**
   * Indicates that the agent is a Solaris agent
   */
  public static final int OS_SOLARIS  = 4000;

  /**
   * Indicates that the log message is critical
   * should always be shown.
   */
  public static final int severityCritical = 1;
  /**
   * Indicates that the log message is info
   */
  public static final int severityInfo = 2;
  /**
   * Indicates that the log message is for debugging
   */
  public static final int severityDebug = 3;
  /**
   * Indicates that the log message is for verbose debugging
   */
  public static final int severityDebugVerbose = 4;

  /**
   * Indicates that the framework has established a connection with the agent
   * @param agent The agent type  that the agent uses  to uniquely identify itself on the network
   */
  public void onFrameworkConnect(String agent);
  /**
   * Indicates that the framework has lost its connection with the agent
   * @param agent The agent type  that the agent uses  to uniquely identify itself on the network
   */
  public void onFrameworkDisconnect(String agent);
  
  /**
   *  This message will be sent when an alert is generated.
   *  
   * @param agent
   * @param instance
   * @param message
   * @param makeAspect
   * @param changedAt
   * @param asOfTime
   */
  public void onAlertMessage(String agent, String instance, String message, boolean makeAspect,
      String changedAt, long asOfTime);
  
  /**
   * This method is called when a metric reading is received.
   * 
   * @param metricName
   * @param instance
   * @param metricValue
   * @param asOfTime
   */
  public void onTimeSeriesMessage(String metricName, String instance, Float metricValue,
      long asOfTime);
  
  /**
   * This method is called when a log message is generated.  This may 
   * contain warnings, info and debug information.
   * 
   * @param severity
   * @param message
   */
  public void onLogMessage(int severity, String message);
  
  /**
   * This method is used to pass discovered agent resources.
   * @param jobId
   * @param exitStatus
   * @param parameters
   */
  public void onDiscovery(String jobId, int exitStatus, Properties[] parameters);
  
  /**
   * This method is generic information from the data collectors.
   * 
   * @param additionalInfo
   */
  public void onDebugInfo(String additionalInfo);

}
