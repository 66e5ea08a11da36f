/*
 * Supplies fixed display labels for keys such as Typical_ALL through Java's ListResourceBundle,
 * which reads its key-value pairs from getContents.
 */
package Components.oracle.sysman.beacon.agent.plugin.v13_2_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{
	static final Object[][] contents = 
		{
				{"Typical_ALL","Typical"},
				{"Minimum_DESC_ALL","Minimum"},
				{"Complete_DESC_ALL","Complete"},
				{"Custom_ALL","Custom"},
				{"COMPONENT_DESC_ALL",""},
				{"Custom_DESC_ALL","Custom"},
				{"Minimum_ALL","Minimum"},
				{"Complete_ALL","Complete"},
				{"Typical_DESC_ALL","Typical"}
		};

	/**
	 * ResourceBundle.getBundle needs this public no-argument constructor to create the bundle by
	 * reflection.
	 */
	public CompRes()
	{

	}

	public Object[][] getContents()
	{
		return contents;
	}

}
