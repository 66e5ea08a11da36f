package Prilafen.DataObjects.Scripts;

/**
 * A value of a script item that may be bound to a variable expression: with an expression set,
 * playback substitutes the expression's value for the recorded one.
 */
public class Property extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
    private String m_value;
    private String m_expression;

    public Property()
    {
        m_value = "";
    }

    public Property(String value)
    {
        m_value = value;
    }

    public Property(Property source)
    {
        m_value = source.get_Value();
        m_expression = source.get_Expression();
    }

    public Property(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new Property(this);
    }

    /** The recorded value. */
    public String get_Value() { return m_value; }
    public void set_Value(String value) { m_value = value; }

    /** The variable expression bound to the value, or null. */
    public String get_Expression() { return m_expression; }
    public void set_Expression(String value) { m_expression = value; }

    /** Whether an expression is bound. */
    public boolean get_IsBound()
    {
        return m_expression != null && m_expression.length() > 0;
    }

    @Override
    public String toString()
    {
        return get_IsBound() ? m_expression : m_value;
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == Property.class ? PropertyAttrib._INSTANCE : null;
    }

    /**
     * Type information for Property: its serialized members and the derived types it includes.
     */
    public static class PropertyAttrib extends clr.compiler.TypeInfo
    {
        public static final PropertyAttrib _INSTANCE = new PropertyAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Property", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, "propAttr_1");
            addPropertyData("Expression", "System.String", 0, "get_Expression", "set_Expression", null, "propAttr_2");
            addPropertyData("IsBound", "System.Boolean", 0, "get_IsBound", null, null, "propAttr_3");
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("value")});
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("expression")});
        }

        public Object[] propAttr_3(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

    }
}
