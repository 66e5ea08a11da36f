package oracle.dss.util.persistence;

import java.util.Hashtable;

/**
 * An object that can be stored, with its parts and attributes, as a string of XML.
 */
public interface Persistable extends StringXMLizable
{
    public void initialize(Hashtable env);
    public AggregateInfo[] getPersistableComponents();
    public void setPersistableComponents(AggregateInfo[] persistables);
    public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs);
    public void setPersistableAttributes(PersistableAttributes attrs);
}
