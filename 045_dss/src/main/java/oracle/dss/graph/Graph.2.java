package oracle.dss.graph;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;

/**
 * A Dataview that holds one object per graph component in the protected fields below. Every
 * constructor calls super() first, then sets default values, then sets up the graph view.
 */
public class Graph extends Dataview implements oracle.dss.graph.UIGraph, DataviewAttributes, ExportableGraph
{
    /**
     * Constructor for the Graph class.
     */
    public Graph() {
        super();

        // setup default values
        this._initDefaultValues();
        // Every constructor sets defaults before this call and passes the same first two
        // arguments. Only the data source and the type vary, and the type is 0 unless the caller
        // gives one.
        this._setupGraphView(null, null, null, 0);
    }

    /**
     * Constructor for the Graph class.
     * @param dataSource specify data source for the graph
     */
    public Graph(final DataSource dataSource) {
        super();
        
        // setup default values
        this._initDefaultValues();
        this._setupGraphView(null, null, dataSource, 0);
        
    }

    /**
     * Constructor for the Graph class.
     * @param dataSource specify data source for the graph
     * @param type the type passed on to the graph view setup
     */
    public Graph(final DataSource dataSource, final int type) {
        super();
        
        // setup default values
        this._initDefaultValues();
        // The caller's type goes to the setup unchanged; the other constructors pass 0.
        this._setupGraphView(null, null, dataSource, type);
    }

    /**
     * Constructor for the Graph class.
     * @param errorHandler specify error handler for the graph
     */
    public Graph(final ErrorHandler errorHandler) {
        super();
        
        // add error handler
        this.addErrorHandler(errorHandler);

        // setup default values
        this._initDefaultValues();
        // The error handler is added before the defaults and the view setup, so it is already
        // registered while they run.
        this._setupGraphView(null, null, null, 0);
    }

    // holds various graph components
    protected oracle.dss.graph.PFJ m_pfj;
    
    // title of the Graph
    protected oracle.dss.graph.GraphTitle m_Title;
    
    // subtitle of the Graph
    protected oracle.dss.graph.GraphSubtitle m_Subtitle;

    // footnote of the Graph
    protected oracle.dss.graph.GraphFootnote m_Footnote;
    
    // background of the graph
    protected oracle.dss.graph.GraphBackground m_Background;
    
    protected oracle.dss.graph.Connector  m_Connector;

    // markers for the series
    protected oracle.dss.graph.DataMarker m_DataMarker;
    
    // 2D markers that pertain to a bar graph
    protected oracle.dss.graph.TwoDMarker m_2DMarker;
    
    // 3D markers that pertain to a bar graph
    protected oracle.dss.graph.ThreeDMarker m_3DMarker;
    
    // markers that pertain to an area graph
    protected oracle.dss.graph.AreaMarker m_AreaMarker;
    
    /**
     * Built from m_pfj.getStockRiser() in _createComponentObjects.
     */
    protected oracle.dss.graph.StockMarker m_StockMarker;
    
    protected oracle.dss.graph.ParetoLine m_ParetoLine;
    
    protected oracle.dss.graph.ParetoMarker m_ParetoMarker;

    // a dataline that is rendered from one data point to another
    protected oracle.dss.graph.DataLine m_DataLine;
    
    // fit line rendered in the graph
    protected oracle.dss.graph.Fitline m_Fitline;
    
    // the background area of the legend
    protected oracle.dss.graph.LegendArea m_LegendArea;
    
    protected oracle.dss.graph.LegendMarker m_LegendMarker;
    
    // this denotes the legend items in the legend area
    protected oracle.dss.graph.LegendText m_LegendText;
    
    // text of the marker
    protected oracle.dss.graph.MarkerText m_MarkerText;
    
    protected oracle.dss.graph.PieFeeler m_PieFeeler;
    
    // labels to the pie slices
    protected oracle.dss.graph.PieLabel m_PieLabel;
    
    /**
     * Built from m_pfj.getFrame() in _createComponentObjects.
     */
    protected oracle.dss.graph.PlotArea m_PlotArea;
    
    /**
     * Built from m_pfj.getPieFrame() in _createComponentObjects.
     */
    protected oracle.dss.graph.PieFrame m_PieFrame;
    
