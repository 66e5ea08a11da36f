/*
 * Holds two SourceLocatorList objects, a name and a value, plus a WebTransform, and keeps that
 * transform handed down to both lists. set_Transform links them: it sets the transform on each
 * non-null list and gives each list a back-reference to this pair. set_Name and set_Value pass on
 * only the current transform. The nested SourceLocatorListPairAttrib records the class's fields,
 * properties, methods and constructors by name for the clr.compiler type system. Its attribute
 * methods answer queries for the attributes tied to the three getters and to the Transform
 * property.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Scripts.Web.WebTransform;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public class SourceLocatorListPair extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;
	/**
	 * Starts with all three references null; nothing is linked until the setters run.
	 */
	public SourceLocatorListPair()
	{
		super();
		m_name = null;
		m_value = null;
		m_transform = null;
	}

	/**
	 * Stores the lists directly instead of going through set_Name or set_Value, so neither list
	 * gets a transform or a back-reference here; call set_Transform afterwards to link them.
	 * Either argument may be null.
	 */
	public SourceLocatorListPair(SourceLocatorList name, SourceLocatorList val)
	{
		super();
		m_name = null;
		m_value = null;
		m_transform = null;
		m_name = name;
		m_value = val;
	}

	public SourceLocatorList get_Name()
	{
		SourceLocatorList result = null;
		result = m_name;
		return result;
	}

	/**
	 * Hands the new list the pair's current transform, which is null if set_Transform has not run
	 * yet, but does not set its back-reference to this pair. A null value just clears the field.
	 */
	public void set_Name(SourceLocatorList value)
	{
		m_name = value;
		if (m_name != null)
		{
			m_name.set_Transform(m_transform);
		}
	}

	public SourceLocatorList get_Value()
	{
		SourceLocatorList result = null;
		result = m_value;
		return result;
	}

	/**
	 * Same as set_Name but for the value list: it passes down the current transform only, not the
	 * back-reference.
	 */
	public void set_Value(SourceLocatorList value)
	{
		m_value = value;
		if (m_value != null)
		{
			m_value.set_Transform(m_transform);
		}
	}

	public WebTransform get_Transform()
	{
		WebTransform result = null;
		result = m_transform;
		return result;
	}

	/**
	 * Call order matters: a list assigned after this call gets the transform from set_Name or
	 * set_Value but no back-reference, so call this again to link it. Passing null still pushes
	 * null to both lists and relinks them to this pair.
	 */
	public void set_Transform(WebTransform value)
	{
		m_transform = value;
		if (m_name != null)
		{
			m_name.set_Transform(m_transform);
			m_name.set_ListPair(this);
		}
		if (m_value != null)
		{
			m_value.set_Transform(m_transform);
			m_value.set_ListPair(this);
		}
	}

	/**
	 * Touches no field of the pair; it only resets the given DOM layer's current element to null,
	 * and a null dom throws NullPointerException.
	 */
	public void Clear(IDomLayer dom)
	{
		dom.set_CurrentElement(null);
	}

	/**
	 * Returns the shared descriptor only when the runtime class is exactly SourceLocatorListPair,
	 * so a subclass instance gets null. The Class lookup is cached in thisClass after the first
	 * call, and a failed lookup surfaces as ClassNotFoundException.
	 */
	public system.Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("Prilafen.DataObjects.Transform.SourceLocatorListPair");
		return (this.getClass() == thisClass) ? SourceLocatorListPairAttrib._INSTANCE : null;
	}

	private SourceLocatorList m_name;
	private SourceLocatorList m_value;
	/**
	 * Copied into each list by the setters and returned unchanged by get_Transform.
	 */
	private WebTransform m_transform;
	/**
	 * Filled lazily by _GetType and null until its first call.
	 */
	private static Class thisClass = null;
	/**
	 * Metadata descriptor for SourceLocatorListPair. The create methods register members under
	 * their string names. The string keys they pass, methodAttr_1, methodAttr_3, methodAttr_5 and
	 * propAttr_1, name the same-named methods below, which build those attributes on request.
	 */
	public static class SourceLocatorListPairAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;
		public SourceLocatorListPairAttrib()
		{
		}

		public void createTypeData()
		{
			this.addTypeData("Prilafen.DataObjects.Transform.SourceLocatorListPair", "Framework", 1048577, null);
		}

		public void createFieldData()
		{
			this.addFieldData("m_name", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, null);
			this.addFieldData("m_value", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, null);
			this.addFieldData("m_transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, null);
		}

		public void createPropertyData()
		{
			// Only Transform names an attribute method, propAttr_1, which supplies an
			// XmlIgnoreAttribute; Name and Value carry none.
			this.addPropertyData("Name", "Prilafen.DataObjects.Transform.SourceLocatorList", 0, "get_Name", "set_Name", null, null);
			this.addPropertyData("Value", "Prilafen.DataObjects.Transform.SourceLocatorList", 0, "get_Value", "set_Value", null, null);
			this.addPropertyData("Transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, "get_Transform", "set_Transform", null, "propAttr_1");
		}

		public void createMethodData()
		{
			// In each parameter array the first slot is the return value for a getter and null for
			// a setter, followed by one entry per parameter. The third argument of
			// createParameterInfo matches that slot's index. The three getters name methodAttr_1,
			// methodAttr_3 and methodAttr_5; the setters and Clear name none.
			this.addMethodData("get_Name", null, 2182, 0, "methodAttr_1", null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorList", 0, 0)
			});
			this.addMethodData("set_Name", null, 2182, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0)
			});
			this.addMethodData("get_Value", null, 2182, 0, "methodAttr_3", null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorList", 0, 0)
			});
			this.addMethodData("set_Value", null, 2182, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0)
			});
			this.addMethodData("get_Transform", null, 2182, 0, "methodAttr_5", null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, 0)
			});
			this.addMethodData("set_Transform", null, 2182, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, 0)
			});
			this.addMethodData("Clear", null, 134, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0)
			});
		}

		public void createConstructorData()
		{
			// Both constructors start with a null return slot, and the second records name and val
			// at positions 1 and 2. The ITypeable constructor is not registered.
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]
			{
				null
			});
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("name", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0),TypeInfo.createParameterInfo("val", "Prilafen.DataObjects.Transform.SourceLocatorList", 2, 0)
			});
		}

		/**
		 * Left empty because the class declares no events.
		 */
		public void createEventData()
		{
		}

		/**
		 * Answers attribute queries for get_Name and always returns a one-slot array. The slot
		 * stays null unless the requested type is assignable from DebuggerStepThroughAttribute,
		 * meaning it is that type or a base of it. In that case isDefined false stores a new
		 * attribute and isDefined true stores a boxed true. For example, asking for
		 * DebuggerStepThroughAttribute with isDefined true returns [true], while an unrelated
		 * attribute type returns [null].
		 */
		public Object[] methodAttr_1(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				// The attribute type is resolved once and kept in a static field, so later calls
				// skip the class lookup.
				if (debuggerStepThroughAttribType1 == null)
					debuggerStepThroughAttribType1 = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(debuggerStepThroughAttribType1)))
				{
					if (isDefined == false)
						tempResult[0] = createStepThroughAttributeForNameGetter();
					else if (tempAttributeType != null)
						tempResult[0] = Boxer.Box(true);
				}
				return tempResult;
			}
			catch (Throwable __e)
			{
				// Checked exceptions from the lookup, such as ClassNotFoundException, are rethrown
				// as they are, without wrapping or a throws clause.
				throw rethrow(__e);
			}
		}

		/**
		 * Same pattern as methodAttr_1, applied to get_Value with its own cached type field.
		 */
		public Object[] methodAttr_3(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				if (debuggerStepThroughAttribType3 == null)
					debuggerStepThroughAttribType3 = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(debuggerStepThroughAttribType3)))
				{
					if (isDefined == false)
						tempResult[0] = createStepThroughAttributeForValueGetter();
					else if (tempAttributeType != null)
						tempResult[0] = Boxer.Box(true);
				}
				return tempResult;
			}
			catch (Throwable __e)
			{
				throw rethrow(__e);
			}
		}

		/**
		 * Same pattern again, applied to get_Transform.
		 */
		public Object[] methodAttr_5(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				if (debuggerStepThroughAttribType5 == null)
					debuggerStepThroughAttribType5 = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(debuggerStepThroughAttribType5)))
				{
					if (isDefined == false)
						tempResult[0] = createStepThroughAttributeForTransformGetter();
					else if (tempAttributeType != null)
						tempResult[0] = Boxer.Box(true);
				}
				return tempResult;
			}
			catch (Throwable __e)
			{
				throw rethrow(__e);
			}
		}

		/**
		 * Same slot rules, but matching XmlIgnoreAttribute for the Transform property: a query for
		 * XmlIgnoreAttribute with isDefined false returns a fresh XmlIgnoreAttribute.
		 */
		public Object[] propAttr_1(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				if (xmlIgnoreAttribType == null)
					xmlIgnoreAttribType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlIgnoreAttribType)))
				{
					if (isDefined == false)
						tempResult[0] = createXmlIgnoreAttribute();
					else if (tempAttributeType != null)
						tempResult[0] = Boxer.Box(true);
				}
				return tempResult;
			}
			catch (Throwable __e)
			{
				throw rethrow(__e);
			}
		}

		public SourceLocatorListPairAttrib(ITypeable defaultType)
		{
			super(defaultType);
		}

		public static SourceLocatorListPairAttrib createSourceLocatorListPairAttrib()
		{
			return new SourceLocatorListPairAttrib();
		}

		/**
		 * Each call returns a new instance; the three getter factories are separate methods but
		 * build the same attribute type.
		 */
		public static DebuggerStepThroughAttribute createStepThroughAttributeForNameGetter()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttributeForValueGetter()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttributeForTransformGetter()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static XmlIgnoreAttribute createXmlIgnoreAttribute()
		{
			return new XmlIgnoreAttribute();
		}

		// Rethrows any throwable, checked or not, without declaring it.
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			throw (T)thrown;
		}

		/**
		 * One cache per attribute method, each filled on first use by that method alone.
		 */
		private static Type debuggerStepThroughAttribType1;
		private static Type debuggerStepThroughAttribType3;
		private static Type debuggerStepThroughAttribType5;
		private static Type xmlIgnoreAttribType;
		/**
		 * Single shared descriptor returned by _GetType, built when the nested class is
		 * initialized.
		 */
		public static final SourceLocatorListPairAttrib _INSTANCE = SourceLocatorListPairAttrib.createSourceLocatorListPairAttrib();
	}

	/**
	 * Passes defaultType to the base constructor and leaves all three fields null.
	 */
	public SourceLocatorListPair(ITypeable defaultType)
	{
		super(defaultType);
	}

}
