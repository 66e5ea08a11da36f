package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for comments in the results script. A comment has a type. The type indicates the status of the comment.
 *
 */
@StepDescriptionTypeName(descriptionName="basic.comment")
public class ResultCommentElement extends ResultModelElement {
	/**
	 * The type of this comment.
	 *
	 */
	public enum ResultCommentType{
		/**
		 * The comment type is for information purposes only.
		 */
		Info,

		/**
		 * The comment type is for warnings.
		 */
		Warn,

		/**
		 * The comment type is for Fail reporting.
		 */
		ReportFail,

		/**
		 * The comment type is for Pass reporting.
		 */
		ReportPass,

		/**
		 * The comment type is for Fail.
		 */
		Fail
	}
	/**
	 * The model element type identifier for instances of ResultCommentElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultCommentElement.class.getName());

	/**
	 * Key for the comment type, stored as the enum constant's name text.
	 */
	public static final String ATTR_COMMENT_TYPE = "commentType";

	/**
	 * constructs a ResultCommentElement item belonging to the specified model.
	 *
	 * @param model the model that this element belongs to
	 */
	public ResultCommentElement(final Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	/**
	 * constructs a ResultCommentElement belonging to the specified model.
	 *
	 * @param modelElementType the model element type of the element
	 * @param model the model that this element belongs to
	 */
    public ResultCommentElement(final ModelElementType modelElementType, final Model model)
    {
    	super(modelElementType, model);
    }

	/**
	 * No element type is given here; the superclass builds the element from the model and id
	 * alone.
	 */
	public ResultCommentElement(final Model model, final int id)
	{
		super(model, id);
	}

	/**
	 * @return the comment type associated to this comment element
	 */
	public ResultCommentType getCommentType(){
		// With no stored type, the default is Fail, so a comment whose type was never set reads as
		// a failure.
		String t = getStringAttr(ATTR_COMMENT_TYPE, ResultCommentType.Fail.name());
		// valueOf is case-sensitive and throws IllegalArgumentException for text that matches no
		// constant, so renaming an enum constant breaks reading older stored values.
		return ResultCommentType.valueOf(t);
	}

	public void setCommentType(ResultCommentType type){
		// The name is stored as text for getCommentType to read back; a null type throws
		// NullPointerException here.
		setAttribute(ATTR_COMMENT_TYPE, new Literal(type.toString()));
	}
}
