package oracle.oats.jagent.applications.taas;

import oracle.oats.jagent.applications.common.OSGIScriptJWGLoader;
import oracle.oats.jagent.applications.common.PackageReaderFactory;
import oracle.oats.jagent.applications.taas.log.TaasLogger;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IPlatformRunnable;

/**
 * This class controls all aspects of the application's execution
 */
@SuppressWarnings("restriction")
public class Application implements IPlatformRunnable
{
	public static final String APPLICATION_ID = Application.class.getName();
	
    /**
     * Run the Java Agent main entrypoint
     * @param args
     * @throws Exception
     */
    private void runMain(String[] args) throws Exception
    {
        // Runs on the caller's thread after both overrides in run are in place.
        TaasJWGEntryPoint.main(args);
    }
    
	public String getApplicationId()
	{
		return Application.APPLICATION_ID;
	}
	
	private Logger logger = null;
	private TaasLogger t_logger = null;

	/**
	 * There are three steps in launching the jagent and running the script
	 * 1. Override the script JWG loader
	 * 2. Override the package reader factory
	 * 3. Run the main
	 */
    public Object run(Object args) throws Exception
    {	
		// The logger is created per run rather than at construction, so it exists only once run
		// has been called.
		logger = Logger.getLogger(getApplicationId());
		t_logger = new TaasLogger(logger);
    	try
        {        	
			// 1. Override the JWG Loader to add in our class loader
			OSGIScriptJWGLoader.overrideScriptJWGLoader();
			
			// 2. Override the Package Reader Factory for our custom package reader
			PackageReaderFactory.overridePackageFactory();
			
			//3. Run the main
        	runMain((String[])args);
        }
    	catch (Exception ex)
    	{
    		// Exceptions and Errors are logged, not rethrown, so run always returns null to the
    		// platform whatever happened.
    		this.t_logger.error("Exception", ex);
    	}
    	catch (Error err)
    	{
    		this.t_logger.error("Error", err);
    	}
		return null;
	}
	
}
