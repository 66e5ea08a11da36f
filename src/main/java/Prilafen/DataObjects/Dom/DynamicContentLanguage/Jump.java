/*
 * Holds a script statement that refers to one Action, read and written through the JumpAction
 * get/set pair, and can copy itself and print itself as text. Beside that behavior sits a nested
 * TypeInfo subclass that records the class's shape through the inherited add...Data calls: its
 * field, methods, constructors, JumpAction property and type. That descriptor names its
 * attribute-producing methods by string. _GetType caches the Class object in a static field on
 * first use and returns one shared descriptor instance. Each attribute method resolves its
 * attribute Type once into a static field, then answers a query with a one-slot array.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.Scripts.Action;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public final class Jump extends Statement implements Cloneable, ITypeableImplementable {
	public final static long serialVersionUID = 13303790; 
	public final static long versionSignature = 1592598101; 
	
	/**
	 * Target action; the no-argument and ITypeable constructors leave it null, which toString
	 * reports as an invalid jump.
	 */
	private Action m_act;
    
	public Jump(){}
	
	public Jump (Action act){
		super();
		
		m_act=act;
	}
		
	public Action get_JumpAction (){
		Action jumpaction=null ;
		 
		
		jumpaction=m_act;
		return jumpaction;
	}
		
	public void set_JumpAction (Action jumpaction ){
		
		m_act=jumpaction;
	}
		
	public  void Execute( IVirtualMachine dclvm ){ 
		
	}
	
	/**
	 * The copy receives the same Action reference, so both statements point at one Action object.
	 * The inherited CopyData then pulls the remaining state from this before the copy is returned
	 * as a Statement.
	 */
	@Override
	public Statement Copy (){
		Statement result=null;
		Jump copy=null;
		
		copy=new Jump(m_act);
		copy.CopyData(this);
		result=copy;
		return result;
	}

	/**
	 * Prints the target's page index and the action's own index. For example, an action at index 5
	 * on page 2 gives "Jump to Page 2 Action 5", and a null target gives "Invalid Jump".
	 */
	@Override
	public String toString (){
		String result=null;
		
		if(m_act!=null)
		    result=StringStaticWrapper.Concat(new Object[] {"Jump to Page ", Boxer.Box(m_act.get_Page().get_Index()), " Action ", Boxer.Box(m_act.get_Index())});
		else
			result="Invalid Jump";
		
		return result;
	}
	
	public Type _GetType() throws java.lang.ClassNotFoundException { 
		Type result = null; 
		
		if (thisClass == null) { 
			thisClass = java.lang.Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Jump"); 
		} 
		
		// type information is only reported for this exact class, not for subclasses
		if (thisClass != getClass()){ 
			result= null; 
		} else { 
			result = JumpAttrib._INSTANCE; 
		} 
		
		return result; 
	} 
	
	/**
	 * Passes the ITypeable on to Statement and leaves m_act null.
	 */
	public Jump(ITypeable tt){
		super(tt);
	}
	
	private static Class thisClass; 
	
	/**
	 * Descriptor returned by _GetType. Each create...Data method feeds one kind of member into the
	 * inherited TypeInfo tables, and the Object[] methods below supply attributes on demand when
	 * looked up by the string names recorded here.
	 */
	public static class JumpAttrib extends TypeInfo implements Cloneable{ 
		public final static long serialVersionUID = 13303790; 
		public final static long versionSignature = 1592598101; 
		/**
		 * Built once when the nested class initializes and shared by every Jump instance.
		 */
		public final static JumpAttrib _INSTANCE = createJumpAttrib(); 
		
		public JumpAttrib() { 
			
		} 
		
		public JumpAttrib(ITypeable tt){ 
			super(tt); 
		} 
		
		public static JumpAttrib createJumpAttrib(){ 
			return new JumpAttrib(); 
		} 
		
		/**
		 * Registers the private m_act field under its Action type; no attribute method is named
		 * for it.
		 */
		public void createFieldData() { 
			
			addFieldData("m_act" /* name */,  
					"Prilafen.DataObjects.Scripts.Action" /* fieldType */, 
					1 /* modifiers */, 
					null /* attributesMethodName */);
		} 
		
		/**
		 * In each parameter array, slot 0 carries the return type and later slots carry the
		 * parameters in position order, so a method returning nothing leaves slot 0 null.
		 * get_JumpAction gets a one-slot array holding its Action return type.
		 */
		public void createMethodData() { 
			ParameterInfo[] methodParameters = null; 
			
			methodParameters=new ParameterInfo[1]; 
			methodParameters[0] = createParameterInfo(null /* name */, 
					"Prilafen.DataObjects.Scripts.Action" /* paramType */, 
					0 /* position */, 
					0); 
			addMethodData("get_JumpAction" /* name */,  
					null /* actualName */, 
					2182 /* modifiers */, 
					0, 
					"methodAttr_1" /* attributesMethodName */, 
					null, 
					methodParameters /* methodParameters */); 
			
			// The setter's argument is recorded at slot 1 under the name value, not under its Java
			// parameter name.
			methodParameters=new ParameterInfo[2]; 
			methodParameters[1] = createParameterInfo("value" /* name */, 
					"Prilafen.DataObjects.Scripts.Action" /* paramType */, 
					1 /* position */, 
					0); 
			addMethodData("set_JumpAction" /* name */,  
					null /* actualName */, 
					2182 /* modifiers */, 
					0, 
					"methodAttr_2" /* attributesMethodName */, 
					null, 
					methodParameters /* methodParameters */); 
			
			methodParameters=new ParameterInfo[2]; 
			methodParameters[1] = createParameterInfo("dclvm" /* name */, 
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine" /* paramType */, 
					1 /* position */, 
					0); 
			addMethodData("Execute" /* name */,  
					null /* actualName */, 
					198 /* modifiers */, 
					0, 
					null /* attributesMethodName */, 
					null, 
					methodParameters /* methodParameters */); 
			
			methodParameters=new ParameterInfo[1]; 
			methodParameters[0] = createParameterInfo(null /* name */, 
					"Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement" /* paramType */, 
					0 /* position */, 
					0); 
			addMethodData("Copy" /* name */,  
					null /* actualName */, 
					198 /* modifiers */, 
					0, 
					null /* attributesMethodName */, 
					null, 
					methodParameters /* methodParameters */); 
			
			methodParameters=new ParameterInfo[1]; 
			methodParameters[0] = createParameterInfo(null /* name */, 
					"System.String" /* paramType */, 
					0 /* position */, 
					0); 
			// ToString is the recorded name and toString, given as actualName, is the Java method
			// that implements it; the other entries pass null here.
			addMethodData("ToString" /* name */,  
					"toString" /* actualName */, 
					198 /* modifiers */, 
					0, 
					null /* attributesMethodName */, 
					null, 
					methodParameters /* methodParameters */); 
			
		}; 
		
		
		/**
		 * Records two constructors: an empty one-slot array for the no-argument form and a
		 * two-slot array with act at position 1. The ITypeable constructor is not listed.
		 */
		public void createConstructorData() { 
			ParameterInfo[] parameters = null; 
			
			parameters = new ParameterInfo[1]; 
			addConstructorData(".ctor" /* name */,  
					6278 /* modifiers */, 
					0, 
					null /* attributesMethodName */, 
					null, 
					parameters /* parameters */); 
			
			parameters = new ParameterInfo[2]; 
			parameters[1] = createParameterInfo("act", "Prilafen.DataObjects.Scripts.Action" /* type */, 
					1 /* position */, 
					0); 
			addConstructorData(".ctor" /* name */,  
					6278 /* modifiers */, 
					0, 
					null /* attributesMethodName */, 
					null, 
					parameters /* parameters */); 
			
		} 
		
		
       /**
        * Ties the JumpAction property to its accessors by name and to propAttr_1. That method
        * marks the property with XmlIgnoreAttribute, so XML serialization skips the target action.
        */
       public void createPropertyData() { 
       
    	   addPropertyData("JumpAction", 
    			   "Prilafen.DataObjects.Scripts.Action" /* propertyType */, 
    			   0 /* modifiers */, 
    			   "get_JumpAction", 
    			   "set_JumpAction" , 
    			   null, 
    			   "propAttr_1" /* propertyAttributesMethodName */ );
       } 
       
       public void createEventData() { 
       } 

       /**
        * The last argument matches the name of the attribute method Jump below, the same way
        * methodAttr_1 is named in addMethodData.
        */
       public void createTypeData() { 
    	   addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.Jump", 
    		   "Framework", 
    		   1048833, 
                    "Jump");
       }
          /**
           * Supplies the type-level attribute, an XmlRootAttribute naming the element Jump. The
           * returned array always has one slot: it holds the attribute when attribType matches, a
           * boxed true when justNames is set, and stays null otherwise.
           */
          public Object[] Jump( Type attribType, boolean justNames ) { 
			try{
				Object[] attributeList; 
				XmlRootAttribute xmlbitfield; 
				
				attributeList = null;
				attributeList = new Object[1]; 

				// The lookup runs only while the static cache is empty; later calls reuse the
				// cached Type.
				if(xmlRootAttributeType == null ) { 
					xmlRootAttributeType 
					= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute"))); 
				}
				// True when attribType is XmlRootAttribute itself or one of its base types, so a
				// query for a broader attribute type also matches.
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) { 
					if(justNames == false) { 
						xmlbitfield = createXmlRootAttribute("Jump"); 
						attributeList[0] = xmlbitfield; 
						// The namespace is set after the attribute is placed in the array; the
						// stored reference sees the change.
						xmlbitfield.set_Namespace("http://www.prilafen.com/Script/3000/");
					} 
					else { 
						if(attribType != null){ 
							attributeList[0] = Boxer.Box(true); 
						} 
					} 
				} 

				return attributeList; 
			} 
			catch(Throwable e) { 
			    // Checked exceptions, such as ClassNotFoundException from the class lookup, leave
			    // unwrapped through rethrow.
			    throw rethrow(e); 
			} 
          } 
          /**
           * Attributes for get_JumpAction, as named in addMethodData: a DebuggerHiddenAttribute,
           * produced with the same one-slot pattern.
           */
          public Object[] methodAttr_1( Type attribType, boolean justNames ) { 
			try{
				Object[] attributeList; 
				DebuggerHiddenAttribute xmlbitfield; 
				
				attributeList = null;
				attributeList = new Object[1]; 

				if(getterDebuggerHiddenType == null ) { 
					getterDebuggerHiddenType 
					= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"))); 
				}
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(getterDebuggerHiddenType))) { 
					if(justNames == false) { 
						xmlbitfield = createGetJumpActionDebuggerHiddenAttribute(); 
						attributeList[0] = xmlbitfield; 
					} 
					else { 
						if(attribType != null){ 
							attributeList[0] = Boxer.Box(true); 
						} 
					} 
				} 

				return attributeList; 
			} 
			catch(Throwable e) { 
			    throw rethrow(e); 
			} 
          } 
          /**
           * Same pattern for set_JumpAction, with its own cached Type field.
           */
          public Object[] methodAttr_2( Type attribType, boolean justNames ) { 
			try{
				Object[] attributeList; 
				DebuggerHiddenAttribute xmlbitfield; 
				
				attributeList = null;
				attributeList = new Object[1]; 

				if(setterDebuggerHiddenType == null ) { 
					setterDebuggerHiddenType 
					= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"))); 
				}
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(setterDebuggerHiddenType))) { 
					if(justNames == false) { 
						xmlbitfield = createSetJumpActionDebuggerHiddenAttribute(); 
						attributeList[0] = xmlbitfield; 
					} 
					else { 
						if(attribType != null){ 
							attributeList[0] = Boxer.Box(true); 
						} 
					} 
				} 

				return attributeList; 
			} 
			catch(Throwable e) { 
			    throw rethrow(e); 
			} 
          } 
          /**
           * Property attribute for JumpAction, producing the XmlIgnoreAttribute.
           */
          public Object[] propAttr_1( Type attribType, boolean justNames){ 
			try{
				Object[] attributeList; 
				XmlIgnoreAttribute xmlbitfield; 

				attributeList = null;
				attributeList = new Object[1]; 

				if(xmlIgnoreAttributeType == null){ 
					xmlIgnoreAttributeType 
					= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute"))); 
				}
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType))) { 
					if(justNames == false) { 
						xmlbitfield = createXmlIgnoreAttribute(); 
						attributeList[0] = xmlbitfield; 
					} 
					else { 
						if(attribType != null){ 
							attributeList[0] = Boxer.Box(true); 
						} 
					} 
				} 

				return attributeList; 
			} 
			catch(Throwable e){ 
			    throw rethrow(e); 
			} 
		} 



/**
 * Each cache field starts null and is filled by the first query that needs it, while the factory
 * after it builds a new attribute object on every call.
 */
private static Type xmlRootAttributeType; 
public static XmlRootAttribute createXmlRootAttribute(String name){ 
    return new XmlRootAttribute(name); 
} 
private static Type xmlIgnoreAttributeType; 
public static XmlIgnoreAttribute createXmlIgnoreAttribute(){ 
    return new XmlIgnoreAttribute(); 
} 
private static Type getterDebuggerHiddenType; 
public static DebuggerHiddenAttribute createGetJumpActionDebuggerHiddenAttribute(){ 
    return new DebuggerHiddenAttribute(); 
} 
private static Type setterDebuggerHiddenType; 
public static DebuggerHiddenAttribute createSetJumpActionDebuggerHiddenAttribute(){ 
    return new DebuggerHiddenAttribute(); 
} 

// rethrows any throwable without having to declare it
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { 
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw rethrow(e), so the compiler sees
    // the branch end.
    throw (T) thrown; 
} 
	
}; 
	
}
