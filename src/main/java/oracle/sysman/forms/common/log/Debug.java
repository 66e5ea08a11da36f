/*
 * Keeps one debug printer per thread in a static table keyed by Thread, and sends every static
 * logging call to the instance registered for the calling thread. A thread must call a
 * createInstance method, or receive another thread's instance through assignDebugger, before any
 * other static call; otherwise getDebugger throws a RuntimeException. Each instance holds its own
 * on/off flag, trace level and output stream, so threads that share an instance also share all
 * three. destroyInstance unregisters the calling thread, closes any file that instance opened, and
 * drops every other thread mapped to the same instance.
 */
package oracle.sysman.forms.common.log;

import java.applet.Applet;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.sysman.forms.common.constants.Util;

/**
 * Debug output, kept as one debugger per thread.
 */

public class Debug
{
  public static final String DEBUG_FLAG = "Debug";
  public static final String TRACE_LEVEL = "TraceLevel";
  
  public static final int TRACE_NONE = 0;
  public static final int TRACE_MESSAGE = 1;
  public static final int TRACE_NETWORK = 2;
  public static final int TRACE_EWT_EVENTS = 3;
 
  /**
   * Hashtable locks each single get, put and remove, so lookups from different threads need no
   * extra locking; iteration does need it, see destroyInstance.
   */
  private static Hashtable debuggers = new Hashtable();
  private PrintStream mainStream = System.out;
  // The stream opened by directOutputToFile; closed on the next redirect to a file and on destroy.
  private PrintStream fileStream = null;
  
  private static Debug getDebugger()
  {
    Debug debugger = (Debug)(debuggers.get(Thread.currentThread()));
    if (debugger == null)
      throw new RuntimeException("Debugger is not defined for the current thread");
    return debugger;
  }
  
  public static void setTraceLevel(int i)
  {
    getDebugger().setTraceLevelInst(i);
  }
    
  public static void debug(String debugMsg)
  {
    getDebugger().debugInst(debugMsg);
  }
    
  /**
   * Prints only when debugging is on and level is at most traceLevel; e.g. with traceLevel 2,
   * levels 0, 1 and 2 print and level 3 does not.
   */
  public static void debug(String debugMsg, int level)
  {
    getDebugger().debugInst(debugMsg,level);
  }
    
  public static void debug(Exception e)
  {
    getDebugger().debugInst(e);
  }

  public static void debug(int level, Message msg)
  {
    getDebugger().debugInst(level, msg);
  }

  public static void debug(int level, TerminalMessage t)
  {
    getDebugger().debugInst(level, t);
  }

  public static void setDebug(boolean flag)
  {
    getDebugger().setDebugInst(flag);
  }
    
  public static void directOutputToSystemOut()
  {
    getDebugger().directOutputToSystemOutInst();
  }
    
  public static void directOutputToFile(String filename)
  {
    getDebugger().directOutputToFileInst(filename);
  }
  
  /**
   * Registers the calling thread's instance for thread t as well, so t logs to the same stream
   * with the same flag and level; the calling thread must already have a debugger.
   */
  public static void assignDebugger(Thread t)
  {
    getDebugger().assignDebuggerInst(t);
  }
  
  private boolean debug = false;
  private int traceLevel = 0;
  
  private Hashtable messageMap = new Hashtable();
  
  private void setTraceLevelInst(int i)
  {
    traceLevel = i;
  }
  
  private void debugInst(String debugMsg)
  {
    if (debug && debugMsg != null)
    {
      mainStream.println(debugMsg);
      mainStream.flush();
    }
  }
    
  private void debugInst(String debugMsg, int level)
  {
    if (level <= traceLevel)  
      debugInst(debugMsg);
  }
   
  private void debugInst(Exception e)
  {
    if (debug)
    {
      e.printStackTrace(mainStream);
      mainStream.flush();
    }
  }

