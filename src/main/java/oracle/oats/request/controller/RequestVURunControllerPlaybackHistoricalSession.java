/*
 * Starts playback of a saved historical session through the controller's VU run controller. The
 * session is named by a repository, a workspace and a name. These three strings are passed in that
 * order without checks. After the call returns, invoke sets a bare BaseMessage with this task id
 * in m_response.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURunControllerPlaybackHistoricalSession extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * These three values identify the stored session. They reach playbackHistoricalSession in the
     * order repository, workspace, name.
     */
    private String    m_repository;
    private String    m_workspace;
    private String    m_name;

    public RequestVURunControllerPlaybackHistoricalSession(String taskId,String repository,String workspace,String name)
    {
        super(taskId);
        m_repository = repository;
        m_workspace = workspace;
        m_name = name;
    }

    /**
     * A null field appears as the text "null", because StringBuilder.append prints null that way.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<RequestVURunControllerPlaybackHistoricalSession taskId=\"");

        sb.append(m_taskID);
        sb.append("\" repository=\"");
        sb.append(m_repository);
        sb.append("\" workspace=\"");
        sb.append(m_workspace);
        sb.append("\" name=\"");
        sb.append(m_name);
        sb.append("\"/>");
        return sb.toString();
    }

    public void invoke(IMessageConsumer mc,Message msg) throws Exception
    {
        IController controller = (IController)mc;
        // An exception from playback ends invoke before the acknowledgement is created.
        controller.getVURunController().playbackHistoricalSession(m_repository,m_workspace,m_name);
        m_response = new BaseMessage(m_taskID);
    }
}
