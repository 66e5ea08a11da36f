package oracle.dss.dataView;

import java.awt.Graphics;
import java.awt.print.PageFormat;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class ViewPrinter
{
    private int m_sequentialPageNumber;
    private CustomHeaderAndFooterCallback m_customHeaderAndFooterCallback;
    private int m_headersAndFootersUsingCallback;
    private PageFormat m_pageFormat;
    private TokenSubstitution m_tokenSubstitution;
    private Object m_topFormattedText;
    private Object m_bottomFormattedText;

    public Object startPrint(boolean b)
    {
        return null;
    }

    public Object prepareFirstPage(Graphics graphics)
    {
        return null;
    }

    public boolean hasNextPage()
    {
        return false;
    }

    public boolean prepareNextPage(Graphics graphics)
    {
        return false;
    }

    public void renderPage(Graphics graphics)
    {
    }

    public boolean hasPrevPage()
    {
        return false;
    }

    public boolean preparePrevPage(Graphics graphics)
    {
        return false;
    }

    public void setSequentialPageNumber(int n)
    {
        m_sequentialPageNumber = n;
    }

    public boolean isLastPhysicalPage()
    {
        return false;
    }

    public boolean isFirstPhysicalPage()
    {
        return false;
    }

    public void setCustomHeaderAndFooterCallback(CustomHeaderAndFooterCallback customHeaderAndFooterCallback)
    {
        m_customHeaderAndFooterCallback = customHeaderAndFooterCallback;
    }

    public void setHeadersAndFootersUsingCallback(int n)
    {
        m_headersAndFootersUsingCallback = n;
    }

    public void setPageFormat(PageFormat pageFormat)
    {
        m_pageFormat = pageFormat;
    }

    public void setTokenSubstitution(TokenSubstitution tokenSubstitution)
    {
        m_tokenSubstitution = tokenSubstitution;
    }

    public Object getHeaderAndFooterPainter(int n)
    {
        return null;
    }

    public void setTopFormattedText(Object objectValue)
    {
        m_topFormattedText = objectValue;
    }

    public void setBottomFormattedText(Object objectValue)
    {
        m_bottomFormattedText = objectValue;
    }

    public void endPrint()
    {
    }

    public int getSequentialPageNumber()
    {
        return m_sequentialPageNumber;
    }

    public Object getDataview()
    {
        return null;
    }
}
