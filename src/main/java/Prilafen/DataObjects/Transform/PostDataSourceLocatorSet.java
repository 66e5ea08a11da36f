package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Scripts.Web.WebTransform;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * A set of SourceLocators for various types of PostData.<br>
 * The type of PostData stored is denoted by the \ref Type property.<br>
 * Each PostData type has a corresponding list of SourceLocators.
 */
public class PostDataSourceLocatorSet extends system.Object implements Cloneable, ITypeableImplementable
{
	private SourceLocatorListDictionary	m_keyValues = null;

	private SourceLocatorChunkCollection m_multipart = null;

	private SourceLocatorList m_raw = null;

	private int m_type;

	private WebTransform m_transform = null;
	
	/**
	 * Create a postData locator set
	 */
	public PostDataSourceLocatorSet()
	{
		super();
	}
	
	/**
	 * Create a postData locator set
	 */
	public PostDataSourceLocatorSet(int type)
	{
		super();
		m_type = type;
	}
	
	/**
	 * Get the postdata type
	 * @return the type
	 */
	public int get_Type()
	{
		int result = 0;
		result = m_type;
		return result;
	}
	
	/**
	 * Set the postdata type
	 * @param value the type of data
	 */
	public void set_Type(int value)
	{
		m_type = value;
	}

	/**
	 * Get the key/value pairs
	 * @return the key/value locator info (if any)
	 */
	public SourceLocatorListDictionary get_KeyValues()
	{
		SourceLocatorListDictionary result = null;
		result = m_keyValues;
		return result;
	}
	
	/**
	 * Set the key/value pairs
	 * @param value the key/value locator info (if any)
	 */
	public void set_KeyValues(SourceLocatorListDictionary value)
	{
		m_keyValues = value;
		if(m_keyValues != null)
			m_keyValues.set_Transform(this.m_transform);
	}
	
	/**
	 * Get the multipart items
	 * @return the multipart locator info (if any)
	 */
	public SourceLocatorChunkCollection get_Multipart()
	{
		SourceLocatorChunkCollection result = null;
		result = m_multipart;
		return result;
	}
	
	/**
	 * Set the multipart items
	 * @param value the multipart locator info (if any)
	 */
	public void set_Multipart(SourceLocatorChunkCollection value)
	{
		m_multipart = value;
		if(m_multipart != null)
			m_multipart.set_Transform(this.m_transform);
	}
	
	/**
	 * Get the raw data source
	 * @return the raw data locator info (if any)
	 */
	public SourceLocatorList get_Raw()
	{
		SourceLocatorList result = null;
		result = m_raw;
		return result;
	}
	
	/**
	 * Set the raw data source
	 * @param value the raw data locator info (if any)
	 */
	public void set_Raw(SourceLocatorList value)
	{
		m_raw = value;
		if(m_raw != null)
			m_raw.set_Transform(this.m_transform);
	}
	
	/**
	 * Gets the transform.
	 *
	 * @return the transform
	 */
	public WebTransform get_Transform()
	{
		WebTransform result = null;
		result = m_transform;
		return result;
	}
	
	/**
	 * Sets the transform.
	 *
	 * @param value the new transform
	 */
	public void set_Transform(WebTransform value)
	{
		m_transform = value;
		if(m_keyValues != null)
			m_keyValues.set_Transform(m_transform);
		if(m_multipart != null)
			m_multipart.set_Transform(m_transform);
		if(m_raw != null)
			m_raw.set_Transform(m_transform);
	}
	
	/**
	 * Compared this set of SourceLocators against another set.<br>
	 * The match only occurs if all the same types of data are yielded
	 * from each set and the SourceLocators from this set yield the same values 
	 * as the other set.
	 * @param pd the other set of SourceLocators to compare against
	 * @return true if the SourceLocators match, false otherwise
	 */
	public boolean IsMatch(PostDataSourceLocatorSet pd)
	{
		boolean result = false;
		
		if(pd == null)
			result = false;
		else if((m_keyValues == null) && (pd.m_keyValues != null))
			result = false;
		else if((m_multipart == null) && (pd.m_multipart != null))
			result = false;
		else if((m_raw == null) && (pd.m_raw != null))
			result = false;
		else if(m_keyValues != null && m_keyValues.IsMatch(pd.get_KeyValues()) == false)
			result = false;
		else if(m_multipart != null && m_multipart.IsMatch(pd.get_Multipart()) == false)
			result = false;
		else if(m_raw != null && m_raw.IsMatch(pd.get_Raw()) == false)
			result = false;
		else
			result = true;

		return result;
	}
	
