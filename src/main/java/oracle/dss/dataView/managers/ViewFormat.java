package oracle.dss.dataView.managers;

import oracle.dss.util.format.BaseViewFormat;

/**
 * The number and date format of a view or of a part of it (a cell, a label), merged by the
 * view's rules; all its settings are those of BaseViewFormat.
 */
public class ViewFormat extends BaseViewFormat
{
    public ViewFormat()
    {
        super();
    }

    public ViewFormat(String strNumberFormatString, int nNumberFormatType)
    {
        super(strNumberFormatString, nNumberFormatType);
    }

    /** A ViewFormat with the same settings (all of them, used or not) and locale. */
    public Object clone()
    {
        ViewFormat copy = new ViewFormat();
        copy.setXML(getXML(true), null, 0);
        copy.setLocale(getLocale());
        return copy;
    }

    private transient Object m_view;

    /** The view (a graph, a grid) whose values this format formats. */
    public void setView(Object view)
    {
        m_view = view;
    }

    public Object getView()
    {
        return m_view;
    }
}
