/*
 * Models a script statement that calls an operator, identified by an int code, with a collection
 * of parameter expressions. When executed, it hands both the code and the collection to a virtual
 * machine. Copy builds a separate instance by copying each parameter through its own Copy and then
 * the base statement data. toString renders the call as the operator text followed by the
 * parameters in parentheses. The nested SubRoutineAttrib registers methods, constructors,
 * properties, fields and attribute callbacks with a TypeInfo-based reflection layer, and _GetType
 * hands out its single shared instance.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.DCLOperator;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public final class SubRoutine extends Statement implements Cloneable, ITypeableImplementable
{
/**
 * Starts with operator 0 and a fresh empty parameter collection, so Execute, Copy and toString
 * never see a null collection unless set_Params later stores one.
 */
public SubRoutine(){
m_operator = 0; //$T int
m_params = newParameterCollection();
}

public SubRoutine(int op)//$T int
{
// The zero store is overwritten on the next line, so the net effect is that m_operator equals op.
m_operator = 0; //$T int
m_operator = op;
m_params = newParameterCollection();
}

private ParameterCollection m_params; //$T Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection

public ParameterCollection get_Params(){
ParameterCollection result = null; //$T Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection

result = m_params;

return result;

}

/**
 * Stores the reference as given, so later changes to the caller's collection show up in this
 * statement. Passing null makes Copy fail when it asks for an enumerator.
 */
public void set_Params(ParameterCollection value){
m_params = value;
}

private int m_operator; //$T int

public int get_Operator(){
int result = 0; //$T int

result = m_operator;

return result;

}

/**
 * No range check: the value reaches the virtual machine and toString exactly as stored.
 */
public void set_Operator(int value){
m_operator = value;
}

/**
 * This statement only supplies its operator code and its stored parameter collection itself, not a
 * copy; all evaluation happens in the machine.
 */
public void Execute(IVirtualMachine dclvm){
dclvm.Execute(get_Operator(),get_Params());
}

public Statement Copy(){
SubRoutine sub = null;
Object unused = null;
Statement result = null;
IEnumerator enumerator = null; //$T Collections.IEnumerator
IDisposable disposable = null; //$T System.IDisposable

// The new instance already holds an empty collection from its default constructor, so the loop
// below only appends to it.
sub = newSubRoutine();

sub.set_Operator(get_Operator());

//$T Collections.IEnumerator
enumerator = ((CollectionBase)get_Params()).GetEnumerator();

try{

// Each element is cast to RightSide and copied through its own Copy. An element of any other type
// throws ClassCastException and the partly filled copy is dropped. An element whose Copy returns
// itself, as Undefined does, ends up shared between source and copy.
for(;enumerator.MoveNext(); ){

sub.get_Params().Add(((RightSide)enumerator.get_Current()).Copy());

}

}finally{

//$T System.IDisposable
disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable)enumerator;

// Runs in finally so the enumerator is released even when a cast or Copy throws; enumerators that
// are not IDisposable are simply left.
if(disposable != null)
disposable.Dispose();

}

((Statement)sub).CopyData(this);

// CopyData has just brought over the base Statement state, after the operator and parameters were
// set, so the result matches the source in both layers.
result = sub;

return result;

}

public String toString(){
system.Text.StringBuilder sb = null; //$T System.Text.StringBuilder
String result = null; //$T String

// 256 is only the starting capacity; longer text grows the builder.
sb = newStringBuilder(256);

//$T int
int op = get_Operator();

//$T Prilafen.DataObjects.DCLOperator
DCLOperator operator = new DCLOperator();

// Wraps the raw int in a DCLOperator so the printed name is whatever DCLOperator.toString gives
// for that code. The result is that text, '(', the collection's own toString, then ')'; any
// separator between parameters comes from the collection.
operator.value__ = op;

sb = sb.Append((operator).toString());

sb = sb.Append('(');

sb = sb.Append(get_Params().toString());

sb = sb.Append(')');

result = sb.toString();

return result;

}

/**
 * ClassVersion = 1,592,598,101
 */
public static final long versionSignature = 1592598101L;

//$T Class
private static Class thisClass;

