package oracle.oats.services.AuthenticationManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.oats.jagent.ivus.AgentAuthMan;
import oracle.oats.core.IVUManager;
import oracle.oats.core.SettingsConstants;
import oracle.oats.services.IAuthenticationManager;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.services.StorageManager.StorageManager;

import org.xml.sax.SAXException;

/**
 * The AuthenticationManagerBean class is a session EJB that provides access to
 * the AgentAuthMan objects used for agent authentication, as well as saving
 * changes to the authentication data.
 */
@Stateless (
        name = "oracle_oats_common_AuthenticationManager",
        mappedName = "oracle_oats_common_AuthenticationManager")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class AuthenticationManagerBean implements IAuthenticationManager.AuthenticationManagerLocal,
        IAuthenticationManager.AuthenticationManagerRemote {
  /**
   * Creates an EJB object.
   */
  public AuthenticationManagerBean()
  { }

  /**
   * Gets the AgentAuthMan object stored in the specified repository.
   *
   * @param repository the repository to load the auth data from.
   * @param vuManager the VUManager instance used to retrieve VUs
   * @exception IOException if there are any problems reading
   * @exception SAXException if the XML being loaded is invalid
   * @return the AgentAuthMan object
   */
  public AgentAuthMan getAuthenticationData(String repository,
                                            IVUManager vuManager)
      throws StorageException, IOException, SAXException {

    // The stream comes from the storage manager and is passed on to AgentAuthMan; this method does
    // not close it.
    InputStream stream = storage.loadThroughStream(repository,
                                                    AUTH_MAN_FILE);
    return new AgentAuthMan(stream, vuManager);
  }

  /**
   * Sets the AgentAuthMan object in the specified repository.
   *
   * @param repository the repository to store the auth data in.
   * @param authData the AgentAuthMan object; null deletes the stored data.
   * @param vuManager the VUManager instance used to retrieve VUs
   * @exception StorageException if there are any problems storing
   */
  public void setAuthenticationData(String repository,
                                    AgentAuthMan authData,
                                    IVUManager vuManager)
      throws StorageException {

    // If authData is null, delete auth data
    if (authData == null) {
        // A null authData removes the stored file instead of saving an empty one.
        storage.delete(repository, AUTH_MAN_FILE);
    } else {
        // The data is stored as the XML text from toXML, which is the form getAuthenticationData
        // reads back through AgentAuthMan. vuManager is not used when saving.
        String authXML = authData.toXML();
        storage.save(repository, AUTH_MAN_FILE, authXML);
    }
  }

  /**
   * The name of the agent authentication file.
   */
  private static final String AUTH_MAN_FILE =
      SettingsConstants.OATS_OFT_DIR + File.separator + "AuthMan.dat";

  /**
   * The reference to the storage manager
   */
  @EJB
  private StorageManager.StorageManagerLocal storage;

}
