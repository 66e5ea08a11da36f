package oracle.oats.request.wgagent;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.agent.messages.ivus.RunSettings;
import oracle.oats.client.IAgent;
import oracle.oats.utilities.serialization.AbstractConstantEnum;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.utilities.VariantList;

public class RequestRunControl extends MDBAgentRequest
{
	static final long serialVersionUID = -2604219850246508078L;
	
	/**
	 * Run control command codes. Each code is also an index into RCC_STRING, so new values must be
	 * appended to both in order.
	 */
	public static class ControlCommandEnum extends AbstractConstantEnum  
	{
		private static final long serialVersionUID = 1L;

		ControlCommandEnum(int intIndex)
		{
			super(intIndex);
		}
		public final static ControlCommandEnum RCC_NONE = new ControlCommandEnum(0);
		public final static ControlCommandEnum RCC_FIRST= RCC_NONE;

		public final static ControlCommandEnum RCC_STOP_NORMAL = new ControlCommandEnum(1);
		public final static ControlCommandEnum RCC_STOP_SOFT = new ControlCommandEnum(2);

		public final static ControlCommandEnum RCC_SYNC_SATISFY = new ControlCommandEnum(3);
	    // custom data follows
		public final static ControlCommandEnum RCC_FLAGS = new ControlCommandEnum(4);
	    // obsolete, do not use
		public final static ControlCommandEnum RCC_UNUSED = new ControlCommandEnum(5);


		// request current status
		public final static ControlCommandEnum RCC_STATUS_QUERY = new ControlCommandEnum(6);
		
		public final static ControlCommandEnum RCC_RESTART_FROM_SCRATCH = new ControlCommandEnum(7);   
		/* received by an agent when test begins. This command tells the agent to
		 * stop sending reports for the indicated users.
		 */
		public final static ControlCommandEnum RCC_SET_REPORTED_LIST = new ControlCommandEnum(8);   

		/* in debug mode, send from controller to agents to kill IVUs (grow graceful) */
		public final static ControlCommandEnum RCC_UNINIT = new ControlCommandEnum(9);   

		/* cleanse agent--that is, pass out all user data back to the aggregator */
		public final static ControlCommandEnum RCC_CLEANSING_RC = new ControlCommandEnum(10);   

		/* get the latest values */
		public final static ControlCommandEnum RCC_DATABANK_RECORDS = new ControlCommandEnum(11);   

		/**
		 * Update this bound when a command is added.
		 */
		public final static ControlCommandEnum RCC_LAST= RCC_DATABANK_RECORDS;
		
	}
	/**
	 * Indexed by the command code in toString; the length must be RCC_LAST plus one (12).
	 */
	public final static String[]RCC_STRING = {
	        /* ( 0)RCC_NONE*/       "none",      
		    /* ( 1)RCC_STOP_NORMAL*/"stopNormal",
		    /* ( 2)RCC_STOP_SOFT*/  "stopSoft",  
		    /* ( 3)RCC_SYNC_SATISFY*/"syncSatisfy",
		    /* ( 4)RCC_FLAGS*/      "flags", 
		    /* ( 5)RCC_UNUSED*/     "unused",
		    /* ( 6)RCC_STATUS_QUERY*/"statusQuery",
		    /* ( 7)RCC_RESTART_FROM_SCRATCH */"restartFromScratch",
		    /* ( 8)RCC_SET_REPORTED_LIST */"setReportList",	
		    /* ( 9)RCC_UNINIT */    "Unint", 
		    /* ( 10)RCC_CLEANSING_RC*/ "Cleansing",
		    /* ( 11)RCC_DATABANK_RECORDS */ "DatabankRecord"};