public static final long serialVersionUID = 13303790L;

    /**
     * Reflection metadata for SubRoutine: the create*Data methods feed method, constructor,
     * property, field and type records into TypeInfo. Each attribute callback name given in those
     * records matches a method of this class that returns attribute instances.
     */
    public static class SubRoutineAttrib extends TypeInfo implements Cloneable 
    {public SubRoutineAttrib(){

}

/**
 * ClassVersion = 1,592,598,101
 */
public static final long versionSignature = 1592598101L;

/**
 * Single shared descriptor, returned by SubRoutine._GetType.
 */
public static final SubRoutineAttrib _INSTANCE = newSubRoutineAttrib();

public static final long serialVersionUID = 13303790L;

private static Type xmlRootType;

/**
 * Each ParameterInfo array puts the return type in slot 0 and declared parameters from slot 1 on.
 * The two setters and Execute leave slot 0 null. ToString is recorded under that name but mapped
 * to Java's toString.
 */
public void createMethodData(){
Object unused = null;
Object unused1 = null;
Object unused2 = null;
Object unused3 = null;
Object unused4 = null;
Object unused5 = null;
Object unused6 = null;
ParameterInfo[] infos = new ParameterInfo[1];
infos[0] = TypeInfo.createParameterInfo(null,"Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection",0,0);
super.addMethodData("get_Params",null,0x886,0,"methodAttr_1",null,infos);
ParameterInfo[] infos1 = new ParameterInfo[2];
infos1[1] = TypeInfo.createParameterInfo("value","Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection",1,0);
super.addMethodData("set_Params",null,0x886,0,"methodAttr_2",null,infos1);
ParameterInfo[] infos2 = new ParameterInfo[1];
infos2[0] = TypeInfo.createParameterInfo(null,"Prilafen.DataObjects.DCLOperator",0,0);
// Recorded with DCLOperator as its type although the Java getter returns int; set_Operator, the
// Operator property and m_operator are recorded the same way.
super.addMethodData("get_Operator",null,0x886,0,"methodAttr_3",null,infos2);
ParameterInfo[] infos3 = new ParameterInfo[2];
infos3[1] = TypeInfo.createParameterInfo("value","Prilafen.DataObjects.DCLOperator",1,0);
super.addMethodData("set_Operator",null,0x886,0,"methodAttr_4",null,infos3);
ParameterInfo[] infos4 = new ParameterInfo[2];
infos4[1] = TypeInfo.createParameterInfo("dclvm","Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine",1,0);
super.addMethodData("Execute",null,0xc6,0,null,null,infos4);
ParameterInfo[] infos5 = new ParameterInfo[1];
infos5[0] = TypeInfo.createParameterInfo(null,"Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement",0,0);
super.addMethodData("Copy",null,0xc6,0,null,null,infos5);
ParameterInfo[] infos6 = new ParameterInfo[1];
infos6[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
super.addMethodData("ToString","toString",0xc6,0,"methodAttr_7",null,infos6);
}

public void createConstructorData(){
Object unused = null;
Object unused1 = null;
// Parameterless constructor, given as an array with one null slot; the next record adds the
// constructor taking op.
super.addConstructorData(".ctor",0x1886,0,null,null,new ParameterInfo[1]);
ParameterInfo[] infos = new ParameterInfo[2];
infos[1] = TypeInfo.createParameterInfo("op","Prilafen.DataObjects.DCLOperator",1,0);
super.addConstructorData(".ctor",0x1886,0,null,null,infos);
}

public void createPropertyData(){
// Only Operator carries an attribute callback, propAttr_1.
super.addPropertyData("Params","Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection",0,"get_Params","set_Params",null,null);
super.addPropertyData("Operator","Prilafen.DataObjects.DCLOperator",0,"get_Operator","set_Operator",null,"propAttr_1");
}

public void createEventData(){
}

public void createFieldData(){
super.addFieldData("m_params","Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection",1,null);
super.addFieldData("m_operator","Prilafen.DataObjects.DCLOperator",1,null);
}

public void createTypeData(){
super.addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.SubRoutine","Framework",0x100101,"SubRoutine");
}

/**
 * Answers attribute queries for the class itself and always returns a one-element array. If
 * XmlRootAttribute is assignable to attribType, isDefined false yields a new root attribute naming
 * the element SubRoutine with its namespace set, and isDefined true yields boxed true. Any other
 * attribType leaves the slot null. Example: asking for Object with isDefined true gives {true}.
 */
public java.lang.Object[] SubRoutine(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

// Resolved by name on first use and cached in the static field; a failed Class.forName reaches the
// caller through the catch below as the original throwable.
if(xmlRootType == null){

xmlRootType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootType))){

if(isDefined == false){

os[0] = newXmlRootAttribute("SubRoutine"); //$T System.Xml.Serialization.XmlRootAttribute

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
//$T System.Type
private static Type getParamsHiddenType;

/**
 * Same pattern with DebuggerHiddenAttribute, reporting get_Params as hidden from the debugger.
 * Each of the following callbacks keeps its own cached Type field.
 */
public java.lang.Object[] methodAttr_1(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

if(getParamsHiddenType == null){

getParamsHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(getParamsHiddenType))){

if(isDefined == false){

os[0] = newGetParamsHidden(); //$T System.Diagnostics.DebuggerHiddenAttribute
}else if(attribType != null){

os[0] = (Boxer.Box(true));
}

}

return os;
}catch(Throwable thrown){
throw rethrow(thrown);
}

}
//$T System.Type
private static Type setParamsHiddenType;

/**
 * Reports set_Params as debugger-hidden, exactly as methodAttr_1 does for get_Params.
 */
public java.lang.Object[] methodAttr_2(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

if(setParamsHiddenType == null){

setParamsHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(setParamsHiddenType))){

if(isDefined == false){

os[0] = newSetParamsHidden(); //$T System.Diagnostics.DebuggerHiddenAttribute
}else if(attribType != null){

os[0] = (Boxer.Box(true));
}

}

return os;
}catch(Throwable thrown){
throw rethrow(thrown);
}

}
//$T System.Type
private static Type getOperatorHiddenType;

