/*
 * Reply that holds a boolean result and a task id. The result is assigned after construction
 * through setResult and read back with getResult.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseAddAgentGroup extends BaseMessage
{
	static final long serialVersionUID = 1;

	/**
	 * Keeps Java's default of false until setResult runs.
	 */
	private boolean m_result;

	public ResponseAddAgentGroup(String taskId)
	{
		super(taskId);
	}

	public boolean getResult()
	{
		return m_result;
	}

	public void setResult(boolean result)
	{
		m_result = result;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("<ResponseAddAgent taskId=\"");

		sb.append(m_taskID);
		sb.append("\"/>");
		return sb.toString();
	}

}
