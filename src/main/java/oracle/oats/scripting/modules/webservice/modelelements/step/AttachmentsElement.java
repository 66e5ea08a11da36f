/*
 * Keeps a set of attachments as child AttachmentElement nodes and converts them to and from
 * NameValuePair arrays. getAttachments walks the children and builds one pair per
 * AttachmentElement, while setAttachments first removes every such child and then adds one new
 * child per pair, so it replaces rather than appends.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;

/**
 * Attachments element for HTTP model. This element is a container for multiple attachment elements.
 */
public class AttachmentsElement extends StepElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AttachmentsElement.class.getName());

	public AttachmentsElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public AttachmentsElement(Model model, int docmelmid)
	{
		super(model, docmelmid);
	}

	public AttachmentsElement(ModelElementType t, Model m)
	{
		super(t, m);
	}

	public NameValuePair[] getAttachments()
	{
		ArrayList<NameValuePair> alist = new ArrayList<NameValuePair>();

		ListIterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			if (element instanceof AttachmentElement)
			{
				AttachmentElement nvElement = (AttachmentElement) element;
				// The pair's name holds the file name and its value holds the attachment part;
				// setAttachments uses the same mapping.
				NameValuePair pair = new NameValuePair(nvElement.getFileName(), nvElement.getAttachmentPart());
				alist.add(pair);
			}
		}

		// Returns null, not an empty array, when no AttachmentElement child exists, so callers
		// must check for null.
		return alist.size() == 0 ? null : alist.toArray(new NameValuePair[alist.size()]);
	}
	private void removeAttachments() {
		ListIterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			if (element instanceof AttachmentElement)
			{
				// Only AttachmentElement children are removed; any other child stays.
				element.remove();
			}
		}
	}

	public void setAttachments(NameValuePair[] attachments)
	{
		removeAttachments();

		// Because removal ran first, a null or empty array leaves the element with no attachments.
		if (attachments == null || attachments.length <= 0)
			return;

		for (NameValuePair pair : attachments)
		{
			AttachmentElement element = new AttachmentElement(getModel());
			element.setFileName(pair.getName());
			element.setAttachmentPart(pair.getValue());
			add(element);
		}
	}

	public boolean isAttributeNode()
	{
		return true;
	}
}
