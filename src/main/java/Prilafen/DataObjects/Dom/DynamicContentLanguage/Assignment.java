/*
 * Models an assignment statement: Execute reads a value from the right side through the virtual
 * machine and stores it through the left side, Copy builds a new statement from each side's Copy,
 * and toString renders the pair as "left = right". The nested AssignmentAttrib class describes the
 * same members as reflection data. It registers methods, the constructor, properties, fields and
 * the type, and names attribute methods by string in those registrations. _GetType links an
 * instance to the shared AssignmentAttrib instance. Both sides start as null and must be set
 * before Execute or Copy is called.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;

/** Represents an assignment operation with LeftSide and RightSide.
 */
public final class Assignment extends Statement implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Each create...Data method registers one kind of member with the TypeInfo base, and every
     * string name given there must match a Java method of this class or of Assignment.
     */
    public static class AssignmentAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Built once during class initialisation and handed out by Assignment._GetType, so all
         * Assignment instances share one description.
         */
        public static final AssignmentAttrib _INSTANCE = createInstance ();

        public AssignmentAttrib ()
        {
        }

        public AssignmentAttrib (ITypeable self)
        {
            super(self);
        }

        public static AssignmentAttrib createInstance ()
        {
            return new AssignmentAttrib ();
        } 
        
       
        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute()
        {
            return (new DebuggerHiddenAttribute ());
        } 
        
        public static XmlRootAttribute createXmlRootAttribute(final String argument0)
        {
            return (new XmlRootAttribute (argument0));
        } 
        
        
        /**
         * In each parameter array, slot 0 describes the return value and later slots describe the
         * arguments by position. Getters put their result type in slot 0, while setters and
         * Execute, which return nothing, leave it null and describe their one argument at position
         * 1. The fifth argument names the attribute method of this class that reports the member's
         * custom attributes, and null means no such method.
         */
        public void createMethodData ()  
        {   ParameterInfo parameter;
            ParameterInfo [] parameters;

            ParameterInfo returnParameter = createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide", 0, 0);
            parameters = (new ParameterInfo [] { returnParameter });
            addMethodData ("get_LeftSide", null, /*Attribs*/2182, 0, "methodAttr_1", null, parameters);

            parameter = createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide", 1, 0);
            parameters = (new ParameterInfo [] { null, parameter });
            addMethodData ("set_LeftSide", null, /*Attribs*/2182, 0, "methodAttr_2", null, parameters);

            returnParameter = createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
            parameters = (new ParameterInfo [] { returnParameter });
            addMethodData ("get_RightSide", null, /*Attribs*/2182, 0, "methodAttr_3", null, parameters);

            parameter = createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, 0);
            parameters = (new ParameterInfo [] { null, parameter });
            addMethodData ("set_RightSide", null, /*Attribs*/2182, 0, "methodAttr_4", null, parameters);

            parameter = createParameterInfo("dclvm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
            parameters = (new ParameterInfo [] { null, parameter });
            addMethodData ("Execute", null, /*Attribs*/198, 0, null, null, parameters);

            returnParameter = createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", 0, 0);
            parameters = (new ParameterInfo [] { returnParameter });
            addMethodData ("Copy", null, /*Attribs*/198, 0, null, null, parameters);

            returnParameter = createParameterInfo(null, "System.String", 0, 0);
            parameters = (new ParameterInfo [] { returnParameter });
            // The second argument maps the registered name ToString to the Java method toString;
            // the other registrations pass null here.
            addMethodData ("ToString", "toString", /*Attribs*/198, 0, "methodAttr_7", null, parameters);
        }

        public void createConstructorData ()  
        {
            // A one-slot array holding only the empty return slot describes the parameterless
            // constructor.
            addConstructorData (".ctor", /*Attribs*/6278, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData ()  
        {
            // Links the LeftSide property to the getter and setter registered in createMethodData
            // by name, so renaming an accessor means changing both places.
            addPropertyData("LeftSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide", 0, "get_LeftSide", "set_LeftSide", null, null /* custom attributes */);
            addPropertyData("RightSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, "get_RightSide", "set_RightSide", null, null /* custom attributes */);
        }

        public void createEventData ()
        {
        }

        public void createFieldData ()
        {
            // Describes the two private backing fields read and written by the LeftSide and
            // RightSide accessors.
            addFieldData("m_leftSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide", 1, null);
            addFieldData("m_rightSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, null);
        }

        public void createTypeData ()  
        {
            // The last argument names the method Assignment of this class, which supplies the
            // type-level custom attributes.
            addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.Assignment", "Framework", /*Attribs*/1048833, "Assignment");
        }
        
        /**
         * Each attribute method caches the Type it tests against in its own static field, so the
         * Class.forName lookup runs only while that field is still null.
         */
        private static Type xmlRootAttributeType;
        private static Type debuggerHiddenType1;
        private static Type debuggerHiddenType2;
        private static Type debuggerHiddenType3;
        private static Type debuggerHiddenType4;
        private static Type debuggerHiddenType5;
        
        /**
         * Custom attributes declared on the type (XmlRoot "Assignment").
         */
        public Object[] Assignment(Type attribType, boolean isDefined)
        {
            try
            {
                // Always returns a one-element array whose element stays null when the requested
                // type is not assignable from XmlRootAttribute. A request for an unrelated
                // attribute type yields {null}, while a request for Object, which is assignable
                // from every type, matches.
                Object[] attribs = new Object[1];
                if(attribType.IsAssignableFrom (Type.GetTypeFromHandle( xmlRootAttributeType != null ? xmlRootAttributeType : 
                    (xmlRootAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName ("System.Xml.Serialization.XmlRootAttribute")))))))
                {
                    // With isDefined false, a new XmlRootAttribute with element name "Assignment"
                    // and a fixed namespace is built on every call. With isDefined true, only a
                    // boxed true is stored to report that the attribute exists.
                    if(!isDefined)
                    {
                        attribs[0] = createXmlRootAttribute("Assignment");
                        ((XmlRootAttribute)attribs[0]).set_Namespace("http://www.vendor.example/Script/3000/");
                    }//if
                    else
                        if(attribType != null)
                        attribs[0] = Boxer.Box(true);
                }//if

                return attribs;
            }
            catch (Throwable thrown)
            {
                // Any failure, including ClassNotFoundException from the first type lookup, leaves
                // through rethrow unchanged, though no checked exception is declared.
                throw rethrow(thrown);
            }
        }
        
        // Custom attributes of get_LeftSide.
        public Object[] methodAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                // Follows the same pattern as the type-level method, but matches
                // DebuggerHiddenAttribute, caches its type in debuggerHiddenType1 and builds a
                // fresh attribute per call when isDefined is false.
                Object[] attribs = new Object[1];
                if(attribType.IsAssignableFrom (Type.GetTypeFromHandle( debuggerHiddenType1 != null ? debuggerHiddenType1 : 
                    (debuggerHiddenType1 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerHiddenAttribute")))))))
                {
                    if(!isDefined)
                    {
                        attribs[0] = createDebuggerHiddenAttribute();
                    }//if
                    else
                        if(attribType != null)
                        attribs[0] = Boxer.Box(true);
                }//if

                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        // Custom attributes of set_LeftSide.
        public Object[] methodAttr_2(Type attribType, boolean isDefined)
        {
            try
            {
                // Each accessor's attribute method has its own cache field, so the
                // DebuggerHiddenAttribute type can be looked up once per method rather than once
                // in total.
                Object[] attribs = new Object[1];
                if(attribType.IsAssignableFrom (Type.GetTypeFromHandle( debuggerHiddenType2 != null ? debuggerHiddenType2 : 
                    (debuggerHiddenType2 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerHiddenAttribute")))))))
                {
                    if(!isDefined)
                    {           
                        attribs[0] = createDebuggerHiddenAttribute();                    
                    }//if
                    else
                        if(attribType != null)
                        attribs[0] = Boxer.Box(true);
                }//if

                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        // Custom attributes of get_RightSide.
        public Object[] methodAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attribs = new Object[1];
                if(attribType.IsAssignableFrom (Type.GetTypeFromHandle( debuggerHiddenType3 != null ? debuggerHiddenType3 : 
                    (debuggerHiddenType3 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerHiddenAttribute")))))))
                {
                    if(!isDefined)
                    {           
                        attribs[0] = createDebuggerHiddenAttribute();                    
                    }//if
                    else
                        if(attribType != null)
                        attribs[0] = Boxer.Box(true);
                }//if

                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        // Custom attributes of set_RightSide.
        public Object[] methodAttr_4(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attribs = new Object[1];
                if(attribType.IsAssignableFrom (Type.GetTypeFromHandle( debuggerHiddenType4 != null ? debuggerHiddenType4 : 
                    (debuggerHiddenType4 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerHiddenAttribute")))))))
                {
                    if(!isDefined)
                    {           
                        attribs[0] = createDebuggerHiddenAttribute();                    
                    }//if
                    else
                        if(attribType != null)
                        attribs[0] = Boxer.Box(true);
                }//if

                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        // Custom attributes of ToString.
        public Object[] methodAttr_7(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attribs = new Object[1];
                if(attribType.IsAssignableFrom (Type.GetTypeFromHandle( debuggerHiddenType5 != null ? debuggerHiddenType5 : 
                    (debuggerHiddenType5 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerHiddenAttribute")))))))
                {
                    if(!isDefined)
                    {           
                        attribs[0] = createDebuggerHiddenAttribute();                    
                    }//if
                    else
                        if(attribType != null)
                        attribs[0] = Boxer.Box(true);
                }//if

                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to the type parameter is unchecked and erased, so the original throwable is
            // thrown as is. Because T is inferred as RuntimeException at the call sites, checked
            // exceptions pass without a throws clause. The return type lets callers write throw
            // rethrow(...) so the catch block visibly ends.
            throw (T) thrown;
        }
    }//class AssignmentAttrib


    /**
    * Left side
    */
    private LeftSide m_leftSide;

    /** Left Side of operation to which RightSide is assigned. 
    *
    * @property 
    */
    public /** @property */ LeftSide get_LeftSide() {
        LeftSide result = null;
        result = this.m_leftSide;
        return result;
    }//get_LeftSide
    
    public /** @property */ void set_LeftSide(LeftSide value) {
        
        this.m_leftSide = value;
    }//set_LeftSide
    

    // Right side
    private RightSide m_rightSide;

    /** Right Side of operation which is assigned to LeftSide. 
    *@property 
    */
    public /** @property */ RightSide get_RightSide() {
        RightSide result = null;

        result = this.m_rightSide;
        return result;
    } //get_RightSide
    
    public /** @property */ void set_RightSide(RightSide value) {

        this.m_rightSide = value;
    }

    /** Execute the statement in the given virtual machine.
    * @param dclvm
    */
    public void Execute(IVirtualMachine dclvm)
    {
        // The left side object is fetched first, then the right side's GetValue runs to
        // completion, and only then does SetValue store the result. With both sides still null
        // from the constructor, this throws NullPointerException.
        get_LeftSide().SetValue(dclvm, get_RightSide().GetValue(dclvm));
    }//Execute

    /** Make copy of the statement.
    * @return copy of statement
    */
    public Statement Copy()
    {       Assignment stmt = null;
        // The new statement gets the results of each side's Copy rather than the same side
        // objects.
        stmt = Assignment.createInstance();

        // The cast narrows the result of LeftSide.Copy to LeftSide and throws ClassCastException
        // if that result is of another type.
        stmt.set_LeftSide((LeftSide) get_LeftSide().Copy());
        stmt.set_RightSide(get_RightSide().Copy());

        // CopyData is inherited rather than defined here; it runs after both sides are set and
        // receives this statement as its source.
        stmt.CopyData(this);

        return stmt;
    }//Copy

    public String toString()
    {           
        system.Text.StringBuilder sb = null;
        String result = null;

        // Each Append returns the builder, which is reassigned. For example, sides rendering as
        // "total" and "5" give "total = 5".
        sb = createStringBuilder();

        sb = sb.Append(ObjectStaticWrapper.toString(get_LeftSide()));
        sb = sb.Append(" = ");
        sb = sb.Append(ObjectStaticWrapper.toString(get_RightSide()));
        result = sb.toString();
        return result;
    }

    public Assignment() {
        super();
           // Both sides start null, so set_LeftSide and set_RightSide must be called before
           // Execute or Copy, which dereference them.
           m_leftSide = null;
           m_rightSide = null;
    }//ctor

    private static Class thisClass = null;
    public Type _GetType () throws ClassNotFoundException
    {
        if(Assignment.thisClass == null)
            Assignment.thisClass = Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Assignment");
        // Returns the shared reflection description only when the runtime class is exactly
        // Assignment, and null otherwise.
        return Assignment.thisClass != this.getClass() ? null: AssignmentAttrib._INSTANCE;
    }//_GetType

    
    public Assignment (ITypeable self)
    {
        // Unlike the no-argument constructor, this one leaves both fields at their Java default of
        // null without assigning them.
        super(self);
    }//ctor

    public static Assignment createInstance()
    {
        return new Assignment();
    }

    public static system.Text.StringBuilder createStringBuilder()
    {
        return new system.Text.StringBuilder();
    }
    
}//Assignment
