/*
 * A model store that keeps model elements and their attributes in a database reached through
 * IModelDBPersistence, and keeps large attributes as files in a folder. Calls are keyed by element
 * id. Attributes that LargeDataMappings marks as large for the current store version are read from
 * and written to a file named "<id>.<attrName>" in that folder. Every other attribute is
 * serialized to a string by a Transformer built on ExpressionMatcher and stored as an
 * AttributeEntity. The connection is opened in the constructor and disposed by delete or
 * onModelDestroy. setModel supplies the Model that new ModelElement instances are bound to.
 */
package oracle.oats.scripting.models.stores.database;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.scripting.models.IModelStore2;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementProblem;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.exception.IllegalModificationException;
import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.LargeDataMapping;
import oracle.oats.scripting.models.internal.LargeDataMappings;
import oracle.oats.scripting.models.store.util.db.IModelDBPersistence;
import oracle.oats.scripting.models.store.util.db.ModelDBPersistence;
import oracle.oats.scripting.models.stores.database.transform.ExpressionMatcher;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.db.core.AttributeEntity;
import oracle.oats.utilities.db.core.ElementEntity;
import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.profile.IRunProfile;
import oracle.oats.utilities.db.profile.NetworkedRunProfile;
import oracle.oats.utilities.db.transform.Matcher;
import oracle.oats.utilities.db.transform.Transformer;
import oracle.oats.utilities.db.util.Tracer;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Data-access methods wrap their work in lockModel and unlockModel inside try/finally. The lock is
 * reentrant, so nested internal calls can take it again on the same thread without deadlock, as
 * when getAttributeValue reaches findModelElement through getMappingForElement.
 */
public class DatabaseStore implements IModelStore2{
	
	/**
	 *	Synchronization lock for a model. Immutable.
	 */
	protected ReentrantLock m_lock = new ReentrantLock(false);

	/**
	 * Store version values. The chosen one goes to LargeDataMapping.isLargeAttribute, so it
	 * decides which attributes live in files rather than in the database.
	 */
	public static final int EARLY_VERSION_12_1 = 0;
	public static final int VERSION_12_1 = 1;
	public static final int CURRENT_VERSION = VERSION_12_1;
	
	private Model m_model;
	/**
	 * Stays -1 only until the constructor copies the profile's port number.
	 */
	private int m_dbPortNumber = -1;
	/**
	 * When true, storeChildElement accepts a child that already has a parent.
	 */
	private boolean m_migrationEnabled;
	
	private final File m_folder;
	private int m_storeVersion = CURRENT_VERSION;
	private final IModelDBPersistence m_persistence;
	private final Matcher m_expMatcher;
	private final Transformer m_transformer;
	
	//true mean if the store is in read-only mode. When store is opened in read-only
	//mode store elements cannot be modified
	private final boolean m_readOnly;
	
	//Logger 
	private static final Logger m_logger = Logger
			.getLogger(DatabaseStore.class.getName());

	/**
	 * Constructs a DatabaseStore instance with specified store's connection profile and folder. 
	 */
	public DatabaseStore(IRunProfile storeConnectionProfile, File folderStore) {
		this(storeConnectionProfile, folderStore, false);
	}
	
	/**
	 * Constructor
	 * 
	 * @param profile
	 * @param folder
	 * @param readOnly
	 *            = true means the model is in read-only mode
	 */
	public DatabaseStore(IRunProfile profile, File folder, boolean readOnly) {
		
		m_folder = folder;
		m_readOnly = readOnly;

		// The port is copied once here; getPortNumber does not re-read the profile later.
		m_dbPortNumber = profile.getPortNumber();
		
		m_expMatcher = new ExpressionMatcher();
		m_transformer = new Transformer(m_expMatcher);
		m_persistence = new ModelDBPersistence(profile);
		// The connection is opened eagerly. A database failure becomes an unchecked
		// RuntimeException, so no half-built store is returned.
		try {			
			m_persistence.initiateConnection();			
		} catch (AbstractDbException ade) {			
			throw new RuntimeException("Failed to initialize the DatabaseStore", ade);
		}		
	}
	
