package oracle.oats.scripting.modules.basic.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Recorded element that carries a single log message, kept in the msg attribute.
 */
public class RecordedLogElement extends RecordedElement {

    /**
     * the default description type of this model element
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedLogElement.class.getName());

    /**
     * the attribute name used for msg attribute
     */
    public static final String ATTR_MSG = "msg";

    /**
     * Constructs an instance of the RecordedLogElement class
     * @param model the model this model element is a child of
     */
    public RecordedLogElement(final Model model) {
    	// The type is named after this class, so moving or renaming the class changes the stored
    	// type string.
    	super(ELEMENT_TYPE, model);
    } 
    
    /**
     * Constructs an instance of the RecordedLogElement class
     * @param model the model this model element is a child of
     * @param id start id
     */
    public RecordedLogElement(final Model model, final int id) {
    	// No element type is given here; the superclass builds the element from the model and id
    	// alone.
    	super(model, id);
    }
    
    /**
     * Constructs an instance of the RecordedLogElement class
     * @param modelelementtype the model element type of this model element
     * @param model the model this model element is a child of
     */
    public RecordedLogElement(final ModelElementType modelelementtype,
            final Model model){
        super(modelelementtype, model);
    }

	/**
	 * Get the msg 
	 * @return the msg
	 */
	public String getMsg() {
		// A null default is used when msg was never set, and stringValueOf decides the text that
		// comes back.
		return Literal.stringValueOf(getAttribute(ATTR_MSG, null));
	}

	/**
	 * Set the msg attribute using the specified value
	 * 
	 * @param msg the message to set
	 */
	public void setMsg(String msg) {
		// The message is stored as a Literal, replacing any earlier msg value.
		setAttribute(ATTR_MSG, new Literal(msg));
	}

}
