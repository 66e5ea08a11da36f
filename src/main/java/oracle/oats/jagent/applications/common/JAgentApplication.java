package oracle.oats.jagent.applications.common;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IPlatformRunnable;

/**
 * A Java Agent Application is a base class for an Eclipse RCP
 * IPlatformRunnable class that exposes a main class to perform
 * work.
 *
 * <br/>
 * <code> LogIndexIgnore </code>
 */
abstract public class JAgentApplication
        implements IPlatformRunnable
{
    private Logger logger = null;    
    
    /**
     * Run the main code for the application
     * @param args arguments passed to the application
     * @throws Exception
     */
    public abstract void runMain(String[] args) throws Exception;

    /**
     * Return the application ID representing the application
     * @return The application ID
     */
    public abstract String getApplicationId();
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
     */
    public Object run(Object args) throws Exception
    {
        // Logging must be configured before the logger is fetched, so the first messages use the
        // chosen configuration.
        Logging.configureLogging();
        logger = Logger.getLogger(getApplicationId());

        try
        {
            // Need to override the script loader
            OSGIScriptJWGLoader.overrideScriptJWGLoader();
            PackageReaderFactory.overridePackageFactory();
            
            runMain((String[]) args);
            synchronized (this)
            {
                try
                {
                    // Blocks the platform thread after runMain returns, keeping the application
                    // alive until interrupted or notified on this object.
                    this.wait();
                }
                catch (InterruptedException e)
                {
                    // ignore
                }
            }
        }
        catch (Exception e)
        {
            // Failures are logged, not rethrown; run always returns null to the platform.
            logger.error("Exception",e); //$NON-NLS-1$
        }
        catch (Error e)
        {
            logger.error("Error",e); //$NON-NLS-1$
        }

        return null;
    }
}