	/**
	 * Changes the associated model.
	 * 
	 * @param model
	 */
	public void setModel(Model model) {
		m_model = model;
	}
	
	/**
	 * Sets the store version used to decide which attributes are kept in files.
	 * 
	 * @param storeVersion
	 */
	public void setStoreVersion(int storeVersion)
	{		
		m_storeVersion = storeVersion;
	}
	
	/**
	 * Disposes the store's database connection.
	 */
	private void cleanupAndExit() {
		// Dispose failures are only logged at debug level and swallowed, so delete still goes on
		// to remove the folder.
		Tracer.trace();
		
		//Requires lock
		this.lockModel();
		try {
			//unregister the database configuration
			m_persistence.disposeConnection();
		} catch (AbstractDbException ade) {
			m_logger.debug("Failed to disconnect from store", ade);
		} finally {
			unlockModel();
		}
	}
	
	/**
	 * Terminates the network service if the store runs on a networked profile.
	 */
	public void terminateDatabaseNetworkService() {
		
		//Requires Lock
		this.lockModel();
		try {
			//Termination has to be called on the same profile object the persistence uses
			ModelDBPersistence mdp = (ModelDBPersistence)m_persistence;
			IRunProfile netprofile = mdp.getRunProfile();
			if (netprofile instanceof NetworkedRunProfile) {
				((NetworkedRunProfile) netprofile).terminateNetworkService();
			}
		} finally {
			unlockModel();
		}
	}
	
	@Override
	public ModelElement findModelElement(Integer id) {
		
		// A null id returns at once, without taking the lock.
		if (id == null)
		{
			return null;
		}
		
		//Requires Lock
		this.lockModel();
		try {
			ElementEntity dbObject = m_persistence.getElementById(id);
			// An element missing from the database, or stored without a type, is reported as not
			// found.
			if (dbObject == null || dbObject.getType() == null) {
				return null;
			}

			ModelElementType type = new ModelElementType(dbObject.getType());
			// The new element is bound to whatever model setModel last supplied.
			return ModelElement.create(m_model, type, id);
			
		} finally {
			this.unlockModel();
		}
	}

	@Override
	public Iterator<String> getAttributeNamesIterator(ModelElement element) {
		
		//Requires Lock
		this.lockModel();
		try {
			List<String> elementAttributeNames = m_persistence
					.getAttributeNameList(element.getId());
			// A null list from persistence is passed back as a null iterator, not an empty one.
			if (elementAttributeNames == null) {
				return null;
			}

			return elementAttributeNames.iterator();
		} finally {
			this.unlockModel();
		}

	}

	/**
	 * Moves an attribute from the database into its file when the mapping says it belongs in a
	 * file but no file exists yet.
	 */
	public void checkLargeDataValidate(ModelElement element, String attrName) {
	      
		//Requires Lock
		this.lockModel();
		try {
			boolean ifShouldInFile = false;
			boolean ifHasLargeFile = false;

			LargeDataMapping mapping = getMappingForElement(element.getId());
			// If the folder is null or missing, getContentsFile returns null. The attribute then
			// counts as needing a file, but the storeAttribute call below writes nothing and the
			// database row is kept.
			if (mapping != null && mapping.isLargeAttribute(attrName, m_storeVersion)) {
				ifShouldInFile = true;
				
				File contentsFile = getContentsFile(element.getId(), attrName);
				if (contentsFile != null && contentsFile.exists()) {
					ifHasLargeFile = true;
				}
				
			}
			else {
				ifShouldInFile = false;
			}
				      
			// Worked case: the attribute is large and the file is absent. The value is read from
			// the database, turned into an Expression and written through storeAttribute. Only if
			// the file now exists is the database row deleted. A failed write, or read-only mode,
			// leaves the row in place.
			if ((ifShouldInFile == true) && (ifHasLargeFile == false)) {
						//should be in file, but not file found this time, need to move from DB
				AttributeEntity attribute = m_persistence.getNamedAttributeByElementId(attrName, element.getId());
				if (attribute == null) {
					return;
				}
				storeAttribute(element, attrName, attributeValuetoExpression(attribute));
				
				File contentsFile = getContentsFile(element.getId(), attrName);
				if (contentsFile != null && contentsFile.exists()) {
					m_persistence.removeAttribute(element.getId(), attrName);
				}
			}
		
		} finally {
			this.unlockModel();
		}
	}
	
	

