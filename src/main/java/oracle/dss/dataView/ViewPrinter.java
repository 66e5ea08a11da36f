package oracle.dss.dataView;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Prints a view: the page format and margins, the headers and footers, a title above and a text
 * below, and the view itself scaled into what is left of the page. The view is printed on one
 * page; subclasses for view types that break over pages override the page steps.
 */
public abstract class ViewPrinter implements UIViewPrinter
{
    protected Dataview m_view;
    private PageFormat m_pageFormat = new PageFormat();
    private int m_leftMargin, m_rightMargin, m_topMargin, m_bottomMargin, m_headerMargin, m_footerMargin;
    private int m_printZoomFactor = 100;
    private int m_graphPrintScaleType, m_gridViewPrintScaleType;
    private int m_fitToNumPagesTall = 1, m_fitToNumPagesWide = 1;
    private boolean m_gridlinesVisible = true;
    private Vector m_selectedHPos;
    private int m_rangeType;
    private boolean m_printByColumns;
    private int m_scaleFontSize = 100;
    private int m_units;
    private final Hashtable m_lineWidths = new Hashtable();
    private int m_marginAdjustment;
    private final Hashtable m_repeat = new Hashtable();
    private int m_sequentialPageNumber = 1;
    private int m_page;
    private CustomHeaderAndFooterCallback m_callback;
    private int m_callbackMask;
    private TokenSubstitution m_tokenSubstitution;
    private final Hashtable m_headerFooter = new Hashtable();
    private Object m_topText, m_bottomText;

    protected ViewPrinter(Dataview view)
    {
        m_view = view;
    }

    public Dataview getDataview()               {return m_view;}
    public Locale getLocale()                   {return m_view == null ? Locale.getDefault() : m_view.getLocale();}
    public PageFormat getPageFormat()           {return m_pageFormat;}
    public void setPageFormat(PageFormat f)     {m_pageFormat = f;}

    public void setLeftMargin(int m)            {m_leftMargin = m;}
    public void setRightMargin(int m)           {m_rightMargin = m;}
    public void setTopMargin(int m)             {m_topMargin = m;}
    public void setBottomMargin(int m)          {m_bottomMargin = m;}
    public void setHeaderMargin(int m)          {m_headerMargin = m;}
    public void setFooterMargin(int m)          {m_footerMargin = m;}
    public void setMarginAdjustment(int m)      {m_marginAdjustment = m;}
    public void setPrintZoomFactor(int z)       {m_printZoomFactor = z;}
    public int getPrintZoomFactor()             {return m_printZoomFactor;}
    public void setGraphPrintScaleType(int t)   {m_graphPrintScaleType = t;}
    public void setGridViewPrintScaleType(int t) {m_gridViewPrintScaleType = t;}
    public void setFitToNumPagesTall(int n)     {m_fitToNumPagesTall = n;}
    public void setFitToNumPagesWide(int n)     {m_fitToNumPagesWide = n;}
    public void setGridlinesVisible(boolean b)  {m_gridlinesVisible = b;}
    public boolean isGridlinesVisible()         {return m_gridlinesVisible;}
    public void setSelectedHPos(Vector hPos)    {m_selectedHPos = hPos;}
    public int getRangeType()                   {return m_rangeType;}
    public void setRangeType(int t)             {m_rangeType = t;}
    public void setPrintByColumns(boolean b)    {m_printByColumns = b;}
    public void setScaleFontSize(int s)         {m_scaleFontSize = s;}
    public void setUnits(int u)                 {m_units = u;}
    public void setLineWidth(int line, int width)  {m_lineWidths.put(new Integer(line), new Integer(width));}
    public boolean isRepeatComponent(int c)     {return Boolean.TRUE.equals(m_repeat.get(new Integer(c)));}
    public void setRepeatComponent(int c, boolean b)  {m_repeat.put(new Integer(c), Boolean.valueOf(b));}
    public void setCustomHeaderAndFooterCallback(CustomHeaderAndFooterCallback c)  {m_callback = c;}
    public void setHeadersAndFootersUsingCallback(int mask)  {m_callbackMask = mask;}
    public void setTokenSubstitution(TokenSubstitution t)   {m_tokenSubstitution = t;}
    public void setTopFormattedText(Object text)     {m_topText = text;}
    public void setBottomFormattedText(Object text)  {m_bottomText = text;}
    public int getSequentialPageNumber()        {return m_sequentialPageNumber;}
    public void setSequentialPageNumber(int n)  {m_sequentialPageNumber = n;}

