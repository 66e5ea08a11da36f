package oracle.oats.scripting.models;

import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.models.editpolicy.DefaultEditPolicy;
import oracle.oats.scripting.models.editpolicy.IEditPolicy;

import org.apache.log4j.Logger;

/**
 * Base class to model script types.
 *
 */
public class Model {

    private final IModelStore m_modelStore;

    private final IChangeListener m_changeListener;

    private ModelElement m_modelRoot;

    protected IEditPolicy m_editPolicy;

    protected ModelElementType m_rootElementType;

    protected IModelCursorProvider m_cursorProvider = null;

    // get an instance of the logger
    private static final Logger m_logger = Logger.getLogger(Model.class.getName());

    /**
     * Marked volatile, but the increment in getUniqueId is not atomic, so callers on several
     * threads can get the same id.
     */
    private volatile int m_nextId;

    public IModelStore getModelStore() {
        return m_modelStore;
    }

    public void lockModel() {
        getModelStore().lockModel();
    }

    public void unlockModel() {
        getModelStore().unlockModel();
    }

    /**
     * @return change listener
     */
    public IChangeListener getChangeListener() {
        return m_changeListener;
    }

    /**
     * Constructor.
     * @param modelStore
     * 			The object responsible for persisting model data
     * @param changeListener
     * 			The listener to be notified of changes to the model data
     */
    public Model(IModelStore modelStore, IChangeListener changeListener) {
        // With no root type given, a plain ModelElement type is used for the root.
        this(modelStore, new ModelElementType("oracle.oats.scripting.models.ModelElement"),changeListener);
    }

    public Model(IModelStore modelStore, ModelElementType rootElementType, IChangeListener changeListener) {
        m_modelStore = modelStore;
        m_changeListener = changeListener;
        // The store gets this model before the root is built, because creating the root element
        // may go through the store.
        m_modelStore.setModel(this);

        m_rootElementType = rootElementType;
        m_modelRoot = createRootModelElement();
    }

    public int getUniqueId() {
        // Returns the current value and then advances it; the first id is 0 unless setLastUniqueId
        // has been called.
        return m_nextId++;
    }

    public void setLastUniqueId(int id) {
        // The stored value is one past the given id, so the next id handed out does not collide;
        // for example, with a last id of 41 the next is 42.
        id++;
        m_nextId = id;
    }

    /**
     * Creates a new ModelElement of the root element type to represent the
     * root of the model.
     *
     * @return ModelElement An element representing the root of the model.
     */
    public ModelElement createRootModelElement() {
        return ModelElement.create(m_rootElementType, this);
    }

    /**
     * Instantiates a model element and assigns the unique ID
     * @param id The element ID
     * @return The instantiated model element with a unique ID
     */
    public final ModelElement createRootModelElement(int id) {
        return ModelElement.create(this, m_rootElementType, id);
    }

    /**
     * @return The root model element of the model
     */
    public ModelElement getRootModelElement() {
        return m_modelRoot;
    }

    /**
     * Sets the root model element
     * @param root
     *            The new root
     */
    public void setRootModelElement(ModelElement root) {
        m_modelRoot = root;
    }

    /**
     * Finds the model element with the given id
     * @param id
     *            The model element ID
     * @return The model element with the passed in ID
     */
    public ModelElement find(Integer id) {
        return getModelStore().findModelElement(id);
    }

    /**
     * Removes all elements from the model
     */
    public void clear() {
        lockModel();
        try {
            // Each child removes itself while this iterator is open, so the iterator must tolerate
            // that removal.
            Iterator<ModelElement> iter = m_modelRoot.getChildElementsIterator();
            while (iter.hasNext()) {
                ModelElement element = iter.next();
                element.remove();
            }
        }
        finally {
            unlockModel();
        }
    }

    /**
     * De-allocates the model object
     */
    public void destroy() {
        m_cursorProvider = null;
        m_modelStore.onModelDestroy();
    }

    public IEditPolicy getEditPolicy()
    {
        // Built lazily on the first call and then cached; a subclass can set m_editPolicy earlier
        // to override it.
        if (m_editPolicy == null) {
            DefaultEditPolicy editPolicy = new DefaultEditPolicy ();
            editPolicy.init(this);
            m_editPolicy = editPolicy;
        }
        return m_editPolicy;
    }

