package Prilafen.DataObjects;
import Prilafen.DataObjects.Scripts.Script;

/**
 * A name and its value (a header, a form field).
 */
public class KeyValue extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
    private String m_name;
    private String m_value;

    public KeyValue()
    {
    }

    public KeyValue(String name, String value)
    {
        m_name = name;
        m_value = value;
    }

    public KeyValue(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new KeyValue(m_name, m_value);
    }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    public String get_Value() { return m_value; }
    public void set_Value(String value) { m_value = value; }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == KeyValue.class ? KeyValueAttrib._INSTANCE : null;
    }

    /**
     * Type information for KeyValue: its serialized members and the derived types it includes.
     */
    public static class KeyValueAttrib extends clr.compiler.TypeInfo
    {
        public static final KeyValueAttrib _INSTANCE = new KeyValueAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.KeyValue", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
            addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, "propAttr_2");
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("name")});
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("value")});
        }

    }
}
