/*
 * Defines no constants yet; it only carries type metadata through a nested TypeInfo subclass that
 * registers a type name and one constructor. _GetType lazily resolves this class by name and
 * returns the nested class's shared instance only when the object's runtime class matches exactly,
 * otherwise null.
 */
package Prilafen.Services;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holder class for constants used by the option system.
 */
public class OptionsConstants extends system.Object implements Cloneable, ITypeableImplementable
{
  public OptionsConstants()
  {
  }


  public OptionsConstants(ITypeable t) { super(t); }

  /**
   * Type metadata describing OptionsConstants.
   */
  public static class OptionsConstantsAttrib extends TypeInfo implements Cloneable
  {

    public OptionsConstantsAttrib() 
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

    public void createFieldData() 
    {
    }

    /**
     * The fully qualified name here must track the class's package and name, just as the string
     * passed to Class.forName below does.
     */
    public void createTypeData() 
    {
      ((TypeInfo) this).addTypeData("Prilafen.Services.OptionsConstants", "Framework", 1048577, null);
    }

    public OptionsConstantsAttrib(ITypeable t) 
    {
      super(t);
    }

    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1592598101;
    /**
     * Created once during initialization of the nested class through the factory method and then
     * shared by every _GetType call.
     */
    public static final OptionsConstants.OptionsConstantsAttrib _INSTANCE = __CreateClass__0x00000000();

    public static OptionsConstants.OptionsConstantsAttrib __CreateClass__0x00000000() 
    {
      return new OptionsConstants.OptionsConstantsAttrib();
    }
  }



	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;
	private static Class thisClass;

	
  // Type info is only reported for exact instances, not subclasses
  public Type _GetType() throws ClassNotFoundException
  {
    // The null check makes the lookup happen once; afterwards the static field holds the resolved
    // Class for all instances.
    if(thisClass == null) {
		thisClass = Class.forName("Prilafen.Services.OptionsConstants");
    }
    return ((thisClass != ((Object) this).getClass() ? 0 : 1) != 0 ? OptionsConstantsAttrib._INSTANCE : null);
  }
}
