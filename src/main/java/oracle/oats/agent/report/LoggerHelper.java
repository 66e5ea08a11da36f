/*
 * Configures log4j once per process: from an XML file that log4j watches for changes, or, if that
 * file is missing, by attaching one console appender to a fixed set of named loggers. ConfigLog4j
 * sets a shared static flag under the class lock before configuring, so later calls return at
 * once. setLog4jConfigured can set or clear that flag to skip or allow configuration.
 */
package oracle.oats.agent.report;

import java.io.File;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.xml.DOMConfigurator;

public class LoggerHelper {

	private static boolean g_alreadyConfigured = false;

	public static void setLog4jConfigured(boolean configured)	{
	    synchronized (LoggerHelper.class) { 
			g_alreadyConfigured = configured;	    
		}
	}
	
	public static void ConfigLog4j(String cfgFileName) {
		//check fast
		if (g_alreadyConfigured)
			return;
		
		//check under lock
		synchronized (LoggerHelper.class) {
			if (g_alreadyConfigured) {
				return; 
			}
		    // The flag is set before configuring, so concurrent callers never configure twice, and
		    // a failure below still leaves it set.
		    g_alreadyConfigured = true;
		}
		
		File f = new File(cfgFileName);
		if (f.exists()) {
		    DOMConfigurator.configureAndWatch(cfgFileName);	
		}
		else {
			// Prints the time, the level padded to five characters, the logger's last name part
			// and the message.
			String pattern = "%d{ABSOLUTE} %-5p [%c{1}] %m%n";
			PatternLayout layout = new PatternLayout(pattern);		
			ConsoleAppender ap = new ConsoleAppender(layout);
			Logger logger = null;
			
			logger = LoggerHelper.getErrorLogger();
			logger.setAdditivity(false);
			logger.setLevel(Level.WARN); 
			logger.addAppender(ap);
			
			logger = LoggerHelper.getCounterLogger();
			logger.setAdditivity(false);
			logger.setLevel(Level.WARN); 
			logger.addAppender(ap);
			
			logger = LoggerHelper.getIServPollLogger();
			logger.setAdditivity(false);
			logger.setLevel(Level.WARN); 
			logger.addAppender(ap);
			
			logger = LoggerHelper.getIVUsLogger();
			logger.setAdditivity(false);
			logger.setLevel(Level.WARN); 
			logger.addAppender(ap);				
			
			// Additivity stays on here, so this logger's output also reaches the root logger's
			// appenders. The four loggers above turn it off, so their messages are not printed a
			// second time through this one.
			logger = LoggerHelper.getLogger("oracle.oats");
			logger.setLevel(Level.WARN); 
			logger.addAppender(ap);
			
			// Set to INFO so this logger reports more than the others, which are at WARN.
			logger = LoggerHelper.getLogger("oracle.oats.jagent.scripting.EntryPoint");
			logger.setAdditivity(false);
			logger.setLevel(Level.INFO); 
			logger.addAppender(ap);
		}
	}
	
	public static Logger getErrorLogger(){
		return Logger.getLogger("oracle.oats.FatalError");
	}
	
	public static Logger getCounterLogger(){
		return Logger.getLogger("oracle.oats.CounterLogger");
	}
	
	public static Logger getIServPollLogger(){
		return Logger.getLogger("oracle.oats.IservPollLogger");
	}
	
	public static Logger getIVUsLogger(){
		return Logger.getLogger("oracle.oats.IVUsLogger");
	}
	
	public static Logger getLogger(String loggerName){
		return Logger.getLogger(loggerName);
	}
}
