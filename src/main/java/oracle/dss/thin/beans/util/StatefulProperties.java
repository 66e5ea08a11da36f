package oracle.dss.thin.beans.util;

import oracle.dss.thin.beans.BaseStatefulThinBean;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/** This class implements a very simple stateful object. Its "state" is
!  defined by a list of names and a list of values. The names are set
!  in the constructor, the values are read and set via "getPropertyValue"
!  and "setPropertyValue".
!  <P>
!  Caution: this class does not implement the "getName" and "findChildInfo"
! methods. As a result, this class can not be dynamically changed if you
! want to be able to handle statefulness for arbitrary data. Another
! obvious restriction is that the properties are fixed at construction.
*/
public class StatefulProperties extends BaseStatefulThinBean
{

    //
    // Public methods
    //

    /** Construct a stateful object with the given
    !  properties.
    */
    public StatefulProperties(String[] propertiesNames)
    {
        // The names array is kept as given. Its order fixes each property's index, which is also
        // the key in saved state. All values start null.
        m_names = propertiesNames;
        m_values = new String[propertiesNames.length];
        for (int i = 0; i < m_values.length; i++)
            m_values[i] = null;
    }

    /** Get the value for the associated property
    */
    public String getPropertyValue(String name)
    {
        // name must be one given to the constructor: an unknown name gives index -1 and an
        // ArrayIndexOutOfBoundsException.
        return(m_values[getPropertyIndex(name)]);
    }

    /** Set the property value
    */
    public void setPropertyValue(String name, String value)
    {
        m_values[getPropertyIndex(name)] = value;
    }

    /** Get the name index for the property
    */
    public int getPropertyIndex(String name)
    {
        // With a duplicated name, the first match wins.
        for (int i = 0; i < m_names.length; i++)
        {
            if (Utility.compareObj(name, m_names[i]))
                return(i);
        }
        return(-1);
    }

    //
    // Base class overrides
    //

    /** Saves off the state as the checkpoint state.
    */
    public void establishCheckpointState() throws ThinException
    {
        // A copy, so later setPropertyValue calls leave the snapshot unchanged.
        m_checkpointValues = new String[m_values.length];
        for (int i = 0; i < m_values.length; i++)
            m_checkpointValues[i] = m_values[i];
    }

    /** Saves off the state as the base state
    */
    public void establishBaseState() throws ThinException
    {
        m_baseValues = new String[m_values.length];
        for (int i = 0; i < m_values.length; i++)
            m_baseValues[i] = m_values[i];
    }

    /**
     * Creates an ObjectNode holding, by index, the values that differ
     * from the base (or checkpoint) values. Returns null if no value
     * differs.
     *
     * @param objectNodeName
     *          Base name for the object node
     * @param checkpoint
     *          If true, values are compared to the checkpoint values,
     *          otherwise to the base values
     */
    public ObjectNode getStateAsObjectNode(String objectNodeName, boolean checkpoint) throws ThinException
    {
        ObjectNode node = new ObjectNode(objectNodeName);
        boolean bFoundDifference = false;
        // With no snapshot yet, every value is compared to null, so only non-null values are
        // saved.
        String[] compValues = checkpoint ? m_checkpointValues : m_baseValues;
        for (int i = 0; i < m_values.length; i++)
        {
            String curVal = m_values[i];
            String oldVal = null;
            if (compValues != null)
                oldVal = compValues[i];
            if (!Utility.compareObj(curVal, oldVal))
            {
                // Keyed by index: base {"x","y"} and current {"x","z"} give one property "1" =
                // "z". Reordering the names breaks restoring older state.
                node.addProperty(Integer.toString(i), curVal);
                bFoundDifference = true;
            }
        }
        if (bFoundDifference)
            return (node);
        return (null);
    }

    /**
     * Sets the state as contained in the parsed ObjectNode
     *
     * @param node
     *          ObjectNode that was previously generated via the related
     *          "getStateAsObjectNode" method
     * @param checkpoint
     *          If true, missing values are taken from the checkpoint values,
     *          otherwise from the base values
     */
    public void setStateAsObjectNode(ObjectNode node, boolean checkpoint) throws ThinException
    {
        String[] compValues = checkpoint ? m_checkpointValues : m_baseValues;
        for (int i = 0; i < m_values.length; i++)
        {
            String oldVal = null;
            // An absent index means the value matched the comparison array when saved, so it is
            // taken from there; that array must be established first for the same checkpoint flag.
            PropertyNode propNode = getPropertyNode(node, Integer.toString(i));
            if (propNode == null)
            {
                // subtracted property
                oldVal = compValues[i];
            }
            else
            {
                String strVal = propNode.getValueAsString();
                oldVal = strVal;
            }
            m_values[i] = oldVal;
        }
    }

    //
    // Data members
    //
    String[] m_names;
    String[] m_values;
    String[] m_baseValues = null;
    String[] m_checkpointValues = null;
}
