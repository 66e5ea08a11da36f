/*
 * Supplies the pair of strings that mark the start and end of markup for the parameterization
 * service, and describes this class through a nested TypeInfo subclass. That description registers
 * one constructor and both marker fields. _GetType caches this class after its first name lookup
 * and returns the nested class's shared instance only for objects whose runtime class is exactly
 * this one; subclass instances get null.
 */
package Prilafen.Services;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Constants used by the parameterization service.
 */
public class ParameterizationConstants extends system.Object implements Cloneable, ITypeableImplementable
{
    public ParameterizationConstants()
    {
    }

    /**
     * Both markers hold the same two characters, so code pairing them cannot tell an opening
     * marker from a closing one by text alone and must rely on their order.
     */
    public final static String MARKUP_BEGIN = "^^";
    public final static String MARKUP_END = "^^";



  public ParameterizationConstants(ITypeable t) { super(t); }

  /**
   * Type metadata describing ParameterizationConstants.
   */
  public static class ParameterizationConstantsAttrib extends TypeInfo implements Cloneable
  {

    public ParameterizationConstantsAttrib() 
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
     * Fields are registered by name strings, so renaming either marker requires changing the
     * matching string here.
     */
    public void createFieldData() 
    {
      ((TypeInfo) this).addFieldData("MARKUP_BEGIN", "System.String", 32854, null);
      ((TypeInfo) this).addFieldData("MARKUP_END", "System.String", 32854, null);
    }

    public void createTypeData() 
    {
      ((TypeInfo) this).addTypeData("Prilafen.Services.ParameterizationConstants", "Framework", 1048577, null);
    }

    public ParameterizationConstantsAttrib(ITypeable t) 
    {
      super(t);
    }

    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1592598101;
    public static final ParameterizationConstants.ParameterizationConstantsAttrib _INSTANCE = __CreateClass__0x00000000();

    public static ParameterizationConstants.ParameterizationConstantsAttrib __CreateClass__0x00000000() 
    {
      return new ParameterizationConstants.ParameterizationConstantsAttrib();
    }
  }



	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;
	private static Class thisClass;

	
  // Type info is only reported for exact instances, not subclasses
  public Type _GetType() throws ClassNotFoundException
  {
    if(thisClass == null) {
		thisClass = Class.forName("Prilafen.Services.ParameterizationConstants");
    }
    // Compares the cached Class with getClass() by identity; a subclass instance fails the test,
    // maps to 0 and receives null.
    return ((thisClass != ((Object) this).getClass() ? 0 : 1) != 0 ? ParameterizationConstantsAttrib._INSTANCE : null);
  }
}
