/*
 * Builds the Y1 or Y2 axis scale panel of a graph customizer: auto-scale checkboxes with min and
 * max fields, a log-scale checkbox with a base choice, and a step checkbox with a step field. Each
 * nested control reads its state from the section's UIDataAxis in init, takes request input
 * through processComponentInput, and writes back and validates in apply. validateNext runs the
 * apply calls in a fixed order, since later checks read values stored by earlier ones. Error text
 * is held per control until populateComponentMessageData hands it out. The nested controls share
 * the section's number format, the default field texts and the client-disable flag, and reach each
 * other through the owner reference.
 */
package oracle.dss.thin.beans.graphCustomizer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.graph.DataEndPoints;
import oracle.dss.graph.GraphUtils;
import oracle.dss.graph.UIDataAxis;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.thin.beans.wrapper.ThinTextInput;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.xml.ObjectNode;

/**
 * This section is used to make graph format whose visibility depends on graph 
 * type.
 */
public class YAxisScaleSection extends BaseGraphPage
{  
  /**
   * Labels for the log-base choice; each option's value is its index as a string, which selects
   * the matching entry of doubleBaseList.
   */
  protected static final String  baseList[]  = {"gc_2", "gc_NaturalLog", "gc_10"};
  /**
   * Log bases matched by position to baseList, so index 1 is the natural log base e.
   */
  protected static final double doubleBaseList[]  
  = {2.0, Math.E, 10.0};
  /**
   * Chooses between the Y2 axis (true) and the Y1 axis (false) in getDataAxis, and also sets the
   * bean name and the title.
   */
  protected boolean isDualY = false;
  
  /**
   * Client strings for the validation messages; set by updateClientResourceBundle, and null if the
   * bundle cannot be loaded.
   */
  protected ResourceBundle m_clientLocalStrings;

  protected MinValue m_minValueObj = null;
  protected MinAuto  m_minAutoObj = null;
  protected MaxValue m_maxValueObj = null;
  protected MaxAuto  m_maxAutoObj = null;
  protected Base  m_baseObj = null;
  protected Scale m_scaleObj = null;

  protected StepValue m_stepValueObj = null;
  protected StepAuto  m_stepAutoObj = null;

  /**
   * Locale-dependent format set by setLocale; used to fill the text fields in init and to parse
   * and format numbers in the apply methods, so setLocale must run before them.
   */
  protected NumberFormat m_numberFormat = null;
  /**
   * Text the min field shows while min is automatic; captured at the end of init and replaced on
   * each request by processComponentInput.
   */
  private String defaultMin = null;
  private String defaultMax = null;
  private String defaultStep = null;
  /**
   * Created once on the first context, then removed and re-added on later context changes so it is
   * never registered twice.
   */
  private PropertyChangeListener m_propListener = null;
  /**
   * Same reuse pattern as the property listener: removed from the data director before it is added
   * again.
   */
  private DataDirectorListener m_ddListener = null;

  /**
   * Checkbox for automatic minimum; when toggled it drives the disabled state and text of the min
   * field.
   */
  private static class MinAuto extends ThinCheckBox
  {
    final YAxisScaleSection owner;
    
