/*
 * Declares a constant holder with no constants of its own; its only behaviour is reporting type
 * metadata. _GetType caches the class object and returns the shared TestLibraryConstantsAttrib
 * descriptor, but only for exact instances. That descriptor registers a parameterless constructor
 * and the type's name and namespace through its TypeInfo base.
 */
package Prilafen.Services;

import clr.compiler.ITypeableImplementable;

import system.Type;

public class TestLibraryConstants extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	
	/**
	 * Stays null until the first _GetType call sets it; after that every instance shares it.
	 */
	static private java.lang.Class thisClass;

	public TestLibraryConstants()
	{
		super();
	}

	// Type info only for exact instances of this class, null for subclasses
	public Type _GetType() throws ClassNotFoundException
	{
		if (Prilafen.Services.TestLibraryConstants.thisClass == null)
			Prilafen.Services.TestLibraryConstants.thisClass = java.lang.Class.forName("Prilafen.Services.TestLibraryConstants");
		// This compares references, so an instance of a subclass never matches the cached class
		// object.
		if (Prilafen.Services.TestLibraryConstants.thisClass != this.getClass())
			return null;
		else
			return Prilafen.Services.TestLibraryConstants.TestLibraryConstantsAttrib._INSTANCE;
	}
	public TestLibraryConstants(clr.compiler.ITypeable object)
	{
		super(object);
	}
	public static class TestLibraryConstantsAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		
		/**
		 * Created once, when the nested class initializes, so every exact instance receives the
		 * same descriptor object.
		 */
		public static final TestLibraryConstantsAttrib _INSTANCE = __CreateClass__0x00000000();
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			// The array holds only index 0, the result slot, left null, so the registered
			// constructor takes no parameters.
			system.Reflection.ParameterInfo parmInfo[]= new system.Reflection.ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, parmInfo);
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
			this.addTypeData("Prilafen.Services.TestLibraryConstants","Framework",1048577,null);
		}
		
		public TestLibraryConstantsAttrib()
		{
			super();
		}
		public TestLibraryConstantsAttrib(clr.compiler.ITypeable object)
		{
			super(object);
		}
		public static TestLibraryConstantsAttrib __CreateClass__0x00000000()
		{
			return new TestLibraryConstantsAttrib();
		}
	}
}
