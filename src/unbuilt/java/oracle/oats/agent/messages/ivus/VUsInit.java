/*
 * Builds the virtual-user init message an agent process receives, and reads it back from a
 * VariantList. The first constructor turns a VusAgentInit into a run-as code from its agent type
 * and max users, and keeps its process settings and agent id as the unique key. The second
 * constructor reads the same three values from slots 0 to 2 of a RequestIVusInit. toVariant writes
 * them back in that slot order, and toXML gives the XML form from bean serialization.
 */
package oracle.oats.agent.messages.ivus;

import oracle.oats.agent.messages.IAgentMessage;
import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.client.enumerations.AgentTypes;
import oracle.oats.request.wgagent.RequestIVusInit;
import oracle.oats.utilities.VariantList;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

public class VUsInit implements IAgentMessage
{
	// member variables
	protected static final int ARR_VUS_RUN_AS = 0;
	protected static final int ARR_VUS_PROCESS_SETTINGS = 1;
	protected static final int ARR_VUS_UNIQUEKEY = 2;
	/**
	 * Aliases the highest slot index, so it has to change if a slot is added after the unique key.
	 */
	protected static final int ARR_LAST_INITIALIZE = ARR_VUS_UNIQUEKEY;

	private int m_runAs;

	private ProcessSettings m_processSettings;
	private String m_uniqueKey;

	/**
	 * Run-as codes written to slot 0; the first constructor picks only among the pro, mint,
	 * javawin and java-code values.
	 */
	private static interface vusTypeEnum
	{

		int VUS_TYPE_MULTI_PRO = 0;
		int VUS_TYPE_SINGLE_PRO = 1;
		int VUS_TYPE_MULTI_MINT = 2;
		int VUS_TYPE_SINGLE_MINT = 3;
		int VUS_TYPE_UNUSED_1 = 4;
		int VUS_TYPE_UNUSED_2 = 5;
		int VUS_TYPE_UNUSED_3 = 6;
		int VUS_TYPE_UNIX = 7;
		int VUS_TYPE_UNUSED_4 = 8;
		int VUS_TYPE_JAVAWIN = 9;
		int VUS_TYPE_JAVA_CODE_AGENT = 10;
		
		
	}

	/**
	 * Constructor
	 * @throws MarshallingException 
	 */
	public VUsInit(VusAgentInit niceInit) throws MarshallingException
	{
		m_uniqueKey = niceInit.getAgentId();
		m_processSettings = niceInit.getProcessSettings();
		boolean isMulitUser = false;
		// A max of -1 counts as multi-user, as does any value above 1. For example, THIN with 1
		// gives VUS_TYPE_SINGLE_PRO (1), while THIN with 5 or -1 gives VUS_TYPE_MULTI_PRO (0).
		if(niceInit.getMaxUsers() > 1 || niceInit.getMaxUsers() == -1 )
			isMulitUser = true;
		if(AgentTypes.JHTTP.equals(niceInit.getAgentType()))
			m_runAs=vusTypeEnum.VUS_TYPE_JAVAWIN;
		else if (AgentTypes.THIN.equals(niceInit.getAgentType()))
		{
			if(isMulitUser)
				m_runAs=vusTypeEnum.VUS_TYPE_MULTI_PRO;
			else
				m_runAs=vusTypeEnum.VUS_TYPE_SINGLE_PRO;
		}
		else if (AgentTypes.THICK.equals(niceInit.getAgentType()))
		{
			if(isMulitUser)
				m_runAs=vusTypeEnum.VUS_TYPE_MULTI_MINT;
			else
				m_runAs=vusTypeEnum.VUS_TYPE_SINGLE_MINT;
		}
		else if (AgentTypes.JAVA.equals(niceInit.getAgentType()))
		{
			m_runAs=vusTypeEnum.VUS_TYPE_JAVA_CODE_AGENT;
		}
		else 
		{
			// Agent types other than JHTTP, THIN, THICK and JAVA have no run-as code, so no
			// message is built for them.
			throw new MarshallingException("Unknown agent type");
		}
	}



	public VUsInit(RequestIVusInit IVusInit) throws MarshallingException
	{
		VariantList variant = IVusInit.getVarArray();
		// A missing slot, a wrong element type or settings XML that cannot be parsed all come out
		// as one MarshallingException with the cause attached.
		try
		{
			m_runAs = variant.getInteger(ARR_VUS_RUN_AS);
			m_processSettings = ProcessSettings.createFromXML((String) variant.getObject(ARR_VUS_PROCESS_SETTINGS));
			m_uniqueKey = (String) variant.getObject(ARR_VUS_UNIQUEKEY);
		}
		catch (Exception e)
		{
			throw new MarshallingException("Unable to unmarshall VUsInit Data.", e);
		}

	}

	/**
	 * @return Returns the m_runAs.
	 */
	public int getRunAs()
	{
		return m_runAs;
	}

	/**
	 * @param value
	 *            The m_runAs to set.
	 */
	public void setRunAs(int value)
	{
		m_runAs = value;
	}

	/**
	 * @return Returns the ProcessSettings.
	 */
	public ProcessSettings getProcessSettings()
	{
		return m_processSettings;
	}

	/**
	 * @param value
	 *            The ProcessSettings to set.
	 */
	public void setProcessSettings(ProcessSettings value)
	{
		m_processSettings = value;
	}

	/**
	 * @return Returns the UniqueKey.
	 */
	public String getUniqueKey()
	{
		return m_uniqueKey;
	}
	
	/**
	 * @param value
	 *            The UniqueKey to set.
	 */
	public void setUniqueKey(String value)
	{
		m_uniqueKey = value;
	}

	public VariantList toVariant() throws MarshallingException
	{
		VariantList variant = new VariantList();

		// The append order has to match the ARR_ indices that the RequestIVusInit constructor
		// reads, or the two sides would swap fields.
		variant.add(m_runAs);
		variant.add(m_processSettings.toXml());
		variant.add(m_uniqueKey);

		return variant;
	}

	/**
	 * @see oracle.oats.agent.messages.IAgentMessage#toXML()
	 */
	public String toXML()
	{
		return this.toString();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		try
		{
			// If serialization fails, the exception is swallowed and a self-closing element naming
			// the class with xmlSerializable False is returned instead, so toXML does not throw.
			return XmlSerializer.save(this, null);
		}
		catch (XmlSerializationException e)
		{
		}
		return "<" + this.getClass().getName() + " xmlSerializable=\"False\"/>\r\n";
	};
}
