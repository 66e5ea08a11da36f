package oracle.oats.scripting.models;

import java.util.Hashtable;
import java.util.Map;

import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.editpolicy.ResultModelEditPolicy;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralBoolean;

/**
 * Model keeping the results of executed steps (ResultModelElement) of a script session,
 * organized into a tree structure.
 */

public class ResultModel extends Model{
	
	/**
	 * Maps step-result GUIDs to element IDs; a repeated GUID overwrites the earlier mapping, and
	 * null keys or values throw because this is a Hashtable.
	 */
	private Map<String, Integer> m_Res2ElemMap = new Hashtable<String, Integer>();
	private String m_sessionName;
	private String m_scriptName;
	private long m_timestamp;
	
	/** Canceled  (aborted) script attribute */
	public static final String 	ATTR_ABORTED		= "aborted";

	/**
	 * Constructor.
	 * @param modelStore model persistence.
	 * @param changeListener model change listener.
	 * @param scriptName script name
	 * @param sessionName session name
	 */
	public ResultModel(IModelStore modelStore, IChangeListener changeListener, String scriptName, String sessionName) {
		
		// This literal must equal ResultModelElement.class.getName(), the name behind
		// ResultModelElement.ELEMENT_TYPE.
		super(modelStore, new ModelElementType("oracle.oats.scripting.models.ResultModelElement"),
				changeListener);
		
		m_sessionName = sessionName;
		m_scriptName = scriptName;
	}
	
	/** 
	 * Gets edit policy registered with the model. Edit policy implements logic for model modifications.
	 * 
	 *  @return edit policy instance. 
	 */
	@Override
	public IEditPolicy getEditPolicy(){
		if (m_editPolicy == null){
			ResultModelEditPolicy edPolicy = new ResultModelEditPolicy();
			// just create the default edit policy...
			edPolicy.init(this);
			m_editPolicy = edPolicy;
		}
		return m_editPolicy;
	}
	
	@Override
	public void destroy() {
		// Cleared before the base teardown so GUID lookups stop resolving once the model is
		// destroyed.
		m_Res2ElemMap.clear();
		super.destroy();
	}
	/**
	 * Assigns new step execution result GUID to model element.
	 * 
	 * @param stepResultGUID GUID assigned for particular execution of the step.
	 * @param ResultElementId ID of the step in the model. 
	 */
	public void newStepResult(String stepResultGUID, Integer ResultElementId){
		m_Res2ElemMap.put(stepResultGUID, ResultElementId);
	}
	
	/**
	 * Gets ID of ResultModelElement associated with step uniqueId.
	 * @param stepResultGUID GUID assigned for particular execution of the step.
	 * @return ID of the step in the model or null if no association found. 
	 */
	public Integer getResultElementId(String stepResultGUID){
		return m_Res2ElemMap.get(stepResultGUID);
	}
	
	/**
	 * Gets ResultModelElement associated with step uniqueId.
	 * @param stepResultGUID GUID assigned for particular execution of the step.
	 * @return ResultModelElement instance or null if no association found.
	 */
	public ResultModelElement getResultElement(String stepResultGUID){
		Integer Id = getResultElementId(stepResultGUID);
		if (Id == null) return null;
		
		// The cast assumes every mapped ID belongs to a ResultModelElement.
		return (ResultModelElement) find(Id);
	}
	
	/**
	 * Getter for session name.
	 * @return session name string.
	 */ 
	public String getSessionName() {
		return m_sessionName;
	}
	
	/**
	 * Write new session name.
	 * @param m_session_name new session name string.
	 */
	public void setSessionName(String m_session_name) {
		this.m_sessionName = m_session_name;
	}
	
	/**
	 * Getter for timestamp.
	 * @return timestamp int ms.
	 */ 
	public long getTimestamp() {
		return m_timestamp;
	}
	
	/**
	 * Write timestamp.
	 * @param timestamp timestamp in ms.
	 */
	public void setTimestamp(long timestamp) {
		this.m_timestamp = timestamp;
	}
	
	public String getScriptName () {
		return m_scriptName;
	}
	
	public void setScriptName (String name) {
		m_scriptName = name;
	}

	@Override
	public ModelElement createRootModelElement() {
		// The model timestamp is set first so the root copies the same value.
		setTimestamp(System.currentTimeMillis());
		ModelElement element = super.createRootModelElement();
		((ResultModelElement)element).setTimestamp(getTimestamp());
		// The root starts explicitly not aborted, so the flag is present even in a session that
		// never ends.
		element.setAttribute(ATTR_ABORTED, new LiteralBoolean(false));
		return element;
	}
	
	/**
	 * Sets model's session to aborted state.
	 * CANCEL State !
	 */
	public void setSessionAborted(boolean isAborted) {
		getRootModelElement().setAttribute(ATTR_ABORTED, new LiteralBoolean(isAborted));
	}

	/**
	 * Gets cancel state of the model's session.
	 * CANCEL State !
	 * @return true if session canceled.
	 */
	public boolean isSessionAborted() {
		ModelElement root = getRootModelElement();
		// A root flag holding anything other than a boolean literal reads as not aborted.
		Expression e = root.getAttribute(ATTR_ABORTED, new LiteralBoolean(false));
		if (e instanceof LiteralBoolean)
			return ((LiteralBoolean)e).getBooleanValue();
		
		return false;
	}

	
	
}
