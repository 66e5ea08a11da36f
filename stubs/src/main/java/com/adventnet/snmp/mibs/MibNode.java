// Stand-in for the MIB node of the AdventNet SNMP API (com.adventnet.snmp.mibs), a commercial
// library that no package registry serves. Only the members that the data collector's MibFiles calls.
package com.adventnet.snmp.mibs;

import java.util.Vector;

/**
 * One node of a loaded MIB tree: its label, numeric OID, access, description and children.
 */
public class MibNode {

	/** Access value of a read-only object. */
	public static final int READ_ONLY = 43690;
	/** Access value of a read-write object. */
	public static final int READ_WRITE = 43706;
	/** Access value of an object that cannot be read (also for plain OBJECT IDENTIFIER nodes). */
	public static final int NOT_ACCESSIBLE = 0;

	private final String m_label;
	private final int[] m_oid;
	private int m_access = NOT_ACCESSIBLE;
	private String m_description;
	private boolean m_table;
	private final Vector m_children = new Vector();

	MibNode(String label, int[] oid) {
		m_label = label;
		m_oid = oid;
	}

	public String getLabel() {
		return m_label;
	}

	public int[] getOID() {
		return m_oid.clone();
	}

	public int getAccess() {
		return m_access;
	}

	void setAccess(int access) {
		m_access = access;
	}

	public String getDescription() {
		return m_description;
	}

	void setDescription(String description) {
		m_description = description;
	}

	public boolean isTable() {
		return m_table;
	}

	void setTable(boolean table) {
		m_table = table;
	}

	public Vector getChildList() {
		return m_children;
	}

	public String toString() {
		return m_label;
	}
}
