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
import oracle.oats.scripting.modules.http.modelElements.step.PatchDataElement;
import oracle.oats.scripting.modules.http.modelElements.step.PatchElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

/**
 * Patch step whose body is kept as raw text in an RWSPatchDataElement.
 */
public class RWSPatchElement extends PatchElement
{

	static public final ModelElementType ELEMENT_TYPE = new ModelElementType(RWSPatchElement.class.getName());

	static public final Class<? extends PatchDataElement> CLASS_PATCHDATA = RWSPatchDataElement.class;

	public static final String EDITABLE_PATCH_DATA = "editablePatchData";

	/**
	 * Instantiate a new RWSPatchElement.
	 * When using this constructor, an element must be manually added somewhere to the model using {@link AbstractElement#add(ModelElement)}.
	 * 
	 * @param m Model that the element is part of
	 */
	public RWSPatchElement(Model m)
	{
		super(ELEMENT_TYPE, m);
	}
	
	/**
	 * Instantiate a new RWSPatchElement.
	 * 
	 * @param elemType is the uat document element type
	 * @param m Model that the element is part of
	 */
	public RWSPatchElement(ModelElementType elemType, Model m)
	{
		super(elemType, m);
	}

	/** 
	 * Instantiate a new RWSPatchElement.
	 * The element will be created in the model's uat document file and will be assigned an internal id in that file. 
	 * When using this constructor, an element must also manually added somewhere to the model
	 * 
	 * @param m Model that the element is part of and that the uat document file is part of
	 * @param docmelmid Internal id to be assigned to the element
	 */
	public RWSPatchElement(Model m, int docmelmid)
	{
		super(m, docmelmid);
	}

	public void revertPatchData(RecordedNavElement recNav)
	{
		// Restores the patch data from the recorded navigation with its recorded URL charset.
		setPatchData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
	}

	/**
	 * Store the request charset value explicitly set by the user
	 * 
	 * @param requestCharset is a literal request charset
	 * @param recordedModel is the recorded model to revert to if the value is set to empty
	 */
	@Override
	public void setRecordedRequestCharset(Expression requestCharset, RecordedModel recordedModel)
	{
		// Without a recorded navigation the call has no effect, and the parent is not updated.
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
		if (recNav == null)
		{
			return;
		}

		String charset = Literal.stringValueOf(requestCharset);
		// An empty charset is stored as null, leaving the recorded charset unset.
		if (charset == null || charset.length() == 0)
		{
			recNav.setURLCharset(null);
		}
		else
		{
			recNav.setURLCharset(charset);
		}

		// on change of the request charset property the patchdata is re-calculated and saved
		setPatchData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
		
		// The parent update runs only after the patch data has been rebuilt.
		super.setRecordedRequestCharset(requestCharset, recordedModel);
	}

	
	/**
	 * Returns the patch data as editable text, or null when there is none.
	 */
	public String getEditablePatchData()
	{
		PatchDataElement patchdata = getPatchDataElement();
		String sAnswer;
		boolean bEncoded = isEncoded();
		String charset = null;
		if (bEncoded)
		{
			charset = Literal.stringValueOf(this.getRequestCharset()); 
		}
		
		if (patchdata == null)
		{
			sAnswer = null;
		}
		else
		{
			NameValueElement nameValueElement = (NameValueElement) patchdata.getChildElement(NameValueElement.class);
			if (nameValueElement == null)
			{
				// Without name/value children the text is read from the resource file and parsed
				// into the element.
				String patchDataStr = loadPatchDataStringFromResourceFile();
				if (patchDataStr != null)
				{
					try
					{
						SegmentList patchDataSegment = SegmentParser.createSegmentList(patchDataStr);
						setPatchData(patchDataSegment, charset);
					}
					catch (SegmentParserException e)
					{
						// Text that cannot be parsed is returned unchanged without updating the
						// element.
						return patchDataStr;
					}
				}
				sAnswer = patchDataStr;
			}
			else
			{
				// Null for RWSPatchDataElement, so this branch yields null for it.
				NameValuePair[] pairs = patchdata.getPairs();
				if (pairs == null || pairs.length <= 0)
				{
					sAnswer = null;
				} else
				{
					sAnswer = NameValuePairUtil.pairsToEditableString(pairs, bEncoded, charset);					
				}
			}
		}
		return sAnswer;
	}

	
	/**
	 * Name and value lengths plus 2n-1 separators; for example, a=1 and bb=22 give 9. Null pairs
	 * give 0, and an empty array gives -1.
	 */
	protected long calculatePatchDataSize()
	{
		long length = 0;
		PatchDataElement patchDataElement = getPatchDataElement();
		if (patchDataElement != null)
		{
			NameValuePair[] pairs = patchDataElement.getPairs();
			if (pairs != null)
			{
				for (NameValuePair nvPair : pairs)
				{
					String sName = Literal.stringValueOf(nvPair.getName());
					String sValue = Literal.stringValueOf(nvPair.getValue());
					length = length + (sName == null ? 0 : sName.length()) + (sValue == null ? 0 : sValue.length());
				}
				length = length +  (2 * pairs.length) - 1;
			} 
		}	
		return length;
	}
	
	public Segment getRecordedPatchData(RecordedNavElement recNav)
	{
		return recNav.getHttpdataAsSegment();
	}

	public PatchDataElement createPatchDataElement(Segment patchdata, boolean bDecode, String requestCharset)
	{
		
		// Created unattached; the caller must add it to the model.
		RWSPatchDataElement patchDataElement = (RWSPatchDataElement) RWSPatchDataElement.create(RWSPatchDataElement.ELEMENT_TYPE, getModel());
	
		if (patchDataElement != null  && patchdata != null)
		{
			// Assumes the segment is a SegmentList; any other type causes a ClassCastException.
			String sPatchdata = ((SegmentList)patchdata).getCurrentValue();
			patchDataElement.setValue(new Literal(sPatchdata));
		}
		return patchDataElement;
	}

	
	public Class<? extends PatchDataElement> getPatchDataClass()
	{
		return CLASS_PATCHDATA;
	}

	/**
	 * Parse errors yield an empty array, never null or an exception.
	 */
	protected NameValuePair[] toPairs(String sPatchdata, boolean bDecode, String requestCharset)
	{
		NameValuePair[] pairs = null;
		try
		{
			SegmentList patchdata = SegmentParser.createSegmentList(sPatchdata);
			pairs = NameValuePairUtil.segmentToPairs(patchdata, bDecode, requestCharset);
		}
		catch (NameValueParserException e)
		{
			return new NameValuePair[0];
		}
		catch (SegmentParserException e)
		{
			return new NameValuePair[0];
		}

		return pairs;
	}
}
