/*
 * Supplies fixed display strings by key through a ListResourceBundle lookup table.
 */
package Components.oracle.sysman.emrep.agent.plugin.v13_5_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle {
	public CompRes() {
	}

	/**
	 * Each row is a key then its value, read when the bundle builds its map.
	 */
	static final Object contents[][] = {
			{"Typical_ALL", "Typical"},
			{"Minimum_DESC_ALL", "Minimum"},
			{"Complete_DESC_ALL", "Complete"},
			{"Custom_ALL", "Custom"},
			{"COMPONENT_DESC_ALL", ""},
			{"Custom_DESC_ALL", "Custom"},
			{"Minimum_ALL", "Minimum"},
			{"Complete_ALL", "Complete"},
			{"Typical_DESC_ALL", "Typical"}
			
	};

	public Object[][] getContents() {
		return contents;
	}

}
