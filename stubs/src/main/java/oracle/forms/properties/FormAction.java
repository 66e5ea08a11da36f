// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.properties;

/** A form-level action that a key can be bound to. */
public class FormAction
{
  public static final FormAction FA_CLEAR_FORM = new FormAction("CLEAR_FORM");
  public static final FormAction FA_COMMIT = new FormAction("COMMIT");
  public static final FormAction FA_DISPLAY_ERROR = new FormAction("DISPLAY_ERROR");
  public static final FormAction FA_EXIT = new FormAction("EXIT");
  public static final FormAction FA_HELP = new FormAction("HELP");
  public static final FormAction FA_LIST_TAB_PAGES = new FormAction("LIST_TAB_PAGES");
  public static final FormAction FA_PRINT = new FormAction("PRINT");
  public static final FormAction FA_SHOW_KEYS = new FormAction("SHOW_KEYS");

  private final String _name;

  protected FormAction(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
