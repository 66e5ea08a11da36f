package oracle.dss.graph.pfj;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
* PerspectiveBase holds the logic to deal with setting particular attributes on objects.
**/
public class PerspectiveBase extends JPanel {

    /**
     * The X1, Y1 and Y2 label accessors each address their label through a fixed IdentObj: 280 for
     * X1, 284 for Y1 and 288 for Y2. Each getter must use the same number as its setter. The Y1
     * and Y2 format-pattern accessors reuse 284 and 288, so rotation and pattern apply to the same
     * label.
     */
    public int getY1LabelRotate() {
      return getTextRotation(new IdentObj(284));
    }

    public void setY1LabelRotate(int newValue) {
      setTextRotation(new IdentObj(284), newValue);
    }

    public int getY2LabelRotate() {
      return getTextRotation(new IdentObj(288));
    }

    public void setY2LabelRotate(int newValue) {
      setTextRotation(new IdentObj(288), newValue);
    }

    public int getX1LabelRotate() {
      return getTextRotation(new IdentObj(280));
    }

    public void setX1LabelRotate(int newValue) {
      setTextRotation(new IdentObj(280), newValue);
    }

    /**
     * This method is used to retrieve the string template used for custom tooltips.
     *
     * @return String The tooltip template.
     **/
    public String getToolTipCustomString() {
      // The trailing 3 must match the one passed in setToolTipCustomString(String), or this getter
      // reads something the setter never wrote. The result is only cast, not unboxed, so a null
      // from getFromLook is returned as null. Any value that is not a String throws
      // ClassCastException.
      return (String)getFromLook(Attr.ToolTipCustomString, 3);
    }
    
    /**
     * This method accesses the ToolTipCustomString for the graph.
     * @return String representing the ToolTipCustomString
     * @param id the IdentObj representing the ToolTipCustomString
     */
    public String getToolTipCustomString(IdentObj id) {
      return (String) getFromLook(id, Attr.ToolTipCustomString);
    }
    
    /**
     * This method accesses the ToolTipCustomString for the graph.
     * @return String representing the ToolTipCustomString of the corresponding series.
     * @param seriesID The series index for which we are returning ToolTipCustomString.
     */
    public String getToolTipCustomString(int seriesID) {
      // Builds the same IdentObj shape as setToolTipCustomString(int, String), so a value written
      // there is read back here. A value written together with a group index goes through a
      // different IdentObj and is read with getToolTipCustomString(int, int).
      IdentObj id = new IdentObj(-3, seriesID, -3);
      return getToolTipCustomString(id);
    }
    
    /**
     * This method accesses the ToolTipCustomString for a series and group.
     * @return String representing the ToolTipCustomString for the corresponding indexes.
     * @param seriesID The series index for which we are returning ToolTipCustomString.
     * @param groupID The group index for which we are returning ToolTipCustomString.
     */
    public String getToolTipCustomString(int seriesID, int groupID) {
      // Mirrors setToolTipCustomString(int, int, String): -3 in the first place, then the series
      // and group indexes in that order. Swapping the two indexes addresses a different entry.
      IdentObj id = 
        new IdentObj(-3, seriesID, groupID);
      return getToolTipCustomString(id);
    }
    
/**
     * This method sets the ToolTipCustomString for the graph.
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(String newValue) {
      // Uses the no-IdentObj form with the trailing 3, which getToolTipCustomString() must repeat
      // exactly.
      putToLookAndRepaint(Attr.ToolTipCustomString, newValue, 3);
    }
    
    /**
     * This method sets the ToolTipCustomString for the graph.
     * @param id the IdentObj representing the ToolTipCustomString
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(IdentObj id, String newValue) {
      putToLookAndRepaint(id, Attr.ToolTipCustomString, newValue);
    }
    
    /**
     * This method sets the ToolTipCustomString for the graph.
     * @param seriesID the series index for which to set the ToolTipCustomString
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(int seriesID, String newValue) {
      IdentObj id = 
        new IdentObj(-3, seriesID, -3);
      setToolTipCustomString(id, newValue);
    }
    
    /**
     * This method sets the ToolTipCustomString for the graph.
     * @param seriesID the series index for which to set the ToolTipCustomString
     * @param groupID the group index for which to set the tool tip
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(int seriesID, int groupID, String newValue) {
      IdentObj id = 
        new IdentObj(-3, seriesID, groupID);
      setToolTipCustomString(id, newValue);
    }
    /**
     * This method accesses the cubelightsourcez  for the graph.
     * @return Double value of cubelightsourcez property for the graph.
     */
    public double getCubeLightSourceZ() {
      // The single-value looks in this class are read and written through IdentObj(2000). Each
      // getter must use the same id as its setter, or it reads an entry the setter never wrote.
      // The value is unboxed at once, so the look must hold a Double. A null throws
      // NullPointerException, and another type throws ClassCastException.
      Double l = (Double) getFromLook(new IdentObj(2000), 
                                      Attr.CubeLightSourceZ);
      return l.doubleValue();
    }
    
    /**
     * This method allows the document builder to set cube light source z on the
     * CubeLightSourceZ look.
     */
    
    public void setCubeLightSourceZ(double newValue) {
      // Stored as a Double so the cast in getCubeLightSourceZ holds. Storing any other number type
      // would make that getter throw.
      putToLookAndRepaint(new IdentObj(2000), Attr.CubeLightSourceZ,
                             new Double(newValue));
    }

