package oracle.oats.scripting.modules.basic.api;

/**
 * Step to report a comment.<br>
 * A {@link CommentStepResult.CommentResultType} is given to indicate the level of the comment
 *
 * @oads.api public
 */
public class CommentStepResult extends StepResult {

	/**
	 * List of comment severity levels
	 */
	public enum CommentResultType {
		
		/**  Any kind of informational comment besides warn, fail, reportFail, reportPass */
		Info,
		/**  Set result status to Warning. */
		Warn, 
		/**  Create issue; Set result status to Warning. */
		ReportFail, 
		/**  Create issue; Set result status to Success. */
		ReportPass, 
		/**  Set result status to Failure. */
		Fail
	}

	/**
	 * Stays null until setCommentType is called; the constructor does not set it.
	 */
	private CommentResultType commType;
	
	/**
	 * Creates an comment step result with stepName
	 * 
	 * @param stepName Name of the comment step
	 */
	public CommentStepResult(String stepName) {
		super(stepName);
	}
	
	/**
	 * Gets the type of comment.
	 * 
	 * @return The type of the comment step
	 */
	public CommentResultType getCommentType() {
		return commType;
	}
	
	/**
	 * Sets the type of comment.
	 * 
	 * @param type Value to set as comment type
	 */
	public void setCommentType(CommentResultType type) {
		this.commType = type;
	}
}