    /**
     * The owner reference is kept for cross-control updates, while the child is added to the
     * parent's children; the constructor passes the same section for both.
     */
    MinAuto(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("MinAuto");
      this.owner = owner;
      
      setText("gc_SetAutomatically");

      parent.addChild(this);
    }

    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);
      setChecked(dataAxis.isAxisMinAutoScaled());
    }

    /**
     * Hidden controls skip input entirely; after reading the checkbox, the min field is refreshed
     * only when the client-disable flag arrived with this request.
     */
    protected void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
      
      super.processComponentInput(provider);
      
      if(owner.doClientDisable)
        // Disable
        owner.m_minValueObj.setComponentDisabled();
    }

    /**
     * Returns 0 after handling a redraw event and 1 for any other event; the request must carry an
     * event parameter, since equals is called on it directly.
     */
    public int handleComponentEvent(QueryParameterProvider provider) throws ThinException {
      String event = provider.getQueryParameter("event");

      if (event.equals("bi_Redraw")) // the reason is it is a checkbox
      {
        // Disable
        owner.m_minValueObj.setComponentDisabled();
        return 0;
      }
      else
        return 1;
    }

    /**
     * Writes to the axis only when the checked state differs from the axis, so an unchanged
     * checkbox sets nothing.
     */
    void apply(UIDataAxis dataAxis) {
      if (!isVisible())
      {
        // No value to apply
        return;
      }

      if (dataAxis != null)
      {
        if (dataAxis.isAxisMinAutoScaled() != isChecked())
          dataAxis.setAxisMinAutoScaled(isChecked());
      }
    }
  }

  /**
   * Text field for the axis minimum; value holds the last number read from the axis or parsed from
   * the field, and the max and step checks read it through getValue.
   */
  private static class MinValue extends ThinTextInput
  {
    final YAxisScaleSection owner;
    
    private double value;
    private String m_errorMessage;

    MinValue(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("Minimum");
      this.owner = owner;
      
      value = 0;
      m_errorMessage = null;

      parent.addChild(this);
    }

    /**
     * When min is automatic, the field shows the axis's computed automatic minimum instead of the
     * stored manual one, so the box always holds a real number.
     */
    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);

      value = 0;
      if (dataAxis.isAxisMinAutoScaled())
        value = dataAxis.getAxisMinAutoValue();
      else
        value = dataAxis.getAxisMinValue();

      setText(owner.m_numberFormat.format(value));

    }

    /**
     * While auto is checked, the field text is reset to the captured default and the field is
     * disabled; unchecking only re-enables it and leaves the text as it is.
     */
    void setComponentDisabled() {
      boolean dis = owner.m_minAutoObj.isChecked();
      
      if(dis)
        setText(owner.defaultMin);
      
      setDisabled(dis); // Disable for Auto
    }

    double getValue() {
      return value;
    }

    /**
     * When auto is checked the posted text is ignored and the default is put back, so a stale
     * manual value is never applied.
     */
    public void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
        
      if(!owner.m_minAutoObj.isChecked())
        super.processComponentInput(provider);
      else
        // Set text to automatic value. This is needed for edge cases where value went unchecked
        // and the text box retains the last value.
        setText(owner.defaultMin);
    }

    /**
     * The message is cleared once added, so each error is reported in one render only.
     */
    protected void populateComponentMessageData(RenderingContext context, BIMessageData messageData)
    {
      if (m_errorMessage != null)
      {
        BIMessage message = new BIMessage();
        message.setError(getEventOrigin(), 
                         m_errorMessage,
                         null,  // details
                         getResourceString("gc_minimumLinkText"), null);

        messageData.addMessage(message);
        m_errorMessage = null;
      }
    }

    /**
     * Returns true when no error is found; when the field is hidden or min is automatic, nothing
     * is checked or written.
     */
    boolean apply(UIDataAxis dataAxis, DataEndPoints endPoints, boolean isAuto) {
      m_errorMessage = null;

      if(!isVisible() || isAuto)
      {
        // Do nothing. Will be calculated later.
      }
      else
      {
        // Min value has been modified
        if((getText() != null) && (getText().length() != 0))
        {
          // A null result means the text did not parse as a number in the current locale and
          // format, which leads to the invalid-minimum message.
          Double dbl = DataviewUtils.toDouble(getText(), getLocale(), owner.m_numberFormat);

          if (dbl != null)
          {
            // The parsed number is stored before validation, so MaxValue and StepValue compare
            // against it even when this minimum is rejected.
            value = dbl.doubleValue();

            // Under log scale a minimum of zero or below is rejected.
            if ((value <= 0) && owner.m_scaleObj.isChecked())
            {
              m_errorMessage = owner.getClientResourceString("Min must be greater than zero for log");
            }

            if (endPoints != null)
            {
              // A minimum at or above the data maximum is rejected; for example 120 against a data
              // maximum of 100 gives the message filled with 120 and 100. This check overwrites
              // the log-scale message if both apply.
              if (value >= endPoints.maximum)
              {
                String[] args = { owner.m_numberFormat.format(value), 
                                  owner.m_numberFormat.format(endPoints.maximum) };
                m_errorMessage = MessageFormat.format(owner.getClientResourceString("Min greater than maxDataValue"), args);
              }
            }

            // The axis is written only when no error was found, and only if the value differs from
            // the one it already holds.
            if (m_errorMessage == null)
            {
              if (isAuto)
              {
                dataAxis.setAxisMinValue(dataAxis.getAxisMinAutoValue());
              }
              else
              {
                // check if value has really changed before calling the dataview
                if(dataAxis.getAxisMinValue() != value)
                  dataAxis.setAxisMinValue(value);
              }
            }
          }
          else
          {
            // this is a numeric required field
            m_errorMessage = getResourceString("gc_invalidMinimum");
          }
        }
        else
        {
          // Empty text is an error for a manual minimum; there is no fallback to the automatic
          // value.
          m_errorMessage = owner.getClientResourceString("Min value can't be empty");
        }
      }

      return (m_errorMessage == null);
    }
  }

  /**
   * Checkbox for automatic maximum, the mirror of MinAuto for the max field.
   */
  private static class MaxAuto extends ThinCheckBox
  {
    final YAxisScaleSection owner;
    
    MaxAuto(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("MaxAuto");
      this.owner = owner;
      
      setText("gc_SetAutomatically");

      parent.addChild(this);
    }

    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);

      setChecked(dataAxis.isAxisMaxAutoScaled());
    }

    protected void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
      
      super.processComponentInput(provider);
      
      if(owner.doClientDisable)
        // Disable
        owner.m_maxValueObj.setComponentDisabled();
    }

    public int handleComponentEvent(QueryParameterProvider provider) throws ThinException {
      String event = provider.getQueryParameter("event");

      // On redraw the max field's disabled state follows the checkbox directly; unlike
      // processComponentInput, its text is left unchanged here.
      if (event.equals("bi_Redraw")) // the reason is it is a checkbox
      {
        // Disable
        owner.m_maxValueObj.setDisabled(isChecked());
        return 0;
      }
      else
        return 1;
    }

    void apply(UIDataAxis dataAxis) {
      if (!isVisible())
      {
        // No value to apply
        return;
      }

      if (dataAxis != null)
      {
        if (dataAxis.isAxisMaxAutoScaled() != isChecked())
          dataAxis.setAxisMaxAutoScaled(isChecked());
      }
    }
  }

  /**
   * Text field for the axis maximum; it is checked against the minimum stored in MinValue rather
   * than against the data end points.
   */
  private static class MaxValue extends ThinTextInput
  {
    final YAxisScaleSection owner;
    
    private double value;
    private String m_errorMessage;

    MaxValue(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("Maximum");
      this.owner = owner;
      
      value = 0;
      m_errorMessage = null;

      parent.addChild(this);
    }

    /**
     * Shows the automatic maximum while auto scaling is on, otherwise the manual one.
     */
    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);

      if (dataAxis.isAxisMaxAutoScaled())
        value = dataAxis.getAxisMaxAutoValue();
      else
        value = dataAxis.getAxisMaxValue();

      setText(owner.m_numberFormat.format(value));
    }

    /**
     * Same rule as for the minimum: auto checked resets the text to the default and disables the
     * field.
     */
    void setComponentDisabled() {
      boolean dis = owner.m_maxAutoObj.isChecked();
      
      if(dis)
        setText(owner.defaultMax);
        
      setDisabled(dis); // Disable for Auto
    }

    double getValue() {
      return value;
    }

    public void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
        
      if(!owner.m_maxAutoObj.isChecked())
        super.processComponentInput(provider);
      else
        // Set text to automatic value. This is needed for edge cases where value went unchecked
        // and the text box retains the last value.
        setText(owner.defaultMax);
    }

    protected void populateComponentMessageData(RenderingContext context, BIMessageData messageData)
    {
      if (m_errorMessage != null)
      {
        BIMessage message = new BIMessage();
        message.setError(getEventOrigin(), 
                         m_errorMessage,
                         null,  // details
                         getResourceString("gc_maximumLinkText"), null);

        messageData.addMessage(message);
        m_errorMessage = null;
      }
    }

    /**
     * Returns true when valid; when hidden or automatic, nothing is checked or written.
     */
    boolean apply(UIDataAxis dataAxis, DataEndPoints endPoints, boolean isAuto) {
      m_errorMessage = null;

      if(!isVisible() || isAuto)
      {
        // Do nothing. Will be calculated later.
      }
      else
      {
        if((getText() != null) && (getText().length() != 0))
        {
          Double dbl = DataviewUtils.toDouble(getText(), getLocale(), owner.m_numberFormat);
          if (dbl != null)
          {
            value = dbl.doubleValue();

            // Relies on MinValue.apply having run first in validateNext, so this is the minimum
            // just parsed, or the init value if min was hidden or automatic; for example min 10
            // and max 10 fails because max must be strictly greater.
            double minValue = owner.m_minValueObj.getValue();
            if (value <= minValue)
            {
              m_errorMessage = owner.getClientResourceString("Max must be greater than min");
            }

            if (m_errorMessage == null)
            {
              if (isAuto)
              {
                dataAxis.setAxisMaxValue(dataAxis.getAxisMaxAutoValue());
              }
              else
              {
                // check if value has really changed before calling the dataview
                if(dataAxis.getAxisMaxValue() != value)
                  dataAxis.setAxisMaxValue(value);
              }
            }
          }
          else
          {
            // this is a numeric required field
            m_errorMessage = getResourceString("gc_invalidMaximum");
          }
        }
        else
        {
          m_errorMessage = owner.getClientResourceString("Max value can't be empty");
        }
      }

      return (m_errorMessage == null);
    }
  }

  /**
   * Log-scale checkbox; when checked it enables the base choice and forces step handling to
   * automatic.
   */
  private static class Scale extends ThinCheckBox
  {
    final YAxisScaleSection owner;
    
    Scale(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("scl");
      this.owner = owner;
      
      setText("gc_LogScale");

      parent.addChild(this);
    }

    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);

      setChecked(dataAxis.isScaledLogarithmic());
    }

    /**
     * When log is on, base is enabled and both step controls are disabled; when off, base is
     * disabled and step auto is enabled, but the step field's disabled state is left for StepValue
     * to set.
     */
    void setComponentDisabled() {
      if(owner.m_scaleObj.isChecked())
      {
        owner.m_baseObj.setDisabled(false);
        owner.m_stepAutoObj.setDisabled(true);
        owner.m_stepValueObj.setDisabled(true);
      }
      else
      {
        owner.m_baseObj.setDisabled(true);
        owner.m_stepAutoObj.setDisabled(false);
      }
    }

    /**
     * Disabled states are refreshed only when the client-disable flag came with the request.
     */
    protected void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
        
      super.processComponentInput(provider);
      if(owner.doClientDisable) // Disable
        setComponentDisabled();
    }

    public int handleComponentEvent(QueryParameterProvider provider) throws ThinException {
      String event = provider.getQueryParameter("event");

      if (event.equals("bi_Redraw")) // the reason is it is a checkbox
      {
        setComponentDisabled(); // Disable
        return 0;
      }
      else
        return 1;
    }

    /**
     * Writes the log flag only when it differs from the axis.
     */
    void apply(UIDataAxis dataAxis) {
      if (!isVisible())
      {
        // No value to apply
        return;
      }

      if (dataAxis != null)
      {
        if (dataAxis.isScaledLogarithmic() != isChecked())
          dataAxis.setScaledLogarithmic(isChecked());
      }
    }
  }

  /**
   * Drop-down of log bases whose options are built from baseList, with each option's value set to
   * its index.
   */
  private static class Base extends ThinChoice
  {
    final YAxisScaleSection owner;
    
    /**
     * The parent is passed to the superclass constructor as well as to addChild.
     */
    Base(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("Base", parent);
      this.owner = owner;
      
      // options exist
      for (int i = 0; i < baseList.length; i++)
      {
        addOption(baseList[i], String.valueOf(i));
      }

      parent.addChild(this);
    }

    /**
     * Maps the axis base to the nearest listed option: below e selects 2, exactly e selects the
     * natural log, above e selects 10; for example a base of 5 selects 10 and 2.5 selects 2.
     */
    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);

      int index = -1;
      double value = dataAxis.getLogarithmicBase();

      if (value < Math.E)
      {
        index = 0;
      }
      else if (value == Math.E)
      {
        index = 1;
      }
      else
      {
        index = 2;
      }

      setSelectedIndex(index);
    }

    /**
     * Enabled only while the log-scale checkbox is checked.
     */
    void setComponentDisabled() {
      setDisabled(!owner.m_scaleObj.isChecked());
    }

    /**
     * Unlike the checkboxes, the disabled state is refreshed on every input, whether or not the
     * client-disable flag was sent.
     */
    public void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
        
      super.processComponentInput(provider);
      setComponentDisabled();
    }

    /**
     * Returns false only when log scale is on and no valid option is selected; with log off, or
     * the control hidden, it returns true without writing.
     */
    boolean apply(UIDataAxis dataAxis, boolean isScale) {
      if (!isVisible())
        // No value to apply
        return true;

      if (isScale)
      {
        // Scale what is the base value
        int index = getSelectedIndex();
        // The index must lie within baseList; doubleBaseList has the same length, so the lookup
        // below stays in range.
        if (index >= 0 && (index < baseList.length))
        {
          if (dataAxis != null)
          {
            double value = doubleBaseList[index];

            if (dataAxis.getLogarithmicBase() != value)
              dataAxis.setLogarithmicBase(value);
          }
        }
        else
        {
          // error
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Checkbox for an automatic major tick step; when toggled it drives the step field.
   */
  private static class StepAuto extends ThinCheckBox
  {
    final YAxisScaleSection owner;
    
    StepAuto(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("StepAuto");
      this.owner = owner;
      
      setText("gc_SetAutomatically");

      parent.addChild(this);
    }

    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);

      setChecked(dataAxis.isMajorTickStepAutomatic());
    }

    /**
     * Disabled whenever log scale is checked, because log scale forces the step to automatic.
     */
    void setComponentDisabled() {
      setDisabled(owner.m_scaleObj.isChecked()); // Disable if scale is checked
    }

    public void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
        
      super.processComponentInput(provider);
      if(owner.doClientDisable)
        // Disable
        owner.m_stepValueObj.setComponentDisabled();
    }

    public int handleComponentEvent(QueryParameterProvider provider) throws ThinException {
      String event = provider.getQueryParameter("event");

      if (event.equals("bi_Redraw")) // the reason is it is a checkbox
      {
        // Disable
        owner.m_stepValueObj.setComponentDisabled();
        return 0;
      }
      else
        return 1;
    }

    /**
     * Log scale always forces the axis step to automatic and ignores the checkbox; otherwise the
     * checkbox is written only if it differs from the axis.
     */
    void apply(UIDataAxis dataAxis, boolean isScale) {
      if (dataAxis != null)
      {
        // isScale control value of step
        if (isScale)
        {
          // step auto scale
          dataAxis.setMajorTickStepAutomatic(true);
        }
        else
        {
          if(dataAxis.isMajorTickStepAutomatic() != isChecked())
            dataAxis.setMajorTickStepAutomatic(isChecked());
        }
      }
    }
  }

  /**
   * Text field for the major tick step; validated against the axis range built from the min and
   * max fields or the data end points.
   */
  private static class StepValue extends ThinTextInput
  {
    final YAxisScaleSection owner;
    
    private double value;
    private String m_errorMessage;

    StepValue(YAxisScaleSection owner, YAxisScaleSection parent ) { 
      super("Step");
      this.owner = owner;
      
      value = 0;
      m_errorMessage = null;

      parent.addChild(this);
    }

    void init(UIDataAxis dataAxis) {
      super.init();

      setModified(false);

      value = dataAxis.getMajorTickStep();
      setText(owner. m_numberFormat.format(value));
    }

    /**
     * Disabled, with its text reset to the default, when log scale or step auto is checked.
     */
    void setComponentDisabled() {
      boolean dis = owner.m_scaleObj.isChecked() ? true : owner.m_stepAutoObj.isChecked();
      
      if(dis)
        setText(owner.defaultStep);
        
      setDisabled(dis); // Disable for Auto
    }

    double getValue() {
      return value;
    }

    /**
     * Posted text is read only when neither log scale nor step auto is checked; otherwise the
     * default text is restored.
     */
    public void processComponentInput(QueryParameterProvider provider) throws ThinException {
      if(!isVisible())
        return;
        
      if (!owner.m_scaleObj.isChecked() && !owner.m_stepAutoObj.isChecked())
        super.processComponentInput(provider);
      else
        // Set text to automatic value. This is needed for edge cases where value went unchecked
        // and the text box retains the last value.
        setText(owner.defaultStep);
    }

    protected void populateComponentMessageData(RenderingContext context, BIMessageData messageData)
    {
      if (m_errorMessage != null)
      {
        BIMessage message = new BIMessage();
        message.setError(getEventOrigin(), 
                         m_errorMessage,
                         null,  // details
                         getResourceString("gc_incrementLinkText"), null);

        messageData.addMessage(message);
        m_errorMessage = null;
      }
    }

    boolean apply(UIDataAxis dataAxis, DataEndPoints endPoints, boolean isAuto) {
      // The step must be positive and lie between 1/100 of the axis range and the range itself.
      // Where min or max is automatic, the data end points stand in for it.

      m_errorMessage = null;

      if(!isVisible() || isAuto)
      {
        // Do nothing. Will be calculated later.
      }
      else
      {

        // Step value has been modified
        if((getText() != null) && (getText().length() != 0))
        {
          Double dbl = DataviewUtils.toDouble(getText(), getLocale(), owner.m_numberFormat);
          if ( dbl != null)
          {
            value = dbl.doubleValue();

            // A step of zero or below is an error, but the range checks below still run and can
            // replace this message.
            if (value <= 0)
            {
              m_errorMessage = owner.getClientResourceString("Increment must be greater than zero");
            }

            // These are the numbers the min and max fields stored during this validation, as
            // validateNext applies them before the step.
            double min = owner.m_minValueObj.getValue();
            double max = owner.m_maxValueObj.getValue();
            boolean isMinAuto = owner.m_minAutoObj.isChecked();
            boolean isMaxAuto = owner.m_maxAutoObj.isChecked();
            double maxDataValue = 0.0;
            double minDataValue = 0.0;
            if (endPoints != null)
            {
              maxDataValue = endPoints.maximum;
              minDataValue = endPoints.minimum;

              // The step may not exceed the data range; for data from 20 to 80 a step of 70 is
              // rejected. If all data points are equal, the step is instead compared with that
              // single value.
              if ((value > (maxDataValue - minDataValue)) && (maxDataValue != minDataValue))
              {
                m_errorMessage = owner.getClientResourceString("Incr must not be greater than max-min");
              }
              else if (maxDataValue == minDataValue && value > maxDataValue)
              {
                 m_errorMessage = owner.getClientResourceString("Incr must not be greater than max-min");
              }
            }

            double minIncr = 0;
            double maxIncr = 0;
            // Turned off in the cases where no bounds can be computed because the needed end
            // points are missing, so the range checks below are skipped.
            boolean badIncrement = true;

            int graphType = owner.getGraph().getGraphType();

            // Non-negative axis: the range starts at the min field. With max automatic, the data
            // maximum is used unless the graph type shows only the step controls; for example min
            // 0 and max 50 give bounds of 0.5 and 50.
            if (max > 0 && min >= 0)
            {
               if (isMaxAuto && endPoints != null && !owner.showStepOnlyType(graphType))
               {
                   minIncr = (maxDataValue - min)/100;
                   maxIncr = maxDataValue - min;
               }
               else if (isMaxAuto && endPoints == null)
               {
                   badIncrement = false;
               }
               else if (!isMaxAuto || owner.showStepOnlyType(graphType))
               {
                  minIncr = (max - min)/100;
                  maxIncr = max - min;
               }
            }
            else if (max <= 0 && min < 0)
            {
               // All-negative axis, bounded by the max field and either the data minimum (min
               // automatic) or the min field.
               if (isMinAuto && endPoints != null)
               {
                   // Example: data minimum -80 and max -10 give minIncr = -((-80 + 10)/100) = 0.7
                   // and maxIncr = 70.
                   minIncr = -(((minDataValue - (max))/100));
                   maxIncr = -(minDataValue - (max));
               }
               else if (isMinAuto && endPoints == null)
               {
                   badIncrement = false;
               }
               else if (!isMinAuto)
               {
                   minIncr = -((min - (max))/100);
                   maxIncr = max -min;
               }
            }
            else
            {
              // Axis crossing zero: with no end points only the both-manual case below re-enables
              // the check; any other mix of automatic bounds without end points leaves minIncr and
              // maxIncr at 0 and the check off.
              if (endPoints == null) badIncrement = false;

              // Both automatic: the bounds come from the data range, for example data -40 to 60
              // give 1 and 100.
              if (isMinAuto && isMaxAuto && endPoints != null)
              {        
                minIncr = (maxDataValue - minDataValue)/100;
                maxIncr = maxDataValue - minDataValue;
              }
              else if (!isMaxAuto && !isMinAuto)
              {
                minIncr = (max - min)/100;
                maxIncr = max - min;
                badIncrement = true;
              }
              else if (isMaxAuto && endPoints != null)
              {
                minIncr = (maxDataValue - min)/100;
                maxIncr = maxDataValue - min;
              }
              else if (isMinAuto && endPoints != null)
              {
                minIncr = (max - minDataValue)/100;
                maxIncr = max - minDataValue;
              }
            }
            // Only one bound message is produced; a too-small step replaces any earlier message,
            // and otherwise a too-large step does.
            if(value < minIncr && badIncrement)
            {
              m_errorMessage = 
                 MessageFormat.format
                   (owner.getClientResourceString("Too small increment"), 
                   new String[]
                   {
                     owner.m_numberFormat.format(minIncr)
                   });
            }
            else if(value > maxIncr && badIncrement)
            {
               m_errorMessage =
                  MessageFormat.format
                    (owner.getClientResourceString("Too large increment"), 
                    new String[]
                    {
                      owner.m_numberFormat.format(maxIncr)
                    });
            }
            // Step value is OK, so apply
            if(m_errorMessage == null && dataAxis.getMajorTickStep() != value)
            {
              dataAxis.setMajorTickStep(value);
            }
          }
          else
          {
            // this is a numeric required field
            m_errorMessage = getResourceString("gc_invalidIncrement");
          }
        }
        else
        {
          m_errorMessage = owner.getClientResourceString("Increment value can't be empty");
        }
      }

      return (m_errorMessage == null);
    }
  }

  /**
   *  Constructor
   */
  public YAxisScaleSection() {
    this(false); // default ctor
  }

  /**
   * Builds the eight child controls in a fixed order, each adding itself to this section; the bean
   * name differs for the Y1 and Y2 sections.
   */
  public YAxisScaleSection(boolean dualY)
  {
    isDualY = dualY;

    setThinBeanName(isDualY ? "y2s" : "y1s");

    m_minAutoObj      = new MinAuto(this, this);
    m_minValueObj     = new MinValue(this, this);
    m_maxAutoObj      = new MaxAuto(this, this);
    m_maxValueObj     = new MaxValue(this, this);
    m_scaleObj        = new Scale(this, this);
    m_baseObj         = new Base(this, this);

    m_stepAutoObj     = new StepAuto(this, this);
    m_stepValueObj    = new StepValue(this, this);
  }

  /**
   * A title set on the superclass wins; otherwise the resource key is chosen by which axis this
   * section edits.
   */
  public String getTitle()
  {
    if (super.getTitle() == null)
    {
      if (isDualY)
        return getResourceString("Y2AxisScaleSectionTitle");
      else
        return getResourceString("Y1AxisScaleSectionTitle");
    }
    else
      return super.getTitle();
  }

  /**
   * A new context with a view reloads all controls from the axis and recomputes visibility, then
   * hooks the listeners so a graph-type change or new data repeats that reload. The context must
   * be a GraphCustomizerContext, since it is cast to one without a check.
   */
  public void setDataviewPageContext(DataviewPageContext context)
  {
    super.setDataviewPageContext(context);
    
    if (context != null && context.getView() != null)
    {
      this.init();

      // init the visibility
      this.determineVisibility();

      if (m_propListener != null)
        ((GraphCustomizerContext)context).removePropertyChangeListener(m_propListener);
      else
        m_propListener =  new PropertyChangeListener() 
        {
          public void propertyChange (PropertyChangeEvent e)
          {
            // Events from any other context are ignored, which matters when the listener outlives
            // an earlier context.
            if(e.getSource() == YAxisScaleSection.this.getDataviewPageContext())
            {
              String propName = e.getPropertyName();
              if ( propName.equals("GraphType"))
              {
                YAxisScaleSection.this.init();
                YAxisScaleSection.this.determineVisibility();
              }
            }
          }
        };
      ((GraphCustomizerContext)context).addPropertyChangeListener(m_propListener);

      // -- register the listener for graph data change --
      if( context.getDataDirector() != null)
      {
        DataDirector dd = context.getDataDirector();
        if(dd != null)
        {
          if(m_ddListener != null)
          {
            dd.removeDataDirectorListener(m_ddListener);
          }
          else 
          {
            m_ddListener = new DataDirectorListener()
            {
              public void viewDataChanged(DataChangedEvent e)
              {
              }
              // Only data availability triggers a reload; data-changed and wait events are
              // ignored.
              public void viewDataAvailable(DataAvailableEvent e)
              {
                YAxisScaleSection.this.init();
                YAxisScaleSection.this.determineVisibility();
              }
              public void waitDataAvailable(WaitDataAvailableEvent e)
              {
              }
            };
          }
          dd.addDataDirectorListener(m_ddListener);
        }
      }
    }
  }

  /**
   * Initialization method
   */
  public void init()
  {
    // Values and checkboxes are read from the axis in turn; any exception raised while reading is
    // caught and ignored, so the defaults below are still captured from whatever text the fields
    // hold.
    try
    {
      ThinGraph graph = getGraph();
      UIDataAxis dataAxis = getDataAxis(graph);
      m_minValueObj.init(dataAxis);
      m_minAutoObj.init(dataAxis);
      m_maxValueObj.init(dataAxis);
      m_maxAutoObj.init(dataAxis);

      m_stepValueObj.init(dataAxis);
      m_stepAutoObj.init(dataAxis);
      m_scaleObj.init(dataAxis);
      m_baseObj.init(dataAxis);

    }
    catch (Exception e)
    {
    }

    // The defaults are taken after init so they match the formatted axis values, and the fields
    // fall back to them while auto is on.
    defaultMin = m_minValueObj.getText();
    defaultMax = m_maxValueObj.getText();
    defaultStep = m_stepValueObj.getText();
  }
    
  /**
   * Produce error/warning messages, including descriptions and focus links for 
   * any values that are invalid. Used to generate tray-level messages.
   * 
   * @param context the rendering context
   * @param messageData the structure containing all messages that have been accrued
   */
  protected void populateComponentMessageData(RenderingContext context, BIMessageData messageData)
  {
    if(!isVisible())
      return; // because of an invisible form element we produce no messages
    
    ThinGraph graph = getGraph();
    // Field messages are produced unless the graph supports the O1 axis and this section is an
    // XAxisLabelsSection.
    if(!graph.isO1AxisSupported() || !(this instanceof XAxisLabelsSection))
    {
      m_minValueObj.populateComponentMessageData(context, messageData);
      m_maxValueObj.populateComponentMessageData(context, messageData);
      m_stepValueObj.populateComponentMessageData(context, messageData);
    }
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    // Only the presence of the parameter matters; its value is ignored, and a request without it
    // turns client disabling off for the controls.
    doClientDisable = provider.getQueryParameter(this.getDoClientDisableName()) != null;

    // The defaults come from this request and are read before the superclass call, so any child
    // input handling reached through it sees them; a missing parameter becomes an empty string
    // rather than null.
    defaultMin = provider.getQueryParameter(this.getDefaultMinParamName());
    if (defaultMin == null)
      defaultMin = "";

    defaultMax = provider.getQueryParameter(this.getDefaultMaxParamName());
    if (defaultMax == null)
      defaultMax = "";

    defaultStep = provider.getQueryParameter(this.getDefaultStepParamName());
    if (defaultStep == null)
      defaultStep = "";

    super.processComponentInput(provider);
  }
    
  /**
   * Validation method: validates the entered values and applies them to the
   * data axis when going to a next panel
   */
  public boolean validateNext(QueryParameterProvider provider)
  {
    if(!isVisible())
    {
      // Nothing to apply
      return true;
    }
    
    // Every control is applied even after a failure, so all field errors are collected for one
    // render.
    boolean isValid = true;
    ThinGraph graph = getGraph();
    UIDataAxis dataAxis = getDataAxis(graph);
    // Taken once and shared by the min, max and step checks; it may be null, which the apply
    // methods allow for.
    DataEndPoints endPoints = dataAxis.getDataEndPoints();
    
    // Each auto checkbox is applied before its value field, so the axis's auto flag is set before
    // any manual value is written.
    m_minAutoObj.apply(dataAxis);

    if (!m_minValueObj.apply(dataAxis, endPoints, m_minAutoObj.isChecked()))
      isValid = false;

    m_maxAutoObj.apply(dataAxis);

    if (!m_maxValueObj.apply(dataAxis, endPoints, m_maxAutoObj.isChecked()))
      isValid = false;

    /*
      Scale and log precede step ...
    */
     
    m_scaleObj.apply(dataAxis);

    // Scale is applied before base and step, since both read its checked state.
    if (!m_baseObj.apply(dataAxis, m_scaleObj.isChecked()))
      isValid = false;

    m_stepAutoObj.apply(dataAxis,m_scaleObj.isChecked());

    // The step field is validated only when the log-scale checkbox is hidden or unchecked; under
    // log scale the step was already forced to automatic.
    if ((!m_scaleObj.isVisible() || ( m_scaleObj.isVisible() && !m_scaleObj.isChecked())))
    {
      if (!m_stepValueObj.apply(dataAxis,endPoints, m_stepAutoObj.isChecked()))
        isValid = false;
    }

    return isValid;
  }
  
  /**
   * Validation method: validates what happens when going to a previous panel. Nothing happens, except
   * to return the validity of the panel 
   * 
   * @param provider the query parameter provider
   */
  public boolean validatePrevious(QueryParameterProvider provider)
  {
    // Going back runs the same validation and writes as going forward, so invalid input also
    // blocks moving back.
    return validateNext(provider);
  }
    
  /**
   * Get the content part of the page as a UINode
   * 
   * @param context the render context
   * @return a UINode for the content part of this page
   */
  public UINode getContentUINode(RenderingContext context)
  {
    return new YAxisScaleSectionBean(this);
  }

  protected void resetComponent()
  {
  }

  /**
   * A convenience method to get the appropriate axis
   *
   * @param graph the graph model
   */
  protected UIDataAxis getDataAxis(ThinGraph graph)
  {
    // Picks the Y2 axis for the dual-Y section and the Y1 axis otherwise; every read and write in
    // this section goes through this call.
    return isDualY ? graph.getUIY2Axis() : graph.getUIY1Axis();
  }

  /**
   * Determines whether this section is visible
   *
   * This determines whether the entire panel is visible.
   */
  public void determineVisibility() 
  {
    int graphType = getGraph().getGraphType();
    
    // The whole section is hidden for graph types 55 to 60 and for percent graphs; otherwise the
    // Y2 section is hidden when the graph is not dual-Y, and the Y1 section is shown.
    if(graphType >= 55 && 
       graphType <= 60 ||
       GraphUtils.isPercentGraph(graphType))
    {
     // hidden for graph types 55 to 60 and for percent graphs
     setVisible(false);
    }
    else if(isDualY && (!isDualY || !getGraph().isDualY()))
     setVisible(false);
   else
     setVisible(true);

   // Disabled states are refreshed even when the section has just been hidden.
   setComponentDisabled();
  }

  /**
   * Returns whether only the step controls apply to the given graph type
   *
   * @param graphType int representing the graph type
   */
  private boolean showStepOnlyType(int graphType)
  {
     // Graph types 93, 94 and 102 show only the step controls; StepValue.apply also uses this to
     // base its bounds on the max field rather than the data maximum.
     switch(graphType)
     {
       case 93:
       case 94:
       case 102:
         return true;
       default:
         return false;
     }
  }

  /**
   * Affects only the six min, max, scale and base controls; the step controls are left visible.
   */
  protected void setYAxisScaleSectionVisible(boolean isVisible)
  {
    m_minAutoObj.setVisible(isVisible);
    m_minValueObj.setVisible(isVisible);
    m_maxAutoObj.setVisible(isVisible);
    m_maxValueObj.setVisible(isVisible);
    m_scaleObj.setVisible(isVisible);
    m_baseObj.setVisible(isVisible);
  }

  protected void setComponentDisabled()
  {
    // For step-only types the step field is disabled purely by step auto, since log scale is
    // hidden there.
    if(showStepOnlyType(getGraph().getGraphType()))
    {
      // Only step parameters are visible
      m_stepAutoObj.setDisabled(false);
      m_stepValueObj.setDisabled(m_stepAutoObj.isChecked());

      // the rest of the elements are not visible
      setYAxisScaleSectionVisible(false);
    }
    else
    {
      // All parameters are visible
      setYAxisScaleSectionVisible(true);

      // Each control recomputes its own disabled state from the current checkboxes; min and max
      // fields also reset their text to the defaults when auto is on.
      m_minValueObj.setComponentDisabled();
      m_maxValueObj.setComponentDisabled();
      m_baseObj.setComponentDisabled();
      m_stepAutoObj.setComponentDisabled();
      m_stepValueObj.setComponentDisabled();
    }
  }

  public ThinCheckBox getMinAutoObj()
  {
    return m_minAutoObj;
  }

  public ThinTextInput getMinValueObj()
  {
    return m_minValueObj;
  }

  public ThinCheckBox getMaxAutoObj()
  {
    return m_maxAutoObj;
  }

  public ThinTextInput getMaxValueObj()
  {
    return m_maxValueObj;
  }

  public ThinCheckBox getScaleObj()
  {
    return m_scaleObj;
  }

  public ThinChoice getBaseObj()
  {
    return m_baseObj;
  }

  public ThinCheckBox getStepAutoObj()
  {
    return m_stepAutoObj;
  }

  /**
   * Label key built from the event origin plus a fixed suffix.
   */
  public String getStepValueLabel()
  {
    return (this.getEventOrigin()+"gc_Step");
  }

  public ThinTextInput getStepValueObj()
  {
    return m_stepValueObj;
  }

  /**
   * Does nothing when no page context is set
   * 
   */
  public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint) throws ThinException
  {
    // Without a page context, restoring state is skipped entirely.
    DataviewPageContext context = getDataviewPageContext();
    
    if (context == null)
      return;

    super.setStateAsObjectNode(node,isCheckpoint);
  }
    
  /**
   * Returns null instead of a node when no page context is set.
   */
  public ObjectNode getStateAsObjectNode(String nodeName, boolean isCheckpoint) throws ThinException
  {
    DataviewPageContext context = getDataviewPageContext();
    
    if (context == null)
      return null;

    ObjectNode node = super.getStateAsObjectNode(nodeName, isCheckpoint);

    return node;
  }

  /**
   * Looks keys up in the client bundle rather than the section's own resources.
   */
  public String getClientResourceString(String key)
  {
    return getResourceString(key,m_clientLocalStrings);
  }

  /**
   * The client bundle is reloaded and the number format rebuilt for the new locale; a null locale
   * falls back to the JVM default format.
   */
  public void setLocale(Locale loc)
  {
    super.setLocale(loc);
    this.updateClientResourceBundle();
    if(loc == null)
      m_numberFormat = NumberFormat.getInstance();
    else
      m_numberFormat = NumberFormat.getInstance(loc);
  }
  
  /**
   * Update the client's resource bundle
   *
   */
  protected void updateClientResourceBundle()
  {
    try
    {
      Locale loc = getLocale();
      if(loc != null)
        m_clientLocalStrings = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
      else
        m_clientLocalStrings = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
    }
    catch(MissingResourceException e)
    {
      // A missing bundle is logged when an error handler is set, and the bundle is then left null.
      if(getErrorHandler() != null)
        getErrorHandler().log(e.toString(), this.getClass().getName(), "updateClientResourceBundle()");

      m_clientLocalStrings = null;
    }
  }

  public String getDefaultMinValue()
  {
    return defaultMin;
  }

  public String getDefaultMaxValue()
  {
    return defaultMax;
  }

  public String getDefaultStepValue()
  {
    return defaultStep;
  }

  /**
   * Name of the request parameter read back in processComponentInput; the event origin is the
   * prefix and a fixed suffix follows.
   */
  public String getDefaultMinParamName()
  {
    return (this.getEventOrigin()+"_defMinV");
  }

  public String getDefaultMaxParamName()
  {
    return (this.getEventOrigin()+"_defMaxV");
  }
  
  public String getDefaultStepParamName()
  {
    return (this.getEventOrigin()+"_defStepV");
  }

  /**
   * Name of the flag parameter whose presence in the request turns on client-side disabling.
   */
  public String getDoClientDisableName()
  {
    return (this.getEventOrigin()+"_clientD");
  }

  private static final String S_DISABLED_FLAGS = "dis";
  private static final String S_SEPARATOR = "*";

  public static final boolean DOCLIENTDISABLE = true;

  /**
   * Starts true, but processComponentInput overwrites it on each request with whether the flag
   * parameter was sent; the child controls read it directly.
   */
  private boolean doClientDisable = DOCLIENTDISABLE;
}
