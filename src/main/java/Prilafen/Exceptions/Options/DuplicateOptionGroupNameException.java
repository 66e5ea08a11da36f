/*
 * Defines an exception with no fields or messages of its own, built on ExceptionBase, and pairs it
 * with a nested TypeInfo subclass describing it. _GetType caches the class after a by-name lookup
 * on the first call and returns the shared descriptor only when the runtime class is exactly this
 * one. The descriptor holds just the type name and a single no-argument constructor.
 */
package Prilafen.Exceptions.Options;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class DuplicateOptionGroupNameException extends ExceptionBase
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  public DuplicateOptionGroupNameException()
  {
  }

  /**
   * Null until _GetType first runs, then reused so the name lookup happens once per class load.
   */
  private static Class thisClass = null;

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.Exceptions.Options.DuplicateOptionGroupNameException");
    }
    // Because the check is exact equality, a subclass instance gets null rather than this class's
    // descriptor.
    return thisClass != getClass() ? null : DuplicateOptionGroupNameExceptionAttrib._INSTANCE;
  }
  public DuplicateOptionGroupNameException(ITypeable rhs) {
    super(rhs);
  }

  public static class DuplicateOptionGroupNameExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Built by the static factory at class initialisation; the same object is returned to every
     * caller.
     */
    public static final DuplicateOptionGroupNameExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public DuplicateOptionGroupNameExceptionAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      // Slot 0 of the array is left null and no parameters follow, which marks the constructor as
      // taking none.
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
      addTypeData("Prilafen.Exceptions.Options.DuplicateOptionGroupNameException", "Framework", 1048577, null);
    }

    public static DuplicateOptionGroupNameExceptionAttrib __CreateClass__0x00000000() {
      return new DuplicateOptionGroupNameExceptionAttrib();
    }
    public DuplicateOptionGroupNameExceptionAttrib(ITypeable rhs) {
      super(rhs);
    }
  }
}