	/**
	 * Copy the key/value, multipart and raw locator info into a new set.
	 * @return the copied set
	 */
	public PostDataSourceLocatorSet Copy()
	{
		PostDataSourceLocatorSet pd = null;
		PostDataSourceLocatorSet result = null;
		pd = PostDataSourceLocatorSet.createPostDataSourceLocatorSet();
		pd.m_type = m_type;
		if(m_keyValues != null)
			pd.m_keyValues = m_keyValues.Copy();
		if(m_multipart != null)
			pd.m_multipart = m_multipart.Copy();
		if(m_raw != null)
			pd.m_raw = m_raw.Copy();
		result = pd;
		return result;

	}

	
	/** The Constant serialVersionUID. */
	public static final long serialVersionUID = 0xcaffee;
	
	/** The Constant versionSignature. */
	public static final long versionSignature = 0x5eed1e55;
	
	/** This field is part of the TypeInfo accessor mechanism. */
	private static Class thisClass;
	
	/**
	 * Attribute class for the PostDataSourceLocatorSet class.
	 */
	public static class PostDataSourceLocatorSetAttrib extends TypeInfo implements Cloneable
	{
		/** The Constant serialVersionUID. */
		public static final long serialVersionUID = 0xcaffee;
		
		/** The Constant versionSignature. */
		public static final long versionSignature = 0x5eed1e55;
		
		/** Single instance of the attributes for PostDataSourceLocatorSet. */
		public static final PostDataSourceLocatorSetAttrib _INSTANCE = 
			PostDataSourceLocatorSetAttrib.createPostDataSourceLocatorSetAttrib();

		/** The type get type. */
		private static Type typeGetType;
		
		/** The type set type. */
		private static Type typeSetType;
		
		/** The type get key values. */
		private static Type typeGetKeyValues;
		
		/** The type get multipart. */
		private static Type typeGetMultipart;
		
		/** The type get raw. */
		private static Type typeGetRaw;
		
		/** The type get transform. */
		private static Type typeGetTransform;
		
		/** The type xml attribute. */
		private static Type typeXmlAttribute;
		
		/** The type xml ignore. */
		private static Type typeXmlIgnore;
		
		/**
		 * Instantiates a new attributes for the PostDataSourceLocatorSet class.
		 */
		public PostDataSourceLocatorSetAttrib()
		{}
		
