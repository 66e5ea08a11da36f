package oracle.xdo.xbrl.common.schemagenerator;

/** Raised when a value does not fit the schema type of the generated class. */
public class InvalidContentException extends Exception
{
  public InvalidContentException(String msg)
  {
    super(msg);
  }
}
