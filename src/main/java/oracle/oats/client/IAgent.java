package oracle.oats.client;

import javax.jms.Message;

import oracle.oats.request.databank.ResponseGenVarFetch;
import oracle.oats.request.databank.ResponseGenVarGetCount;
import oracle.oats.request.databank.ResponseGenVarGetMany;
import oracle.oats.request.databank.ResponseGenVarsLookup;
import oracle.oats.request.wgagent.RequestAssignAgent;
import oracle.oats.request.wgagent.RequestIVusInit;
import oracle.oats.request.wgagent.RequestIVusUninit;
import oracle.oats.request.wgagent.RequestRunControl;
import oracle.oats.request.wgagent.RequestStartUsers;

/**
 * An agent as the controller's requests reach it: it is assigned, sets up and tears down its
 * virtual users, starts them and takes run-control commands, and receives the databank answers.
 */
public interface IAgent extends IAgentPoolClient {
	void handleAssignAgent(Message message, RequestAssignAgent request) throws Exception;

	void handleIvusInit(Message message, RequestIVusInit request) throws Exception;

	void handleIvusUninit(Message message, RequestIVusUninit request) throws Exception;

	void handleStartUsers(Message message, RequestStartUsers request) throws Exception;

	void handleRunControl(Message message, RequestRunControl request) throws Exception;

	void onGenVarFetchResponse(Message message, ResponseGenVarFetch response) throws Exception;

	void onGenVarGetManyResponse(Message message, ResponseGenVarGetMany response) throws Exception;

	void onGenVarsLookupResponse(Message message, ResponseGenVarsLookup response) throws Exception;

	void onGenVarGetCountResponse(Message message, ResponseGenVarGetCount response) throws Exception;
}
