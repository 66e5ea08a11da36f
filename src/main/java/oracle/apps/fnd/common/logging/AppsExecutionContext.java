package oracle.apps.fnd.common.logging;

import java.util.HashMap;
import java.util.UUID;

/**
 * The execution context of the current thread: an id (ECID) shared by all records that one
 * unit of work logs, a sequence number for them, and named attributes.
 */
public class AppsExecutionContext
{
  private static final ThreadLocal sContext = new ThreadLocal();

  private static final class Ctx
  {
    final String ecid = UUID.randomUUID().toString();
    int sequence;
    final HashMap attributes = new HashMap();
  }

  private static Ctx current()
  {
    Ctx c = (Ctx) sContext.get();
    if (c == null)
    {
      c = new Ctx();
      sContext.set(c);
    }
    return c;
  }

  /** True: every thread has an execution context. */
  public static boolean getExecutionContextFlag()
  {
    return true;
  }

  public static String getECID()
  {
    return current().ecid;
  }

  /** The next sequence number within the current execution context. */
  public static int getECIDSequenceNumber()
  {
    return ++current().sequence;
  }

  public static HashMap getExecutionContextAttributeMap()
  {
    return current().attributes;
  }

  /** Sets an attribute of the current context; true when it was set. */
  public static boolean setExecutionContextAttribute(String name, String value)
  {
    if (name == null)
      return false;
    current().attributes.put(name, value);
    return true;
  }

  public static void removeAttribute(String name)
  {
    current().attributes.remove(name);
  }
}
