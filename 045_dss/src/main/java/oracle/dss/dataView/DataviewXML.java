package oracle.dss.dataView;

import oracle.dss.util.xml.ObjectNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class DataviewXML
{
    private ObjectNode m_xML;
    private ObjectNode m_styleXML;

    public void resetDataviewXML()
    {
    }

    public void setXML(ObjectNode objectNode)
    {
        m_xML = objectNode;
    }

    public void setStyleXML(ObjectNode objectNode)
    {
        m_styleXML = objectNode;
    }

    public ObjectNode getObjectNode(ObjectNode objectNode, boolean b)
    {
        return null;
    }

    public boolean getStyleXML(boolean b, ObjectNode objectNode)
    {
        return false;
    }
}
