package oracle.dss.graph;
import java.util.Vector;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Graph keeps one object per chart component: titles, legend, axes, tick labels, grids, 3D walls
 * and markers. It writes their style overrides into a single GraphStyle XML node and reads
 * graph-level settings back from one.
 */
public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph {

    /**
     * While true, a marker shape in legend read by setGraphStyleAttributes is recorded as
     * explicitly set.
     */
    boolean m_settingXML = false;
    /**
     * Set only from the style XML path while m_settingXML is true.
     */
    boolean m_bMarkerShapeInLegendExplicitlySet = false;
    protected GraphTitle m_Title;
    protected GraphSubtitle m_Subtitle;
    protected GraphFootnote m_Footnote;
    protected GraphBackground m_Background;
    protected DataMarker m_DataMarker;
    protected StockMarker m_StockMarker;
    protected ParetoLine m_ParetoLine;
    protected ParetoMarker m_ParetoMarker;
    protected LegendArea m_LegendArea;
    protected LegendMarker m_LegendMarker;
    protected LegendText m_LegendText;
    protected MarkerText m_MarkerText;
    protected PieLabel m_PieLabel;
    protected PlotArea m_PlotArea;
    protected PieFrame m_PieFrame;
    protected QuadrantLine m_QuadrantLine;
    protected RingTotalLabel m_RingTotalLabel;
    protected Series m_Series;
    protected Slice m_Slice;
    protected SliceLabel m_SliceLabel;
    protected O1Axis m_O1Axis;
    protected O1MajorTick m_O1MajorTick;
    protected O1TickLabel m_O1TickLabel;
    protected O1Title m_O1Title;
    protected X1Axis m_X1Axis;
    protected X1MajorTick m_X1MajorTick;
    protected XPanelGrid m_XPanelGrid;
    protected X1TickLabel m_X1TickLabel;
    protected X1Title m_X1Title;
    protected Y1Axis m_Y1Axis;
    protected Y1MajorTick m_Y1MajorTick;
    protected YPanelGrid m_YPanelGrid;
    protected Y1TickLabel m_Y1TickLabel;
    protected Y1Title  m_Y1Title;
    protected Y1ZeroLine m_Y1ZeroLine;
    protected Y2Axis m_Y2Axis;
    protected Y2MajorTick m_Y2MajorTick;
    protected X1ReferenceLine m_X1ReferenceLine;
    protected Y1ReferenceLine m_Y1ReferenceLine;
    protected Y2ReferenceLine m_Y2ReferenceLine;
    protected Y2TickLabel m_Y2TickLabel;
    protected Y2Title m_Y2Title;
    protected Y2ZeroLine m_Y2ZeroLine;
    protected Y3DMarkerGrid m_Y3DMarkerGrid;
    protected ZPanelGrid m_ZPanelGrid;
    protected ZTickLabel m_ZTickLabel;
    protected ZTitle m_ZTitle;
    protected ThreeDFloor m_3DFloor;
    protected ThreeDLeftWall m_3DLeftWall;
    protected ThreeDRightWall m_3DRightWall;
    protected VolumeMarker m_VolumeMarker;

    /**
     * Holds the ExceptionalRiser objects whose style XML goes under the ExceptionalRisers
     * container.
     */
    Vector vector = new Vector();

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
                setAutoLayout(0);
            else if(tmp.equals("AL_AS_NEEDED"))
                setAutoLayout(1);
            else if(tmp.equals("AL_ALWAYS"))
                setAutoLayout(2);
        }
        pNode = node.getProperty("colorMode");
        if(pNode != null) {
            String tmp = pNode.getValueAsString();
            // Only the series and group names are mapped. Any other string leaves the color mode
            // unchanged.
            if(tmp.equals("COLOR_BY_SERIES"))
                setColorMode(1);
            else if(tmp.equals("COLOR_BY_GROUP"))
                setColorMode(2);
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
                setSeriesEffect(0);
            else if(tmp.equals("SE_GRADIENT"))
                setSeriesEffect(1);
            else if(tmp.equals("SE_AUTO_GRADIENT"))
                setSeriesEffect(2);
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
}
