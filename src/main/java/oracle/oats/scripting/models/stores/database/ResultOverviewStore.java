package oracle.oats.scripting.models.stores.database;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.scripting.models.IModelStore;
import oracle.oats.scripting.models.IModelStore2;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementProblem;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.scripting.models.modelStores.MemoryStore;
import oracle.oats.utilities.AuthmanCrypt;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.db.DBConstants;
import oracle.oats.utilities.db.profile.ClientRunProfile;
import oracle.oats.utilities.db.profile.EmbeddedRunProfile;
import oracle.oats.utilities.db.profile.IRunProfile;
import oracle.oats.utilities.db.profile.NetworkedRunProfile;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * ResultOverviewStore is a Model Store implementation used to generate an overview of the
 * playback results of a session.
 * 
 * <p>The root model element is kept in a memory store. Its sole child element is the root
 * element of the backing DatabaseStore. The attributes of that child are copied to the root
 * and written into an overview.properties file in the session folder.</p>
 * <p>All other model elements delegate data to the DatabaseStore.</p>
 */
public class ResultOverviewStore implements IModelStore2 {
  public static final String OVERVIEW_PROPERTIES = "overview.properties";
  /**
   * Keys with this prefix hold the root's own fields (timestamp, aborted, haschildren,
   * storeVersion, sessionguid); attributes copied from the first child are written under their
   * plain names.
   */
  public static final String ROOT_ELEMENT_PROPERTY_PREFIX = "root-";

  public static final String ATTR_STOREVERSION = "storeVersion";
  public static final String ATTR_HAS_CHILDREN = "haschildren";
  public static final String ATTR_SESSION_GUID = "sessionguid";

  /**
   * Ids below this value are routed to the memory store and ids from this value up to the database
   * store; this id itself is the database root that is shown as the memory root's single child.
   */
  private static final int LOGICAL_DB_STORE_ROOT_ID = 2;

  /**
   * The lock is reentrant, which matters because methods such as getAttributeValue lock and then
   * call getStore, which locks again on the same thread.
   */
  protected ReentrantLock m_lock = new ReentrantLock(false);

  private final File m_folder;
  private boolean m_migrationEnabled;
  private final MemoryStore m_memStore;
  /**
   * Stays null until activateStore runs, so every direct use is guarded by m_isActive or comes
   * after an activation call.
   */
  private DatabaseStore m_dbStore;
  private boolean m_isActive;
  private ResultModel m_model;
  private final IRunProfile m_dbProfile; 
  /**
   * Starts at 1, is replaced by refresh with the file's value (or 0 when the key is absent), is
   * handed to the database store on activation, and is written back by generateResultOverview.
   */
  private int m_storeVersion = 1;
  
  private static final Logger m_logger = Logger.getLogger(ResultOverviewStore.class);

  /**
   * Opens an existing embedded session: unlike newEmbeddedStore it creates no GUID and writes no
   * file, so the GUID is only known after refresh reads it from the properties file.
   */
  public static ResultOverviewStore openWithEmbeddedStore(File sessionFolder) {
    IRunProfile embeddedProf = new EmbeddedRunProfile(sessionFolder.getPath() + File.separator + DBConstants.DATABASE_FOLDER_NAME, false);
    return new ResultOverviewStore(embeddedProf, sessionFolder);
  }
  
  public static ResultOverviewStore newEmbeddedStore(File sessionFolder) {
    IRunProfile embeddedProf = new EmbeddedRunProfile(sessionFolder.getPath() + File.separator + DBConstants.DATABASE_FOLDER_NAME, true);
    embeddedProf.setSessionGuid(UUID.randomUUID().toString().toUpperCase());
    ResultOverviewStore store = new ResultOverviewStore(embeddedProf, sessionFolder);
    store.generateAndPersistResultStoreKey();
    return store;
  }
  
  /**
   * Because the profile is a NetworkedRunProfile, the constructor activates the database store at
   * once instead of waiting for the first element access.
   */
  public static ResultOverviewStore newSharedNetworkStore(File sessionFolder, String host, int port) {
    IRunProfile networkProf = new NetworkedRunProfile(sessionFolder.getPath() + File.separator + DBConstants.DATABASE_FOLDER_NAME, host, port);
    networkProf.setSessionGuid(UUID.randomUUID().toString().toUpperCase());
    ResultOverviewStore store = new ResultOverviewStore(networkProf, sessionFolder);
    store.generateAndPersistResultStoreKey();
    return store;
  }
  
