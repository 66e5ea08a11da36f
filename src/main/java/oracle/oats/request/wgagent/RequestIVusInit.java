/*
 * Delivers an initialization request with a variant list of arguments to a bean implementing
 * IAgent. Its handleIvusInit receives this object and reads the list through getVarArray.
 * MDBAgentRequest keeps the agent ID and callback ID.
 */
package oracle.oats.request.wgagent;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgent;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.utilities.VariantList;

public class RequestIVusInit extends MDBAgentRequest
{
    private  VariantList  m_varArray;
	static final long serialVersionUID = 1721739853151136286L;

	public RequestIVusInit(String  agent_id, int callbackID, VariantList varArray)
	{
		super(agent_id,callbackID);
		m_varArray = varArray;
	}
	
	public  VariantList getVarArray()
	{
		return m_varArray;
	}
	
	
	public  void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		// Any other bean type is rejected with RequestRejectedException.
		if (mdb instanceof IAgent){
			IAgent agent = (IAgent)mdb;
			agent.handleIvusInit (message,this);
		}
		else{
			throw new RequestRejectedException("BUGCHECK: " + getClass().getName() +  " must be sent to a SessionMgr");
			
		}
	}

}
