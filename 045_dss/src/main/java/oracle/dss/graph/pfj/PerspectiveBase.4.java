package oracle.dss.graph.pfj;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Swing panel that exposes graph properties as getter/setter pairs. Each setter stores a boxed
 * value in the look under an object id and attribute and repaints through putToLookAndRepaint.
 * Each getter reads the same id and attribute back with getFromLook, so a getter and its setter
 * must always agree on both.
 */
public class PerspectiveBase extends JPanel
{
    // ================================================================================
    // Legend getters/setters.
    // ================================================================================

    public boolean getFontSizeAbsolute(int objectID)
    {
        // Wraps the object id in an IdentObj and delegates to the IdentObj overload.
        return getFontSizeAbsolute(new IdentObj(objectID));
    }

    public void setFontSizeAbsolute(boolean newValue)
    {
        putToLookAndRepaint(Attr.FontSizeAbsolute, new Boolean(newValue));
    }

    public void setFontSizeAbsolute(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.FontSizeAbsolute, new Boolean(newValue));
    }

    public void setFontSizeAbsolute(int objectID, boolean newValue)
    {
        // Wraps the object id and delegates to the IdentObj overload.
        setFontSizeAbsolute(new IdentObj(objectID), newValue);
    }

    public int getLegendSeriesStart()
    {
        // Legend and other graph-wide settings in this class are stored under object id 2000.
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendSeriesStart);
        // Unboxing the Integer throws NullPointerException if the look has no value for this
        // attribute. Only the series and group overloads of getDataTextAngle check for null.
        return m_Obj;
    }

    public void setLegendSeriesStart(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendSeriesStart, new Integer(newValue));
    }

    public int getLegendSeriesCount()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendSeriesCount);
        return m_Obj;
    }

    public void setLegendSeriesCount(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendSeriesCount, new Integer(newValue));
    }

    public int getLegendMarkerSize()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendMarkerSize);
        return m_Obj;
    }

    public void setLegendMarkerSize(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendMarkerSize, new Integer(newValue));
    }

    public int getLegendMarkerSizeMax()
    {
        // Fixed at 1000, independent of anything in the look.
        return (1000);
    }

    public void setLegendMarkerSizeMax(int newValue)
    {
        // Intentionally does nothing; the maximum is fixed.
    }

    public int getO1LabelAutoAngle()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.O1LabelAutoAngle);
        return m_Obj;
    }

    public void setO1LabelAutoAngle(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.O1LabelAutoAngle, new Integer(newValue));
    }

    public int getLegendScroll()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendScroll);
        return m_Obj;
    }

    public void setLegendScroll(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendScroll, new Integer(newValue));
    }

    // ================================================================================
    // O2 Label getters/setters.
    // ================================================================================

    public int getO2LabelAutoSkip()
    {
        // O2 label skip settings go to whatever object getO2Label returns; the getter and setter
        // both use it.
        return getAutoSkip(getO2Label());
    }

    public void setO2LabelAutoSkip(int newValue)
    {
        setAutoSkip(getO2Label(), newValue);
    }

    public int getO2LabelSkipCount()
    {
        return getSkipCount(getO2Label());
    }

    public void setO2LabelSkipCount(int newValue)
    {
        setSkipCount(getO2Label(), newValue);
    }

    public int getO2LabelSkipBegin()
    {
        return getSkipBegin(getO2Label());
    }

    public void setO2LabelSkipBegin(int newValue)
    {
        setSkipBegin(getO2Label(), newValue);
    }

    // ================================================================================
    // Y1 Axis getters/setters.
    // ================================================================================

    public boolean getY1ExcludeMinLabel()
    {
        // Y1 label settings live on object 284 and scale settings on 2004, while the grid uses 285
        // for major and 286 for minor. Passing the wrong id writes the value to a different
        // object.
        return getExcludeMinLabel(new IdentObj(284));
    }

    public void setY1ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(new IdentObj(284), newValue);
    }

    public boolean getY1LabelAutofit()
    {
        return getAutofit(new IdentObj(284));
    }

    public void setY1LabelAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(284), newValue);
    }

    public boolean getY1LabelDisplay()
    {
        return getDisplay(new IdentObj(284));
    }

    public void setY1LabelDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(284), newValue);
    }

    public int getY1LabelFormat()
    {
        return getTextFormatPreset(new IdentObj(284));
    }

    public void setY1LabelFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(284), newValue);
    }

    public boolean getY1LabelStagger()
    {
        return getLabelStagger(new IdentObj(284));
    }

    public void setY1LabelStagger(boolean newValue)
    {
        setLabelStagger(new IdentObj(284), newValue);
    }

    public boolean getY1LogScale()
    {
        return getLogScale(new IdentObj(2004));
    }

    public void setY1LogScale(boolean newValue)
    {
        setLogScale(new IdentObj(2004), newValue);
    }

    public boolean getY1MajorGridDisplay()
    {
        return getDisplay(new IdentObj(285));
    }

    public void setY1MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(285), newValue);
    }

    public double getY1MajorGridStep()
    {
        return getGridStep(new IdentObj(285));
    }

    public void setY1MajorGridStep(double newValue)
    {
        // The step is stored first. With cascade on, auto stepping is then switched off so the
        // explicit step is the one used.
        setGridStep(new IdentObj(285), newValue);

        if( getCascade() )
            setY1MajorGridStepAuto(false);
    }

    public boolean getY1MajorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(285));
    }

    public void setY1MajorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(285), newValue);
    }

    public int getY1MajorGridStyle()
    {
        return getGridStyle(new IdentObj(285));
    }

    public void setY1MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(285), newValue);
    }

    public boolean getY1MinorGridDisplay()
    {
        return getDisplay(new IdentObj(286));
    }

    public void setY1MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(286), newValue);
    }

    public double getY1MinorGridStep()
    {
        return getGridStep(new IdentObj(286));
    }

    public void setY1MinorGridStep(double newValue)
    {
        setGridStep(new IdentObj(286), newValue);
    }

    public boolean getY1MinorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(286));
    }

    public void setY1MinorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(286), newValue);
    }

    public int getY1MinorGridStyle()
    {
        return getGridStyle(new IdentObj(286));
    }

    public void setY1MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(286), newValue);
    }

    public boolean getY1MustIncludeZero()
    {
        // On a log scale the axis is never reported as including zero, whatever is stored. The
        // setter still stores the flag, so it takes effect again once log scale is turned off.
        if (getY1LogScale() == true)
            return (false);

        return getScaleMustIncludeZero(new IdentObj(2004));
    }

    public void setY1MustIncludeZero(boolean newValue)
    {
        setScaleMustIncludeZero(new IdentObj(2004), newValue);
    }

    public double getY1ScaleMax()
    {
        return getScaleMax(new IdentObj(2004));
    }

    public void setY1ScaleMax(double newValue)
    {
        setScaleMax(new IdentObj(2004), newValue);
    }

    public boolean getY1ScaleMaxAuto()
    {
        return getScaleMaxAuto(new IdentObj(2004));
    }

    public void setY1ScaleMaxAuto(boolean newValue)
    {
        setScaleMaxAuto(new IdentObj(2004), newValue);
    }

    public double getY1ScaleMin()
    {
        return getScaleMin(new IdentObj(2004));
    }

    public void setY1ScaleMin(double newValue)
    {
        setScaleMin(new IdentObj(2004), newValue);
    }

    public boolean getY1ScaleMinAuto()
    {
        return getScaleMinAuto(new IdentObj(2004));
    }

    public void setY1ScaleMinAuto(boolean newValue)
    {
        setScaleMinAuto(new IdentObj(2004), newValue);
    }

    public boolean getY1TitleAutofit()
    {
        return getAutofit(new IdentObj(6));
    }

    public void setY1TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(6), newValue);
    }

    public boolean getY1TitleDisplay()
    {
        return getDisplay(new IdentObj(6));
    }

    public void setY1TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(6), newValue);
    }

    public String getY1TitleString()
    {
        return getTextString(new IdentObj(6));
    }

    public void setY1TitleString(String newValue)
    {
        // The text is stored before its length is read, so with cascade on a null newValue throws
        // after the store. An empty string never forces the title on.
        setTextString(new IdentObj(6), newValue);

        if( getCascade() && (newValue.length() > 0) )
            setY1TitleDisplay(true);
    }

    public boolean getY1ZeroLineDisplay()
    {
        return getDisplay(new IdentObj(292));
    }

    public void setY1ZeroLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(292), newValue);
    }

    // ================================================================================
    // Y2 Axis getters/setters.
    // ================================================================================

    public boolean getY2AxisDescending()
    {
        return getAxisDescending(new IdentObj(2005));
    }

    public void setY2AxisDescending(boolean newValue)
    {
        setAxisDescending(new IdentObj(2005), newValue);
    }

    public int getY2AxisSide()
    {
        return getAxisSide(new IdentObj(2005));
    }

    public void setY2AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2005), newValue);
    }

    public boolean getY2OffScaleDisplay()
    {
        return getDisplayOffScale(new IdentObj(2005));
    }

    public void setY2OffScaleDisplay(boolean newValue)
    {
        setDisplayOffScale(new IdentObj(2005), newValue);
    }

    public boolean getY2ExcludeMaxLabel()
    {
        // Y2 label settings live on object 288, and axis and scale settings on 2005.
        return getExcludeMaxLabel(new IdentObj(288));
    }

    public void setY2ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(new IdentObj(288), newValue);
    }

    public boolean getY2ExcludeMinLabel()
    {
        return getExcludeMinLabel(new IdentObj(288));
    }

    public void setY2ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(new IdentObj(288), newValue);
    }

    public boolean getY2LabelAutofit()
    {
        return getAutofit(new IdentObj(288));
    }

    public void setY2LabelAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(288), newValue);
    }

    public boolean getY2LabelDisplay()
    {
        return getDisplay(new IdentObj(288));
    }

    public void setY2LabelDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(288), newValue);
    }

    public int getY2LabelFormat()
    {
        return getTextFormatPreset(new IdentObj(288));
    }

    public void setY2LabelFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(288), newValue);
    }

    public boolean getY2LabelStagger()
    {
        return getLabelStagger(new IdentObj(288));
    }

    public void setY2LabelStagger(boolean newValue)
    {
        setLabelStagger(new IdentObj(288), newValue);
    }

    public boolean getY2LogScale()
    {
        return getLogScale(new IdentObj(2005));
    }

    public void setY2LogScale(boolean newValue)
    {
        setLogScale(new IdentObj(2005), newValue);
    }

    public boolean getY2MajorGridDisplay()
    {
        return getDisplay(new IdentObj(289));
    }

    public void setY2MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(289), newValue);
    }

    public double getY2MajorGridStep()
    {
        return getGridStep(new IdentObj(289));
    }

    public void setY2MajorGridStep(double newValue)
    {
        // Stores the step, then, with cascade on, turns off auto stepping so the given step
        // applies.
        setGridStep(new IdentObj(289), newValue);

        if( getCascade() )
            setY2MajorGridStepAuto(false);
    }

    public boolean getY2MajorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(289));
    }

    public void setY2MajorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(289), newValue);
    }

    public int getY2MajorGridStyle()
    {
        return getGridStyle(new IdentObj(289));
    }

    public void setY2MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(289), newValue);
    }

    public boolean getY2MinorGridDisplay()
    {
        return getDisplay(new IdentObj(290));
    }

    public void setY2MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(290), newValue);
    }

    public double getY2MinorGridStep()
    {
        return getGridStep(new IdentObj(290));
    }

    public void setY2MinorGridStep(double newValue)
    {
        setGridStep(new IdentObj(290), newValue);
    }

    public boolean getY2MinorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(290));
    }

    public void setY2MinorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(290), newValue);
    }

    public int getY2MinorGridStyle()
    {
        return getGridStyle(new IdentObj(290));
    }

    public void setY2MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(290), newValue);
    }

    public boolean getY2MustIncludeZero()
    {
        // Same rule as Y1: a log-scale Y2 axis always reports false, while the stored flag is
        // kept.
        if (getY2LogScale() == true)
            return (false);

        return getScaleMustIncludeZero(new IdentObj(2005));
    }

    public void setY2MustIncludeZero(boolean newValue)
    {
        setScaleMustIncludeZero(new IdentObj(2005), newValue);
    }

    public double getY2ScaleMax()
    {
        return getScaleMax(new IdentObj(2005));
    }

    public void setY2ScaleMax(double newValue)
    {
        setScaleMax(new IdentObj(2005), newValue);
    }

    public boolean getY2ScaleMaxAuto()
    {
        return getScaleMaxAuto(new IdentObj(2005));
    }

    public void setY2ScaleMaxAuto(boolean newValue)
    {
        setScaleMaxAuto(new IdentObj(2005), newValue);
    }

    public double getY2ScaleMin()
    {
        return getScaleMin(new IdentObj(2005));
    }

    public void setY2ScaleMin(double newValue)
    {
        setScaleMin(new IdentObj(2005), newValue);
    }

    public boolean getY2ScaleMinAuto()
    {
        return getScaleMinAuto(new IdentObj(2005));
    }

    public void setY2ScaleMinAuto(boolean newValue)
    {
        setScaleMinAuto(new IdentObj(2005), newValue);
    }

    public boolean getY2TitleAutofit()
    {
        return getAutofit(new IdentObj(7));
    }

    public void setY2TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(7), newValue);
    }

    // ================================================================================
    // Generic axis getters/setters.
    // ================================================================================

    public int getAxisAssignment()
    {
        // The 1 passed here must match the one in setAxisAssignment(int) so the default is read
        // from where it is written.
        Integer m_Obj = (Integer) getFromLook(Attr.AxisAssignment, 1);
        return m_Obj;
    }

    public int getAxisAssignment(IdentObj id)
    {
        Attr a = Attr.AxisAssignment;

        // The nested ifs need both conditions: object id -3 and series 1 read AxisAssignmentY2,
        // and every other id, including other series, reads AxisAssignment. The setter below
        // repeats this test, so change both together or values will be written to one attribute
        // and read from another.
        if( id.getObjectID() == -3 )
        if( id.getSeriesID() == 1 ) // Series 1 uses the Y2 assignment attribute
            a = Attr.AxisAssignmentY2;

        Integer m_Obj = (Integer) getFromLook(id, a);
        return m_Obj;
    }

    public int getAxisAssignment(int seriesID)
    {
        // Series-level id with -3 as the object and group parts, the same shape used by the data
        // text angle overloads.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        return (getAxisAssignment(id));
    }

    public void setAxisAssignment(int newValue)
    {
        // Uses the same 1 as getAxisAssignment().
        putToLookAndRepaint(Attr.AxisAssignment, new Integer(newValue), 1);
    }

    public void setAxisAssignment(IdentObj id, int newValue)
    {
        Attr a = Attr.AxisAssignment;

        // Same routing as the getter; series 1 writes AxisAssignmentY2.
        if( id.getObjectID() == -3 )
        if( id.getSeriesID() == 1 ) // Series 1 uses the Y2 assignment attribute
            a = Attr.AxisAssignmentY2;

        putToLookAndRepaint(id, a, new Integer(newValue));
    }

    public void setAxisAssignment(int seriesID, int newValue)
    {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Goes through setAxisAssignment(IdentObj, int), so series 1 is routed to
        // AxisAssignmentY2.
        setAxisAssignment(id, newValue);
    }

    public boolean getAutofit()
    {
        Boolean m_Obj = (Boolean) getFromLook(Attr.Autofit);
        return m_Obj;
    }

    public boolean getAutofit(IdentObj id)
    {
        Attr a = Attr.Autofit; // Supply default for all but Pie text

        // Object 297 keeps its autofit flag in PieRingLabelAutofit, not the shared Autofit
        // attribute. The setter uses the same test; the two must stay in step.
        if( id.getObjectID() == 297 )
            a = Attr.PieRingLabelAutofit;

        Boolean m_Obj = (Boolean) getFromLook(id, a);
        return m_Obj;
    }

    public boolean getAutofit(int objectID)
    {
        return (getAutofit(new IdentObj(objectID)));
    }

    public void setAutofit(boolean newValue)
    {
        putToLookAndRepaint(Attr.Autofit, new Boolean(newValue));
    }

    public void setAutofit(IdentObj id, boolean newValue)
    {
        Attr a = Attr.Autofit; // Supply default for all but Pie text

        if( id.getObjectID() == 297 )
            a = Attr.PieRingLabelAutofit;

        putToLookAndRepaint(id, a, new Boolean(newValue));
    }

    public void setAutofit(int objectID, boolean newValue)
    {
        setAutofit(new IdentObj(objectID), newValue);
    }

    public int getO1MinorGridCount()
    {
        return getGridCount(new IdentObj(272));
    }

    public void setO1MinorGridCount(int newValue)
    {
        setGridCount(new IdentObj(272), newValue);
    }

    // ================================================================================
    // Data Point Text getters/setters.
    // ================================================================================

    public int getDataTextPosition()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.DataTextPosition);
        return m_Obj;
    }

    public void setDataTextPosition(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.DataTextPosition, new Integer(newValue));
    }

    // ================================================================================
    // Pie/Ring getters/setters.
    // ================================================================================

    public int getPieRingTotalFormat()
    {
        // Uses object 297, the same id whose autofit flag is routed to PieRingLabelAutofit.
        return getTextFormatPreset(new IdentObj(297));
    }

    public void setPieRingTotalFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(297), newValue);
    }

    // ================================================================================
    // Axis display control.
    // ================================================================================

    public boolean getX1AxisLineDisplay()
    {
        return getDisplay(new IdentObj(279));
    }

    public void setX1AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(279), newValue);
    }

    public boolean getY1AxisLineDisplay()
    {
        return getDisplay(new IdentObj(283));
    }

    public void setY1AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(283), newValue);
    }

    public boolean getY2AxisLineDisplay()
    {
        return getDisplay(new IdentObj(287));
    }

    public void setY2AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(287), newValue);
    }

    public boolean getO1AxisLineDisplay()
    {
        return getDisplay(new IdentObj(269));
    }

    public void setO1AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(269), newValue);
    }

    public boolean getDualAxisLineDisplay()
    {
        // Object 17 holds the dual axis line display flag.
        return getDisplay(new IdentObj(17));
    }

    public void setDualAxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(17), newValue);
    }

    // ================================================================================
    // Stock graph getters/setters.
    // ================================================================================

    public double getStock52WeekLowValue()
    {
        Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.Stock52WeekLowValue);
        return m_Obj;
    }

    public void setStock52WeekLowValue(double newValue)
    {
        // Stores the value, then, with cascade on, turns on the matching display so the value
        // becomes visible.
        putToLookAndRepaint(new IdentObj(2000), Attr.Stock52WeekLowValue, new Double(newValue));
        if( getCascade() )
            setStock52WeekLowDisplay(true);
    }

    // ================================================================================
    // Pie arc rendering getters/setters.
    // ================================================================================

    public double getNumPieArcSegmentsPerPixel()
    {
        Double m_Obj;

        // Stored as a Double under id 2000; a missing value throws on unboxing.
        m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.NumPieArcSegmentsPerPixel);

        return m_Obj;
    }

    public void setNumPieArcSegmentsPerPixel(double newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.NumPieArcSegmentsPerPixel, new Double(newValue));
    }

    public boolean getAxisDescending()
    {
        Boolean m_Obj = (Boolean) getFromLook(Attr.AxisDescending);
        return m_Obj;
    }

    public boolean getAxisDescending(IdentObj id)
    {
        Boolean m_Obj = (Boolean) getFromLook(id, Attr.AxisDescending);
        return m_Obj;
    }

    public boolean getAxisDescending(int objectID)
    {
        return (getAxisDescending(new IdentObj(objectID)));
    }

    public void setAxisDescending(boolean newValue)
    {
        putToLookAndRepaint(Attr.AxisDescending, new Boolean(newValue));
    }

    public void setAxisDescending(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.AxisDescending, new Boolean(newValue));
    }

    public void setAxisDescending(int objectID, boolean newValue)
    {
        setAxisDescending(new IdentObj(objectID), newValue);
    }

    public int getAxisSide()
    {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisSide);
        return m_Obj;
    }

    public int getAxisSide(IdentObj id)
    {
        Attr a = Attr.AxisSide;

        // Objects 2005 and 2013 read Y2AxisSide, and all other ids read AxisSide. setY2AxisSide
        // passes 2005, so it lands on Y2AxisSide through this branch.
        if( (id.getObjectID() == 2005) || (id.getObjectID() == 2013) )
            a = Attr.Y2AxisSide;

        Integer m_Obj = (Integer) getFromLook(id, a);
        return m_Obj;
    }

    public int getAxisSide(int objectID)
    {
        return (getAxisSide(new IdentObj(objectID)));
    }

    public void setAxisSide(int newValue)
    {
        putToLookAndRepaint(Attr.AxisSide, new Integer(newValue));
    }

    public void setAxisSide(IdentObj id, int newValue)
    {
        Attr a = Attr.AxisSide;

        // Must match the routing in getAxisSide(IdentObj), or a stored side will not be read back.
        if( (id.getObjectID() == 2005) || (id.getObjectID() == 2013) )
            a = Attr.Y2AxisSide;
        
        putToLookAndRepaint(id, a, new Integer(newValue));
    }

    public void setAxisSide(int objectID, int newValue)
    {
        setAxisSide(new IdentObj(objectID), newValue);
    }

    // ================================================================================
    // Data Point Text getters/setters.
    // ================================================================================

    public int getDataTextAngle()
    {
        // The 3 must match the one passed in setDataTextAngle(int).
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextAngle, 3);
        return m_Obj;
    }

    public int getDataTextAngle(IdentObj id)
    {
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle);
        return m_Obj;
    }

    public int getDataTextAngle(int seriesID)
    {
        // Series-level lookup with -3 in the group slot. The false argument lets a missing value
        // come back as null, so an unset series falls back to getDataTextAngleDefault instead of
        // failing on unboxing.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);
        if (m_Obj != null) return (int) m_Obj;
        return getDataTextAngleDefault();
    }

    public int getDataTextAngle(int seriesID, int groupID)
    {
        // Group-level lookup falls back to the series level, which falls back to the default. For
        // example, series 2, group 5 with nothing stored reads (-3, 2, -3) next, then the default.
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);
        if (m_Obj != null) return (int) m_Obj;
        return getDataTextAngle(seriesID);
    }

    public void setDataTextAngle(int newValue)
    {
        // Same 3 as getDataTextAngle().
        putToLookAndRepaint(Attr.DataTextAngle, new Integer(newValue), 3);
    }

    public void setDataTextAngle(IdentObj id, int newValue)
    {
        putToLookAndRepaint(id, Attr.DataTextAngle, new Integer(newValue));
    }

    public void setDataTextAngle(int seriesID, int newValue)
    {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Writes at series level; a per-group value set with the three-argument overload still
        // takes precedence when reading that group.
        setDataTextAngle(id, newValue);
    }

    public void setDataTextAngle(int seriesID, int groupID, int newValue)
    {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        // A group-level value overrides the series value for this one group only.
        setDataTextAngle(id, newValue);
    }

    public int getDataTextRadius()
    {
        // Uses the same 3 as the data text angle default.
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextRadius, 3);
        return m_Obj;
    }

}
