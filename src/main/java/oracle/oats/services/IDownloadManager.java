package oracle.oats.services;

import javax.ejb.Local;
import javax.ejb.Remote;

import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;

/**
 * The download rules (which tags and attributes of a page the agents fetch) of a project
 * repository; the container serves it through the local and remote views below.
 */
public interface IDownloadManager {

	AgentDownloadManager getDownloadData(String projectRepo) throws StorageException, XmlSerializationException;

	/** Null removes the stored rules. */
	void setDownloadData(String projectRepo, AgentDownloadManager data) throws StorageException, XmlSerializationException;

	@Local
	interface DownloadManagerLocal extends IDownloadManager {
	}

	@Remote
	interface DownloadManagerRemote extends IDownloadManager {
	}
}
