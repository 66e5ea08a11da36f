/*
 * OSGi activator for this bundle: on start it registers a BrowserResultsCreator, named by
 * PLUGIN_ID, as an IResultsCreator service, and on stop it unregisters that service if start had
 * registered it.
 */
package oracle.oats.scripting.modules.browser.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.browser.api.internal.result.BrowserResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class BrowserApiPlugin implements BundleActivator{

	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.browser.api"; //$NON-NLS-1$

	private ServiceRegistration m_creatorRegistration; 
	
	@Override	
	public void start(BundleContext context) throws Exception {
		
		IResultsCreator creator = new BrowserResultsCreator(PLUGIN_ID); 
		
		// Registered under the interface name with no service properties.
		m_creatorRegistration = context.registerService(
										IResultsCreator.class.getName(), creator, null);
		
	}

	@Override	
	public void stop(BundleContext context) throws Exception {
		if (m_creatorRegistration != null) {
			m_creatorRegistration.unregister();
		}
		
	}

	
	
}