    // line that demarcates the various quadrants of the graph
    protected oracle.dss.graph.QuadrantLine m_QuadrantLine;
    
    // ring label that contains the total of the values of the ring graph
    protected oracle.dss.graph.RingTotalLabel m_RingTotalLabel;

    protected oracle.dss.graph.Series m_Series;
    
    /**
     * Built from m_pfj.getSlice() in _createComponentObjects.
     */
    protected oracle.dss.graph.Slice m_Slice;

    // labels to the pie slices
    protected oracle.dss.graph.SliceLabel m_SliceLabel;

    protected oracle.dss.graph.SplitDivider m_SplitDivider;

    // the O1 axis
    protected oracle.dss.graph.O1Axis m_O1Axis;

    // major tick marks of the O1 axis
    protected oracle.dss.graph.O1MajorTick m_O1MajorTick;
    
    // tick labels of the O1 axis
    protected oracle.dss.graph.O1TickLabel m_O1TickLabel;

    // the title of the O1 axis
    protected oracle.dss.graph.O1Title m_O1Title;

    // the horizontal or X axis
    protected oracle.dss.graph.X1Axis m_X1Axis;

    // major tick marks of the X axis
    protected oracle.dss.graph.X1MajorTick m_X1MajorTick;

    protected oracle.dss.graph.XPanelGrid m_XPanelGrid;

    // tick labels of the horizontal or X axis
    protected oracle.dss.graph.X1TickLabel m_X1TickLabel;

    // title of the horizontal or X axis
    protected oracle.dss.graph.X1Title m_X1Title;

    // the vertical or Y axis
    protected oracle.dss.graph.Y1Axis m_Y1Axis;

    // major tick marks of the Y axis
    protected oracle.dss.graph.Y1MajorTick m_Y1MajorTick;

    protected oracle.dss.graph.YPanelGrid m_YPanelGrid;

    // tick labels of the vertical or Y axis
    protected oracle.dss.graph.Y1TickLabel m_Y1TickLabel;

    // title of the vertical or Y axis
    protected oracle.dss.graph.Y1Title m_Y1Title;

    protected oracle.dss.graph.Y1ZeroLine m_Y1ZeroLine;
    
    // secondary vertical axis
    protected oracle.dss.graph.Y2Axis m_Y2Axis;

    // major tick marks of the secondary vertical axis
    protected oracle.dss.graph.Y2MajorTick m_Y2MajorTick;
    
    // base line of the Y1 axis
    protected oracle.dss.graph.Y1BaseLine m_Y1BaseLine;
    
    // base line of the Y2 axis
    protected oracle.dss.graph.Y2BaseLine m_Y2BaseLine;
    
    protected oracle.dss.graph.X1ReferenceLine m_X1ReferenceLine;
    
    protected oracle.dss.graph.Y1ReferenceLine m_Y1ReferenceLine;
    
    protected oracle.dss.graph.Y2ReferenceLine m_Y2ReferenceLine;
    
    protected oracle.dss.graph.ReferenceLineMarker m_ReferenceLineMarker;

    protected oracle.dss.graph.ReferenceLineText m_ReferenceLineText;

    // tick labels of the Y2 axis
    protected oracle.dss.graph.Y2TickLabel m_Y2TickLabel;

    // title of the Y2 axis
    protected oracle.dss.graph.Y2Title m_Y2Title;
    
    protected oracle.dss.graph.Y2ZeroLine m_Y2ZeroLine;

    protected oracle.dss.graph.Y3DMarkerGrid m_Y3DMarkerGrid;

    // panel grid of the Z axis
    protected oracle.dss.graph.ZPanelGrid m_ZPanelGrid;
    
    protected oracle.dss.graph.ThreeDFloor m_3DFloor;

    protected oracle.dss.graph.ThreeDLeftWall m_3DLeftWall;
    
    protected oracle.dss.graph.ThreeDRightWall m_3DRightWall;
    
    // tick labels of the Z axis
    protected oracle.dss.graph.ZTickLabel m_ZTickLabel;

    // title of the z type (3D) axis
    protected oracle.dss.graph.ZTitle m_ZTitle;

