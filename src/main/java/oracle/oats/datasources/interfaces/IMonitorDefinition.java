package oracle.oats.datasources.interfaces;

import oracle.oats.xml.BeanSerialization.XmlSerializationException;

/**
 * A stored monitor definition (metric or profile): its name, agent and description, and whether
 * it may be changed, deleted or shown.
 */
public interface IMonitorDefinition {

	String getName();

	String getLocalizedName();

	String getAgent();

	String getDescription();

	boolean isDeletable();

	boolean isHidden();

	boolean isModifiable();

	String serializeToXML() throws XmlSerializationException;
}
