package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Variable.Variable;

import system.Guid;

/**
 * A variable whose value a script item (its source, named by id) captures during playback.
 */
public class ScriptVariable extends Variable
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
}
