package oracle.oats.jagent.applications.common;

import java.io.File;

import oracle.oats.agent.report.LoggerHelper;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * A class to initialize logging  
 * <br/>
 * <code> LogIndexIgnore </code>
 */
public class Logging
{
    /**
     * Called to determine the configuration for logging and setup logging 
     * for proper output
     */
    public static void configureLogging()
    {
        // A config file named by the system property wins; a missing path falls back to the
        // working-directory search.
        String userSpecifiedLog4jFile = System.getProperty(
            "JavaAgentLogConfigFile"); //$NON-NLS-1$
        File cfgFile = null;
        if (userSpecifiedLog4jFile != null)
        {
            cfgFile = new File(userSpecifiedLog4jFile);
        }
        if (cfgFile == null || !cfgFile.exists())
        {
            // No log4j passed in        
            File workingDir = new File(System.getProperty("user.dir")); //$NON-NLS-1$
            // Search order: user.dir/log4j.xml, then user.dir/jagent/log4j.xml.
            cfgFile = new File(workingDir,"log4j.xml"); //$NON-NLS-1$
            if (!cfgFile.exists())
            {
                // Try the jagent subfolder under our current working dir
                File jagentDir = new File(workingDir,"jagent"); //$NON-NLS-1$
                cfgFile = new File(jagentDir,"log4j.xml"); //$NON-NLS-1$
            }
        }
        // cfgFile is never null here; every branch assigns a candidate file.
        if (cfgFile.exists())
        {
            // load the config file as specified by user
            LoggerHelper.ConfigLog4j(cfgFile.getAbsolutePath());
        }
        else
        {
            // No config file found.  Use default config
            String pattern = "%d{ABSOLUTE} %-5p [%c{1}] %m%n"; //$NON-NLS-1$
            PatternLayout layout = new PatternLayout(pattern);
            ConsoleAppender appender = new ConsoleAppender(layout);
            // Fallback: one console appender shared by "oracle.oats" at WARN and "VUser" at INFO.
            Logger logger = Logger.getLogger("oracle.oats"); //$NON-NLS-1$
            logger.setLevel(Level.WARN);
            logger.addAppender(appender);

            // Also log for VUser
            logger = Logger.getLogger("VUser"); //$NON-NLS-1$
            logger.setLevel(Level.INFO);
            logger.addAppender(appender);
        }
    }
}
