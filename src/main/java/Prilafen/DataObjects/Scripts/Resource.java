/*
 * A Resource links a script object to a Frame. It keeps both a live Frame reference and that
 * frame's Guid id, and set_Frame keeps the two in step. After the id alone has been loaded from
 * XML, Resolve looks the frame up again in a Script's node map. EmitFrame builds a new Frame
 * stamped with this class's content type and validator url, then attaches it through set_Frame.
 * The nested ResourceAttrib describes the class's methods, constructors, properties, fields and
 * type, and its attribute methods answer either with XML-serialization and debugger attribute
 * instances or with a boxed true when asked only whether an attribute is defined.
 */
package Prilafen.DataObjects.Scripts;

import Prilafen.Utilities.Logger;
import Prilafen.Utilities.UtilStrings;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlElementAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlIncludeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * When an instance is itself a Frame, it acts as its own frame: get_Frame returns this, and
 * set_Frame clears the stored reference and id instead of using its argument.
 */
public class Resource extends TestableObject implements Cloneable, ITypeableImplementable
{

	/**
	 * Returns the stored validation test as is; it is null after the default and ITypeable
	 * constructors until a setter or the copy constructor fills it.
	 */
	public ResourceValidationTest get_ResourceValidation()
	{
		ResourceValidationTest result = (ResourceValidationTest)null;
		result = m_resval;
		return result;
	}

	/**
	 * Stores the reference without copying it; only the copy constructor makes an independent copy
	 * of the test.
	 */
	public void set_ResourceValidation(ResourceValidationTest value)
	{
		m_resval = value;
	}
  
	/**
	 * For a non-Frame instance the result may be null until set_Frame, EmitFrame or a successful
	 * Resolve has run.
	 */
	public Frame get_Frame()
	{
		Frame result = (Frame)null;

		// The conditional cast yields null exactly when this is not a Frame, so the test reduces
		// to an instanceof check.
		if (((this instanceof Frame) ? (Frame)this : (Frame)null) != null)
		{
			result = ((this instanceof Frame) ? (Frame)this : (Frame)null);
		}
		else
		{
			result = m_frame;
		}

		return result;
	}

	/**
	 * Every branch rewrites m_frameId, so the id that gets persisted always matches the reference
	 * held in m_frame.
	 */
	public void set_Frame(Frame value)
	{
		// The reference and id are only kept when this object is not itself a Frame.
		if (((this instanceof Frame) ? (Frame)this : (Frame)null) == null)
		{
			m_frame = value;

			if (m_frame != null)
			{
				{
					// The frame's id is read now, so it must already be assigned before the frame
					// is attached.
					Guid guid = m_frame.get_Id();
					m_frameId.__Copy__(guid);
				}
			}
			else
			{
				{
					// Guid.Empty marks "no frame": get_FrameId turns it into null and Resolve
					// skips the lookup.
					Guid guid = (Guid)Guid.Empty.__Clone__();
					m_frameId.__Copy__(guid);
				}
			}
		}
		else
		{
			// A Frame's own frame is itself, so the argument is ignored and both fields are
			// cleared.
			m_frame = null;
			{
				Guid guid = (Guid)Guid.Empty.__Clone__();
				m_frameId.__Copy__(guid);
			}
		}
	}
  
	/**
	 * Returns the constant 19 for every Resource; EmitFrame stamps this value onto each frame it
	 * emits, and the property metadata types it as ContentTypeEnum.
	 */
	public int get_ContentType()
	{
		int result = 0;
		result = 19;
		return result;
	}
  
	/**
	 * Maps the Empty marker to null, so a resource with no frame shows no id; any other id comes
	 * back as its string form.
	 */
	public String get_FrameId()
	{
		String result = null;

		if (Guid.op_Inequality((Guid)m_frameId.__Clone__(), (Guid)Guid.Empty.__Clone__()))
		{
			result = m_frameId.toString();
		}
		else
		{
			result = (String)null;
		}

		return result;
	}

	/**
	 * Only the id changes here; m_frame keeps its old reference until Resolve or set_Frame
	 * replaces it, so callers that set the id should call Resolve afterwards.
	 */
	public void set_FrameId(String value)
	{
		if (value != null)
		{
			{
				// Rebuilds the existing Guid in place from the string, so the field object itself
				// is never replaced.
				m_frameId.__Ctor__(value);
			}
		}
		else
		{
			{
				// A null string resets the id to the Empty marker, the same state as a detached
				// frame.
				Guid guid = (Guid)Guid.Empty.__Clone__();
				m_frameId.__Copy__(guid);
			}
		}
	}
  
