/*
 * Represents one SNMP object identifier as a discovery tree node, with the dotted OID as its path
 * and a private copy of SNMP properties read by key. The constructor passes the OID, split on ".",
 * to the superclass and names the node after the last component. Merging a child adopts the
 * child's OID and property object, joins names and descriptions with ".", and keeps this entry's
 * notes only when the child has none.
 */
package oracle.oats.datasources.metadatas;

import java.net.URLEncoder;
import java.util.Properties;

import oracle.oats.datasources.DiscoveryResultNode;
import oracle.oats.utilities.ITreeable;
import oracle.oats.utilities.TreeBuilder;

public class SNMPOIDEntry extends DiscoveryResultNode {
    /** The OID this SNMPOIDEntry pertains to. */
    private String m_oid;

    /** The custom properties relevant to this entry, including description and notes. */
    private Properties m_snmpProps;

    public SNMPOIDEntry(String name, String oid, Properties metricProps, Properties snmpProps, boolean selectable) {
        super(name, TreeBuilder.splitFullPath(oid, "."), selectable, metricProps);
        m_oid = oid;
        String[] splitOID = TreeBuilder.splitFullPath(m_oid, ".");
        // Replaces the name the superclass stored from the name argument; for an OID split into
        // [1, 3, 6] the node name becomes "6".
        m_name = splitOID[splitOID.length - 1];
        // A fresh copy, so later setProperty calls here leave the caller's snmpProps untouched; a
        // null snmpProps makes putAll throw NullPointerException.
        m_snmpProps = new Properties();
        m_snmpProps.putAll(snmpProps);
    }

    public String getDesc() {
        String result = m_snmpProps.getProperty("Description");
        return result;
    }

    public String getNotes() {
        String result = m_snmpProps.getProperty("Notes");
        return result;
    }

    public String getOid() {
        return m_oid;
    }

    public Properties getSNMPProperties() {
        return m_snmpProps;
    }

    public String getType() {
        String result = m_snmpProps.getProperty("VarbindType");
        return result;
    }

    public String getValue() {
        String result = m_snmpProps.getProperty("VarbindValue");
        return result;
    }

    public String ITreeable_getFullPathName() {
        return m_oid;
    }

    public String[] ITreeable_getPath() {
        return TreeBuilder.splitFullPath(m_oid, ".");
    }

    public String ITreeable_getSeparator() {
        return ".";
    }

    public void ITreeable_mergeChild(ITreeable child) throws RuntimeException {

        if (!(child instanceof SNMPOIDEntry)) {
            throw new ClassCastException(new StringBuilder("child must be an SNMPOIDEntry, got a ").append(
                                                                                                          child.getClass().getName()).toString());
        }

        SNMPOIDEntry centry = (SNMPOIDEntry)child;

        // Runs while m_oid and the other fields still hold this entry's own values.
        super.ITreeable_mergeChild(child); /* merge most important bits */

        m_oid = centry.getOid();
        Properties oldSnmpProps = m_snmpProps;
        // The child's own object is adopted, so the description and notes written below also
        // change the child.
        m_snmpProps = centry.m_snmpProps;

        // Example: names "1" and "3" become "1.3"; a null or empty side yields the other alone.
        m_name = mergeStrings(m_name, centry.ITreeable_getNodeName());

        String desc = mergeStrings(oldSnmpProps.getProperty("Description"), centry.getDesc());

        if (null != desc) {
            m_snmpProps.setProperty("Description", desc);
        }

        // Notes are not joined: the child's notes win, and this entry's are carried over only when
        // the child has none.
        if (null == getNotes() && oldSnmpProps.containsKey("Notes")) {
            m_snmpProps.setProperty("Notes", oldSnmpProps.getProperty("Notes"));
        }
    }

    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<SNMPEntry oid=\"");
        buffer.append(m_oid);
        buffer.append("\" type=\"");
        buffer.append(getType());
        buffer.append("\" value=\"");
        String val = getValue();

        try {
            if (val != null) {
                // If encoding throws, this assignment is skipped and the raw value is appended.
                val = URLEncoder.encode(val, "UTF-8");
            }

        } catch (Throwable e) {
            if (val == null) {
                val = "null";
            }
        }

        buffer.append(val);
        buffer.append("\" desc=\"");
        buffer.append(getDesc());
        buffer.append("\" notes=\"");
        buffer.append(getNotes());
        buffer.append("\">");
        // Ends with every property in Hashtable's {key=value} form, including those already shown
        // as attributes.
        buffer.append(m_snmpProps.toString());
        buffer.append("</SNMPEntry>");

        return buffer.toString();
    }

    /**
     * Joins two (nullable) strings with a '.'.
     *
     * @param s1 name 1
     * @param s2 name 2
     * @return joined string, or s2 if s1 is null or empty, or s1 if s2 is null or empty
     */
    private String mergeStrings(String s1, String s2) {
        // Example: ("a", "b") gives "a.b", (null, "b") gives "b", and ("", null) gives null.
        if (null == s1 || "".equals(s1)) {
            return s2;
        } else if (null == s2 || "".equals(s2)) {
            return s1;
        } else {
            return new StringBuilder(s1).append(".").append(s2).toString();
        }
    }
}
