package oracle.dss.graph;
import java.util.Vector;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;

/**
 * The plain and d_-prefixed fields hold the baseline values that getObjectNode compares current
 * settings against, and the m_ fields are the parts it writes as child nodes.
 */
public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph
{
    protected DataCallback        m_dataCallback;
    protected GraphSubtitle       m_Subtitle;
    protected GraphFootnote       m_Footnote;

    protected GraphBackground     m_Background;
    protected DataMarker          m_DataMarker;
    protected StockMarker         m_StockMarker;
    protected LegendArea          m_LegendArea;
    protected LegendMarker        m_LegendMarker;
    protected LegendText          m_LegendText;
    protected MarkerText          m_MarkerText;
    protected PieLabel            m_PieLabel;
    protected PlotArea            m_PlotArea;
    protected PieFrame            m_PieFrame;
    protected QuadrantLine        m_QuadrantLine;
    protected RingTotalLabel      m_RingTotalLabel;
    protected Series              m_Series;
    protected Slice               m_Slice;
    protected SliceLabel          m_SliceLabel;
    protected O1Axis              m_O1Axis;
    protected O1MajorTick         m_O1MajorTick;
    protected O1TickLabel         m_O1TickLabel;
    protected O1Title             m_O1Title;
    protected X1Axis              m_X1Axis;
    protected X1MajorTick        m_X1MajorTick;
    protected XPanelGrid          m_XPanelGrid;
    protected Y1Axis              m_Y1Axis;
    protected Y1MajorTick         m_Y1MajorTick;
    protected YPanelGrid          m_YPanelGrid;
    protected Y1ZeroLine          m_Y1ZeroLine;
    protected Y2MajorTick         m_Y2MajorTick;
    protected Y1BaseLine          m_Y1BaseLine;
    protected Y2BaseLine          m_Y2BaseLine;
    protected X1ReferenceLine     m_X1ReferenceLine;
    protected Y1ReferenceLine     m_Y1ReferenceLine;
    protected Y2ReferenceLine     m_Y2ReferenceLine;
    protected Y2TickLabel         m_Y2TickLabel;
    protected Y2ZeroLine          m_Y2ZeroLine;
    protected Y3DMarkerGrid       m_Y3DMarkerGrid;
    protected ZPanelGrid          m_ZPanelGrid;
    protected ZTickLabel          m_ZTickLabel;
    protected ZTitle              m_ZTitle;
    protected ThreeDFloor         m_3DFloor;
    protected ThreeDLeftWall      m_3DLeftWall;
    protected ThreeDRightWall     m_3DRightWall;
    protected VolumeMarker        m_VolumeMarker;

    protected int                 graphType;
    protected boolean             enabled;
    protected int                 d_dataDirectorType;
    protected boolean             datarowshownasaseries;
    protected int                 displaygroups;
    protected int                 displaygroupslimit;
    protected int                 displayseries;
    protected int                 displayserieslimit;
    protected int                 mouseactions;
    protected boolean             mousemovingenabled;
    protected int                 pieBarSeries;
    protected int                 scrollbarpresencegroups;
    protected int                 scrollbarpresenceseries;
    protected int                 startgroup;
    protected int                 startseries;
    protected int                 tooltipdelay;
    protected int                 zoomdirection;
    protected boolean             fitToContainer;
    protected boolean             frameSizeAutomatic;
    protected int                 d_legendSeriesCount;
    protected int                 d_legendSeriesStart;
    protected int                 d_legendScrollbarPresence;
    protected int                 d_maxTickLabelAutoFontSize;
    protected int                 d_minTickLabelAutoFontSize;
    protected int                 d_imageHeight;
    protected int                 d_imageWidth;
    protected boolean             d_dataErrorFontBold;
    protected boolean             d_dataErrorFontItalic;
    protected int                 d_dataErrorFontSize;
    protected String              d_dataErrorFontTypeface;
    protected int                 scatterDataModel;

    /**
     * Every element is cast to ExceptionalRiser during export, so adding any other type makes
     * getObjectNode throw ClassCastException.
     */
    Vector                        vector                    = new Vector();

    /**
     * Both start at 400 and feed only the DefaultImageSize node; ImageSize is written from
     * getImageSize() instead.
     */
    private int imageHeight = 400;
    private int imageWidth = 400;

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

            if(tmp == 0)
                obj.addProperty("dataDirectorType","DDT_CUBE");
            else
                if (tmp == 1)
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

            if(tmp == 0)
                obj.addProperty("legendScrollbarPresence","SP_NEVER");
            else
                if(tmp == 1)
                    obj.addProperty("legendScrollbarPresence","SP_AS_NEEDED");
                 else
                    if(tmp == 2)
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

            if(tmp == 0)
                obj.addProperty("mouseActions","MA_NONE");
            else
                if(tmp == 1)
                    obj.addProperty("mouseActions","MA_SELECT");
                else
                    if(tmp == 5)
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

            if(tmp == 0)
                obj.addProperty("scrollbarPresenceGroups","SP_NEVER");
            else
                if(tmp == 1)
                    obj.addProperty("scrollbarPresenceGroups","SP_AS_NEEDED");
                else
                    if(tmp == 2)
                        obj.addProperty("scrollbarPresenceGroups","SP_ALWAYS");
        }

        if(all  ||  getScrollbarPresenceSeries() != scrollbarpresenceseries)
        {
            // Only 0, 1 and 2 are mapped; any other value is silently left out.
            int tmp = getScrollbarPresenceSeries();

            if(tmp == 0)
                obj.addProperty("scrollbarPresenceSeries","SP_NEVER");
            else
                if(tmp == 1)
                    obj.addProperty("scrollbarPresenceSeries","SP_AS_NEEDED");
                else
                    if(tmp == 2)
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

            if(tmp == 0)
                obj.addProperty("zoomDirection","ZD_BOTH_AXES");
            else
                if(tmp == 1)
                    obj.addProperty("zoomDirection","ZD_XAXIS_ONLY");
                else
                    if(tmp == 2)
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

            if (tmp == 0)
               obj.addProperty("scatterDataModel","SCATTER_DEFAULT_MODEL");
            else
               if (tmp ==1 )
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

}
