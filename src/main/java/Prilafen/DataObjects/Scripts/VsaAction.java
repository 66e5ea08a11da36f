/*
 * Models a script action that carries only a name, along with a nested descriptor that exposes its
 * methods, constructors, Name property and m_name field to a .NET-style reflection layer. _GetType
 * returns the descriptor's shared instance. The descriptor's attribute callbacks supply the XML
 * serialization settings: the class becomes a root element named VsaAction in a fixed namespace,
 * and Name becomes an XML attribute called name. Clone goes through the static copy helper and the
 * copy constructor, so a clone receives the source's name.
 */
package Prilafen.DataObjects.Scripts;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public class VsaAction extends Action implements Cloneable, ITypeableImplementable
{
    /**
     * Starts with an empty name rather than null, so get_Name and toString have a string to work
     * with.
     */
    public VsaAction()
    {
        m_name = "";
    } //VsaAction()

    /**
     * Assigns the empty default first and then the given name, so a null name is stored as null.
     */
    public VsaAction(String name)
    {
        m_name = "";
        m_name = name;
    } //VsaAction(String name)

    /**
     * Copies only the name. A null copyFrom throws NullPointerException at the get_Name call.
     */
    public VsaAction(VsaAction copyFrom)
    {
        m_name = "";
        m_name = copyFrom.get_Name();
    } //VsaAction(VsaAction copyFrom)

    /**
     * Delegates to copyVsaAction, so a clone is a new object built by the copy constructor and
     * holds the same name reference.
     */
    public Object Clone()
    {
        Object result = null;
        result = copyVsaAction(this);
        return result;
    } //Clone()

    public String get_Name()
    {
        String result = null;
        result = m_name;
        return result;
    } //get_Name()

    public void set_Name(String value)
    {
        m_name = value;
    } //set_Name(String value)

    public String toString()
    {
        String result = null;
        // Example: a name of Start gives "VsaAction: Start".
        result = StringStaticWrapper.Concat("VsaAction: ", m_name);
        return result;
    } //toString()

    /**
     * Looks the class up once and caches it in thisClass. The descriptor is returned only when the
     * runtime class is exactly VsaAction, so a subclass instance gets null. Throws
     * ClassNotFoundException only if the lookup by name fails.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.VsaAction");
        Type type = null;
        if((thisClass != getClass() ? false : true) == true)
            type = Prilafen.DataObjects.Scripts.VsaAction.VsaActionAttrib._INSTANCE;
        return type;
    } //_GetType()

    /**
     * Hands the typeable to the superclass and skips the empty-name default, so m_name starts as
     * null here.
     */
    public VsaAction(ITypeable typeable)
    {
        super(typeable);
    } //VsaAction(ITypeable typeable)

    private String m_name;
    private static Class thisClass;
    /**
     * Java serialization version id, the same value the nested descriptor class declares.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    public static VsaAction copyVsaAction(VsaAction copyFrom)
    {
        return new VsaAction(copyFrom);
    } //copyVsaAction(VsaAction copyFrom)



    /**
     * Descriptor filled through the create*Data callbacks of TypeInfo. Each method, constructor,
     * property and field is registered by name and by a .NET type name string, and attribute
     * callbacks are referenced by their method names.
     */
    public static class VsaActionAttrib extends TypeInfo
        implements Cloneable
    {

        public VsaActionAttrib()
        {
        } //VsaActionAttrib()

        public void createMethodData()
        {
            ParameterInfo parameterInfo = null;
            ParameterInfo parameterInfo1 = null;
            ParameterInfo parameterInfo2 = null;
            ParameterInfo parameterInfo3 = null;
            // Each params array keeps the result type in slot 0 and parameters from slot 1 on, so
            // Clone and the getter need only one slot.
            ParameterInfo params[] = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("Clone", null, 198, 0, null, null, params);
            ParameterInfo params1[] = new ParameterInfo[1];
            params1[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Name", null, 0x886, 0, null, null, params1);
            // set_Name returns nothing, so slot 0 stays null and slot 1 describes the value
            // parameter.
            ParameterInfo params2[] = new ParameterInfo[2];
            params2[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Name", null, 0x886, 0, null, null, params2);
            ParameterInfo params3[] = new ParameterInfo[1];
            params3[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // Registered under the .NET name ToString but bound to the Java method toString
            // through the second argument.
            addMethodData("ToString", "toString", 198, 0, null, null, params3);
        } //createMethodData()

        public void createConstructorData()
        {
            ParameterInfo parameterInfo = null;
            ParameterInfo parameterInfo1 = null;
            ParameterInfo parameterInfo2 = null;
            // The no-arg constructor has no parameters, so its one-slot array stays all null. The
            // ITypeable constructor is not registered here.
            addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);
            ParameterInfo params[] = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, params);
            ParameterInfo params1[] = new ParameterInfo[2];
            params1[1] = TypeInfo.createParameterInfo("copyFrom", "Prilafen.DataObjects.Scripts.VsaAction", 1, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, params1);
        } //createConstructorData()

        public void createPropertyData()
        {
            // Ties the Name property to its two accessors and to the propAttr_1 callback below,
            // which supplies its XML attribute.
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
        } //createPropertyData()

        public void createEventData()
        {
        } //createEventData()

        public void createFieldData()
        {
            addFieldData("m_name", "System.String", 1, null);
        } //createFieldData()

        public void createTypeData()
        {
            // The last argument, VsaAction, is also the name of the type-level attribute callback
            // below.
            addTypeData("Prilafen.DataObjects.Scripts.VsaAction", "Framework", 0x100001, "VsaAction");
        } //createTypeData()

        /**
         * Answers an attribute query for the class. When attribType is XmlRootAttribute or a
         * supertype of it, isDefined false yields the attribute itself (root element VsaAction
         * with the script namespace), and isDefined true yields a boxed true. Any other attribType
         * leaves the one-slot result holding null. Example: a query for XmlRootAttribute with
         * isDefined false returns [XmlRootAttribute("VsaAction")].
         */
        public Object[] VsaAction(Type attribType, boolean isDefined)
        {
            try
            {
                Object unused = null;
                Object attributes[] = new Object[1];
                // Resolves the attribute type once by its .NET name and caches it in a static
                // field for later calls.
                if(vsar_VsaAction == null)
                    vsar_VsaAction = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(vsar_VsaAction)))
                    if(!isDefined)
                    {
                        attributes[0] = newXmlRootAttribute("VsaAction");
                        ((XmlRootAttribute)attributes[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
                    } else
                    if(attribType != null)
                        attributes[0] = Boxer.Box(true);
                return attributes;
            }
            catch(Throwable undeclared)
            {
                // Any failure, including ClassNotFoundException from the lookup, leaves unchanged
                // through rethrow. The throw keyword only satisfies the compiler, since rethrow
                // never returns normally.
                throw rethrow(undeclared);
            }
        } //VsaAction(Type attribType, boolean isDefined)

        /**
         * Same query rule as the class callback, applied to the Name property: it becomes an XML
         * attribute called name, so a name of Start serializes as name="Start".
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object unused = null;
                Object attributes[] = new Object[1];
                if(pa_1 == null)
                    pa_1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(pa_1)))
                    if(!isDefined)
                        attributes[0] = newXmlAttributeAttribute("name");
                    else
                    if(attribType != null)
                        attributes[0] = Boxer.Box(true);
                return attributes;
            }
            catch(Throwable undeclared)
            {
                throw rethrow(undeclared);
            }
        } //propAttr_1(Type attribType, boolean isDefined)

        public VsaActionAttrib(ITypeable typeable)
        {
            super(typeable);
        } //VsaActionAttrib(ITypeable typeable)

        private static Type vsar_VsaAction;
        private static Type pa_1;
        /**
         * Created at class initialization and shared by every VsaAction through _GetType.
         */
        public static final VsaActionAttrib _INSTANCE = newVsaActionAttrib();
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        public static VsaActionAttrib newVsaActionAttrib()
        {
            return new VsaActionAttrib();
        } //newVsaActionAttrib()

        public static XmlRootAttribute newXmlRootAttribute(String name)
        {
            return new XmlRootAttribute(name);
        } //newXmlRootAttribute(String name)

        public static XmlAttributeAttribute newXmlAttributeAttribute(String name)
        {
            return new XmlAttributeAttribute(name);
        } //newXmlAttributeAttribute(String name)

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to T is unchecked and erased, so the original throwable is thrown without
            // wrapping and without a throws clause naming it.
            throw (T) thrown;
        } //rethrow(Throwable thrown)
    } //VsaActionAttrib


} //VsaAction
