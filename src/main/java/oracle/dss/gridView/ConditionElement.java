package oracle.dss.gridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;


/**
 * One condition of a format's selection: a dimension with the members chosen on it (one, a
 * list, or none for "any member"); or a value condition that compares values of a measure with
 * an operator or with stoplight thresholds.
 */
public class ConditionElement implements Cloneable
{
    /** Condition types. */
    public static final int MEMBER = 0;
    public static final int VALUE = 1;

    private String m_dimension;
    private Object m_data;
    private int m_type;
    private boolean m_selected;
    private DimensionMetadata m_metadata;
    private String m_operator;
    private Object m_value1;
    private String m_valueType;
    private String m_measure;
    private Object m_badThreshold;
    private Object m_goodThreshold;

    public ConditionElement()
    {
        m_type = VALUE;
    }

    /** A value condition on the values of the list (such as the measures it holds). */
    public ConditionElement(Vector values)
    {
        m_type = VALUE;
        m_data = values;
    }

    public ConditionElement(String dimension, String member)
    {
        this(dimension, (Object)member);
    }

    /** A member condition: the member (or Vector of members) of the dimension; null for any. */
    public ConditionElement(String dimension, Object data)
    {
        m_type = MEMBER;
        m_dimension = dimension;
        m_data = data;
    }

    public int getType()                      {return m_type;}
    public void setType(int type)             {m_type = type;}
    public String getDimension()              {return m_dimension;}
    public void setDimension(String d)        {m_dimension = d;}
    public Object getData()                   {return m_data;}
    public void setData(Object data)          {m_data = data;}
    public void setData(Vector data)          {m_data = data;}
    public boolean isSelected()               {return m_selected;}
    public void setSelected(boolean b)        {m_selected = b;}
    public DimensionMetadata getMetadata()    {return m_metadata;}
    public void setMetadata(DimensionMetadata m)  {m_metadata = m;}
    public String getOperator()               {return m_operator;}
    public void setOperator(String op)        {m_operator = op;}
    public Object getValue1()                 {return m_value1;}
    public void setValue1(Object v)           {m_value1 = v;}
    /** The type of the values compared: "Double", "Date" or "String". */
    public String getValueType()              {return m_valueType;}
    public void setValueType(String t)        {m_valueType = t;}
    public String getMeasure()                {return m_measure;}
    public void setMeasure(String measure)    {m_measure = measure;}
    public void setMeasure(Object measure)    {m_measure = measure == null ? null : measure.toString();}
    public Object getBadThreshold()           {return m_badThreshold;}
    public void setBadThreshold(Object v)     {m_badThreshold = v;}
    public Object getGoodThreshold()          {return m_goodThreshold;}
    public void setGoodThreshold(Object v)    {m_goodThreshold = v;}

    /** Whether the stoplight thresholds are set and of the condition's value type. */
    public boolean isStoplightOK()
    {
        return m_badThreshold != null && m_goodThreshold != null
            && getDatatype(m_badThreshold).equals(getDatatype(m_goodThreshold));
    }

    /** @return "Double" for a number, "Date" for a date, else "String" */
    public static String getDatatype(Object value)
    {
        if (value instanceof Number)
            return "Double";
        if (value instanceof Date)
            return "Date";
        return "String";
    }

    public String getDimensionLabel()
    {
        return m_metadata == null ? m_dimension : m_metadata.getDimLabel();
    }

    public String getDimensionPluralLabel()
    {
        return m_metadata == null ? m_dimension : m_metadata.getDimPluralLabel();
    }

    /** The labels of all members of the dimension. */
    public List getAllMemberLabelList()
    {
        return m_metadata == null ? new ArrayList() : m_metadata.getMemberLabels();
    }

    public List getMemberLabels(GridViewCommon gridView)
    {
        return getAllMemberLabelList();
    }

    /** The ids of the chosen members. */
    public List getSelectedMemberIDList()
    {
        List l = new ArrayList();
        if (m_data instanceof List)
            l.addAll((List)m_data);
        else if (m_data != null)
            l.add(m_data);
        return l;
    }

    /** The labels of the chosen members. */
    public List getSelectedMemberLabelList()
    {
        List ids = getSelectedMemberIDList();
        List l = new ArrayList();
        for (int i = 0; i < ids.size(); i++)
        {
            int index = m_metadata == null ? -1 : m_metadata.getMemberIndex(String.valueOf(ids.get(i)));
            l.add(index < 0 ? ids.get(i) : getMemberLabel(index));
        }
        return l;
    }

    public Object getMemberLabel(int index)
    {
        List labels = getAllMemberLabelList();
        return index >= 0 && index < labels.size() ? labels.get(index) : null;
    }

    /** @return the index of the member with the label, or -1 */
    public int getMemberIndex(String label)
    {
        return m_metadata == null ? -1 : m_metadata.getMemberLabelIndex(label);
    }

    /** @return the id of the member with the label, or null */
    public String getMemberID(String label)
    {
        return m_metadata == null ? null : m_metadata.getMemberID(label);
    }

    public String toString()
    {
        return m_dimension == null ? String.valueOf(m_data) : m_dimension + "=" + m_data;
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }
}