  /**
   * Joins an existing networked session with a GUID supplied by the caller; nothing is written to
   * the session folder.
   */
  public static ResultOverviewStore accessNetworkStore(File sessionFolder, String host, int port, String sessionGuid) {
    IRunProfile clientProf = new ClientRunProfile(sessionFolder.getPath() + File.separator + DBConstants.DATABASE_FOLDER_NAME, host, port);
    clientProf.setSessionGuid(sessionGuid);
    return new ResultOverviewStore(clientProf, sessionFolder);
  }
  
  private ResultOverviewStore(IRunProfile dbProfile, File sessionFolder) {
    m_dbProfile = dbProfile;
    m_folder = sessionFolder;
    m_memStore = new MemoryStore();
    m_isActive = false;
    // Only networked profiles activate here; every other profile activates lazily through
    // getStore, storeElement, storeChildElement or the child-listing methods.
    if (dbProfile instanceof NetworkedRunProfile) {
      activateStore();
    }
  }

  public void terminateDatabaseNetworkService() {
    // Runs before the active check, so it throws IllegalStateException when the root has no child
    // result, even if no database store was ever created.
    copyResultOverviewAttrs();
    if (m_isActive) {
      m_dbStore.terminateDatabaseNetworkService();
    }
  }
  
  public int getPortNumber() {
    if (m_isActive) {
      return m_dbStore.getPortNumber();
    } else {
      // Before activation the port comes straight from the profile given to the factory method.
      return m_dbProfile.getPortNumber();
    }
  }

  public String getSessionGuid() {
    return m_dbProfile.getSessionGuid();
  }
  
  public void refresh(IProgressMonitor pm) throws ModelStoreException {
    lockModel();
    try {
      // Cancellation is checked only once, before any state changes, so a cancelled call leaves
      // the model as it was.
      if (pm.isCanceled()) {
        throw new OperationCanceledException();
      }
      ResultModel model = (ResultModel) getModel();
      // The id counter is reset before the new root is created, and the root is replaced whether
      // or not the file later turns out to be incomplete.
      model.setLastUniqueId(0);
      ResultModelElement root = (ResultModelElement) model.createRootModelElement();
      model.setRootModelElement(root);

      File overview = new File(m_folder, OVERVIEW_PROPERTIES);
      // A missing file throws. A file that exists but cannot be read is logged and also throws.
      if (!overview.exists()) {
        throw new IllegalStateException("No " + OVERVIEW_PROPERTIES + " found in " + m_folder.getPath());
      }

      Properties props = new Properties();
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(new FileReader(overview));
        props.load(reader);
      } catch (IOException e) {
        m_logger.error("Failed to read " + OVERVIEW_PROPERTIES, e);
        throw new IllegalStateException("Failed to read " + OVERVIEW_PROPERTIES + " in " + m_folder.getPath(), e);
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {
            // ignore
          }
        }
      }

