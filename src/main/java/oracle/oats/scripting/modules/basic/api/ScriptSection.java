/*
 * Names the phases of a script. equal treats a ResultScriptSection whose constant name matches as
 * equal, and otherwise falls back to plain enum equals.
 */
package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.models.ResultScriptSection;

public enum ScriptSection
{
    Unspecified, Creation, Initialize, Run, Finish;

    public boolean equal(Object other)
    {
        if (other instanceof ResultScriptSection)
        {
            return this.name().equals(((ResultScriptSection) other).name());
        }
        return super.equals(other);
    }

}