	/**
	 * Returns StringStaticWrapper.Empty; EmitFrame uses the result as the new frame's url, and
	 * Resolve puts it into its log message.
	 */
	public String get_Validator()
	{
		String result = null;    
		result = StringStaticWrapper.Empty;
		return result;
	}
  
	/**
	 * The order matters: the url is set before the locality check reads it, and set_Frame runs
	 * last, after every property is stamped, so the id it records belongs to the finished frame.
	 */
	public Frame EmitFrame()
	{
		Frame frame = (Frame)null;
		Frame result = (Frame)null;    
		frame = createFrame();
		frame.set_Url(get_Validator());
		// Only frames whose url UtilStrings calls local are made non-deletable; other frames keep
		// whatever Deletable value a new Frame starts with.
		if (UtilStrings.UrlIsLocal(frame.get_Url()))
		{
			frame.set_Deletable(false);
		}

		frame.set_IsResource(true);
		frame.set_ContentType(get_ContentType());
		// If this object is itself a Frame, set_Frame clears the link, and the emitted frame is
		// only returned to the caller, not attached.
		set_Frame(frame);
		result = frame;
		return result;
	}
  
	/**
	 * Resolve re-links m_frame after the id has been restored, for example from the XML "frame"
	 * attribute. An Empty id does nothing, and an id missing from the script's node map only logs
	 * and leaves m_frame unchanged.
	 */
	public void Resolve(Script script)
	{
		if (Guid.op_Inequality((Guid)m_frameId.__Clone__(), (Guid)Guid.Empty.__Clone__()))
		{
			if (script.get_Nodes().ContainsKey((Guid)m_frameId.__Clone__()))
			{
				// Assigns the field directly instead of calling set_Frame, because the id already
				// matches the key used for the lookup. A node under that key that is not a Frame
				// makes the cast throw ClassCastException.
				m_frame = (Frame)script.get_Nodes().get_Item((Guid)m_frameId.__Clone__());
			}
			else
			{
				Logger.Debug(1024, StringStaticWrapper.Concat("Couldn't resolve reference: ", get_Validator()), new Object[]{});
			}
		}
	}

	// Copy constructor.
	public Resource (Resource r)
	{
		// The copy shares the source's Frame reference but gets its own Guid, filled with the
		// source id's value, so changing one resource's id leaves the other's alone.
		super(r);
		m_frameId = new Guid();
		m_frame = r.m_frame;
		m_frameId.__Copy__((Guid)r.m_frameId.__Clone__());
		
		// A null validation test is not copied and leaves m_resval at its default null.
		if (r.get_ResourceValidation() != null)
		{
			m_resval = copyResourceValidationTest(r.get_ResourceValidation());
		}
	}
	
	/**
	 * Returns a new Resource carrying a copy of this one's validation test, frame and frame id.
	 */
	public Object Clone ()
	{
		// Builds the result with new Resource(this), so it is always a plain Resource, even when
		// called on a subclass such as Frame.
		Object result=null;
		result=new Resource(this);
		return result;
	}
  
  // Class Descriptor information, for companion class
  private static Class thisClass;
  
  /**
   * Caches the Class object in a static field on first use. Returns the shared ResourceAttrib only
   * when the runtime class is exactly Resource; subclasses get null.
   */
  public Type _GetType () throws ClassNotFoundException
  {
  	if (thisClass == null)
  		thisClass = Class.forName("Prilafen.DataObjects.Scripts.Resource");
  	
  	return (thisClass != this.getClass()) ? null : ResourceAttrib._INSTANCE;
  }
  
  /**
   * Only the id is allocated; m_frame and m_resval stay null until set.
   */
  public Resource(ITypeable typeable)
  {
  	super(typeable);
  	m_frameId = new Guid();
  }
	
  /**
   * Copies the test through its own copy constructor; the copy constructor above uses this so the
   * two resources don't share one test.
   */
  public static ResourceValidationTest copyResourceValidationTest ( ResourceValidationTest original )
  {
   	return new ResourceValidationTest ( original );
  }
  
  public static Resource createResource ( )
  {
    return new Resource ( );
  }
  
  /**
   * EmitFrame creates its frames through this factory.
   */
  public static Frame createFrame ( )
  {
    return new Frame ( );
  }
	
	
	// Constant version signature for this class.
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;

	/**
	 * Starts with an empty Guid object and no validation test or frame.
	 */
	public Resource()
	{
		super();
		m_frameId = new Guid();
		m_resval = null;
	}
  
