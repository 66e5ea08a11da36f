/*
 * Models a table test: a Test subtype fixed at type code 7 that carries one expression string. A
 * nested TypeInfo subclass describes its constructors, methods, property, field and XML
 * serialization attributes to the clr type system. Clone reaches the copy constructor through
 * createTableTest, and _GetType hands out the single shared TableTestAttrib descriptor. The
 * descriptor names accessors and attribute-provider methods by string, so renaming get_Expression,
 * set_Expression or propAttr_1 needs matching changes in those strings.
 */
package Prilafen.DataObjects.Scripts.Web.Test;

import Prilafen.DataObjects.Scripts.Test;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;
import system.Xml.Serialization.XmlTextAttribute;

public class TableTest extends Test implements Cloneable, ITypeableImplementable {

public static final long serialVersionUID = 13303790;
public static final long versionSignature = 1592598101;

/**
 * Starts empty in the no-argument and Test-based constructors; set_Expression stores whatever it
 * is given, null included.
 */
private String m_expression;
public TableTest() {
	
	super();
	m_type = 7;
	m_expression = "";
}

public TableTest(TableTest t) {
	
	super(t);
	// The copy takes the expression through the getter, so both objects refer to the same
	// immutable String.
	m_expression = t.get_Expression();
}

public TableTest(Test t) {
	super(t);
	
	// m_type and m_expression are assigned after DeepCopy so anything the copy brought in is
	// overwritten; a Test with another type code becomes a TableTest with code 7 and an empty
	// expression.
	DeepCopy(t);
	m_type = 7;
	m_expression = "";
}

@Override
public Object Clone() {
	
	Object result = null;
	// The copy constructor keeps both the base data and the expression.
	result = createTableTest(this);
	return result;
}

public String get_Expression() {
	
	String result = null;
	result = m_expression;
	return result;
}

public void set_Expression(String value) {
	
	m_expression = value;
}

/**
 * The class is looked up by name once and cached in the static thisClass; the shared descriptor is
 * returned only when the runtime class is exactly TableTest, so a subclass instance gets null.
 */
public Type _GetType() throws ClassNotFoundException {
	Type t = null;
	if(thisClass == null)
		thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.Test.TableTest");
	t = (thisClass == this.getClass()) ? TableTestAttrib._INSTANCE : null;
	return t;
}

public static class TableTestAttrib extends TypeInfo implements Cloneable
{
    
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1592598101;

	public static final TableTestAttrib _INSTANCE = createTableTestAttrib();
	
	public TableTestAttrib() {
	}
	
	public void createMethodData()
	{
    // Slot 0 of each array describes the return value, and later slots describe parameters, with
    // the third createParameterInfo argument giving their position.
    ParameterInfo pi0[] = new ParameterInfo[1];
	pi0[0] = createParameterInfo(null, "System.Object", 0, 0);
	this.addMethodData("Clone", null, 198, 0, null, null, pi0);
	ParameterInfo pi1[] = new ParameterInfo[1];
	pi1[0] = createParameterInfo(null, "System.String", 0, 0);
	this.addMethodData("get_Expression", null, 2182, 0, null, null, pi1);
	ParameterInfo pi2[] = new ParameterInfo[2];
	pi2[1] = createParameterInfo("value", "System.String", 1, 0);
	this.addMethodData("set_Expression", null, 2182, 0, null, null, pi2);
	}
	
	public void createConstructorData()
	{
    // Constructor arrays leave slot 0 empty, since constructors return nothing; pi0 describes the
    // no-argument constructor.
    ParameterInfo pi0[] = new ParameterInfo[1];
	this.addConstructorData(".ctor", 6278, 0, null, null, pi0);
	ParameterInfo pi1[] = new ParameterInfo[2];
	pi1[1] = createParameterInfo("t", "Prilafen.DataObjects.Scripts.Web.Test.TableTest", 1, 0);
	this.addConstructorData(".ctor", 6278, 0, null, null, pi1);
	ParameterInfo pi2[] = new ParameterInfo[2];
	pi2[1] = createParameterInfo("t", "Prilafen.DataObjects.Scripts.Test", 1, 0);
	this.addConstructorData(".ctor", 6278, 0, null, null, pi2);
	}
	
	public void createPropertyData()
	{
    	// Binds the Expression property to its getter, its setter and its attribute provider
    	// propAttr_1 by method name.
    	this.addPropertyData("Expression", "System.String", 0, "get_Expression", "set_Expression", null, "propAttr_1");
	}
	
	public void createEventData()
	{
	}
	public void createFieldData()
	{
    	this.addFieldData("m_expression", "System.String", 1, null);
	}
	
	public void createTypeData()
	{
    	addTypeData("Prilafen.DataObjects.Scripts.Web.Test.TableTest", "Framework", 1048577, "TableTest");
	}
	
	/**
	 * Attribute provider for the type itself, returning a one-element array: a new
	 * XmlRootAttribute for element "TableTest" when isDefined is false, a boxed true when it is
	 * true, and a null slot when attribType does not match.
	 */
	public Object[] TableTest(Type attribType, boolean isDefined) {
		Object[] attArray = null;
		try {
			Object obj = null;
			attArray = new Object[1];
			if(xmlRootAttributeType == null)
				xmlRootAttributeType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
		    // Matches when attribType is XmlRootAttribute or one of its base types, so a request
		    // for a general attribute base type also gets the root attribute.
		    if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) {
				if(!isDefined) {
					attArray[0] = createXmlRootAttribute("TableTest");
					((XmlRootAttribute)attArray[0]).set_Namespace("http://www.scripts.example/Script/3000/");
				}
				else if((attribType != null)) {
					attArray[0] = Boxer.Box(true);
				}
			}
		} catch(Throwable t) {
			// Checked exceptions such as ClassNotFoundException from Class.forName leave
			// unchanged, without being declared.
			rethrowUnchecked(t);
		}
		return attArray;
}
	
	public Object[] propAttr_1(Type attribType, boolean isDefined) {
		Object[] attArray = null;
		try {
			Object obj = null;
			attArray = new Object[1];
			if(xmlTextAttributeType == null)
				xmlTextAttributeType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlTextAttribute")));
		    // Same pattern as the type-level provider, for the Expression property with
		    // XmlTextAttribute.
		    if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlTextAttributeType))) {
				if(!isDefined) {
					attArray[0] = createXmlTextAttribute();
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
	
	public TableTestAttrib(ITypeable typeable) {
		super(typeable);
	}
	
	public static TableTestAttrib createTableTestAttrib() {
		return new TableTestAttrib();
	}
	
	public static XmlRootAttribute createXmlRootAttribute(String elementName) {
		return new XmlRootAttribute(elementName);
	}
	
	public static XmlTextAttribute createXmlTextAttribute() {
		return new XmlTextAttribute();
	}
	
	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at call sites, and the cast is erased, so the original
		// throwable propagates unchanged.
		throw (T) thrown;
	}
	
		private static Type xmlRootAttributeType;
private static Type xmlTextAttributeType;
}
private static Class thisClass;

    public TableTest(ITypeable typeable)
    {
        super(typeable);
    }

    public static TableTest createTableTest(TableTest source)
    {
        return new TableTest(source);
    }

}
