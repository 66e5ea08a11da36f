package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Step element holding one attachment as two attributes, a file name and an attachment part, both
 * kept as expressions.
 */
public class AttachmentElement extends StepElement {
	// Constant identifying an Attachment element
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AttachmentElement.class.getName());

	/**
	 * Attribute name of the attachment element.
	 */
	public static final String ATTR_FILENAME = "filename";
	public static final String ATTR_ATTACHMENT_PART = "attachmentPart";

	/**
	 * Instantiate a new AttachmentElement.
	 * 
	 * @param model
	 *            is the element that contains this AttachmentElement, and
	 *            becomes this AttachmentElement's parent.
	 */
	public AttachmentElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates an AttachmentElement.
	 * <p>
	 * The AttachmentElement is added as a child to the model.
	 * <p>
	 * 
	 * @param model
	 *            is owner of a new element.
	 * @param docmelmid
	 *            is this element a unque ID
	 */
	public AttachmentElement(Model model, int docmelmid) {
		super(model, docmelmid);
	}

	/**
	 * Builds the element given the Element Type and Model. (Necessary for the
	 * factory to construct the object properly)
	 * 
	 * @param t
	 *            Element type
	 * @param m
	 *            Model
	 */
	public AttachmentElement(ModelElementType t, Model m) {
		super(t, m);
	}

	/**
	 * Return the value of this attachment's filename attribute
	 * 
	 * @return Expression is the filename property value of attachment;
	 */
	public Expression getFileName() {
		return getAttribute(ATTR_FILENAME);
	}

	/**
	 * Set the value string of this attachment's filename attribute
	 * 
	 * @param filename
	 *            filename
	 */
	public void setFileName(String filename) {
		// A null string clears the attribute instead of storing a literal wrapping null.
		setFileName(filename == null ? null : new Literal(filename));
	}

	/**
	 * Set the value <code>Expression</code> of this attachment's filename
	 * attribute
	 * 
	 * @param x
	 *            filename
	 */
	public void setFileName(Expression x) {
		setAttribute(ATTR_FILENAME, x);
	}

	/**
	 * Return the value of this attachment's attachmentPart attribute
	 * 
	 * @return Expression is the attachmentPart property value of attachment;
	 */
	public Expression getAttachmentPart() {
		return getAttribute(ATTR_ATTACHMENT_PART);
	}

	/**
	 * Set the value string of this attachment's attachmentPart attribute
	 * 
	 * @param attachmentPart
	 *            attachmentPart
	 */
	public void setAttachmentPart(String attachmentPart) {
		// As with the file name, null clears the attribute rather than producing a literal.
		setAttachmentPart(attachmentPart == null ? null : new Literal(attachmentPart));
	}

	/**
	 * Set the value <code>Expression</code> of this attachment's attachmentPart
	 * attribute
	 * 
	 * @param x
	 *            attachmentPart
	 */
	public void setAttachmentPart(Expression x) {
		setAttribute(ATTR_ATTACHMENT_PART, x);
	}

	/**
	 * Reporting true marks this element as an attribute-style node rather than a standalone step.
	 */
	public boolean isAttributeNode() {
		return true;
	}

}
