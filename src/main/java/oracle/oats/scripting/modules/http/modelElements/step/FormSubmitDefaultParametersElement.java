/*
 * Holds a form's default name/value parameters as NameValueElement children and mirrors them as
 * one serialised string in the defaultPairs attribute. setPairs rebuilds both the children and the
 * attribute from an array. getPairs reads the children back. updatePairs re-syncs the attribute
 * after the children change, or drops this element once none are left.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlSkipParameterize;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;

public class FormSubmitDefaultParametersElement extends StepElement implements IUrlSkipParameterize {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormSubmitDefaultParametersElement.class.getName());
	public static final String ATTR_DEFAULTPAIRS = "defaultPairs";
	
	public FormSubmitDefaultParametersElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public FormSubmitDefaultParametersElement(Model model, int id) {
		super(model, id);
	}

	public FormSubmitDefaultParametersElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * Replaces all NameValueElement children with elements built from pairs, then writes the
	 * serialised pairs to defaultPairs; a null or empty array leaves no children. When the parent
	 * is an HttpPostElement, its ignore-update flag is set only around the child removal and
	 * additions, and is cleared before the attribute is written.
	 */
	public void setPairs(NameValuePair[] pairs) {
		ModelElement parent = findParent();
		if (parent != null && parent instanceof HttpPostElement) {
			((HttpPostElement) parent).setIgnoreUpdate(true);
		}
		removePairs();
		if (pairs != null && pairs.length > 0) {
			for (NameValuePair pair : pairs) {
				add(NameValuePairUtil.pairToElement(pair, getModel()));
			}
		}
		if (parent != null && parent instanceof HttpPostElement) {
			((HttpPostElement) parent).setIgnoreUpdate(false);
		}
		setAttribute(ATTR_DEFAULTPAIRS, new Literal(NameValuePairUtil.pairsToString(pairs).toString()));
	}
	
	protected void removePairs() {
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		while (iter.hasNext()) {
			ModelElement element = iter.next();
			if (element instanceof NameValueElement) {
				element.remove();
			}
		}
	}
	
	public NameValuePair[] getPairs() {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		while (iter.hasNext()) {
			// Every child is cast to NameValueElement, so this element is expected to hold only
			// such children.
			NameValueElement element = (NameValueElement) iter.next();
			pairs.add(NameValuePairUtil.elementToPair(element));
		}
		return pairs.size() == 0 ? null : pairs.toArray(new NameValuePair[pairs.size()]);
	}
	
	/**
	 * With no children left, this element removes itself from the tree instead of keeping an empty
	 * defaultPairs attribute.
	 */
	public void updatePairs() {
		NameValuePair[] pairs = getPairs();
		if ((pairs == null) || (pairs.length == 0))
			remove();
		else
			setAttribute(ATTR_DEFAULTPAIRS, new Literal(NameValuePairUtil.pairsToString(pairs).toString()));
	}

	public boolean isAttributeNode() {
		return true;
	}

	@Override
	public boolean shouldSkipParameterize() {
		return true;
	}
}
