/*
 * Keeps a project's download settings as an XML-serialized AgentDownloadManager in the file
 * DownloadManager.dat in storage. getDownloadData first asks isOldFormat whether that file is
 * missing, unreadable, blank or '#'-led. If so, it builds a default manager with one rule, saves
 * it through setDownloadData and returns it. Otherwise it deserializes the file and checks the
 * result's type. setDownloadData deletes the file for null data, so the next read recreates the
 * default.
 */
package oracle.oats.services.DownloadManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.jagent.ivus.AgentDownloadManagerRule;
import oracle.oats.services.IDownloadManager;
import oracle.oats.services.StorageManager.IStorageManager;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.services.StorageManager.StorageManager;
import oracle.oats.utilities.FileUtility;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

@Stateless(name = "oracle_oats_common_DownloadManager", mappedName = "oracle_oats_common_DownloadManager")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class DownloadManagerBean
  implements IDownloadManager.DownloadManagerLocal, IDownloadManager.DownloadManagerRemote
{
  private static final String DOWNLOAD_FILE = "DownloadManager.dat";

  @EJB
  private StorageManager.StorageManagerLocal storage;

  /**
   * Old-format content is replaced with the default rather than converted, so any settings stored
   * in it are lost.
   */
  public AgentDownloadManager getDownloadData(String projectRepo)
    throws StorageException, XmlSerializationException
  {
    if (isOldFormat(this.storage, projectRepo))
    {
      AgentDownloadManager download = new AgentDownloadManager();
      AgentDownloadManagerRule rule = new AgentDownloadManagerRule(true, "img", "[Any]", "", "src");
      download.addRule(rule);
      // Saving here means later calls find XML and take the deserializing path instead of
      // rebuilding the default.
      setDownloadData(projectRepo, download);
      return download;
    }

    InputStream in = this.storage.loadThroughStream(projectRepo, "DownloadManager.dat");

    try
    {
      // A null result or an object of another class raises XmlSerializationException, and the
      // finally block closes the stream on both success and failure.
      Object dm = XmlSerializer.load(in);
      if (dm == null) {
        throw new XmlSerializationException("Loaded Download Manager object was null.");
      }
      if (!(dm instanceof AgentDownloadManager)) {
        throw new XmlSerializationException(new StringBuilder().append("Loaded Download Manager object was invalid class: ").append(dm.getClass().getName()).toString());
      }
      return (AgentDownloadManager)dm;
    }
    finally
    {
      FileUtility.close(in);
    }
  }

  public void setDownloadData(String projectRepo, AgentDownloadManager data)
    throws StorageException, XmlSerializationException
  {
    if (data == null)
    {
      // Deleting rather than writing an empty document makes the file missing, which isOldFormat
      // reports as old format.
      this.storage.delete(projectRepo, "DownloadManager.dat");
    }
    else
    {
      String xml = XmlSerializer.save(data, "<!-- -->");
      this.storage.save(projectRepo, "DownloadManager.dat", xml);
    }
  }

  // The file is in the old format if it is missing, unreadable, blank,
  // or its first non-whitespace character is '#'.
  private boolean isOldFormat(IStorageManager storage, String repository)
    throws StorageException
  {
    boolean ret = true;

    // A null result from exists counts as a missing file.
    if (storage.exists(repository, "DownloadManager.dat") == null) {
      return true;
    }

    try
    {
      InputStream in = storage.loadThroughStream(repository, "DownloadManager.dat");
      try
      {
        // Only the first meaningful character matters, so ASCII decoding is enough to tell '#'
        // from the start of XML.
        InputStreamReader reader = new InputStreamReader(in, "ascii");
        try
        {
          // The scan skips leading whitespace and stops at the first other character. "  <x" gives
          // false, "\n#a" gives true, and an empty or all-whitespace stream leaves ret true.
          for (int nread = reader.read(); nread >= 0; nread = reader.read())
          {
            char c = (char)nread;

            if (c == '#')
            {
              ret = true;

              break;
            }

            if (!Character.isWhitespace(c)) {
              ret = false;
              break;
            }
          }
        }
        finally
        {
          FileUtility.close(reader);
        }
      }
      finally
      {
        FileUtility.close(in);
      }
    }
    catch (IOException e)
    {
      // A read failure is treated as old format, so the caller overwrites the file with the
      // default.
      ret = true;
    }

    return ret;
  }
}
