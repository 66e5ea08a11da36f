package oracle.dss.crosstab;

/**
 * The default property values of a crosstab: the values a new crosstab starts with, and that
 * its XML leaves out.
 */
public class CrosstabDefaultValues
{
    public static boolean isManualRowHeaderColumnSizingEnabled()  {return true;}
    public static boolean isManualColumnHeaderRowSizingEnabled()  {return true;}
    public static boolean isColumnHighlighterVisible()  {return true;}
    public static boolean isRowHighlighterVisible()     {return true;}
    public static boolean isBodyHighlighterVisible()    {return true;}
    /** The width in pixels of the highlighters. */
    public static int getHighlighterSize()              {return 6;}
    public static boolean isPivotLabelVisible()         {return true;}
    public static boolean isMeasurePivotLabelTextDisplayed()  {return true;}
    /** 0: members are reordered by dragging within their layer. */
    public static int getReorderType()                  {return 0;}
    public static boolean isSwapMembersAllowed()        {return true;}
    public static boolean isColumnHeaderGridVisible()   {return true;}
    public static boolean isRowHeaderGridVisible()      {return true;}
    public static boolean isIndentEnabled()             {return true;}
    /** The spaces per indent level of row members. */
    public static int getAutoIndent()                   {return 2;}
    /** Crosstabs start in tabular (not outline) form. */
    public static boolean isOutline()                   {return false;}
}
