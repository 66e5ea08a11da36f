/*
 * Represents a script variable as an integer pointer plus a fallback default value, and reads and
 * writes that variable's value through an IVirtualMachine. Writes go through SetValueByPointer and
 * reads through GetValueByPointer; no value is stored in the object itself. The nested
 * VariableReferenceAttrib class describes the type's methods, constructors, properties and fields
 * by .NET-style type names. It also builds the attribute objects for those members on request,
 * caching each attribute Type in a static field on first use.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Extends LeftSide, so it can be a write target; Copy returning RightSide shows it is also usable
 * where a readable value is expected.
 */
public final class VariableReference extends LeftSide implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * Pointer to a variable
	 */
	private int m_pointer;
	/**
	 * The default value of the variable
	 */
	private Object m_defaultValue;
	
	/**
	 * Starts with pointer 0 and no default value; createVariableReference, and through it Copy,
	 * build instances this way before setting both fields.
	 */
	public VariableReference()
	{
		m_pointer = 0;
		m_defaultValue = null;
	}

	/**
	 * The fields are reset and then overwritten from the arguments; the pointer is not
	 * range-checked and defaultVal may be null.
	 */
	public VariableReference(int pointer, Object defaultVal)
	{
		m_pointer = 0;
		m_defaultValue = null;
		m_pointer = pointer;
		m_defaultValue = defaultVal;
	}

	/**
	 * Returns the stored pointer unchanged; reading it has no side effects.
	 */
	public int get_Pointer()
	{
		int tempVar = 0;
		tempVar = m_pointer;
		int result = 0;
		result = tempVar;
		return result;
	}

	/**
	 * Accepts any int, including zero and negative values; whether the pointer is valid is only
	 * found out when a virtual machine uses it.
	 */
	public void set_Pointer(final int value)
	{
		m_pointer = value;
	}

	/**
	 * Returns the same default-value reference that was stored, or null if none was set.
	 */
	public Object get_DefaultValue()
	{
		Object tempVar = null;
		tempVar = m_defaultValue;
		Object result = null;
		result = tempVar;
		return result;
	}

	public void set_DefaultValue(final Object value)
	{
		m_defaultValue = value;
	}

	/**
	 * Set a value to the variable in a virtual machine
	 * @param dclvm Virtual machine containing the variable values
	 * @param val Value to set
	 */
	public void SetValue(IVirtualMachine dclvm, Object val)
	{
			// Only the pointer identifies the target slot; the default value plays no part in a
			// write.
			dclvm.SetValueByPointer(m_pointer, val);
	}

	/**
	 * Get the value of the variable in a virtual machine
	 * @param dclvm Virtual machine containing the variable values
	 * @return Value of the variable
	 */
	public Object GetValue(IVirtualMachine dclvm)
	{
		Object tempVar = null;
		// Both the pointer and this reference's default value are handed to the machine, and its
		// return value is passed back as is; whether the default is used is up to the machine.
		tempVar = dclvm.GetValueByPointer(m_pointer, m_defaultValue);
		Object result = null;
		result = tempVar;
		return result;
	}

	public RightSide Copy()
	{
		VariableReference copy = null;
		RightSide result = null;
		// A fresh instance is made through the factory, then given the same pointer and the same
		// default-value reference; the default object itself is shared, not cloned.
		copy = VariableReference.createVariableReference();
		copy.set_Pointer(this.get_Pointer());
		copy.set_DefaultValue(this.get_DefaultValue());
		result = copy;
		return result;
	}

	@Override()
	public String toString()
	{
		String result = null;
		// Builds a star, the boxed pointer and a trailing space, e.g. pointer 5 gives "*5 " and
		// pointer 0 gives "*0 ".
		result = StringStaticWrapper.Concat("*", Boxer.Box(this.get_Pointer()), " ");
		return result;
	}

	private static Class thisClass;

	@Override()
	public Type _GetType() throws ClassNotFoundException
	{
		// The class object is loaded by name once and kept in the static field for later calls.
		if(thisClass == null)
		{
				thisClass = Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference");
		}
		// Returns the shared type description only when the runtime class is exactly the loaded
		// class, otherwise null.
		return (this.getClass() == thisClass)?VariableReferenceAttrib._INSTANCE:null;
	}

	/**
	 * Hands the ITypeable to the base class; the pointer and default value keep their Java
	 * defaults of 0 and null.
	 */
	public VariableReference(ITypeable c)
	{
		super(c);
	}

	public static VariableReference createVariableReference()
	{
		return new VariableReference();
	}

	public static class VariableReferenceAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		/**
		 * Single shared description instance, returned by _GetType for every VariableReference.
		 */
		public static final VariableReferenceAttrib _INSTANCE = VariableReferenceAttrib.createVariableReferenceAttrib();

		public VariableReferenceAttrib()
		{
		}

		@Override()
		public void createMethodData()
		{
			Object[] attribs0 = null;
			Object[] attribs1 = null;
			Object[] attribs2 = null;
			Object[] attribs3 = null;
			Object[] attribs4 = null;
			Object[] attribs5 = null;
			Object[] attribs6 = null;
			Object[] attribs7 = null;
			// In each ParameterInfo array, slot 0 holds the return type and later slots hold
			// parameters by position, so get_Pointer needs one slot for its Int32 result.
			ParameterInfo[] info0_1 = new ParameterInfo[1];
			info0_1[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			this.addMethodData("get_Pointer", null, 2182, 0, "methodAttr_1", null, info0_1);
			ParameterInfo[] info1_4 = new ParameterInfo[2];
			// Slot 0 stays null for this setter and only slot 1 describes the "value" parameter.
			info1_4[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			this.addMethodData("set_Pointer", null, 2182, 0, "methodAttr_2", null, info1_4);
			ParameterInfo[] info2_5 = new ParameterInfo[1];
			info2_5[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
			this.addMethodData("get_DefaultValue", null, 2182, 0, "methodAttr_3", null, info2_5);
			ParameterInfo[] info3_7 = new ParameterInfo[2];
			info3_7[1] = TypeInfo.createParameterInfo("value", "System.Object", 1, 0);
			this.addMethodData("set_DefaultValue", null, 2182, 0, "methodAttr_4", null, info3_7);
			ParameterInfo[] info4_10 = new ParameterInfo[3];
			// Three slots: an empty return slot, then dclvm at position 1 and val at position 2.
			info4_10[1] = TypeInfo.createParameterInfo("dclvm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
			info4_10[2] = TypeInfo.createParameterInfo("val", "System.Object", 2, 0);
			this.addMethodData("SetValue", null, 198, 0, null, null, info4_10);
			ParameterInfo[] info5_13 = new ParameterInfo[2];
			info5_13[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
			info5_13[1] = TypeInfo.createParameterInfo("dclvm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
			this.addMethodData("GetValue", null, 198, 0, null, null, info5_13);
			ParameterInfo[] info6_16 = new ParameterInfo[1];
			info6_16[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
			this.addMethodData("Copy", null, 198, 0, null, null, info6_16);
			ParameterInfo[] info7_18 = new ParameterInfo[1];
			info7_18[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			// Maps the .NET name ToString to the Java method toString and links it to
			// methodAttr_8.
			this.addMethodData("ToString", "toString", 198, 0, "methodAttr_8", null, info7_18);
		}

		@Override()
		public void createConstructorData()
		{
			Object[] attribs0 = null;
			Object[] attribs1 = null;
			// Describes the parameterless constructor with a single empty slot, then the
			// two-argument constructor with pointer and default value in slots 1 and 2.
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			ParameterInfo[] info1_4 = new ParameterInfo[3];
			info1_4[1] = TypeInfo.createParameterInfo("pointer", "System.Int32", 1, 0);
			info1_4[2] = TypeInfo.createParameterInfo("defValue", "System.Object", 2, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, info1_4);
		}

		@Override()
		public void createPropertyData()
		{
			// Ties each property name to its get_ and set_ accessors; only Pointer has an
			// attribute method, propAttr_1.
			this.addPropertyData("Pointer", "System.Int32", 0, "get_Pointer", "set_Pointer", null, "propAttr_1");
			this.addPropertyData("DefaultValue", "System.Object", 0, "get_DefaultValue", "set_DefaultValue", null, null);
		}

		@Override()
		public void createEventData()
		{
		}

		@Override()
		public void createFieldData()
		{
			// Registers the two private backing fields with their .NET type names.
			this.addFieldData("m_pointer", "System.Int32", 1, null);
			this.addFieldData("m_defaultValue", "System.Object", 1, null);
		}

		@Override()
		public void createTypeData()
		{
			// Registers the full type name together with a short name for lookup.
			this.addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference", "Framework", 1048833, "VariableReference");
		}

		/**
		 * Each attribute Type is looked up by class name at most once per field and then reused by
		 * later calls.
		 */
		private static Type xmlRootAttributeType = null;
		private static Type debuggerHiddenType1 = null;
		private static Type debuggerHiddenType2 = null;
		private static Type debuggerHiddenType3 = null;
		private static Type debuggerHiddenType4 = null;
		private static Type debuggerHiddenType5 = null;
		private static Type xmlAttributeAttributeType = null;

		// Class-level attributes, looked up by the type name
		public Object[] VariableReference(Type type, boolean inherit)
		{
			Object[] __temp__result = null;
			Object[] result = null;
			// The result always starts as a one-element array holding null, which is what callers
			// get when the requested type does not match.
			result = new Object[1];
			if ((VariableReference.VariableReferenceAttrib.xmlRootAttributeType == null))
			{
					try
					{
						VariableReference.VariableReferenceAttrib.xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
					}
					catch (ClassNotFoundException e)
					{
						// ClassNotFoundException is checked, so it is passed through rethrow to
						// leave this method without a throws clause.
						throw rethrow(e);
					}
			}
			// Matches when the requested type is XmlRootAttribute or one of its base types, e.g.
			// asking for XmlRootAttribute itself.
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(VariableReference.VariableReferenceAttrib.xmlRootAttributeType)))
			{
				if ((inherit == false))
				{
					// With inherit false, a new XmlRootAttribute for element "VariableReference"
					// is built and given its namespace.
					result[0] = VariableReference.VariableReferenceAttrib.createXmlRootAttribute("VariableReference");
					((XmlRootAttribute)result[0]).set_Namespace("http://www.vendor.example/Script/3000/");
				}
				else if ((type != null))
				{
					// With inherit true, a single boxed true is returned instead of an attribute
					// object.
					__temp__result = new Object[1];
					__temp__result[0] = Boxer.Box(true);
					result = __temp__result;
				}
			}
			return result;
		}

		/**
		 * Attribute provider for get_Pointer; on a DebuggerHiddenAttribute match it gives a new
		 * attribute when inherit is false and boxed true when it is true.
		 */
		public Object[] methodAttr_1(Type type, boolean inherit)
		{
			Object[] __temp__result = null;
			Object[] result = null;
			result = new Object[1];
			if ((VariableReference.VariableReferenceAttrib.debuggerHiddenType1 == null))
			{
					try
					{
						VariableReference.VariableReferenceAttrib.debuggerHiddenType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
					}
					catch (ClassNotFoundException e)
					{
						throw rethrow(e);
					}
			}
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(VariableReference.VariableReferenceAttrib.debuggerHiddenType1)))
			{
				if ((inherit == false))
				{
					result[0] = VariableReference.VariableReferenceAttrib.createDebuggerHiddenAttribute();
				}
				else if ((type != null))
				{
					__temp__result = new Object[1];
					__temp__result[0] = Boxer.Box(true);
					result = __temp__result;
				}
			}
			return result;
		}

		/**
		 * Same check as methodAttr_1, for set_Pointer, with its own cached Type field.
		 */
		public Object[] methodAttr_2(Type type, boolean inherit)
		{
			Object[] __temp__result = null;
			Object[] result = null;
			result = new Object[1];
			if ((VariableReference.VariableReferenceAttrib.debuggerHiddenType2 == null))
			{
					try
					{
						VariableReference.VariableReferenceAttrib.debuggerHiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
					}
					catch (ClassNotFoundException e)
					{
						throw rethrow(e);
					}
			}
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(VariableReference.VariableReferenceAttrib.debuggerHiddenType2)))
			{
				if ((inherit == false))
				{
					result[0] = VariableReference.VariableReferenceAttrib.createDebuggerHiddenAttribute();
				}
				else if ((type != null))
				{
					__temp__result = new Object[1];
					__temp__result[0] = Boxer.Box(true);
					result = __temp__result;
				}
			}
			return result;
		}

		/**
		 * Same check as methodAttr_1, for get_DefaultValue.
		 */
		public Object[] methodAttr_3(Type type, boolean inherit)
		{
			Object[] __temp__result = null;
			Object[] result = null;
			result = new Object[1];
			if ((VariableReference.VariableReferenceAttrib.debuggerHiddenType3 == null))
			{
					try
					{
						VariableReference.VariableReferenceAttrib.debuggerHiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
					}
					catch (ClassNotFoundException e)
					{
						throw rethrow(e);
					}
			}
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(VariableReference.VariableReferenceAttrib.debuggerHiddenType3)))
			{
				if ((inherit == false))
				{
					result[0] = VariableReference.VariableReferenceAttrib.createDebuggerHiddenAttribute();
				}
				else if ((type != null))
				{
					__temp__result = new Object[1];
					__temp__result[0] = Boxer.Box(true);
					result = __temp__result;
				}
			}
			return result;
		}

		/**
		 * Same check as methodAttr_1, for set_DefaultValue.
		 */
		public Object[] methodAttr_4(Type type, boolean inherit)
		{
			Object[] __temp__result = null;
			Object[] result = null;
			result = new Object[1];
			if ((VariableReference.VariableReferenceAttrib.debuggerHiddenType4 == null))
			{
					try
					{
						VariableReference.VariableReferenceAttrib.debuggerHiddenType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
					}
					catch (ClassNotFoundException e)
					{
						throw rethrow(e);
					}
			}
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(VariableReference.VariableReferenceAttrib.debuggerHiddenType4)))
			{
				if ((inherit == false))
				{
					result[0] = VariableReference.VariableReferenceAttrib.createDebuggerHiddenAttribute();
				}
				else if ((type != null))
				{
					__temp__result = new Object[1];
					__temp__result[0] = Boxer.Box(true);
					result = __temp__result;
				}
			}
			return result;
		}

		/**
		 * Same check as methodAttr_1, for the toString entry registered as ToString.
		 */
		public Object[] methodAttr_8(Type type, boolean inherit)
		{
			Object[] __temp__result = null;
			Object[] result = null;
			result = new Object[1];
			if ((VariableReference.VariableReferenceAttrib.debuggerHiddenType5 == null))
			{
					try
					{
						VariableReference.VariableReferenceAttrib.debuggerHiddenType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
					}
					catch (ClassNotFoundException e)
					{
						throw rethrow(e);
					}
			}
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(VariableReference.VariableReferenceAttrib.debuggerHiddenType5)))
			{
				if ((inherit == false))
				{
					result[0] = VariableReference.VariableReferenceAttrib.createDebuggerHiddenAttribute();
				}
				else if ((type != null))
				{
					__temp__result = new Object[1];
					__temp__result[0] = Boxer.Box(true);
					result = __temp__result;
				}
			}
			return result;
		}

		/**
		 * Attribute provider for the Pointer property; when inherit is false it supplies an
		 * XmlAttributeAttribute named "pointer".
		 */
		public Object[] propAttr_1(Type type, boolean inherit)
		{
			Object[] __temp__result = null;
			Object[] result = null;
			result = new Object[1];
			if ((VariableReference.VariableReferenceAttrib.xmlAttributeAttributeType == null))
			{
					try
					{
						VariableReference.VariableReferenceAttrib.xmlAttributeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
					}
					catch (ClassNotFoundException e)
					{
						throw rethrow(e);
					}
			}
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(VariableReference.VariableReferenceAttrib.xmlAttributeAttributeType)))
			{
				if ((inherit == false))
				{
					result[0] = VariableReference.VariableReferenceAttrib.createXmlAttributeAttribute("pointer");
				}
				else if ((type != null))
				{
					__temp__result = new Object[1];
					__temp__result[0] = Boxer.Box(true);
					result = __temp__result;
				}
			}
			return result;
		}

		/**
		 * Lets a caller pass an ITypeable through to TypeInfo.
		 */
		public VariableReferenceAttrib(ITypeable c)
		{
			super(c);
		}

		/**
		 * Factory used to create the shared _INSTANCE.
		 */
		public static VariableReferenceAttrib createVariableReferenceAttrib()
		{
			return new VariableReferenceAttrib();
		}

		/**
		 * Each factory below makes a new attribute object per call, so callers never share
		 * attribute instances.
		 */
		public static XmlRootAttribute createXmlRootAttribute(String elementName)
		{
			return new XmlRootAttribute(elementName);
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static XmlAttributeAttribute createXmlAttributeAttribute(String attributeName)
		{
			return new XmlAttributeAttribute(attributeName);
		}

		// Rethrows a checked exception without declaring it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// T is inferred as an unchecked type at each call site, so the checked exception
			// escapes undeclared; this method never returns, and the RuntimeException return type
			// only lets callers write throw rethrow(e).
			throw (T) thrown;
		}
	}
}
