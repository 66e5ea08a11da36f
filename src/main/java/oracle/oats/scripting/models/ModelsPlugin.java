package oracle.oats.scripting.models;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Implements the Plugin entry point for the oracle.oats.scripting.models bundle.
 */
public class ModelsPlugin extends Plugin {
	/** Models plugin ID. */
	public static final String PLUGIN_ID = "oracle.oats.scripting.models";
	
	/** Plugin instance. */
	private static ModelsPlugin g_instance;
	
	/**
	 * Constructor.
	 */
	public ModelsPlugin() {
	}

	/** 
	 * Getter for the models plugin instance.
	 *
	 * @return ModelsPlugin instance
	 */
	public static ModelsPlugin getDefault() {
		return g_instance;
	}
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is only available between start and stop; getDefault returns null outside
		// that window.
		g_instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		g_instance = null;
	}	
}