	/**
	 * Protected, so subclasses can read and write the validation test directly.
	 */
	protected ResourceValidationTest m_resval;
	/**
	 * Holds only the live link; Resolve rebuilds it after loading.
	 */
	private Frame m_frame;

	/// <summary>
	/// Persist the id, not the frame.
	/// </summary>
	private Guid m_frameId;

	// Type information and attribute data for Resource.
	public static class ResourceAttrib extends TypeInfo implements Cloneable
	{
		// Constant version signature for this class.
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;
		
		/**
		 * Default constructor used by createResourceAttrib to build the shared _INSTANCE.
		 */
		public ResourceAttrib()
		{
			super();
		}

		public ResourceAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		// Shared instance returned by Resource._GetType.
		public static final ResourceAttrib _INSTANCE = createResourceAttrib();
		
		public static ResourceAttrib createResourceAttrib () { return new ResourceAttrib(); }
		
		// Method Attribute Data Stubs
		public void createMethodData()
		{
			// In each record, slot 0 of the parameter array describes the return type and later
			// slots describe the parameters in order; setters leave slot 0 null. The fifth
			// argument names the attribute method below that supplies that member's attributes, or
			// is null when it has none.
			ParameterInfo[] ParamInfo;
			
			ParamInfo = new ParameterInfo[1];
			ParamInfo[0] = createParameterInfo(null, "System.Object", 0, 0);
	    addMethodData("Clone",null,0xc6,0,null,null,ParamInfo);
			
			ParamInfo = new ParameterInfo[1];
			ParamInfo[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.ResourceValidationTest", 0, 0);
			// "methodAttr_2" must match the name of the method further down, so renaming either
			// one breaks the link.
			addMethodData("get_ResourceValidation",null,0x886,0,"methodAttr_2",null,ParamInfo);

			ParamInfo = new ParameterInfo[2];
			ParamInfo[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.ResourceValidationTest", 1, 0);
			addMethodData("set_ResourceValidation",null,0x886,0,"methodAttr_3",null,ParamInfo);

			ParamInfo = new ParameterInfo[1];
			ParamInfo[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Frame", 0, 0);
			addMethodData("get_Frame",null,0x9c6,0,"methodAttr_4",null,ParamInfo);
			
			ParamInfo = new ParameterInfo[2];
			ParamInfo[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.Frame", 1, 0);
			addMethodData("set_Frame",null,0x9c6,0,"methodAttr_5",null,ParamInfo);
			
			ParamInfo = new ParameterInfo[1];
			ParamInfo[0] = createParameterInfo(null, "Prilafen.DataObjects.ContentTypeEnum", 0, 0);
			addMethodData("get_ContentType",null,0x9c6,0,null,null,ParamInfo);
			
			ParamInfo = new ParameterInfo[1];
			ParamInfo[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_FrameId",null,0x886,0,"methodAttr_7",null,ParamInfo);
			
			ParamInfo = new ParameterInfo[2];
			ParamInfo[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_FrameId",null,0x886,0,"methodAttr_8",null,ParamInfo);
			
			ParamInfo = new ParameterInfo[1];
			ParamInfo[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Validator",null,0x9c6,0,"methodAttr_9",null,ParamInfo);
			
			ParamInfo = new ParameterInfo[1];
			ParamInfo[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Frame", 0, 0);
			addMethodData("EmitFrame",null,0x1c6,0,null,null,ParamInfo);
			
			ParamInfo = new ParameterInfo[2];
			ParamInfo[1] = createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", 1, 0);
			// Resolve records its one parameter, script, in slot 1 and names no attribute method.
			addMethodData("Resolve",null,0x86,0,null,null,ParamInfo);
		}

		// Constructor Attribute Data Stubs
		public void createConstructorData()
		{
			// Two constructors are recorded: one with no parameters and the copy constructor
			// taking r.
			ParameterInfo[] ParamInfo;
			
			ParamInfo = new ParameterInfo[1];
			addConstructorData(".ctor", 0x1886, 0,null, null,ParamInfo);
			
			ParamInfo = new ParameterInfo[2];
			ParamInfo[1] = createParameterInfo("r", "Prilafen.DataObjects.Scripts.Resource", 1, 0);
			addConstructorData(".ctor",0x1886,0,null,null,ParamInfo);
		}

		// Property Attribute Data Stubs
		public void createPropertyData()
		{
	    // Read-only properties such as ContentType and Validator pass null for the setter name,
	    // and each property's last argument names its propAttr method.
	    addPropertyData("ResourceValidation","Prilafen.DataObjects.Scripts.ResourceValidationTest",0,"get_ResourceValidation","set_ResourceValidation",null,"propAttr_1");
	    addPropertyData("Frame","Prilafen.DataObjects.Scripts.Frame",0,"get_Frame","set_Frame",null,"propAttr_2");
	    addPropertyData("ContentType","Prilafen.DataObjects.ContentTypeEnum",0,"get_ContentType",null,null,"propAttr_3");
	    addPropertyData("FrameId","System.String",0,"get_FrameId","set_FrameId",null,"propAttr_4");
	    addPropertyData("Validator","System.String",0,"get_Validator",null,null,"propAttr_5");
		}

		// Event Attribute Data Stubs
		public void createEventData()
		{
			
		}

	// Field Attribute Data Stubs
		public void createFieldData()
		{
	    // Records the three instance fields with their declared types; m_resval carries a
	    // different flag value from the two private fields.
	    addFieldData("m_resval","Prilafen.DataObjects.Scripts.ResourceValidationTest",0x04,null);
	    addFieldData("m_frame","Prilafen.DataObjects.Scripts.Frame",0x01,null);
	    addFieldData("m_frameId","System.Guid",0x01,null);
		}

		// Type Attribute Data Stubs
		public void createTypeData()
		{
	    addTypeData("Prilafen.DataObjects.Scripts.Resource","Framework",0x100001,"Resource");
		}
	
		/**
		 * Type objects are looked up by name on first use and cached in these static fields for
		 * later calls.
		 */
		private static Type xmlRootAttributeType;
		private static Type xmlIncludeAttributeType1;
		private static Type codeScriptType;
		private static Type xmlIncludeAttributeType2;
		private static Type frameType;
		private static Type xmlIncludeAttributeType3;
		private static Type embeddedObjectType;
		private static Type xmlIncludeAttributeType4;
		private static Type imageType;
		private static Type xmlIncludeAttributeType5;
		private static Type linkType;
		/**
		 * Despite sharing the outer class's name, this is an ordinary method with a return type,
		 * and it supplies the class-level attributes. Slot 0 holds the XmlRoot attribute, and
		 * slots 1 to 5 hold XmlInclude attributes for CodeScript, Frame, EmbeddedObject, Image and
		 * Link.
		 */
		public Object[] Resource(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[6];
				
				// System.Xml.Serialization.XmlRootAttribute
				if (xmlRootAttributeType==null)
		  		xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
				// IsAssignableFrom matches when the requested type is this attribute type or one
				// of its base types, so asking for a common base type fills every slot.
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
				{
					if (!isDefined)
					{
						// The root element is named "Resource", and the namespace is set on the
						// same attribute just after.
						attributes[0] = createRootAttribute("Resource");
						((XmlRootAttribute)attributes[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
					}
					else if (attribType != null)
					{
						// When only existence is queried, a boxed true is written into slot 0
						// instead of building the attribute.
						attributes[0] = Boxer.Box(true);
					}
				}
			
				// System.Xml.Serialization.XmlIncludeAttribute
				if (xmlIncludeAttributeType1==null)
		  		xmlIncludeAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
				// All five include checks test the same XmlIncludeAttribute type, so a request for
				// it fills slots 1 to 5 together.
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType1)))
				{
					if (!isDefined)
					{
						if (codeScriptType==null)
				  		codeScriptType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.Web.Testable.CodeScript")));
						// Each include registers a derived type with the XML serializer, so
						// instances of that type can be written wherever a Resource is expected.
						attributes[1] = createCodeScriptInclude(Type.GetTypeFromHandle(codeScriptType));
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				// System.Xml.Serialization.XmlIncludeAttribute
				if (xmlIncludeAttributeType2==null)
		  		xmlIncludeAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType2)))
				{
					if (!isDefined)
					{
						if (frameType==null)
				  		frameType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.Frame")));
						attributes[2] = createFrameInclude(Type.GetTypeFromHandle(frameType));
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				// System.Xml.Serialization.XmlIncludeAttribute
				if (xmlIncludeAttributeType3==null)
		  		xmlIncludeAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType3)))
				{
					if (!isDefined)
					{
						if (embeddedObjectType==null)
				  		embeddedObjectType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.Web.Testable.EmbeddedObject")));
						attributes[3] = createEmbeddedObjectInclude(Type.GetTypeFromHandle(embeddedObjectType));
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				// System.Xml.Serialization.XmlIncludeAttribute
				if (xmlIncludeAttributeType4==null)
		  		xmlIncludeAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType4)))
				{
					if (!isDefined)
					{
						if (imageType==null)
				  		imageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.Web.Testable.Image")));
						attributes[4] = createImageInclude(Type.GetTypeFromHandle(imageType));
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
			
				// System.Xml.Serialization.XmlIncludeAttribute
				if (xmlIncludeAttributeType5==null)
		  		xmlIncludeAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType5)))
				{
					if (!isDefined)
					{
						if (linkType==null)
				  		linkType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.Web.Testable.Link")));
						attributes[5] = createLinkInclude(Type.GetTypeFromHandle(linkType));
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
			
				// Always six slots long; a slot whose attribute type did not match stays null.
				return attributes;
			}
			catch (Throwable thrown)
			{
				// Passes checked exceptions such as ClassNotFoundException from Class.forName up
				// unchanged, even though this method declares none.
				throw rethrow(thrown);
			}
		}
	
		private static Type debuggerHiddenAttributeType1;	
		/**
		 * Marks get_ResourceValidation with DebuggerHidden, using the same single-slot pattern as
		 * the other attribute methods.
		 */
		public Object[] methodAttr_2(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
			
				// System.Diagnostics.DebuggerHiddenAttribute
				if (debuggerHiddenAttributeType1==null)
		  		debuggerHiddenAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType1)))
				{
					if (!isDefined)
					{
						attributes[0] = createGetResourceValidationHidden();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type debuggerHiddenAttributeType2;	
		/**
		 * Marks set_ResourceValidation with DebuggerHidden.
		 */
		public Object[] methodAttr_3(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
				
				// System.Diagnostics.DebuggerHiddenAttribute
				if (debuggerHiddenAttributeType2==null)
		  		debuggerHiddenAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType2)))
				{
					if (!isDefined)
					{
						attributes[0] = createSetResourceValidationHidden();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type debuggerHiddenAttributeType3;	
		/**
		 * Marks get_Frame with DebuggerHidden.
		 */
		public Object[] methodAttr_4(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
		
				// System.Diagnostics.DebuggerHiddenAttribute
				if (debuggerHiddenAttributeType3==null)
		  		debuggerHiddenAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType3)))
				{
					if (!isDefined)
					{
						attributes[0] = createGetFrameHidden();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type debuggerHiddenAttributeType4;	
		/**
		 * Marks set_Frame with DebuggerHidden.
		 */
		public Object[] methodAttr_5(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
				
				// System.Diagnostics.DebuggerHiddenAttribute
				if (debuggerHiddenAttributeType4==null)
		  		debuggerHiddenAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType4)))
				{
					if (!isDefined)
					{
						attributes[0] = createSetFrameHidden();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type debuggerHiddenAttributeType5;	
		/**
		 * Marks get_FrameId with DebuggerHidden.
		 */
		public Object[] methodAttr_7(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
				
				// System.Diagnostics.DebuggerHiddenAttribute
				if (debuggerHiddenAttributeType5==null)
		  		debuggerHiddenAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType5)))
				{
					if (!isDefined)
					{
						attributes[0] = createGetFrameIdHidden();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type debuggerHiddenAttributeType6;	
		/**
		 * Marks set_FrameId with DebuggerHidden.
		 */
		public Object[] methodAttr_8(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
			
				// System.Diagnostics.DebuggerHiddenAttribute
				if (debuggerHiddenAttributeType6==null)
		  		debuggerHiddenAttributeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType6)))
				{
					if (!isDefined)
					{
						attributes[0] = createSetFrameIdHidden();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type debuggerHiddenAttributeType7;	
		/**
		 * Marks get_Validator with DebuggerHidden.
		 */
		public Object[] methodAttr_9(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
				
				// System.Diagnostics.DebuggerHiddenAttribute
				if (debuggerHiddenAttributeType7==null)
		  		debuggerHiddenAttributeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType7)))
				{
					if (!isDefined)
					{
						attributes[0] = createGetValidatorHidden();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type xmlElementAttributeType;
		/**
		 * Writes the ResourceValidation property as an XML element named "ResVal".
		 */
		public Object[] propAttr_1(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
			
				// System.Xml.Serialization.XmlElementAttribute
				if (xmlElementAttributeType==null)
		  		xmlElementAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlElementAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlElementAttributeType)))
				{
					if (!isDefined)
					{
						attributes[0] = createResourceValidationElement("ResVal");
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type xmlIgnoreAttributeType1;
		/**
		 * The Frame property is left out of XML; with propAttr_4 this means only the frame's id is
		 * stored and Resolve must rebuild the link.
		 */
		public Object[] propAttr_2(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
			
				// System.Xml.Serialization.XmlIgnoreAttribute
				if (xmlIgnoreAttributeType1==null)
		  		xmlIgnoreAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType1)))
				{
					if (!isDefined)
					{
						attributes[0] = createFrameIgnore();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}	
			
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type xmlIgnoreAttributeType2;
		/**
		 * ContentType is left out of XML, since get_ContentType returns the same constant for
		 * every Resource.
		 */
		public Object[] propAttr_3(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
			
				// System.Xml.Serialization.XmlIgnoreAttribute
				if (xmlIgnoreAttributeType2==null)
		  		xmlIgnoreAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType2)))
				{
					if (!isDefined)
					{
						attributes[0] = createContentTypeIgnore();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}	
			
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type xmlAttributeAttributeType;
		/**
		 * FrameId is written as an XML attribute named "frame"; an Empty id reads back as null.
		 */
		public Object[] propAttr_4(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
			
				// System.Xml.Serialization.XmlAttributeAttribute
				if (xmlAttributeAttributeType==null)
		  		xmlAttributeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType)))
				{
					if (!isDefined)
					{
						attributes[0] = createFrameIdAttribute("frame");
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}
				
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		private static Type xmlIgnoreAttributeType3;
		/**
		 * Validator is left out of XML, since it has no setter to restore it.
		 */
		public Object[] propAttr_5(Type attribType, boolean isDefined)
		{	
			try
			{
				Object[] attributes = new Object[1];
			
				// System.Xml.Serialization.XmlIgnoreAttribute
				if (xmlIgnoreAttributeType3==null)
		  		xmlIgnoreAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType3)))
				{
					if (!isDefined)
					{
						attributes[0] = createValidatorIgnore();
					}
					else if (attribType != null)
					{
						attributes[0] = Boxer.Box(true);
					}
				}	
			
