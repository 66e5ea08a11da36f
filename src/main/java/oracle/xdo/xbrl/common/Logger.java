/*
 * Writes messages through java.util.logging to one file handler shared by all calls, mapping
 * integer levels 1 to 5 onto JDK levels. Every static log overload funnels into log(message,
 * level, name), which opens the shared handler on first use, attaches it to the named logger once,
 * and logs the record. The default handler file is built from an environment variable read by
 * running the env command. Problems opening the handler are appended to a fixed diagnostic file
 * instead of being thrown. setLogFile can replace the shared handler before or between calls.
 */
package oracle.xdo.xbrl.common;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;

/**
 * Static logging helper backed by a shared file handler.
 */
public class Logger {
    /**
     * Shared by all calls and instances; null until the first log call or setLogFile opens it.
     */
    static Handler fh = null;
    public Logger() {
        
    }
    
    public void setLogFile(String filePath){
        try{
            Handler old = fh;
            // Opens the new handler before closing the old one, so a failed open leaves the
            // previous handler in place.
            this.fh=new FileHandler(filePath);
            if (old != null)
                old.close();
        }catch(IOException e){
            throw new IllegalArgumentException("Cannot open log file: " + filePath, e);
        }
    }

    public static void log(String message, int levelval) {
        log(message, levelval, "xbrl");
    }
    public static void log(Exception e, int levelval) {
        log("xbrl", e, levelval); 
    }

    public static void log(String loggername, Exception e, int levelval) {
        log(loggername, e.getMessage(), levelval);
    }

    public static void log(String loggername, String message, int levelval) {
        try {
            // Only when no handler exists yet is loggername used as the handler's file path; later
            // calls reuse the shared handler.
            if (fh == null)
                fh = new FileHandler(loggername);
        } catch (SecurityException ex) {


            writeLog("Exeption" + ex.getMessage(),
                    "/applst/devcomn/temp/log/xbrl.log");
        } catch (IOException ex) {


            writeLog("Exeption" + ex.getMessage(),
                    "/applst/devcomn/temp/log/xbrl.log");
        } catch (Exception ex) {


            writeLog("Exeption" + ex.getMessage(),
                    "/applst/devcomn/temp/log/xbrl.log");
        }
        // The record is always logged under the xbrl logger; the caller's name only chose the file
        // when no handler existed.
        log(message, levelval, "xbrl");
    }

    public static void log(String message, int levelval, String loggername) {
        // Appends a marker line to the diagnostic file on every call, before any handler work.
        writeLog("begin log alex:", "/applst/devcomn/temp/log/xbrl.log");
        try {
            if (fh == null)
                fh = new FileHandler(getDefaultFile("COMMON_TOP"));
        } catch (SecurityException ex) {


            // On failure fh stays null, so no file handler is attached and the record reaches only
            // the handlers the logger inherits.
            writeLog("Exeption" + ex.getMessage(),
                    "/applst/devcomn/temp/log/xbrl.log");
        } catch (IOException ex) {


            writeLog("Exeption" + ex.getMessage(),
                    "/applst/devcomn/temp/log/xbrl.log");

            writeLog("Exeption" + ex.getMessage(),
                    "/applst/devcomn/temp/log/xbrl.log");


        } catch (Exception ex) {


            writeLog("Exeption" + ex.getMessage(),
                    "/applst/devcomn/temp/log/xbrl.log");
        }

        java.util.logging.Logger logger =
            java.util.logging.Logger.getLogger("abc");
        // The handler is attached to the abc logger as well as the named one, and addHandlerOnce
        // keeps repeated calls from stacking it.
        addHandlerOnce(logger, fh);
        logger = java.util.logging.Logger.getLogger(loggername);
        addHandlerOnce(logger, fh);
        Level level = null;
        // Example: levelval 4 maps to WARNING, while 0 or 6 falls through to ALL.
        switch (levelval) {
        case 1:
            level = Level.FINER;
            break;
        case 2:
            level = Level.FINE;
            break;
        case 3:
            level = Level.INFO;
            break;
        case 4:
            level = Level.WARNING;
            break;
        case 5:
            level = Level.SEVERE;
            break;
        default:
            level = Level.ALL;
            break;
        }
        // Setting the logger's level to ALL lets every mapped level through to the handlers.
        logger.setLevel(Level.ALL);
        logger.log(level, message);
    }

    private static void addHandlerOnce(java.util.logging.Logger logger, Handler handler) {
        if (handler == null)
            return;
        // Compares by identity, because adding the same handler twice would write each record
        // twice.
        for (Handler h : logger.getHandlers())
            if (h == handler)
                return;
        logger.addHandler(handler);
    }

    // Resolves the log file path from the given environment variable, read via the "env" command.
    private static String getDefaultFile(String env) throws Exception {
        String filePath = "";
        Properties prop = new Properties();
        
        try{
            Process p = Runtime.getRuntime().exec("env");
            try {
                // Properties parses each NAME=value line of env's output, so the variable's value
                // can be looked up by name.
                prop.load(p.getInputStream());
            } finally {
                // Closing the streams and waiting lets the child process finish before the method
                // returns.
                p.getInputStream().close();
                p.getOutputStream().close();
                p.getErrorStream().close();
                p.waitFor();
            }

                    writeLog(env,"/applst/devcomn/temp/log/xbrl.log");
                    String value = prop.getProperty(env);
                    if (value == null)
                        throw new Exception(env + " is not set");
                    // Example: a value of /opt/app yields /opt/app/temp/log/xbrl.log.
                    filePath = value
                           + "/temp/log/xbrl.log";

               
        } catch(Exception e){
            
            // Any failure, including an unset variable, falls back to a fixed path instead of
            // propagating.
            filePath="d:/xbrl.log";
        }
        
        return filePath;
    }
    
    private static void writeLog(String message,String logPath){
            // if log file is defined
            if(logPath != null){
                try{
                    // Opens in append mode so each message adds one line; all errors are
                    // swallowed.
                    java.io.FileWriter fw = new FileWriter(logPath,true);
                    fw.write(message);
                    fw.write("\n");
                    fw.flush();
                    fw.close();
                }catch(Exception e){
                }
            }
    }
    
}
