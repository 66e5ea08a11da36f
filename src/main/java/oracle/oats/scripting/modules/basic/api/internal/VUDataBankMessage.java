/*
 * Builds an INFO-level DatabankRecord message reporting that a record was read from the databank
 * with the given alias, followed by the record content.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

/**
 * Class used to record Databank record information from current agent, the instance of this class should 
 * be converted to VULoggingData instance before used.
 * 
 *
 */
public class VUDataBankMessage extends AbstractVULoggingMessage
{
	
		/**
		 * Log data bank record with record's string content
		 * 
		 * @param dbAlias the databank alias.
		 * @param dbRecord databank record string content
		 * @param instanceName the instance name.
		 * @param orderId the message order id.
		 */
		public VUDataBankMessage(String dbAlias, String dbRecord, String instanceName, int orderId)
		{
			super(VULoggingMessageType.DatabankRecord, VULoggingLevel.INFO, instanceName, orderId);
			
			StringBuilder messageBuilder = new StringBuilder(100);
			// For alias "users" and record "a,b" the text is "Get new databank record from
			// 'users': a,b"; 100 is only the initial capacity.
			messageBuilder.append("Get new databank record from '").append(dbAlias).append("': ").append(dbRecord);
			
			setMessage(messageBuilder.toString());
		}

}