	@Override
	public Expression getAttributeValue(ModelElement element, String attrName) {
		
		//Requires Lock
		this.lockModel();
		try {
			//get data in AttributeEntity for db
			LargeDataMapping mapping = getMappingForElement(element.getId());
			// An element without a mapping, or an attribute not marked large for m_storeVersion,
			// is read from the database.
			if (mapping == null || !mapping.isLargeAttribute(attrName, m_storeVersion)) {
				AttributeEntity attribute = m_persistence.getNamedAttributeByElementId(attrName, element.getId());
				if (attribute == null) {
					return null;
				}

				return attributeValuetoExpression(attribute);
			}
			
			//get data in file
			File contentsFile = getContentsFile(element.getId(), attrName);
			// A large attribute with no file returns null. There is no fallback to the database;
			// checkLargeDataValidate is what moves such values.
			if (contentsFile == null || !contentsFile.exists()) {
				return null;
			}

			try {
				byte[] ba= FileUtility.readBytesFromFile(contentsFile);
				// The bytes are decoded with the platform default charset and passed as text to
				// ByteArrayExpression's string constructor.
				String escapedContent = new String(ba);
				return new ByteArrayExpression(escapedContent);
			} catch (Exception e) {
				// Read failures are logged and end in the null below; they are not propagated.
				logError("Failed to read \"" + attrName + "\" from file "
						+ contentsFile.getAbsolutePath(), e);
			}
		
			return null;
		} finally {
			this.unlockModel();
		}
	}

	@Override
	public Iterator<Integer> getChildElementIDsIterator(ModelElement element) {
		
		//Required Lock
		this.lockModel();
		try {
			List<Integer> childElementIds = m_persistence.getChildElementIds(element.getId());
			if (childElementIds == null) {
				return null;
			}

			return childElementIds.iterator();
		} finally {
			this.unlockModel();
		}
	}
	
	@Override
	public List<ModelElement> getChildElementsList(ModelElement element) {
		
		//Require Lock
		this.lockModel();
		try {
			List<ElementEntity> childEntities = m_persistence.getChildElementList(element.getId());
			
			// Entities without a type are skipped, as are elements that ModelElement.create
			// returns as null. The result can therefore be shorter than the entity list.
			List<ModelElement> childElementList = new ArrayList<ModelElement>(childEntities.size());
			for (ElementEntity dbObject : childEntities) {
			
				if (dbObject == null || dbObject.getType() == null) {
					continue;
				}
				
				ModelElement modelElem = ModelElement.create(m_model, new ModelElementType(dbObject.getType()), dbObject.getId());
				
				if (modelElem != null) {
					childElementList.add(modelElem);
				}
			}
			
			return childElementList;
		} finally {
			this.unlockModel();
		}
		
	}

	@Override
	public boolean hasChildren(ModelElement element) {
		
		//Required Lock
		this.lockModel();
		try {
			return m_persistence.hasChildren(element.getId());
		} finally {
			this.unlockModel();
		}
	}

	public Iterator<Integer> getElementIDsIterator() {
		
		//Required Lock
		this.lockModel();
		try {
			// The iterator is built while the lock is held, but it is walked after the lock is
			// released.
			return m_persistence.getAllElementIds().iterator();
		} finally {
			this.unlockModel();
		}
	}

	public Model getModel() {
		return m_model;
	}
	
	@Override
	public Integer getParentId(ModelElement element) {
		
		//Required Lock
		this.lockModel();
		try {
			return m_persistence.getElementParentId(element.getId());
		} finally {
			this.unlockModel();
		}
	}
	
	/**
	 * There is no dirty state to report, since every store call writes straight through to the
	 * database or a file.
	 */
	public boolean isDirty() {		
		throw new RuntimeException(
				"isDirty should never be called for database stores. Database store is always persisted.");
	}
	
