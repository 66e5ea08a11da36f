package oracle.apps.fnd.common.logging;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * The ThreadLogEventManager allows the developer to buffer log entries per thread.
 */
public class ThreadLogEventManager implements DatabaseClass
{
    public static final String RCS_ID = "$Header: ThreadLogEventManager.java 120.3 2006/05/18 16:27:41 rnix noship $";

    //The name of the class.
    private static final String className = ThreadLogEventManager.class.getName();

    //Record the Rcs id of the class.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, className.substring(0, className.lastIndexOf(".")));

    //The ThreadLocal variable that keeps tracks of logging per thread.
    private static ThreadLocal mThreadLocalAttributeMap = new ThreadLocal();

    //Keyword used to store object in ThreadLocalMap.
    private static final String THREAD_LOG_BUFFER = "FND_THREAD_LOG_BUFFER";

    //Used to detect if ThreadLocal is being used.
    private static volatile int threadCtr = 0;

    //------------------------------------------------------------------------
    //---------------------------   Log Methods   ----------------------------
    //------------------------------------------------------------------------

    /**
     * Logs the given cached log message. This allows you to cache log messages
     * so you do not need to create a new string object each time.
     * @param aLogRecord the instance of the LogRecord object.
     * @return true if log record successfully written.
     */
    public static boolean log(LogRecord aLogRecord)
    {
        //If the ThreadLocal is not being used then simply return false.
        if( threadCtr == 0 )

          return false;

        //Getting the ThreadUserAttributeMap.
        HashMap map = getThreadLocalAttributeMap();

        //Getting the map value. This should be stored in variable level.
        ThreadLogBuffer value = (ThreadLogBuffer)map.get(THREAD_LOG_BUFFER);

        //Check to see if the value was not set.
        if(value == null)
        {
            // No buffer for this thread means buffering was never started here or was stopped, so
            // the record is dropped.
            return false;
        }

        //Check to see if level is loggable.
        if(isLoggable(aLogRecord.mModule, aLogRecord.mLevel))
        {
            // Records accumulate without bound until the thread calls stopThreadLogBuffering; the
            // list starts with room for 256 entries.
            value.mThreadLogRecords.add(aLogRecord);
            return true;
        }

        return false;
    }

    //------------------------------------------------------------------------
    //--------------------------   InfoNess Methods   ------------------------
    //------------------------------------------------------------------------

    /**
     * Is ThreadLogging enabled for any thread.
     * @return true if logging is enabled for at least one thread.
     */
    public static boolean isLoggingEnabled()
    {
        // True when at least one thread has started buffering and not yet stopped it; the counter
        // is shared by all threads while each buffer belongs to one thread.
        return (threadCtr > 0)? true: false;
    }

    /**
     * Is ThreadLogging enabled for the calling thread.
     * @param aThread the Thread that logging was enabled for.
     * @return true if logging is enabled for the thread.
     */
    public static boolean isLoggingEnabled(Thread aThread)
    {
         //If the ThreadLocal is not being used then simply return false.
       if( threadCtr == 0 )
            return false;

       //Getting the ThreadUserAttributeMap.
       HashMap map = getThreadLocalAttributeMap();

       //Getting the map value. This should be stored in variable level.
       if(map.get(THREAD_LOG_BUFFER) != null)
       {
           // Only the calling thread's map is consulted, whatever thread is passed in.
           return true;
       }

       return false;
    }

    /**
     * Is the at this level loggable.
     * @param aLevel Log Level to check
     * @return boolean indicating whether is level if loggable.
     */
    public static boolean isLoggable(int aLevel)
    {
        //If the ThreadLocal is not being used then simply return false.
        if( threadCtr == 0 )
            return false;

        //Getting the ThreadUserAttributeMap.
        HashMap map = getThreadLocalAttributeMap();

        //Getting the ThreadLogBuffer. It is stored in a variable just
        //for simplicity in terms of code appearance.
        ThreadLogBuffer value = (ThreadLogBuffer)map.get(THREAD_LOG_BUFFER);

        //Check to see if the value was not set.
        if(value == null)
            return false;

        //Check to see if period's level is greater then the event buffer level.
        if(aLevel >= value.mLevel)
            return true;

        //If we get this far then the entry is not loggable.
        return false;
    }

