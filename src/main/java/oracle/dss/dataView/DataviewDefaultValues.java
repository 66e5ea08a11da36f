package oracle.dss.dataView;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * The default property values of a data view and its titles: the values a new view starts with,
 * and that its XML leaves out.
 */
public class DataviewDefaultValues
{
    /**
     * @param edge the edge (0 columns, 1 rows, 2 pages)
     * @return the metadata type whose value labels the members of the edge
     */
    public static String getMemberMetadataLabelType(int edge)
    {
        return "longName";
    }

    /**
     * @param edge the edge (0 columns, 1 rows, 2 pages)
     * @return the metadata type whose value labels the layers (dimensions) of the edge
     */
    public static String getLayerMetadataLabelType(int edge)
    {
        return "dimLongName";
    }

    public static String getName()                  {return "";}
    public static String getLocalName()             {return "";}
    public static String getDescription()           {return "";}
    public static boolean isPagingControlVisible()  {return true;}
    /** Dataview.PAGING_CONTROL_ABOVE_TITLES */
    public static int getPagingControlPosition()    {return 0;}
    public static boolean isHTMLPagingControlAutosubmit()  {return true;}
    public static int getHTMLPagingControlWidth()   {return 0;}
    public static String getBaseTitleText()         {return "";}
    public static boolean isBaseTitleVisible()      {return false;}
    public static boolean isBaseTitleUnderline()    {return false;}
    public static boolean isBaseTitleFontBold()     {return false;}
    public static boolean isBaseTitleFontItalic()   {return false;}
    public static String getBaseTitleFontName()     {return "Dialog";}
    public static int getBaseTitleHorzAlign()       {return SwingConstants.LEFT;}
    public static Color getBaseTitleBackground()    {return Color.white;}
    public static Color getBaseTitleForeground()    {return Color.black;}
}
