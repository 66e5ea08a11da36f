/*
 * A step result that marks a script, always in the Creation section and always of the ScriptResult
 * type. It adds module properties as raw bytes and two flags: inner script, which defaults to
 * false, and finished, which defaults to true.
 */
package oracle.oats.scripting.modules.basic.api;

import java.io.IOException;
import java.io.ObjectOutputStream;

public class ScriptMarkerResult extends IterationResult {

	private static final long serialVersionUID = 1L;
	
	private byte[] m_moduleProperties;
	private boolean m_isInnerScript = false;
	private boolean m_isScriptFinished = true;
	
	public ScriptMarkerResult(String stepName){
		super(stepName, ScriptSection.Creation);
	}
	
	public ScriptMarkerResult(String stepName, String error) {
		super(stepName, error, ScriptSection.Creation);
	}

	public ScriptMarkerResult(String stepName, Exception exception) {
		super(stepName, exception, ScriptSection.Creation);
	}
	
	/**
	 * Java serialization calls this. Fields are written before the state changes, so the stream
	 * keeps the earlier state while this object becomes REPORTED.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		setState(StepResult.State.REPORTED);
	}
	
	public void setModuleProperties(byte[] properties){
		m_moduleProperties = properties;
	}
	
	public byte[] getModuleProperties(){
		return m_moduleProperties;
	}
	
	public void setInnerScript(boolean isInnerScript){
		m_isInnerScript = isInnerScript;
	}
	
	public boolean isInnerScript(){
		return m_isInnerScript;
	}
	
	public void setScriptFinished(boolean isScriptFinished){
		m_isScriptFinished = isScriptFinished;
	}
	
	public boolean isScriptFinished(){
		return m_isScriptFinished;
	}

	@Override
	public ResultType getResultType() {
		return StepResult.ResultType.ScriptResult;
	}
	
	@Override
	public void setResultType(ResultType resultType){
		// Always throws, which keeps getResultType and the actual type in agreement.
		throw new IllegalStateException("Cannot change result type for ScriptMarkerResult");
	}
	
	public ScriptMarkerResult copyOfScriptMarkerResult(){
		// The copy is built from the step name alone, so an error or exception given to the other
		// constructors is not carried over. The module-properties array is shared with the copy,
		// not cloned.
		ScriptMarkerResult scriptResult = new ScriptMarkerResult(getStepName());
		scriptResult.setModuleProperties(m_moduleProperties);
		scriptResult.setInnerScript(m_isInnerScript);
		scriptResult.setScriptFinished(m_isScriptFinished);
		
		return scriptResult; 
	}
	
	public String toString(){
		return super.toString() + " Inner?:" + m_isInnerScript + " Finished?:" + m_isScriptFinished;
	}

}
