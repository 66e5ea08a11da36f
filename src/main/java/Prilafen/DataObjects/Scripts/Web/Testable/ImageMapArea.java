/*
 * Holds one area of an image map as a link carrying a coordinates string and an alt text. An area
 * can be built with defaults, copied from another area, or read from the attributes of a DOM
 * element, and Clone goes through the copy constructor. The nested ImageMapAreaAttrib supplies
 * reflection-style type data: it registers this class's methods, constructors, properties and
 * fields by name and ties several of them to attribute hook methods. Each hook answers a query
 * with either a new attribute object or a boxed true flag, and caches its looked-up Type in its
 * own static field on first use. _GetType hands out the single shared ImageMapAreaAttrib instance
 * only for this exact class.
 */
package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;

import clr.System.ObjectStaticWrapper;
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
 * Image map area.
 */
public class ImageMapArea extends Link implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1592598101L;

	/**
	 * Cached class object, used to tell this exact class from subclasses.
	 */
	private static Class thisClass;

	/**
	 * Coordinates attribute name.
	 */
	private static final String ATTRIBUTE_COORDS = "coords";

	/**
	 * Alt attribute name.
	 */
	private static final String ATTRIBUTE_ALT = "alt";
	
	/**
	 * Coordinates.
	 */
	private String m_coords;

	/**
	 * Alt attribute value.
	 */
	protected String m_alt;

	/**
	 * Default constructor.
	 */
	public ImageMapArea()
	{
		// Only the coordinates get a non-null default here; m_alt stays null until set, so callers
		// of get_Alt must handle null on a default-built area.
		m_coords = "";
	}

	/**
	 * Copy constructor.
	 *
	 * @param source is the image map area to copy
	 */
	public ImageMapArea(ImageMapArea source) 
	{
		super(source);

		// The fields are read through the source's getters after the base constructor has taken
		// the inherited state; strings are immutable, so sharing the references keeps the copy
		// unaffected by later setter calls on the source.
		m_coords = source.get_Coordinates();
		m_alt = source.get_Alt();
	}

	/**
	 * Construct the image map area with its xml-representation.
	 *
	 * @param element image map area xml-represenatation.
	 */
	public ImageMapArea(IDomElement element)
	{
		super(element);

		// Each attribute is read only if the element has it; a missing coords leaves m_coords
		// null, unlike the default constructor, which sets an empty string.
		if (element.Contains(ATTRIBUTE_COORDS))
		{
			m_coords = ObjectStaticWrapper.toString(element.GetAttribute(ATTRIBUTE_COORDS));
		}

		if (element.Contains(ATTRIBUTE_ALT))
		{
			m_alt = ObjectStaticWrapper.toString(element.GetAttribute(ATTRIBUTE_ALT));
		}
	}

	public Object Clone()
	{
		Object retobj = null;
		// The static factory runs the copy constructor, so the clone carries both fields and is
		// always exactly an ImageMapArea, even when Clone is called on a subclass.
		retobj = __CreateClass__0x00000000(this);

		return retobj;
	}

	/**
	 * @return Returns the coordinates.
	 */
	public String get_Coordinates()
	{
		String coordinates = null;
		coordinates = m_coords;

		return coordinates;
	}

	/**
	 * @param value The coordinates to set.
	 */
	public void set_Coordinates( String value )
	{
		m_coords = value;
	}

	/**
	 * @return Returns the alt.
	 */
	public String get_Alt()
	{
		String alt = null;
		alt = m_alt;

		return alt;
	}

	/**
	 * @param value The alt to set.
	 */
	public void set_Alt( String value )
	{
		m_alt = value;
	}

	/**
	 * Returns the type information only for this exact class, null for subclasses.
	 */
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		// The Class object is looked up once and then kept in the static field for every later
		// call.
		if( thisClass == null )
		{
			thisClass = Class.forName( "Prilafen.DataObjects.Scripts.Web.Testable.ImageMapArea" );
		}
		// Compares the exact runtime class, so a subclass instance gets false and this method
		// returns null instead of this class's type info.
		boolean isClass = thisClass == ((Object)this).getClass();
		Type type = null;

		if( isClass )
		{
			type = Prilafen.DataObjects.Scripts.Web.Testable.ImageMapArea.ImageMapAreaAttrib._INSTANCE;
		}

		return type;
	}

	/**
	 * Passes the marker straight to the base and sets neither field, so both m_coords and m_alt
	 * stay null.
	 */
	public ImageMapArea(ITypeable dummy)
	{
		super(dummy);
	}


	/**
	 * Type information for image map area.
	 */
	public static class ImageMapAreaAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1592598101L;

		/**
		 * The one shared instance returned by _GetType, built once when the nested class is
		 * initialized.
		 */
		public static final ImageMapAreaAttrib _INSTANCE = __CreateClass__0x00000000();

		/**
		 * Each attribute hook below has its own cached Type field, filled on that hook's first
		 * call; the four debuggerHidden fields end up holding the same attribute type, as do the
		 * two xmlAttribute fields.
		 */
		private static Type xmlRootAttributeType;

		private static Type debuggerHiddenType;

		private static Type debuggerHiddenType2;

		private static Type debuggerHiddenType3;

		private static Type debuggerHiddenType4;

		private static Type xmlAttributeType;

		private static Type xmlAttributeType2;

		public ImageMapAreaAttrib()
		{

		}

		/**
		 * Registers Clone and the four accessors; the string argument names the attribute hook
		 * method below that serves each accessor, and Clone has none.
		 */
		public void createMethodData()
		{

			Object[] noAttributes = null;
			Object[] returnParameterAttribs = null;
			// Slot 0 of each array holds the return value entry with no name, and later slots hold
			// the named parameters, which is why each setter uses a two-slot array with slot 0
			// left null.
			ParameterInfo[] cloneParams = new ParameterInfo[1];
			cloneParams[0] = createParameterInfo( null, "System.Object", 0,0  );
			addMethodData( "Clone", noAttributes, 198, 0, null, returnParameterAttribs, cloneParams );

			ParameterInfo[] getCoordinatesParams = new ParameterInfo[1];
			getCoordinatesParams[0] = createParameterInfo( null, "System.String", 0,0  );
			addMethodData( "get_Coordinates", noAttributes, 2182, 0, "methodAttr_2", returnParameterAttribs, getCoordinatesParams  );

			ParameterInfo[] setCoordinatesParams = new ParameterInfo[2];
			setCoordinatesParams[1] = createParameterInfo( "value", "System.String", 1,0  );
			addMethodData( "set_Coordinates", noAttributes, 2182, 0, "methodAttr_3",null, setCoordinatesParams );

			ParameterInfo[] getAltParams = new ParameterInfo[1];
			getAltParams[0] = createParameterInfo( null, "System.String", 0,0  );
			addMethodData( "get_Alt", noAttributes, 2182, 0, "methodAttr_4", returnParameterAttribs, getAltParams  );

			ParameterInfo[] setAltParams = new ParameterInfo[2];
			setAltParams[1] = createParameterInfo( "value", "System.String", 1,0  );
			addMethodData( "set_Alt", noAttributes, 2182, 0, "methodAttr_5",null, setAltParams );

		}

		public void createConstructorData()
		{

			Object[] returnParameterAttribs = null;
			// The parameterless constructor is registered with a one-slot array whose only entry
			// stays null.
			addConstructorData( ".ctor", 6278, 0, null, returnParameterAttribs,  new ParameterInfo[1]);
			ParameterInfo[] copyParams = new ParameterInfo[2];
			// The names recorded here, a and t, are the ones the type data reports, not the Java
			// parameter names of the constructors above.
			copyParams[1] = createParameterInfo( "a", "Prilafen.DataObjects.Scripts.Web.Testable.ImageMapArea", 1,0  );
			addConstructorData( ".ctor", 6278, 0, null, returnParameterAttribs, copyParams );

			ParameterInfo[] elementParams = new ParameterInfo[2];
			elementParams[1] = createParameterInfo( "t", "Prilafen.DataObjects.Dom.IDomElement", 1,0  );
			addConstructorData( ".ctor", 6278, 0, null, returnParameterAttribs, elementParams );

		}

		/**
		 * Pairs each property with its getter, setter and attribute hook; these method names must
		 * match the methods of this file exactly, since they are passed only as strings.
		 */
		public void createPropertyData()
		{

			addPropertyData( "Coordinates", "System.String", 0, "get_Coordinates", "set_Coordinates", null, "propAttr_1" );

			addPropertyData( "Alt", "System.String", 0, "get_Alt", "set_Alt", null, "propAttr_2" );

		}

		/**
		 * No events exist on this class, so nothing is registered.
		 */
		public void createEventData()
		{

		}

		/**
		 * Registers the two attribute-name constants and both instance fields, each with its own
		 * numeric flags.
		 */
		public void createFieldData()
		{

			addFieldData( "ATTRIBUTE_COORDS", "System.String", 32849, null );

			addFieldData( "ATTRIBUTE_ALT", "System.String", 32849, null );

			addFieldData( "m_coords", "System.String", 1, null );

			addFieldData( "m_alt", "System.String", 4, null );

		}

		public void createTypeData()
		{
			addTypeData( "Prilafen.DataObjects.Scripts.Web.Testable.ImageMapArea", "Framework", 1048577, "ImageMapArea");
		}

		/**
		 * Custom attributes of the class (XmlRoot).
		 */
		public Object[] ImageMapArea(final Type attribType, final boolean getcustom) throws java.lang.ClassNotFoundException
		{
			// The result always has length one; slot 0 stays null when the requested type cannot
			// take an XmlRootAttribute.
			Object[] tempAttribs = null;
			tempAttribs = new Object[1];

			if( xmlRootAttributeType == null )
			{
				Class tempClass = null;
				tempClass = java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Xml.Serialization.XmlRootAttribute" ));
				xmlRootAttributeType = Type.GetTypeFromHandle( tempClass );
			}

			// The test runs on the requested type, so asking for XmlRootAttribute or any of its
			// base types matches; for example, a query for DebuggerHiddenAttribute returns an
			// array holding only null.
			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( xmlRootAttributeType )))
			{
				// With getcustom false, a new XmlRootAttribute for element name ImageMapArea is
				// built on every call and its namespace is set; with getcustom true, only a boxed
				// true is returned to report that the attribute is present.
				if( ! getcustom )
				{
					tempAttribs[0] = __CreateClass__0x00000002( "ImageMapArea" );
					((XmlRootAttribute)  tempAttribs[0]).set_Namespace( "http://scripts.example/Script/3000/" );
				}
				else
				{
					if( attribType != null )
					{
						tempAttribs[0] = Boxer.Box( true );
					}
				}
			}

			return tempAttribs;
		}

		/**
		 * Custom attributes of get_Coordinates (DebuggerHidden).
		 */
		public Object[] methodAttr_2(final Type attribType, final boolean getcustom) throws java.lang.ClassNotFoundException
		{
			// Same pattern as the class hook, for DebuggerHiddenAttribute; a query for Object also
			// matches, because Object is assignable from every type, and then yields a new
			// DebuggerHiddenAttribute.
			Object[] tempAttribs = null;
			tempAttribs = new Object[1];

			if( debuggerHiddenType == null )
			{
				Class tempClass = null;
				tempClass = java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Diagnostics.DebuggerHiddenAttribute" ));
				debuggerHiddenType = Type.GetTypeFromHandle( tempClass );
			}

			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( debuggerHiddenType )))
			{
				if( ! getcustom )
				{
					tempAttribs[0] = __CreateClass__0x00000004();
				}
				else
				{
					if( attribType != null )
					{
						tempAttribs[0] = Boxer.Box( true );
					}
				}
			}

			return tempAttribs;
		}

		/**
		 * Custom attributes of set_Coordinates (DebuggerHidden).
		 */
		public Object[] methodAttr_3(final Type attribType, final boolean getcustom) throws java.lang.ClassNotFoundException
		{
			// Matches methodAttr_2 step for step but uses its own cached Type field, so its first
			// call does its own class lookup.
			Object[] tempAttribs = null;
			tempAttribs = new Object[1];

			if( debuggerHiddenType2 == null )
			{
				Class tempClass = null;
				tempClass = java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Diagnostics.DebuggerHiddenAttribute" ));
				debuggerHiddenType2 = Type.GetTypeFromHandle( tempClass );
			}

			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( debuggerHiddenType2 )))
			{
				if( ! getcustom )
				{
					tempAttribs[0] = __CreateClass__0x00000006();
				}
				else
				{
					if( attribType != null )
					{
						tempAttribs[0] = Boxer.Box( true );
					}
				}
			}

			return tempAttribs;
		}

		/**
		 * Custom attributes of get_Alt (DebuggerHidden).
		 */
		public Object[] methodAttr_4(final Type attribType, final boolean getcustom) throws java.lang.ClassNotFoundException
		{
			// Matches methodAttr_2 step for step, with its own cached Type field.
			Object[] tempAttribs = null;
			tempAttribs = new Object[1];

			if( debuggerHiddenType3 == null )
			{
				Class tempClass = null;
				tempClass = java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Diagnostics.DebuggerHiddenAttribute" ));
				debuggerHiddenType3 = Type.GetTypeFromHandle( tempClass );
			}

			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( debuggerHiddenType3 )))
			{
				if( ! getcustom )
				{
					tempAttribs[0] = __CreateClass__0x00000008();
				}
				else
				{
					if( attribType != null )
					{
						tempAttribs[0] = Boxer.Box( true );
					}
				}
			}

			return tempAttribs;
		}

		/**
		 * Custom attributes of set_Alt (DebuggerHidden).
		 */
		public Object[] methodAttr_5(final Type attribType, final boolean getcustom) throws java.lang.ClassNotFoundException
		{
			// Matches methodAttr_2 step for step, with its own cached Type field.
			Object[] tempAttribs = null;
			tempAttribs = new Object[1];

			if( debuggerHiddenType4 == null )
			{
				Class tempClass = null;
				tempClass = java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Diagnostics.DebuggerHiddenAttribute" ));
				debuggerHiddenType4 = Type.GetTypeFromHandle( tempClass );
			}

			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( debuggerHiddenType4 )))
			{
				if( ! getcustom )
				{
					tempAttribs[0] = __CreateClass__0x0000000a();
				}
				else
				{
					if( attribType != null )
					{
						tempAttribs[0] = Boxer.Box( true );
					}
				}
			}

			return tempAttribs;
		}

		/**
		 * Custom attributes of the Coordinates property (XmlAttribute "coords").
		 */
		public Object[] propAttr_1(final Type attribType, final boolean getcustom) throws java.lang.ClassNotFoundException
		{
			// Builds an XmlAttributeAttribute named coords, the same attribute name the element
			// constructor reads through ATTRIBUTE_COORDS.
			Object[] tempAttribs = null;
			tempAttribs = new Object[1];

			if( xmlAttributeType == null )
			{
				Class tempClass = null;
				tempClass = java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Xml.Serialization.XmlAttributeAttribute" ));
				xmlAttributeType = Type.GetTypeFromHandle( tempClass );
			}

			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( xmlAttributeType )))
			{
				if( ! getcustom )
				{
					tempAttribs[0] = __CreateClass__0x0000000c( "coords" );
				}
				else
				{
					if( attribType != null )
					{
						tempAttribs[0] = Boxer.Box( true );
					}
				}
			}

			return tempAttribs;
		}

		/**
		 * Custom attributes of the Alt property (XmlAttribute "alt").
		 */
		public Object[] propAttr_2(final Type attribType, final boolean getcustom) throws java.lang.ClassNotFoundException
		{
			// Builds an XmlAttributeAttribute named alt, the same attribute name the element
			// constructor reads through ATTRIBUTE_ALT.
			Object[] tempAttribs = null;
			tempAttribs = new Object[1];

			if( xmlAttributeType2 == null )
			{
				Class tempClass = null;
				tempClass = java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Xml.Serialization.XmlAttributeAttribute" ));
				xmlAttributeType2 = Type.GetTypeFromHandle( tempClass );
			}

			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( xmlAttributeType2 )))
			{
				if( ! getcustom )
				{
					tempAttribs[0] = __CreateClass__0x0000000e( "alt" );
				}
				else
				{
					if( attribType != null )
					{
						tempAttribs[0] = Boxer.Box( true );
					}
				}
			}

			return tempAttribs;
		}

		/**
		 * Passes the marker to the TypeInfo base and registers nothing itself.
		 */
		public ImageMapAreaAttrib(ITypeable dummy)
		{
			super(dummy);
		}

		/**
		 * Factory behind _INSTANCE; calling it again gives a new instance, not the shared one.
		 */
		public static ImageMapAreaAttrib __CreateClass__0x00000000()
		{
			return new ImageMapAreaAttrib();
		}

		/**
		 * Each of these factories returns a new attribute object, so repeated hook queries never
		 * share attribute instances.
		 */
		public static XmlRootAttribute __CreateClass__0x00000002( String elementName )
		{
			return new XmlRootAttribute( elementName );
		}

		public static DebuggerHiddenAttribute __CreateClass__0x00000004()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute __CreateClass__0x00000006()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute __CreateClass__0x00000008()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute __CreateClass__0x0000000a()
		{
			return new DebuggerHiddenAttribute();
		}

		public static XmlAttributeAttribute __CreateClass__0x0000000c( String attributeName )
		{
			return new XmlAttributeAttribute( attributeName );
		}

		public static XmlAttributeAttribute __CreateClass__0x0000000e( String attributeName )
		{
			return new XmlAttributeAttribute( attributeName );
		}
	}

	/**
	 * Factory used by Clone; it always returns exactly an ImageMapArea built by the copy
	 * constructor.
	 */
	public static ImageMapArea __CreateClass__0x00000000(final ImageMapArea source)
	{
		return new ImageMapArea( source );
	}
}
