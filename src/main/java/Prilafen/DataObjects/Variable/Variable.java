package Prilafen.DataObjects.Variable;
import Prilafen.DataObjects.Scripts.Script;

/**
 * A named variable of a script; subclasses say where its value comes from.
 */
public abstract class Variable extends system.Object implements IVariable, Cloneable, clr.compiler.ITypeableImplementable
{
    private String m_name;

    public Variable()
    {
        m_name = "";
    }

    public Variable(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    protected void DeepCopy(Variable source)
    {
        m_name = source.get_Name();
    }

    public abstract Object Clone();

    /** The value; null until playback supplies one. */
    public Object GetValue()
    {
        return null;
    }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    @Override
    public String toString()
    {
        return m_name;
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == Variable.class ? VariableAttrib._INSTANCE : null;
    }

    /**
     * Type information for Variable: its serialized members and the derived types it includes.
     */
    public static class VariableAttrib extends clr.compiler.TypeInfo
    {
        public static final VariableAttrib _INSTANCE = new VariableAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Variable.Variable", "Framework", 1048577, "Variable");
        }

        public void createPropertyData()
        {
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
        }

        /** The derived types the serializer must know. */
        public Object[] Variable(system.Type attribType, boolean getcustom) throws ClassNotFoundException
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Variable.ExpressionVariable"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.Web.ScriptVariable"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Variable.ConstantVariable"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Databank.DatabankVariable")))
            });
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("name")});
        }

    }
}
