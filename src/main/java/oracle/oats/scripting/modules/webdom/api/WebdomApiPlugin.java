/*
 * On bundle start, creates a results creator tagged with the plug-in ID and registers it with the
 * OSGi framework under the IResultsCreator interface name. It keeps the registration so that
 * bundle stop can withdraw it.
 */
package oracle.oats.scripting.modules.webdom.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.webdom.api.internal.result.WebDomResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * WebdomApiPlugin
 * 
 * 
 */
public class WebdomApiPlugin implements BundleActivator
{
  /**
   * The plug-in ID.
   */
  public static final String PLUGIN_ID = "oracle.oats.scripting.modules.webdom.api";
  // The service reference to the IResultsCreator
  private ServiceRegistration m_creatorRegistration;

  public void start(BundleContext context) throws Exception {
    WebDomResultsCreator creator = new WebDomResultsCreator(PLUGIN_ID);
    m_creatorRegistration = context.registerService(IResultsCreator.class.getName(), creator, null);
  }

  public void stop(BundleContext context) throws Exception {
    // The registration is null if start never ran or threw before registerService returned, and in
    // that case stop skips unregistering.
    if (m_creatorRegistration != null) {
      m_creatorRegistration.unregister();
    }
  }
}
