package oracle.apps.ieu.common;

/**
 * The names of the work queue events, by code. The names are also the message names under which
 * the translated text of each event is looked up (getEventTable).
 */
public class UWQEventCodes
{
  private static final String PREFIX = "IEU_UWQ_EVENT_";
  private static final int COUNT = 100;

  /** The name of the event with this code. */
  public static String getEventName(int code)
  {
    return PREFIX + code;
  }

  /** The code of a named event, or -1. */
  public static int getEventCode(String name)
  {
    if (name == null || !name.startsWith(PREFIX))
      return -1;
    try
    {
      return Integer.parseInt(name.substring(PREFIX.length()));
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  /** Every event name, for one message lookup. */
  public static String[] getEventTable()
  {
    String[] names = new String[COUNT];
    for (int i = 0; i < COUNT; i++)
      names[i] = getEventName(i);
    return names;
  }
}
