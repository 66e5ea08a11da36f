package oracle.apps.fnd.util.dateFormat;

/**
 * Literal text of a date format string: punctuation (type 1000) or quoted text (type 2000).
 */
class LiteralToken extends DateFormatToken
{
  private final String value;
  private final int type;

  public LiteralToken(String value, int type)
  {
    super(false);
    this.value = value;
    this.type = type;
  }

  public int getType()
  {
    return type;
  }

  public String getValue()
  {
    return value;
  }
}
