package oracle.dss.rules.discriminator;

import java.util.List;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.xml.ObjectNode;

/**
* TotalsDiscriminator applies when the context carries no totals relation,
* or when the context's totals relation is the "equal" relation (0).
* It can be combined with other discriminators if desired.
*/
public class TotalsDiscriminator implements DiscriminatorXML, DiscriminatorState
{
    /**
    * String identification of discriminator in SXL
    */
    protected final static String S_NAME_TOTALS_DISC = "TD";

    /**
    * String identification of discriminator in XML
    */
    public final static String NAME_TOTALS_DISC = "TotDisc";

    /***************************************
          DiscriminatorXML interface
    ***************************************/

    /**
    * Gets XML representation of the TotalsDiscriminator.
    *
    * @return ObjectNode representation of the discriminator
    */
    public ObjectNode getXML(boolean maxDependencies,
                             ComponentTypeConverter c, boolean dummyEmptyElement)
    {
        // The discriminator has no state, so the node carries only its name.
        ObjectNode node = new ObjectNode(NAME_TOTALS_DISC);
        return node;
    }

    /**
    * Sets up the TotalsDiscriminator from the given ObjectNode.
    *
    * @param node ObjectNode containing the rules
    * @return boolean indicating whether the operation was successful
    */
    public boolean setXML(ObjectNode node, ComponentTypeConverter c,
                          String ver, int type)
    {
        // Nothing is read; every instance is alike.
        return true;
    }

    /**
    * Determines if  the discriminator applies to the specified context.
    * @param context RuleContext
    * @return boolean
    */
    public boolean applies(RuleContext context)
    {
      if(context != null)
      {
      Object totalsObj = context.get("TOTALS_RELATION");
      // Any non-Integer value, or a missing entry, is treated like no relation.
      if((totalsObj != null) && (totalsObj instanceof Integer))
      {
        Integer totalsInt  =      (Integer)totalsObj;
        return(totalsInt.intValue() == 0);
      }
      }
      // A null context also matches.
      return true;
    }

    public Object clone()
    {
      return (new TotalsDiscriminator());
    }


    /**
     * All instances are interchangeable, so any TotalsDiscriminator is equal.
     */
    public boolean equals(Object o)
    {
      if(o instanceof TotalsDiscriminator)
        return true;
      return false;
    }

    /****************************************
          DiscriminatorState interface
    ****************************************/

    public void setStateAsObjectNode(List context, ObjectNode node, DiscriminatorState baseState)
    {
       return;
    }

    /**
    * Returns object state representation as ObjectNode object.  This is used to produce the SXL
    * representation of the discriminator.
    *
    * @param memberContext member context
    * @param baseState base state
    * @return object state as ObjectNode
    */
    public ObjectNode getStateAsObjectNode(List memberContext, DiscriminatorState baseState)
    {
        ObjectNode node = new ObjectNode(S_NAME_TOTALS_DISC);
        return node;
    }
}
