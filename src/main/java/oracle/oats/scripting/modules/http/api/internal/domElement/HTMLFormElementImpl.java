/*
 * Models an HTML form element and gathers the name/value pairs that a submission of it would send.
 * The parser-based constructor turns a non-blank action attribute into an absolute URL once, at
 * construction. getFormInputs walks the descendant input, select and textarea elements, skips
 * controls that have no name or carry a disabled attribute, and returns FormInput records in a
 * fixed order. Several form properties are inert: their getters return null and their setters do
 * nothing.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;
import oracle.oats.utilities.XmlEncoder;

import org.htmlparser.tags.FormTag;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLCollection;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;

public class HTMLFormElementImpl extends HTMLElementImpl implements HTMLFormElement
{
	public HTMLFormElementImpl(final FormTag node, final Document ownerDocument, final Node parentNode, final DOMElementFactory domElemFactory)
	{
		super(node, ownerDocument, parentNode, domElemFactory);
		if (node != null)
		{
			String action = getAttribute("action");
			// A blank or missing action is left as it is and is not resolved.
			if (action != null && !action.trim().isEmpty())
			{
				// The action is XML-decoded before resolving, so entities such as "&amp;" in the
				// attribute become real URL characters.
				String absoluteSrc = getAbsoluteUrl(ownerDocument, XmlEncoder.xmlDecode(action));
				setAction(absoluteSrc);
			}
		}
	}

	public HTMLFormElementImpl(final Document ownerDocument, final Node parentNode, final DOMElementFactory domElemFactory)
	{
		super(null, ownerDocument, parentNode, domElemFactory);
		// There is no parser node and so no raw tag name, so the node name is set directly.
		super.m_name = "form";
	}

	@Override
	public void submit()
	{
	}

	@Override
	public String getMethod()
	{
		String method = getAttribute("method");
		// A missing method defaults to "GET"; any value that is present, including an empty one,
		// is returned as written.
		if (method == null)
			method = "GET";
		return method;
	}

	@Override
	public void setMethod(String method)
	{
		setAttribute("method", method);
	}

	@Override
	public String getTarget()
	{
		return getAttribute("target");
	}

	@Override
	public void setTarget(String target)
	{
		setAttribute("target", target);
	}

	@Override
	public String getAcceptCharset()
	{
		return null;
	}

	@Override
	public String getAction()
	{
		String action = getAttribute("action");
		// An absent action reads as ""; a present one was already made absolute by the
		// parser-based constructor.
		if (action == null)
		{
			action = "";
		}
		return action;
	}

	@Override
	public HTMLCollection getElements()
	{
		return null;
	}

	@Override
	public String getEnctype()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return null;
	}

	@Override
	public void reset()
	{
	}

	@Override
	public void setAcceptCharset(String acceptCharset)
	{
	}

	@Override
	public void setAction(String action)
	{
		setAttribute("action", action);
	}

	@Override
	public void setEnctype(String enctype)
	{
	}

	@Override
	public void setName(String name)
	{
	}

	public FormInput[] getFormInputs()
	{
		// Result order: text-like and file inputs in document order, then the held-back checked
		// radios and checkboxes, then selected options, then textareas.
		List<FormInput> array = new ArrayList<FormInput>();

		collectInputs(array);
		collectSelectOptions(array);
		collectTextAreas(array);

		return array.toArray(new FormInput[0]);
	}

	private void collectInputs(List<FormInput> array)
	{
		NodeList inputs = getElementsByTagName("input");
		// Checked radios and checkboxes are collected here and appended to the result only after
		// every other input has been seen.
		List<FormInput> radios = new ArrayList<FormInput>();
		if (inputs == null)
			return;
		for (int i = 0; i < inputs.getLength(); i++)
		{
			Node node = inputs.item(i);
			if (!(node instanceof HTMLElement))
				continue;
			HTMLElement input = (HTMLElement) node;
			String type = input.getAttribute("type"), name = input.getAttribute("name"), value = input.getAttribute("value");
			// Disabled is tested by whether the attribute is present, so disabled="false" still
			// excludes the control.
			if (name == null || input.getAttributes().getNamedItem("disabled") != null)
				continue;
			// An input with no type attribute is treated like a text input.
			if (type == null)
				array.add(new FormInput(name, value, type));
			else if (("text".equals(type)) || ("password".equals(type)) || ("hidden".equals(type)) || ("".equals(type)))
				array.add(new FormInput(name, value, type));
			else if (("radio".equals(type)) || ("checkbox".equals(type)))
			{
				boolean checked = false;
				Attr checkedAttr = input.getAttributeNode("checked");
				if (checkedAttr != null)
					checked = true;
				if (!checked)
					continue;
				// Example: a checked checkbox named "agree" with no value is sent as agree=on.
				if ((value == null) || (value.length() == 0))
					value = "on";
				if ("radio".equals(type))
				{
					// Any earlier held entry with the same name, whether radio or checkbox, is
					// dropped, so among radios sharing a name the last checked one in document
					// order wins.
					List<FormInput> duplicates = new ArrayList<FormInput>();
					for (FormInput r : radios)
						if ((name == r.getName()) || (name.equals(r.getName())))
							duplicates.add(r);
					radios.removeAll(duplicates);
				}
				radios.add(new FormInput(name, value, type));
			}
			else if ("file".equals(type))
			{
				// A file input is included only if it carries a "file" attribute giving a local
				// path; otherwise it contributes nothing.
				File file = input.getAttribute("file") == null ? null : new File(input.getAttribute("file"));
				if (file != null)
					array.add(new FormInput(name, file, type));
			}
		}
		array.addAll(radios);
	}

	private void collectSelectOptions(List<FormInput> array)
	{
		NodeList selects = getElementsByTagName("select");
		if (selects == null)
			return;
		for (int i = 0; i < selects.getLength(); i++)
		{
			Node node = selects.item(i);
			if (!(node instanceof HTMLElement))
				continue;
			HTMLElement select = (HTMLElement) node;
			String name = select.getAttribute("name");
			if (name == null || select.getAttributes().getNamedItem("disabled") != null)
				continue;
			boolean multiple = false;
			String attrMultiple = select.getAttribute("multiple");
			// The presence of a multiple attribute, whatever its value, enables multiple selection.
			if (attrMultiple != null || select.getAttributes().getNamedItem("multiple") != null)
				multiple = true;
			NodeList options = select.getElementsByTagName("option");
			// Options are scanned in document order under each named, enabled select.
			for (int j = 0; j < options.getLength(); j++)
			{
				if (!(options.item(j) instanceof HTMLElement))
					continue;
				HTMLElement option = (HTMLElement) options.item(j);
				// Only options with a selected attribute count. Without multiple, the first
				// selected option ends the scan, so a single select with none selected sends
				// nothing.
				if (option.getAttributes().getNamedItem("selected") != null)
				{
					array.add(new FormInput(name, option.getAttribute("value"), option.getAttribute("type")));
					if (!multiple)
						break;
				}
			}
		}
		return;
	}

	private void collectTextAreas(List<FormInput> array)
	{
		NodeList textareas = getElementsByTagName("textarea");
		if (textareas == null)
			return;
		for (int i = 0; i < textareas.getLength(); i++)
		{
			Node node = textareas.item(i);
			if (!(node instanceof HTMLElement))
				continue;
			HTMLElement textarea = (HTMLElement) node;
			if (textarea.getAttributes().getNamedItem("disabled") != null)
				continue;
			// The value comes from a "value" attribute on the textarea, not from its text content.
			String name = textarea.getAttribute("name");
			if (name != null)
				array.add(new FormInput(name, textarea.getAttribute("value"), textarea.getAttribute("type")));
		}
	}
}