    /**
     * This method is used by the document builder to get the format pattern.
     *
     * @return The string pattern used to generate the Y1 label string.
     **/
    public String getY1LabelFormatPattern() {
      // Uses the same IdentObj(284) as the Y1 rotation accessors; change both together.
      return getTextFormatPattern(new IdentObj(284));
    }
    
    /**
     * This method is used by the document builder to set the format pattern.
     *
     * @param newValue The string pattern used to generate the Y1 label string.
     **/
    public void setY1LabelFormatPattern(String newValue) {
      setTextFormatPattern(new IdentObj(284), newValue);
    }

    /**
     * This method is used by the document builder to get the format pattern.
     *
     * @return The string pattern used to generate the Y2 label string.
     **/
    public String getY2LabelFormatPattern() {
      // Uses the same IdentObj(288) as the Y2 rotation accessors; change both together.
      return getTextFormatPattern(new IdentObj(288));
    }
    
    /**
     * This method is used by the document builder to set the format pattern.
     *
     * @param newValue The string pattern used to generate the Y2 label string.
     **/
    public void setY2LabelFormatPattern(String newValue) {
      setTextFormatPattern(new IdentObj(288), newValue);
    }

    /**
     * This method allows the document builder to retrieve the TextAutofitMin for
     * text that is automatically placed in the graph.
     *
     * @return int The minimum font size that will be used to fit text.
     **/
    public int getTextAutofitMin() {
      // The setter stores an Integer, which this cast depends on. The same Integer-in, Integer-out
      // rule holds for every int look in this class.
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextAutofitMin);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set TextAutofitMin on the
     * TextAutofitMin look.
     *
     * @param newValue The minimum font size that the autofitter will use to fit text.
     **/
    public void setTextAutofitMin(int newValue) {
      // Minimum and maximum are stored independently. Nothing here keeps this value at or below
      // getTextAutofitMax(). Any int, zero and negatives included, is stored as given.
      putToLookAndRepaint(new IdentObj(2000), Attr.TextAutofitMin,
                             new Integer(newValue));
    }

