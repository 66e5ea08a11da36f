/*
 * Console logger with four levels. The class initializer copies the level from an environment
 * variable into a system property, or defaults it to INFO. Every call reads that property again,
 * so changing it at run time changes what is printed. Each message gets a prefix with the time and
 * the class, method and line of a stack frame; calls without an exception use the caller's frame,
 * and calls with an exception use the frame where that exception was created. ERROR is never
 * filtered out.
 */
package oracle.oats.scripting.modules.applet2.common.api.utilities;

import java.util.Date;

/**
 *  A logging facility to output various levels of debugging and error messages.
 * 
 */
public class Logger {
    
    private String className;
       
    private final static String DEBUG = "DEBUG"; // debug log
    private final static String INFO  = "INFO";  // info log
    private final static String WARN  = "WARN";  // warn log
    private final static String ERROR = "ERROR"; // error log
    private final static String LINENO = "line"; // line number label
    private final static String NO_STACK = "NO THREAD STACK AVALIABLE";
    
    static {
    	// The environment variable, when present, overrides any system property of the same name
    	// set before this class loaded; when it is absent, INFO is forced.
    	String env = System.getenv("oats.applet2.helper.logging");
    	if( env != null) {
    		System.setProperty("oats.applet2.helper.logging", env);
    	} else {
    		//Sets the default logging level
    		System.setProperty("oats.applet2.helper.logging", INFO);
    	}
    	
    }
    
    private Logger(String name) { className = name; }
     
    private static String getPrefix(StackTraceElement env) {
        String clas = env.getClassName();
        String method = env.getMethodName();
        int line = env.getLineNumber();
        // Uses the default locale's date format, so the timestamp text varies between machines.
        String time = (new Date()).toLocaleString();
        return "[" + time + ", " 
        	+ clas + "." + method 
        	+ "(" + LINENO +  ":" + line  + ")]";
    }
      
    private static void debugOnStack(
            String message, 
            StackTraceElement[] stack) {
    	String level;
        // Debug output is skipped only for INFO, WARN or ERROR, so any other value, such as DEBUG
        // or a misspelled level, or no value at all, lets it through.
        if((level = System.getProperty("oats.applet2.helper.logging")) != null) {
        	if(level.equals(INFO)||level.equals(WARN)||level.equals(ERROR)) {
        		return ;
        	}
        }
        String prefix;
        // A frame may be missing, for example when the trace is empty, so a fixed marker is used
        // instead of the location.
        if(stack != null && stack.length >0) {
        	prefix = getPrefix(stack[0]);
        } else {
        	prefix = "["+ NO_STACK +"]";
        }
        System.out.println("[" + DEBUG + "]" + prefix + message); 
    }
    
    private static void infoOnStack(
            String message, 
            StackTraceElement[] stack) { 
        String level;
        if((level = System.getProperty("oats.applet2.helper.logging")) != null) {
        	if(level.equals(WARN)||level.equals(ERROR)) {
        		return ;
        	}
        }    
        String prefix;
        if(stack != null && stack.length >0) {
        	prefix = getPrefix(stack[0]);
        } else {
        	prefix = "["+ NO_STACK +"]";
        }
        System.out.println("[" + INFO + "]" + prefix + message);
    }
  
    private static void warnOnStack(String message, StackTraceElement[] stack) {
        String level;
        if((level = System.getProperty("oats.applet2.helper.logging")) != null) {
           	if(level.equals(ERROR)) {
           		return ;
        	}
        }
        String prefix;
        if(stack != null && stack.length >0) {
        	prefix = getPrefix(stack[0]);
        } else {
        	prefix = "["+ NO_STACK +"]";
        }
        System.out.println("[" + WARN + "]" + prefix + message);
    }
    
    private static void errorOnStack(String message, StackTraceElement[] stack, Throwable t) {
        String prefix;
        if(stack != null && stack.length >0) {
        	prefix = getPrefix(stack[0]);
        } else {
        	prefix = "["+ NO_STACK +"]";
        }
        System.out.println("[" + ERROR + "]" + prefix + message);
        // The message goes to System.out, while printStackTrace writes the cause's trace to
        // System.err, so the two can appear separately.
        if (t != null) {
        	t.printStackTrace();
        }
    }
    
    public static Logger getLogger(String className) {
        // Each call creates a new Logger; the stored class name is not used in the output, which
        // shows the class from the stack frame instead.
        return new Logger(className);
    }
    
    private StackTraceElement[] getStackTop(Exception entry) {
    	StackTraceElement[] trace = entry.getStackTrace();
    	// The Exception is created inside info, debug, warn or error, so index 0 of its trace is
    	// that method and index 1 is the code that called it, which becomes the logged location.
    	StackTraceElement[] top = new StackTraceElement[1];
    	/** Get the one above current call. */
    	top[0] = trace[1]; 
    	return top;
    }
    
    public void info(String message, Exception stackInfo) {
        // The whole trace of the given exception is passed, so the prefix shows where that
        // exception was created, not where info was called.
        infoOnStack(message, stackInfo.getStackTrace());
    }
    
    public void info(String message) {
        infoOnStack(message, getStackTop(new Exception()));
    }

    public void debug(String message, Exception stackInfo) {
        debugOnStack(message, stackInfo.getStackTrace());
    }
    
    public void debug(String message) {
        debugOnStack(message, getStackTop(new Exception()));
    }
    
    public void warn(String message, Exception stackInfo) {
        warnOnStack(message, stackInfo.getStackTrace());   
    }
    
    public void warn(String message) {
        warnOnStack(message, getStackTop(new Exception()));    
    }
    
    public void error(String message, Exception stackInfo) {
        errorOnStack(message, stackInfo.getStackTrace(), stackInfo);
    }
    public void error(String message) {
        // Without an exception, no stack trace is printed; only the message line appears.
        errorOnStack(message, getStackTop(new Exception()), null);
    }
}
