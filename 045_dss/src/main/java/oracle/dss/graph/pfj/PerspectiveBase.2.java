package oracle.dss.graph.pfj;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A JPanel whose public properties are thin get/set pairs over shared helpers. Each property is
 * addressed by an IdentObj built from a fixed number, and look attributes also need an Attr key.
 * Every getter must use the same identifier and helper as its setter; changing only one side makes
 * the pair read and write different places.
 */
public class PerspectiveBase extends JPanel
{

    /**
     * <b>Description</b>
     * Gets whether the Frame is displayed.
     * @return   <code>true</code> if the Frame is displayed;
     * <code>false</code> if the Frame is not displayed.
     */
    public boolean getFrameDisplay()
    {
        // Identifier 2 is shared by this getter and setFrameDisplay; keep the two in step.
        return getDisplay(new IdentObj(2));
    }

    /**
     * <b>Description</b>
     * Sets whether the Frame is displayed.
     * @param newValue Set to <code>true</code> to display the Frame;
     * <code>false</code> to not display the Frame.
     */
    public void setFrameDisplay(boolean newValue)
    {
        // This must be the same identifier as getFrameDisplay, or a value set here is not the one
        // read back.
        setDisplay(new IdentObj(2), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the floor grid along the X axis is displayed.
     * @return   <code>true</code> if the floor grid along the X axis is
     * displayed; <code>false</code> if the floor grid along the X axis 
     * is not displayed.
     */
    public boolean getGrid3DFloorDisplayX()
    {
        // The floor, wall and riser grid flags each have their own identifier (518 to 520 and 525
        // to 530), so switching one grid does not touch the others.
        return getDisplay(new IdentObj(525));
    }

    /**
     * <b>Description</b>
     * Sets whether the floor grid along the X axis is displayed.
     * @param newValue Set to <code>true</code> to display the floor grid 
     * along the X axis; <code>false</code> to not display the floor grid
     * along the X axis.
     */
    public void setGrid3DFloorDisplayX(boolean newValue)
    {
        // This must match the identifier in getGrid3DFloorDisplayX.
        setDisplay(new IdentObj(525), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the floor grid along the Z axis is displayed.
     * @return   <code>true</code> if the floor grid along the Z axis is
     * displayed; <code>false</code> if the floor grid along the Z axis 
     * is not displayed.
     */
    public boolean getGrid3DFloorDisplayZ()
    {
        return getDisplay(new IdentObj(526));
    }

    /**
     * <b>Description</b>
     * Sets whether the floor grid along the Z axis is displayed.
     * @param newValue Set to <code>true</code> to display the floor grid 
     * along the Z axis; <code>false</code> to not display the floor grid
     * along the Z axis.
     */
    public void setGrid3DFloorDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(526), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the left wall of the chart is displayed.
     * @return   <code>true</code> if the grid for the left wall is displayed;
     * <code>false</code> if the grid for the left wall is not displayed.
     */
    public boolean getGrid3DLeftWallDisplayY()
    {
        // The left wall Y and Z flags use separate identifiers (527 and 528), so each axis is
        // switched on its own.
        return getDisplay(new IdentObj(527));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the left wall of the chart is displayed.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * left wall; <code>false</code> to not display the grid for the left wall.
     */
    public void setGrid3DLeftWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(527), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the left wall of the chart is displayed
     * along the Z axis.
     * @return   <code>true</code> if the grid for the left wall is displayed;
     * <code>false</code> if the grid for the left wall is not displayed.
     */
    public boolean getGrid3DLeftWallDisplayZ()
    {
        return getDisplay(new IdentObj(528));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the left wall of the chart is displayed
     * along the Z axis.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * left wall; <code>false</code> to not display the grid for the left wall.
     */
    public void setGrid3DLeftWallDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(528), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the right wall of the chart is displayed
     * along the X axis.
     * @return   <code>true</code> if the grid for the right wall is displayed;
     * <code>false</code> if the grid for the right wall is not displayed.
     */
    public boolean getGrid3DRightWallDisplayX()
    {
        // The right wall X and Y flags use separate identifiers (529 and 530).
        return getDisplay(new IdentObj(529));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the right wall of the chart is displayed
     * along the X axis.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * right wall; <code>false</code> to not display the grid for the right wall.
     */
    public void setGrid3DRightWallDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(529), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the right wall of the chart is displayed
     * along the Y axis.
     * @return   <code>true</code> if the grid for the right wall is displayed;
     * <code>false</code> if the grid for the right wall is not displayed.
     */
    public boolean getGrid3DRightWallDisplayY()
    {
        return getDisplay(new IdentObj(530));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the right wall of the chart is displayed
     * along the Y axis.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * right wall; <code>false</code> to not display the grid for the right wall.
     */
    public void setGrid3DRightWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(530), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the riser grid along the X axis is displayed.
     * @return   <code>true</code> if the riser grid along the X axis is
     * displayed; <code>false</code> if the riser grid along the X axis 
     * is not displayed.
     */
    public boolean getGrid3DRiserDisplayX()
    {
        // The riser grid identifiers (518 to 520) are apart from the floor and wall grids, so they
        // must be set separately from those.
        return getDisplay(new IdentObj(518));
    }

    /**
     * <b>Description</b>
     * Sets whether the riser grid along the X axis is displayed.
     * @param newValue Set to <code>true</code> to display the riser grid 
     * along the X axis; <code>false</code> to not display the riser grid
     * along the X axis.
     */
    public void setGrid3DRiserDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(518), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the riser grid along the Y axis is displayed.
     * @return   <code>true</code> if the riser grid along the Y axis is
     * displayed; <code>false</code> if the riser grid along the Y axis 
     * is not displayed.
     */
    public boolean getGrid3DRiserDisplayY()
    {
        return getDisplay(new IdentObj(519));
    }

    /**
     * <b>Description</b>
     * Sets whether the riser grid along the Y axis is displayed.
     * @param newValue Set to <code>true</code> to display the riser grid 
     * along the Y axis; <code>false</code> to not display the riser grid
     * along the Y axis.
     */
    public void setGrid3DRiserDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(519), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the riser grid along the Z axis is displayed.
     * @return   <code>true</code> if the riser grid along the Z axis is
     * displayed; <code>false</code> if the riser grid along the Z axis 
     * is not displayed.
     */
    public boolean getGrid3DRiserDisplayZ()
    {
        return getDisplay(new IdentObj(520));
    }

    /**
     * <b>Description</b>
     * Sets whether the riser grid along the Z axis is displayed.
     * @param newValue Set to <code>true</code> to display the riser grid 
     * along the Z axis; <code>false</code> to not display the riser grid
     * along the Z axis.
     */
    public void setGrid3DRiserDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(520), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the legend is positioned on the chart automatically.
     * @return true if the legend is positioned on the chart automatically;
     * false if the legend is not positioned on the chart automatically.
     */
    public boolean getLegendAutomatic()
    {
        // The stored look value is cast to Boolean and unboxed. A value of another type throws
        // ClassCastException, and a null value throws NullPointerException, so only
        // setLegendAutomatic's Boolean should be stored under this key.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.LegendAutomatic);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the legend is positioned on the chart automatically.
     * @param newValue true = the legend is positioned on the chart automatically;
     * false = the legend is not positioned on the chart automatically.
     */
    public void setLegendAutomatic(boolean newValue)
    {
        // The wrapper type must match the getter's cast: Boolean here, Integer for int properties
        // and Double for double properties. Storing another type makes the getter throw
        // ClassCastException.
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendAutomatic, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Returns whether the all of the legend, including the border and
     * markers, is displayed.
     * @return   <code>true</code> if the entire legend, including the border 
     * and markers, is displayed; <code>false</code> if the entire legend, 
     * including the border and markers, is not displayed.
     */
    public boolean getLegendDisplay()
    {
        // Identifier 12 addresses the legend as a whole, which is a different key from the legend
        // text (14) that getLegendTextAutofit uses.
        return getDisplay(new IdentObj(12));
    }

    /**
     * <b>Description</b>
     * Sets whether the all of the legend, including the border and markers, 
     * is displayed.
     * @param newValue Set to <code>true</code> to display the entire legend;
     * <code>false</code> to not display the entire legend, including the border
     * and markers.
     */
    public void setLegendDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(12), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the LegendMarkerPosition.
     * @return A value from the enumerated type AttrValue.MarkerPosition.
     */
    public int getLegendMarkerPosition()
    {
        // The value is cast to Integer. The setter stores it unchecked, so it is only a member of
        // AttrValue.MarkerPosition if the caller passed one.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.LegendMarkerPosition);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the LegendMarkerPosition.
     * @param newValue A value from the enumerated type AttrValue.MarkerPosition.
     */
    public void setLegendMarkerPosition(int newValue)
    {
        // No range check is made here, so any int is stored as given and returned as is by the
        // getter.
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendMarkerPosition, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the font size of the legend is automatically sized by
     * the renderer.
     * @return   <code>true</code> if the font size of the legend is
     * automatically sized; <code>false</code> if the font size of
     * the legend is not set automatically; sized by the renderer.
     */
    public boolean getLegendTextAutofit()
    {
        // Autofit is kept on identifier 14, not on the legend's display identifier 12.
        return getAutofit(new IdentObj(14));
    }

    /**
     * <b>Description</b>
     * Sets whether the font size of the legend should be automatically set.
     * @param newValue Set to <code>true</code> to automatically size the legend 
     * text; <code>false</code> to manually size the legend text.
     */
    public void setLegendTextAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(14), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the display setting for markers.
     * @return   <code>true</code> if markers are displayed;
     * <code>false</code> if markers are not displayed.
     */
    public boolean getMarkerDisplay()
    {
        // This reads the same identifier, 2000, as the other look attributes here. Only the Attr
        // key tells them apart, so the key must not be reused.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.MarkerDisplay);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether markers are displayed.
     * @param newValue Set to <code>true</code> to display markers, 
     * such as data labels, points, and indicators; <code>false</code> 
     * to not display markers.
     */
    public void setMarkerDisplay(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.MarkerDisplay, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the size of the markers.
     * @return An int representing the size.
     */
    public int getMarkerSizeDefault()
    {
        // Marker size goes through the getMarkerSize helper on identifier 2000, not through
        // getFromLook with an Attr key. It must be read and written the same way in both methods.
        return getMarkerSize(new IdentObj(2000));
    }

    /**
     * <b>Description</b>
     * Sets the size of the markers.
     * @param newValue A int representing the size.
     */
    public void setMarkerSizeDefault(int newValue)
    {
        setMarkerSize(new IdentObj(2000), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the position of the first orthogonal axis.
     * @return An int representing the axis side.
     */
    public int getO1AxisSide()
    {
        // Identifier 2001 addresses the first orthogonal axis for its side. The X1 axis uses 2003
        // instead.
        return getAxisSide(new IdentObj(2001));
    }

    /**
     * <b>Description</b>
     * Sets the position of the first orthogonal axis.
     * @param newValue A int representing the axis side.
     */
    public void setO1AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2001), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the label representing the maximum value on
     * the first orthogonal axis is excluded.
     * @return   <code>true</code> if the label representing the
     * maximum value is excluded; <code>false</code> if the label
     * representing the maximum value is not excluded.
     */
    public boolean getO1ExcludeMaxLabel()
    {
        // getO1Label() is called afresh on each access, so the label identifier is not cached in
        // this class. The getter and setter reach the same label only if getO1Label() returns the
        // same identifier both times.
        return getExcludeMaxLabel(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the label representing the maximum value on
     * the first orthogonal axis is excluded.
     * @param newValue Set to <code>true</code> to exclude the label
     * representing the maximum value; <code>false</code> to not 
     * exclude the label representing the maximum value.
     */
    public void setO1ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the label representing the minimum value on
     * the first orthogonal axis is excluded.
     * @return   <code>true</code> if the label representing the
     * minimum value is excluded; <code>false</code> if the label
     * representing the minimum value is not excluded.
     */
    public boolean getO1ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the label representing the minimum value on
     * the first orthogonal axis is excluded. 
     * @param newValue Set to <code>true</code> to exclude the label
     * representing the minimum value; <code>false</code> to not
     * exclude the label representing the minimum value.
     */
    public void setO1ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the label font on the first orthogonal axis
     * is automatically sized.
     * @return   <code>true</code> if the label font on the
     * first orthogonal axis is automatically sized; <code>false</code>
     * if the label font on the first orthogonal axis is not 
     * automatically sized.
     */
    public boolean getO1LabelAutofit()
    {
        // Label autofit and title autofit (identifier 8) are separate, so sizing the labels leaves
        // the title alone.
        return getAutofit(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the font settings for the label on the 
     * first orthogonal axis should be automatically set.
     * @param newValue Set to <code>true</code> to set the
     * font settings; <code>false</code> to not set the
     * font settings. 
     */
    public void setO1LabelAutofit(boolean newValue)
    {
        setAutofit(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the labels on the first orthogonal 
     * axis are displayed.
     * @return   <code>true</code> if the labels on the
     * first orthogonal axis are displayed; <code>false</code>
     * if the labels on the first orthogonal axis are not displayed.
     */
    public boolean getO1LabelDisplay()
    {
        return getDisplay(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the labels on the first orthogonal axis are
     * displayed.
     * @param newValue Set to <code>true</code> to display the
     * labels; <code>false</code> to not display the labels.
     */
    public void setO1LabelDisplay(boolean newValue)
    {
        setDisplay(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the adjacent labels on the first orthogonal 
     * axis are staggered to avoid overlapping.
     * @return   <code>true</code> if the adjacent labels
     * on the first orthogonal axis are staggered; 
     * <code>false</code> if the adjacent labels on the 
     * first orthogonal axis are not staggered.
     */
    public boolean getO1LabelStagger()
    {
        return getLabelStagger(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether to stagger the labels on the first
     * orthogonal axis.
     * @param newValue Set to <code>true</code> to stagger
     * the labels; <code>false</code> to not stagger the
     * labels.
     */
    public void setO1LabelStagger(boolean newValue)
    {
        setLabelStagger(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether labels on the first orthogonal axis
     * should display on multiple lines to avoid overlapping.
     * @return   <code>true</code> if labels on the first
     * orthogonal axis should be wrapped; <code>false</code>
     * if labels on the first orthogonal axis should not be
     * wrapped.
     */
    public boolean getO1LabelWrap()
    {
        return getTextWrap(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether to wrap labels for the first orthogonal
     * axis to several lines.
     * @param newValue Set to <code>true</code> to wrap
     * labels; <code>false</code> to not wrap labels.
     */
    public void setO1LabelWrap(boolean newValue)
    {
        setTextWrap(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the major gridlines along the first
     * orthogonal axis are displayed.
     * @return   <code>true</code> if the major gridlines 
     * along the first orthogonal axis are displayed;
     * <code>false</code> if the major gridlines along
     * the first orthogonal axis are not displayed.
     */
    public boolean getO1MajorGridDisplay()
    {
        // Identifier 271 holds both the major grid display flag and the major grid style. Display
        // and style are told apart by the helper used, not by the identifier.
        return getDisplay(new IdentObj(271));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the major gridlines
     * along the first orthogonal axis.
     * @param newValue Set to <code>true</code> to
     * display the major gridlines; <code>false</code>
     * to not display the major gridlines.
     */
    public void setO1MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(271), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the style of the major gridlines along the
     * first orthogonal axis.
     * @return A value from the enumerated type <code>AttrValue.options.Gridstyle</code>.
     */
    public int getO1MajorGridStyle()
    {
        // This is the same identifier as getO1MajorGridDisplay; the style is kept even while the
        // grid is hidden.
        return getGridStyle(new IdentObj(271));
    }

    /**
     * <b>Description</b>
     * Sets the style of the major gridlines along the first
     * orthogonal axis.
     * @param newValue A value from the enumerated type <code>AttrValue.options.Gridstyle</code>.
     */
    public void setO1MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(271), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the minor gridlines along the first
     * orthogonal axis are displayed.
     * @return   <code>true</code> if the minor gridlines along
     * the first orthogonal axis are displayed; <code>false</code>
     * if the minor gridlines along the first orthogonal axis are
     * not displayed.
     */
    public boolean getO1MinorGridDisplay()
    {
        // Identifier 272 holds both the minor grid display flag and the minor grid style, apart
        // from the major grid's 271.
        return getDisplay(new IdentObj(272));
    }

    /**
     * <b>Description</b>
     * Sets whether the minor gridlines along the first
     * orthogonal axis are displayed.
     * @param newValue Set to <code>true</code> to display
     * the minor gridlines; <code>false</code> to not display
     * the minor gridlines.
     */
    public void setO1MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(272), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the style of the minor gridlines along the 
     * first orthogonal axis.
     * @return A value from <code>AttrValue.options.Gridstyle</code>.
     */
    public int getO1MinorGridStyle()
    {
        return getGridStyle(new IdentObj(272));
    }

    /**
     * <b>Description</b>
     * Sets the style for the minor gridlines along the
     * first orthogonal axis.
     * @param newValue A value from 
     * <code>AttrValue.options.Gridstyle</code>.
     */
    public void setO1MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(272), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the font for the title of the first orthogonal 
     * axis is automatically sized.
     * @return   <code>true</code> if the font for the title of
     * the first orthogonal axis is automatically sized;
     * <code>false</code> if the font for the title of the first 
     * orthogonal axis is not automatically sized.
     */
    public boolean getO1TitleAutofit()
    {
        // Identifier 8 is shared by the first orthogonal title's autofit, display and text. The
        // helper called picks which property is used.
        return getAutofit(new IdentObj(8));
    }

    /**
     * <b>Description</b>
     * Sets whether to automatically size the title of the
     * first orthogonal axis.
     * @param newValue Set to <code>true</code> to automatically
     * size the font for the title; <code>false</code> to not
     * automatically size the font for the title.
     */
    public void setO1TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(8), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the title of the first orthogonal axis is displayed.
     * @return   <code>true</code> if the title of the first orthogonal
     * axis is displayed; <code>false</code> if the title of the 
     * first orthogonal axis is not displayed.
     */
    public boolean getO1TitleDisplay()
    {
        return getDisplay(new IdentObj(8));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the title of the first orthogonal axis.
     * @param newValue Set to <code>true</code> to display the title for
     * the first orthogonal axis; <code>false</code> to not display the title.
     */
    public void setO1TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(8), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the text of the first orthogonal axis title.
     * @return The text of the first orthogonal axis title.
     */
    public String getO1TitleString()
    {
        return getTextString(new IdentObj(8));
    }

    /**
     * <b>Description</b>
     * Sets the text for the title of the first orthogonal axis.
     * @param newValue A String value for the title of the first
     * orthogonal axis.
     */
    public void setO1TitleString(String newValue)
    {
        // The text is stored before the display flag is looked at, so with cascade off the new
        // text is kept but a hidden title stays hidden.
        setTextString(new IdentObj(8), newValue);
        // With cascade on, a non-empty string also turns the title on. For example, "Sales" sets
        // the display to true, while "" leaves the display flag as it was, so clearing the text
        // never hides the title. With cascade on, a null newValue throws NullPointerException
        // here, after setTextString has already run.
        if (getCascade() && newValue.length() > 0)
            setO1TitleDisplay(true);
    }

    /**
     * Second orthogonal axis counterpart of getO1ExcludeMaxLabel. The label identifier comes from
     * getO2Label() on each call.
     */
    public boolean getO2ExcludeMaxLabel()
    {
        return getExcludeMaxLabel(getO2Label());
    }

    /**
     * Writes through the same getO2Label() identifier that getO2ExcludeMaxLabel reads.
     */
    public void setO2ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO2Label(), newValue);
    }

    /**
     * Second orthogonal axis counterpart of getO1ExcludeMinLabel.
     */
    public boolean getO2ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO2Label());
    }

    public void setO2ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO2Label(), newValue);
    }

    /**
     * Label autofit for the second orthogonal axis; the O2 title's autofit is kept apart on
     * identifier 9.
     */
    public boolean getO2LabelAutofit()
    {
        return getAutofit(getO2Label());
    }

    public void setO2LabelAutofit(boolean newValue)
    {
        setAutofit(getO2Label(), newValue);
    }

    /**
     * Label display flag for the second orthogonal axis, read through getO2Label().
     */
    public boolean getO2LabelDisplay()
    {
        return getDisplay(getO2Label());
    }

    public void setO2LabelDisplay(boolean newValue)
    {
        setDisplay(getO2Label(), newValue);
    }

    /**
     * Close tick display flag on identifier 307. The open ticks (308) and the close split (306)
     * have their own identifiers, so each is switched separately.
     */
    public boolean getStockCloseTicksDisplay()
    {
        return getDisplay(new IdentObj(307));
    }

    /**
     * Must match the identifier in getStockCloseTicksDisplay.
     */
    public void setStockCloseTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(307), newValue);
    }

    /**
     * Open tick display flag on identifier 308.
     */
    public boolean getStockOpenTicksDisplay()
    {
        return getDisplay(new IdentObj(308));
    }

    public void setStockOpenTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(308), newValue);
    }

    /**
     * Close split display flag on identifier 306.
     */
    public boolean getStockCloseSplitDisplay()
    {
        return getDisplay(new IdentObj(306));
    }

    public void setStockCloseSplitDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(306), newValue);
    }

    /**
     * Label wrap flag for the second orthogonal axis, through the same getTextWrap helper as the
     * O1 labels.
     */
    public boolean getO2LabelWrap()
    {
        return getTextWrap(getO2Label());
    }

    public void setO2LabelWrap(boolean newValue)
    {
        setTextWrap(getO2Label(), newValue);
    }

    /**
     * Identifier 9 is shared by the second orthogonal title's autofit, display and text, the same
     * way 8 is for the first.
     */
    public boolean getO2TitleAutofit()
    {
        return getAutofit(new IdentObj(9));
    }

    public void setO2TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(9), newValue);
    }

    /**
     * Display flag on identifier 9; setO2TitleString may also set it when cascade is on.
     */
    public boolean getO2TitleDisplay()
    {
        return getDisplay(new IdentObj(9));
    }

    public void setO2TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(9), newValue);
    }

    /**
     * Title text on identifier 9.
     */
    public String getO2TitleString()
    {
        return getTextString(new IdentObj(9));
    }

    public void setO2TitleString(String newValue)
    {
        // The text is stored first; the display flag is only changed after that, and only when
        // cascade is on.
        setTextString(new IdentObj(9), newValue);
        // Same rule as setO1TitleString: a non-empty string with cascade on turns the title on, ""
        // leaves the flag alone, and a null string with cascade on throws NullPointerException
        // after the text was stored.
        if (getCascade() && newValue.length() > 0)
            setO2TitleDisplay(true);
    }

    /**
     * The stored value is cast to Double, so the setter must store a Double, not a Float or an
     * Integer.
     */
    public double getCubePanX()
    {
        Double m_Obj = (Double)getFromLook(new IdentObj(2000), Attr.CubePanX);
        return m_Obj.doubleValue();
    }

    /**
     * Any double, including NaN or a negative value, is stored as given with no check here.
     */
    public void setCubePanX(double newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.CubePanX, new Double(newValue));
    }

    /**
     * The Y pan is kept under its own Attr key on the same identifier 2000 as the X pan.
     */
    public double getCubePanY()
    {
        Double m_Obj = (Double)getFromLook(new IdentObj(2000), Attr.CubePanY);
        return m_Obj.doubleValue();
    }

    public void setCubePanY(double newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.CubePanY, new Double(newValue));
    }

    /**
     * The value is cast to Integer and unboxed; it must be stored by setPieDepth as an Integer.
     */
    public int getPieDepth()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieDepth);
        return m_Obj.intValue();
    }

    /**
     * No range check here: 0 or a negative depth is stored as given.
     */
    public void setPieDepth(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieDepth, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the pie feeler text value display.
     * @return A value from the enumerated type AttrValue.PieFeelerTextDisplay .
     */
    public int getPieFeelerTextDisplay()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieFeelerTextDisplay);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the pie feeler text value display.
     * @param newValue A value from the enumerated type AttrValue.PieFeelerTextDisplay.
     */
    public void setPieFeelerTextDisplay(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieFeelerTextDisplay, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the format of the pie feeler text.
     * @return A value from the enumerated type TextFormatPreset 
     * that represents the format of the pie feeler text.
     */
    public int getPieFeelerTextFormat()
    {
        // The pie feeler text format lives on identifier 295 through the text format preset
        // helper. It is separate from getPieFeelerTextDisplay, which is a look attribute on 2000.
        return getTextFormatPreset(new IdentObj(295));
    }

    /**
     * <b>Description</b>
     * Sets the format of the pie feeler text. 
     * @param newValue A value from the enumerated type
     * TextFormatPreset. 
     */
    public void setPieFeelerTextFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(295), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the pie label text value display.
     * @return A value from the enumerated type AttrValue.PieLabelDisplay .
     */
    public int getPieLabelDisplay()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieLabelDisplay);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the pie label text value display.
     * @param newValue A value from the enumerated type AttrValue.PieLabelDisplay .
     */
    public void setPieLabelDisplay(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieLabelDisplay, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the pie ring size, that is, the size of the 
     * hole in the center of the pie chart.
     * @return An int that represents the size.
     */
    public int getPieRingSize()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieRingSize);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the pie ring size, that is, the size of the
     * hole in the center of the pie chart.
     * @param newValue An int that represents the size.
     */
    public void setPieRingSize(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieRingSize, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the ring total for the pie chart is displayed.
     * @return   <code>true</code> if the ring total is displayed;
     * <code>false</code> if the ring total is not displayed.
     */
    public boolean getPieRingTotalDisplay()
    {
        // Identifier 297 holds the ring total's display flag. It is separate from the ring size,
        // which is a look attribute on 2000.
        return getDisplay(new IdentObj(297));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the ring total for the pie chart.
     * @param newValue Set to <code>true</code> to display the ring
     * total; <code>false</code> to not display the ring total.
     */
    public void setPieRingTotalDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(297), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the rotation of the first pie. 0 is due east; 90 is due north.
     * @return An int representing the degrees of rotation.
     */
    public int getPieRotate()
    {
        // The value is returned as stored; no wrapping into a degree range happens here.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieRotate);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the rotation of the first pie. 0 is due east; 90 is due north.
     * @param newValue An int representing the degrees of rotation.
     */
    public void setPieRotate(int newValue)
    {
        // No normalization here: for example, 450 or -90 is stored and read back as given.
        putToLookAndRepaint(new IdentObj(2000), Attr.PieRotate, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the number of pies to display per row.
     * @return An int that is the number of Pies to display per row
     */
    public int getPiesPerRow()
    {
        // The value is returned as stored; 0 or a negative count is not rejected by this getter.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PiesPerRow);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the number of pies to display per row.
     * @param newValue An int that is the number of pies to display per row
     */
    public void setPiesPerRow(int newValue)
    {
        // Any int, including 0, is stored as given.
        putToLookAndRepaint(new IdentObj(2000), Attr.PiesPerRow, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the tilt of all the pies in a pie series.
     * @return An int representing the tilt, zero tilt implies the plane of the pie is horizontal
     */
    public int getPieTilt()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieTilt);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the tilt of all the pies in a pie series.
     * @param newValue An int indicating the tilt, zero tilt implies the plane of the pie is horizontal
     */
    public void setPieTilt(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieTilt, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the chart can reshape chart objects.
     * @return   <code>true</code> if the chart can reshape
     * the chart objects; <code>false</code> if the chart
     * cannot reshape the chart objects.
     */
    public boolean getReshapeEnable()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ReshapeEnable);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the chart can reshape objects in the chart.
     * @param newValue Set to <code>true</code> to enable users to
     * reshape the chart objects; <code>false</code> to disable users
     * from reshaping the chart object.
     */
    public void setReshapeEnable(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ReshapeEnable, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the renderer can reshape RiserBar series 
     * boundaries to layout evenly.
     * @return   <code>true</code> if the chart can reshape
     * the RiserBar series boundaries to layout evenly;
     * <code>false</code> if the chart cannot reshape the
     * RiserBar series boundaries to layout evenly.
     */
    public boolean getResizeBarMode()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ResizeBarMode);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the renderer can reshape RiserBar series 
     * boundaries to layout evenly.
     * @param newValue Set to <code>true</code> to enable users to
     * reshape RiserBar series boundaries to layout evenly;
     * <code>false</code> to disable users from reshaping
     * RiserBar series boundaries to layout evenly.
     */
    public void setResizeBarMode(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ResizeBarMode, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the GridCount value.
     * @return An int that is the GridCount value.
     */
    public int getGridCount()
    {
        // This is the only look read in the class that passes no identifier. It pairs with
        // setGridCount(int), not with the IdentObj overloads.
        Integer m_Obj = (Integer)getFromLook(Attr.GridCount);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Gets the GridCount value of a numeric array for a specific IdentObj.
     * @param id The IdentObj, such as IdentObj.DataScaler1.
     * @return An int that is the GridCount value of the numeric
     * array associated with the specified IdentObj.
     */
    public int getGridCount(IdentObj id)
    {
        // This reads the count stored for one identifier. It pairs with setGridCount(IdentObj,
        // int), not with the no-identifier getGridCount().
        Integer m_Obj = (Integer)getFromLook(id, Attr.GridCount);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Gets the GridCount value of a numeric array for a specific objectID.
     * @param objectID The objectID, such as IdentObj.DataScaler1.
     * @return An int that is the GridCount value of the numeric
     * array associated with the specified objectID.
     */
    public int getGridCount(int objectID)
    {
        // The int here is an object id, not a count, unlike the single int passed to
        // setGridCount(int). It is only wrapped in an IdentObj.
        return getGridCount(new IdentObj(objectID));
    }

    /**
     * <b>Description</b>
     * Sets the number of cut lines added to render the image at different
     * values than the start and end points of the gradient.
     * @param newValue An int indicating the number of cut lines to add.
     */
    public void setGridCount(int newValue)
    {
        // The single int is the count itself and is stored with no identifier. It is read back by
        // getGridCount(), not by getGridCount(int), whose int is an object id.
        putToLookAndRepaint(Attr.GridCount, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Sets the number of cut lines added to render the image at different
     * values than the start and end points of the gradient of a numeric array
     * of the identifier.
     * @param id The identifier of the numeric array.
     * @param newValue An int indicating the number of cut lines to add.
     */
    public void setGridCount(IdentObj id, int newValue)
    {
        // This stores the count for one identifier; the no-identifier count that getGridCount()
        // reads is left unchanged.
        putToLookAndRepaint(id, Attr.GridCount, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Sets the number of cut lines added to render the image at different
     * values than the start and end points of the gradient of a numeric array
     * of the objectID.
     * @param objectID The objectID of the numeric array.
     * @param newValue An int indicating the number of cut lines to add.
     */
    public void setGridCount(int objectID, int newValue)
    {
        // The first int is the object id and the second the count. Swapping them writes a count to
        // a different object.
        setGridCount(new IdentObj(objectID), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the highest value in the stock range.
     * @return A double representing the highest value in the range.
     */
    public double getStock52WeekHighValue()
    {
        Double m_Obj = (Double)getFromLook(new IdentObj(2000), Attr.Stock52WeekHighValue);
        return m_Obj.doubleValue();
    }

    /**
     * <b>Description</b>
     * Sets the highest value in the stock range.
     * @param newValue A double representing the highest value in the range.
     */
    public void setStock52WeekHighValue(double newValue)
    {
        // The value is stored first; the display flag is only changed after that, and only when
        // cascade is on.
        putToLookAndRepaint(new IdentObj(2000), Attr.Stock52WeekHighValue, new Double(newValue));
        // Unlike the title setters, there is no value test: with cascade on, any value (0, a
        // negative value or NaN) turns the 52-week high display on. The low display is never
        // touched here.
        if (getCascade())
            setStock52WeekHighDisplay(true);
    }

    /**
     * <b>Description</b>
     * Gets whether to reverse the display of the group axis. 
     * For example, group axes usually display Alaska, Iowa, and
     * Massachusetts, in that order. If ReverseGroups is true, then
     * Massachusetts, Iowa, and Alaska are displayed.
     * @return   <code>true</code> if the group axis is reversed;
     * <code>false</code> if the group axis is not reversed.
     */
    public boolean getReverseGroups()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ReverseGroups);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the groups are displayed in reverse direction
     * along the axis. The default is left to right or bottom to top.
     * @param newValue Set to <code>true</code> to reverse the
     * axis order; <code>false</code> for left to right order.
     */
    public void setReverseGroups(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ReverseGroups, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether to reverse the display of the series axis. 
     * For example, series axes usually display Alaska, Iowa, and
     * Massachusetts, in that order. If ReverseSeries is true, then
     * Massachusetts, Iowa, and Alaska are displayed.
     * @return   <code>true</code> if the series axis is reversed;
     * <code>false</code> if the series axis is not reversed.
     */
    public boolean getReverseSeries()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ReverseSeries);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the display on the series axis is reversed. 
     * @param newValue Set to <code>true</code> to reverse the axis;
     * <code>false</code> to not reverse the axis.
     */
    public void setReverseSeries(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ReverseSeries, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the depth of the riser along the Y Axis. The total
     * thickness is the sum of depthY plus an interseries gap if several
     * series enabled.
     * @return An integer that is the number of pixels for the depth
     * (thickness) of the riser along the Y axis.
     */
    public int getRiser3DThicknessY()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.Riser3DThicknessY);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the depth of the riser along the Y Axis. The total
     * thickness is the sum of depthY plus an interseries gap if several
     * series are enabled.
     * @param newValue An integer that is the number of pixels for the depth
     * (thickness) of the riser along the Y axis.
     */
    public void setRiser3DThicknessY(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.Riser3DThicknessY, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the spacing between groups of bars in a RiserBar layout.
     * @return An int representing the spacing in between groups--
     * that is, the spacing between the data displayed along the
     * primary axis.
     * @see #getRiserWidth
     */
    public int getRiserBarGroupSpacing()
    {
        // This is a separate look attribute from RiserWidth, so changing the spacing does not
        // change the bar width stored here.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.RiserBarGroupSpacing);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the spacing between groups of bars in a RiserBar layout.
     * @param newValue An int representing the spacing in between 
     * groups--that is, the spacing between the data displayed along 
     * the primary axis.
     * @see #getRiserWidth
     */
    public void setRiserBarGroupSpacing(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.RiserBarGroupSpacing, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the riser width of the bars in the RiserBar layout. This is
     * the width along the category axis if the orientation of the grid is vertical.
     * @return An int representing the width of the bars along the primary axis.
     * @see #getRiserBarGroupSpacing
     */
    public int getRiserWidth()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.RiserWidth);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the width of the bars along the category axis in the
     * RiserBar layout when the orientation of the grid is vertical.
     * @param newValue An int representing the width of the bars along
     * the primary axis.
     * @see #getRiserBarGroupSpacing
     */
    public void setRiserWidth(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.RiserWidth, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether range rules (minimum and/or maximum)
     * were used to set the range for the axis. For some chart types, 
     * the minimum value is always set at zero and only the maximum value
     * is set:
	 * <ul>
	 * <li>Bar, Line, and Area subtypes in their three dimensional
	 * variations (Riser, Ribbon, ThreeDArea)</li>
	 * <li>Pie chart</li>
	 * <li>ThreeDSurface</li>
	 * <li>Contour</li>
	 * </ul>
     * @return   <code>true</code> if range rules were used to set the
     * range; <code>false</code> if range rules were not used to set
     * the range.
     */
    public boolean getScaleFromZero()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ScaleFromZero);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether to use range rules when setting the range for the axis. 
     * For some chart types, the minimum value is always set at zero and 
     * only the maximum value is set:
	 * <ul>
	 * <li>Bar, Line, and Area subtypes in their three dimensional
	 * variations (Riser, Ribbon, ThreeDArea)</li>
	 * <li>Pie chart</li>
	 * <li>ThreeDSurface</li>
	 * <li>Contour</li>
	 * </ul>
     * @param newValue Set to <code>true</code> to use range rules
     * when setting the range for the axis; <code>false</code> to not
     * use range rules when setting the range for the axis.
     */
    public void setScaleFromZero(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ScaleFromZero, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets how the component for the selected series is displayed.
     * @return A value from the enumerated type AttrValue.SelectionEnable.
     * Values are None, Points, or Series. Points means selection on points
     * is enabled.  Series means selection on the series is enabled which
     * entails highlighting all of the points in a selected series.
     */
    public int getSelectionEnable()
    {
        // The value is cast to Integer; the setter stores whatever int it is given without
        // checking it against AttrValue.SelectionEnable.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.SelectionEnable);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets how the component for the selected series is displayed.
     * @param newValue A value from the enumerated type AttrValue.SelectionEnable.
     * Allowable values are None, Points, or Series.
     */
    public void setSelectionEnable(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.SelectionEnable, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the moving of the selected point(s) is enabled.
     * @return   <code>true</code> if the moving of the selected 
     * point(s) is enabled; <code>false</code> if the moving of the 
     * selected point(s) is not enabled, such as when point x values 
     * depend on values of point siblings such as line charts.
     */
    public boolean getSelectionEnableMove()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.SelectionEnableMove);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the moving of the selected point(s) is enabled.
     * @param newValue Set to <code>true</code> to allow the moving
     * of the selected point(s); <code>false</code> to not allow the
     * moving of the selected point(s).
     */
    public void setSelectionEnableMove(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.SelectionEnableMove, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the X offset of the shadow.
     * @return An int indicating the X offset in pixels.
     */
    public int getShadowXOffsetDefault()
    {
        // The X and Y shadow offsets are separate attributes, so setting one leaves the other as
        // it was.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.ShadowXOffsetDefault);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the X offset of the shadow.
     * @param newValue An int indicating the X offset in pixels.
     */
    public void setShadowXOffsetDefault(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ShadowXOffsetDefault, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the Y offset of the shadow.
     * @return An int indicating the Y offset in pixels.
     */
    public int getShadowYOffsetDefault()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.ShadowYOffsetDefault);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the Y offset of the shadow.
     * @param newValue An int indicating the Y offset in pixels.
     */
    public void setShadowYOffsetDefault(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ShadowYOffsetDefault, new Integer(newValue));
    }

    /**
     * The 52-week high display flag on identifier 304. setStock52WeekHighValue turns it on when
     * cascade is on.
     */
    public boolean getStock52WeekHighDisplay()
    {
        return getDisplay(new IdentObj(304));
    }

    /**
     * Must match the identifier in getStock52WeekHighDisplay, since setStock52WeekHighValue calls
     * this setter.
     */
    public void setStock52WeekHighDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(304), newValue);
    }

    /**
     * The 52-week low display flag on identifier 305. No value setter in this class cascades into
     * it.
     */
    public boolean getStock52WeekLowDisplay()
    {
        return getDisplay(new IdentObj(305));
    }

    public void setStock52WeekLowDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(305), newValue);
    }

    /**
     * The moving average display flag on identifier 309.
     */
    public boolean getStockMovingAverageDisplay()
    {
        return getDisplay(new IdentObj(309));
    }

    public void setStockMovingAverageDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(309), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the length of the ticks that indicate open and close prices.
     * @return An int that indicates the tick length as a percentage of category width.
     */
    public int getStockTickLength()
    {
        // The value is returned as stored; a percentage above 100 or below 0 is not rejected here.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.StockTickLength);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the length of the ticks that indicate open and close prices.
     * @param newValue An int that indicates the tick length as a percentage of category width.
     */
    public void setStockTickLength(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.StockTickLength, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the font for the subtitle of the graph is automatically sized.
     * @return   <code>true</code> if the font for the subtitle
     * is automatically sized; <code>false</code> if the font for
     * the subtitle is not automatically sized.
     */
    public boolean getSubtitleAutofit()
    {
        // Identifier 4 is shared by the subtitle's autofit, display and text.
        return getAutofit(new IdentObj(4));
    }

    /**
     * <b>Description</b>
     * Sets whether the font size for subtitle should be automatically set.
     * @param newValue Set to <code>true</code> to automatically set the subtitle
     * font; <code>false</code> to not automatically set the subtitle font.
     */
    public void setSubtitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(4), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the subtitle of the chart is displayed.
     * @return   <code>true</code> if the subtitle is displayed;
     * <code>false</code> if the subtitle is not displayed.
     */
    public boolean getSubtitleDisplay()
    {
        return getDisplay(new IdentObj(4));
    }

    /**
     * <b>Description</b>
     * Sets whether the subtitle of the chart is displayed.
     * @param newValue Set to <code>true</code> to display the subtitle; 
     * <code>false</code> to not display the subtitle.
     */
    public void setSubtitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(4), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the text of the chart subtitle.
     * @return The String that is the text of the chart subtitle.
     */
    public String getSubtitleString()
    {
        return getTextString(new IdentObj(4));
    }

    /**
     * <b>Description</b>
     * Sets the text of the chart subtitle.
     * @param newValue A String representing the text of the chart subtitle.
     */
    public void setSubtitleString(String newValue)
    {
        // The subtitle text is stored before the display flag is considered.
        setTextString(new IdentObj(4), newValue);
        // With cascade on, a non-empty string turns the subtitle on and "" leaves the flag alone.
        // A null string with cascade on throws NullPointerException after the text was stored.
        if (getCascade() && newValue.length() > 0)
            setSubtitleDisplay(true);
    }

    /**
     * <b>Description</b>
     * Gets whether the font for the title of the graph is automatically sized.
     * @return   <code>true</code> if the font for the title is automatically
     * sized; <code>false</code> if the font for the title is not automatically
     * sized.
     */
    public boolean getTitleAutofit()
    {
        // Identifier 5 is shared by the chart title's autofit, display and text, apart from the
        // subtitle's 4.
        return getAutofit(new IdentObj(5));
    }

    /**
     * <b>Description</b>
     * Sets whether the font for the title of the graph should be automatically sized.
     * @param newValue Set to <code>true</code> to automatically size the title
     * font; <code>false</code> to not automatically size the title font.
     */
    public void setTitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(5), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the title of the chart is displayed.
     * @return   <code>true</code> if the title of the chart is
     * displayed; <code>false</code> if the title of the chart is not displayed.
     */
    public boolean getTitleDisplay()
    {
        return getDisplay(new IdentObj(5));
    }

    /**
     * <b>Description</b>
     * Sets whether the title of the chart is displayed.
     * @param newValue Set to <code>true</code> to display the chart title;
     * <code>false</code> to not display the chart title.
     */
    public void setTitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(5), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the text of the chart title.
     * @return A String that represents the chart title.
     */
    public String getTitleString()
    {
        return getTextString(new IdentObj(5));
    }

    /**
     * <b>Description</b>
     * Sets the text of the chart title.
     * @param newValue A String that represents the chart title.
     */
    public void setTitleString(String newValue)
    {
        // The title text is stored before the display flag is considered.
        setTextString(new IdentObj(5), newValue);
        // With cascade on, a non-empty string turns the title on and "" leaves the flag alone. A
        // null string with cascade on throws NullPointerException after the text was stored.
        if (getCascade() && newValue.length() > 0)
            setTitleDisplay(true);
    }

    /**
     * <b>Description</b>
     * Gets whether tool tips are displayed.
     * @return   <code>true</code> if tool tips are displayed;
     * <code>false</code> if tool tips are not displayed.
     */
    public boolean getToolTipDisplay()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ToolTipDisplay);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether to display tool tips.
     * @param newValue Set to <code>true</code> to display tool tips;
     * <code>false</code> to not display tool tips.
     */
    public void setToolTipDisplay(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ToolTipDisplay, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the ToolTipMode that can be used to enable tool tips
     * on axes, points, or nothing.
     * @return If true, then tool tips can be used on axes;
     * if false and 
     * <code>getToolTipDisplay</code> returns true,
     * then tool tips can be used on points.
     * @see #getToolTipDisplay
     */
    public boolean getToolTipMode()
    {
        // Mode and display are separate attributes, so setting the mode alone does not turn tool
        // tips on.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ToolTipMode);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets the ToolTipMode that can be used to enable tool tips
     * on axes, points, or nothing.
     * @param newValue If true, the tool tips can be used on axes;
     * if false and 
     * <code>getToolTipDisplay</code>
     * returns true, then tool tips can be used on points.
     * @see #getToolTipDisplay
     */
    public void setToolTipMode(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ToolTipMode, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether to use series shapes for the chart objects of a
     * Riser Bar chart.
     * @return   <code>true</code> if series shapes are used;
     * <code>false</code> if series shapes are not used.
     */
    public boolean getUseSeriesShapes()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.UseSeriesShapes);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether to use series shapes in the chart objects for a
     * Riser Bar chart.
     * @param newValue Set to <code>true</code> to use series shapes;
     * <code>false</code> to not use series shapes.
     */
    public void setUseSeriesShapes(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.UseSeriesShapes, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the 3D viewing angle preset. This is a combined XRotation 
     * and YRotation.
     * @return A value from the enumerated type AttrValue.Viewing3DAnglePreset.
     */
    public int getViewing3DAnglePreset()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.Viewing3DAnglePreset);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the 3D viewing angle preset. This is a combined XRotation and YRotation.
     * @param newValue A value from the enumerated type AttrValue.Viewing3DAnglePreset.
     */
    public void setViewing3DAnglePreset(int newValue)
    {
        // The preset is stored before the cascade step. sync3DPresetParameters therefore runs
        // after the new preset is already in the look, and it receives the same int.
        putToLookAndRepaint(new IdentObj(2000), Attr.Viewing3DAnglePreset, new Integer(newValue));
        // With cascade off, only the preset value changes; whatever else sync3DPresetParameters
        // would update keeps its previous values.
        if (getCascade())
            sync3DPresetParameters(newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the first common categories are displayed in descending order.
     * @return   <code>true</code> if categories are displayed in descending order;
     * <code>false</code> if categories are not displayed in descending order.
     */
    public boolean getX1AxisDescending()
    {
        // Identifier 2003 is shared by the first common axis's descending flag and its side. The
        // helper used tells them apart.
        return getAxisDescending(new IdentObj(2003));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the first common categories in descending order.
     * @param newValue Set to <code>true</code> to display the categories in descending
     * order; <code>false</code> to not display the categories in descending
     * order.
     */
    public void setX1AxisDescending(boolean newValue)
    {
        setAxisDescending(new IdentObj(2003), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the side to display the first common axis.
     * @return An int that indicates the side to display the axis.  0 to display the axis
     * at the normal orientation and 1 to display the axis at the inverse orientation.
     */
    public int getX1AxisSide()
    {
        // This is the same identifier as getX1AxisDescending, and a different one from the
        // orthogonal axis's 2001.
        return getAxisSide(new IdentObj(2003));
    }

    /**
     * <b>Description</b>
     * Sets the side to display the first common axis.
     * @param newValue An int that indicates the side to display the axis.  0 to display the axis
     * at the normal orientation and 1 to display the axis at the inverse orientation.
     */
    public void setX1AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2003), newValue);
    }
}
