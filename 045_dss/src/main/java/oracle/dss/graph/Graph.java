package oracle.dss.graph;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;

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
}
