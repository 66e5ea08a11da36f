package oracle.dss.util.persistence;

/**
 * An object that is stored as a string of XML.
 */
public interface StringXMLizable
{
    public String getXMLAsString();
    public boolean setXMLAsString(String xml) throws BIPersistenceException;
}
