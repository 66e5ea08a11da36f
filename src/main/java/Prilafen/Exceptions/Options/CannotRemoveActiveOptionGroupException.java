/*
 * Defines an exception that carries no data of its own beyond ExceptionBase, together with a
 * nested TypeInfo subclass that describes it. _GetType resolves the class by name on its first
 * call, caches it, and returns the single shared descriptor only on an exact class match. The
 * descriptor records the type name and one no-argument constructor and leaves the method,
 * property, event and field lists empty.
 */
package Prilafen.Exceptions.Options;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class CannotRemoveActiveOptionGroupException extends ExceptionBase
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  public CannotRemoveActiveOptionGroupException()
  {
  }

  /**
   * Shared by every instance and filled lazily by _GetType; it stays null until that first call.
   */
  private static Class thisClass = null;

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.Exceptions.Options.CannotRemoveActiveOptionGroupException");
    }
    // An exact class test, not instanceof, so any subclass instance receives null here.
    return thisClass != getClass() ? null : CannotRemoveActiveOptionGroupExceptionAttrib._INSTANCE;
  }
  public CannotRemoveActiveOptionGroupException(ITypeable rhs) {
    super(rhs);
  }

  public static class CannotRemoveActiveOptionGroupExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Created once when the nested class loads and returned by every matching _GetType call.
     */
    public static final CannotRemoveActiveOptionGroupExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public CannotRemoveActiveOptionGroupExceptionAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      // A one-slot array with slot 0 left null describes a constructor taking no parameters.
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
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
      addTypeData("Prilafen.Exceptions.Options.CannotRemoveActiveOptionGroupException", "Framework", 1048577, null);
    }

    public static CannotRemoveActiveOptionGroupExceptionAttrib __CreateClass__0x00000000() {
      return new CannotRemoveActiveOptionGroupExceptionAttrib();
    }
    public CannotRemoveActiveOptionGroupExceptionAttrib(ITypeable rhs) {
      super(rhs);
    }
  }
}
