/*
 * Defines an exception with no state of its own past ExceptionBase, paired with a nested TypeInfo
 * subclass describing it. _GetType looks up the class by name on its first call, caches it in a
 * static field, and returns the shared descriptor only for an exact class match. The descriptor
 * registers the type name and a single no-argument constructor, and its other create callbacks add
 * nothing.
 */
package Prilafen.Exceptions.Options;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class OptionGroupCountsDoNotMatchException extends ExceptionBase
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  public OptionGroupCountsDoNotMatchException()
  {
  }

  /**
   * Shared cache filled by the first _GetType call; until then it is null and the lookup runs.
   */
  private static Class thisClass = null;

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.Exceptions.Options.OptionGroupCountsDoNotMatchException");
    }
    // Class equality rather than instanceof, so instances of any subclass get null here.
    return thisClass != getClass() ? null : OptionGroupCountsDoNotMatchExceptionAttrib._INSTANCE;
  }
  public OptionGroupCountsDoNotMatchException(ITypeable rhs) {
    super(rhs);
  }

  public static class OptionGroupCountsDoNotMatchExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Made once by the static factory when the nested class loads and handed to each matching
     * caller.
     */
    public static final OptionGroupCountsDoNotMatchExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public OptionGroupCountsDoNotMatchExceptionAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      // Slot 0 is reserved and left null, and with no further slots the constructor has no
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
      addTypeData("Prilafen.Exceptions.Options.OptionGroupCountsDoNotMatchException", "Framework", 1048577, null);
    }

    public static OptionGroupCountsDoNotMatchExceptionAttrib __CreateClass__0x00000000() {
      return new OptionGroupCountsDoNotMatchExceptionAttrib();
    }
    public OptionGroupCountsDoNotMatchExceptionAttrib(ITypeable rhs) {
      super(rhs);
    }
  }
}
