package oracle.dss.gridView;

import java.util.List;
import java.util.Vector;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class ConditionElement
{
    private String m_operator;
    private boolean m_selected;
    private int m_type;
    private Vector m_data;
    private String m_dimension;
    private Object m_value1;
    private Object m_measure;
    private Object m_badThreshold;
    private Object m_goodThreshold;

    public ConditionElement()
    {
    }

    public ConditionElement(Vector vector)
    {
    }

    public ConditionElement(Object objectValue)
    {
    }

    public ConditionElement(String stringValue, String stringValue1)
    {
    }

    public ConditionElement(String stringValue, Object objectValue)
    {
    }

    public void setOperator(String stringValue)
    {
        m_operator = stringValue;
    }

    public Object getValueType()
    {
        return null;
    }

    public Double getGoodThreshold()
    {
        return null;
    }

    public Object getBadThreshold()
    {
        return m_badThreshold;
    }

    public boolean isStoplightOK()
    {
        return false;
    }

    public boolean isSelected()
    {
        return m_selected;
    }

    public String getDimension()
    {
        return m_dimension;
    }

    public void setSelected(boolean b)
    {
        m_selected = b;
    }

    public String getDimensionPluralLabel()
    {
        return null;
    }

    public void setType(int n)
    {
        m_type = n;
    }

    public void setData(Object objectValue)
    {
        m_data = objectValue;
    }

    public int getType()
    {
        return m_type;
    }

    public Object getData()
    {
        return null;
    }

    public String getMemberID(String stringValue)
    {
        return null;
    }

    public Object getMetadata()
    {
        return null;
    }

    public void setData(Vector vector)
    {
        m_data = vector;
    }

    public List getAllMemberLabelList()
    {
        return null;
    }

    public List getSelectedMemberLabelList()
    {
        return null;
    }

    public String getDimensionLabel()
    {
        return null;
    }

    public void setDimension(String stringValue)
    {
        m_dimension = stringValue;
    }

    public Object getMemberLabel(int n)
    {
        return null;
    }

    public int getMemberIndex(String stringValue)
    {
        return 0;
    }

    public String getOperator()
    {
        return m_operator;
    }

    public Object getValue1()
    {
        return m_value1;
    }

    public void setValue1(Object objectValue)
    {
        m_value1 = objectValue;
    }

    public Object getMemberLabels(ThinGridView thinGridView)
    {
        return null;
    }

    public static String getDatatype(Object objectValue)
    {
        return null;
    }

    public void setMeasure(String stringValue)
    {
        m_measure = stringValue;
    }

    public void setMeasure(Object objectValue)
    {
        m_measure = objectValue;
    }

    public void setBadThreshold(Object objectValue)
    {
        m_badThreshold = objectValue;
    }

    public void setGoodThreshold(Object objectValue)
    {
        m_goodThreshold = objectValue;
    }

    public List getSelectedMemberIDList()
    {
        return null;
    }
}
