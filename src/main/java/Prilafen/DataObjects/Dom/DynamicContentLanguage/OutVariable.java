/*
 * Represents a right-side value that carries a single integer, the pointer, and GetValue returns
 * it boxed without consulting the virtual machine. Copy builds a fresh instance through
 * createOutVariable and carries over only the pointer, and toString renders the pointer with a
 * leading ampersand. A nested TypeInfo subclass records the field, the Pointer property, five
 * methods and the parameterless constructor, naming attribute methods by string. Those methods put
 * DebuggerHidden on the getter, setter and ToString, XmlAttribute("pointer") on the property, and
 * an XmlRoot on the type. _GetType caches the Class object on first use and hands out one shared
 * descriptor.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.System.StringStaticWrapper;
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
 * Final, so for any OutVariable instance getClass() equals the cached Class and _GetType returns
 * the descriptor.
 */
public final class OutVariable extends RightSide implements Cloneable, ITypeableImplementable{
	public final static long serialVersionUID = 13303790; 
	public final static long versionSignature = 1592598101; 
	
	/**
	 * Starts at 0. The XML metadata exposes it through the Pointer property as an XML attribute
	 * named pointer.
	 */
	private int m_pointer;
    
	public int get_Pointer(){
		int pointer=0;
		
		pointer=m_pointer;
		return pointer;
	}
	
	public void set_Pointer(int pointer){
		
		m_pointer=pointer;
	}
	
	/**
	 * Ignores dclvm and returns the stored integer itself, boxed, so a pointer of 4 yields a boxed
	 * 4.
	 */
	public Object GetValue(IVirtualMachine dclvm) {
		Object value=null;
	    
	    value=Boxer.Box(get_Pointer());
		
		return value;
	}
	
	/**
	 * Builds a new instance, so changing the copy's pointer leaves the original untouched.
	 */
	public RightSide Copy() {
		OutVariable myout=null;
		RightSide result=null;
	    
		// Only the pointer is set on the new instance; anything else inherited from RightSide
		// keeps the values of a freshly built object.
		myout=createOutVariable();
		myout.set_Pointer(get_Pointer());
		
		result = myout;
		return result;
	}

	
	public String toString (){
		String result=null;
		
		// A pointer of 7 prints as "&7 ", with a trailing space after the number.
		result = StringStaticWrapper.Concat("&", Boxer.Box(get_Pointer()), " ");
		
		return result;
	}

	
	public OutVariable(){
		super();
		
		// Sets the pointer explicitly to 0, the same value Java would give the field by default.
		m_pointer=0;
		
	}

//	 ############# ITypeableImplementable Methods ##################################### 
    public Type _GetType() throws java.lang.ClassNotFoundException { 
          // The Class is looked up by name once and kept in thisClass before the exact-class check
          // below.
          Type result = null; 
          
          if (thisClass == null) { 
              thisClass = java.lang.Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.OutVariable"); 
          } 
          
          // type information is only reported for this exact class, not for subclasses
          if (thisClass != getClass()){ 
              result= null; 
          } else { 
              result = OutVariableAttrib._INSTANCE; 
          } 
          
          return result; 
      } 
      
  	/**
  	 * Leaves m_pointer at Java's default of 0; the explicit assignment happens only in the
  	 * no-argument constructor.
  	 */
  	public OutVariable(ITypeable tt){
  		super(tt);
  	}
      
    private static Class thisClass; 

    /**
     * Descriptor returned by _GetType. Its create...Data methods fill the inherited TypeInfo
     * tables, and the Object[] methods below are reached through the attribute method names
     * recorded there.
     */
    public static class OutVariableAttrib extends TypeInfo implements Cloneable{ 
        public final static long serialVersionUID = 13303790; 
        public final static long versionSignature = 1592598101; 
        /**
         * Built once when the nested class initializes and shared by every OutVariable.
         */
        public final static OutVariableAttrib _INSTANCE = createOutVariableAttrib(); 
        
        public OutVariableAttrib() { 
        } 
        
        public  OutVariableAttrib(ITypeable tt){ 
            super(tt); 
        } 
        
