/*
 * Defines an exception built on ExceptionBase that can be created empty, with a message and a
 * cause, or from another ITypeable, and pairs it with a nested TypeInfo subclass that describes
 * it. _GetType looks the class up by name once, keeps it in a static field, and returns the shared
 * descriptor only on an exact class match. The descriptor records the type name and the two
 * constructor shapes and nothing else.
 */
package Prilafen.Exceptions.Framework;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ResponseParseException extends ExceptionBase
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  public ResponseParseException()
  {
  }

  public ResponseParseException(String msg, Throwable e) {
    super(msg, e);
  }

  /**
   * Filled on the first _GetType call and shared by all instances, so later calls skip the name
   * lookup.
   */
  private static Class thisClass = null;

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.Exceptions.Framework.ResponseParseException");
    }
    // Compares classes exactly, so an instance of a subclass gets null instead of this descriptor.
    return thisClass != getClass() ? null : ResponseParseExceptionAttrib._INSTANCE;
  }
  public ResponseParseException(ITypeable rhs) {
    super(rhs);
  }

  public static class ResponseParseExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    public static final ResponseParseExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public ResponseParseExceptionAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
      // Slot 0 stays null and msg and e take positions 1 and 2, matching the index passed to
      // createParameterInfo, so each array is one longer than its parameter count; the no-argument
      // entry above is a one-slot array for the same reason.
      ParameterInfo[] paramInfoArr = new ParameterInfo[3];
      paramInfoArr[1] = createParameterInfo("msg", "System.String", 1, 0);
      paramInfoArr[2] = createParameterInfo("e", "System.Exception", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, null, paramInfoArr);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
    }

    public void createTypeData()
    {
      addTypeData("Prilafen.Exceptions.Framework.ResponseParseException", "Framework", 1048577, null);
    }

    public static ResponseParseExceptionAttrib __CreateClass__0x00000000() {
      return new ResponseParseExceptionAttrib();
    }
    public ResponseParseExceptionAttrib(ITypeable rhs) {
      super(rhs);
    }
  }
}
