package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Matches the "STRING_VALUE" entry of a rule context against a list of strings using the inherited
 * relational operator.
 */
public class StringValueDiscriminator extends ValueDiscriminator
{
    /**
     * May be null; a null list matches only a context that has no "STRING_VALUE" entry.
     */
    private java.util.Vector m_strings;

    /** String identification of discriminator in XML
     */
    public final static String NAME_STR_VAL_DISC = "StrValDisc";

    /** String identification of string value element in XML.
     */
    protected static final String a_stringValue = "StrVal";

    /** Default Constructor */
    public StringValueDiscriminator()
    {
    }

    /** Constructor sets strings and operator
     */
    public StringValueDiscriminator(java.util.Vector strings, int operator)
    {
        super(operator);
        // The vector is stored as given, so later changes by the caller are seen here.
        m_strings = strings;
    }

    /** Constructor sets string and operator
     */
    public StringValueDiscriminator(String value, int operator)
    {
        super(operator);
        m_strings = new java.util.Vector();
        m_strings.addElement(value);
    }

    /** Clone the Discriminator */
    public Object clone()
    {
        // Passes a copy of this instance's vector, so the clone and the original change independently.
        return new StringValueDiscriminator(m_strings == null ? null : (java.util.Vector)m_strings.clone(), m_relOperator);
    }

    /***
     * Sets the string property
     ***/
    public void setString(String value)
    {
        // A null value is ignored and leaves the current strings in place.
        if(value != null)
        {
            m_strings = new java.util.Vector();
            m_strings.addElement(value);
        }
    }

    /** Sets the strings property */
    public void setStrings(java.util.Vector strings)
    {
        m_strings = strings;
    }

    /** Gets the strings property */
    public java.util.Vector getStrings()
    {
        return m_strings;
    }


    public String getString()
    {
       // Throws if the vector is present but empty; only the first element is returned.
       if(m_strings != null)
         return (String)m_strings.elementAt(0);
        return null;
    }



    /** Determines if  the discriminator applies to the specified context. */
    public boolean applies(RuleContext context)
    {
        String contextText = (String)context.get("STRING_VALUE");

        // Both sides absent counts as a match.
        if(contextText == null && m_strings == null)
          return true;

        if(contextText == null || m_strings == null)
          return false;

        switch (m_relOperator)
        {
        case EQ:
            // EQ holds if any non-null entry equals the context text; null entries are skipped.
            for(int i = 0; i < m_strings.size(); i++)
            {
              if(m_strings.elementAt(i) != null  && contextText.equals(m_strings.elementAt(i).toString()))
                return true;
            }
            return false;

        case LT:
            // LT, LE, GT and GE must hold against every entry; any null entry fails the whole
            // test. An empty list therefore matches.
            for(int i = 0; i < m_strings.size(); i++)
            {
              if(m_strings.elementAt(i) == null)
                return false;
              // Ordering is String.compareTo, so "B" is less than "a" because it compares by
              // character code.
              if (contextText.compareTo(m_strings.elementAt(i).toString()) >= 0)
                return false;
            }
            return true;

        case LE:
            for(int i = 0; i < m_strings.size(); i++)
            {
              if(m_strings.elementAt(i) == null)
                return false;
              if (contextText.compareTo(m_strings.elementAt(i).toString()) > 0)
                return false;
            }
            return true;

        case GT:
            for(int i = 0; i < m_strings.size(); i++)
            {
              if(m_strings.elementAt(i) == null)
                return false;
              if (contextText.compareTo(m_strings.elementAt(i).toString()) <= 0)
                return false;
            }
            return true;

        case GE:
            for(int i = 0; i < m_strings.size(); i++)
            {
              if(m_strings.elementAt(i) == null)
                return false;
              if (contextText.compareTo(m_strings.elementAt(i).toString()) < 0)
                return false;
            }
            return true;

        case NE:
            // NE holds only if no non-null entry equals the context text; an empty list matches.
            for(int i = 0; i < m_strings.size(); i++)
            {
              if(m_strings.elementAt(i) != null  && contextText.equals(m_strings.elementAt(i).toString()))
                return false;
            }
            return true;
        }

        // Unknown operator: treat as EQ
        for(int i = 0; i < m_strings.size(); i++)
        {
          if(m_strings.elementAt(i) != null  && contextText.equals(m_strings.elementAt(i).toString()))
            return true;
        }
        return false;
    }

    /** Determines if one <code>Discriminator</code> is equal to another <code>Discriminator</code>.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof StringValueDiscriminator))
            return false;
        StringValueDiscriminator nvd = (StringValueDiscriminator)o;

        //equal if operator is equal, and elements of vector are equal

        if(this.getRelOperator() !=  nvd.getRelOperator())
          return false;

        java.util.Vector nStrings = nvd.getStrings();
        // Two null lists are equal; a null list is not equal to a non-null one.
        if((nStrings == null) && (m_strings == null))
          return true;
        if((nStrings == null) || (m_strings == null) || (nStrings.size() != m_strings.size() ))
          return false;

        for(int i = 0; i < m_strings.size(); i++)
        {
          // Entries are compared in order, so the same strings in a different order are unequal.
          if((nStrings.elementAt(i) == null) || (!nStrings.elementAt(i).equals(m_strings.elementAt(i))))
            return false;
        }
        return true;
    }

    /** Sets up the <code>StringValueDiscriminator</code>
     * from the given <code>ObjectNode</code>.
     *
     * @param node <code>ObjectNode</code> containing the parameters for the discriminator
     * @return <code>boolean</code> indicating whether the operation was successful
     */
    public boolean setXML(ObjectNode node, ComponentTypeConverter componentConv,
                          String ver, int compatabiltiyType)
    {
        // Without this container nothing is changed and the method still returns true.
        ContainerNode svNode = node.getContainer(NAME_STR_VAL_DISC);

        if (svNode != null)
        {
            PropertyNode pNode = svNode.getProperty("relOp");
            if (pNode != null)
            {
                String tmp = pNode.getValueAsString();
                // An unknown operator name becomes EQ.
                setRelOperator(convertRelOperatorToInt(tmp));
            }

            // Any earlier strings are replaced even when the node holds no string properties.
            m_strings = new java.util.Vector();
            java.util.Enumeration propertyNodes = svNode.getPropertyNodes(a_stringValue);

            if(propertyNodes != null)
            {
                while(propertyNodes.hasMoreElements())
                {
                    pNode = (PropertyNode)propertyNodes.nextElement();
                    m_strings.addElement(pNode.getValueAsString());
                }
            }
        }
        return true;
    }


    /** Gets XML representation of the <code>StringValueDiscriminator</code> .
     * @return <code>ObjectNode</code> representation of the discriminator
     */
    public ObjectNode getXML(boolean maxDependencies,
                             ComponentTypeConverter c, boolean saveRules)
    {
        ObjectNode node = new ObjectNode(NAME_STR_VAL_DISC);
        boolean nodeExists = false;
        int i;

        node.addProperty("relOp",
                         convertRelOperatorToString(getRelOperator()));

        // With no strings only the operator is written, and reading it back gives an empty list,
        // not null.
        if(m_strings != null && m_strings.size() > 0)
        {
           for(i = 0; i < m_strings.size(); i++)
             node.addProperty(a_stringValue,(String)m_strings.elementAt(i),false);
        }

        return node;
    }

}
