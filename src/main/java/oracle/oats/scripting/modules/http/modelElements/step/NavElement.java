/*
 * Models a plain HTTP navigation step. Its URL, charsets, redirect flags, custom headers and links
 * to parent and child redirect steps are kept as expression attributes on the element. Reverting
 * goes through the matching RecordedNavElement found by ModelElementUtil and rebuilds URL and
 * charsets from what was recorded. setRecordedRequestCharset writes a new charset into that
 * recorded element, then re-parses both URL and body with it.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;
import oracle.oats.scripting.modules.http.modelElements.utilities.QueryStringUtil;

@StepDescriptionTypeName(descriptionName = "http.nav")
public class NavElement extends AbstractNavElement implements IRevertableElement, IUrlAttribute
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavElement.class.getName());

	public NavElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public NavElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}

	public NavElement(Model model, int refCount)
	{
		super(model, refCount);
	}

	public void setPath(String value)
	{
		setPath(value == null ? null : new Literal(value));
	}
	
	public void revertToRecorded(RecordedModel theRecordedModel)
	{
		// Without a matching recorded step, nothing is reverted. Otherwise the XPath is reverted
		// first, then the charsets, and the URL is rebuilt with the recorded URL charset.
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, theRecordedModel);
		if (recNav == null)
			return;
		revertXPath(theRecordedModel);
		setRequestCharset(recNav.getURLCharset());
		setResponseCharset(recNav.getContentCharset());
		setFullUrl(recNav.getUrlAsSegment(), recNav.getURLCharset());
	}

	public Segment getRecordedQueryString(RecordedModel theRecordedModel)
	{
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, theRecordedModel);
		Segment recordedQueryString = null;
		if (recNav != null)
		{
			// Null is returned when there is no recorded step. Otherwise only the query part of
			// the recorded URL is kept.
			QueryStringUtil.SeparateQueryStringResult result = QueryStringUtil.separateQueryString(recNav.getUrlAsSegment());
			recordedQueryString = result.getQS();
		}
		return recordedQueryString;
	}

	public String createRecordedUrlRepresentation()
	{
		// Returns null when no url attribute is set or when the query string child yields null.
		// With url /p and query string a=1 the result is /p?a=1; without a query string child, the
		// url is returned alone.
		Expression eUrl = getAttribute("url");
		String url = Literal.stringValueOf(eUrl);
		if (url == null)
			return null;
		NavQueryStringElement queryStringElement = (NavQueryStringElement) getChildElement(CLASS_QUERYSTRING);
		if (queryStringElement != null)
		{
			// When the request is encoded, the query string is encoded
			// with the request charset as well
			boolean bEncoded = isEncoded();
			// Unencoded requests pass a null charset.
			String charset = null;
			if (bEncoded)
			{
				charset = Literal.stringValueOf(getRequestCharset());
			}
			String qs = queryStringElement.createRecordedRepresentation(bEncoded, charset);
			if (qs == null)
				return null;
			StringBuilder sb = new StringBuilder();
			sb.append(url);
			sb.append('?');
			sb.append(qs);
			url = sb.toString();
		}
		return url;
	}

	public Expression getFollowRedirects()
	{
		// An unset attribute reads as a false literal rather than null.
		return getAttribute("followRedirects") == null ? new LiteralBoolean(false) : getAttribute("followRedirects");
	}

	public void setFollowRedirects(Boolean b)
	{
		setFollowRedirects(b == null ? null : new LiteralBoolean(b));
	}

	public void setFollowRedirects(Expression e)
	{
		setAttribute("followRedirects", e);
	}

	public boolean isCausedByRedirect()
	{
		// Both redirect flags read false when unset.
		return getBooleanAttr("__isCausedByRedirect", false);
	}

	public void setCausedByRedirect(Boolean b)
	{
		setAttribute("__isCausedByRedirect", b == null ? null : new LiteralBoolean(b));
	}

	public boolean isCausesRedirect()
	{
		return getBooleanAttr("__isCausesRedirect", false);
	}

	public void setCausesRedirect(Boolean b)
	{
		setAttribute("__isCausesRedirect", b == null ? null : new LiteralBoolean(b));
	}

	public void setCustomRequestHeaders(String value)
	{
		setCustomRequestHeaders(value == null ? null : new Literal(value));
	}

	public void setCustomRequestHeaders(Expression e)
	{
		setAttribute("__customRequestHeaders", e);
	}

	public Expression getCustomRequestHeaders()
	{
		return getAttribute("__customRequestHeaders");
	}

	public void setRecordedRequestCharset(Expression expEncoding, RecordedModel theRecordedModel)
	{
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, theRecordedModel);
		if (recNav == null)
			return;
		String charset = Literal.stringValueOf(expEncoding);
		// A null or empty charset clears the recorded URL charset. This changes the recorded step
		// itself, not just this element.
		if (charset == null || charset.length() == 0)
		{
			recNav.setURLCharset(null);
		}
		else
		{
			recNav.setURLCharset(charset);
		}
		// URL and body are both rebuilt. The body goes to the setter of the first match among
		// PostElement, PutElement, DeleteElement and PatchElement, receiving the charset string as
		// given. Any other kind keeps its body.
		Segment urlSegment = recNav.getUrlAsSegment();
		setFullUrl(urlSegment, recNav.getURLCharset());
		Segment pdData = recNav.getHttpdataAsSegment();
		if (this instanceof PostElement)
		{
			PostElement pElement = (PostElement) this;
			pElement.setPostData(pdData, charset);
		}
		else if (this instanceof PutElement)
		{
			PutElement pElement = (PutElement) this;
			pElement.setPutData(pdData, charset);
		}
		else if (this instanceof DeleteElement)
		{
			DeleteElement pElement = (DeleteElement) this;
			pElement.setDeleteData(pdData, charset);
		}
		else if (this instanceof PatchElement)
		{
			PatchElement pElement = (PatchElement) this;
			pElement.setPatchData(pdData, charset);
		}
	}

	public Expression getRecordedRequestCharset(RecordedModel theRecordedModel)
	{
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, theRecordedModel);
		if (recNav == null)
			return null;
		else
			return recNav.getURLCharset() == null ? null : new Literal(recNav.getURLCharset());
	}

	public String getChildRedirectNavIDs()
	{
		// The cast expects this internal value to be stored as a literal, as the setter does.
		Literal literal = (Literal) getAttribute("__childRedirectNavIDs");
		return literal == null ? null : literal.getValue();
	}

	public void setChildRedirectNavIDs(String value)
	{
		setAttribute("__childRedirectNavIDs", value == null ? null : new Literal(value));
	}
	
	public String getParentNavId()
	{
		Literal literal = (Literal) getAttribute("__parentNavId");
		return literal == null ? null : literal.getValue();
	}

	public void setParentNavId(String value)
	{
		setAttribute("__parentNavId", value == null ? null : new Literal(value));
	}
	
	public Expression getUsingRecordedHeaders()
	{
		// Reads as a false literal when unset, like getFollowRedirects.
		return getAttribute("__usingRecordedHeaders") == null ? new LiteralBoolean(false) : getAttribute("__usingRecordedHeaders");
	}

	public void setUsingRecordedHeaders(Boolean b)
	{
		setUsingRecordedHeaders(b == null ? null : new LiteralBoolean(b));
	}

	public void setUsingRecordedHeaders(Expression e)
	{
		setAttribute("__usingRecordedHeaders", e);
	}

	public void revertToRecordedData(RecordedModel theRecordedModel)
	{
		// Updates are suspended while variables are removed, the recorded values are restored and
		// the headers element is dropped. They are re-enabled only after all three steps.
		setIgnoreUpdate(true);
		removeAllVars();
		revertToRecorded(theRecordedModel);
		removeHeadersElement();
		setIgnoreUpdate(false);
	}

	public boolean willParentHandleRevert()
	{
		// Returns false because this step reverts itself instead of leaving that to its parent.
		return false;
	}

	@Override
	public String getUrlAttributeName() {
		// The same attribute name that createRecordedUrlRepresentation reads.
		return "url";
	}
}
