package oracle.oats.scripting.modules.webService.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class WebServiceApiPlugin implements BundleActivator
{

	/*
	 * *************************************************** Fields
	 * ***************************************************
	 */
	// The plug-in ID
	/**
	 * The plugin unique identified
	 */
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.webService.api"; //$NON-NLS-1$
	

	/*
	 * *************************************************** Public Methods
	 * ***************************************************
	 */

	/**
	 * The constructor
	 */
	public WebServiceApiPlugin()
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception
	{
	}

}
