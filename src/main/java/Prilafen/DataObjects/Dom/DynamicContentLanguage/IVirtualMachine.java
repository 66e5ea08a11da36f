/*
 * Declares the virtual machine that runs dynamic-content expressions: it holds the current Script,
 * exposes the DOM layer, reads and writes values by integer pointer, looks up script code,
 * evaluates function calls and binary operations, executes subroutines and inserts HTML.
 * Function.GetValue reaches it through the Evaluate overload taking an operator code and a
 * ParameterCollection. The nested IVirtualMachineAttrib registers the same members as reflection
 * metadata, describing several int codes as DCLOperator or DomInsertionType.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.Script;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Implementations receive argument nodes as Function.GetValue passes them, unevaluated, so they
 * must evaluate each RightSide themselves.
 */
public abstract interface IVirtualMachine
  extends ITypeable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	public abstract Script get_Script();

	public abstract void set_Script(Script value);

	public abstract IDomLayer get_Dom();

	public abstract void SetValueByPointer(int pointer, Object val);

	public abstract Object GetValueByPointer(int pointer, Object defaultValue);

	public abstract String[] GetScriptCode(String handler, Object baseObject,
			DomPath elementPath);

	/**
	 * Called by Function.GetValue with its operator code and its live parameter collection; the
	 * collection is not copied first.
	 */
	public abstract Object Evaluate(int function, ParameterCollection parameters);

	/**
	 * Binary form: left and right are plain Objects rather than a ParameterCollection, and action
	 * is described in metadata as DCLOperator.
	 */
	public abstract Object Evaluate(Object left, Object right, int action);

	public abstract void Execute(int subroutine, ParameterCollection parameters);

	/**
	 * type is described in metadata as DomInsertionType, and data is a RightSide expression node
	 * rather than text.
	 */
	public abstract void InsertHtml(DomAttribute path,
			int type,
			RightSide data,
			int key);

	/**
	 * Metadata-only companion; the interface has no constructors, events or fields, so those
	 * create methods register nothing.
	 */
	public static class IVirtualMachineAttrib extends TypeInfo
	  implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		public static final IVirtualMachineAttrib _INSTANCE = createIVirtualMachineAttrib();

		public static IVirtualMachineAttrib createIVirtualMachineAttrib()
		{
			return new IVirtualMachineAttrib();
		}

		public IVirtualMachineAttrib()
		{
		}

		public void createMethodData()
		{
			TypeInfo _thisObj = this;
			Object methodAttrib_1 = null;

			Object methodAttrib_2 = null;
			Object methodAttrib_3 = null;

			Object methodAttrib_4 = null;
			Object methodAttrib_5 = null;

			Object methodAttrib_6 = null;
			Object methodAttrib_7 = null;

			Object methodAttrib_8 = null;
			Object methodAttrib_9 = null;
			ParameterInfo[] parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null,
					"Prilafen.DataObjects.Scripts.Script", 0, 0);

			_thisObj.addMethodData("get_Script", null, 3526, 0, null, null, parameters);

			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.Script",
					1, 0);

			_thisObj.addMethodData("set_Script", null, 3526, 0, null, null, parameters);

			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null,"Prilafen.DataObjects.Dom.IDomLayer", 0, 0);

			_thisObj.addMethodData("get_Dom", null, 3526, 0, null, null, parameters);

			// Void methods leave slot 0 null; slots 1 onward hold parameters in declaration order.
			parameters = new ParameterInfo[3];
			parameters[1] = createParameterInfo("pointer", "System.Int32", 1, 0);

			parameters[2] = createParameterInfo("val", "System.Object", 2, 0);

			_thisObj.addMethodData("SetValueByPointer", null, 1478, 0, null, null,
					parameters);

			parameters = new ParameterInfo[3];
			parameters[0] = createParameterInfo(null, "System.Object", 0, 0);

			parameters[1] = createParameterInfo("pointer", "System.Int32", 1, 0);

			parameters[2] = createParameterInfo("defaultValue", "System.Object", 2, 0);

			_thisObj.addMethodData("GetValueByPointer", null, 1478, 0, null, null,
					parameters);

			parameters = new ParameterInfo[4];
			parameters[0] = createParameterInfo(null, "System.String[]", 0, 0);

			parameters[1] = createParameterInfo("handler", "System.String", 1, 0);

			parameters[2] = createParameterInfo("baseObject", "System.Object", 2, 0);

			parameters[3] = createParameterInfo("elementPath",
					"Prilafen.DataObjects.Scripts.DomPath", 3, 0);

			_thisObj.addMethodData("GetScriptCode", null, 1478, 0, null, null, parameters);

			// Both Evaluate overloads are registered under one name and told apart by their
			// parameter arrays; the binary form is listed first, the reverse of the declaration
			// order.
			parameters = new ParameterInfo[4];
			parameters[0] = createParameterInfo(null, "System.Object", 0, 0);

			parameters[1] = createParameterInfo("left", "System.Object", 1, 0);

			parameters[2] = createParameterInfo("right", "System.Object", 2, 0);

			parameters[3] = createParameterInfo("action",
					"Prilafen.DataObjects.DCLOperator", 3, 0);

			_thisObj.addMethodData("Evaluate", null, 1478, 0, null, null, parameters);

			parameters = new ParameterInfo[3];
			parameters[0] = createParameterInfo(null, "System.Object", 0, 0);

			parameters[1] = createParameterInfo("function",
					"Prilafen.DataObjects.DCLOperator", 1, 0);

			parameters[2] = createParameterInfo("parameters",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection", 2,
					0);

			_thisObj.addMethodData("Evaluate", null, 1478, 0, null, null, parameters);

			parameters = new ParameterInfo[3];
			parameters[1] = createParameterInfo("subroutine",
					"Prilafen.DataObjects.DCLOperator", 1, 0);

			parameters[2] = createParameterInfo("parameters",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection", 2,
					0);

			_thisObj.addMethodData("Execute", null, 1478, 0, null, null, parameters);

			// InsertHtml gets a length-5 array: slot 0 null for its void return, then path, type,
			// data and key at indices 1 to 4.
			parameters = new ParameterInfo[5];
			parameters[1] = createParameterInfo("path",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", 1, 0);

			parameters[2] = createParameterInfo("type", "Prilafen.DataObjects.DomInsertionType",
					2, 0);

			parameters[3] = createParameterInfo("data",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 3, 0);

			parameters[4] = createParameterInfo("key", "System.Int32", 4, 0);

			_thisObj.addMethodData("InsertHtml", null, 1478, 0, null, null, parameters);
		}

		public void createConstructorData()
		{
		}

		public void createPropertyData()
		{
			TypeInfo _thisObj = this;

			_thisObj.addPropertyData("Script", "Prilafen.DataObjects.Scripts.Script", 0,
					"get_Script", "set_Script", null, null);

			// Dom gets a getter name only, matching the interface, which declares no set_Dom.
			_thisObj.addPropertyData("Dom", "Prilafen.DataObjects.Dom.IDomLayer", 0,
					"get_Dom", null, null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			TypeInfo _thisObj = this;

			_thisObj.addTypeData(
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", "Framework",
					161, null);
		}

		public IVirtualMachineAttrib(ITypeable stub)
		{
			super(stub);
		}
	}
}
