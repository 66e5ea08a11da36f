package oracle.dss.graph.pfj.draw;

import java.util.HashMap;
import java.util.MissingResourceException;

import oracle.dss.graph.pfj.Perspective;

/**
 * The names and descriptions of the chart's objects by object id, as the tool tips show them
 * (the object id of an IdentObj, without its exceptional offset).
 */
public final class ObjectString
{
    private static final String[][] OBJECTS = {
        {"1", "Chart Background", "Backing store for the look properties"},
        {"2", "Frame", "frame"},
        {"3", "Footnote", "footnote"},
        {"4", "Subtitle", "subtitle"},
        {"5", "Title", "retuns the identifier for the title"},
        {"6", "Y1 Title", "left y axis label"},
        {"7", "Y2 Title", "right y axis label"},
        {"8", "O1 Title", "o1 axis title"},
        {"9", "O2 Title", "the identitfier for the o2 axis title"},
        {"10", "X1 Title", "x axis label"},
        {"12", "Legend Area", "legend area"},
        {"13", "Legend Marker", "legend marker"},
        {"14", "Legend Text", "legend text"},
        {"15", "Frame Side", "the identitfier for the right and left frame sides of a 3D chart"},
        {"16", "Frame Bottom", "the identitfier for the bottom frame side of a 3D chart"},
        {"17", "Frame Separator", "the identitfier for the horizontal and vertical lines on the frame sides of a 3D"},
        {"18", "Spectral Legend Marker", "the identitfier for the spectral legends markers"},
        {"19", "Group Scroller", "This scroller is used for groups, and for series when multiple groups are presen"},
        {"20", "Group Scroller Thumb", "This scroller thumb is used for groups, and for series when multiple groups are"},
        {"21", "Group Scroller Edit Box", "The is the editbox for the scroller"},
        {"22", "Group Scroller Edit Left", "The is the left part of the scroller editbox"},
        {"23", "Group Scroller Edit Thumb", "The is the thumb of the scroller editbox"},
        {"24", "Group Scroller Edit Right", "The is the right part of the scroller editbox"},
        {"25", "Series Scroller", "This scroller is used only when multiple series exist for a single group"},
        {"26", "Series Scroller Thumb", "This scroller thumb is used only when multiple series exist for a single group"},
        {"27", "Series Scroller Edit Box", "The is the editbox for the scroller"},
        {"28", "Series Scroller Edit Left", "The is the left part of the scroller editbox"},
        {"29", "Series Scroller Edit Thumb", "The is the thumb of the scroller editbox"},
        {"30", "Series Scroller Edit Right", "The is the right part of the scroller editbox"},
        {"31", "Nested O1 Label0", "Nested label identifiers return the identifier for the level 0 nested o1 axis la"},
        {"32", "Nested O1 Label1", "level 1 nested o1 axis label"},
        {"33", "Nested O1 Label2", "level 2 nested o1 axis label"},
        {"34", "Nested O1 Label3", "level 3 nested o1 axis label"},
        {"35", "Nested O1 Label4", "level 4 nested o1 axis label"},
        {"36", "Nested O1 Label5", "level 5 nested o1 axis label"},
        {"37", "Nested O1 Label6", "level 6 nested o1 axis label"},
        {"38", "Nested O1 Label7", "level 7 nested o1 axis label"},
        {"39", "Nested O1 Label8", "level 8 nested o1 axis label"},
        {"40", "Nested O1 Label Line", "nested o1 axis label line"},
        {"41", "Curve Fit Line Riser", "curve fit line riser"},
        {"42", "Curve Fit Equation Text", "curve fit equation text"},
        {"43", "Curve Fit Correlation Text", "curve fit correlation text"},
        {"44", "Footnote Box", "Label box identifiers return the identifier for the Footnote Label Box"},
        {"45", "Subtitle Box", "Subtitle Label Box"},
        {"46", "Title Box", "Title Label Box"},
        {"47", "Y1 Title Box", "Y1Title Box"},
        {"48", "Y2 Title Box", "Y2Title Box"},
        {"49", "O1 Title Box", "O1 Title box"},
        {"50", "O2 Title Box", "O2 Title box"},
        {"51", "X1 Title Box", "X1 Title Box"},
        {"52", "Z1 Title Box", "Z1Title Box"},
        {"53", "Legend Text Box", "Legend Text Box"},
        {"54", "Nested O1 Label0 Box", "nested label boxes return the identifier for the level 0 nested o1 axis label bo"},
        {"55", "Nested O1 Label1 Box", "level 1 nested o1 axis label box"},
        {"56", "Nested O1 Label2 Box", "level 2 nested o1 axis label box"},
        {"57", "Nested O1 Label3 Box", "level 3 nested o1 axis label box"},
        {"58", "Nested O1 Label4 Box", "level 4 nested o1 axis label box"},
        {"59", "Nested O1 Label5 Box", "level 5 nested o1 axis label box"},
        {"60", "Nested O1 Label6 Box", "level 6 nested o1 axis label box"},
        {"61", "Nested O1 Label7 Box", "level 7 nested o1 axis label box"},
        {"62", "Nested O1 Label8 Box", "level 8 nested o1 axis label box"},
        {"63", "Curve Fit Equation Text Box", "returns the identifier for the curve-fit equation text bounding box"},
        {"64", "Curve Fit Correlation Text Box", "returns the identifier for the curve-fit correlation text bounding box"},
        {"67", "Y3 Title", "3rd y axis label"},
        {"69", "Y4 Title", "4th y axis label"},
        {"71", "Y5 Title", "5th y axis label"},
        {"230", "O1 Drill Label Box", "O1 Drill Label Box"},
        {"231", "O2 Drill Label Box", "O2 Drill Label Box"},
        {"232", "O1 Drill Label", "the codeIdentObj/code for the overall look of the o1 drill label"},
        {"233", "O2 Drill Label", "the codeIdentObj/code for the overall look of the o2 drill label"},
        {"234", "Drill Marker", "the codeIdentObj/code for the overall look of the drill marker"},
        {"235", "Drill Text", "the codeIdentObj/code that will return the drill marker text look"},
        {"248", "Reference Line Legend Text", "Same base id 256 as getAreaRiser(), with the series and group slots filled"},
        {"256", "Area Riser", "area riser"},
        {"258", "Line Riser", "line riser"},
        {"259", "Line Marker", "line marker"},
        {"260", "Data Text", "data text"},
        {"269", "O1 Axis Line", "o1 axis line"},
        {"270", "O1 Label", "o1 axis label"},
        {"271", "O1 Major Grid", "o1 axis major gridlines"},
        {"272", "O1 Minor Grid", "o1 axis minor gridlines"},
        {"273", "O2 Axis Line", "o2 axis line"},
        {"274", "O2 Label", "o2 axis label"},
        {"275", "O2 Major Grid", "o2 axis major gridlines"},
        {"276", "O2 Minor Grid", "o2 axis minor gridlines"},
        {"277", "Bar Riser", "This id is used to get/set the look for a bar riser"},
        {"279", "X1 Axis Line", "x1 axis line"},
        {"280", "X1 Label", "x1 axis label"},
        {"281", "X1 Major Grid", "x1 axis major gridlines"},
        {"282", "X1 Minor Grid", "x1 axis minor gridlines"},
        {"283", "Y1 Axis Line", "y1 axis line"},
        {"284", "Y1 Label", "y1 axis label"},
        {"285", "Y1 Major Grid", "y1 axis major gridlines"},
        {"286", "Y1 Minor Grid", "y1 axis minor gridlines"},
        {"287", "Y2 Axis Line", "y2 axis line"},
        {"288", "Y2 Label", "y2 axis label"},
        {"289", "Y2 Major Grid", "y2 axis major gridlines"},
        {"290", "Y2 Minor Grid", "y2 axis minor gridlines"},
        {"291", "X1 Zero Line", "x1 axis zero line"},
        {"292", "Y1 Zero Line", "y1 axis zero line"},
        {"293", "Y2 Zero Line", "y2 axis zero line"},
        {"294", "Pie Feeler Line", "pie feeler line"},
        {"295", "Pie Slice Label", "pie slice label"},
        {"296", "Pie Label", "pie label"},
        {"297", "Pie Ring Label", "pie ring label"},
        {"298", "Slice", "pie slice"},
        {"299", "Slice Crust", "slice crust in a pie chart"},
        {"300", "Slice Ring", "slice ring in a pie ring chart"},
        {"301", "Pie Bar Connect Lines", "Connecting lines between bars for a pie bar relationship return the identifier f"},
        {"302", "Pie Frame", "pie frame"},
        {"303", "Stock Riser", "stock riser"},
        {"304", "Stock52 Week High Line", "stock 52 week high line"},
        {"305", "Stock52 Week Low Line", "stock 52 week low line"},
        {"306", "Stock Lower Riser", "stock lower riser"},
        {"307", "Stock Close Tick", "stock close tick"},
        {"308", "Stock Open Tick", "stock open tick"},
        {"309", "Stock MALine", "stock moving average line"},
        {"310", "Stock Volume Riser", "stock volume riser"},
        {"311", "Histogram Riser", "histogram riser"},
        {"312", "Bar Riser Side", "side of a bar riser"},
        {"313", "Bar Riser Bottom", "bottom of a bar riser"},
        {"314", "Area Riser Top", "top of an area riser"},
        {"316", "Area Riser Bottom", "bottom of an area riser"},
        {"317", "Line Riser Side", "side of a line riser"},
        {"318", "Line Riser Top", "top of a line riser"},
        {"319", "Stock Rising Riser", "stock rising riser"},
        {"320", "Stock Falling Riser", "stock falling riser"},
        {"321", "Stock High Line", "stock high line"},
        {"322", "Stock Low Line", "stock low line"},
        {"328", "Quadrant Line", "quadrant line"},
        {"329", "Scatter Quadrant Line", "scatter quadrant line"},
        {"330", "Spectral Marker", "spectral marker"},
        {"331", "Pie Bar Riser", "front of the bar in a pie-bar relationship"},
        {"332", "Pie Bar Slice", "bar in a pie bar relationship"},
        {"333", "Pie Bar Slice Crust", "bar crust in a pie-bar chart"},
        {"334", "Pie Bar Riser Side", "side of the bar in a pie-bar relationship"},
        {"335", "Pie Bar Riser Top", "top of the bar in a pie-bar relationship"},
        {"355", "Pie Bar Label", "label of a bar in a pie-bar relationship"},
        {"367", "Breakeven Loss Area", "area below the breakeven line"},
        {"368", "Breakeven Profit Area", "area above the breakeven line"},
        {"369", "Breakeven Loss Label", "label below the breakeven"},
        {"370", "Breakeven Profit Label", "label above the breakeven line"},
        {"371", "Breakeven Summary Label", "profit/loss label"},
        {"439", "Waterfall Line", "waterfall line"},
        {"440", "Y3 Axis Line", "y3 axis line"},
        {"441", "Y3 Label", "y3 axis label"},
        {"442", "Y3 Major Grid", "y3 axis major gridlines"},
        {"443", "Y3 Minor Grid", "y3 axis minor gridlines"},
        {"444", "Y3 Zero Line", "y3 axis zero line"},
        {"445", "Y4 Axis Line", "y4 axis line"},
        {"446", "Y4 Label", "y4 axis label"},
        {"447", "Y4 Major Grid", "y4 axis major gridlines"},
        {"448", "Y4 Minor Grid", "y4 axis minor gridlines"},
        {"449", "Y4 Zero Line", "y4 axis zero line"},
        {"450", "Y5 Axis Line", "y5 axis line"},
        {"451", "Y5 Label", "y5 axis label"},
        {"452", "Y5 Major Grid", "y5 axis major gridlines"},
        {"453", "Y5 Minor Grid", "y5 axis minor gridlines"},
        {"454", "Y5 Zero Line", "y5 axis zero line"},
        {"514", "Cube Floor", "floor of a cube"},
        {"515", "Cube Left Wall", "left wall of a cube"},
        {"516", "Cube Right Wall", "right wall of a cube"},
        {"517", "Cube Riser Face", "riser face of a cube"},
        {"518", "Cube Riser Grid X", "x riser grid of a cube"},
        {"519", "Cube Riser Grid Y", "y riser grid of a cube"},
        {"520", "Cube Riser Grid Z", "z riser grid of a cube"},
        {"525", "Cube Floor Grid X", "x floor grid of a cube"},
        {"526", "Cube Floor Grid Z", "z floor grid of a cube"},
        {"527", "Cube Left Wall Grid Y", "y grid on the left wall of a cube"},
        {"528", "Cube Left Wall Grid Z", "z grid on the left wall of a cube"},
        {"529", "Cube Right Wall Grid X", "x grid on the right wall of a cube"},
        {"530", "Cube Right Wall Grid Y", "y grid on the right wall of a cube"},
        {"2000", "Global", "This will return a global look for a series (ie the parent of all series) public"},
        {"2001", "O1 Axis", "O1AXIS"},
        {"2002", "O2 Axis", "O2AXIS"},
        {"2003", "X1 Axis", "X1AXIS"},
        {"2004", "Y1 Axis", "Y1AXIS see getStockHighLine see getStockLowLine see getStockOpenTick see getStoc"},
        {"2005", "Y2 Axis", "Y2AXIS"},
        {"2007", "Color By Height", "color by height"},
        {"2012", "Y3 Axis", "Y3AXIS"},
        {"2013", "Y4 Axis", "Y4AXIS"},
        {"2014", "Y5 Axis", "Y5AXIS"}
    };

    private static final HashMap<Integer, String[]> BY_ID = new HashMap<Integer, String[]>();
    static
    {
        for (String[] o : OBJECTS)
            BY_ID.put(Integer.valueOf(o[0]), o);
    }

    private ObjectString()
    {
    }

    /** The object's name, such as "Y1 Title"; "Object n" for an id without a name. */
    public static String objectName(int nObjID)
    {
        String[] o = BY_ID.get(Integer.valueOf(nObjID));
        return (o != null) ? o[1] : "Object " + nObjID;
    }

    /** The object's description in English; empty for an id without one. */
    public static String objectDescription(int nObjID)
    {
        String[] o = BY_ID.get(Integer.valueOf(nObjID));
        return (o != null) ? o[2] : "";
    }

    /**
     * The object's description from the perspective's resources (key "objectDescription" and the
     * id), else in English.
     */
    public static String objectDescriptionIntl(Perspective perspective, int nObjID)
    {
        if (perspective != null && perspective.PFJRes != null)
        {
            try
            {
                return perspective.PFJRes.getString("objectDescription" + nObjID);
            }
            catch (MissingResourceException e)
            {
                // no translation: English below
            }
        }
        return objectDescription(nObjID);
    }
}
