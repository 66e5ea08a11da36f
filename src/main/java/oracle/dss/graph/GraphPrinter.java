package oracle.dss.graph;

import oracle.dss.dataView.ViewPrinter;

/**
 * Prints a graph: one page, the graph scaled into the page's printable area between the headers
 * and footers, as the view printer lays pages out.
 */
public class GraphPrinter extends ViewPrinter
{
    public GraphPrinter(Graph graph)
    {
        super(graph);
    }

    /** The graph printer's type among the view printers (5: a graph). */
    public int getViewPrinterType()
    {
        return 5;
    }

    /** The graph is drawn in print mode while it prints. */
    public boolean startPrint(boolean preview)
    {
        if (m_view instanceof Graph)
            ((Graph)m_view).setPrintOrPreviewMode(true);
        return super.startPrint(preview);
    }

    public void endPrint()
    {
        if (m_view instanceof Graph)
            ((Graph)m_view).setPrintOrPreviewMode(false);
        super.endPrint();
    }
}
