// Stand-in for oracle.ewt.dateEditor.DateEditor, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dateEditor;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * A field for a date shown in a DateFormat. Typed text is parsed when the field loses focus;
 * a date before the minimum is raised to it. Date changes go to "date" property listeners.
 */
public class DateEditor extends LWComponent
{
  private final LWTextField _field = new LWTextField();
  private DateFormat _format = DateFormat.getDateInstance(DateFormat.MEDIUM);
  private Calendar _calendar = Calendar.getInstance();
  private Date _date = new Date();
  private Date _minimum;

  public DateEditor()
  {
    this(new Date());
  }

  public DateEditor(Date date)
  {
    super(new BorderLayout());
    add(_field, BorderLayout.CENTER);
    _field.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        try
        {
          setDate(_format.parse(_field.getText()));
        }
        catch (ParseException ex)
        {
          showDate();
        }
      }
    });
    setDate(date);
  }

  public Date getDate()
  {
    return _date;
  }

  public void setDate(Date date)
  {
    Date old = _date;
    _date = (_minimum != null && date != null && date.before(_minimum)) ? _minimum : date;
    if (_date != null)
      _calendar.setTime(_date);
    showDate();
    firePropertyChange("date", old, _date);
  }

  public String getDateString()
  {
    return (_date == null) ? "" : _format.format(_date);
  }

  public void setDateFormat(DateFormat format)
  {
    _format = format;
    showDate();
  }

  public DateFormat getDateFormat()
  {
    return _format;
  }

  public void setMinimumDate(Date minimum)
  {
    _minimum = minimum;
    if (_date != null && minimum != null && _date.before(minimum))
      setDate(minimum);
  }

  public Date getMinimumDate()
  {
    return _minimum;
  }

  public Calendar getCalendar()
  {
    return _calendar;
  }

  /** Takes the calendar (its time zone and time) as the editor's own. */
  public void setCalendar(Calendar calendar)
  {
    _calendar = calendar;
    _format.setCalendar((Calendar)calendar.clone());
    setDate(calendar.getTime());
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _field.setEnabled(enabled);
  }

  private void showDate()
  {
    _field.setText(getDateString());
  }
}
