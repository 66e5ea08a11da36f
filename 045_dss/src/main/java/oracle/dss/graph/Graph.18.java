package oracle.dss.graph;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectWriter;

/**
 * This class represents a graph dataview.
 *
 * @see oracle.dss.dataView.Dataview
 */
public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph
{

    /**
     * May be null. The reset and flag clearing code only touches the 3D view matrix when this
     * field is non-null.
     */
    protected ThreeDViewMatrix m_3DViewMatrix = null;

    // override flag ids of the year, month, day, time and quarter time axis date formats
    protected static final int[] ATTR_TIMEAXISDATEFORMAT = {21, 22, 23, 24, 25};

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
            if (tmp == 0)
                node.addProperty("autoLayout", "AL_NEVER");
            else if (tmp == 1)
                node.addProperty("autoLayout", "AL_AS_NEEDED");
            else if (tmp == 2)
                node.addProperty("autoLayout", "AL_ALWAYS");
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(1)) {
            int tmp = getColorMode();
            // Only 1 and 2 are written for colorMode. Any other value leaves the node without the
            // property yet still counts as overridden.
            if (tmp == 1)
                node.addProperty("colorMode", "COLOR_BY_SERIES");
            else if (tmp == 2)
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
            if (tmp == 0)
                node.addProperty("seriesEffect", "SE_NONE");
            else if (tmp == 1)
                node.addProperty("seriesEffect", "SE_GRADIENT");
            else if (tmp == 2)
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


}  // End of Graph class
