package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.Variable.Variable;

import system.Guid;

/**
 * A variable whose value a script item (its source, named by id) captures during playback.
 */
public class ScriptVariable extends Variable implements clr.compiler.ITypeableImplementable
{
    private Guid m_sourceId = new Guid();
    private Object m_value;

    public ScriptVariable()
    {
    }

    public ScriptVariable(ScriptVariable source)
    {
        DeepCopy(source);
        m_sourceId.__Copy__(source.get_SourceId());
        m_value = source.m_value;
    }

    public ScriptVariable(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new ScriptVariable(this);
    }

    public Guid get_SourceId() { return m_sourceId; }
    public void set_SourceId(Guid value) { m_sourceId.__Copy__(value); }

    /** The value last captured. */
    public Object GetValue()
    {
        return m_value;
    }

    public void SetValue(Object value)
    {
        m_value = value;
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == ScriptVariable.class ? ScriptVariableAttrib._INSTANCE : null;
    }

    /**
     * Type information for ScriptVariable: its serialized members and the derived types it includes.
     */
    public static class ScriptVariableAttrib extends clr.compiler.TypeInfo
    {
        public static final ScriptVariableAttrib _INSTANCE = new ScriptVariableAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Web.ScriptVariable", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("SourceId", "System.Guid", 0, "get_SourceId", "set_SourceId", null, "propAttr_1");
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("sourceId")});
        }

    }
}
