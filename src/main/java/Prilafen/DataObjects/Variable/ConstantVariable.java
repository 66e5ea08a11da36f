/*
 * Stores one string in m_value and returns it both as an Object through GetValue and as a String
 * through the Value property. Copies go through createCopy, which uses the copy constructor: it
 * copies this class's string and then lets Variable.DeepCopy copy the inherited state. The nested
 * ConstantVariableAttrib registers the members by name and supplies their attributes. These are an
 * XML root element named ConstantVariable with a namespace for the class, XML text mapping for
 * Value, and debugger-hidden markers on the Value getter and setter.
 */
package Prilafen.DataObjects.Variable;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;
import system.Xml.Serialization.XmlTextAttribute;

// A variable holding a constant string value.
public class ConstantVariable extends Variable implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;
	/**
	 * Starts with an empty string, so GetValue on a fresh instance returns "" rather than null.
	 */
	public ConstantVariable()
	{
		m_value = "";
	}

	/**
	 * Java first runs Variable's no-argument constructor implicitly. DeepCopy then overwrites this
	 * class's field and the inherited state from v, and a null v throws NullPointerException.
	 */
	public ConstantVariable(ConstantVariable v)
	{
		DeepCopy(v);
	}

	/**
	 * Shares the source's String reference, which is enough because Java strings are immutable,
	 * then hands the inherited fields to Variable.DeepCopy. Being private, it is reached only from
	 * the copy constructor.
	 */
	private void DeepCopy(ConstantVariable v)
	{
		m_value = v.m_value;
		super.DeepCopy(v);
	}

	/**
	 * Returns a separate ConstantVariable built by createCopy, so changing the copy's Value leaves
	 * this instance unchanged.
	 */
	public Object Clone()
	{
		Object result = null;
		result = ConstantVariable.createCopy(this);
		return result;
	}

	/**
	 * Returns the same string as get_Value, typed as Object. It is null after set_Value(null) or
	 * for an instance made by the ITypeable constructor.
	 */
	public /*override*/ Object GetValue()
	{
		Object result = null;
		result = m_value;
		return result;
	}

	public String get_Value()
	{
		String result = null;
		result = m_value;
		return result;
	}

	/**
	 * Accepts any string, including null, with no check.
	 */
	public void set_Value(String value)
	{
		m_value = value;
	}

	/**
	 * Returns the shared descriptor only for exact ConstantVariable instances; a subclass instance
	 * gets null. thisClass is resolved by name once and then reused.
	 */
	public system.Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("Prilafen.DataObjects.Variable.ConstantVariable");
		return (this.getClass() == thisClass) ? ConstantVariableAttrib._INSTANCE : null;
	}

	private String m_value;
	private static Class thisClass = null;
	/**
	 * Descriptor for ConstantVariable. Besides the member tables, it maps the string keys passed
	 * to addTypeData, addPropertyData and addMethodData to the attribute methods below:
	 * ConstantVariable, propAttr_1, methodAttr_4 and methodAttr_5.
	 */
	public static class ConstantVariableAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;
		public ConstantVariableAttrib()
		{
		}

		public void createTypeData()
		{
			this.addTypeData("Prilafen.DataObjects.Variable.ConstantVariable", "Framework", 1048577, "ConstantVariable");
		}

		public void createFieldData()
		{
			this.addFieldData("m_value", "System.String", 1, null);
		}

		public void createPropertyData()
		{
			this.addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, "propAttr_1");
		}

		public void createMethodData()
		{
			// The private DeepCopy is registered alongside the public methods. get_Value links to
			// methodAttr_4 and set_Value to methodAttr_5.
			this.addMethodData("DeepCopy", null, 129, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("v", "Prilafen.DataObjects.Variable.ConstantVariable", 1, 0)
			});
			this.addMethodData("Clone", null, 198, 0, null, null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "System.Object", 0, 0)
			});
			this.addMethodData("GetValue", null, 198, 0, null, null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "System.Object", 0, 0)
			});
			this.addMethodData("get_Value", null, 2182, 0, "methodAttr_4", null, new ParameterInfo[]
			{
				TypeInfo.createParameterInfo(null, "System.String", 0, 0)
			});
			this.addMethodData("set_Value", null, 2182, 0, "methodAttr_5", null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("value", "System.String", 1, 0)
			});
		}

		public void createConstructorData()
		{
			// Only the no-argument and copy constructors are listed; the ITypeable constructor is
			// not.
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]
			{
				null
			});
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]
			{
				null,TypeInfo.createParameterInfo("v", "Prilafen.DataObjects.Variable.ConstantVariable", 1, 0)
			});
		}

		public void createEventData()
		{
		}

		// Class-level attributes; looked up by the name given in createTypeData.
		public Object[] ConstantVariable(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				if (xmlRootAttribType == null)
					xmlRootAttribType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
				// A query matching XmlRootAttribute with isDefined false gets a root attribute
				// with element name ConstantVariable, with its Namespace set before it is
				// returned. With isDefined true the slot holds a boxed true, and for any other
				// type it stays null.
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlRootAttribType)))
				{
					if (isDefined == false)
					{
						tempResult[0] = createXmlRootAttribute("ConstantVariable");
						((XmlRootAttribute)tempResult[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
					}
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
		 * Gives the Value getter a DebuggerHiddenAttribute under the same slot rules, caching the
		 * type in hiddenAttribType3; the setter's method uses hiddenAttribType1.
		 */
		public Object[] methodAttr_4(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				if (hiddenAttribType3 == null)
					hiddenAttribType3 = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(hiddenAttribType3)))
				{
					if (isDefined == false)
						tempResult[0] = createHiddenAttributeForGetter();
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
		 * Setter counterpart: same check and result shape, with its instance built by
		 * createHiddenAttributeForSetter.
		 */
		public Object[] methodAttr_5(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				if (hiddenAttribType1 == null)
					hiddenAttribType1 = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(hiddenAttribType1)))
				{
					if (isDefined == false)
						tempResult[0] = createHiddenAttributeForSetter();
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
		 * Attaches XmlTextAttribute to the Value property, so a matching query with isDefined
		 * false returns a new XmlTextAttribute.
		 */
		public Object[] propAttr_1(system.Type tempAttributeType, boolean isDefined)
		{
			try
			{
				Object[] tempResult = new Object[1];
				if (xmlTextAttribType == null)
					xmlTextAttribType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlTextAttribute")));
				if (tempAttributeType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlTextAttribType)))
				{
					if (isDefined == false)
						tempResult[0] = createXmlTextAttribute();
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

		public ConstantVariableAttrib(ITypeable defaultType)
		{
			super(defaultType);
		}

		public static ConstantVariableAttrib createConstantVariableAttrib()
		{
			return new ConstantVariableAttrib();
		}

		public static XmlRootAttribute createXmlRootAttribute(String param0)
		{
			return new XmlRootAttribute(param0);
		}

		public static DebuggerHiddenAttribute createHiddenAttributeForGetter()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createHiddenAttributeForSetter()
		{
			return new DebuggerHiddenAttribute();
		}

		public static XmlTextAttribute createXmlTextAttribute()
		{
			return new XmlTextAttribute();
		}

		// Rethrows any throwable, checked or not, without declaring it.
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			throw (T)thrown;
		}

		/**
		 * Lazily filled caches, one per attribute method, each written only by its own method.
		 */
		private static Type xmlRootAttribType;
		private static Type hiddenAttribType1;
		private static Type hiddenAttribType3;
		private static Type xmlTextAttribType;
		/**
		 * Shared descriptor handed out by ConstantVariable._GetType.
		 */
		public static final ConstantVariableAttrib _INSTANCE = ConstantVariableAttrib.createConstantVariableAttrib();
	}

	/**
	 * Leaves m_value null, unlike the no-argument constructor, so GetValue returns null until
	 * set_Value is called.
	 */
	public ConstantVariable(ITypeable defaultType)
	{
		super(defaultType);
	}

	/**
	 * Static factory behind Clone, with the same result as calling the copy constructor directly.
	 */
	public static ConstantVariable createCopy(ConstantVariable source)
	{
		ConstantVariable ret = new ConstantVariable(source);
		return ret;
	}

}
