// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code. Where the
// project's code does give a number for a name (a "case 117: // MAX_LENGTH" label, or a handler
// property it maps to the view property of that name), the id below has that number.
package oracle.forms.properties;

import java.util.Hashtable;

/** A named bean property; registerProperty gives one id per name. */
public class ID
{
  private static final Hashtable _byName = new Hashtable();
  private static int _next = 1000;

  public static final ID FONT = registerProperty("FONT");

  private final String _name;
  private final int _id;

  private ID(String name, int id)
  {
    _name = name;
    _id = id;
  }

  public static synchronized ID registerProperty(String name)
  {
    ID id = (ID)_byName.get(name);
    if (id == null)
    {
      id = new ID(name, _next++);
      _byName.put(name, id);
    }
    return id;
  }

  public String getName()
  {
    return _name;
  }

  public int toID()
  {
    return _id;
  }

  public String toString()
  {
    return _name;
  }

  // Numbers the project's code gives.
  public static final ID ALIGNMENT = define("ALIGNMENT", 115);
  public static final ID LABEL = define("LABEL", 116);
  public static final ID MAX_LENGTH = define("MAX_LENGTH", 117);
  public static final ID VALUE = define("VALUE", 131);
  public static final ID CURSOR_POSITION = define("CURSOR_POSITION", 193);
  public static final ID EDITABLE = define("EDITABLE", 194);
  public static final ID SELECTION = define("SELECTION", 195);
  public static final ID CASE_FOLD = define("CASE_FOLD", 199);
  public static final ID CAN_TAKE_FOCUS = define("CAN_TAKE_FOCUS", 202);
  public static final ID IS_DEFAULT = define("IS_DEFAULT", 324);
  public static final ID IMAGE = define("IMAGE", 326);
  public static final ID USERTEXT = define("USERTEXT", 339);
  public static final ID ALL_PROPERTIES = define("ALL_PROPERTIES", 511);
  public static final ID ALL_LISTENERS = define("ALL_LISTENERS", 512);
  public static final ID OK_TO_PASTE = define("OK_TO_PASTE", 531);

  // Plain distinct values of this stand-in.
  public static final ID BORDER_BEVEL = define("BORDER_BEVEL", 2000);
  public static final ID BOUNDS = define("BOUNDS", 2001);
  public static final ID CANVASORIGIN = define("CANVASORIGIN", 2002);
  public static final ID EVENTNAME = define("EVENTNAME", 2003);
  public static final ID EVENT_COLLAPSED = define("EVENT_COLLAPSED", 2004);
  public static final ID EVENT_EXPANDED = define("EVENT_EXPANDED", 2005);
  public static final ID EVENT_SCROLL = define("EVENT_SCROLL", 2006);
  public static final ID FOCUS = define("FOCUS", 2007);
  public static final ID GROUPLEADER = define("GROUPLEADER", 2008);
  public static final ID HEARTBEAT = define("HEARTBEAT", 2009);
  public static final ID LANGUAGE_DIRECTION = define("LANGUAGE_DIRECTION", 2010);
  public static final ID LOCATION = define("LOCATION", 2011);
  public static final ID LOGON_DATABASE_VALUE = define("LOGON_DATABASE_VALUE", 2012);
  public static final ID LOGON_PASSWORD_VALUE = define("LOGON_PASSWORD_VALUE", 2013);
  public static final ID LOGON_USERNAME_VALUE = define("LOGON_USERNAME_VALUE", 2014);
  public static final ID MESSAGE = define("MESSAGE", 2015);
  public static final ID MNEMONIC = define("MNEMONIC", 2016);
  public static final ID RADIOGROUP = define("RADIOGROUP", 2017);
  public static final ID SCALE = define("SCALE", 2018);
  public static final ID SCROLL_POSITION = define("SCROLL_POSITION", 2019);
  public static final ID SECURE = define("SECURE", 2020);
  public static final ID SIZE = define("SIZE", 2021);
  public static final ID TIMER_EXPIRED = define("TIMER_EXPIRED", 2022);
  public static final ID UI_PARENT = define("UI_PARENT", 2023);
  public static final ID VIEWPORT_SIZE = define("VIEWPORT_SIZE", 2024);
  public static final ID VISIBLE = define("VISIBLE", 2025);
  public static final ID WINDOW_ACTIVATED = define("WINDOW_ACTIVATED", 2026);
  public static final ID FOREGROUND = define("FOREGROUND", 2027);
  public static final ID BACKGROUND = define("BACKGROUND", 2028);
  public static final ID ENABLED = define("ENABLED", 2030);

  private static synchronized ID define(String name, int number)
  {
    ID id = new ID(name, number);
    _byName.put(name, id);
    return id;
  }

  /** The id of that number (defined or registered), or null. */
  public static synchronized ID findIDByNumber(int number)
  {
    for (java.util.Enumeration e = _byName.elements(); e.hasMoreElements();)
    {
      ID id = (ID)e.nextElement();
      if (id._id == number)
        return id;
    }
    return null;
  }

  /** The id of that property number, or null: as findIDByNumber. */
  public static ID getInstance(int number)
  {
    return findIDByNumber(number);
  }

  /** Whether a property of that name was defined or registered. */
  public static synchronized boolean isRegistered(String name)
  {
    return _byName.containsKey(name);
  }
}
