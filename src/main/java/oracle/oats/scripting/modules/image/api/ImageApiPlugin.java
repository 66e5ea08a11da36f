/*
 * OSGi activator that, when the bundle starts, builds one ImageResultsCreator tagged with the
 * plugin ID and publishes it under the IResultsCreator interface name. It keeps the registration
 * so stop can withdraw it.
 */
package oracle.oats.scripting.modules.image.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.image.api.internal.result.ImageResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class ImageApiPlugin 
implements BundleActivator
{
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.image.api";
	
	// registration of the image results creator as an IResultsCreator service
	private ServiceRegistration m_creatorRegistration;
	
	@Override
	public void start(BundleContext context) throws Exception 
	{
		ImageResultsCreator creator = new ImageResultsCreator(PLUGIN_ID);
		
		m_creatorRegistration = context.registerService(IResultsCreator.class.getName(), creator, null); 
	}

	@Override
	public void stop(BundleContext context) throws Exception 
	{
		// The registration is still null when start never ran or threw before registering, and
		// stop then does nothing.
		if (m_creatorRegistration != null)
		{
			m_creatorRegistration.unregister();
		}
	}
}
