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
import oracle.oats.scripting.modules.http.modelElements.step.DeleteDataElement;
import oracle.oats.scripting.modules.http.modelElements.step.DeleteElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

/**
 * Delete step whose body is kept as raw text in an RWSDeleteDataElement rather than parsed into
 * pairs.
 */
public class RWSDeleteElement extends DeleteElement
{

	static public final ModelElementType ELEMENT_TYPE = new ModelElementType(RWSDeleteElement.class.getName());

	/**
	 * The delete data element class this step creates and looks up.
	 */
	static public final Class<? extends DeleteDataElement> CLASS_DELETEDATA = RWSDeleteDataElement.class;

    public static final String EDITABLE_DELETE_DATA = "editableDeleteData";

	/**
	 * Instantiate a new RWSDeleteElement.
	 * When using this constructor, an element must be manually added somewhere to the model using {@link AbstractElement#add(ModelElement)}.
	 * 
	 * @param m Model that the element is part of
	 */
	public RWSDeleteElement(Model m)
	{
		super(ELEMENT_TYPE, m);
	}
	
	/**
	 * Instantiate a new RWSDeleteElement.
	 * 
	 * @param elemType is the uat document element type
	 * @param m Model that the element is part of
	 */
	public RWSDeleteElement(ModelElementType elemType, Model m)
	{
		super(elemType, m);
	}

	/** 
	 * Instantiate a new RWSDeleteElement.
	 * The element will be created in the model's uat document file and will be assigned an internal id in that file. 
	 * When using this constructor, an element must also manually added somewhere to the model
	 * 
	 * @param m Model that the element is part of and that the uat document file is part of
	 * @param docmelmid Internal id to be assigned to the element
	 */
	public RWSDeleteElement(Model m, int docmelmid)
	{
		super(m, docmelmid);
	}

	/**
	 * Restores the delete data from the recorded navigation, using its recorded URL charset.
	 */
	public void revertDeleteData(RecordedNavElement recNav)
	{
		setDeleteData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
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
		// Without a recorded navigation there is nothing to revert to, so the call has no effect
		// and the parent is not updated either.
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
		if (recNav == null)
		{
			return;
		}

		String charset = Literal.stringValueOf(requestCharset);
		// An empty charset is stored as null so the recorded charset falls back to unset.
		if (charset == null || charset.length() == 0)
		{
			recNav.setURLCharset(null);
		}
		else
		{
			recNav.setURLCharset(charset);
		}

		// on change of the request charset property the deletedata is re-calculated and saved
		setDeleteData(recNav.getHttpdataAsSegment(), recNav.getURLCharset());
		
		// The parent update runs last, after the delete data has been rebuilt with the new
		// charset.
		super.setRecordedRequestCharset(requestCharset, recordedModel);
	}

	
	/**
	 * Returns the delete data as editable text, or null when there is none.
	 */
	public String getEditableDeleteData()
	{
		DeleteDataElement deletedata = getDeleteDataElement();
		String sAnswer;
		boolean bEncoded = isEncoded();
		String charset = null;
		if (bEncoded)
		{
			// The charset is only looked up when the data is encoded; otherwise it stays null.
			charset = Literal.stringValueOf(this.getRequestCharset()); 
		}
		
		if (deletedata == null)
		{
			sAnswer = null;
		}
		else
		{
			NameValueElement nameValueElement = (NameValueElement) deletedata.getChildElement(NameValueElement.class);
			if (nameValueElement == null)
			{
				// Without name/value children the text comes from the resource file and is parsed
				// back into the element.
				String deleteDataStr = loadDeleteDataStringFromResourceFile();
				if (deleteDataStr != null)
				{
					try
					{
						SegmentList deleteDataSegment = SegmentParser.createSegmentList(deleteDataStr);
						setDeleteData(deleteDataSegment, charset);
					}
					catch (SegmentParserException e)
					{
						// Text that cannot be parsed is returned as it is, without updating the
						// element.
						return deleteDataStr;
					}
				}
				sAnswer = deleteDataStr;
			}
			else
			{
				// The RWSDeleteDataElement returns null here, so this branch yields null for it.
				NameValuePair[] pairs = deletedata.getPairs();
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
	 * Sums name and value lengths plus one separator within each pair and one between pairs; for
	 * example, a=1 and bb=22 give 6 plus 2*2-1, so 9.
	 */
	protected long calculateDeleteDataSize()
	{
		long length = 0;
		DeleteDataElement deleteDataElement = getDeleteDataElement();
		if (deleteDataElement != null)
		{
			NameValuePair[] pairs = deleteDataElement.getPairs();
			// Null pairs give zero, which is always the case for RWSDeleteDataElement.
			if (pairs != null)
			{
				for (NameValuePair nvPair : pairs)
				{
					String sName = Literal.stringValueOf(nvPair.getName());
					String sValue = Literal.stringValueOf(nvPair.getValue());
					length = length + (sName == null ? 0 : sName.length()) + (sValue == null ? 0 : sValue.length());
				}
				// An empty array would give -1 here.
				length = length +  (2 * pairs.length) - 1;
			} 
		}	
		return length;
	}
	
	public Segment getRecordedDeleteData(RecordedNavElement recNav)
	{
		return recNav.getHttpdataAsSegment();
	}

	public DeleteDataElement createDeleteDataElement(Segment deletedata, boolean bDecode, String requestCharset)
	{
		
		// Built through the type factory and left unattached; the caller must add it to the model.
		RWSDeleteDataElement deleteDataElement = (RWSDeleteDataElement) RWSDeleteDataElement.create(RWSDeleteDataElement.ELEMENT_TYPE, getModel());
	
		if (deleteDataElement != null  && deletedata != null)
		{
			// Assumes the segment is a SegmentList; any other Segment type causes a
			// ClassCastException.
			String sDeletedata = ((SegmentList)deletedata).getCurrentValue();
			deleteDataElement.setValue(new Literal(sDeletedata));
		}
		return deleteDataElement;
	}

	
	public Class<? extends DeleteDataElement> getDeleteDataClass()
	{
		return CLASS_DELETEDATA;
	}

	/**
	 * Any parse error yields an empty array rather than null or an exception.
	 */
	protected NameValuePair[] toPairs(String sDeletedata, boolean bDecode, String requestCharset)
	{
		NameValuePair[] pairs = null;
		try
		{
			SegmentList deletedata = SegmentParser.createSegmentList(sDeletedata);
			pairs = NameValuePairUtil.segmentToPairs(deletedata, bDecode, requestCharset);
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
