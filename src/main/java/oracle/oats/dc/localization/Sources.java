package oracle.oats.dc.localization;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.oats.dc.logger.Logger;
import oracle.oats.dc.logger.StackTrace;

/**
 * This class defines the static strings for the sources of the log messages.<br>
 * It uses the variables of this class for the type variable of the log call.<br>
 */

public class Sources {

  //Fallback source for unknown names
  public static final String BADSOURCE = "BadSource";

  /** Log source for SNMP monitor messages  **/
  public static final String LOG_SNMPMONITOR = "SNMP";

  /** Log source for Ping monitor messages  **/
  public static final String LOG_PINGMONITOR = "Ping";

  /** Log source for Mail monitor messages	**/
  public static final String LOG_MAILMONITOR = "Mail";

  /** Log source for DatabaseMonitor messages	**/
  public static final String LOG_DATABASEMONITOR = "DatabaseMonitor";

  /** Log source for PageAvailableMonitor messages	**/
  public static final String LOG_PAGEAVAILABLEMONITOR = "URLMonitor";

  /** Log source for DNS monitor messages	**/
  public static final String LOG_DNSMONITOR = "DNS";

  /**
   * Log source for FTPMonitor messages
   */
  public static final String LOG_FTPMONITOR = "FTPMonitor";

  /** Log source for NTPerfMon messages **/
  public static final String LOG_PERFMON = "Perfmon";

  /** Log source for Logfile messages	**/
  public static final String LOG_LOGFILE = "Logfile";

  /** Log source for NT event log messages **/
  public static final String LOG_NTEVENTLOG = "NTEventLog";

  /** Log source for ScriptAgent   **/
  public static final String LOG_SCRIPTAGENT = "Script";

  /** Log source for WMI messages	**/
  public static final String LOG_WMI = "WMI";

  /** **WARNING** only use it for Demo Agent!! **/
  public static final String LOG_DEMOAGENT = "DemoAgent";

  public static final String LOG_UNIXSYSTEMAGENT = "UnixSystem";

  /** Log source for Portmon	**/
  public static final String LOG_PORTMONITOR = "PortMonitor";

  /** Log source for NTService messages	**/
  public static final String LOG_NTSERVICE = "NTService";

  /** Log source for OneSight agent messages  **/
  public static final String LOG_AGENT = "OneSight Agent";

  /** Log source for HRMMonitor Agent messages  **/
  public static final String LOG_HRMMONITOR = "HRMMonitor";

  /** Log source for FarSight Monitor Agent messages  **/
  public static final String LOG_FSMONITOR = "FarSightMonitor";

  /** Log source for SNMP Trap Monitor Agent messages **/
  public static final String LOG_SNMPTRAPMONITOR = "SNMP Trap";

  /** Log source for Process Monitor messages */
  public static final String LOG_PROCESSMONITOR = "ProcessMonitor";

  /** Log source for Generic Monitor messages */
  public static final String LOG_GENERICMONITOR = "GenericMonitor";

  /** Log source for eTEST Transaction Monitor */
  public static final String LOG_TXNMONITOR = "eTESTTransaction";

  /** Log source for the Remote Unix command monitor */
  public static final String LOG_REMOTEUNIXMONITOR = "Command Monitor";

  /** Log source for the BroadVision Application Server Monitor */
  public static final String LOG_BROADVISION = "BroadVision";

  /** Log source for the WebSphere Application Server Monitor */
  public static final String LOG_WEBSPHERE40MONITOR = "WebSphere 4.0 Monitor";

  /** Log source for the JMX Server Monitor */
  public static final String LOG_JMXMONITOR = "JMX Monitor";

  /** Log source for the ComPlus Monitor */
  public static final String LOG_COMPLUSMONITOR = "ComPlus Monitor";

  /** Log source for the Symon Application Server Monitor */
  public static final String LOG_SYMONMONITOR = "Symon Monitor";

  /**
   * The hashtable which shall contain all of the sources
   */
  static Hashtable ht = new Hashtable();

