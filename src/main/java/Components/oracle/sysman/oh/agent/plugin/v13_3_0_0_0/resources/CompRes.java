/*
 * Supplies a fixed table of key-to-text pairs for the component install types, looked up through
 * Java's ListResourceBundle.
 */
package Components.oracle.sysman.oh.agent.plugin.v13_3_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{
	/**
	 * Each row pairs a lookup key with its text; a null key or value makes the bundle throw
	 * NullPointerException when it first loads.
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

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared array itself, so a caller changing it would change the bundle's
		// contents.
		return contents;
	}

	
}
