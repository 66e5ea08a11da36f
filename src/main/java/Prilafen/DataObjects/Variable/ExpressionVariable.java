package Prilafen.DataObjects.Variable;
import Prilafen.DataObjects.Scripts.Script;

/**
 * A variable whose value is an expression of other variables.
 */
public class ExpressionVariable extends Variable implements clr.compiler.ITypeableImplementable
{
    private String m_expression;

    public ExpressionVariable()
    {
        m_expression = "";
    }

    public ExpressionVariable(ExpressionVariable source)
    {
        DeepCopy(source);
        m_expression = source.get_Expression();
    }

    public ExpressionVariable(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new ExpressionVariable(this);
    }

    public String get_Expression() { return m_expression; }
    public void set_Expression(String value) { m_expression = value; }

    /** The expression; parameterization evaluates it during playback. */
    public Object GetValue()
    {
        return m_expression;
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == ExpressionVariable.class ? ExpressionVariableAttrib._INSTANCE : null;
    }

    /**
     * Type information for ExpressionVariable: its serialized members and the derived types it includes.
     */
    public static class ExpressionVariableAttrib extends clr.compiler.TypeInfo
    {
        public static final ExpressionVariableAttrib _INSTANCE = new ExpressionVariableAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Variable.ExpressionVariable", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Expression", "System.String", 0, "get_Expression", "set_Expression", null, "propAttr_1");
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("expression")});
        }

    }
}
