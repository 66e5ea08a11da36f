/*
 * Models a web anchor as a testable script object holding five strings (name, id, target, text and
 * URN). These are filled from a DOM element, copied from another anchor, or set through the
 * get_/set_ accessors. Data equality looks only at the URN after the option-driven comparison
 * exclusions, and the existence check pairs the HREF attribute with the raw URN. The nested
 * AnchorAttrib describes the class to the type runtime: its create*Data methods register members
 * by name. Each attribute-method name they register points to a method below that lazily resolves
 * an attribute type and returns either a new attribute or a boxed true.
 */
package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.TestableObject;
import Prilafen.Services.IOptions;
import Prilafen.Utilities.UtilStrings;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;
import system.Xml.Serialization.XmlTextAttribute;

/**
 * Copies go through Clone, newAnchorCopy and the copy constructor rather than Object.clone, so a
 * new field added here must also be copied in the copy constructor.
 */
public class Anchor extends TestableObject implements Cloneable, ITypeableImplementable
{
	/**
	 * Both constants are repeated unchanged in AnchorAttrib; serialVersionUID is the standard Java
	 * serialization version key.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	/**
	 * Keys the DOM constructor looks up. The XML attribute names given in propAttr_1 to propAttr_4
	 * are the same lowercase strings, so renaming a key means changing both places.
	 */
	private static final String ATTRIBUTE_NAME = "name";
	private static final String ATTRIBUTE_TARGET = "target";
	private static final String ATTRIBUTE_URN = "urn";
	private static final String ATTRIBUTE_ID = "id";
	private static final String PROPERTY_TEXT = "text";
	/**
	 * Each field stays null until assigned. The DOM constructor fills only those whose attribute
	 * exists, and the no-argument and ITypeable constructors fill none.
	 */
	private String m_name;
	private String m_id;
	private String m_target;
	private String m_text;
	private String m_urn;
	/**
	 * The copy is always a plain Anchor built by the copy constructor, whatever the runtime class
	 * of this object.
	 */
	@Override
	public Object Clone()
	{
		Object result = null;
		result = newAnchorCopy(this);
		return result;
	}
	public Anchor()
	{
	}
	/** 
	 Copy constructor
	 
	 @param source Source object to copy from
	*/
	public Anchor(Anchor source)
	{
		// Base state is copied first by the TestableObject copy constructor. The five strings are
		// then shared by reference, which is enough because Java strings are immutable.
		super(source);
		this.m_name = source.m_name;
		this.m_id = source.m_id;
		this.m_target = source.m_target;
		this.m_text = source.m_text;
		this.m_urn = source.m_urn;
	}
	/**
	 * Each of name, id, target and urn is read only when Contains reports it, so an absent
	 * attribute leaves its field null. Text is not read here and stays null until set_Text is
	 * called. A null domTree fails at the first Contains call.
	 */
	public Anchor(IDomElement domTree)
	{
		if (domTree.Contains(ATTRIBUTE_NAME))
		{
			// ObjectStaticWrapper.toString turns the attribute object into a String before it is
			// stored.
			this.m_name = ObjectStaticWrapper.toString(domTree.GetAttribute(ATTRIBUTE_NAME));
		}
		if (domTree.Contains(ATTRIBUTE_ID))
		{
			this.m_id = ObjectStaticWrapper.toString(domTree.GetAttribute(ATTRIBUTE_ID));
		}
		if (domTree.Contains(ATTRIBUTE_TARGET))
		{
			this.m_target = ObjectStaticWrapper.toString(domTree.GetAttribute(ATTRIBUTE_TARGET));
		}
		if (domTree.Contains(ATTRIBUTE_URN))
		{
			this.m_urn = ObjectStaticWrapper.toString(domTree.GetAttribute(ATTRIBUTE_URN));
		}
	}
	/**
	 * Accessor names use the get_/set_ form because createPropertyData and createMethodData
	 * register them by these exact strings, so renaming one here without changing those strings
	 * leaves the registered metadata pointing at a missing method.
	 */
	public String get_Name()
	{
		String result = null;
		result = this.m_name;
		return result;
	}
	public void set_Name(String value)
	{
		this.m_name = value;
	}
	public String get_Id()
	{
		String result = null;
		result = this.m_id;
		return result;
	}
	public void set_Id(String value)
	{
		this.m_id = value;
	}
	public String get_Target()
	{
		String result = null;
		result = this.m_target;
		return result;
	}
	public void set_Target(String value)
	{
		this.m_target = value;
	}
	public String get_Urn()
	{
		String result = null;
		result = this.m_urn;
		return result;
	}
	public void set_Urn(String value)
	{
		this.m_urn = value;
	}
	public String get_Text()
	{
		String result = null;
		result = this.m_text;
		return result;
	}
	public void set_Text(String value)
	{
		this.m_text = value;
	}
	/** 
	 Compares the URN of this anchor with the URN of another, after applying the comparison exclusions
	 
	 @return true if both URNs are equal
	*/
	@Override
	public boolean DataIsEqual(TestableObject obj, IOptions optionsService)
	{
		// obj must be an Anchor: the cast throws ClassCastException for any other TestableObject,
		// and a null obj fails at get_Urn. Only the URNs are compared. For example, two anchors
		// with different raw URNs are equal when the exclusions turn both into the same string,
		// and name, id, target and text never affect the result.
		boolean result = false;
		String thisUrn = null;
		Anchor otherCopy = null;
		String otherUrn = null;
		// ApplyCompExclusions hands its result back through these ref wrappers, which is why the
		// results are read with getValue below rather than from thisUrn and otherUrn.
		ObjectRefWrapper thisUrnRef = Boxer.Box(thisUrn);
		ObjectRefWrapper otherUrnRef = Boxer.Box(otherUrn);
		otherCopy = (Anchor)obj;
		// Both sides use the same two option strings, so both URNs go through identical exclusions
		// before they are compared.
		UtilStrings.ApplyCompExclusions(this.m_urn, optionsService.GetOptionString(272), optionsService.GetOptionString(273), thisUrnRef);
		UtilStrings.ApplyCompExclusions(otherCopy.get_Urn(), optionsService.GetOptionString(272), optionsService.GetOptionString(273), otherUrnRef);
		// The platform string equality operator is applied to the transformed values, not to the
		// raw m_urn fields.
		result = StringStaticWrapper.op_Equality((String)thisUrnRef.getValue(), (String)otherUrnRef.getValue());
		return result;
	}
	/** 
	 @return Existence attribute name
	*/
	public String ExistenceAttributeName()
	{
		// The name is the constant HREF, and ExistenceAttributeValue supplies the raw URN without
		// the exclusions that DataIsEqual applies, so a caller matching on this pair sees the
		// unmodified value.
		String result = null;
		result = "HREF";
		return result;
	}
	/** 
	 @return Existence attribute value
	*/
	public String ExistenceAttributeValue()
	{
		String result = null;
		result = this.m_urn;
		return result;
	}
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class is looked up once by its qualified name and cached in the static thisClass.
		// That string must match the name registered in AnchorAttrib.createTypeData.
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.Testable.Anchor");
		}
		// the cached type info only describes Anchor itself, not subclasses
		return thisClass == ((Object)this).getClass() ? AnchorAttrib._INSTANCE : null;
	}
	private static Class thisClass;
	/**
	 * Passes the type to the base class and leaves all five strings null; this constructor is not
	 * among those registered in createConstructorData.
	 */
	public Anchor(ITypeable type)
	{
		super(type);
	}
	/**
	 * Static factory used by Clone; each call builds a new Anchor through the copy constructor.
	 */
	public static Anchor newAnchorCopy(Anchor source)
	{
		Anchor result = null;
		Anchor o = null;
		o = new Anchor(source);
		result = o;
		return result;
	}
	/**
	 * A single shared instance, _INSTANCE, is created when the class loads and is what _GetType
	 * hands out. The attribute methods are referenced from the create*Data calls only by name
	 * strings, so those strings must match the public method names declared below.
	 */
	public static class AnchorAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		public static final AnchorAttrib _INSTANCE = newAnchorAttrib();
		public static AnchorAttrib newAnchorAttrib()
		{
			AnchorAttrib result = null;
			AnchorAttrib o = null;
			o = new AnchorAttrib();
			result = o;
			return result;
		}
		public AnchorAttrib()
		{
		}
		@Override
		public void createTypeData()
		{
			// Registers the qualified class name, which must match the string used in
			// Anchor._GetType, and the short name Anchor, which is also the name of the
			// class-attribute method below.
			this.addTypeData("Prilafen.DataObjects.Scripts.Web.Testable.Anchor", "Framework", 1048577, "Anchor");
		}
		@Override
		public void createPropertyData()
		{
			// Each property links to its getter and setter by name and to the propAttr_N method
			// that supplies its XML serialization attribute, numbered 1 to 5 in this order.
			this.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
			this.addPropertyData("Id", "System.String", 0, "get_Id", "set_Id", null, "propAttr_2");
			this.addPropertyData("Target", "System.String", 0, "get_Target", "set_Target", null, "propAttr_3");
			this.addPropertyData("Urn", "System.String", 0, "get_Urn", "set_Urn", null, "propAttr_4");
			this.addPropertyData("Text", "System.String", 0, "get_Text", "set_Text", null, "propAttr_5");
		}
		/**
		 * Anchor declares no events, so nothing is registered here.
		 */
		@Override
		public void createEventData()
		{
		}
		@Override
		public void createFieldData()
		{
			// All ten fields are listed: the five key constants share one flag value and the five
			// instance fields share another.
			this.addFieldData("ATTRIBUTE_NAME", "System.String", 32849, null);
			this.addFieldData("ATTRIBUTE_TARGET", "System.String", 32849, null);
			this.addFieldData("ATTRIBUTE_URN", "System.String", 32849, null);
			this.addFieldData("ATTRIBUTE_ID", "System.String", 32849, null);
			this.addFieldData("PROPERTY_TEXT", "System.String", 32849, null);
			this.addFieldData("m_name", "System.String", 1, null);
			this.addFieldData("m_id", "System.String", 1, null);
			this.addFieldData("m_target", "System.String", 1, null);
			this.addFieldData("m_text", "System.String", 1, null);
			this.addFieldData("m_urn", "System.String", 1, null);
		}
		private static Type xmlRootAttributeType;
		// class attributes, looked up by name through createTypeData
		public Object[] Anchor(Type t, boolean before)
		{
			// The result always has length one. For example, when t is the XmlRootAttribute type
			// and before is false, it holds a new root attribute for element Anchor with its
			// namespace set. When before is true it holds a boxed true instead, and for an
			// unrelated t the slot stays null.
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (xmlRootAttributeType == null)
				{
					// The attribute type is resolved from its platform name on the first call and
					// cached in a static field for later calls.
					xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
				{
					if (!before)
					{
						currAttrib = newXmlRootAttribute("Anchor");
						((XmlRootAttribute)currAttrib).set_Namespace("http://www.scripts.example/Script/3000/");
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				// Any failure, including ClassNotFoundException from the type lookup, leaves
				// through rethrow unchanged.
				throw rethrow(e);
			}
		}
		@Override
		public void createMethodData()
		{
			String methodAttr_2 = null;
			String methodAttr_3 = null;
			String methodAttr_4 = null;
			String methodAttr_5 = null;
			String methodAttr_6 = null;
			String methodAttr_7 = null;
			String methodAttr_8 = null;
			String methodAttr_9 = null;
			String methodAttr_10 = null;
			String methodAttr_11 = null;
			// The first entry of each ParameterInfo array describes the return value and has no
			// name; setters leave it null, and named parameters follow with indexes counting up
			// from 1. Clone, DataIsEqual and the two existence methods pass null instead of an
			// attribute-method name, so only the ten accessors get attribute methods.
			this.addMethodData("Clone", null, 198, 0, null, null, new ParameterInfo[] {this.createParameterInfo(null, "System.Object", 0, 0)});
			// Each methodAttr_N local holds the name of the same-named method below, which
			// supplies that accessor's debugger-hidden attribute.
			methodAttr_2 = "methodAttr_2";
			this.addMethodData("get_Name", null, 2182, 0, methodAttr_2, null, new ParameterInfo[] {this.createParameterInfo(null, "System.String", 0, 0)});
			methodAttr_3 = "methodAttr_3";
			this.addMethodData("set_Name", null, 2182, 0, methodAttr_3, null, new ParameterInfo[] {null, this.createParameterInfo("value", "System.String", 1, 0)});
			methodAttr_4 = "methodAttr_4";
			this.addMethodData("get_Id", null, 2182, 0, methodAttr_4, null, new ParameterInfo[] {this.createParameterInfo(null, "System.String", 0, 0)});
			methodAttr_5 = "methodAttr_5";
			this.addMethodData("set_Id", null, 2182, 0, methodAttr_5, null, new ParameterInfo[] {null, this.createParameterInfo("value", "System.String", 1, 0)});
			methodAttr_6 = "methodAttr_6";
			this.addMethodData("get_Target", null, 2182, 0, methodAttr_6, null, new ParameterInfo[] {this.createParameterInfo(null, "System.String", 0, 0)});
			methodAttr_7 = "methodAttr_7";
			this.addMethodData("set_Target", null, 2182, 0, methodAttr_7, null, new ParameterInfo[] {null, this.createParameterInfo("value", "System.String", 1, 0)});
			methodAttr_8 = "methodAttr_8";
			this.addMethodData("get_Urn", null, 2182, 0, methodAttr_8, null, new ParameterInfo[] {this.createParameterInfo(null, "System.String", 0, 0)});
			methodAttr_9 = "methodAttr_9";
			this.addMethodData("set_Urn", null, 2182, 0, methodAttr_9, null, new ParameterInfo[] {null, this.createParameterInfo("value", "System.String", 1, 0)});
			methodAttr_10 = "methodAttr_10";
			this.addMethodData("get_Text", null, 2182, 0, methodAttr_10, null, new ParameterInfo[] {this.createParameterInfo(null, "System.String", 0, 0)});
			methodAttr_11 = "methodAttr_11";
			this.addMethodData("set_Text", null, 2182, 0, methodAttr_11, null, new ParameterInfo[] {null, this.createParameterInfo("value", "System.String", 1, 0)});
			this.addMethodData("DataIsEqual", null, 198, 0, null, null, new ParameterInfo[] {this.createParameterInfo(null, "System.Boolean", 0, 0), this.createParameterInfo("obj", "Prilafen.DataObjects.Scripts.TestableObject", 1, 0), this.createParameterInfo("optionsService", "Prilafen.Services.IOptions", 2, 0)});
			this.addMethodData("ExistenceAttributeName", null, 198, 0, null, null, new ParameterInfo[] {this.createParameterInfo(null, "System.String", 0, 0)});
			this.addMethodData("ExistenceAttributeValue", null, 198, 0, null, null, new ParameterInfo[] {this.createParameterInfo(null, "System.String", 0, 0)});
		}
		public void createConstructorData()
		{
			String methodAttr_1 = null;
			String methodAttr_2 = null;
			String methodAttr_3 = null;
			methodAttr_1 = ".ctor";
			// The no-argument constructor gets a one-slot array holding only the null return
			// entry, while the other two describe their single parameter at index 1.
			this.addConstructorData(methodAttr_1, 6278, 0, null, null, new ParameterInfo[1]);
			methodAttr_2 = ".ctor";
			this.addConstructorData(methodAttr_2, 6278, 0, null, null, new ParameterInfo[] {null, this.createParameterInfo("a", "Prilafen.DataObjects.Scripts.Web.Testable.Anchor", 1, 0)});
			methodAttr_3 = ".ctor";
			this.addConstructorData(methodAttr_3, 6278, 0, null, null, new ParameterInfo[] {null, this.createParameterInfo("t", "Prilafen.DataObjects.Dom.IDomElement", 1, 0)});
		}
		private static Type getNameDebuggerHiddenType;
		/**
		 * Attribute source for get_Name. When t can be assigned from DebuggerHiddenAttribute,
		 * before false yields a new attribute and before true yields a boxed true; otherwise the
		 * single slot stays null. methodAttr_3 to methodAttr_11 repeat this for the other
		 * accessors, each caching its type in its own static field.
		 */
		public Object[] methodAttr_2(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (getNameDebuggerHiddenType == null)
				{
					getNameDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(getNameDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newGetNameDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type setNameDebuggerHiddenType;
		/**
		 * Same pattern for set_Name, with the type cached in setNameDebuggerHiddenType.
		 */
		public Object[] methodAttr_3(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (setNameDebuggerHiddenType == null)
				{
					setNameDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(setNameDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newSetNameDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type getIdDebuggerHiddenType;
		/**
		 * Same pattern for get_Id, matching the order in which createMethodData registers the
		 * accessors.
		 */
		public Object[] methodAttr_4(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (getIdDebuggerHiddenType == null)
				{
					getIdDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(getIdDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newGetIdDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type setIdDebuggerHiddenType;
		public Object[] methodAttr_5(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (setIdDebuggerHiddenType == null)
				{
					setIdDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(setIdDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newSetIdDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type getTargetDebuggerHiddenType;
		public Object[] methodAttr_6(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (getTargetDebuggerHiddenType == null)
				{
					getTargetDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(getTargetDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newGetTargetDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type setTargetDebuggerHiddenType;
		public Object[] methodAttr_7(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (setTargetDebuggerHiddenType == null)
				{
					setTargetDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(setTargetDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newSetTargetDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type getUrnDebuggerHiddenType;
		/**
		 * Same pattern for get_Urn, cached in getUrnDebuggerHiddenType.
		 */
		public Object[] methodAttr_8(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (getUrnDebuggerHiddenType == null)
				{
					getUrnDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(getUrnDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newGetUrnDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type setUrnDebuggerHiddenType;
		public Object[] methodAttr_9(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (setUrnDebuggerHiddenType == null)
				{
					setUrnDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(setUrnDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newSetUrnDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type getTextDebuggerHiddenType;
		/**
		 * Same pattern for get_Text; the accessors are numbered in the order createMethodData
		 * registers them.
		 */
		public Object[] methodAttr_10(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (getTextDebuggerHiddenType == null)
				{
					getTextDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(getTextDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newGetTextDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type setTextDebuggerHiddenType;
		/**
		 * Last of the accessor attribute methods, for set_Text.
		 */
		public Object[] methodAttr_11(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (setTextDebuggerHiddenType == null)
				{
					setTextDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(setTextDebuggerHiddenType)))
				{
					if (!before)
					{
						currAttrib = newSetTextDebuggerHiddenAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type nameAttributeType;
		/**
		 * Supplies the XML mapping for Name. With before false it returns an XmlAttributeAttribute
		 * named name, so Name serializes as an XML attribute; with before true it returns a boxed
		 * true.
		 */
		public Object[] propAttr_1(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (nameAttributeType == null)
				{
					nameAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(nameAttributeType)))
				{
					if (!before)
					{
						currAttrib = newNameXmlAttributeAttribute("name");
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type idAttributeType;
		/**
		 * Id maps to the XML attribute id in the same way.
		 */
		public Object[] propAttr_2(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (idAttributeType == null)
				{
					idAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(idAttributeType)))
				{
					if (!before)
					{
						currAttrib = newIdXmlAttributeAttribute("id");
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type targetAttributeType;
		/**
		 * Target maps to the XML attribute target in the same way.
		 */
		public Object[] propAttr_3(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (targetAttributeType == null)
				{
					targetAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(targetAttributeType)))
				{
					if (!before)
					{
						currAttrib = newTargetXmlAttributeAttribute("target");
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type urnAttributeType;
		/**
		 * Urn maps to the XML attribute urn, the same key the DOM constructor reads.
		 */
		public Object[] propAttr_4(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (urnAttributeType == null)
				{
					urnAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(urnAttributeType)))
				{
					if (!before)
					{
						currAttrib = newUrnXmlAttributeAttribute("urn");
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		private static Type textAttributeType;
		/**
		 * Text differs from the other four: XmlTextAttribute makes XML serialization write the
		 * value as the element's text content rather than as an attribute.
		 */
		public Object[] propAttr_5(Type t, boolean before)
		{
			try
			{
				Object currAttrib = null;
				Object[] attributes = new Object[1];
				if (textAttributeType == null)
				{
					textAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlTextAttribute")));
				}
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(textAttributeType)))
				{
					if (!before)
					{
						currAttrib = newTextXmlTextAttribute();
						attributes[0] = currAttrib;
					}
					else if (t != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				return attributes;
			}
			catch (Throwable e)
			{
				throw rethrow(e);
			}
		}
		/**
		 * Passes the type to TypeInfo; the shared _INSTANCE is built with the no-argument
		 * constructor instead.
		 */
		public AnchorAttrib(ITypeable type)
		{
			super(type);
		}
		/**
		 * Each attribute method builds its result through one of these static factories, and every
		 * call returns a new attribute instance.
		 */
		public static XmlRootAttribute newXmlRootAttribute(String elementName)
		{
			return new XmlRootAttribute(elementName);
		}
		public static DebuggerHiddenAttribute newGetNameDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newSetNameDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newGetIdDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newSetIdDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newGetTargetDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newSetTargetDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newGetUrnDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newSetUrnDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newGetTextDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static DebuggerHiddenAttribute newSetTextDebuggerHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		public static XmlAttributeAttribute newNameXmlAttributeAttribute(String attributeName)
		{
			return new XmlAttributeAttribute(attributeName);
		}
		public static XmlAttributeAttribute newIdXmlAttributeAttribute(String attributeName)
		{
			return new XmlAttributeAttribute(attributeName);
		}
		public static XmlAttributeAttribute newTargetXmlAttributeAttribute(String attributeName)
		{
			return new XmlAttributeAttribute(attributeName);
		}
		public static XmlAttributeAttribute newUrnXmlAttributeAttribute(String attributeName)
		{
			return new XmlAttributeAttribute(attributeName);
		}
		public static XmlTextAttribute newTextXmlTextAttribute()
		{
			return new XmlTextAttribute();
		}
		// rethrows checked exceptions without declaring them
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The method is declared to return RuntimeException so callers can write throw
			// rethrow(e), which tells the compiler the catch block ends there. The cast to T is
			// erased, so the original Throwable is thrown unchanged and nothing is ever returned.
			throw (T) thrown;
		}
	}
}
