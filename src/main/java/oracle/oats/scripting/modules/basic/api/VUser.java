package oracle.oats.scripting.modules.basic.api;

import oracle.oats.jagent.AbstractController;
import oracle.oats.scripting.modules.basic.api.internal.ThreadPool;
import oracle.oats.scripting.modules.basic.api.internal.VULogging;

/**
 * Represents a VUser.
 * 
 */
public class VUser implements IScriptVUser {

    private String m_id;
    
    private ThreadPool m_threadPool;

	private AbstractController m_controller;

	/**
	 * Null unless inherit() has been called. It is returned as the parent VUser.
	 */
	private VUser m_parent = null;
    
    /**
     * 
     * @param id The VUser Id
     */
    public VUser(String id) {
    	super();
        m_id = id;
	}

	/**
	 * Copies references, not objects, so this user shares its thread pool, counters, databank,
	 * logger, session and other services with the parent. The controller and variables fields are
	 * not copied.
	 */
	public void inherit(VUser parent) {
        // The id is overwritten with the parent's, so a child VUser reports the same id as its
        // parent.
        m_id = parent.m_id;
        m_threadPool = parent.m_threadPool;
        counters = parent.counters;
        databank = parent.databank;
        logger = parent.logger;
        scriptPackage = parent.scriptPackage;
        settings = parent.settings;
        status = parent.status;
        vuDisplay = parent.vuDisplay;
        vuLogging = parent.vuLogging;
        m_controller = parent.m_controller;
        session = parent.session;
        m_parent = parent;
	}
    
    /**
     * Get the VUser Id
     */
    @Override
    public String getId() {
        return m_id;
    }

    /**
     * Set the VUser Id
     */
    public void setId(String id) {
        m_id = id;
    }

    /**
     * @return ThreadPool
     */
    public ThreadPool getThreadPool() {
		return m_threadPool;
	}

    /**
     * @param threadPool
     */
    public void setThreadPool(ThreadPool threadPool) {
		m_threadPool = threadPool;
	}

    /**
     * @param controller the controller to set
     */
    public void setController(AbstractController controller) {
    	m_controller = controller;
	}

    /**
     * @return the controller
     */
    public AbstractController getController() {
		return m_controller;
	}
    
    @Override
    public VUser getParentUser() {
		return m_parent;
	}

    
	/**
     * Returns VULogging object()
     * 
     * @return the VULogging object
     */

    public VULogging getVULogging() {
         return vuLogging;
     }
    
    /**
     * Returns Controller object.
     * 
     * @return Controller Controller that manages VUser execution.
     */
    public Controller controller;
    
    /**
     * Returns Status object.
     * 
     * @return Status object.
     */
    public Status status;

    /**
     * Returns VUserSettings object.
     * 
     * @return VUserSettings object settings menu.
     */
    public VUserSettings settings;
    
    public Session session;

    public Logger logger;

    public Counters counters;

    public VUDisplay vuDisplay;

    protected VULogging vuLogging;

    /**
     * Not copied by inherit(), so a child VUser keeps its own variables.
     */
    public Variables variables;

    public Databank databank;

    public ScriptPackage scriptPackage;
}
