/*
 * Defines an exception that carries one integer error code, set by its constructor and read back
 * through get_ErrorCode, plus a nested TypeInfo subclass describing its constructor, getter,
 * property and field. _GetType caches the class on its first call and hands out the shared
 * descriptor only when the runtime class matches exactly. The descriptor ties the ErrorCode
 * property to the getter by its string name, so renaming get_ErrorCode means changing that string
 * as well.
 */
package Prilafen.Exceptions.Licensing;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class InvalidLicenseException extends ExceptionBase
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;
  /**
   * Only the int constructor assigns this, and nothing in this class sets it on the ITypeable
   * path, so it keeps the int default of 0 there.
   */
  private int m_errorCode;

  public InvalidLicenseException(int errCode)
  {
    this.m_errorCode = errCode;
  }

  /**
   * Returns the stored code unchanged; an exception built with 7 reports 7.
   */
  public int get_ErrorCode(){ int result = 0;result = this.m_errorCode;return result;}


  private static Class thisClass = null;

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.Exceptions.Licensing.InvalidLicenseException");
    }
    return thisClass != getClass() ? null : InvalidLicenseExceptionAttrib._INSTANCE;
  }
  public InvalidLicenseException(ITypeable rhs) {
    super(rhs);
  }

  public static class InvalidLicenseExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    public static final InvalidLicenseExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public InvalidLicenseExceptionAttrib()
    {
    }

    public void createMethodData()
    {
      // For a method, slot 0 holds the return type with no name at position 0, so a getter with no
      // arguments needs a one-slot array.
      ParameterInfo[] paramInfoArr = new ParameterInfo[1];
      paramInfoArr[0] = createParameterInfo(null, "Prilafen.DataObjects.FlexLMError", 0, 0);
      addMethodData("get_ErrorCode", null, 2182, 0, null, null, paramInfoArr);
    }

    public void createConstructorData()
    {
      ParameterInfo[] paramInfoArr = new ParameterInfo[2];
      // Slot 0 stays null for a constructor and errCode is placed at position 1, which is why the
      // array has two slots for one parameter.
      paramInfoArr[1] = createParameterInfo("errCode", "Prilafen.DataObjects.FlexLMError", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, paramInfoArr);
    }

    public void createPropertyData()
    {
      // Names get_ErrorCode as the accessor and uses the same type name as the field and the
      // getter's return slot.
      addPropertyData("ErrorCode", "Prilafen.DataObjects.FlexLMError", 0, "get_ErrorCode", null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("m_errorCode", "Prilafen.DataObjects.FlexLMError", 1, null);
    }

    public void createTypeData()
    {
      addTypeData("Prilafen.Exceptions.Licensing.InvalidLicenseException", "Framework", 1048577, null);
    }

    public static InvalidLicenseExceptionAttrib __CreateClass__0x00000000() {
      return new InvalidLicenseExceptionAttrib();
    }
    public InvalidLicenseExceptionAttrib(ITypeable rhs) {
      super(rhs);
    }
  }
}
