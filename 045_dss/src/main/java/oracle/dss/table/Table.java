package oracle.dss.table;

import java.awt.Image;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewModel;
import oracle.dss.util.Range;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class Table extends GridView implements UITable
{
    protected int canResizeWidths;
    protected int canResizeHeights;
    private boolean m_duringScroll;

    public TableSpreadTable getTable()
    {
        return null;
    }

    public boolean isFocusRequestedForCell()
    {
        return false;
    }

    public GridViewModel getTableModel()
    {
        return null;
    }

    public void updateRowHeights()
    {
    }

    public void updateColumnWidth()
    {
    }

    public boolean isImagesScaled()
    {
        return false;
    }

    public boolean isIncrementalFetchEnabled()
    {
        return false;
    }

    public Object getFirstPrintedRow()
    {
        return null;
    }

    public int getGraphicImageCount()
    {
        return 0;
    }

    public Object getScaledGraphicImage(int n)
    {
        return null;
    }

    public void getGraphicImage(int n)
    {
    }

    public boolean isDataRatioSupported()
    {
        return false;
    }

    public boolean isAnnotationIconVisible()
    {
        return false;
    }

    public GridViewModel getGridViewModel()
    {
        return null;
    }

    public Image getAnnotationImage()
    {
        return null;
    }

    public void setDuringScroll(boolean b)
    {
        m_duringScroll = b;
    }

    public Object getIntlTableString(String stringValue)
    {
        return null;
    }

    public boolean getAutoFitScope()
    {
        return false;
    }

    public Range getAutoFitColumnRange()
    {
        return null;
    }

    public int resizeRowHeight(int n, int n1, int n2)
    {
        return 0;
    }

    public Object getAutoFitColumnRangeCallback()
    {
        return null;
    }

    public Object getTableSizingManager()
    {
        return null;
    }

    public void sizeRowHeights(int n, int n1)
    {
    }

    public Range getAutoFitRowRange()
    {
        return null;
    }

    public int resizeColumnWidth(int n, int n1, int n2)
    {
        return 0;
    }

    public Object getAutoFitRowRangeCallback()
    {
        return null;
    }

    public void sizeColumnWidths(int n, int n1)
    {
    }

    public Object getFetchMessage()
    {
        return null;
    }
}
