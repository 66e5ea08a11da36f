/*
 * Represents a call node in a dynamic-content expression tree: an integer operator code plus a
 * ParameterCollection of RightSide argument nodes. Evaluation is handed to an IVirtualMachine,
 * which receives the operator and the argument collection unevaluated. Copy builds a deep copy by
 * recursively copying each argument. toString renders the operator's DCLOperator name followed by
 * the arguments in parentheses. The nested FunctionAttrib registers reflection metadata for the
 * class and supplies attribute arrays through methods named by string in that metadata, each
 * caching the attribute Type it compares against.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.DCLOperator;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public final class Function extends RightSide
  implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	public Function()
	{
		this.m_operator = 0;
		// Each instance starts with its own empty collection, so arguments can be added at once
		// through get_Params().Add.
		this.m_params = createParameterCollection();
	}

	public Function(int op)
	{
		// The zero default is overwritten on the next line; new Function(5) ends with m_operator 5
		// and an empty parameter collection.
		this.m_operator = 0;

		this.m_operator = op;
		this.m_params = createParameterCollection();
	}

	public ParameterCollection get_Params()
	{
		ParameterCollection result = null;

		// Returns the live collection, not a copy, so adding or removing through the result
		// changes this node; Copy relies on this to fill the new node's arguments.
		result = this.m_params;

		return result;
	}

	public void set_Params(ParameterCollection value)
	{
		// Stores the reference as given, null included; with null, Copy and toString throw
		// NullPointerException when they dereference it.
		this.m_params = value;
	}

	private ParameterCollection m_params;

	public int get_Operator()
	{
		int result = 0;

		result = this.m_operator;

		return result;
	}

	public void set_Operator(int value)
	{
		Function _thisObj = this;
		_thisObj.m_operator = value;
	}

	/**
	 * Raw operator code; toString and the metadata treat it as a DCLOperator value, and no range
	 * check is made here.
	 */
	private int m_operator;

	public Object GetValue(IVirtualMachine dclvm)
	{
		Object result = null;

		// Arguments go to the VM as nodes, not values, so the VM decides how each RightSide is
		// evaluated and what this operator returns; a null dclvm throws NullPointerException.
		result = dclvm.Evaluate(get_Operator(), get_Params());

		return result;
	}

	public RightSide Copy()
	{
		Function func = null;

		Function func1;

		// createFunction yields operator 0 and a fresh empty collection, so the copy shares no
		// collection with this node.
		func = createFunction();

		Function _thisObj = this;
		Function _objParam = func;

		_objParam.set_Operator(_thisObj.get_Operator());

		IEnumerator enumerator;

		// Items are appended in enumeration order, so a function with arguments a, b yields a copy
		// holding copies of a then b.
		enumerator = ((CollectionBase) _thisObj.get_Params()).GetEnumerator();

		try
		{
			while (enumerator.MoveNext())
			{
				// Every item must be a RightSide or the cast throws ClassCastException and the
				// partly filled copy is dropped; each argument's own Copy recurses, so nested
				// functions are duplicated at any depth.
				RightSide param = (RightSide) enumerator.get_Current();

				_objParam.get_Params().Add(param.Copy());
			}
		}
		finally
		{
			// Disposal happens only when the enumerator implements IDisposable, and it runs even
			// when a cast or a nested Copy throws.
			IDisposable disposable = (enumerator instanceof IDisposable) ? (IDisposable) enumerator : null;

			if (disposable != null)
			{
				disposable.Dispose();
			}
		}

		func1 = func;

		return func1;
	}

	public String toString()
	{
		String result = null;

		Function _thisObj = this;
		DCLOperator operator = new DCLOperator();
		// Wrapping the int in a DCLOperator lets the enum's toString give the operator's name
		// instead of the number.
		operator.value__ = _thisObj.get_Operator();
		String operatorName;
		String openParen;
		String paramsText;

		operatorName = ((system.Enum) operator).toString();
		openParen = "(";
		paramsText = _thisObj.get_Params().toString();
		// Result has the shape Name(params), where params is whatever ParameterCollection.toString
		// produces; an operator named N with params text 1,2 gives N(1,2).
		result = StringStaticWrapper.Concat(operatorName, openParen, paramsText, ")");

		return result;
	}

	/**
	 * Class of Function cached for all instances, set by the first _GetType call.
	 */
	static private Class thisClass;

	public Type _GetType() throws ClassNotFoundException
	{
		// Only the first call resolves the class by name; a failed lookup surfaces as
		// ClassNotFoundException.
		if (thisClass == (null))
		{
			thisClass = Class
					.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Function");
		}

		// The shared metadata instance is returned only when the runtime class is exactly
		// Function; otherwise null.
		return (thisClass != this.getClass()) ? null : (FunctionAttrib._INSTANCE);
	}

	public Function(ITypeable stub)
	{
		super(stub);
	}

	public static ParameterCollection createParameterCollection()
	{
		return new ParameterCollection();
	}

	public static Function createFunction()
	{
		return new Function();
	}

	/**
	 * Describes Function to the TypeInfo layer; _INSTANCE is the object _GetType returns.
	 * Attribute-provider names passed to addMethodData and addPropertyData, such as methodAttr_1
	 * or propAttr_1, match methods of the same name below.
	 */
	public static class FunctionAttrib extends TypeInfo
	  implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		public static final FunctionAttrib _INSTANCE = createFunctionAttrib();

		public static FunctionAttrib createFunctionAttrib()
		{
			return new FunctionAttrib();
		}

		public FunctionAttrib()
		{
		}

		public void createMethodData()
		{
			TypeInfo _thisObj = this;
			Object methodAttrib_1 = null;
			Object methodAttrib_2 = null;
			Object methodAttrib_3 = null;
			Object methodAttrib_4 = null;
			Object methodAttrib_5 =null;
			Object methodAttrib_6 = null;
			Object methodAttrib_7 = null;
			ParameterInfo[] parameters = new ParameterInfo[1];
			// In each ParameterInfo array, slot 0 describes the return value and slots 1 onward
			// the named parameters, so getters use a length-1 array.
			parameters[0] = createParameterInfo(null,
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection", 0,
					0);

			_thisObj.addMethodData("get_Params", null, 2182, 0, "methodAttr_1", null,
					parameters);

			// Setters use length 2 and leave slot 0 null because they return nothing; value sits
			// at index 1.
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("value",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection", 1,
					0);

			_thisObj.addMethodData("set_Params", null, 2182, 0, "methodAttr_2", null,
					parameters);

			parameters = new ParameterInfo[1];
			// Operator is registered as DCLOperator although the Java accessors use int.
			parameters[0] = createParameterInfo(null, "Prilafen.DataObjects.DCLOperator", 0,
					0);

			_thisObj.addMethodData("get_Operator", null, 2182, 0, "methodAttr_3", null,
					parameters);

			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("value", "Prilafen.DataObjects.DCLOperator",
					1, 0);

			_thisObj.addMethodData("set_Operator", null, 2182, 0, "methodAttr_4", null,
					parameters);

			parameters = new ParameterInfo[2];
			parameters[0] = createParameterInfo(null, "System.Object", 0, 0);

			parameters[1] = createParameterInfo("dclvm",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1,
					0);

			// GetValue and Copy pass null as the attribute-provider name, so no attribute method
			// is tied to them.
			_thisObj.addMethodData("GetValue", null, 198, 0, null, null, parameters);

			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null,
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);

			_thisObj.addMethodData("Copy", null, 198, 0, null, null, parameters);

			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null,
					"System.String", 0, 0);

			// The second argument names the Java method toString because it differs from the
			// registered name ToString; the other entries pass null there.
			_thisObj.addMethodData("ToString", "toString", 198, 0, "methodAttr_7", null,
					parameters);
		}

		public void createConstructorData()
		{
			TypeInfo _thisObj = this;
			Object methodAttrib_1 = null;
			Object methodAttrib_2 = null;
			// The parameterless constructor gets a length-1 array with slot 0 unset, since it has
			// neither return value nor parameters.
			ParameterInfo[] parameters = new ParameterInfo[1];

			_thisObj.addConstructorData(".ctor", 6278, 0, null, null,
					parameters);

			parameters = new ParameterInfo[2];
			// Describes Function(int op), with op typed as DCLOperator.
			parameters[1] = createParameterInfo("op", "Prilafen.DataObjects.DCLOperator", 1,
					0);

			_thisObj.addConstructorData(".ctor", 6278, 0, null, null,
					parameters);
		}

		public void createPropertyData()
		{
			TypeInfo _thisObj = this;

			_thisObj.addPropertyData("Params",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection",
					0, "get_Params", "set_Params", null, null);

			// Only Operator has an attribute provider, propAttr_1; Params has none.
			_thisObj.addPropertyData("Operator",
					"Prilafen.DataObjects.DCLOperator", 0, "get_Operator",
					"set_Operator", null, "propAttr_1");
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			TypeInfo _thisObj = this;

			_thisObj.addFieldData("m_params",
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection", 1,
					null);

			_thisObj.addFieldData("m_operator", "Prilafen.DataObjects.DCLOperator", 1, null);
		}

		public void createTypeData()
		{
			TypeInfo _thisObj = this;

			_thisObj.addTypeData(
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.Function", "Framework",
					1048833, "Function");
		}

		/**
		 * Cached Type of XmlRootAttribute, resolved on the first request and shared by all
		 * instances.
		 */
		static private Type xmlRootType;

		// Type-level attributes, looked up by the name given in createTypeData.
		public Object[] Function(Type attribType, boolean inherit)
		{
			Object[] attribs = null;

			Class cls = null;
			
			Object xmlRootAttrib = null;

			attribs = new Object[1];


			// Resolution runs once; any failure, including a checked ClassNotFoundException, is
			// rethrown unchecked through rethrow.
			if (null == xmlRootType)
				try {
					cls = Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute"));
					xmlRootType = Type.GetTypeFromHandle(cls);
				} catch (Throwable e) {
					throw rethrow(e);
				}

			// Matches when the requested type is XmlRootAttribute or a supertype of it; otherwise
			// the one-element array comes back with a null entry.
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootType))) {
				// With inherit set, slot 0 holds a boxed true instead of an attribute object.
				if (inherit) {
					if (attribType != null) {

						attribs[0] = Boxer.Box(true);
					}

				} else {

					// Builds a new XmlRootAttribute for element Function and sets its namespace on
					// every call.
					attribs[0] = createXmlRootAttribute("Function");

					((XmlRootAttribute) attribs[0])
							.set_Namespace("http://www.vendor.example/Script/3000/");
				}
			}
			return attribs;
		}

		static private Type getParamsHiddenType;

		/**
		 * Provider for get_Params, following the same cache-then-match steps as the type-level
		 * method but yielding a new DebuggerHiddenAttribute; methodAttr_2 to methodAttr_4 and
		 * methodAttr_7 repeat it for set_Params, get_Operator, set_Operator and ToString, each
		 * with its own cached Type.
		 */
		public Object[] methodAttr_1(Type attribType, boolean inherit)
		{
			Object[] attribs = null;

			Class cls = null;
			Object debuggerhiddenAttrib = null;

			attribs = new Object[1];

			if (null == getParamsHiddenType)
				try {
					cls = Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"));
					getParamsHiddenType = Type.GetTypeFromHandle(cls);
				} catch (Throwable e) {
					throw rethrow(e);
				}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getParamsHiddenType))) {
				if (inherit) {
					if (attribType != null) {

						attribs[0] = Boxer.Box(true);
					}

				} else {

					attribs[0] = createGetParamsDebuggerHiddenAttribute();
				}
			}
			return attribs;
		}

		static private Type setParamsHiddenType;

		public Object[] methodAttr_2(Type attribType, boolean inherit)
		{
			Object[] attribs = null;

			Class cls = null;
			Object debuggerhiddenAttrib = null;

			attribs = new Object[1];


			if (null == setParamsHiddenType)
				try {
					cls = Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"));
					setParamsHiddenType = Type.GetTypeFromHandle(cls);
				} catch (Throwable e) {
					throw rethrow(e);
				}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setParamsHiddenType))) {
				if (inherit) {
					if (attribType != null) {

						attribs[0] = Boxer.Box(true);
					}

				} else {

					attribs[0] = createSetParamsDebuggerHiddenAttribute();
				}
			}
			return attribs;
		}

		static private Type getOperatorHiddenType;

		public Object[] methodAttr_3(Type attribType, boolean inherit)
		{
			Object[] attribs = null;

			Class cls = null;
			Object debuggerhiddenAttrib = null;

			attribs = new Object[1];


			if (null == getOperatorHiddenType)
				try {
					cls = Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"));
					getOperatorHiddenType = Type.GetTypeFromHandle(cls);
				} catch (Throwable e) {
					throw rethrow(e);
				}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getOperatorHiddenType))) {
				if (inherit) {
					if (attribType != null) {

						attribs[0] = Boxer.Box(true);
					}

				} else {

					attribs[0] = createGetOperatorDebuggerHiddenAttribute();
				}
			}
			return attribs;
		}

		static private Type setOperatorHiddenType;

		public Object[] methodAttr_4(Type attribType, boolean inherit)
		{
			Object[] attribs = null;

			Class cls = null;
			Object debuggerhiddenAttrib = null;

			attribs = new Object[1];


			if (null == setOperatorHiddenType)
				try {
					cls = Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"));
					setOperatorHiddenType = Type.GetTypeFromHandle(cls);
				} catch (Throwable e) {
					throw rethrow(e);
				}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setOperatorHiddenType))) {
				if (inherit) {
					if (attribType != null) {

						attribs[0] = Boxer.Box(true);
					}

				} else {

					attribs[0] = createSetOperatorDebuggerHiddenAttribute();
				}
			}
			return attribs;
		}

		static private Type toStringHiddenType;

		public Object[] methodAttr_7(Type attribType, boolean inherit)
		{
			Object[] attribs = null;

			Class cls = null;
			Object debuggerhiddenAttrib = null;

			attribs = new Object[1];


			if (null == toStringHiddenType )
				try {
					cls = Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"));
					toStringHiddenType = Type.GetTypeFromHandle(cls);
				} catch (Throwable e) {
					throw rethrow(e);
				}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(toStringHiddenType))) {
				if (inherit) {
					if (attribType != null) {

						attribs[0] = Boxer.Box(true);
					}

				} else {

					attribs[0] = createToStringDebuggerHiddenAttribute();
				}
			}
			return attribs;
		}

		static private Type operatorXmlAttributeType;

		/**
		 * Provider for the Operator property; when matched without inherit it returns a new
		 * XmlAttributeAttribute named function.
		 */
		public Object[] propAttr_1(Type attribType, boolean inherit)
		{
			Object[] attribs = null;
			Class cls = null;
			Object xmlAttributeAttrib = null;

			attribs = new Object[1];


			if (null == operatorXmlAttributeType )
				try {
					cls = Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute"));
					operatorXmlAttributeType  = Type.GetTypeFromHandle(cls);
				} catch (Throwable e) {
					throw rethrow(e);
				}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(operatorXmlAttributeType ))) {
				if (inherit) {
					if (attribType != null) {

						attribs[0] = Boxer.Box(true);
					}

				} else {

					attribs[0] = createXmlAttributeAttribute("function");
				}
			}
			return attribs;
		}

		public FunctionAttrib(ITypeable stub)
		{
			super(stub);
		}

		/**
		 * Every create method returns a new attribute on each call; none is cached.
		 */
		public static XmlRootAttribute createXmlRootAttribute(String elementName)
		{
			return new XmlRootAttribute(elementName);
		}

		public static DebuggerHiddenAttribute createGetParamsDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createSetParamsDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createGetOperatorDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createSetOperatorDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createToStringDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static XmlAttributeAttribute  createXmlAttributeAttribute(String attributeName)
		{
			return new XmlAttributeAttribute(attributeName);
		}

		/**
		 * The unchecked cast to T lets any Throwable, checked or not, leave without a throws
		 * clause; it never returns normally, and callers write throw rethrow(e) so the compiler
		 * sees a terminating statement.
		 */
		@SuppressWarnings("unchecked")
		static private <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
			throw (T)ex;
		}
	}
}
