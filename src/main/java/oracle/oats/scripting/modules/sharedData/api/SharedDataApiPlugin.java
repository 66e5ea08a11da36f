/*
 * Registers a results creator in the OSGi service registry when the bundle starts and withdraws it
 * when the bundle stops. The registration handle kept between the two calls is what lets stop undo
 * start.
 */
package oracle.oats.scripting.modules.sharedData.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.sharedData.api.internal.SharedDataResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class SharedDataApiPlugin implements BundleActivator {
    public final static String PLUGIN_ID = "oracle.oats.scripting.modules.remoteData.api";
    private ServiceRegistration m_creatorRegistration;
    
    @Override
    public void start(BundleContext context) throws Exception {
        SharedDataResultsCreator creator = new SharedDataResultsCreator(PLUGIN_ID);
        // Registered under the IResultsCreator interface name with no service properties. The
        // returned handle is kept so stop can unregister it.
        m_creatorRegistration = context.registerService(IResultsCreator.class.getName(), creator, null);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // The handle is null when start never ran or threw before registering, so stop must allow
        // for that.
        if(m_creatorRegistration != null) {
            m_creatorRegistration.unregister();
        }
    }

}
