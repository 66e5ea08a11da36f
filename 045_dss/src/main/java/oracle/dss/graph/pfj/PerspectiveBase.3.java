package oracle.dss.graph.pfj;

import java.awt.Color;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Graph properties exposed as get/set pairs. Each pair addresses an object by a numeric IdentObj
 * and reads or writes one look attribute of it. The scalar getters cast and unbox the stored
 * value, so a missing entry throws NullPointerException and a stored value of another type throws
 * ClassCastException. Setters write through putToLookAndRepaint.
 */
public class PerspectiveBase extends JPanel {
    /**
     * Grown by setSeriesLooping, which needs it to be non-null.
     */
    protected int[] m_seriesGradientEffect = null;

     // X1 scale off-scale display
     public boolean getX1OffScaleDisplay () {return(getDisplayOffScale (new IdentObj (2003)));}
     public void    setX1OffScaleDisplay(boolean newValue) {setDisplayOffScale(new IdentObj (2003),newValue);}
     // X1 Exclude max label from the axis
     public boolean getX1ExcludeMaxLabel () {return(getExcludeMaxLabel (new IdentObj (280)));}
     public void    setX1ExcludeMaxLabel(boolean newValue) {setExcludeMaxLabel(new IdentObj (280),newValue);}
     // X1 Exclude min label from the axis
     public boolean getX1ExcludeMinLabel () {return(getExcludeMinLabel (new IdentObj (280)));}
     public void    setX1ExcludeMinLabel(boolean newValue) {setExcludeMinLabel(new IdentObj (280),newValue);}
     // X1 Autofit the axis label?
     public boolean getX1LabelAutofit() {return(getAutofit (new IdentObj (280)));}
     public void    setX1LabelAutofit(boolean newValue) {setAutofit (new IdentObj (280),newValue);}
     // Y2 Title on or off
     public boolean getY2TitleDisplay() {return (getDisplay(new IdentObj (7)));}
     public void    setY2TitleDisplay(boolean newValue) {setDisplay(new IdentObj (7),newValue);}
     /**
      * Display of the X1 labels uses the same object 280 as their format, stagger and autofit
      * settings.
      */
     public boolean getX1LabelDisplay () {return (getDisplay (new IdentObj (280)));}
     public void    setX1LabelDisplay(boolean newValue) {setDisplay (new IdentObj (280),newValue);}
     // The format preset of the X1 labels
     public int  getX1LabelFormat() {return(getTextFormatPreset (new IdentObj (280)));}
     public void setX1LabelFormat (int newValue) {setTextFormatPreset (new IdentObj (280),newValue);}
     // Stagger the X1 labels?
     public boolean getX1LabelStagger() {return(getLabelStagger (new IdentObj (280)));}
     public void    setX1LabelStagger(boolean newValue) {setLabelStagger (new IdentObj (280),newValue);}
     // X1Scale in logarithmic scale?
     public boolean getX1LogScale() {return (getLogScale (new IdentObj (2003)));}
     public void    setX1LogScale(boolean newValue) {setLogScale(new IdentObj (2003),newValue);}
     // Draw the X1 major grid on or off
     public boolean getX1MajorGridDisplay() {return (getDisplay(new IdentObj (281)));}
     public void    setX1MajorGridDisplay(boolean newValue) {setDisplay(new IdentObj (281),newValue);}
     // The distance between the X1 major grid lines
     public double  getX1MajorGridStep() {return(getGridStep (new IdentObj (281)));}
     /**
      * With cascade on, setting an explicit step also turns auto step off, so the value given is
      * kept. The minor grid step setter does not do this.
      */
     public void    setX1MajorGridStep(double newValue) { setGridStep (new IdentObj (281),newValue); if (getCascade ())setX1MajorGridStepAuto(false);}
     // Should the X1 major grid step be calculated automatically?
     public boolean getX1MajorGridStepAuto() {return (getGridStepAuto(new IdentObj (281)));}
     public void    setX1MajorGridStepAuto(boolean newValue) {setGridStepAuto(new IdentObj (281),newValue);}
     // The style of the X1 major grid lines
     public int     getX1MajorGridStyle() { return(getGridStyle(new IdentObj (281)));}
     public void    setX1MajorGridStyle (int newValue) {setGridStyle(new IdentObj (281),newValue);}
     // Draw the X1 minor grid on or off
     public boolean getX1MinorGridDisplay() {return(getDisplay(new IdentObj (282)));}
     public void    setX1MinorGridDisplay(boolean newValue) {setDisplay (new IdentObj (282),newValue);}
     // Gets the distance between the X1 minor grid lines
     public double  getX1MinorGridStep() {return(getGridStep (new IdentObj (282)));}
     /**
      * Unlike the major grid step setter, this never touches the auto flag, so the minor step may
      * still be recomputed.
      */
     public void    setX1MinorGridStep(double newValue) { setGridStep (new IdentObj (282),newValue);}
     // Should the X1 minor grid step be calculated automatically?
     public boolean getX1MinorGridStepAuto() { return (getGridStepAuto (new IdentObj (282)));}
     public void    setX1MinorGridStepAuto (boolean newValue) {setGridStepAuto (new IdentObj (282),newValue);}
     // The style of the X1 minor grid lines
     public int     getX1MinorGridStyle() {return(getGridStyle (new IdentObj (282)));}
     public void    setX1MinorGridStyle (int newValue) {setGridStyle (new IdentObj (282),newValue);}
     // X1 automatic scale must always include the zero value
     public boolean getX1MustIncludeZero() {return ((getX1LogScale()) ? (false) : (getScaleMustIncludeZero (new IdentObj (2003))));}
     public void    setX1MustIncludeZero (boolean newValue) {setScaleMustIncludeZero (new IdentObj (2003),newValue);}
     // The maximum value of the X1 scale
     public double  getX1ScaleMax() {return (getScaleMax (new IdentObj (2003)));}
     public void    setX1ScaleMax(double newValue) {setScaleMax(new IdentObj (2003),newValue);}
     // Should the X1 scale max value be calculated automatically?
     public boolean getX1ScaleMaxAuto() {return (getScaleMaxAuto (new IdentObj (2003)));}
     public void    setX1ScaleMaxAuto(boolean newValue) {setScaleMaxAuto(new IdentObj (2003),newValue);}
     // The minimum value of the X1 scale
     public double  getX1ScaleMin() {return(getScaleMin (new IdentObj (2003)));}
     public void    setX1ScaleMin(double newValue) {setScaleMin(new IdentObj (2003),newValue);}
     // Should the X1 scale min value be calculated automatically?
     public boolean getX1ScaleMinAuto() {return(getScaleMinAuto (new IdentObj (2003)));}
     public void    setX1ScaleMinAuto(boolean newValue) {setScaleMinAuto(new IdentObj (2003),newValue);}
     // X1 Autofit the axis title?
     public boolean getX1TitleAutofit() {return(getAutofit(new IdentObj (10)));}
     public void    setX1TitleAutofit(boolean newValue) {setAutofit(new IdentObj (10),newValue);}
     public boolean getX1TitleDisplay() {return(getDisplay(new IdentObj (10)));}
     public void    setX1TitleDisplay(boolean newValue) {setDisplay(new IdentObj (10),newValue);}
     public String  getX1TitleString () {return(getTextString(new IdentObj (10)));}
     /**
      * With cascade on, a non-empty title also switches the X1 title on. An empty string changes
      * only the text and leaves display as it was. A null newValue throws NullPointerException
      * only when cascade is on; with cascade off the && stops before length() is called.
      */
     public void    setX1TitleString (String newValue) {setTextString(new IdentObj (10),newValue); if (getCascade () && (newValue.length () > 0))setX1TitleDisplay(true);}
     // X1Scale zero line display on or off?
     public boolean getX1ZeroLineDisplay() {return (getDisplay(new IdentObj (291)));}
     public void    setX1ZeroLineDisplay(boolean newValue) {setDisplay(new IdentObj (291),newValue);}
     // Y1Axis in descending order?
     public boolean getY1AxisDescending () {return (getAxisDescending (new IdentObj (2004)));}
     public void    setY1AxisDescending(boolean newValue) {setAxisDescending(new IdentObj (2004),newValue);}
     // Y1Scale axis side
     public int     getY1AxisSide () {return (getAxisSide (new IdentObj (2004)));}
     public void    setY1AxisSide(int newValue) {setAxisSide(new IdentObj (2004),newValue);}
     // Y1 scale off-scale display
     public boolean getY1OffScaleDisplay () {return(getDisplayOffScale (new IdentObj (2004)));}
     public void    setY1OffScaleDisplay(boolean newValue) {setDisplayOffScale(new IdentObj (2004),newValue);}
     // Y1 Exclude the max label from the axis
     public boolean getY1ExcludeMaxLabel () {return(getExcludeMaxLabel (new IdentObj (284)));}
     public void    setY1ExcludeMaxLabel(boolean newValue) {setExcludeMaxLabel(new IdentObj (284),newValue);}
     // Gets how overlapping o1 labels are handled
     public int  getO1LabelAutoSkip() { return getAutoSkip(getO1Label());}
     public void setO1LabelAutoSkip(int newValue) { setAutoSkip(getO1Label(),newValue);}
     // Gets the number of o1 labels to skip
     public int  getO1LabelSkipCount() { return getSkipCount(getO1Label());}
     public void setO1LabelSkipCount(int newValue) { setSkipCount(getO1Label(),newValue);}
     // Gets the number of o1 labels to skip at the beginning
     public int  getO1LabelSkipBegin() { return getSkipBegin(getO1Label());}
     public void setO1LabelSkipBegin(int newValue) { setSkipBegin(getO1Label(),newValue);}
    /** Gets how overlapping labels are handled */
    public int getAutoSkip() {
        // The overloads without an id call getFromLook with the attribute alone, not with any
        // fixed object id.
        Integer m_Obj = (Integer)(getFromLook(Attr.AutoSkip));
        return(m_Obj.intValue());
    }
    public int getAutoSkip(IdentObj id) {
        Integer m_Obj = (Integer)(getFromLook(id,Attr.AutoSkip));
        return(m_Obj.intValue());
    }
    /**
     * Convenience overload that wraps objectID in an IdentObj and delegates. The same pattern
     * repeats for SkipBegin and SkipCount.
     */
    public int getAutoSkip(int objectID) {
        return(getAutoSkip(new IdentObj(objectID)));
    }
    public void    setAutoSkip(int newValue) {
        putToLookAndRepaint(Attr.AutoSkip,new Integer(newValue));
    }
    public void    setAutoSkip(IdentObj id,int newValue) {
        putToLookAndRepaint(id,Attr.AutoSkip,new Integer(newValue));
    }
    public void    setAutoSkip(int objectID,int newValue) {
        setAutoSkip(new IdentObj(objectID),newValue);
    }
    /** Gets the number of items at the beginning to skip  */
    public int getSkipBegin() {
        Integer m_Obj = (Integer)(getFromLook(Attr.SkipBegin));
        return(m_Obj.intValue());
    }
    public int getSkipBegin(IdentObj id) {
        Integer m_Obj = (Integer)(getFromLook(id,Attr.SkipBegin));
        return(m_Obj.intValue());
    }
    public int getSkipBegin(int objectID) {
        return(getSkipBegin(new IdentObj(objectID)));
    }
    public void    setSkipBegin(int newValue) {
        putToLookAndRepaint(Attr.SkipBegin,new Integer(newValue));
    }
    public void    setSkipBegin(IdentObj id,int newValue) {
        putToLookAndRepaint(id,Attr.SkipBegin,new Integer(newValue));
    }
    public void    setSkipBegin(int objectID,int newValue) {
        setSkipBegin(new IdentObj(objectID),newValue);
    }
    /** Gets the number of items to skip */
    public int getSkipCount() {
        Integer m_Obj = (Integer)(getFromLook(Attr.SkipCount));
        return(m_Obj.intValue());
    }
    public int getSkipCount(IdentObj id) {
        Integer m_Obj = (Integer)(getFromLook(id,Attr.SkipCount));
        return(m_Obj.intValue());
    }
    public int getSkipCount(int objectID) {
        return(getSkipCount(new IdentObj(objectID)));
    }
    public void    setSkipCount(int newValue) {
        putToLookAndRepaint(Attr.SkipCount,new Integer(newValue));
    }
    public void    setSkipCount(IdentObj id,int newValue) {
        putToLookAndRepaint(id,Attr.SkipCount,new Integer(newValue));
    }
    public void    setSkipCount(int objectID,int newValue) {
        setSkipCount(new IdentObj(objectID),newValue);
    }
    public boolean getExactColorByHeight() {
        // Graph-wide settings from here on all use object 2000, each under its own attribute.
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.ExactColorByHeight));
        return(m_Obj.booleanValue());
    }
    public void    setExactColorByHeight(boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ExactColorByHeight,new Boolean(newValue));
    }
    public int getViewableSeries() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableSeries));
        return(m_Obj.intValue());
    }
    public void    setViewableSeries(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableSeries,new Integer(newValue));
    }
    public int getViewableGroups() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableGroups));
        return(m_Obj.intValue());
    }
    public void    setViewableGroups (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableGroups,new Integer(newValue));
    }
    public int getViewableSeriesStock() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableSeriesStock));
        return(m_Obj.intValue());
    }
    public void    setViewableSeriesStock (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableSeriesStock,new Integer(newValue));
    }
    public int getViewableGroupsStock() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableGroupsStock));
        return(m_Obj.intValue());
    }
    public void    setViewableGroupsStock(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableGroupsStock,new Integer(newValue));
    }
    public int getScrollOffsetSeries() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ScrollOffsetSeries));
        return(m_Obj.intValue());
    }
    public void    setScrollOffsetSeries(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ScrollOffsetSeries,new Integer(newValue));
    }
    public int getScrollOffsetGroup() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ScrollOffsetGroup));
        return(m_Obj.intValue());
    }
    public void    setScrollOffsetGroup (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ScrollOffsetGroup,new Integer(newValue));
    }
    public int getSeriesLooping() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.SeriesLooping));
        return(m_Obj.intValue());
    }
    public void    setSeriesLooping(int newValue) {
        // Expects m_seriesGradientEffect to hold an array already, since the field starts null and
        // its length is read here. The array only ever grows and is never shrunk. For example, a
        // length of 4 and a newValue of 6 give a new array of 6 with slots 0 to 3 copied and slots
        // 4 and 5 left at 0.
        if (newValue > m_seriesGradientEffect.length) {
          int oldEffect[] = m_seriesGradientEffect;
          m_seriesGradientEffect = new int[newValue];
          System.arraycopy (oldEffect,0,m_seriesGradientEffect,0,oldEffect.length);

          // Clear the new slots
          for (int i = oldEffect.length; i < m_seriesGradientEffect.length; i++)
            m_seriesGradientEffect[i] = 0;
        }
        // The looping value is stored even when the array did not grow, so a smaller value keeps
        // the longer array.
        putToLookAndRepaint(new IdentObj(2000),Attr.SeriesLooping,new Integer(newValue));
    }
    public double getZoomPercentage() {
        Double m_Obj = (Double)(getFromLook(new IdentObj(2000),Attr.ZoomPercentage));
        return(m_Obj.doubleValue());
    }
    public void setZoomPercentage (double newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ZoomPercentage,new Double(newValue));
    }
    public int getRiserBorderMode() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.RiserBorderMode));
        return(m_Obj.intValue());
    }
    public void    setRiserBorderMode (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.RiserBorderMode,new Integer(newValue));
    }
    public boolean getOtherSeries() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.OtherSeries));
      return(m_Obj.booleanValue());
    }
    public void    setOtherSeries(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.OtherSeries,new Boolean(newValue));
    }
    public double getOtherPercentage() {
        Double m_Obj = (Double)(getFromLook(new IdentObj(2000),Attr.OtherPercentage));
        return(m_Obj.doubleValue());
    }
    public void    setOtherPercentage(double newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.OtherPercentage,new Double(newValue));
    }
    public int getCubeRiserInterpolation() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.CubeRiserInterpolation));
        return(m_Obj.intValue());
    }
    public void    setCubeRiserInterpolation (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.CubeRiserInterpolation,new Integer(newValue));
    }
    public boolean getOverdrawSkip() {
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.OverdrawSkip));
        return(m_Obj.booleanValue());
    }
    public void    setOverdrawSkip(boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.OverdrawSkip,new Boolean(newValue));
    }
    public boolean getInterpretAsHLOC() {
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.InterpretAsHLOC));
        return(m_Obj.booleanValue());
    }
    public void    setInterpretAsHLOC (boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.InterpretAsHLOC,new Boolean(newValue));
    }
        public boolean getUseSeriesBorderDefaults() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.UseSeriesBorderDefaults));
      return(m_Obj.booleanValue());
    }
    public void    setUseSeriesBorderDefaults(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.UseSeriesBorderDefaults,new Boolean(newValue));
    }
    public Color getSeriesDefaultBorderColor() {
      // Returned as stored with no unboxing, so a missing entry yields null here instead of
      // throwing.
      Color m_Obj = (Color)(getFromLook(new IdentObj(2000),Attr.SeriesDefaultBorderColor));
      return(m_Obj);
    }
    public void    setSeriesDefaultBorderColor(Color newValue) {
      // The Color is stored directly, without the wrapping that the primitive setters apply.
      putToLookAndRepaint(new IdentObj(2000),Attr.SeriesDefaultBorderColor,newValue);
    }
    public boolean getSeriesDefaultTransparentBorderColor() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.SeriesDefaultTransparentBorderColor));
      return(m_Obj.booleanValue());
    }
    public void    setSeriesDefaultTransparentBorderColor(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.SeriesDefaultTransparentBorderColor,new Boolean(newValue));
    }
    public boolean getStackedDataValueSum() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.StackedDataValueSum));
      return(m_Obj.booleanValue());
    }
    public void    setStackedDataValueSum(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.StackedDataValueSum,new Boolean(newValue));
    }
    public int getValidGroupsMin() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ValidGroupsMin));
        return(m_Obj.intValue());
    }
    public void    setValidGroupsMin(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ValidGroupsMin,new Integer(newValue));
    }
    public int getValidSeriesMin() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ValidSeriesMin));
        return(m_Obj.intValue());
    }
    public void    setValidSeriesMin(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ValidSeriesMin,new Integer(newValue));
    }
    public int getCurveFitType () {
        // The no-id overload passes an extra argument of 1 to getFromLook. The matching setter
        // passes the same 1, and the two must stay paired.
        Integer m_Obj = (Integer)(getFromLook(Attr.CurveFitType,1));
        return(m_Obj.intValue());
    }
    public int  getCurveFitType (IdentObj id) {
       Integer m_Obj = (Integer)(getFromLook(id,Attr.CurveFitType));
       return(m_Obj.intValue());
    }
    public int  getCurveFitType (int seriesID) {
       // The per-series overload builds its id with seriesID in the middle position and -3 on both
       // sides. The getter and the setter must build it the same way to address the same entry.
       IdentObj id = new IdentObj (-3, seriesID, -3);
       return (getCurveFitType(id));
    }
    public void setCurveFitType (int newValue) {
        putToLookAndRepaint(Attr.CurveFitType,new Integer(newValue),1);
    }
    public void setCurveFitType (IdentObj id,int newValue) {
      putToLookAndRepaint(id,Attr.CurveFitType,new Integer(newValue));
    }
    public void setCurveFitType (int seriesID,int newValue) {
       IdentObj id = new IdentObj (-3, seriesID, -3);
       setCurveFitType (id,newValue);
    }
    public int getCurveFitPolynomialOrder () {
        // Same pairing as getCurveFitType: the trailing 1 here must match the one passed by the
        // setter.
        Integer m_Obj = (Integer)(getFromLook(Attr.CurveFitPolynomialOrder,1));
        return(m_Obj.intValue());
    }
    public int  getCurveFitPolynomialOrder (IdentObj id) {
       Integer m_Obj = (Integer)(getFromLook(id,Attr.CurveFitPolynomialOrder));
       return(m_Obj.intValue());
    }
    public int getCurveFitPolynomialOrder (int seriesID) {
       // Same id layout as the curve-fit type overloads, so both properties of one series resolve
       // to the same object.
       IdentObj id = new IdentObj (-3, seriesID, -3);
       return (getCurveFitPolynomialOrder(id));
    }
    public void setCurveFitPolynomialOrder (int newValue) {
        putToLookAndRepaint(Attr.CurveFitPolynomialOrder,new Integer(newValue),1);
    }
    public void setCurveFitPolynomialOrder (IdentObj id,int newValue) {
      putToLookAndRepaint(id,Attr.CurveFitPolynomialOrder,new Integer(newValue));
    }
    public void setCurveFitPolynomialOrder (int seriesID,int newValue) {
       IdentObj id = new IdentObj (-3, seriesID, -3);
       setCurveFitPolynomialOrder (id,newValue);
    }
    public int getCurveFitNumSegments() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.CurveFitNumSegments));
        return(m_Obj.intValue());
    }
    public void    setCurveFitNumSegments (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.CurveFitNumSegments,new Integer(newValue));
    }
    public boolean getCurveFitEquationDisplay() {
        // Equation visibility is the plain display flag of object 42, not a separate attribute.
        return (getDisplay(new IdentObj (42)));
    }
    public void    setCurveFitEquationDisplay (boolean newValue) {
     setDisplay (new IdentObj (42),newValue);
    }
    public boolean getCurveFitHighOrderFirst() {
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.CurveFitHighOrderFirst));
        return(m_Obj.booleanValue());
    }
    public void    setCurveFitHighOrderFirst(boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.CurveFitHighOrderFirst,new Boolean(newValue));
    }
    public int getDeadZonePercent() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.DeadZonePercent));
        return(m_Obj.intValue());
    }
    public void    setDeadZonePercent(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.DeadZonePercent,new Integer(newValue));
    }
    public boolean getDisplaySystemConsoleMessages() {
      // Console message output is read from the display flag of object 2000, the same object that
      // carries the graph-wide attributes above.
      return(getDisplay (new IdentObj (2000)));
    }
    public void    setDisplaySystemConsoleMessages(boolean newValue) {
      setDisplay (new IdentObj (2000),newValue);
    }
    public int getFillMissingData() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.FillMissingData));
        return(m_Obj.intValue());
    }
    public void    setFillMissingData (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.FillMissingData,new Integer(newValue));
    }
    public int getNumMissingDataSegments() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.NumMissingDataSegments));
        return(m_Obj.intValue());
    }
    public void    setNumMissingDataSegments (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.NumMissingDataSegments,new Integer(newValue));
    }
    /** Are font sizes absolute? */
    public boolean getFontSizeAbsolute() {
        Boolean m_Obj = (Boolean)(getFromLook(Attr.FontSizeAbsolute));
        return(m_Obj.booleanValue());
    }
    public boolean getFontSizeAbsolute(IdentObj id) {
        Boolean m_Obj = (Boolean)(getFromLook(id,Attr.FontSizeAbsolute));
        return(m_Obj.booleanValue());
    }

}
