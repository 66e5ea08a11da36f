package oracle.dss.gridView;

/**
 * The default property values of a grid view (crosstab, table): the values a new view starts
 * with, and that its XML leaves out.
 */
public class GridViewDefaultValues
{
    public static String getAnnotationImagePath()         {return "";}
    public static boolean isAnnotationIconVisible()       {return true;}
    public static boolean isAnnotationIconPrinted()       {return false;}
    public static Integer getHTMLTableCellPadding()       {return new Integer(2);}
    public static boolean isCellEditingAllowed()          {return false;}
    public static boolean isSwapAllowed()                 {return true;}
    public static boolean isGrid3D()                      {return false;}
    public static boolean isManualRowSizingEnabled()      {return true;}
    public static boolean isManualColumnSizingEnabled()   {return true;}
    /** How many rows and columns are measured to fit their sizes. */
    public static int getAutoFitRowCount()                {return 20;}
    public static int getAutoFitColumnCount()             {return 20;}
    /** 1 row heights, 2 column widths, 3 both. */
    public static int getAutoFitScope()                   {return 3;}
    /** The RGB of the corner above the row header. */
    public static int getCornerComponentColor()           {return 0xc0c0c0;}
    /** 0: numbers too wide for their cell are shown as "###". */
    public static int getTruncatedNumericDataFormat()     {return 0;}
    /** The RGB of the grid lines. */
    public static int getGridColor()                      {return 0xc0c0c0;}
    public static boolean isColumnHeaderVisible()         {return true;}
    public static boolean isRowHeaderVisible()            {return true;}
    /** The stoplight colours, as hexadecimal RGB. */
    public static String getBadColor()                    {return "ff0000";}
    public static String getWarningColor()                {return "ffff00";}
    public static String getGoodColor()                   {return "00ff00";}
    public static boolean isHideData()                    {return false;}
    public static String getBackgroundImagePath()         {return "";}
    public static int getStartRow()                       {return 0;}
    public static int getStartColumn()                    {return 0;}
    public static int getZoomFactor()                     {return 100;}
    public static boolean isHGridVisible()                {return true;}
    public static boolean isVGridVisible()                {return true;}
    public static boolean isVisible()                     {return true;}
    /** 0: no banding of rows or columns. */
    public static int getBanding()                        {return 0;}
    /** How many rows an HTML view shows at a time. */
    public static int getHTMLRowBlockSize()               {return 25;}
    public static int getHTMLTextInputSize()              {return 10;}
    public static String getHTMLTableWidth()              {return "";}
    /** 0: HTML columns are as wide as their content. */
    public static int getHTMLColumnSizing()               {return 0;}
    /** The limits, in pixels, of sized cells. */
    public static int getCellMaxHeight()                  {return 200;}
    public static int getCellMinHeight()                  {return 12;}
    public static int getCellMaxWidth()                   {return 400;}
    public static int getCellMinWidth()                   {return 20;}
}
