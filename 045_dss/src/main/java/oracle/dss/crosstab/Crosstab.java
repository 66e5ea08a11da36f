package oracle.dss.crosstab;

import java.awt.Image;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewModel;
import oracle.dss.util.DataDirector;
import oracle.dss.util.ErrorHandler;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class Crosstab extends GridView implements CrosstabCommon, UICrosstab
{
    public static final int DEFAULT_ZOOM_FACTOR = 0;
    private boolean m_duringScroll;

    public static boolean setTotal(String stringValue, DataDirector dataDirector, ErrorHandler errorHandler, int n, Total total, Total total5, Total total6)
    {
        return false;
    }

    public static Total getTotal(String stringValue, ErrorHandler errorHandler, int n, Total total, Total total4)
    {
        return null;
    }

    public CrosstabModel getCrosstabModel()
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

    public Object getGraphicImageCount()
    {
        return null;
    }

    public Image getScaledGraphicImage(int n)
    {
        return null;
    }

    public Image getGraphicImage(int n)
    {
        return null;
    }

    public boolean isFocusRequestedForCell()
    {
        return false;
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

    public boolean isMeasurePivotLabelTextDisplayed()
    {
        return false;
    }

    public boolean isLayerMetaMeasureSupported()
    {
        return false;
    }

    public boolean isLayerMetaDrillStateSupported()
    {
        return false;
    }

    public boolean isMetadataRelIndentSupported()
    {
        return false;
    }

    public boolean isMetadataIndentSupported()
    {
        return false;
    }
}
