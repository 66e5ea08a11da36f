package oracle.apps.fnd.util.dateFormat;

/**
 * A token of a date format string, as the Scanner reads it: a time unit, a literal or a
 * modifier. Its type tells which; inputAllowed tells whether parsing may read input for it.
 */
abstract class DateFormatToken
{
  private final boolean inputAllowed;

  protected DateFormatToken(boolean inputAllowed)
  {
    this.inputAllowed = inputAllowed;
  }

  public abstract int getType();

  public abstract String getValue();

  /** 1 upper case, 2 lower case, 3 capitalised; 0 when not given. */
  public int getCase()
  {
    return 0;
  }

  public boolean getInputAllowed()
  {
    return inputAllowed;
  }
}
