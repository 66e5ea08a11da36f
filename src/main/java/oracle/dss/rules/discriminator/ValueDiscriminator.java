package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.xml.ObjectNode;

/**
 * Base for discriminators that compare a context value with a stored value using one of the EQ to
 * NE operator codes.
 */
public abstract class ValueDiscriminator implements DiscriminatorXML
{
    /** Defines the relational operator that will be used in the
     * discrete comparison between the value of the attribute on the context
     * and the value associated with the discriminator.
     */
    protected int        m_relOperator = 0;

    /** Relational operator constant definition:
     * EQ ("equal")
     */
    public static final int EQ = 0;
    /** Relational operator constant definition:
     * LT ("less than")
     */
    public static final int LT = 1;
    /** Relational operator constant definition:
     * LE ("less than or equal")
     */
    public static final int LE = 2;
    /** Relational operator constant definition:
     * GT ("greater than")
     */
    public static final int GT = 3;
    /** Relational operator constant definition:
     * GE ("greater than or equal")
     */
    public static final int GE = 4;
    /** Relational operator constant definition:
     * NE ("not equal")
     */
    public static final int NE = 5;

    /** String identification of relational operator in XML.
     */
    protected static final String a_relOperator     = "relOp";

    /** String identification of relational operator "equal" in XML.
     */
    protected final static String  eq = "EQ";

    /** String identification of relational operator "less than or equal" in XML.
     */
    protected final static String  le = "LE";

    /** String identification of relational operator "less than" in XML.
     */
    protected final static String  lt = "LT";

    /** String identification of relational operator "greater than or equal" in XML.
     */
    protected final static String  ge = "GE";

    /** String identification of relational operator "greater than" in XML.
     */
    protected final static String  gt = "GT";

    /** String identification of relational operator "not equal" in XML.
     */
    protected final static String  ne = "NE";

    /** Short (Reader) string identification of relational operator in XML.
     */
    protected static final String s_relOperator    = "r";


    public ValueDiscriminator()
    {
    }

    /** Constructor */
    public ValueDiscriminator(int relOp)
    {
        m_relOperator = relOp;
    }

    /** Clone the Discriminator */
    public abstract Object clone();

    /** Gets the relational operator property */
    public int getRelOperator()
    {
        return m_relOperator;
    }

    /** Sets the relational operator property.
     * Valid values are defined as static constants of this class.
     * @param relOp Operator (defined as static constants in this class)
     */
    public void setRelOperator(int relOp)
    {
        // Codes outside EQ to NE are ignored and the current operator stays.
        if (relOp < EQ || relOp > NE)
            return;
        m_relOperator = relOp;
    }

    /** Converts a relational operator stored as a String in SXL rules file
     * to an integer value used in the run-time class.
     */
    protected int convertRelOperatorToInt(String rel)
    {
        // Throws on a null name; unrecognised names fall back to EQ.
        if(rel.equals(eq))
          return EQ;
        else if(rel.equals(lt))
          return LT;
        else if(rel.equals(le))
          return LE;
        else if(rel.equals(gt))
          return GT;
        else if(rel.equals(ge))
          return GE;
        else if(rel.equals(ne))
          return NE;
        else
          return EQ;
    }

    /** Converts a relational operator stored as an integer
     * in the run-time code to a String compatible with the SXL rules format.
     */
    protected String convertRelOperatorToString(int rel)
    {
        // Codes outside the known range are written as "EQ", matching how they are read back.
        String str = "EQ";
        switch(rel)
        {
          case EQ: str = eq;  break;
          case LT: str = lt;  break;
          case LE: str = le;  break;
          case GT: str = gt;  break;
          case GE: str = ge;  break;
          case NE: str = ne;  break;
        }
        return str;
    }

    /**
    * Sets up the Discriminator from the given ObjectNode.
    *
    * @param node ObjectNode containing the rules
    * @return boolean indicating whether the operation was successful
    */
    public abstract boolean setXML(ObjectNode node,
                                   ComponentTypeConverter componentConv,
                                   String ver, int compatabiltiyType);

    /** Gets XML representation of the Discriminator .
     * @return ObjectNode representation of the discriminator
     */
    public abstract ObjectNode getXML(boolean maxDependencies,
                                      ComponentTypeConverter c,
                                      boolean saveRules);

    /** Determines if  the discriminator applies to the specified context. */
    public abstract boolean applies(RuleContext context);
}
