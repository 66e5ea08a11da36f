/*
 * Holds no constants of its own; it pairs this class with a nested TypeInfo subclass whose single
 * shared instance describes it. _GetType resolves this class by name once, caches it in a static
 * field and returns that shared instance for objects whose runtime class is exactly this one.
 */
package Prilafen.Services;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holder class for licensing constants.
 */
public class LicensingConstants extends system.Object implements Cloneable, ITypeableImplementable
{
    public LicensingConstants()
    {
    }

    public LicensingConstants(ITypeable t) { super(t); }

  /**
   * Type metadata describing LicensingConstants.
   */
  public static class LicensingConstantsAttrib extends TypeInfo implements Cloneable
  {

    public LicensingConstantsAttrib() 
    {
    }

    public void createMethodData() 
    {
    }

    /**
     * Registers one constructor named ".ctor"; the ParameterInfo array has length one and its only
     * element is null, because Java fills new object arrays with null.
     */
    public void createConstructorData() 
    {
      ((TypeInfo) this).addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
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
      ((TypeInfo) this).addTypeData("Prilafen.Services.LicensingConstants", "Framework", 1048577, null);
    }

    public LicensingConstantsAttrib(ITypeable t) 
    {
      super(t);
    }

    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1592598101;
    public static final LicensingConstants.LicensingConstantsAttrib _INSTANCE = __CreateClass__0x00000000();

    public static LicensingConstants.LicensingConstantsAttrib __CreateClass__0x00000000() 
    {
      return new LicensingConstants.LicensingConstantsAttrib();
    }
  }



	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;
	private static Class thisClass;

	
  // Type info is only reported for exact instances, not subclasses
  public Type _GetType() throws ClassNotFoundException
  {
    if(thisClass == null) {
		thisClass = Class.forName("Prilafen.Services.LicensingConstants");
    }
    // The 0/1 pair reduces to an identity test of two Class objects: a plain instance gets
    // _INSTANCE, while a subclass instance has a different getClass() result, yields 0 and gets
    // null.
    return ((thisClass != ((Object) this).getClass() ? 0 : 1) != 0 ? LicensingConstantsAttrib._INSTANCE : null);
  }
}