  /**
   * Message tracing needs both the debug flag and a traceLevel of at least TRACE_MESSAGE; the
   * level argument is not compared here and only goes on to MessageLogWriter.
   */
  private void debugInst(int level, Message msg)
  {
    if (debug && traceLevel >= TRACE_MESSAGE)
    {
      // action code 1 opens a handler; remember its class id
      if (msg.getActionCode() == 1)
        messageMap.put(new Integer(msg.getHandlerId()), new Integer(msg.getHandlerClassId()));
      
      // messageMap grows for the life of this instance and is passed with every message, so the
      // writer can look up a handler's class id recorded earlier.
      MessageLogWriter.writeMessage(msg,level,mainStream,messageMap);
      mainStream.flush();            
    }  
  }

  private void debugInst(int level, TerminalMessage t)
  {
    if (debug && traceLevel >= TRACE_MESSAGE)
    {
      MessageLogWriter.writeTerminalMessage(t, level, mainStream);
      mainStream.flush();
    }
  }

  private void setDebugInst(boolean flag)
  {
    debug = flag;    
  }
    
  private void directOutputToSystemOutInst()
  {
    mainStream = System.out;
  }
    
  /**
   * If the file cannot be opened, output falls back to System.out without any error being
   * reported; the previous file stream is closed.
   */
  private void directOutputToFileInst(String filename)
  {
    if (fileStream != null)
      fileStream.close();
    try
    {
      FileOutputStream debugOut = new FileOutputStream(filename);
      // Both fields point at the new stream, so destroyInstance and the next redirect can still
      // close it after output is switched back to System.out.
      mainStream = fileStream = new PrintStream(debugOut);
    }
    catch (Exception e)
    {
      mainStream = System.out;
    }            
  }

  private void assignDebuggerInst(Thread t)
  {
    debuggers.put(t,this);
  }
  
  public static void createInstance(Properties properties)
  {
    Debug debugger = new Debug();
    // Only the exact lowercase string "true" turns debugging on; a missing property leaves it off.
    debugger.setDebugInst("true".equals(properties.getProperty(DEBUG_FLAG)));
    String tempTraceLevel = properties.getProperty(TRACE_LEVEL);
    if (!Util.nullCheck(tempTraceLevel))
    {
      try
      {
        // A non-numeric TraceLevel is ignored and the level stays 0 (TRACE_NONE).
        debugger.setTraceLevelInst(Integer.parseInt(tempTraceLevel));
      }
      catch (NumberFormatException nfe) {}
    }
    // Replaces any debugger already registered for this thread.
    debuggers.put(Thread.currentThread(), debugger);            
  }
  
  public static void createInstance(Applet applet)
  {
    Debug debugger = new Debug();
    debugger.setDebugInst("true".equals(applet.getParameter(DEBUG_FLAG)));
    String tempTraceLevel = applet.getParameter(TRACE_LEVEL);
    if (!Util.nullCheck(tempTraceLevel))
    {
      try
      {
        debugger.setTraceLevelInst(Integer.parseInt(tempTraceLevel));
      }
      catch (NumberFormatException nfe) {}
    }
    debuggers.put(Thread.currentThread(), debugger);            
  }  
  
  /**
   * Debugging starts off and the trace level starts at 0, so nothing prints until setDebug(true)
   * is called.
   */
  public static void createInstance()
  {
    Debug debugger = new Debug();
    debuggers.put(Thread.currentThread(), debugger);
  }
  
  public static void destroyInstance()
  {
    Debug debugger = (Debug)debuggers.remove(Thread.currentThread());
    if (debugger == null)
      return;
    if (debugger.fileStream != null)
      debugger.fileStream.close();
    // Iterating a Hashtable's entry set is not covered by its per-method locks, so the loop holds
    // the table's monitor to stop other threads from changing it during the walk.
    synchronized (debuggers)
    {
      for (Iterator iterator = debuggers.entrySet().iterator(); iterator.hasNext(); )
      {
        Map.Entry value = (Map.Entry)iterator.next();
        // Removes threads that received this instance through assignDebugger, so no entry is left
        // pointing at a stream that was just closed.
        if (value.getValue().equals(debugger))
        {
          iterator.remove();
        }
      }
    }
  }
}