      // A complete file must carry a numeric root-timestamp, otherwise Long.parseLong throws
      // NumberFormatException; a missing aborted or haschildren value simply becomes false through
      // Boolean.valueOf.
      if (!isModelIncomplete(props)) {
        String strTimeStamp = props.getProperty(ROOT_ELEMENT_PROPERTY_PREFIX + "timestamp");
        String strAborted = props.getProperty(ROOT_ELEMENT_PROPERTY_PREFIX + "aborted");
        String strHasChildren = props.getProperty(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_HAS_CHILDREN);
        String version = props.getProperty(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_STOREVERSION);

        model.setTimestamp(Long.parseLong(strTimeStamp));
        root.setTimestamp(model.getTimestamp());
        root.setAttribute("aborted", new LiteralBoolean((Boolean.valueOf(strAborted))));
        root.setAttribute(ResultOverviewStore.ATTR_HAS_CHILDREN, new LiteralBoolean((Boolean.valueOf(strHasChildren))));
        // A file without a storeVersion key is treated as version 0, and this value is used by any
        // later activateStore call.
        m_storeVersion = (version != null ? Integer.parseInt(version) : 0);

        // Entries whose value is empty or starts with the prefix are skipped. Each remaining value
        // is typed by its key, for example iterationNum=3 becomes LiteralInt(3), responseTime=1250
        // becomes LiteralLong(1250), isErrorFromChildren=true becomes LiteralBoolean, and any
        // other key is stored as a plain Literal string.
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
          String value = (String) entry.getValue();
          if (value != null && value.length() >= 1 && !value.startsWith(ROOT_ELEMENT_PROPERTY_PREFIX)) {
            String key = (String) entry.getKey();
            if (isValueInt(key)) {
              root.setAttribute(key, new LiteralInt(Integer.parseInt(value)));
            }
            else if (isValueLong(key)) {
              root.setAttribute(key, new LiteralLong(Long.parseLong(value)));
            }
            else if (isValueBoolean(key)) {
              root.setAttribute(key, new LiteralBoolean(Boolean.valueOf(value)));
            } else {
              root.setAttribute(key, new Literal(value));
            }
          }
        }
      } else {
        m_logger.debug("ResultStore refresh ignored. " + OVERVIEW_PROPERTIES + " is in an incomplete state");
      }
      
      // This runs for both complete and incomplete files, so a file that holds only the GUID still
      // sets the profile's GUID.
      String sessionGuid = props.getProperty(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_SESSION_GUID);
      m_dbProfile.setSessionGuid(sessionGuid!=null ? AuthmanCrypt.createAuthmanCrypt().deobfuscate(sessionGuid) : "oracle123");
      
      model.getChangeListener().onModelRefreshed(model);
    } finally {
      unlockModel();
    }
  }

  /**
   * The file counts as incomplete when its only entry is the session GUID, which is exactly what
   * generateAndPersistResultStoreKey writes before any commit has added the overview fields.
   */
  private boolean isModelIncomplete(Properties props) {
    if (props != null && props.entrySet().size() == 1 && props.get(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_SESSION_GUID) != null) {
      return true;
    }

    return false;
  }

  /**
   * Determines if the value associated with the given key is an integer
   *
   * @param key
   *          key string
   * @return true if the value is an integer, false otherwise
   */
  private boolean isValueInt(String key) {
    // Only these two keys are parsed as int; any other numeric key read by refresh stays a string
    // Literal unless isValueLong or isValueBoolean matches it.
    if (key.equals("iterationNum") || key.equals("REC_ID")) {
      return true;
    }
    return false;
  }
 
  /**
   * Determines if the value associated with the given key is a long
   *
   * @param key
   *          key string
   * @return true if the value is a long, false otherwise
   */
  private boolean isValueLong(String key) {
    if (key.equals("responseTime") || key.equals("recordedDuration")) {
      return true;
    }
    return false;
  }
  
  /**
   * Determines if the value associated with the given key is boolean
   *
   * @param key
   *          key string
   * @return true if the value is a boolean, false otherwise
   */
  private boolean isValueBoolean(String key) {
    if (key.equals("isErrorFromChildren") || key.equals("isWarningFromChildren")) {
      return true;
    }
    return false;
  }

  /**
   * Calling this more than once has no further effect. The model and store version are passed in
   * at creation time, so values set afterwards reach the database store only through setModel.
   */
  private void activateStore() {
    lockModel();
    try {
      if (!m_isActive) {
        m_dbStore = new DatabaseStore(m_dbProfile, m_folder);
        m_dbStore.setStoreVersion(m_storeVersion);
        m_isActive = true;
        m_dbStore.setModel(getModel());
        // The migration flag is forwarded only here, and only when it is true, so it must be set
        // before the first activation to take effect.
        if (m_migrationEnabled) {
          m_dbStore.setMigrationModeEnabled(m_migrationEnabled);
        }
      }
    } finally {
      unlockModel();
    }
  }

  public void delete() {
    lockModel();
    try {
      // An active store deletes through the database store; otherwise the session folder is
      // removed from disk, with a second delete attempt if the folder is still there.
      if (m_isActive) {
        m_dbStore.delete();
      } else {
        FileUtility.deleteFolder(m_folder);
        if (m_folder.exists())
          m_folder.delete();
      }
    } finally {
      unlockModel();
    }
  }

  private IModelStore getStore(ModelElement elem) {
    return getStore(elem.getId());
  }

  /**
   * Resolves the element id to a backing store, activating the database store on demand for any id
   * of 2 or more; a negative id throws in isMemoryStoreRootElement.
   */
  private IModelStore getStore(Integer elementId) {
    lockModel();
    try {
      if (isMemoryStoreRootElement(elementId)) {
        return m_memStore;
      } else {
        if (!m_isActive) {
          activateStore();
        }
        return m_dbStore;
      }
    } finally {
      unlockModel();
    }
  }

  private boolean isMemoryStoreRootElement(ModelElement element) {
    return isMemoryStoreRootElement(element.getId());
  }

  /**
   * For example, id 0 or 1 returns true (memory store), id 2 returns false (database store), and
   * id -1 throws IllegalStateException.
   */
  private boolean isMemoryStoreRootElement(Integer id) {
    if (id < 0) {
      throw new IllegalStateException("Error: element id cannot be a negative value");
    } else if (id < LOGICAL_DB_STORE_ROOT_ID) {
      return true;
    } else {
      return false;
    }
  }

  public File getFolder() {
    lockModel();
    try {
      return m_folder;
    } finally {
      unlockModel();
    }

  }

  public boolean isSameFolder(File folder) {
    // Uses File.equals, which compares the abstract path names as given and does not resolve them
    // to canonical paths.
    return m_folder.equals(folder);
  }

  /**
   * Unlocks the model so other threads can enter
   *
   */
  public void unlockModel() {
    // Each call must match an earlier lockModel on the same thread; ReentrantLock throws
    // IllegalMonitorStateException when the thread does not hold the lock.
    m_lock.unlock();
  }

  /**
   * Indicate whether the model is currently locked
   * 
   * @return true/false if the model is/isn't locked
   */
  public boolean isLocked() {
    // Reports whether any thread holds the lock, not only the calling thread.
    return m_lock.isLocked();
  }

  /**
   * Locks the model so other threads can't enter
   */
  public void lockModel() {
    m_lock.lock();
  }

  @Override
  public void addProblem(ModelElement element, ModelElementProblem problem) {
    getStore(element).addProblem(element, problem);
  }

  @Override
  public void clearProblems(ModelElement element) {
    getStore(element).clearProblems(element);
  }

  /**
   * The progress monitor is not consulted; any failure to read or write the file is logged inside
   * generateResultOverview rather than raised as ModelStoreException.
   */
  public void commit(IProgressMonitor pm) throws ModelStoreException {
    // Writes the overview properties file
    generateResultOverview();
  }

  @Override
  public ModelElement findModelElement(Integer id) {
    // A null id returns null before the lock is taken.
    if (id == null)
      return null;

    lockModel();
    try {
      return getStore(id).findModelElement(id);
    } finally {
      unlockModel();
    }

  }

  @Override
  public Iterator<String> getAttributeNamesIterator(ModelElement element) {
    lockModel();
    try {
      return getStore(element).getAttributeNamesIterator(element);
    } finally {
      unlockModel();
    }
  }

  @Override
  public Expression getAttributeValue(ModelElement element, String attrName) {
    lockModel();
    try {
      return getStore(element).getAttributeValue(element, attrName);
    } finally {
      unlockModel();
    }

  }

  @Override
  public Iterator<Integer> getChildElementIDsIterator(ModelElement element) {
    lockModel();
    try {
      // The memory root's children are not stored anywhere: a one-element list holding id 2 is
      // built on each call, and the store is activated first so the child can be resolved.
      if (isMemoryStoreRootElement(element)) {
        if (!m_isActive) {
          activateStore();
        }
        List<Integer> childElementList = new ArrayList<Integer>(1);
        childElementList.add(LOGICAL_DB_STORE_ROOT_ID);
        return childElementList.iterator();
      } else {
        return getStore(element).getChildElementIDsIterator(element);
      }
    } finally {
      unlockModel();
    }
  }

  @Override
  public List<ModelElement> getChildElementsList(ModelElement element) {
    lockModel();
    try {
      if (isMemoryStoreRootElement(element)) {
        if (!m_isActive) {
          activateStore();
        }
        List<ModelElement> childElementList = new ArrayList<ModelElement>(1);
        // Unlike the id iterator above, this fetches the actual database root element, so it can
        // only succeed once the database store holds element 2.
        childElementList.add(m_dbStore.findModelElement(LOGICAL_DB_STORE_ROOT_ID));
        return childElementList;
      } else {
        return getStore(element).getChildElementsList(element);
      }

    } finally {
      unlockModel();
    }
  }

  @Override
  public boolean hasChildren(ModelElement element) {
    lockModel();
    try {
      // The memory root always reports children, even before anything has been written to the
      // database store.
      if (isMemoryStoreRootElement(element)) {
        return true;
      } else {
        return getStore(element).hasChildren(element);
      }
    } finally {
      unlockModel();
    }
  }

  /**
   * Returns memory-store ids first, then database ids. Both are copied into one list only when the
   * database store is active; otherwise the memory store's own iterator is returned.
   */
  public Iterator<Integer> getElementIDsIterator() {
    lockModel();
    try {
      Iterator<Integer> memItr = m_memStore.getElementIDsIterator();
      if (m_isActive) {
        List<Integer> elemIdList = new ArrayList<Integer>();
        while (memItr.hasNext()) {
          elemIdList.add(memItr.next());
        }
        Iterator<Integer> dbItr = m_dbStore.getElementIDsIterator();
        while (dbItr.hasNext()) {
          elemIdList.add(dbItr.next());
        }

        return elemIdList.iterator();
      }

      return memItr;
    } finally {
      unlockModel();
    }
  }

  public Model getModel() {
    return m_model;
  }

  @Override
  public Integer getParentId(ModelElement element) {
    lockModel();
    try {
      // Id 2's parent lives in the memory store, so it is answered here from the model root rather
      // than asking the database store, which would not know that parent.
      if (element.getId() == LOGICAL_DB_STORE_ROOT_ID) {
        return getModel().getRootModelElement().getId();
      } else
        return getStore(element).getParentId(element);
    } finally {
      unlockModel();
    }
  }

  public void onModelDestroy() {
    lockModel();
    try {
      // The memory store is always torn down, and the database store only when it was activated.
      m_memStore.onModelDestroy();
      if (m_isActive) {
        m_dbStore.onModelDestroy();
      }
    } finally {
      unlockModel();
    }
  }

  @Override
  public boolean removeAttribute(ModelElement element, String attributeName) {
    lockModel();
    try {
      return getStore(element).removeAttribute(element, attributeName);
    } finally {
      unlockModel();
    }
  }

  @Override
  public List<ModelElementProblem> getProblems(ModelElement element) {
    return getStore(element).getProblems(element);
  }

  @Override
  public boolean hasProblems(ModelElement element) {
    return getStore(element).hasProblems(element);
  }

  public void setMigrationModeEnabled(boolean enabled) {
    m_migrationEnabled = enabled;
  }

  public boolean isDirty() {
    // The state of this store is never reported as dirty or clean; this call always throws.
    throw new RuntimeException("isDirty should never be called for database stores. Database store is always persisted.");
  }

  public boolean isValid() {
    throw new RuntimeException("Unsupported operation: isValid");
  }

  @Override
  public void moveElement(ModelElement elementToMove, ModelElement newParent, ModelElement beforeElement) {
    getStore(elementToMove).moveElement(elementToMove, newParent, beforeElement);
  }

  public void persist(IProgressMonitor pm) throws ModelStoreException {
    // Saving goes through commit, which rewrites the properties file; this method always throws.
    throw new RuntimeException("ResultOverviewStore does not support persist()");
  }

  @Override
  public boolean removeElement(ModelElement element) {
    return getStore(element).removeElement(element);
  }

  @Override
  public void renameAttribute(ModelElement element, String oldName, String newName) {
    getStore(element).renameAttribute(element, oldName, newName);
  }

  public void setDirty(boolean dirty) {
    // Always throws, matching isDirty.
    throw new RuntimeException("setDirty should never be called. Database store is always persisted");
  }

  public void setModel(Model model) {
    lockModel();
    try {
      // The model must be a ResultModel, or the cast throws ClassCastException. If the database
      // store is activated later, activateStore passes it this same model.
      m_model = (ResultModel) model;
      m_memStore.setModel(model);
      if (m_isActive) {
        m_dbStore.setModel(model);
      }
    } finally {
      unlockModel();
    }
  }

  @Override
  public void storeAttribute(ModelElement element, String attrName, Expression attrValue) {
    lockModel();
    try {
      getStore(element).storeAttribute(element, attrName, attrValue);
    } finally {
      unlockModel();
    }
  }

  public void storeChildElement(ModelElement element, ModelElement childElement) {
    storeChildElement(element, childElement, null);
  }

  public void storeChildElement(ModelElement element, ModelElement childElement, ModelElement beforeElement) {
    lockModel();
    try {
      // Children added under the memory root are not stored, since that root's only child is the
      // fixed database root; any other parent is stored in the database store, which is activated
      // first if needed.
      if (!isMemoryStoreRootElement(element)) {
        if (!m_isActive) {
          activateStore();
        }
        m_dbStore.storeChildElement(element, childElement, beforeElement);
      }
    } finally {
      unlockModel();
    }
  }

  public void storeElement(ModelElement element) {
    lockModel();
    try {
      // Elements with id 0 or 1 go to the memory store, and all others go to the database store.
      if (isMemoryStoreRootElement(element)) {
        m_memStore.storeElement(element);
      } else {
        if (!m_isActive) {
          activateStore();
        }
        m_dbStore.storeElement(element);
      }
    } finally {
      unlockModel();
    }

  }

  /**
   * Copy the attributes of the root's first child element onto the result model root
   */
  private void copyResultOverviewAttrs() {
    lockModel();
    try {
      ResultModelElement rootElem = (ResultModelElement) getModel().getRootModelElement();
      ResultModelElement firstChild = (ResultModelElement) rootElem.findFirstChild();
      // Throws when the root has no child, which also makes commit and
      // terminateDatabaseNetworkService fail before any result has been stored.
      if (firstChild == null) {
        throw new IllegalStateException("No Results have been entered");
      }
      Iterator<String> attrNames = getModel().getModelStore().getAttributeNamesIterator(firstChild);
      while (attrNames.hasNext()) {
        String attrName = attrNames.next();
        Expression value = firstChild.getAttribute(attrName);
        // Attributes whose value resolves to null are skipped, so they keep whatever value the
        // root already had.
        if (value == null) {
          continue;
        }
        rootElem.setAttribute(attrName, value);
      }
    } finally {
      unlockModel();
    }
  }
  
  private void generateAndPersistResultStoreKey() {
    Properties props = new Properties();
    props.setProperty(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_SESSION_GUID, AuthmanCrypt.createAuthmanCrypt().obfuscate(m_dbProfile.getSessionGuid()));
    File resultOverview = new File(m_folder, ResultOverviewStore.OVERVIEW_PROPERTIES);
    BufferedWriter writer = null;
    try {
      writer = new BufferedWriter(new FileWriter(resultOverview));
      props.store(writer, "Result Overview Properties file");
    } catch (IOException e1) {
      m_logger.error("Failed to write " + ResultOverviewStore.OVERVIEW_PROPERTIES, e1);
    } finally {
      if (writer != null) {
        try {
          writer.flush();
          writer.close();
        } catch (IOException e) {
          // do nothing
        }
      }
    }  
  }
  
  /**
   * Write the root model element attributes to the overview.properties file within the folder.
   */
  public void generateResultOverview() {
    // Copies the child's attributes onto the root, reads the existing file so the GUID entry is
    // kept, adds the root fields and the child's attributes, and then rewrites the whole file.
    copyResultOverviewAttrs();
    FileInputStream overviewProperties = null;
    Properties props = new Properties();

    try {
      overviewProperties = new FileInputStream(new File(m_folder, ResultOverviewStore.OVERVIEW_PROPERTIES));
      props.load(overviewProperties);
      // This IllegalStateException is not caught by the IOException handlers below, so a file
      // without a GUID stops the write completely.
      if (props.get(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_SESSION_GUID) == null) {
        throw new IllegalStateException("Sesssion GUID Attribute should have been set on playback startup.");
      }
    } catch (FileNotFoundException e1) {
      // A missing file is only logged; processing continues with empty properties, so the file
      // written below has no GUID and the next call to this method will throw.
      m_logger.error("Error reading " + ResultOverviewStore.OVERVIEW_PROPERTIES + ".", e1);
    } catch (IOException e1) {
      m_logger.error("Error reading " + ResultOverviewStore.OVERVIEW_PROPERTIES + ".", e1);
    } finally {
      if (overviewProperties != null) {
        try {
          overviewProperties.close();
        } catch (IOException e) {
          // ignore
        }
      }
    }

    ResultModelElement rootElem = (ResultModelElement) getModel().getRootModelElement();
    props.setProperty(ROOT_ELEMENT_PROPERTY_PREFIX + "timestamp", Long.toString(rootElem.getTimestamp()));
    // The root must already hold an aborted attribute, since toString is called on the result of
    // getAttribute directly.
    props.setProperty(ROOT_ELEMENT_PROPERTY_PREFIX + "aborted", rootElem.getAttribute("aborted").toString());
    // The value is derived from the root's current child list rather than copied from an
    // attribute, so it is true whenever the database root element is present.
    props.setProperty(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_HAS_CHILDREN, Boolean.toString(rootElem.getChildElementsList().size() > 0));
    props.setProperty(ROOT_ELEMENT_PROPERTY_PREFIX + ResultOverviewStore.ATTR_STOREVERSION, Integer.toString(m_storeVersion));

    ResultModelElement scriptResult = (ResultModelElement) rootElem.findFirstChild();
    Iterator<String> attrNames = getModel().getModelStore().getAttributeNamesIterator(scriptResult);

    // Child attributes are written without the prefix, for example recordedDuration=5000, which
    // refresh later parses back as a LiteralLong.
    while (attrNames.hasNext()) {
      String attrName = attrNames.next();
      Expression expr = scriptResult.getAttribute(attrName);
      if (expr != null)
        props.setProperty(attrName, expr.toString());
    }

    File resultOverview = new File(m_folder, ResultOverviewStore.OVERVIEW_PROPERTIES);
    BufferedWriter writer = null;
    try {
      writer = new BufferedWriter(new FileWriter(resultOverview));
      props.store(writer, "Result Overview Properties file");
    } catch (IOException e1) {
      m_logger.error("Failed to write " + ResultOverviewStore.OVERVIEW_PROPERTIES, e1);
    } finally {
      if (writer != null) {
        try {
          writer.flush();
          writer.close();
        } catch (IOException e) {
          // do nothing
        }
      }
    }
  }
  
  /**
   * Check every element of the model for large data attribute values whose large data files
   * no longer exist.
   * 
   * @return true when the check completes
   * @throws Exception
   *           if a check fails
   */
  public boolean checkLargeDataValidate() throws Exception {
    // Walks the whole tree from the model root. Any failure is thrown to the caller, so a true
    // return only means that the walk finished.
    checkLargeDataValidateFromRoot(getModel().getRootModelElement());
    return true;
  }

  /**
   * Visits each element before its children (depth-first), and stops at a null element.
   */
  private void checkLargeDataValidateFromRoot(ModelElement element) throws Exception {
    if (element == null) {
      return;
    }
    checkLargeDataValidateForElement(element);

    List<ModelElement> childElems = element.getChildElementsList();
    for (ModelElement childElem : childElems) {
      checkLargeDataValidateFromRoot(childElem);
    }
  }
  
  /**
   * Only elements backed by the database store are checked; elements with id 0 or 1 resolve to the
   * memory store and are skipped.
   */
  private void checkLargeDataValidateForElement(ModelElement element) {
    List<String> attrNames =  element.getAttributeNames();
    IModelStore tempStore = getStore(element);
    if(tempStore instanceof DatabaseStore) {
      DatabaseStore dbStore = (DatabaseStore)tempStore;
      for(String attributeName:attrNames) {
        dbStore.checkLargeDataValidate(element, attributeName);
      }
    }
    return;
  }
  
}
