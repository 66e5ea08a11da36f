package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.util.xml.ObjectNode;

/**
 * A test that says whether a rule applies in a context, saved to and read from XML.
 */
public interface DiscriminatorXML extends Discriminator
{
    public ObjectNode getXML(boolean maxDependencies, ComponentTypeConverter c, boolean saveRules);
    public boolean setXML(ObjectNode node, ComponentTypeConverter c, String ver, int compatibilityType);
}