    public ModelAccessor getTransactionalAccess() {
        // Returns the shared accessor only while a transaction is running, otherwise null.
        if (ModelTransaction.isTransactionRunning()) {
            return ModelTransaction.getInstance().getTransactionalAccess();
        }
        else
            return null;
    }

    /**
     * Returns the failure of the runnable instead of throwing it; null means it succeeded.
     */
    public Throwable execTransaction(Runnable r) {
        lockModel();
        try {
            ModelTransaction tr = ModelTransaction.getInstance();
            return tr.exec(r, this, m_changeListener);
        }
        finally {
            unlockModel();
        }
    }

// =========================================================================
// Static Members
// =========================================================================

    private static class ModelTransaction {
        ModelTransaction(){
            m_accessor = new TransactionalModelAccessor();
        }

        /**
         * A single instance is shared by every model and is created lazily without
         * synchronization; execTransaction calls it while holding the model lock.
         */
        static ModelTransaction getInstance() {
            if (_instance == null)
                _instance = new ModelTransaction();

            return _instance;
        }

        Throwable exec(Runnable r, Model model, IChangeListener changeListener) {
            m_exception = null;
            try {
                changeListener.onTransactionBegan();
                m_bTransactionRunning = true;
                r.run();
            } catch (Throwable ex) {
                // ThreadDeath is thrown again so that stopping the thread is not swallowed; every
                // other Throwable is logged and returned.
                if (ex instanceof ThreadDeath) {
                    throw (ThreadDeath)ex;
                }
                m_logger.error("transaction error", ex);
                m_exception = ex;
            } finally {
                // Listeners are told whether the transaction succeeded, and this happens even when
                // ThreadDeath is on its way out.
                changeListener.onTransactionEnded(m_exception == null);
                // The running flag is static, so it covers all models; nested exec calls would
                // clear it when the inner call ends.
                m_bTransactionRunning = false;
            }

            return m_exception;
        }

        Throwable getException() {
            return m_exception;
        }

        ModelAccessor getTransactionalAccess() {
            return m_accessor;
        }

        static boolean isTransactionRunning() {
            return m_bTransactionRunning;
        }

        TransactionalModelAccessor m_accessor;

        static ModelTransaction _instance;

        Throwable m_exception = null;

        static boolean m_bTransactionRunning = false;
    }


    public ModelElement findElementByStructuredPosition(ModelElement.StructuredPosition position) {
        lockModel();
        try {
            ModelElement element = getRootModelElement();
            // Works on a copy because resolving a position removes its indices one by one, and the
            // caller's position must stay unchanged.
            ModelElement.StructuredPosition positionCopy = position.clone();
            // An empty position names nothing; its first index always stands for the root.
            if (positionCopy.getIndexCount() == 0)
                return null;
            // remove the part that references the root element
            positionCopy.removeIndex(0);

            // if that was all, then the position names the root
            if (positionCopy.getIndexCount() == 0)
                return element;

            return findElementByIndexList(element, positionCopy);
        }
        finally {
            unlockModel();
        }
    }

    private ModelElement findElementByIndexList(ModelElement element, ModelElement.StructuredPosition position) {
        if (element == null)
            return null;

        // Indices are 1-based; for example, the list 1,2,3 means the third child of the second
        // child of the root.
        Integer index = position.removeIndex(0);
        ModelElement child;
        // An index that is out of range, or a failure while reading the children, returns null
        // instead of throwing.
        try {
            List<ModelElement> childrenList = element.getChildElementsList();
            child = childrenList.get(index.intValue() - 1);

        }
        catch (Exception e) {
            return null;
        }
        if (position.getIndexCount() == 0)
            return child;
        return findElementByIndexList(child, position);
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Returns the model cursor.
     * @return IModelCursor model cursor
     */
    public IModelCursor getCursor(String cursorName) {
        // Without a cursor provider every cursor lookup returns null; add and remove then do
        // nothing.
        if (m_cursorProvider == null)
            return null;
        return m_cursorProvider.getCursor(cursorName);
    }

    public IModelCursor getDefaultCursor() {
        if (m_cursorProvider == null)
            return null;
        return m_cursorProvider.getDefaultCursor();
    }

    public void addCursor(String name, IModelCursor modelCursor) {
        if (m_cursorProvider == null || modelCursor == null)
            return;
        m_cursorProvider.addCursor(name, modelCursor);
    }

    public void removeCursor(String cursorName) {
        if (m_cursorProvider == null || cursorName == null)
            return;
        m_cursorProvider.removeCursor(cursorName);
    }

}
