package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

/**
 * Holds the patchData for HttpPatch model element.
 * 
 */
@StepDescriptionTypeName(descriptionName = "http.patchData")
public class NavPatchDataElement extends PatchDataElement {
	/** Element type */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavPatchDataElement.class.getName());

	private static final String ATTR_ISTEXT = "__isText";

	/**
	 * Creates new <code>{@link NavPatchDataElement}</code> with the default
	 * element type <code>{@link #ELEMENT_TYPE}</code>.
	 * 
	 * @param model The root model the element should belong to.
	 */
	public NavPatchDataElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates new <code>{@link NavPatchDataElement}</code> with the specified
	 * id.
	 * 
	 * @param model The root model the element should belong to.
	 * @param id The id of the new element.
	 */
	public NavPatchDataElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Creates new <code>{@link NavPatchDataElement}</code> with the specified
	 * element type.
	 * 
	 * @param type The element type of the element.
	 * @param model The root model the element should belong to.
	 */
	public NavPatchDataElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * This method may return <code>null</code> if user has set attribute
	 * value to be used instead of pairs.
	 */
	@Override
	public NameValuePair[] getPairs() {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();

		ListIterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext()) {
			ModelElement element = iter.next();
			if (element instanceof NameValueElement)
				pairs.add(NameValuePairUtil.elementToPair((NameValueElement) element));
		}

		// Null rather than an empty array lets callers tell raw-text bodies apart.
		return pairs.size() == 0 ? null : pairs.toArray(new NameValuePair[pairs.size()]);
	}

	@Override
	public void update(Segment patchdata, boolean bDecode, String charset) {

		try {
			NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(patchdata, bDecode, charset);
			setPairs(pairs);
		} catch (NameValueParserException e) {
			// Raw text requires patchdata to be a SegmentList; a null segment that fails parsing
			// throws here.
			String sPatchdata = ((SegmentList) patchdata).getCurrentValue();
			setValue(new Literal(sPatchdata));
			// This flag records that the value is raw text and not pairs.
			setIsText(true);
		}
	}

	@Override
	protected AbstractNameValueElement createNameValueElement(NameValuePair pair) {
		return NameValuePairUtil.pairToElement(pair, getModel());
	}

	@Override
	protected AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair) {
		NameValueForTreeViewElement element = new NameValueForTreeViewElement(getModel());
		element.setName(pair.getName());
		element.setValue(pair.getValue());
		element.setUseEncodedPairs(pair.isUseEncodedPair());
		return element;
	}

	@Override
	public Expression getDisplayValue() {
		NameValuePair[] pairs = getPairs();
		if (pairs != null && pairs.length > 0) {
			return new Literal(NameValuePairUtil.pairsToString(pairs));
		}

		return super.getDisplayValue();
	}

	@Override
	public String createRecordedRepresentation(boolean bEncode, String charset) {
		NameValuePair[] pairs = getPairs();
		// A text-only body has no pairs, so its recorded form is empty.
		if (pairs == null) {
			return "";
		}

		return NameValuePairUtil.pairsToRecordedRepresentation(pairs, bEncode, charset);
	}

	/**
	 * Returns <code>true</code> if this patch data was loaded from string and this
	 * string could not be converted to name-value pairs.
	 * 
	 * @return boolean
	 */
	public boolean isText() {
		LiteralBoolean b = LiteralBoolean.valueOf(getAttribute(ATTR_ISTEXT));

		// A missing flag reads as false.
		return b == null ? false : b.getBooleanValue();
	}

	/**
	 * Sets the text flag.
	 * 
	 * @see #isText()
	 * 
	 * @param b <code>true</code> if this patch data's text flag is to be set to
	 *            <code>true</code>, <code>false</code> otherwise.
	 */
	public void setIsText(boolean b) {
		setAttribute(ATTR_ISTEXT, new LiteralBoolean(b));
	}

	/**
	 * @see oracle.oats.scripting.modules.http.modelElements.step.PostDataElement#revertSpecialNameValue(oracle.oats.scripting.modules.http.modelElements.step.NameValueElement,
	 *      oracle.oats.scripting.models.RecordedModel)
	 */
	@Override
	public void revertSpecialNameValue(NameValueElement nvElement, RecordedModel recordedModel) {
		// Restores one pair from the recorded PATCH request by position; nothing changes if the
		// element is not a child, the parent is not an HttpPatchElement, or nothing was recorded.
		int index = getChildElementsList().indexOf(nvElement);
		if (index == -1)
			return;

		ModelElement parent = findParent();
		if (parent == null || !(parent instanceof HttpPatchElement))
			return;

		HttpPatchElement nav = (HttpPatchElement) parent;

		RecordedNavElement recNav = ModelElementUtil
				.getRecordedNavElement(nav, recordedModel);

		if (recNav == null)
			return;

		PatchDataElement pdTemp = nav.createPatchDataElement(nav.getRecordedPatchData(recNav), true,
				recNav.getURLCharset());

		NameValuePair[] recordedPairs = pdTemp.getPairs();

		// recordedPairs is null when the recorded body cannot be split into pairs, so this check
		// skips the revert in that case.
		if (recordedPairs != null && index < recordedPairs.length) {
			NameValuePair recordedPair = recordedPairs[index];

			nvElement.setName(recordedPair.getName());
			nvElement.setValue(recordedPair.getValue());
			nvElement.setUseEncodedPairs(recordedPair.isUseEncodedPair());

		}
	}

	@Override
	public boolean isAttributeNode() {
		return true;
	}

}
