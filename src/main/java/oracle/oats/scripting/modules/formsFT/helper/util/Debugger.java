/*
 * Debug helpers for log4j tracing, appending text to fixed files, and timing named sections.
 * configureLog4j must run before dumpHashTable, dumpClassChain, start and stop, because they write
 * through the static logger it sets. Each output method opens its file in append mode, writes,
 * flushes and closes it on every call. The ByProcess variants put the JVM's runtime name into the
 * file name, so each process writes to its own file. Timing does nothing unless enabledTimeCount
 * is set, and start and stop share one map of start times keyed by name.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import oracle.oats.scripting.modules.formsFT.helper.HelperConfiguration;

import org.apache.log4j.Logger;

public class Debugger
{
    /**
     * Stays null until configureLog4j succeeds.
     */
    private static Logger s_logger   = null;


    public static void configureLog4j()
    {
        // If initialization throws, the stack trace is printed and s_logger keeps its previous
        // value.
        try
        {
            HelperConfiguration.initLogging();
            
            Logger log = Logger.getLogger(Debugger.class);
            log.debug("test start!!debug");
            log.info("test start!!info");

            s_logger = log;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Builds one debug message that lists the runtime class of each key and value. A Hashtable
     * holds no null keys or values, so each getClass call has an object.
     */
    public static void dumpHashTable(Hashtable hashTable)
    {
        String s = "\nStart dumping:" + hashTable;
        Enumeration keys = hashTable.keys();
        while (keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            Object value = hashTable.get(key);
            s += "    (" + key.getClass() + "," + value.getClass() + ")";
        }

        s += "Finished dumping:" + hashTable;

        s_logger.debug(s);
    }

    public static void dumpClassChain(Object object)
    {
        s_logger.debug("DumpClassChain start:" + object);
        Class clazz = object.getClass();
        // Walks superclasses up to Object. getInterfaces lists only the interfaces each class
        // declares directly, so inherited ones appear under the class that declares them.
        while (clazz != null)
        {
            try
            {
                s_logger.debug("    clazz:" + clazz);

                Class[] interfaces = clazz.getInterfaces();
                if (interfaces != null)
                    for (int i = 0; i < interfaces.length; i++)
                    {
                        s_logger.debug("        inteface:" + interfaces[i]);
                    }
            }
            catch (Exception e)
            {
                s_logger.error(e.getMessage(), e);
            }

            clazz = clazz.getSuperclass();
        }
        
        s_logger.debug("DumpClassChain finished:" + object);
    }

    public static void output(Object obj)
    {
        if (obj != null)
            output(obj.toString());
        else
            output("null");
    }

    /**
     * When the file cannot be opened, getPrintStream returns null, and the exception that follows
     * is caught and printed here.
     */
    public static void output(String s)
    {
        try
        {
            PrintStream ps = getPrintStream();
    
            ps.println(s);
            ps.flush();
            ps.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public static void outputByProcess(String s)
    {
        try
        {
            PrintStream ps = getPrintStreamByProcess();
            
            ps.println(s);
            ps.flush();
            ps.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }    
    
    public static void outputByProcess(String s, Throwable ex)
    {
        outputByProcess(s);
        
        PrintStream ps = getPrintStreamByProcess();
        ex.printStackTrace(ps);
        ps.flush();
        ps.close();    
    }    
    
    public static PrintStream getPrintStreamByProcess()
    {
        try
        {
            // The file is opened in append mode with autoflush on, so lines from earlier calls and
            // earlier runs are kept.
            return new PrintStream(new BufferedOutputStream(new FileOutputStream("c:\\temp\\helper1_"+ManagementFactory.getRuntimeMXBean().getName()+".txt", true)), true);
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static PrintStream getPrintStream()
    {
        try
        {
            return new PrintStream(new BufferedOutputStream(new FileOutputStream("c:\\temp\\helper1.txt", true)),true);
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }        
    }
    
    public static void output(String s, Throwable ex)
    {
        output(s);
        // Like outputByProcess, this stream is flushed and then closed.
        PrintStream ps = getPrintStream();
        ex.printStackTrace(ps);
        ps.flush();
        ps.close();
    }
    
    
    public static boolean enabledTimeCount = false;
    /**
     * Maps each timer name to its start time in milliseconds. Entries are never removed, so a
     * later stop still measures from the most recent start with that name.
     */
    private static HashMap timer = new HashMap(); //(timername, millisecond)
    public static void start(String timerName)
    {
        if(enabledTimeCount)
        {
            long current = System.currentTimeMillis();
            timer.put(timerName, Long.valueOf(current));
            s_logger.debug("Timer("+timerName+") start.");
        }
    }

    /**
     * start must have been called for the same name. Elapsed time is reported in seconds; for
     * example, 1500 ms is logged as 1.5 s.
     */
    public static void stop(String timerName)
    {
        if(enabledTimeCount)
        {
            Long l = (Long)timer.get(timerName);            
            long cost = System.currentTimeMillis()-l.longValue();
            s_logger.debug("Timer("+timerName+") stop. cost "+((double)cost/1000)+" s.");
        }
    }
    
    public static void stop(String timerName, double warnIfLargerThanNSecond)
    {
        if(enabledTimeCount)
        {
            Long l = (Long)timer.get(timerName);            
            long cost = System.currentTimeMillis()-l.longValue();
            double sec = ((double)cost/1000);
            // The comparison is strict, so a run that takes exactly the threshold, such as 2.0 s
            // against 2.0, logs no warning.
            if(sec > warnIfLargerThanNSecond){
                s_logger.debug("Timer("+timerName+") stop. cost "+sec+" s."+"WARNING: EXCEEDED EXPECTATION");
            }
            else{
                s_logger.debug("Timer("+timerName+") stop. cost "+sec+" s.");
            }
        }
    }    
}
