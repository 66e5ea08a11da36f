package oracle.oats.scripting.modules.amfLT.api.internal.serializer.util;

/**
 * Loads and creates classes named in AMF data, through this library's class loader first.
 */
public class ClassUtil
{
  public static Class<?> forName(String className) throws ClassNotFoundException
  {
    try
    {
      return Class.forName(className, true, ClassUtil.class.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      ClassLoader context = Thread.currentThread().getContextClassLoader();
      if (context == null)
        throw e;
      return Class.forName(className, true, context);
    }
  }

  public static Object newInstance(String className) throws Exception
  {
    return forName(className).getDeclaredConstructor().newInstance();
  }
}