    /**
     * Built from m_pfj.getStockVolumeRiser() in _createComponentObjects.
     */
    protected oracle.dss.graph.VolumeMarker m_VolumeMarker;

    /**
     * This field and the drill fields below take no m_pfj part and are built from the graph alone.
     */
    protected oracle.dss.graph.UndefinedComponent m_undefined;
    protected oracle.dss.graph.O1DrillLabel m_O1DrillLabel;
    protected oracle.dss.graph.ZDrillLabel m_ZDrillLabel;
    protected oracle.dss.graph.DrillText m_DrillText;
    protected oracle.dss.graph.DrillMarker m_DrillMarker;
    private static final String y2ticklbl = "Y2TICKLBL";

    // marker text types
    // marker text labels should not be displayed
    public static final int MTT_NONE = 0;
    // marker text labels should be displayed in actual values
    public static final int MTT_VALUES = 1;
    // marker text label should be the cumulative value
    public static final int MTT_CUM_VAL = 2;
    // marker text label should be the percent value of the total
    public static final int MTT_PERCENT_VAL = 4;
    // marker text label should be the actual text
    public static final int MTT_TEXT = 8;
    // this is an OR of MTT_VALUES and MTT_PERCENT_VAL
    public static final int MTT_PERCENT_VAL_VALUES = 5;
    // this is an OR of MTT_PERCENT_VAL and MTT_TEXT
    public static final int MTT_PERCENT_VAL_TEXT = 12;
    // this is an OR of MTT_VALUES, MTT_PERCENT_VAL and MTT_TEXT
    public static final int MTT_PERCENT_VAL_VALUES_TEXT = 13;
    // marker text labels should be displayed in actual values and text
    public static final int MTT_VALUES_TEXT = 9;

    // names for the marker text types
    protected static final String mtt_none = "MTT_NONE";
    /**
     * Each name spells the identifier of the MTT constant with the same value. The type values are
     * bit flags: MTT_VALUES_TEXT is 9, which is MTT_VALUES (1) | MTT_TEXT (8), and
     * MTT_PERCENT_VAL_VALUES_TEXT is 1 | 4 | 8 = 13. MTT_CUM_VAL (2) appears in no combination.
     */
    protected static final String mtt_values = "MTT_VALUES";
    protected static final String mtt_cum_val = "MTT_CUM_VAL";
    protected static final String mtt_percent_val = "MTT_PERCENT_VAL";
    protected static final String mtt_text = "MTT_TEXT";
    protected static final String mtt_percent_val_values = "MTT_PERCENT_VAL_VALUES";
    protected static final String mtt_percent_val_text = "MTT_PERCENT_VAL_TEXT";
    protected static final String mtt_percent_val_values_text = "MTT_PERCENT_VAL_VALUES_TEXT";
    protected static final String mtt_values_text = "MTT_VALUES_TEXT";

    // marker action
    // null value
    public static final int MA_NONE = 0;
    // default mouse and keyboard controls for selecting graph elements
    public static final int MA_SELECT = 1;
    // default mouse and keyboard controls for scroll and zoom
    public static final int MA_SCROLL_ZOOM = 5;
    // name of the marker action
    protected static final String ma_none = "MA_NONE";
    protected static final String ma_select = "MA_SELECT";
    protected static final String ma_scroll_zoom = "MA_SCROLL_ZOOM";
    
    // Indicates whether the scrollbars should be shown
    public static final int SP_NEVER = 0;
    public static final int SP_AS_NEEDED = 1;
    public static final int SP_ALWAYS = 2;
    /**
     * As with the other name strings here, each spells the identifier of the constant with the
     * same value.
     */
    protected static final String sp_never = "SP_NEVER";
    protected static final String sp_as_needed = "SP_AS_NEEDED";
    protected static final String sp_always = "SP_ALWAYS";

    // Graph data dimension type: tells if the graph
    // data is from a cube or from a relational table
    public static final int DDT_CUBE = 0;
    public static final int DDT_RELATIONAL = 1;
    // names for the data dimension types
    protected static final String ddt_cube = "DDT_CUBE";
    protected static final String ddt_relational = "DDT_RELATIONAL";