	public boolean isLocked() {
		// True while any thread holds the lock, not just the calling thread.
		return m_lock.isLocked();
	}
	
	public void refresh(IProgressMonitor pm) throws ModelStoreException {
		
		//Required Lock
		this.lockModel();
		try {
			//check if request is cancelled
			if (pm.isCanceled())
				throw new OperationCanceledException();
			
			// The root is looked up as element id 0 and must be a ResultModelElement, or the cast
			// throws.
			ResultModelElement rootElem = (ResultModelElement)getModel().find(0);
			getModel().setRootModelElement(rootElem);
			getModel().getChangeListener().onModelRefreshed(getModel());
		} finally {
			this.unlockModel();
		}
	}

	public void setDirty(boolean isDirty) {
		throw new RuntimeException(
				"setDirty should never be called. Database store is always persisted");
	}

	public int getPortNumber() {
		return m_dbPortNumber;
	}

	@Override
	public void storeAttribute(ModelElement element, String attrName,
			Expression attrValue) {
		
		//Required Lock
		this.lockModel();
		try {
		//if the store is in read-only mode then do not attempt to store
		if (m_readOnly)
			return;
		
		LargeDataMapping mapping = getMappingForElement(element.getId());
		if ((mapping != null) && mapping.isLargeAttribute(attrName, m_storeVersion)) {
			File contentsFile = getContentsFile(element.getId(), attrName);
			// Without an existing folder there is nowhere to put a large value, so it is dropped.
			if (contentsFile == null) {
				return;
			}

			try {
				// Byte-array expressions go through the printable-bytes writer. Other expressions
				// are written as their String.valueOf text in the default charset. A null value
				// writes nothing and leaves any existing file unchanged.
				if (attrValue instanceof ByteArrayExpression) {
					FileUtility.writePrintableBytesToFile(
							((ByteArrayExpression) attrValue).getBytes(),
						contentsFile);
				} else {
					String writableValue = attrValue == null ? null : String.valueOf(attrValue);
					if (writableValue != null) {
						FileUtility.writeBytesToFile(writableValue.getBytes(),
							contentsFile);
					}
				}
			} catch (Exception e) {
				logError("Failed to store \"" + attrName + "\" to file "
						+ contentsFile.getAbsolutePath(), e);
			}
		}
		else {
			
			// A null attrValue is replaced by the element's own current attribute value inside
			// modelAttributetoString.
			m_persistence.putAttribute(modelAttributetoString(element, attrName, attrValue));
		}
		
		} finally {
			this.unlockModel();
		}

	}

	@Override
	public boolean removeAttribute(ModelElement element, String attributeName) {
		
		//Required Lock
		this.lockModel();
		try {
			// This method does not check m_readOnly.
			return m_persistence.removeAttribute(element.getId(), attributeName);
		} finally {
			this.unlockModel();
		}
	}

	public void storeChildElement(ModelElement element,
			ModelElement childElement) {
		storeChildElement(element, childElement, null);
	}

