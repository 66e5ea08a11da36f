/*
 * Models a set-data script event that adds a DomPath locator to its inherited state, along with a
 * nested descriptor that exposes its methods, constructors, Path property and m_path field to a
 * .NET-style reflection layer. The copy constructor rebuilds the path through copyDomPath and then
 * passes the source to the inherited DeepCopy, and Clone reuses that route. _GetType returns the
 * descriptor's shared instance. The descriptor's callbacks map the class to an XML root element
 * named WindowsSetDataEvent and the Path property to a child element named locator.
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
import system.Xml.Serialization.XmlElementAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public class WindowsSetDataEvent extends SetDataEvent
    implements Cloneable, ITypeableImplementable
{

    /**
     * The path starts as null, and both toString and the copy constructor handle that case.
     */
    public WindowsSetDataEvent()
    {
        m_path = null;
    } //WindowsSetDataEvent()

    /**
     * A null path stays null instead of being copied. A non-null path is replaced by a new DomPath
     * built from it, so the two events hold separate DomPath objects. e itself must not be null.
     */
    public WindowsSetDataEvent(WindowsSetDataEvent e)
    {
        if(e.get_Path() != null)
            m_path = copyDomPath(e.get_Path());
        // Passes e to the inherited DeepCopy after the path has been set.
        DeepCopy(e);
    } //WindowsSetDataEvent(WindowsSetDataEvent e)

    /**
     * Goes through copyWindowsSetDataEvent, so a clone follows the same route as the copy
     * constructor.
     */
    public Object Clone()
    {
        Object result = null;
        result = copyWindowsSetDataEvent(this);
        return result;
    } //Clone()

    public DomPath get_Path()
    {
        DomPath result = null;
        result = m_path;
        return result;
    } //get_Path()

    public void set_Path(DomPath value)
    {
        m_path = value;
    } //set_Path(DomPath value)

    public String toString()
    {
        String result = null;
        String pathStr = null;
        // Fallback text used when the path is null or has no items.
        pathStr = "Path=NULL";
        // Only the first path item's query is shown, and later items are left out. Example: an
        // event named Save whose path's first query is q prints "WindowsSetDataEvent: Save : q".
        if(m_path != null && m_path.get_Count() > 0)
            pathStr = m_path.get_Item(0).get_Query();
        // The cast to Event reaches the inherited name, and its get_Value supplies the text.
        result = StringStaticWrapper.Concat("WindowsSetDataEvent: ", ((Event)this).get_Name().get_Value(), " : ", pathStr);
        return result;
    } //toString()

    /**
     * Same caching as in VsaAction: the descriptor is returned only for an exact
     * WindowsSetDataEvent, and null for any subclass.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.WindowsSetDataEvent");
        Type type = null;
        if((thisClass != getClass() ? false : true) == true)
            type = Prilafen.DataObjects.Scripts.WindowsSetDataEvent.WindowsSetDataEventAttrib._INSTANCE;
        return type;
    } //_GetType()

    /**
     * Hands the typeable to SetDataEvent and leaves m_path at its null default.
     */
    public WindowsSetDataEvent(ITypeable typeable)
    {
        super(typeable);
    } //WindowsSetDataEvent(ITypeable typeable)

    private DomPath m_path;
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Static wrapper around the DomPath copy constructor. The copy constructor calls it only with
     * a non-null path.
     */
    public static DomPath copyDomPath(DomPath source)
    {
        return new DomPath(source);
    } //copyDomPath(DomPath source)

    public static WindowsSetDataEvent copyWindowsSetDataEvent(WindowsSetDataEvent copyFrom)
    {
        return new WindowsSetDataEvent(copyFrom);
    } //copyWindowsSetDataEvent(WindowsSetDataEvent copyFrom)



    /**
     * Descriptor with the same layout as the one in VsaAction. It differs in the type names, the
     * Path property and the XML mapping.
     */
    public static class WindowsSetDataEventAttrib extends TypeInfo
        implements Cloneable
    {

        public WindowsSetDataEventAttrib()
        {
        } //WindowsSetDataEventAttrib()

        public void createMethodData()
        {
            ParameterInfo parameterInfo = null;
            ParameterInfo parameterInfo1 = null;
            ParameterInfo parameterInfo2 = null;
            ParameterInfo parameterInfo3 = null;
            ParameterInfo params[] = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("Clone", null, 198, 0, null, null, params);
            ParameterInfo params1[] = new ParameterInfo[1];
            // get_Path's result type is given as the full DomPath class name, the same string the
            // property and field entries use.
            params1[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
            addMethodData("get_Path", null, 0x886, 0, null, null, params1);
            // Slot 0 stays null because set_Path returns nothing, and slot 1 describes the value
            // parameter.
            ParameterInfo params2[] = new ParameterInfo[2];
            params2[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            addMethodData("set_Path", null, 0x886, 0, null, null, params2);
            ParameterInfo params3[] = new ParameterInfo[1];
            params3[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("ToString", "toString", 198, 0, null, null, params3);
        } //createMethodData()

        public void createConstructorData()
        {
            ParameterInfo parameterInfo = null;
            ParameterInfo parameterInfo1 = null;
            // Only the no-arg and copy constructors are registered here; the ITypeable one is not.
            addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);
            ParameterInfo params[] = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.Scripts.WindowsSetDataEvent", 1, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, params);
        } //createConstructorData()

        public void createPropertyData()
        {
            // The propAttr_1 callback below supplies the Path property's XML mapping.
            addPropertyData("Path", "Prilafen.DataObjects.Scripts.DomPath", 0, "get_Path", "set_Path", null, "propAttr_1");
        } //createPropertyData()

        public void createEventData()
        {
        } //createEventData()

        public void createFieldData()
        {
            addFieldData("m_path", "Prilafen.DataObjects.Scripts.DomPath", 1, null);
        } //createFieldData()

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.WindowsSetDataEvent", "Framework", 0x100001, "WindowsSetDataEvent");
        } //createTypeData()

        /**
         * Class-level attribute query. For XmlRootAttribute or a supertype, isDefined false
         * returns a root element named WindowsSetDataEvent in the script namespace, and isDefined
         * true returns a boxed true. Any other type leaves slot 0 null.
         */
        public Object[] WindowsSetDataEvent(Type attribType, boolean isDefined)
        {
            try
            {
                Object unused = null;
                Object attributes[] = new Object[1];
                // The XmlRootAttribute type is resolved by name on the first call only and then
                // reused from this static field.
                if(vsar_WindowsSetDataEvent == null)
                    vsar_WindowsSetDataEvent = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(vsar_WindowsSetDataEvent)))
                    if(!isDefined)
                    {
                        attributes[0] = newXmlRootAttribute("WindowsSetDataEvent");
                        ((XmlRootAttribute)attributes[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
                    } else
                    if(attribType != null)
                        attributes[0] = Boxer.Box(true);
                return attributes;
            }
            catch(Throwable undeclared)
            {
                // Failures, such as a class that cannot be found, pass through rethrow unchanged.
                throw rethrow(undeclared);
            }
        } //WindowsSetDataEvent(Type attribType, boolean isDefined)

        /**
         * Maps Path to a child XML element named locator rather than an attribute, unlike
         * VsaAction's Name. Example: a query for XmlElementAttribute with isDefined true returns a
         * one-slot array holding a boxed true.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object unused = null;
                Object attributes[] = new Object[1];
                if(pa_1 == null)
                    pa_1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlElementAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(pa_1)))
                    if(!isDefined)
                        attributes[0] = newXmlElementAttribute("locator");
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

        public WindowsSetDataEventAttrib(ITypeable typeable)
        {
            super(typeable);
        } //WindowsSetDataEventAttrib(ITypeable typeable)

        private static Type vsar_WindowsSetDataEvent;
        private static Type pa_1;
        /**
         * Shared descriptor built once at class initialization and returned by _GetType.
         */
        public static final WindowsSetDataEventAttrib _INSTANCE = newWindowsSetDataEventAttrib();
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        public static WindowsSetDataEventAttrib newWindowsSetDataEventAttrib()
        {
            return new WindowsSetDataEventAttrib();
        } //newWindowsSetDataEventAttrib()

        public static XmlRootAttribute newXmlRootAttribute(String name)
        {
            return new XmlRootAttribute(name);
        } //newXmlRootAttribute(String name)

        public static XmlElementAttribute newXmlElementAttribute(String name)
        {
            return new XmlElementAttribute(name);
        } //newXmlElementAttribute(String name)

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The erased cast lets the original throwable, checked or not, escape unchanged from a
            // method that declares only RuntimeException as its result.
            throw (T) thrown;
        } //rethrow(Throwable thrown)
    } //WindowsSetDataEventAttrib


} //WindowsSetDataEvent
