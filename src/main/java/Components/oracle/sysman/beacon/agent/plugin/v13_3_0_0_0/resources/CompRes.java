/*
 * Supplies the display labels for the Typical, Minimum, Complete and Custom install choices as a
 * ListResourceBundle, which looks up keys in the table that getContents returns.
 */
package Components.oracle.sysman.beacon.agent.plugin.v13_3_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{
	/**
	 * Each label key and its DESC_ALL key map to the same text.
	 */
	static final Object[][] contents = 
		{
			{ "Typical_ALL", "Typical" },
		    { "Minimum_DESC_ALL", "Minimum" },
		    { "Complete_DESC_ALL", "Complete" },
		    { "Custom_ALL", "Custom" },
		    { "COMPONENT_DESC_ALL", "" },
		    { "Custom_DESC_ALL", "Custom" },
		    { "Minimum_ALL", "Minimum" },
		    { "Complete_ALL", "Complete" },
		    { "Typical_DESC_ALL", "Typical" },
		};
	
	public Object[][] getContents() 
	{
        	// Returns the shared array itself, so callers must not modify it.
        	return contents;
    	}
}
