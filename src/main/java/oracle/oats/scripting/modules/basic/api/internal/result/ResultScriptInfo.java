package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.File;

/**
 * contains the information for the script info to create result reports.
 *
 */
public class ResultScriptInfo {
	/**
	 * Describes one script run for result report creation; only the postfix can change after
	 * construction.
	 */
	private File m_resultFolder;
	private File m_scriptPath;
	private String m_scriptName;//e.g. Business Flows.GetUserProfile
	private String m_workspace;
	/**
	 * Defaults to the empty string so result names get no suffix unless setPostfix is called.
	 */
	private String m_postfix = "";
	
	/**
	 * constructor 
	 * @param resultFolder result folder
	 * @param scriptPath complete path of the script. included the workspace. 
	 * @param scriptName full script path in the workspace. It is like Business Flows.GetUserProfile 
	 * @param workSpace
	 */
	public ResultScriptInfo(File resultFolder, File scriptPath, String scriptName, String workSpace){
		m_resultFolder = resultFolder;
		m_scriptPath = scriptPath;
		m_scriptName = scriptName;
		m_workspace = workSpace;
	}
	
	/**
	 * returns the current result folder
	 * @return File
	 */
	public File getResultFolder(){
		return m_resultFolder;
	}

	/**
	 * if the result name needs to have specialize postion, which was passed by postfix 
	 * it is optional. default is ""
	 * @param postfix
	 */
	public void setPostfix(String postfix){
		// Stored as given, so passing null replaces the empty default with null.
		m_postfix = postfix;
	}
	
	public String getPostfix(){
		return m_postfix;
	}
	
	/**
	 * returns the script path 
	 * @return script path
	 */
	public File getScriptPath(){
		return m_scriptPath;
	}

	/**
	 * returns the full script name in the workspace. It is like Business Flows.GetUserProfile 
	 * @return full script name
	 */
	public String getScriptName(){
		return m_scriptName;
	}
	

	/**
	 * returns the workspace name
	 * @return workspace name
	 */
	@Deprecated	
	public String getWorkspace(){
		return m_workspace;
	}
}
