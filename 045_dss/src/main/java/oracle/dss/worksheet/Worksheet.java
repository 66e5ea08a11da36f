package oracle.dss.worksheet;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.util.FormattedText;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class Worksheet
{
    public WorksheetLayout getWorksheetLayout()
    {
        return null;
    }

    public PrintOptions getPrintOptions()
    {
        return null;
    }

    public FormattedText getTitle()
    {
        return null;
    }

    public FormattedText getTextArea()
    {
        return null;
    }

    public DataviewCommon[] getDataviews()
    {
        return null;
    }

    public String getLabel()
    {
        return null;
    }

    public boolean islinkedViewLayout()
    {
        return false;
    }
}
