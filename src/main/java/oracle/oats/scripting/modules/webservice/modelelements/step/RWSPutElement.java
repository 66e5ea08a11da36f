/*
 * Models a recorded PUT step for RWS requests whose body lives in an RWSPutDataElement child.
 * Reverting the put data, or changing the recorded charset, pulls the HTTP data segment from the
 * recorded nav element and passes it to setPutData with that charset. createPutDataElement stores
 * the segment list's current value as one Literal. getEditablePutData and calculatePutDataSize
 * still read name-value pairs when the child has them. toPairs parses a string into a segment list
 * and then into pairs, and falls back to an empty array on either parse error.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.PutDataElement;
import oracle.oats.scripting.modules.http.modelElements.step.PutElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

public class RWSPutElement extends PutElement {
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RWSPutElement.class.getName());

    /**
     * Class reported by getPutDataClass; it is the RWS put data type, whose setPairs ignores its
     * input.
     */
    public static final Class<? extends PutDataElement> CLASS_PUTDATA = RWSPutDataElement.class;

    public static final String EDITABLE_PUT_DATA = "editablePutData";

    public RWSPutElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public RWSPutElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RWSPutElement(Model model, int id) {
        super(model, id);
    }
    
    @Override
    public void revertPutData(RecordedNavElement recNav) {
        // put data
        setPutData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
    }
    
    @Override
    public void setRecordedRequestCharset(Expression x, RecordedModel recordedModel) {
        // Take the recorded nav element from the given recorded model.
        RecordedNavElement recNav =
            ModelElementUtil.getRecordedNavElement(this, recordedModel);
        // Without a matching recorded nav element nothing changes, and the parent's
        // setRecordedRequestCharset is not called either.
        if (recNav == null) {
            return;
        }
        // Set request charset to the recorded model
        String charset = Literal.stringValueOf(x);
        // A null or empty expression text sets the recorded charset to null instead of storing an
        // empty string.
        if (charset == null || charset.length() == 0) {
            recNav.setURLCharset(null);
        } else {
            recNav.setURLCharset(charset);
        }

        // The put data is rebuilt from the recorded segment after the charset change so that it
        // uses the new charset, and this happens before the parent records the charset on the
        // step.
        setPutData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());

        // Set request charset
        super.setRecordedRequestCharset(x, recordedModel);
    }
    
    @Override
    public String getEditablePutData() {
        PutDataElement element = getPutDataElement();
        // A charset is looked up only for encoded data; for unencoded data it stays null.
        boolean bEncoded = isEncoded();
        String charset = null;

        if (bEncoded) {
            charset = Literal.stringValueOf(getRequestCharset());
        }
        
        if (element != null) {
            String str;
            // single property
            if (element.getChildElement(NameValueElement.class) == null) {

                // With no name-value children the body is handled as one text read from the
                // resource file, and null is returned when there is none.
                str = loadPutDataStringFromResourceFile();

                if (str != null) {
                    Segment putDataAsSegment = null;
                    try {
                        // The text is parsed into a segment list and stored through setPutData so
                        // the element matches the file. On a parse error the text is still
                        // returned, but nothing is stored.
                        putDataAsSegment = SegmentParser.createSegmentList(str);
                        setPutData(putDataAsSegment, charset);
                    } catch (SegmentParserException e) {
                        return str;
                    }
                }
                return str;
            }
            
            // name value pairs
            NameValuePair[] pairs = element.getPairs();
            // Pairs are rendered with the encoded flag and charset chosen above; a null or empty
            // pair array falls through to null.
            if (pairs != null && pairs.length > 0) {
                return NameValuePairUtil.pairsToEditableString(pairs, bEncoded, charset);
            }
        }
        return null;
    }

    
    @Override
    protected long calculatePutDataSize() {
        // Sums the name and value lengths of every pair, then adds one '=' per pair and one
        // separator between pairs. For a=1 and bb=22 that is 1+1+2+2 plus 2*2-1, giving 9, the
        // length of a=1&bb=22. A null pair array leaves the size at zero.
        long size = 0;
        PutDataElement element = getPutDataElement();
        if (element != null) {
            NameValuePair[] pairs = element.getPairs();
            if (pairs != null) {
                for (NameValuePair pair : pairs) {
                    String name = Literal.stringValueOf(pair.getName());
                    String value = Literal.stringValueOf(pair.getValue());
                    size += (name != null ? name.length() : 0);
                    size += (value != null ? value.length() : 0);
                }
                // two extra characters for '=' and '&' or ';'
                size += (2 * pairs.length - 1);
                
                return size;
            }
        }
        
        return size;
    }
    
    /**
     * Returns the recorded HTTP data segment directly, so recNav must not be null.
     */
    public Segment getRecordedPutData(RecordedNavElement recNav) {
        return recNav.getHttpdataAsSegment();
    }

    @Override
    public PutDataElement createPutDataElement(Segment putdata, boolean bDecode, String charset) {
        // The cast assumes the model factory builds an RWSPutDataElement for that type. The
        // segment must be a SegmentList whose current value is stored whole, and bDecode and
        // charset are not applied.
        RWSPutDataElement elt = (RWSPutDataElement) ModelElement.create(RWSPutDataElement.ELEMENT_TYPE,
        getModel());
        if (elt != null && putdata != null) {
            String sPutdata = ((SegmentList) putdata).getCurrentValue();
            elt.setValue(new Literal(sPutdata));
        }
        return elt;
    }
    
    @Override
    public Class<? extends PutDataElement> getPutDataClass() {
        return CLASS_PUTDATA;
    }
   
    /**
     * Parses the text as a segment list and passes it, with bDecode and charset, to
     * NameValuePairUtil. Either parse exception yields an empty array instead of propagating, so
     * bad input and an empty body look the same to callers.
     */
    protected NameValuePair[] toPairs(String putdata, boolean bDecode, String charset) {
        try {
            Segment putDataAsSegment = SegmentParser.createSegmentList(putdata);
            NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(putDataAsSegment, bDecode, charset);
            return pairs;
        } catch (NameValueParserException e) {
            return new NameValuePair[0];
        } catch (SegmentParserException e) {
            return new NameValuePair[0];
        }
    }
}
