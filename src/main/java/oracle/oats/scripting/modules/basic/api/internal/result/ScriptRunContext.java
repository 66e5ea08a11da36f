/*
 * Mutable holder for the recorded model, result model, step model and result folder of a script
 * run, filled through setters and read back through getters. Setters only assign the reference
 * they are given, and every field stays null until its setter is called.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.StepModel;

/**
 * Container for context about the script being run.
 *
 */
public class ScriptRunContext {

	private RecordedModel m_recordedModel;
	private ResultModel m_resultModel;
	private StepModel m_stepModel;
	/**
	 * Held as a path string, unlike the File that ResultScriptInfo uses.
	 */
	private String m_resultFolder;
	
	public RecordedModel getRecordedModel() {
		return m_recordedModel;
	}
	public void setRecordedModel(RecordedModel recordedModel) {
		this.m_recordedModel = recordedModel;
	}
	public ResultModel getResultModel() {
		return m_resultModel;
	}
	public void setResultModel(ResultModel resultModel) {
		this.m_resultModel = resultModel;
	}
	public StepModel getStepModel() {
		return m_stepModel;
	}
	public void setStepModel(StepModel stepModel) {
		this.m_stepModel = stepModel;
	}
	public String getResultFolder() {
		return m_resultFolder;
	}
	public void setResultFolder(String resultFolder) {
		this.m_resultFolder = resultFolder;
	}
}
