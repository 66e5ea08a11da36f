package oracle.dss.crosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabDefaultValues
{
    public static boolean isManualRowHeaderColumnSizingEnabled()
    {
        return false;
    }

    public static boolean isManualColumnHeaderRowSizingEnabled()
    {
        return false;
    }

    public static boolean isColumnHighlighterVisible()
    {
        return false;
    }

    public static boolean isBodyHighlighterVisible()
    {
        return false;
    }

    public static int getHighlighterSize()
    {
        return 0;
    }

    public static boolean isPivotLabelVisible()
    {
        return false;
    }

    public static boolean isMeasurePivotLabelTextDisplayed()
    {
        return false;
    }

    public static int getReorderType()
    {
        return 0;
    }

    public static boolean isRowHighlighterVisible()
    {
        return false;
    }

    public static boolean isSwapMembersAllowed()
    {
        return false;
    }

    public static boolean isColumnHeaderGridVisible()
    {
        return false;
    }

    public static boolean isRowHeaderGridVisible()
    {
        return false;
    }

    public static boolean isIndentEnabled()
    {
        return false;
    }

    public static int getAutoIndent()
    {
        return 0;
    }

    public static boolean isOutline()
    {
        return false;
    }
}
