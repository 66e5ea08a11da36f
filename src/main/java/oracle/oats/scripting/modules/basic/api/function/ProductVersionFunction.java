/*
 * Returns the Bundle-Version header of the BasicApiPlugin's OSGi bundle as text bytes. Parameters
 * are ignored.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.BasicApiPlugin;
import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * defines a product version function.
 */
public class ProductVersionFunction extends CustomFunction
{
	@Override
	public String getId()
	{
		return "productVersion";
	}
	
	@Override
	public byte[] compute(Variables variables, List<String> parameters,
			SegmentParserOptions options)
	{
		// talk to the plugin
		BasicApiPlugin plugin = BasicApiPlugin.getDefault();
		// read the bundle version header
		String productVersion = String.valueOf((Object) plugin.getBundleContext().getBundle().getHeaders().get("Bundle-Version"));

		// The (Object) cast selects String.valueOf(Object), so an absent header becomes the text
		// "null" rather than an exception.
		return productVersion.getBytes();
	}
}
