package oracle.oats.scripting.models;

import oracle.oats.scripting.models.editpolicy.IEditPolicy;

/**
 * Describes single problem associated with particular model element.
 *
 */
public class ModelElementProblem {

	/** Error severity description */
	public static final int SEVERITY_ERROR = 2;
	
	/** Warning severity description */
	public static final int SEVERITY_WARNING = 1;
	
	/** Information message severity description. */
	public static final int SEVERITY_INFO = 0;
	
	/**
	 * A default-constructed problem is an info with an empty message and no action.
	 */
	private int	 severity		= SEVERITY_INFO;
	private String message		= "";
	private IEditPolicy.Action onAction = null;
	
	/**
	 * Constructor.
	 */
	public ModelElementProblem(){
	}
	
	/**
	 * Constructor.
	 * @param onAction associated action. 
	 * @param message problem message.
	 * @param severity problem severity.
	 */
	public ModelElementProblem(IEditPolicy.Action onAction, String message, int severity){
		this.onAction  = onAction;
		this.message 	= message;
		this.severity = severity;
	}
	
	/** 
	 * Getter for the problem severity. 
	 * @return integer problem severity 
	 */
	public int getSeverity() {
		return severity;
	}

	/** 
	 * Write the problem severity. 
	 * @param severity problem severity.
	 */
	public void setSeverity(int severity) {
		this.severity = severity;
	}

	/**
	 * Getter for the problem message.
	 * @return problem message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Write the problem message.
	 * @param message problem message.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Getter for the associated action.
	 * @return associated action.
	 */
	public IEditPolicy.Action getAction() {
		return onAction;
	}

	/**
	 * Write the associated action.
	 * @param onAction associated action.
	 */
	public void setAction(IEditPolicy.Action onAction) {
		this.onAction = onAction;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		
		// Actions compare by identity, not equals. A null message on the other problem throws
		// here. hashCode is not overridden to match.
		if (o instanceof ModelElementProblem){
			ModelElementProblem mep = (ModelElementProblem)o;
			
			if (mep.getMessage().equals(message) && 
					mep.getSeverity() == severity &&
					mep.getAction() == onAction)
				return true;
			return false;
		}
		
		// For non-problems this falls back to identity, which is false because identity was
		// already tested.
		return super.equals(o);
	}
}
