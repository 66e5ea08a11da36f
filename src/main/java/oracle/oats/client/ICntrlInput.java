package oracle.oats.client;

import javax.jms.Message;

import oracle.oats.request.common.ResponseGeneric;
import oracle.oats.request.session.ResponseAttachSession;

/** The input queue of a controller client: generic responses, session attachment and server warnings. */
public interface ICntrlInput {
	void onRespondGeneric(Message message, ResponseGeneric response) throws Exception;

	void handleResponseAttachSession(Message message, ResponseAttachSession response) throws Exception;

	void onNotifyServerMemoryLow(Message message, boolean critical) throws Exception;
}
