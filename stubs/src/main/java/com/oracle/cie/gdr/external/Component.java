// Stand-in for the installer inventory library that reads a software home's inventory (not part of this program).
// The stand-in reads <home>/inventory/registry.xml: <registry><distribution name version externalName>
// <featureSet name version displayName description><component name version description/></featureSet>
// </distribution></registry>.
package com.oracle.cie.gdr.external;

import org.w3c.dom.Element;

public class Component {

	final Element e;

	Component(Element e) {
		this.e = e;
	}

	public String getName() {
		return InventoryFactory.attr(e, "name");
	}

	public String getVersion() {
		return InventoryFactory.attr(e, "version");
	}

	public String getDescription() {
		return InventoryFactory.attr(e, "description");
	}
}
