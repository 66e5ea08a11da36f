package oracle.dss.graph;

import java.awt.Rectangle;

import oracle.dss.dataView.AlertEvent;
import oracle.dss.dataView.AlertListener;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DrillComponentHandle;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.NonDataIndexComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.GroupComponentInfo;

public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph
{
  /**
   * While true, a marker-shape-in-legend value set explicitly is not overwritten by
   * _setMarkerShapeInLegend.
   */
  boolean m_settingXML = false;

  /**
   * Read only together with m_settingXML; it keeps a value only while XML is being applied.
   */
  boolean m_bMarkerShapeInLegendExplicitlySet = false;

  //library objects
  protected PFJ        m_pfj;

  // Holds reference to a Data callback class
  //
  protected DataCallback m_dataCallback;
  /**
   * May stay null; _setMarkerShapeInLegend then treats no graph as a combination type.
   */
  protected GraphTypeConverter m_converter = null;


  /*
   * The following define the possible graph components.  Each var.
   * will point to the peer object for use in inquiries, etc...
   */
  protected GraphTitle                 m_Title;
  protected GraphSubtitle              m_Subtitle;
  protected GraphFootnote              m_Footnote;
  protected GraphBackground            m_Background;

  /*****************************************/
  /*** definitions for the data          ***/
  /*****************************************/
  protected Connector                  m_Connector;
  protected DataMarker                 m_DataMarker;
  protected TwoDMarker                 m_2DMarker;
  protected ThreeDMarker               m_3DMarker;
  protected AreaMarker                 m_AreaMarker;
  protected StockMarker                m_StockMarker;
  protected ParetoLine                 m_ParetoLine;
  protected ParetoMarker               m_ParetoMarker;
  protected DataLine                   m_DataLine;
  protected Fitline                    m_Fitline;

  /*****************************************/
  /*** definitions for the legend        ***/
  /*****************************************/
  protected LegendArea                 m_LegendArea;
  protected LegendMarker               m_LegendMarker;
  protected LegendText                 m_LegendText;
  protected MarkerText                 m_MarkerText;

  /*****************************************/
  /*** definitions for the pie graphs ***/
  /*****************************************/
  protected PieFeeler                  m_PieFeeler;
  protected PieLabel                   m_PieLabel;
  protected PlotArea                   m_PlotArea;
  protected PieFrame                   m_PieFrame;
  protected QuadrantLine               m_QuadrantLine;
  protected RingTotalLabel             m_RingTotalLabel;
  protected Slice                      m_Slice;
  protected SliceLabel                 m_SliceLabel;


  protected SplitDivider               m_SplitDivider;

  /*****************************************/
  /*** definitions for the o1 axis       ***/
  /*****************************************/
  protected O1Axis                     m_O1Axis;
  protected O1MajorTick                m_O1MajorTick;
  protected O1TickLabel                m_O1TickLabel;
  protected O1Title                    m_O1Title;


  /*****************************************/
  /*** definitions for the x1 axis       ***/
  /*****************************************/
  protected X1Axis                     m_X1Axis;
  protected X1MajorTick                m_X1MajorTick;
  protected XPanelGrid                 m_XPanelGrid;
  protected X1TickLabel                m_X1TickLabel;
  protected X1Title                    m_X1Title;


  /*****************************************/
  /*** definitions for the y1 axis       ***/
  /*****************************************/
  protected Y1Axis                     m_Y1Axis;
  protected Y1MajorTick                m_Y1MajorTick;
  protected YPanelGrid                 m_YPanelGrid;
  protected Y1TickLabel                m_Y1TickLabel;
  protected Y1Title                    m_Y1Title;
  protected Y1ZeroLine                 m_Y1ZeroLine;


  /*****************************************/
  /*** definitions for the y2 axis       ***/
  /*****************************************/
  protected Y2Axis                     m_Y2Axis;
  protected Y2MajorTick                m_Y2MajorTick;

  protected X1ReferenceLine            m_X1ReferenceLine;
  protected Y1ReferenceLine            m_Y1ReferenceLine;
  protected Y2ReferenceLine            m_Y2ReferenceLine;

  protected ReferenceLineMarker        m_ReferenceLineMarker;
  protected ReferenceLineText          m_ReferenceLineText;

  protected Y2TickLabel                m_Y2TickLabel;
  protected Y2Title                    m_Y2Title;
  protected Y2ZeroLine                 m_Y2ZeroLine;


  /*****************************************/
  /*** definitions for the Z axis         ***/
  /*****************************************/
  protected Y3DMarkerGrid              m_Y3DMarkerGrid;
  protected ZPanelGrid                 m_ZPanelGrid;
  protected ZTickLabel                 m_ZTickLabel;
  protected ZTitle                     m_ZTitle;

  /*****************************************/
  /*** definitions for the 3D graphs     ***/
  /*****************************************/
  protected ThreeDFloor                m_3DFloor;
  protected ThreeDLeftWall             m_3DLeftWall;
  protected ThreeDRightWall            m_3DRightWall;
  protected VolumeMarker               m_VolumeMarker;

  /**
   * Target for NotDefined handles, including every unlisted tdgID.
   */
  protected UndefinedComponent         m_undefined;
  /*****************************************/
  /*** definitions for ViewSets          ***/
  /*****************************************/
  protected O1DrillLabel               m_O1DrillLabel;
  protected ZDrillLabel                m_ZDrillLabel;
  protected DrillText                  m_DrillText;
  protected DrillMarker                m_DrillMarker;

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
    if (getGraphType() != 12)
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
    if (getGraphType() != 12)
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
    if (getGraphType() == 12)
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
	   graphType == 102 ||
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

}
