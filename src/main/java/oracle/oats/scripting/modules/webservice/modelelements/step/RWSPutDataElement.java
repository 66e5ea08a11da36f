/*
 * Holds the body of an RWS PUT request as a single Literal value, with the name-value handling of
 * its parent type switched off. Setting pairs does nothing, and the pair lookup and the element
 * factories return null. No recorded representation is produced, so the body lives only in the
 * element's value, which update sets.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueForTreeViewElement;
import oracle.oats.scripting.modules.http.modelElements.step.PutDataElement;

public class RWSPutDataElement extends PutDataElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RWSPutDataElement.class.getName());

	public RWSPutDataElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public RWSPutDataElement(Model model, int id) {
		super(model, id);
	}

	public RWSPutDataElement(ModelElementType type, Model model) {
		super(type, model);
	}

	@Override
	public String createRecordedRepresentation(boolean bEncode, String charset) {
		return null;
	}

	@Override
	public boolean isAttributeNode() {
		return true;
	}

	@Override
	public void revertSpecialNameValue(NameValueElement nvElement, RecordedModel recordedModel) {
		super.revertToRecordedData(recordedModel);
	}

	@Override
	public boolean isLeafElement() {
		return true;
	}

	@Override
	public void setPairs(NameValuePair[] pairs) {
		// Do not set any name-value pairs.
	}

	@Override
	protected NameValueElement createNameValueElement(NameValuePair pair) {
		return null;
	}

    @Override
    public NameValuePair[] getPairs() {
        return null;
    }
    
    /**
     * A null segment clears the value; otherwise the segment's toString text becomes the literal,
     * and decode and charset are not applied.
     */
    protected void update(Segment putdata, boolean decode, String charset) {
        if (putdata == null) {
            this.setValue(null);

        } else {
            String sPutdata = putdata.toString();
            this.setValue(new Literal(sPutdata));
        }
    }
    
    @Override
    protected NameValueForTreeViewElement createNameValueElementForTreeView(NameValuePair pair) {
    	return null;
    }
}
