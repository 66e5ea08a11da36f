package Components.oracle.sysman.emrep.agent.plugin.v13_2_0_0_0.resources;

import java.util.ListResourceBundle;

/**
 * Resource Bundle class for the Component Descriptions of the
 * oracle.sysman.emrep.agent.plugin-13.2.0.0.0 Component.
 *
 */

public class CompRes extends ListResourceBundle
{
	/**
	 * Each row pairs a String key with its text; ListResourceBundle rejects null keys or values,
	 * and a repeated key keeps the later row.
	 */
	final static Object[][] contents =
	{
		{"Typical_ALL", "Typical"},
		{"Minimum_DESC_ALL", "Minimum"},
		{"Complete_DESC_ALL", "Complete"},
		{"Custom_ALL", "Custom"},
		{"COMPONENT_DESC_ALL", ""},
		{"Custom_DESC_ALL", "Custom"},
		{"Minimum_ALL", "Minimum"},
		{"Complete_ALL", "Complete"},
		{"Typical_DESC_ALL", "Typical"},
	};

	/**
	 * 	Returns the contents with keys and values
	 *
	 *	@return	Object[][]	the component Descriptions
	 */
	public Object[][] getContents()
	{
		// ListResourceBundle reads this array once, on first lookup, into its own map.
		return contents;
	}

} // end of class CompRes
