/*
 * Models a multipart POST navigation step. The body is a NavMultiPartPostDataElement child, and
 * the boundary is stored as an attribute on the step. createPostDataElement parses raw segments in
 * the child and lifts any boundary it finds up to this step. getEditablePostData and
 * calculatePostDataSize read that boundary back and fall back to a fixed default when none is
 * stored. toPairs turns string bodies into pairs and reports parse errors as an empty result.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostData;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;

@StepDescriptionTypeName(descriptionName = "http.multiPostNav")
public class MultiPartPostNavElement extends HttpPostElement
{
	/**
	 * Reported through getPostDataClass as the type of this step's body child.
	 */
	public static final Class<? extends PostDataElement> CLASS_POSTDATA = NavMultiPartPostDataElement.class;
	public static final String ATTR_BOUNDARY = "boundary";
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(MultiPartPostNavElement.class.getName());

	public MultiPartPostNavElement(Model model)
	{
		super(MultiPartPostNavElement.ELEMENT_TYPE, model);
	}

	public MultiPartPostNavElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}

	public MultiPartPostNavElement(Model model, int refCount)
	{
		super(model, refCount);
	}

	public void setBoundary(Expression e)
	{
		setAttribute(ATTR_BOUNDARY, e);
	}

	public Expression getBoundary()
	{
		return getAttribute(ATTR_BOUNDARY);
	}

	public void setCustomRequestHeaders(String value)
	{
		setCustomRequestHeaders(value == null ? null : new Literal(value));
	}

	@Override
	public Class<? extends PostDataElement> getPostDataClass()
	{
		return CLASS_POSTDATA;
	}

	@Override
	public PostDataElement createPostDataElement(Segment p_Data, boolean bDecode, String charset)
	{
		// The child parses the segment itself. The boundary is copied afterwards only when the
		// parse yielded one, so a boundary stored earlier survives data that has none.
		NavMultiPartPostDataElement pdElement = (NavMultiPartPostDataElement) ModelElement.create(NavMultiPartPostDataElement.ELEMENT_TYPE, getModel());
		pdElement.update(p_Data, bDecode, charset);
		Expression eBoundary = pdElement.getBoundary();
		if (eBoundary != null)
			setBoundary(pdElement.getBoundary());

		return pdElement;
	}

	@Override
	public String getEditablePostData()
	{
		PostDataElement pdElement = getPostDataElement();
		if (pdElement == null)
			return null;
		NameValuePair[] pairs = pdElement.getPairs();
		// With no parsed pairs, the editable text comes from the resource file rather than from
		// the children.
		if (pairs == null || pairs.length <= 0)
			return loadPostDataStringFromResourceFile();

		String szBoundKey = null;
		if (getBoundary() != null)
			szBoundKey = ((Literal) getBoundary()).getValue();
		else
			szBoundKey = "---------------------------7d02e51314c01de";
		// Part separators are the boundary prefixed by two dashes, so a boundary of abc is written
		// as --abc.
		StringBuilder sb = new StringBuilder("--");
		sb.append(szBoundKey);
		szBoundKey = sb.toString();
		sb = null;
		String sResultPostData = null;
		// The cast expects the body child to return its pairs as a MultiPartPostData array.
		sResultPostData = MultiPartPostDataUtil.pairsToPostDataStringForResourceFile((MultiPartPostData[]) pairs, szBoundKey).toString();

		return sResultPostData;
	}

	/**
	 * Adds each pair's size plus a per-pair overhead of boundary length + 6, then one closing
	 * overhead of boundary length + 8. Multipart parts use caculateSize; other pairs count name
	 * and value lengths. For a 10-character boundary and plain pairs a=1 and bb=22, this is
	 * (2+16)+(4+16)+18 = 56. No body child or null pairs gives 0, and an empty array gives only
	 * the closing 18.
	 */
	protected long calculatePostDataSize()
	{
		long sumLongSize = 0;
		PostDataElement pdElement = getPostDataElement();
		if (pdElement != null)
		{
			NameValuePair[] pairs = pdElement.getPairs();
			String sBoundKey = getBoundary() == null ? "---------------------------7d02e51314c01de" : ((Literal) getBoundary()).getValue();
			if (pairs != null)
			{
				String sName = null;
				String sValue = null;
				int nSingleSize;
				NameValuePair aTmp[] = pairs;
				int i = 0;
				for (int j = aTmp.length; i < j; i++)
				{
					NameValuePair pair = aTmp[i];
					if (pair instanceof MultiPartPostData)
					{
						MultiPartPostData mData = (MultiPartPostData) pair;
						sumLongSize += mData.caculateSize();
					}
					else
					{
						sName = Literal.stringValueOf(pair.getName());
						sValue = Literal.stringValueOf(pair.getValue());
						sumLongSize += sName != null ? sName.length() : 0;
						sumLongSize += sValue != null ? sValue.length() : 0;
					}
					nSingleSize = sBoundKey.length() + 6;
					sumLongSize += nSingleSize;
				}

				sumLongSize += sBoundKey.length() + 8;
			}
		}
		return sumLongSize;
	}

	protected NameValuePair[] toPairs(String szPostData, boolean bDecode, String charset)
	{
		NameValuePair resultPairs[] = null;
		try
		{
			String aBoundary[] = new String[1];
			// Masked unsafe characters are restored before parsing. A parse error yields an empty
			// MultiPartPostData array, never null, so callers can iterate the result directly.
			resultPairs = MultiPartPostDataUtil.stringToPairs(SegmentParser.unmaskUnsafeChars(szPostData), aBoundary, charset);
		}
		catch (NameValueParserException e)
		{
			resultPairs = new MultiPartPostData[0];
		}
		return resultPairs;
	}

	/**
	 * Returns false so the step is treated as one that holds children, such as its body element.
	 */
	public boolean isLeafElement()
	{
		return false;
	}
}
