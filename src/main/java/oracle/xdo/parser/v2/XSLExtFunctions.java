package oracle.xdo.parser.v2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import oracle.xdo.util.FastVector;

/**
 * XSL Extension Functions
 */
class XSLExtFunctions implements XSLExprConstants
{
  static void callMethod(Method method, FastVector args, XSLExprValue value)
	    throws XPathException
  {
    // Declaring class
    Class cls = method.getDeclaringClass();

    // Method parameter types
    Class[] params = method.getParameterTypes();

    // Converted argments for method
    Object[] arglist = new Object[params.length];
    Object object = null;

    // Converted argument
    XSLExprValue arg = null;

    // Converted first argument
    arg = (XSLExprValue)args.elementAt(0);
    object = arg.convertType(cls);

    // Convert other arguments
    for (int i = 0; i < params.length; i++)
    {
      arg = (XSLExprValue)args.elementAt(i+1);
      arglist[i] = arg.convertType(params[i]);
    }

    // Invoke a method
    Object result = null;
    try
    {
      result = method.invoke(object, arglist);
    }
    catch (InvocationTargetException e)
    {
      throw new XPathException(1044, method.getName(),
			     e.getTargetException().toString());
    }
    catch (Exception e)
    {
      XPathException se = new XPathException(1900, e.getMessage());
      se.setException(e);
      throw se;
    }
    if (result != null)
      value.setExtensionValue(result);
    else
      value.setStringValue("");
  }

  static void callStaticMethod(Method method, FastVector args, XSLExprValue value)
	    throws XPathException
  {
    // Method parameter types
    Class[] params = method.getParameterTypes();

    // Converted argments for method
    Object[] arglist = new Object[params.length];
    Object object = null;

    // Converted argument
    XSLExprValue arg = null;

    // Convert arguments
    for (int i = 0; i < params.length; i++)
    {
      arg = (XSLExprValue)args.elementAt(i);
      arglist[i] = arg.convertType(params[i]);
    }

    // Invoke a method
    Object result = null;
    try
    {
      result = method.invoke(object, arglist);
    }
    catch (InvocationTargetException e)
    {
      throw new XPathException(1044, method.getName(),
			     e.getTargetException().toString());
    }
    catch (Exception e)
    {
      XPathException se = new XPathException(1900, e.getMessage());
      se.setException(e);
      throw se;
    }
    value.setExtensionValue(result);

  }


  static void callConstructor(Constructor constructor, FastVector args,
									 	XSLExprValue value) throws XPathException
  {
    // Construcor parameter types
    Class[] params = constructor.getParameterTypes();

    // Converted argments for constructor
    Object[] arglist = new Object[params.length];
    Object object = null;

    // Converted argument
    XSLExprValue arg = null;

    // Convert arguments
    for (int i = 0; i < params.length; i++)
    {
      arg = (XSLExprValue)args.elementAt(i);
      arglist[i] = arg.convertType(params[i]);
    }

    // Call a constructor
    Object result = null;
    try
    {
      result = constructor.newInstance(arglist);
    }
    catch (InvocationTargetException e)
    {
      throw new XPathException(1039, constructor.getName());
    }
    catch (Exception e)
    {
      XPathException se = new XPathException(1900, e.getMessage());
      se.setException(e);
      throw se;
    }
    value.setExtensionValue(result);

  }

  //
  // Methods for getting appropriate Method.
  //
  static Constructor getConstructor(String classname, FastVector args)
		throws XPathException
  {
    // Constructors and a selected constructor
    Constructor[] constructors;
    Constructor[] methodlist;
    Constructor constructor = null;

    // Class
    Class cls = null;

    // Number of appropriate constructor.
    int match = 0;

    try
    {
      cls = getClass(classname);

      // Check whether cls is a public class.
      if (! Modifier.isPublic(cls.getModifiers()))
        throw new XPathException(1045, classname);

    }
    catch (ClassNotFoundException e)
    {
      throw new XPathException(1045, e.getMessage());
    }

    try
    {
      constructors = cls.getConstructors();
      methodlist = new Constructor[constructors.length];

      // Search for the appropriate constructor
      for (int i = 0; i < constructors.length; i++)
      {
        // Java parameters
        Class[] params = constructors[i].getParameterTypes();

        // Check the modifier with the satisfying parameter size and types.
        if (!Modifier.isPublic(constructors[i].getModifiers())
				|| args.size() != params.length)
          continue;

        // Check the argument types against the parameter types
        boolean typecheck = true;
        for (int j = 0; j < params.length; j++)
        if (!(((XSLExprValue)args.elementAt(j))).checkType(params[j]))
        {
          typecheck = false;
          break;
        }
        // Select an appropriate method.
        if (typecheck)
        {
          if (match == 0)
          {
            constructor = constructors[i];
            methodlist[match++] = constructors[i];
          }
          else
          {
            throw new XPathException(1040, constructors[i].getName());
          }
        }
      }
      // Check whether there exists a proper constructor.
      if (match == 0)
      {
        throw new XPathException(1041, classname);
      }
    }

    catch (XPathException e)
    {
      throw e;
    }

    catch (Exception e)
    {
      XPathException se = new XPathException(1900, e.getMessage());
      se.setException(e);
      throw se;
    }
    return methodlist[0];
  }

