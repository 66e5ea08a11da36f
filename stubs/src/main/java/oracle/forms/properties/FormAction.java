// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.properties;

import java.util.Hashtable;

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

  // Function numbers (the wire numbers of key-binding messages). The code gives none, so these are
  // plain distinct values of this stand-in.
  public static final FormAction FA_NEXT_FIELD = new FormAction("NEXT_FIELD", 1);
  public static final FormAction FA_PREVIOUS_FIELD = new FormAction("PREVIOUS_FIELD", 2);
  public static final FormAction FA_UP = new FormAction("UP", 3);
  public static final FormAction FA_DOWN = new FormAction("DOWN", 4);
  public static final FormAction FA_SCROLL_UP = new FormAction("SCROLL_UP", 5);
  public static final FormAction FA_SCROLL_DOWN = new FormAction("SCROLL_DOWN", 6);
  public static final FormAction FA_LIST_OF_VALUES = new FormAction("LIST_OF_VALUES", 7);
  public static final FormAction FA_EDIT = new FormAction("EDIT", 8);
  public static final FormAction FA_RETURN = new FormAction("RETURN", 9);
  public static final FormAction FA_CLEAR_FIELD = new FormAction("CLEAR_FIELD", 10);
  public static final FormAction FA_CLEAR_RECORD = new FormAction("CLEAR_RECORD", 11);
  public static final FormAction FA_ENTER_QUERY = new FormAction("ENTER_QUERY", 12);
  public static final FormAction FA_EXECUTE_QUERY = new FormAction("EXECUTE_QUERY", 13);
  public static final FormAction FA_FUNCTION_0 = new FormAction("FUNCTION_0", 100);
  public static final FormAction FA_FUNCTION_1 = new FormAction("FUNCTION_1", 101);
  public static final FormAction FA_FUNCTION_2 = new FormAction("FUNCTION_2", 102);
  public static final FormAction FA_FUNCTION_3 = new FormAction("FUNCTION_3", 103);
  public static final FormAction FA_FUNCTION_4 = new FormAction("FUNCTION_4", 104);
  public static final FormAction FA_FUNCTION_5 = new FormAction("FUNCTION_5", 105);
  public static final FormAction FA_FUNCTION_6 = new FormAction("FUNCTION_6", 106);
  public static final FormAction FA_FUNCTION_7 = new FormAction("FUNCTION_7", 107);
  public static final FormAction FA_FUNCTION_8 = new FormAction("FUNCTION_8", 108);
  public static final FormAction FA_FUNCTION_9 = new FormAction("FUNCTION_9", 109);

  private static Hashtable _byId;
  private int _id;

  static
  {
    number(FA_CLEAR_FORM, 20);
    number(FA_COMMIT, 21);
    number(FA_DISPLAY_ERROR, 22);
    number(FA_EXIT, 23);
    number(FA_HELP, 24);
    number(FA_LIST_TAB_PAGES, 25);
    number(FA_PRINT, 26);
    number(FA_SHOW_KEYS, 27);
  }

  private FormAction(String name, int id)
  {
    this(name);
    number(this, id);
  }

  /** An action of a function number that has no predefined action (a custom key). */
  public FormAction(int id)
  {
    this("FUNCTION_" + id);
    _id = id;
  }

  private static synchronized void number(FormAction action, int id)
  {
    if (_byId == null)
      _byId = new Hashtable();
    action._id = id;
    _byId.put(new Integer(id), action);
  }

  /** The predefined action of that function number, or null. */
  public static synchronized FormAction getInstance(int id)
  {
    return (_byId == null) ? null : (FormAction)_byId.get(new Integer(id));
  }

  public int toID()
  {
    return _id;
  }
}
