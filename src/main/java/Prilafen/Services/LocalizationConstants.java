/*
 * Publishes the file extension ".resources" as a string constant and describes this class through
 * a nested TypeInfo subclass. The description covers one constructor and that field. A single
 * shared instance of the nested class is built when it initializes, and _GetType returns it only
 * for objects whose runtime class is exactly this one.
 */
package Prilafen.Services;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Constants used for localization resources.
 */
public class LocalizationConstants extends system.Object implements Cloneable, ITypeableImplementable
{
    public LocalizationConstants()
    {
    }

    /**
     * Used as a plain suffix; the leading dot is part of the value, so callers that add their own
     * dot would get two.
     */
    public final static String RESOURCE_FILE_EXTENSION = ".resources";


  public LocalizationConstants(ITypeable t) { super(t); }

  /**
   * Type metadata describing LocalizationConstants.
   */
  public static class LocalizationConstantsAttrib extends TypeInfo implements Cloneable
  {

    public LocalizationConstantsAttrib() 
    {
    }

    public void createMethodData() 
    {
    }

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

    /**
     * The field is registered by its name written as a string, so renaming RESOURCE_FILE_EXTENSION
     * means editing this string as well, or the metadata names a field that no longer exists.
     */
    public void createFieldData() 
    {
      ((TypeInfo) this).addFieldData("RESOURCE_FILE_EXTENSION", "System.String", 32854, null);
    }

    public void createTypeData() 
    {
      ((TypeInfo) this).addTypeData("Prilafen.Services.LocalizationConstants", "Framework", 1048577, null);
    }

    public LocalizationConstantsAttrib(ITypeable t) 
    {
      super(t);
    }

    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1592598101;
    public static final LocalizationConstants.LocalizationConstantsAttrib _INSTANCE = __CreateClass__0x00000000();

    public static LocalizationConstants.LocalizationConstantsAttrib __CreateClass__0x00000000() 
    {
      return new LocalizationConstants.LocalizationConstantsAttrib();
    }
  }



	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;
	private static Class thisClass;

	
  // Type info is only reported for exact instances, not subclasses
  public Type _GetType() throws ClassNotFoundException
  {
    if(thisClass == null) {
		// Runs only on the first call; later calls reuse the cached Class. If this name stops
		// matching the class, Class.forName throws ClassNotFoundException out of _GetType.
		thisClass = Class.forName("Prilafen.Services.LocalizationConstants");
    }
    return ((thisClass != ((Object) this).getClass() ? 0 : 1) != 0 ? LocalizationConstantsAttrib._INSTANCE : null);
  }
}
