/*
 * OSGi activator: start registers a FormsResultsCreator built with PLUGIN_ID as an IResultsCreator
 * service, and stop unregisters it.
 */
package oracle.oats.scripting.modules.formsLT.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.FormsResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

@SuppressWarnings("all")
public class OracleFormsApiPlugin implements BundleActivator
{
	//Plugin ID
	public static final String	PLUGIN_ID			= "oracle.oats.scripting.modules.formsLT.api";		
    
	/**
	 * Set only by a successful start; stays null otherwise, so stop then has nothing to
	 * unregister.
	 */
	private ServiceRegistration m_registration;
	
	public void start(BundleContext context) throws Exception
	{
		FormsResultsCreator creator = new FormsResultsCreator(PLUGIN_ID);
		m_registration = context.registerService(IResultsCreator.class.getName(), creator, null);
	}

	public void stop(BundleContext context) throws Exception
	{
		if(m_registration != null)
		{
			m_registration.unregister();
		}
	}

}
