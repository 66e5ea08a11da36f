package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.http.modelElements.step.HttpGetElement;

/**
 * GET step with its own type key so web service steps are told apart from plain HTTP GET steps.
 */
public class RWSGetElement extends HttpGetElement {	

	/**
	 * The type key is the class name, so it must stay stable for saved elements.
	 */
	static public final ModelElementType ELEMENT_TYPE = new ModelElementType(
			RWSGetElement.class.getName());

	/**
	 * Instantiate a new RWSGetElement.
	 * When using this constructor, an element must be manually added somewhere to the model using {@link AbstractElement#add(ModelElement)}.
	 * 
	 * @param m Model that the element is part of
	 */
	public RWSGetElement(Model m) {
		super(ELEMENT_TYPE, m);
	}
	
	/**
	 * Instantiate a new RWSGetElement.
	 * 
	 * @param elemType is the uat document element type
	 * @param m Model that the element is part of
	 */
	public RWSGetElement(ModelElementType elemType, Model m) {
		super(elemType, m);
	}

	/** 
	 * Instantiate a new RWSGetElement.
	 * The element will be created in the model's uat document file and will be assigned an internal id in that file. 
	 * When using this constructor, an element must also manually added somewhere to the model
	 * 
	 * @param m Model that the element is part of and that the uat document file is part of
	 * @param docmelmid Internal id to be assigned to the element
	 */
	public RWSGetElement(Model m, int docmelmid) {
		super(m, docmelmid);
	}
}
