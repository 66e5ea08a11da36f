package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewDefaultValues
{
    public static String getAnnotationImagePath()
    {
        return null;
    }

    public static boolean isAnnotationIconVisible()
    {
        return false;
    }

    public static boolean isAnnotationIconPrinted()
    {
        return false;
    }

    public static Integer getHTMLTableCellPadding()
    {
        return null;
    }

    public static boolean isCellEditingAllowed()
    {
        return false;
    }

    public static boolean isSwapAllowed()
    {
        return false;
    }

    public static boolean isGrid3D()
    {
        return false;
    }

    public static boolean isManualRowSizingEnabled()
    {
        return false;
    }

    public static boolean isManualColumnSizingEnabled()
    {
        return false;
    }

    public static int getAutoFitRowCount()
    {
        return 0;
    }

    public static int getAutoFitColumnCount()
    {
        return 0;
    }

    public static int getAutoFitScope()
    {
        return 0;
    }

    public static int getCornerComponentColor()
    {
        return 0;
    }

    public static int getTruncatedNumericDataFormat()
    {
        return 0;
    }

    public static int getGridColor()
    {
        return 0;
    }

    public static boolean isColumnHeaderVisible()
    {
        return false;
    }

    public static boolean isRowHeaderVisible()
    {
        return false;
    }

    public static String getBadColor()
    {
        return null;
    }

    public static String getWarningColor()
    {
        return null;
    }

    public static String getGoodColor()
    {
        return null;
    }

    public static boolean isHideData()
    {
        return false;
    }

    public static String getBackgroundImagePath()
    {
        return null;
    }

    public static int getStartRow()
    {
        return 0;
    }

    public static int getStartColumn()
    {
        return 0;
    }

    public static int getZoomFactor()
    {
        return 0;
    }

    public static boolean isHGridVisible()
    {
        return false;
    }

    public static boolean isVGridVisible()
    {
        return false;
    }

    public static boolean isVisible()
    {
        return false;
    }

    public static int getBanding()
    {
        return 0;
    }

    public static int getHTMLRowBlockSize()
    {
        return 0;
    }

    public static int getHTMLTextInputSize()
    {
        return 0;
    }

    public static String getHTMLTableWidth()
    {
        return null;
    }

    public static int getHTMLColumnSizing()
    {
        return 0;
    }

    public static int getCellMaxHeight()
    {
        return 0;
    }

    public static int getCellMinHeight()
    {
        return 0;
    }

    public static int getCellMaxWidth()
    {
        return 0;
    }

    public static int getCellMinWidth()
    {
        return 0;
    }
}
