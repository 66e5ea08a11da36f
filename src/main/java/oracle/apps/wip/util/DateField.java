package oracle.apps.wip.util;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.LocaleUtils;

/**
 *  A formatted field for date entry.  The format may be locale sensitive.
 *  The format determines the allowable input and the perceived
 *  boundaries for the sections of the formatted date string.
 */
public class DateField
  extends LWTextField
  implements TextListener, FocusListener
{
  /**
   * Create the DateField using the default DateFormat.
   */
  public DateField()
  {
      // The default format from DateFormat.getInstance, starting at the current time.
      init (DateFormat.getInstance ()
          , new Date ());
  }

  /**
   * Create the DateField using the given format and the TextField's default
   * number of columns.
   */
  public DateField(DateFormat dateFormat)
  {
    // Starts at the current time.
    init(dateFormat, new Date());
  }

  /**
   * Create the DateField using the given format and initial time.
   */
  public DateField(DateFormat dateFormat, Date initialDate)
  {
      // initialDate must be non-null; setDate rejects null.
      init (dateFormat, initialDate);
  }

  /**
   * Create this DateField using the given format and number of columns.
   */
  public DateField(DateFormat dateFormat, int columns)
  {
    // The columns are set before init so the first formatted text fits them.
    super (columns);

    init (dateFormat, new Date ());
  }

  /**
   * Initializes this DateField with the given DateFormat.
   */
  private void init(DateFormat odf, Date iniDate)
  {
    if (odf == null)
    {
      throw new IllegalArgumentException("DateFormat must be non-null");
    }

     // The format must be stored before setDate below, which formats with it.
     this.odf = odf;

    // The field listens to itself so typing keeps lastValidDate and the valid state current.
    this.addTextListener (this);
    this.addFocusListener (this);

    // Sets lastValidDate for the first time; getDate and focusLost need it non-null.
    setDate (iniDate);
  }

  /**
   * @return true if the text field contains a valid date representation and is within
   *         any datebounds which have been set. Otherwise, it returns false.
   */
  public boolean validateField()
  {
    Date parsedDate = null;

    try
    {
       // Valid only if the text parses and lies within any bounds; no state changes and no events.
       parsedDate = odf.parse (this.getText ());
    }
    catch (ParseException pe)
    {
      return false;
    }

    if (this.minimumDate != null &&
        parsedDate.before (this.minimumDate))
    {
      return false;
    }

    if (this.maximumDate != null &&
        parsedDate.after (this.maximumDate))
    {
      return false;
    }

    return true;
  }

  /**
   * Set the DateFormat for this DateField.
   */
  public void setDateFormat(DateFormat format)
  {
    Date oldDate = null;

    try
    {
        // Taken from the text before the format changes, since the old format is needed to read
        // it; unparsable text keeps the text as it is.
        oldDate = this._getDate ();
    }
    catch (ParseException pe)
    {
        oldDate = null;
    }

    try
    {
      // A null format lands in the swallowed NullPointerException and leaves the field unchanged.
      if (!this.odf.equals (format))
      {
        DateFormat oldFormat = this.odf;
        // The old calendar moves to the new format, keeping its zone and rules.
        Calendar calendar = this.odf.getCalendar ();

        format.setCalendar (calendar);
        this.odf = format;

        _firePropertyChanged (this.PROPERTY_DATEFORMAT,
                              oldFormat,
                              this.odf);

        if (oldDate != null)
        {
            // Reformats the same moment in the new format.
            setDate (oldDate);
        }
      }
    }
    catch (NullPointerException npe) {}
  }

  /**
   * Get the DateFormat that this DateField is formatted with.
   */
  public DateFormat getDateFormat()
  {
    return odf;
  }

  /**
   * Get the string value of the date displayed in this DateField.
   */
  public String getDateString()
  {
    // Formats lastValidDate without milliseconds, not the text on screen.
    return odf.format(this.getDate ());
  }

  /**
   * Set the Date of this DateField from the given string.
   * @exception ParseException if the date cannot be parsed.
   */
  public void setDateString(String date) throws ParseException
  {
    // Out-of-range dates are clamped rather than rejected; a ParseException leaves the field
    // unchanged.
    setDate (this.odf.parse (date));
  }


  /**
   * Blank out the date field.  It does not change the last valid date.
   */
  public void setDateBlank()
  {
    // The text becomes empty, so the field may show invalid, while getDate still returns
    // lastValidDate.
    setText ("");
  }

  /**
   * Get the Calendar used by this DateField.
   */
  public Calendar getCalendar()
  {
      return odf.getCalendar ();
  }

  /**
   * Set the Calendar of this DateField.
   * If the parameter is null, the DateField is given the
   * default Locale's default Calendar.
   */
  public void setCalendar(Calendar c)
  {
    if (c == null)
    {
      // A null calendar falls back to the locale's default calendar.
      c = Calendar.getInstance(LocaleUtils.getDefaultableLocale(this));
    }

    Calendar oldCalendar = this.odf.getCalendar();

    // An equal calendar causes no event and no change to the date.
    if (!oldCalendar.equals(c))
    {
      this.odf.setCalendar (c);
      _firePropertyChanged (this.PROPERTY_CALENDAR, oldCalendar, c);

      // Show the calendar's time in the field.
      this.setDate (c.getTime ());
    }
  }

  /**
   * Get a copy of the Date represented by this DateField, without milliseconds.
   */
  public Date getDate()
  {
    // Returns a new Date, so changing it does not change the field.
    Calendar result = Calendar.getInstance ();

    result.setTime (this.lastValidDate);
    result.clear (Calendar.MILLISECOND);
    return result.getTime ();
  }

  /**
   * Throws ParseException if there is a problem parsing it.
   */
  private Date _getDate()
    throws ParseException
  {
      // Parses the current text, which may differ from lastValidDate while editing.
      return odf.parse (this.getText ());
  }

  /**
   * Set the Date of this DateField, clamped to any minimum and maximum dates.
   * @exception IllegalArgumentException if the date provided is null
   */
  public void setDate(Date dateTime)
  {
    if (dateTime == null)
    {
      throw new IllegalArgumentException("date must be non-null");
    }

    // Out-of-range values are clamped to the nearest bound, not rejected.
    Date validDate = dateTime;

    if (this.minimumDate != null &&
        dateTime.before (this.minimumDate))
    {
        validDate = this.minimumDate;
    }

    if (this.maximumDate != null &&
        dateTime.after (this.maximumDate))
    {
      validDate = this.maximumDate;
    }

    // setText also fires textValueChanged, which reparses this text within the bounds and may
    // itself fire a date event.
    setText (odf.format (validDate));

    Date oldDate = this.lastValidDate;

    this.lastValidDate = validDate;

    // Fired even when the date is the same; the support class drops equal old and new values.
    _firePropertyChanged (this.PROPERTY_DATE, oldDate, validDate);

    // Forced valid, since the text now holds a clamped, formatted date.
    _turnValid();
  }

  /**
   * Implementation of interface TextListener.  Marks the field valid or
   * invalid, and keeps the last valid date up to date.
   */
  public void textValueChanged(TextEvent event)
  {
    String inputText = this.getText ();
    boolean validSoFar = true;
    Date newWipDate = null;

    try
    {
      // On invalid text lastValidDate is kept, so focusLost can restore it.
      newWipDate = odf.parse (inputText);
    }
    catch (ParseException pe)
    {
        _turnInvalid ();
        validSoFar = false;
    }

    // A parsed date must also be within the bounds.
    if (validSoFar)
    {
      // An out-of-range date marks the field invalid but leaves lastValidDate as it was.
      if (this.minimumDate != null &&
          newWipDate.before (this.minimumDate))
      {
          _turnInvalid ();
      }
      else if (this.maximumDate != null &&
               newWipDate.after (this.maximumDate))
      {
          _turnInvalid ();
      }
      else
      {
          _turnValid ();

          Date oldDate = this.lastValidDate;
          this.lastValidDate = newWipDate;

          _firePropertyChanged (this.PROPERTY_DATE, oldDate, newWipDate);
      }
    }
  }

  public void focusGained(FocusEvent event)
  {
    // Nothing to do; lastValidDate holds the best copy of the date value.
  }

  public void focusLost(FocusEvent event)
  {
    // When the date entry gets into an invalid state, it still
    // has the last real date, kept in this.lastValidDate.  When
    // the entry loses focus, back we go to the last valid date.
    // So I just force the formatted output based upon the last
    // real date. And I pretend it is valid.
    _turnValid ();
    // Restores the formatted last valid date and drops any invalid text.
    this.setText (odf.format (this.lastValidDate));
  }

  /**
   *  Get the minimum date that is set for this DateField.
   */
  public Date getMinimumDate()
  {
    return this.minimumDate;
  }

  /**
   *  Get the maximum date that is set for this DateField.
   */
  public Date getMaximumDate()
  {
    return this.maximumDate;
  }

  /**
   * Set the minimum allowable date of this DateField. This forces the value
   * of the DateField to be validated potentially causing a state and text
   * change and appropriate events to be fired.
   */
  public void setMinimumDate(Date newMinimum)
  {
    Date oldMinimum = this.minimumDate;

    this.minimumDate = newMinimum;

    // The minimum may not be after the maximum.
    if ((this.minimumDate != null) &&
        (this.maximumDate != null) &&
        this.minimumDate.after (this.maximumDate))
    {
      // A minimum after the maximum is pulled back to the maximum.
      this.minimumDate = this.maximumDate;
    }

    _firePropertyChanged (this.PROPERTY_MIN_DATE, oldMinimum, this.minimumDate);

    // Clamps the stored date as well as the text; lastValidDate is changed without a date event
    // here.
    if ((this.minimumDate != null) &&
        this.lastValidDate.before (this.minimumDate))
    {
       this.lastValidDate = this.minimumDate;
    }

    Date parsedDate = null;

    try
    {
        parsedDate = this._getDate ();
    }
    catch (ParseException pe)
    {
        parsedDate = null;
    }

    // Unparsable text is left for focusLost to replace.
    if (parsedDate != null &&
        this.minimumDate != null &&
        parsedDate.before (this.minimumDate))
    {
        setDate (this.minimumDate);
    }
  }

  /**
   * Set the maximum allowable date of this DateField.  This forces the value
   * of the DateField to be validated potentially causing a state and text
   * change and appropriate events to be fired.
   */
  public void setMaximumDate(Date newMaximum)
  {
    Date oldMaximum = this.maximumDate;

    this.maximumDate = newMaximum;

    // The maximum may not be before the minimum.
    if ((this.minimumDate != null) &&
        (this.maximumDate != null) &&
        this.minimumDate.after (this.maximumDate))
    {
      // A maximum before the minimum is raised to the minimum.
      this.maximumDate = this.minimumDate;
    }

    _firePropertyChanged (this.PROPERTY_MAX_DATE, oldMaximum, this.maximumDate);

    // Clamps lastValidDate without a date event.
    if ((this.maximumDate != null) &&
        this.lastValidDate.after (this.maximumDate))
    {
       this.lastValidDate = this.maximumDate;
    }

    Date parsedDate = null;

    try
    {
        parsedDate = this._getDate ();
    }
    catch (ParseException pe)
    {
        parsedDate = null;
    }

    // Only parsable text is corrected; unparsable text is left for focusLost.
    if (parsedDate != null &&
        this.maximumDate != null &&
        parsedDate.after (this.maximumDate))
    {
        setDate (this.maximumDate);
    }
  }

  /**
   * Add a property change listener to receive change events from
   * this DateField.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (propertySupport == null)
    {
      // Created lazily; until a listener is added, no events are built.
      propertySupport = new PropertyChangeSupport(this);
    }
    propertySupport.addPropertyChangeListener(listener);
  }

  /**
   * Remove this listener from this object.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    // Removing before any add does nothing.
    if (propertySupport != null)
    {
      propertySupport.removePropertyChangeListener(listener);
    }
  }

  /**
   * Shows the field as containing invalid data.
   */
  protected void setErrorIndication()
  {
    setForeground (Color.WHITE);
    setBackground (Color.RED);
  }

  /**
   * Restores the look-and-feel text colors after an error.
   */
  protected void setOkIndication()
  {
    UIDefaults uiDefs = this.getUIDefaults ();

    setForeground (uiDefs.getColor (LookAndFeel.TEXT_TEXT));
    setBackground (uiDefs.getColor (LookAndFeel.TEXT));
  }

//----------------------------------------------------------
// Events and notifications sent by this DateField
//----------------------------------------------------------

  public static final String PROPERTY_DATE = "date";
  public static final String PROPERTY_DATEFORMAT = "dateFormat";
  public static final String PROPERTY_CALENDAR = "calendar";

  public static final String PROPERTY_MIN_DATE = "minimumDate";
  public static final String PROPERTY_MAX_DATE = "maximumDate";

  public static final String PROPERTY_VALID = "turnValid";
  public static final String PROPERTY_INVALID = "turnInvalid";

  /**
   * Reason codes sent as the new value of PROPERTY_INVALID events.
   */
  public static final Integer VALID = new Integer (0);
  public static final Integer INVALID = new Integer (1);
  public static final Integer BEFORE_MIN_DATE = new Integer (2);
  public static final Integer AFTER_MAX_DATE = new Integer (3);

// <constants>
  public static final String  RCS_ID = "$Header: DateField.java 120.0.12010000.2 2008/08/11 10:49:23 shjindal ship $";
// </constants>

  private void
  _firePropertyChanged(
    String name,
    Object originalValue,
    Object newValue)
  {
      // Nothing is fired until a listener is registered.
      if (propertySupport != null)
      {
        propertySupport.firePropertyChange(name, originalValue, newValue);
      }
  }

  // The default text background color from the UIDefaults.
  private Color _getDefaultColor()
  {
    return getUIDefaults().getColor(LookAndFeel.TEXT);
  }

  private void
  _turnValid()
  {
    // Fires only on the invalid-to-valid change, so repeated calls send no events.
    if (!validNow)
    {
        _firePropertyChanged( this.PROPERTY_VALID,
                              INVALID,
                              VALID);
        setOkIndication ();
        validNow = true;
    }
  }

  private void _turnInvalid()
  {
    if (validNow)
    {
        setErrorIndication ();

        // Works out the reason in order: a parse failure gives INVALID, otherwise a date before
        // the minimum or after the maximum.
        Integer reason = VALID;
        Date parsedDate = null;

        try
        {
            parsedDate = odf.parse (this.getText ());
        }
        catch (ParseException pe)
        {
            reason = INVALID;
        }

        if (parsedDate != null &&
            this.minimumDate != null &&
            parsedDate.before (this.minimumDate))
        {
            reason = BEFORE_MIN_DATE;
        }

        if (parsedDate != null &&
            this.maximumDate != null &&
            parsedDate.after (this.maximumDate))
        {
            reason = AFTER_MAX_DATE;
        }

        _firePropertyChanged( this.PROPERTY_INVALID,
                              VALID,
                              reason);

        validNow = false;
    }
  }

//----------------------------------------------------------
  private PropertyChangeSupport propertySupport = null;

  /**
   * This color is meant for the background of text elements when they
   * contain invalid data.
   */
  private final Color errorColor = Color.red;

  /**
   * The format of the Date for this DateField.
   */
  private DateFormat odf = null;

  /**
   * The last valid date entered into this DateField.
   */
  private Date lastValidDate = null;

  /**
   * Starts valid; the field begins holding a formatted date.
   */
  private boolean validNow = true;

  /**
   * The minimum date allowable by this DateField.
   */
  private Date minimumDate  = null;

  /**
   * The maximum date allowable by this DateField.
   */
  private Date maximumDate  = null;

}
