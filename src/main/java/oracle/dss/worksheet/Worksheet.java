package oracle.dss.worksheet;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.util.FormattedText;

/**
 * A worksheet: the views shown together on one sheet (a graph and a grid view), how they are
 * laid out, the title above and the text below them, and how the sheet is printed. Worksheet
 * printers and exports take their pages and sheets from worksheets.
 */
public class Worksheet
{
    private String m_label;
    private DataviewCommon[] m_views;
    private WorksheetLayout m_layout = new WorksheetLayout(WorksheetLayout.TOP);
    private PrintOptions m_printOptions = new PrintOptions();
    private FormattedText m_title;
    private FormattedText m_textArea;
    private boolean m_linkedViewLayout = true;

    public Worksheet(String label, DataviewCommon[] views)
    {
        m_label = label;
        m_views = views == null ? new DataviewCommon[0] : views;
    }

    public String getLabel()                              {return m_label;}
    public void setLabel(String label)                    {m_label = label;}
    public DataviewCommon[] getDataviews()                {return m_views;}
    public void setDataviews(DataviewCommon[] views)      {m_views = views;}
    public WorksheetLayout getWorksheetLayout()           {return m_layout;}
    public void setWorksheetLayout(WorksheetLayout l)     {m_layout = l;}
    public PrintOptions getPrintOptions()                 {return m_printOptions;}
    public void setPrintOptions(PrintOptions options)     {m_printOptions = options;}
    public FormattedText getTitle()                       {return m_title;}
    public void setTitle(FormattedText title)             {m_title = title;}
    public FormattedText getTextArea()                    {return m_textArea;}
    public void setTextArea(FormattedText text)           {m_textArea = text;}
    /** Whether the views share one page edge (turning the page of one turns the other). */
    public boolean islinkedViewLayout()                   {return m_linkedViewLayout;}
    public void setLinkedViewLayout(boolean linked)       {m_linkedViewLayout = linked;}
}
