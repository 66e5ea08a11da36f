package oracle.dss.gridView;

import java.util.EventObject;

/**
 * Reports how far an export has got: total pages, pages done and the share of the current page done.
 */
public class ExportProgressEvent extends EventObject
{
    private int m_totalPages;
    private int m_pagesComplete;
    private int m_percentCurrentPageComplete;

    public ExportProgressEvent(Object source, int totalPages, int pagesComplete, int percentCurrentPageComplete)
    {
        super(source);
        m_totalPages = totalPages;
        m_pagesComplete = pagesComplete;
        m_percentCurrentPageComplete = percentCurrentPageComplete;
    }

    public int getTotalPages()
    {
        return m_totalPages;
    }

    public int getPagesComplete()
    {
        return m_pagesComplete;
    }

    public int getPercentCurrentPageComplete()
    {
        return m_percentCurrentPageComplete;
    }
}
