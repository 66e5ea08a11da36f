/*
 * Models an applet as an EmbeddedObject subtype that adds no state of its own: it reports content
 * type 12, supplies its own existence-attribute values, and reports equal data for any Applet. A
 * nested TypeInfo subclass describes these members and the XML serialization attributes to the clr
 * type system. Clone goes through createApplet and the copy constructor, so copying is whatever
 * EmbeddedObject's copy constructor does. _GetType returns the single shared AppletAttrib
 * descriptor, whose registrations refer to accessors and attribute-provider methods by name.
 */
package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.TestableObject;
import Prilafen.Services.IOptions;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public class Applet extends EmbeddedObject implements Cloneable, ITypeableImplementable {

public static final long serialVersionUID = 13303790;
public static final long versionSignature = 1592598101;

public Applet() {
	
	super();
}

public Applet(Applet l) {
	
	super(l);
}

public Applet(IDomElement t) {
	
	super(t);
}

@Override
public Object Clone() {
	
	Object result = null;
	result = createApplet(this);
	return result;
}

/**
 * Every applet reports 12; the descriptor registers this getter under ContentTypeEnum, while the
 * Java method returns a plain int.
 */
public int get_ContentType() {
	
	int result = 0;
	result = 12;
	return result;
}

@Override
public boolean DataIsEqual(TestableObject obj, IOptions optionsService) {
	
	Applet otherObject = null;
	boolean result = false;
	// The cast is the only check: a TestableObject that is not an Applet throws
	// ClassCastException, while null or any Applet yields true; optionsService is not consulted.
	otherObject = (Applet) obj;
	result = true;
	return result;
}

@Override
public String ExistenceAttributeName() {
	
	String result = null;
	result = "TODO";
	return result;
}

@Override
public String ExistenceAttributeValue() {
	
	String result = null;
	result = "";
	return result;
}

/**
 * The class is resolved by name once and cached in thisClass; only an object whose runtime class
 * is exactly Applet gets the shared descriptor, and a subclass gets null.
 */
public Type _GetType() throws ClassNotFoundException {
	Type t = null;
	if(thisClass == null)
		thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.Testable.Applet");
	t = (thisClass == this.getClass()) ? AppletAttrib._INSTANCE : null;
	return t;
}

public static class AppletAttrib extends TypeInfo implements Cloneable
{
    
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1592598101;

	public static final AppletAttrib _INSTANCE = createAppletAttrib();
	
	public AppletAttrib() {
	}
	
	public void createMethodData()
	{
    // Slot 0 holds the return value and later slots hold parameters by position; for DataIsEqual,
    // slot 0 is Boolean, obj is at position 1 and optionsService is at position 2.
    ParameterInfo pi0[] = new ParameterInfo[1];
	pi0[0] = createParameterInfo(null, "System.Object", 0, 0);
	this.addMethodData("Clone", null, 198, 0, null, null, pi0);
	ParameterInfo pi1[] = new ParameterInfo[1];
	pi1[0] = createParameterInfo(null, "Prilafen.DataObjects.ContentTypeEnum", 0, 0);
	this.addMethodData("get_ContentType", null, 2246, 0, null, null, pi1);
	ParameterInfo pi2[] = new ParameterInfo[3];
	pi2[0] = createParameterInfo(null, "System.Boolean", 0, 0);
	pi2[1] = createParameterInfo("obj", "Prilafen.DataObjects.Scripts.TestableObject", 1, 0);
	pi2[2] = createParameterInfo("optionsService", "Prilafen.Services.IOptions", 2, 0);
	this.addMethodData("DataIsEqual", null, 198, 0, null, null, pi2);
	ParameterInfo pi3[] = new ParameterInfo[1];
	pi3[0] = createParameterInfo(null, "System.String", 0, 0);
	this.addMethodData("ExistenceAttributeName", null, 198, 0, null, null, pi3);
	ParameterInfo pi4[] = new ParameterInfo[1];
	pi4[0] = createParameterInfo(null, "System.String", 0, 0);
	this.addMethodData("ExistenceAttributeValue", null, 198, 0, null, null, pi4);
	}
	
	public void createConstructorData()
	{
    // Slot 0 stays empty because constructors return nothing; pi1 and pi2 each describe one
    // parameter at position 1.
    ParameterInfo pi0[] = new ParameterInfo[1];
	this.addConstructorData(".ctor", 6278, 0, null, null, pi0);
	ParameterInfo pi1[] = new ParameterInfo[2];
	pi1[1] = createParameterInfo("l", "Prilafen.DataObjects.Scripts.Web.Testable.Applet", 1, 0);
	this.addConstructorData(".ctor", 6278, 0, null, null, pi1);
	ParameterInfo pi2[] = new ParameterInfo[2];
	pi2[1] = createParameterInfo("t", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
	this.addConstructorData(".ctor", 6278, 0, null, null, pi2);
	}
	
	public void createPropertyData()
	{
    	// The setter is null, so ContentType is registered as read-only, and its attributes come
    	// from propAttr_1.
    	this.addPropertyData("ContentType", "Prilafen.DataObjects.ContentTypeEnum", 0, "get_ContentType", null, null, "propAttr_1");
	}
	
	public void createEventData()
	{
	}
	/**
	 * Applet declares no fields, so nothing is registered.
	 */
	public void createFieldData()
	{
	}
	
	public void createTypeData()
	{
    	addTypeData("Prilafen.DataObjects.Scripts.Web.Testable.Applet", "Framework", 1048577, "Applet");
	}
	
	/**
	 * Type-level provider returning a one-element array: a new XmlRootAttribute for element
	 * "Applet" when isDefined is false, a boxed true when it is true, and an empty slot when
	 * attribType is neither XmlRootAttribute nor one of its base types.
	 */
	public Object[] Applet(Type attribType, boolean isDefined) {
		Object[] attArray = null;
		try {
			Object obj = null;
			attArray = new Object[1];
			if(xmlRootAttributeType == null)
				xmlRootAttributeType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
		    if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) {
				if(!isDefined) {
					attArray[0] = createXmlRootAttribute("Applet");
					((XmlRootAttribute)attArray[0]).set_Namespace("http://www.scripts.example/Script/3000/");
				}
				else if((attribType != null)) {
					attArray[0] = Boxer.Box(true);
				}
			}
		} catch(Throwable t) {
			rethrowUnchecked(t);
		}
		return attArray;
}
	
	public Object[] propAttr_1(Type attribType, boolean isDefined) {
		Object[] attArray = null;
		try {
			Object obj = null;
			attArray = new Object[1];
			// Resolved on first use and cached in a static field that every call shares.
			if(xmlIgnoreAttributeType == null)
				xmlIgnoreAttributeType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
		    if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType))) {
				if(!isDefined) {
					// XmlIgnoreAttribute makes XML serialization skip ContentType, which suits a
					// value that never changes and has no setter.
					attArray[0] = createXmlIgnoreAttribute();
				}
				else if((attribType != null)) {
					attArray[0] = Boxer.Box(true);
				}
			}
		} catch(Throwable t) {
			// Class.forName can throw the checked ClassNotFoundException, which leaves here
			// undeclared and unwrapped.
			rethrowUnchecked(t);
		}
		return attArray;
	}
	
	public AppletAttrib(ITypeable typeable) {
		super(typeable);
	}
	
	public static AppletAttrib createAppletAttrib() {
		return new AppletAttrib();
	}
	
	public static XmlRootAttribute createXmlRootAttribute(String elementName) {
		return new XmlRootAttribute(elementName);
	}
	
	public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
		return new XmlIgnoreAttribute();
	}
	
	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The erased cast rethrows the original throwable as it is, and inferring T as
		// RuntimeException at call sites avoids a throws clause.
		throw (T) thrown;
	}
	
		private static Type xmlRootAttributeType;
private static Type xmlIgnoreAttributeType;
}
private static Class thisClass;

    public Applet(ITypeable typeable)
    {
        super(typeable);
    }

    public static Applet createApplet(Applet source)
    {
        // Clone relies on this factory, so a clone holds only what the EmbeddedObject copy
        // constructor copies.
        return new Applet(source);
    }

}
