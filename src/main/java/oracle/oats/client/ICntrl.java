package oracle.oats.client;

import javax.jms.Message;

import oracle.oats.request.wgagent.NotifyAgentReport;

/**
 * The controller side of a load session, as the agents' messages reach it: their reports and
 * their requests for files, scripts and jars.
 */
public interface ICntrl {
	void onNotifyAgentReport(Message message, NotifyAgentReport report) throws Exception;

	void onJavaAgentRequest(Message message, IJavaAgentMessage request) throws Exception;
}
