/*
 * Resolves the string a set-data step should send by looking up the script node under the
 * inherited frame id in the DOM layer's script and reading from it according to an integer type
 * code. Codes 1 to 3 read the username, password or domain of an authentication event, code 0
 * reads the data of a set-data event, and code 4 evaluates the inherited code object against the
 * DOM's virtual machine. Strings read from a node pass through the DOM's parameterization
 * substitution for the current virtual user. The nested attribute class registers the type's
 * constructors, properties, methods and field as named type data and answers attribute queries
 * through methods that this data names.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Scripts.AuthenticationEvent;
import Prilafen.DataObjects.Scripts.SetDataEvent;
import Prilafen.DataObjects.SetDataType;
import Prilafen.Utilities.Logger;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public final class SetDataSourceLocator extends SourceLocator implements Cloneable, ITypeableImplementable
{
	/**
	 * Type code that selects the branch in Evaluate; any value other than 0 to 4 reaches the
	 * default branch and yields null.
	 */
	private int m_type;
	
	public int get_Type()
	{
		int result = 0;
		result = m_type;
		return result;
	}
	
	public void set_Type(int value)
	{
		m_type = value;
	}
	
	/**
	 * Returns true whatever the instance holds.
	 */
	public boolean get_SendNull()
	{
		boolean result = false;
		result = true;
		return result;
	}
	
	/**
	 * Returns false whatever the instance holds.
	 */
	public boolean get_DecrementReference()
	{
		boolean result = false;
		result = false;
		return result;
	}
	
	/**
	 * Leaves m_type at 0, so Evaluate takes the set-data branch unless set_Type is called first.
	 */
	public SetDataSourceLocator()
	{
		super();
	}
	
	public SetDataSourceLocator(Guid id, int type)
	{
		// id is dereferenced for __Clone__ before the base constructor runs, so a null id throws a
		// NullPointerException here.
		super((Guid)id.__Clone__());
		m_type = type;
	}
	
	/**
	 * Static factory used by Copy.
	 */
	public static SetDataSourceLocator createSetDataSourceLocator(Guid id, int type)
	{
		return new SetDataSourceLocator(id, type);
	}
	
	/**
	 * Returns null when the frame id is not a key in the script's nodes, when the node is the
	 * wrong event kind, when the code object is absent or yields null, or when the type code is
	 * unknown.
	 */
	public String Evaluate(IDomLayer dom)
	{
		SetDataEvent sd = null;
		AuthenticationEvent auth = null;
		Object scriptEvent = null;
		Object obj = null;
		String result = null;
		int typeValue = 0;
		Object [] args = null;
		typeValue = m_type;
		switch (typeValue)
		{
			// All three codes share one lookup and one event-kind check; the inner switch only
			// picks which field of the event is read.
			case 1:
			case 2:
			case 3:
				// Checking ContainsKey before get_Item makes a missing frame id produce null
				// instead of relying on how get_Item treats an absent key.
				if (dom.get_Script().get_Nodes().ContainsKey((Guid)super.m_frameId.__Clone__()))
				{
					scriptEvent = dom.get_Script().get_Nodes().get_Item((Guid)super.m_frameId.__Clone__());
					// A node of any other event kind under this id gives null, not a cast failure.
					if ((auth = ((scriptEvent instanceof AuthenticationEvent) ? (AuthenticationEvent)scriptEvent : null)) != null)
					{
						// For example, m_type 2 reads auth.get_Password() and returns it after
						// substitution for dom.get_VuId().
						switch (m_type)
						{
							case 1:
								result = dom.get_Parameterization().Substitution(dom.get_VuId(), auth.get_Username());
								break;
							case 2:
								result = dom.get_Parameterization().Substitution(dom.get_VuId(), auth.get_Password());
								break;
							case 3:
								result = dom.get_Parameterization().Substitution(dom.get_VuId(), auth.get_Domain());
								break;
						}
					}
					else
					{
						result = null;
					}
				}
				else
				{
					result = null;
				}
				break;
			// Same lookup as codes 1 to 3, but the node must be a SetDataEvent and its data is
			// substituted.
			case 0:
				if (dom.get_Script().get_Nodes().ContainsKey((Guid)super.m_frameId.__Clone__()))
				{
					scriptEvent = dom.get_Script().get_Nodes().get_Item((Guid)super.m_frameId.__Clone__());
					if ((sd = ((scriptEvent instanceof SetDataEvent) ? (SetDataEvent)scriptEvent : null)) != null)
					{
						result = dom.get_Parameterization().Substitution(dom.get_VuId(), sd.get_Data());
					}
					else
					{
						result = null;
					}
				}
				else
				{
					result = null;
				}
				break;
			// Uses m_dclCode from the base class instead of a script node; a non-null value
			// becomes a string through ObjectStaticWrapper.toString.
			case 4:
				if (super.m_dclCode != null)
				{
					obj = super.m_dclCode.GetValue(dom.get_VirtualMachine());
					if (obj != null)
					{
						result = ObjectStaticWrapper.toString(obj);
						break;
					}
					result = null;
					break;
				}
				result = null;
				break;
			// The raw code is wrapped in a SetDataType so the logger formats it as that type in
			// the {0} placeholder; for example, m_type 7 logs that code and returns null.
			default:
				args = new Object [1];
				int rawType = m_type;
				SetDataType typeArg = new SetDataType();
				typeArg.value__ = rawType;
				args[0] = typeArg;
				Logger.Fail(64, "Unknown Set Data Type {0}", args);
				result = null;
				break;
		}
		return result;
	}
	
	/**
	 * Builds a new locator from the base's frame id and the same type code; the constructor clones
	 * the id again.
	 */
	public SourceLocator Copy()
	{
		SourceLocator result = null;
		result = SetDataSourceLocator.createSetDataSourceLocator(super.get_FrameId(), m_type);
		return result;
	}
	
	/**
	 * Only another SetDataSourceLocator can match; after that the base class's comparison decides,
	 * and m_type is not compared in this method.
	 */
	public boolean IsMatch(SourceLocator sl)
	{
		boolean result = false;
		SetDataSourceLocator locator = null;
		if (sl == null)
		{
			result = false;
		}
		else if ((locator = ((sl instanceof SetDataSourceLocator) ? (SetDataSourceLocator)sl : null)) == null)
		{
			result = false;
		}
		else
		{
			result = super.IsMatch(sl);
		}
		return result;
	}
	
	/**
	 * Returns the type information only for an exact instance of this class.
	 */
	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class object is loaded by name once and cached in the static field, then compared
		// with the runtime class.
		if (thisClass == null)
			thisClass = Class.forName("Prilafen.DataObjects.Transform.SetDataSourceLocator");
		return ((thisClass==this.getClass())?(SetDataSourceLocatorAttrib._INSTANCE):(null));
	}
	
	/**
	 * The version signature of the class.
	 */
	public final static long versionSignature = 1592598101L;
	private static Class thisClass;
	
	/**
	 * The serial version id of the class.
	 */
	public final static long serialVersionUID = 13303790L;
	
	/**
	 * Registers metadata for the outer class through TypeInfo's add methods; attribute methods are
	 * referenced by name strings such as methodAttr_1 and propAttr_1, so renaming one of them
	 * breaks its link to the registered data.
	 */
	public static class SetDataSourceLocatorAttrib extends TypeInfo implements Cloneable
	{
		/**
		 * Each Type cache is resolved lazily, on the first call of the attribute method that uses
		 * it.
		 */
		private static Type xmlRootAttributeType;
		private static Type debuggerHiddenGetTypeType;
		private static Type debuggerHiddenSetTypeType;
		private static Type debuggerHiddenSendNullType;
		private static Type debuggerHiddenDecrementReferenceType;
		private static Type xmlAttributeAttributeType;
		
		public SetDataSourceLocatorAttrib()
		{
		}
		
		public static SetDataSourceLocatorAttrib createSetDataSourceLocatorAttrib()
		{
			return new SetDataSourceLocatorAttrib();
		}
		
		public void createTypeData()
		{
			super.addTypeData("Prilafen.DataObjects.Transform.SetDataSourceLocator", "Framework", 1048833, "SetDataSourceLocator");
		}
		
		public void createConstructorData()
		{
			// Parameter arrays reserve index 0 for the return slot, so the no-arg constructor gets
			// a one-element array and the two-argument one places id and type at indexes 1 and 2.
			super.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			ParameterInfo [] parms = new ParameterInfo[3];
			parms[1] = TypeInfo.createParameterInfo("id", "System.Guid", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.SetDataType", 2, 0);
			super.addConstructorData(".ctor", 6278, 0, null, null, parms);
		}
		
		public void createPropertyData()
		{
			// Type is registered as a SetDataType even though the field holds an int, with
			// get_Type and set_Type as accessors and propAttr_1 supplying its attributes.
			super.addPropertyData("Type", "Prilafen.DataObjects.SetDataType", 0, "get_Type", "set_Type", null, "propAttr_1");
			super.addPropertyData("SendNull", "System.Boolean", 0, "get_SendNull", null, null, null);
			super.addPropertyData("DecrementReference", "System.Boolean", 0, "get_DecrementReference", null, null, null);
		}
		
		public void createEventData()
		{
		}
		
		public void createMethodData()
		{
			ParameterInfo [] parms = null;
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.SetDataType", 0, 0);
			// Each method entry puts the return type at index 0 and each parameter at the index
			// that matches its declared position.
			super.addMethodData("get_Type", null, 2182, 0, "methodAttr_1", null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.SetDataType", 1, 0);
			super.addMethodData("set_Type", null, 2182, 0, "methodAttr_2", null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			super.addMethodData("get_SendNull", null, 2246, 0, "methodAttr_3", null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			super.addMethodData("get_DecrementReference", null, 2246, 0, "methodAttr_4", null, parms);
			parms = new ParameterInfo[2];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			parms[1] = TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0);
			// Evaluate, Copy and IsMatch are registered without an attribute method name.
			super.addMethodData("Evaluate", null, 198, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0);
			super.addMethodData("Copy", null, 198, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			parms[1] = TypeInfo.createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
			super.addMethodData("IsMatch", null, 198, 0, null, null, parms);
		}
		
		public void createFieldData()
		{
			// The field is registered under its declared name with the enum type rather than int.
			super.addFieldData("m_type", "Prilafen.DataObjects.SetDataType", 1, null);
		}
		
		/**
		 * Returns a one-element array: a new attribute when attrType accepts
		 * DebuggerHiddenAttribute and isDefined is false, boxed true when isDefined is true, and a
		 * null element otherwise.
		 */
		public Object[] methodAttr_1(Type attrType, boolean isDefined)
		{
			try
			{
				Object [] result = null;
				result = new Object[1];
				// Class.forName can throw ClassNotFoundException here; the catch below passes it
				// on through rethrow.
				if (debuggerHiddenGetTypeType == null)
					debuggerHiddenGetTypeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				// A null attrType throws a NullPointerException on this call, and the catch
				// rethrows it unchanged.
				if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenGetTypeType)))
				{
					if (isDefined == false)
					{
						result[0] = SetDataSourceLocatorAttrib.createDebuggerHiddenAttributeForGetType();
					}
					else if (attrType != null)
					{
						result[0] = Boxer.Box(true);
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				// Lets checked exceptions escape from a method that declares none.
				throw rethrow(thrown);
			}
		}
		
		/**
		 * Same pattern as methodAttr_1, registered for set_Type, with its own cached type.
		 */
		public Object[] methodAttr_2(Type attrType, boolean isDefined)
		{
			try
			{
				Object [] result = null;
				result = new Object[1];
				if (debuggerHiddenSetTypeType == null)
					debuggerHiddenSetTypeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenSetTypeType)))
				{
					if (isDefined == false)
					{
						result[0] = SetDataSourceLocatorAttrib.createDebuggerHiddenAttributeForSetType();
					}
					else if (attrType != null)
					{
						result[0] = Boxer.Box(true);
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
		/**
		 * Same pattern, registered for get_SendNull.
		 */
		public Object[] methodAttr_3(Type attrType, boolean isDefined)
		{
			try
			{
				Object [] result = null;
				result = new Object[1];
				if (debuggerHiddenSendNullType == null)
					debuggerHiddenSendNullType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenSendNullType)))
				{
					if (isDefined == false)
					{
						result[0] = SetDataSourceLocatorAttrib.createDebuggerHiddenAttributeForSendNull();
					}
					else if (attrType != null)
					{
						result[0] = Boxer.Box(true);
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
		/**
		 * Same pattern, registered for get_DecrementReference.
		 */
		public Object[] methodAttr_4(Type attrType, boolean isDefined)
		{
			try
			{
				Object [] result = null;
				result = new Object[1];
				if (debuggerHiddenDecrementReferenceType == null)
					debuggerHiddenDecrementReferenceType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenDecrementReferenceType)))
				{
					if (isDefined == false)
					{
						result[0] = SetDataSourceLocatorAttrib.createDebuggerHiddenAttributeForDecrementReference();
					}
					else if (attrType != null)
					{
						result[0] = Boxer.Box(true);
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
		/**
		 * Type-level attributes; referenced by name from the type data.
		 */
		public Object[] SetDataSourceLocator(Type attrType, boolean isDefined)
		{
			try
			{
				Object [] result = null;
				result = new Object[1];
				if (xmlRootAttributeType == null)
					xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
				if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
				{
					if (isDefined == false)
					{
						// The root element takes the class's short name, and a namespace is set on
						// the attribute before it is returned.
						result[0] = SetDataSourceLocatorAttrib.createXmlRootAttribute("SetDataSourceLocator");
						((XmlRootAttribute)result[0]).set_Namespace("http://www.scriptvendor.example/Script/3000/");
					}
					else if (attrType != null)
					{
						result[0] = Boxer.Box(true);
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
		/**
		 * Supplies an XmlAttributeAttribute named "type", so the Type property is mapped to an
		 * attribute of that name.
		 */
		public Object[] propAttr_1(Type attrType, boolean isDefined)
		{
			try
			{
				Object [] result = null;
				result = new Object[1];
				if (xmlAttributeAttributeType == null)
					xmlAttributeAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType)))
				{
					if (isDefined == false)
					{
						result[0] = SetDataSourceLocatorAttrib.createXmlAttributeAttribute("type");
					}
					else if (attrType != null)
					{
						result[0] = Boxer.Box(true);
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
		/**
		 * The version signature of the class.
		 */
		public final static long versionSignature = 1592598101L;
		
		/**
		 * The serial version id of the class.
		 */
		public final static long serialVersionUID = 13303790L;
		
		/**
		 * The singleton instance of the class attributes.
		 */
		public final static SetDataSourceLocatorAttrib _INSTANCE = SetDataSourceLocatorAttrib.createSetDataSourceLocatorAttrib();
		
		/**
		 * Each of these factories returns a fresh instance on every call.
		 */
		public static DebuggerHiddenAttribute createDebuggerHiddenAttributeForDecrementReference()
		{
			return new DebuggerHiddenAttribute();
		}
		
		public static DebuggerHiddenAttribute createDebuggerHiddenAttributeForGetType()
		{
			return new DebuggerHiddenAttribute();
		}
		
		public static DebuggerHiddenAttribute createDebuggerHiddenAttributeForSendNull()
		{
			return new DebuggerHiddenAttribute();
		}
		
		public static DebuggerHiddenAttribute createDebuggerHiddenAttributeForSetType()
		{
			return new DebuggerHiddenAttribute();
		}
		
		public static XmlAttributeAttribute createXmlAttributeAttribute(String AttributeName)
		{
			return new XmlAttributeAttribute(AttributeName);
		}
		
		public static XmlRootAttribute createXmlRootAttribute(String ElementName)
		{
			return new XmlRootAttribute(ElementName);
		}
		
		/**
		 * Passes the target to TypeInfo.
		 */
		public SetDataSourceLocatorAttrib(ITypeable target)
		{
			super(target);
		}
		
		// Rethrows a checked exception without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The cast to T is unchecked and erased, so the original throwable propagates
			// unchanged; the RuntimeException return type lets callers write throw rethrow(...).
			throw (T) thrown;
		}
	}
	/**
	 * Forwards the target to the base class.
	 */
	public SetDataSourceLocator(ITypeable target)
	{
		super(target);
	}
}