		/**
		 * Generate the method attributes.
		 * {@inheritDoc}
		 */
		public void createMethodData()
		{
			Object[] catchTypes = null;
			ParameterInfo[] parameters;
			
			
			
			
			
			
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.PostDataEnum", 0, 0);
			addMethodData("get_Type", null, 2182, 0, "methodAttr_1",
				catchTypes, parameters);
			
			
			
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.PostDataEnum",
				1, 0);
			addMethodData("set_Type", null, 2182, 0, "methodAttr_2",
				catchTypes, parameters);
			
			
			
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null,
				"Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 0, 0);
			addMethodData("get_KeyValues", null, 2182, 0,
				"methodAttr_3", catchTypes, parameters);
			
			
			
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value",
				"Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 1, 0);
			addMethodData("set_KeyValues", null, 2182, 0, null,
				catchTypes, parameters);
			
			
			
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null,
				"Prilafen.DataObjects.Transform.SourceLocatorChunkCollection", 0, 0);
			addMethodData("get_Multipart", null, 2182, 0,
				"methodAttr_5", catchTypes, parameters);
			
			
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value",
				"Prilafen.DataObjects.Transform.SourceLocatorChunkCollection", 1, 0);
			addMethodData("set_Multipart", null, 2182, 0, null,
				catchTypes, parameters);
			
			
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null,
				"Prilafen.DataObjects.Transform.SourceLocatorList", 0, 0);
			addMethodData("get_Raw", null, 2182, 0, "methodAttr_7",
				catchTypes, parameters);
			
			
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value",
				"Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0);
			addMethodData("set_Raw", null, 2182, 0, null, catchTypes,
				parameters);
			

			
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null,
					"Prilafen.DataObjects.Scripts.Web.WebTransform", 0, 0);
			addMethodData("get_Transform", null, 2182, 0, "methodAttr_9",
					catchTypes, parameters);

			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value",
					"Prilafen.DataObjects.Scripts.Web.WebTransform", 1, 0);
			addMethodData("set_Transform", null, 2182, 0, null,
					catchTypes, parameters);
			
			parameters = new ParameterInfo[2];
			parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			parameters[1] = TypeInfo.createParameterInfo("pd",
				"Prilafen.DataObjects.Transform.PostDataSourceLocatorSet", 1, 0);
			addMethodData("IsMatch", null, 134, 0, null, catchTypes,
				parameters);
			
			
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null,
				"Prilafen.DataObjects.Transform.PostDataSourceLocatorSet", 0, 0);
			addMethodData("Copy", null, 134, 0, null, catchTypes,
				parameters);
			

		}
		
		/**
		 * Generate the constructor attributes.
		 * {@inheritDoc}
		 */
		public void createConstructorData()
		{
			ParameterInfo[] aPIs = null;
			Object[] catchTypes = null;
			
			aPIs = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null,
				catchTypes, aPIs);
			
			aPIs = new ParameterInfo[2];
			aPIs[1] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.PostDataEnum", 1, 0);
			addConstructorData(".ctor", 6278, 0, null,
				catchTypes, aPIs);
			
		}
		
		/**
		 * Generate the property attributes.
		 * {@inheritDoc}
		 */
		public void createPropertyData()
		{
			addPropertyData("Type", "Prilafen.DataObjects.PostDataEnum", 0,
				"get_Type", "set_Type", null, "propAttr_1");
			
			addPropertyData("KeyValues",
				"Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 0,
				"get_KeyValues", "set_KeyValues", null, null);
			
			addPropertyData("Multipart",
				"Prilafen.DataObjects.Transform.SourceLocatorChunkCollection", 0,
				"get_Multipart", "set_Multipart", null, null);
			
			addPropertyData("Raw", "Prilafen.DataObjects.Transform.SourceLocatorList", 0, "get_Raw",
				"set_Raw", null, null);
			
			addPropertyData("Transform", 
					"Prilafen.DataObjects.Scripts.Web.WebTransform", 0, "get_Transform",
					"set_Transform", null, "propAttr_2");

		}
		
		/**
		 * Generate the event attributes.
		 * {@inheritDoc}
		 */
		public void createEventData()
		{
			
		}
		
		/**
		 * Generate the field attributes.
		 * {@inheritDoc}
		 */
		public void createFieldData()
		{
			addFieldData("m_keyValues", "Prilafen.DataObjects.Transform.SourceLocatorListDictionary",
				1, null);
			
			addFieldData("m_multipart", "Prilafen.DataObjects.Transform.SourceLocatorChunkCollection",
				1, null);
			
			addFieldData("m_raw", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, null);
			
			addFieldData("m_type", "Prilafen.DataObjects.PostDataEnum", 1, null);
			
			addFieldData("m_transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, null);
			
		}
		
		/**
		 * Generate the type attributes.
		 * {@inheritDoc}
		 */
		public void createTypeData()
		{
			addTypeData("Prilafen.DataObjects.Transform.PostDataSourceLocatorSet", "Framework",
				1048577, null);
		}
		
		/**
		 * Get the attribute(s) of the get type method.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this method
		 */
		public Object[] methodAttr_1(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeGetType == null)
	 			{
					typeGetType = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeGetType);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createGetTypeHiddenAttribute();
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable throw_0)
			{
				throw rethrow(throw_0);
	
			}
		}
		
		/**
		 * System.Diagnostics.DebuggerHiddenAttribute
		 * @return the debugger hidden attribute
		 */
		public static DebuggerHiddenAttribute createGetTypeHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		
		/**
		 * Get the attribute(s) of the set type method.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this method
		 */
		public Object[] methodAttr_2(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeSetType == null)
	 			{
					typeSetType = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeSetType);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createSetTypeHiddenAttribute();
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable throw_0)
			{
				throw rethrow(throw_0);
	
			}
		}
		
		/**
		 * System.Diagnostics.DebuggerHiddenAttribute
		 * @return the debugger hidden attribute
		 */
		public static DebuggerHiddenAttribute createSetTypeHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		
		/**
		 * Get the attribute(s) of the get keyvalues method.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this method
		 */
		public Object[] methodAttr_3(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeGetKeyValues == null)
	 			{
					typeGetKeyValues = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeGetKeyValues);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createGetKeyValuesHiddenAttribute();
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable throw_0)
			{
				throw rethrow(throw_0);
	
			}
		}
		
		/**
		 * System.Diagnostics.DebuggerHiddenAttribute
		 * @return the debugger hidden attribute
		 */
		public static DebuggerHiddenAttribute createGetKeyValuesHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		
		/**
		 * Get the attribute(s) of the get multipart method.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this method
		 */
		public Object[] methodAttr_5(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeGetMultipart == null)
	 			{
					typeGetMultipart = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeGetMultipart);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createGetMultipartHiddenAttribute();
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable ex_0)
			{
				throw rethrow(ex_0);
	
			}
		}
		
		/**
		 * System.Diagnostics.DebuggerHiddenAttribute
		 * @return the debugger hidden attribute
		 */
		public static DebuggerHiddenAttribute createGetMultipartHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		
		/**
		 * Get the attribute(s) of the get raw method.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this method
		 */
		public Object[] methodAttr_7(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeGetRaw == null)
	 			{
					typeGetRaw = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeGetRaw);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createGetRawHiddenAttribute();
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable throw_0)
			{
				throw rethrow(throw_0);
	
			}
		}
		
		/**
		 * System.Diagnostics.DebuggerHiddenAttribute
		 * @return the debugger hidden attribute
		 */
		public static DebuggerHiddenAttribute createGetRawHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}
		
		/**
		 * Get the attribute(s) of the get transform method.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this method
		 */
		public Object[] methodAttr_9(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeGetTransform == null)
	 			{
					typeGetTransform = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeGetTransform);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createGetTransformStepThroughAttribute();
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable throw_0)
			{
				throw rethrow(throw_0);
	
			}
		}
		
		/**
		 * System.Diagnostics.DebuggerStepThroughAttribute
		 * @return the debugger step through attribute
		 */
		public static DebuggerStepThroughAttribute createGetTransformStepThroughAttribute()
		{
			return new DebuggerStepThroughAttribute();
		}
		
		/**
		 * Get the attribute(s) of the type property.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this property
		 */
		public Object[] propAttr_1(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeXmlAttribute == null)
	 			{
					typeXmlAttribute = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeXmlAttribute);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createXmlAttributeAttribute("type");
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable throw_0)
			{
				throw rethrow(throw_0);
	
			}
		}
		
		/**
		 * System.Xml.Serialization.XmlAttributeAttribute
		 * @param OtherName the other name
		 * @return the XML attribute
		 */
		public static XmlAttributeAttribute createXmlAttributeAttribute(String OtherName)
		{
			return new XmlAttributeAttribute(OtherName);
		}
		
		/**
		 * Get the attribute(s) of the transform property.
		 * @param attribType the type of attribute to check for
		 * @param isDefined true to check if the attribute is defined, false
		 * to actually return the attribute values (if any)
		 * @return Returns the attribute(s) on this property
		 */
		public Object[] propAttr_2(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = null;
				result = null;
				Object[] attribs = null;
				Type tmpType;
				
				attribs = new Object[1];
				if(typeXmlIgnore == null)
	 			{
					typeXmlIgnore = Type.GetTypeFromHandle(
						Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
	 			}
				tmpType = Type.GetTypeFromHandle(typeXmlIgnore);
				if(attribType.IsAssignableFrom(tmpType))
				{
					if(isDefined == false)
					{
						attribs[0] = createXmlIgnoreAttribute();
					}
					else if(attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}

				result = attribs;
				return result;
			}
			catch(Throwable throw_0)
			{
				throw rethrow(throw_0);
	
			}
		}
		
		/**
		 * System.Xml.Serialization.XmlIgnoreAttribute
		 * @return the XML ignore attribute
		 */
		public static XmlIgnoreAttribute createXmlIgnoreAttribute()
		{
			return new XmlIgnoreAttribute();
		}
		
		/**
		 * Construct a PostDataSourceLocatorSetAttrib object.
		 * @param typeable the ITypeable object expected by this attribute object
		 */
		public PostDataSourceLocatorSetAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		/**
		 * Generate an instance of the attributes for PostDataSourceLocatorSet.
		 * @return the single attribute instance
		 */
		public static PostDataSourceLocatorSetAttrib createPostDataSourceLocatorSetAttrib()
		{
			return new PostDataSourceLocatorSetAttrib();
		}
		
		/**
		 * Rethrow any throwable unchanged without declaring it.
		 * @param thrown the throwable to rethrow
		 * @return never returns normally
		 */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			throw (T) thrown;
		}
	}
	
	/**
	 * Obtain a PostDataSourceLocatorSetAttrib instance.
	 * {@inheritDoc}
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		Type result = null;
		boolean isThisClass = false;
		if(thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.Transform.PostDataSourceLocatorSet");
		}
		if(thisClass == this.getClass())
		{
			isThisClass = true;
		}
		if(isThisClass)
		{
			result = PostDataSourceLocatorSetAttrib._INSTANCE;
		}
		else
		{
			result = null;
		}
		return result;
	}
	
	/**
	 * Construct with an ITypeable object.
	 * @param typeable ITypeable object to use with this instance
	 */
	public PostDataSourceLocatorSet(ITypeable typeable)
	{
		super(typeable);
	}
	
	/**
	 * Create a new, empty set.
	 * @return the post data source locator set.
	 */
	public static PostDataSourceLocatorSet createPostDataSourceLocatorSet()
	{
		return new PostDataSourceLocatorSet();
	}
}
