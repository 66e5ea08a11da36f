/*
 * Declares what a variable exposes: a value read through GetValue and a string Name property. The
 * nested IVariableAttrib records those three methods and the property by name for the clr.compiler
 * type system.
 */
package Prilafen.DataObjects.Variable;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/// A common interface for all the variables.

public interface IVariable extends ITypeable
{
	/**
	 * Interface fields are implicitly public static final, so these act as constants inherited by
	 * each implementing class.
	 */
	long serialVersionUID = 13303790;
	long versionSignature = 1592598101;
	Object GetValue();

	String get_Name();
	void set_Name(String value);

	public static class IVariableAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;
		public IVariableAttrib()
		{
		}

		public void createTypeData()
		{
			// No attribute method is named here, and no fields or constructors are registered,
			// since an interface declares neither.
			this.addTypeData("Prilafen.DataObjects.Variable.IVariable", "Framework", 161, null);
		}

		public void createFieldData()
		{
		}

		public void createPropertyData()
		{
			this.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
		}

		public void createMethodData()
		{
			this.addMethodData("GetValue", null, 1478, 0, null, null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "System.Object", 0, 0)
			});
			this.addMethodData("get_Name", null, 3526, 0, null, null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "System.String", 0, 0)
			});
			this.addMethodData("set_Name", null, 3526, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("value", "System.String", 1, 0)
			});
		}

		public void createConstructorData()
		{
		}

		public void createEventData()
		{
		}

		public IVariableAttrib(ITypeable defaultType)
		{
			super(defaultType);
		}

		public static IVariableAttrib createIVariableAttrib()
		{
			return new IVariableAttrib();
		}

		/**
		 * Single descriptor instance, created when IVariableAttrib is initialized.
		 */
		public static final IVariableAttrib _INSTANCE = IVariableAttrib.createIVariableAttrib();
	}

}