				return attributes;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
	
		/**
		 * Factory methods that build the attribute instances returned by the attribute methods
		 * above.
		 */
		public static XmlRootAttribute createRootAttribute(String s) {return new XmlRootAttribute(s);}
		public static XmlIncludeAttribute createCodeScriptInclude(Type t) {return new XmlIncludeAttribute(t);}
		public static XmlIncludeAttribute createFrameInclude(Type t) {return new XmlIncludeAttribute(t);}
		public static XmlIncludeAttribute createEmbeddedObjectInclude(Type t) {return new XmlIncludeAttribute(t);}
		public static XmlIncludeAttribute createImageInclude(Type t) {return new XmlIncludeAttribute(t);}
		public static XmlIncludeAttribute createLinkInclude(Type t) {return new XmlIncludeAttribute(t);}
		public static DebuggerHiddenAttribute createGetResourceValidationHidden() {return new DebuggerHiddenAttribute();}
		public static DebuggerHiddenAttribute createSetResourceValidationHidden() {return new DebuggerHiddenAttribute();}
		public static DebuggerHiddenAttribute createGetFrameHidden() {return new DebuggerHiddenAttribute();}
		public static DebuggerHiddenAttribute createSetFrameHidden() {return new DebuggerHiddenAttribute();}
		public static DebuggerHiddenAttribute createGetFrameIdHidden() {return new DebuggerHiddenAttribute();}
		public static DebuggerHiddenAttribute createSetFrameIdHidden() {return new DebuggerHiddenAttribute();}
		public static DebuggerHiddenAttribute createGetValidatorHidden() {return new DebuggerHiddenAttribute();}
		public static XmlElementAttribute createResourceValidationElement(String s) {return new XmlElementAttribute(s);}
		public static XmlIgnoreAttribute createFrameIgnore() {return new XmlIgnoreAttribute();}
		public static XmlIgnoreAttribute createContentTypeIgnore() {return new XmlIgnoreAttribute();}
		public static XmlAttributeAttribute createFrameIdAttribute(String s) {return new XmlAttributeAttribute(s);}
		public static XmlIgnoreAttribute createValidatorIgnore() {return new XmlIgnoreAttribute();}

		// Rethrows any throwable, checked ones included, without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The cast to T is unchecked and erased, so it never fails; the method always throws,
			// and its RuntimeException return type only lets callers write "throw rethrow(...)".
			throw (T) thrown;
		}
	}
	
}
