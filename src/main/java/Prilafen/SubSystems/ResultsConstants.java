/*
 * Defines a type with no members of its own that exists only to carry reflection metadata. For
 * objects of exactly this class, _GetType returns the shared ResultsConstantsAttrib instance,
 * which registers a single constructor and the type's name with the TypeInfo base. No methods,
 * properties, events or fields are described.
 */
package Prilafen.SubSystems;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class ResultsConstants extends system.Object implements Cloneable, ITypeableImplementable 
{
	public ResultsConstants() 
	{
	}//constructor
	private static Class thisClass;
	
	// type info is only returned for this exact class, not for subclasses
	public system.Type _GetType() throws ClassNotFoundException
	{
		// The Class object is looked up by name only on the first call and cached in thisClass; a
		// failed lookup surfaces as ClassNotFoundException.
		return getClass() == (thisClass != null ? thisClass : (thisClass = Class.forName("Prilafen.SubSystems.ResultsConstants"))) ? ResultsConstantsAttrib._INSTANCE : null;
	}
	
	public ResultsConstants(ITypeable A_1) 
	{
		super(A_1);
	}//constructor
	
	static public class ResultsConstantsAttrib extends TypeInfo implements Cloneable
	{
	
		public ResultsConstantsAttrib() 
		{
			super();
		}
	
		public void createMethodData()
		{
		}//createMethodData
	
			public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			
		}//createConstructorData
	
		public void createPropertyData()
		{
		}//createPropertyData
	
		public void createEventData()
		{
		}//createEventData
	
		public void createFieldData()
		{
		}//createFieldData
	
		public void createTypeData() 
		{
			// Must stay equal to the full class name, which _GetType also uses for its
			// Class.forName lookup.
			addTypeData("Prilafen.SubSystems.ResultsConstants", "Framework", 1048577, null);
		}//createTypeData
	
			public static final ResultsConstantsAttrib _INSTANCE;
				public ResultsConstantsAttrib(ITypeable A_1) 
		{
			super(A_1);
		}//constructor
	
			static
		{
			// Created during class initialization, so every _GetType call receives this same
			// object.
			_INSTANCE = newAttrib();
		}
	
		public static final long serialVersionUID = 13303790L;
	
		public static final long versionSignature = 1592598101L;
	
		public static ResultsConstantsAttrib newAttrib() 
		{
			return new ResultsConstantsAttrib();
		}
	
	}//ResultsConstantsAttrib
		
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1592598101L;

}//Results Constants