	public void storeChildElement(ModelElement parentElement,
			ModelElement childElement, ModelElement beforeElement) {
		
		//Required Lock
		this.lockModel();
		try {
			//if the store is in read-only mode then do not attempt to store
			if (m_readOnly)
				return;
			
					// Re-parenting a child that already has a parent is rejected unless migration
					// mode is on. This check runs before the null-parent check.
					if (childElement.getParentId() != null && !m_migrationEnabled) {
						throw new IllegalModificationException(
								"Child element is already associated with a parent. childId="
										+ childElement.getId() + ", parentId="
										+ childElement.getParentId());
					}
			
					if (parentElement == null) {
						throw new IllegalModificationException("Parent Element is Null");
					}
					
					int parentId = parentElement.getId();
					ElementEntity parentDbEl = m_persistence.getElementById(parentId);
					if (parentDbEl == null) {
						throw new IllegalModificationException("Parent element does not exist. id=" + parentId);
					}
			
					int childId = childElement.getId();
					ElementEntity childData = m_persistence.getElementById(childId);
					// A child unknown to the database is inserted with the new parent and ordinal
					// -1. A known child is rebuilt locally with the new parent id and its old
					// ordinal, and is persisted by one of the calls below.
					if (childData == null) {
						// create the child element if it does not exist
						childData = new ElementEntity(childElement.getId(),
								parentId, childElement.getType().toString(), -1);
						m_persistence.addElement(childData);
					} else {
						// set the parent Id of the child data
						childData = new ElementEntity(
								childData.getId(),
								parentId, childData.getType(),
								childData.getOrdinal());
					}

					// -1 means no insertion point. The child is then attached with setParentId
					// without reordering its siblings.
					int beforeIndex = -1;
					if (beforeElement != null) {
						ElementEntity beforeData = m_persistence.getElementById(beforeElement
								.getId());
						// The before element must already exist in the database.
						beforeIndex = beforeData.getOrdinal();
					}

					// Worked case: the before element has ordinal 3. Then
					// updateParentIdAndOrdinals is called with 3 to place the child at that
					// position. A before element whose ordinal is -1 falls through to setParentId
					// instead.
					if (beforeIndex > -1) {
						m_persistence.updateParentIdAndOrdinals(beforeIndex,
								childData);
					} else {
						m_persistence.setParentId(childData, parentId);
					}
				
				} finally {
					this.unlockModel();
		}
	}

	public void storeElement(ModelElement element) {
		
		if(element == null){
			return;
		}
		
		//Required Lock
		this.lockModel();
		try {
			//if the store is in read-only mode then do not attempt to store
			if (m_readOnly)
				return;
		
			// Ids that already exist are left as they are, so storing the same element twice adds
			// one row.
			if (m_persistence.containsElementId(element.getId())) {
				return;
			}
	   
			// A missing parent is encoded as -1, and a new element starts with ordinal -1.
			int parentId = element.getParentId() == null ? -1
					: element.getParentId();
			ElementEntity elemEntity = new ElementEntity(element.getId(),
					parentId, element.getType().toString(), -1);
			m_persistence.addElement(elemEntity);
		} finally {
			this.unlockModel();
		}

	}
	
	private LargeDataMapping getMappingForElement(int modelElementId) {
		// The lookup goes through findModelElement, taking the lock again. An unknown id gives no
		// mapping, so all of its attributes are treated as database attributes.
		ModelElement element = this.findModelElement(modelElementId);
		if (element == null) {
			return null;
		}
		return LargeDataMappings.getInstance().getByElement(element);
	}
	
	private File getContentsFile(int modelElementId, String attrName) {
		if (m_folder == null) {
			return null;
		}

		if (!m_folder.exists()) {
			return null;
		}

		// For example, element 42 with attribute "body" maps to the file "42.body" inside the
		// store folder. Callers treat a null return, from a null or absent folder, as "no file".
		return new File(m_folder, modelElementId + "." + attrName);
	}
	
	private void logError(String msg, Throwable t) {
		m_logger.error(msg, t);
	}
	
	//This method will transform the attributeValue
	private AttributeEntity modelAttributetoString(ModelElement element, String attrName,
			Expression attrValue) {
		
		if (attrValue == null) {
			attrValue = element.getAttribute(attrName);
		}

		if (attrValue == null) {
			return null;
		}

		// The expression class's simple name serves both as the Transformer key and as the stored
		// type. attributeValuetoExpression passes that type back to Transformer.read to rebuild
		// the value.
		String exprValue = m_transformer.write(attrValue,
				attrValue.getClass().getSimpleName());
		
		// The entity id is -1; only element id, name, value and type are supplied here.
		AttributeEntity attribute = new AttributeEntity(-1, element.getId(), attrName, exprValue, 
				attrValue.getClass().getSimpleName());
		return attribute;
	}
	
	//This method transforms the AttributeEntity to Expression
	private Expression attributeValuetoExpression(AttributeEntity data)
	{
		// Values that do not read back as an Expression raise a RuntimeException rather than
		// returning null.
		Object value = m_transformer.read(data.getValue(), data.getType());
		if (value instanceof Expression) {
			Expression attribExpressionValue = (Expression) value;
			return attribExpressionValue;
		}
		else {
			throw new RuntimeException ("AttributeEntity other than Expression found");
		}
	}
	
