package oracle.oats.jagent.cntlproxy.databank;

/**
 * A databank record receiver
 *
 */
public interface IDBRecordReceiver {
	/**
	 * Called by a record fetcher when a record is fetched
	 */
	public void receiveRecord(DBResult result, String dbAlias);
}
