package Prilafen.DataObjects.Scripts;

/**
 * Data set into the attribute of a DOM element, found by its path.
 */
public class DomSetDataEvent extends SetDataEvent implements clr.compiler.ITypeableImplementable
{
    private DomPath m_path;
    private String m_attributeName;
    private boolean m_hasImportantDcl;

    public DomSetDataEvent()
    {
        m_path = new DomPath();
    }

    public DomSetDataEvent(DomSetDataEvent source)
    {
        super(source);
        m_path = source.get_Path() == null ? null : (DomPath) source.get_Path().Clone();
        m_attributeName = source.get_AttributeName();
        m_hasImportantDcl = source.get_HasImportantDcl();
    }

    public DomSetDataEvent(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new DomSetDataEvent(this);
    }

    public DomPath get_Path() { return m_path; }
    public void set_Path(DomPath value) { m_path = value; }

    /** The attribute set ("VALUE", "CHECKED", ...). */
    public String get_AttributeName() { return m_attributeName; }
    public void set_AttributeName(String value) { m_attributeName = value; }

    /** Whether dynamic content code must run before the data is set. */
    public boolean get_HasImportantDcl() { return m_hasImportantDcl; }
    public void set_HasImportantDcl(boolean value) { m_hasImportantDcl = value; }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == DomSetDataEvent.class ? DomSetDataEventAttrib._INSTANCE : null;
    }

    /**
     * Type information for DomSetDataEvent: its serialized members and the derived types it includes.
     */
    public static class DomSetDataEventAttrib extends clr.compiler.TypeInfo
    {
        public static final DomSetDataEventAttrib _INSTANCE = new DomSetDataEventAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.DomSetDataEvent", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Path", "Prilafen.DataObjects.Scripts.DomPath", 0, "get_Path", "set_Path", null, null);
            addPropertyData("AttributeName", "System.String", 0, "get_AttributeName", "set_AttributeName", null, "propAttr_2");
            addPropertyData("HasImportantDcl", "System.Boolean", 0, "get_HasImportantDcl", "set_HasImportantDcl", null, "propAttr_3");
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("attributeName")});
        }

        public Object[] propAttr_3(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("hasImportantDcl")});
        }

    }
}
