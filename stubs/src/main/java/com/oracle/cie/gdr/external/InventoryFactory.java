// Stand-in for the installer inventory library that reads a software home's inventory (not part of this program).
// The stand-in reads <home>/inventory/registry.xml: <registry><distribution name version externalName>
// <featureSet name version displayName description><component name version description/></featureSet>
// </distribution></registry>.
package com.oracle.cie.gdr.external;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InventoryFactory {

	public static OracleHomeInventory getOracleHomeInventory(File home) throws InventoryException {
		File registry = new File(home, "inventory/registry.xml");
		try {
			return new OracleHomeInventory(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(registry).getDocumentElement());
		} catch (Exception e) {
			throw new InventoryException("Cannot read the inventory " + registry, e);
		}
	}

	static String attr(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(name))
				list.add((Element) n);
		return list;
	}
}
