package oracle.oats.jagent.applications.beacon;

import oracle.oats.jagent.applications.common.Logging;
import oracle.oats.jagent.applications.common.OSGIScriptJWGLoader;
import oracle.oats.jagent.applications.common.PackageReaderFactory;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IPlatformRunnable;

public class Application implements IPlatformRunnable {
	
	/**
	 * The Eclipse application ID.
	 */
	public static final String APPLICATION_ID = 
		Application.class.getName();
	
	
    /**
     * Run the beacon from the command line.
     * 
     * @param args the command line arguments.
     * 
     * @throws Exception If something fails
     */
    private void runMain(String[] args) throws Exception {
        BcnJWGEntryPoint.main(args);
    }


    public String getApplicationId() 
    {
    	return APPLICATION_ID;
    }
    

	private Logger m_logger = null;

	
    /**
     * Entry point for the OSGI Application.
     * 
     * @param args The command-line arguments.
     * 
     * @return always null.
     * 
     * @throws Exception if an error/exception occurs
     */
    public Object run(Object args) throws Exception 
    {
    	// should we write logs?
    	if (isWriteLogs((String[]) args))
    	{
        	// configure Logging
        	Logging.configureLogging();
    	}
    	// The logger is taken even when logging was not configured, so the catch blocks below can
    	// always report.
    	m_logger = Logger.getLogger(getApplicationId());

    	// Both loaders are overridden before the beacon runs so that script loading inside runMain
    	// uses the OSGI script mode.
    	try
    	{
    		// override the Script JWG Loader to run in OSGIScript mode
    		OSGIScriptJWGLoader.overrideScriptJWGLoader();
    		
    		// override the PackageReaderFactory 
    		PackageReaderFactory.overridePackageFactory();
    		
    		// run the beacon 
    		runMain((String[]) args);
    	}
    	catch (Exception ex)
    	{
    		// Exceptions and errors are logged and then rethrown, so the platform sees the failure.
    		m_logger.error("Exception", ex);
    		throw ex;
    	}
    	catch (Error e)
    	{
    		m_logger.error("Error", e);
    		throw e;
    	}

        return null;
    }


    /**
     * 
     * Checks whether the beacon runs in verbose mode, in which case logging is configured.
     * 
     * @param args the command line arguments.
     * @return true if logs should be written.
     */
    private boolean isWriteLogs(String[] args) 
    {
        // Verbose mode is the only switch for configuring logging.
        return BcnJWGEntryPoint.isBeaconVerbose(args);
    }
    
}