    /**
     * The is module at given level is loggable.
     * @param aModule the module to check.
     * @param aLevel Log Level to check
     * @return boolean indicating whether is level if loggable.
     */
    public static boolean isLoggable(String aModule, int aLevel)
    {
        //If the ThreadLocal is not being used then simply return false.
        if( threadCtr == 0 )
            return false;

        //Getting the ThreadUserAttributeMap.
        HashMap map = getThreadLocalAttributeMap();

        //Getting the ThreadLogBuffer. It is stored in a variable just
        //for simplicity in terms of code appearance.
        ThreadLogBuffer value = (ThreadLogBuffer)map.get(THREAD_LOG_BUFFER);

        //Check to see if the value was not set.
        if(value == null)
            return false;

        //Check to see if period's level is greater then the event buffer level.
        if (aLevel < value.mLevel)
            return false;

        //Check to see if modules do not exist.
        if(value.mModules == null)
            return true;

        //A null module is matched as an empty string.
        if (aModule == null)
            aModule = "";

        //Iterate through the array of modules.
        for (int i = 0; i < value.mModules.length; i++)
        {
            //Check pattern matching.
            if (EventManagerUtil.wildcardFilterMatch(
                    aModule, value.mModules[i], "%"))
            {
                // The first matching pattern wins; "%" acts as the wildcard, so a pattern such as
                // "fnd.%" accepts any module starting with "fnd.".
                return true;
            }
        }

        //If we get this far then the entry is not loggable.
        return false;
    }

    //------------------------------------------------------------------------
    //-----------------------   ThreadMap methods   --------------------------
    //------------------------------------------------------------------------

    /**
     * Start the thread log buffering for the calling thread.
     * @param aLevel the log level of recording.
     * @param aModule the module that the logging will register itself to.
     * @return true if thread buffering was successfully started.
     */
    public static boolean startThreadLogBuffering(String aLevel, String aModule)
    {
        //Check the value being set.
        if(aLevel == null)
            return false;

        //Check to see if logging is already enabled. If so, return false.
        if(isLoggingEnabled(Thread.currentThread()))
            return false;

        //Try to convert the aLevel string to an integer.
        int level = EventManagerUtil.intValue(aLevel);
        // Only levels 1 to 6 start buffering; for example "6" is accepted and "7" or "0" return
        // false without touching the map.
        if(level < 1 || level >= 7)
            return false;

        //Make new ThreadLogBuffer object.
        ThreadLogBuffer value = new ThreadLogBuffer(
                        new ArrayList(256), level, aModule);

        //Setting the level in the map and updating the ThreadCounter.
        if(getThreadLocalAttributeMap().put(
                THREAD_LOG_BUFFER, value) == null)

            synchronized(ThreadLogEventManager.class) { threadCtr++; }

        //Performing any cleanup.
        cleanUpThreadLogBuffers();

        //If we get this far, everything was sucessful.
        return true;
    }

    /**
     * Stop the thread log buffering for the calling thread.
     * @return true if thread buffering was successfully stopped
     */
    public static boolean stopThreadLogBuffering()
    {
        // The counter drops only when a buffer was actually present, so stopping twice, or
        // stopping without a start, leaves it unchanged and the method still reports success.
        if(getThreadLocalAttributeMap().remove(THREAD_LOG_BUFFER) != null)
            synchronized(ThreadLogEventManager.class) { threadCtr--; }

        // Always true, even when this thread had no buffer to remove.
        return true;
    }

    /**
     * Clean up of ThreadLogging objects. Currently does nothing.
     */
    public static void cleanUpThreadLogBuffers()
    {
    }

    /**
     * Retrieves the list of logging records for the current thread.
     * @return Vector the log records.
     */
    public static Vector getThreadLogRecords()
    {
        //Getting ThreadLogMap and the entry for the calling thread.
        HashMap map = getThreadLocalAttributeMap();

        //Getting the ThreadLogBuffer.
        ThreadLogBuffer value = (ThreadLogBuffer)map.get(THREAD_LOG_BUFFER);

        //Retrieving the list of log entries.
        if(value != null)
        {
            // A copy is returned so the caller can walk it while this thread keeps adding records
            // to the buffer.
            return new Vector(value.mThreadLogRecords);
        }

        return null;
    }

    /**
     * Retrives the log records as a String with HTML <pre> tags.
     * @return String containing the log records.
     */
    public static String getThreadLogMessages()
    {
        //Getting the ThreadLogMap and the entry for the calling thread.
        HashMap map = getThreadLocalAttributeMap();

        //Getting the ThreadLogBuffer.
        ThreadLogBuffer value = (ThreadLogBuffer)map.get(THREAD_LOG_BUFFER);

        //Retrieving the list of log entries.
        ArrayList list = null;
        // Null when buffering is not active for this thread, so callers must check before using
        // the text.
        if(value != null)
            list = value.mThreadLogRecords;
        if(list == null)
            return null;

        //Gather's the start time of the request.
        long start_millis = value.mStartMillis;

        //The StringBuffer where the output will be stored.
        StringBuffer output = new StringBuffer(2048);

        //Creating and appending message header and title.
        output.append("<pre>\n");
        // The header reads the same buffer again, so it relies on the null check above having
        // passed.
        output.append(getMessageHeader());
        output.append(getMessageTitle());

        //Iterating a formatting each LogRecord object.
        int size = list.size();
        // Records are written in the order they were logged, one line each.
        for(int i = 0; i < size; i++)
        {
            // Each line shows milliseconds since buffering started rather than wall time; a record
            // logged at start plus 1500 ms prints as "[1500]".
            output.append(format(start_millis, (LogRecord)list.get(i)));
        }

        //Returnning the output as a String.
        output.append("\n</pre>\n");
        return output.toString();
    }

