package oracle.dss.rules;

import oracle.dss.util.xml.ObjectNode;

/**
 * Mergeable settings that are also saved to and read from XML.
 */
public interface MergeableXML extends Mergeable
{
    public ObjectNode getXML(boolean allProperties);
    public boolean setXML(ObjectNode node, String version, int reset);
}