    /**
     * This method allows the document builder to retrieve the TextAutofitMax
     * on the graph.
     *
     * @return int The maximum font size that will be used to fit text.
     **/
    public int getTextAutofitMax() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextAutofitMax);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set TextAutofitMax on the graph.
     *
     * @param newValue the maximum font size allowed for fitting text.
     **/
    public void setTextAutofitMax(int newValue) {
      // Not checked against getTextAutofitMin(); both ends are stored as given.
      putToLookAndRepaint(new IdentObj(2000), Attr.TextAutofitMax,
                             new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the number of quadrant 
     * lines for the Y axes.
     * @return int The number of quadrant lines 
     **/
    public int getQuadrantLineCountY() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.QuadrantLineCountY);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set the number of quadrant 
     * lines for the Y axes.
     * 
     * @param newValue the number of quadrant lines.
     **/
    public void setQuadrantLineCountY(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.QuadrantLineCountY, new Integer(newValue));
    }

    /**
     * This method is used to retrieve the zoom direction. 
     * @return The mode for zooming the graph.
     */
    public int getZoomDirection() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                  Attr.ZoomDirection);
      return l.intValue();
    }
    
    /**
     * This method is used to set the zoom direction. 
     * @param newValue the new mode for zooming the graph.
     */
    public void setZoomDirection(int newValue) {
      // Any int is stored; no mode value is rejected here.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ZoomDirection, new Integer(newValue));
    }
    /**
     * This method allows the document builder to retrieve the ignore series look.
     *
     * @return boolean whether the series is ignored.
     **/
    public boolean getIgnoreSeries() {
      // The trailing 1 must match the one in setIgnoreSeries(boolean). The value is unboxed at
      // once, so the look must hold a Boolean. A null throws NullPointerException, and any other
      // type throws ClassCastException.
      Boolean l = (Boolean) getFromLook(Attr.IgnoreSeries, 1);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the ignoreSeries look for some series.
     * @param id an IdentObj with some combination of series and group set.
     * @return boolean whether the series is ignored.
     */
    public boolean getIgnoreSeries(IdentObj id) {
      Boolean l = (Boolean) getFromLook(id, Attr.IgnoreSeries);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the ignoreSeries look for a specific series.
     * @param seriesID the series to access.
     * @return boolean whether the series is ignored.
     */
    public boolean getIgnoreSeries(int seriesID) {
      // Uses the same IdentObj shape as setIgnoreSeries(int, boolean), so the value set there is
      // read back here.
      IdentObj id = new IdentObj(-3, seriesID, -3);
      return getIgnoreSeries(id);
    }
    
    /**
     * This method sets the ignoreSeries look.
     * @param newValue - The boolean value that ignoresettings will be set to.
     */
    public void setIgnoreSeries(boolean newValue) {
      // Stored as a Boolean, which every getIgnoreSeries overload relies on when casting.
      putToLookAndRepaint(Attr.IgnoreSeries, 
                        new Boolean(newValue), 1);
    }
    
    /**
     * This method sets the ignoreSeries look for a series.
     * @param id an IdentObj with some combination of series and group set.
     * @param newValue the value the ignoresettings should be set to.
     */
    public void setIgnoreSeries(IdentObj id, boolean newValue) {
      putToLookAndRepaint(id, Attr.IgnoreSeries, new Boolean(newValue));
    }
    
    /**
     * This method sets the ignoreSeries look for a PARTICULAR series.
     * @param seriesID the series index for which to set ignore series
     * @param newValue the value the ignoresettings should be set to.
     */
    public void setIgnoreSeries(int seriesID, boolean newValue) {
      IdentObj id = new IdentObj(-3, seriesID, -3);
      setIgnoreSeries(id, newValue);
    }
    
    /**
     * This method allows the document builder to retrieve the number of groups
     * shown at a time in the DataScroller.
     *
     * @return int The number of groups shown in the dataScroller
     **/
    public int getDataScrollerPresenceGroups() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.DataScrollerPresenceGroups);
      return l.intValue();
    }
    
    
    /**
     * This method allows the document builder to set the number of groups to display 
     * at a time in the DataScroller.
     *
     * @param newValue the number of groups visible in the DataScroller.
     **/
    public void setDataScrollerPresenceGroups(int newValue) {
      // Any int is stored, zero and negatives included.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataScrollerPresenceGroups, new Integer(newValue));
    }

    /**
     * This method allows the document builder to retrieve the PieBarSeries look.
     *
     * @return int The value of the PieBarSeries look.
     **/
    public int getPieBarSeries() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.PieBarSeries);
      return l.intValue();
    }
    
    
    /**
     * This method allows the document builder to set the PieBarSeries look.
     *
     * @param newValue the new value of the PieBarSeries look.
     **/
    public void setPieBarSeries(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.PieBarSeries, new Integer(newValue));
    }

    /**
     * Reads the margin of whatever getO1Label() returns. setO1LabelMargin uses the same call, so
     * the pair stays matched only while getO1Label() keeps returning the same object.
     */
    public int getO1LabelMargin() {
        return getLabelMargin(getO1Label());
    }

    public void setO1LabelMargin(int newValue) {
        setLabelMargin(getO1Label(), newValue);
    }
    /**
     * This method accesses the labelmargin property through
     * getFromLook.
     * @return int value of labelmargin property.
     */
    public int getLabelMargin() {
      // The no-IdentObj form reads the default LabelMargin look through a different getFromLook
      // overload than the IdentObj form. The look must hold an Integer, since the result is
      // unboxed.
      Integer i = (Integer) getFromLook(Attr.LabelMargin);
      return i.intValue();
    }
    
    /**
     * This method accesses the labelmargin property through
     * getFromLook.
     * @param id An IdentObj which identifies an object
     */
    public int getLabelMargin(IdentObj id) {
      Integer i = (Integer) getFromLook(id, Attr.LabelMargin);
      return i.intValue();
    }
    
    /**
     * This method accesses the labelmargin property through
     * getFromLook.
     * @param objectID An IdentObj object ID which identifies an object
     */
    public int getLabelMargin(int objectID) {
      // Wraps the object ID, so getLabelMargin(n) behaves exactly like getLabelMargin(new
      // IdentObj(n)).
      return getLabelMargin(new IdentObj(objectID));
    }
    
    /**
     * This method accesses the labelmargin property through
     * putToLookAndRepaint.
     * @param newValue The new value of labelmargin
     */
    public void setLabelMargin(int newValue) {
      putToLookAndRepaint(Attr.LabelMargin, new Integer(newValue));
    }
    
    /**
     * This method accesses the labelmargin property through
     * putToLookAndRepaint.
     * @param id An IdentObj which identifies an object
     * @param newValue The new value of labelmargin
     */
    public void setLabelMargin(IdentObj id, int newValue) {
      putToLookAndRepaint(id, Attr.LabelMargin, new Integer(newValue));
    }
    
    /**
     * This method accesses the labelmargin property through
     * putToLookAndRepaint.
     * @param objectID An IdentObj object ID which identifies an object
     * @param newValue The new value of labelmargin
     */
    public void setLabelMargin(int objectID, int newValue) {
      // Wraps the object ID, so it writes through setLabelMargin(IdentObj, int) with new
      // IdentObj(objectID).
      setLabelMargin(new IdentObj(objectID), newValue);
    }

    /**
     * This method allows the document builder to retrieve the number of series
     * shown at a time in the DataScroller.
     *
     * @return int the number of series shown in the dataScroller.
     **/
    public int getDataScrollerPresenceSeries() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.DataScrollerPresenceSeries);
      return l.intValue();
    }
    
    
    /**
     * This method allows the document builder to set the number of series to display
     * at a time in the DataScroller.
     *
     * @param newValue the number of series visible in the DataScroller.
     **/
    public void setDataScrollerPresenceSeries(int newValue) {
      // Any int is stored, zero and negatives included.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataScrollerPresenceSeries, new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the bidirectional flag.
     *
     * @return boolean The bidirectional look used by the graph.
     **/
    public boolean getBiDirectional() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.BiDirectional);
      return l.booleanValue();
    }
    
    /**
     * This method sets the bidirectional flag.
     *
     * @param newValue the value that the bidirectional look is set to.
     **/
    public void setBiDirectional(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.BiDirectional, new Boolean(newValue));
    }

   /**
     * This method allows the document builder to retrieve the look that determines
     * the maximum amount of autofit for axis text
     *
     * @return int the maximum amount of autofit allowed for text on a category or value axis
     **/
    public int getAxisTextAutofitMax() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitMax);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines the maximum  
     * amount of autofit for axis text
     *
     * @param newValue The maximum point size allowed when autofitting axis text
     **/
    public void setAxisTextAutofitMax(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitMax, new Integer(newValue));
    }
