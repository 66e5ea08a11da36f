package oracle.dss.gridView;

import java.util.List;
import java.util.Locale;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class FormatModel
{
    private boolean m_uIFormats;
    private Locale m_locale;

    public UIFormat createStoplightFormat()
    {
        return null;
    }

    public boolean isValidNumber(String stringValue)
    {
        return false;
    }

    public boolean isValidDate(String stringValue)
    {
        return false;
    }

    public Object toDate(String stringValue)
    {
        return null;
    }

    public void establishBaseState()
    {
    }

    public void establishCheckpointState()
    {
    }

    public void setUIFormats(boolean b)
    {
        m_uIFormats = b;
    }

    public void setStateAsObjectNode(List list, ObjectNode objectNode, boolean b)
    {
    }

    public boolean isDirty()
    {
        return false;
    }

    public ContainerNode getStateAsObjectNode(List list, boolean b)
    {
        return null;
    }

    public void dataChanged()
    {
    }

    public void setLocale(Locale locale)
    {
        m_locale = locale;
    }

    public void setFormat(List list, int n, UIFormat uIFormat)
    {
    }

    public void apply()
    {
    }

    public void clearAllFormats()
    {
    }

    public void removeFormat(List list, int n)
    {
    }

    public Object getMeasureID()
    {
        return null;
    }

    public void applyFormat(UIFormat uIFormat)
    {
    }

    public void addFormat(UIFormat uIFormat)
    {
    }

    public String formatData(Object objectValue)
    {
        return null;
    }

    public Object[] validateValue(String[] stringValue, String stringValue1)
    {
        return null;
    }

    public boolean hasNext(List list, int n, boolean b)
    {
        return false;
    }

    public boolean hasPrevious(List list, int n, boolean b)
    {
        return false;
    }

    public void moveUp(List list, int n, boolean b)
    {
    }

    public void moveDown(List list, int n, boolean b)
    {
    }

    public List getFormatList(int n)
    {
        return null;
    }

    public UIFormat createSelectionFormat()
    {
        return null;
    }

    public void applyFormat(isNew ? fo[...] null ] null)
    {
    }

    public UIFormat getLastFormat(int n)
    {
        return null;
    }

    public void applyFormat(isNew ? la[...] null ] null)
    {
    }

    public DimensionMetadata getMeasureMetadata()
    {
        return null;
    }

    public String[] validateValues(String[] stringValue, String[] stringValue1, Object[] objectValue)
    {
        return null;
    }

    public UIFormat createSelectionStoplightFormat(String stringValue)
    {
        return null;
    }

    public String[] getMeasureDatatypes()
    {
        return null;
    }

    public List getDimensionList()
    {
        return null;
    }

    public UIFormat createHeaderSelectionFormat()
    {
        return null;
    }

    public void applyFormat(isNewForma[...] null ] null)
    {
    }
}