    // AutoPivot Control
    public static final int ACP_NEVER = 0;
    public static final int ACP_ALWAYS = 1;
    protected static final String acp_never = "ACP_NEVER";
    protected static final String acp_always = "ACP_ALWAYS";

    // Avoid Label Collision
    public static final int AL_NEVER = 0;
    public static final int AL_AS_NEEDED = 1;
    public static final int AL_ALWAYS = 2;
    protected static final String al_never = "AL_NEVER";
    protected static final String al_as_needed = "AL_AS_NEEDED";
    protected static final String al_always = "AL_ALWAYS";

    // Coloring approach
    public static final int COLOR_BY_SERIES = 1;
    /**
     * These values start at 1, so 0 matches neither coloring approach.
     */
    public static final int COLOR_BY_GROUP = 2;
    protected static final String color_by_series = "COLOR_BY_SERIES";
    protected static final String color_by_group = "COLOR_BY_GROUP";

    // label and title adjustment flags
    public static final int CPS_O1LABEL_SKIP = 1;
    /**
     * Each flag has its own bit, so they combine with |. For example, CPS_O1LABEL_SKIP |
     * CPS_O1LABEL_WRAP is 5, and all seven together are 0x7F.
     */
    public static final int CPS_O1LABEL_ROTATE = 2;
    public static final int CPS_O1LABEL_WRAP = 4;
    public static final int CPS_O1LABEL_TRUNCATION = 8;
    public static final int CPS_O1TITLE_ADJUSTMENT = 0x10;
    public static final int CPS_Y1TITLE_ADJUSTMENT = 0x20;
    public static final int CPS_Y2TITLE_ADJUSTMENT = 0x40;

    // gradient effect styles
    public static final int SE_NONE = 0;
    public static final int SE_GRADIENT = 1;
    public static final int SE_AUTO_GRADIENT = 2;
    protected static final String se_none = "SE_NONE";
    protected static final String se_gradient = "SE_GRADIENT";
    protected static final String se_auto_gradient = "SE_AUTO_GRADIENT";

    // label types: none, member, or dimension and member
    public static final int TLT_NONE = 0;
    public static final int TLT_MEMBER = 1;
    public static final int TLT_DIM_MEMBER = 2;
    protected static final String tlt_none = "TLT_NONE";
    protected static final String tlt_member = "TLT_MEMBER";
    protected static final String tlt_dim_member = "TLT_DIM_MEMBER";
    public static final int ZD_BOTH_AXES = 0;
    public static final int ZD_XAXIS_ONLY = 1;
    public static final int ZD_YAXIS_ONLY = 2;
    public static final int GROUPANDSERIESLIMIT = 10000;
    public static final int SERIESOBJECTCOUNTLIMIT = 128;
    public static final int TEXT_COMPONENTS_ALL = -1;
    public static final int TEXT_COMPONENTS_NONE = 0;
    public static final int HONOR_PROPERTIES = 1;
    public static final int RESET_PROPERTIES = 2;
    protected static final String zd_both_axes = "ZD_BOTH_AXES";
    protected static final String zd_xaxis_only = "ZD_XAXIS_ONLY";
    protected static final String zd_yaxis_only = "ZD_YAXIS_ONLY";
    /**
     * These values are not in calendar order: QUARTER is 4, after TIME (3). Do not compare them by
     * value to rank periods.
     */
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int TIME = 3;
    public static final int QUARTER = 4;
    /**
     * These are the format pattern strings themselves; the private names further down are their
     * identifiers.
     */
    public static final String AUTOMATIC = "AUTO";
    public static final String NONE = "NONE";
    public static final String YEAR_LONG = "YYYY";
    public static final String YEAR_LONG_WITH_COMMA = "Y,YYY";
    public static final String YEAR_SHORT = "YY";
    public static final String YEAR_SHORT_WITH_APOSTROPHE = "'YY";
    public static final String QUARTER_LONG = "Quarter";
    public static final String QUARTER_SHORT = "Qtr";
    public static final String QUARTER_SINGLE_LETTER = "Q";
    public static final String MONTH_LONG = "Month";
    public static final String MONTH_SHORT = "Mon";
    public static final String MONTH_NUMBER = "MM";
    public static final String MONTH_SINGLE_LETTER = "M";
    public static final String DAY_OF_WEEK_NUMBER = "D";
    public static final String DAY_OF_WEEK = "Day";
    public static final String DAY_OF_MONTH = "DD";
    public static final String DAY_OF_WEEK_ABBR = "Dy";
    public static final String DAY_SINGLE_LETTER = "DS";
    public static final String HOUR = "HH";
    public static final String HOUR24 = "HH24";
    public static final String HOUR_MINUTE = "HH:MI";
    public static final String HOUR24_MINUTE = "HH24:MI";
    public static final String HOUR_MINUTE_SECOND = "HH:MI:SS";
    public static final String HOUR24_MINUTE_SECOND = "HH24:MI:SS";
    public static final int SCATTER_DEFAULT_MODEL = 0;
    public static final int SCATTER_EXCEL_MODEL = 1;
    public static final int SCATTER_DESKTOP_MODEL = 2;
    protected static final String scatter_default = "SCATTER_DEFAULT_MODEL";
    protected static final String scatter_excel = "SCATTER_EXCEL_MODEL";
    protected static final String scatter_desktop = "SCATTER_DESKTOP_MODEL";
    
