/*
 * Holds a text payload with two flags, a binary marker and a cleared marker, and turns the payload
 * into an XML CDATA section and back. When the binary flag is set, the text goes through
 * UtilEncode.EncodeData and DecodeData; otherwise it goes through CleanData and DecleanData. The
 * nested BodyAttrib singleton registers Body's methods, constructors, properties and fields with a
 * TypeInfo base. It also answers attribute queries for them. Through those answers IsBinary and
 * WasCleared map to XML attributes, _Data maps to an element named Data, and the plain Data
 * property is ignored.
 */
package Prilafen.DataObjects.Scripts.Web;

import Prilafen.Utilities.UtilEncode;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.ICloneable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlElementAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.XmlCDataSection;
import system.Xml.XmlDocument;

public class Body extends system.Object implements Cloneable, ICloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 0x00CAFFEEL;
	public static final long versionSignature = 0x5EED1E55L;

   /**
    * Decides which UtilEncode pair get__Data and set__Data use. Flipping it between a read and a
    * write makes the round trip use mismatched routines.
    */
   private boolean m_isBinary;
   private String m_data;
   /**
    * Is only stored, copied and exposed here, and is serialized as the XML attribute wasCleared.
    */
   private boolean m_wasCleared;

   /**
    * Starts with empty text, so get__Data on a new Body returns null rather than an empty CDATA
    * section.
    */
   public Body()
   {
      m_isBinary=false;
      m_wasCleared=false;
      m_data=StringStaticWrapper.Empty;
   }

   /**
    * A null data argument is stored as given, and get__Data then returns null.
    */
   public Body(String data)
   {
      m_isBinary=false;
      m_wasCleared=false;
      m_data=data;
   }

   /**
    * Copies all three field values, so later setter calls on either object do not affect the
    * other. A null source yields the same state as the no-argument constructor.
    */
   public Body(Body body)
   {
      if (body != null)
      {
         m_isBinary=body.get_IsBinary();
         m_data=body.get_Data();
         m_wasCleared=body.get_WasCleared();
      }
      else
      {
         m_data=StringStaticWrapper.Empty;
         m_isBinary=false;
         m_wasCleared=false;
      }
   }

   @Override
   public final Object Clone()
   {
      Body result;

      // Routes through the copy constructor, so a clone keeps the binary and cleared flags as well
      // as the text.
      result = createBody(this);
      return result;
   }

   public boolean get_IsBinary()
   {
      boolean result;

      result = m_isBinary;
      return result;
   }

   public void set_IsBinary(boolean value)
   {
      m_isBinary = value;
   }

   public String get_Data()
   {
      String result;

      result = m_data;
      return result;
   }

   public void set_Data(String value)
   {
      m_data = value;
   }

   /**
    * Builds the serialized form of the text. For example, with m_isBinary false and text "abc",
    * the result is a CDATA section holding UtilEncode.CleanData("abc").
    */
   public XmlCDataSection get__Data()
   {
      XmlCDataSection result;

      XmlDocument doc = null;

      // Null and empty text are treated alike, and both produce null instead of a section.
      if ((m_data != null) && StringStaticWrapper.op_Inequality(m_data, StringStaticWrapper.Empty))
      {
         // A fresh XmlDocument is made on each call only to act as the factory and owner of the
         // returned section.
         doc = createXmlDocument();
         if (this.m_isBinary)
         {
            result=doc.CreateCDataSection(UtilEncode.EncodeData(m_data));
         }
         else
         {
            result=doc.CreateCDataSection(UtilEncode.CleanData(m_data));
         }
      }
      else
      {
         result=null;
      }
      return result;
   }

   /**
    * Reverses get__Data using whatever m_isBinary holds at the moment of the call. IsBinary must
    * therefore be set before this setter for binary content to be decoded. The value must be
    * non-null because its data is read without a check.
    */
   public void set__Data(XmlCDataSection value)
   {
      if (m_isBinary)
      {
         m_data=UtilEncode.DecodeData(value.get_Data());
      }
      else
      {
         m_data=UtilEncode.DecleanData(value.get_Data());
      }
   }

   public boolean get_WasCleared()
   {
      boolean result;

      result = m_wasCleared;
      return result;
   }

   public void set_WasCleared(boolean value)
   {
      m_wasCleared = value;
   }

   private static Class thisClass;
   /**
    * Loads the Class object for Body once and caches it in a static. Returns the BodyAttrib
    * singleton only when the runtime class is exactly Body, so a subclass instance gets null.
    */
   public  Type _GetType() throws ClassNotFoundException
   {
    	 if (thisClass == null)
    		thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.Body");
    	   boolean isThisType = (thisClass == this.getClass());
    	   return isThisType ? BodyAttrib._INSTANCE : null;
   }

   /**
    * Leaves all three fields at Java defaults, so m_data is null and both flags are false. Only
    * the ITypeable argument is handed to the superclass.
    */
   public Body(ITypeable info)
   {
     super(info);
   }
   public static Body createBody(Body arg0)
   {
      return new Body(arg0);
   }
   public static XmlDocument createXmlDocument()
   {
      return new XmlDocument();
   }

	/**
	 * Supplies reflection data for Body to the TypeInfo base through the create*Data callbacks,
	 * and answers attribute queries through the methodAttr_ and propAttr_ methods. Those methods
	 * are named here as strings.
	 */
	public static class BodyAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0x00CAFFEEL;
		public static final long versionSignature = 0x5EED1E55L;

		/**
		 * Shared instance that Body._GetType hands out.
		 */
		public static final BodyAttrib _INSTANCE = createBodyAttrib();

		/**
		 * Each attribute Type is resolved by name on the first query that needs it and then
		 * reused.
		 */
		private static Type getDataAttrType;
		private static Type setDataAttrType;
		private static Type setCDataAttrType;
		private static Type isBinaryAttrType;
		private static Type dataAttrType;
		private static Type cDataAttrType;
		private static Type wasClearedAttrType;

   public BodyAttrib()
   {
   }

   /**
    * Each getter entry uses a one-slot array whose slot 0 describes the return type with no name.
    * Each setter entry uses two slots, leaving slot 0 null and putting the named "value" parameter
    * in slot 1. The string argument, where present, names the method below that answers attribute
    * queries.
    */
   @Override
	public void createMethodData()
   {
      ParameterInfo[] parameters = null;

      parameters = new ParameterInfo[1];
      parameters[0] = createParameterInfo(null, "System.Object", 0, 0);
      this.addMethodData("Clone", null, 486, 0, null, null, parameters);

      parameters = new ParameterInfo[1];
      parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      this.addMethodData("get_IsBinary", null, 2182, 0, null, null, parameters);

      parameters = new ParameterInfo[2];
      parameters[1] = createParameterInfo("value", "System.Boolean", 1, 0);
      this.addMethodData("set_IsBinary", null, 2182, 0, null, null, parameters);

      parameters = new ParameterInfo[1];
      parameters[0] = createParameterInfo(null, "System.String", 0, 0);
      this.addMethodData("get_Data", null, 2182, 0, "methodAttr_4", null, parameters);

      parameters = new ParameterInfo[2];
      parameters[1] = createParameterInfo("value", "System.String", 1, 0);
      this.addMethodData("set_Data", null, 2182, 0, "methodAttr_5", null, parameters);

      parameters = new ParameterInfo[1];
      parameters[0] = createParameterInfo(null, "System.Xml.XmlCDataSection", 0, 0);
      this.addMethodData("get__Data", null, 2182, 0, null, null, parameters);

      parameters = new ParameterInfo[2];
      parameters[1] = createParameterInfo("value", "System.Xml.XmlCDataSection", 1, 0);
      this.addMethodData("set__Data", null, 2182, 0, "methodAttr_7", null, parameters);

      parameters = new ParameterInfo[1];
      parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      this.addMethodData("get_WasCleared", null, 2182, 0, null, null, parameters);

      parameters = new ParameterInfo[2];
      parameters[1] = createParameterInfo("value", "System.Boolean", 1, 0);
      this.addMethodData("set_WasCleared", null, 2182, 0, null, null, parameters);
   }

   @Override
	public void createConstructorData()
   {
      // Uses the same layout as the setters: slot 0 stays null and any parameter sits in slot 1.
      // This gives one entry per Body constructor that takes no argument, a String, or a Body.
      ParameterInfo[] parameters = null;

      parameters = new ParameterInfo[1];
      this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = createParameterInfo("data", "System.String", 1, 0);
      this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = createParameterInfo("body", "Prilafen.DataObjects.Scripts.Web.Body", 1, 0);
      this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
   }

   @Override
	public void createPropertyData()
   {
      // Pairs each property with its accessor names and its attribute provider. For example,
      // "_Data" is read through get__Data and its attributes come from propAttr_3.
      this.addPropertyData("IsBinary", "System.Boolean", 0, "get_IsBinary", "set_IsBinary", null, "propAttr_1");
      this.addPropertyData("Data", "System.String", 0, "get_Data", "set_Data", null, "propAttr_2");
      this.addPropertyData("_Data", "System.Xml.XmlCDataSection", 0, "get__Data", "set__Data", null, "propAttr_3");
      this.addPropertyData("WasCleared", "System.Boolean", 0, "get_WasCleared", "set_WasCleared", null, "propAttr_4");
   }

   @Override
	public void createEventData()
   {
   }

   @Override
	public void createFieldData()
   {
      // Registers the three instance fields by their Java names and types.
      this.addFieldData("m_isBinary", "System.Boolean", 1, null);
      this.addFieldData("m_data", "System.String", 1, null);
      this.addFieldData("m_wasCleared", "System.Boolean", 1, null);
   }

   @Override
	public void createTypeData()
   {
      this.addTypeData("Prilafen.DataObjects.Scripts.Web.Body", "Framework", 1048577, null);
   }

   /**
    * Answers attribute queries for get_Data against DebuggerHiddenAttribute and always returns a
    * one-slot array. When the queried type matches and isDefined is false, the slot holds a new
    * attribute. When isDefined is true, it holds boxed true. Otherwise it stays null.
    */
   public Object[] methodAttr_4(Type attribType, boolean isDefined)
   {
      try
      {
         Object[] result;

         result = new Object[1];

         if (getDataAttrType == null)
            getDataAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
         if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getDataAttrType)))
         {
            if (!isDefined)
               result[0] = createGetDataDebuggerHiddenAttribute();
            else if (attribType != null)
               result[0] = Boxer.Box(true);
         }

         return result;
      }
      catch (Throwable thrown)
      {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Follows the same pattern as methodAttr_4, marking set_Data as hidden from the debugger.
    */
   public Object[] methodAttr_5(Type attribType, boolean isDefined)
   {
      try
      {
         Object[] result;

         result = new Object[1];

         if (setDataAttrType == null)
            setDataAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
         if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setDataAttrType)))
         {
            if (!isDefined)
               result[0] = createSetDataDebuggerHiddenAttribute();
            else if (attribType != null)
               result[0] = Boxer.Box(true);
         }

         return result;
      }
      catch (Throwable thrown)
      {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Follows the same pattern as methodAttr_4, for set__Data.
    */
   public Object[] methodAttr_7(Type attribType, boolean isDefined)
   {
      try
      {
         Object[] result;

         result = new Object[1];

         if (setCDataAttrType == null)
            setCDataAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
         if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setCDataAttrType)))
         {
            if (!isDefined)
               result[0] = createSetCDataDebuggerHiddenAttribute();
            else if (attribType != null)
               result[0] = Boxer.Box(true);
         }

         return result;
      }
      catch (Throwable thrown)
      {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Maps IsBinary to an XML attribute. For example, a query for XmlAttributeAttribute with
    * isDefined false returns one attribute named "isBinary".
    */
   public Object[] propAttr_1(Type attribType, boolean isDefined)
   {
      try
      {
         Object[] result;

         result = new Object[1];

         if (isBinaryAttrType == null)
            isBinaryAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
         if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(isBinaryAttrType)))
         {
            if (!isDefined)
               result[0] = createIsBinaryXmlAttributeAttribute("isBinary");
            else if (attribType != null)
               result[0] = Boxer.Box(true);
         }

         return result;
      }
      catch (Throwable thrown)
      {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Marks the plain Data property with XmlIgnoreAttribute, so only its CDATA form _Data carries
    * the text in XML.
    */
   public Object[] propAttr_2(Type attribType, boolean isDefined)
   {
      try
      {
         Object[] result;

         result = new Object[1];

         if (dataAttrType == null)
            dataAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
         if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(dataAttrType)))
         {
            if (!isDefined)
               result[0] = createDataXmlIgnoreAttribute();
            else if (attribType != null)
               result[0] = Boxer.Box(true);
         }

         return result;
      }
      catch (Throwable thrown)
      {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Makes _Data an XML element named "Data". Its value is the CDATA section built by get__Data.
    */
   public Object[] propAttr_3(Type attribType, boolean isDefined)
   {
      try
      {
         Object[] result;

         result = new Object[1];

         if (cDataAttrType == null)
            cDataAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlElementAttribute")));
         if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cDataAttrType)))
         {
            if (!isDefined)
               result[0] = createCDataXmlElementAttribute("Data");
            else if (attribType != null)
               result[0] = Boxer.Box(true);
         }

         return result;
      }
      catch (Throwable thrown)
      {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Maps WasCleared to the XML attribute "wasCleared", following the same pattern as propAttr_1.
    */
   public Object[] propAttr_4(Type attribType, boolean isDefined)
   {
      try
      {
         Object[] result;

         result = new Object[1];

         if (wasClearedAttrType == null)
            wasClearedAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
         if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(wasClearedAttrType)))
         {
            if (!isDefined)
               result[0] = createWasClearedXmlAttributeAttribute("wasCleared");
            else if (attribType != null)
               result[0] = Boxer.Box(true);
         }

         return result;
      }
      catch (Throwable thrown)
      {
         throw rethrowUnchecked(thrown);
      }
   }
   public BodyAttrib(ITypeable info)
   {
     super(info);
   }
   public static BodyAttrib createBodyAttrib()
   {
      return new BodyAttrib();
   }
   public static DebuggerHiddenAttribute createGetDataDebuggerHiddenAttribute()
   {
      return new DebuggerHiddenAttribute();
   }
   public static DebuggerHiddenAttribute createSetDataDebuggerHiddenAttribute()
   {
      return new DebuggerHiddenAttribute();
   }
   public static DebuggerHiddenAttribute createSetCDataDebuggerHiddenAttribute()
   {
      return new DebuggerHiddenAttribute();
   }
   public static XmlAttributeAttribute createIsBinaryXmlAttributeAttribute(String arg0)
   {
      return new XmlAttributeAttribute(arg0);
   }
   public static XmlIgnoreAttribute createDataXmlIgnoreAttribute()
   {
      return new XmlIgnoreAttribute();
   }
   public static XmlElementAttribute createCDataXmlElementAttribute(String arg0)
   {
      return new XmlElementAttribute(arg0);
   }
   public static XmlAttributeAttribute createWasClearedXmlAttributeAttribute(String arg0)
   {
      return new XmlAttributeAttribute(arg0);
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
   {
      // The cast makes the compiler treat the throwable as unchecked. The RuntimeException return
      // type only lets callers write throw in front of the call.
      throw (T) thrown;
   }
	}
}
