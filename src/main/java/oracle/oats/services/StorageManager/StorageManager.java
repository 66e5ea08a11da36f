package oracle.oats.services.StorageManager;

import javax.ejb.Local;
import javax.ejb.Remote;

/** The storage bean of the server, in its local and remote views; the server provides it under "oracle_oats_common_StorageManager". */
public interface StorageManager extends IStorageManager {
	@Remote
	interface StorageManagerRemote extends StorageManager {
	}

	@Local
	interface StorageManagerLocal extends StorageManager {
	}
}
