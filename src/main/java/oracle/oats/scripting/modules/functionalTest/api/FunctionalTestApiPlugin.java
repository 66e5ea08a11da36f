/*
 * OSGi bundle activator for this module. Its start and stop methods do nothing, so loading or
 * stopping the bundle has no side effects here; the class only exposes the bundle identifier as a
 * constant.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class FunctionalTestApiPlugin implements BundleActivator
{
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.functionalTest.api"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception
	{

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception
	{

	}

}
