/*
 * Represents the script's undefined value as a literal that prints as undefined. Evaluating it and
 * copying it both return the same object. Because Copy returns this, SubRoutine.Copy and other
 * deep copies share one Undefined instance instead of duplicating it. The nested UndefinedAttrib
 * registers its three methods, its parameterless constructor and an XML root name with the
 * TypeInfo layer, and _GetType returns that descriptor's single instance.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;

public final class Undefined extends Literal implements Cloneable, ITypeableImplementable
{
/**
 * Every instance gets Literal dynamic status 2 before any other use.
 */
public Undefined(){
((Literal)this).set_DynamicStatus(2);
}

/**
 * Ignores dclvm: the value a machine gets from evaluating this literal is this same object, not
 * null.
 */
public Object GetValue(IVirtualMachine dclvm){
Object result = null; //$T Object

result = this;

return result;

}

/**
 * Returns this instead of a new object, so any inherited Literal state changed through a copy also
 * changes on the source.
 */
public RightSide Copy(){
RightSide result = null; //$T RightSide

result = this;

return result;

}

public String toString(){
String result = null; //$T String

result = "undefined";

return result;

}

/**
 * ClassVersion = 1,592,598,101
 */
public static final long versionSignature = 1592598101L;

//$T Class
private static Class thisClass;

public static final long serialVersionUID = 13303790L;

    public static class UndefinedAttrib extends TypeInfo implements Cloneable 
    {public UndefinedAttrib(){

}

/**
 * ClassVersion = 1,592,598,101
 */
public static final long versionSignature = 1592598101L;

public static final UndefinedAttrib _INSTANCE = newUndefinedAttrib();

public static final long serialVersionUID = 13303790L;

private static Type xmlRootType;

/**
 * Return type sits in slot 0 and parameters from slot 1, so GetValue's array has two entries while
 * Copy and ToString, taking no parameters, have one.
 */
public void createMethodData(){
Object unused = null;
Object unused1 = null;
Object unused2 = null;
ParameterInfo[] infos = new ParameterInfo[2];
infos[0] = TypeInfo.createParameterInfo(null,"System.Object",0,0);
infos[1] = TypeInfo.createParameterInfo("dclvm","Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine",1,0);
super.addMethodData("GetValue",null,0xc6,0,null,null,infos);
ParameterInfo[] infos1 = new ParameterInfo[1];
infos1[0] = TypeInfo.createParameterInfo(null,"Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide",0,0);
super.addMethodData("Copy",null,0xc6,0,null,null,infos1);
ParameterInfo[] infos2 = new ParameterInfo[1];
infos2[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
super.addMethodData("ToString","toString",0xc6,0,null,null,infos2);
}

public void createConstructorData(){
Object unused = null;
super.addConstructorData(".ctor",0x1886,0,null,null,new ParameterInfo[1]);
}

/**
 * No properties, events or fields are registered for this type.
 */
public void createPropertyData(){
}

public void createEventData(){
}

public void createFieldData(){
}

public void createTypeData(){
super.addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.Undefined","Framework",0x100101,"Undefined");
}

/**
 * Same XML root callback as in SubRoutine, naming the element Undefined. isDefined true gives
 * boxed true, and an attribType that XmlRootAttribute is not assignable to leaves a null slot.
 */
public java.lang.Object[] Undefined(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

if(xmlRootType == null){

xmlRootType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootType))){

if(isDefined == false){

os[0] = newXmlRootAttribute("Undefined"); //$T System.Xml.Serialization.XmlRootAttribute

((XmlRootAttribute)os[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
}else if(attribType != null){

os[0] = (Boxer.Box(true));
}

}

return os;
}catch(Throwable thrown){
throw rethrow(thrown);
}

}

public UndefinedAttrib (ITypeable info)
{
	super(info);
}

public static UndefinedAttrib newUndefinedAttrib ()
{
	return new UndefinedAttrib ();
} 

public static XmlRootAttribute newXmlRootAttribute (String p0)
{
	return new XmlRootAttribute (p0);
} 

// Rethrows any throwable, checked ones included, without declaring it.
private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
{
	throw (T) thrown;
}

} //$T UndefinedAttrib


/**
 * Loads Undefined by name once and then returns the shared descriptor only for an object of
 * exactly that class, otherwise null.
 */
public Type _GetType () throws java.lang.ClassNotFoundException{
  if (thisClass == null)
  {
    thisClass = java.lang.Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Undefined");
  }

  return (Type) ((thisClass != getClass()) ? null : UndefinedAttrib._INSTANCE);
}

public Undefined (ITypeable info)
{
	super(info);
}

} //$T Undefined