    /**
     * These strings are the identifiers of the public date and time format constants, not their
     * values. Only none matches its constant's value: AUTOMATIC is "AUTO" while automatic is
     * "AUTOMATIC", so one cannot stand in for the other.
     */
    private static final String automatic = "AUTOMATIC";
    private static final String none = "NONE";
    private static final String year_long = "YEAR_LONG";
    private static final String year_long_with_comma = "YEAR_LONG_WITH_COMMA";
    private static final String year_short = "YEAR_SHORT";
    private static final String year_short_with_apostrophe = "YEAR_SHORT_WITH_APOSTROPHE";
    private static final String quarter_long = "QUARTER_LONG";
    private static final String quarter_short = "QUARTER_SHORT";
    private static final String quarter_single_letter = "QUARTER_SINGLE_LETTER";
    private static final String month_long = "MONTH_LONG";
    private static final String month_short = "MONTH_SHORT";
    private static final String month_number = "MONTH_NUMBER";
    private static final String month_single_letter = "MONTH_SINGLE_LETTER";
    private static final String day_of_week_number = "DAY_OF_WEEK_NUMBER";
    private static final String day_of_week = "DAY_OF_WEEK";
    private static final String day_of_month = "DAY_OF_MONTH";
    private static final String day_of_week_abbr = "DAY_OF_WEEK_ABBR";
    private static final String day_single_letter = "DAY_SINGLE_LETTER";
    private static final String hour = "HOUR";
    private static final String hour24 = "HOUR24";
    private static final String hour_minute = "HOUR_MINUTE";
    private static final String hour24_minute = "HOUR24_MINUTE";
    private static final String hour_minute_second = "HOUR_MINUTE_SECOND";
    private static final String hour24_minute_second = "HOUR24_MINUTE_SECOND";
    public static final int SVG_MODE_BASIC = 1;
    /**
     * Holds the same string as GRAPH_XML_VERSION_NUMBER; change both together.
     */
    protected static final String m_version = "3.2.0.22";

    /**
     * XML version number of this graph.
     */
    public static final String GRAPH_XML_VERSION_NUMBER = "3.2.0.22";
    /**
     * Lower XML version strings, newest first.
     */
    protected static final String m_version_3_1_0_3 = "3.1.0.3";
    protected static final String m_version_2_6_0_23 = "2.6.0.23";
    protected static final String m_version_2_5_0_5 = "2.5.0.5";
    protected static final String m_version_1_5_0_5 = "1.5.0.5";