/**
 * Reports get_Operator as debugger-hidden.
 */
public java.lang.Object[] methodAttr_3(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

if(getOperatorHiddenType == null){

getOperatorHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(getOperatorHiddenType))){

if(isDefined == false){

os[0] = newGetOperatorHidden(); //$T System.Diagnostics.DebuggerHiddenAttribute
}else if(attribType != null){

os[0] = (Boxer.Box(true));
}

}

return os;
}catch(Throwable thrown){
throw rethrow(thrown);
}

}
//$T System.Type
private static Type setOperatorHiddenType;

/**
 * Reports set_Operator as debugger-hidden.
 */
public java.lang.Object[] methodAttr_4(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

if(setOperatorHiddenType == null){

setOperatorHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(setOperatorHiddenType))){

if(isDefined == false){

os[0] = newSetOperatorHidden(); //$T System.Diagnostics.DebuggerHiddenAttribute
}else if(attribType != null){

os[0] = (Boxer.Box(true));
}

}

return os;
}catch(Throwable thrown){
throw rethrow(thrown);
}

}
//$T System.Type
private static Type toStringHiddenType;

/**
 * Reports ToString as debugger-hidden.
 */
public java.lang.Object[] methodAttr_7(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

if(toStringHiddenType == null){

toStringHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(toStringHiddenType))){

if(isDefined == false){

os[0] = newToStringHidden(); //$T System.Diagnostics.DebuggerHiddenAttribute
}else if(attribType != null){

os[0] = (Boxer.Box(true));
}

}

return os;
}catch(Throwable thrown){
throw rethrow(thrown);
}

}
//$T System.Type
private static Type operatorXmlAttributeType;

/**
 * Marks the Operator property for XML serialization as an attribute named function; isDefined true
 * yields boxed true, as in the other callbacks.
 */
public java.lang.Object[] propAttr_1(Type attribType, boolean isDefined){
try{
Object unused = null;
//$T Object[]
Object[] os = new Object[1];

if(operatorXmlAttributeType == null){

operatorXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
}

if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(operatorXmlAttributeType))){

if(isDefined == false){

os[0] = newXmlAttribute("function"); //$T System.Xml.Serialization.XmlAttributeAttribute
}else if(attribType != null){

os[0] = (Boxer.Box(true));
}

}

return os;
}catch(Throwable thrown){
throw rethrow(thrown);
}

}

public SubRoutineAttrib (ITypeable info)
{
	super(info);
}

public static SubRoutineAttrib newSubRoutineAttrib ()
{
	return new SubRoutineAttrib ();
} 

public static XmlRootAttribute newXmlRootAttribute (String p0)
{
	return new XmlRootAttribute (p0);
} 

public static DebuggerHiddenAttribute newGetParamsHidden ()
{
	return new DebuggerHiddenAttribute ();
} 

public static DebuggerHiddenAttribute newSetParamsHidden ()
{
	return new DebuggerHiddenAttribute ();
} 

public static DebuggerHiddenAttribute newGetOperatorHidden ()
{
	return new DebuggerHiddenAttribute ();
} 

public static DebuggerHiddenAttribute newSetOperatorHidden ()
{
	return new DebuggerHiddenAttribute ();
} 

public static DebuggerHiddenAttribute newToStringHidden ()
{
	return new DebuggerHiddenAttribute ();
} 

public static XmlAttributeAttribute newXmlAttribute (String p0)
{
	return new XmlAttributeAttribute (p0);
} 

// Rethrows any throwable, checked ones included, without declaring it.
private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
{
	throw (T) thrown;
}

} //$T SubRoutineAttrib


/**
 * Loads the SubRoutine class by name once and then returns the shared descriptor only when this
 * object's runtime class is that exact class, otherwise null. A failed load throws
 * ClassNotFoundException.
 */
public Type _GetType () throws java.lang.ClassNotFoundException{
  if (thisClass == null)
  {
    thisClass = java.lang.Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.SubRoutine");
  }

  return (Type) ((thisClass != getClass()) ? null : SubRoutineAttrib._INSTANCE);
}

public SubRoutine (ITypeable info)
{
	super(info);
}

public static ParameterCollection newParameterCollection ()
{
	return new ParameterCollection ();
} 

public static SubRoutine newSubRoutine ()
{
	return new SubRoutine ();
} 

public static system.Text.StringBuilder newStringBuilder (int p0)
{
	return new system.Text.StringBuilder (p0);
} 

} //$T SubRoutine
