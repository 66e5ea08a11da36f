package oracle.apps.fnd.util.dateFormat;

/** A date format mask that is not a valid Oracle date format. */
public class BadOracleDateFormatException extends Exception
{
  public BadOracleDateFormatException(String message)
  {
    super(message);
  }
}