    /** The painter of a header or footer part (see HeaderAndFooterPainter for the ids). */
    public HeaderAndFooterPainter getHeaderAndFooterPainter(int id)
    {
        Integer key = new Integer(id);
        HeaderAndFooterPainter p = (HeaderAndFooterPainter)m_headerFooter.get(key);
        if (p == null)
        {
            p = new HeaderAndFooterPainter(m_view, id, null, null, 0);
            m_headerFooter.put(key, p);
        }
        return p;
    }

    /** Starts a print or preview run. @return whether there is anything to print */
    public boolean startPrint(boolean preview)
    {
        m_page = 0;
        return m_view != null;
    }

    public void endPrint()
    {
        m_page = 0;
    }

    public boolean prepareFirstPage(Graphics g)  {m_page = 0; return m_view != null;}
    public boolean hasNextPage()                 {return false;}
    public boolean prepareNextPage(Graphics g)   {return false;}
    public boolean hasPrevPage()                 {return m_page > 0;}
    public boolean preparePrevPage(Graphics g)   {return false;}
    public boolean isFirstPhysicalPage()         {return m_page == 0;}
    public boolean isLastPhysicalPage()          {return !hasNextPage();}

    /**
     * Renders the current page: headers, the title, the view scaled into the area that is left
     * (by the zoom factor, never larger than the area), the text and the footers.
     */
    public void renderPage(Graphics g)
    {
        PageFormat pf = getPageFormat();
        int x = (int)pf.getImageableX() + m_leftMargin;
        int y = (int)pf.getImageableY() + m_topMargin;
        int w = (int)pf.getImageableWidth() - m_leftMargin - m_rightMargin;
        int h = (int)pf.getImageableHeight() - m_topMargin - m_bottomMargin;
        int header = paintParts(g, new int[]{1, 2, 4}, x, y, w);
        int footerHeight = partsHeight(g, new int[]{16, 32, 64});
        paintParts(g, new int[]{16, 32, 64}, x, y + h - footerHeight, w);
        int top = y + header + m_headerMargin;
        if (m_topText != null)
        {
            g.setFont(new Font("Dialog", Font.BOLD, 12));
            top += g.getFontMetrics().getHeight();
            g.drawString(m_topText.toString(), x, top - g.getFontMetrics().getDescent());
        }
        int bottom = y + h - footerHeight - m_footerMargin;
        if (m_bottomText != null)
        {
            g.setFont(new Font("Dialog", Font.PLAIN, 10));
            g.drawString(m_bottomText.toString(), x, bottom - g.getFontMetrics().getDescent());
            bottom -= g.getFontMetrics().getHeight();
        }
        if (m_view != null && m_view.getWidth() > 0 && m_view.getHeight() > 0 && bottom > top)
        {
            double scale = Math.min(m_printZoomFactor / 100.0,
                                    Math.min((double)w / m_view.getWidth(), (double)(bottom - top) / m_view.getHeight()));
            Graphics2D g2 = (Graphics2D)g.create();
            g2.translate(x, top);
            g2.scale(scale, scale);
            m_view.printAll(g2);
            g2.dispose();
        }
    }

    private int partsHeight(Graphics g, int[] ids)
    {
        int h = 0;
        for (int i = 0; i < ids.length; i++)
            h = Math.max(h, getHeaderAndFooterPainter(ids[i]).getHeight(g));
        return h;
    }

    private int paintParts(Graphics g, int[] ids, int x, int y, int w)
    {
        for (int i = 0; i < ids.length; i++)
        {
            HeaderAndFooterPainter p = getHeaderAndFooterPainter(ids[i]);
            p.setTokenSubstitution(m_tokenSubstitution);
            p.paint(g, x, y, w);
        }
        return partsHeight(g, ids);
    }
}