    /**
     * Using the start_millis variable formats a LogRecord object
     * into a StringBuffer that can be output.
     * @param start_millis the time the log was started.
     * @param aLogRecord the log record being formatted.
     * @return the StringBuffer that represents the LogRecord
     */
    private static StringBuffer format(long start_millis, LogRecord aLogRecord)
    {
        //Building the message in the StringBuffer.
        StringBuffer output = new StringBuffer();
        output.append("[");
        // This can be negative if a record carries a time earlier than the buffer's start.
        output.append(aLogRecord.getMillis() - start_millis);
        output.append("]:");
        output.append(EventManagerUtil.stringValue(aLogRecord.getLevel()));
        output.append(":[");
        output.append(aLogRecord.getModule());
        output.append("]:");
        output.append(aLogRecord.getMessage());
        output.append("\n");

        return output;
    }

    /**
     * Builds the message title that is printed before the message.
     * @return the message title.
     */
    private static StringBuffer getMessageTitle()
    {
        StringBuffer message = new StringBuffer();
        message.append("[");
        message.append("Elapsed Millisec");
        message.append("]:");
        message.append("Level");
        message.append(":[");
        message.append("Module");
        message.append("]:");
        message.append("Message");
        message.append("\n");
        return message;
    }

    /**
     * Builds the message header that is printed before the message.
     * @return the message header.
     */
    private static StringBuffer getMessageHeader()
    {
        StringBuffer output = new StringBuffer();

        //Appending the beginning of the message.
        StringBuffer sb = new StringBuffer();
        sb.append("Host: ");
        sb.append(EventManagerUtil.NODE).append(":");
        sb.append(EventManagerUtil.JVM_ID).append(":");
        // The result has the form "Host: node:jvm:" and is built before the ECID so the two can be
        // joined into one header line.
        String id = sb.toString();

        //Getting execution context id.
        String acid = AppsExecutionContext.getECID();
        // "-1" stands in when no execution context id is set, matching the placeholder style used
        // elsewhere in the log lines.
        if (acid == null)
            acid = "-1";

        //Getting the ThreadUserAttributeMap.
        HashMap map = getThreadLocalAttributeMap();

        //Getting the ThreadLogBuffer.
        ThreadLogBuffer value = (ThreadLogBuffer)map.get(THREAD_LOG_BUFFER);

        //Appending the callees info to the buffer.
        output.append(id).append("  ").append(
                  Thread.currentThread().toString()).append(" ");

        //Appending date to the buffer.
        DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
        // The date is when buffering began, not when the text was produced.
        output.append(DATE_FORMAT.format(new Date(value.mStartMillis))).append(", ");

        //Appending the context information to the buffer.
        output.append("\n<b>ECID=</b>").append(acid).append("\n");

        return output;
    }

    /**
     * Retrieves the ThreadUserAttributeMap that represent the ThreadLocal.
     * @return HashMap that represents the ThreadUserAttributeMap that represents
     * the ThreadLocal.
     */
    private static HashMap getThreadLocalAttributeMap()
    {
        // The map lives in a ThreadLocal, so every thread sees only its own buffer key.
        HashMap map = (HashMap)mThreadLocalAttributeMap.get();
        if(map == null)
        {
            // Where possible the execution context's map is reused, so the buffer travels with
            // that context; a fresh map is made only when the context has none.
            map = AppsExecutionContext.getExecutionContextAttributeMap();
            if (map == null)
                map = new HashMap();
            // The map is cached on first use, so a context map set up later on this thread is not
            // picked up.
            mThreadLocalAttributeMap.set(map);
        }
        return map;
    }

    //------------------------------------------------------------------------
    //----------------------------   Inner Class   ---------------------------
    //------------------------------------------------------------------------

    /**
     * The object that keeps information about a particular thread.
     */
    private static class ThreadLogBuffer
    {
        ArrayList mThreadLogRecords;
        int mLevel;
        long mStartMillis;
        String mModule;
        String[] mModules;

        /**
         * Constructor
         * @param list the list of events that are being stored.
         * @param level the level for loggability.
         * @param module the module filter.
         */
        ThreadLogBuffer(ArrayList list, int level, String module)
        {
            //Storing event list and the level.
            mThreadLogRecords = list;
            // Records below this level are rejected by isLoggable before they are buffered.
            mLevel = level;

            //Setting up module list.
            mModule = module;
            // The module string is split once here so the per-record checks only walk an array.
            setModules(mModule);

            //Setting start time in millis.
            mStartMillis = System.currentTimeMillis();
        }

        /**
         * Parses the modules string.
         * @param modules the modules to be parsed.
         */
        private void setModules(String modules)
        {
            // A null module or a lone "%" means no filter, and every module passes.
            if(modules == null || modules.equals("%"))
                mModules = null;
            else
                mModules = EventManagerUtil.parseModule(modules);
        }
    }

}
