package oracle.oats.client.databank;

import oracle.oats.services.StorageManager.IStorageManager;

/**
 * Holds the storage that databank files are looked up in.
 */
public class DatabankLookupper {

	private static volatile IStorageManager g_storageManager;

	public static void setStorageManager(IStorageManager storageManager) {
		g_storageManager = storageManager;
	}

	public static IStorageManager getStorageManager() {
		return g_storageManager;
	}
}
