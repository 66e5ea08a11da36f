// Stand-in for oracle.ewt.lwAWT.lwText.NumberTextField, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

/**
 * A text field for a number: it takes digits, a sign when signed and a decimal point when
 * decimal; getNumber gives the value in the data type set (Long, Integer or Double).
 */
public class NumberTextField extends LWTextField
{
  private Class _dataType = Double.class;
  private boolean _decimal = true;
  private boolean _signed = true;

  public NumberTextField()
  {
    this(0);
  }

  public NumberTextField(int columns)
  {
    super(columns);
    addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyTyped(java.awt.event.KeyEvent e)
      {
        char c = e.getKeyChar();
        boolean ok = Character.isDigit(c) || Character.isISOControl(c) || (c == '-' && _signed)
                     || (c == '.' && _decimal);
        if (!ok)
          e.consume();
      }
    });
  }

  public void setDataType(Class type)
  {
    _dataType = type;
  }

  public void setDecimal(boolean decimal)
  {
    _decimal = decimal;
  }

  public void setSigned(boolean signed)
  {
    _signed = signed;
  }

  /** The value, or null when the field holds no number. */
  public Number getNumber()
  {
    String t = (getText() == null) ? "" : getText().trim();
    if (t.length() == 0)
      return null;
    try
    {
      if (_dataType == Long.class)
        return Long.valueOf(t);
      if (_dataType == Integer.class)
        return Integer.valueOf(t);
      return Double.valueOf(t);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public void setNumber(Number n)
  {
    setText((n == null) ? "" : n.toString());
  }
}
