package oracle.opatchauto.oms.opatchomslogger;

import java.lang.reflect.Method;

import oracle.opatchauto.oms.OMSPatchingSession;

/**
 * The gate to the parts of OLogger that only a patching session may use: starting the session
 * log, the console switch and the warning list. invokeOLogger calls the OLogger method of that
 * name with the given arguments and gives its result.
 */
public class OLoggerACL
{
  public static Object invokeOLogger(Object caller, String method, Object[] args) throws Exception
  {
    if (!(caller instanceof OMSPatchingSession))
      throw new IllegalAccessException(caller.getClass().getName() + " may not call OLogger." + method);
    Object[] values = args == null ? new Object[0] : args;
    for (Method m : OLogger.class.getDeclaredMethods())
    {
      if (m.getName().equals(method) && m.getParameterCount() == values.length)
        return m.invoke(null, values);
    }
    throw new NoSuchMethodException("OLogger." + method);
  }
}
