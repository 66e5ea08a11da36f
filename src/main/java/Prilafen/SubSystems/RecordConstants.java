/*
 * Declares a type with no state or behaviour of its own that only carries reflection metadata.
 * _GetType hands out the single shared RecordConstantsAttrib instance, which describes one
 * constructor and the type's own name to the TypeInfo base; its method, property, event and field
 * hooks add nothing.
 */
package Prilafen.SubSystems;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class RecordConstants extends system.Object implements Cloneable, ITypeableImplementable 
{
	public RecordConstants() 
	{
	} //constructor
	private static Class thisClass;

	// type info is only returned for this exact class, not for subclasses
	public system.Type _GetType() throws ClassNotFoundException
	{
		// thisClass is resolved by name on the first call and then reused; if that lookup fails,
		// ClassNotFoundException propagates to the caller.
		return getClass() == (thisClass != null ? thisClass : (thisClass = Class.forName("Prilafen.SubSystems.RecordConstants"))) ? RecordConstantsAttrib._INSTANCE : null;
	}

public RecordConstants(ITypeable A_1) 
	{
		super(A_1);
	}//constructor
	
	static public class RecordConstantsAttrib extends TypeInfo implements Cloneable
	{
		public RecordConstantsAttrib() 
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
			// The name string has to match the class's full name, the same string _GetType passes
			// to Class.forName.
			addTypeData("Prilafen.SubSystems.RecordConstants", "Framework", 1048577, null);
		}//createTypeData
		
		public static final RecordConstantsAttrib _INSTANCE;
		
		public RecordConstantsAttrib(ITypeable A_1) 
		{
			super(A_1);
		}//constructor
	
		static
		{
			// Built once when the nested class is initialized, so _INSTANCE is already set by the
			// time _GetType returns it.
			_INSTANCE = newAttrib();
		}

		public static final long serialVersionUID = 13303790L;
	
		public static final long versionSignature = 1592598101L;
	
		public static RecordConstantsAttrib newAttrib() 
		{
			return new RecordConstantsAttrib();
		}

	}	
	
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1592598101L;
}
