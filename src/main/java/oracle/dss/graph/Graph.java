package oracle.dss.graph;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import oracle.dss.util.VersionInfo;
import java.awt.Rectangle;
import oracle.dss.dataView.AlertEvent;
import oracle.dss.dataView.AlertListener;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DrillComponentHandle;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.NonDataIndexComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.GroupComponentInfo;
import java.awt.Color;
import java.util.StringTokenizer;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.util.SeriesOutOfRangeException;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataException;
import oracle.dss.util.Utility;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.MissingResourceException;
import oracle.dss.dataView.Titles;
import oracle.dss.dataView.UIParetoLine;
import oracle.dss.dataView.UISeriesColor;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.NoSuchPropertyException;
import java.util.Iterator;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import java.text.ChoiceFormat;
import java.text.Format;
import java.text.NumberFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.DataAccess;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import java.awt.FontMetrics;
import java.util.Map;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.graph.pfj.AssertionException;
import oracle.dss.graph.pfj.BadDogCallback;
import java.awt.Point;
import java.util.NoSuchElementException;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.util.xml.XMLObjectWriter;
import java.util.BitSet;

/**
 * Holds several independent int numbering schemes: graph element ids, graph type ids, 3D type ids,
 * value kinds and map flags. Their ranges overlap, so 55 is both Y2ZEROLINE and PIE, and 62 is
 * RINGTOTALLABEL, SCATTER_2Y and XVALUE at once. An int only has meaning together with the
 * parameter or field that says which scheme it belongs to.
 */
public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph {

  /**
   * Public, so callers may compare against or store under this exact text; changing the string
   * changes the key every caller uses.
   */
  public final static String GRAPH_TYPE    = "comp_subtype1";

  /**
   * Element ids start at 9 with GRAPH. A loop over every element should use GRAPH <= id <
   * GRAPH_END. Ids 19 and 20 are not assigned, so such a loop meets values with no constant.
   */
  public final static int   GRAPH          = 9;
  public final static int   AREAMARKER     = 10;
  public final static int   BACKGROUND     = 11;
  public final static int   CONNECTOR      = 12;
  public final static int   DATALINE       = 13;
  public final static int   DATAMARKER     = 14;
  public final static int   FITLINE        = 15;
  public final static int   LEGENDAREA     = 16;
  public final static int   LEGENDMARKER   = 17;
  public final static int   LEGENDTEXT     = 18;
  public final static int   MARKERTEXT     = 21;
  public final static int   O1AXIS         = 22;
  public final static int   O1MAJORTICK    = 23;
  public final static int   O1TICKLABEL    = 24;
  public final static int   O1TITLE        = 25;
  public final static int   PIEFEELER      = 26;
  public final static int   PIEFRAME       = 27;
  public final static int   PIELABEL       = 28;
  public final static int   PLOTAREA       = 29;
  public final static int   QUADRANTLINE   = 30;
  public final static int   SERIES         = 31;
  public final static int   SLICE          = 32;
  public final static int   SLICELABEL     = 33;
  public final static int   SPLITDIVIDER   = 34;
  public final static int   STOCKMARKER    = 35;
  public final static int   THREEDFLOOR    = 36;
  public final static int   THREEDLEFTWALL = 37;
  public final static int   THREEDMARKER   = 38;
  public final static int   THREEDRIGHTWALL= 39;
  public final static int   TWODMARKER     = 40;
  public final static int   X1AXIS         = 41;
  public final static int   X1MAJORTICK    = 42;
  public final static int   X1TICKLABEL    = 43;
  public final static int   X1TITLE        = 44;
  public final static int   XPANELGRID     = 45;
  public final static int   Y1AXIS         = 46;
  public final static int   Y1MAJORTICK    = 47;
  public final static int   Y1TICKLABEL    = 48;
  public final static int   Y1TITLE        = 49;
  public final static int   Y1ZEROLINE     = 50;
  public final static int   Y2AXIS         = 51;
  public final static int   Y2MAJORTICK    = 52;
  public final static int   Y2TICKLABEL    = 53;
  public final static int   Y2TITLE        = 54;
  public final static int   Y2ZEROLINE     = 55;
  public final static int   Y3DMARKERGRID  = 56;
  public final static int   YPANELGRID     = 57;
  public final static int   ZPANELGRID     = 58;
  public final static int   ZTICKLABEL     = 59;
  public final static int   ZTITLE         = 60;
  public final static int   VOLUMEMARKER   = 61;

  public final static int   RINGTOTALLABEL = 62;

  public final static int   PARETOLINE          = 63; 
  public final static int   X1REFERENCELINE     = 64; // reference line for data on x1 axis
  public final static int   Y1REFERENCELINE     = 65; // reference line for data on y1 axis
  public final static int   Y2REFERENCELINE     = 66; // reference line for data on y2 axis
  /**
   * UNDEFINED sits inside the element range at 67, between real elements, so a range test alone
   * treats it as a valid element; it has to be tested for explicitly. It is not the same value as
   * UNDEFINEDTYPE (-1) below.
   */
  public final static int   UNDEFINED           = 67;
  public final static int   REFERENCELINEMARKER = 68; 
  public final static int   REFERENCELINETEXT   = 69;
  
  public final static int   O1DRILLLABEL   = 70; // For DrillText on X1 and Y1 axes
  public final static int   ZDRILLLABEL    = 71; // For DrillText on Z axis
  public final static int   DRILLTEXT      = 72; // For text drill label
  public final static int   DRILLMARKER    = 73; // For drill arrow

  public final static int   PARETOMARKER  = 74;

  /**
   * GRAPH_END is exclusive: one past PARETOMARKER (74). A new element takes 75 and GRAPH_END moves
   * to 76, otherwise a range check bounded by GRAPH_END leaves the new element out.
   */
  public final static int   GRAPH_END              = 75;
  
  // UI Element Names
  public final static String NAME_AREAMARKER      = "AreaMarker";
  /**
   * These names pair with the element ids only by spelling, for example NAME_O1AXIS with O1AXIS
   * (22); nothing in this class maps one to the other.
   */
  public final static String NAME_BACKGROUND      = "Background"; 
  public final static String NAME_CONNECTOR       = "Connector"; 
  public final static String NAME_DATALINE        = "DataLine"; 
  public final static String NAME_DATAMARKER      = "DataMarker"; 
  public final static String NAME_FITLINE         = "Fitline"; 
  public final static String NAME_LEGENDAREA      = "LegendArea"; 
  public final static String NAME_LEGENDMARKER    = "LegendMarker"; 
  public final static String NAME_LEGENDTEXT      = "LegendText"; 
  public final static String NAME_MARKERTEXT      = "MarkerText"; 
  public final static String NAME_O1AXIS          = "O1Axis"; 
  public final static String NAME_O1MAJORTICK     = "O1MajorTick"; 
  public final static String NAME_O1TICKLABEL     = "O1TickLabel"; 
  public final static String NAME_O1TITLE         = "O1Title"; 
  public final static String NAME_O1DRILLLABEL    = "O1DrillLabel"; 
  public final static String NAME_DRILLTEXT       = "DrillText";
  public final static String NAME_DRILLMARKER     = "DrillMarker";
  public final static String NAME_PIEFEELER       = "PieFeeler"; 
  public final static String NAME_PIEFRAME        = "PieFrame"; 
  public final static String NAME_PIELABEL        = "PieLabel"; 
  public final static String NAME_PLOTAREA        = "PlotArea"; 
  public final static String NAME_QUADRANTLINE    = "QuadrantLine"; 
  public final static String NAME_RINGTOTALLABEL  = "RingTotalLabel"; 
  public final static String NAME_SERIES          = "Series"; 
  public final static String NAME_SLICE           = "Slice"; 
  public final static String NAME_SLICELABEL      = "SliceLabel"; 
  public final static String NAME_SPLITDIVIDER    = "SplitDivider"; 
  public final static String NAME_STOCKMARKER     = "StockMarker"; 
  public final static String NAME_VOLUMEMARKER    = "VolumeMarker";
  public final static String NAME_THREEDFLOOR     = "ThreeDFloor"; 
  public final static String NAME_THREEDLEFTWALL  = "ThreeDLeftWall"; 
  public final static String NAME_THREEDMARKER    = "ThreeDMarker"; 
  public final static String NAME_THREEDRIGHTWALL = "ThreeDRightWall"; 
  public final static String NAME_TWODMARKER      = "TwoDMarker"; 
  public final static String NAME_X1AXIS          = "X1Axis"; 
  public final static String NAME_X1MAJORTICK     = "X1MajorTick"; 
  public final static String NAME_X1TICKLABEL     = "X1TickLabel"; 
  public final static String NAME_X1TITLE         = "X1Title"; 
  public final static String NAME_XPANELGRID      = "XPanelGrid"; 
  public final static String NAME_Y1AXIS          = "Y1Axis"; 
  /**
   * Unlike most names here, this one and NAME_Y2BASELINE have no int element id declared in this
   * class.
   */
  public final static String NAME_Y1BASELINE      = "Y1BaseLine"; 
  public final static String NAME_Y1MAJORTICK     = "Y1MajorTick"; 
  public final static String NAME_Y1TICKLABEL     = "Y1TickLabel"; 
  public final static String NAME_Y1TITLE         = "Y1Title"; 
  public final static String NAME_Y1ZEROLINE      = "Y1ZeroLine"; 
  public final static String NAME_Y2AXIS          = "Y2Axis"; 
  public final static String NAME_Y2BASELINE      = "Y2BaseLine"; 
  public final static String NAME_Y2MAJORTICK     = "Y2MajorTick"; 
  public final static String NAME_Y2TICKLABEL     = "Y2TickLabel"; 
  public final static String NAME_Y2TITLE         = "Y2Title"; 
  public final static String NAME_Y2ZEROLINE      = "Y2ZeroLine";
  public final static String NAME_Y3DMARKERGRID   = "Y3DMarkerGrid"; 
  public final static String NAME_YPANELGRID      = "YPanelGrid"; 
  public final static String NAME_ZPANELGRID      = "ZPanelGrid"; 
  public final static String NAME_ZTICKLABEL      = "ZTickLabel"; 
  public final static String NAME_ZDRILLLABEL     = "ZDrillLabel"; 
  public final static String NAME_ZTITLE          = "ZTitle"; 
  public final static String NAME_PARETOLINE      = "ParetoLine"; 
  public final static String NAME_PARETOMARKER    = "ParetoMarker";
  
  public final static String NAME_X1REFERENCELINE     = "X1ReferenceLine"; 
  public final static String NAME_Y1REFERENCELINE     = "Y1ReferenceLine";
  public final static String NAME_Y2REFERENCELINE     = "Y2ReferenceLine";
  public final static String NAME_REFERENCELINEMARKER = "ReferenceLineMarker";
  public final static String NAME_REFERENCELINETEXT   = "ReferenceLineText";  
  
  
  /**
   * ExceptionalRiser and ExceptionalRisers differ only by the trailing s and are separate keys.
   */
  public final static String NAME_EXCEPTIONALRISER  = "ExceptionalRiser";   
  public final static String NAME_EXCEPTIONALRISERS = "ExceptionalRisers";   
    
  
  // Formatting Attributes
  public final static String NAME_GRAPHFONT       = "GraphFont"; 
  public final static String NAME_RECT            = "Rect"; 
  public final static String NAME_SFX             = "SFX"; 
  public final static String NAME_SERIESITEMS     = "SeriesItems";
  public final static String NAME_THREEDVIEWMATRIX= "ThreeDViewMatrix";   
  public final static String NAME_VIEWFORMAT      = "ViewFormat";
  
  // Datamap Attributes
  public final static String NAME_REFERENCELINE      = "ReferenceLine";
  public final static String NAME_DEFAULTIMAGESIZE   = "DefaultImageSize";
  public final static String NAME_LOCALGRIDDATA      = "LocalGridData";
  public final static String NAME_LOCALRELATIONALDATA= "LocalRelationalData";
  public final static String NAME_ROWLABELS          = "RowLabels";
  public final static String NAME_COLLABELS          = "ColLabels";
  public final static String NAME_LABEL              = "Label";
  public final static String NAME_DATAVALUES         = "DataValues";
  public final static String NAME_ROWDATA            = "RowData";
  public final static String NAME_CELL               = "Cell";
  public final static String NAME_ROW                = "Row";
  
  public final static String NAME_ROWKEYCOUNT        = "RowKeyCount";
  public final static String NAME_COLUMNKEYCOUNT     = "ColumnKeyCount";

  // Attribute Names
  protected final static String a_colCount   = "colCount";
  /**
   * Protected, so visible only to subclasses and this package. These keys are lower camel case
   * while the NAME_ values are upper camel case, so the two sets are not interchangeable.
   */
  protected final static String a_rowCount   = "rowCount";
  protected final static String a_label      = "label";   
  protected final static String a_columnKey  = "columnKey"; 
  protected final static String a_rowKey     = "rowKey";
  protected final static String a_dataValue  = "dataValue";
  protected final static String a_timeAxis   = "timeAxis";
  protected final static String a_dateFormat = "dateFormat";
  
  /**
   * Map flags are distinct powers of two, so they combine with bitwise OR and are tested with AND.
   * For example, MAP_DATA | MAP_LEGEND | MAP_TITLES is 1 + 2 + 32 = 35. A new flag must take the
   * next free bit, 64.
   */
  public final static int MAP_DATA          = 1;
  public final static int MAP_LEGEND        = 2;
  public final static int MAP_DATATEXT      = 4;
  public final static int MAP_ORDINALLABELS = 8;
  public final static int MAP_LABELS        = 16;
  public final static int MAP_TITLES        = 32;
  /**
   * -1 has every bit set in two's complement, so (MAP_ALL & flag) != 0 holds for every flag,
   * including ones added later. It must not be compared with == against a combined mask: 63, all
   * six current flags, is not equal to -1.
   */
  public final static int MAP_ALL           = -1;


  /**
   * THREED_START and THREED_BAR share 0, and THREED_END equals THREED_SURFACE_HONEYCOMB (14).
   * Unlike GRAPH_END, this range is inclusive: THREED_START <= t <= THREED_END. Values 3, 8 and 11
   * fall inside it with no constant.
   */
  public final static int THREED_START                  = 0;
  public final static int THREED_BAR                    = 0;
  public final static int THREED_PYRAMID                = 1;
  public final static int THREED_OCTAGON                = 2;
  public final static int THREED_CUBE                   = 4;
  public final static int THREED_DIAMOND                = 5;
  public final static int THREED_AREA_SERIES            = 6;
  public final static int THREED_RIBBON_SERIES          = 7;
  public final static int THREED_AREA_GROUP             = 9;
  public final static int THREED_RIBBON_GROUP           = 10;
  public final static int THREED_SURFACE                = 12;
  public final static int THREED_SURFACE_SIDES          = 13;
  public final static int THREED_SURFACE_HONEYCOMB      = 14;
  public final static int THREED_END                    = 14;

  /**
   * The 2D types start at 17, after the 3D range ends at 14, so a 3D range test never matches
   * them; 15 and 16 have no constant.
   */
  public final static int BAR_VERT_CLUST                = 17;
  public final static int BAR_VERT_STACK                = 18;
  public final static int BAR_VERT_CLUST2Y              = 19;
  public final static int BAR_VERT_STACK2Y              = 20;
  public final static int BAR_VERT_CLUST_SPLIT2Y        = 21;
  public final static int BAR_VERT_STACK_SPLIT2Y        = 22;
  public final static int BAR_VERT_PERCENT              = 23;
  public final static int BAR_HORIZ_CLUST               = 24;
  public final static int BAR_HORIZ_STACK               = 25;
  public final static int BAR_HORIZ_CLUST_2Y            = 26;
  public final static int BAR_HORIZ_STACK_2Y            = 27;
  public final static int BAR_HORIZ_CLUST_SPLIT2Y       = 28;
  public final static int BAR_HORIZ_STACK_SPLIT2Y       = 29;
  public final static int BAR_HORIZ_PERCENT             = 30;
  public final static int AREA_VERT_ABS                 = 31;
  public final static int AREA_VERT_STACK               = 32;
  public final static int AREA_VERT_ABS_SPLIT2Y         = 33;
  public final static int AREA_VERT_STACK_SPLIT2Y       = 34;
  public final static int AREA_VERT_PERCENT             = 35;
  public final static int AREA_HORIZ_ABS                = 36;
  public final static int AREA_HORIZ_STACK              = 37;
  public final static int AREA_HORIZ_ABS_SPLIT2Y        = 38;
  public final static int AREA_HORIZ_STACK_SPLIT2Y      = 39;
  public final static int AREA_HORIZ_PERCENT            = 40;
  public final static int LINE_VERT_ABS                 = 41;
  public final static int LINE_VERT_STACK               = 42;
  public final static int LINE_VERT_ABS_2Y              = 43;
  public final static int LINE_VERT_STACK_2Y            = 44;
  public final static int LINE_VERT_ABS_SPLIT2Y         = 45;
  public final static int LINE_VERT_STACK_SPLIT2Y       = 46;
  public final static int LINE_VERT_PERCENT             = 47;
  public final static int LINE_HORIZ_ABS                = 48;
  public final static int LINE_HORIZ_STACK              = 49;
  public final static int LINE_HORIZ_ABS_2Y             = 50;
  public final static int LINE_HORIZ_STACK_2Y           = 51;
  public final static int LINE_HORIZ_ABS_SPLIT2Y        = 52;
  public final static int LINE_HORIZ_STACK_SPLIT2Y      = 53;
  public final static int LINE_HORIZ_PERCENT            = 54;
  public final static int PIE                           = 55;
  public final static int RING                          = 56;
  public final static int PIE_MULTI                     = 57;
  public final static int RING_MULTI                    = 58;
  public final static int PIE_MULTI_PROP                = 59;
  public final static int RING_MULTI_PROP               = 60;
  public final static int SCATTER                       = 61;
  public final static int SCATTER_2Y                    = 62;
  public final static int SCATTER_LABELS                = 63;
  public final static int SCATTER_LABELS_2Y             = 64;
  public final static int POLAR                         = 65;
  public final static int POLAR_2Y                      = 66;
  public final static int RADAR_LINE                    = 67;
  public final static int RADAR_AREA                    = 68;
  public final static int RADAR_LINE_2Y                 = 69;
  public final static int STOCK_OHLC_CANDLE             = 70; // Open, High, Low, Close with Candle Style
  public final static int STOCK_OHLC_CANDLE_VOLUME      = 71; // Open, High, Low, Close with Candle Style plus Volume
  public final static int STOCK_CANDLE                  = 72;
  public final static int STOCK_HILO                    = 73;
  public final static int STOCK_HILO_2Y                 = 74;
  public final static int STOCK_HILO_SPLIT2Y            = 75;
  public final static int STOCK_HILO_CLOSE              = 76;
  public final static int STOCK_HILO_CLOSE2Y            = 77;
  public final static int STOCK_HILO_CLOSE_SPLIT2Y      = 78;
  public final static int STOCK_OPEN_HILO_CLOSE         = 79;
  public final static int STOCK_2Y                      = 80;
  public final static int STOCK_SPLIT_2Y                = 81;
  public final static int STOCK_HILO_VOLUME             = 82;
  public final static int STOCK_VOLUME                  = 83;
  public final static int STOCK_CANDLE_VOLUME           = 84;
  public final static int HIST_VERT                     = 85;
  public final static int HIST_HORIZ                    = 86;
  public final static int SPECTRAL                      = 87;
  public final static int STOCK_HILO_CLOSE_VOLUME       = 88;
  public final static int BUBBLE                        = 89;
  public final static int BUBBLE_LABELS                 = 90;
  public final static int BUBBLE_2Y                     = 91;
  public final static int BUBBLE_LABELS_2Y              = 92; 
  public final static int PIE_BAR                       = 93;
  public final static int RING_BAR                      = 94;
  /**
   * PARETO jumps to 102, and 95 to 101 have no constant. Code that treats the types as a
   * contiguous run ending at RING_BAR (94) will not reach it.
   */
  public final static int PARETO                   = 102;

  /**
   * Each string spells its int constant's name in upper case, for example bar_vert_clust is
   * "BAR_VERT_CLUST" for BAR_VERT_CLUST (17). Any conversion between the two depends on that exact
   * spelling.
   */
  protected final static String area_vert_abs             = "AREA_VERT_ABS";
  protected final static String area_vert_abs_split2y     = "AREA_VERT_ABS_SPLIT2Y";
  protected final static String area_vert_percent         = "AREA_VERT_PERCENT";
  protected final static String area_vert_stack           = "AREA_VERT_STACK";
  protected final static String area_vert_stack_split2Y   = "AREA_VERT_STACK_SPLIT2Y";
  protected final static String bar_horiz_clust           = "BAR_HORIZ_CLUST";
  protected final static String bar_horiz_clust_2y        = "BAR_HORIZ_CLUST_2Y";
  protected final static String bar_horiz_clust_split2y   = "BAR_HORIZ_CLUST_SPLIT2Y";
  protected final static String bar_horiz_stack           = "BAR_HORIZ_STACK";
  protected final static String bar_horiz_stack_2y        = "BAR_HORIZ_STACK_2Y";
  protected final static String bar_horiz_stack_split2y   = "BAR_HORIZ_STACK_SPLIT2Y";
  protected final static String bar_vert_clust            = "BAR_VERT_CLUST";
  protected final static String bar_vert_clust_split2y    = "BAR_VERT_CLUST_SPLIT2Y";
  protected final static String bar_vert_clust2y          = "BAR_VERT_CLUST2Y";
  protected final static String bar_vert_percent          = "BAR_VERT_PERCENT";
  protected final static String bar_vert_stack            = "BAR_VERT_STACK";
  protected final static String bar_vert_stack_split2y    = "BAR_VERT_STACK_SPLIT2Y";
  protected final static String bar_vert_stack2y          = "BAR_VERT_STACK2Y";
  protected final static String bubble                    = "BUBBLE";
  protected final static String bubble_2y                 = "BUBBLE_2Y";
  protected final static String line_vert_abs             = "LINE_VERT_ABS";
  protected final static String line_vert_abs_2y          = "LINE_VERT_ABS_2Y";
  protected final static String line_vert_abs_split2y     = "LINE_VERT_ABS_SPLIT2Y";
  protected final static String line_vert_percent         = "LINE_VERT_PERCENT";
  protected final static String line_vert_stack           = "LINE_VERT_STACK";
  protected final static String line_vert_stack_2y        = "LINE_VERT_STACK_2Y";
  protected final static String line_vert_stack_split2y   = "LINE_VERT_STACK_SPLIT2Y";
  protected final static String pareto                    = "PARETO";
  protected final static String pie                       = "PIE";
  protected final static String pie_bar                   = "PIE_BAR";
  protected final static String pie_multi                 = "PIE_MULTI";
  protected final static String polar                     = "POLAR";
  protected final static String polar_2y                  = "POLAR_2Y";
  protected final static String radar_line                = "RADAR_LINE";
  protected final static String ring                      = "RING";
  protected final static String ring_bar                  = "RING_BAR";
  protected final static String ring_multi                = "RING_MULTI";
  protected final static String scatter                   = "SCATTER";
  protected final static String scatter_2y                = "SCATTER_2Y";
  protected final static String stock_hilo_close          = "STOCK_HILO_CLOSE";
  protected final static String stock_hilo_close_volume   = "STOCK_HILO_CLOSE_VOLUME";
  protected final static String stock_ohlc_candle         = "STOCK_OHLC_CANDLE";
  protected final static String stock_ohlc_candle_volume  = "STOCK_OHLC_CANDLE_VOLUME";
  protected final static String stock_open_hilo_close     = "STOCK_OPEN_HILO_CLOSE";
  protected final static String threed_area_series        = "THREED_AREA_SERIES";
  protected final static String threed_bar                = "THREED_BAR";
  protected final static String threed_cube               = "THREED_CUBE";
  protected final static String threed_ribbon_series      = "THREED_RIBBON_SERIES";
  protected final static String threed_surface_sides      = "THREED_SURFACE_SIDES";

  protected final static String area_horiz_abs            = "AREA_HORIZ_ABS";
  protected final static String area_horiz_abs_split2y    = "AREA_HORIZ_ABS_SPLIT2Y";
  protected final static String area_horiz_percent        = "AREA_HORIZ_PERCENT";
  protected final static String area_horiz_stack          = "AREA_HORIZ_STACK";
  protected final static String area_horiz_stack_split2y  = "AREA_HORIZ_STACK_SPLIT2Y";
  protected final static String bar_horiz_percent         = "BAR_HORIZ_PERCENT";
  protected final static String bubble_labels             = "BUBBLE_LABELS";
  protected final static String bubble_labels_2y          = "BUBBLE_LABELS_2Y";
  protected final static String hist_horiz                = "HIST_HORIZ";
  protected final static String hist_vert                 = "HIST_VERT";
  protected final static String line_horiz_abs            = "LINE_HORIZ_ABS";
  protected final static String line_horiz_abs_2y         = "LINE_HORIZ_ABS_2Y";
  protected final static String line_horiz_abs_split2y    = "LINE_HORIZ_ABS_SPLIT2Y";
  protected final static String line_horiz_percent        = "LINE_HORIZ_PERCENT";
  protected final static String line_horiz_stack          = "LINE_HORIZ_STACK";
  protected final static String line_horiz_stack_2y       = "LINE_HORIZ_STACK_2Y";
  protected final static String line_horiz_stack_split2y  = "LINE_HORIZ_STACK_SPLIT2Y";
  protected final static String pie_multi_prop            = "PIE_MULTI_PROP"; 
  protected final static String radar_area                = "RADAR_AREA";
  protected final static String radar_line_2y             = "RADAR_LINE_2Y";
  protected final static String ring_multi_prop           = "RING_MULTI_PROP"; 
  protected final static String scatter_labels             = "SCATTER_LABELS";
  protected final static String scatter_labels_2y          = "SCATTER_LABELS_2Y";
  protected final static String spectral                  = "SPECTRAL";
  protected final static String stock_2y                  = "STOCK_2Y";
  protected final static String stock_candle             = "STOCK_CANDLE";
  protected final static String stock_candle_volume      = "STOCK_CANDLE_VOLUME";
  protected final static String stock_hilo                = "STOCK_HILO";
  protected final static String stock_hilo_2y             = "STOCK_HILO_2Y";
  protected final static String stock_hilo_close2y        = "STOCK_HILO_CLOSE2Y";
  protected final static String stock_hilo_close_split2y  = "STOCK_HILO_CLOSE_SPLIT2Y";
  protected final static String stock_hilo_split2y        = "STOCK_HILO_SPLIT2Y";  
  protected final static String stock_hilo_volume         = "STOCK_HILO_VOLUME";
  protected final static String stock_split_2y            = "STOCK_SPLIT_2Y";
  protected final static String stock_volume              = "STOCK_VOLUME";
  protected final static String threed_area_group         = "THREED_AREA_GROUP";
  protected final static String threed_diamond            = "THREED_DIAMOND";
  protected final static String threed_octagon            = "THREED_OCTAGON";
  protected final static String threed_pyramid            = "THREED_PYRAMID";
  protected final static String threed_ribbon_group       = "THREED_RIBBON_GROUP";
  /**
   * threed_start and threed_end have strings of their own although their values, 0 and 14, equal
   * THREED_BAR and THREED_SURFACE_HONEYCOMB. A lookup from int to string therefore has two
   * candidates for each of those values.
   */
  protected final static String threed_start              = "THREED_START";
  protected final static String threed_surface            = "THREED_SURFACE";
  protected final static String threed_surface_honeycomb  = "THREED_SURFACE_HONEYCOMB";
  protected final static String threed_end                = "THREED_END";

  /**
   * UNDEFINEDTYPE is -1, below every other value kind, while UNDEFINED for elements is 67; the two
   * are not interchangeable.
   */
  public final static int UNDEFINEDTYPE = -1;
  /**
   * Value kinds 62 to 68 reuse numbers from both the element ids (62 is RINGTOTALLABEL) and the
   * graph types (62 is SCATTER_2Y), so the surrounding context must keep them apart.
   */
  public final static int XVALUE = 62;
  public final static int Y1VALUE = 63;
  public final static int Y2VALUE = 64;
  public final static int ZVALUE = 65;
  public final static int XTICKLBL = 66;
  public final static int Y1TICKLBL = 67;
  public final static int Y2TICKLBL = 68;  
  
  /**
   * Each private string spells a value kind name, for example "XVALUE" for XVALUE (62). Being
   * private, these strings are usable only inside this class.
   */
  private final static String undefinedType = "UNDEFINEDTYPE";
  private final static String xvalue = "XVALUE";
  private final static String y1value = "Y1VALUE";  
  private final static String y2value = "Y2VALUE";  
  private final static String zvalue = "ZVALUE";
  private final static String xticklbl = "XTICKLBL";
  private final static String y1ticklbl = "Y1TICKLBL";  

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

    //library objects
    // This object manages the graph data. Among other things it holds
    //    1. Positioning and layout information
    //    2. Graph type information
    //    3. Graph component information (fill colors, text justification, etc).
    // PFJ class
    // pfj plot, frame, and jewels
    /**
	 * This is the PFJ which draws the graphics.
	 */
    /**
     * The PFJ engine behind this graph.
     */
    // holds various graph components
    protected oracle.dss.graph.PFJ m_pfj;
    
    /*
   * The following define the possible graph components.  Each var.
   * will point to the peer object for use in inquiries, etc...
   */
    /**
	 * The graph title.
	 */
    // title of the Graph
    protected oracle.dss.graph.GraphTitle m_Title;
    
    /**
	 * The graph subtitle.
	 */
    // subtitle of the Graph
    protected oracle.dss.graph.GraphSubtitle m_Subtitle;

    /**
	 * The graph footnote.
	 */
    // footnote of the Graph
    protected oracle.dss.graph.GraphFootnote m_Footnote;
    
    /**
	 * The background.
	 */
    // background of the graph
    protected oracle.dss.graph.GraphBackground m_Background;
    
    /**
	 * The connector line between markers.
	 */
    protected oracle.dss.graph.Connector  m_Connector;

    /**
	 * The marker representing a data item.
	 */
    // markers for the series
    protected oracle.dss.graph.DataMarker m_DataMarker;
    
    /**
	 * The marker representing a graph type.
	 */
    // 2D markers that pertain to a bar graph
    protected oracle.dss.graph.TwoDMarker m_2DMarker;
    
    /**
	 * The marker representing a graph type.
	 */
    // 3D markers that pertain to a bar graph
    protected oracle.dss.graph.ThreeDMarker m_3DMarker;
    
    /**
	 * The marker representing an area graph type.
	 */
    // markers that pertain to an area graph
    protected oracle.dss.graph.AreaMarker m_AreaMarker;
    
    /**
	 * This is the marker shown in stock graph type.
	 */
    /**
     * Built from m_pfj.getStockRiser() in _createComponentObjects.
     */
    protected oracle.dss.graph.StockMarker m_StockMarker;
    
    /**
	 * The pareto line.
	 */
    protected oracle.dss.graph.ParetoLine m_ParetoLine;
    
    /**
	 * The pareto marker.
	 */
    protected oracle.dss.graph.ParetoMarker m_ParetoMarker;

    /**
	 * The data line.
	 */
    // a dataline that is rendered from one data point to another
    protected oracle.dss.graph.DataLine m_DataLine;
    
    /**
	 * The fit line.
	 */
    // fit line rendered in the graph
    protected oracle.dss.graph.Fitline m_Fitline;
    
    // Reference to the Graph's legend area
    /**
	 * This is the standard area.
	 */
    // the background area of the legend
    protected oracle.dss.graph.LegendArea m_LegendArea;
    
    /**
	 * This is the legend marker.
	 */
    protected oracle.dss.graph.LegendMarker m_LegendMarker;
    
    /**
	 * This is the legend text.
	 */
    // this denotes the legend items in the legend area
    protected oracle.dss.graph.LegendText m_LegendText;
    
    /**
	 * This is the marker text.
	 */
    // text of the marker
    protected oracle.dss.graph.MarkerText m_MarkerText;
    
    /**
	 * the pie feeler.
	 */
    protected oracle.dss.graph.PieFeeler m_PieFeeler;
    
    /**
	 * The pie label.
	 */
    // labels to the pie slices
    protected oracle.dss.graph.PieLabel m_PieLabel;
    
    // Plot Area
    /**
	 * The plot area.
	 */
    /**
     * Built from m_pfj.getFrame() in _createComponentObjects.
     */
    protected oracle.dss.graph.PlotArea m_PlotArea;
    
    // Pie Frame
    /**
	 * the pie frame.
	 */
    /**
     * Built from m_pfj.getPieFrame() in _createComponentObjects.
     */
    protected oracle.dss.graph.PieFrame m_PieFrame;
    
    /**
	 * the quadrant line.
	 */
    // line that demarcates the various quadrants of the graph
    protected oracle.dss.graph.QuadrantLine m_QuadrantLine;
    
    /**
	 * The ring total label.
	 */
    // ring label that contains the total of the values of the ring graph
    protected oracle.dss.graph.RingTotalLabel m_RingTotalLabel;

    /**
	 * The series.
	 */
    protected oracle.dss.graph.Series m_Series;
    
    /**
	 * This is the default component for a pie.
	 */
    /**
     * Built from m_pfj.getSlice() in _createComponentObjects.
     */
    protected oracle.dss.graph.Slice m_Slice;

    /**
	 * The slice label.
	 */
    // labels to the pie slices
    protected oracle.dss.graph.SliceLabel m_SliceLabel;

    /**
	 * A split divider.
	 */
    protected oracle.dss.graph.SplitDivider m_SplitDivider;

    /**
	 * The O1 axis.
	 */
    // the O1 axis
    protected oracle.dss.graph.O1Axis m_O1Axis;

    /**
	 * This defines the markers and intervals to which the labels are applied.
	 */
    // major tick marks of the O1 axis
    protected oracle.dss.graph.O1MajorTick m_O1MajorTick;
    
    /**
	 * The labels.
	 */
    // tick labels of the O1 axis
    protected oracle.dss.graph.O1TickLabel m_O1TickLabel;

    /**
	 * The title.
	 */
    // the title of the O1 axis
    protected oracle.dss.graph.O1Title m_O1Title;

    // --------- internal components --------
    /**
	 * The X1 axis.
	 */
    // the horizontal or X axis
    protected oracle.dss.graph.X1Axis m_X1Axis;

    /**
	 * This defines the markers and intervals to which the labels are applied.
	 */
    // major tick marks of the X axis
    protected oracle.dss.graph.X1MajorTick m_X1MajorTick;

    /**
	 * This is the X panel grid.
	 */
    protected oracle.dss.graph.XPanelGrid m_XPanelGrid;

    /**
	 * The labels.
	 */
    // tick labels of the horizontal or X axis
    protected oracle.dss.graph.X1TickLabel m_X1TickLabel;

    /**
	 * The title.
	 */
    // title of the horizontal or X axis
    protected oracle.dss.graph.X1Title m_X1Title;

    /**
	 * The Y1 axis.
	 */
    // the vertical or Y axis
    protected oracle.dss.graph.Y1Axis m_Y1Axis;

    /**
	 * This defines the markers and intervals to which the labels are applied.
	 */
    // major tick marks of the Y axis
    protected oracle.dss.graph.Y1MajorTick m_Y1MajorTick;

    /**
	 * The Y panel grid.
	 */
    protected oracle.dss.graph.YPanelGrid m_YPanelGrid;

    /**
	 * The labels.
	 */
    // tick labels of the vertical or Y axis
    protected oracle.dss.graph.Y1TickLabel m_Y1TickLabel;

    /**
	 * The title.
	 */
    // title of the vertical or Y axis
    protected oracle.dss.graph.Y1Title m_Y1Title;

    /**
	 * This is the base line along the zero.
	 */
    protected oracle.dss.graph.Y1ZeroLine m_Y1ZeroLine;
    
    /**
	 * The Y2 axis.
	 */
    // secondary vertical axis
    protected oracle.dss.graph.Y2Axis m_Y2Axis;

    /**
	 * This defines the markers and intervals to which the labels are applied.
	 */
    // major tick marks of the secondary vertical axis
    protected oracle.dss.graph.Y2MajorTick m_Y2MajorTick;
    
    // baselines
    /**
	 * This is the Y1 base line.
	 */
    // base line of the Y1 axis
    protected oracle.dss.graph.Y1BaseLine m_Y1BaseLine;
    
    /**
	 * This is the Y2 base line.
	 */
    // base line of the Y2 axis
    protected oracle.dss.graph.Y2BaseLine m_Y2BaseLine;
    
    // Reference to the Graph's X1 Reference Line
    // reference lines
    /**
	 * This is the X1 reference line.
	 */
    protected oracle.dss.graph.X1ReferenceLine m_X1ReferenceLine;
    
    // Reference to the Graph's Y1 Reference Line
    /**
	 * This is the Y1 reference line.
	 */
    protected oracle.dss.graph.Y1ReferenceLine m_Y1ReferenceLine;
    
    // Reference to the Graph's Y2 Reference Line
    /**
	 * This is the Y2 reference line.
	 */
    protected oracle.dss.graph.Y2ReferenceLine m_Y2ReferenceLine;
    
    /**
	 * This is the reference line marker.
	 */
    protected oracle.dss.graph.ReferenceLineMarker m_ReferenceLineMarker;

    /**
	 * This is the reference line text.
	 */
    protected oracle.dss.graph.ReferenceLineText m_ReferenceLineText;

    /**
	 * The labels for the y2 axis.
	 */
    // tick labels of the Y2 axis
    protected oracle.dss.graph.Y2TickLabel m_Y2TickLabel;

    /**
	 * The title.
	 */
    // title of the Y2 axis
    protected oracle.dss.graph.Y2Title m_Y2Title;
    
    /**
	 * This is the base line along zero in the Y2 axis.
	 */
    protected oracle.dss.graph.Y2ZeroLine m_Y2ZeroLine;

    // marker grid
    /**
	 * This is the Y marker grid for 3D graphs.
	 */
    protected oracle.dss.graph.Y3DMarkerGrid m_Y3DMarkerGrid;

    /**
	 * This is the Z panel grid.
	 */
    // panel grid of the Z axis
    protected oracle.dss.graph.ZPanelGrid m_ZPanelGrid;
    
    /**
	 * This is the floor in rectangular 3D graphs.
	 */
    protected oracle.dss.graph.ThreeDFloor m_3DFloor;

    /**
	 * This is the left wall in rectangular 3D graphs.
	 */
    protected oracle.dss.graph.ThreeDLeftWall m_3DLeftWall;
    
    /**
	 * This is the right wall in rectangular 3D graphs.
	 */
    protected oracle.dss.graph.ThreeDRightWall m_3DRightWall;
    
    /**
	 * The labels.
	 */
    // tick labels of the Z axis
    protected oracle.dss.graph.ZTickLabel m_ZTickLabel;

    /**
	 * The title.
	 */
    // title of the z type (3D) axis
    protected oracle.dss.graph.ZTitle m_ZTitle;

    /**
	 * This is the volume marker component.
	 */
    /**
     * Built from m_pfj.getStockVolumeRiser() in _createComponentObjects.
     */
    protected oracle.dss.graph.VolumeMarker m_VolumeMarker;

    /**
   * Target for NotDefined handles, including every unlisted tdgID.
   */
    /**
	 * This is the stand in component.
	 */
    /**
     * This field and the drill fields below take no m_pfj part and are built from the graph alone.
     */
    protected oracle.dss.graph.UndefinedComponent m_undefined;
    /**
	 * This is the O1 drill label.
	 */
    protected oracle.dss.graph.O1DrillLabel m_O1DrillLabel;
    /**
	 * This is the Z drill label.
	 */
    protected oracle.dss.graph.ZDrillLabel m_ZDrillLabel;
    /**
	 * This is the dataview drill text.
	 */
    protected oracle.dss.graph.DrillText m_DrillText;
    /**
	 * This is the dataview drill marker.
	 */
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


    // JPanel on which the graph is drawn
    /**
	 * This JPanel contains the PFJ. It does this so the chart can be placed
	 * inside a scrollable pane when it is sized larger than the container.
	 */
    protected JPanel m_pfjContainer;
    /**
	 * This is the scroll pane to hold the graph.
	 */
    protected JScrollPane m_pane;
    // Holds reference to a Data callback class
    // Callback for managing the Data obtained from the Graph's DataSource object.
    // the data format callback
    // Data model
    /**
     * Also returned as the DataFilter from getDataFilter; setScatterDataModel dereferences it, so
     * it must be set before that is called.
     */
    /**
	 * The callback the graph component specific values.
	 */
    protected DataCallback m_dataCallback;
    // The Graph's Model
    /**
	 * This is the model for data which hosts the tabular and relational objects
	 * which hold the graph data.
	 */
    protected GraphModel m_graphModel;
    // The Graph's Controller
    /**
	 * This is the controller for morphs and switches.
	 */
    protected GraphController m_graphController;
    // Number format callback handed to the PFJ object
    /**
	 * The callback to format axis values.
	 */
    protected GraphNumberFormatCallback m_numberFormatCallback;
    // Callback for Tooltip text
    /**
	 * This is the callback for receiving notification of what tooltip text is
	 * to be drawn.
	 */
    protected ToolTipTextCallback m_tooltipCallback = null;
    // Current data director type; restored from d_dataDirectorType on reset.
    /**
	 * The attribute which specifies that the type of data director.
	 */
    protected int m_dataDirectorType;
    /**
	 * The method to use to place the components automatically.
	 */
    protected int m_automaticComponentPlacement;
    /**
   * Color mode that setGraphType applies for every type except 12 through 14. Those types force
   * mode 0 on m_pfj without touching this field, so switching back to another type restores the
   * stored mode.
   */
    /**
	 * The method to use to set the colors of the graph.
	 */
    protected int m_colorMode;
    /**
   * Last value given to setSeriesEffect, kept so that setGraphType and setSeriesObjectCount can
   * reapply it.
   */
    /*
	 * The method to use to automatically set the special effects in the graph.
	 */
    protected int m_seriesEffect;
    // Bad dog callback handed to the PFJ object
    /**
	 * This is the bad dog callback.
	 */
    protected GraphBadDogCallback m_badDogCallback = null;
    // Tick Label callback
    /**
	 * The callbacks for the axis labels.
	 */
    protected TickLabelCallback[] m_tickLabelCallback;

	/**
     * Panel with no layout manager that places the PFJ by hand, either stretched to the panel or
     * at the fixed image size.
     */
	/**
	 * A container for the PFJ that the Graph uses for display. This class is
	 * necessary since this extra container is used for scrolling.
	 */
	protected static class PfjContainer extends JPanel {
		final Graph graph;

		public PfjContainer(Graph graph) {
			this.graph = graph;
			// With a null layout the PFJ gets no bounds from a layout manager; doLayout sets them
			// itself.
			super.setLayout(null);
			add(graph.m_pfj);
		}

		/**
		 * In fit mode the PFJ takes this panel's size. Otherwise it keeps the image size and the
		 * scroll pane scrolls over it.
		 */
		public void doLayout() {
			// When fitting to the container the PFJ fills this panel,
			// otherwise it takes the image size and is scrolled.
			if (graph.isFitToContainer())
				graph.m_pfj.setBounds(0, 0, getWidth(), getHeight());
			else
				graph.m_pfj.setBounds(0, 0, graph.getImageSize().width,
						graph.getImageSize().height);

			revalidate();
		}

		/**
		 * When scrolling, the preferred size is the image size, which gives the scroll pane its
		 * scrollable extent.
		 */
		public Dimension getPreferredSize() {
			// If we are fitting the graph to the parent container
			// then the getPreferredSize method will just return
			// what it would normally return for a JPanel. If we are
			// scrolling the graph then the size returned is the
			// image size of the graph.
			if (!graph.isFitToContainer()) {
				return new Dimension(graph.getImageSize().width,
						graph.getImageSize().height);
			} else {
				return super.getPreferredSize();
			}
		}
	}
    // reference to the resource bundle
    /**
     * Keep an instance of our localized strings for the
     * message box
     */
    // localizable resources handler
    private ResourceBundle localStrings = null;
    protected int graphType;
    protected boolean enabled;
    protected int depthangle;
    protected int depthRadius;
    protected int pieDepth;
    // Initial series tooltip label type, restored on reset.
    protected int seriesTooltipLabelType;
    // Initial group tooltip label type, restored on reset.
    protected int groupTooltipLabelType;
    // Initial marker tooltip type, restored on reset.
    protected int markerTooltipType;
    /**
   * Default data director type; copied into m_dataDirectorType on every reset.
   */
    protected int d_dataDirectorType;
    protected boolean datarowshownasaseries;
    protected int displaygroups;
    protected int displaygroupslimit;
    protected int displayseries;
    protected int displayserieslimit;
    protected boolean linedatalinedisplayed;
    protected boolean markerdisplayed;
    protected boolean markershapeinlegend;
    protected int mouseactions;
    protected boolean paretoBarsConnected;
    protected boolean mousemovingenabled;
    protected int pieBarSeries;
    protected int pierotation;
    protected int pietilt;
    protected boolean scatterdatalinedisplayed;
    protected int seriesobjectcount;
    protected int scrollbarpresencegroups;
    protected int scrollbarpresenceseries;
    protected int startgroup;
    protected int startseries;
    protected int tooltipdelay;
    protected int zoomdirection;
    protected boolean fontsizeabsolute;
    // Initial fit-to-container setting, restored on reset.
    protected boolean fitToContainer;
    // Initial setting for whether the inside frame size is fixed or automatic,
    // restored on reset.
    protected boolean frameSizeAutomatic;
    protected int d_legendSeriesCount;
    protected int d_legendSeriesStart;
    protected int d_legendScrollbarPresence;
    protected int d_maxBarWidth;
    protected int d_maxTickLabelAutoFontSize;
    protected int d_minTickLabelAutoFontSize;
    // Default image size, restored on reset
    protected int d_imageHeight;
    /**
   * Default image width, paired with d_imageHeight.
   */
    protected int d_imageWidth;
    /**
     * Some parameters associated with the insufficient data font in graphs.
     */
    protected boolean d_dataErrorFontBold;
    protected boolean d_dataErrorFontItalic;
    protected int d_dataErrorFontSize;
    /**
     * The d_dataErrorFont fields are read only when the default data error font is built.
     */
    protected String d_dataErrorFontTypeface;
    // Default Auto Layout variable
    protected int d_autoLayout;
    protected int d_colorMode;
    protected String[] d_timeAxisDateFormat;
    // The original value of scatter data model.  This is used to reset the graph to
    // its initial state.
    protected int scatterDataModel;
    /**
     * The maximum bar width, starting from the default value
     */
    /**
     * Runs before _initDefaultValues, while d_maxBarWidth still holds the int default 0, so
     * m_maxBarWidth stays 0 until _initDefaultValues copies the real default.
     */
    protected int m_maxBarWidth = this.d_maxBarWidth;
    protected PFJDateFormat m_pfjDateFormat = null;
    // When the graph is reset to default, this object does the XML defaulting,
    // while the Graph class just calls into it.
    private GraphXML _graphXML;

    /**
     * Copies every default from GraphDefaultValues into the per-instance fields.
     */
    private void _initDefaultValues() {
        this.graphType = GraphDefaultValues.getGraphType();
        this.enabled = GraphDefaultValues.isGraphEnabled();
        this.depthangle = GraphDefaultValues.getDepthAngle();
        this.depthRadius = GraphDefaultValues.getDepthRadius();
        this.pieDepth = GraphDefaultValues.getPieDepth();
        this.seriesTooltipLabelType = GraphDefaultValues.getSeriesTooltipLabelType();
        this.groupTooltipLabelType = GraphDefaultValues.getGroupTooltipLabelType();
        this.markerTooltipType = GraphDefaultValues.getMarkerTooltipType();
        this.datarowshownasaseries = GraphDefaultValues.isDataRowShownAsASeries();
        this.linedatalinedisplayed = GraphDefaultValues.isLineDataLinedDisplayed();
        this.pietilt = GraphDefaultValues.getPieTilt();
        this.seriesobjectcount = GraphDefaultValues.getSeriesObjectCount();
        this.d_dataDirectorType = GraphDefaultValues.getDataDirectorType();
        this.displaygroups = GraphDefaultValues.getDisplaygroups();
        this.displaygroupslimit = GraphDefaultValues.getDisplaygroupslimit();
        this.displayseries = GraphDefaultValues.getDisplayseries();
        this.displayserieslimit = GraphDefaultValues.getDisplayserieslimit();
        this.markerdisplayed = GraphDefaultValues.isMarkerdisplayed();
        this.markershapeinlegend = GraphDefaultValues.isMarkershapeinlegend();
        this.mouseactions = GraphDefaultValues.getMouseactions();
        this.mousemovingenabled = GraphDefaultValues.isMousemovingenabled();
        this.paretoBarsConnected = GraphDefaultValues.isParetoBarsConnected();
        this.pieBarSeries = GraphDefaultValues.getPieBarSeries();
        this.pierotation = GraphDefaultValues.getPierotation();
        this.scatterdatalinedisplayed = GraphDefaultValues.isScatterdatalinedisplayed();
        this.scrollbarpresencegroups = GraphDefaultValues.getScrollbarpresencegroups();
        this.scrollbarpresenceseries = GraphDefaultValues.getScrollbarpresenceseries();
        this.startgroup = GraphDefaultValues.getStartgroup();
        this.startseries = GraphDefaultValues.getStartseries();
        this.tooltipdelay = GraphDefaultValues.getTooltipdelay();
        this.zoomdirection = GraphDefaultValues.getZoomdirection();
        this.fontsizeabsolute = GraphDefaultValues.isFontsizeabsolute();
        this.frameSizeAutomatic = GraphDefaultValues.isFrameSizeAutomatic();
        this.scatterDataModel = GraphDefaultValues.getScatterDataModel();
        this.fitToContainer = GraphDefaultValues.isFitToContainer();
        this.d_legendSeriesCount = GraphDefaultValues.getLegendSeriesCount();
        this.d_legendSeriesStart = GraphDefaultValues.getLegendSeriesStart();
        this.d_legendScrollbarPresence = GraphDefaultValues.getLegendScrollbarPresence();
        this.d_maxBarWidth = GraphDefaultValues.getMaxBarWidth();
        // Must come after d_maxBarWidth is assigned on the line above, or the bar width would be
        // copied as 0.
        this.m_maxBarWidth = this.d_maxBarWidth;
        this.d_maxTickLabelAutoFontSize = GraphDefaultValues.getMaxTickLabelAutoFontSize();
        this.d_minTickLabelAutoFontSize = GraphDefaultValues.getMinTickLabelAutoFontSize();
        this.d_imageHeight = GraphDefaultValues.getImageHeight();
        this.d_imageWidth = GraphDefaultValues.getImageWidth();
        this.d_dataErrorFontBold = GraphDefaultValues.isDataErrorFontBold();
        this.d_dataErrorFontItalic = GraphDefaultValues.isDataErrorFontItalic();
        this.d_dataErrorFontSize = GraphDefaultValues.getDataErrorFontSize();
        this.d_dataErrorFontTypeface = GraphDefaultValues.getDataErrorFontTypeface();
        this.d_autoLayout = GraphDefaultValues.getAutoLayout();
        this.d_colorMode = GraphDefaultValues.getColorMode();
        this.m_automaticComponentPlacement = GraphDefaultValues.getAutomaticComponentPlacement();
        this.m_seriesEffect = GraphDefaultValues.getSeriesEffect();
        // One default format for each index 0 to 3.
        this.d_timeAxisDateFormat = new String[4];
        this.d_timeAxisDateFormat[0] = GraphDefaultValues.getTimeAxisDateFormat(0);
        this.d_timeAxisDateFormat[1] = GraphDefaultValues.getTimeAxisDateFormat(1);
        this.d_timeAxisDateFormat[2] = GraphDefaultValues.getTimeAxisDateFormat(2);
        this.d_timeAxisDateFormat[3] = GraphDefaultValues.getTimeAxisDateFormat(3);
    }

    private void _setupGraphView(GraphModel model, GraphController controller, DataSource ds, int type) {
        try {
            String gbuildversion = VersionInfo.getProperty(oracle.dss.graph.Graph.class, "ComponentBuildVersion");
            String buildversion = ("BI Beans Graph version [" + gbuildversion + "]");
            getErrorHandler().trace(buildversion, null, null);
            // Both override modes stay off for the whole setup and are switched on again only
            // after createPropertyOverrideFlags. If any step throws, they are left off.
            this.setUserOverrideMode(false);
            this.setStyleOverrideMode(false);
            // Runs before the PFJ is created, so a missing AWT toolkit fails with a BIB-7000
            // message instead of an error from deep inside component setup.
            checkGraphicsEnvironment();
            m_pfj = createPFJ();
            // A graph that is not a Java component is marked thin and never gets the container or
            // scroll pane below.
            m_pfj.setThinGraph(!isJavaComponent());
            // The initial size comes from the default image width and height set in
            // _initDefaultValues.
            m_pfj.setImageSize(new Dimension(d_imageWidth, d_imageHeight));
            m_pfj.setSize(m_pfj.getImageSize());
            m_dataDirectorType = type;
            GraphModel model2 = model;
            // A null model falls back to an adapter on this graph, built with ds when one is
            // given.
            if (model2 == null) {
                if (ds == null) {
                    model2 = new GraphModelAdapter(this);
                } else {
                    model2 = new GraphModelAdapter(this, ds);
                }
            }
            m_graphModel = model2;

            createPagingControl();
            setSwapAllowed(true);

            GraphController controller2 = controller;
            // The default controller wraps the resolved model, not the possibly null argument.
            if (controller2 == null) {
                controller2 = new GraphControllerAdapter(this, model2);
            }
            m_graphController = controller2;
            // Model and controller are registered with the superclass before the component objects
            // and callbacks that rely on them are created.
            super.setModel(model2);
            super.setController(controller2);
            _createComponentObjects();
            m_dataCallback = new DataCallback(model2);
            m_numberFormatCallback = new GraphNumberFormatCallback(this);
            m_pfj.setNumberFormatCallBack(m_numberFormatCallback);
            m_colorMode = GraphDefaultValues.getColorMode();
            setAutoLayout(d_autoLayout);
            m_pfj.setDataFromCallBack(m_dataCallback);
            m_tooltipCallback = new ToolTipTextCallback(this, m_numberFormatCallback);
            m_pfj.setToolTipCallBack(m_tooltipCallback);
            m_pfj.setDrillCallback(new DrillDataCallback(this));
            m_badDogCallback = new GraphBadDogCallback();
            m_pfj.setBadDogCallback(m_badDogCallback);
            m_pfjDateFormat = new PFJDateFormat();
            m_pfjDateFormat.setErrorHandler(getErrorHandler());
            m_pfj.setTDGDateFormat(m_pfjDateFormat);
            m_dataCallback.setDataRowShownAsASeries(isDataRowShownAsASeries());
            // The data source is always read back from the resolved model, so the ds argument only
            // matters when no model was passed in.
            setDataSource(getGraphModel().getDataSource());
            // The paging control created above starts hidden.
            pagingControl.setVisible(false);
            m_dataCallback.setGraphType(getGraphType());
            setDataErrorFont(_createDefaultDataErrorFont());
            addSubcomponent(m_pfj);
            // Only Java components wrap the PFJ in a PfjContainer inside a scroll pane placed at
            // BorderLayout.CENTER. Otherwise m_pfjContainer and m_pane stay null.
            if (isJavaComponent()) {
                m_pfjContainer = new PfjContainer(this);
                m_pane = new JScrollPane();
                m_pane.setViewportView(m_pfjContainer);
                add(m_pane, BorderLayout.CENTER);
            }
            addSubcomponent(pagingControl);
            // Five slots, all null until callbacks are assigned.
            m_tickLabelCallback = new TickLabelCallback[5];
            updateResourceBundle();
            _graphXML = new GraphXML(this);
            createPropertyOverrideFlags();
            this.setUserOverrideMode(true);
            this.setStyleOverrideMode(true);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    
    /**
     * Catches any Throwable from the toolkit lookup, including Errors, and turns it into a
     * RuntimeException whose message looks like "BIB-7000 " followed by the localized text for
     * code 7000.
     */
    private void checkGraphicsEnvironment() {
       try {
            Toolkit.getDefaultToolkit();
         } catch (Throwable e) {
            String code = "7000";
            // Loads the bundle first so that localStrings is filled in before the lookup.
            updateResourceBundle();
            String msg = getIntlString(code, this.localStrings);
            throw new RuntimeException(MessageFormat.format("BIB-{0} {1}", new String[]{code, msg}));
        }
    }

  /**
     * Flag to indicate that the graph is in its setXML() method.
     */
  /**
	 * Whether attributes are currently being set from XML.
	 */
  /**
     * While true, a marker shape in legend read by setGraphStyleAttributes is recorded as
     * explicitly set.
     */
  /**
   * While true, a marker-shape-in-legend value set explicitly is not overwritten by
   * _setMarkerShapeInLegend.
   */
  boolean m_settingXML = false;

  /**
     * Indicates that the marker shape in the Legend has been explicitly set.
     * The value of this is reset at the end of setXML().
     */
  /**
	 * This will tell whether or not the MarkerShape is explicity set in the
	 * Legend. If it is then the MarkerShape which gets drawn in the Legend will
	 * remain whatever you set it to. If it is not explicitly set then it will
	 * have the same MarkerShape of the data series.
	 */
  /**
     * Set only from the style XML path while m_settingXML is true.
     */
  /**
   * Read only together with m_settingXML; it keeps a value only while XML is being applied.
   */
  boolean m_bMarkerShapeInLegendExplicitlySet = false;
  /**
	 * The converter to convert strings into Graphs and Graphs into strings and
	 * ints.
	 */
  /**
   * May stay null; _setMarkerShapeInLegend then treats no graph as a combination type.
   */
  protected GraphTypeConverter m_converter = null;

  protected BILabelLayout m_biLabelLayout;

  /*  End of data member defs.  */

/**
* getGraphComponentHandle
* @param tdgID TDG identifier for the component
* @param tdgSeries  A series assigned by the TDG
* @param tdgGroup   A group assigned by the TDG
* @param tdgMiscId   Additional parameter assigned by the TDG
* @return The appropriate ComponentHandle
*/
private ComponentHandle getGraphComponentHandle(int tdgID, int tdgSeries, int tdgGroup, int tdgMiscId)
{
  ComponentHandle componentID = null;

  // Test to see if the rows in a graph are shown as series. If they are, then
  // use the global series number as the row and the group times the number
  // of columns in the group as the column.  If the rows are not shown as
  // series, the group times the number of columns in the group is the row
  // and the global series number is the column.
  //
  int pfjRow, pfjColumn;

  boolean _seriesAreRows = isDataRowShownAsASeries();

  // Map the graph engine's series and group onto engine row and column. With 4 columns per group,
  // series 2 and group 3 give row 2, column 12 when rows are series, and row 12, column 2
  // otherwise.
  pfjRow = _seriesAreRows ? tdgSeries : (tdgGroup * getPFJ().getNumColumnsInGroup());
  pfjColumn = _seriesAreRows ? tdgGroup * getPFJ().getNumColumnsInGroup() : tdgSeries;

  // These lookups run for every tdgID, even ones that build a non-data handle, so m_dataCallback
  // must be set before any component is resolved.
  int row = m_dataCallback.getDataAccessRow(pfjRow, pfjColumn);
  int column = m_dataCallback.getDataAccessColumn(pfjRow,pfjColumn);
  int layer = tdgMiscId;

  // Stays 46, the Y1Axis handle id, when a reference line text or marker arrives with a group
  // other than 279, 283 or 287.
  int axis = 46;
  switch(tdgID)
  {
  case 1:
    componentID = new NonDataComponentHandle(11, 
					     "Background",
					     m_Background);
    break;

  case 2:
  case 15:
  case 16:
    componentID = new NonDataComponentHandle(29, 
					     "PlotArea",
					     m_PlotArea);break;

  case 3:
    componentID = new NonDataComponentHandle(2, 
					     "Footnote",
					     m_Footnote);break;

  case 4:
    componentID = new NonDataComponentHandle(1, 
					     "Subtitle",
					     m_Subtitle);break;

  case 5:
    componentID = new NonDataComponentHandle(0, 
					     "Title",
					     m_Title);break;

  case 6:
    componentID = new NonDataComponentHandle(49, 
					     "Y1Title",
					     m_Y1Title);break;

  case 7:
    componentID = new NonDataComponentHandle(54, 
					     "Y2Title",
					     m_Y2Title);break;

  case 8:
    componentID = new NonDataComponentHandle(25, 
					     "O1Title",
					     m_O1Title);break;

  case 9:
    componentID = new NonDataComponentHandle(60, 
					     "ZTitle",
					     m_ZTitle);break;

  case 10:
    componentID = new NonDataComponentHandle(44, 
					     "X1Title",
					     m_X1Title);break;

  case 12:
    componentID = new NonDataComponentHandle(16, 
					     "LegendArea",
					     m_LegendArea);break;

  case 13:
    // Series handles pass 1 when rows are shown as series. Group handles such as O1TickLabel and
    // PieLabel pass the opposite flag, since groups then run along columns.
    componentID = new SeriesComponentHandle(17, "LegendMarker",m_LegendMarker,tdgSeries,
					    isDataRowShownAsASeries() ? 1 : 0);
    break;

  case 14:
    // In graph type 12 the legend text is not tied to a series.
    if (getGraphType() != THREED_SURFACE)
      componentID = new SeriesComponentHandle(18, "LegendText",m_LegendText,tdgSeries,
					      isDataRowShownAsASeries() ? 1 : 0);
    else
      componentID = new NonDataComponentHandle(18, "LegendText", m_LegendText);
    break;

  case 17:
    componentID = new NonDataComponentHandle(34, 
					     "SplitDivider",
					     m_SplitDivider);break;
    
  case 18:
    // tdgID 18 is the legend marker only in graph type 12; in every other type it resolves to
    // NotDefined.
    if (getGraphType() != THREED_SURFACE)
      componentID = new NonDataComponentHandle(67, 
					       "NotDefined",
					       m_undefined);
    else
      componentID = new NonDataComponentHandle(17, "LegendMarker", m_LegendMarker);
    break;

  case 41:
    componentID = new SeriesComponentHandle(15, "Fitline",m_Fitline, tdgSeries, isDataRowShownAsASeries() ? 1 : 0);
    break;

  case 232:
    // Unlike the other drill handles, the O1 drill label takes the group sense of the flag: 0 when
    // rows are series.
    componentID = new DrillComponentHandle(70, "O1DrillLabel", m_O1DrillLabel, isDataRowShownAsASeries() ? 0 : 1, 0 );
    break;
  case 233:
    componentID = new DrillComponentHandle(71, "ZDrillLabel", m_ZDrillLabel, isDataRowShownAsASeries() ? 1 : 0, 0 );
    break;
  case 234:
    componentID = new DrillComponentHandle(73, "DrillMarker", m_DrillMarker, isDataRowShownAsASeries() ? 1 : 0, 0 );
    break;
  case 235:
    componentID = new DrillComponentHandle(72, "DrillText", m_DrillText, isDataRowShownAsASeries() ? 1 : 0, 0 );
    break;

  // Groups 279, 283 and 287 are the tdgIDs of X1Axis, Y1Axis and Y2Axis below, and they map to
  // those axes' handle ids 41, 46 and 51.
  case 248:
    // The group identifies the axis the reference line belongs to
    switch(tdgGroup)
    {
      case 279:
        axis = 41;
        break;
      case 283:
        axis = 46;
        break;
      case 287:
        axis = 51;
        break;
      default:
	break;
    }
    componentID = new NonDataIndexComponentHandle(69, "ReferenceLineText", m_ReferenceLineText, tdgSeries, axis);
    break;

  case 249:
    switch(tdgGroup)
    {
      case 279:
        axis = 41;
        break;
      case 283:
        axis = 46;
        break;
      case 287:
        axis = 51;
        break;
      default:
	break;
    }
    componentID = new NonDataIndexComponentHandle(68, "ReferenceLineMarker", m_ReferenceLineMarker, tdgSeries, axis);
    break;

  case 256:
  case 314:
  case 315:
  case 316:
    componentID = new SeriesComponentHandle(10, "AreaMarker",m_AreaMarker,tdgSeries,
					    isDataRowShownAsASeries() ? 1 : 0);break;

  case 258:
  case 317:
  case 318:
    componentID = new SeriesComponentHandle(13, "DataLine",m_DataLine,tdgSeries,
					    isDataRowShownAsASeries() ? 1 : 0);break;

  case 259:
    componentID = new DataComponentHandle(14, "DataMarker",m_DataMarker, row, column, tdgGroup, tdgSeries );
    break;

  case 260:
    componentID = new DataComponentHandle(21, "MarkerText",m_MarkerText, row, column, tdgGroup, tdgSeries );
    break;

  case 269:
    componentID = new NonDataComponentHandle(22, 
					     "O1Axis",
					     m_O1Axis);break;

  case 270:
    // Only a positive layer gets wrapped in GroupComponentInfo; zero or a negative layer builds
    // the plain group handle.
    if (layer <= 0)
      componentID = new GroupComponentHandle(24, "O1TickLabel",m_O1TickLabel,tdgGroup,
					     isDataRowShownAsASeries() ? 0 : 1,
					     tdgGroup * getPFJ().getNumColumnsInGroup());
    else
      componentID = new GroupComponentHandle(24, "O1TickLabel",m_O1TickLabel,
					     new GroupComponentInfo(tdgGroup, layer,
					     isDataRowShownAsASeries() ? 0 : 1,
					     tdgGroup * getPFJ().getNumColumnsInGroup()));
    break;

  case 271:
    componentID = new NonDataComponentHandle(23, 
					     "O1MajorTick",
					     m_O1MajorTick);break;

  case 274:
    componentID = new SeriesComponentHandle(59, "ZTickLabel",m_ZTickLabel,tdgSeries,
					    isDataRowShownAsASeries() ? 1 : 0);
    break;

  case 277:
  case 312:
  case 313:
  case 331:
  case 334:
  case 335:
    componentID = new DataComponentHandle(40, "TwoDMarker",m_2DMarker, row, column, tdgGroup, tdgSeries );
    break;

  case 279:
    componentID = new NonDataComponentHandle(41, 
					     "X1Axis",
					     m_X1Axis);break;

  case 280:
    componentID = new NonDataComponentHandle(43, 
					     "X1TickLabel",
					     m_X1TickLabel);break;

  case 281:
    componentID = new NonDataComponentHandle(42, 
					     "X1MajorTick",
					     m_X1MajorTick);break;

  case 283:
    componentID = new NonDataComponentHandle(46, 
					     "Y1Axis",
					     m_Y1Axis);
    break;

  case 284:
    componentID = new NonDataComponentHandle(48, 
					     "Y1TickLabel",
					     m_Y1TickLabel);break;

  case 285:
    componentID = new NonDataComponentHandle(47, 
					     "Y1MajorTick",
					     m_Y1MajorTick);break;

  case 287:
    componentID = new NonDataComponentHandle(51, 
					     "Y2Axis",
					     m_Y2Axis);break;

  case 288:
    componentID = new NonDataComponentHandle(53, 
					     "Y2TickLabel",
					     m_Y2TickLabel);break;

  case 289:
    componentID = new NonDataComponentHandle(52, 
					     "Y2MajorTick",
					     m_Y2MajorTick);break;

  case 292:
    componentID = new NonDataComponentHandle(50, 
					     "Y1ZeroLine",
					     m_Y1ZeroLine);break;

  case 293:
    componentID = new NonDataComponentHandle(55, 
					     "Y2ZeroLine",
					     m_Y2ZeroLine);break;

  case 294:
    componentID = new DataComponentHandle(26, "PieFeeler",m_PieFeeler, row, column, tdgGroup, tdgSeries );
    break;

  case 295:
    componentID = new DataComponentHandle(33, "SliceLabel",m_SliceLabel, row, column, tdgGroup, tdgSeries );
    break;

  case 296:
    componentID = new GroupComponentHandle(28, "PieLabel",m_PieLabel,tdgGroup,
					   isDataRowShownAsASeries() ? 0 : 1,
					   tdgGroup * getPFJ().getNumColumnsInGroup());
    break;

  case 297:
    componentID = new GroupComponentHandle(62, "RingTotalLabel",m_RingTotalLabel,tdgGroup,
					   isDataRowShownAsASeries() ? 0 : 1,
					   tdgGroup * getPFJ().getNumColumnsInGroup());
    break;

  case 298:
  case 299:
  case 300:
    componentID = new DataComponentHandle(32, "Slice",m_Slice, row, column, tdgGroup, tdgSeries );
    break;

  case 301:
    componentID = new NonDataComponentHandle(12, 
					     "Connector",
					     m_Connector);break;

  case 302:
    componentID = new NonDataComponentHandle(27 ,
					     "PieFrame",
					     m_PieFrame);break;

  case 303:
  case 306:
  case 307:
  case 308:
  case 319:
  case 320:
  case 321:
  case 322:
    componentID = new DataComponentHandle(35, "StockMarker",m_StockMarker, row, column, tdgGroup, tdgSeries );
    break; 

  // Handle Volume Marker with the data access row and column.
  case 310:
    componentID = new DataComponentHandle(61, "VolumeMarker", m_VolumeMarker, row, column, tdgGroup, tdgSeries) ;break;

  case 328:
  case 329:
    componentID = new NonDataComponentHandle(30, "QuadrantLine", m_QuadrantLine);
    break;

  case 332:
  case 333:
    componentID = new SeriesComponentHandle(32,"Slice", m_Slice, tdgSeries, isDataRowShownAsASeries() ? 1 : 0);
    break;

  // Any group other than 279, 283 or 287 leaves componentID null, so this tdgID can return null.
  case 358:
    // The group identifies the axis the reference line belongs to
    switch(tdgGroup)
    {
      case 279:
        componentID = new NonDataIndexComponentHandle(64, "X1ReferenceLine", m_X1ReferenceLine, tdgSeries, 41 );
        break;
      case 283:
        componentID = new NonDataIndexComponentHandle(65, "Y1ReferenceLine", m_Y1ReferenceLine, tdgSeries, 46 );
        break;
      case 287:
        componentID = new NonDataIndexComponentHandle(66, "Y2ReferenceLine", m_Y2ReferenceLine, tdgSeries, 51 );
        break;
      default:
	break;
    }
    break;

  case 473:
  case 475:
  case 476:
    componentID = new SeriesComponentHandle(63, "ParetoLine",m_ParetoLine,tdgSeries,
					    isDataRowShownAsASeries() ? 1 : 0);
    break;

  case 474:
    componentID = new DataComponentHandle(74, "ParetoMarker", m_ParetoMarker,  row, column, tdgGroup, tdgSeries );    
    break;

  case 514:
    componentID = new NonDataComponentHandle(36, 
					     "ThreeDFloor",
					     m_3DFloor);break;

  case 515:
    componentID = new NonDataComponentHandle(37, 
					     "ThreeDLeftWall",
					     m_3DLeftWall);break;

  case 516:
    componentID = new NonDataComponentHandle(39, 
					     "ThreeDRightWall",
					     m_3DRightWall);break;

  case 517:
    componentID = new DataComponentHandle(38, "ThreeDMarker", m_3DMarker, row, column, tdgGroup, tdgSeries) ;
    // In graph type 12 the 3D marker stays a data handle but is not flagged as a series component.
    if (getGraphType() == THREED_SURFACE)
    {
      ((DataComponentHandle)componentID).setSeriesComponent(false);
    }
    break;

  case 519:
    componentID = new NonDataComponentHandle(56, 
					     "Y3DMarkerGrid",
					     m_Y3DMarkerGrid);break;

  case 525:
  case 529:
    componentID = new NonDataComponentHandle(45, 
					     "XPanelGrid",
					     m_XPanelGrid);break;

  case 526:
  case 528:
    componentID = new NonDataComponentHandle(58, 
					     "ZPanelGrid",
					     m_ZPanelGrid);break;

  case 527:
  case 530:
    componentID = new NonDataComponentHandle(57, 
					     "YPanelGrid",
					     m_YPanelGrid);break;

  default:
    componentID = new NonDataComponentHandle( 67, "NotDefined", m_undefined);
    break;
  }

  return (componentID);
}

/**
 * Sets the marker shape in legend property to match the graph type.
 */
private void _setMarkerShapeInLegend()
{
  // The marker shape is always shown in the legend for graph types 61 to 64,
  // 89 to 92 and 65 to 66. For graph types 41 to 47, 67 to 69, 102 and
  // combination types it follows isMarkerDisplayed().
  // It is never shown for other graph types.

  boolean markerShapeInLegend;
  int graphType = getGraphType();
  if ((graphType >= 61 && graphType <= 64) ||
      (graphType >= 89 && graphType <= 92) ||
      (graphType >= 65 && graphType <= 66))
    markerShapeInLegend = true;
  else if ((graphType >= 41 && graphType <= 47) ||
           (graphType >= 67 && graphType <= 69) ||
	   graphType == PARETO ||
	   (m_converter != null && m_converter.isCombinationType(this)))
    markerShapeInLegend = isMarkerDisplayed();
  else
    markerShapeInLegend = false;

  // Keep a value set explicitly while XML is being applied
  if (!m_settingXML || !m_bMarkerShapeInLegendExplicitlySet)
  {
    // The setter is called only when the computed value differs from the current one.
    if (markerShapeInLegend != isMarkerShapeInLegend())
      setMarkerShapeInLegend(markerShapeInLegend);
  }
}

/**
 * Sets the vertical justification of an axis title from its rotation
 * and the side of its axis.
 */
void autoSetAxisTitleVerticalAlignment(int component)
{
  IdentObj axisTitle;
  IdentObj axis;
  // Both the short and the 2000-range codes select the same title and axis. Any other component
  // returns without changing anything.
  switch (component)
  {
  case 6:
  case 2004:
    axisTitle = m_pfj.getY1Title();
    axis = m_pfj.getY1Axis();
    break;
  case 7:
  case 2005:
    axisTitle = m_pfj.getY2Title();
    axis = m_pfj.getY2Axis();
    break;
  case 10:
  case 2003:
    axisTitle = m_pfj.getX1Title();
    axis = m_pfj.getX1Axis();
    break;
  default:
    return;
  }

  // Graph types 93 and 94 justify by text rotation only.
  if ((m_pfj.getGraphType() >= 93) &&
      (m_pfj.getGraphType() <= 94))
  {
    // For these types, rotations other than 1 and 2 keep the current justification.
    switch(m_pfj.getTextRotation(axisTitle))
    {
      case 1:
        m_pfj.setTextJustVert(axisTitle, 2);
        break;
      case 2:
        m_pfj.setTextJustVert(axisTitle, 0);
        break;
      default: 
        break;
    }
    return;
  }

  // Justify the axis title by the side of its axis; a split axis gets a
  // centered title.

  if (m_pfj.getAxisSide(axis) == 2)
  {
    m_pfj.setTextJustVert(axisTitle, 1);
    return;
  }

  // Rotations 0 and 1 use justification 0 on side 0 and 2 otherwise. Rotation 2 mirrors this,
  // using 0 only on side 1. Any other rotation is centered.
  switch (m_pfj.getTextRotation(axisTitle))
  {
    case 0:
    case 1:
      if (m_pfj.getAxisSide(axis) == 0)
        m_pfj.setTextJustVert(axisTitle, 0);
      else
        m_pfj.setTextJustVert(axisTitle, 2);
      break;
    case 2:
      if (m_pfj.getAxisSide(axis) == 1)
        m_pfj.setTextJustVert(axisTitle, 0);
      else
        m_pfj.setTextJustVert(axisTitle, 2);
      break;
    default:
      m_pfj.setTextJustVert(axisTitle, 1);
      break;
  }
}

protected void processAlertEvent(int eventID)
{
  try
  {
    AlertEvent e = new AlertEvent(this, eventID);
  // Ensure the event is delivered to interested listeners
    Object[] listeners = listenerList.getListenerList();
    // The listener array stores class and listener in pairs, so the loop steps by two. Walking
    // from the end notifies the most recently added listener first.
    for (int i = listeners.length-2; i>=0; i-=2)
    {
      // Only AlertListener entries receive the event; other listener types in the list are
      // skipped.
      if (listeners[i]== Class.forName("oracle.dss.dataView.AlertListener"))
      {
        ((AlertListener)listeners[i+1]).alert(e);
      }
    }
  }
  catch (Throwable undeclared$)
  {
    // Any Throwable, including a checked one from Class.forName or from a listener, goes to
    // rethrow$, and whatever it returns is thrown.
    throw rethrow$(undeclared$);
  }
}

protected boolean isPie(int graphType)
{
  // Both bounds are inclusive: types 55 through 60.
  if (graphType >= 55 && graphType <= 60)
  {
    return true;
  }
   return false;

}

/**
 * Determines whether the graph type uses dual y axes
 * @param graphType The type of graph - see GraphType
 **/
protected boolean isDualY(int graphType)
{
 // Only the listed types use dual y axes; every other value returns false.
 switch (graphType)
 {
 case 19:
 case 20:
 case 21:
 case 22:
 case 26:
 case 27:
 case 28:
 case 29:
 case 33:
 case 34:
 case 38:
 case 39:
 case 43:
 case 44:
 case 45:
 case 46:
 case 50:
 case 51:
 case 52:
 case 53:
 case 62:
 case 64:
 case 66:
 case 69:
 case 71:
 case 74:
 case 75:
 case 77:
 case 78:
 case 80:
 case 81:
 case 82:
 case 83:
 case 84:
 case 88:
 case 91:
 case 92:
 case 102:
   return true;
 default:
   return false;
 }
}

protected PFJ createPFJ()
{
  // Create initial empty PFJ
  PFJ pfj = new PFJ();
  // The layout is kept in a field as well as handed to the engine, and each call replaces the
  // previous one.
  m_biLabelLayout = new BILabelLayout(this);
  pfj.setAutoLabelLayout(m_biLabelLayout);
  pfj.setErrorHandler(getErrorHandler());  // error handling

  return pfj;
}

/**
* Creates the paging control for the graph.
*/
protected void createPagingControl()
{
  pagingControl = new GraphPagingControl(this,getGraphModel());
}

/**
 * A property, whose value has changed, fires the property change event
 *
 * @param   obj
 *          the component whose property changed; not used
 * @param   propName
 *          property name
 * @param   oldValue
 *          old value of the property
 * @param   newValue
 *          new value of the property
 */
protected void firePropertyChange( Object obj, String propName, Object oldValue, Object newValue)
{
  // The obj argument is ignored; only the name and the two values reach the listeners.
  boundSupport.firePropertyChange( propName, oldValue, newValue );
}

protected void setFrameSize(int type)
{
  Rectangle rect;

  // Needs m_LegendArea to be set, because the legend position picks the rectangle.
  int position = m_LegendArea.getPosition();
  rect = getPieFrameRect(type, position);
  Rectangle pfjRect;
  if (rect != null)
  {
        // The engine rectangle starts at the bottom edge, so y drops by the height. For a pie type
        // with position 0 this is 9518 - 22481 = -12963.
        pfjRect = new Rectangle(rect.x,rect.y - rect.height,rect.width,rect.height);

         m_pfj.setRect(m_pfj.getPieFrame(), pfjRect);
  }
  else
  {
      // Used only when the type has no pie frame rectangle. If this is also null, neither frame is
      // resized.
      rect = getFrameRect( type, position );
      if (rect != null)
  {
          pfjRect = new Rectangle(rect.x,rect.y - rect.height,rect.width,rect.height);
          m_pfj.setRect(m_pfj.getFrame(), pfjRect);
  }
  }
}

/**
 * Returns the pie frame rectangle for the graph type and legend position,
 * or null if the graph type has no pie frame.
 */
protected Rectangle getPieFrameRect(int type, int position)
{
  // Only positions 0 to 3 are sized; any other position returns null even for a pie type.
  Rectangle rect = null;
  // Types 55 to 60 are the same range isPie accepts. Types 93 and 94 have their own set of boxes.
  switch (type)
  {
  case 55:
  case 56:
  case 57:
  case 58:
  case 59:
  case 60:
    switch (position)
    {
      case 0:
        rect = new Rectangle(-15405, 9518, 30540, 22481);
        break;
      // This box has the same size as position 0 but sits 2277 higher (11795 - 9518).
      case 1:
        rect = new Rectangle(-15405, 11795, 30540, 22481);
        break;
      // The width shrinks to 24864, so the right edge is -15405 + 24864 = 9459. Position 3 below
      // starts at -9459 and mirrors this box horizontally.
      case 2:
        rect = new Rectangle(-15405, 11795, 24864, 24992);
        break;
      case 3:
        rect = new Rectangle(-9459, 11795, 24864, 24992);
        break;
      default:
        break;
    }
    break;
  case 93:
  case 94:
    switch (position)
    {
      case 0:
        rect = new Rectangle(-15405, 9460, 27459, 22131);
        break;
      case 1:
        rect = new Rectangle(-15405, 11735, 27459, 22131);
        break;
      case 2:
        rect = new Rectangle(-15405, 11735, 21729, 24934);
        break;
      case 3:
        rect = new Rectangle(-9135, 11737, 21729, 24934);
        break;
      default:
        break;
    }
    break;
  default:
    break;
  }
  return rect;
}

  /**
     * Gates the PFJ recalculation on data changes and on locale changes.
     */
  // defaults to true
  // whether an internal data change forces a recalculation
  /**
	 * This is the flag to indicate whether invoking a bad dog callback is
	 * valid.
	 */
  /**
     * Flag to indicate whether we should call CWD at the end of a method.
     *
     * A method that changes a bunch of properties can set this flag to false
     * before meddling with the properties and set it back to true when it is
     * done, so that CWD is not called for every single property.
     *
     */
  /**
     * This is cleared for the duration of an XML load in _setXML.
     */
  // Whether a recalculation may be fired off at the end of a reset
  protected boolean m_invokeCWD = true;

  // Get the rect on the graph
  protected Rectangle getFrameRect(int plotType, int plotSubType)
  {
    // Returns null for any plot type not listed. Grouped types also return null for sub types
    // outside 0 to 3, except type 88, whose default case covers sub type 2 and any other value.
    // Types 70, 71 and 102 ignore the sub type.
    Rectangle rect = null;
    switch (plotType)
    {
      case 17:
      case 18:
      case 23:
      case 61:
      case 76:
      case 89:
        switch (plotSubType)
        {
          // Sub types 0 and 1 differ only in y. Sub types 2 and 3 share a narrower width and a
          // taller height.
          case 0:
            rect = new Rectangle(-11360, 9460, 26540, 19912);
            break;

          case 1:
            rect = new Rectangle(-11360, 11807, 26540, 19912);
            break;

          case 2:
            rect = new Rectangle(-11360, 11807, 20811, 22814);
            break;

          case 3:
            rect = new Rectangle(-5459, 11778, 20811, 22814);
            break;
        }
        break;

      case 19:
      case 20:
      case 21:
      case 22:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 62:
      case 91:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-11360, 9460, 23567, 19912);
            break;

          case 1:
            rect = new Rectangle(-11360, 11807, 23567, 19912);
            break;

          case 2:
            rect = new Rectangle(-11360, 11807, 17190, 22814);
            break;

          case 3:
            rect = new Rectangle(-5459, 11778, 17190, 22814);
            break;
        }
        break;

      case 24:
      case 25:
      case 30:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-10604, 9460, 25729, 19854);
            break;

          case 1:
            rect = new Rectangle(-10604, 11807, 25729, 19854);
            break;

          case 2:
            rect = new Rectangle(-10604, 11807, 20054, 22814);
            break;

          case 3:
            rect = new Rectangle(-4648, 11807, 20054, 22814);
            break;
        }
        break;

      case 26:
      case 27:
      case 28:
      case 29:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-10604, 7708, 25729, 18277);
            break;

          case 1:
            rect = new Rectangle(-10604, 10006, 25729, 18277);
            break;

          case 2:
            rect = new Rectangle(-10604, 10006, 20054, 21013);
            break;

          case 3:
            rect = new Rectangle(-4648, 10006, 20054, 21013);
            break;
        }
        break;

      case 65:
      case 67:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-13677, 9577, 28108, 21781);
            break;

          case 1:
            rect = new Rectangle(-13677, 11735, 28108, 21781);
            break;

          case 2:
            rect = new Rectangle(-13677, 11735, 21837, 23824);
            break;

          case 3:
            rect = new Rectangle(-7945, 11735, 21837, 23824);
            break;
        }
        break;

      case 70:
        rect = new Rectangle(-11792, 11807, 26972, 22814);
        break;

      case 71:
        rect = new Rectangle(-11792, 11807, 23567, 22814);
        break;

      // Sub type 2 has no case of its own and falls to the default rectangle along with any
      // unlisted sub type.
      case 88:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-11360, 9518, 22540, 20496);
            break;

          case 1:
            rect = new Rectangle(-11360, 11807, 22540, 20496);
            break;

          case 3:
            rect = new Rectangle(-5459, 11778, 17190, 23474);
            break;

          default:
            rect = new Rectangle(-11360, 11807, 17190, 23474);
            break;
        }
        break;

      case 102:
        rect = new Rectangle(-11360, 11807, 23567, 22814);
        break;

      default:
        break;
    }
    return rect;
  }

  // Resets the title, subtitle and footnote rectangles, making room for a
  // legend along the given edge
  void adjustTitlesForLegendAlongEdge( int position, boolean alongEdge )
  {
      // Set the title to default
      Rectangle newTitleRect = new Rectangle(GraphDefaultValues.getTitleRectX(),
                                             GraphDefaultValues.getTitleRectY(),
                                             GraphDefaultValues.getTitleRectWidth(),
                                             GraphDefaultValues.getTitleRectHeight());

      Rectangle newSubtitleRect = new Rectangle(GraphDefaultValues.getSubtitleRectX(),
                                                GraphDefaultValues.getSubtitleRectY(),
                                                GraphDefaultValues.getSubtitleRectWidth(),
                                                GraphDefaultValues.getSubtitleRectHeight());

      Rectangle newFootnoteRect = new Rectangle(GraphDefaultValues.getFootnoteRectX(),
                                                GraphDefaultValues.getFootnoteRectY(),
                                                GraphDefaultValues.getFootnoteRectWidth(),
                                                GraphDefaultValues.getFootnoteRectHeight());

      // The legend rectangle is read only when alongEdge is true. Otherwise the defaults are
      // applied unchanged.
      if ( alongEdge == true )
      {
          Rectangle legendRect = getLegendArea().getRect();
          // Positions 0 and 1 only shift y, by the legend height. Positions 2 and 3 narrow the
          // rectangles and re-centre them in the 32000-wide span starting at -16000. Any other
          // position keeps the defaults.
          if ( position == 0 )
          {
              newTitleRect.y -= legendRect.height;
              newSubtitleRect.y -= legendRect.height;
          }
          else
          if ( position == 1 )
          {
              newFootnoteRect.y += legendRect.height;
          }
          else
          if ( position == 3 )
          {
              newTitleRect.width -= legendRect.width;
              newSubtitleRect.width -= legendRect.width;
              newFootnoteRect.width -= legendRect.width;

              // newX = offset + (Width - legend.Width - newTitle.Width)/2
              newTitleRect.x = -16000 + legendRect.width + (32000-legendRect.width-newTitleRect.width)/2;
              newSubtitleRect.x = -16000 + legendRect.width + (32000-legendRect.width-newSubtitleRect.width)/2;
              newFootnoteRect.x = -16000 + legendRect.width + (32000-legendRect.width-newFootnoteRect.width)/2;
          }
          else
          if ( position == 2 )
          {
              newTitleRect.width -= legendRect.width;
              newSubtitleRect.width -= legendRect.width;
              newFootnoteRect.width -= legendRect.width;

              // newX = offset + (Width - legend.Width - newTitle.Width)/2
              newTitleRect.x = -16000 + (32000-legendRect.width-newTitleRect.width)/2;
              newSubtitleRect.x = -16000 + (32000-legendRect.width-newSubtitleRect.width)/2;
              newFootnoteRect.x = -16000 + (32000-legendRect.width-newFootnoteRect.width)/2;
          }
      }

      ((GraphTitle)getTitle()).setRect(newTitleRect);
      ((GraphSubtitle)getSubtitle()).setRect(newSubtitleRect);
      ((GraphFootnote)getFootnote()).setRect(newFootnoteRect);

      // mark the rectangles as default
      ((GraphTitle)getTitle()).setRectDefault( true );
      ((GraphSubtitle)getSubtitle()).setRectDefault( true );
      ((GraphFootnote)getFootnote()).setRectDefault( true );
  }

  /**
    * Resets the Graph to its defaults, using reset type 2.
    */
  public void resetToDefault()
  {
    resetToDefault(2);
  }
  /**
   * Does nothing in this class.
   */
  public void placeComponents(){};
  /**
    * Resets the Graph to its defaults.
    * Reset type 0 performs no defaulting and is only logged;
    * values outside 0 to 4 are logged as invalid.
    *
    * @param reset the reset type, from 0 to 4
    */
  public void resetToDefault(int reset)
  {
    // Out-of-range values and 0 are logged and return before any state changes.
    if (reset < 0 || reset > 4)
    {
      getErrorHandler().log("invalid reset argument", this.getClass().getName(),
                        "resetToDefault(int reset)");
      return;
    }

    if (reset == 0)
    {
      getErrorHandler().log("attempt to reset to default with argument of RESET_NONE",
                        this.getClass().getName(), "resetToDefault(int reset)");
      return;
    }
    // Passes the same version string that getVersion returns.
    resetToDefault(reset, "3.2.0.22");
  }

  protected void resetToDefault(int reset, String version)
  {
    // Turn user and style overriding off while the components are reset;
    // both are turned on again at the end.
    setUserOverrideMode(false);
    // Everything from here until override mode is turned back on is applied with user and style
    // overriding off. The version steps below run after it is back on.
    setStyleOverrideMode(false);

    // Determine whether CWD will be needed
    boolean invokeCWD = true;
    // The outermost reset clears m_invokeCWD, so any reset entered while this one runs sees false
    // and skips the recalculation. Only the call that cleared the flag sets it back and calls
    // needRecalc at the end.
    if (! m_invokeCWD)
    {
      invokeCWD = false;
    }
    else
    {
      m_invokeCWD = false;
    }

    // Reset the XML class
    _graphXML.resetGraphXML(reset);

    // Go up the inheritance chain and execute the reset
    super.resetToDefault(reset, version);

    // Clear the selection and remove any style bundles
    if ( reset == 3 || reset == 1 )
    {
      // Get rid of the selected object
      getGraphController().setSelectedObject(null);

      // Remove any style bundles
      getGraphStyleManager().setUIBundle(this, null);
      // Reset types 1 and 3 drop the selection and all style and format bundles, then mark the
      // graph dirty. setVersion uses type 1.
      getGraphStyleManager().setBundles(this, null);
      getGraphFormatManager().setUIBundle(this, null);
      getGraphFormatManager().setBundles(this, null);
      setDirty ( true );
    }

    // Reset the controller, model and data source
    if ( reset == 4 || reset == 2 )
    {
      // Set data callback and graph model
      setDataErrorTextCallback(null);
      // The model is built first because the new controller and the new DataCallback are both
      // constructed from it. The old controller is cleaned up before it is replaced.
      m_graphModel= new GraphModelAdapter(this);

      // Remove the old error handler
      removeErrorHandler();

      m_graphController.cleanUp();
      m_graphController = new GraphControllerAdapter(this, m_graphModel);
      setModel(m_graphModel);
      setController(m_graphController);

      m_dataCallback = new DataCallback(m_graphModel);

      // Reset the data source to its default
      setDataSource(new LocalDataSource());
    }

    // Remove exceptional risers and restore the initial layout settings
    destroyAllExceptionalRisers();
    // Restores the settings kept in the fields for this purpose.
    setFitToContainer(fitToContainer);
    setFrameSizeAutomatic(frameSizeAutomatic);
    setAutoLayout(d_autoLayout);
    setScatterDataModel(scatterDataModel);

    // Restore the PFJ defaults
    m_pfj.restoreDefaults();
    // Callbacks are handed to the PFJ object only after restoreDefaults, here and below.
    m_pfj.setNumberFormatCallBack(m_numberFormatCallback);

    // Reset the legend and the reference lines
    m_LegendArea.resetToDefault();
    m_X1ReferenceLine.resetToDefault();
    m_Y1ReferenceLine.resetToDefault();
    m_Y2ReferenceLine.resetToDefault();

    m_dataDirectorType = d_dataDirectorType;
    // For reset types 1 and 3 the DataCallback is not rebuilt, so the existing one is handed to
    // the PFJ object again.
    m_pfj.setDataFromCallBack(m_dataCallback);

    m_pfj.setToolTipDelay(100);
    m_pfj.setToolTipCallBack(m_tooltipCallback);
    // m_tooltipCallback starts as null and is used here without a check, so it has to be assigned
    // before the first reset. m_pfj, _graphXML, m_LegendArea, the reference lines and
    // m_graphController are likewise used unchecked.
    m_tooltipCallback.setGraphType(m_pfj.getGraphType());
    m_tooltipCallback.setDataRowShownAsASeries(isDataRowShownAsASeries());
    // Both the current and the default image size get the stored defaults, width first.
    setImageSize(new Dimension(d_imageWidth, d_imageHeight));
    setDefaultImageSize(new Dimension(d_imageWidth, d_imageHeight));

    // Set up the bad dog callback
    m_pfj.setBadDogCallback(m_badDogCallback);

    // Allow other callbacks to know how data will be retrieved
    m_dataCallback.setDataRowShownAsASeries(isDataRowShownAsASeries());

    setDataErrorFont(_createDefaultDataErrorFont());
    // Group and series display limits are both reset to 50.
    setDisplayGroupsLimit(50);
    setDisplaySeriesLimit(50);

    getMarkerText().resetToDefault();
    getSliceLabel().resetToDefault();

    getX1Axis().resetToDefault();
    getY1Axis().resetToDefault();
    getY2Axis().resetToDefault();

    ((GraphTitle)getTitle()).resetToDefault();
    ((GraphSubtitle)getSubtitle()).resetToDefault();
    ((GraphFootnote)getFootnote()).resetToDefault();

    getO1Title().resetToDefault();
    getY1Title().resetToDefault();
    getY2Title().resetToDefault();
    getX1Title().resetToDefault();
    getZTitle().resetToDefault();

    pagingControl.setVisible(false);
    setSwapAllowed(true);
    setSeriesTooltipLabelType(seriesTooltipLabelType);
    setGroupTooltipLabelType(groupTooltipLabelType);
    setMarkerTooltipType(markerTooltipType);
    ((GraphTitle)getTitle()).setRectDefault(true);
    ((GraphSubtitle)getSubtitle()).setRectDefault(true);
    ((GraphFootnote)getFootnote()).setRectDefault(true);

    // After everything has been reset to default override flags should be cleared
    // within all the components.
    clearOverrideFlags();

    // Indicate that full user overriding can occur now.
    setUserOverrideMode(true);
    setStyleOverrideMode(true);

    // determine correct stylesheet version for default overriding
    String correctVersion = _determineXMLVersion(version);

    // perform the defaulting in reverse chronological order by passing the
    // version parameter through until the right version is reached
    if (correctVersion.equals("3.1.0.3"))
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();

    if (correctVersion.equals("2.6.0.23")) {
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();
      resetDefaultsFrom_3_1_0_3_To_2_6_0_23();
    }

    if (correctVersion.equals("2.5.0.5")) {
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();
      resetDefaultsFrom_3_1_0_3_To_2_6_0_23();
      resetDefaultsFrom_2_6_0_23_To_2_5_0_5();
    }

    if (correctVersion.equals("1.5.0.5")) {
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();
      resetDefaultsFrom_3_1_0_3_To_2_6_0_23();
      resetDefaultsFrom_2_6_0_23_To_2_5_0_5();
      resetDefaultsFrom_2_5_0_5_To_1_5_0_5();
    }

    // Fire off a calculate (if we're allowed to...)
    if (invokeCWD == true)
    {
      m_invokeCWD = true;
      m_pfj.needRecalc();
    }
  }

  protected void resetDefaultsFrom_3_2_0_22_To_3_1_0_3() {
    // Restores the defaults of version 3.1.0.3, starting with the
    // old default series colors.

    int oldDefaultColor[] = {-16737895, -6684673, -16724992, -103, -3381556,
                             -16750951, -26215, -6684775, -16737844, -3355495,
                             -6711040, -6736999, -26317, -3342337, -16724788,
                             -13421671, -16738048, -154, -26113, -16751002,
                             -16724737, -10066432, -10092442, -3381658, -13108,
                             -10092544, -3381709, -16751104, -6710785, -16777114};

    try
      {
	// Colours repeat every 30 series, so i = 30 takes oldDefaultColor[0]. A
	// SeriesOutOfRangeException ends the loop, and the remaining series keep their current
	// colours.
	for (int i=0; i< getSeriesObjectCount(); i++)
	  {
	    // Color(int) takes red, green and blue from the low 24 bits and ignores the high byte. The
	    // values are negative because that byte is set.
	    getSeries().setColor(new Color(oldDefaultColor[i % 30]), i);
	  }
      }
    catch (SeriesOutOfRangeException e)
      {
      }

    // make the legend border color = black by default  
    getLegendArea().setBorderColor(Color.black);
    // make the legend border's default to be transparent 
    getLegendArea().setBorderTransparent(true);
    
    // make the o1major tick line black by default
    getO1MajorTick().setLineColor(Color.black);

    // Ensure that the O1 major tick is shown
    getO1MajorTick().setVisible(true);

    // make the x1major tick line black by default
    getX1MajorTick().setLineColor(Color.black);
    
    // make the y1major tick line black by default
    getY1MajorTick().setLineColor(Color.black);
    
    // make the y2major tick line black by default
    getY2MajorTick().setLineColor(Color.black);

    // make the plotarea border color = black by default
    getPlotArea().setBorderColor(Color.black);
    
    // make the quadrant line color = blue by default
    getQuadrantLine().setLineColor(new Color(0,100,255));

    // make the graph title font default to be 18 and black
    ((GraphTitle)getTitle()).getGraphFont().setGraphFontSize(18);
    ((GraphTitle)getTitle()).getGraphFont().setGraphFontColor(Color.black);
    
    // make the subtitle font color default to be black
    ((GraphSubtitle)getSubtitle()).getGraphFont().setGraphFontColor(Color.black);

    // make the subtitle font size default to be 15
    ((GraphSubtitle)getSubtitle()).getGraphFont().setGraphFontSize(15);
    
    // restore the old default marker shape
    getSeries().setDefaultMarkerShape(-1);
  }

  protected void resetDefaultsFrom_3_1_0_3_To_2_6_0_23() {
    // Restores the defaults of version 2.6.0.23:
    // the ScrollbarPresence properties are set
    setScrollbarPresenceSeries(1);
    setScrollbarPresenceGroups(1);
  }


  protected void resetDefaultsFrom_2_6_0_23_To_2_5_0_5() {
    // Restores the defaults of version 2.5.0.5.
    // Set the Legend automatic placement
    getLegendArea().setAutomaticPlacement( 0 );

    // Set the pie depth and tilt
    setPieDepth( 30 );
    setPieTilt( 10 );
    setMouseMovingEnabled( true );

    // Set the base color to default
    Color base = new Color( 204, 204, 204 );
    // Each wall's override flags are cleared right after its fill is set.
    m_pfj.setFillColor(m_pfj.getCubeFloor(), base);
    get3DFloor().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeLeftWall(), base);
    get3DLeftWall().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeRightWall(), base);
    get3DRightWall().setPropertyOverrideFlags(0);

    // Restore the old footnote alignment
    getFootnote().setHorizontalAlignment(4);

    // ensure default footnote rectangle is assigned
    int footnoteWidth  = 14709;
    int footnoteHeight = 1574;
    int footnoteX      = 860;
    int footnoteY      = -14271;

    // Rectangle y is the bottom edge: -14271 - 1574 = -15845. Unlike the main reset, this marks
    // the footnote rectangle as not default.
    m_pfj.setRect(m_pfj.getFootnote(),
                new Rectangle(footnoteX, footnoteY-footnoteHeight,
                              footnoteWidth, footnoteHeight));
    ((GraphFootnote)getFootnote()).setRectDefault( false );

    // Restore the old automatic layout
    setAutoLayout( 1 );

    // Marker displayed should be set to true
    setMarkerDisplayed(true);

    // Make the pie frame fill transparent
    m_pfj.setTransparentFillColor(m_pfj.getPieFrame(), true);
    getPieFrame().setPropertyOverrideFlags( 1 );
  }

  protected void resetDefaultsFrom_2_5_0_5_To_1_5_0_5() {
    // Restores the defaults of version 1.5.0.5.
    resetToDefaultColorPalette();

    // Restore the old legend position
    getLegendArea().setPosition(1);

    // Set the Legend rect
    m_pfj.setLegendRect( new Rectangle(-14180, -13600, 25072, 2063) );

    m_pfj.setRect(m_pfj.getPieFrame(),
                new Rectangle(PieFrame.rect_X, PieFrame.rect_Y-PieFrame.rect_Height,
                              PieFrame.rect_Width, PieFrame.rect_Height));
    getPieFrame().setPropertyOverrideFlags( 4 );

    m_pfj.setRect(m_pfj.getFrame(),
                new Rectangle(PlotArea.rect_X, PlotArea.rect_Y-PlotArea.rect_Height,
                              PlotArea.rect_Width, PlotArea.rect_Height));
    getPlotArea().setPropertyOverrideFlags( 4 );

    setDepthRadius( 15 );

    m_pfj.setO1LabelAutoSkip(0);
    getO1TickLabel().setPropertyOverrideFlags( 6 );

    m_pfj.setO2LabelAutoSkip(0);
    getZTickLabel().setPropertyOverrideFlags( 3 );

    // Set the tooltip marker type
    setMarkerTooltipType( 1 );

    // Override the max bar width to -1
    setMaxBarWidth(-1);

    // Set the auto-rotate back off
    getO1TickLabel().setAutomaticRotation( 0 );

    // Set the frame size automatic back to false
    setFrameSizeAutomatic( false );

    // Marks the legend rectangle as not default.
    getLegendArea().setRectDefault( false );

    // Set the viewerY to 53.
    get3DViewMatrix().setViewerY(53.0);

    // set default values for AxisTextAutofitMin/Max
    m_pfj.setAxisTextAutofitMax(2000);
    m_pfj.setAxisTextAutofitMin(500);

    getLegendText().setMaxAutoFontSize(1600);
    getLegendText().setMinAutoFontSize(50);

    getX1Title().getGraphFont().setGraphProportionalFontSize(500);

    // ensure default footnote rectangle is assigned
    int footnoteWidth  = 14709;
    int footnoteHeight = 1574;
    int footnoteX      = 860;
    int footnoteY      = -13852;

    m_pfj.setRect(m_pfj.getFootnote(),
                new Rectangle(footnoteX, footnoteY-footnoteHeight,
                              footnoteWidth, footnoteHeight));
    ((GraphFootnote)getFootnote()).setRectDefault( false );

    m_pfj.setLegendSeriesCount(0);

    // The O1 label justification is changed only for horizontal graphs.
    if ( isHorizontal() )
    {
      m_pfj.setTextJustHoriz(m_pfj.getO1Label(), 2);
      getO1TickLabel().setPropertyOverrideFlags(2);
    }

    // View formats 0 to 4 of the marker text all get two decimal digits, with the digit setting
    // marked as not used.
    getMarkerText().getViewFormat(0).setDecimalDigit(2);
    getMarkerText().getViewFormat(0).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(1).setDecimalDigit(2);
    getMarkerText().getViewFormat(1).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(2).setDecimalDigit(2);
    getMarkerText().getViewFormat(2).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(3).setDecimalDigit(2);
    getMarkerText().getViewFormat(3).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(4).setDecimalDigit(2);
    getMarkerText().getViewFormat(4).setDecimalDigitUsed(false);

    getSliceLabel().getViewFormat().setDecimalDigit(2);
    getSliceLabel().getViewFormat().setDecimalDigitUsed(false);

    getX1Axis().getViewFormat().setDecimalDigit(2);
    getX1Axis().getViewFormat().setDecimalDigitUsed(false);

    getY1Axis().getViewFormat().setDecimalDigit(2);
    getY1Axis().getViewFormat().setDecimalDigitUsed(false);

    getY2Axis().getViewFormat().setDecimalDigit(2);
    getY2Axis().getViewFormat().setDecimalDigitUsed(false);

    getO1TickLabel().getGraphFont().setGraphFontSize(12);
    getX1TickLabel().getGraphFont().setGraphFontSize(12);
    getY1TickLabel().getGraphFont().setGraphFontSize(12);
    getY2TickLabel().getGraphFont().setGraphFontSize(12);
    getZTickLabel().getGraphFont().setGraphFontSize(12);
    getO1Title().getGraphFont().setGraphFontSize(12);
    getX1Title().getGraphFont().setGraphFontSize(12);
    getY1Title().getGraphFont().setGraphFontSize(12);
    getY2Title().getGraphFont().setGraphFontSize(12);
    getZTitle().getGraphFont().setGraphFontSize(12);
    getLegendText().getGraphFont().setGraphFontSize(12);
    getMarkerText().getGraphFont().setGraphFontSize(12);
    getPieLabel().getGraphFont().setGraphFontSize(12);
    getRingTotalLabel().getGraphFont().setGraphFontSize(12);
    getSliceLabel().getGraphFont().setGraphFontSize(12);

    ((GraphFootnote)getFootnote()).getGraphFont().setGraphFontSize(12);

    // Set the base color to default
    Color base = new Color( 192, 192, 192 );
    m_pfj.setFillColor(m_pfj.getCubeFloor(), base);
    get3DFloor().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeLeftWall(), base);
    get3DLeftWall().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeRightWall(), base);
    get3DRightWall().setPropertyOverrideFlags(0);

    setSwapAllowed(false);
    m_pfj.setTextJustVert(m_pfj.getO1Label(), 1);
    m_pfj.setExtendToFrameEdge( false );
  }

  /**
    * This is the method which calls resetToDefault, but is used
    * in instances where we are setting the version and we want to
    * enforce defaulting to that version.
    */
  public boolean setVersion(String version)
  {
    // If it isn't a number then we will return false
    StringTokenizer st = new StringTokenizer(version, ".", false);
    // Every dot-separated token must parse as an int. Tokens that are not numbers, or that are
    // beyond the int range, return false without resetting. Empty tokens, as in "3..2", are
    // skipped. An empty string has no tokens and passes. Signed tokens such as "-1" also pass.
    while (st.hasMoreTokens())
    {
      try
      {
        Integer.parseInt(st.nextToken());
      }
      catch (NumberFormatException nfe)
      {
        return false;
      }
    }

    // Now do the defaulting
    resetToDefault(1, version);
    return true;
  }

  public String getVersion() {
    // Must match the version string passed in resetToDefault(int).
    return "3.2.0.22";
  }

    /**
   * When false, setImageSize also re-runs the container layout.
   */
    // flag indicating if the graph will be resized to the container
    /**
	 * This flag will tell whether or not to place the graph in a fit to
	 * container or a scrollable pane.
	 */
    protected boolean m_fitToContainer = true; // default is that graphs should
    // fit into their container
    /**
	 * This is a reference to the default drag-and-drop data source used for
	 * sample data.
	 */
    protected SampleDataSource m_sampleDataSource = null;
    /*
	 * The method to use to layout the graph.
	 */
    protected int m_autoLayout;
    /**
	 * The scope over which component are currently being placed.
	 */
    protected int m_componentPlacementScope = 0;
    /**
	 * The obsolete dataview data error property.
	 * <p>
	 * The default is null; so the data error callback is preferred.
	 * </p>
	 */
    protected DataErrorTextCallback m_dataErrorTextCallback = null;
    protected TimeZone m_timeZone = null;
    /**
     * Every element is cast to ExceptionalRiser during export, so adding any other type makes
     * getObjectNode throw ClassCastException.
     */
    /**
     * Holds the ExceptionalRiser objects whose style XML goes under the ExceptionalRisers
     * container.
     */
    /**
     * Holds the exceptional risers made by createExceptionalRiser.
     */
    Vector vector = new Vector();
    /**
     * Only -1 enables font scaling in the GIF, PNG and SVG exports. It starts at 0.
     */
    private int m_gifFontScaled = 0;
    

    // Walks the released versions from newest to oldest and returns the first one for which
    // compareXMLVersions does not report -1; falls back to the newest released version.
    private String _determineXMLVersion( String versionPassed ) {
        int result = -1;
        String version = "3.2.0.22";
        String[] releasedVersions = {"1.5.0.5", "2.5.0.5", "2.6.0.23", "3.1.0.3", "3.2.0.22"};
        for (int i = releasedVersions.length - 1; i >= -1; i--) {
            if (result != -1) {
                version = releasedVersions[i + 1];
                break;
            }
            if (i == -1) {
                break;
            }
            result = Utility.compareXMLVersions(versionPassed, releasedVersions[i]);
        }
        return version;
    }

    
    /**
     * Order matters here. The exceptional risers are destroyed and every callback is detached from
     * the PFJ while m_pfj is still set. The PFJ is removed from this container before its own
     * cleanUp runs. After this call m_pfj and m_graphController are null, so most methods throw
     * NullPointerException, including the listener methods and a second cleanUp.
     */
    public void cleanUp() {
        m_graphController.cleanUp();
        m_graphController = null;
        destroyAllExceptionalRisers();
        m_pfj.setToolTipCallBack(null);
        m_pfj.setTDGDateFormat(null);
        m_tooltipCallback = null;
        m_pfj.setNumberFormatCallBack(null);
        m_numberFormatCallback = null;
        m_pfj.setBadDogCallback(null);
        m_badDogCallback = null;
        m_sampleDataSource = null;
        m_pfj.setDataFromCallBack(null);
        remove(m_pfj);
        m_pfj.cleanUp();
        m_pfj = null;
        m_dataErrorTextCallback = null;
        super.cleanUp();
    }
    

    /**
     * Each listener is registered on both this component and the PFJ, so events from the PFJ
     * surface reach it too. Add and remove must stay paired.
     */
    public synchronized void addMouseMotionListener(MouseMotionListener l) {
        super.addMouseMotionListener(l);
        m_pfj.addMouseMotionListener(l);
    }
    

    public synchronized void removeMouseMotionListener(MouseMotionListener l) {
        super.removeMouseMotionListener(l);
        m_pfj.removeMouseMotionListener(l);
    }
    

    public synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        m_pfj.addMouseListener(l);
    }
    

    public synchronized void removeMouseListener(MouseListener l) {
        super.removeMouseListener(l);
        m_pfj.removeMouseListener(l);
    }
    

    public synchronized void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        m_pfj.addKeyListener(l);
    }
    

    public synchronized void removeKeyListener(KeyListener l) {
        super.removeKeyListener(l);
        m_pfj.removeKeyListener(l);
    }

    /**
     * Adds the specified alert listener to receive alert events from this component.  
     * 
     * @param l  alert listener
     */
    public synchronized void addAlertListener(AlertListener l) {
	// Listeners are stored under their class in the Swing listener list. Any Throwable from the
	// class lookup is passed to rethrow$ and thrown from there.
	try {
	    listenerList.add((Class)Class.forName("oracle.dss.dataView.AlertListener"), l);
	} catch (Throwable x) {
	    throw rethrow$(x);
	}
    }

    /**
     * Removes the specified alert listener so that it no longer receives alert events from this component.  
     * 
     * @param l  alert listener
     */
    public synchronized void removeAlertListener(AlertListener l) {
	try {
	    listenerList.remove((Class)Class.forName("oracle.dss.dataView.AlertListener"), l);
	} catch (Throwable x) {
	    throw rethrow$(x);
	}
    }

    /***
     * Causes the graph to export itself as a JPEG image.
     * @param os output stream to write data to.  Must not be null.
     * @param quality quality of image.
     */
    public void exportToJPEG(OutputStream os, int quality) {
        // Unlike the other exports, JPEG export neither fetches missing data nor applies font
        // scaling. The image shows whatever data and fonts are current.
        m_pfj.sendJPEGToStream(os, quality);
        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }

    /***
     * Causes the graph to export itself as a GIF image.  All data is fetched before
     * the image is written.
     * 
     * @param os output stream to write data to.  Must not be null.
     */
    public void exportToGIF(OutputStream os) {
        if (fetchAllData()) {
            setDirty(true);
        }

        // Fonts are scaled only when m_gifFontScaled is -1. The sizes are saved first so that
        // resetFontSizes can restore them after the image is written.
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        m_pfj.sendGIFToFile(os);

        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        // The container is revalidated only while the graph is showing and fits its container.
        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }      

    /**
     * Gives the same results as Graph.exportToGIF(OutputStream os), except that this method throws
     * the exceptions raised while writing the image.
     *
     * @param os output stream to write data to.  Must not be null.
     */
    public void exportToGIFWithException(OutputStream os) throws Exception, IOException {
        if (fetchAllData()) {
            setDirty(true);
        }
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }
        // If this throws, resetFontSizes below is not reached and the scaled font sizes stay
        // applied.
        m_pfj.sendGIFToFileExc(os);
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }
        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
        
    /**
     * Export graph as a PNG image.
     *
     * @param os output stream  to which to write data to.  This value 
     *       cannot be null.
     */
    public void exportToPNG(OutputStream os) {

        if (fetchAllData()) //can't generate PNG if data isn't fetched
        {
            setDirty(true);
        }

        if (m_gifFontScaled == -1) {                              // apply GIF font scaling if set
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        m_pfj.sendPNGToStream(os);

        if (m_gifFontScaled == -1) {                              // reset GIF font scaling if applied
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
    
    /**
     * Export graph as a PNG image, throwing the exceptions raised while writing the image.
     * Use the <code>exportToPNG(OutputStream os)</code> method if you do 
     * not need to know that image processing has completed successfully.
     *
     * @param os output stream to which data is written. This value 
     *       cannot be null.
     */
    public void exportToPNGWithException(OutputStream os) 
        throws Exception, IOException {

        if (fetchAllData()) //can't generate PNG if data isn't fetched
        {
            setDirty(true);
        }

        // apply GIF font scaling if set
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        // If this throws, resetFontSizes below is not reached and the scaled font sizes stay
        // applied.
        m_pfj.sendPNGToStreamExc(os);

        // reset GIF font scaling if applied
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }

    /**
     * Export graph as an SVG image.
     *
     * @param os output stream  to which to write data to.  This value cannot be null.
     * @param mode SVG mode to write to the output stream.
     * @param charEnc character encoding of the output
     */
    public void exportToSVG(OutputStream os, int mode, String charEnc) {
        if (fetchAllData()) {
            setDirty(true);
        }

        // apply GIF font scaling if set.
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        // The PFJ receives the writer and the mode only through this map, under the keys
        // "svgWriter" and "svgMode".
        GraphSVGWriter svgWriter = new GraphSVGWriter(m_pfj, os, getErrorHandler(), charEnc);
        HashMap context = new HashMap();
        context.put("svgWriter", svgWriter);
        context.put("svgMode", new Integer(mode));

        m_pfj.sendSVGToStream(context);

        // The writer is closed after the PFJ has finished writing and before the font sizes are
        // restored.
        svgWriter.close();
        context.clear();

        // reset GIF font scaling if applied
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
    

    /**
     * Export graph as an SVG image.
     *
     * @param writer to write data to.  This value cannot be null.
     * @param mode SVG mode to write to the output stream.
     * @param charEnc character encoding of the output
     */
    public void exportToSVG(Writer writer, int mode, String charEnc) {
        if (fetchAllData()) {
            setDirty(true);
        }

        // apply GIF font scaling if set.
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        GraphSVGWriter svgWriter = new GraphSVGWriter(m_pfj, writer, getErrorHandler(), charEnc);
        HashMap context = new HashMap();
        context.put("svgWriter", svgWriter);
        context.put("svgMode", new Integer(mode));

        m_pfj.sendSVGToStream(context);

        svgWriter.close();
        context.clear();

        // reset GIF font scaling if applied
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
    

    /**
     * Returns true only when the data was not yet fetched and forceFetch succeeded, and callers
     * mark the graph dirty only then. It returns false when everything was already fetched, when
     * forceFetch fails (logged), or on a DataException (reported to the error handler).
     */
    protected boolean fetchAllData() {
        boolean success = false;
        try {
            int[] startSlice = new int[2];
            int[] endSlice = new int[2];

            // first figure out our size, 
            // then check to see if the data is fetched, and if not fetch it.
            startSlice[0] = 0;
            // Index 0 of each slice is the column dimension and index 1 the row dimension. The end
            // point is the data-access position of the last graph cell, mapped through the data
            // callback. With zero rows or columns, the cell passed is (-1, -1).
            endSlice[0] = m_dataCallback.getDataAccessColumn(getRowCount() - 1, getColumnCount() - 1);
            startSlice[1] = 0;
            endSlice[1] = m_dataCallback.getDataAccessRow(getRowCount() - 1, getColumnCount() - 1);
            if (!getModel().getDataAccess().isFetched(startSlice, endSlice)) {
                if (!getModel().getDataAccess().forceFetch(startSlice, endSlice)) {
                    getErrorHandler().log("could not fetch data", getClass().getName(), "fetchAllData");
                } else {
                    // The wait markers are cleared for data-access rows 0 through the fetched end
                    // row, and then the lazy-fetch message is cleared, so no data is shown as
                    // pending.
                    for (int i = startSlice[1]; i <= endSlice[1]; i++) {
                        if (getWaitDataForRow(i) != null) {
                            setWaitDataForRow(i, null);
                        }
                    }
                    m_pfj.setLazyDataFetchMessage(null);
                    success = true;
                }
            }
        } catch (DataException de) {
            getErrorHandler().error(de, getClass().getName(), "fetchAllData");
        }
        return success;
    }
    

    /**
     * Report whether the current graph type supports the o1 axis.
     *
     * @return boolean value of whether or not the o1 axis is supported.
     */
    public boolean isO1AxisSupported() {
        int graphType = m_pfj.getGraphType();
        // For example, type 60 or 90 returns false, while 88 falls in the gap between the ranges
        // and returns true.
        if ((graphType >= 55
             && // 55 - 66, 85 - 87, 89 - 94
            graphType <= 66)
                || (graphType >= 85
            && graphType <= 87)
                || (graphType >= 89
            && graphType <= 94)) {
            return false;
        }
        return true;
    }
    

    /**
     * Get the component handle of the graph object associated with the specified TDGMouseState
     * object.
     *
     * @param mouseState TDGMouseState object that contains the graph ID
     * @see ComponentHandle
     */
    public ComponentHandle getGraphComponentHandle(TDGMouseState mouseState) {
        return getGraphComponentHandle(mouseState, false);
    }
    

    public ComponentHandle getGraphComponentHandle(TDGMouseState mouseState, boolean useDeadZone) {
        int tdgID = mouseState.getElementObjectID();
        int tdgSeries = mouseState.getElementSeriesID();
        int tdgGroup = mouseState.getElementGroupID();
        int tdgMiscId = mouseState.getElementInstanceID();

        return getGraphComponentHandle(tdgID, tdgSeries, tdgGroup, tdgMiscId);
    }
    
    /**
     * Get the GraphController that is handling interactions with this graph.
     *
     * @return GraphController
     */
    public GraphController getGraphController() {
        return m_graphController;
    }
    

    /**
     * Sets the GraphController, cleaning up the previous one.
     *
     * @param graphController the new controller
     */
    public void setGraphController(GraphController graphController) {
        // The old controller is cleaned up before the field is replaced, and the property change
        // then carries that cleaned-up controller as its old value. Passing the current controller
        // again cleans it up and keeps it installed.
        super.setController(graphController);
        GraphController oldController = m_graphController;
        if (oldController != null) {
            oldController.cleanUp();
        }
        m_graphController = graphController;
        firePropertyChange(this, "GraphController", oldController, m_graphController);
    }

    /**
     * Returns the {@link oracle.dss.graph.GraphFormatManager} associated with this component.
     *
     * @return the format manager associated with this component.
     */
    public GraphFormatManager getGraphFormatManager() {
        if (m_graphModel != null) {
            return m_graphModel.getGraphFormatManager();
        }
        return null;
    }

    /**
     * Associate a new {@link oracle.dss.graph.GraphFormatManager} with this component.
     *
     * @param m the {@link oracle.dss.graph.GraphFormatManager} that is to be associated with this component.
     */
    public void setGraphFormatManager(GraphFormatManager m) {
        // Without a model this does nothing and fires no event. m_tooltipCallback must be set; it
        // receives the new manager after listeners have been notified.
        if (m_graphModel != null) {
            GraphFormatManager oldFm = m_graphModel.getGraphFormatManager();
            m_graphModel.setGraphFormatManager(m);
            firePropertyChange(this, "GraphFormatManager", oldFm, m);
            m_tooltipCallback.setGraphFormatManager(m);
        }
    }

    /**
     * Returns the {@link oracle.dss.graph.GraphStyleManager} associated with this component.
     *
     * @return the style manager associated with this component.
     */
    public GraphStyleManager getGraphStyleManager() {
        if (m_graphModel != null) {
            return m_graphModel.getGraphStyleManager();
        }
        return null;
    }

    /**
     * Associate a new {@link oracle.dss.graph.GraphStyleManager} with this component.
     *
     * @param m the {@link oracle.dss.graph.GraphStyleManager} that is to be associated with this component.
     */
    public void setGraphStyleManager(GraphStyleManager m) {
        if (m_graphModel != null) {
            GraphStyleManager oldSm = m_graphModel.getGraphStyleManager();
            m_graphModel.setGraphStyleManager(m);
            firePropertyChange(this, "GraphStyleManager", oldSm, m);
        }
    }

    /**
     * Get this graphs underlying model.
     *
     * @return the underlying model.
     */
    public GraphModel getGraphModel() {
        return m_graphModel;
    }

    /**
     * Establishes the model that contains the actual data to be graphed.
     * Setting the model will fire a propertyChange event named "GraphModel" with the old
     * and the new model.
     *
     * @param graphModel defining the data to be graphed, and behaviors of the graph.
     */
    public void setGraphModel(GraphModel graphModel) {
        super.setModel(graphModel);
        GraphModel oldModel = m_graphModel;
        m_graphModel = graphModel;
        // m_dataCallback must already exist. A null model is stored and handed to it as well.
        m_dataCallback.setGraphModel(m_graphModel);
        firePropertyChange(this, "GraphModel", oldModel, m_graphModel);
    }

    /**
     * Get the underlying PFJ for this component.
     *
     * @return the underlying PFJ.
     */
    public PFJ getPFJ() {
        return m_pfj;
    }

    /**
     * Get the currently selected object on the graph.   If no component is selected,
     * null is returned.
     *
     * @return ComponentHandle of selected object, or null if no object selected.
     */
    public ComponentHandle getSelectedObject() {
       // A selection held by the controller, such as a page item or a title, takes precedence over
       // the PFJ selection. selectObject clears it for graph objects so that the PFJ selection is
       // read.
       if (getGraphController().getSelectedObject() != null) {
            return getGraphController().getSelectedObject();
        }

        IdentObj selectionID = m_pfj.getSelectionID();
        if (selectionID == null) {
            return null;
        }
        
        // The exceptional offset is stripped from the object ID before the handle is built.
        // getGraphComponentHandle(TDGMouseState, boolean) passes its object ID as reported.
        int tdgID = ObjClassID.stripExceptionalOffset(selectionID.getObjectID());
        int tdgSeries = selectionID.getSeriesID();
        int tdgGroup = selectionID.getGroupID();
        int tdgMiscId = selectionID.getMiscID();

        return getGraphComponentHandle(tdgID, tdgSeries, tdgGroup, tdgMiscId);
    }

    /**
     * Handle any data changed event that occurs on the underlying datasource, marking
     * the data dirty and forcing a recalculation.
     *
     * @param e the event to handle
     */
    public void modelDataChanged(DataChangedEvent e) {
        // Recalculation is requested only when m_invokeCWD is set, but the data is marked dirty
        // and the drill state is cleared on every change.
        super.modelDataChanged(e);
        m_tooltipCallback.getDataAccess();
        setDirty(true);
        if (m_invokeCWD) {
            m_pfj.needRecalc();
        }
        clearDrillState();
    }

    /**
     * Handle any data available event that occurs on the underlying datasource, marking
     * the data dirty and forcing a recalculation.  Events of type 1 only suspend repaints.
     *
     * @param e the event to handle
     */
    public void modelDataAvailable(DataAvailableEvent e) {
	// A type 1 event only suspends repaints. It returns before the superclass, the tooltip
	// callback or the dirty flag see it. Any other type resumes repaints and is handled fully.
	if (e.getType() == 1) {
	    m_stopRepaints = true;
	    return;
	}
	m_stopRepaints = false;

        super.modelDataAvailable(e);
        m_tooltipCallback.getDataAccess();
        setDirty(true);
        if (m_invokeCWD) {
            m_pfj.needRecalc();
        }
        clearDrillState();
    }

    /**
     * Called when clients want to the graph component to grab its data from the datasource again.
     */
    protected void refreshData() {
        // Only the data callback is marked dirty here, and no PFJ recalculation is requested.
        // invalidate precedes repaint so the layout is redone before painting.
        clearWaitDataForAllRows();
        m_pfj.setLazyDataFetchMessage(null);
        if (getGraphController() != null) {
            getGraphController().setSelectedObject(null);
        }
        m_dataCallback.setDirty(true);

        // Invalidate the container hierarchy and then repaint...
        invalidate();
        repaint();
    }
    

    /**
     * Establishes the datasource.
     *
     * @param ds is the datasource for information displayed
     */
    public void setDataSource(DataSource ds) {
        super.setDataSource(ds);
        m_tooltipCallback.getDataAccess();
    }

    /**
     * Selects the object associated with the id argument.  Currently selected objects
     * are deselected.
     * 
     * @param id the object to select
     *
     * @return true if a matching object was found and selected
     * 
     * @see ComponentHandle
     */
    public boolean selectObject(ComponentHandle id) {
        // graph will only allow one selection 
        if (id == null) {
            // Null clears the selection in both the PFJ and the controller, and it always reports
            // success.
            getPFJ().setSelection((IdentObj) null);
            getGraphController().setSelectedObject(null);
            return true;
        } else if (id instanceof PageItemComponentHandle) {
            // Page items are rebuilt with the name looked up from their ID and the current paging
            // control, then held by the controller.
            getGraphController().setSelectedObject(new PageItemComponentHandle(id.getID(),
                    getNameFromID(id.getID()),
                    getPagingControl(),
                    ((PageItemComponentHandle) id).getPageItem()));
            return true;
        } else if (id.getComponent() instanceof oracle.dss.dataView.BaseTitle) {
            getGraphController().setSelectedObject(id);
            return true;
        } else {
            // Graph objects are selected in the PFJ, so the controller's selection is cleared
            // first. Otherwise getSelectedObject would keep returning the old one.
            getGraphController().setSelectedObject(null);
            int series = 0;
            int group = 0;

            // Handles of any other type select series 0, group 0. A group handle uses its layer as
            // the series.
            if (id instanceof SeriesComponentHandle) {
                series = ((SeriesComponentHandle) id).getSeries();
            } else if (id instanceof GroupComponentHandle) {
                group = ((GroupComponentHandle) id).getGroup();
                series = ((GroupComponentHandle) id).getLayer();
            } else if (id instanceof DataComponentHandle) {
                series = ((DataComponentHandle) id).getSeries();
                group = ((DataComponentHandle) id).getGroup();

            }

            ((BaseGraphComponent) id.getComponent()).selectObject(series, group);

            // Success is judged by reading the selection back. If the selected ID does not match,
            // false is returned even though the component was asked to select.
            if ((getSelectedObject() != null) && (id.getID() == getSelectedObject().getID())) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * Marks the graph data as dirty or clean.
     */
    public void setDirty(boolean yesNo) {
        m_dataCallback.setDirty(yesNo);
    }
    
    /**
     * Enables or disables the graph.  When enabled and the mouse actions are 0, they are
     * set to 1; when disabled, the mouse actions are set to 0.
     *
     * @param yesNo boolean value of new enablement.
     */
    public void setEnabled(boolean yesNo) {
        super.setEnabled(yesNo);
        if (yesNo) {
            // Re-enabling restores mouse actions to 1 only when they were 0, so any other nonzero
            // setting is kept.
            if (getMouseActions() == 0) {
                setMouseActions(1);
            }
        } else {
            setMouseActions(0);
        }
    }
    

    /**
     * Gets the graph type converter.
     */
    public GraphTypeConverter getGraphTypeConverter() {
        return m_converter;
    }
    
    /**
     * Sets the graph type converter.
     */
    public void setGraphTypeConverter(GraphTypeConverter converter) {
        this.m_converter = converter;
    }
    
    /**
     * Sets the Locale to be used by the component.  The locale is passed on to the
     * view formats of the axes, slice labels and marker text, to the titles, the
     * tooltips, the date format and the graph type converter.
     */
    public void setLocale(Locale loc)
    {
         super.setLocale(loc);
         // When m_bSuperCalled is false, the method stops after super.setLocale. The view formats,
         // titles, tooltips and PFJ then keep the previous locale.
         if( !m_bSuperCalled )
             return;

         // update all ViewFormats
         getMarkerText();
         getSliceLabel();
         // Slots 0 to 2 hold the X1, Y1 and Y2 axis formats, slot 3 the slice label format, and
         // slots 4 to 8 marker text formats 0 to 4. Null slots are skipped below.
         ViewFormat[] vf = new ViewFormat[9];
         vf[0] = getX1Axis().getViewFormat();
         vf[1] = getY1Axis().getViewFormat();
         vf[2] = getY2Axis().getViewFormat();
         vf[3] = getSliceLabel().getViewFormat();
         for( int k = 0; k <= 4; k++ )
             vf[(k-0)+4] = getMarkerText().getViewFormat(k);
         for (int k = 0; k < vf.length; k++ )
         {
             if (vf[k] != null )
                 vf[k].setLocale(loc);
         }

         // update all title text
         updateResourceBundle();
         getY1Title().updateResourceBundle();
         getY2Title().updateResourceBundle();
         getZTitle().updateResourceBundle();
         getX1Title().updateResourceBundle();
         getO1Title().updateResourceBundle();

         ((BaseGraphTitle)getTitle()).updateResourceBundle();
         ((BaseGraphTitle)getSubtitle()).updateResourceBundle();
         ((BaseGraphTitle)getFootnote()).updateResourceBundle();
         m_tooltipCallback.updateResourceBundle();

         m_pfj.setLocale(loc);
         m_pfjDateFormat.setLocale(loc);
         if (getGraphTypeConverter() != null) {
             getGraphTypeConverter().setLocale(loc);
         }
         // getGraphModel() must be non-null here.
         if (getGraphModel().getDataSource() instanceof SampleDataSource) {
             ((SampleDataSource) getGraphModel().getDataSource()).setLocale(loc);
         }

         if (m_invokeCWD) {
             m_pfj.needRecalc();
         }
    }
    

    /**
     * Sets the {@link TimeZone} used to format datetime values.
     */
    public void setTimeZone(TimeZone tz) {
	// Unlike setLocale, this always requests a recalculation, regardless of m_invokeCWD.
	// m_pfjDateFormat must be set.
	m_timeZone = tz;
        m_pfjDateFormat.setTimeZone(tz);
	m_pfj.needRecalc();
    }

    /**
     * Returns the {@link TimeZone} being used.
     */    
    public TimeZone getTimeZone() {
	return m_timeZone;
    }
    

    /**
     * Gets the number of items in a group for the given graph type.
     *
     * @param type
     *                   the graph type being queried
     * @return the number of items in a group
     */
    public int getGroupSize(int type) {
        return m_pfj.getNumColumnsInGroup(type);
    }
    

    /**
     * Gets the minimum number of groups required by the graph type.
     *
     * @param type
     *                   the graph type being queried
     * @return the minimum number of groups required for the graph type
     */
    public int getMinimumGroups(int type) {
        // Types 31 to 40 return 2 without consulting the PFJ. For example, type 35 gives 2, while
        // type 41 is answered by the PFJ.
        if (type >= 31 && type <= 40) {
            // these graph types always need at least two groups
            return 2;
        } else {
            return m_pfj.getMinNumGroups(type);
        }
    }
    

    /**
     * Gets the minimum number of series required by the graph type.
     *
     * @param type
     *                   the graph type being queried
     * @return the minimum number of series required for the graph type
     */
    public int getMinimumSeries(int type) {
        return m_pfj.getMinNumSeries(type);
    }

    /**
     * Creates an exceptional riser for the given series and group, or returns null
     * if exceptional risers are not allowed.
     */
    public ExceptionalRiser createExceptionalRiser( int riserSeries, int riserGroup ) {
	if (m_pfj.isExceptionalAllowed()) {
            // Each riser created is kept in vector until destroyAllExceptionalRisers runs. When
            // the PFJ disallows exceptional risers, nothing is recorded.
            ExceptionalRiser tmp = new ExceptionalRiser( this, riserSeries, riserGroup );
	    vector.addElement(tmp);
	    return tmp;
	} else {
	    return null;
	}
    }
        
    /**
     * Removes all exceptional risers.
     */
    public void destroyAllExceptionalRisers() {
	// Clears both the local list and the PFJ's risers, so the two stay in step.
	vector.removeAllElements();
	m_pfj.setNoExceptionalRiser();
    }

    /**
     * Gets the automatic component placement that is in use.
     *
     * @return automatic component placement.
     */
    public int getAutomaticComponentPlacement() {
        return m_automaticComponentPlacement;
    }

    /**
     * Sets the automatic component placement that is used in the graph.  Invoking this
     * method also sets the AutoLayout attribute of the component.
     *
     * @param placement automatic component placement.
     */
    public void setAutomaticComponentPlacement(int placement) {
        m_automaticComponentPlacement = placement;

        // Key this off of the componentPlacement.
        switch (m_automaticComponentPlacement) {

            // Only 0 turns automatic layout off. Every other value, including negatives, maps to
            // 1.
            case 0:
                setAutoLayout(0);
                break;

            default:
                setAutoLayout(1);
                break;
        }

    }
    

    /**
     * Sets the automatic layout style in use for the graph.  Valid values are 0 through 2.
     *
     * @param autoLayout AutoLayout value to assign to the graph.
     */
    public void setAutoLayout(int autoLayout) {
        // Out-of-range values are logged and ignored. m_autoLayout keeps its value, and neither a
        // recalculation nor an override flag change happens.
        if ((autoLayout < 0) || (autoLayout > 2)) {
            getErrorHandler().log("invalid value for AutoLayout",getClass().getName(),
                    "public void setAutoLayout(int auto)");

        } else {
            m_autoLayout = autoLayout;
            m_pfj.needRecalc();
            setPropertyOverrideFlags(0);
        }
    }

    /**
     * Gets the automatic layout setting for the graph.   
     *
     * @return automatic layout setting.
     */
    public int getAutoLayout() {
        return m_autoLayout;
    }

    /**
     * Invoke automatic layout on the graph.  Valid levels are 1 and 2; level 2 also
     * resets the legend placement, the O1 tick label settings and the legend series count.
     *
     * @param level specifies the intensity level of the layouting algorithm.
     */

    public void doAutoLayout(int level) {
        if ((level < 1) || (level > 2)) {
            getErrorHandler().log("invalid level", getClass().getName(),
                    "doAutoLayout(int level)");
        } else {
            // The level 2 resets are made before the calculation so that the layout pass sees
            // them.
            if (level == 2) {
                getLegendArea().setAutomaticPlacement(1);
                getO1TickLabel().setTickLabelSkipMode(1);
                getO1TickLabel().setAutomaticRotation(2);
                getO1TickLabel().setTextRotation(0);
                setLegendSeriesCount(0);
            }
            // Label layout is switched on only around a calculation that does not draw. needRecalc
            // makes the next paint recalculate, and the label layout is then reset.
            m_biLabelLayout.doAutoLayoutAndReset( true );
            m_pfj.calcWithoutDrawing();
            m_pfj.needRecalc();
            m_biLabelLayout.doAutoLayoutAndReset( false );
        }
    }

    /**
     * Set the color mode of the graph.  Valid values are 1 and 2.
     *
     * @param mode the color mode.
     */
    public void setColorMode(int mode) {
        if ((mode < 1) || (mode > 2)) {
            getErrorHandler().log("invalid color mode", getClass().getName(),
                    "setColorMode(int mode)");

        } else {
            if ((getGraphType() < 12) || (getGraphType() > 14)) {
                // graph types 12 through 14 do not pass the color mode on to the PFJ
                m_pfj.setColorMode(mode);
            }
            // m_colorMode is stored for every graph type, so for types 12 to 14 getColorMode can
            // differ from the mode the PFJ uses.
            m_colorMode = mode;
	    setPropertyOverrideFlags(1);
        }
    }

    /**
     * Gets the color mode of the graph.
     *
     * @return the color mode.
     */
    public int getColorMode() {
        return m_colorMode;
    }
    
    /**
     * Gets the component placement scope of the graph.
     *
     * @return the component placement scope.
     */
    public int getComponentPlacementScope() {
        return m_componentPlacementScope;
    }
    
    /**
     * Sets the component placement scope of the graph.
     *
     * @param componentPlacementScope value to assign to the graph.
     */
    public void setComponentPlacementScope( int componentPlacementScope )
    {
        m_componentPlacementScope = componentPlacementScope;
    }

    /**
     * Used to determine if the data director hierarchy is set for depth or breadth.
     *
     * @return the type of policy set for hierarchy, breadth or depth
     */
    public int getDataDirectorType() {
        return m_dataDirectorType;
    }

    /**
     * Used to set if the dataDirector hierarchy is set for breadth or depth.
     *
     * @param type - the hierarchy the data director
     */
    public void setDataDirectorType(int type) {
        // Only 0 and 1 are accepted. Other values are logged and the previous type is kept.
        if (type >= 0 && type <= 1) {
            m_dataDirectorType = type;
        } else {
            getErrorHandler().log("invalid data directory type", getClass().getName(),
                    "setDataDirectorType(int type)");
        }
    }

    /**
     * Get whether data rows are shown as series.
     *
     * @return boolean value of whether the series are rows
     */
    public boolean isDataRowShownAsASeries() {
        return m_pfj.getSeriesAreRows();
    }

    /**
     * Sets whether or not data rows are shown as series.  Sets the tooltip callback,
     * the data callback and the pfj to the same flag.
     *
     * @param yesNo a boolean value to use.
     */
    public void setDataRowShownAsASeries(boolean yesNo) {
        m_tooltipCallback.setDataRowShownAsASeries(yesNo);
        m_dataCallback.setDataRowShownAsASeries(yesNo);
        // isDataRowShownAsASeries reads the PFJ flag, which still holds the old value at this
        // point, so this detects a real change. The data is marked dirty only when the scatter
        // data model is nonzero.
        if ( (isDataRowShownAsASeries() != yesNo) && (getScatterDataModel() != 0)) {
            m_dataCallback.setDirty(true);
        }
        // The titles are swapped only when the PFJ flag actually changes, so setting the same
        // value again does not swap them back.
        if (m_pfj.getSeriesAreRows() != yesNo) {
	  m_pfj.setSeriesAreRows(yesNo);
	    getO1Title().swapTitles();
        }
    }

    /**
     * Gets the depth angle of the graph.
     *
     * @return depth angle of the graph.
     */
    public int getDepthAngle() {
        return m_pfj.getDepthAngle();
    }

    /**
     * Sets the depth angle of the graph.
     *
     * @param angle - 0-180 degrees
     */
    public void setDepthAngle(int angle) {
        // Both 0 and 180 are accepted. Values outside that range are logged and leave the angle
        // and override flags unchanged.
        if (angle < 0 || angle > 180) {
            getErrorHandler().log("invalid angle", getClass().getName(),
                    "setDepthAngle(int angle)");
        } else {
            m_pfj.setDepthAngle(angle);
	    setPropertyOverrideFlags(2);
        }
    }

    /**
     * Gets the depth radius of the graph.
     *
     * @return the depth radius of the graph.
     */
    public int getDepthRadius() {
        return m_pfj.getDepthRadius();
    }

  /**
	 * This is the maximum number of groups that can be displayed before we
	 * issue a not enough data message. This is set to a default of 50.
	 */
  /**
   * Upper bound that setDisplayGroups clamps to.
   */
  protected int m_DisplayGroupsLimit = 50;
  /**
	 * This is the maximum number of series that can be displayed before we
	 * issue a not enough data message. This is set to a default of 50.
	 */
  /**
   * Upper bound that setDisplaySeries clamps to.
   */
  protected int m_DisplaySeriesLimit = 50;
  /**
	 * The attribute which specifies that the font size is relative to the size
	 * of the graph.
	 */
  protected boolean m_fontSizeAbsolute = true;
  /*
	 * Whether the dataview is in "auto minor mode". In this mode the dataview
	 * switches to the optimum setting when combined graph layout, component
	 * placement, size or number of components etc., are not explicitly set by
	 * the user.
	 */
  protected boolean m_isAuto = true;

  /**
     * Both start at 400 and feed only the DefaultImageSize node; ImageSize is written from
     * getImageSize() instead.
     */
  // reference image height used to scale font sizes
  /**
   * Read and written only through getDefaultImageSize and setDefaultImageSize. These values are
   * not pushed to m_pfj here.
   */
  private int imageHeight = 400;
  // reference image width used to scale font sizes
  private int imageWidth = 400;



  //------------------------------------------------------------------------------------
  // public setters and getters
  //------------------------------------------------------------------------------------

  public void setDepthRadius(int depth){
	  // The depth must be 0 to 100 inclusive. Out-of-range values are logged and ignored, and the
	  // override flag is not set.
	  if ((depth < 0) || (depth > 100)) {
		  getErrorHandler().log("invalid depth", getClass().getName(), "setDepthRadius(int depth)");
		  return;
	  }
	  m_pfj.setDepthRadius(depth);
	  setPropertyOverrideFlags(3);  	  
  }
  
  /**
   * Return the number of groups being displayed
   * @return the number of groups being displayed
   */
  public int getDisplayGroups()
  {
    return m_pfj.getViewableGroups();
  }

  /**
   * Set the maximum groups to display. The value must not be negative and
   * is truncated to the value given by {@link #getDisplayGroupsLimit}.
   * @param maxGroup maximum number of groups to display
   */
  public void setDisplayGroups(int maxGroup)
  {
    // Values above the limit are clamped and logged but still applied. Negative values are logged
    // and dropped. For example, with a limit of 50, setDisplayGroups(80) shows 50 groups.
    if (maxGroup > m_DisplayGroupsLimit)
    {
      maxGroup = m_DisplayGroupsLimit;
      getErrorHandler().log("number of groups exceeds DisplayGroupsLimit",
               getClass().getName(), "setDisplayGroups (int maxGroup)");
    }
    else if (maxGroup < 0)
    {
      getErrorHandler().log("invalid maximum number of Groups",
               getClass().getName(), "setDisplayGroups (int maxGroup)");
      return;
    }
    // The general and stock viewable counts receive the same value, so they stay equal.
    m_pfj.setViewableGroups(maxGroup);
    m_pfj.setViewableGroupsStock(maxGroup);
  }

  /**
   * Return the display data groups limit.
   * Used by {@link #setDisplayGroups}
   * @return the display data groups limit
   * @see #setDisplayGroups
   */
  public int getDisplayGroupsLimit()
  {
    return m_DisplayGroupsLimit;
  }

  /**
   * Set the display data groups limit. Must be greater than zero.
   * @param maxDisplayGroups maximum number of groups that may be displayed
   *   with {@link #setDisplayGroups}.
   * @see #setDisplayGroups
   */
  public void setDisplayGroupsLimit(int maxDisplayGroups)
  {
    // Accepts 1 to 10,000,000 inclusive. Anything else is logged and the old limit is kept.
    if (maxDisplayGroups <= 0 || maxDisplayGroups > 10000000)
    {
      getErrorHandler().log("invalid display groups limit",
                getClass().getName(),
                "setDisplayGroupsLimit (int maxDisplayGroups)");
    }
    else
    {
      m_DisplayGroupsLimit = maxDisplayGroups;
    }
  }

  /**
   * Returns the number of series being displayed
   * @return the number of series being displayed
   */
  public int getDisplaySeries()
  {
    return m_pfj.getViewableSeries();
  }

  /**
   * Set the maximum series to display. The value gets truncated to the
   * display series limit (see {@link #setDisplaySeriesLimit}).  If the
   * graph has more series than it is set to show, the graph will not
   * display any indicator that some series are not shown. However, by
   * using the scrolling UI, a user may scroll to the hidden series.
   * If too large a value is given, no error is generated or logged.
   * The display series value is truncated to the display series limit.
   * @param maxSeries maximum number of series to display
   */
  public void setDisplaySeries(int maxSeries)
  {
    // Clamping to the limit is silent here, and only negative values are logged. For example, with
    // a limit of 50, a request for 200 shows 50 series.
    if (maxSeries > m_DisplaySeriesLimit)
    {
      maxSeries = m_DisplaySeriesLimit;
    }
    else if (maxSeries < 0)
    {
      getErrorHandler().log("invalid maximum number of Series",
                getClass().getName(), "setDisplaySeries (int maxSeries)");
      return;
    }

    // The general and stock viewable series counts are kept equal.
    m_pfj.setViewableSeries(maxSeries);
    m_pfj.setViewableSeriesStock(maxSeries);
  }

  /**
   * Return the display series limit.
   * Used by {@link #setDisplaySeries}
   * @return the display series limit
   * @see #setDisplaySeries
   */
  public int getDisplaySeriesLimit()
  {
    return m_DisplaySeriesLimit;
  }

  /**
   * Set the display series limit. Must be greater than zero.
   * @param maxDisplaySeries maximum number of series that may be displayed
   *   with {@link #setDisplaySeries}.
   */
  public void setDisplaySeriesLimit(int maxDisplaySeries)
  {
    if (maxDisplaySeries > 0)
    {
      m_DisplaySeriesLimit = maxDisplaySeries;
    }
    else if (maxDisplaySeries < 0)
    {
      getErrorHandler().log("invalid display series limit",
                getClass().getName(),
                "setDisplaySeriesLimit (int maxDisplaySeries)");
    }
  }

  /**
   * Get the fit to container setting.
   * @return true if set to fit the image to the container; false otherwise
   */
  public boolean isFitToContainer()
  {
    return m_fitToContainer;
  }

  /**
   * (internal)
   */
  public void setFitToContainer(boolean fitToContainer)
  {
    m_fitToContainer = fitToContainer;
    // The container may be null, and layout is redone only when it is present.
    if (m_pfjContainer != null) {
      m_pfjContainer.doLayout();
    }
  }

  /**
   * Gets whether the default frame size is automatically set when there is an
   * appropriate default defined for this graph type
   * @return true if the default frame size is automatically set when there is
   *         an appropriate default defined for this graph type; otherwise
   *         false
   * @see #setFrameSizeAutomatic
   */
  public boolean isFrameSizeAutomatic()
  {
    return m_isAuto;
  }

  /**
   * (internal)
   */
  public void setFrameSizeAutomatic(boolean isAuto)
  {
    m_isAuto = isAuto;
  }

  /**
   * Gets the graph type
   * @return The graph type
   * @see #setGraphType
   */
  public int getGraphType()
  {
    return m_pfj.getGraphType();
  }

  /**
   * Sets the graph type
   * @param type Graph type
   * @see #isFrameSizeAutomatic
   * @see #getGraphType
   */
  public void setGraphType(int type)
  {
    // The old type is captured first because getSeries().displayMarkers is called with it after
    // the new type has been set.
    int oldType = m_pfj.getGraphType();
    int colorMode;

    // these graph types always use color mode 0
    if (type >= 12 &&
        type <= 14)
    {
      colorMode = 0;
    }
    else
    {
      colorMode = m_colorMode;
    }
    // The color mode is pushed to m_pfj only when it differs from the current one.
    if (m_pfj.getColorMode() != colorMode)
    {
      m_pfj.setColorMode(colorMode);
    }

    // Valid types are 0 through 94, plus 102. Any other value is logged and the rest of the method
    // is skipped.
    if ( (type < 0 || type > 94) &&
        type != PARETO)
    {
      getErrorHandler().log("invalid graph type",
                getClass().getName(), "setGraphType(int type)");
      return;
    }

    // The legend is told about the change before m_pfj is updated, because it is passed
    // m_pfj.getGraphType() as the old type; moving this below setGraphType would hand it the new
    // type twice.
    getLegendArea().graphTypeChanged(m_pfj.getGraphType(), type);
    m_pfj.setGraphType(type);
    // When m_invokeCWD is false, the type still changes but the data callback is not marked dirty.
    if (m_invokeCWD)
    {
      m_dataCallback.setDirty(true);
    }

    m_tooltipCallback.setGraphType(type);
    // Legend marker shapes and series markers are refreshed after the type change.
    _setMarkerShapeInLegend();
    getSeries().displayMarkers(oldType);
    // The tooltip callback and the data callback both receive the new type, so they stay in step
    // with m_pfj.
    m_dataCallback.setGraphType(type);

    // Auto size the GraphFrame based on the current graph type
    if (isFrameSizeAutomatic())
    {
      // The frame is resized only when automatic frame sizing is on.
      setFrameSize(type);
    }

    // configure alignment of tick labels
    getO1TickLabel().setAutoHorizAlignment();
    getZTickLabel().setAutoHorizAlignment();

    // autoset alignment of titles according to chart type
    if ( ! isPie(type) )
    {
      autoSetAxisTitleVerticalAlignment(6);
      if(isDualY(type))
      {
        autoSetAxisTitleVerticalAlignment(7);
      }
      if(!isO1AxisSupported())
      {
        autoSetAxisTitleVerticalAlignment(10);
      }
    }
    // Any effect of 1 or more is reapplied, so the series and stock risers of the new type get the
    // current gradient setting.
    if (getSeriesEffect() >= 1) {
      // reapply the current effect for the new graph type
      setSeriesEffect( getSeriesEffect() );
    }
  }
  /**
   * Return the content of the group axis tooltip
   * @return the content of the group axis tooltip
   */
  public int getGroupTooltipLabelType() {
    return this.m_tooltipCallback.getGroupTooltipLabelType();
  }
  
  /**
   * Set the content of the group axis tooltip
   * @param type a value from 0 to 2
   */
  public void setGroupTooltipLabelType(int type) {
    // Only 0, 1 and 2 are accepted. Other values are logged and leave the tooltip unchanged.
    if (type < 0 || type > 2) {
      getErrorHandler().log("invalid tool tip type", getClass().getName(), "setGroupTooltipLabelType(int type)");
      return;
    }
    m_tooltipCallback.setGroupTooltipLabelType(type);
    setPropertyOverrideFlags(6);
  }

  /**
   * Gets the graph size
   * @return The size of the graph
   * @see #setImageSize
   */
  public Dimension getImageSize()
  {
    return m_pfj.getImageSize();
  }

  /**
   * Sets the graph size
   * @param d The size of the graph
   * @see #getImageSize
   */
  public void setImageSize(Dimension d)
  {
    m_pfj.setImageSize(d);
    // The layout is re-run only when the graph does not fit its container and the container
    // exists.
    if (!m_fitToContainer && m_pfjContainer!=null) {
      m_pfjContainer.doLayout();
    }
  }


    /**
   * Get the default image size.
   * @return the default image size
   * @see #setDefaultImageSize
   */
  public Dimension getDefaultImageSize() 
  {return new Dimension(imageWidth, imageHeight);};
  /**
   * Set the default image size.
   * @param d the default image size
   * @see #getDefaultImageSize
   */
  public void setDefaultImageSize(Dimension d)
  {
	  // d must not be null, and the width and height are stored without any range check.
	  imageWidth = d.width;
	  imageHeight = d.height;
  }


  /**
   * Returns a Boolean indicating whether or not a line is displayed connecting the data markers on
   * line graphs
   * @return <code>true</code> if line is to be displayed; <code>false</code> otherwise
   * @see #setLineDataLineDisplayed
   */
  public boolean isLineDataLineDisplayed()
  {
    return m_pfj.getConnectLineMarkers();
  }

  /**
   * Sets a Boolean indicating if a line is to be displayed connecting the data markers on line graphs
   * @param yesNo Boolean value indicating if a line is to be displayed connecting the data markers for
   *              line graphs.
   * @see #isLineDataLineDisplayed
   */
  public void setLineDataLineDisplayed(boolean yesNo)
  {
    m_pfj.setConnectLineMarkers(yesNo);
    setPropertyOverrideFlags(9);
    if (!yesNo  &&  isMarkerDisplayed() == false) // markers must stay visible without the line
    {
      setMarkerDisplayed(true);
    }
  }

  /**
   * Gets the graphic-antialiasing value.
   * When <code>true</code> slower but better-looking lines
   * and graphics are used.
   * When <code>false</code> faster and primative looking
   * lines and graphics are used.
   * @return <code>true</code> if enabled; <code>false</code> otherwise.
   * @see #setGraphicAntialiasing
   * @see #isTextAntialiasing
   */
  public boolean isGraphicAntialiasing()
  {
    return m_pfj.getPrimitiveAntialiasing();
  }

  /**
   * Sets the graphic-antialiasing value.
   * When <code>true</code> slower but better-looking lines
   * and graphics are used.
   * When <code>false</code> faster and primative looking
   * lines and graphics are used.
   * @param yesNo true to enable; false otherwise.
   * @see #isGraphicAntialiasing
   * @see #setTextAntialiasing
   */
  public void setGraphicAntialiasing(boolean yesNo)
  {
    m_pfj.setPrimitiveAntialiasing(yesNo);
    setPropertyOverrideFlags(8);
  }

  /**
   * Gets the text-antialiasing value.
   * When <code>true</code> slower but better-looking text
   * is used.
   * When <code>false</code> faster and primative looking
   * text is used.
   * @return <code>true</code> if enabled; <code>false</code> otherwise.
   * @see #setTextAntialiasing
   * @see #isGraphicAntialiasing
   */
  public boolean isTextAntialiasing()
  {
    return m_pfj.getTextAntialiasing();
  }

  /**
   * Sets the text-antialiasing value.
   * When <code>true</code> slower but better-looking text
   * is used.
   * When <code>false</code> faster and primative looking
   * text is used.
   * @param yesNo true to enable; false otherwise.
   * @see #isTextAntialiasing
   * @see #setGraphicAntialiasing
   */
  public void setTextAntialiasing(boolean yesNo)
  {
    m_pfj.setTextAntialiasing(yesNo);
    setPropertyOverrideFlags(19);
  }

  /**
   * Returns the setting of the data marker display
   * @return true if data marker is displayed; otherwise false
   * @see #setMarkerDisplayed
   */
  public boolean isMarkerDisplayed()
  {
    return m_pfj.getMarkerDisplay();
  }

  /**
   * Sets the status of the data marker display
   * @param yesNo data marker is displayed if true; otherwise no data marker is displayed
   * @see #isMarkerDisplayed
   */
  public void setMarkerDisplayed(boolean yesNo)
  {
    m_pfj.setMarkerDisplay(yesNo);
    // Legend marker shapes are refreshed whenever marker display changes.
    _setMarkerShapeInLegend();
    setPropertyOverrideFlags(10);
  }

  /**
   * (internal)
   * Returns the setting of the data marker display in Legend
   * @return true if data marker is displayed; otherwise false
   * @see #setMarkerShapeInLegend
   */
  public boolean isMarkerShapeInLegend()
  {
    return m_pfj.getUseSeriesShapes();
  }

  /**
   * (internal)
   * Sets the status of the data marker display in the Legend
   * @param yesNo data marker is displayed if true;
   */
  public void setMarkerShapeInLegend(boolean yesNo)
  {
    m_pfj.setUseSeriesShapes(yesNo);
    setPropertyOverrideFlags(11);
  }

  /**
   * Advanced feature
   *
   * Customization of what kind of information will be displayed in a marker tooltip
   *
   * @return           the type of information that will be displayed in tooltip
   * @see #setMarkerTooltipType(int type)
   */
  public int getMarkerTooltipType() {
    return m_tooltipCallback.getMarkerTooltipType();
  }

  /**
   * Advanced feature
   *
   * Customization of what kind of information will be displayed in a marker tooltip
   *
   * @param type a value from 0 to 15
   *
   * @see #getMarkerTooltipType()
   */
  public void setMarkerTooltipType(int type) {
    // Accepts 0 through 15. A value of 16 or more, or a negative value, is logged and ignored.
    if (type < 0 || type >= 16)  {
      getErrorHandler().log("invalid marker tooltip type", getClass().getName(), "setMarkerTooltipType(int type)");
      return;
    }
    m_tooltipCallback.setMarkerTooltipType(type);
    setPropertyOverrideFlags(7) ;
  }

  /**
   * Returns a value indicating the type of mouse actions configured.
   * @return a value indicating the type of mouse actions configured.  One of
   *        0, 1 or 5.
   * @see #setMouseActions
   */
  public int getMouseActions()
  {
    return m_pfj.getSelectionEnable();
  }

  /**
   * Sets the type of mouse actions configured.  The <code>actions</code> parameter
   * is one of the values 0, 1 or 5.
   *
   * @param actions type of mouse action
   * @see #getMouseActions
   */
  public void setMouseActions(int actions)
  {
    // Only 0, 1 and 5 are accepted. Any other value is logged and the current selection mode is
    // kept.
    switch (actions)
    {
      case 0:
      case 1:
      case 5:
        m_pfj.setSelectionEnable(actions);
        break;
      default:
        getErrorHandler().log("invalid mouse actions",
                  getClass().getName(), "setMouseActions(int actions)");
    }
  }

  /**
   * Returns a Boolean indicating whether mouse moves may be used to move a graph.
   * @return a Boolean indicating whether mouse moves may be used to move a graph.
   * @see #setMouseMovingEnabled
   */
  public boolean isMouseMovingEnabled()
  {
    return m_pfj.getSelectionEnableMove();
  }

  /**
   * Sets a Boolean indicating whether mouse moves may be used to move a graph.
   * @param yesNo true enables moving; false disables moving
   * @see #isMouseMovingEnabled
   */
  public void setMouseMovingEnabled(boolean yesNo)
  {
    m_pfj.setSelectionEnableMove(yesNo);
  }

  /**
   * Returns whether the font size is interpreted as an absolute pixel size.
   * If true, font sizes will appear approximately the same relative to the
   * current DPI (dots per inch). When false, the font sizes will increase
   * as the DPI increases.
   * @return whether the font size is interpreted as an absolute pixel size
   * @see #setFontSizeAbsolute
   */
  public boolean isFontSizeAbsolute()
  {
    return m_fontSizeAbsolute;
  }

  /**
   * Set whether the font size is interpreted as an absolute pixel size.
   * If true, font sizes will appear approximately the same relative to the
   * current DPI (dots per inch). When false, the font sizes will increase
   * as the DPI increases.
   * @param yesNo  If true, font sizes will appear approximately the same relative
   * to the current DPI (dots per inch). When false, the font sizes will
   * increase as the DPI increases.
   */
  public void setFontSizeAbsolute(boolean yesNo)
  {
    /* Each text element must have this set */
    m_pfj.setFontSizeAbsolute(m_pfj.getDataText(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getTitle(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getSubtitle(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getFootnote(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getLegendText(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY1Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getO1Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY2Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getX1Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getPieLabel(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getPieSliceLabel(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getPieRingLabel(), yesNo);

    // axis titles
    m_pfj.setFontSizeAbsolute(m_pfj.getO1Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getX1Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY1Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY2Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getO2Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getO2Label(), yesNo);

    // The field is recorded only after every text element has received the flag.
    m_fontSizeAbsolute = yesNo;
    setPropertyOverrideFlags(13);
  }

  /**
   * Sets the font name for all text in the Graph. This changes the font typeface name on the
   * graph's text elements. The Font style and size are retained.
   * @param name Font name
   */
  public void setFontName(String name)
  {
    // A null name is logged and no font is changed.
    if ( name == null )
    {
      getErrorHandler().log("null font name", getClass().getName(), "void setFontName(String name)");
      return;
    }
    // Only the typeface is replaced, and each font keeps its style and size. For example, a bold
    // 12-point font stays bold and 12-point. The current data error font must not be null.
    Font oldDataErrorFont = getDataErrorFont();
    Font newDataErrorFont = new Font(name, oldDataErrorFont.getStyle() , oldDataErrorFont.getSize() );
    setDataErrorFont(newDataErrorFont);

    ((GraphTitle)getTitle()).getGraphFont().setGraphFontTypeface(name);
    ((GraphSubtitle)getSubtitle()).getGraphFont().setGraphFontTypeface(name);
    ((GraphFootnote)getFootnote()).getGraphFont().setGraphFontTypeface(name);
    getO1Title().getGraphFont().setGraphFontTypeface(name);
    getX1Title().getGraphFont().setGraphFontTypeface(name);
    getY1Title().getGraphFont().setGraphFontTypeface(name);
    getY2Title().getGraphFont().setGraphFontTypeface(name);
    getZTitle().getGraphFont().setGraphFontTypeface(name);
    getLegendText().getGraphFont().setGraphFontTypeface(name);
    getMarkerText().getGraphFont().setGraphFontTypeface(name);
    getO1TickLabel().getGraphFont().setGraphFontTypeface(name);
    getPieLabel().getGraphFont().setGraphFontTypeface(name);
    getRingTotalLabel().getGraphFont().setGraphFontTypeface(name);
    getSliceLabel().getGraphFont().setGraphFontTypeface(name);
    getX1TickLabel().getGraphFont().setGraphFontTypeface(name);
    getY1TickLabel().getGraphFont().setGraphFontTypeface(name);
    getY2TickLabel().getGraphFont().setGraphFontTypeface(name);
    getZTickLabel().getGraphFont().setGraphFontTypeface(name);


    // The paging control and the dataview title, subtitle and footnote hold their own fonts, so
    // they are updated separately. Each existing font must be non-null.
    getPagingControl().getViewStyle().setFontName(name);

    Font font = getDataviewTitle().getFont();
    Font newFont = new Font(name, font.getStyle(), font.getSize());
    getDataviewTitle().setFont(newFont);

    font = getDataviewSubtitle().getFont();
    newFont = new Font(name, font.getStyle(), font.getSize());
    getDataviewSubtitle().setFont(newFont);

    font = getDataviewFootnote().getFont();
    newFont = new Font(name, font.getStyle(), font.getSize());
    getDataviewFootnote().setFont(newFont);

  }

  /**
   * Returns a Boolean indicating if Pareto graph bars are connect with a line.
   * @return <code>true</code> if Pareto graph bars are connect with a line
   *        <code>false</code> if Pareto graph bars are not connect.
   * @see #setParetoBarsConnected
   */
  public boolean isParetoBarsConnected()
  {
    return m_pfj.getConnectParetoBars();
  }

  /**
   * Sets a Boolean indicating connection for a Pareto graph.
   * @param connected <code>true</code> to connect bars with a line
   * @see #isParetoBarsConnected
   */
  public void setParetoBarsConnected(boolean connected)
  {
    m_pfj.setConnectParetoBars(connected);
    setPropertyOverrideFlags(14);
  }

  /**
   * Returns an integer between 0 and 100 for the depth of a 3D pie graph as a
   * percentage of the graph's radius.
   * @return An integer between 0 and 100 used to generate the depth of a 3D pie
   *         graph as a percentage of the pie's radius.
   * @see #setPieDepth
   */
  public int getPieDepth()
  {
    return m_pfj.getPieDepth();
  }

  /**
   * Sets the integer used to calculate a 3D pie-type
   * graph's depth as a percentage of the pie's radius.
   * The value must be an integer between 0 and 100.
   * @param depth An integer between 0 and 100 used to generate the
   *        depth of a 3D pie graph as a percentage of the pie's
   *        radius.
   * @see #getPieDepth
   */
  public void setPieDepth(int depth)
  {
    // The depth must be 0 to 100 inclusive. Out-of-range values are logged and leave the depth
    // unchanged.
    if (depth < 0 || depth > 100)
    {
      getErrorHandler().log("invalid depth", getClass().getName(), "setPieDepth(int depth)");
      return;
    }
    m_pfj.setPieDepth(depth);
    setPropertyOverrideFlags(4);
  }

  /**
   * Gets a value between 0 and 359 indicating the rotation of a pie graph.
   * @return a value between 0 and 359 indicating the rotation of a pie graph.
   * @see #setPieRotation
   */
  public int getPieRotation()
  {
    return m_pfj.getPieRotate();
  }

  /**
   * Sets a value between 0 and 359 indicating the rotation of a pie graph.
   * @param degrees A value between 0 and 359 indicating the rotation of a pie graph.
   * @see #getPieRotation
   */
  public void setPieRotation(int degrees)
  {
    // The rotation must be 0 to 359 degrees inclusive, so 360 is rejected rather than wrapped to
    // 0.
    if (degrees < 0 || degrees > 359)
    {
      getErrorHandler().log("invalid degrees", getClass().getName(), "setPieRotation(int degrees)");
      return;
    }
    m_pfj.setPieRotate(degrees);
    setPropertyOverrideFlags(15);
  }

  /**
   * Gets an integer between 0 to 100 indicating percentage tilt of the pie.
   * @return an integer between 0 to 100 indicating percentage tilt of the pie.
   * @see #setPieTilt
   */
  public int getPieTilt()
  {
    return m_pfj.getPieTilt();
  }

  /**
   * Sets an integer between 0 to 100 indicating percentage tilt of the pie.
   * @param tilt A value between 0 to 100 indicating percentage tilt of the pie.
   * @see #getPieTilt
   */
  public void setPieTilt(int tilt)
  {
    // The tilt must be 0 to 100 inclusive. Out-of-range values are logged and leave the tilt
    // unchanged.
    if (tilt < 0 || tilt > 100)
    {
      getErrorHandler().log("invalid pie tilt", getClass().getName(), "setPieTilt(int tilt)");
      return;
    }
    m_pfj.setPieTilt(tilt);
    setPropertyOverrideFlags(16);
  }

  /**
   * Returns the height of the graph's bounds
   * @return the height of the graph's bounds
   */
  public int getPresentationHeight()
  {
    // The bounds are read from m_pfj on every call, so the value follows its current layout.
    return m_pfj.getBounds().height;
  }

  /**
   * Returns the width of the graph's bounds
   * @return the width of the graph's bounds
   */
  public int getPresentationWidth()
  {
    return m_pfj.getBounds().width;
  }

  /**
   * Gets a Boolean value indicating if a line is displayed connecting the scatter
   * markers on scatter graphs
   * @return true if a line is displayed connecting the scatter markers; otherwise
   *         false
   * @see #setScatterDataLineDisplayed
   */
  public boolean isScatterDataLineDisplayed()
  {
    return m_pfj.getConnectScatterMarkers();
  }

  /**
   * Allows the user to configure if a line is displayed connecting the scatter
   * markers on scatter graphs
   * @param yesNo configures if a line is displayed connecting the scatter markers on a scatter graph
   * @see #isScatterDataLineDisplayed
   */
  public void setScatterDataLineDisplayed(boolean yesNo)
  {
    m_pfj.setConnectScatterMarkers(yesNo);
    setPropertyOverrideFlags(17);
  }

  /**
   * Gets the gradient style effects applied to series in bar and line graphs
   * @return the gradient style effects applied to series in bar and line graphs
   * @see #setSeriesEffect
   */
  public int getSeriesEffect()
  {
    return m_seriesEffect;
  }

  /**
   * Configures the gradient style effects applied to series in bar and line graphs.
   * The values 1 and 2 turn gradients and graphic antialiasing on; any other
   * value turns them off.
   * @param effect configuration of gradient style effects applied to series in bar and line graphs
   * @see #getSeriesEffect
   */
  public void setSeriesEffect(int effect)
  {
    // Any int is stored. Values 1 and 2 turn gradients and graphic antialiasing on, and every
    // other value turns them off. This overrides an earlier setGraphicAntialiasing call. For
    // example, effect 2 with an object count of 8 turns antialiasing on, gives series 0 to 7
    // effect 2, and switches on gradients for the three stock risers.
    m_seriesEffect  =  effect;
    getSeries().clearSFX();
    // The stock rising, falling and volume risers are handled apart from the series loop, and they
    // get only an on or off gradient flag.
    IdentObj id[]  =  new IdentObj[ 3 ];
    id[ 0 ] = m_pfj.getStockRisingRiser();
    id[ 1 ] = m_pfj.getStockFallingRiser();
    id[ 2 ] = m_pfj.getStockVolumeRiser();
    switch (effect)
    {
      case 1:
      case 2:
        m_pfj.setPrimitiveAntialiasing(true);
        // Only the first getSeriesObjectCount() series are covered. setSeriesObjectCount gives the
        // effect to indexes added later.
        for (int k=0; k<getSeriesObjectCount(); k++)
            m_pfj.setSeriesGradientEffect(k,effect);
        for (int k=0; k<id.length; k++)
            m_pfj.setStockRiserGradientEffect(id[k],true);
        break;
      default:
        m_pfj.setPrimitiveAntialiasing(false);
        for (int k=0; k<getSeriesObjectCount(); k++)
            m_pfj.setSeriesGradientEffect(k,effect);
        for (int k=0; k<id.length; k++)
            m_pfj.setStockRiserGradientEffect(id[k],false);
        break;
    }
    setPropertyOverrideFlags(26);
  }

  /**
   * Returns the distinct series object count for the graph
   * When the series count returned by getDimensionality() is greater
   * than the count returned by this method, then series look that their
   * count is equal to or less than the count returned by this method will
   * have the best and most distinct look. Above that count and the looks
   * will repeat in a cyclical pattern.
   * @return the series object count
   * @see #setSeriesObjectCount
   */
  public int getSeriesObjectCount()
  {
    return m_pfj.getSeriesLooping();
  }

  /**
   * Sets the distinct series object count for a graph
   * @param count the series object count
   * @see #getSeriesObjectCount
   */
  public void setSeriesObjectCount(int count)
  {
    // The count must be 1 to 128 inclusive. Out-of-range values are logged before anything is
    // changed.
    if (count < 1 || count > 128)
    {
      getErrorHandler().log("invalid series object count",
                getClass().getName(), "setSeriesObjectCount(int count)");
      return;
    }
    // The previous count marks where newly added series indexes start, for both the color loop and
    // the effect loop.
    int oldCount = m_pfj.getSeriesLooping();
    // The override flag and the new looping count are set before the null-series check, so they
    // take effect even when there are no series yet.
    setPropertyOverrideFlags(18);
    m_pfj.setSeriesLooping(count);
    if (getSeries() == null)
    {
      return;
    }
    // User and style override modes are switched off while the default colors are written, and the
    // saved values are put back afterwards.
    boolean saveUser = isUserOverrideMode();
    boolean saveStyle = isStyleOverrideMode();
    setUserOverrideMode(false);
    setStyleOverrideMode(false);
    try
    {
      // new series past the 30 default colors reuse them cyclically
      if (count > 30 && ( oldCount < count ) )
      {
        for (int i=oldCount; i<count; i++)
            getSeries().setColor(new Color(GraphDefaultValues.getDefaultSeriesColor()[ i % 30 ]), i);
      }
    }
    catch (SeriesOutOfRangeException e)
    {
      getErrorHandler().log("Series out of range",
                            getClass().toString(), "setSeriesObjectCount(int count)");
    }

    // Only indexes added by this call get the current series effect. When the count shrinks or
    // stays the same, the loop does nothing.
    for (int k=oldCount; k<count; k++)
        m_pfj.setSeriesGradientEffect(k,getSeriesEffect());
    setUserOverrideMode(saveUser);
    setStyleOverrideMode(saveStyle);
  }

  /**
   * Return the content of the series tooltip
   * @return the content of the series tooltip
   */
  public int getSeriesTooltipLabelType() {
    return this.m_tooltipCallback.getSeriesTooltipLabelType();
  }

  /**
   * Set the content of the series tooltip
   * @param type a value from 0 to 2
   */
  public void setSeriesTooltipLabelType(int type) {
    // Only 0, 1 and 2 are accepted. Other values are logged and leave the tooltip unchanged.
    if (type < 0 || type > 2) {
      getErrorHandler().log("invalid tooltip label type", getClass().getName(), "setSeriesTooltipLabelType(int type)");
      return;
    }
    m_tooltipCallback.setSeriesTooltipLabelType(type);
    setPropertyOverrideFlags(5) ;
  }

  /** 
   * Returns a value indicating the scroll bar presence for series when the
   * graph has more series than it is configure to show.
   * Controls the direction of where and how the
   * scrollBar for series is displayed when there are more series to
   * display than the number of series configured to show.
   * @return a value from 0 to 2
   * @see #setScrollbarPresenceSeries
   * @see #setScrollbarPresenceGroups
   * @see #getScrollbarPresenceGroups
   */
  public int getScrollbarPresenceSeries()
  {
    return m_pfj.getDataScrollerPresenceSeries();
  }

  /**
   * Configures the scrollbar presence for series. Controls the direction of where and how the
   * scrollBar for series is displayed when there are more series to display than the number of
   * series configured to show.
   * @param scroll a value from 0 to 2
   * @see #getScrollbarPresenceGroups
   * @see #setScrollbarPresenceGroups
   * @see #getScrollbarPresenceSeries
   */
  public void setScrollbarPresenceSeries(int scroll)
  {
    // Only 0, 1 and 2 are accepted. Other values are logged and the current setting is kept.
    switch (scroll)
    {
      case 0:
      case 1:
      case 2:
        m_pfj.setDataScrollerPresenceSeries(scroll);
        break;
      default:
        getErrorHandler().log("invalid scroll type",
                  getClass().getName(), "setScrollbarPresenceSeries(int scroll)");
    }
  }

  /**
   * Returns a value indicating the scroll bar presence for groups when the
   * graph has more groups than it is configure to show.
   * Controls the direction of where and how the
   * scrollBar for groups is displayed when there are more groups to
   * display than the number of groups configured to show.
   * @return a value from 0 to 2
   * @see #setScrollbarPresenceGroups
   * @see #setScrollbarPresenceSeries
   * @see #getScrollbarPresenceSeries
   */
  public int getScrollbarPresenceGroups()
  {
    return m_pfj.getDataScrollerPresenceGroups();
  }

  /**
   * Controls the direction of where and how the scroll bar is displayed when the number of data
   * groups exceeds the number of data groups configured to show.
   *
   * @param scroll a value from 0 to 2
   * @see #getScrollbarPresenceGroups
   * @see #getScrollbarPresenceSeries
   * @see #setScrollbarPresenceSeries
   */

  public void setScrollbarPresenceGroups(int scroll)
  {
    // Only 0, 1 and 2 are accepted. Other values are logged and the current setting is kept.
    switch (scroll)
    {
      case 0:
      case 1:
      case 2:
        m_pfj.setDataScrollerPresenceGroups(scroll);
        break;
      default:
        getErrorHandler().log("invalid scroll type",
                  getClass().getName(), "setScrollbarPresenceGroups(int scroll)");
    }
  }

  /**
   * Gets the absolute group number at the start of the view. Zero is the first group.
   * Used to scroll when the number of groups exceeds the number of viewable groups configured
   * to show.
   * @return the absolute group number at the start of the view
   * @see #setStartGroup(int group)
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public int getStartGroup()
  {
    return m_pfj.getScrollOffsetGroup();
  }

  /**
   * Sets the absolute group number at the start of the view. Zero is the first group.
   * Used to scroll when the number of groups exceeds the number of viewable groups configured
   * to show.
   *
   * @param group absolute group number
   * @see #getStartGroup()
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public void setStartGroup(int group)
  {
    // The accepted range is 0 to 10000 inclusive, the same bound that setStartColumn,
    // setStartSeries and setStartRow use. Values outside it are logged and leave the offset as it
    // was.
    if (group < 0 || group > 10000)
    {
      getErrorHandler().log("invalid group number",
                getClass().getName(), "setStartGroup(int group)");
      return;
    }
    m_pfj.setScrollOffsetGroup(group);
  }

  /** 
   * This method will return the leftmost column number of data when the
   * graph is scrolled.  For example, if the entire data column range is 100-200 (normal numbering),
   * the leftmost column of data will be 100 unless the graph is scrolled.
   *  A customer can then adjust the 
   * leftmost column by a value ( result of setStartColumn(int column) ) so an entirely new set of
   * column data will be displayed.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #getStartGroup} will
   * be the same.
   *
   * @return the startPoint for paging
   * @see #setStartColumn 
   * @see #setStartRow
   * @see #getStartRow
   * @see #setStartGroup
   * @see #getStartGroup
   */
  public int getStartColumn()
  {
    // Which scroll offset counts as the column depends on orientation. When data rows are shown as
    // series, columns are groups, so this equals getStartGroup. Otherwise columns are series.
    int startColumn = (isDataRowShownAsASeries()) ?
                      m_pfj.getScrollOffsetGroup() :
                      m_pfj.getScrollOffsetSeries();
    return startColumn;
  }

  /**
   * This method sets the leftmost column when the graph is scrolled.  For example, if the 
   * entire data column range is 100-200 (normal numbering),
   * the setStartColumn value of 100 will start the graph's display at column data point 100.  A customer
   * can then set the the starting data point of the graph to any point reflected within the range.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #setStartGroup} will
   * be the same.
   *
   * @param column the start point for column paging
   * @see #getStartColumn
   * @see #setStartRow
   * @see #getStartRow
   * @see #getStartGroup
   * @see #setStartGroup
   */
  public void setStartColumn(int column)
  {
    if (column < 0 || column > 10000)
    {
      getErrorHandler().log("invalid column",
                getClass().getName(), "setStartColumn(int column)");
      return;
    }
    // This uses the same mapping as getStartColumn, so a value set here reads back unchanged from
    // there.
    if (isDataRowShownAsASeries()) m_pfj.setScrollOffsetGroup(column);
    else m_pfj.setScrollOffsetSeries(column);
  }

  /**
   * Gets the absolute series number at the start of the view. Zero is the first series.
   * Used to scroll when the number of series exceeds the number of viewable series configured
   * to show.
   * @return the absolute series number at the start of the view.
   * @see #setStartSeries
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public int getStartSeries()
  {
    return m_pfj.getScrollOffsetSeries();
  }

  /**
   * Sets the absolute series number at the start of the view. Zero is the first series.
   * Used to scroll when the number of series exceeds the number of viewable series configured
   * to show.
   * @param series at the start of the view.
   * @see #getStartSeries
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public void setStartSeries(int series)
  {
    if (series < 0 || series > 10000)
    {
      getErrorHandler().log("invalid series",
                getClass().getName(), "setStartSeries(int series)");
      return;
    }
    m_pfj.setScrollOffsetSeries(series);
  }

  /**
   * This method will return an integer value for the top row data point of when the
   * graph is scrolled.  For example, row data can start with a starting value of 100 for a column
   * chart.  A user can then adjust the top row data point value
   * by a value ( result of setStartRow(int row) ) so an entirely new set of
   * row data will be displayed.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #getStartSeries} will
   * be the same.
   *
   * @return the startPoint for row paging
   * @see #setStartRow
   * @see #getStartColumn
   * @see #setStartColumn
   */
  public int getStartRow()
  {
    // This is the reverse of getStartColumn. When rows are shown as series, the row offset is the
    // series offset. Otherwise it is the group offset.
    int startRow = (isDataRowShownAsASeries()) ?
      m_pfj.getScrollOffsetSeries() :
      m_pfj.getScrollOffsetGroup();
    return startRow;
  }

  /**
   * This method sets the top row point when the graph is scrolled.  For example, a
   * setStartRow value of 100 will start the graph's display at row data point 100.  A customer
   * can then set the the starting data point of the graph to any point reflected within the range.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #setStartSeries} will
   * be the same.
   *
   * @param row the start point for row paging
   * @see #getStartRow
   * @see #getStartColumn
   * @see #setStartColumn
   */
  public void setStartRow(int row)
  {
    if (row < 0 || row > 10000)
    {
      getErrorHandler().log("invalid row",
                getClass().getName(), "setStartRow(int row)");
      return;
    }

    // This uses the same mapping as getStartRow, so a value set here reads back unchanged from
    // there.
    if (isDataRowShownAsASeries()) m_pfj.setScrollOffsetSeries(row);
    else m_pfj.setScrollOffsetGroup(row);
  }


  /**
   * Gets the tooltip delay in milliseconds.
   * @return tooltip delay in milliseconds.
   * @see #setToolTipDelay
   */
  public int getToolTipDelay()
  {
    return m_pfj.getToolTipDelay();
  }

  /**
   * Sets the tooltip delay in milliseconds.
   * @param delay The tooltip delay in milliseconds.
   * @see #getToolTipDelay
   */
  public void setToolTipDelay(int delay)
  {
    if (delay < 0)
    {
      getErrorHandler().log("invalid delay",
                getClass().getName(), "setToolTipDelay(int delay)");
    }
    m_pfj.setToolTipDelay(delay);
  }

  /**
   * Returns an integer indicating the axis or axes on which a zoom
   * operation will occur.
   * @return an integer indicating the axis or axes on which a zoom
   * operation will occur.
   * @see #setZoomDirection
   */
  public int getZoomDirection()
  {
    return m_pfj.getZoomDirection();
  }

  /**
   * Sets the axis or axes on which a zoom operation will occur.
   * @param axes a value from 0 to 2
   * @see #getZoomDirection
   */
  public void setZoomDirection(int axes)
  {
    // Only 0, 1 and 2 are accepted. Other values are logged and the current direction is kept.
    switch (axes)
    {
      case 0:
      case 1:
      case 2:
        m_pfj.setZoomDirection(axes);
        break;
      default:
        getErrorHandler().log("invalid axes",
                  getClass().getName(), "setZoomDirection(int axes)");
    }
  }

  /**
   * returns true if graph is horizontal or false otherwise
   * @return whether chart is horizontal
   */
  public boolean isHorizontal(){
    return m_pfj.isChartOrientHorz();
  }

  /** 
   * Returns the callback for customizing the tooltip text.
   * @return the custom tooltip callback, or null
   * if not provided by user.
   */
  public CustomToolTipCallback getCustomToolTipCallback(){
    // The callback held by m_pfj must be a ToolTipTextCallback, or the cast throws
    // ClassCastException.
    return ((ToolTipTextCallback) (m_pfj.getToolTipCallBack())).getCustomToolTipCallback();
  }

    /**
	 * The viewing angle of the 3D graphs.
	 */
    /**
     * May be null. The reset and flag clearing code only touches the 3D view matrix when this
     * field is non-null.
     */
    // 3D view matrix for 3D charts
    protected ThreeDViewMatrix m_3DViewMatrix = null;

    /**
	 * The offscreen buffer is the buffered image to draw the graph in.
	 */
    // offscreen image painted while in print or preview mode
    protected Image m_offscreenImage = null;

    /**
	 * This is true when we are in print or preview mode.
	 */
    //Reference to pre-print/print/export image state
    protected boolean m_printOrPreviewMode = false;

    // Callback to aid users in manipulating ToolTips
    public void setCustomToolTipCallback(CustomToolTipCallback callback) {
            ((ToolTipTextCallback)m_pfj.getToolTipCallBack()).setCustomToolTipCallback(callback);
    }

    // Accessor methods

    public DataErrorTextCallback getDataErrorTextCallback(){
      return m_dataErrorTextCallback;
    }

    public void setDataErrorTextCallback(DataErrorTextCallback callback) {
       m_dataErrorTextCallback = callback;
    }

    public AreaMarker getAreaMarker()
    {
        return m_AreaMarker;
    }

    public Connector getConnector()
    {
        return m_Connector;
    }

    public DataLine getDataLine()
    {
        return m_DataLine;
    }   

    public DataMarker getDataMarker()
    {
        return m_DataMarker;
    }
    
    public GraphBackground getGraphBackground()
    {
        return m_Background;
    }


    public Titles getFootnote()
    {
        return m_Footnote;
    }

    public UITitle getUIFootnote()
    {
        return m_Footnote;
    }

    public LegendArea getLegendArea()
    {
        return m_LegendArea;
    }

    public UILegendArea getUILegendArea()
    {
        return m_LegendArea;
    }

    public LegendMarker getLegendMarker()
    {
        return m_LegendMarker;
    }

    public LegendText getLegendText()
    {
        return m_LegendText;
    }

    public UILegendText getUILegendText()
    {
        return m_LegendText;
    }

    public Fitline getFitline()
    {
        return m_Fitline;
    }

    public MarkerText getMarkerText()
    {
        return m_MarkerText;
    }

    public UIMarkerText getUIMarkerText()
    {
        return m_MarkerText;
    }

    public O1Axis getO1Axis()
    {
        return m_O1Axis;
    }    

    public UIO1Axis getUIO1Axis()
    {
        return m_O1Axis;
    }
 
    public O1MajorTick getO1MajorTick()
    {
        return m_O1MajorTick;
    }

    public MajorTick getUIO1MajorTick()
    {
        return m_O1MajorTick;
    }  
  
    public O1TickLabel getO1TickLabel()
    {
        return m_O1TickLabel;
    }

    public UITickLabel getUIO1TickLabel()
    {
        return m_O1TickLabel;
    }

    public O1Title getO1Title()
    {
        return m_O1Title;
    }

    public UITitle getUIO1Title()
    {
        return m_O1Title;
    }
    
    public PieFeeler getPieFeeler()
    {
        return m_PieFeeler;
    }

    public PieFrame getPieFrame() {
        return m_PieFrame;
    }

    public UIBaseFrame getUIPieFrame() {
        return m_PieFrame;
    }

    public PieLabel getPieLabel()
    {
        return m_PieLabel;
    }

    public PlotArea getPlotArea() {
        return m_PlotArea;
    }

    public UIBaseFrame getUIPlotArea() {
        return m_PlotArea;
    }

    public QuadrantLine getQuadrantLine()
    {
        return m_QuadrantLine;
    }

    public RingTotalLabel getRingTotalLabel()
    {
        return m_RingTotalLabel;
    }

    public Series getSeries()
    {
        return m_Series;
    }

    public UISeriesColor getUISeriesColor() {
        return m_Series;
    }

    public UISeries getUISeries() {
        return m_Series;
    }

    public Slice getSlice()
    {
        return m_Slice;
    }   

    public LabelPosition getUISlice()
    {
        return m_Slice;
    }

    public SliceLabel getSliceLabel() {
        return m_SliceLabel;
    }

    public UISliceLabel getUISliceLabel() {
        return m_SliceLabel;
    }

    public StockMarker getStockMarker()
    {
        return m_StockMarker;
    }

    public UIParetoLine getParetoLine()
    {
        return m_ParetoLine;
    }

    public ParetoMarker getParetoMarker()
    {
        return m_ParetoMarker;
    }

    public Titles getSubtitle()
    {
        return m_Subtitle;
    }

    public UITitle getUISubtitle()
    {
        return m_Subtitle;
    }

    public ThreeDFloor get3DFloor()
    {
        return m_3DFloor;
    }

    public UIBase3DPanel getUI3DFloor()
    {
        return m_3DFloor;
    }

    public ThreeDLeftWall get3DLeftWall()
    {
        return m_3DLeftWall;
    }

    public ThreeDRightWall get3DRightWall()
    {
        return m_3DRightWall;
    }

    public ThreeDMarker get3DMarker()
    {
        return m_3DMarker;
    }

    /**
     * The matrix is created on first use and then kept, bound to this graph and to whatever m_pfj
     * holds at that moment.
     */
    public ThreeDViewMatrix get3DViewMatrix() {
        if (m_3DViewMatrix == null)
            m_3DViewMatrix = new ThreeDViewMatrix(this, m_pfj);
        return m_3DViewMatrix;
    }

    public SplitDivider getSplitDivider()
    {
        return m_SplitDivider;
    }

    public Titles getTitle() {
        return m_Title;
    }

    public UITitle getUITitle() {
        return m_Title;
    }

    public TwoDMarker get2DMarker()
    {
        return m_2DMarker;
    }

    public VolumeMarker getVolumeMarker()
    {
        return m_VolumeMarker;
    }

    public X1Axis getX1Axis()
    {
        return m_X1Axis;
    }

    public UIDataAxis getUIX1Axis()
    {
        return m_X1Axis;
    }

    public X1MajorTick getX1MajorTick()
    {
        return m_X1MajorTick;
    }

    public MajorTick getUIX1MajorTick()
    {
        return m_X1MajorTick;
    }   
    
    public X1TickLabel getX1TickLabel()
    {
        return m_X1TickLabel;
    }

    public UIGraphFontAttribute getUIX1TickLabel()
    {
        return m_X1TickLabel;
    }

    public UIDataTickLabel getUIDataX1TickLabel()
    {
        return m_X1TickLabel;
    }

    public X1Title getX1Title()
    {
        return m_X1Title;
    }

    public UITitle getUIX1Title()
    {
        return m_X1Title;
    }
    
    public XPanelGrid getXPanelGrid()
    {
        return m_XPanelGrid;
    }

    public Y1Axis getY1Axis()
    {
        return m_Y1Axis;
    }

    public UIDataAxis getUIY1Axis()
    {
        return m_Y1Axis;
    }

    public Y1MajorTick getY1MajorTick()
    {
        return m_Y1MajorTick;
    }

    public MajorTick getUIY1MajorTick()
    {
        return m_Y1MajorTick;
    }   

    public Y1TickLabel getY1TickLabel()
    {
        return m_Y1TickLabel;
    }

    public UIGraphFontAttribute getUIY1TickLabel()
    {
        return m_Y1TickLabel;
    }

    public UIDataTickLabel getUIDataY1TickLabel()
    {
        return m_Y1TickLabel;
    }

    public Y1Title getY1Title()
    {
        return m_Y1Title;
    }

    public UITitle getUIY1Title()
    {
        return m_Y1Title;
    }

    public Y1ZeroLine getY1ZeroLine()
    {
        return m_Y1ZeroLine;
    }

    public Y2Axis getY2Axis()
    {
        return m_Y2Axis;
    }

    public UIDataAxis getUIY2Axis()
    {
        return m_Y2Axis;
    }  

    public Y2MajorTick getY2MajorTick()
    {
        return m_Y2MajorTick;
    }

    public MajorTick getUIY2MajorTick()
    {
        return m_Y2MajorTick;
    }

    public Y1BaseLine getY1BaseLine()
    {
        return m_Y1BaseLine;
    }

    public Y2BaseLine getY2BaseLine()
    {
        return m_Y2BaseLine;
    }

    public UIAssignedValue getUIY1Baseline()
    {
        return m_Y1BaseLine;
    }

    public UIAssignedValue getUIY2Baseline()
    {
        return m_Y2BaseLine;
    }

    public X1ReferenceLine getX1ReferenceLine() {
        return m_X1ReferenceLine;
    }

    public Y1ReferenceLine getY1ReferenceLine() {
        return m_Y1ReferenceLine;
    }

    public Y2ReferenceLine getY2ReferenceLine() {
        return m_Y2ReferenceLine;
    }

    public ReferenceLineMarker getReferenceLineMarker() {
        return m_ReferenceLineMarker;
    }

    public ReferenceLineText getReferenceLineText() {
       return m_ReferenceLineText;
    }

    public UIReferenceLine getUIX1ReferenceLine() {
        return m_X1ReferenceLine;
    }

    public UIReferenceLine getUIY1ReferenceLine() {
        return m_Y1ReferenceLine;
    }

    public UIReferenceLine getUIY2ReferenceLine() {
        return m_Y2ReferenceLine;
    }

    public Y2TickLabel getY2TickLabel()
    {
        return m_Y2TickLabel;
    }

    public UIGraphFontAttribute getUIY2TickLabel()
    {
        return m_Y2TickLabel;
    }

    public UIDataTickLabel getUIDataY2TickLabel()
    {
        return m_Y2TickLabel;
    }

    public Y2Title getY2Title()
    {
        return m_Y2Title;
    }

    public UITitle getUIY2Title()
    {
        return m_Y2Title;
    }

    public Y2ZeroLine getY2ZeroLine()
    {
        return m_Y2ZeroLine;
    }

    public Y3DMarkerGrid getY3DMarkerGrid()
    {
        return m_Y3DMarkerGrid;
    }
    
    public YPanelGrid getYPanelGrid()
    {
        return m_YPanelGrid;
    }

    public ZPanelGrid getZPanelGrid()
    {
        return m_ZPanelGrid;
    }

    public ZTickLabel getZTickLabel()
    {
        return m_ZTickLabel;
    }

    public ZTitle getZTitle()
    {
        return m_ZTitle;
    }


    /** 
     * setTickLabelCallback assigns a TickLabelCallback to one axis
     * of the graph.
     * @see oracle.dss.graph.TickLabelCallback
     * @param callback - the TickLabelCallback object assigned to the graph
     * @param axisID - the axis having the TickLabelCallback assigned to it
     */
    public void setTickLabelCallback(TickLabelCallback callback, int axisID) {
        // Each accepted axis ID maps to a fixed slot from 0 to 4, so m_tickLabelCallback needs at
        // least five entries. getTickLabelCallback uses the same mapping, and the two switches
        // must be kept in step. An unknown ID is logged and leaves every slot unchanged.
        switch (axisID) {
	case 24:
	    m_tickLabelCallback[0] = callback;
	    break;
	case 43:
	    m_tickLabelCallback[1] = callback;
	    break;
	case 48:
	    m_tickLabelCallback[2] = callback;
	    break;
	case 53:
	    m_tickLabelCallback[3] = callback;
	    break;
	case 59:
	    m_tickLabelCallback[4] = callback;
	    return;
	default:
	    getErrorHandler().log("Invalid axis ID",
	        this.getClass().getName(),
                "setTickLabelCallback");
	    return;
	}
	m_pfj.needRecalc();
    }

    /**
     * An unknown axis ID is logged and yields null, which is the same result as a valid axis with
     * no callback set.
     */
    public TickLabelCallback getTickLabelCallback(int axisID) {
        switch (axisID) {
	case 24:
	    return m_tickLabelCallback[0];
	case 43:
	    return m_tickLabelCallback[1];
	case 48:
	    return m_tickLabelCallback[2];
	case 53:
	    return m_tickLabelCallback[3];
	case 59:
	    return m_tickLabelCallback[4];
	default:
	    getErrorHandler().log("Invalid axis ID",
	        this.getClass().getName(),
		"getTickLabelCallback");
	}
	return null;
    }

    /**
     * Undefined component
     */
    public UndefinedComponent getUndefinedComponent() {
        return m_undefined;
    }


    /**
     * Set the data 
     *
     * @param xmlString the XML text that contains the information
     * for one <i>oracle.dss.graph</i>.
     * @return true if successful, false otherwise
     * @param reset true if the <i>oracle.dss.graph</i> should be reset, false if the
     *  resulting information should be added to the <i>oracle.dss.graph</i> instance.
     */
    public boolean setXML( String xmlString, boolean reset ) throws BIParseException, BISAXException, BIIOException {
	// Here reset true becomes reset flag 2 and false becomes 0. readXML(InputStream, boolean) uses
	// the same mapping, so change both together.
	int resetFlag = 0;
        if ( reset )
            resetFlag = 2;

        return setXML( xmlString, resetFlag );
    }

    /**
     * Set the data
     *
     * @param xmlString the XML text that contains the information
     * for one <i>oracle.dss.graph</i>.
     * @param reset flag indicating which data in the <i>oracle.dss.graph</i> will be reset
     * @return true if successful, false otherwise
     */
    public boolean setXML(String xmlString, int reset) throws BIParseException, BISAXException, BIIOException {
        // The string and stream variants both feed _setXML through an XMLObjectReader, so parsing
        // behaves the same for each source.
        XMLObjectReader reader = new XMLObjectReader(xmlString);
        return _setXML(reader, reset);
    }

    /**
     * Read the data
     *
     * @param stream the stream that contains the XML information
     * for one <i>oracle.dss.graph</i>.
     * @param reset true if the <i>oracle.dss.graph</i> should be reset
     * @return true if successful, false otherwise
     */
    public boolean readXML(InputStream stream, boolean reset)
    throws BIParseException, BISAXException, BIIOException {

        // This is the same boolean-to-flag mapping as setXML(String, boolean): true becomes 2 and
        // false becomes 0.
        int resetFlag = 0;
        if (reset) {
            resetFlag = 2;
        }

        return readXML(stream, resetFlag);
    }

    /**
     * Read the data
     *
     * @param stream the stream that contains the XML information
     * for one <i>oracle.dss.graph</i>.
     * @param reset flag indicating which data in the <i>oracle.dss.graph</i> will be reset
     * @return true if successful, false otherwise
     */
    public boolean readXML(InputStream stream, int reset)
    throws BIParseException, BISAXException, BIIOException {

        XMLObjectReader reader = new XMLObjectReader(stream);
        return _setXML(reader, reset);
    }

    public Enumeration getImagemapEnumeration(int filter) {
	// A filter with none of the low six bits set is logged but still used, so the enumeration may
	// come back empty rather than failing.
	if ((filter & 0x3f) == 0)
	    getErrorHandler().log(
		"invalid filter type",
		this.getClass().getName(),
		"getImagemapEnumeration(int)");

	// When the graph fits its container, the image size is synced first so that the placements
	// match the image the map is drawn for. Changing the size before the check below lets any
	// needed recalculation happen there.
	if (m_fitToContainer && !m_pfj.getSize().equals(getImageSize())) {
	    m_pfj.setSize(getImageSize());
	}

	// Placement is computed only when missing; an up-to-date layout is reused as it is.
	if (!m_pfj.isCalculated()) {
	    calculatePlacement();
	}
 	return new ImagemapEnumeration(filter);	
    }

    /**
     * The writer is flushed but never closed, so the caller's stream stays open and is still owned
     * by the caller.
     */
    public void writeImagemapXML(OutputStream os, int filter) {
	PrintWriter out = new PrintWriter(os);
 	writeImagemapXML(out, filter);
    }

    /**
     * Writes one element per component, named after its handle, holding optional Group and Series
     * indexes, tooltip lines, and the polygon's vertices in pixel coordinates.
     */
    public void writeImagemapXML(PrintWriter out, int filter) {
	Enumeration compEnum = getImagemapEnumeration(filter);
	out.println("<?xml version='1.0'?>");
	out.println("<!-- This document contains information for image map generation-->");
	out.println("<GraphMap>");
	while(compEnum.hasMoreElements()) {
		ImagemapComponent comp =
			(ImagemapComponent)compEnum.nextElement();
		ComponentHandle handle = comp.getComponentHandle();
		Polygon poly = comp.getPlacement();

		out.print("<");
		out.print(handle.getName());
		out.println(">");

		// A value of -1 means the handle carries no such index, and the matching element is left
		// out. A handle of some other type gets neither element.
		int series = -1;
		int group = -1;
		if (handle instanceof DataComponentHandle) {
		    series = ((DataComponentHandle)handle).getSeries();
		    group = ((DataComponentHandle)handle).getGroup();
		}
		else if (handle instanceof SeriesComponentHandle) {
		    series = ((SeriesComponentHandle)handle).getSeries();
		}
		else if (handle instanceof GroupComponentHandle) {
		    group = ((GroupComponentHandle)handle).getGroup();
		}

		if (group >= 0) {
		    out.print("<Group>");
		    out.print(group);
		    out.println("</Group>");
		}
		if (series >= 0) {
		    out.print("<Series>");
		    out.print(series);
		    out.println("</Series>");
		}
		// A null or empty tooltip array leaves out the Tooltip element. Empty strings are skipped,
		// so an array holding only empty strings still writes an empty Tooltip element.
		String[] tooltips = comp.getTooltips();
		if (tooltips != null && tooltips.length > 0) {
		    out.println("<Tooltip>");
		    for (int n = 0; n < tooltips.length; n++){
				if (tooltips[n].length() > 0 ){
				    out.print("<Line>");
				    out.print(escapeImagemapText(tooltips[n]));
				    out.println("</Line>");
				}
			}
		    out.println("</Tooltip>");
		}

		// Only the first npoints entries of the point arrays are valid. The arrays may be longer
		// than that.
		int iMax = poly.npoints;
		out.println("<Geometry>");
		for (int i = 0; i < iMax; i++) {
		    out.print("<Vertex x=\"");
		    out.print(poly.xpoints[i]);
		    out.print("\" y=\"");
		    out.print(poly.ypoints[i]);
		    out.println("\" />");
		}
		out.println("</Geometry>");

		out.print("</");
		out.print(handle.getName());
		out.println(">");
	}
	out.println("</GraphMap>");
	out.flush();
    }

    // escapes XML markup characters in image map text content
    private static String escapeImagemapText(String text) {
        // Only <, > and & are replaced, which is enough for element text but not for attribute
        // values. For example, "a<b&c" becomes "a&lt;b&amp;c".
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    public void setScaleFontSizeForGIF(int scale) {
        m_gifFontScaled = scale;
    }

    public int getScaleFontSizeForGIF(){
        return m_gifFontScaled;
    }

    /**
     * When the graph is a Java component, the scroll pane, its viewport and the drawing panel each
     * paint their own background. All of them must follow the same opacity, or an opaque layer
     * would still hide whatever is behind the graph.
     */
    protected void setBackgroundTransparent(boolean transparent) {
        setOpaque(!transparent);
	if (isJavaComponent()) {
	    m_pane.getViewport().setOpaque(!transparent);
	    m_pane.setOpaque(!transparent);
	    m_pfjContainer.setOpaque(!transparent);
	}
	m_pfj.setOpaque(!transparent);
    }

    /**
     * Repaints stop entirely while m_stopRepaints is set. In print or preview mode the cached
     * snapshot is drawn at the origin instead of the live graph, and nothing is drawn if no
     * snapshot could be created.
     */
    public void paint( Graphics g )
    {
        if( m_stopRepaints )
            return;

        if( m_printOrPreviewMode == false )
        {    
            super.paint( g );
        }
        else
        {
            if( m_offscreenImage != null ) {
                g.drawImage( m_offscreenImage, 0, 0, null);
            }
        }
    }

    /**
     * This clears the lazy-fetch message and marks the view dirty before the superclass handles
     * the event. Layout is recalculated only when m_invokeCWD allows it. Drill state is cleared
     * after the superclass has run.
     */
    public void modelWaitDataAvailable(WaitDataAvailableEvent e) {
        m_pfj.setLazyDataFetchMessage(null);
        setDirty(true);

        if (m_invokeCWD) {
            m_pfj.needRecalc();
        }

        super.modelWaitDataAvailable(e);
        clearDrillState();
    }

    /*
       Parameter is 0-based series index.
     */
    public void setPieBarSeries(int series) {
      // A negative index is logged and ignored, and the current pie-bar series is kept. Upper
      // bounds are not checked here.
      if( series<0 )
      {
        getErrorHandler().log("invalid series number",
          getClass().getName(), "setPieBarSeries(int series)");
      }
      else
        m_pfj.setPieBarSeries(series);
    }

    public int getPieBarSeries() {
      return m_pfj.getPieBarSeries();
    }

    public boolean isDualY() {
        return (isDualY(getGraphType()));
    }

    /**
     * Entering the mode renders the live graph once into an offscreen image, which paint() then
     * reuses. Leaving the mode drops that image, so the next entry renders a fresh one.
     */
    public void setPrintOrPreviewMode( boolean bool ) {
       Graphics offg = null;

       // Inform PFJ
       m_pfj.setPrintOrPreviewMode(bool);

       // The flag must stay false until after paint(offg) runs, so that paint() goes through
       // super.paint and really draws the graph. If the flag were set first, paint() would draw
       // m_offscreenImage into its own graphics and the image would stay blank.
       if (bool) {
            Dimension size = getSize();
            // An existing image is reused as it is. createImage returns null while the component
            // is not displayable; in that case nothing is cached, the mode still switches, and
            // paint() draws nothing.
            if (m_offscreenImage == null) {
		        m_offscreenImage = createImage( size.width, size.height );
            }
            if (m_offscreenImage != null) {                  
                offg = m_offscreenImage.getGraphics();  
                offg.setClip(0,0,size.width, size.height);
                paint( offg );
            }

            // This is set only after the snapshot is taken; see the note on ordering above.
            m_printOrPreviewMode = bool;
        } else {
            m_printOrPreviewMode = bool;
            if (offg != null) {
               offg.dispose();
            }
            m_offscreenImage = null;
        }
    }

    public boolean isPrintOrPreviewMode() {
        return m_printOrPreviewMode;
    }

    protected void firePrintBegin(Object source) {
      super.firePrintBegin(source);
    }

    protected void firePrintEnd(Object source) {
      super.firePrintEnd(source);
    }

    protected GraphBadDogCallback getGraphBadDogCallback() {
        return m_badDogCallback;
    }

    /**
     * A null locale falls back to the JVM default locale.
     */
    protected void updateResourceBundle() {
        try {
            if (getLocale() != null)
                localStrings = java.util.ResourceBundle.getBundle(
                        "oracle.dss.graph.resource.GraphBundle",
                        getLocale());
            else
                localStrings = java.util.ResourceBundle.getBundle(
                        "oracle.dss.graph.resource.GraphBundle");
        } catch (MissingResourceException e) {
            getErrorHandler().log("Missing Graph Resource exception",
                    this.getClass().getName(),
                    "updateResourceBundle");
            // A missing bundle leaves localStrings null, so any code reading it must cope with
            // null.
            localStrings = null;
        }
    }

    /**
    * Helper method to convert the tooltip label type string to an integer
    * if a valid string is provided.
    */
    protected int convertTooltipLabelTypeToInt(String string) {
        // The argument must not be null. Matching is exact and case-sensitive. TLT_NONE gives 0,
        // TLT_MEMBER gives 1, TLT_DIM_MEMBER gives 2, and any other string gives -1.
        if (string.equals("TLT_NONE"))
            return 0;
        else if (string.equals("TLT_MEMBER"))
            return 1;
        else if (string.equals("TLT_DIM_MEMBER"))
            return 2;
        else    
            return -1;
    }

     /**
      * Maps a marker tooltip code to its name. The codes act as bit flags: VALUES is 1, CUM_VAL 2,
      * PERCENT_VAL 4 and TEXT 8. A combined code is their sum. For example, PERCENT_VAL with
      * VALUES gives 4 + 1 = 5, and PERCENT_VAL with VALUES and TEXT gives 4 + 8 + 1 = 13.
      */
     protected String convertMarkerTooltipTypeToString(int mttType) {
      String mttTypeStr;
      mttTypeStr = "MTT_NONE";           // default value

      // Only nine codes have a name. Any other value, including flag sums such as 3 or 6, keeps
      // the default and comes back as MTT_NONE rather than failing.
      switch (mttType) {
        case 0:
          mttTypeStr = "MTT_NONE";
          break;
        case 1:
          mttTypeStr = "MTT_VALUES";
          break;
        case 2:
          mttTypeStr = "MTT_CUM_VAL";
          break;
        case 4:
          mttTypeStr = "MTT_PERCENT_VAL";
          break;
        case 8:
          mttTypeStr = "MTT_TEXT";
          break;
        case 5:
          mttTypeStr = "MTT_PERCENT_VAL_VALUES";
          break;
        case 12:
          mttTypeStr = "MTT_PERCENT_VAL_TEXT";
          break;
        case 13:
          mttTypeStr = "MTT_PERCENT_VAL_VALUES_TEXT";
          break;
        case 9:
          mttTypeStr = "MTT_VALUES_TEXT";
          break;
      }

      return mttTypeStr;
    }

    /**
     * Inverse of convertMarkerTooltipTypeToString for the same nine names, so each of them
     * round-trips. Matching is exact and case-sensitive. A null name throws NullPointerException
     * at the first equals call.
     */
    protected int convertMarkerTooltipTypeToInt(String mttTypeStr) {
      if (mttTypeStr.equals("MTT_NONE"))
            return 0;
      else if (mttTypeStr.equals("MTT_VALUES"))
            return 1;
      else if (mttTypeStr.equals("MTT_CUM_VAL"))
            return 2;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL"))
            return 4;
      else if (mttTypeStr.equals("MTT_TEXT"))
            return 8;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL_VALUES"))
            return 5;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL_TEXT"))
            return 12;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL_VALUES_TEXT"))
            return 13;
      else if (mttTypeStr.equals("MTT_VALUES_TEXT"))
            return 9;

	  // Returned for any unrecognised name. Read as flags, -1 has every bit set, so callers must
	  // test for it before testing any flag.
	  return -1;
    }

    /**
     * Maps a tooltip label code of 0, 1 or 2 to its name. Any other code yields TLT_NONE.
     */
    protected String convertTooltipLabelTypeToString(int ttType) {
      String ttTypeStr;
      ttTypeStr = "TLT_NONE";   // default
      switch (ttType) {
          case 0:
              ttTypeStr = "TLT_NONE";
              break;
          case 1:
              ttTypeStr = "TLT_MEMBER";
              break;
          case 2:
              ttTypeStr = "TLT_DIM_MEMBER";
              break;
      }
      return ttTypeStr;
    }

    /**
     * Maps a graph type code to its name. Codes with no case fall to the default and come back as
     * BAR_VERT_CLUST, so this method never signals an unknown code. That covers 3, 8, 11, 15, 16,
     * 95 to 101, and anything below 0 or above 102.
     */
    public static String convertGraphTypeToString(int type) {
        String gtype = "";

        switch (type) {
          case 0:
            gtype = "THREED_BAR";
            break;
          case 1:
            gtype = "THREED_PYRAMID";
            break;
          case 2:
            gtype = "THREED_OCTAGON";
            break;
          case 4:
            gtype = "THREED_CUBE";
            break;
          case 5:
            gtype = "THREED_DIAMOND";
            break;
          case 6:
            gtype = "THREED_AREA_SERIES";
            break;
          case 7:
            gtype = "THREED_RIBBON_SERIES";
            break;
          case 9:
            gtype = "THREED_AREA_GROUP";
            break;
          case 10:
            gtype = "THREED_RIBBON_GROUP";
            break;
          case 12:
            gtype = "THREED_SURFACE";
            break;
          case 13:
            gtype = "THREED_SURFACE_SIDES";
            break;
          case 14:
            gtype = "THREED_SURFACE_HONEYCOMB";
            break;
          case 17:
            gtype = "BAR_VERT_CLUST";
            break;
          case 18:
            gtype = "BAR_VERT_STACK";
            break;
          case 19:
            gtype = "BAR_VERT_CLUST2Y";
            break;
          case 20:
            gtype = "BAR_VERT_STACK2Y";
            break;
          case 21:
            gtype = "BAR_VERT_CLUST_SPLIT2Y";
            break;
          case 22:
            gtype = "BAR_VERT_STACK_SPLIT2Y";
            break;
          case 23:
            gtype = "BAR_VERT_PERCENT";
            break;
          case 24:
            gtype = "BAR_HORIZ_CLUST";
            break;
          case 25:
            gtype = "BAR_HORIZ_STACK";
            break;
          case 26:
            gtype = "BAR_HORIZ_CLUST_2Y";
            break;
          case 27:
            gtype = "BAR_HORIZ_STACK_2Y";
            break;
          case 28:
            gtype = "BAR_HORIZ_CLUST_SPLIT2Y";
            break;
          case 29:
            gtype = "BAR_HORIZ_STACK_SPLIT2Y";
            break;
          case 30:
            gtype = "BAR_HORIZ_PERCENT";
            break;
          case 31:
            gtype = "AREA_VERT_ABS";
            break;
          case 32:
            gtype = "AREA_VERT_STACK";
            break;
          case 33:
            gtype = "AREA_VERT_ABS_SPLIT2Y";
            break;
          case 34:
            gtype = "AREA_VERT_STACK_SPLIT2Y";
            break;
          case 35:
            gtype = "AREA_VERT_PERCENT";
            break;
          case 36:
            gtype = "AREA_HORIZ_ABS";
            break;
          case 37:
            gtype = "AREA_HORIZ_STACK";
            break;
          case 38:
            gtype = "AREA_HORIZ_ABS_SPLIT2Y";
            break;
          case 39:
            gtype = "AREA_HORIZ_STACK_SPLIT2Y";
            break;
          case 40:
            gtype = "AREA_HORIZ_PERCENT";
            break;
          case 41:
            gtype = "LINE_VERT_ABS";
            break;
          case 42:
            gtype = "LINE_VERT_STACK";
            break;
          case 43:
            gtype = "LINE_VERT_ABS_2Y";
            break;
          case 44:
            gtype = "LINE_VERT_STACK_2Y";
            break;
          case 45:
            gtype = "LINE_VERT_ABS_SPLIT2Y";
            break;
          case 46:
            gtype = "LINE_VERT_STACK_SPLIT2Y";
            break;
          case 47:
            gtype = "LINE_VERT_PERCENT";
            break;
          case 48:
            gtype = "LINE_HORIZ_ABS";
            break;
          case 49:
            gtype = "LINE_HORIZ_STACK";
            break;
          case 50:
            gtype = "LINE_HORIZ_ABS_2Y";
            break;
          case 51:
            gtype = "LINE_HORIZ_STACK_2Y";
            break;
          case 52:
            gtype = "LINE_HORIZ_ABS_SPLIT2Y";
            break;
          case 53:
            gtype = "LINE_HORIZ_STACK_SPLIT2Y";
            break;
          case 54:
            gtype = "LINE_HORIZ_PERCENT";
            break;
          case 55:
            gtype = "PIE";
            break;
          case 56:
            gtype = "RING";
            break;
          case 57:
            gtype = "PIE_MULTI";
            break;
          case 58:
            gtype = "RING_MULTI";
            break;
          case 59:
            gtype = "PIE_MULTI_PROP";
            break;
          case 60:
            gtype = "RING_MULTI_PROP";
            break;
          case 61:
            gtype = "SCATTER";
            break;
          case 62:
            gtype = "SCATTER_2Y";
            break;
          case 63:
            gtype = "SCATTER_LABELS";
            break;
          case 64:
            gtype = "SCATTER_LABELS_2Y";
            break;
          case 65:
            gtype = "POLAR";
            break;
          case 66:
            gtype = "POLAR_2Y";
            break;
          case 67:
            gtype = "RADAR_LINE";
            break;
          case 68:
            gtype = "RADAR_AREA";
            break;
          case 69:
            gtype = "RADAR_LINE_2Y";
            break;
          case 70:
            gtype = "STOCK_OHLC_CANDLE";
            break;
          case 71:
            gtype = "STOCK_OHLC_CANDLE_VOLUME";
            break;
          case 72:
            gtype = "STOCK_CANDLE";
            break;
          case 73:
            gtype = "STOCK_HILO";
            break;
          case 74:
            gtype = "STOCK_HILO_2Y";
            break;
          case 75:
            gtype = "STOCK_HILO_SPLIT2Y";
            break;
          case 76:
            gtype = "STOCK_HILO_CLOSE";
            break;
          case 77:
            gtype = "STOCK_HILO_CLOSE2Y";
            break;
          case 78:
            gtype = "STOCK_HILO_CLOSE_SPLIT2Y";
            break;
          case 79:
            gtype = "STOCK_OPEN_HILO_CLOSE";
            break;
          case 80:
            gtype = "STOCK_2Y";
            break;
          case 81:
            gtype = "STOCK_SPLIT_2Y";
            break;
          case 82:
            gtype = "STOCK_HILO_VOLUME";
            break;
          case 83:
            gtype = "STOCK_VOLUME";
            break;
          case 84:
            gtype = "STOCK_CANDLE_VOLUME";
            break;
          case 85:
            gtype = "HIST_VERT";
            break;
          case 86:
            gtype = "HIST_HORIZ";
            break;
          case 87:
            gtype = "SPECTRAL";
            break;
          case 89:
            gtype = "BUBBLE";
            break;
          case 90:
            gtype = "BUBBLE_LABELS";
            break;
          case 91:
            gtype = "BUBBLE_2Y";
            break;
          case 92:
            gtype = "BUBBLE_LABELS_2Y";
            break;
          case 93:
            gtype = "PIE_BAR";
            break;
          case 94:
            gtype = "RING_BAR";
            break;
          // Switch cases are matched by value, not position, so 88 placed after 94 behaves like
          // any other case.
          case 88:
            gtype = "STOCK_HILO_CLOSE_VOLUME";
            break;
          case 102:
            gtype = "PARETO";
            break;
          default:
            gtype = "BAR_VERT_CLUST";
        }
        return gtype;
    }

    /**
     * Inverse of convertGraphTypeToString. Every name that method can return is matched here, so
     * for each listed code n, convertGraphTypeToInt(convertGraphTypeToString(n)) == n. Unlisted
     * codes do not round-trip, because they come back as BAR_VERT_CLUST and then as 17. An unknown
     * name returns -1, and a null name throws NullPointerException.
     */
    public static int convertGraphTypeToInt(String gtype) {
       // All names tested here are distinct, so reordering these tests changes only how many
       // comparisons run, never the result.
       if (gtype.equals("AREA_VERT_ABS")) 
                return 31;
       if (gtype.equals("AREA_VERT_ABS_SPLIT2Y")) 
                return 33;
       if (gtype.equals("AREA_VERT_PERCENT")) 
                return 35;
       if (gtype.equals("AREA_VERT_STACK")) 
                return 32;
       if (gtype.equals("AREA_VERT_STACK_SPLIT2Y")) 
                return 34;
       if (gtype.equals("BAR_HORIZ_CLUST")) 
                return 24;
       if (gtype.equals("BAR_HORIZ_CLUST_2Y")) 
                return 26;
       if (gtype.equals("BAR_HORIZ_CLUST_SPLIT2Y")) 
                return 28;
       if (gtype.equals("BAR_HORIZ_STACK")) 
                return 25;
       if (gtype.equals("BAR_HORIZ_STACK_2Y")) 
                return 27;
       if (gtype.equals("BAR_HORIZ_STACK_SPLIT2Y")) 
                return 29;
       if (gtype.equals("BAR_VERT_CLUST")) 
                return 17;
       if (gtype.equals("BAR_VERT_CLUST_SPLIT2Y")) 
                return 21;
       if (gtype.equals("BAR_VERT_CLUST2Y")) 
                return 19;
       if (gtype.equals("BAR_VERT_PERCENT")) 
                return 23;
       if (gtype.equals("BAR_VERT_STACK")) 
                return 18;
       if (gtype.equals("BAR_VERT_STACK_SPLIT2Y")) 
                return 22;
       if (gtype.equals("BAR_VERT_STACK2Y")) 
                return 20;
       if (gtype.equals("BUBBLE")) 
                return 89;
       if (gtype.equals("BUBBLE_2Y")) 
                return 91;
       if (gtype.equals("LINE_VERT_ABS")) 
                return 41;
       if (gtype.equals("LINE_VERT_ABS_2Y")) 
                return 43;
       if (gtype.equals("LINE_VERT_ABS_SPLIT2Y")) 
                return 45;
       if (gtype.equals("LINE_VERT_PERCENT")) 
                return 47;
       if (gtype.equals("LINE_VERT_STACK")) 
                return 42;
       if (gtype.equals("LINE_VERT_STACK_2Y")) 
                return 44;
       if (gtype.equals("LINE_VERT_STACK_SPLIT2Y")) 
                return 46;
       if (gtype.equals("PARETO")) 
                return 102;
       if (gtype.equals("PIE")) 
                return 55;
       if (gtype.equals("PIE_BAR")) 
                return 93;
       if (gtype.equals("PIE_MULTI")) 
                return 57;
       if (gtype.equals("POLAR")) 
                return 65;
       if (gtype.equals("POLAR_2Y")) 
                return 66;
       if (gtype.equals("RADAR_LINE")) 
                return 67;
       if (gtype.equals("RING")) 
                return 56;
       if (gtype.equals("RING_BAR")) 
                return 94;
       if (gtype.equals("RING_MULTI")) 
                return 58;
       if (gtype.equals("SCATTER")) 
                return 61;
       if (gtype.equals("SCATTER_2Y")) 
                return 62;
       if (gtype.equals("STOCK_HILO_CLOSE")) 
                return 76;
       if (gtype.equals("STOCK_HILO_CLOSE_VOLUME")) 
                return 88;
       if (gtype.equals("STOCK_OHLC_CANDLE")) 
                return 70;
       if (gtype.equals("STOCK_OHLC_CANDLE_VOLUME")) 
                return 71;
       if (gtype.equals("STOCK_OPEN_HILO_CLOSE")) 
                return 79;
       if (gtype.equals("THREED_AREA_SERIES")) 
                return 6;
       if (gtype.equals("THREED_BAR")) 
                return 0;
       if (gtype.equals("THREED_CUBE")) 
                return 4;
       if (gtype.equals("THREED_RIBBON_SERIES")) 
                return 7;
       if (gtype.equals("THREED_SURFACE_SIDES")) 
                return 13;

       if (gtype.equals("AREA_HORIZ_ABS")) 
                return 36;
       if (gtype.equals("AREA_HORIZ_ABS_SPLIT2Y")) 
                return 38;
       if (gtype.equals("AREA_HORIZ_PERCENT")) 
                return 40;
       if (gtype.equals("AREA_HORIZ_STACK")) 
                return 37;
       if (gtype.equals("AREA_HORIZ_STACK_SPLIT2Y")) 
                return 39;
       if (gtype.equals("BAR_HORIZ_PERCENT")) 
                return 30;
       if (gtype.equals("BUBBLE_LABELS")) 
                return 90;
       if (gtype.equals("BUBBLE_LABELS_2Y")) 
                return 92;
       if (gtype.equals("HIST_HORIZ")) 
                return 86;
       if (gtype.equals("HIST_VERT")) 
                return 85;
       if (gtype.equals("LINE_HORIZ_ABS")) 
                return 48;
       if (gtype.equals("LINE_HORIZ_ABS_2Y")) 
                return 50;
       if (gtype.equals("LINE_HORIZ_ABS_SPLIT2Y")) 
                return 52;
       if (gtype.equals("LINE_HORIZ_PERCENT")) 
                return 54;
       if (gtype.equals("LINE_HORIZ_STACK")) 
                return 49;
       if (gtype.equals("LINE_HORIZ_STACK_2Y")) 
                return 51;
       if (gtype.equals("LINE_HORIZ_STACK_SPLIT2Y")) 
                return 53;
       if (gtype.equals("PIE_MULTI_PROP")) 
                return 59;
       if (gtype.equals("RADAR_AREA")) 
                return 68;
       if (gtype.equals("RADAR_LINE_2Y")) 
                return 69;
       if (gtype.equals("RING_MULTI_PROP")) 
                return 60;
       if (gtype.equals("SCATTER_LABELS")) 
                return 63;
       if (gtype.equals("SCATTER_LABELS_2Y")) 
                return 64;
       if (gtype.equals("SPECTRAL")) 
                return 87;
       if (gtype.equals("STOCK_2Y")) 
                return 80;
       if (gtype.equals("STOCK_CANDLE")) 
                return 72;
       if (gtype.equals("STOCK_CANDLE_VOLUME")) 
                return 84;
       if (gtype.equals("STOCK_HILO")) 
                return 73;
       if (gtype.equals("STOCK_HILO_2Y")) 
                return 74;
       if (gtype.equals("STOCK_HILO_CLOSE2Y")) 
                return 77;
       if (gtype.equals("STOCK_HILO_CLOSE_SPLIT2Y")) 
                return 78;
       if (gtype.equals("STOCK_HILO_SPLIT2Y")) 
                return 75;
       if (gtype.equals("STOCK_HILO_VOLUME")) 
                return 82;
       if (gtype.equals("STOCK_SPLIT_2Y")) 
                return 81;
       if (gtype.equals("STOCK_VOLUME")) 
                return 83;
       if (gtype.equals("THREED_AREA_GROUP")) 
                return 9;
       if (gtype.equals("THREED_DIAMOND")) 
                return 5;
       if (gtype.equals("THREED_OCTAGON")) 
                return 2;
       if (gtype.equals("THREED_PYRAMID")) 
                return 1;
       if (gtype.equals("THREED_RIBBON_GROUP")) 
                return 10;
       // THREED_START and THREED_END are extra names that share the codes of THREED_BAR (0) and
       // THREED_SURFACE_HONEYCOMB (14). Converting those codes back yields THREED_BAR and
       // THREED_SURFACE_HONEYCOMB, so these two names never survive a round trip.
       if (gtype.equals("THREED_START")) 
                return 0;
       if (gtype.equals("THREED_SURFACE")) 
                return 12;
       if (gtype.equals("THREED_SURFACE_HONEYCOMB")) 
                return 14;
       if (gtype.equals("THREED_END")) 
                return 14;
       return -1;
    }

    /**
     * Passes this view's m_context to both the format manager and the style manager. The casts
     * require those managers to be a GraphRuleFormatter and a GraphRuleStyles, or a
     * ClassCastException is thrown. If the first cast fails, the style manager is not given the
     * new context.
     */
    public void setContext() {
        // set the context in the format manager
        ((GraphRuleFormatter)getGraphFormatManager()).setContext(m_context);

        // set the context in the style manager
        ((GraphRuleStyles)getGraphStyleManager()).setContext(m_context);
    }

    /**
     * Returns _graphXML as the DataviewXML for this view.
     */
    protected DataviewXML getViewXML() {
        return _graphXML;
    }

    /**
    * Method to get the XML representation of the Graph.  This will also
    * call the getXML() methods of all contained objects.
    * @param all boolean containing whether to include everything.
    * @return ObjectNode containing the XML representation.
    */
    protected ObjectNode getObjectNode(boolean all)
    {
        // With all false, a property is written only when its current value differs from its
        // baseline field, so the output holds just the changes. Every m_ part and every getter
        // used below must be non-null, or the export stops with a NullPointerException.
        ObjectNode obj = new ObjectNode("Graph");

        // The version is written unconditionally, even when nothing else differs.
        obj.addProperty("version","3.2.0.22");

        // Inherited Dataview properties go into the same node before any graph-specific ones.
        super.getObjectNode(obj,all);
        getGraphStyleAttributes (all,obj);

        if(all  ||  getGraphType() != graphType)
            obj.addProperty("graphType",convertGraphTypeToString(getGraphType()));

        if(all  ||  isEnabled() != enabled)
            obj.addProperty("enabled",isEnabled());

        if(all  ||  getDataDirectorType() != d_dataDirectorType)
        {
            // Only 0 and 1 have names here; any other value writes no dataDirectorType at all,
            // even when all is true.
            int tmp = getDataDirectorType();

            if(tmp == DDT_CUBE)
                obj.addProperty("dataDirectorType","DDT_CUBE");
            else
                if (tmp == DDT_RELATIONAL)
                    obj.addProperty("dataDirectorType","DDT_RELATIONAL");
        }

        if(all  ||  isDataRowShownAsASeries() != datarowshownasaseries)
            obj.addProperty("dataRowShownAsASeries",isDataRowShownAsASeries());

        if(all  ||  getDataErrorFont().isBold() != d_dataErrorFontBold)
            obj.addProperty("dataErrorFontBold",getDataErrorFont().isBold());

        if(all  ||  getDataErrorFont().isItalic() != d_dataErrorFontItalic)
            obj.addProperty("dataErrorFontItalic",getDataErrorFont().isItalic());

        if(all  ||  getDataErrorFont().getSize() != d_dataErrorFontSize)
            obj.addProperty("dataErrorFontSize",getDataErrorFont().getSize());

        // A null baseline typeface never equals a font name, so in that case the typeface is
        // always written.
        if(all  ||  !getDataErrorFont().getName().equals(d_dataErrorFontTypeface))
            obj.addProperty("dataErrorFontTypeface",getDataErrorFont().getName());

        if(all  ||  getDisplayGroups() != displaygroups)
            obj.addProperty("displayGroups",getDisplayGroups());

        if(all  ||  getDisplayGroupsLimit() != displaygroupslimit)
            obj.addProperty("displayGroupsLimit",getDisplayGroupsLimit());

        if(all  ||  getDisplaySeries() != displayseries)
            obj.addProperty("displaySeries",getDisplaySeries());

        if(all  ||  getDisplaySeriesLimit() != displayserieslimit)
            obj.addProperty("displaySeriesLimit",getDisplaySeriesLimit());

        if(all  ||  getLegendScrollbarPresence() != d_legendScrollbarPresence)
        {
            // Only 0, 1 and 2 are mapped; any other value is silently left out.
            int tmp = getLegendScrollbarPresence();

            if(tmp == SP_NEVER)
                obj.addProperty("legendScrollbarPresence","SP_NEVER");
            else
                if(tmp == SP_AS_NEEDED)
                    obj.addProperty("legendScrollbarPresence","SP_AS_NEEDED");
                 else
                    if(tmp == SP_ALWAYS)
                        obj.addProperty("legendScrollbarPresence","SP_ALWAYS");
        }

        if(all  ||  getLegendSeriesCount() != d_legendSeriesCount)
            obj.addProperty("legendSeriesCount",getLegendSeriesCount());

        if(all  ||  getLegendSeriesStart() != d_legendSeriesStart)
            obj.addProperty("legendSeriesStart",getLegendSeriesStart());

        if(all  ||  getMaxTickLabelAutoFontSize() != d_maxTickLabelAutoFontSize)
            obj.addProperty("maxTickLabelAutoFontSize",getMaxTickLabelAutoFontSize());

        if(all  ||  getMinTickLabelAutoFontSize() != d_minTickLabelAutoFontSize)
            obj.addProperty("minTickLabelAutoFontSize",getMinTickLabelAutoFontSize());

        if(all  ||  getMouseActions() != mouseactions)
        {
            // Only 0, 1 and 5 are mapped, so values such as 2 through 4 write no mouseActions
            // entry.
            int tmp = getMouseActions();

            if(tmp == MA_NONE)
                obj.addProperty("mouseActions","MA_NONE");
            else
                if(tmp == MA_SELECT)
                    obj.addProperty("mouseActions","MA_SELECT");
                else
                    if(tmp == MA_SCROLL_ZOOM)
                        obj.addProperty("mouseActions","MA_SCROLL_ZOOM");
        }

        if(all  ||  isMouseMovingEnabled() != mousemovingenabled)
            obj.addProperty("mouseMovingEnabled",isMouseMovingEnabled());

        if(all  ||  getPieBarSeries() != pieBarSeries)
            obj.addProperty("pieBarSeries",getPieBarSeries());

        if(all  ||  getScrollbarPresenceGroups() != scrollbarpresencegroups)
        {
            // Only 0, 1 and 2 are mapped; any other value is silently left out.
            int tmp = getScrollbarPresenceGroups();

            if(tmp == SP_NEVER)
                obj.addProperty("scrollbarPresenceGroups","SP_NEVER");
            else
                if(tmp == SP_AS_NEEDED)
                    obj.addProperty("scrollbarPresenceGroups","SP_AS_NEEDED");
                else
                    if(tmp == SP_ALWAYS)
                        obj.addProperty("scrollbarPresenceGroups","SP_ALWAYS");
        }

        if(all  ||  getScrollbarPresenceSeries() != scrollbarpresenceseries)
        {
            // Only 0, 1 and 2 are mapped; any other value is silently left out.
            int tmp = getScrollbarPresenceSeries();

            if(tmp == SP_NEVER)
                obj.addProperty("scrollbarPresenceSeries","SP_NEVER");
            else
                if(tmp == SP_AS_NEEDED)
                    obj.addProperty("scrollbarPresenceSeries","SP_AS_NEEDED");
                else
                    if(tmp == SP_ALWAYS)
                        obj.addProperty("scrollbarPresenceSeries","SP_ALWAYS");
        }

        if(all  ||  getStartGroup() != startgroup)
            obj.addProperty("startGroup",getStartGroup());

        if(all  ||  getStartSeries() != startseries)
            obj.addProperty("startSeries",getStartSeries());

        // No baseline field exists for swapAllowed: the property is written only when swapping is
        // disallowed, which treats true as the baseline.
        if(all  ||  !isSwapAllowed())
            obj.addProperty("swapAllowed",isSwapAllowed());

        if(all  ||  getToolTipDelay() != tooltipdelay)
            obj.addProperty("toolTipDelay",getToolTipDelay());

        if(all  ||  getZoomDirection() != zoomdirection)
        {
            // Only 0, 1 and 2 are mapped; any other value is silently left out.
            int tmp = getZoomDirection();

            if(tmp == ZD_BOTH_AXES)
                obj.addProperty("zoomDirection","ZD_BOTH_AXES");
            else
                if(tmp == ZD_XAXIS_ONLY)
                    obj.addProperty("zoomDirection","ZD_XAXIS_ONLY");
                else
                    if(tmp == ZD_YAXIS_ONLY)
                        obj.addProperty("zoomDirection","ZD_YAXIS_ONLY");
        }

        if(all  ||  isFitToContainer() != fitToContainer)
            obj.addProperty("fitToContainer",isFitToContainer());

        if(all  ||  isFrameSizeAutomatic() != frameSizeAutomatic)
            obj.addProperty("frameSizeAutomatic",isFrameSizeAutomatic());

        if(all  ||  getScatterDataModel() != scatterDataModel)
        {
            // Unlike the other enumerations, there is no gap here: every value other than 0 and 1,
            // including negatives, is written as the desktop model.
            int tmp = getScatterDataModel();

            if (tmp == SCATTER_DEFAULT_MODEL)
               obj.addProperty("scatterDataModel","SCATTER_DEFAULT_MODEL");
            else
               if (tmp ==SCATTER_EXCEL_MODEL )
                  obj.addProperty("scatterDataModel","SCATTER_EXCEL_MODEL");
               else
                  obj.addProperty("scatterDataModel","SCATTER_DESKTOP_MODEL");
        }

        ObjectNode BackGroundObj = m_Background.getXML(all,true);
        if(BackGroundObj != null)
            obj.addProperty(BackGroundObj);

        // The data callback is written under the name it gives its own node.
        ObjectNode dataFilterObj = m_dataCallback.getXML(all);

        if (dataFilterObj != null)
            obj.addProperty(dataFilterObj);

        ObjectNode dataMarkerObj = m_DataMarker.getXML(all);

        if (dataMarkerObj != null)
            obj.addProperty(dataMarkerObj);

        // The casts assume the inherited footnote, subtitle and title are the dataView Footnote,
        // Subtitle and Title types; anything else throws ClassCastException.
        ObjectNode dataviewFootnoteObj = ((Footnote)getDataviewFootnote()).getXML(all);

        if (dataviewFootnoteObj != null)
            obj.addProperty(dataviewFootnoteObj);

        ObjectNode dataviewSubtitleObj = ((Subtitle)getDataviewSubtitle()).getXML(all);

        if (dataviewSubtitleObj != null)
            obj.addProperty(dataviewSubtitleObj);

        ObjectNode dataviewTitleObj = ((Title)getDataviewTitle()).getXML(all);

        if (dataviewTitleObj != null)
            obj.addProperty(dataviewTitleObj);

        // The node appears if either dimension differs, and then holds only the differing ones.
        // For example, with all false and only the height changed, it holds height alone.
        if (all  ||  imageWidth != d_imageWidth  ||  imageHeight != d_imageHeight)
        {
            ObjectNode ImageSizeObj = new ObjectNode ("DefaultImageSize");

            if (all  ||  imageWidth != d_imageWidth)
                ImageSizeObj.addProperty ("width",imageWidth);

            if (all  ||  imageHeight != d_imageHeight)
                ImageSizeObj.addProperty ("height",imageHeight);

            obj.addProperty (ImageSizeObj);
        }

        // The container is built up front but attached only if at least one riser produces a node,
        // so an empty vector, or risers that all return null, leave no ExceptionalRisers element.
        ContainerNode containerObj = new ContainerNode ("ExceptionalRisers");

        boolean makeContainerNode = false;

        int size = vector.size();

        for (int i = 0; i < size; i++)
        {
            ObjectNode exceptionalRiserOBJ = ((ExceptionalRiser)vector.elementAt(i)).getXML(all,true);
            if(exceptionalRiserOBJ!=null)
            {
                makeContainerNode = true;
                containerObj.addContainedObject(exceptionalRiserOBJ);
            }
        }

        if (makeContainerNode)
            obj.addContainer(containerObj);

        ObjectNode footnoteObj = m_Footnote.getXML(all);
        if(footnoteObj!=null)
            obj.addProperty(footnoteObj);

        if (getGraphFormatManager() != null && getGraphFormatManager() instanceof GraphRuleFormatter)
        {
            //set the current context of GraphRuleFormatter before writing its XML
            ((GraphRuleFormatter) getGraphFormatManager()).setContext(m_context);
            // The rules are written for whichever context was just set, so setContext must come
            // first.
            ObjectNode formatMngrObj = ((GraphRuleFormatter)getGraphFormatManager()).getXML(all,this);

            if (formatMngrObj != null)
                obj.addProperty (formatMngrObj);
        }

        // This node is compared against the same d_imageWidth and d_imageHeight baselines as
        // DefaultImageSize, but uses the live getImageSize() values.
        if (all  ||  getImageSize().width != d_imageWidth  ||  getImageSize().height != d_imageHeight)
        {
            ObjectNode ImageSizeObj = new ObjectNode ("ImageSize");

            if (all  ||  getImageSize().width != d_imageWidth)
                ImageSizeObj.addProperty ("width",getImageSize().width);

            if (all  ||  getImageSize().height != d_imageHeight)
                ImageSizeObj.addProperty ("height",getImageSize().height);

            obj.addProperty (ImageSizeObj);
        }

        ObjectNode legendAreaObj = m_LegendArea.getXML(all,true);
        if(legendAreaObj!=null)
            obj.addProperty(legendAreaObj);

        ObjectNode legendMarkerObj = m_LegendMarker.getXML(all);

        if(legendMarkerObj!=null)
            obj.addProperty(legendMarkerObj);

        ObjectNode legendTextObj = m_LegendText.getXML(all);
        if(legendTextObj!=null)
            obj.addProperty(legendTextObj);

        ObjectNode markerTextObj = m_MarkerText.getXML(all);
        if(markerTextObj!=null)
            obj.addProperty(markerTextObj);

        ObjectNode o1AxisObj = m_O1Axis.getXML(all);
        if(o1AxisObj!=null)
            obj.addProperty(o1AxisObj);

        ObjectNode o1MajorTickObj = m_O1MajorTick.getXML(all);
        if(o1MajorTickObj!=null)
            obj.addProperty(o1MajorTickObj);

        ObjectNode o1TickLabelObj = m_O1TickLabel.getXML(all);
        if(o1TickLabelObj!=null)
            obj.addProperty(o1TickLabelObj);

        ObjectNode o1TitleObj = m_O1Title.getXML(all);
        if(o1TitleObj!=null)
            obj.addProperty(o1TitleObj);

        ObjectNode pagingControlObj = getPagingControl().getXML(all);
        if(pagingControlObj!=null)
            obj.addProperty(pagingControlObj);

        // getParetoLine() must return a ParetoLine, or the cast throws.
        ObjectNode paretoLineObj = ((ParetoLine)getParetoLine()).getXML(all);

        if (paretoLineObj!=null)
            obj.addProperty (paretoLineObj);

        ObjectNode paretoMarkerObj = getParetoMarker().getXML(all);

        if (paretoMarkerObj!=null)
            obj.addProperty (paretoMarkerObj);

        ObjectNode plotAreaObj = m_PlotArea.getXML(all);
        if(plotAreaObj!=null)
            obj.addProperty(plotAreaObj);

        ObjectNode pieFrameObj = m_PieFrame.getXML(all);
        if (pieFrameObj != null)
            obj.addProperty (pieFrameObj);

        ObjectNode pieLabelObj = m_PieLabel.getXML(all);
        if(pieLabelObj!=null)
            obj.addProperty(pieLabelObj);

        // The quadrant line adds its own properties straight into obj rather than returning a
        // node, so no null check is needed.
        m_QuadrantLine.getXML (all,obj);

        ObjectNode ringTotalLabelObj = m_RingTotalLabel.getXML(all);
        if(ringTotalLabelObj!=null)
            obj.addProperty(ringTotalLabelObj);

        // Series produces a container node, not an object node, and therefore goes in through
        // addContainer.
        ContainerNode seriesObj = m_Series.getXML(all,true);
        if(seriesObj!=null)
           obj.addContainer(seriesObj);

        ObjectNode sliceObj = m_Slice.getXML(all);
        if(sliceObj!=null)
            obj.addProperty(sliceObj);

        ObjectNode sliceLabelObj = m_SliceLabel.getXML(all);
        if(sliceLabelObj!=null)
            obj.addProperty(sliceLabelObj);

        ObjectNode stockMarkerObj = m_StockMarker.getXML(all);
        if(stockMarkerObj!=null)
            obj.addProperty(stockMarkerObj);

        if (getGraphStyleManager() != null && getGraphStyleManager() instanceof GraphRuleStyles)
        {
            //set the current context of GraphRuleStyles before writing its XML
            ((GraphRuleStyles) getGraphStyleManager()).setContext(m_context);
            // The context is set on the style manager as well, immediately before its XML is
            // built.
            ObjectNode styleMngrObj = ((GraphRuleStyles)getGraphStyleManager()).getXML(all,this);

            if (styleMngrObj != null)
                obj.addProperty(styleMngrObj);
        }

        ObjectNode graphSubtitleObj = m_Subtitle.getXML(all);
        if (graphSubtitleObj != null)
            obj.addProperty (graphSubtitleObj);

        ObjectNode threeDFloorObj = m_3DFloor.getXML(all);
        if (threeDFloorObj != null)
            obj.addProperty(threeDFloorObj);

        ObjectNode threeDLeftWallObj = m_3DLeftWall.getXML(all);

        if(threeDLeftWallObj!=null)
            obj.addProperty(threeDLeftWallObj);

        ObjectNode threeDRightWallObj = m_3DRightWall.getXML(all);

        if(threeDRightWallObj!=null)
            obj.addProperty(threeDRightWallObj);

        ObjectNode threeDViewMatrixObj = get3DViewMatrix().getXML(all);

        if (threeDViewMatrixObj != null)
            obj.addProperty(threeDViewMatrixObj);

        // getTitle() must return a GraphTitle. This is written separately from the Dataview title
        // written earlier.
        ObjectNode graphTitleObj = ((GraphTitle)getTitle()).getXML(all);

        if (graphTitleObj != null)
            obj.addProperty(graphTitleObj);

        ObjectNode volumeMarkerObj = m_VolumeMarker.getXML(all);
        if(volumeMarkerObj!=null)
            obj.addProperty(volumeMarkerObj);

        ObjectNode x1AxisObj = m_X1Axis.getXML(all);
        if(x1AxisObj!=null)
            obj.addProperty(x1AxisObj);

        ObjectNode x1MajorTickObj = m_X1MajorTick.getXML(all);
        if(x1MajorTickObj!=null)
            obj.addProperty(x1MajorTickObj);

        // The reference line writes into obj directly, like the quadrant line.
        m_X1ReferenceLine.getXML (all,obj);

        ObjectNode x1TickLabelObj = getX1TickLabel().getXML(all);
        if(x1TickLabelObj!=null)
            obj.addProperty(x1TickLabelObj);

        ObjectNode x1TitleObj = getX1Title().getXML(all);
        if(x1TitleObj!=null)
            obj.addProperty(x1TitleObj);

        ObjectNode xPanelGridObj = m_XPanelGrid.getXML(all);
        if(xPanelGridObj!=null)
            obj.addProperty(xPanelGridObj);

        ObjectNode y1AxisObj = m_Y1Axis.getXML(all);
        if(y1AxisObj!=null)
            obj.addProperty(y1AxisObj);

        ObjectNode y1BaseLineObj = m_Y1BaseLine.getXML(all);
        if(y1BaseLineObj!=null)
            obj.addProperty(y1BaseLineObj);

        ObjectNode y1MajorTickObj = m_Y1MajorTick.getXML(all);
        if(y1MajorTickObj!=null)
            obj.addProperty(y1MajorTickObj);

        // The reference line writes into obj directly, like the quadrant line.
        m_Y1ReferenceLine.getXML (all,obj);

        ObjectNode y1TickLabelObj = getY1TickLabel().getXML(all);
        if(y1TickLabelObj!=null)
            obj.addProperty(y1TickLabelObj);

        ObjectNode y1TitleObj = getY1Title().getXML(all);
        if(y1TitleObj!=null)
            obj.addProperty(y1TitleObj);

        ObjectNode y1ZeroLineObj = m_Y1ZeroLine.getXML(all);
        if(y1ZeroLineObj!=null)
            obj.addProperty(y1ZeroLineObj);

        ObjectNode y2AxisObj = getY2Axis().getXML(all);
        if(y2AxisObj!=null)
            obj.addProperty(y2AxisObj);

        ObjectNode y2BaseLineObj = m_Y2BaseLine.getXML(all);
        if(y2BaseLineObj!=null)
            obj.addProperty(y2BaseLineObj);

        ObjectNode y2MajorTickObj = m_Y2MajorTick.getXML(all);
        if(y2MajorTickObj!=null)
            obj.addProperty(y2MajorTickObj);

        // The reference line writes into obj directly, like the quadrant line.
        m_Y2ReferenceLine.getXML (all,obj);

        ObjectNode y2TickLabelObj = m_Y2TickLabel.getXML(all);
        if(y2TickLabelObj!=null)
            obj.addProperty(y2TickLabelObj);

        ObjectNode y2TitleObj = getY2Title().getXML(all);
        if(y2TitleObj!=null)
            obj.addProperty(y2TitleObj);

        ObjectNode y2ZeroLineObj = m_Y2ZeroLine.getXML(all);
        if(y2ZeroLineObj!=null)
            obj.addProperty(y2ZeroLineObj);

        ObjectNode y3DMarkerGridObj = m_Y3DMarkerGrid.getXML(all);
        if(y3DMarkerGridObj!=null)
            obj.addProperty(y3DMarkerGridObj);

        ObjectNode yPanelGridObj = m_YPanelGrid.getXML(all);
        if(yPanelGridObj!=null)
            obj.addProperty(yPanelGridObj);

        ObjectNode zPanelGridObj = m_ZPanelGrid.getXML(all);
        if(zPanelGridObj!=null)
            obj.addProperty(zPanelGridObj);

        ObjectNode zTickLabelObj = m_ZTickLabel.getXML(all);
        if(zTickLabelObj!=null)
            obj.addProperty(zTickLabelObj);

        ObjectNode zTitleObj = m_ZTitle.getXML(all);
        if(zTitleObj!=null)
            obj.addProperty(zTitleObj);

        // Child nodes appear in the order of the calls above, so any reordering changes the
        // document's layout.
        return obj;
    }

	/**
	 * Sets the Graph and its components based on a ObjectNode.
	 * @param node
	 *	TBL XML node object.
	 * @param reset
	 *	Passed to resetToDefault() before the new values are applied;
	 *	0 skips the reset.
	 */
    protected void setXML(ObjectNode node, int reset) {
        // Initialized to -1 only as a placeholder, because a null node returns before the real
        // value is read.
        int        oldGraphType=-1;
		PropertyNode pNode = null;

  		// Returning here leaves the graph untouched: no reset has run and m_settingXML is still
  		// false.
  		if (node == null) return;  // nothing to  do

		// The type is captured before resetToDefault and before the graphType property, so the
		// dirty check below compares against the type the graph had on entry.
		oldGraphType = getGraphType();
		// This stays true until the end of the method, so every component setXML call below runs
		// while it is set.
		m_settingXML = true;

		// elements need to know the version number for certain behavior
		String version = "3.2.0.22";
		// Without a version property the default string above is used. The same string is passed
		// to resetToDefault and to the components that take a version argument.
		pNode = node.getProperty("version");
		if (pNode != null) {
			version = pNode.getValueAsString();
		}

		// The reset runs before any property is read, so values from the node are applied on top
		// of the defaults. With reset 0, any property the node omits keeps its current value.
		if (reset != 0) {
			resetToDefault(reset, version);
		}

      // version 1.5.0.5 stores these general properties directly
      if (version.equals("1.5.0.5")){

        String nullVal = "NULL";
        pNode = node.getProperty("name");
        if (pNode != null) {
          String name = pNode.getValueAsString();
          if (name.equals(nullVal)) {
            setName("");
          } else {
            setName(name);
          }
        }

        pNode = node.getProperty("localName");
        if (pNode != null) {
          String name = pNode.getValueAsString();

          if (name.equals(nullVal)) {
            setLocalName("");
          } else {
            setLocalName(name);
          }
        }

        pNode = node.getProperty("description");
        if (pNode != null) {
          String desc = pNode.getValueAsString();
          if (desc.equals(nullVal)) {
            setDescription("");
          } else {
            setDescription(desc);
          }
        }

        pNode = node.getProperty("pagingControlVisible");
        if (pNode != null) {
          setPagingControlVisible(pNode.getValueAsBoolean());
        }

      } else {
	        // the new TBL sections:
		    setStylePathXML(node);
		    // The style path is set before the base class reads its sections from the node.
		    super.setXML(node);
      }


		// This runs for both version branches and before every individual property below, so
		// properties given explicitly in the node are applied after it.
		setGraphStyleAttributes(node,reset);

		// Property: enum automaticComponentPlacement
		pNode = node.getProperty("automaticComponentPlacement");
		// The enum properties in this method accept only the listed names. An unrecognized name
		// calls no setter and leaves the current value. scatterDataModel is the one exception.
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("ACP_NEVER")) {
				setAutomaticComponentPlacement(ACP_NEVER);
			} else if (tmp.equals("ACP_ALWAYS")) {
				setAutomaticComponentPlacement(ACP_ALWAYS);
			}
		}

		// Property: enum graphType
		pNode = node.getProperty("graphType");
		if (pNode != null) {
			// setGraphType is called even when the type is unchanged. Only the dirty flag depends
			// on the comparison.
			int newGraphType = convertGraphTypeToInt(pNode.getValueAsString());
			setGraphType(newGraphType);
			if(oldGraphType != newGraphType)
			{
				// A change of type marks the graph dirty only when the two types use different
				// group sizes. A change between two types with equal group sizes does not mark it.
				if (getGroupSize(oldGraphType) != getGroupSize(newGraphType))
					setDirty(true);
			}
		}

		// Property: boolean enabled
		pNode = node.getProperty("enabled");
		if (pNode != null) {
			setEnabled(pNode.getValueAsBoolean());
		}

		// Property: enum colorMode
		pNode = node.getProperty("colorMode");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("COLOR_BY_SERIES")) {
				setColorMode(COLOR_BY_SERIES);
			} else if (tmp.equals("COLOR_BY_GROUP")) {
				setColorMode(COLOR_BY_GROUP);
			}
		}

		// Property: enum dataDirectorType
		pNode = node.getProperty("dataDirectorType");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("DDT_CUBE")) {
				setDataDirectorType(DDT_CUBE);
			} else if (tmp.equals("DDT_RELATIONAL")) {
				setDataDirectorType(DDT_RELATIONAL);
			}
		}

		// Property: boolean dataRowShownAsASeries
		pNode = node.getProperty("dataRowShownAsASeries");
		if (pNode != null) {
			setDataRowShownAsASeries(pNode.getValueAsBoolean());
		}

		// Font: read each property separately and build the font
		// only if at least one of them is given
		Font font = getDataErrorFont();
		// The current font supplies the starting value for every field. A node that gives only
		// dataErrorFontSize=12 therefore keeps the current typeface and bold/italic settings and
		// changes just the size to 12.
		String fontName = font.getName();
		int    fontSize = font.getSize();
		boolean fontBold = font.isBold();
		boolean fontItalic = font.isItalic();
		boolean fn = false;
		boolean fs = false;
		boolean fb = false;
		boolean fi = false;
		pNode = node.getProperty("dataErrorFontTypeface");
		if (pNode != null) {
			fontName = pNode.getValueAsString();
			fn = true;
		}

		pNode = node.getProperty("dataErrorFontSize");
		if (pNode != null) {
			fontSize = pNode.getValueAsInteger();
			fs = true;
		}

		pNode = node.getProperty("dataErrorFontBold");
		if (pNode != null) {
			fontBold = pNode.getValueAsBoolean();
			fb = true;
		}

		pNode = node.getProperty("dataErrorFontItalic");
		if (pNode != null) {
			fontItalic = pNode.getValueAsBoolean();
			fi = true;
		}

		if ((fn == true) || (fs == true) || (fb == true) || (fi == true)) {
			// set the font
			int fontStyle = Font.PLAIN;
			if (fontBold) {
				fontStyle  |= Font.BOLD;
			}
			if (fontItalic) {
				fontStyle |= Font.ITALIC;
			}
			// A bold, non-italic 10-point font that receives only dataErrorFontItalic=true becomes
			// a bold-italic 10-point font.
			setDataErrorFont(new Font(fontName, fontStyle, fontSize));
		}


		// Property: displayGroups
		pNode = node.getProperty("displayGroups");
		if (pNode != null) {
			setDisplayGroups(pNode.getValueAsInteger());
		}

		// Property: displayGroupsLimit
		pNode = node.getProperty("displayGroupsLimit");
		if (pNode != null) {
			setDisplayGroupsLimit(pNode.getValueAsInteger());
		}

		// Property: displaySeries
		pNode = node.getProperty("displaySeries");
		if (pNode != null) {
			setDisplaySeries(pNode.getValueAsInteger());
		}

		// Property: displaySeriesLimit
		pNode = node.getProperty("displaySeriesLimit");
		if (pNode != null) {
			setDisplaySeriesLimit(pNode.getValueAsInteger());
		}

		// Property: enum legendScrollbarPresence
		pNode = node.getProperty("legendScrollbarPresence");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SP_NEVER")) {
				setLegendScrollbarPresence(SP_NEVER);
			} else if (tmp.equals("SP_AS_NEEDED")) {
				setLegendScrollbarPresence(SP_AS_NEEDED);
			} else if (tmp.equals("SP_ALWAYS")) {
				setLegendScrollbarPresence(SP_ALWAYS);
			}
		}

		// Property: legendSeriesCount
		pNode = node.getProperty("legendSeriesCount");
		if (pNode != null) {
			setLegendSeriesCount(pNode.getValueAsInteger());
		}

		// Property: legendSeriesStart
		pNode = node.getProperty("legendSeriesStart");
		if (pNode != null) {
			setLegendSeriesStart(pNode.getValueAsInteger());
		}

		// Property: maxTickLabelAutoFontSize
		pNode = node.getProperty("maxTickLabelAutoFontSize");
		if (pNode != null) {
			setMaxTickLabelAutoFontSize(pNode.getValueAsInteger());
		}

		// Property: minTickLabelAutoFontSize
		pNode = node.getProperty("minTickLabelAutoFontSize");
		if (pNode != null) {
			setMinTickLabelAutoFontSize(pNode.getValueAsInteger());
		}

		// Property: mouseActions
		pNode = node.getProperty("mouseActions");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("MA_NONE")) {
				setMouseActions(MA_NONE);
			} else if (tmp.equals("MA_SELECT")) {
				setMouseActions(MA_SELECT);
			} else if (tmp.equals("MA_SCROLL_ZOOM")) {
				// The stored codes are not consecutive: MA_SCROLL_ZOOM maps to 5, and no other
				// names are read.
				setMouseActions(MA_SCROLL_ZOOM);
			}
		}

		// Property: boolean mouseMovingEnabled
		pNode = node.getProperty("mouseMovingEnabled");
		if (pNode != null) {
			setMouseMovingEnabled(pNode.getValueAsBoolean());
		}

		// Property: pieBarSeries
		pNode = node.getProperty("pieBarSeries");
		if (pNode != null) {
			setPieBarSeries(pNode.getValueAsInteger());
		}

		// Property: enum scrollbarPresenceGroups
		pNode = node.getProperty("scrollbarPresenceGroups");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SP_NEVER")) {
				setScrollbarPresenceGroups(SP_NEVER);
			} else if (tmp.equals("SP_AS_NEEDED")) {
				setScrollbarPresenceGroups(SP_AS_NEEDED);
			} else if (tmp.equals("SP_ALWAYS")) {
				setScrollbarPresenceGroups(SP_ALWAYS);
			}
		}

		// Property: enum scrollbarPresenceSeries
		pNode = node.getProperty("scrollbarPresenceSeries");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SP_NEVER")) {
				setScrollbarPresenceSeries(SP_NEVER);
			} else if (tmp.equals("SP_AS_NEEDED")) {
				setScrollbarPresenceSeries(SP_AS_NEEDED);
			} else if (tmp.equals("SP_ALWAYS")) {
				setScrollbarPresenceSeries(SP_ALWAYS);
			}
		}

		// Property: startGroup
		pNode = node.getProperty("startGroup");
		if (pNode != null) {
			setStartGroup(pNode.getValueAsInteger());
		}

		// Property: startColumn
		pNode = node.getProperty("startColumn");
		if (pNode != null) {
			setStartColumn(pNode.getValueAsInteger());
		}

		// Property: startSeries
		pNode = node.getProperty("startSeries");
		if (pNode != null) {
			setStartSeries(pNode.getValueAsInteger());
		}

		// Property: startRow
		pNode = node.getProperty("startRow");
		if (pNode != null) {
			setStartRow(pNode.getValueAsInteger());
		}

		// Property: boolean swapAllowed
		pNode = node.getProperty("swapAllowed");
		if (pNode != null) {
			setSwapAllowed(pNode.getValueAsBoolean());
		}

		// Property: toolTipDelay
		pNode = node.getProperty("toolTipDelay");
		if (pNode != null) {
			setToolTipDelay(pNode.getValueAsInteger());
		}

		// Property: enum zoomDirection
		pNode = node.getProperty("zoomDirection");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("ZD_BOTH_AXES")) {
				setZoomDirection(ZD_BOTH_AXES);
			} else if (tmp.equals("ZD_XAXIS_ONLY")) {
				setZoomDirection(ZD_XAXIS_ONLY);
			} else if (tmp.equals("ZD_YAXIS_ONLY")) {
				setZoomDirection(ZD_YAXIS_ONLY);
			}
		}

		// Property: fitToContainer
        pNode = node.getProperty("fitToContainer");
		if (pNode != null) {
			setFitToContainer(pNode.getValueAsBoolean());
        }

		// Property: frameSizeAutomatic
        pNode = node.getProperty("frameSizeAutomatic");
		if (pNode != null) {
			setFrameSizeAutomatic(pNode.getValueAsBoolean());
        }

		// Property: scatterDataModel
		pNode = node.getProperty("scatterDataModel");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SCATTER_DEFAULT_MODEL")) {
				setScatterDataModel(SCATTER_DEFAULT_MODEL);
			} else if (tmp.equals("SCATTER_EXCEL_MODEL")) {
				setScatterDataModel(SCATTER_EXCEL_MODEL);
			} else {
				// Unlike the other enums, any name other than the two listed, including an unknown
				// one, sets 2 rather than being ignored.
				setScatterDataModel(2);
			}
		}


		// elements
		// Object: Background
		ObjectNode graphBackground = node.getPropertyValueAsObjectNode("Background", true);
		if (graphBackground != null) {
			getGraphBackground().setXML(graphBackground, true);
		}

		// Object: DataFilter
		ObjectNode dataFilter = node.getPropertyValueAsObjectNode("DataFilter", true);
		if (dataFilter != null) {
			m_dataCallback.setXML(dataFilter);
		}

		// Object: DataMarker
		ObjectNode dataMarker = node.getPropertyValueAsObjectNode("DataMarker", true);
		if (dataMarker != null) {
			getDataMarker().setXML(dataMarker);
		}

		// Object: DataviewFootnote
        ObjectNode dataviewFootnote;
		dataviewFootnote = node.getPropertyValueAsObjectNode("DataviewFootnote", true);
		if (dataviewFootnote != null) {
			((Footnote) getDataviewFootnote()).setXML(dataviewFootnote, version, reset);
		}

		// Object: DataviewSubtitle
        ObjectNode dataviewSubtitle;
		dataviewSubtitle = node.getPropertyValueAsObjectNode("DataviewSubtitle", true);
		if (dataviewSubtitle != null) {
			((Subtitle) getDataviewSubtitle()).setXML(dataviewSubtitle, version, reset);
		}

		// Object: DataviewTitle
        ObjectNode dataviewTitle;
		dataviewTitle = node.getPropertyValueAsObjectNode("DataviewTitle", true);
		if (dataviewTitle != null) {
			((Title) getDataviewTitle()).setXML(dataviewTitle, version, reset);
		}

		// Object: DefaultImageSize
        ObjectNode defImageSizeNode;
        PropertyNode heightNode = null;

		defImageSizeNode = node.getPropertyValueAsObjectNode("DefaultImageSize", true);
		// A dimension missing from the node falls back to the matching dimension of
		// getDefaultImageSize(). For example, width=400 with no height and a default of 300x200
		// gives 400x300.
		if (defImageSizeNode != null) {

            pNode = defImageSizeNode.getProperty("width");
            heightNode = defImageSizeNode.getProperty("height");


            int wd = 0;
            int ht = 0;
            if(pNode != null)
                wd = pNode.getValueAsInteger();
            else
                wd = getDefaultImageSize().width;
            if(heightNode != null)
                ht = heightNode.getValueAsInteger();
            else
                ht = getDefaultImageSize().height;
            // When neither width nor height is present, no size is set.
            if((pNode != null) || (heightNode != null))
            {
                setImageSize(new Dimension(wd, ht));
            }
        }

		// Container: ExceptionalRisers
        // Object: ExceptionalRiser
        ContainerNode exceptionalRisersNode = node.getContainer("ExceptionalRisers");
        if (exceptionalRisersNode != null) {
            // Each contained object is expected to be an ObjectNode that carries both a series and
            // a group property. Their integer values are passed to createExceptionalRiser.
            Enumeration e = exceptionalRisersNode.getContainedObject();
            while(e.hasMoreElements()) {
                ObjectNode exceptionalRiserNode = (ObjectNode)e.nextElement();
                PropertyNode seriesNode = exceptionalRiserNode.getProperty("series");
                PropertyNode groupNode = exceptionalRiserNode.getProperty("group");

                // A riser is created for each entry, in the order the container enumerates them.
                createExceptionalRiser(seriesNode.getValueAsInteger(),groupNode.getValueAsInteger())
                        .setXML(exceptionalRiserNode, true);
            }
        }

		// Object: Footnote
        ObjectNode footnote;
		footnote = node.getPropertyValueAsObjectNode("Footnote", true);
		if (footnote != null) {
			((GraphFootnote) getFootnote()).setXML(footnote);
		}

		// Object: FormatManager
        ContainerNode formatter;
        // only use the RuleBased Formatter
        if(getGraphFormatManager() != null && getGraphFormatManager() instanceof GraphRuleFormatter) {
            // The FormatManager container is read only when the format manager is a
            // GraphRuleFormatter. With any other manager, or none, it is skipped.
            formatter = node.getContainer("FormatManager");
            if (formatter != null) {
                ((GraphRuleFormatter)getGraphFormatManager()).setContext(m_context);
                ((GraphRuleFormatter)getGraphFormatManager()).setXML(formatter, this, version, reset);
            }
        }

		// Object: ImageSize
        ObjectNode imageSizeNode;
		imageSizeNode = node.getPropertyValueAsObjectNode("ImageSize", true);
		if (imageSizeNode != null) {
            pNode = imageSizeNode.getProperty("width");
            heightNode = imageSizeNode.getProperty("height");



            int wd = 0;
            int ht = 0;
            if(pNode != null)
                wd = pNode.getValueAsInteger();
            else
                wd = getImageSize().width;
            if(heightNode != null)
                ht = heightNode.getValueAsInteger();
            else
                ht = getImageSize().height;
            // When neither width nor height is present, no size is set. A missing dimension falls
            // back to the current getImageSize() value, not to the default image size.
            if((pNode != null) || (heightNode != null))
            {
                setImageSize(new Dimension(wd, ht));
            }
        }

		// Object: LegendArea
        ObjectNode legendArea;
		legendArea = node.getPropertyValueAsObjectNode("LegendArea", true);
		if (legendArea != null) {
			getLegendArea().setXML(legendArea, true);
    	}

		// Object: LegendMarker
        ObjectNode legendMarker;
		legendMarker = node.getPropertyValueAsObjectNode("LegendMarker", true);
		if (legendMarker != null) {
			getLegendMarker().setXML(legendMarker);
		}

		// Object: LegendText
        ObjectNode legendText;
		legendText = node.getPropertyValueAsObjectNode("LegendText", true);
		if (legendText != null) {
			getLegendText().setXML(legendText);
		}

		// Object: MarkerText
        ObjectNode markerText;
		markerText = node.getPropertyValueAsObjectNode("MarkerText", true);
		if (markerText != null) {
			getMarkerText().setXML(markerText, version, reset);
		}


		// Object: O1Axis
        ObjectNode o1Axis;
		o1Axis = node.getPropertyValueAsObjectNode("O1Axis", true);
		if (o1Axis != null) {
			getO1Axis().setXML(o1Axis);
		}

		// Object: O1MajorTick
        ObjectNode o1MajorTick;
		o1MajorTick = node.getPropertyValueAsObjectNode("O1MajorTick", true);
		if (o1MajorTick != null) {
			getO1MajorTick().setXML(o1MajorTick);
		}

		// Object: O1TickLabel
        ObjectNode o1TickLabel;
		o1TickLabel =node.getPropertyValueAsObjectNode("O1TickLabel", true);
		if (o1TickLabel != null) {
			getO1TickLabel().setXML(o1TickLabel);
		}

		// Object: O1Title
        ObjectNode o1Title;
		o1Title = node.getPropertyValueAsObjectNode("O1Title", true);
		if (o1Title != null) {
			getO1Title().setXML(o1Title);
		}

		// Object: PageHeader
        ObjectNode pagingControl;
		pagingControl = node.getPropertyValueAsObjectNode("PageHeader", true);
		if (pagingControl != null) {
			getPagingControl().setXML(pagingControl, version, reset);
		}

		// Object: PlotArea
        ObjectNode plotArea;
		plotArea = node.getPropertyValueAsObjectNode("PlotArea", true);
		if (plotArea != null) {
			getPlotArea().setXML(plotArea);
    	}

		// Object: PieFrame
        ObjectNode pieFrame;
		pieFrame = node.getPropertyValueAsObjectNode("PieFrame", true);
		if (pieFrame != null) {
			getPieFrame().setXML(pieFrame);
		}

		// Object: PieLabel
        ObjectNode pieLabel;
		pieLabel = node.getPropertyValueAsObjectNode("PieLabel", true);
		if (pieLabel != null) {
			getPieLabel().setXML(pieLabel);
		}

		// Container: QuadrantLine
		ContainerNode quadrantLine;
		quadrantLine = node.getContainer("QuadrantLine");
		if (quadrantLine != null) {
			getQuadrantLine().setXML(quadrantLine);
		}

		// Object: RingTotalLabel
        ObjectNode ringTotalLabel;
		ringTotalLabel = node.getPropertyValueAsObjectNode("RingTotalLabel", true);
		if (ringTotalLabel != null) {
			getRingTotalLabel().setXML(ringTotalLabel);
		}

		// Container: SeriesItems
		ContainerNode seriesNode;
		seriesNode = node.getContainer("SeriesItems");
		if (seriesNode != null) {
			getSeries().setXML(seriesNode, true);
		}

		// Object: ParetoLine
        ObjectNode paretoLine;
		paretoLine = node.getPropertyValueAsObjectNode("ParetoLine", true);
		if (paretoLine != null) {
			((ParetoLine) getParetoLine()).setXML(paretoLine);
		}

		// Object: ParetoMarker
        ObjectNode paretoMarker;
		paretoMarker = node.getPropertyValueAsObjectNode("ParetoMarker", true);
		if (paretoMarker != null) {
			getParetoMarker().setXML(paretoMarker);
		}

		// Object: Slice
        ObjectNode slice;
		slice =node.getPropertyValueAsObjectNode("Slice", true);
		if (slice != null) {
			getSlice().setXML(slice);
		}

		// Object: SliceLabel
        ObjectNode sliceLabel;
		sliceLabel = node.getPropertyValueAsObjectNode("SliceLabel", true);
		if (sliceLabel != null) {
			getSliceLabel().setXML(sliceLabel, version, reset);
		}

		// Object: StockMarker
        ObjectNode stockMarker;
		stockMarker = node.getPropertyValueAsObjectNode("StockMarker", true);
		if (stockMarker != null) {
			getStockMarker().setXML(stockMarker);
		}

        // Object: StyleManager
        if (getGraphStyleManager() != null) {
            // only use the rule based style manager
            if(getGraphStyleManager() instanceof GraphRuleStyles) {
                ContainerNode ruleStyles;
                // As with FormatManager, this container is read only when the style manager is a
                // GraphRuleStyles. The context is set before its setXML runs.
                ruleStyles = node.getContainer("StyleManager");
                if (ruleStyles != null) {
                    ((GraphRuleStyles)getGraphStyleManager()).setContext(m_context);
                    ((GraphRuleStyles)getGraphStyleManager()).setXML(ruleStyles, this, version, reset);
                }
            }
        }

		// Object: Subtitle
        ObjectNode subtitle;
		subtitle = node.getPropertyValueAsObjectNode("Subtitle", true);
		if (subtitle != null) {
			((GraphSubtitle) getSubtitle()).setXML(subtitle);
		}

		// Object: ThreeDFloor
        ObjectNode threeDFloor;
		threeDFloor = node.getPropertyValueAsObjectNode("ThreeDFloor", true);
		if (threeDFloor != null) {
			get3DFloor().setXML(threeDFloor);
        }

		// Object: ThreeDLeftWall
        ObjectNode threeDLeftWall;
		threeDLeftWall = node.getPropertyValueAsObjectNode("ThreeDLeftWall", true);
		if (threeDLeftWall != null) {
			get3DLeftWall().setXML(threeDLeftWall);
        }

		// Object: ThreeDRightWall
        ObjectNode threeDRightWall;
		threeDRightWall = node.getPropertyValueAsObjectNode("ThreeDRightWall", true);
		if (threeDRightWall != null) {
			get3DRightWall().setXML(threeDRightWall);
        }

		// Object: ThreeDViewMatrix
        ObjectNode threeDViewMatrix;
		threeDViewMatrix = node.getPropertyValueAsObjectNode("ThreeDViewMatrix", true);
		if (threeDViewMatrix != null) {
			get3DViewMatrix().setXML(threeDViewMatrix);
        }

		// Object: Title
        ObjectNode graphTitle;
		graphTitle = node.getPropertyValueAsObjectNode("Title", true);
		if (graphTitle != null) {
			((GraphTitle) getTitle()).setXML(graphTitle);
		}

    	// Element X1Axis
        ObjectNode x1Axis;
		// The node is only fetched here. Its position relative to VolumeMarker matters only where
		// it is applied, further down.
		x1Axis = node.getPropertyValueAsObjectNode("X1Axis", true);

		// Element VolumeMarker
        ObjectNode volumeMarker;
		volumeMarker = node.getPropertyValueAsObjectNode("VolumeMarker", true);
		if (volumeMarker != null) {
			getVolumeMarker().setXML(volumeMarker);
		}

        // X1Axis is applied after VolumeMarker
		if (x1Axis != null) {
			// The version and reset are passed on so the axis can apply its own version-specific
			// handling.
			m_X1Axis.setXML(x1Axis, version, reset);
		}

		// Object: X1MajorTick
        ObjectNode x1MajorTick;
		x1MajorTick = node.getPropertyValueAsObjectNode("X1MajorTick", true);
		if (x1MajorTick != null) {
			getX1MajorTick().setXML(x1MajorTick);
		}

		// Container: X1ReferenceLine
		ContainerNode x1ReferenceLine;
		x1ReferenceLine = node.getContainer("X1ReferenceLine");
		if (x1ReferenceLine != null) {
			getX1ReferenceLine().setXML(x1ReferenceLine);
		}

		// Object: X1TickLabel
        ObjectNode x1TickLabel;
		x1TickLabel = node.getPropertyValueAsObjectNode("X1TickLabel", true);
		if (x1TickLabel != null) {
			m_X1TickLabel.setXML(x1TickLabel);
		}

		// Object: X1Title
        ObjectNode x1Title;
		x1Title = node.getPropertyValueAsObjectNode("X1Title", true);
		if (x1Title != null) {
			getX1Title().setXML(x1Title);
		}

		// Object: XPanelGrid
        ObjectNode xPanelGrid;
		xPanelGrid = node.getPropertyValueAsObjectNode("XPanelGrid", true);
		if (xPanelGrid != null) {
			getXPanelGrid().setXML(xPanelGrid);
		}

		// Object: Y1Axis
        ObjectNode y1Axis;
		y1Axis = node.getPropertyValueAsObjectNode("Y1Axis", true);
		if (y1Axis != null) {
			m_Y1Axis.setXML(y1Axis, version, reset);
		}

		// Object: Y1BaseLine
        ObjectNode y1BaseLine;
		y1BaseLine = node.getPropertyValueAsObjectNode("Y1BaseLine", true);
		if (y1BaseLine != null) {
			getY1BaseLine().setXML(y1BaseLine);
		}

		// Object: Y1MajorTick
        ObjectNode y1MajorTick;
		y1MajorTick = node.getPropertyValueAsObjectNode("Y1MajorTick", true);
		if (y1MajorTick != null) {
			getY1MajorTick().setXML(y1MajorTick);
		}

		// Container: Y1ReferenceLine
		ContainerNode y1ReferenceLine;
		y1ReferenceLine = node.getContainer("Y1ReferenceLine");
		if (y1ReferenceLine != null) {
			getY1ReferenceLine().setXML(y1ReferenceLine);
		}

		// Object: Y1TickLabel
        ObjectNode y1TickLabel;
		y1TickLabel = node.getPropertyValueAsObjectNode("Y1TickLabel", true);
		if (y1TickLabel != null) {
			m_Y1TickLabel.setXML(y1TickLabel);
		}

		// Object: Y1Title
        ObjectNode y1Title;
		y1Title = node.getPropertyValueAsObjectNode("Y1Title", true);
		if (y1Title != null) {
			getY1Title().setXML(y1Title);
		}

		// Object: Y1ZeroLine
        ObjectNode y1ZeroLine;
		y1ZeroLine = node.getPropertyValueAsObjectNode("Y1ZeroLine", true);
		if (y1ZeroLine != null) {
			getY1ZeroLine().setXML(y1ZeroLine);
		}

		// Object: Y2Axis
        ObjectNode y2Axis;
		y2Axis = node.getPropertyValueAsObjectNode("Y2Axis", true);
		if (y2Axis != null) {
			m_Y2Axis.setXML(y2Axis, version, reset);
		}

		// Object: Y2BaseLine
        ObjectNode y2BaseLine;
		y2BaseLine = node.getPropertyValueAsObjectNode("Y2BaseLine", true);
		if (y2BaseLine != null) {
			getY2BaseLine().setXML(y2BaseLine);
		}

		// Object: Y2MajorTick
        ObjectNode y2MajorTick;
		y2MajorTick = node.getPropertyValueAsObjectNode("Y2MajorTick", true);
		if (y2MajorTick != null){
			getY2MajorTick().setXML(y2MajorTick);
		}

		// Container: Y2ReferenceLine
		ContainerNode y2ReferenceLine;

		y2ReferenceLine = node.getContainer("Y2ReferenceLine");
		if (y2ReferenceLine != null) {
			getY2ReferenceLine().setXML(y2ReferenceLine);
		}

		// Object: Y2TickLabel
        ObjectNode y2TickLabel;
		y2TickLabel = node.getPropertyValueAsObjectNode("Y2TickLabel", true);
		if (y2TickLabel != null) {
			getY2TickLabel().setXML(y2TickLabel);
		}

		// Object: Y2Title
        ObjectNode y2Title;
		y2Title = node.getPropertyValueAsObjectNode("Y2Title", true);
		if (y2Title != null) {
			getY2Title().setXML(y2Title);
    	}

		// Object: Y2ZeroLine
        ObjectNode y2ZeroLine;
		y2ZeroLine = node.getPropertyValueAsObjectNode("Y2ZeroLine", true);
		if (y2ZeroLine != null) {
			getY2ZeroLine().setXML(y2ZeroLine);
		}

		// Object: Y3DMarkerGrid
        ObjectNode y3DMarkerGrid;
		y3DMarkerGrid = node.getPropertyValueAsObjectNode("Y3DMarkerGrid", true);
		if (y3DMarkerGrid != null) {
			getY3DMarkerGrid().setXML(y3DMarkerGrid);
		}

		// Object: YPanelGrid
        ObjectNode yPanelGrid;
		yPanelGrid = node.getPropertyValueAsObjectNode("YPanelGrid", true);
		if (yPanelGrid != null) {
			getYPanelGrid().setXML(yPanelGrid);
		}

		// Object: ZPanelGrid
        ObjectNode zPanelGrid;
		zPanelGrid = node.getPropertyValueAsObjectNode("ZPanelGrid", true);
		if (zPanelGrid != null) {
			getZPanelGrid().setXML(zPanelGrid);
		}

		// Object: ZTickLabel
        ObjectNode zTickLabel;
		zTickLabel = node.getPropertyValueAsObjectNode("ZTickLabel", true);
		if (zTickLabel != null) {
			getZTickLabel().setXML(zTickLabel);
		}

		// Object: ZTitle
        ObjectNode zTitle;
		zTitle = node.getPropertyValueAsObjectNode("ZTitle", true);
		if (zTitle != null) {
			getZTitle().setXML(zTitle);
		}

		// Object: LocalGridData, otherwise Container: LocalRelationalData
		ObjectNode local;
		// LocalGridData takes precedence. LocalRelationalData is looked up only when there is no
		// LocalGridData node. If the factory returns null, the existing data source is kept.
		local = node.getPropertyValueAsObjectNode("LocalGridData", true);
		if (local != null) {
			LocalXMLDataSource ds;
			ds = createLocalGridDataSource(local);
			if (ds != null) {
				setDataSource(ds);
			}
		}else{
			// This branch is reached even when a LocalGridData node exists but yields no data
			// source? No: it is reached only when getPropertyValueAsObjectNode returns null for
			// LocalGridData.
			ContainerNode localRel = node.getContainer("LocalRelationalData");
			if (localRel != null) {
				LocalXMLDataSource ds;
				ds = createLocalRelationalDataSource(localRel);
				if (ds != null) {
					setDataSource(ds);
				}
			}
		}

		// The flag is cleared only after every component has been applied. The explicit
		// marker-shape flag is then cleared as well, so it lasts only for the duration of one
		// setXML call.
		m_settingXML = false;

		// reset the flag
		m_bMarkerShapeInLegendExplicitlySet = false;

 	}

	// Use an instance of this as a place-holder null value to store in the hashtable,
	//  in case we choose to use data values of null.
	/**
	 * A lazily created singleton object.
	 */
	//
	// Sentinel stored by setTabularData in place of a null data value, so that a cell
	//   whose data was explicitly given as null can be told apart from a cell for
	//   which no data was given at all.
	//
	private static class NullObject
	{
		private static NullObject m_nullObj;

		NullObject()
		{
		}

		/**
		 * One shared instance is created on first use. Callers test for it with instanceof, not by
		 * identity.
		 */
		public static NullObject getNullObject()
		{
			if (m_nullObj == null)
			{
				m_nullObj = new NullObject();
			}
			return m_nullObj;
		}
	}

  // base style file used with custom styles
  private CustomStyle _baseStyle = null;

    // saved XML string for persistence
  private String _saveXML = null;

  /**
   * Writes stylePath only when a style path is set and either all properties are requested or the
   * user override flag is set. Returns true only when it was written.
   */
  private boolean getStylePathXML(boolean allProperties, ObjectNode node)
  {
    boolean styleOverridden = false;
    if ((allProperties || isUserOverrideFlag(20)) && getStylePath() != null)
    {
      node.addProperty("stylePath", getStylePath());
      styleOverridden = true;
    }
    return styleOverridden;
  }

  /**
   * A style path that cannot be applied is logged rather than thrown, so the rest of the load goes
   * on.
   */
  private void setStylePathXML(ObjectNode node)
  {
    PropertyNode pNode = node.getProperty("stylePath");
    if (pNode != null)
    {
      String path = pNode.getValueAsString();
      try
      {
        setStylePath(path);
      }
      catch (Exception e)
      {
        getErrorHandler().log("Style '" + path + "' not found.", getClass().getName(), "setStylePath(String stylePath)");
      }
    }
  }

   // Public method
  public boolean setXMLAsString(String xml) throws BIPersistenceException
  {
     try
     {
       _saveXML = xml;
       return true;
     }
     catch (Exception e)
     {
        throw new BIPersistenceException(e.getMessage(), e);
     }
  }

   // Public method
  public PersistableAttributes getPersistableAttributes(PersistableAttributes oldAttrs)
  {
    PersistableAttributes result = null;

    if(m_attrs == null)
    {
      result = new PersistableAttributes();
    }
    else
    {
      // A clone is used so the returned attributes can be merged and edited without changing
      // m_attrs.
      result = (PersistableAttributes)m_attrs.clone();
    }

    if (oldAttrs != null)
    {
       result.merge(oldAttrs);
    }

    result.setObjectType("Graph");

   	String titleText = null;
	// The dataview title is preferred. The graph title is used only when the dataview title text
	// is empty.
	if (!getDataviewTitle().getText().equals(""))
	{
		titleText = getDataviewTitle().getText();
	}
	else
	{
		titleText = ((GraphTitle)getTitle()).getText();
	}
    result.setTitle(titleText);

    result.setCompSubType1(convertGraphTypeToString(getGraphType()));
    result.setObjectTypeVersion(1);

    return result;

  }

   // Public method
  public AggregateInfo[] getPersistableComponents()
  {
     AggregateInfo[] superAggr = super.getPersistableComponents();
     CustomStyle style = getBaseStyle();
     if (style != null)
     {
       // get the XML string of the style
       String xmlString = style.getXMLAsString();
       if (xmlString != null)
       {
         int superLen  =  (superAggr == null) ? 0 : superAggr.length;
         // The base style is appended after the inherited aggregates, with the index superLen. For
         // example, two inherited aggregates put the style at index 2. It is appended only when
         // its XML string is non-null.
         AggregateInfo[] aggregates = new AggregateInfo[superLen + 1];

         int i = 0;
         for (; i < superLen; i++)
            aggregates[i] = superAggr[i];

         aggregates[i] = new AggregateInfo(style, superLen);
         return aggregates;
       }
     }
     return superAggr;
  }

   // Public method
  public void setPersistableComponents(AggregateInfo[] persistables)
  {
    if (persistables != null)
    {
       super.setPersistableComponents(persistables);
       Persistable aggregate = null;
       for (int i = 0; i < persistables.length; i++)
       {
          aggregate = persistables[i].getPersistable();

          // Only the first CustomStyle becomes the base style; any later ones are ignored.
          if (aggregate instanceof CustomStyle)
          {
             setBaseStyle((CustomStyle)aggregate);
             // only the first custom style is used
             break;
          }
       }
    }
    // complete load
    try
    {
       loadCompleted();
    }
    catch (Exception e)
    {
    }
  }

   // Public method
  public void loadCompleted() throws BIPersistenceException
  {
    // The XML saved by setXMLAsString is applied only here, after the aggregates have restored
    // _baseStyle. It is cleared only on success, so a failed apply leaves it for the next call.
    if (_saveXML != null)
    {
      CustomStyle style = new CustomStyle(_saveXML);
      // The current base style is attached to the parsed style, and the style's own base is then
      // read back onto the graph.
      style.setBaseStyle(_baseStyle);

      try
      {
        setBaseStyle(style.getBaseStyle());
        applyStyle(style, 0, false);
      }
      catch (Exception e)
      {
        throw new BIPersistenceException(e.getMessage(), e);
      }
      _saveXML = null;
    }
  }

  /**
   * Builds a data source from Row nodes, each naming a rowKey, a columnKey and a dataValue.
   * Returns null on an explicit count below 1, or when no row or no column label was collected.
   */
  protected LocalXMLDataSource createLocalRelationalDataSource(ContainerNode node)
  {
    int colCount = 0, rowCount = 0;
    boolean timeAxis = false, milliseconds = false;
    PropertyNode pNode = node.getProperty("timeAxis");
    if (pNode != null)
    {
      timeAxis = pNode.getValueAsBoolean();
    }
    // With no dateFormat property, time-axis columns are read as epoch milliseconds. Any other
    // format string is pushed into m_pfjDateFormat even when timeAxis is false, so m_pfjDateFormat
    // must be set before this runs.
    pNode = node.getProperty("dateFormat");
    if (pNode != null)
    {
      String dateFormat = pNode.getValueAsString();
      if (dateFormat.equals("milliseconds"))
      {
        milliseconds = true;
      }
      else
      {
        m_pfjDateFormat.setDateFormat(dateFormat);
      }
    }
    else
    {
      milliseconds = true;
    }
    pNode = node.getProperty("RowKeyCount");
    if (pNode != null)
    {
      rowCount = pNode.getValueAsInteger();
      if (rowCount < 1)
      {
        getErrorHandler().log("row count less than 1", getClass().getName(), "createLocalRelationalDataSource");
        return null;
      }
    }
    pNode = node.getProperty("ColumnKeyCount");
    if (pNode != null)
    {
      colCount = pNode.getValueAsInteger();
      if (colCount < 1)
      {
        getErrorHandler().log("column count less than 1", getClass().getName(), "createLocalRelationalDataSource");
        return null;
      }
    }
    int rowKeyCount = 0, colKeyCount = 0;
    Hashtable rowKeys   = new Hashtable();
    Hashtable colKeys   = new Hashtable();
    Hashtable dataVals  = new Hashtable();
    List rowLabelsList  = new ArrayList();
    List colLabelsList  = new ArrayList();

    ObjectNode rowNode = null;
    Object rowLabel = null, colLabel = null;
    String dataValue = null, dataKey = null;
    Object doubleData = null;

    String emptyString = "";

    Enumeration rowsEnum = node.getContainedObject("Row");
    while (rowsEnum.hasMoreElements())
    {
      rowNode = (ObjectNode)rowsEnum.nextElement();
      if (rowNode != null)
      {
        try
        {
          // A Row without a rowKey is filed under the empty-string label, so all such Rows share
          // one row.
          rowLabel = rowNode.getPropertyValueAsString("rowKey");
        }
        catch (NoSuchPropertyException nspe)
        {
          getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationDataSource");
          rowLabel = emptyString;
        }

        if (!rowKeys.containsKey(rowLabel))
        {
          rowKeys.put(rowLabel, new Integer(rowKeyCount++));
          rowLabelsList.add(rowLabel);
        }
        try
        {
          if (!timeAxis)
          {
            colLabel = rowNode.getPropertyValueAsString("columnKey");
          }
          else if (milliseconds)
          {
            long val = Long.parseLong(rowNode.getPropertyValueAsString("columnKey"));
            colLabel = new Date(val);
          }
          else
          {
            colLabel = m_pfjDateFormat.stringToDate(rowNode.getPropertyValueAsString("columnKey"));
            // A null date is logged but kept. It adds no column label, and the cell key ends at
            // the comma.
            if (colLabel == null)
            {
                getErrorHandler().log("stringToDate() returned null, ParseException in ViewFormat",
                                     getClass().getName(), "createLocalRelationalDataSource");
            }
          }
        }
        catch (NoSuchPropertyException nspe)
        {
          getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationalDataSource");
          colLabel = emptyString;
        }

        if (colLabel != null && !colKeys.containsKey(colLabel))
        {
          colKeys.put(colLabel, new Integer(colKeyCount++));
          colLabelsList.add(colLabel);
        }

        // key is "row,column"; date columns use their time in milliseconds
        dataKey = rowLabel.toString() + ",";
        if (colLabel != null)
        {
            if (colLabel instanceof Date)
                dataKey += ((Date)colLabel).getTime();
            else
                dataKey += colLabel.toString();
        }

        try
        {
          dataValue = rowNode.getPropertyValueAsString("dataValue");
        }
        catch (NoSuchPropertyException nspe)
        {
          getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationalDataSource");
          dataValue = emptyString;
        }
        // An empty or missing dataValue becomes a null cell without attempting a numeric parse.
        if (dataValue.equals(emptyString))
        {
          doubleData = null;
        }
        else
        {
          try
          {
            doubleData = new Double(rowNode.getPropertyValueAsDouble("dataValue"));
          }
          catch (NoSuchPropertyException nspe)
          {
            getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationalDataSource");
            doubleData = null;
          }
        }
        // A duplicate key is only logged. The put below replaces the earlier value, so the last
        // Row for a cell wins.
        if (dataVals.containsKey(dataKey))
        {
          getErrorHandler().log("duplicate data at (row,column) = (" + dataKey + ")", getClass().getName(), "createLocalRelationalDataSource");
        }
        if (doubleData != null)
        {
            dataVals.put(dataKey, doubleData);
        }
        else
        {
            // Null can not be stored in a hashtable, so use NullObject place holder instead.
            dataVals.put(dataKey, NullObject.getNullObject());
        }

      }
      else
      {
        getErrorHandler().log("null Row node", getClass().getName(), "createLocalRelationalDataSource");
      }
    }
    if (rowKeyCount < 1 || colKeyCount < 1)
    {
      getErrorHandler().log("fewer than 1 column or 1 row of data provided", getClass().getName(), "createLocalRelationalDataSource");
      return null;
    }
    // RowKeyCount and ColumnKeyCount, when present, fix the array sizes. Otherwise the counts are
    // the number of distinct labels, in first-seen order.
    if (rowCount < 1)
      rowCount = rowKeyCount;
    if (colCount < 1)
      colCount = colKeyCount;
    Object[] rowLabels = new Object[rowCount];
    Object[] colLabels = new Object[colCount];
    // Data is indexed [column][row] here and in the grid loader.
    Object[][] data = new Object[colCount][rowCount];

    // copy row labels, column labels, and data values to arrays
    _fillRelationalDataArrays(colCount, rowCount, colLabelsList, rowLabelsList, dataVals, colLabels, rowLabels, data);

    LocalXMLDataSource ldsnew = new LocalXMLDataSource(colLabels, rowLabels, data);
    return ldsnew;
  }

  /**
   * Builds a data source from explicit labels and a RowData/Cell grid. Both rowCount and colCount
   * are required and must be at least 1, otherwise it returns null.
   */
  protected LocalXMLDataSource createLocalGridDataSource(ObjectNode node)
  {
    int colCount = 0, rowCount = 0;
    boolean timeAxis = false, milliseconds = false;

    PropertyNode pNode = node.getProperty("rowCount");
    if (pNode != null)
    {
      rowCount = pNode.getValueAsInteger();
      if (rowCount < 1)
      {
        getErrorHandler().log("row count less than 1", getClass().getName(), "createLocalGridDataSource");
        return null;
      }
    }
    else
    {
      getErrorHandler().log("no row count provided", getClass().getName(), "createLocalGridDataSource");
      return null;
    }
    pNode = node.getProperty("colCount");
    if (pNode != null)
    {
      colCount = pNode.getValueAsInteger();
    }
    else
    {
      getErrorHandler().log("no column count provided", getClass().getName(), "createLocalGridDataSource");
      return null;
    }
    pNode = node.getProperty("timeAxis");
    if (pNode != null)
    {
      timeAxis = pNode.getValueAsBoolean();
    }
    pNode = node.getProperty("dateFormat");
    if (pNode != null)
    {
      String dateFormat = pNode.getValueAsString();
      if (dateFormat.equals("milliseconds"))
      {
        milliseconds = true;
      }
      else
      {
        m_pfjDateFormat.setDateFormat(dateFormat);
      }
    }
    else
    {
      milliseconds = true;
    }
    // The column count is validated only after the date settings. A bad colCount can therefore
    // still have changed m_pfjDateFormat.
    if (colCount < 1)
    {
      getErrorHandler().log("column count less than 1", getClass().getName(), "createLocalGridDataSource");
      return null;
    }
    Object[] colLabels = new Object[colCount];
    Object[] rowLabels = new Object[rowCount];
    Object[][] data = new Object[colCount][rowCount];

    int row = 0, col = 0;
    ContainerNode rowLabelsNode = node.getContainer("RowLabels");
    PropertyNode tmpNode = null;

    if (rowLabelsNode != null)
    {
      Enumeration propertyNodes = rowLabelsNode.getPropertyNodes("Label");
      while (propertyNodes.hasMoreElements())
      {
        tmpNode = (PropertyNode)propertyNodes.nextElement();
        if (tmpNode != null)
        {
          // Labels beyond rowCount are logged and dropped. Rows without a label stay null and are
          // logged.
          if (row < rowCount)
          {
            rowLabels[row] = tmpNode.getValueAsString();
          }
          else{
            getErrorHandler().log("label for out of bounds row index " + row, getClass().getName(), "createLocalGridDataSource");
          }

        }
        else
        {
          if (row < rowCount)
          {
            rowLabels[row] = null;
            getErrorHandler().log("null label node for row index " + row, getClass().getName(), "createLocalGridDataSource");
          }
          else{
            getErrorHandler().log("null label node for out of bounds row index " + row, getClass().getName(), "createLocalGridDataSource");
          }
        }
        row++;
      }
      for (; row < rowCount; row++)
      {
        rowLabels[row] = null;
        getErrorHandler().log("label missing for row index " + row, getClass().getName(), "createLocalGridDataSource");
      }
    }
    else
    {
      for (; row < rowCount; row++)
      {
        rowLabels[row] = null;
        getErrorHandler().log("no row labels: row index " + row, getClass().getName(), "createLocalGridDataSource");
      }
    }

    ContainerNode colLabelsNode = node.getContainer("ColLabels");
    if (colLabelsNode != null)
    {
      Enumeration propertyNodes = colLabelsNode.getPropertyNodes("Label");
      while (propertyNodes.hasMoreElements())
      {
        tmpNode = (PropertyNode)propertyNodes.nextElement();
        if (tmpNode != null)
        {
          if (col < colCount)
          {
            if (!timeAxis)
            {
              colLabels[col] = tmpNode.getValueAsString();
            }
            else if (milliseconds)
            {
              long val = Long.parseLong(tmpNode.getValueAsString());
              colLabels[col] = new Date(val);
            }
            else
            {
              // This result is not checked, so an unparsable date leaves a null column label with
              // no log entry.
              colLabels[col] = m_pfjDateFormat.stringToDate(tmpNode.getValueAsString());
            }
          }
          else
          {
            getErrorHandler().log("label for out of bounds column index " + col, getClass().getName(), "createLocalGridDataSource");
          }
        }
        else
        {
          if (col < colCount)
          {
            colLabels[col] = null;
            getErrorHandler().log("null label node for column index " + col, getClass().getName(), "createLocalGridDataSource");
          }
          else{
            getErrorHandler().log("null label node for out of bounds column index " + col, getClass().getName(), "createLocalGridDataSource");
          }

        }
        col++;
      }
      for (; col < colCount; col++)
      {
        colLabels[col] = null;
        getErrorHandler().log("label missing for column index " + col, getClass().getName(), "createLocalGridDataSource");
      }
    }
    else
    {
      for (; col < colCount; col++)
      {
        colLabels[col] = null;
        getErrorHandler().log("no column labels: column index " + col, getClass().getName(), "createLocalGridDataSource");
      }
    }
    col = 0;
    row = 0;
    ContainerNode dataValuesNode = node.getContainer("DataValues");
    if (dataValuesNode != null)
    {
      ContainerNode rowDataNode = null;
      String emptyString = "";
      // The Nth RowData fills row N and its Nth Cell fills column N. Extra cells or rows are
      // logged and ignored, and missing ones are set to null.
      Enumeration containerNodes = dataValuesNode.getContainerNodes("RowData");
      row = 0;
      while (containerNodes.hasMoreElements())
      {
        rowDataNode = (ContainerNode)containerNodes.nextElement();
        if (rowDataNode != null)
        {
          String sData = null;
          Enumeration cellNodes = rowDataNode.getPropertyNodes("Cell");
          col = 0;
          while (cellNodes.hasMoreElements())
          {
            tmpNode = (PropertyNode)cellNodes.nextElement();
            if (tmpNode != null)
            {
              if (col < colCount && row < rowCount)
              {
                sData = tmpNode.getValueAsString();
                // A null or empty cell string becomes a null value. Anything else is read with
                // getValueAsDouble.
                if (sData == null || sData.equals(emptyString))
                {
                  data[col][row] = null;
                }
                else
                {
                  data[col][row] = new Double(tmpNode.getValueAsDouble());
                }
              }
              else
              {
                getErrorHandler().log("cell at out of bounds (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
              }
            }
            else
            {
              if (col < colCount && row < rowCount)
              {
                data[col][row] = null;
                getErrorHandler().log("null cell node at (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
              }
              else{
                getErrorHandler().log("null cell node at out of bounds (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
              }
            }
            col++;
          }
          for (; col < colCount; col++)
          {
            if (row < rowCount)
            {
              data[col][row] = null;
              getErrorHandler().log("missing data for column index " + col + " at row index " + row, getClass().getName(), "createLocalGridDataSource");
            }
            else
              getErrorHandler().log("missing data for column index " + col + " at out of bounds row index " + row, getClass().getName(), "createLocalGridDataSource");

          }
        }
        else
        {
            if (row < rowCount)
            {
                for (col = 0; col < colCount; col++)
                {
                  data[col][row] = null;
                  getErrorHandler().log("null row data node at (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
                }
            }
            else
            {
                for (col = 0; col < colCount; col++)
                {
                  getErrorHandler().log("null row data node at out of bounds (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
                }
            }
        }
        row++;
      }
      for (; row < rowCount; row++)
      {
        for (col = 0; col < colCount; col++)
        {
          data[col][row] = null;
          getErrorHandler().log("missing data for row index " + row + " at column index " + col, getClass().getName(), "createLocalGridDataSource");
        }
      }
    }
    else
    {
      for (col = 0; col < colCount; col++)
      {
        for (row = 0; row < rowCount; row++)
        {
          data[col][row] = null;
          getErrorHandler().log("no data for cell at (column, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
        }
      }
    }

    LocalXMLDataSource ldsnew = new LocalXMLDataSource(colLabels, rowLabels, data);
    return ldsnew;
  }

	protected boolean m_metaDateSupported = false;
	protected boolean m_metaDrillParentDateSupported = false;
	protected boolean m_metaDrillParentDateSpanSupported = false;
	protected boolean m_metaDateSpanSupported = false;
	protected boolean m_metaDrillSupported = false;

	// The following are the saved font size values.
	// They are set by saveFontSizes and used by applyFontSizes and resetFontSizes.
	private int titleFontSize = 0;
	private int subtitleFontSize = 0;
	private int footnoteFontSize = 0;
	private int o1TickLabelFontSize = 0;
	private int x1TickLabelFontSize = 0;
	private int y1TickLabelFontSize = 0;
	private int y2TickLabelFontSize = 0;
	private int zTickLabelFontSize = 0;
	private int legendTextFontSize = 0;
	private int o1TitleFontSize = 0;
	private int x1TitleFontSize = 0;
	private int y1TitleFontSize = 0;
	private int y2TitleFontSize = 0;
	private int zTitleFontSize = 0;
	private int markerTextFontSize = 0;
	private int pieLabelFontSize = 0;
	private int sliceLabelFontSize = 0;

	private int ringTLabelFontSize = 0;

	/*
	 * The setTabularData method provides an alternative way to specify the data
	 *   that will populate this component's 2D relational table.
	 *
	 * The single argument is a List, each element of which is an Object[] holding a
	 *   column label, a row label and the data value for the cell at the intersection
	 *   of those two labels. Shorter arrays are padded with nulls. Passing 'null', or a
	 *   List with no Object[] elements, logs an error and returns false.
	 *
	 * Labels can be of any type; they are used as hash keys, so labels within each
	 *   edge must be distinct. Null labels are replaced by "" and logged. Data given
	 *   more than once for the same cell is logged and the later value is kept.
	 */

	public boolean setTabularData(List tableRows)
	{
		// A null list logs an error and returns false without changing the current data source.
		if (tableRows == null) // This is not accepted here.
		{
			getErrorHandler().log("tableRows list null", getClass().getName(), "setTabularData");
			return false;
		}

		final int COL = 0;
		final int ROW = 1;
		final int DATA = 2;
		int rowKeyCount = 0; // Number of distinct row and column
		int colKeyCount = 0; //   labels found so far.

		Hashtable rowKeys = new Hashtable(); // Row/col labels mapped to
		Hashtable colKeys = new Hashtable(); //   row/col indices, and data values
		Hashtable dataVals = new Hashtable(); //   keyed by "row,column".
											  // Row and column labels, ordered
											  //   as they first appeared in the input.
		List rowLabelsList = new ArrayList();
		List colLabelsList = new ArrayList();
		boolean bNonNullRelRowExists = false; // Whether at least one Object[]
											  //   relational row exists in tableRows List

		for (Iterator iterator = tableRows.iterator(); iterator.hasNext();)
		{
			Object obj = iterator.next();

			Object[] relRow = null;
			if (obj == null)
			{
				getErrorHandler().log("element of tableRows list null", getClass().getName(), "setTabularData");
				continue;
			}
			if (!(obj instanceof Object[]))
			{
				getErrorHandler().log("element of tableRows list not Object[]", getClass().getName(), "setTabularData");
				continue;
			}
			else
			{
				// This is set for any Object[] element, even an empty one. Only null and non-array
				// elements leave it false.
				bNonNullRelRowExists = true;
			}
			Object[] tmpRelRow = (Object[]) obj;

			// Arrays shorter than 3 are copied into a new 3-element array, so a missing label
			// becomes null and is replaced by "" below. A missing data value becomes the null
			// sentinel. An empty Object[] therefore yields a cell at ("", "") with null data.
			// Elements beyond index 2 are ignored.
			if (tmpRelRow.length < 3)
			{
				relRow = new Object[3];
				for (int i = 0; i < tmpRelRow.length; i++)
				{
					relRow[i] = tmpRelRow[i];
				}
			}
			else
			{
				relRow = tmpRelRow;
			}

			//
			// Column label index and insert in hash table and in first-occurrence
			//   order list.
			//
			Object colLabel = relRow[COL];
			if (colLabel == null)
			{
				getErrorHandler().log("null column label", getClass().getName(), "setTabularData");
				colLabel = "";
			}
			if (!colKeys.containsKey(colLabel))
			{
				colKeys.put(colLabel, new Integer(colKeyCount++));
				colLabelsList.add(colLabel);
			}

			//
			// Row label index and insert in hash table and in first-occurrence
			//   order list.
			//
			Object rowLabel = relRow[ROW];
			if (rowLabel == null)
			{
				getErrorHandler().log("null row label", getClass().getName(), "setTabularData");
				rowLabel = "";
			}
			if (!rowKeys.containsKey(rowLabel))
			{
				rowKeys.put(rowLabel, new Integer(rowKeyCount++));
				rowLabelsList.add(rowLabel);
			}

			// The key joins the row label, a comma and the column label. A java.sql.Date column
			// label contributes its millisecond value through getTime() rather than its text form.
			// _fillRelationalDataArrays builds its lookup keys the same way, so the two must stay
			// identical or every cell is reported as missing data.
			String dataKey = rowLabel.toString() + ",";
			if (colLabel instanceof Date)
				dataKey += ((Date) colLabel).getTime();
			else
				dataKey += colLabel.toString();

			//
			// Data value insert.
			//
			Object dataObj = relRow[DATA];

			// A duplicate is only logged. The put below still replaces the earlier value, so the
			// last occurrence in the list wins.
			if (dataVals.containsKey(dataKey))
				getErrorHandler().log("duplicate data at (row,column) = (" + dataKey + ")", getClass().getName(), "setTabularData");

			if (dataObj != null)
			{
				dataVals.put(dataKey, dataObj);
			}
			else
			{
				// Hashtable cannot hold null, so a sentinel stands for a null data value.
				//
				dataVals.put(dataKey, NullObject.getNullObject());
			}
		}

		//
		// Ensure that a relational row was actually received some time during
		//   the input loop iteration above.
		//
		if (!bNonNullRelRowExists)
		{
			getErrorHandler().log("all relational rows are null", getClass().getName(), "setTabularData");
			return false;
		}

		//
		// Case of no valid, complete data for the table.
		//
		if (rowKeyCount < 1 || colKeyCount < 1)
		{
			getErrorHandler().log("fewer than 1 column or 1 row of data provided", getClass().getName(), "setTabularData");
			return false;
		}

		//
		// Satisfactory data was found and staged into the maps, now
		//   assemble it into the relational table (rows, columns, data value 2D array).
		//
		int rowCount = rowKeyCount;
		int colCount = colKeyCount;

		Object[] rowLabels = new Object[rowCount];
		Object[] colLabels = new Object[colCount];
		// The data array is indexed [column][row], the same order setGridData accepts.
		Object[][] data = new Object[colCount][rowCount];

		_fillRelationalDataArrays(colCount, rowCount, colLabelsList, rowLabelsList, dataVals, colLabels, rowLabels, data);

		LocalXMLDataSource lxds = new LocalXMLDataSource(colLabels, rowLabels, data);
		// The data source is replaced only after all checks pass, so every false return leaves the
		// previous data in place.
		setDataSource(lxds);
		return true;
	}

	/*
	 * Worker method for setTabularData: fills the label arrays and the data array
	 *   from the collected labels and values, logging missing and unused entries.
	 */
	private void _fillRelationalDataArrays(int colCount, int rowCount, List colLabelsList, List rowLabelsList, Hashtable dataVals, Object[] colLabels, Object[] rowLabels, Object[][] data)
	{
		int row = 0;
		int col = 0;

		//
		// Row labels placement in 'rowLabels' array. Labels were uniqued
		//   in the accumulation loop of setTabularData.
		//
		int rowLabelsListSize = rowLabelsList.size();

		for (int i = 0; i < rowLabelsListSize; i++)
		{
			Object rowLabel = rowLabelsList.get(i);
			if (row < rowCount)
				rowLabels[row] = rowLabel;
			else
				getErrorHandler().log("label for out of bounds row index " + row, getClass().getName(), "_fillRelationalDataArrays");
			row++;
		}

		//
		// Case of not adequate row labels.
		//
		for (; row < rowCount; row++)
		{
			getErrorHandler().log("missing label for row index " + row, getClass().getName(), "_fillRelationalDataArrays");
			rowLabels[row] = null;
		}

		//
		// Col labels placement. Labels were uniqued
		//   in the accumulation loop of setTabularData.
		//
		int colLabelsListSize = colLabelsList.size();

		for (int j = 0; j < colLabelsListSize; j++)
		{
			Object colLabel = colLabelsList.get(j);
			if (col < colCount)
				colLabels[col] = colLabel;
			else
				getErrorHandler().log("label for out of bounds column index " + col, getClass().getName(), "_fillRelationalDataArrays");
			col++;
		}

		//
		// Case of not adequate column labels.
		//
		for (; col < colCount; col++)
		{
			getErrorHandler().log("missing label for column index " + col, getClass().getName(), "_fillRelationalDataArrays");
			colLabels[col] = null;
		}

		//
		// Data values placement, and 'no data'/'excess data' reporting.
		//
		int totalCellCount = colCount * rowCount;
		int cellCount = 0;
		Object dataObj = null;

		for (row = 0; row < rowCount; row++)
		{
			Object rowLabel = rowLabels[row];
			// A null label is keyed as "", matching the substitution setTabularData makes for null
			// labels.
			if (rowLabel == null)
				rowLabel = "";
			for (col = 0; col < colCount; col++)
			{
				Object colLabel = colLabels[col];
				if (colLabel == null)
					colLabel = "";

				// This key has to match the one built in setTabularData exactly, including the
				// Date branch and the "" used for a null label. Otherwise remove() finds nothing
				// and the cell is left null.
				String dataKey = rowLabel.toString() + ",";
				if (colLabel instanceof Date)
					dataKey += ((Date) colLabel).getTime();
				else
					dataKey += colLabel.toString();

				// remove() consumes each matched entry, so whatever remains in dataVals after this
				// loop is exactly the set of entries that matched no row/column pair. Those are
				// logged below as unused.
				dataObj = dataVals.remove(dataKey);
				if (dataObj != null)
				{
					// The sentinel means the caller gave this cell an explicit null data value. It
					// is turned back into null and, unlike a real value, is not counted in
					// cellCount.
					if (dataObj instanceof NullObject)
					{
						dataObj = null;
					}
					else
					{
						cellCount++;
					}
				}
				else
				{
					getErrorHandler().log("missing data for cell at (row,column) = (" + dataKey + ")", getClass().getName(), "_fillRelationalDataArrays");
				}

				data[col][row] = dataObj;
			}
		}

		Enumeration dataKeysEnum = dataVals.keys();
		while (dataKeysEnum.hasMoreElements())
		{
			String dataKey = (String) dataKeysEnum.nextElement();
			getErrorHandler().log("unused data for (row,column) = (" + dataKey + ")", getClass().getName(), "_fillRelationalDataArrays");
		}
	}

	/*
	 * Applies sample data to this Graph.
	 */
	public void applySampleData()
	{

		// The first call creates the sample source, passing this Graph. Later calls reuse the same
		// instance through setSampleDataSource.
		if (m_sampleDataSource == null)
		{
			m_sampleDataSource = new oracle.dss.graph.SampleDataSource(this);
		}
		else
		{
			m_sampleDataSource.setSampleDataSource();
		}
	}

	/*
	 * Sets the data from column labels, row labels and a data array indexed
	 *   [column][row]. Returns false and logs an error if the arguments are
	 *   null or their sizes do not match.
	 */
	public boolean setGridData(Object[] columnLabels, Object[] rowLabels, Object[][] data)
	{
		if (columnLabels == null)
		{
			getErrorHandler().log("columnLabels array null", getClass().getName(), "setGridData");
			return false;
		}
		if (rowLabels == null)
		{
			getErrorHandler().log("rowLabels array null", getClass().getName(), "setGridData");
			return false;
		}
		if (data == null)
		{
			getErrorHandler().log("data array null", getClass().getName(), "setGridData");
			return false;
		}

		// Empty label arrays are accepted, giving a table with zero columns or rows.
		// setTabularData instead refuses to build a table with fewer than one row and one column.
		int colCount = columnLabels.length;
		int rowCount = rowLabels.length;

		if (data.length != colCount)
		{
			getErrorHandler().log("data column count different from column label count", getClass().getName(), "setGridData");
			return false;
		}
		for (int col = 0; col < colCount; col++)
		{
			// A null column array is accepted here and skips the length check. Only non-null
			// columns must have exactly rowCount entries.
			if (data[col] != null && data[col].length != rowCount)
			{
				getErrorHandler().log("data row count different from row label count", getClass().getName(), "setGridData");
				return false;
			}
		}

		for (int col = 0; col < colCount; col++)
		{
			if (columnLabels[col] == null)
				getErrorHandler().log("column label null at column " + col, getClass().getName(), "setGridData");
		}
		for (int row = 0; row < rowCount; row++)
		{
			if (rowLabels[row] == null)
				getErrorHandler().log("row label null at row " + row, getClass().getName(), "setGridData");
		}
		for (int col = 0; col < colCount; col++)
		{
			for (int row = 0; row < rowCount; row++)
			{
				// A null column produces one log message for each row. Null labels and null
				// columns are logged but still passed to the data source.
				if (data[col] == null)
					getErrorHandler().log("data cell null at column " + col + ", row " + row, getClass().getName(), "setGridData");
			}
		}

		setDataSource(new LocalXMLDataSource(columnLabels, rowLabels, data));
		return true;
	}

	/*
	 * Scales the graph's fonts by the given ratio, relative to the sizes
	 *  saved by saveFontSizes.
	 */
	public void applyFontSizes(float ratio)
	{
		// Both override modes are switched off while the sizes are set, then restored to the
		// caller's values afterwards. The two modes must be restored even if more font setters are
		// added between these lines.
		boolean saveUser = this.isUserOverrideMode();
		boolean saveStyle = this.isStyleOverrideMode();
		this.setUserOverrideMode(false);
		this.setStyleOverrideMode(false);

		((GraphTitle) this.getTitle()).getGraphFont().setGraphFontSize(calcFontSize(titleFontSize, ratio));
		((GraphSubtitle) this.getSubtitle()).getGraphFont().setGraphFontSize(calcFontSize(subtitleFontSize, ratio));
		((GraphFootnote) this.getFootnote()).getGraphFont().setGraphFontSize(calcFontSize(footnoteFontSize, ratio));

		this.getO1TickLabel().getGraphFont().setGraphFontSize(calcFontSize(o1TickLabelFontSize, ratio));
		this.getX1TickLabel().getGraphFont().setGraphFontSize(calcFontSize(x1TickLabelFontSize, ratio));
		this.getY1TickLabel().getGraphFont().setGraphFontSize(calcFontSize(y1TickLabelFontSize, ratio));
		this.getY2TickLabel().getGraphFont().setGraphFontSize(calcFontSize(y2TickLabelFontSize, ratio));
		this.getZTickLabel().getGraphFont().setGraphFontSize(calcFontSize(zTickLabelFontSize, ratio));

		this.getLegendText().getGraphFont().setGraphFontSize(calcFontSize(legendTextFontSize, ratio));

		this.getO1Title().getGraphFont().setGraphFontSize(calcFontSize(o1TitleFontSize, ratio));

		this.getX1Title().getGraphFont().setGraphFontSize(calcFontSize(x1TitleFontSize, ratio));

		this.getY1Title().getGraphFont().setGraphFontSize(calcFontSize(y1TitleFontSize, ratio));

		this.getY2Title().getGraphFont().setGraphFontSize(calcFontSize(y2TitleFontSize, ratio));

		this.getZTitle().getGraphFont().setGraphFontSize(calcFontSize(zTitleFontSize, ratio));

		this.getMarkerText().getGraphFont().setGraphFontSize(calcFontSize(markerTextFontSize, ratio));
		this.getPieLabel().getGraphFont().setGraphFontSize(calcFontSize(pieLabelFontSize, ratio));
		this.getSliceLabel().getGraphFont().setGraphFontSize(calcFontSize(sliceLabelFontSize, ratio));

		this.getRingTotalLabel().getGraphFont().setGraphFontSize(calcFontSize(ringTLabelFontSize, ratio));

		this.setUserOverrideMode(saveUser);
		this.setStyleOverrideMode(saveStyle);

	}

	/**
	 * Records the current size of every font that applyFontSizes and resetFontSizes set. Any font
	 * added to those methods needs a field here too.
	 */
	public void saveFontSizes()
	{
		titleFontSize = ((GraphTitle) this.getTitle()).getGraphFont().getGraphFontSize();
		subtitleFontSize = ((GraphSubtitle) this.getSubtitle()).getGraphFont().getGraphFontSize();
		footnoteFontSize = ((GraphFootnote) this.getFootnote()).getGraphFont().getGraphFontSize();

		o1TickLabelFontSize = this.getO1TickLabel().getGraphFont().getGraphFontSize();
		x1TickLabelFontSize = this.getX1TickLabel().getGraphFont().getGraphFontSize();
		y1TickLabelFontSize = this.getY1TickLabel().getGraphFont().getGraphFontSize();
		y2TickLabelFontSize = this.getY2TickLabel().getGraphFont().getGraphFontSize();
		zTickLabelFontSize = this.getZTickLabel().getGraphFont().getGraphFontSize();
		legendTextFontSize = this.getLegendText().getGraphFont().getGraphFontSize();

		o1TitleFontSize = this.getO1Title().getGraphFont().getGraphFontSize();
		x1TitleFontSize = this.getX1Title().getGraphFont().getGraphFontSize();
		y1TitleFontSize = this.getY1Title().getGraphFont().getGraphFontSize();
		y2TitleFontSize = this.getY2Title().getGraphFont().getGraphFontSize();
		zTitleFontSize = this.getZTitle().getGraphFont().getGraphFontSize();
		markerTextFontSize = this.getMarkerText().getGraphFont().getGraphFontSize();
		pieLabelFontSize = this.getPieLabel().getGraphFont().getGraphFontSize();
		sliceLabelFontSize = this.getSliceLabel().getGraphFont().getGraphFontSize();
		ringTLabelFontSize = this.getRingTotalLabel().getGraphFont().getGraphFontSize();

	}

	/**
	 * Restores the sizes captured by saveFontSizes without scaling. Before any save, every listed
	 * font is set to size 0.
	 */
	protected void resetFontSizes()
	{
		boolean saveUser = this.isUserOverrideMode();
		boolean saveStyle = this.isStyleOverrideMode();
		this.setUserOverrideMode(false);
		this.setStyleOverrideMode(false);

		((GraphTitle) this.getTitle()).getGraphFont().setGraphFontSize(titleFontSize);
		((GraphSubtitle) this.getSubtitle()).getGraphFont().setGraphFontSize(subtitleFontSize);
		((GraphFootnote) this.getFootnote()).getGraphFont().setGraphFontSize(footnoteFontSize);

		this.getO1TickLabel().getGraphFont().setGraphFontSize(o1TickLabelFontSize);
		this.getX1TickLabel().getGraphFont().setGraphFontSize(x1TickLabelFontSize);
		this.getY1TickLabel().getGraphFont().setGraphFontSize(y1TickLabelFontSize);
		this.getY2TickLabel().getGraphFont().setGraphFontSize(y2TickLabelFontSize);
		this.getZTickLabel().getGraphFont().setGraphFontSize(zTickLabelFontSize);

		this.getLegendText().getGraphFont().setGraphFontSize(legendTextFontSize);

		this.getO1Title().getGraphFont().setGraphFontSize(o1TitleFontSize);
		this.getX1Title().getGraphFont().setGraphFontSize(x1TitleFontSize);
		this.getY1Title().getGraphFont().setGraphFontSize(y1TitleFontSize);
		this.getY2Title().getGraphFont().setGraphFontSize(y2TitleFontSize);
		this.getZTitle().getGraphFont().setGraphFontSize(zTitleFontSize);

		this.getMarkerText().getGraphFont().setGraphFontSize(markerTextFontSize);
		this.getPieLabel().getGraphFont().setGraphFontSize(pieLabelFontSize);
		this.getSliceLabel().getGraphFont().setGraphFontSize(sliceLabelFontSize);
		this.getRingTotalLabel().getGraphFont().setGraphFontSize(ringTLabelFontSize);

		this.setUserOverrideMode(saveUser);
		this.setStyleOverrideMode(saveStyle);
	}

	public int getColumnCount() throws EdgeOutOfRangeException
	{
		return m_dataCallback.getColumns();
	}

	public int getRowCount() throws EdgeOutOfRangeException
	{
		return m_dataCallback.getRows();
	}

	public java.lang.Object getDataAccessSliceLabel(int edge, int slice, java.lang.String type) throws SliceOutOfRangeException, EdgeOutOfRangeException
	{

		Object retval = null;
		// Edge 1 selects row labels. Every other edge value, including ones outside the valid
		// range, reads a column label.
		if (edge == 1)
		{
			retval = m_dataCallback.rowLabel(slice);
		}
		else
		{
			retval = m_dataCallback.columnLabel(slice);
		}
		return (retval);
	}

	protected void setMetadataDrillSupported(boolean supported)
	{
		m_metaDrillSupported = supported;
	}

	protected boolean isMetadataDrillSupported()
	{
		return m_metaDrillSupported;
	}

	protected void setDataUnformattedSupported(boolean supported)
	{
		super.setDataUnformattedSupported(supported);
	}

	protected void setMetadataLongLabelSupported(boolean supported)
	{
		super.setMetadataLongLabelSupported(supported);
	}

	protected void setMetadataMediumLabelSupported(boolean supported)
	{
		super.setMetadataMediumLabelSupported(supported);
	}

	protected void setMetadataShortLabelSupported(boolean supported)
	{
		super.setMetadataShortLabelSupported(supported);
	}

	protected void setMetadataValueSupported(boolean supported)
	{
		super.setMetadataValueSupported(supported);
	}

	protected void setMetadataViewStyleSupported(boolean supported)
	{
		m_metaViewStyleSupported = supported;
	}

	protected void setMetadataDateSupported(boolean supported)
	{
		m_metaDateSupported = supported;
	}

	protected boolean isMetadataDateSupported()
	{
		return m_metaDateSupported;
	}

	protected void setMetadataDrillParentDateSupported(boolean supported)
	{
		m_metaDrillParentDateSupported = supported;
	}

	protected boolean isMetadataDrillParentDateSupported()
	{
		return m_metaDrillParentDateSupported;
	}

	protected void setMetadataDrillParentDateSpanSupported(boolean supported)
	{
		m_metaDrillParentDateSpanSupported = supported;
	}

	protected boolean isMetadataDrillParentDateSpanSupported()
	{
		return m_metaDrillParentDateSpanSupported;
	}

	protected void setMetadataDateSpanSupported(boolean supported)
	{
		m_metaDateSpanSupported = supported;
	}

	protected boolean isMetadataDateSpanSupported()
	{
		return m_metaDateSpanSupported;
	}

	protected void setLayerMetaMediumLabelSupported(boolean supported)
	{
		super.setLayerMetaMediumLabelSupported(supported);
	}

	protected void setLayerMetaShortLabelSupported(boolean supported)
	{
		super.setLayerMetaShortLabelSupported(supported);
	}

	protected void setLayerMetaNameSupported(boolean supported)
	{
		super.setLayerMetaNameSupported(supported);
	}

	protected void metadataLabelTypeChanged()
	{
		super.metadataLabelTypeChanged();
		setDirty(true);
		// Between beginAxisChanges and endAxisChanges, needRecalc is skipped, while the dirty flag
		// and repaint still happen.
		if (m_invokeCWD)
		{
			m_pfj.needRecalc();
		}
		repaint();
	}

	public int convertComponentTypeToInteger(String type)
	{
		// The superclass mapping is tried first, so codes 62 to 68 apply only to names it returns
		// -1 for. These pairs must stay in step with convertComponentTypeToString.
		int compType = super.convertComponentTypeToInteger(type);
		if (compType != -1)
			return compType;
		if (type.equals("XVALUE"))
			return XVALUE;
		if (type.equals("Y1VALUE"))
			return Y1VALUE;
		if (type.equals("Y2VALUE"))
			return Y2VALUE;
		if (type.equals("ZVALUE"))
			return ZVALUE;
		if (type.equals("XTICKLBL"))
			return XTICKLBL;
		if (type.equals("Y1TICKLBL"))
			return Y1TICKLBL;
		if (type.equals("Y2TICKLBL"))
			return Y2TICKLBL;
		return -1;
	}

	public String convertComponentTypeToString(int type)
	{
		// As with the integer conversion, the superclass wins. -1 maps to "UNDEFINEDTYPE" only
		// when the superclass returns null for it, and any other unknown code returns null.
		String compType = super.convertComponentTypeToString(type);
		if (compType != null)
			return compType;
		if (type == XVALUE)
			return "XVALUE";
		if (type == Y1VALUE)
			return "Y1VALUE";
		if (type == Y2VALUE)
			return "Y2VALUE";
		if (type == ZVALUE)
			return "ZVALUE";
		if (type == XTICKLBL)
			return "XTICKLBL";
		if (type == Y1TICKLBL)
			return "Y1TICKLBL";
		if (type == Y2TICKLBL)
			return "Y2TICKLBL";
		if (type == UNDEFINEDTYPE)
			return "UNDEFINEDTYPE";
		return null;
	}

	/**
	 * This is a single flag, not a counter. One endAxisChanges re-enables recalculation however
	 * many beginAxisChanges calls preceded it, and endAxisChanges does not itself request a
	 * recalculation.
	 */
	public void beginAxisChanges()
	{
		m_invokeCWD = false;
	}

	public void endAxisChanges()
	{
		m_invokeCWD = true;
	}

    /**
	 * The custom font of the dataError messages.
	 */
    /**
     * This font is used when displaying NotEnoughDataMessages
     */
    protected Font    m_dataErrorFont = null;

    // override flag ids of the year, month, day, time and quarter time axis date formats
    /**
     * These five consecutive IDs, 21 to 25, hold one time axis date format each, indexed from 0.
     * That is why ATTR_SERIESEFFECT continues at 26.
     */
    /**
     * Attribute IDs of the time axis date formats, indexed by time axis element.
     */
	protected static final int[] ATTR_TIMEAXISDATEFORMAT =
	{
        21,
		22,
		23,
		24,
        25
	};

	/**
	 * The data model used for scatter graphs.
	 */
	/**
	 * The default scatter datamodel for a graph view
	 */
	protected int m_scatterDataModel = 0;


    /**
     * Override setSwapAllowed
     */
    public void setSwapAllowed(boolean swap) {
        // Read before the change so listeners receive the previous value together with the new
        // one.
        boolean oldSwapAllowed = getPagingControl().isSwapAllowed();
        getPagingControl().setSwapAllowed(swap);
        firePropertyChange(this, "SwapAllowed",
                    new Boolean(oldSwapAllowed), new Boolean(swap));

    }

    /**
     * Override isSwapAllowed
     */
    public boolean isSwapAllowed() {
        return getPagingControl().isSwapAllowed();
    }

    /**
     * Override setLayerMetaLongLabelSupported
     */
    protected void setLayerMetaLongLabelSupported(boolean supported) {
        super.setLayerMetaLongLabelSupported(supported);
    }


    // This is a callback to handle cases where there's not enough data to graphically represent the data
    public void notEnoughData(NotEnoughData neData) {
        String[] nedMessage = null;
        MessageFormat messageForm = new MessageFormat("");

        // The locale has to be set before any pattern is applied, because MessageFormat builds the
        // subformats of a pattern with the locale current at applyPattern time; subformats created
        // earlier keep the old locale.
        messageForm.setLocale( getLocale() );
        // Choice limits for the unit word: counts below 2 but not below 1 pick the second name,
        // counts below 1 pick the first, and 2 or more pick the third. With {plural, singular,
        // plural} a count of 0 reads "columns", 1 reads "column" and 3 reads "columns".
        double[]  numData = {0.0, 1.0, 2.0};

        // Set the message to be displayed based on the number of rows & cols returned.
        switch (neData.insufficientDataCondition) {
        case 1: // not enough columns
            getErrorHandler().log("insufficient data: not enough columns",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");

            nedMessage = new String[3];
            nedMessage[0] = getIntlString("insufficient columns", localStrings);

            String pluralCols  = getIntlString("columns", localStrings);
            String[] colNames =  { pluralCols, getIntlString("column", localStrings), pluralCols };
            ChoiceFormat choiceForm = new ChoiceFormat(numData, colNames);

            String pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            Format[] formats = {NumberFormat.getInstance(getLocale()), choiceForm};
            // setFormats assigns formats in the order the format elements appear in the pattern,
            // not by argument index, so the localized "required data" and "provided data" patterns
            // must put the count element before the unit-word element.
            messageForm.setFormats(formats);

            Integer  num = new Integer(neData.requiredColumnCount);
            // The same count is passed twice: one argument is printed as a locale number, the
            // other selects singular or plural through the ChoiceFormat. Example: a required count
            // of 1 gives the number "1" and the word "column".
            Object[] messageArgs = {num, num};
            nedMessage[1] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            // applyPattern replaces the formats set for the previous pattern, so they are set
            // again for the "provided data" pattern; without this the second line would use only
            // what the pattern text itself declares.
            messageForm.setFormats(formats);

            num = new Integer(neData.actualColumnCount);
            messageArgs = new Object[] {num, num};
            nedMessage[2] = messageForm.format(messageArgs);
            break;

        case 2: // not enough rows
            getErrorHandler().log("insufficient data: not enough rows",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");

            nedMessage = new String[3];
            nedMessage[0] = getIntlString("insufficient rows", localStrings);

            String pluralRows = getIntlString("rows", localStrings);
            String[] rowNames = {pluralRows, getIntlString("row", localStrings), pluralRows};
            choiceForm = new ChoiceFormat(numData, rowNames);

            pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            formats = new Format[] {NumberFormat.getInstance(getLocale()), choiceForm};
            messageForm.setFormats(formats);

            num = new Integer(neData.requiredRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[1] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            messageForm.setFormats(formats);

            num = new Integer(neData.actualRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[2] = messageForm.format(messageArgs);
            break;

        case 3: // not enough rows and columns
            getErrorHandler().log("insufficient data: not enough columns and rows",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");

            // Seven lines: the rows block in 0 to 2, an empty separator line at 3, and the columns
            // block in 4 to 6. Rows are reported before columns here.
            nedMessage = new String[7];
            nedMessage[0] = getIntlString("insufficient rows", localStrings);

            pluralRows = getIntlString("rows", localStrings);
            rowNames = new String[] {pluralRows, getIntlString("row", localStrings), pluralRows};
            choiceForm = new ChoiceFormat(numData, rowNames);

            pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            formats = new Format[] {NumberFormat.getInstance(getLocale()), choiceForm};
            messageForm.setFormats(formats);

            num = new Integer(neData.requiredRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[1] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            messageForm.setFormats(formats);

            num = new Integer(neData.actualRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[2] = messageForm.format(messageArgs);

            nedMessage[3] = "";
            nedMessage[4] = getIntlString("insufficient columns", localStrings);

            pluralCols = getIntlString("columns", localStrings);
            colNames = new String[] {pluralCols, getIntlString("column", localStrings), pluralCols};
            choiceForm = new ChoiceFormat(numData, colNames);

            pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            formats = new Format[] {NumberFormat.getInstance(getLocale()), choiceForm};
            messageForm.setFormats(formats);

            num = new Integer(neData.requiredColumnCount);
            messageArgs = new Object[] {num, num};
            nedMessage[5] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            messageForm.setFormats(formats);

            num = new Integer(neData.actualColumnCount);
            messageArgs = new Object[] {num, num};
            nedMessage[6] = messageForm.format(messageArgs);
            break;

        default:
            // An unknown condition has no default text; the null array is still handed to the data
            // error text callback and, if that gives nothing usable, to the bad dog callback.
            nedMessage = null;

            getErrorHandler().log("unknown insufficient data condition",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");
            break;
        }


        // give a chance for the client application to replace the NED message

        DataErrorTextCallback callback = getDataErrorTextCallback();

        if (callback != null) {

            // The callback receives the default lines, or null for an unknown condition, and may
            // return a replacement.
            String[] callbackText = callback.getDataErrorText(nedMessage, neData);

            if (callbackText != null) {
                boolean anyNonNull = false;

                // Stops at the first non-null entry; one non-null string is enough to accept the
                // whole array, including any null entries it still holds.
                for (int i = 0; i < callbackText.length && !anyNonNull; i++)
                    if (callbackText[i] != null)
                        anyNonNull = true;

                if (anyNonNull) {
                    // if the callback returned something, use it
                    nedMessage = callbackText;
                } else
                    // the callback returned all nulls - output an error message and ignore the result
                    getErrorHandler().log("DataErrorTextCallback returned only null strings",
                                          this.getClass().getName(),
                                          "void notEnoughData(NotEnoughData neData)");
            } else
                // the callback returned a null array - output an error message and ignore the result
                getErrorHandler().log("DataErrorTextCallback returned null array",
                                      this.getClass().getName(),
                                      "void notEnoughData(NotEnoughData neData)");
        }

        // Reached in every case, so the message set here is the default text, the callback text,
        // or null.
        getGraphBadDogCallback().setNotEnoughDataMessage(nedMessage);
    }


    /**
     * Is "group series tooltip" supported for the given edge?
     * @return boolean
     *    <BR/> <code>false</code> if the edge has more than one layer.
     *    <BR/> <code>true</code> if the edge has no layers.
     *    <BR/> <code>true</code> if the first slice has a measure member,
     *                            else <code>false</code>.
     *    <BR/> <code>false</code> if the data cannot be read.
     */
    public boolean isGroupSeriesTooltipSupported(int edge) {
        DataAccess m_dataAccess = getGraphModel().getDataAccess();

        // A missing data access or a negative edge gives false without reading any data.
        if (m_dataAccess != null && edge >= 0)  {
            try {
                // More than one layer always gives false and no layers always gives true; only a
                // single-layer edge reaches the measure test below.
                if (m_dataAccess.getLayerCount(edge) > 1) {
                    // more than one layer on this edge: no tooltips
                    return false;
                } else if (m_dataAccess.getLayerCount(edge) == 0) {
                    return true;
                }

                // Only the first slice of the edge is examined, and the answer applies to the
                // whole edge.
                QDR firstSliceQDR = m_dataAccess.getSliceQDR(edge, 0, 0);
                if (firstSliceQDR != null) {
                    if (firstSliceQDR.getDimMember(firstSliceQDR.getMeasureDim()) != null) {
                        return true;
                    }
                }

                // no measure member in the first slice, don't provide tooltips
                return false;
            } catch (Exception ex) {
                // the data could not be read, don't use tooltips
            }
        }

        return false;
    }

    /**
     * Get the data filter associated with this graph widget.
     * @return DataFilter
     *     An interface to a class that specifies data server operations to be
     *     performed on the data returned from the data server.
     */
    public DataFilter getDataFilter() {
        // The data callback doubles as the filter, so this returns the same object that
        // setScatterDataModel updates.
        return m_dataCallback;
    }


    public void setMaxBarWidth( int width ) {
        // -1 is accepted alongside widths of 1 or more; 0 and other negatives are logged and leave
        // the field, the PFJ and the override flags unchanged.
        if( width < 1 && width != -1) {
            getErrorHandler().log("invalid maximum bar width",
                                  this.getClass().getName(),
                                  "void setMaxBarWidth(int width)");
            return;
        }
        m_maxBarWidth = width;
        getPFJ().setMaxBarWidth(width);
        // Only reached for accepted widths, after the field and the PFJ both hold the new value.
        setPropertyOverrideFlags( 12 );
    }

    public int getMaxBarWidth() {
        return m_maxBarWidth;
    }



    /**
     * Enables drilling in this graph view
     * @param   enabled boolean.  True, if drilling is enabled.
     */
    public void setDrillingEnabled( boolean enabled ) {

        super.setDrillingEnabled(enabled);
        // The PFJ is marked for recalculation after the superclass has stored the flag, so the
        // next layout reflects the drilling change.
        m_pfj.needRecalc();
    }

    /**
     * Dimension drilled on
     */
    private String m_drillDimension = null;

    /**
     * Specify the dimension upon which drilling will occur
     * @param   dim String.  The dimension name.
     */
    public void setDrillDimension( String dim) {
        m_drillDimension = dim;
    }

    /**
     * Query the dimension upon which drilling will occur
     * @return String The dimension name.
     */
    public String getDrillDimension() {
        return( m_drillDimension );
    }

    /**
     * The maximum allowable auto-fit font size for the axis tick labels.
     *@return The maximum allowable auto-size font.
     */
    public int getMaxTickLabelAutoFontSize() {
        return(m_pfj.getAxisTextAutofitMax());
    }

    public void setMaxTickLabelAutoFontSize( int size ) {
        // Each auto-fit bound is only checked to be at least 1; neither setter compares the
        // minimum with the maximum.
        if (size < 1)
        {
            getErrorHandler().log("invalid size",
                                  this.getClass().getName(),
                                  "void setMaxTickLabelAutoFontSize(int size)");
            return;
        }
        m_pfj.setAxisTextAutofitMax(size);
    }

    /**
     * The minimum allowable auto-fit font size for the axis tick labels.
     *@return The minimum allowable auto-size font.
     */
    public int getMinTickLabelAutoFontSize() {
        return(m_pfj.getAxisTextAutofitMin());
    }

    public void setMinTickLabelAutoFontSize( int size ) {
        if (size < 1)
        {
            getErrorHandler().log("invalid size",
                                  this.getClass().getName(),
                                  "void setMinTickLabelAutoFontSize(int size)");
            return;
        }
        m_pfj.setAxisTextAutofitMin(size);
    }

    /**
     * The number of legend series which are displayed in the hard
     * series legend.
     * @return number of series to display in hard legend.
     */
    public int getLegendSeriesCount() {
        return m_pfj.getLegendSeriesCount();
    }

    /**
     * Set the number of series labels that are displayed in the
     * legend.
     * @param count The number of series to display.
     */
    public void setLegendSeriesCount( int count ) {
        // 0 is a valid count; only negatives are rejected.
        if (count < 0)
        {
            getErrorHandler().log("invalid count",
                                  this.getClass().getName(),
                                  "void setLegendSeriesCount(int count)");
            return;
        }
        m_pfj.setLegendSeriesCount(count);
    }

    /**
     * The legend display range start index, if the legend can not display
     * all series at once.
     * @return The lowest series index index to be displayed currently.
     */
    public int getLegendSeriesStart() {
        return m_pfj.getLegendSeriesStart();
    }

    /**
     * Set the first series label index to be displayed when the
     * legend can display only a subset of the series at a time.
     * @param start  The index of the series to display first, from 0 to 10000.
     */
    public void setLegendSeriesStart( int start ) {
        // Both ends are inclusive, so 0 and 10000 are accepted while 10001 is logged and ignored.
        if (start < 0 || start > 10000) {
            getErrorHandler().log("invalid start",
                                  this.getClass().getName(),
                                  "void setLegendSeriesStart(int start)");
            return;
        }

        m_pfj.setLegendSeriesStart(start);
    }

    /**
     * The current state of the legend scrollbar.
     * @return The legend scroll state, from 0 to 2.
     */
    public int getLegendScrollbarPresence() {
        return m_pfj.getLegendScroll();
    }
    /**
     * Set whether or not the legend requires scrolling to display
     * all series labels.
     * @param present   The legend scroll state, from 0 to 2.
     */
    public void setLegendScrollbarPresence( int present ) {
        // Only 0, 1 and 2 are accepted; anything else is logged and the scroll state stays as it
        // was.
        if (present < 0 ||
            present > 2)
        {
            getErrorHandler().log("invalid presence",
                                  this.getClass().getName(),
                                  "void setLegendScrollbarPresence(int presence)");
            return;
        }
        m_pfj.setLegendScroll(present);
    }

    public void calculatePlacement()
    {
        // Runs the layout calculation without painting, so placement is available before the graph
        // is drawn.
        m_pfj.calcWithoutDrawing();
    }

    // Passes the error handler on to the PFJ as well
    public void addErrorHandler(ErrorHandler eh )
    {
       super.addErrorHandler(eh);

       // m_pfj may not exist yet; the handler then reaches only the superclass.
       if (m_pfj != null)
         m_pfj.setErrorHandler(eh);
    }

    public ViewStyle getComponentViewStyle (ComponentHandle componentHandle) {
        // Only page item handles have a style here; every other handle kind gets null.
        if (componentHandle instanceof PageItemComponentHandle) {
            return getGraphStyleManager()
                                .getMetadataStyle(this, null, getPagingControl().getViewStyle(),
                                                    2,
                                                    ((PageItemComponentHandle)componentHandle).getPageItem(),
                                                    0);
        } else {
            return null;
        }
    }

    public void applyViewStyle(ComponentHandle componentHandle, ViewStyle viewStyle) {
        DataAccess dataAccess = getGraphModel().getDataAccess();

        // Without data access the page item cannot be resolved, so the style is dropped silently.
        if (dataAccess == null) {
            // if we have no dataaccess, nothing to do
            return;
        }

        if (componentHandle instanceof PageItemComponentHandle) {
            try {
                QDR qdr =  dataAccess.getLayerQDR(2, ((PageItemComponentHandle)componentHandle).getPageItem(), 0);
                qdr.setTarget(new QDRMember(dataAccess.getLayerMetadata(2, ((PageItemComponentHandle)componentHandle).getPageItem(),
                                            "dimName").toString()));

                QDRDiscriminator discriminator = new QDRDiscriminator(qdr, 4);
                DiscriminatorRule rule = new DiscriminatorRule(discriminator, viewStyle);

                Vector ruleBundles = this.getGraphStyleManager().getBundles();
                // A manager without bundles gets a fresh vector, which only takes effect through
                // setBundles below.
                if (ruleBundles == null) {
                    ruleBundles = new Vector();
                }

                RuleBundle ruleBundle =  null;
                // All rules written here go into the first bundle; one is created when the list is
                // empty.
                if (ruleBundles.size() == 0) {
                    ruleBundle = new RuleBundle();
                    ruleBundles.addElement(ruleBundle);
                } else {
                    ruleBundle = (RuleBundle)ruleBundles.elementAt(0);
                }

                // if we've encountered this rule before, make sure we delete it
                for (int i = 0, count = ruleBundle.getCount(); i < count; i++) {
                    // Only the first rule equal to the new one is removed before the loop stops;
                    // the new rule is then appended at the end, so reapplying a style replaces the
                    // old rule instead of stacking copies.
                    if (ruleBundle.getRule(i) instanceof DiscriminatorRule &&
                        rule != null &&
                        (ruleBundle.getRule(i).equals(rule))) {
                        ruleBundle.removeRule(i);
                        break;
                    }
                }

                ruleBundle.addRule(rule);
                // The whole vector is handed back to the manager, which is what makes a newly
                // created vector or bundle take effect.
                this.getGraphStyleManager().setBundles(this, ruleBundles);

            } catch (Exception e) {
                // if we get an error there isn't much we can do, just return
                return;
            }
        }
    }

    public int getViewType() {
        return 1;
    }


    /**
     * Returns the font to be used for the data error message, which is displayed
     * when the chart is unable to display or represent the data it has received.
     * If no font has been set, a default font is created.
     *
     * @return   The <code>font</code> to be used for the data error message.
     */
    public Font getDataErrorFont() {
        // Created lazily from the d_dataErrorFont fields; after the first call, later changes to
        // those fields have no effect until null is passed to setDataErrorFont.
        if (m_dataErrorFont == null)
            m_dataErrorFont = _createDefaultDataErrorFont();

        return m_dataErrorFont;
    }

    /**
     * Sets the font to be used for the data error message, which is displayed
     * when the chart is unable to display or represent the data it has received.
     * A <code>null</code> font is logged and replaced by the default font.
     *
     * @param    font    The <code>font</code> to be used for the data error message.
     */
    public void setDataErrorFont(Font font) {
        // A null font is never stored, so getDataErrorFont never returns null after this.
        if (font == null) {
            // output an error message and set the font back to the default
            getErrorHandler().log("null DataErrorFont",
                                  this.getClass().getName(),
                                  "public void setDataErrorFont(Font font)");

            // set m_dataErrorFont to the default
            m_dataErrorFont = _createDefaultDataErrorFont();

        } else
            m_dataErrorFont = font;
    }

    /**
     * Sets the scatter data model and marks the data and the layout for recalculation.
     * @param dataModel the scatter data model
     */
    public void setScatterDataModel(int dataModel) {
        // The data callback must already exist. The model is passed on and the callback marked
        // dirty before the PFJ is asked to recalculate, so the recalculation follows the data
        // change.
        m_scatterDataModel = dataModel;
        m_dataCallback.setScatterDataModel(dataModel);
        m_dataCallback.setDirty(true);
        m_pfj.needRecalc();
    }

    /**
     * @return the scatter datamodel
     */
    public int getScatterDataModel() {
        return m_scatterDataModel;
    }

    /**
     * Create and return a font to be used to draw data error strings.  The font is
     * created using the d_dataErrorFont... variables.
     *
     * @return   the font created using Graph's dataErrorFont... variables
     */
    protected Font _createDefaultDataErrorFont() {
        // With both flags set the style is BOLD | ITALIC, which is 3.
        int style = java.awt.Font.PLAIN;
        if (d_dataErrorFontBold)
            style |= java.awt.Font.BOLD;
        if (d_dataErrorFontItalic)
            style |= java.awt.Font.ITALIC;

        // Typeface and size are taken from the fields as they are, with no checks here.
        return new Font(d_dataErrorFontTypeface, style, d_dataErrorFontSize);
    }


    /**
     * Returns true if a non-zero scatter data model is set and the graph type
     * is one of the scatter types 61, 62, 65 or 66, else false.
     * @return the state
     */
    public boolean isExcelOrDeskTop() {
       int graphType = getGraphType();
       // Both conditions are needed: with scatter model 0 the result is false for every graph
       // type.
       if(m_scatterDataModel != 0                                  &&
          (graphType == SCATTER        ||
           graphType == SCATTER_2Y          ||
           graphType == POLAR      ||
           graphType == POLAR_2Y))
        return true;

       return false;
    }


    /**
     * Set the date format for TimeAxis labels.
     * <BR>
     * The legal strings for each element are:<BR><BR>
     * <TABLE border = "0">
     * <TR>
     * <TD><B>YEAR</B>&nbsp; &nbsp;
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>YYYY</I><BR>
     * <I>Y,YYY</I><BR>
     * <I>YY</I><BR>
     * <I>&apos;YY</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>MONTH</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Month</I><BR>
     * <I>Mon</I><BR>
     * <I>MM</I><BR>
     * <I>M</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>DAY</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>D</I><BR>
     * <I>Day</I><BR>
     * <I>DD</I><BR>
     * <I>Dy</I><BR>
     * <I>DS</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>HOUR</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>HH</I><BR>
     * <I>HH24</I><BR>
     * <I>HH:MI</I><BR>
     * <I>HH24:MI</I><BR>
     * <I>HH:MI:SS</I><BR>
     * <I>HH24:MI:SS</I>
     * </TD></TR><TR><TD><BR></TD></TR>
     * <TR><TD><B>QUARTER</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Quarter</I><BR>
     * <I>Qtr</I><BR>
     * <I>Q</I>
     * </TD>
     * </TR>
     * </TABLE>
     *
     * @param    element    the dimension hierarchy level
     * @param    format     the format of the time axis date labels
     */
    public void setTimeAxisDateFormat(int element, String format) {
        // The element is checked first because it indexes ATTR_TIMEAXISDATEFORMAT below; an
        // out-of-range element would otherwise throw ArrayIndexOutOfBoundsException.
        if (!_isValidTimeAxisElement(element)) {
            getErrorHandler().log("invalid element",
                                  this.getClass().getName(),
                                  "public void setTimeAxisDateFormat(int element, " +
                                  "String format)");

            return;
        }

        // Null has to be rejected before the format check, which calls equals on the string.
        if (format == null) {
            getErrorHandler().log("null format",
                                  this.getClass().getName(),
                                  "public void setTimeAxisDateFormat(int element, " +
                                  "String format)");

            return;
        }

        if (!_isValidTimeAxisFormat(element, format)) {
            getErrorHandler().log("invalid format",
                                  this.getClass().getName(),
                                  "public void setTimeAxisDateFormat(int element, " +
                                  "String format)");

            return;
        }

        // call pfj.setTimeAxisDateFormat();
        m_pfj.setTimeAxisDateFormat(element, format);

        // Elements 0 to 4 map to attributes 21 to 25; for example element 3, hour, sets attribute
        // 24. Only reached after the PFJ has been given the format.
        setPropertyOverrideFlags( ATTR_TIMEAXISDATEFORMAT[element] );
    }

    /**
     * Get the date format for TimeAxis labels.
     * <BR>
     * The legal strings returned for each element are:<BR><BR>
     * <TABLE border = "0">
     * <TR>
     * <TD><B>YEAR</B>&nbsp; &nbsp;
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>YYYY</I><BR>
     * <I>Y,YYY</I><BR>
     * <I>YY</I><BR>
     * <I>&apos;YY</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>MONTH</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Month</I><BR>
     * <I>Mon</I><BR>
     * <I>MM</I><BR>
     * <I>M</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>DAY</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>D</I><BR>
     * <I>Day</I><BR>
     * <I>DD</I><BR>
     * <I>Dy</I><BR>
     * <I>DS</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>HOUR</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>HH</I><BR>
     * <I>HH24</I><BR>
     * <I>HH:MI</I><BR>
     * <I>HH24:MI</I><BR>
     * <I>HH:MI:SS</I><BR>
     * <I>HH24:MI:SS</I>
     * </TD></TR><TR><TD><BR></TD></TR>
     * <TR><TD><B>QUARTER</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Quarter</I><BR>
     * <I>Qtr</I><BR>
     * <I>Q</I>
     * </TD>
     * </TR>
     * </TABLE>
     *
     * @param    element    the dimension hierarchy level
     *
     * @return   the format of the time axis date labels, or NONE for an invalid element
     */
    public String getTimeAxisDateFormat(int element) {
        if (!_isValidTimeAxisElement(element)) {
            getErrorHandler().log("invalid element",
                                  this.getClass().getName(),
                                  "public String getTimeAxisDateFormat(int element)");

            // "NONE" is also a valid stored format, so callers cannot tell an invalid element from
            // one whose format is NONE.
            return "NONE";
        }

        return m_pfj.getTimeAxisDateFormat(element);
    }

    /**
     * Returns <code>true</code> if the element value is one of the five
     * time axis levels (0 to 4), else returns <code>false</code>.
     */
    private boolean _isValidTimeAxisElement(int element) {
        // Quarter is element 4, after hour, not between year and month; ATTR_TIMEAXISDATEFORMAT
        // and the format switches use the same numbering.
        switch(element) {
            case 0: // year
            case 1: // month
            case 2: // day
            case 3: // hour, minute, second
            case 4: // quarter
                return true;

            default:
                return false;
        }
    }

    /**
     * Returns <code>true</code> if the format, given the element, is valid.
     */
    private boolean _isValidTimeAxisFormat(int element, String format) {
        // Matching is exact and case-sensitive: "Month" and "MM" are different month formats, and
        // "month" is rejected. The format must not be null.
        switch(element) {
            case 0:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("YYYY") &&
                    !format.equals("Y,YYY") &&
                    !format.equals("YY") &&
                    !format.equals("'YY"))
                    return false;
                else
                    return true;

            case 1:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("Month") &&
                    !format.equals("Mon") &&
                    !format.equals("MM") &&
					!format.equals("M"))
                    return false;
                else
                    return true;

            case 2:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("D") &&
                    !format.equals("Day") &&
                    !format.equals("DD") &&
                    !format.equals("Dy") &&
					!format.equals("DS"))
                    return false;
                else
                    return true;

            case 3:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("HH") &&
                    !format.equals("HH24") &&
                    !format.equals("HH:MI") &&
                    !format.equals("HH24:MI") &&
                    !format.equals("HH:MI:SS") &&
                    !format.equals("HH24:MI:SS"))
                    return false;
                else
                    return true;

            case 4:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("Quarter") &&
					!format.equals("Qtr") &&
                    !format.equals("Q"))
                    return false;
                else
                    return true;

            default:
                return false;
        }
    }

    /**
     * Convert the format to a string constant.
     * @param element the dimension hierarchy level
     * @param format the format
     * @return the string constant, or null if the format is unknown
     */
    private static String _convertTimeAxisFormatToString(int element, String format) {
        // The accepted strings per element must stay in step with _isValidTimeAxisFormat; a format
        // valid there but missing here falls through to null. An element outside 0 to 4 also
        // returns null, and the format must not be null.
        switch(element) {
            case 0:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("YYYY"))
                    return "YEAR_LONG";
                else if (format.equals("Y,YYY"))
                    return "YEAR_LONG_WITH_COMMA";
                else if (format.equals("YY"))
                    return "YEAR_SHORT";
                else if (format.equals("'YY"))
                    return "YEAR_SHORT_WITH_APOSTROPHE";
                break;

            case 1:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("Month"))
                    return "MONTH_LONG";
                else if (format.equals("Mon"))
                    return "MONTH_SHORT";
                else if (format.equals("MM"))
                    return "MONTH_NUMBER";
                else if (format.equals("M"))
                    return "MONTH_SINGLE_LETTER";
                break;

            case 2:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("D"))
                    return "DAY_OF_WEEK_NUMBER";
                else if (format.equals("Day"))
                    return "DAY_OF_WEEK";
                else if (format.equals("DD"))
                    return "DAY_OF_MONTH";
                else if (format.equals("Dy"))
                    return "DAY_OF_WEEK_ABBR";
                else if (format.equals("DS"))
                    return "DAY_SINGLE_LETTER";
                break;

            case 3:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("HH"))
                    return "HOUR";
                else if (format.equals("HH24"))
                    return "HOUR24";
                else if (format.equals("HH:MI"))
                    return "HOUR_MINUTE";
                else if (format.equals("HH24:MI"))
                    return "HOUR24_MINUTE";
                else if (format.equals("HH:MI:SS"))
                    return "HOUR_MINUTE_SECOND";
                else if (format.equals("HH24:MI:SS"))
                    return "HOUR24_MINUTE_SECOND";
                break;

            case 4:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("Quarter"))
                    return "QUARTER_LONG";
                else if (format.equals("Qtr"))
                    return "QUARTER_SHORT";
                else if (format.equals("Q"))
                    return "QUARTER_SINGLE_LETTER";
                break;
        }

        return null;
    }

	private boolean m_bExporting = false;

	private boolean m_drillState = true;

	private boolean m_drillEnabled = false;

	/**
	 * This method converts the time axis format name to its format string
	 * constant.
	 * 
	 * @param dateElement the time date element (0 year, 1 month, 2 day,
	 *            3 hour, 4 quarter)
	 * @param format string format name
	 * @return the format string, or null if the combination is unknown
	 */

	private static String _convertTimeAxisFormatToConstant(int dateElement,
			String format) {
		// A null result means the element or the format name is not recognised.
		String convertedFormat = null;
		// The format name must not be null for elements 0 to 4, since equals is called on it.
		// Elements outside 0 to 4 return null without reading it.
		switch (dateElement) {
		case 0:
			// Element 0 is the year; the names map to YYYY-style patterns.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("YEAR_LONG"))
				convertedFormat = "YYYY";
			else if (format
					.equals("YEAR_LONG_WITH_COMMA"))
				convertedFormat = "Y,YYY";
			else if (format.equals("YEAR_SHORT"))
				convertedFormat = "YY";
			else if (format
					.equals("YEAR_SHORT_WITH_APOSTROPHE"))
				convertedFormat = "'YY";
			break;

		case 1:
			// Element 1 is the month.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("MONTH_LONG"))
				convertedFormat = "Month";
			else if (format.equals("MONTH_SHORT"))
				convertedFormat = "Mon";
			else if (format
					.equals("MONTH_NUMBER"))
				convertedFormat = "MM";
			else if (format
					.equals("MONTH_SINGLE_LETTER"))
				convertedFormat = "M";
			break;

		case 2:
			// Element 2 is the day.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("DAY_OF_WEEK_NUMBER"))
				convertedFormat = "D";
			else if (format.equals("DAY_OF_WEEK"))
				convertedFormat = "Day";
			else if (format.equals("DAY_OF_MONTH"))
				convertedFormat = "DD";
			else if (format
					.equals("DAY_OF_WEEK_ABBR"))
				convertedFormat = "Dy";
			else if (format
					.equals("DAY_SINGLE_LETTER"))
				convertedFormat = "DS";
			break;

		case 3:
			// Element 3 is the hour. The 24-hour names map to HH24 patterns.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("HOUR"))
				convertedFormat = "HH";
			else if (format
					.equals("HOUR24"))
				convertedFormat = "HH24";
			else if (format
					.equals("HOUR_MINUTE"))
				convertedFormat = "HH:MI";
			else if (format
					.equals("HOUR24_MINUTE"))
				convertedFormat = "HH24:MI";
			else if (format
					.equals("HOUR_MINUTE_SECOND"))
				convertedFormat = "HH:MI:SS";
			else if (format
					.equals("HOUR24_MINUTE_SECOND"))
				convertedFormat = "HH24:MI:SS";
			break;

		case 4:
			// Element 4 is the quarter.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("QUARTER_LONG"))
				convertedFormat = "Quarter";
			else if (format.equals("QUARTER_SHORT"))
				convertedFormat = "Qtr";
			else if (format
					.equals("QUARTER_SINGLE_LETTER"))
				convertedFormat = "Q";
			break;

		default:
			break;
		}
		return convertedFormat;
	}

	/**
	 * Dispatch protocol
	 * 
	 * @return the DataviewCommon support for this component.
	 */
	public DataviewCommon getDataviewCommon() {
		// The graph is its own DataviewCommon.
		return this;
	}

	/*** from Dataview abstract class */
	/**
	 * Returns a ViewStyle for a metadata item on an edge of the graph.
	 * 
	 * @param metaData the metadata object
	 * @param initStyle the initial ViewStyle for the metadata object
	 * @param edge the edge
	 * @param depth the depth
	 * @param index the position index
	 * 
	 * @return the final ViewStyle for the metadata object
	 */
	public ViewStyle getMetadataStyle(Object metaData, ViewStyle initStyle,
			int edge, int depth, int index) {
		// The style decision is delegated to the style manager, with this graph passed in as the
		// view.
		return getGraphStyleManager().getMetadataStyle(this, metaData,
				initStyle, edge, depth, index);
	}

	/**
	 * Returns a ViewStyle for the paging control.
	 * 
	 * @return the ViewStyle for the paging control
	 */
	public ViewStyle getPagingControlViewStyle() {
		return getPagingControl().getViewStyle();
	}

	/**
	 * Drilling is switched off for the length of an export and m_drillEnabled records that it was
	 * on, so endExport can switch it back on. Print or preview mode is entered after the drill
	 * change and left before drilling is restored in endExport.
	 */
	public boolean startExport() {
		m_bExporting = true;
		if (isDrillingEnabled()) {
			m_drillEnabled = true;
			super.setDrillingEnabled(false);
		}
		setPrintOrPreviewMode(true);
		return true;
	}

	/**
	 * Undoes startExport in reverse order. Drilling is re-enabled only when m_drillEnabled is set;
	 * a graph whose drilling was off when startExport ran is left with drilling off.
	 */
	public void endExport() {
		setPrintOrPreviewMode(false);
		m_bExporting = false;
		if (m_drillEnabled) {
			super.setDrillingEnabled(true);
		}
	}

	/**
	 * True only between startExport and endExport.
	 */
	public boolean isExporting() {
		return m_bExporting;
	}

	/*
	 * Whether each row member can be drilled down.
	 */

	protected boolean[] m_rowDrillState;

	/*
	 * Whether each column member can be drilled down.
	 */

	protected boolean[] m_columnDrillState;

	/*
	 * The label that appears above the members of the innermost row edge.
	 */

	protected String m_rowDrillUpLabel;

	/*
	 * The label that appears above the members of the innermost column edge.
	 */

	protected String m_columnDrillUpLabel;

	private static final String m_method_setMaxBarWidth = "void setMaxBarWidth(int width)";

	private static final String m_method_setMaxTickLabelAutoFontSize = "void setMaxTickLabelAutoFontSize(int size)";

	private static final String m_method_setMinTickLabelAutoFontSize = "void setMinTickLabelAutoFontSize(int size)";

	private static final String m_method_setLegendSeriesCount = "void setLegendSeriesCount(int count)";

	private static final String m_method_setLegendSeriesStart = "void setLegendSeriesStart(int start)";

	private static final String m_method_setLegendScrollbarPresence = "void setLegendScrollbarPresence(int presence)";

	private static final String m_method_notEnoughData = "void notEnoughData(NotEnoughData neData)";

	private static final String m_method_setFontName = "void setFontName(String name)";

	private static final String m_method_setDataErrorFont = "public void setDataErrorFont(Font font)";

	private static final String m_method_setTabularData = "setTabularData";

	private static final String m_method_setGridData = "setGridData";

	private static final String m_method__fillRelationalDataArrays = "_fillRelationalDataArrays";

	private static final String m_method_setTickLabelCallback = "setTickLabelCallback";

	private static final String m_method_getTickLabelCallback = "getTickLabelCallback";

	protected class GraphBadDogCallback implements BadDogCallback {
		public boolean isValidChart() {
			// This callback is only used to draw; it never answers the validity check and fails if
			// asked.
			throw new AssertionException(); // not expected to be called
		}

		public void drawBadDog(final Graphics gx) {
			_paintNotEnoughDataMessage(gx);
		}

		/**
		 * The context must hold both "svgWriter" and "svgGraphics". If either is missing, the
		 * problem is logged and no message is written.
		 */
		public void drawBadDogToSVG(final Map context) {
			final GraphSVGWriter writer = (GraphSVGWriter) context
					.get("svgWriter");
			final Graphics g = (Graphics) context
					.get("svgGraphics");
			if (writer != null && g != null)
				_paintNotEnoughDataMessageToSVG(writer, g);
			else
				Graph.this.getErrorHandler().log(
						"GraphSVGWriter or Graphics null",
						this.getClass().getName(), "drawBadDog(Map)");
		}

		/**
		 * Each array entry is one line of the message. Null entries are drawn as blank lines, and
		 * a null array means only the white background is drawn.
		 */
		protected void setNotEnoughDataMessage(String[] s) {
			this.m_sNotEnoughDataMessage = s;
		}

		private void _paintNotEnoughDataMessage(final Graphics g) {
			// save off the old graphics context variables
			final Color oldColor = g.getColor();
			final Font oldFont = g.getFont();

			// get the computed size of the graphics area
			final Dimension d = Graph.this.m_pfj.getSize();
			// paint white over the entire area
			g.setColor(Color.white);
			// The whole PFJ area is painted white even when no message is set, so the chart is
			// always blanked.
			g.fillRect(0, 0, d.width, d.height);
			// if the not enough data message is initialized then compute its
			// bounding box (including leading and descent, which defines the
			// full height. Center this box in the graphics area. Start printing
			// the first line at the top of this bounding box.
			if (this.m_sNotEnoughDataMessage != null) {
				// get the font used for this message
				Font newFont = Graph.this.getDataErrorFont();

				// set the color for the message
				g.setColor(Color.black);
				// set the font on the graphics
				g.setFont(newFont);

				// get font metrics for the above font
				final FontMetrics fm = g.getFontMetrics(newFont);
				// get the line height for this font
				final int lineHeight = fm.getHeight();

				// compute the centering of the bounding box
				int totalHeight = 0;
				int startX = 0;
				int startY = 0;
				int maxWidth = 0;
				int tmpWidth = 0;
				// compute the total bounding box size
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					if (this.m_sNotEnoughDataMessage[i] != null) {
						tmpWidth = fm
								.stringWidth(this.m_sNotEnoughDataMessage[i]);
						if (tmpWidth > maxWidth)
							maxWidth = tmpWidth;
					}
				}
				// start x position
				startX = d.width / 2 - maxWidth / 2;
				if (startX < fm.getMaxAdvance())
					startX = fm.getMaxAdvance();

				// The height counts every entry, including null ones, because nulls are drawn as
				// empty lines and still take up a line.
				totalHeight = lineHeight * this.m_sNotEnoughDataMessage.length;

				// start y position
				startY = d.height / 2 - totalHeight / 2 + fm.getAscent()
						+ fm.getLeading();
				if (startY < fm.getAscent() + fm.getLeading()) // if this is the
																// case things
																// will get
																// clipped
																// vertically so
																// show as much
																// as possible
					startY = fm.getAscent() + fm.getLeading();

				// for each line in the set of messages to be printed
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					String string = this.m_sNotEnoughDataMessage[i];
					if (string == null)
						string = "";

					g.drawString(string, startX, startY + (i * lineHeight));
				}
			} else
				Graph.this.getErrorHandler().log(
						"insufficient data message not initialized",
						this.getClass().getName(),
						"_paintNotEnoughDataMessage");
			// restore the previous state of the graphics
			g.setFont(oldFont);
			g.setColor(oldColor);
		}

		private void _paintNotEnoughDataMessageToSVG(
				final GraphSVGWriter writer, final Graphics g) {
			// get the computed size of the graphics area
			final Dimension d = Graph.this.m_pfj.getSize();
			// paint a white background
			if (writer.startRectElement(0, 0, d.width, d.height)) {
				writer.writeAttribute("fill", Color.white);
				writer.endElement();
			}
			// if the not enough data message is initialized then compute its
			// bounding box (including leading and descent, which defines the
			// full height. Center this box in the graphics area. Start printing
			// the first line at the top of this bounding box.
			if (this.m_sNotEnoughDataMessage != null) {
				// get the font used for this message
				final Font newFont = Graph.this.getDataErrorFont();
				// get font metrics for the above font
				final FontMetrics fm = g.getFontMetrics(newFont);
				// get the line height for this font
				final int lineHeight = fm.getHeight();

				// compute the centering of the bounding box
				int totalHeight = 0;
				int startX = 0;
				int startY = 0;
				int maxWidth = 0;
				int tmpWidth = 0;
				// compute the total bounding box size
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					if (this.m_sNotEnoughDataMessage[i] != null) {
						tmpWidth = fm
								.stringWidth(this.m_sNotEnoughDataMessage[i]);
						if (tmpWidth > maxWidth)
							maxWidth = tmpWidth;
					}
				}
				// start x position
				startX = d.width / 2 - maxWidth / 2;
				if (startX < fm.getMaxAdvance())
					startX = fm.getMaxAdvance();

				totalHeight = lineHeight * this.m_sNotEnoughDataMessage.length;

				// start y position
				startY = d.height / 2 - totalHeight / 2 + fm.getAscent()
						+ fm.getLeading();
				if (startY < fm.getAscent() + fm.getLeading()) // if this is the
																// case things
																// will get
																// clipped
																// vertically so
																// show as much
																// as possible
					startY = fm.getAscent() + fm.getLeading();

				// for each line in the set of messages to be printed
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					String string = this.m_sNotEnoughDataMessage[i];
					if (string == null)
						string = "";

					if (writer.startTextElement(startX, startY + (i * lineHeight))) {
						writer.writeAttribute("fill", Color.black);
						writer.writeFontAttributes(newFont);
						writer.writeText(string);
						writer.endElement();
					}
				}
			} else
				Graph.this.getErrorHandler().log(
						"insufficient data message not initialized",
						this.getClass().getName(),
						"_paintNotEnoughDataMessage(GraphSVGWriter, Graphics)");
		}

		private String[] m_sNotEnoughDataMessage = null;
	}

	/**
	 * The cast truncates toward zero. For example, font 9 at ratio 0.5 gives 4, and font 1 at
	 * ratio 0.5 gives 0, which is raised to 1.
	 */
	private int calcFontSize(int font, float fontRatio) {

		// Calculate the (new) font size based on the ratio and the original
		// font size.
		int newFont = (int) (font * fontRatio);

		// Always ensure that the new font size is at least 1.
		if (newFont < 1)
			newFont = 1;

		return newFont;
	}

	/**
	 * fontRatio: returns the ratio of the graph height, width to the default
	 * height, width. The smaller value of the ratio of the height and width is
	 * returned.
	 * 
	 * @return the ratio of the default size to font size
	 */
	private float calcFontRatio() {
		// The smaller of the two ratios is used so text scales with the tighter dimension. For
		// example, an 800 by 200 image against the 400 by 400 reference gives a height ratio of
		// 0.5 and a width ratio of 2.0, so 0.5 is returned.
		float htRatio = (float) getImageSize().height / imageHeight;

		float wdRatio = (float) getImageSize().width / imageWidth;

		float fontRatio = htRatio; // Assume the height ratio is the min

		if (wdRatio < htRatio) // If the width ratio is min. then use it.
			fontRatio = wdRatio;

		return fontRatio;

	}

	// Drilling

	/**
	 * Clears the internal drill label arrays.
	 */
	protected void clearDrillState() {
		// Marks the cache as cleared; saveDrillState sets the flag back to false after a complete
		// save.
		m_rowDrillState = null;
		m_columnDrillState = null;
		m_rowDrillUpLabel = null;
		m_columnDrillUpLabel = null;
		m_drillState = true;
	}

	/**
	 * Returns whether the drill states are cached to an internal cleared
	 * (unset) state.
	 */
	protected boolean isDrillStateClear() {
		return m_drillState;
	}

	/**
	 * Saves the current drill state of the underlying data.
	 */
	protected void saveDrillState() {
		// Without metadata drill support the cached arrays and labels are cleared but m_drillState
		// keeps its previous value, so isDrillStateClear does not report a fresh clear here.
		if (isMetadataDrillSupported() == false) {
			m_rowDrillState = null;
			m_columnDrillState = null;
			m_rowDrillUpLabel = null;
			m_columnDrillUpLabel = null;
			return;
		}

		// m_drillState becomes false only once every step has succeeded. On a DataException the
		// arrays may be partly filled and the flag keeps its old value.
		try {
			int rowCount = getRowCount();
			int columnCount = getColumnCount();

			// Both arrays are sized from the current row and column counts. Entries for an edge
			// with no layers stay false, so those members report as not drillable.
			m_rowDrillState = new boolean[rowCount];
			m_columnDrillState = new boolean[columnCount];

			// edge 0 is the column edge, edge 1 the row edge
			if (getModel().getDataAccess().getLayerCount(0) > 0) {

				for (int i = 0; i < columnCount; i++) {
					// The view's column index is mapped through the data filter to the data access
					// column before drillOK is asked, so the cache is indexed by view position.
					m_columnDrillState[i] = getModel().getDataDirector()
							.drillOK(0,
									0,
									getDataFilter().getDataAccessColumn(i),
									1);
				}
			}

			if (getModel().getDataAccess().getLayerCount(1) > 0) {

				for (int i = 0; i < rowCount; i++) {
					m_rowDrillState[i] = getModel().getDataDirector().drillOK(
							1, 0,
							getDataFilter().getDataAccessRow(i),
							1);
				}
			}

			if (getModel().getDataAccess().getLayerCount(1) > 0
					&& getModel().getControllerActions().canDrill(this,
							1, 0, 0,
							16)) {
				// The drill-up label is read only when the edge has layers and the controller
				// allows the drill action checked here.
				m_rowDrillUpLabel = (String) getModel().getDataAccess()
						.getMemberMetadata(1, 0, 0,
								"drillParentLongName");
			}

			if (getModel().getDataAccess().getLayerCount(0) > 0
					&& getModel().getControllerActions().canDrill(this,
							0, 0, 0,
							16)) {
				m_columnDrillUpLabel = (String) getModel().getDataAccess()
						.getMemberMetadata(
								0,
								0,
								0,
								"drillParentLongName");
			}

			m_drillState = false;
		} catch (DataException exception) {
			getErrorHandler().error(exception, this.getClass().getName(),
					"saveDrillState");
		}
	}

	/**
	 * This function will return whether or not a specific row or column can be
	 * drilled down.
	 * 
	 * @param edge the edge, either row (1) or column (0)
	 * @param index the index for the member in the drill state array associated
	 *            with the edge
	 * @return true if the data can be drilled down
	 */
	protected boolean getDrillState(int edge, int index) {
		// cached in saveDrillState
		boolean drillState = false;
		// The index must be below the row or column count captured by saveDrillState, or the array
		// access throws. Edges other than 0 and 1, or an edge with no cached array, give false.
		if (edge == 1 && m_rowDrillState != null)
			drillState = m_rowDrillState[index];
		else if (edge == 0
				&& m_columnDrillState != null)
			drillState = m_columnDrillState[index];
		return drillState;

	} // getDrillState

	/**
	 * This function will return the drill up label for the specified edge
	 * 
	 * @param edge the edge, either row (1) or column (0)
	 * @return the drill up label for either the row or column
	 */
	protected String getDrillUpLabel(int edge) {
		// cached in saveDrillState
		String label = null;
		// Edges other than 0 and 1 give null, as does an edge whose label was never cached.
		if (edge == 1)
			label = m_rowDrillUpLabel;
		else if (edge == 0)
			label = m_columnDrillUpLabel;
		return label;
	}

	/**
	 * Returns true if this Dataview supports drilling, otherwise false;
	 */
	public boolean isDrillingSupported() {
		boolean ret = false;
		int type = getGraphType();

		// The Excel or desktop check comes first, so those environments never report drilling
		// whatever the graph type.
		if (isExcelOrDeskTop())
			return false;

		// drilling is only supported for these graph types
		if (getPFJ().getNumColumnsInGroup() == 1) {
			// With one column per group, types 93, 94, 0 to 5 and 17 to 60 allow drilling.
			// Otherwise only types 61 to 66 and 89 to 92 do.
			if (type == PIE_BAR
					|| type == RING_BAR
					|| (type >= 0 && type <= 5)
					|| (type >= 17 && type <= 60))
				ret = true;
		} else if ((type >= 61 && type <= 66)
				|| (type >= 89 && type <= 92))
			ret = true;

		return ret;
	}

    /**
     * Returns {edge, 0, slice, flag}, or null when drilling is unsupported, the handle's ID is not
     * handled, or the slice is not drillable and the flag is not 16.
     */
    public int[] getDrillParameters(ComponentHandle handle) {
        int[] params = null;
        if(isDrillingSupported()) {
            int id = handle.getID();
            // An edge still at -1 after the switch means no drill target, so the method returns
            // null.
            int edge = -1, slice=-1, flag=1;
            int type = getGraphType();
            // Graph types 93 and 94 read slices differently for IDs 40 and 32 below.
            boolean isPieRingBar = 
                (type == PIE_BAR ||
                 type == RING_BAR);

            // Each case casts the handle to the type its ID implies; a handle of another type
            // throws ClassCastException.
            switch(id) {
                case 10:
                case 13:
                case 17:
                case 18:
                case 59:
                    {SeriesComponentHandle sh = (SeriesComponentHandle) handle;
                    slice = sh.getSeries();
                    edge = sh.getEdge();}
                    break;
                // For types 93 and 94 a data item drills on its group, on the edge opposite the
                // one used for series in cases 14 and 38. For other types it falls through and is
                // treated as a series item.
                case 40:
                    if(isPieRingBar) {
                        DataComponentHandle dh = (DataComponentHandle) handle;
                        slice = dh.getGroup();
                        if (isDataRowShownAsASeries()){
                            edge = 0;
                        }
                        else {
                            edge = 1;
                        }
                        break;
                    }
                    // otherwise falls through
                case 32:
                    if(isPieRingBar) {
                        SeriesComponentHandle sh = (SeriesComponentHandle) handle;
                        slice = sh.getSeries();
                        edge = sh.getEdge();
                        break;
                    }
                    // otherwise falls through
                case 14:
                case 38:
                    {DataComponentHandle dh = (DataComponentHandle) handle;
                    slice = dh.getSeries();
                    if (isDataRowShownAsASeries()){
                        edge = 1;
                    }
                    else {
                        edge = 0;
                    }}
                    break;
                case 24:
                case 28:
                    {
                        GroupComponentHandle gh = 
                            (GroupComponentHandle) handle;
                        GroupComponentInfo info = (GroupComponentInfo)handle.getComponentInfo();
                        if(!m_pfj.isTimeAxis() || info.getLayer() != 0 || m_pfj.getO1LabelCallBack().getNumLevels()!=2) {
                            slice = gh.getGroup();
                            edge = gh.getEdge();
                        }
                    }
                    break;
                // Drill-up control for the group edge. Flag 16 makes the result non-null whatever
                // the drill state of slice 0.
                case 70:
                {DrillComponentHandle dch = (DrillComponentHandle) handle;
                    if (isDataRowShownAsASeries()){
                        edge = 0;
                    }
                    else {
                        edge = 1;
                    }
                    slice = 0;
                    flag = 16;}
                    break;
                // Drill-up controls for the series edge, the opposite of case 70, also with flag
                // 16.
                case 71:
                case 72:
                case 73: 
                {DrillComponentHandle dch = (DrillComponentHandle) handle;
                    if (isDataRowShownAsASeries()){
                        edge = 1;
                    }
                    else {
                        edge = 0;
                    }
                    slice = 0;
                    flag = 16;}
                    break;
                default:
                    break;
            }

            // The slice is a displayed index. It is mapped to the stable data row or column of the
            // data access before the drill state is checked, so filtering does not shift it.
            if(edge != -1) {
                if(edge == 1) {     // map slice to 
                    slice = getDataFilter().getDataAccessRow(slice);   // non-changing data row
                }
                else if(edge == 0) {
                    slice = getDataFilter().getDataAccessColumn(slice);  // non-changing data column
                }
                if(getDrillState(edge, slice) || flag == 16) {
                    params = new int[4];
                    params[0] = edge;
                    params[1] = 0;
                    params[2] = slice;
                    params[3] = flag;                    
                }
            }
        }

        return params;
    }

    /**
     * Builds the text from the "drill" resource pattern, with the series label, group label or
     * drill-up label as argument {0}. IDs not listed give an empty argument.
     */
    public String getAlternativeText(ComponentHandle handle) {
        String label="";
        int objectID=handle.getID();
        // -3 marks an index the handle type does not carry. Only IDs whose handles supply the
        // matching index use it below.
        int seriesID=-3;
        int groupID= -3;
        if (handle instanceof DataComponentHandle) {
            seriesID = ((DataComponentHandle) handle).getSeries();
            groupID = ((DataComponentHandle) handle).getGroup();
        } else if (handle instanceof SeriesComponentHandle) {
            seriesID = ((SeriesComponentHandle) handle).getSeries();
        } else if (handle instanceof GroupComponentHandle) {
            groupID = ((GroupComponentHandle) handle).getGroup();
        }
        switch(objectID) {
            case 17:
            case 18:
            case 59:
                label = m_pfj.getSeriesLabel(seriesID);
                break;
            
            case 24:
            case 28:
                label = m_pfj.getGroupLabel(groupID);
                break;

            // Edge choice mirrors getDrillParameters: 70 uses the group edge, 71 to 73 the series
            // edge.
            case 70: 
            {int edge = isDataRowShownAsASeries() ? 0 : 1;
              label = getDrillUpLabel(edge);}
              break;
            case 71:
            case 72:
            case 73:
            {int edge = isDataRowShownAsASeries() ? 1 : 0;
              label = getDrillUpLabel(edge);}
              break;

            default:
                label="";
        }    
        return MessageFormat.format(localStrings.getString("drill"),new String[]{label});
    }

    /*
     * setNewColorPalette applies the default colors to the series and curve fit
      fills and sets the stock falling, rising and volume riser colors.
     */
     
     void setNewColorPalette() {
        // Series colors repeat after 30 entries. Only as many series as the default table holds
        // receive a color here.
        m_pfj.setSeriesLooping(30);
        for (int i=0;i<GraphDefaultValues.defaultColor.length;i++)
        {        
            // Each default color is applied to the series fill and to its curve-fit line, so a fit
            // line matches its series.
            Color tempColor = new Color(GraphDefaultValues.defaultColor[i]);
            m_pfj.setFillColor(m_pfj.getSeries(i),tempColor);
            m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(i),tempColor);
        }
        // Color(int) reads only the low 24 bits and is always opaque, so the leading ff does not
        // set alpha. 0xffcc0000 gives red 204, green 0, blue 0.
        m_pfj.setFillColor(m_pfj.getStockFallingRiser(),new Color(0xffcc0000));
        m_pfj.setFillColor(m_pfj.getStockRisingRiser(),new Color(0xff00cc00));
        m_pfj.setFillColor(m_pfj.getStockVolumeRiser(),new Color(0xff0000cc));
     }

     /*
      resetToDefaultColorPalette resets the series and curve fit fill colors and the
      stock and volume riser colors to their defaults and updates their override flags.
      */
     
     private void resetToDefaultColorPalette() {
        // Series colors repeat after 32 entries, one for each of series 0 to 31 set below.
        m_pfj.setSeriesLooping(32);
        
        // Each series fill below is followed by setSeriesPropertyOverrideFlags(2, i) for the same
        // index, as is each stock and volume riser color. Keep these pairs together when adding or
        // removing colors.
        setPropertyOverrideFlags(18);        

        m_pfj.setFillColor(m_pfj.getSeries(0),new Color(0x0000ff));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(0),new Color(0x0000ff));
        getSeries().setSeriesPropertyOverrideFlags(2,0);
        
        m_pfj.setFillColor(m_pfj.getSeries(1),new Color(0x00ff00));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(1), new Color(0x00ff00));
        getSeries().setSeriesPropertyOverrideFlags(2,1);

        m_pfj.setFillColor(m_pfj.getSeries(2),new Color(0xff00ff));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(2),new Color(0xff00ff));
        getSeries().setSeriesPropertyOverrideFlags(2,2);
        m_pfj.setFillColor(m_pfj.getSeries(3),new Color(0xffff00));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(3),new Color(0xffff00));
        getSeries().setSeriesPropertyOverrideFlags(2,3);
        m_pfj.setFillColor(m_pfj.getSeries(4),new Color(0xff0000));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(4),new Color(0xff0000));
        getSeries().setSeriesPropertyOverrideFlags(2,4);
        m_pfj.setFillColor(m_pfj.getSeries(5),new Color(0xffc800));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(5),new Color(0xffc800));
        getSeries().setSeriesPropertyOverrideFlags(2,5);
        m_pfj.setFillColor(m_pfj.getSeries(6),new Color(0xffafaf));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(6),new Color(0xffafaf));
        getSeries().setSeriesPropertyOverrideFlags(2,6);
        m_pfj.setFillColor(m_pfj.getSeries(7),new Color(0x00ffff));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(7),new Color(0x00ffff));
        getSeries().setSeriesPropertyOverrideFlags(2,7);
        m_pfj.setFillColor(m_pfj.getSeries(8),new Color(0xce0036));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(8),new Color(0xce0036));
        getSeries().setSeriesPropertyOverrideFlags(2,8);
        m_pfj.setFillColor(m_pfj.getSeries(9),new Color(0xffef00));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(9),new Color(0xffef00));
        getSeries().setSeriesPropertyOverrideFlags(2,9);
        m_pfj.setFillColor(m_pfj.getSeries(10),new Color(0x009852));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(10),new Color(0x009852));
        getSeries().setSeriesPropertyOverrideFlags(2,10);
        m_pfj.setFillColor(m_pfj.getSeries(11),new Color(0x00aee3));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(11),new Color(0x00aee3));
        getSeries().setSeriesPropertyOverrideFlags(2,11);
        m_pfj.setFillColor(m_pfj.getSeries(12),new Color(0x2a136d));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(12),new Color(0x2a136d));
        getSeries().setSeriesPropertyOverrideFlags(2,12);
        m_pfj.setFillColor(m_pfj.getSeries(13),new Color(0xce0079));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(13),new Color(0xce0079));
        getSeries().setSeriesPropertyOverrideFlags(2,13);
        m_pfj.setFillColor(m_pfj.getSeries(14),new Color(0xf3a988));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(14),new Color(0xf3a988));
        getSeries().setSeriesPropertyOverrideFlags(2,14);
        m_pfj.setFillColor(m_pfj.getSeries(15),new Color(0xf8be91));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(15),new Color(0xf8be91));
        getSeries().setSeriesPropertyOverrideFlags(2,15);
        m_pfj.setFillColor(m_pfj.getSeries(16),new Color(0xfdd39a));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(16),new Color(0xfdd39a));
        getSeries().setSeriesPropertyOverrideFlags(2,16);
        m_pfj.setFillColor(m_pfj.getSeries(17),new Color(0xfff3ac));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(17),new Color(0xfff3ac));
        getSeries().setSeriesPropertyOverrideFlags(2,17);
        m_pfj.setFillColor(m_pfj.getSeries(18),new Color(0xd9e5ab));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(18),new Color(0xd9e5ab));
        getSeries().setSeriesPropertyOverrideFlags(2,18);
        m_pfj.setFillColor(m_pfj.getSeries(19),new Color(0xbfdaaa));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(19),new Color(0xbfdaaa));
        getSeries().setSeriesPropertyOverrideFlags(2,19);
        m_pfj.setFillColor(m_pfj.getSeries(20),new Color(0xa5d0a9));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(20),new Color(0xa5d0a9));
        getSeries().setSeriesPropertyOverrideFlags(2,20);
        m_pfj.setFillColor(m_pfj.getSeries(21),new Color(0xa3d3d0));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(21),new Color(0xa3d3d0));
        getSeries().setSeriesPropertyOverrideFlags(2,21);
        m_pfj.setFillColor(m_pfj.getSeries(22),new Color(0x9ed5f3));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(22),new Color(0x9ed5f3));
        getSeries().setSeriesPropertyOverrideFlags(2,22);
        m_pfj.setFillColor(m_pfj.getSeries(23),new Color(0xb397bf));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(23),new Color(0xb397bf));
        getSeries().setSeriesPropertyOverrideFlags(2,23);
        m_pfj.setFillColor(m_pfj.getSeries(24),new Color(0xc89ec1));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(24),new Color(0xc89ec1));
        getSeries().setSeriesPropertyOverrideFlags(2,24);
        m_pfj.setFillColor(m_pfj.getSeries(25),new Color(0xf0abc4));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(25),new Color(0xf0abc4));
        getSeries().setSeriesPropertyOverrideFlags(2,25);
        m_pfj.setFillColor(m_pfj.getSeries(26),new Color(0xf2aba8));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(26),new Color(0xf2aba8));
        getSeries().setSeriesPropertyOverrideFlags(2,26);
        m_pfj.setFillColor(m_pfj.getSeries(27),new Color(0xe67958));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(27),new Color(0xe67958));
        getSeries().setSeriesPropertyOverrideFlags(2,27);
        m_pfj.setFillColor(m_pfj.getSeries(28),new Color(0xf09f61));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(28),new Color(0xf09f61));
        getSeries().setSeriesPropertyOverrideFlags(2,28);
        m_pfj.setFillColor(m_pfj.getSeries(29),new Color(0xf8bf6a));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(29),new Color(0xf8bf6a));
        getSeries().setSeriesPropertyOverrideFlags(2,29);
        m_pfj.setFillColor(m_pfj.getSeries(30),new Color(0xffef79));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(30),new Color(0xffef79));
        getSeries().setSeriesPropertyOverrideFlags(2,30);
        m_pfj.setFillColor(m_pfj.getSeries(31),new Color(0xc3da7d));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(31),new Color(0xc3da7d));
        getSeries().setSeriesPropertyOverrideFlags(2,31);
    
        // As in setNewColorPalette, the ff prefix does not affect alpha, so 0xffc80000 is opaque
        // red 200.
        m_pfj.setFillColor(m_pfj.getStockFallingRiser(),new Color(0xffc80000));
        getStockMarker().setPropertyOverrideFlags(0);
        m_pfj.setFillColor(m_pfj.getStockRisingRiser(),new Color(0xff00c800));
        getStockMarker().setPropertyOverrideFlags(1);
        m_pfj.setFillColor(m_pfj.getStockVolumeRiser(),new Color(0xff0000c8));
        getVolumeMarker().setPropertyOverrideFlags(0);

     }
     
    /**
     * Calculates drill parameters for up/down drill
     */
    private int[] getDrillParametersForEdges(int edge1, int slice1, int edge2, int slice2) {
        int[] params = null;
        DataAccess da = getModel().getDataAccess();
        try {
            String override = getDrillDimension();
            int layerFound = -1;
            int edgeFound = -1;
            int sliceFound = -1;
            // A drill dimension override is matched, ignoring case, against the "dimName" metadata
            // of layer 0. A null name never matches.
            if(override != null) {
                boolean found = false;
                int edge = edge1;
                int slice = slice1;
                da.getLayerCount(edge);
                int l = 0;
                Object obj = da.getLayerMetadata(edge, l, "dimName");
                String dim = null;
                if(obj != null) dim = obj.toString();
                if(override.equalsIgnoreCase(dim)) {
                    found = true;
                    if(getModel().getDataDirector().drillOK(edge, l, slice, 1)) {
                        layerFound = l;
                        edgeFound = edge;
                        sliceFound = slice;
                    }
                }
            }
                    
            // Without a usable override, layer 0 of edge1 is tried directly.
            if(layerFound == -1) {   // i.e. if override does not exist or was not found
                int edge = edge1;
                int slice = slice1;
                da.getLayerCount(edge);
                int l = 0;
                if(getModel().getDataDirector().drillOK(edge, l, slice, 1)) {
                    layerFound = l;
                    edgeFound = edge;
                    sliceFound = slice;
                }
            }
                    
            if(layerFound != -1) {
                // we found possible layer to drill up/down
                params = new int[3];
                params[0] = edgeFound;
                params[1] = layerFound;
                params[2] = sliceFound;
            }
        }
        catch(DataException e) {
            getModel().getErrorHandler().error(e, getClass().getName(), "getDrillParametersForEdges");
        }
        return params;
    }

   /**
    * Path of the style set through setStylePath.
    *
    */
   private String _stylePath = null;

    /**
     * Limit used by the image map: when the number of markers (series times
     * groups) reaches this value, bars, markers and other per-data-point
     * objects get no image map entries.
     *
     */
    protected int MAX_IMAGEMAP_MARKERS = 1000;


    /**
     * This class represents the Enumeration of image map components. It walks
	 * the Vector of all the current PFJ objects and returns those objects
	 * that pass the given filtering mask.
     *
     *
     * @see ImagemapEnumeration#ImagemapEnumeration(int)
     *
     */
    private class ImagemapEnumeration implements Enumeration {

		/**
		 * filtermask is tested with the bits 1, 2, 4, 8, 0x10 and 0x20. Each bit enables the
		 * object ids checked against it below.
		 */
		public ImagemapEnumeration(int filtermask) {
			m_PFJVector = m_pfj.getDetectiv().getVectorList();
			// Objects are visited from the end of the vector to the start. An empty vector gives
			// -1, so m_Next starts out null.
			m_currIndex = m_PFJVector.size() - 1;
			m_Filter = filtermask;
			// The first component is fetched here, so hasMoreElements is only a null check. A
			// filter of 0 matches nothing: the whole vector is walked here and the enumeration is
			// empty.
			m_Next = getNextComponent();
		}

		public boolean hasMoreElements() {
		  return (m_Next != null) ;
		}

		public Object nextElement() throws NoSuchElementException {
			Object ret = null;
			// Thrown once the prefetched component has been returned.
			if (m_Next == null)  throw new NoSuchElementException();
			ret = (Object)m_Next;
			m_Next = getNextComponent();
			return ret;
		}

	    /* object ids whose adjacent shapes are merged into one polygon */
		final private int LINE_IDS[] =      { 258, 317, 318 };
		final private int BAR_IDS[] =       { 277, 312, 313 };
		final private int PIEBAR_IDS[] =    { 331, 334, 335 };
		final private int AREA_IDS[] = 	    { 256, 315, 314, 316 };
		final private int LINEMARKER_IDS[] = { 259 };

		final private int PARETOLINEMARKER_IDS[] = { 474 };

		final private int PARETOLINE_IDS[] = { 473, 475, 476 };

		private Vector m_PFJVector;

		/**
		 * Returns the next matching component, or null at the end. The image size and marker
		 * counts are read again on every call.
		 */
		private ImagemapComponent getNextComponent() {

			ImagemapComponent ret = null;

			// 80% of the image size along the category axis
			double plotAreaSize = (isHorizontal() ? m_pfj.getImageSize().height : m_pfj.getImageSize().width) * 0.80;

			// number of markers, used to decide whether small objects (bars, markers) are included in the image map
			int totalMarkers = (m_pfj.getNumTotalSeries() * m_pfj.getNumTotalGroups());
			// Graph types 55 and 56 count only groups and other pie-bar types only series. All
			// other pie types keep series times groups.
			if (m_pfj.isChartPieType()) {
				// some pie types count only the groups, pie-bar types only the series
				if (m_pfj.getGraphType() == PIE || m_pfj.getGraphType() == RING)
					totalMarkers = m_pfj.getNumTotalGroups();
				else {
					if ( m_pfj.getJGraphType().isPieBarType() )
					  totalMarkers = m_pfj.getNumTotalSeries();
				}
			}

			// walk the objects until one passes the filter
			while (true) {

				DetObj nextDetObj = null;
				ComponentHandle compHandle = null;
				Polygon poly = null;
				String tooltips[] = null;

				// get the next object, either the pending one or the next vector element
				if (m_PendingDetObj != null) {
					nextDetObj = m_PendingDetObj;
					m_PendingDetObj = null;
				}
				else if (m_currIndex >= 0) {
					nextDetObj = (DetObj) m_PFJVector.elementAt(m_currIndex--);
				}

				if (nextDetObj != null) {
					int iObjectID = ObjClassID.stripExceptionalOffset(nextDetObj.getObjectID());
					int iGroupID = nextDetObj.getGroupID();
					int iSeriesID = nextDetObj.getSeriesID();
					int iMiscID = nextDetObj.getIdentID().getMiscID();
					// With the limit at 1000, 40 series by 25 groups gives 1000 and turns off
					// every per-data-point entry below, whatever the image size. The switch after
					// this block still runs.
					boolean bFilterMarker = totalMarkers < MAX_IMAGEMAP_MARKERS ? true : false;

					// per-data-point objects only while the marker count is below the limit
					if (bFilterMarker) {

						if (m_pfj.isChartBLAType() || m_pfj.isChart3DType()) {

							switch (iObjectID) {

								// bars: at least one pixel per marker
								case 277:
								case 312:
								case 313:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = collectPolygons(BAR_IDS, iSeriesID, iGroupID,
											m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								// pareto lines: at least one pixel per marker
								case 473:
								case 475:
								case 476:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										poly = collectPolygons(PARETOLINE_IDS, iSeriesID, iGroupID,
											m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								// pareto line markers: at least two pixels per marker
								case 474:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 2) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = collectPolygons(PARETOLINEMARKER_IDS, iSeriesID, iGroupID,
											m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								case 517:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								/* lines */
								case 258:
								case 317:
								case 318:
									/* here, the polygon has to include all the segments to work correctly */
									if ((m_Filter & 1) != 0) {
										poly = collectPolygons(LINE_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
										// Every segment is reported under id 258, whichever line
										// id was found, so the merged polygon maps to one
										// component.
										compHandle = getGraphComponentHandle(258, iSeriesID, iGroupID, iMiscID);
									}

									break;

								/* areas */
								case 256:
								case 314:
								case 315:
								case 316:
									/* here, the polygon has to include all the segments to work correctly */
									if ((m_Filter & 1) != 0) {
										poly = collectPolygons(AREA_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
										// As for lines, every area id is reported under 256.
										compHandle = getGraphComponentHandle(256, iSeriesID, iGroupID, iMiscID);

									}
									break;
								default:
									break;
							}
						} // end of BLA or 3D charts

						/* pie charts */
						if (m_pfj.isChartPieType()) {
							switch (iObjectID) {

								case 295:
									if ((m_Filter & 4) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								case 296:
									if ((m_Filter & 4) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								case 298:
								case 332:
									if ((m_Filter & 1) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;
	                            // pie-bar parts
	                            case 331:
	                            case 334:
	                            case 335:
									if ((m_Filter & 1) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = collectPolygons(PIEBAR_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								default:
									break;
							}
						}

						/* stock charts */
						if (m_pfj.getJGraphType().isStockType()) {
							switch (iObjectID) {
								case 303:
								case 306:
								case 307:
								case 308:
								case 310:
								case 319:
								case 320:
								case 321:
								case 322:
									// at least two pixels per marker
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 2) {
										compHandle  = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								default:
									break;
							}
						}

						// line markers in any graph type
						switch (iObjectID) {
							case 259:
								// at least two pixels per marker
								if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 2) {
									compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
									tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
									poly = collectPolygons(LINEMARKER_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
								}
								break;

							case 260:
								// at least four pixels per marker
								if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 4) {
									compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
									poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
								}
								break;


							default:
								break;
						}
					}

					// these objects can be in any graph type and are not limited by the marker count
					switch (iObjectID) {
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
							if ((m_Filter & 0x20) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						case 13:
						case 14:
						case 234:
						case 235:
							if ((m_Filter & 2) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						case 232:
						case 233:
						case 270:
						case 274:
							if ((m_Filter & 8) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						case 280:
						case 284:
						case 288:
							if ((m_Filter & 0x10) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						default:
							break;
					}

					// if we found an object, build its image map component
					if (poly != null && compHandle != null) {
						ret = new ImagemapComponent(compHandle, poly, tooltips);
					}
				}

				/* quit as soon as there are no more objects or one was found */
				if ((nextDetObj == null) || (ret != null))
				  break;
			}
			return ret;
		}

		/*
		 * Merge objects that are next to each other to a single polygon to be
		 * added to the image map.  The parameter first is the already existing
		 * polygon.  The following objects with one of the given ids and the
		 * same series and group are collected from m_PFJVector and merged by
		 * mergePolygons(); the first object that does not match is kept as
		 * pending.
		 *	@param IDs  array of object id's which should be added to first
		 *  @param series  the series that all objects to be merged must equal
		 *  @param group   the group that all objects to be merged must equal
		 *  @param first   the first object which we should merge to
		 *  @return the polygon after merging
		 */
        private Polygon collectPolygons(int IDs[], int series, int group, Polygon first){

			Polygon ret = first;
			Vector polygons = null;

			while (m_currIndex >= 0) {
				// One object of lookahead. If it has another series or group, or an id not in IDs,
				// it stays in m_PendingDetObj, so getNextComponent handles it next instead of
				// losing it. Only consecutive matching objects are merged.
				m_PendingDetObj = (DetObj) m_PFJVector.elementAt(m_currIndex--);
				int iObjectID = ObjClassID.stripExceptionalOffset(m_PendingDetObj.getObjectID());
				int iGroupID = m_PendingDetObj.getGroupID();
				int iSeriesID = m_PendingDetObj.getSeriesID();
				if ((iSeriesID != series) || (iGroupID != group))
					break;
				boolean id_found = false;
				int i = 0;
				while ((!id_found) && (i < IDs.length ))
					id_found = (IDs[i++] == iObjectID);
				if (!id_found)
					break;
				else {
					if (polygons == null)
						polygons = new Vector();
					polygons.addElement(m_pfj.getVC().virtToDest(m_PendingDetObj.getShape(m_pfj.getVC())));
					// Cleared once merged, so the object is not visited again.
					m_PendingDetObj = null;
				}
			}
			if (polygons != null) {
				// The merge starts from first, which mergePolygons does not check for duplicates.
				// When no neighbour matched, first is returned as is and no hull is built.
				polygons.insertElementAt(first, 0);
				ret = mergePolygons(polygons);
			}
			return ret;
		}

	/*
	 * This function takes a Vector of Polygon objects and builds a convex hull,
	 * i.e. the smallest polygon that contains all of the points defined by the
	 * vertices of the polygons.
	 * @param polygons a Vector of Polygons to be merged
	 * @return a new Polygon that represents the convex hull of the inputs.
	 */
	private Polygon mergePolygons (Vector polygons) {

		Polygon ret = null;

		// Step 1
		// Find the total number of points and copy them into a Vector

		int size = 0;
		int i;
		for (i = 0; i < polygons.size(); i++)
			size += ((Polygon)polygons.elementAt(i)).npoints;

		Vector in_points = new Vector (size);
		Polygon curr_poly;
		int rightmost = 0;
		int rightX = -1;
		for (i = 0; i < polygons.size(); i++) {
			curr_poly = (Polygon)polygons.elementAt(i);
			int nPoints = curr_poly.npoints;
			// A polygon whose last point repeats its first is treated as open, so that point is
			// not counted twice. Each polygon needs at least one point, or index nPoints-1 is -1.
			if ((curr_poly.xpoints[0] == curr_poly.xpoints[nPoints-1]) &&
				(curr_poly.ypoints[0] == curr_poly.ypoints[nPoints-1]))
				nPoints--;
			int added = 0;
			for (int n = 0; n < nPoints; n++) {
				boolean alreadyInArray = false;
				if (i != 0)
					for (int ii = 0; !alreadyInArray && ii < (in_points.size() - added); ii++) {
						if ((curr_poly.xpoints[n] == ((Point)in_points.elementAt(ii)).x) &&
							(curr_poly.ypoints[n] == ((Point)in_points.elementAt(ii)).y))
							alreadyInArray = true;
					}
				if (!alreadyInArray) {
					added++;
					in_points.addElement(new Point (curr_poly.xpoints[n],
													curr_poly.ypoints[n]));
					// Strict comparison keeps the first point met among those sharing the largest
					// x.
					if (curr_poly.xpoints[n] > rightX) {
						rightX = curr_poly.xpoints[n];
						rightmost = in_points.size()-1;
					}
				}
			}
		}


		// Step 2
		// Sort Vector into list of vertices of the convex hull
		// Algorithm:
		// 1) Find the right-most point and place it in the polygon
		// 2) Select the point at angle 180 degrees away from the point
		//    on which the polygon is currently being constructed and
		//    add it to the polygon
		// 3) Continue placing the point at the most counter-clockwise
		//    position from the current one into the polygon until the
		//    there are no more points to place.
		// 4) Continue until all of the points have been placed into the
		//    polygon

		Vector out_points = new Vector(in_points.size());
		Point rightmostPoint = (Point)in_points.elementAt(rightmost);
		Point prevPoint = rightmostPoint;
		Point p, currPoint;
		int next = 0;
		double cos = -1;
		// The first hull point has the largest dy/distance from the rightmost point, i.e. it lies
		// most in the +y direction from it. A point equal to the rightmost gives 0/0 = NaN and is
		// never picked. With a single input point, next stays 0 and the rightmost point ends up in
		// the result twice.
		for (i = 0; i < in_points.size(); i++)
			if (i != rightmost) {
				p = (Point)in_points.elementAt(i);
				double len = Math.sqrt (
							Math.pow (p.x - rightmostPoint.x, 2.0) +
							Math.pow (p.y - rightmostPoint.y, 2.0));
				double newcos = (p.y - rightmostPoint.y) / len;
				if (newcos > cos) {
					next = i;
					cos = newcos;
				}
			}
		currPoint = (Point)in_points.elementAt(next);
		out_points.addElement(currPoint);
		in_points.removeElementAt(next);

		while (in_points.size() > 0) {
			// Starting cos at 1, the loop picks the candidate with the smallest cosine between the
			// vector back to prevPoint and the vector to the candidate, i.e. the widest angle,
			// which is the point that turns least from the current direction.
			cos = 1;
			next = 0;
			size = out_points.size();
			Point p1 = prevPoint;
			double len1 = Math.sqrt (
						  Math.pow (p1.x - currPoint.x, 2.0) +
						  Math.pow (p1.y - currPoint.y, 2.0));
			for (i = 0; i < in_points.size(); i++) {
				Point p2 = (Point)in_points.elementAt(i);
				double len2 = Math.sqrt (
							  Math.pow (p2.x - currPoint.x, 2.0) +
							  Math.pow (p2.y - currPoint.y, 2.0));
				int dot_prod = ((p1.x - currPoint.x) * (p2.x - currPoint.x)) +
							   ((p1.y - currPoint.y) * (p2.y - currPoint.y));
				// A candidate at the same spot as the current point gives a zero length, so newcos
				// is NaN; NaN never compares less, so that point is never chosen here.
				double newcos = (double)dot_prod / (len1 * len2);
				if (newcos < cos) {
					next = i;
					cos = newcos;
				}
			}
			prevPoint = currPoint;
			currPoint = (Point)in_points.elementAt(next);
			// The rightmost point is never removed from in_points, so reaching it again ends the
			// hull and any points left are dropped; if it is never reached, the loop ends when
			// in_points is empty.
			if (currPoint.equals(rightmostPoint)) // completed the hull
				break;
			out_points.addElement(currPoint);
			in_points.removeElementAt(next);
		}
		// The result starts with the hull point after the rightmost point and ends with the
		// rightmost point.
		out_points.addElement(rightmostPoint); // make it a closed polygon

		// build the resulting polygon point by point
		ret = new Polygon();
		for (i = 0; i < out_points.size(); i++) {
			currPoint = (Point)out_points.elementAt(i);
			ret.addPoint(currPoint.x, currPoint.y);
		}
		return ret;
	}

	/* image map attribute used by above class */
	private ImagemapComponent m_Next = null;
	private int m_Filter;
	private int m_currIndex;
	private DetObj m_PendingDetObj = null;
  }

    /**
     * Base styles are applied first, deepest first, then this style's own properties on top of
     * them. A null style or null XML does nothing.
     */
    private void _applyStyle(CustomStyle style, int reset, boolean isStyleDefault)
                                                        throws BIParseException,
                                                                BISAXException,
                                                                BIIOException {
       if (style == null) return;
       String styleXML = style.getXMLAsString();
       if (styleXML == null) return;

       XMLObjectReader reader = new XMLObjectReader(styleXML);

       ObjectNode node = reader.readObjectNode ();

       // Optionally(and normally) read the DTD and use it to
       // determine whether the XML is well formed.
       if (m_validate) {
		  reader.setValidationMode(true);
		  try {
			reader.setDTD("/oracle/dss/graph/Graph.dtd", "Graph");
		  } catch (BIParseException bipe) {
			System.out.println("Syntax error in DTD in line number " +
							   bipe.getLineNumber());
		  }
       }

       // Now apply the base style if present.
       CustomStyle baseStyle = style.getBaseStyle();
       if (baseStyle != null) {
          // Base styles are always applied as style defaults. reset is passed down, so it happens
          // once, at the end of the chain, before any style properties are set.
          _applyStyle(baseStyle, reset, true); // true sig isStyleDefault
       } else {
          // If there's no base style the reset is applied here
          if (reset != 0) {

            // a style without a "version" property is treated as version 3.2.0.22
            PropertyNode pNode = node.getProperty("version");
            String version = "3.2.0.22";
            if(pNode != null) {
               version = pNode.getValueAsString();
            }
            // The version comes from the deepest style in the chain.
            resetToDefault(reset, version); // reset based on "version"
          }
       }

       // set style override flags
       setUserOverrideMode(!isStyleDefault);
       setStyleOverrideMode(true);


       // A root named Graph is read as full graph XML through setXML, and any other root as style
       // XML through setStyleXML.
       if (node.getName().equals("Graph")) {
         setXML(node, 0);
       } else {
         setStyleXML(node, 0);
       }
    }

   /**
    * Applies the given style, and its base styles, directly to this graph.
    * m_pfj.needRecalc() is called once at the end.
    * <p>
    * This method is not intended to be called by the application.
    * It is called by setStyle and editStyle.
    *
    * @param style the style to be applied
    * @param reset the reset mode, from 0 to 4; other values are logged and
    * treated as 0
    * @param isStyleDefault whether the style properties count as style
    * defaults rather than user overrides
    */
    protected void applyStyle(CustomStyle style, int reset,
                           boolean isStyleDefault) throws BIParseException,
                                                          BISAXException,
                                                          BIIOException {
       // Validate the input argument.
       if (reset < 0 ||
           reset > 4) {
          getErrorHandler().log("invalid reset argument",
                                getClass().getName(),
                                "public void applyStyle(CustomStyle style, int reset, boolean isStyleDefault)");
          reset = 0;
       }

       // no CWD calls while the style is being applied
       m_invokeCWD = false;
       clearStyleModified();

       // Saved because _applyStyle changes both modes at every level.
       boolean saveUser = isUserOverrideMode();
       boolean saveStyle = isStyleOverrideMode();

       _applyStyle(style, reset, isStyleDefault);

       setUserOverrideMode(saveUser); // restore user override mode
       setStyleOverrideMode(saveStyle); //restore style override mode

       m_invokeCWD = true;

       // One recalculation covers all properties set above.
       m_pfj.needRecalc();
    }
   /**
    * Get the current base style
    *
    * @return a CustomStyle object representing the current base
    * style. The return is null if there was no base style set.
    *
    * @see #setStyle
    */
    public CustomStyle getStyle(){
	  return getBaseStyle();
	}

   /**
    * This method sets the given style as the base style of the graph,
    * resets the style and applies the given style to the graph.
    * If the style parameter is null, the current graph
    * base style is removed and no style is applied.
    *
    * @param style is a CustomStyle object.
    * @exception BIParseException
    * @exception BISAXException
    * @exception BIIOException
    *
    * @see #getStyle
    */
    public void setStyle(CustomStyle style) throws BIParseException,
                                                   BISAXException,
                                                   BIIOException {
       setBaseStyle(style);
       // The reset follows setting the base style, so applyStyle gets reset 0 because the reset is
       // already done.
       resetStyle();
       if (style != null)
          applyStyle(style, 0, true);
    }

   /**
    * returns the path of the style set through setStylePath.
    * Returns null if there is none.
    *
    */
    public String getStylePath() {
	  return _stylePath;
	}

   /**
    * This method applies the given style path to a graph.
    *
    * @param stylePath is the path of the style; null removes the style.
    * @exception BIParseException
    * @exception BISAXException
    * @exception BIIOException
    * @exception IOException
    *
    */
    public void setStylePath(String stylePath) throws BIParseException,
                                                      BISAXException,
                                                      BIIOException,
                                                      IOException{
      CustomStyle style = null;
      if (stylePath != null) style = new CustomStyle(getClass(), stylePath);
      setStyle(style);
      setSeriesEffect(getSeriesEffect());
      // Set only after setStyle returns, so a style that fails to load keeps the previous path.
      _stylePath = stylePath;
      setPropertyOverrideFlags(20);
    }

   /**
    * Create a new style object and populate it with the current Graph
    * properties. Set the base style to the current base style.
    *
    * @return a Style object newly created
    */
    public CustomStyle createStyle(){
      CustomStyle newStyle = new CustomStyle();

      // Filled by updateStyle from getStyleXML. createGraphStyle instead uses the full getXML and
      // the type "Graph".
      newStyle.setPersistableObjectType("GraphStyle");
      updateStyle(newStyle);
	  return newStyle;
	}

    /**
    * Resets the style, sets the base style of the given style as the base
    * style of the graph and applies the given style as user overrides.
    * A null style is logged as an error.
    *
    * @param style the style to be applied
    */
    public void editStyle(CustomStyle style) throws BIParseException,
                                                    BISAXException,
                                                    BIIOException {
       if (style == null) {
          getErrorHandler().log("invalid style argument",
                                getClass().getName(),
                                "public void editStyle(CustomStyle style)");
       } else {
          resetStyle();
          // The graph takes the edited style's base style, and the style itself is applied as user
          // overrides.
          setBaseStyle(style.getBaseStyle());
          applyStyle(style, 0, false);
       }
    }

   /**
    * Create a Graph style object and populate it with the current Graph
    * properties and set it's base style to the current base style
    *
    * @return a Graph style object newly created
    */
    public CustomStyle createGraphStyle(){
	  CustomStyle newStyle = new CustomStyle(getXML(false));
	  newStyle.setPersistableObjectType("Graph");
	  newStyle.setBaseStyle(getBaseStyle());
	  return newStyle;
	}

    /**
     * Replaces the style's XML with this graph's style XML and its base style with the graph's
     * base style. A null style is logged and nothing changes.
     */
    public void updateStyle(CustomStyle style) {
       if (style == null) {
          getErrorHandler().log("invalid style argument",
                                getClass().getName(),
                                "public void updateStyle(CustomStyle style)");
       } else {
          style.setXMLAsString(getStyleXML(false));
          style.setBaseStyle(getBaseStyle());
       }
    }

    /**
     * Resets the style of this graph and its subobjects to the built-in
     * base style.
     */
    protected void resetStyle() {
        //
        // do nothing if style is not overriden
        //
        if ( !isStyleModified() ) {
            // With an unmodified style nothing is reset, and the override modes and flags are left
            // as they are.
            return;
        }

        // Both override modes stay off while the base style and every subobject are reset. They
        // are turned back on only after the flags are recreated, so the resets themselves are not
        // recorded as overrides.
        setUserOverrideMode( false );
        setStyleOverrideMode( false );

        //
        // reset the graph specific properties
        //
        resetToBuiltInBaseStyle();

        //
        // reset the various subobjects
        //
        ((Title)getDataviewTitle()).resetStyle();
        ((Subtitle)getDataviewSubtitle()).resetStyle();
        ((Footnote)getDataviewFootnote()).resetStyle();
        ((GraphTitle)getTitle()).resetStyle();
        ((GraphSubtitle)getSubtitle()).resetStyle();
        ((GraphFootnote)getFootnote()).resetStyle();
        getO1TickLabel().resetStyle();
        getO1Title().resetStyle();
        getX1TickLabel().resetStyle();
        getX1Title().resetStyle();
        getY1TickLabel().resetStyle();
        getY1Title().resetStyle();
        getY2TickLabel().resetStyle();
        getY2Title().resetStyle();
        getZTickLabel().resetStyle();
        getZTitle().resetStyle();
        getPieLabel().resetStyle();
        getRingTotalLabel().resetStyle();
        getSliceLabel().resetStyle();
        getLegendText().resetStyle();
        getMarkerText().resetStyle();
        getLegendMarker().resetStyle();
        getO1Axis().resetStyle();
        getO1MajorTick().resetStyle();
        getX1Axis().resetStyle();
        getX1MajorTick().resetStyle();
        getY1Axis().resetStyle();
        getY1MajorTick().resetStyle();
        getY1ZeroLine().resetStyle();
        getY2Axis().resetStyle();
        getY2MajorTick().resetStyle();
        getY2ZeroLine().resetStyle();
        getY3DMarkerGrid().resetStyle();
        getQuadrantLine().resetStyle();
        getSlice().resetStyle();
        if (m_3DViewMatrix != null)
            get3DViewMatrix();
        getLegendArea().resetStyle();
        getPlotArea().resetStyle();
        getPieFrame().resetStyle();
        get3DFloor().resetStyle();
        get3DLeftWall().resetStyle();
        get3DRightWall().resetStyle();
        getGraphBackground().resetStyle();
        getSeries().resetStyle();
        ((ParetoLine)getParetoLine()).resetStyle();
        getStockMarker().resetStyle();
        getVolumeMarker().resetStyle();
        getDataMarker().resetStyle();
        getXPanelGrid().resetStyle();
        getYPanelGrid().resetStyle();
        getZPanelGrid().resetStyle();

        //
        // destroy all exceptional risers
        //
        destroyAllExceptionalRisers();

        //
        // Flag all properties as clean
        //
        createPropertyOverrideFlags();

        // Re-enabled only after createPropertyOverrideFlags, so the graph ends with clean flags
        // and later edits are tracked again. If any reset above throws, both modes remain off.
        setUserOverrideMode( true );
        setStyleOverrideMode( true );
    }


    /**
     * clears all properties and subobjects override flags indicating that
     * they are not different from inherited or default style.
     * Equivalent to createPropertyOverrideFlags() on all properties and subobjects.
     */
    public void clearOverrideFlags() {
        //
        // do nothing if style is not overriden
        //
        if ( !isStyleModified() ) {
            // With an unmodified style no flags are recreated, on the graph or on any subobject.
            return;
        }

        //
        // Flag all properties as clean
        //
        createPropertyOverrideFlags();

        //
        // reset the various subobjects
        //
        ((Title)getDataviewTitle()).createPropertyOverrideFlags();
        ((Subtitle)getDataviewSubtitle()).createPropertyOverrideFlags();
        ((Footnote)getDataviewFootnote()).createPropertyOverrideFlags();
        ((GraphTitle)getTitle()).createPropertyOverrideFlags();
        ((GraphSubtitle)getSubtitle()).createPropertyOverrideFlags();
        ((GraphFootnote)getFootnote()).createPropertyOverrideFlags();
        getO1TickLabel().createPropertyOverrideFlags();
        getO1Title().createPropertyOverrideFlags();
        getX1TickLabel().createPropertyOverrideFlags();
        getX1Title().createPropertyOverrideFlags();
        getY1TickLabel().createPropertyOverrideFlags();
        getY1Title().createPropertyOverrideFlags();
        getY2TickLabel().createPropertyOverrideFlags();
        getY2Title().createPropertyOverrideFlags();
        getZTickLabel().createPropertyOverrideFlags();
        getZTitle().createPropertyOverrideFlags();
        getPieLabel().createPropertyOverrideFlags();
        getRingTotalLabel().createPropertyOverrideFlags();
        getLegendText().createPropertyOverrideFlags();
        getMarkerText().createPropertyOverrideFlags();
        getLegendMarker().createPropertyOverrideFlags();
        getO1Axis().createPropertyOverrideFlags();
        getO1MajorTick().createPropertyOverrideFlags();
        getX1Axis().createPropertyOverrideFlags();
        getX1MajorTick().createPropertyOverrideFlags();
        getY1Axis().createPropertyOverrideFlags();
        getY1MajorTick().createPropertyOverrideFlags();
        getY1ZeroLine().createPropertyOverrideFlags();
        getY2Axis().createPropertyOverrideFlags();
        getY2MajorTick().createPropertyOverrideFlags();
        getY2ZeroLine().createPropertyOverrideFlags();
        getY3DMarkerGrid().createPropertyOverrideFlags();
        getQuadrantLine().clearOverrideFlags();
        getSlice().createPropertyOverrideFlags();
        getSliceLabel().createPropertyOverrideFlags();
        if (m_3DViewMatrix != null)
            get3DViewMatrix().createPropertyOverrideFlags();
        getPlotArea().createPropertyOverrideFlags();
        getPieFrame().createPropertyOverrideFlags();
        get3DFloor().createPropertyOverrideFlags();
        get3DLeftWall().createPropertyOverrideFlags();
        get3DRightWall().createPropertyOverrideFlags();
        getGraphBackground().createPropertyOverrideFlags();
        getSeries().clearOverrideFlags();
        ((ParetoLine)getParetoLine()).createPropertyOverrideFlags();
        getParetoMarker().createPropertyOverrideFlags();
        getStockMarker().createPropertyOverrideFlags();
        getVolumeMarker().createPropertyOverrideFlags();
        getDataMarker().createPropertyOverrideFlags();
        getXPanelGrid().createPropertyOverrideFlags();
        getYPanelGrid().createPropertyOverrideFlags();
        getZPanelGrid().createPropertyOverrideFlags();
    }

    /**
     * returns an xml string representing the style of this object
     *
     * @param allProperties if true then return all the style properties of this
     *                      object, even those that are inherited. If false only return
     *                      local style
     * @return an xml string representing the style of this object
     */
    public String getStyleXML(boolean allProperties) {
        // Stays null when there is no style node or when writing fails, so callers must handle a
        // null result.
        String styleXML = null;
        ObjectNode node = getStyleObjectNode(allProperties);
        if (node != null) {
            XMLObjectWriter writer = new XMLObjectWriter();
            try {
                writer.setIndentMode(1);
                writer.writeObjectNode(node);
                styleXML = writer.toString();
            } catch (BIIOException biioe) {
                // A write failure is logged and not rethrown. The caller sees only the null
                // return.
                getErrorHandler().log("oracle.dss.util.xml.BIIOException occured",
                        this.getClass().getName(),
                        "getStyleXML(boolean allProperties)");
            }
        }
        return styleXML;
    }

    /**
     * helper method collects style attributes into an ObjectNode. Associates a name for
     * each property.
     *
     * @param allProperties: if true then return all style properties, else
     *                       return only user defined style properties
     * @param node:  the node to add the attributes to
     * @return true if any attributes are added to the node false otherwise
     */
    protected boolean getGraphStyleAttributes(boolean allProperties, ObjectNode node) {
        // Starts from the style path result, so the method returns true when a path was written
        // even if no attribute below qualifies.
        boolean styleOverridden = getStylePathXML(allProperties, node);

        // Each block writes its property when every property is requested, or when the user
        // override flag with that id is set. The flag id is the number passed to
        // isUserOverrideFlag.
        if (allProperties || isUserOverrideFlag(0)) {
            int tmp = getAutoLayout();
            // Only values 0, 1 and 2 produce an autoLayout property. Any other value adds nothing
            // but still reports the style as overridden.
            if (tmp == AL_NEVER)
                node.addProperty("autoLayout", "AL_NEVER");
            else if (tmp == AL_AS_NEEDED)
                node.addProperty("autoLayout", "AL_AS_NEEDED");
            else if (tmp == AL_ALWAYS)
                node.addProperty("autoLayout", "AL_ALWAYS");
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(1)) {
            int tmp = getColorMode();
            // Only 1 and 2 are written for colorMode. Any other value leaves the node without the
            // property yet still counts as overridden.
            if (tmp == COLOR_BY_SERIES)
                node.addProperty("colorMode", "COLOR_BY_SERIES");
            else if (tmp == COLOR_BY_GROUP)
                node.addProperty("colorMode", "COLOR_BY_GROUP");
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(2)) {
            node.addProperty("depthAngle", getDepthAngle());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(3)) {
            node.addProperty("depthRadius", getDepthRadius());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(4)) {
            node.addProperty("pieDepth", getPieDepth());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(5)) {
            node.addProperty("seriesTooltipLabelType", convertTooltipLabelTypeToString(getSeriesTooltipLabelType()));
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(6)) {
            node.addProperty("groupTooltipLabelType", convertTooltipLabelTypeToString(getGroupTooltipLabelType()));
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(7)) {
            node.addProperty("markerTooltipType", convertMarkerTooltipTypeToString(getMarkerTooltipType()));
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(9)) {
            node.addProperty("lineDataLineDisplayed", isLineDataLineDisplayed());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(10)) {
            node.addProperty("markerDisplayed", isMarkerDisplayed());
            styleOverridden = true;
        }
        // Properties are emitted in this code's order, not in flag id order. Flag 8 is written
        // after flags 9 and 10, and flag 19 before 11, so reordering these blocks changes the XML.
        if (allProperties || isUserOverrideFlag(8)) {
            node.addProperty("graphicAntialiasing", isGraphicAntialiasing());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(19)) {
            node.addProperty("textAntialiasing", isTextAntialiasing());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(11)) {
            node.addProperty("markerShapeInLegend", isMarkerShapeInLegend());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(12)) {
            node.addProperty("maxBarWidth", getMaxBarWidth());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(13)) {
            node.addProperty("fontSizeAbsolute", isFontSizeAbsolute());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(14)) {
            node.addProperty("paretoBarsConnected", isParetoBarsConnected());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(15)) {
            node.addProperty("pieRotation", getPieRotation());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(16)) {
            node.addProperty("pieTilt", getPieTilt());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(17)) {
            node.addProperty("scatterDataLineDisplayed", isScatterDataLineDisplayed());
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(26)) {
            int tmp = getSeriesEffect();
            // Only 0, 1 and 2 are written for seriesEffect. Any other value adds nothing but still
            // counts as overridden.
            if (tmp == SE_NONE)
                node.addProperty("seriesEffect", "SE_NONE");
            else if (tmp == SE_GRADIENT)
                node.addProperty("seriesEffect", "SE_GRADIENT");
            else if (tmp == SE_AUTO_GRADIENT)
                node.addProperty("seriesEffect", "SE_AUTO_GRADIENT");
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(18)) {
            node.addProperty("seriesObjectCount", getSeriesObjectCount());
            styleOverridden = true;
        }
        // Time axis formats are written in the order year, quarter, month, day, time, not slot
        // order. A null format adds no property and, unlike the enumerated properties above, does
        // not mark the style as overridden.
        if (allProperties || isUserOverrideFlag(ATTR_TIMEAXISDATEFORMAT[0])) {
            String format = _convertTimeAxisFormatToString(0, getTimeAxisDateFormat(
                    0));
            if (format != null) {
                node.addProperty("timeAxisYearFormat", format);
                styleOverridden = true;
            }
        }
        if (allProperties || isUserOverrideFlag(ATTR_TIMEAXISDATEFORMAT[4])) {
            String format = _convertTimeAxisFormatToString(4, getTimeAxisDateFormat(
                    4));
            if (format != null) {
                node.addProperty("timeAxisQuarterFormat", format);
                styleOverridden = true;
            }
        }
        if (allProperties || isUserOverrideFlag(ATTR_TIMEAXISDATEFORMAT[1])) {
            String format = _convertTimeAxisFormatToString(1, getTimeAxisDateFormat(
                    1));
            if (format != null) {
                node.addProperty("timeAxisMonthFormat", format);
                styleOverridden = true;
            }
        }
        if (allProperties || isUserOverrideFlag(ATTR_TIMEAXISDATEFORMAT[2])) {
            String format = _convertTimeAxisFormatToString(2, getTimeAxisDateFormat(
                    2));
            if (format != null) {
                node.addProperty("timeAxisDayFormat", format);
                styleOverridden = true;
            }
        }
        if (allProperties || isUserOverrideFlag(ATTR_TIMEAXISDATEFORMAT[3])) {
            String format = _convertTimeAxisFormatToString(3, getTimeAxisDateFormat(
                    3));
            if (format != null) {
                node.addProperty("timeAxisTimeFormat", format);
                styleOverridden = true;
            }
        }
        return styleOverridden;
    }

    /**
     * Builds the GraphStyle node from the Dataview style, the graph-level attributes and each
     * component's style XML, in a fixed order. Returns null when the style is unmodified or when
     * no part reports an override.
     */
    protected ObjectNode getStyleObjectNode(boolean allProperties) {
        // An unmodified style short-circuits before any component is asked for XML.
        if (!isStyleModified()) {
            return null;
        }
        ObjectNode node = new ObjectNode("GraphStyle");
        node.addProperty("version", "3.2.0.22");
        boolean styleOverRidden = super.getStyleXML(allProperties, node);
        // getGraphStyleAttributes is called before the || so it always runs and writes its
        // attributes into node. With the operands swapped, a true styleOverRidden would
        // short-circuit the call and silently drop those attributes.
        styleOverRidden = getGraphStyleAttributes(allProperties, node) || styleOverRidden;
        // The background and legend area are serialized with getXML(allProperties, false) rather
        // than getStyleXML, but the result is added the same way.
        ObjectNode cNode = m_Background.getXML(allProperties, false);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_DataMarker.getStyleXML(allProperties);

        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        // These three come from the Dataview accessors and are cast to the dataView Footnote,
        // Subtitle and Title types. m_Footnote, m_Subtitle and m_Title are serialized separately
        // further down.
        cNode = ((Footnote)getDataviewFootnote()).getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = ((Subtitle)getDataviewSubtitle()).getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = ((Title)getDataviewTitle()).getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        //Get the exceptional riser style XML
        boolean containerNodeExists = false;
        // Riser nodes are collected here first and attached to node only after the loop.
        ContainerNode crNode = new ContainerNode("ExceptionalRisers");

        int size = vector.size();
        for(int i = 0; i < size; i++) {
            // Every element of vector is cast to ExceptionalRiser. Anything else stored there
            // fails here with a ClassCastException.
            cNode = ((ExceptionalRiser)vector.elementAt(i)).getXML(allProperties, false);
            if(cNode != null) {
                containerNodeExists = true;
                crNode.addContainedObject(cNode);
            }
        }
        // The ExceptionalRisers container is attached only if at least one riser produced XML. An
        // empty vector, or risers that all return null, leave no container in the output.
        if(containerNodeExists) {            
            node.addContainer(crNode);
            styleOverRidden = true;
        }
        cNode = m_Footnote.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        cNode = m_LegendArea.getXML(allProperties, false);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_LegendMarker.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_LegendText.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_MarkerText.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        cNode = m_O1Axis.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_O1MajorTick.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_O1TickLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_O1Title.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_ParetoLine.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_ParetoMarker.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }        

        cNode = m_PieFrame.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_PieLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_PlotArea.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        // QuadrantLine writes straight into node and only reports whether it wrote anything. The
        // ternary keeps an earlier true instead of letting a false result clear it.
        styleOverRidden = m_QuadrantLine.getStyleXML(allProperties, node) ? true: styleOverRidden;
        cNode = m_RingTotalLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        crNode = m_Series.getXML(allProperties, false);
        if(crNode != null) {
            node.addContainer(crNode);
        }
        cNode = m_Slice.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_SliceLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_StockMarker.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Subtitle.getStyleXML(allProperties);
if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        cNode = m_3DFloor.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_3DLeftWall.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_3DRightWall.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        cNode = m_Title.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        cNode = m_VolumeMarker.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        cNode = m_X1Axis.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_X1MajorTick.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        // Same pattern as the quadrant line: the reference line adds its own children to node, and
        // the result can only raise styleOverRidden, never lower it.
        styleOverRidden = this.m_X1ReferenceLine.getStyleXML(allProperties, node) ? true: styleOverRidden;
        cNode = m_X1TickLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_X1Title.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_XPanelGrid.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        
        cNode = m_Y1Axis.getStyleXML(allProperties);
        if(cNode != null) {
              node.addProperty(cNode);
            styleOverRidden = true;
      }        
        cNode = m_Y1MajorTick.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        styleOverRidden = this.m_Y1ReferenceLine.getStyleXML(allProperties, node) ? true: styleOverRidden;
        cNode = m_Y1TickLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Y1Title.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Y1ZeroLine.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Y2Axis.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Y2MajorTick.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        styleOverRidden = this.m_Y2ReferenceLine.getStyleXML(allProperties, node) ? true : styleOverRidden;
        cNode = m_Y2TickLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Y2Title.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Y2ZeroLine.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_Y3DMarkerGrid.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_YPanelGrid.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_ZPanelGrid.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_ZTickLabel.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }
        cNode = m_ZTitle.getStyleXML(allProperties);
        if(cNode != null) {
            node.addProperty(cNode);
            styleOverRidden = true;
        }

        // The version property alone does not count as an override. A node holding nothing but the
        // version is discarded, and the caller gets null.
        return styleOverRidden ? node : null;
    }

    /**
     * Applies graph-level style settings from a GraphStyle node. A property absent from node
     * leaves the current setting untouched, so the node may carry any subset.
     */
    protected void setGraphStyleAttributes(ObjectNode node, int reset) {
        PropertyNode pNode = node.getProperty("autoLayout");
        if(pNode != null) {
            String tmp = pNode.getValueAsString();
            // An unrecognized name matches no branch and is ignored without error, leaving the
            // previous auto-layout value in place.
            if(tmp.equals("AL_NEVER"))
                setAutoLayout(AL_NEVER);
            else if(tmp.equals("AL_AS_NEEDED"))
                setAutoLayout(AL_AS_NEEDED);
            else if(tmp.equals("AL_ALWAYS"))
                setAutoLayout(AL_ALWAYS);
        }
        pNode = node.getProperty("colorMode");
        if(pNode != null) {
            String tmp = pNode.getValueAsString();
            // Only the series and group names are mapped. Any other string leaves the color mode
            // unchanged.
            if(tmp.equals("COLOR_BY_SERIES"))
                setColorMode(COLOR_BY_SERIES);
            else if(tmp.equals("COLOR_BY_GROUP"))
                setColorMode(COLOR_BY_GROUP);
        }

        pNode = node.getProperty("depthAngle");
        if(pNode != null) {
            // Integer values are passed to the setters as read; no range check happens here.
            setDepthAngle(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("depthRadius");
        if(pNode != null) {
            setDepthRadius(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("pieDepth");
        if(pNode != null) {
            setPieDepth(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("seriesTooltipLabelType");
        if(pNode != null) {
            // Tooltip label types arrive as names and are mapped to ints by the converter before
            // the setter is called.
            setSeriesTooltipLabelType(convertTooltipLabelTypeToInt(pNode.getValueAsString()));
        }
        pNode = node.getProperty("groupTooltipLabelType");
        if(pNode != null) {
            setGroupTooltipLabelType(convertTooltipLabelTypeToInt(pNode.getValueAsString()));
        }
        pNode = node.getProperty("markerTooltipType");
        if(pNode != null) {
            setMarkerTooltipType(convertMarkerTooltipTypeToInt(pNode.getValueAsString()));
        }
        pNode = node.getProperty("lineDataLineDisplayed");
        if(pNode != null) {
            setLineDataLineDisplayed(pNode.getValueAsBoolean());
        }
        pNode = node.getProperty("markerDisplayed");
        if(pNode != null) {
            setMarkerDisplayed(pNode.getValueAsBoolean());
        }
        pNode = node.getProperty("markerShapeInLegend");
        if(pNode != null) {
            setMarkerShapeInLegend(pNode.getValueAsBoolean());
            // The explicit-set flag is raised only while m_settingXML is true, so it marks a
            // legend marker shape that came from loaded XML. A direct call to this method outside
            // XML loading still applies the value but leaves the flag as it was.
            if(m_settingXML) {
                m_bMarkerShapeInLegendExplicitlySet = true;
            }
        }
        pNode = node.getProperty("maxBarWidth");
        if(pNode != null) {
            setMaxBarWidth(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("fontSizeAbsolute");
        if(pNode != null) {
            setFontSizeAbsolute(pNode.getValueAsBoolean());
        }
        pNode = node.getProperty("paretoBarsConnected");
        if(pNode != null) {
            setParetoBarsConnected(pNode.getValueAsBoolean());
        }
        pNode = node.getProperty("pieRotation");
        if(pNode != null) {
            setPieRotation(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("pieTilt");
        if(pNode != null) {
            setPieTilt(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("scatterDataLineDisplayed");
        if(pNode != null) {
            setScatterDataLineDisplayed(pNode.getValueAsBoolean());
        }
        pNode = node.getProperty("seriesEffect");
        if(pNode != null) {
            String tmp = pNode.getValueAsString();
            // As with the other named settings, a string other than these three is skipped.
            if(tmp.equals("SE_NONE"))
                setSeriesEffect(SE_NONE);
            else if(tmp.equals("SE_GRADIENT"))
                setSeriesEffect(SE_GRADIENT);
            else if(tmp.equals("SE_AUTO_GRADIENT"))
                setSeriesEffect(SE_AUTO_GRADIENT);
        }
        pNode = node.getProperty("seriesObjectCount");
        if(pNode != null) {
            setSeriesObjectCount(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("graphicAntialiasing");
        if(pNode != null) {
            setGraphicAntialiasing(pNode.getValueAsBoolean());
        }
        pNode = node.getProperty("textAntialiasing");
        if(pNode != null) {
            setTextAntialiasing(pNode.getValueAsBoolean());
        }
        // Time axis elements: 0 year, 1 month, 2 day, 3 time, 4 quarter
        pNode = node.getProperty("timeAxisYearFormat");
        if(pNode != null) {
            // The first argument is the time axis element index from the comment above. A null
            // result means the string was not recognized, and the existing format for that element
            // is kept.
            String format = _convertTimeAxisFormatToConstant(0, pNode.getValueAsString());
            if(format != null)
                setTimeAxisDateFormat(0, format);
        }
        pNode = node.getProperty("timeAxisQuarterFormat");
        if(pNode != null) {
            // Quarter is element 4 even though it is read second, so this index must stay 4 if the
            // blocks are reordered.
            String format = _convertTimeAxisFormatToConstant(4, pNode.getValueAsString());
            if(format != null)
                setTimeAxisDateFormat(4, format);
        }
        pNode = node.getProperty("timeAxisMonthFormat");
        if(pNode != null) {
            String format = _convertTimeAxisFormatToConstant(1, pNode.getValueAsString());
            if(format != null)
                setTimeAxisDateFormat(1, format);
        }
        pNode = node.getProperty("timeAxisDayFormat");
        if(pNode != null) {
            String format = _convertTimeAxisFormatToConstant(2, pNode.getValueAsString());
            if(format != null)
                setTimeAxisDateFormat(2, format);
        }
        pNode = node.getProperty("timeAxisTimeFormat");
        if(pNode != null) {
            String format = _convertTimeAxisFormatToConstant(3, pNode.getValueAsString());
            if(format != null)
                setTimeAxisDateFormat(3, format);
        }

    }

    /**
     * Attribute IDs are bit indexes into the override BitSets, which are sized by
     * ATTR_STYLE_MAXID. A new attribute takes the next free ID, and ATTR_STYLE_MAXID must then be
     * raised so the sets stay large enough.
     */
    protected static final int ATTR_AUTOLAYOUT = 0;
    protected static final int ATTR_COLORMODE = 1;
    protected static final int ATTR_DEPTHANGLE = 2;
    protected static final int ATTR_DEPTHRADIUS = 3;
    protected static final int ATTR_PIEDEPTH = 4;
    protected static final int ATTR_SERIESTOOLTIPLABELTYPE = 5;
    protected static final int ATTR_GROUPTOOLTIPLABELTYPE = 6;
    protected static final int ATTR_MARKERTOOLTIPTYPE = 7;
    protected static final int ATTR_GRAPHICANTIALIASING = 8;
    protected static final int ATTR_LINEDATALINEDISPLAYED = 9;
    protected static final int ATTR_MARKERDISPLAYED = 10;
    protected static final int ATTR_MARKERSHAPEINLEGEND = 11;
    protected static final int ATTR_MAXBARWIDTH = 12;
    protected static final int ATTR_FONTSIZEABSOLUTE = 13;
    protected static final int ATTR_PARETOBARSCONNECTED = 14;
    protected static final int ATTR_PIEROTATION = 15;
    protected static final int ATTR_PIETILT = 16;
    protected static final int ATTR_SCATTERDATALINEDISPLAYED = 17;
    protected static final int ATTR_SERIESOBJECTCOUNT = 18;
    protected static final int ATTR_TEXTANTIALIASING = 19;
    protected static final int ATTR_STYLEPATH = 20;
    protected static final int ATTR_SERIESEFFECT = 26;
    /**
     * This is the bit count for both override sets, one more than the highest ID: 27 bits cover
     * IDs 0 to 26.
     */
    protected static final int ATTR_STYLE_MAXID = 27;
    /**
     * Both flag sets stay null until createPropertyOverrideFlags runs. The flag accessors below
     * pass them through as they are.
     */
    private BitSet _styleOverrideFlags = null;
    private BitSet _userOverrideFlags = null;
    private boolean _group3DPanels = true;
    /**
     * These names are matched against the XML exactly, including case. "ImageSize" starts with a
     * capital letter, unlike the rest, and renaming any of them changes what is read or written.
     */
    private static final String a_stylePath = "stylePath";
    private static final String a_autoLayout = "autoLayout";
    private static final String a_automaticComponentPlacement = "automaticComponentPlacement";
    private static final String a_graphType = "graphType";
    private static final String a_enabled = "enabled";
    private static final String a_depthAngle = "depthAngle";
    private static final String a_depthRadius = "depthRadius";
    private static final String a_pieDepth = "pieDepth";
    private static final String a_seriesTooltipLabelType = "seriesTooltipLabelType";
    private static final String a_groupTooltipLabelType = "groupTooltipLabelType";
    private static final String a_markerTooltipType = "markerTooltipType";
    private static final String a_colorMode = "colorMode";
    private static final String a_dataDirectorType = "dataDirectorType";
    private static final String a_dataErrorFontBold = "dataErrorFontBold";
    private static final String a_dataErrorFontItalic = "dataErrorFontItalic";
    private static final String a_dataErrorFontSize = "dataErrorFontSize";
    private static final String a_dataErrorFontTypeface = "dataErrorFontTypeface";
    private static final String a_dataRowShownAsASeries = "dataRowShownAsASeries";
    private static final String a_displayGroups = "displayGroups";
    private static final String a_displayGroupsLimit = "displayGroupsLimit";
    private static final String a_displaySeries = "displaySeries";
    private static final String a_displaySeriesLimit = "displaySeriesLimit";
    private static final String a_graphicAntialiasing = "graphicAntialiasing";
    private static final String a_group = "group";
    private static final String a_height = "height";
    private static final String a_imageSize = "ImageSize";
    private static final String a_legendScrollbarPresence = "legendScrollbarPresence";
    private static final String a_legendSeriesCount = "legendSeriesCount";
    private static final String a_legendSeriesStart = "legendSeriesStart";
    private static final String a_lineDataLineDisplayed = "lineDataLineDisplayed";
    private static final String a_markerDisplayed = "markerDisplayed";
    private static final String a_markerShapeInLegend = "markerShapeInLegend";
    private static final String a_maxBarWidth = "maxBarWidth";
    private static final String a_maxTickLabelAutoFontSize = "maxTickLabelAutoFontSize";
    private static final String a_minTickLabelAutoFontSize = "minTickLabelAutoFontSize";
    private static final String a_mouseActions = "mouseActions";
    private static final String a_mouseMovingEnabled = "mouseMovingEnabled";
    private static final String a_paretoBarsConnected = "paretoBarsConnected";

    /**
     * Applies a style node to the graph and to each named component section. A section missing
     * from the node leaves that component untouched, and a null node changes nothing.
     */
    protected void setStyleXML(ObjectNode node, int reset) {
        if (node == null) {
            return;
        }
        // Cascading stays off for the whole style pass and is turned back on only at the end, so
        // the components below are styled without cascading between each other.
        m_pfj.setCascade(false);

        // The style path is read before the inherited Dataview style and before the graph-level
        // attributes.
        setStylePathXML(node);
        PropertyNode pNode = node.getProperty("version");
        // If the node has no "version" property this version is assumed. The result is passed only
        // to the Dataview title, subtitle and footnote readers.
        String version = "3.2.0.22";
        if (pNode != null) {
            version = pNode.getValueAsString();
        }
        super.setStyleXML(node);

        setGraphStyleAttributes(node, reset);
        pNode = node.getProperty("fontSizeAbsolute");
        if (pNode != null) {
            this.setFontSizeAbsolute(pNode.getValueAsBoolean());
        }

        //
        // DataviewTitle
        //
        ObjectNode dataviewTitle = node.getPropertyValueAsObjectNode("DataviewTitle", true);
        if (dataviewTitle != null) {
            ((oracle.dss.dataView.Title)this.getDataviewTitle()).setStyleXML(dataviewTitle, version, reset);
        }

        //
        // DataviewSubtitle
        //
        ObjectNode dataviewSubtitle = node.getPropertyValueAsObjectNode("DataviewSubtitle", true);
        if (dataviewSubtitle != null) {
            ((oracle.dss.dataView.Subtitle)this.getDataviewSubtitle()).setStyleXML(dataviewSubtitle, version, reset);
        }

        //
        // DataviewFootnote
        //
        ObjectNode dataviewFootnote = node.getPropertyValueAsObjectNode("DataviewFootnote", true);
        if (dataviewFootnote != null) {
            ((oracle.dss.dataView.Footnote)this.getDataviewFootnote()).setStyleXML(dataviewFootnote, version, reset);
        }

        //
        // handle exceptionalRisers section
        //
        ContainerNode exceptionalRisersNode = node.getContainer("ExceptionalRisers");
        if (exceptionalRisersNode != null) {
            Enumeration containedObject = exceptionalRisersNode.getContainedObject();
            while (containedObject.hasMoreElements()) {
                ObjectNode exceptionalRiserNode = (ObjectNode)(containedObject.nextElement());
                // Every riser entry must carry both "series" and "group" properties, because both
                // are read as integers without a null check.
                PropertyNode seriesNode = exceptionalRiserNode.getProperty("series");
                PropertyNode groupNode = exceptionalRiserNode.getProperty(a_group);
                // The riser is created for its series and group index, then filled from the
                // entry's own XML.
                ExceptionalRiser exceptionalRiser = createExceptionalRiser(seriesNode.getValueAsInteger(), groupNode.getValueAsInteger());
                // ExceptionalRiser should handle it's own reset
                exceptionalRiser.setXML(exceptionalRiserNode, false);
            }
        }

        // handle the node for Title
        ObjectNode graphTitle = node.getPropertyValueAsObjectNode("Title", true);
        if (graphTitle != null) {
            ((GraphTitle)this.getTitle()).setStyleXML(graphTitle);
        }

        // handle the node for Subtitle
        ObjectNode subtitle = node.getPropertyValueAsObjectNode("Subtitle", true);
        if (subtitle != null) {
            ((GraphSubtitle)this.getSubtitle()).setStyleXML(subtitle);
        }

        // handle the node for Footnote
        ObjectNode footnote = node.getPropertyValueAsObjectNode("Footnote", true);
        if (footnote != null) {
            ((GraphFootnote)this.getFootnote()).setStyleXML(footnote);
        }
        // handle the node for GraphBackground
        ObjectNode graphBackground = node.getPropertyValueAsObjectNode("Background", true);
        if (graphBackground != null) {
            getGraphBackground().setXML(graphBackground, false);
        }
        // handle the node for LegendArea
        ObjectNode legendArea = node.getPropertyValueAsObjectNode("LegendArea", true);
        if (legendArea != null) {
            getLegendArea().setXML(legendArea, false);
        }
        // handle the node for LegendText
        ObjectNode legendText = node.getPropertyValueAsObjectNode("LegendText", true);
        if (legendText != null) {
            getLegendText().setStyleXML(legendText);
        }
        // handle the node for MarkerText
        ObjectNode markerText = node.getPropertyValueAsObjectNode("MarkerText", true);
        if (markerText != null) {
            getMarkerText().setStyleXML(markerText);
        }

        // handle the node for O1Axis
        ObjectNode o1Axis = node.getPropertyValueAsObjectNode("O1Axis", true);
        if (o1Axis != null) {
            getO1Axis().setStyleXML(o1Axis);
        }
        // handle the node for O1MajorTick
        ObjectNode o1MajorTick = node.getPropertyValueAsObjectNode("O1MajorTick", true);
        if (o1MajorTick != null) {
            getO1MajorTick().setStyleXML(o1MajorTick);
        }

        // handle the node for O1TickLabel
        ObjectNode o1TickLabel = node.getPropertyValueAsObjectNode("O1TickLabel", true);
        if (o1TickLabel != null) {
            getO1TickLabel().setStyleXML(o1TickLabel);
        }
        // handle the node for O1Title
        ObjectNode o1Title = node.getPropertyValueAsObjectNode("O1Title", true);
        if (o1Title != null) {
            getO1Title().setStyleXML(o1Title);
        }

        // handle the node for PieFrame
        ObjectNode pieFrame = node.getPropertyValueAsObjectNode("PieFrame", true);
        if (pieFrame != null) {
            getPieFrame().setStyleXML(pieFrame);
        }

        // handle the node for PieLabel
        ObjectNode pieLabel = node.getPropertyValueAsObjectNode("PieLabel", true);
        if (pieLabel != null) {
            getPieLabel().setStyleXML(pieLabel);
        }

        // handle the node for PlotArea
        ObjectNode plotArea = node.getPropertyValueAsObjectNode("PlotArea", true);
        if (plotArea != null) {
            this.getPlotArea().setStyleXML(plotArea);
        }

        // handle the node for QuadrantLine
        ContainerNode quadrantLine = node.getContainer("QuadrantLine");
        // QuadrantLine, SeriesItems and the reference lines are read as containers, not as single
        // object nodes.
        if (quadrantLine != null) {
            getQuadrantLine().setStyleXML(quadrantLine);
        }

        // handle the node for RingTotalLabel
        ObjectNode ringTotalLabel = node.getPropertyValueAsObjectNode("RingTotalLabel", true);
        if (ringTotalLabel != null) {
            getRingTotalLabel().setStyleXML(ringTotalLabel);
        }

        // handle the node for Series
        ContainerNode seriesNode = node.getContainer("SeriesItems");
        if (seriesNode != null) {
            getSeries().setXML(seriesNode, false);
        }
        // handle the node for ParetoLine
        ObjectNode paretoLine = node.getPropertyValueAsObjectNode("ParetoLine", true);
        if (paretoLine != null) {
            ((ParetoLine)getParetoLine()).setStyleXML(paretoLine);
        }

        // handle the node for ParetoMarker
        ObjectNode paretoMarker = node.getPropertyValueAsObjectNode("ParetoMarker", true);
        if (paretoMarker != null) {
            getParetoMarker().setStyleXML(paretoMarker);
        }

        // handle the node for Slice
        ObjectNode slice = node.getPropertyValueAsObjectNode("Slice", true);
        if (slice != null) {
            getSlice().setStyleXML(slice);
        }

        // handle the node for SliceLabel
        ObjectNode sliceLabel = node.getPropertyValueAsObjectNode("SliceLabel", true);
        if (sliceLabel != null) {
            getSliceLabel().setStyleXML(sliceLabel);
        }

        // handle the node for StockMarker
        ObjectNode stockMarker = node.getPropertyValueAsObjectNode("StockMarker", true);
        if (stockMarker != null) {
            getStockMarker().setStyleXML(stockMarker);
        }

        // handle the node for ThreeDFloor
        ObjectNode threeDFloor = node.getPropertyValueAsObjectNode("ThreeDFloor", true);
        if (threeDFloor != null) {
            get3DFloor().setStyleXML(threeDFloor);
        }

        // handle the node for ThreeDLeftWall
        ObjectNode threeDLeftWall = node.getPropertyValueAsObjectNode("ThreeDLeftWall", true);
        if (threeDLeftWall != null) {
            get3DLeftWall().setStyleXML(threeDLeftWall);
        }

        // handle the node for ThreeDRightWall
        ObjectNode threeDRightWall = node.getPropertyValueAsObjectNode("ThreeDRightWall", true);
        if (threeDRightWall != null) {
            get3DRightWall().setStyleXML(threeDRightWall);
        }

        // handle the node for VolumeMarker
        ObjectNode volumeMarker = node.getPropertyValueAsObjectNode("VolumeMarker", true);
        if (volumeMarker != null) {
            getVolumeMarker().setStyleXML(volumeMarker);
        }

        // handle the node for X1Axis
        ObjectNode x1Axis = node.getPropertyValueAsObjectNode("X1Axis", true);
        if (x1Axis != null) {
            // The X1, Y1 and Y2 axes and the X1 and Y1 tick labels are reached through their
            // fields rather than getters. Those fields must therefore be set whenever a style
            // names these sections.
            m_X1Axis.setStyleXML(x1Axis);
        }

        // handle the node for X1MajorTick
        ObjectNode x1MajorTick = node.getPropertyValueAsObjectNode("X1MajorTick", true);
        if (x1MajorTick != null) {
            getX1MajorTick().setStyleXML(x1MajorTick);
        }

        //
        // X1ReferenceLine Style
        //
        ContainerNode x1ReferenceLine = node.getContainer("X1ReferenceLine");
        if (x1ReferenceLine != null) {
            // X1ReferenceLine should handle its own reset
            getX1ReferenceLine().setXML(x1ReferenceLine);
        }

        // handle the node for X1TickLabel
        ObjectNode x1TickLabel = node.getPropertyValueAsObjectNode("X1TickLabel", true);
        if (x1TickLabel != null) {
            m_X1TickLabel.setStyleXML(x1TickLabel);
        }

        // handle the node for X1Title
        ObjectNode x1Title = node.getPropertyValueAsObjectNode("X1Title", true);
        if (x1Title != null) {
            getX1Title().setStyleXML(x1Title);
        }

        // handle the node for XPanelGrid
        ObjectNode xPanelGrid = node.getPropertyValueAsObjectNode("XPanelGrid", true);
        if (xPanelGrid != null) {
            getXPanelGrid().setStyleXML(xPanelGrid);
        }
        // handle the node for Y1Axis
        ObjectNode y1Axis = node.getPropertyValueAsObjectNode("Y1Axis", true);
        if (y1Axis != null) {
            m_Y1Axis.setStyleXML(y1Axis);
        }

        // handle the node for Y1MajorTick
        ObjectNode y1MajorTick = node.getPropertyValueAsObjectNode("Y1MajorTick", true);
        if (y1MajorTick != null) {
            getY1MajorTick().setStyleXML(y1MajorTick);
        }

        //
        // Y1ReferenceLine Style
        //
        ContainerNode y1ReferenceLine = node.getContainer("Y1ReferenceLine");
        if (y1ReferenceLine != null) {
            // Y1ReferenceLine should handle its own reset
            getY1ReferenceLine().setXML(y1ReferenceLine);
        }

        // handle the node for Y1TickLabel
        ObjectNode y1TickLabel = node.getPropertyValueAsObjectNode("Y1TickLabel", true);
        if (y1TickLabel != null) {
            m_Y1TickLabel.setStyleXML(y1TickLabel);
        }

        // handle the node for Y1Title
        ObjectNode y1Title = node.getPropertyValueAsObjectNode("Y1Title", true);
        if (y1Title != null) {
            getY1Title().setStyleXML(y1Title);
        }

        // handle the node for Y1ZeroLine
        ObjectNode y1ZeroLine = node.getPropertyValueAsObjectNode("Y1ZeroLine", true);
        if (y1ZeroLine != null) {
            getY1ZeroLine().setStyleXML(y1ZeroLine);
        }

        // handle the node for Y2Axis
        ObjectNode y2Axis = node.getPropertyValueAsObjectNode("Y2Axis", true);
        if (y2Axis != null) {
            m_Y2Axis.setStyleXML(y2Axis);
        }

        // handle the node for Y2MajorTick
        ObjectNode y2MajorTick = node.getPropertyValueAsObjectNode("Y2MajorTick", true);
        if (y2MajorTick != null) {
            getY2MajorTick().setStyleXML(y2MajorTick);
        }

        //
        // Y2ReferenceLine Style
        //
        ContainerNode y2ReferenceLine = node.getContainer("Y2ReferenceLine");
        if (y2ReferenceLine != null) {
            // Y2ReferenceLine should handle its own reset
            getY2ReferenceLine().setXML(y2ReferenceLine);
        }

        // handle the node for Y2TickLabel
        ObjectNode y2TickLabel = node.getPropertyValueAsObjectNode("Y2TickLabel", true);
        if (y2TickLabel != null) {
            getY2TickLabel().setStyleXML(y2TickLabel);
        }

        // handle the node for Y2Title
        ObjectNode y2Title = node.getPropertyValueAsObjectNode("Y2Title", true);
        if (y2Title != null) {
            getY2Title().setStyleXML(y2Title);
        }
        // handle the node for Y2ZeroLine
        ObjectNode y2ZeroLine = node.getPropertyValueAsObjectNode("Y2ZeroLine", true);
        if (y2ZeroLine != null) {
            getY2ZeroLine().setStyleXML(y2ZeroLine);
        }

        // handle the node for Y3DMarkerGrid
        ObjectNode y3DMarkerGrid = node.getPropertyValueAsObjectNode("Y3DMarkerGrid", true);
        if (y3DMarkerGrid != null) {
            getY3DMarkerGrid().setStyleXML(y3DMarkerGrid);
        }

        // handle the node for YPanelGrid
        ObjectNode yPanelGrid = node.getPropertyValueAsObjectNode("YPanelGrid", true);
        if (yPanelGrid != null) {
            getYPanelGrid().setStyleXML(yPanelGrid);
        }

        // handle the node for ZPanelGrid
        ObjectNode zPanelGrid = node.getPropertyValueAsObjectNode("ZPanelGrid", true);
        if (zPanelGrid != null) {
            getZPanelGrid().setStyleXML(zPanelGrid);
        }

        // handle the node for ZTickLabel
        ObjectNode zTickLabel = node.getPropertyValueAsObjectNode("ZTickLabel", true);
        if (zTickLabel != null) {
            getZTickLabel().setStyleXML(zTickLabel);
        }

        // handle the node for ZTitle
        ObjectNode zTitle = node.getPropertyValueAsObjectNode("ZTitle", true);
        if (zTitle != null) {
            getZTitle().setStyleXML(zTitle);
        }

        // Cascading is restored here, after every component section has been applied.
        m_pfj.setCascade(true);
    }

    /**
     * Reads one object node from the reader and applies it as the graph's full XML definition,
     * using a reset mode clamped to 0..4.
     */
    private boolean _setXML(XMLObjectReader reader, int reset) throws BIParseException, BISAXException, BIIOException {
        // m_invokeCWD stays false while the document is applied and is set back to true once
        // setXML returns.
        m_invokeCWD = false;
        if (m_validate) {
            reader.setValidationMode(true);
            try {
                reader.setDTD("/oracle/dss/graph/Graph.dtd", "Graph");
            } catch (BIParseException bipe) {
                // A DTD that fails to parse is only reported to standard output. Reading then
                // continues with validation mode still on.
                System.out.println("Syntax error in DTD in line number " + bipe.getLineNumber());
            }
        }
        ObjectNode node = reader.readObjectNode();

        // reset must lie in 0..4, otherwise it falls back to 0
        int newReset = reset;
        if (newReset < 0 || newReset > 4) {
            getErrorHandler().log("invalid reset argument", this.getClass().getName(),
                    "setXML(String xmlString, int reset)");
            newReset = 0;
        }

        // Style modifications are cleared before the load.
        clearStyleModified();
        // Both override modes are saved and forced on so that every value read from XML counts as
        // an override. They are then restored to their previous state.
        boolean saveUser = isUserOverrideMode();
        boolean saveStyle = isStyleOverrideMode();
        setUserOverrideMode(true);
        setStyleOverrideMode(true);

        setXML(node, newReset);

        setUserOverrideMode(saveUser);
        setStyleOverrideMode(saveStyle);

        m_invokeCWD = true;
        // A recalculation is requested only after the whole document has been applied and
        // m_invokeCWD is back on.
        m_pfj.needRecalc();
        // This always returns true. Failures surface only as the declared exceptions.
        return true;
    }

    /**
     * Puts every graph-level style attribute back to the values from GraphDefaultValues. Each
     * value goes through its public setter.
     */
    private void resetToBuiltInBaseStyle() {
        this.setFontSizeAbsolute(GraphDefaultValues.isFontsizeabsolute());
        this.setDepthAngle(GraphDefaultValues.getDepthAngle());
        this.setDepthRadius(GraphDefaultValues.getDepthRadius());
        this.setPieDepth(GraphDefaultValues.getPieDepth());
        this.setPieTilt(GraphDefaultValues.getPieTilt());
        this.setColorMode(GraphDefaultValues.getColorMode());
        this.setGraphicAntialiasing(GraphDefaultValues.isGraphGraphicAntialiasing());
        this.setTextAntialiasing(GraphDefaultValues.isGraphTextAntialiasing());
        this.setSeriesTooltipLabelType(GraphDefaultValues.getSeriesTooltipLabelType());
        this.setGroupTooltipLabelType(GraphDefaultValues.getGroupTooltipLabelType());
        this.setMarkerTooltipType(GraphDefaultValues.getMarkerTooltipType());
        this.setMarkerDisplayed(GraphDefaultValues.isMarkerdisplayed());
        this.setLineDataLineDisplayed(GraphDefaultValues.isLineDataLinedDisplayed());
        this.setScatterDataLineDisplayed(GraphDefaultValues.isScatterdatalinedisplayed());
        this.setMarkerShapeInLegend(GraphDefaultValues.isMarkershapeinlegend());
        this.setParetoBarsConnected(GraphDefaultValues.isParetoBarsConnected());
        this.setPieRotation(GraphDefaultValues.getPierotation());
        this.setMaxBarWidth(GraphDefaultValues.getMaxBarWidth());
        this.setSeriesObjectCount(GraphDefaultValues.getSeriesObjectCount());
        this.setAutoLayout(GraphDefaultValues.getAutoLayout());
        // Time axis date formats 0 to 3 are reset one by one, each to the default for its own
        // index.
        this.setTimeAxisDateFormat(0, GraphDefaultValues.getTimeAxisDateFormat(0));
        this.setTimeAxisDateFormat(1, GraphDefaultValues.getTimeAxisDateFormat(1));
        this.setTimeAxisDateFormat(2, GraphDefaultValues.getTimeAxisDateFormat(2));
        this.setTimeAxisDateFormat(3, GraphDefaultValues.getTimeAxisDateFormat(3));
    }

    //
    // base style on top of which a custom style is layered
    //
    public CustomStyle getBaseStyle() {
        return _baseStyle;
    }

    /**
     * The given style is stored as the base layer without checks. Null is accepted.
     */
    public void setBaseStyle(CustomStyle baseStyle) {
        _baseStyle = baseStyle;
    }

    public boolean isGroup3DPanels() {
        return _group3DPanels;
    }

    public void setGroup3DPanels(boolean yesNo) {
        _group3DPanels = yesNo;
    }

    //
    // method for turning 3D effects on and off
    //
    public void set3DEffect(boolean yesNo) {
        // Turning 3D on sets fixed values: depth angle 50, depth radius 8, pie depth 30 and pie
        // tilt 20.
        if (yesNo) {
            setDepthAngle(50);
            setDepthRadius(8);
            setPieDepth(30);
            setPieTilt(20);
        }
        else {
            // Turning 3D off zeroes radius, pie depth and tilt but leaves the depth angle as it
            // was. The next set3DEffect(true) overwrites it with 50.
            setDepthRadius(0);
            setPieDepth(0);
            setPieTilt(0);
        }

    }

    //
    // method for determining whether or not this graph is rendered in 3D
    //
    public boolean is3DEffect() {
        // 3D needs both a positive depth radius and a positive depth angle. A radius of 0 alone is
        // therefore enough to make this false.
        return getDepthRadius() > 0 && getDepthAngle() > 0 ? true : false;
    }

    //
    // ExportableGraph implementation
    //
    public boolean exportGraphToStream(OutputStream out) {
        // Export always goes to PNG, and the result is reported as success whatever the stream
        // does.
        exportToPNG(out);   // default to the PNG format
        return true; // implementation always succeeds
    }

    /**
     * Both sets are created with the same size, so the user and style flag for a given attribute
     * share one bit index.
     */
    protected void createPropertyOverrideFlags() {
        _userOverrideFlags = createPropertyOverrideFlags(ATTR_STYLE_MAXID);
        _styleOverrideFlags = createPropertyOverrideFlags(ATTR_STYLE_MAXID);
    }

    /**
     * Passes both the user and the style set, so a single attribute ID is recorded against both
     * kinds of override.
     */
    protected void setPropertyOverrideFlags(int attrID) {
        setPropertyOverrideFlags(attrID, _userOverrideFlags, _styleOverrideFlags);
    }

    /**
     * This checks the style set only. isUserOverrideFlag checks the user set for the same ID.
     */
    protected boolean isStyleOverrideFlag(int attrID) {
        return this.isPropertyOverrideFlag(attrID, _styleOverrideFlags);
    }

    protected boolean isUserOverrideFlag(int attrID) {
        return this.isPropertyOverrideFlag(attrID, _userOverrideFlags);
    }

    /**
     * Throws any throwable without declaring it (checked exceptions of the component setup pass
     * through unchanged); the return type only lets callers write "throw rethrow$(t)".
     */
    private static RuntimeException rethrow$(Throwable t)
    {
        Graph.<RuntimeException>throwUnchecked(t);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable t) throws T
    {
        throw (T)t;
    }
}
