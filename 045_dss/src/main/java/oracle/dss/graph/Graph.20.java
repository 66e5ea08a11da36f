package oracle.dss.graph;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.ResourceBundle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.dss.util.xml.XMLObjectReader;

/**
 * A Dataview that keeps per-attribute user and style override flags alongside its axes, and reads
 * its style and full definition from XML.
 */
public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph {
    protected PFJ m_pfj;
    /**
     * This is cleared for the duration of an XML load in _setXML.
     */
    protected boolean m_invokeCWD = true;
    protected X1Axis m_X1Axis;
    protected X1TickLabel m_X1TickLabel;
    protected Y1Axis m_Y1Axis;
    protected Y1TickLabel m_Y1TickLabel;
    protected Y2Axis m_Y2Axis;
    protected boolean m_metaDateSupported = false;
    protected boolean m_metaDrillParentDateSupported = false;
    protected boolean m_metaDrillParentDateSpanSupported = false;
    protected boolean m_metaDateSpanSupported = false;
    protected boolean m_metaDrillSupported = false;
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
    /**
     * These five consecutive IDs, 21 to 25, hold one time axis date format each, indexed from 0.
     * That is why ATTR_SERIESEFFECT continues at 26.
     */
    protected static final int[] ATTR_TIMEAXISDATEFORMAT = {21, 22, 23, 24, 25};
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
    private CustomStyle _baseStyle = null;
    private String _stylePath = null;
    private String _saveXML = null;
    private boolean _group3DPanels = true;
    private ResourceBundle localStrings = null;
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
        ContainerNode exceptionalRisersNode = (ContainerNode)node.getContainer("ExceptionalRisers");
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

}
