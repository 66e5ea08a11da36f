/*
 * Declares an abstract right-side value that can also be assigned to, adding SetValue(dclvm, val)
 * on top of RightSide, and attaches a TypeInfo descriptor of that shape. _GetType caches the Class
 * object on first use and returns the shared LeftSideAttrib instance. The descriptor records only
 * SetValue and a parameterless constructor. Its type-level attribute method names
 * VariableReference through XmlIncludeAttribute, so XML serialization knows that type may appear
 * where a LeftSide is declared.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIncludeAttribute;

public abstract class LeftSide extends RightSide implements Cloneable, ITypeableImplementable{
	public final static long serialVersionUID = 13303790; 
	public final static long versionSignature = 1592598101; 
	
	
	/**
	 * Protected, so only subclasses construct instances.
	 */
	protected LeftSide(){}
	
	/**
	 * Each concrete subclass supplies this; the descriptor records it with dclvm at position 1 and
	 * val at position 2.
	 */
	abstract public  void SetValue( IVirtualMachine dclvm, Object val ); 
	

//	 ############# ITypeableImplementable Methods ##################################### 
    public Type _GetType() throws java.lang.ClassNotFoundException { 
          Type result = null; 
          
          if (thisClass == null) { 
              thisClass = java.lang.Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide"); 
          } 
          
          // type information is only reported for this exact class, not for subclasses
          if (thisClass != getClass()){ 
              result= null; 
          } else { 
              result = LeftSideAttrib._INSTANCE; 
          } 
          
          return result; 
      } 
      
  	/**
  	 * Hands the ITypeable to RightSide's matching constructor.
  	 */
  	public LeftSide(ITypeable tt){
  		super(tt);
  	}
      
    private static Class thisClass; 

    /**
     * One shared instance is built at class initialization. The field, property and event tables
     * stay empty because LeftSide declares none.
     */
    public static class LeftSideAttrib extends TypeInfo implements Cloneable{ 
        public final static long serialVersionUID = 13303790; 
        public final static long versionSignature = 1592598101; 
        public final static LeftSideAttrib _INSTANCE = createLeftSideAttrib(); 
        
        public LeftSideAttrib() { 
        } 
        
        public  LeftSideAttrib(ITypeable tt){ 
            super(tt); 
        } 
        
        public static LeftSideAttrib createLeftSideAttrib(){ 
            return new LeftSideAttrib(); 
        } 
        
        
       public void createFieldData() { 
       } 
        
        public void createMethodData() { 
            ParameterInfo[] methodParameters = null; 
            
            // Three slots: slot 0 stays null because SetValue returns nothing, and slots 1 and 2
            // hold dclvm and val by position.
            methodParameters=new ParameterInfo[3]; 
            methodParameters[1] = createParameterInfo("dclvm" /* name */, 
                                            "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine" /* paramType */, 
                                            1 /* position */, 
                                            0); 
            methodParameters[2] = createParameterInfo("val" /* name */, 
                                            "System.Object" /* paramType */, 
                                            2 /* position */, 
                                            0); 
            addMethodData("SetValue" /* name */,  
                                null /* actualName */, 
                                1478 /* modifiers */, 
                                0, 
                                null /* attributesMethodName */, 
                                null, 
                                methodParameters /* methodParameters */); 
            
        }; 
          
          
          public void createConstructorData() { 
              ParameterInfo[] parameters = null; 
            
              // Only the parameterless constructor is recorded, as an empty one-slot array; the
              // ITypeable constructor is not listed.
              parameters = new ParameterInfo[1]; 
              addConstructorData(".ctor" /* name */,  
                                   6276 /* modifiers */, 
                                   0, 
                                   null /* attributesMethodName */, 
                                   null, 
                                   parameters /* parameters */); 
              
          } 
          
          
        public void createPropertyData() { 
          
        } 
          
         public void createEventData() { 
         } 

         /**
          * The last argument matches the name of the type-level attribute method LeftSide below.
          */
         public void createTypeData() { 
             addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide", 
                          "Framework", 
                               1048705, 
                               "LeftSide");
         }
            /**
             * Always returns a one-slot array. When attribType is XmlIncludeAttribute or a base of
             * it, the slot holds an XmlIncludeAttribute for VariableReference, or a boxed true
             * when justNames is set. Otherwise the slot stays null.
             */
            public Object[] LeftSide( Type attribType, boolean justNames ) { 
          	try{
          		Object[] attributeList; 
          		XmlIncludeAttribute xmlbitfield; 
          		
          		attributeList = null;
          		attributeList = new Object[1]; 

          		if(xmlIncludeAttributeType == null ) { 
          			xmlIncludeAttributeType 
          			= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute"))); 
          		}
          		if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType))) { 
          			if(justNames == false) { 
          				// The VariableReference Type is resolved and cached separately, and only
          				// when an attribute instance is actually built.
          				if(variableReferenceType == null ) { 
          					variableReferenceType 
          					= Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference"))); 
          				}
          				xmlbitfield = createXmlIncludeAttribute(Type.GetTypeFromHandle(variableReferenceType)); 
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
          	    // Checked exceptions from either class lookup escape unwrapped through rethrow.
          	    throw rethrow(e); 
          	} 
            } 


          private static Type xmlIncludeAttributeType; 
          public static XmlIncludeAttribute createXmlIncludeAttribute(Type type){ 
              return new XmlIncludeAttribute(type); 
          }
          private static Type variableReferenceType; 

          // rethrows any throwable without having to declare it
          private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { 
              // The unchecked, erased cast rethrows the throwable unchanged; the declared return
              // type only lets callers write throw rethrow(e).
              throw (T) thrown; 
          } 
//  ############# End ITypeableImplementable Methods ##################################### 
      }
	
}
