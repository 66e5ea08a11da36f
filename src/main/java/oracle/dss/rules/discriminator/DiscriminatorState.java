package oracle.dss.rules.discriminator;

import java.util.List;

import oracle.dss.util.xml.ObjectNode;

/**
 * A discriminator whose settings are kept as request state, relative to a base state, with
 * members addressed through a member context list.
 */
public interface DiscriminatorState
{
    public ObjectNode getStateAsObjectNode(List memberContext, DiscriminatorState baseState);
    public void setStateAsObjectNode(List memberContext, ObjectNode node, DiscriminatorState baseState);
}
