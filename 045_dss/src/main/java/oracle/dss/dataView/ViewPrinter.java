package oracle.dss.dataView;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.Vector;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class ViewPrinter
{
    private int m_leftMargin;
    private int m_rightMargin;
    private int m_topMargin;
    private int m_bottomMargin;
    private int m_headerMargin;
    private int m_footerMargin;
    private int m_printZoomFactor;
    private int m_graphPrintScaleType;
    private int m_gridViewPrintScaleType;
    private int m_fitToNumPagesTall;
    private int m_fitToNumPagesWide;
    private boolean m_gridlinesVisible;
    private Vector m_selectedHPos;
    private int m_rangeType;
    private boolean m_printByColumns;
    private int m_scaleFontSize;
    private int m_units;
    private int m_marginAdjustment;
    private int m_sequentialPageNumber;
    private CustomHeaderAndFooterCallback m_customHeaderAndFooterCallback;
    private int m_headersAndFootersUsingCallback;
    private PageFormat m_pageFormat;
    private TokenSubstitution m_tokenSubstitution;
    private Object m_topFormattedText;
    private Object m_bottomFormattedText;

    public void setLeftMargin(int n)
    {
        m_leftMargin = n;
    }

    public void setRightMargin(int n)
    {
        m_rightMargin = n;
    }

    public void setTopMargin(int n)
    {
        m_topMargin = n;
    }

    public void setBottomMargin(int n)
    {
        m_bottomMargin = n;
    }

    public void setHeaderMargin(int n)
    {
        m_headerMargin = n;
    }

    public void setFooterMargin(int n)
    {
        m_footerMargin = n;
    }

    public void setPrintZoomFactor(int n)
    {
        m_printZoomFactor = n;
    }

    public void setGraphPrintScaleType(int n)
    {
        m_graphPrintScaleType = n;
    }

    public void setGridViewPrintScaleType(int n)
    {
        m_gridViewPrintScaleType = n;
    }

    public void setFitToNumPagesTall(int n)
    {
        m_fitToNumPagesTall = n;
    }

    public void setFitToNumPagesWide(int n)
    {
        m_fitToNumPagesWide = n;
    }

    public void setGridlinesVisible(boolean b)
    {
        m_gridlinesVisible = b;
    }

    public void setSelectedHPos(Vector vector)
    {
        m_selectedHPos = vector;
    }

    public void setRangeType(int n)
    {
        m_rangeType = n;
    }

    public void setPrintByColumns(boolean b)
    {
        m_printByColumns = b;
    }

    public void setScaleFontSize(int n)
    {
        m_scaleFontSize = n;
    }

    public void setUnits(int n)
    {
        m_units = n;
    }

    public void setLineWidth(int n, int n1)
    {
    }

    public void setMarginAdjustment(int n)
    {
        m_marginAdjustment = n;
    }

    public void setRepeatComponent(int n, boolean b)
    {
    }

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
