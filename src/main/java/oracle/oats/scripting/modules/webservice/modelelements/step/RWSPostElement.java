/*
 * Models a recorded POST step whose body is kept as one literal string in an RWSPostDataElement
 * child, not as name-value pairs. Creating or reverting the post data reads the current value of
 * the recorded segment list and stores it as a Literal. The editable text and the size then read
 * that Literal back as a string. toPairs returns an empty array for any input, so pair-based
 * handling in the parent type sees no pairs.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.PostDataElement;
import oracle.oats.scripting.modules.http.modelElements.step.PostElement;

public class RWSPostElement extends PostElement {
    public static final ModelElementType
    ELEMENT_TYPE = new ModelElementType(RWSPostElement.class.getName());

    public RWSPostElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public RWSPostElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RWSPostElement(Model model, int id) {
        super(model, id);
    }

    @Override
    public void revertPostData(RecordedNavElement recNav) {
        // The recorded post data is cast to SegmentList, so it must be one; getCurrentValue gives
        // the whole body as one string.
        String sPostdata = ((SegmentList) recNav.getPostdataAsSegment()).getCurrentValue();
        PostDataElement pd = getPostDataElement();
        // A child is created when none exists, so the recorded text still has a place to be
        // stored.
        if (pd == null) {
            pd = createPostDataElement();
        }
        pd.setValue(new Literal(sPostdata));
    }
    
    @Override
    public PostDataElement createPostDataElement(Segment postdata, boolean decode, String charset) {
        // Builds the RWS post data type whatever the decode and charset arguments are, and neither
        // is applied; if the model factory returns null, that null is returned.
        PostDataElement elt = (PostDataElement) ModelElement.create(RWSPostDataElement.ELEMENT_TYPE,
        getModel());
        if (elt != null && postdata != null) {
            // the post data is kept as a single string, not as name-value pairs
            String sPostdata = ((SegmentList) postdata).getCurrentValue();
            elt.setValue(new Literal(sPostdata));
        }
        return elt;
    }
    
    public final Expression getValue() {
        PostDataElement elt = getPostDataElement();
        Expression value = (elt != null ? elt.getValue() : null);
        // When no value is held, the body is loaded lazily from the resource file and cached on
        // the element. Loading needs the element, so a string is found only when elt is not null.
        if (value == null) {
            String str = loadPostDataStringFromResourceFile();
            if (str != null) {
                elt.setValue(new Literal(str));
                return elt.getValue();
            }
        }
        return value;
    }
    
    @Override
    public String getEditablePostData() {
        PostDataElement elt = getPostDataElement();
        if (elt != null) {
            String postData = Literal.stringValueOf(elt.getValue());

            return postData;
        }
        return null;
    }

    @Override
    protected long calculatePostDataSize() {
        long size = 0;
        PostDataElement elt = getPostDataElement();
        if (elt != null) {
            String postData = Literal.stringValueOf(elt.getValue());
            if (postData != null) {
                size = postData.length();
            }
        }
        return size;
    }

    @Override
    public Class<? extends PostDataElement> getPostDataClass() {
        return RWSPostDataElement.class;
    }

    @Override
    protected NameValuePair[] toPairs(String postData, boolean decode, String charset) {
        return new NameValuePair[0];
    }
}