    /**
     * Creates one component object per component field, each built with this graph as its owner.
     * It must run after m_pfj is set, because several components are built from parts taken from
     * m_pfj; a null m_pfj makes it throw NullPointerException. Calling it again replaces every
     * component with a new object.
     */
    private void _createComponentObjects() {
        m_Title = new GraphTitle(this);
        
        m_Subtitle = new GraphSubtitle(this);
        
        m_Footnote = new GraphFootnote(this);

        // These five take their part from m_pfj: line marker, bar riser, cube riser face, area
        // riser and stock riser. Keep each component paired with its own getter, or a component is
        // handed another component's part.
        m_DataMarker = new DataMarker(this, m_pfj.getLineMarker());
        m_2DMarker = new TwoDMarker(this, m_pfj.getBarRiser());
        m_3DMarker = new ThreeDMarker(this, m_pfj.getCubeRiserFace());
        m_AreaMarker = new AreaMarker(this, m_pfj.getAreaRiser());
        m_StockMarker = new StockMarker(this, m_pfj.getStockRiser());
        m_ParetoLine = new ParetoLine(this);
        m_ParetoMarker = new ParetoMarker(this);
        m_DataLine = new DataLine(this, m_pfj.getLineRiser());
        m_Fitline = new Fitline(this);
        m_Background = new GraphBackground(this);
        m_Connector = new Connector(this)     ;
        m_LegendArea = new LegendArea(this);
        m_LegendMarker = new LegendMarker(this);
        m_LegendText = new LegendText(this);
        m_MarkerText = new MarkerText(this);
        m_PieFeeler = new PieFeeler(this);
        m_PieLabel = new PieLabel(this);
        // PlotArea and PieFrame are also built from an m_pfj part, as are Slice and VolumeMarker
        // below; the rest need only this graph.
        m_PlotArea = new PlotArea(this, m_pfj.getFrame()   );
        m_PieFrame = new PieFrame(this, m_pfj.getPieFrame());
        m_QuadrantLine = new QuadrantLine(this);
        m_RingTotalLabel = new RingTotalLabel(this);
        
        m_Series = new Series(this);
        
        m_Slice = new Slice(this, m_pfj.getSlice());
        m_SliceLabel = new SliceLabel(this);
        m_SplitDivider = new SplitDivider(this);
        m_O1Axis = new O1Axis(this);
        m_O1MajorTick = new O1MajorTick(this);
        m_O1TickLabel = new O1TickLabel(this);
        m_O1Title = new O1Title(this);
        m_X1Axis = new X1Axis(this);
        m_X1MajorTick = new X1MajorTick(this);
        m_XPanelGrid = new XPanelGrid(this);
        m_X1TickLabel = new X1TickLabel(this);
        m_X1Title = new X1Title(this);
        m_Y1Axis = new Y1Axis(this);
        m_Y1MajorTick = new Y1MajorTick(this);
        m_YPanelGrid = new YPanelGrid(this);
        m_Y1TickLabel = new Y1TickLabel(this);
        m_Y1Title = new Y1Title(this);
        m_Y1ZeroLine = new Y1ZeroLine(this);
        m_Y2Axis = new Y2Axis(this);
        
        m_Y2MajorTick = new Y2MajorTick(this);
        m_Y1BaseLine = new Y1BaseLine(this);
        m_Y2BaseLine = new Y2BaseLine(this);
        m_X1ReferenceLine = new X1ReferenceLine(this);
        m_Y1ReferenceLine = new Y1ReferenceLine(this);
        m_Y2ReferenceLine = new Y2ReferenceLine(this);
        m_ReferenceLineMarker= new ReferenceLineMarker(this);
        m_ReferenceLineText = new ReferenceLineText(this);
        m_Y2TickLabel = new Y2TickLabel(this);
        m_Y2Title = new Y2Title(this);
        m_Y2ZeroLine = new Y2ZeroLine(this);
        m_Y3DMarkerGrid = new Y3DMarkerGrid(this);
        m_ZPanelGrid = new ZPanelGrid(this);
        m_ZTickLabel = new ZTickLabel(this);
        m_ZTitle = new ZTitle(this);
        m_3DFloor = new ThreeDFloor(this);
        m_3DLeftWall  = new ThreeDLeftWall(this);
        m_3DRightWall = new ThreeDRightWall(this);
        m_VolumeMarker = new VolumeMarker(this, m_pfj.getStockVolumeRiser());
        m_O1DrillLabel = new O1DrillLabel(this);
        m_ZDrillLabel = new ZDrillLabel(this);
        m_DrillText = new DrillText(this);
        m_DrillMarker = new DrillMarker(this);
        m_undefined = new UndefinedComponent( this);
    }    		
}
