package oracle.oats.scripting.modules.basic.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

/**
 *
 * ClassName		:RecordedGroupElement.java
 *
 * Description	:The Class is used to create a Group and set title for recorded script.
 */

public class RecordedGroupElement extends RecordedElement {
    /**
     * The type's identity is the fully qualified class name, so renaming or moving this class
     * changes the type string that models store.
     */
    public static final ModelElementType				ELEMENT_TYPE = new ModelElementType(RecordedGroupElement.class.getName());
    /**
     * Attribute key under which the title is stored as a Literal; changing it leaves saved titles
     * unread.
     */
    public static final String				ATTR_TITLE = "title";

    /**
     * Constructs an instance of the RecordedGroupElement class
     * @param model the model this model element is a child of
     */
    public RecordedGroupElement(	final Model model){
        super(ELEMENT_TYPE, model);
    }
    
    /**
     * Constructs an instance of the RecordedGroupElement class
     * @param modelelementtype the model element type of this model element
     * @param model the model this model element is a child of
     */
    public RecordedGroupElement(	final ModelElementType modelelementtype,
            final Model model){
        super(modelelementtype, model);
    }

    /**
     * Constructs an instance of the RecordedGroupElement class
     * @param model the model this model element is a child of
     * @param id the start id
     */
    public RecordedGroupElement(	final Model model,
            final int id) {
        // This form sets no element type here, unlike the other constructors; the superclass
        // decides it from the model and id.
        super(model, id);
    }

    /**
     * Get Group's title
     * @return title
     */
    public String getTitle()
    {
        // A null default is passed when no title attribute exists, so the result depends on what
        // stringValueOf returns for null.
        return Literal.stringValueOf(getAttribute(ATTR_TITLE, null));
    }

    /**
     * Set an Group's title using the specified title
     * @param title
     */
    public void setTitle(final String title)
    {
        // The title is wrapped in a Literal, and any earlier title under the same key is replaced.
        setAttribute(ATTR_TITLE, new Literal(title));
    }
}
