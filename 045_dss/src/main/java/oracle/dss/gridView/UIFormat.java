package oracle.dss.gridView;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.xml.ContainerNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class UIFormat
{
    private String m_numberOrDateFormatString;
    private boolean m_negativeRed;
    private ViewFormat m_viewFormat;
    private int m_numberOrDateCategory;
    private boolean m_dirty;
    private boolean m_selected;
    private ConditionElement m_valueCondition;
    private int m_mergeableType;
    private ViewStyle m_viewStyle;
    private QDRDiscriminator m_discriminator;
    private boolean m_desirableGreaterThanThreshold;
    private String m_name;

    public void setNumberOrDateFormatString(String stringValue)
    {
        m_numberOrDateFormatString = stringValue;
    }

    public void setNegativeRed(boolean b)
    {
        m_negativeRed = b;
    }

    public List getDimensionList(List list)
    {
        return null;
    }

    public ViewFormat getViewFormat()
    {
        return m_viewFormat;
    }

    public void setViewFormat(ViewFormat viewFormat)
    {
        m_viewFormat = viewFormat;
    }

    public int getNumberOrDateCategory()
    {
        return m_numberOrDateCategory;
    }

    public void setNumberOrDateCategory(int n)
    {
        m_numberOrDateCategory = n;
    }

    public boolean isNegativeRed()
    {
        return m_negativeRed;
    }

    public String getNumberOrDateFormatString()
    {
        return m_numberOrDateFormatString;
    }

    public static Object deepCloneFormats(Vector vector)
    {
        return null;
    }

    public static void setFormatListState(ResourceBundle resourceBundle, List list, ContainerNode containerNode, List list3, Vector vector)
    {
    }

    public static boolean compareList(List list, Vector vector)
    {
        return false;
    }

    public static List shallowCloneFormats(List list)
    {
        return null;
    }

    public static boolean getFormatListState(ResourceBundle resourceBundle, List list, ContainerNode containerNode, List list3, Vector vector)
    {
        return false;
    }

    public boolean isSelected()
    {
        return m_selected;
    }

    public boolean isDirty()
    {
        return m_dirty;
    }

    public void setDirty(boolean b)
    {
        m_dirty = b;
    }

    public void setSelected(boolean b)
    {
        m_selected = b;
    }

    public boolean isStoplightFormat()
    {
        return false;
    }

    public boolean isHeaderFormat()
    {
        return false;
    }

    public String getName()
    {
        return m_name;
    }

    public int getGroup()
    {
        return 0;
    }

    public void setUIDiscriminator()
    {
    }

    public ConditionElement getValueCondition()
    {
        return m_valueCondition;
    }

    public void setValueCondition(ConditionElement conditionElement)
    {
        m_valueCondition = conditionElement;
    }

    public int getMergeableType()
    {
        return m_mergeableType;
    }

    public void setMergeableType(int n)
    {
        m_mergeableType = n;
    }

    public void setViewStyle(ViewStyle viewStyle)
    {
        m_viewStyle = viewStyle;
    }

    public ViewStyle getViewStyle()
    {
        return m_viewStyle;
    }

    public void setDiscriminator(Discriminator discriminator)
    {
        m_discriminator = discriminator;
    }

    public Discriminator getDiscriminator()
    {
        return null;
    }

    public static UIFormat createDefaultConditionalFormat()
    {
        return null;
    }

    public void setDiscriminator(QDRDiscriminator qDRDiscriminator)
    {
        m_discriminator = qDRDiscriminator;
    }

    public void setDesirableGreaterThanThreshold(boolean b)
    {
        m_desirableGreaterThanThreshold = b;
    }

    public void setName(String stringValue)
    {
        m_name = stringValue;
    }

    public boolean isDesirableGreaterThanThreshold()
    {
        return m_desirableGreaterThanThreshold;
    }
}