  static Method getMethod(String classname, String methodname, FastVector args)
		throws XPathException
  {
    // Methods and a selected method
    Method[] methods;
    Method methodlist[];
    Method method = null;

    // Class
    Class cls = null;

    // Number of appropriate methods.
    int match = 0;

    try
    {
      cls = getClass(classname);

      // Check whether cls is a public class.
      if (! Modifier.isPublic(cls.getModifiers()))
        throw new XPathException(1045, classname);
    }

    catch (ClassNotFoundException e)
    {
      throw new XPathException(1045, e.getMessage());
    }

    try
    {
      methods = cls.getMethods();
      methodlist = new Method[methods.length];

      // Java Name for the method
      String mname = getJavaMethodName(methodname);

      // Search for the appropriate method
      for (int i = 0; i < methods.length; i++)
      {
        // getting modifiers
        int modifier = methods[i].getModifiers();

        if (!Modifier.isPublic(modifier)
				|| !methods[i].getName().equals(mname))
          continue;

        // Boolean value to indicate whether the method is a static method.
        boolean isStatic = Modifier.isStatic(modifier);

        // Java parameters
        Class[] params = methods[i].getParameterTypes();
        int paramSize = params.length;

        // The argument size
        int argsSize = args.size();

        if ((isStatic && argsSize!=paramSize)||
					(!isStatic && argsSize!=paramSize+1))
          continue;

        // Size to get the starting argument when checking the parameter type.
        int size = isStatic ? 0 : 1;

        // Check the argument types against the parameter types
        boolean typecheck = true;
        for (int j = 0; j < params.length; j++)
          if (!(((XSLExprValue)args.elementAt(j+size)).checkType(params[j])))
          {
            typecheck = false;
            break;
          }
        // Select a satisfying method
        if (typecheck)
        {
          if (match == 0)
          {
            method = methods[i];
            methodlist[match++] = methods[i];
          }
          else
          {
            throw new XPathException(1042, methods[i].getName());
          }
        }
      }
      // Check whether there exists a proper method.
      if (match == 0)
        throw new XPathException(1043, methodname);
    }

    catch (XPathException e)
    {
      throw e;
    }

    catch (Exception e)
    {
      XPathException se = new XPathException(1900, e.getMessage());
      se.setException(e);
      throw se;
    }
    return methodlist[0];
  }

  static boolean checkMethod(String classname, String methodname)
		throws XPathException
  {
    if (methodname.equals("new")) return true;

    // Methods and a selected method
    Method[] methods;

    // Class
    Class cls = null;

    try
    {
      cls = getClass(classname);

      // Check whether cls is a public class.
      if (! Modifier.isPublic(cls.getModifiers()))
        throw new XPathException(1045, classname);
    }

    catch (ClassNotFoundException e)
    {
      throw new XPathException(1045, e.getMessage());
    }


    try
    {
      methods = cls.getMethods();
      // Java Name for the method
      String mname = getJavaMethodName(methodname);
      // Search for a public method with that name
      for (int i = 0; i < methods.length; i++)
      {
        // getting modifiers
        int modifier = methods[i].getModifiers();

        if (!Modifier.isPublic(modifier)
				|| !methods[i].getName().equals(mname))
          continue;
        return true;
      }
    }

    catch (Exception e)
    {
      XPathException se = new XPathException(1900, e.getMessage());
      se.setException(e);
      throw se;
    }
    return false;
  }

  //
  // Utility Method
  //
  static String getJavaMethodName(String methodName)
  {
    if (methodName.indexOf('-')==-1)
      return methodName;

    char[] cname = methodName.toCharArray();

    int len = cname.length;
    int k = 0;
    for (int i=0; i < len; i++)
    {
      // drop the hyphen and upper-case the following letter
      if (cname[i] == '-' && i < len - 1)
      {
        cname[k++] = (cname[++i] >= 'a' && cname[i] <= 'z') ?
				    (char)(cname[i] - 'a' + 'A') : cname[i];
        continue;
      }
      cname[k++] = cname[i];
    }
    return new String(cname, 0, k);
  }

  static Class getClass(String classname) throws ClassNotFoundException
  {
    try
    {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      return cl.loadClass(classname);
    }
    catch (NoSuchMethodError e)
    {
      return Class.forName(classname);
    }
    catch (NullPointerException e)
    {
      return Class.forName(classname);
    }
  }
}