  /**
   * Registers all the sources and reports public string constants that were not registered
   */
  static {
    // BADSOURCE must be registered, because get falls back to it for unknown names; without it
    // that fallback would return null.
    add(BADSOURCE, new Source(BADSOURCE));

    add(LOG_SNMPMONITOR, new Source(LOG_SNMPMONITOR));
    add(LOG_PINGMONITOR, new Source(LOG_PINGMONITOR));
    add(LOG_MAILMONITOR, new Source(LOG_MAILMONITOR));
    add(LOG_DATABASEMONITOR, new Source(LOG_DATABASEMONITOR));
    add(LOG_PAGEAVAILABLEMONITOR, new Source(LOG_PAGEAVAILABLEMONITOR));
    add(LOG_DNSMONITOR, new Source(LOG_DNSMONITOR));
    add(LOG_FTPMONITOR, new Source(LOG_FTPMONITOR));
    add(LOG_PERFMON, new Source(LOG_PERFMON));
    add(LOG_LOGFILE, new Source(LOG_LOGFILE));
    add(LOG_NTEVENTLOG, new Source(LOG_NTEVENTLOG));
    add(LOG_SCRIPTAGENT, new Source(LOG_SCRIPTAGENT));
    add(LOG_WMI, new Source(LOG_WMI));
    add(LOG_DEMOAGENT, new Source(LOG_DEMOAGENT));
    add(LOG_UNIXSYSTEMAGENT, new Source(LOG_UNIXSYSTEMAGENT));
    add(LOG_PORTMONITOR, new Source(LOG_PORTMONITOR));
    add(LOG_NTSERVICE, new Source(LOG_NTSERVICE));
    add(LOG_AGENT, new Source(LOG_AGENT));
    add(LOG_HRMMONITOR, new Source(LOG_HRMMONITOR));
    add(LOG_FSMONITOR, new Source(LOG_FSMONITOR));
    add(LOG_SNMPTRAPMONITOR, new Source(LOG_SNMPTRAPMONITOR));
    add(LOG_PROCESSMONITOR, new Source(LOG_PROCESSMONITOR));
    add(LOG_GENERICMONITOR, new Source(LOG_GENERICMONITOR));
    add(LOG_TXNMONITOR, new Source(LOG_TXNMONITOR));
    add(LOG_REMOTEUNIXMONITOR, new Source(LOG_REMOTEUNIXMONITOR));
    add(LOG_BROADVISION, new Source(LOG_BROADVISION));
    add(LOG_WEBSPHERE40MONITOR, new Source(LOG_WEBSPHERE40MONITOR));
    add(LOG_JMXMONITOR, new Source(LOG_JMXMONITOR));
    add(LOG_COMPLUSMONITOR, new Source(LOG_COMPLUSMONITOR));
    add(LOG_SYMONMONITOR, new Source(LOG_SYMONMONITOR));
    // Reflection check. Every public static field holding a String is reported on standard output
    // if its value has no key in ht. A constant added without a matching add call is therefore
    // noticed at class load, not rejected. Fields whose value cannot be read are skipped.
    Field[] fields = Sources.class.getDeclaredFields();
    for (int i = 0; i < fields.length; i++) {
      if (Modifier.isPublic(fields[i].getModifiers())
              && Modifier.isStatic(fields[i].getModifiers())) {
        Object value = null;
        try {
          value = fields[i].get(null);
        } catch (Throwable e) {
          continue;
        }
        if (value instanceof String) {
          if (!ht.containsKey(value))
            System.out.println("Variable " + fields[i].getName() + " with string " + value
                    + " need to be added to the hashtable!");
        }
      }
    }


  }

  /**
   * convenience method for adding the source
   */
  public static void add(String in, Source out) {
    // Hashtable rejects a null key or value with NullPointerException. A repeated key replaces the
    // earlier Source.
    ht.put(in, out);
  }

  /**
   * convenience method for getting the source
   */
  public static Source get(String in) {
    // An unknown or unregistered name is logged as CRITICAL together with the caller's stack
    // trace, and the shared BADSOURCE entry is returned instead of null. A null name makes
    // Hashtable.get throw.
    Source out = (Source) ht.get(in);
    if (out == null) {
      Logger.log(Logger.CRITICAL, Logger.AGENTS,
              "An invalid source '" + in + "' was given to Sources.java by "
                      + new StackTrace(new Exception("Invalid Source")).toString());
      return (Source) ht.get(BADSOURCE);
    } else
      return out;
  }

  /**
   * The enumeration covers every registered name, including BADSOURCE.
   */
  public static Enumeration keys() {
    return ht.keys();
  }

  static String className = "oracle.oats.dc.agents.messages.Sources";


}
