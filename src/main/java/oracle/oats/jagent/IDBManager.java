package oracle.oats.jagent;

import oracle.oats.common.databank.DatabankException;

/**
 * <code>IDBManager</code> manages Data Bank access for users of the Data Bank API. 
 */
public interface IDBManager {

	/**
	 * Configuration names passed to IDBManager_Initialize.
	 */
	public static final String DB_STOP_ON_EOF = "_db_stop_on_eof";

	public static final String DB_STOP_ON_REPEATING = "_db_stop_on_repeating_";


	/**
	 * Initializes the Data Bank Controller based on a set of configuration names and values.
	 * <p>
	 * @param names
	 *           The names of configuration items
	 * @param values
	 *           The values of configuration items. Ordinals correspond to those in the names parameter.
	 */
	public void IDBManager_Initialize(String names[], String values[]) throws DatabankException;

	/**
	 * Indicates whether the Data Bank Controller has been initialized.
	 * @return True if the controller was initialized; otherwise false.
	 */
	public boolean IDBManager_IsInitDone() throws DatabankException;
	
	/**
	 * Indicates whether the named Data Bank has been initialized.
	 * @return True if the databank was initialized; otherwise false.
	 */
	public boolean IDBManager_IsInitDone(String databankName) throws DatabankException;	

	/**
	 * If <code>true</code> is returned, this indicates that ALL data bank usage have been satisfied and no further data bank
	 * is used.
	 */
	public boolean IDBManager_IsAnyDatabankNeeded() throws DatabankException;
	
	/**
	 * If <code>true</code> is returned, this indicates that the named data bank usage has been satisfied.
	 */
	public boolean IDBManager_IsAnyDatabankNeeded(String databankName) throws DatabankException;
   
	/**
	 * Indicates whether the Data Bank Controller should return values for all Data Bank requests or whether some may be unfulfilled once
	 * their values have been accessed (e.g. Once the value is accessed, it must be refreshed).
	 * <p>
	 * @return True if this controller should fulfill all Data Bank requests, or false if some URL values may go unfulfilled.
	 */
	public boolean IDBManager_IsOnce() throws DatabankException;
	
	/**
	 * Indicates whether the Data Bank Controller should return values for all specified Data Bank requests or whether some may be unfulfilled once
	 * their values have been accessed (e.g. Once the value is accessed, it must be refreshed).
	 * <p>
	 * @return True if this controller should fulfill all Data Bank requests, or false if some URL values may go unfulfilled.
	 */
	public boolean IDBManager_IsOnce(String databankName) throws DatabankException;

	/**
	 * Retrieves a Data Bank record by the Data Bank name
	 * <p>
	 * @return The record associated with the databank name provided
	 * @exception DatabankException
	 *              if an error is encountered accessing the Data Bank
	 */
	public IDBResult IDBManager_GetDatabankRecord(String databankName) throws DatabankException;

	
	/**
	 * Returns the number of records in the named databank.
	 */
	public int IDBManager_GetRecordCount(String databankName) throws DatabankException;

}
