/*
 * Describes one databank record: its number, description, field map, the databank names involved,
 * and whether and why reading stops.
 */
package oracle.oats.jagent;

import java.util.Map;

import oracle.oats.common.databank.DatabankException;

public interface IDBResult {

	String IDBResult_GetRecordDescription();

	int IDBResult_GetRecordNumber();
	
	boolean IDBResult_IsStopping();
	
	DatabankException IDBResult_GetReasonForStopping();
	
	Map<String,String> IDBResult_GetResult();
	
	String [] IDBResult_GetDataBankNames();

}
