package oracle.apps.fnd.util.dateFormat;

/**
 * A modifier of a date format string: FM (type 100), FX (200), SP (300) or another (400).
 * changeCursor is set for the modifiers that toggle a mode for the tokens after them.
 */
class ModifierToken extends DateFormatToken
{
  private final int type;
  private final boolean changeCursor;
  private final String mode;
  private final int caseType;

  public ModifierToken(int type, boolean changeCursor, String mode, int caseType)
  {
    super(false);
    this.type = type;
    this.changeCursor = changeCursor;
    this.mode = mode;
    this.caseType = caseType;
  }

  public int getType()
  {
    return type;
  }

  public String getValue()
  {
    return mode;
  }

  public int getCase()
  {
    return caseType;
  }

  public boolean getChangeCursor()
  {
    return changeCursor;
  }
}
