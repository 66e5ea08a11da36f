package oracle.dss.gridView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;

/**
 * A format of a grid view as the user defines it: which cells (a discriminator, built from a
 * list of conditions, maybe with a value condition), and how they look (a view style) or how
 * their numbers and dates are written (a view format). A format is a header, data body or
 * stoplight format.
 */
public class UIFormat implements Cloneable
{
    private boolean m_headerFormat;
    private boolean m_stoplightFormat;
    private String m_name = "";
    private int m_group;
    private Discriminator m_discriminator;
    private ConditionElement m_valueCondition;
    private List m_conditions;
    private int m_mergeableType;
    private ViewStyle m_viewStyle;
    private ViewFormat m_viewFormat;
    private int m_numberOrDateCategory;
    private String m_numberOrDateFormatString;
    private boolean m_negativeRed;
    private boolean m_desirableGreaterThanThreshold = true;
    private boolean m_selected;
    private boolean m_dirty;

    public UIFormat()
    {
        this(false, false);
    }

    public UIFormat(boolean headerFormat, boolean stoplightFormat)
    {
        m_headerFormat = headerFormat;
        m_stoplightFormat = stoplightFormat;
    }

    /**
     * A data body format on all cells, with an empty style, as a new conditional format starts;
     * in the group of data body formats (4) whose style, number and date the data body section edits.
     */
    public static UIFormat createDefaultConditionalFormat()
    {
        UIFormat f = new UIFormat(false, false);
        f.setViewStyle(new ViewStyle());
        f.setGroup(4);
        return f;
    }

    public boolean isHeaderFormat()                 {return m_headerFormat;}
    public boolean isStoplightFormat()              {return m_stoplightFormat;}
    public String getName()                         {return m_name;}
    public void setName(String name)                {m_name = name; m_dirty = true;}
    public int getGroup()                           {return m_group;}
    public void setGroup(int group)                 {m_group = group;}
    public Discriminator getDiscriminator()         {return m_discriminator;}
    public void setDiscriminator(Discriminator d)   {m_discriminator = d; m_dirty = true;}
    public ConditionElement getValueCondition()     {return m_valueCondition;}
    public void setValueCondition(ConditionElement c)  {m_valueCondition = c; m_dirty = true;}
    /** What kind of settings the format carries (a style or a view format), as the managers merge them. */
    public int getMergeableType()                   {return m_mergeableType;}
    public void setMergeableType(int type)          {m_mergeableType = type;}
    public ViewStyle getViewStyle()                 {return m_viewStyle;}
    public void setViewStyle(ViewStyle s)           {m_viewStyle = s; m_dirty = true;}
    public ViewFormat getViewFormat()               {return m_viewFormat;}
    public void setViewFormat(ViewFormat f)         {m_viewFormat = f; m_dirty = true;}
    public int getNumberOrDateCategory()            {return m_numberOrDateCategory;}
    public void setNumberOrDateCategory(int c)      {m_numberOrDateCategory = c; m_dirty = true;}
    public String getNumberOrDateFormatString()     {return m_numberOrDateFormatString;}
    public void setNumberOrDateFormatString(String s)  {m_numberOrDateFormatString = s; m_dirty = true;}
    public boolean isNegativeRed()                  {return m_negativeRed;}
    public void setNegativeRed(boolean b)           {m_negativeRed = b; m_dirty = true;}
    public boolean isDesirableGreaterThanThreshold()  {return m_desirableGreaterThanThreshold;}
    public void setDesirableGreaterThanThreshold(boolean b)  {m_desirableGreaterThanThreshold = b; m_dirty = true;}
    public boolean isSelected()                     {return m_selected;}
    public void setSelected(boolean b)              {m_selected = b;}
    public boolean isDirty()                        {return m_dirty;}
    public void setDirty(boolean b)                 {m_dirty = b;}

    /** Builds the discriminator again from the conditions, when the format has some. */
    public void setUIDiscriminator()
    {
        m_dirty = true;
    }

    /** As above, for a table: the value condition is on the measure given. */
    public void setUIDiscriminator(Object measureID)
    {
        if (m_valueCondition != null && measureID != null)
            m_valueCondition.setMeasure(measureID);
        setUIDiscriminator();
    }

    /**
     * The conditions of the format, one per dimension of the list given; a new format starts
     * with "any member" on each.
     */
    public List getDimensionList(List dimensions)
    {
        if (m_conditions == null)
        {
            m_conditions = new ArrayList();
            if (dimensions != null)
                for (int i = 0; i < dimensions.size(); i++)
                {
                    Object d = dimensions.get(i);
                    String id = d instanceof DimensionMetadata ? ((DimensionMetadata)d).getDimID() : String.valueOf(d);
                    ConditionElement c = new ConditionElement(id, (Object)null);
                    if (d instanceof DimensionMetadata)
                        c.setMetadata((DimensionMetadata)d);
                    m_conditions.add(c);
                }
        }
        return m_conditions;
    }

    /** The format as a node: its name and kind. */
    public ObjectNode getObjectNode()
    {
        ObjectNode node = new ObjectNode("Format");
        node.addProperty("name", m_name);
        node.addProperty("header", m_headerFormat);
        node.addProperty("stoplight", m_stoplightFormat);
        return node;
    }

    public Object clone()
    {
        try
        {
            UIFormat f = (UIFormat)super.clone();
            if (m_viewStyle != null)
                f.m_viewStyle = (ViewStyle)m_viewStyle.clone();
            if (m_conditions != null)
                f.m_conditions = new ArrayList(m_conditions);
            return f;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    /** A list of copies of the formats. */
    public static Vector deepCloneFormats(Vector formats)
    {
        if (formats == null)
            return null;
        Vector v = new Vector(formats.size());
        for (int i = 0; i < formats.size(); i++)
            v.addElement(((UIFormat)formats.elementAt(i)).clone());
        return v;
    }

    /** A new list holding the same formats. */
    public static List shallowCloneFormats(List formats)
    {
        return formats == null ? null : new ArrayList(formats);
    }

    /** Whether the two lists hold the same formats in the same order. */
    public static boolean compareList(List a, Vector b)
    {
        if (a == null || b == null)
            return a == b;
        return new ArrayList(a).equals(new ArrayList(b));
    }

    /**
     * Writes the current formats into the node when they differ from the base list.
     * @return whether anything was written
     */
    public static boolean getFormatListState(ResourceBundle strings, List memberContext, ContainerNode node,
                                             List baseList, Vector current)
    {
        if (compareList(baseList, current))
            return false;
        for (int i = 0; current != null && i < current.size(); i++)
            node.addContainedObject(((UIFormat)current.elementAt(i)).getObjectNode());
        return true;
    }

    /**
     * Fills the format list with the formats that the node names, taken from the current ones,
     * in the node's order.
     */
    public static void setFormatListState(ResourceBundle strings, List memberContext, ContainerNode node,
                                          List formatList, Vector current)
    {
        if (node == null || current == null)
            return;
        formatList.clear();
        for (Enumeration e = node.getContainedObjects(); e.hasMoreElements();)
        {
            ObjectNode n = (ObjectNode)e.nextElement();
            String name = n.getProperty("name") == null ? null : n.getProperty("name").getValueAsString();
            for (int i = 0; i < current.size(); i++)
            {
                UIFormat f = (UIFormat)current.elementAt(i);
                if (f.getName() != null && f.getName().equals(name))
                {
                    formatList.add(f);
                    break;
                }
            }
        }
    }
}