	/**
	 *  Deletes underlying store folder
	 */
	public void delete() {
		
		Tracer.trace();
		
		this.lockModel();
		
		try {
			// The connection is closed before the folder is removed. Both steps run under the same
			// reentrant lock that cleanupAndExit takes again.
			if (m_persistence != null) {
				cleanupAndExit();
			}

			FileUtility.deleteFolder(m_folder);

			// Removes the folder itself if deleteFolder left it in place.
			if (m_folder.exists()) {
				m_folder.delete();
			}
		} finally {
			this.unlockModel();
		}
	}

	/**
	 * Invoked when the associated model is being destroyed. Disposes the
	 * database connection.
	 */
	public void onModelDestroy() {
		
		this.lockModel();
		
		try {
			if (m_persistence != null) {
				cleanupAndExit();
			}
		} finally {
			this.unlockModel();
		}
		
	}

	/**
	 * Checks if the specified folder is backed by this store.
	 * 
	 * @param folder
	 * @return boolean
	 */
	public boolean isSameFolder(File folder) {
		return m_folder.equals(folder);
	}

	public File getFolder() {
		return m_folder;
	}
	
	public void lockModel() {
		m_lock.lock();
	}
	
	public void unlockModel() {
		m_lock.unlock();
	}

	@Override
	public List<ModelElementProblem> getProblems(ModelElement element) {
		//No Implementation
		return new ArrayList<ModelElementProblem>(0);
	}

	@Override
	public boolean hasProblems(ModelElement element) {
		//No Implementation
		return false;
	}
	
	public void setMigrationModeEnabled(boolean enabled)
	{
		m_migrationEnabled = enabled;
	}
	
	@Override
	public boolean removeElement(ModelElement element) {
		
				this.lockModel();
				try {
					// An element without a parent passes -1 as the parent id.
					return removeElement(element.getId(), element.getParentId() == null ? -1
							: element.getParentId());
				} finally {
					this.unlockModel();
				}
	}
	
	// Helper method for recursive removal of ModelElement	
	private boolean removeElement(int elementId, int parentId) {

		this.lockModel();
		try {
			// An id with no database element, or no type, reports false and removes nothing.
			ModelElement ele = findModelElement(elementId);
			if (ele == null) {
				return false;
			}
			// Fetch all the children of the element
			List<ModelElement> children = getChildElementsList(ele);

			// Start recursive operation
			for (ModelElement el : children) {
				// Depth-first: each child's subtree is handled by the recursive call, then the
				// child's own row is removed, then this element's row. Only the final removal
				// decides the return value.
				removeElement(el.getId(), el.getParentId());
				m_persistence.removeElement(el.getId());
			}

			return m_persistence.removeElement(elementId);
		} finally {
			this.unlockModel();
		}
	}

	/**
	 * Always throws; this store offers no validity check.
	 */
	public boolean isValid() {
		//Shall Not Be Used
		throw new RuntimeException("UnsupportedOperaiton: Implementation not present.");
	}

	@Override
	public void addProblem(ModelElement element, ModelElementProblem problem) {
		//No Implementation
		m_logger.debug("UnsupportedOperaiton: Implementation not present.");
	}

	@Override
	public void clearProblems(ModelElement element) {
		//No Implementation
		m_logger.debug("UnsupportedOperaiton: Implementation not present.");
	}

	public void commit(IProgressMonitor pm) throws ModelStoreException {
		//No Implementation
		m_logger.debug("UnsupportedOperaiton: Implementation not present.");
	}

	@Override
	public void moveElement(ModelElement elementToMove,
			ModelElement newParent, ModelElement beforeElement) {
		//Shall Not Be Used
		throw new RuntimeException("UnsupportedOperation: Implementation not present");
	}

	public void persist(IProgressMonitor pm) throws ModelStoreException {
		//No Implementation
		m_logger.debug("UnsupportedOperaiton: Implementation not present.");
	}

	@Override
	public void renameAttribute(ModelElement element, String oldName,
			String newName) {
		//No Implementation
		m_logger.debug("UnsupportedOperaiton: Implementation not present.");
	}
}
