/*
 * Declares access to databank managers by file name or URL or by existing index, plus a reset.
 */
package oracle.oats.jagent;

public interface IDBManagers {
	IDBManager IDBManagers_GetDBManager(String fileNameOrURL);
	IDBManager IDBManagers_GetExistingDBManager(int index);
	void IDBManagers_ResetDBManagers();
}