/**
     * This method allows the document builder to retrieve the look that determines
     * the minimum amount of autofit for axis text
     *
     * @return int the minimum amount of autofit allowed for text on a category or value axis
     **/
    public int getAxisTextAutofitMin() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitMin);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines the minimum  
     * amount of autofit for axis text
     *
     * @param newValue The minimum point size allowed when autofitting axis text
     **/
    public void setAxisTextAutofitMin(int newValue) {
      // Not checked against getAxisTextAutofitMax(); both values are stored as given.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitMin, new Integer(newValue));
    }
    /**
     * This method allows the document builder to retrieve the look that determines
     * how the text autofit looks are used
     *
     * @return int the mechanism by which autofit looks for axis text should be applied
     **/
    public int getAxisTextAutofitMode() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitMode);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines how
     * autofit looks are applied to axis text
     *
     * @param newValue The mechanism to apply to all autofit looks for autofitting axis text.
     **/
    public void setAxisTextAutofitMode(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitMode, new Integer(newValue));
    }
    /**
     * This method allows the document builder to retrieve the look that determines
     * how percent autofit is applied to axis text
     *
     * @return int the amount of autofit allowed for text on a category or value axis
     **/
    public int getAxisTextAutofitPercent() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitPercent);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines the amount   
     * of autofit for axis text
     *
     * @param newValue the percent that determines the autofit
     **/
    public void setAxisTextAutofitPercent(int newValue) {
      // Any int is stored; nothing here limits the percent to 0..100.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitPercent, new Integer(newValue));
    }

    /**
     * This method allows the document builder to retrieve whether nested labels
     * may be used.
     *
     * @return boolean value of the nested labels look
     **/
    public boolean getNestedLabels() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.NestedLabels);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines whether  
     * nested labels may be used
     *
     * @param newValue the boolean value
     **/
    public void setNestedLabels(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.NestedLabels, new Boolean(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve whether nested labels
     * may be given only the same style.
     *
     * @return boolean value of the nested labels uniform style look
     **/
    public boolean getNestedLabelsUniformStyle() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.NestedLabelsUniformStyle);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines whether  
     * nested labels may be given only the same style
     *
     * @param newValue the boolean value
     **/
    public void setNestedLabelsUniformStyle(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.NestedLabelsUniformStyle, new Boolean(newValue));
    }
    
    /**
     * This method is used to retrieve the template for the data text string in
     * a scatter graph.
     *
     * @return A String that holds the template
     **/
    public String getDataTextTemplateScatter() {
      // The value is only cast, so whatever getFromLook yields, null included, is returned as it
      // is. Only a non-String value fails, with ClassCastException.
      String l = (String) getFromLook(new IdentObj(2000), 
                                      Attr.DataTextTemplateScatter);
      return l;
    }
    
    /**
     * This method is used to set the pattern for the data text string dialer on a scatter
     *
     * @param newValue The new value
     **/
    public void setDataTextTemplateScatter(String newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataTextTemplateScatter, newValue);
    }
    
    /**
     * This method is used to retrieve the template for the data text string in
     * a bubble graph.
     *
     * @return A String that holds the template
     **/
    public String getDataTextTemplateBubble() {
      // Same as the scatter template: null is passed through, and only a non-String value throws.
      String l = (String) getFromLook(new IdentObj(2000), 
                                      Attr.DataTextTemplateBubble);
      return l;
    }
    
    /**
     * This method is used to set the pattern for the data text string dialer on a bubble
     *
     * @param newValue The new value
     **/
    public void setDataTextTemplateBubble(String newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataTextTemplateBubble, newValue);
    }
    
    
    /**
     * This method accesses the fontSize property through
     * getFromLook.
     * @return int value of fontSize property.
     */
    public int getFontSize() {
      // Reads only the plain FontSize attribute, with no IdentObj. Title, subtitle and scroller
      // sizes are reachable only through the IdentObj or int overloads.
      Integer i = (Integer) getFromLook(Attr.FontSize);
      return i.intValue();
    }
    
    /**
     * This method accesses the fontSize property through
     * getFromLook.
     * @param id An IdentObj which identifies an object
     */
    public int getFontSize(IdentObj id) {
      Attr attr = Attr.FontSize;
      // This uses the same mapping as setFontSize(IdentObj). For example, getFontSize(new
      // IdentObj(5)) reads TitleFontSize and getFontSize(new IdentObj(7)) reads FontSize.
      switch (id.getObjectID()) {
        case 4:
          attr = Attr.SubtitleFontSize;
          break;
        case 5:
          attr = Attr.TitleFontSize;
          break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
          attr = Attr.ScrollerFontSize;
      }
      Integer i = (Integer) getFromLook(id, attr);
      return i.intValue();
    }
    
    /**
     * This method accesses the fontSize property through
     * getFromLook.
     * @param objectID An object ID which identifies an object
     */
    public int getFontSize(int objectID) {
      // Passes through the attribute switch in getFontSize(IdentObj), so getFontSize(4) reads
      // SubtitleFontSize, not FontSize.
      return getFontSize(new IdentObj(objectID));
    }
    
    /**
     * This method accesses the fontSize property through
     * putToLookAndRepaint.
     * @param newValue the new fontSize of the font.
     */
    public void setFontSize(int newValue) {
      // With cascade on, an explicit size turns autofit off first. With cascade off, autofit keeps
      // whatever value it had. This overload always writes Attr.FontSize with no IdentObj, so the
      // title, subtitle and scroller mapping is never applied here.
      if (getCascade())
        setAutofit(false);

      putToLookAndRepaint(Attr.FontSize, new Integer(newValue));
    }
    
    /**
     * This method accesses the fontSize property through
     * putToLookAndRepaint.
     * @param id An IdentObj which identifies an object
     * @param newValue The new value of fontSize
     */
    public void setFontSize(IdentObj id, int newValue) {
      Attr attr = Attr.FontSize;
      // This switch must stay identical to the one in getFontSize(IdentObj). If they differ, a
      // size written for an object is read back from a different attribute. Object ID 4 goes to
      // SubtitleFontSize and 5 to TitleFontSize. IDs 22 to 24 and 28 to 30 go to ScrollerFontSize.
      // Every other ID keeps the plain FontSize attribute.
      switch (id.getObjectID()) {
        case 4:
          attr = Attr.SubtitleFontSize;
          break;
        case 5:
          attr = Attr.TitleFontSize;
          break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
          // The scroller group is last in the switch, so it needs no break. If a case is added
          // below it, this group needs a break, or the scroller IDs would fall through into the
          // new case.
          attr = Attr.ScrollerFontSize;
      }
      
      // Autofit is switched off for the same id whichever font attribute was chosen, so setting a
      // title or subtitle size also clears autofit on that object. This only happens with cascade
      // on. It happens before the size is stored, so under cascade the new size is never stored
      // while autofit is still set for the object.
      if (getCascade())
        setAutofit(id, false);
      
      putToLookAndRepaint(id, attr, 
                        new Integer(newValue));
    }
    
    /**
     * This method accesses the fontSize property through
     * putToLookAndRepaint.
     * @param objectID An IdentObj object ID which identifies an object
     * @param newValue The new value of fontSize
     */
    public void setFontSize(int objectID, int newValue) {
      // Goes through the same switch and cascade check as setFontSize(IdentObj), so setFontSize(5,
      // n) writes TitleFontSize.
      setFontSize(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method is used to determine the number of values per row for use in the legend.
     *
     * @return An int representing the number of markers per row in the legend.
     **/
    public int getLegendMarkersPerRow() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.LegendMarkersPerRow);
      return l.intValue();
    }
    
    /**
     * This method is used to set the number of markers per row in the legend.
     *
     * @param newValue The new number of markers per row in the legend.
     **/
    public void setLegendMarkersPerRow(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.LegendMarkersPerRow, new Integer(newValue));
    }
    
    /**
     * This method is used to determine the orientation mode for use in the legend.
     *
     * @return An int representing the orientation mode for the legend.
     **/
    public int getLegendOrient() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.LegendOrient);
      return l.intValue();
    }
    
    /**
     * This method is used to set the orientation mode of the legend.
     *
     * @param newValue The new orientation mode to use.
     **/
    public void setLegendOrient(int newValue) {
      // Any int is stored; no orientation value is rejected here.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.LegendOrient, new Integer(newValue));
    }
    
    /**
     * This method determines the direction of the flow of the text on the graph.
     *
     * @return An int representing the directionality of text on the graph
     **/
    public int getTextDirection() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextDirection);
      return l.intValue();
    }
    
    /**
     * This method sets the direction of the flow of the text on the graph.
     *
     * @param newValue The new directionality of text on the graph
     **/
    public void setTextDirection(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TextDirection, new Integer(newValue));
    }
    
    /**
     * This method accesses the base of the logarithm used for the axes in the graph
     *
     * @return A double indicating the base of the logarithm
     **/
    public double getLogScaleBase() {
      // The no-IdentObj form reads the default LogScaleBase. The IdentObj and int forms address a
      // single axis. The look must hold a Double.
      Double l = (Double) getFromLook(Attr.LogScaleBase);
      return l.doubleValue();
    }
    
    /**
     * This method accesses the base of the logarithm used for that specific axis
     * 
     * @param id an IdentObj which identifies the corresponding axis
     * @return A double indicating the base of the logarithm used for that axis
     **/
    public double getLogScaleBase(IdentObj id) {
      Double l = (Double) getFromLook(id, Attr.LogScaleBase);
      return l.doubleValue();
    }
    
    /**
     * This method accesses the base of the logarithm used for that specific axis
     * 
     * @param objectID an object ID which identifies the corresponding axis
     * @return A double indicating the base of the logarithm used for that axis
     **/
    public double getLogScaleBase(int objectID) {
      // Behaves exactly like getLogScaleBase(new IdentObj(objectID)).
      return getLogScaleBase(new IdentObj(objectID));
    }
    
    /**
     * This method sets the base of the logarithm used for the axes in the graph.
     * @param newValue The new base of the logarithm used for the axis 
     **/
    public void setLogScaleBase(double newValue) {
      // Any double is passed on. This method rejects no base, so 1, 0 and negative values are
      // stored as given.
      putToLookAndRepaint(Attr.LogScaleBase, new Double(newValue));
    }
    
    /**
     * This method sets the base of the logarithm used for the axis in the graph
     * @param id corresponds to the axis for which the base is changing
     * @param newValue The new base of the logarithm used for the axis 
     **/
    public void setLogScaleBase(IdentObj id, double newValue) {
      // Stored as a Double so that getLogScaleBase(IdentObj) can cast it.
      putToLookAndRepaint(id, Attr.LogScaleBase, new Double(newValue));
    }
    
    /**
     * This method sets the base of the logarithm used for the axis in the graph
     * @param objectID corresponds to the axis for which the base is changing
     * @param newValue The new base of the logarithm used for the axis 
     **/
    public void setLogScaleBase(int objectID, double newValue) {
      setLogScaleBase(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method retrieves whether the axis titles may be relocated.
     *
     * @return A boolean indicating whether axis titles may be relocated to the ends of the axes
     **/
    public boolean getMoveAxisTitles() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.MoveAxisTitles);
      return l.booleanValue();
    }
    
    /**
     * This method is to be used to control the capability to relocate the axis titles.
     *
     * @param newValue A boolean indicating whether axis titles may be relocated to the ends
     * of the axes
     **/
    public void setMoveAxisTitles(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.MoveAxisTitles, new Boolean(newValue));
    }
    
    /**
     * This method is to be used to get the string associated with the PIEBARLABEL.
     *
     * @return A string with the label for the PIEBARLABEL.
     **/
    public String getPieBarLabelString() {
      // IdentObj(355) is shared with getPieBarLabelDisplay and setPieBarLabelDisplay, so the
      // string and its display flag belong to one object.
      return getTextString(new IdentObj(355));
    }
    
    /**
     * This method is to be used to set the string associated with the PIEBARLABEL.
     *
     * @param newValue A string with the label for the PIEBARLABEL.
     **/
    public void setPieBarLabelString(String newValue) {
      setTextString(new IdentObj(355), newValue);
      // The display flag is only ever switched on here, never off. An empty string leaves it as it
      // was, and with cascade off the flag is not touched at all. newValue must not be null while
      // cascade is on, because its length is read. With cascade off, newValue is passed to
      // setTextString without being looked at. The string is stored first, so the flag is turned
      // on only after the text it shows is in place.
      if (getCascade() && newValue.length() > 0)
        setPieBarLabelDisplay(true);
    }
    
    /**
     * This method is to be used to get the display boolean associated with the PIEBARLABEL.
     *
     * @return A boolean with whether or not to display the PIEBARLABEL.
     **/
    public boolean getPieBarLabelDisplay() {
      return getDisplay(new IdentObj(355));
    }
    
    /**
     * This method is to be used to set the display boolean associated with the PIEBARLABEL.
     *
     * @param newValue A boolean with whether or not to display the Pie Bar Label.
     **/    
    public void setPieBarLabelDisplay(boolean newValue) {
      setDisplay(new IdentObj(355), newValue);
    }
    
    /**
     * This method allows the document builder to retrieve cascading.
     *
     * @return boolean True:  cascade if parent of object set.
     *                 False: do not cascade.
     **/
    public boolean getCascade() {
      // setFontSize and setPieBarLabelString both call this, so the Cascade look must hold a
      // Boolean before either is used. Otherwise the unboxing here throws.
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.Cascade);
      return l.booleanValue();
    }
    
    /**
     * This method is used to decide whether or not attributes should cascade
     * from parent objects to children objects
     *
     * @param newValue A boolean indicating whether attributes will cascade.
     **/
    public void setCascade(boolean newValue) {
      // Only affects setFontSize and setPieBarLabelString calls made afterwards. Nothing set
      // earlier is revisited here.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.Cascade, new Boolean(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the texture flip mode.
     *
     * @return int the texture flip mode.
     **/
    public int getTextureFlipMode() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextureFlipMode);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set the texture flip mode.
     *
     * @param newValue the value of the texture flip mode.
     **/
    public void setTextureFlipMode(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TextureFlipMode, new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve whether or not the
     * primitives should be sized to extend all the way to the edge of the frame.
     *
     * @return boolean whether or not to extend to the frame
     **/
    public boolean getExtendToFrameEdge() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.ExtendToFrameEdge);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document builder to set whether or not the
     * primitives should be sized to extend all the way to the edge of the frame.
     *
     * @param newValue the value whether or not to extend to the frame
     **/
    public void setExtendToFrameEdge(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ExtendToFrameEdge, new Boolean(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the series that 
     * contains the information to display in the pareto 
     *
     * @return int the series that contains the Pareto information
     **/
    public int getDisplayParetoSeries() {
      // A plain int, not checked here against the number of series.
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.DisplayParetoSeries);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set the series that 
     * contains the information to display in the pareto graph.
     *
     * @param newValue the series that contains the Pareto information
     **/
    public void setDisplayParetoSeries(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DisplayParetoSeries, new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve whether to connect the 
     * Pareto bars.
     *
     * @return boolean Whether to connect Pareto data.
     **/
    public boolean getConnectParetoBars() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.ConnectParetoBars);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document builder to set whether to connect the 
     * Pareto bars.
     *
     * @param newValue Whether to connect Pareto data.
     **/
    public void setConnectParetoBars(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ConnectParetoBars, new Boolean(newValue));
    }

    /**
     * This method allows the document builder to retrieve the major Y2 grid step
     * for use with Pareto graphs.
     *
     * @return double the major Y2 grid step for a Pareto graph.
     **/
    public double getParetoY2MajorGridStep() {
      Double l = (Double) getFromLook(new IdentObj(2000), 
                                      Attr.ParetoY2MajorGridStep);
      return l.doubleValue();
    }
    
    /**
     * This method is to be used to set the major Y2 grid step
     * for use with Pareto graphs.
     *
     * @param newValue The major Y2 grid step for a Pareto graph.
     **/
    public void setParetoY2MajorGridStep(double newValue) {
      // Any double, zero and negatives included, is stored as given.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ParetoY2MajorGridStep, new Double(newValue));
    }

    /**
     * This method is used to retrieve the size of an axis.
     * @return The size of the axis.
     */
    public int getAxisSize() {
      // The no-IdentObj form reads the default AxisSize. Use the IdentObj or int form to reach one
      // axis.
      Integer i = (Integer) getFromLook(Attr.AxisSize);
      return i.intValue();
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param id An IdentObj designating which object we want to get the size for.
     * @return int value of size.
     */
    public int getAxisSize(IdentObj id) {
      Integer i = (Integer) getFromLook(id, Attr.AxisSize);
      return i.intValue();
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param objectID An object ID which identifies an object
     * @return int value of size.
     */
    public int getAxisSize(int objectID) {
      // Behaves exactly like getAxisSize(new IdentObj(objectID)).
      return getAxisSize(new IdentObj(objectID));
    }
    
    /**
     * This method is used to set the size of an axis.
     * @param newValue The new size of the axis.
     */
    public void setAxisSize(int newValue) {
      putToLookAndRepaint(Attr.AxisSize, new Integer(newValue));
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param id An IdentObj which identifies an object
     * @param newValue The new value of size
     */
    public void setAxisSize(IdentObj id, int newValue) {
      // Stored as an Integer, which getAxisSize(IdentObj) relies on when unboxing.
      putToLookAndRepaint(id, Attr.AxisSize, 
                        new Integer(newValue));
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param objectID An IdentObj object ID which identifies an object
     * @param newValue The new value of size
     */
    public void setAxisSize(int objectID, int newValue) {
      setAxisSize(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method is used to retrieve the offset of the axis.
     * @return An int representing the offset of the axis.
     */
    public int getAxisOffset() {
      // The no-IdentObj form reads the default AxisOffset. The IdentObj and int forms address one
      // axis.
      Integer i = (Integer) getFromLook(Attr.AxisOffset);
      return i.intValue();
    }
    
    /**
     * This method is used to retrieve the offset of the axis
     * @param id An IdentObj representing some axis
     * @return int that contains the offset.
     */
    public int getAxisOffset(IdentObj id) {
      Integer i = (Integer) getFromLook(id, Attr.AxisOffset);
      return i.intValue();
    }
    
    /**
     * This method is used to retrieve the offset of the axis
     * @param objectID An int representing some axis
     * @return int that contains the offset.
     */
    public int getAxisOffset(int objectID) {
      // Behaves exactly like getAxisOffset(new IdentObj(objectID)).
      return getAxisOffset(new IdentObj(objectID));
    }
    
    /**
     * This method is used to set the offset of the axis.
     *
     * @param newValue the new offset of the axis.
     */
    public void setAxisOffset(int newValue) {
      putToLookAndRepaint(Attr.AxisOffset, new Integer(newValue));
    }
    
    /**
     * This method is used to set the offset on an axis.
     * @param id An IdentObj representing the axis
     * @param newValue the new offset of the axis.
     */
    public void setAxisOffset(IdentObj id, int newValue) {
      putToLookAndRepaint(id, Attr.AxisOffset, new Integer(newValue));
    }
    
    /**
     * This method is used to set the offset on an axis.
     * @param objectID An int representing the axis
     * @param newValue the new offset of the axis.
     */
    public void setAxisOffset(int objectID, int newValue) {
      setAxisOffset(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method accesses the look associated with primitive antialiasing.
     * Antialiasing makes lines and drawing filled primitives look smoother.
     * 
     * @return boolean True/false depending on whether antialiasing is on for primitives.
     */
    public boolean getPrimitiveAntialiasing() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.PrimitiveAntialiasing);
      return l.booleanValue();
    }
    
    /**
     * This method sets the look associated with primitive antialiasing.
     * Antialiasing makes lines and drawing filled primitives look smoother.
     * 
     * @param newValue A boolean giving the antialiasing to use for primitives.
     */
    public void setPrimitiveAntialiasing(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.PrimitiveAntialiasing, new Boolean(newValue));
    }
    
    /**
     * This method accesses the look associated with text antialiasing.
     * Antialiasing makes drawing text look smoother.
     * 
     * @return boolean True/false depending on whether antialiasing is on for text.
     */
    public boolean getTextAntialiasing() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000),
                                      Attr.TextAntialiasing);
      return l.booleanValue();
    }
    
    /**
     * This method sets the look associated with text antialiasing.
     * Antialiasing makes text look smoother.
     * 
     * @param newValue A boolean giving the antialiasing to use for text.
     */
    public void setTextAntialiasing(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TextAntialiasing, new Boolean(newValue));
    }
    
    /**
     * This method accesses the look associated with text truncation.
     * @return boolean True/false depending on whether text will be truncated.
     */
    public boolean getTextTruncate() {
      // The no-IdentObj form reads the default TextTruncate. The look must hold a Boolean, since
      // it is unboxed.
      Boolean l = (Boolean) getFromLook(Attr.TextTruncate);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with text truncation.
     * 
     * @param id An IdentObj which identifies an object
     * @return boolean True/false depending on whether text will be truncated.
     */
    public boolean getTextTruncate(IdentObj id) {
      Boolean l = (Boolean) getFromLook(id, Attr.TextTruncate);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with text truncation.
     * 
     * @param objectID An IdentObj object ID which identifies an object
     * @return boolean True/false depending on whether text will be truncated.
     */
    public boolean getTextTruncate(int objectID) {
      // Behaves exactly like getTextTruncate(new IdentObj(objectID)).
      return getTextTruncate(new IdentObj(objectID));
    }
    
    /**
     * This method sets the look associated with text truncation.
     * 
     * @param newValue A boolean that indicates/specifies whether text will be
     *          truncated.
     */
    public void setTextTruncate(boolean newValue) {
      putToLookAndRepaint(Attr.TextTruncate, new Boolean(newValue));
    }
    
    /**
     * This method sets the look associated with text truncation.
     * 
     * @param id An IdentObj which identifies an object
     * @param newValue A boolean that indicates/specifies whether text will be 
     *          truncated.
     */
    public void setTextTruncate(IdentObj id, boolean newValue) {
      putToLookAndRepaint(id, Attr.TextTruncate, new Boolean(newValue));
    }

    /**
     * This method sets the look associated with text truncation.
     * 
     * @param objectID An object ID which identifies an object
     * @param newValue A boolean that indicates/specifies whether text will be 
     *          truncated.
     */
    public void setTextTruncate(int objectID, boolean newValue) {
      setTextTruncate(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method is used to retrieve the Pareto display threshold.
     *
     * @return The Pareto display threshold.
     **/
    public int getParetoDisplayThreshold() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.ParetoDisplayThreshold);
      return l.intValue();
    }
    
    /**
     * This method is used to set the Pareto display threshold.
     *
     * @param newValue The new Pareto display threshold.
     **/
    public void setParetoDisplayThreshold(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ParetoDisplayThreshold, new Integer(newValue));
    }
    
    /**
     * This method accesses the look associated with specifying where bars emanate from.
     * 
     * @return boolean The value of the non-zero baseline look.
     */
    public boolean getNonZeroBaseline() {
      // The no-IdentObj form reads the default NonZeroBaseline. The IdentObj and int forms address
      // one object.
      Boolean l = (Boolean) getFromLook(Attr.NonZeroBaseline);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with specifying where bars emanate from.
     * 
     * @param id An IdentObj which identifies an object
     * @return boolean The value of the non-zero baseline look.
     */
    public boolean getNonZeroBaseline(IdentObj id) {
      Boolean l = (Boolean) getFromLook(id, Attr.NonZeroBaseline);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with specifying where bars emanate from.
     * 
     * @param objectID An IdentObj object ID which identifies an object
     * @return boolean The value of the non-zero baseline look.
     */
    public boolean getNonZeroBaseline(int objectID) {
      // Behaves exactly like getNonZeroBaseline(new IdentObj(objectID)).
      return getNonZeroBaseline(new IdentObj(objectID));
    }
    
    /**
     * This method sets the look associated with method of displaying bar 
     * drawing.
     * 
     * @param newValue A boolean that indicates/specifies how the bars will be drawn.
     */
    public void setNonZeroBaseline(boolean newValue) {
      putToLookAndRepaint(Attr.NonZeroBaseline, new Boolean(newValue));
    }
    
    /**
     * This method sets the look associated with method of displaying bar 
     * drawing.
     * 
     * @param id An IdentObj which identifies an object
     * @param newValue A boolean that indicates/specifies how the bars will be drawn.
     */
    public void setNonZeroBaseline(IdentObj id, boolean newValue) {
      putToLookAndRepaint(id, Attr.NonZeroBaseline, new Boolean(newValue));
    }

    /**
     * This method sets the look associated with method of displaying bar 
     * drawing.
     * 
     * @param objectID An object ID which identifies an object
     * @param newValue A boolean that indicates/specifies how the bars will be drawn.
     */
    public void setNonZeroBaseline(int objectID, boolean newValue) {
      setNonZeroBaseline(new IdentObj(objectID), newValue);
    }
    
    /** 
     * This method accesses whether markers should be drawn transparently.
     *
     * @return A boolean indicating whether markers will be displayed transparently.
     **/
    public boolean getTransparentMarkers() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.TransparentMarkers);
      return l.booleanValue();
    }
    
    /** 
     * This method modifies whether markers should be drawn transparently.
     *
     * @param newValue A boolean indicating whether markers will be displayed transparently.
     **/
    public void setTransparentMarkers(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TransparentMarkers, new Boolean(newValue));
    }

    /** 
     * This method retrieves the size of transparent markers.
     *
     * @return An int indicating how large the transparent markers will be
     **/
    public int getTransparentMarkerSize() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TransparentMarkerSize);
      return l.intValue();
    }
    
    /** 
     * This method sets the size of transparent markers.
     *
     * @param newValue An int indicating how large the transparent markers will be.
     **/
    public void setTransparentMarkerSize(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TransparentMarkerSize, new Integer(newValue));
    }

   
   /**
    * This method is used to retrieve the startup line width for a series.
    *
    * @return An int indicating how thick the line should be for lines whose width is otherwise not
    *  specified.
    **/
   public int getSeriesLineWidthDefault() {
     // Uses IdentObj(2000) like the other single-value looks. The look must hold an Integer.
     Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.SeriesLineWidthDefault);
     return l.intValue();
   }
   
   /**
    * This method can be used to set the default line width for a general series.
    *
    * @param newValue Size of line width to set to.
    **/
   public void setSeriesLineWidthDefault(int newValue) {
     putToLookAndRepaint(new IdentObj(2000), 
                        Attr.SeriesLineWidthDefault, new Integer(newValue));
   }

}