        public static OutVariableAttrib createOutVariableAttrib(){ 
            return new OutVariableAttrib(); 
        } 
        
        
       public void createFieldData() { 
    	   
    	   // Registers m_pointer under the Int32 type, with no attribute method.
    	   addFieldData("m_pointer",
                   "System.Int32",
                   1,
                   null);
       	
       }
        
        public void createMethodData() { 
            ParameterInfo[] methodParameters = null; 
            
            // Slot 0 of each parameter array is the return type and later slots are parameters by
            // position; get_Pointer records an Int32 return.
            methodParameters=new ParameterInfo[1]; 
            methodParameters[0] = createParameterInfo(null /* name */, 
                                            "System.Int32" /* paramType */, 
                                            0 /* position */, 
                                            0); 
            addMethodData("get_Pointer" /* name */,  
                                null /* actualName */, 
                                2182 /* modifiers */, 
                                0, 
                                "methodAttr_1" /* attributesMethodName */, 
                                null, 
                                methodParameters /* methodParameters */); 
              
            // set_Pointer leaves slot 0 null because it returns nothing, and records its argument
            // at slot 1 under the name value.
            methodParameters=new ParameterInfo[2]; 
            methodParameters[1] = createParameterInfo("value" /* name */, 
                                            "System.Int32" /* paramType */, 
                                            1 /* position */, 
                                            0); 
            addMethodData("set_Pointer" /* name */,  
                                null /* actualName */, 
                                2182 /* modifiers */, 
                                0, 
                                "methodAttr_2" /* attributesMethodName */, 
                                null, 
                                methodParameters /* methodParameters */); 
            
            // GetValue fills both slots: Object as the return type and dclvm as the parameter at
            // position 1.
            methodParameters=new ParameterInfo[2]; 
            methodParameters[0] = createParameterInfo(null /* name */, 
                                            "System.Object" /* paramType */, 
                                            0 /* position */, 
                                            0); 
            methodParameters[1] = createParameterInfo("dclvm" /* name */, 
                                            "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine" /* paramType */, 
                                            1 /* position */, 
                                            0); 
            addMethodData("GetValue" /* name */,  
                                null /* actualName */, 
                                198 /* modifiers */, 
                                0, 
                                null /* attributesMethodName */, 
                                null, 
                                methodParameters /* methodParameters */); 
            
            methodParameters=new ParameterInfo[1]; 
            methodParameters[0] = createParameterInfo(null /* name */, 
                                            "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide" /* paramType */, 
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
            // Recorded as ToString and implemented by the Java toString given as actualName;
            // methodAttr_5 supplies its attributes.
            addMethodData("ToString" /* name */,  
                                "toString" /* actualName */, 
                                198 /* modifiers */, 
                                0, 
                                "methodAttr_5" /* attributesMethodName */, 
                                null, 
                                methodParameters /* methodParameters */); 
            
        }; 
          
          
          public void createConstructorData() { 
              ParameterInfo[] parameters = null; 
            
              // Only the parameterless constructor is recorded, as an empty one-slot array; the
              // ITypeable constructor is not listed.
              parameters = new ParameterInfo[1]; 
              addConstructorData(".ctor" /* name */,  
                                   6278 /* modifiers */, 
                                   0, 
                                   null /* attributesMethodName */, 
                                   null, 
                                   parameters /* parameters */); 
              
          } 
          
          
        public void createPropertyData() { 
        	 // Links the Pointer property to get_Pointer and set_Pointer by name and to propAttr_1
        	 // for its attributes.
        	 addPropertyData("Pointer", 
                     "System.Int32", 
                     0, 
                     "get_Pointer", 
                     "set_Pointer", 
                     null, 
                     "propAttr_1" );
        	
        } 
          
         public void createEventData() { 
         } 

         public void createTypeData() { 
             // The last argument matches the name of the type-level attribute method OutVariable
             // below.
             addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.OutVariable", 
                          "Framework", 
                               1048833, 
                               "OutVariable");
         }
            /**
             * Type attribute: an XmlRootAttribute with element name OutVariable, whose namespace
             * is set after it is stored. The array always has one slot, holding a boxed true when
             * justNames is set, or null when attribType does not match.
             */
            public Object[] OutVariable( Type attribType, boolean justNames ) { 
          	try{
          		Object[] attributeList; 
          		XmlRootAttribute xmlbitfield; 
          		
          		attributeList = null;
          		attributeList = new Object[1]; 

          		// Resolved once and cached in a static field, so later queries skip the class
          		// lookup.
          		if(xmlRootAttributeType == null ) { 
          			xmlRootAttributeType 
          			= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute"))); 
          		}
          		// True when attribType is XmlRootAttribute itself or one of its base types.
          		if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) { 
          			if(justNames == false) { 
          				xmlbitfield = createXmlRootAttribute("OutVariable"); 
          				attributeList[0] = xmlbitfield; 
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
          	    throw rethrow(e); 
          	} 
            } 
            /**
             * Attribute method for ToString, returning a DebuggerHiddenAttribute through the same
             * one-slot pattern with its own cached Type.
             */
            public Object[] methodAttr_5( Type attribType, boolean justNames ) { 
          	try{
          		Object[] attributeList; 
          		DebuggerHiddenAttribute dbg; 
          		
          		attributeList = null;
          		attributeList = new Object[1]; 

          		if(toStringDebuggerHiddenType == null ) { 
          			toStringDebuggerHiddenType 
          			= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute"))); 
          		}
          		if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(toStringDebuggerHiddenType))) { 
          			if(justNames == false) { 
          				dbg = createToStringDebuggerHiddenAttribute(); 
          				attributeList[0] = dbg; 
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
           * Attribute method for get_Pointer: a DebuggerHiddenAttribute, with the Type cached in
           * getterDebuggerHiddenType.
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
					xmlbitfield = createGetPointerDebuggerHiddenAttribute(); 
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
       * Attribute method for set_Pointer, the same as the getter's but with
       * setterDebuggerHiddenType as its cache.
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
					xmlbitfield = createSetPointerDebuggerHiddenAttribute(); 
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
       * Attribute method for the Pointer property: an XmlAttributeAttribute named pointer, so XML
       * serialization writes the value as an attribute rather than a child element.
       */
      public Object[] propAttr_1( Type attribType, boolean justNames){ 
		try{
			Object[] attributeList; 
			XmlAttributeAttribute xmlbitfield; 

			attributeList = null;
			attributeList = new Object[1]; 

			if(xmlAttributeAttributeType == null){ 
				xmlAttributeAttributeType 
				= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute"))); 
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType))) { 
				if(justNames == false) { 
					xmlbitfield = createXmlAttributeAttribute("pointer"); 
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
           * Each static cache field starts null and pairs with the factory after it; the factories
           * build a new attribute object on every call.
           */
          private static Type xmlRootAttributeType; 
          public static XmlRootAttribute createXmlRootAttribute(String name){ 
              return new XmlRootAttribute(name); 
          } 
          private static Type getterDebuggerHiddenType; 
          public static DebuggerHiddenAttribute createGetPointerDebuggerHiddenAttribute(){ 
              return new DebuggerHiddenAttribute(); 
          } 
          private static Type setterDebuggerHiddenType; 
          public static DebuggerHiddenAttribute createSetPointerDebuggerHiddenAttribute(){ 
              return new DebuggerHiddenAttribute(); 
          } 
          private static Type toStringDebuggerHiddenType; 
          public static DebuggerHiddenAttribute createToStringDebuggerHiddenAttribute(){ 
              return new DebuggerHiddenAttribute(); 
          } 
          private static Type xmlAttributeAttributeType; 
          public static XmlAttributeAttribute createXmlAttributeAttribute(String name){ 
              return new XmlAttributeAttribute(name); 
          }

          // rethrows any throwable without having to declare it
          private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { 
              // The unchecked, erased cast rethrows the throwable unchanged, for example a
              // ClassNotFoundException from a lookup; the return type only lets callers write
              // throw rethrow(e).
              throw (T) thrown; 
          } 
//  ############# End ITypeableImplementable Methods ##################################### 
      }

	
	/**
	 * Factory used by Copy to obtain the new instance.
	 */
	public static OutVariable createOutVariable(){ 
	    return new OutVariable(); 
	}
}
