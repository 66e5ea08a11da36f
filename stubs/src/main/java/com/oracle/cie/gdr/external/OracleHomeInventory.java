// Stand-in for the installer inventory library that reads a software home's inventory (not part of this program).
// The stand-in reads <home>/inventory/registry.xml: <registry><distribution name version externalName>
// <featureSet name version displayName description><component name version description/></featureSet>
// </distribution></registry>.
package com.oracle.cie.gdr.external;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Element;

/** The inventory of one home: its distributions, their feature sets and components. */
public class OracleHomeInventory {

	private final Element registry;

	OracleHomeInventory(Element registry) {
		this.registry = registry;
	}

	public Collection<Distribution> getDistributions() {
		Collection<Distribution> dists = new ArrayList<Distribution>();
		for (Element d : InventoryFactory.children(registry, "distribution"))
			dists.add(new Distribution(d));
		return dists;
	}

	/** The distributions installed in the home (all that its registry lists). */
	public Collection<Distribution> getInstalledDistributions() {
		return getDistributions();
	}

	public Collection<FeatureSet> getInstalledFeatureSets() {
		Collection<FeatureSet> feats = new ArrayList<FeatureSet>();
		for (Distribution d : getDistributions())
			for (Element f : InventoryFactory.children(d.e, "featureSet"))
				feats.add(new FeatureSet(f));
		return feats;
	}

	public Collection<Component> getInstalledComponents() {
		Collection<Component> comps = new ArrayList<Component>();
		for (FeatureSet f : getInstalledFeatureSets())
			comps.addAll(f.getComponents());
		return comps;
	}
}
