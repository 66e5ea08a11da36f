/*
 * Named sync item with a timeout that serves as its own run item. Only the name, which doubles as
 * the ID, the timeout and the executor are stored. The other IRunItem methods ignore their input
 * and return null or true.
 */
package oracle.oats.jagent.ivus;

import java.util.Map;

import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.runitem.IRunItem;
import oracle.oats.runitem.IRunItemStep;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.tester.common.MutableResults;

public class AgentItemSync implements IAgentRunItem,IRunItem
{
	private String m_name;
	private int m_timeout;
	private String m_strExecutor;

	public AgentItemSync(String name, int timeout)
	{
		m_name = name;
		m_timeout = timeout;
	}

	/**
	 * The item itself is the run item, unlike script items, which wrap a package.
	 */
	public IRunItem getRunItem() {
		return this;
	}
	
	public String getName() {
		return m_name;
	}
	
	public int getTimeout() {
		return m_timeout;
	}
	
	public void setName(String s) {
		m_name = s;
	}
	
	public void setTimeout(int t) {
		m_timeout = t;
	}
	
	@Override
	public String toString(){
		StringBuilder buf = new StringBuilder();
		// The tag reads "ItemScript" even though this is a sync item.
		buf.append("<ItemScript ");
		buf.append("name=\"").append(m_name).append("\" ");
		buf.append("timeout=\"").append(m_timeout).append("\" ");
		buf.append("/>\r\n");
		return buf.toString();
	}

	public String IRunItem_getID() {
		return m_name;
	}

	public void IRunItem_setControllerID(String controllerID) {
		
	}

	public String IRunItem_getControllerID() {
		return null;
	}

	public String[] IRunItem_getDBAlias() {
		return null;
	}

	public String[] IRunItem_getDBVars() {
		return null;
	}

	/**
	 * Always reports ready; the databank table and results are not touched.
	 */
	public boolean IRunItem_prepareForNewRun(Map databankTable,
			MutableResults result) {
		return true;
	}

	public IRunItemStep[] IRunItem_getSteps() {
		return null;
	}

	/**
	 * Running this item does nothing.
	 */
	public void IRunItem_RunMe(AbstractJavaAgent Ja) throws Exception {
		
	}

	public void IRunItem_setExecutor(String executer) {
		m_strExecutor = executer;
	}

	public String IRunItem_getExecutor() {
		return m_strExecutor;
	}

	public void IRunItem_setScriptPackage(ScriptPackage scriptPackage) {
		
	}

	public ScriptPackage IRunItem_getScriptPackage() {
		return null;
	}
}
