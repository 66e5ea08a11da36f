/*
 * Builds a script run item for the agent: the constructor turns a script location, sync points and
 * a databank options string into a ScriptInfo and hands it to the given factory, which creates the
 * ScriptPackage. getRunItem and toString then defer to that package, and the raw options string is
 * kept for getDboptionsStr.
 */
package oracle.oats.jagent.ivus;

import java.util.ArrayList;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.controller.SyncPointInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.runitem.IRunItem;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.ScriptPackageFactory;

public class AgentItemScript implements IAgentRunItem
{
	public ScriptPackage m_scriptPackage;
	private String m_dbOptionsStr;

	public AgentItemScript()
	{
		super();
	}

	public AgentItemScript(String repository, String workspace, String scriptName,
			String scriptRuntimeId, float version, String[] dbVarNames,boolean isFromOLT,
			ScriptPackageFactory pkgFactory) throws Exception {
		// Delegates with an empty sync point list and a null databank options string.
		this(repository,workspace,scriptName,scriptRuntimeId,version,dbVarNames,isFromOLT,pkgFactory,
				new ArrayList<SyncPointInfo>(),null);
	}
	
	public AgentItemScript(String repository, String workspace, String scriptName,
			String scriptRuntimeId, float version, String[] dbVarNames,boolean isFromOLT,
			ScriptPackageFactory pkgFactory,ArrayList<SyncPointInfo> syncPoints,String dbOptionsStr) throws Exception {
		ScriptInfo scripInfo = new ScriptInfo();
		scripInfo.setName(scriptName);
		scripInfo.setSyncPointInfos(syncPoints);
		scripInfo.setRepository(repository);
		// strip a trailing "/<scriptName>" from the workspace path
		String wk = workspace;
		// Example: workspace "repo/scripts/Login" with script "Login" gives "repo/scripts". A bare
		// "/Login" fails the length test and is kept as is.
		if (workspace.length() > scriptName.length()+1
				&& workspace.endsWith("/" + scriptName)) {
			wk = workspace.substring(0, workspace.length()
					- scriptName.length() -1);
		} else if (scriptName.equals(workspace)) {
			// A workspace that is just the script name becomes the current directory.
			wk = ".";
		}
		scripInfo.setWorkspace(wk);
		scripInfo.setScriptRuntimeID(scriptRuntimeId);

		ArrayList<DataBankInfo> dbInfos = new ArrayList<DataBankInfo>();

		DatabankOptions[] dbOptions = RunOptions.stringToImprovedDbOptions(dbOptionsStr);
		for(DatabankOptions opt : dbOptions) {
			// Null option entries are skipped, and only each alias is carried into the
			// DataBankInfo list.
			if(opt != null) {
				String dbAliase = opt.getAlias();
				DataBankInfo dbInfo = new DataBankInfo();
				dbInfo.setAlias(dbAliase);
				dbInfos.add(dbInfo);
			}
		}
		scripInfo.setDatabankInfos(dbInfos);
		scripInfo.setFromOLT(isFromOLT);
		
		m_scriptPackage = pkgFactory.createScriptPackage(scripInfo);
		// The version is set on the package after the factory has built it from the ScriptInfo.
		m_scriptPackage.setVersion(version);
		m_dbOptionsStr = dbOptionsStr;
	}
	
	public AgentItemScript(ScriptPackage scriptPackage) {
		this();
		m_scriptPackage = scriptPackage;
	}

	/*
	 *  (non-Javadoc)
	 * @see oracle.oats.jagent.ivus.IAgentRunItem#getRunItem()
	 */
	public IRunItem getRunItem() {

		// The package is null only after the no-argument constructor, so callers can get null
		// here.
		if (m_scriptPackage != null)
			return m_scriptPackage.getRunItem();
		return null;
	}

	public ScriptPackage getScriptPackage()
	{
		return m_scriptPackage;
	}
	
	public String getDboptionsStr() {
		return m_dbOptionsStr;
	}
	
	@Override
	public String toString(){
		if (m_scriptPackage != null){
			return m_scriptPackage.toString();
		}
		return "empty";
	}

}