	private ControlCommandEnum m_controlCmdEnum= ControlCommandEnum.RCC_NONE;
	/**
	 * Field initialisers give defaults for both constructors; the constructors then overwrite both
	 * fields from their argument.
	 */
	private int      m_controlCmd = m_controlCmdEnum.toInt();
	private boolean   m_controlAll = true;
	private  int[]    m_userNums;      // OBSOLETE
	private VariantList     m_varArgs;

	
	/**
	 * Constructor
	 * 
	 * @param agentId -- Agent to send control message to
	 * @param callbackID -- callback identifier of the request
	 * @param controlCmd -- the specific command having a RequestRunControl.ControlCommandEnum type
	 */
	public RequestRunControl(String agentId, int callbackID,ControlCommandEnum controlCmd )
	{
		 super(agentId,callbackID);
		 m_controlCmdEnum = controlCmd;
		 m_controlCmd = m_controlCmdEnum.toInt();
		 m_controlAll = true;
		 m_userNums = null;
		 m_varArgs = new VariantList();
		 // The single-purpose constructor always sends one empty-string argument.
		 m_varArgs.add("");
	}
	/**
	 * Constructor, creates control with less frequently used options
	 * 
	 * @param agentId
	 * @param callbackID
	 * @param controlCmd
	 * @param controlAll
	 * @param userNums
	 * @param runSettings
	 */
	public RequestRunControl(String agentId, int callbackID,ControlCommandEnum controlCmd, 
							 boolean controlAll, int[] userNums, RunSettings runSettings)
	{
		 super(agentId,callbackID);
		 m_controlCmdEnum = controlCmd;
		 m_controlCmd = m_controlCmdEnum.toInt();
    	 m_controlAll = controlAll;
    	 m_varArgs = new VariantList();
    	 // When all users are targeted, the user list is dropped so it cannot conflict.
    	 m_userNums =  controlAll ? null : userNums;
	   
	    // Only FLAGS and STOP_NORMAL carry a payload: run settings as XML, or an empty string. For
	    // other commands m_varArgs stays empty.
	    if (controlCmd == ControlCommandEnum.RCC_FLAGS || controlCmd == ControlCommandEnum.RCC_STOP_NORMAL ) 
	    	if ( runSettings != null) 
	    	{
	    		m_varArgs.add(runSettings.toXml());
	    	} else {
	    		m_varArgs.add("");
	    	}
	}

	public VariantList getVarArray()
	{
		return m_varArgs;
	}

	public boolean getControlAll() 
	{
		return m_controlAll;
	}

	public ControlCommandEnum getControlCmd()  
	{
		return m_controlCmdEnum;
	}

	public int[] getUserNums()  
	{
		return m_userNums;
	}
	
	public  void invoke(Object mdb, Message message, MessageDrivenContext context)
	throws Exception
	{
		if ( mdb instanceof IAgent)
		{
			IAgent agt = (IAgent)mdb;
			agt.handleRunControl(message,this);
		}
		else
			throw new RequestRejectedException("BUGCHECK: " + getClass().getName() +" must be sent to an IAgent");
	}
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("< IVUsRunControl ");
		buf.append("controlCMD=\"").append(RCC_STRING[m_controlCmdEnum.toInt()]);
		buf.append("\" ");
		buf.append("controlAll=\"").append(m_controlAll);
		buf.append("\" ");
		// Getting the first argument as an integer may fail, for example when it is a string or
		// the list is empty, so errors are swallowed and the flags field is left out.
		try{
			if (m_controlCmdEnum.equals(ControlCommandEnum.RCC_FLAGS))
			{	
				buf.append("flags=\"");
				buf.append(m_varArgs.getInteger(0));
				buf.append("\" ");
			}
		}
		catch(Exception x)
		{
			
		}
		if (m_userNums != null) {
			buf.append("users=\"");
			// Each user number is followed by a comma, including the last one.
			for (int i=0;i<m_userNums.length; i++) {
				buf.append(m_userNums[i]).append(',');
			}
			buf.append("\" ");
		}
		buf.append("/>");
		return buf.toString();
	}


}
