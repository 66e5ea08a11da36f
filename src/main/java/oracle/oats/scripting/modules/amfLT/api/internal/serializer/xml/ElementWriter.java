package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.oats.utilities.XmlEncoder;

/**
 * Class used by the XMLSerializer to write AmfElement objects string.
 */
public class ElementWriter {

	private static final String openTag = "<";
	private static final String closeTag = ">";
	private static final String endOpenTagWithChild = "</";
	private static final String noChildrenCloseTag = " />";
	private static final String attributeKeyValueSeparator = "=";
	private static final String attributeValueQuote = "\"";

	/**
	 * Writes the string representation of AmfElement objects 
	 * @param element The AmfElement object
	 * @return The String 
	 */
	public static String writeString(AmfElement element) {
		return elementToString(element);
	}

	private static String elementToString(AmfElement elem) {
		
		if(elem instanceof AmfTextElement)
		{
			// Text is emitted exactly as stored, with no escaping, so callers must escape it
			// before adding it.
			return ((AmfTextElement)elem).getText();
		}
		
		StringBuilder sb = new StringBuilder();

		sb.append(openTag).append(elem.getName())
				.append(attributesToString(elem));

		// An element with no children is self-closed, for example <header name="x" />.
		if (elem.hasChildren()) {
			sb.append(closeTag);
			for (AmfElement child : elem.getChildren()) {
				sb.append(elementToString(child));
			}
			
			sb.append(endOpenTagWithChild).append(elem.getName()).append(closeTag);
		} else {
			sb.append(noChildrenCloseTag);
		}

		return sb.toString();
	}

	private static String attributesToString(AmfElement elem) {
		StringBuilder sb = new StringBuilder();

		if (elem.getAttributes().size() > 0) {
			Set<?> keys = elem.getAttributes().entrySet();
			Iterator<?> it = keys.iterator();
			Map.Entry<?, ?> entry = null;
			while (it.hasNext()) {
				entry = (Map.Entry<?, ?>) it.next();
				// Attribute values are XML-escaped, so a quote or an ampersand in a value stays well-formed.
				sb.append(' ').append(entry.getKey())
						.append(attributeKeyValueSeparator)
						.append(attributeValueQuote).append(XmlEncoder.xmlEncode(String.valueOf(entry.getValue())))
						.append(attributeValueQuote);
			}
		}

		return sb.toString();
	}
}
