/*
 * Holds a set of SAML name-value properties as SAMLPropertyElement children of one step.
 * getProperties walks the children in order, copies each property's name and value into a new
 * list, and skips children of other types. setProperties first removes every existing property
 * child and then adds one child per given pair, so it replaces the set instead of merging into it.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;

public class SAMLElement extends StepElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SAMLElement.class.getName());

	public SAMLElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public SAMLElement(Model model, int id) {
		super(model, id);
	}

	public SAMLElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public List<NameValuePair> getProperties() {
		ArrayList<NameValuePair> alist = new ArrayList<NameValuePair>();
		ListIterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext()) {
			ModelElement element = iter.next();
			if (element instanceof SAMLPropertyElement) {
				SAMLPropertyElement nvElement = (SAMLPropertyElement)element;
				NameValuePair pair = new NameValuePair(nvElement.getName(), nvElement.getValue());
				alist.add(pair);
			}
		}

		return alist;
	}

	/**
	 * Only SAMLPropertyElement children are removed; children of other types stay in place.
	 */
	private void removeProperties() {
        ListIterator<ModelElement> iter = getChildElementsIterator();
        while (iter.hasNext()) {
            ModelElement element = iter.next();
            if (element instanceof SAMLPropertyElement) {
                element.remove();
            }
        }
	}

	public void setProperties(NameValuePair... apair) {
		removeProperties();
		// Null or empty input leaves no properties at all, because removal has already happened.
		if (apair == null || apair.length <= 0) {
			return;
		}

		for (NameValuePair pair : apair) {
			SAMLPropertyElement element = new SAMLPropertyElement(getModel());
			element.setName(pair.getName());
			element.setValue(pair.getValue());
			add(element);
		}
	}

	@Override
	public boolean isAttributeNode() {
		return true;
	}

}
