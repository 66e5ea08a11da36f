/*
 * Acts as the OSGi bundle activator: start registers an HttpResultsCreator, tagged with this
 * plugin's id, as an IResultsCreator service, and stop unregisters it.
 */
package oracle.oats.scripting.modules.http.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.http.api.internal.result.HttpResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class HttpApiPlugin implements BundleActivator {
	
  public static final String PLUGIN_ID = "oracle.oats.scripting.modules.http.api";
  
   private ServiceRegistration m_creatorregistration;

	public void start(BundleContext context) throws Exception {
	  HttpResultsCreator creator = new HttpResultsCreator(PLUGIN_ID);
	  m_creatorregistration = context.registerService(IResultsCreator.class.getName(), creator, null);
	}

	public void stop(BundleContext context) throws Exception {
	  // The field stays null if start never reached the registration, so stop must not assume a
	  // service exists.
	  if (m_creatorregistration != null){
	    m_creatorregistration.unregister();
	  }
	}

}
