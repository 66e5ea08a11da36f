/*
 * A step result that stands for a whole iteration, tagged with the script section it ran in and
 * its iteration number, and whose result type is always IterationResult.
 */
package oracle.oats.scripting.modules.basic.api;

import java.io.IOException;
import java.io.ObjectOutputStream;

public class IterationResult extends StepResult {

    private static final long serialVersionUID = 1L;

    /**
     * Each constructor overwrites this default with the section it is given.
     */
    private ScriptSection m_section = ScriptSection.Unspecified;
    /**
     * Stays 0 until setIterationNum is called.
     */
    private int m_iterationNum;

    public IterationResult(String stepName, ScriptSection section) {
        super(stepName);
        this.m_section = section;
    }

    public IterationResult(String stepName, String error, ScriptSection section) {
        super(stepName, error);
        this.m_section = section;
    }

    public IterationResult(String stepName, Exception error, ScriptSection section) {
        super(stepName, error);
        this.m_section = section;
    }

    /**
     * Custom serialization hook: after the default fields are written, the result is marked
     * REPORTED, so serializing it also changes its state.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        this.setState(State.REPORTED);
    }

    @Override
    public ResultType getResultType() {
        return ResultType.IterationResult;
    }
    
    /**
     * Always throws, so the type reported by getResultType cannot be changed.
     */
    @Override
    public void setResultType(ResultType resultType) {
        throw new IllegalStateException("Cannot change result type for IterationResult");
    }

    public ScriptSection getSection() {
        return m_section;
    }

    public void setSection(ScriptSection section) {
        this.m_section = section;
    }

    public int getIterationNum() {
        return m_iterationNum;
    }

    public void setIterationNum(int iterationNum) {
        this.m_iterationNum = iterationNum;
    }

    @Override
    public String toString() {
        return super.toString() + " Section:" + this.m_section.name() + " interation:" + this.m_iterationNum;
    }

}
