// Stand-in for the MIB module of the AdventNet SNMP API (com.adventnet.snmp.mibs), a commercial
// library that no package registry serves. Only the members that the data collector's MibFiles calls.
package com.adventnet.snmp.mibs;

/**
 * A loaded MIB module: its name and the root of the nodes it defines.
 */
public class MibModule {

	private final String m_name;
	private final MibNode m_root;

	MibModule(String name, MibNode root) {
		m_name = name;
		m_root = root;
	}

	public String getName() {
		return m_name;
	}

	public MibNode getRootNode() {
		return m_root;
	}
}
