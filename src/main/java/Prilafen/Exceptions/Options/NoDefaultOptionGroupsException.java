/*
 * Defines an exception that carries nothing beyond what ExceptionBase holds, together with a
 * nested TypeInfo subclass that describes it. _GetType caches the class after looking it up by
 * name on the first call and returns the shared descriptor only on an exact class match. The
 * descriptor records the type name and one no-argument constructor, leaving every other list
 * empty.
 */
package Prilafen.Exceptions.Options;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class NoDefaultOptionGroupsException extends ExceptionBase
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  public NoDefaultOptionGroupsException()
  {
  }

  /**
   * Lazily filled by the first _GetType call and shared by all instances after that.
   */
  private static Class thisClass = null;

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.Exceptions.Options.NoDefaultOptionGroupsException");
    }
    // Uses exact class identity, so a subclass instance is handed null rather than this
    // descriptor.
    return thisClass != getClass() ? null : NoDefaultOptionGroupsExceptionAttrib._INSTANCE;
  }
  public NoDefaultOptionGroupsException(ITypeable rhs) {
    super(rhs);
  }

  public static class NoDefaultOptionGroupsExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * The single descriptor, built when the nested class initialises and returned to every
     * matching caller.
     */
    public static final NoDefaultOptionGroupsExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public NoDefaultOptionGroupsExceptionAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      // A one-element array whose slot 0 stays null describes a constructor that takes no
      // parameters.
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
      addTypeData("Prilafen.Exceptions.Options.NoDefaultOptionGroupsException", "Framework", 1048577, null);
    }

    public static NoDefaultOptionGroupsExceptionAttrib __CreateClass__0x00000000() {
      return new NoDefaultOptionGroupsExceptionAttrib();
    }
    public NoDefaultOptionGroupsExceptionAttrib(ITypeable rhs) {
      super(rhs);
    }
  }
}
