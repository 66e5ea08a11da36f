package oracle.oats.services;

import java.io.IOException;

import javax.ejb.Local;
import javax.ejb.Remote;

import org.xml.sax.SAXException;

import oracle.oats.core.IVUManager;
import oracle.oats.jagent.ivus.AgentAuthMan;
import oracle.oats.services.StorageManager.StorageException;

/**
 * The authentication data (user names and passwords by URL) that a repository keeps for the
 * agents; the container serves it through the local and remote views below.
 */
public interface IAuthenticationManager {

	AgentAuthMan getAuthenticationData(String repository, IVUManager vuManager) throws StorageException, IOException, SAXException;

	/** Null removes the stored data. */
	void setAuthenticationData(String repository, AgentAuthMan authData, IVUManager vuManager) throws StorageException;

	@Local
	interface AuthenticationManagerLocal extends IAuthenticationManager {
	}

	@Remote
	interface AuthenticationManagerRemote extends IAuthenticationManager {
	}
}
