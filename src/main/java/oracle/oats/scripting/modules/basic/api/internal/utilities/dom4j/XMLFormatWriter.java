package oracle.oats.scripting.modules.basic.api.internal.utilities.dom4j;

import java.io.Writer;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

/**
 * Writes a DOM document as XML text with the given output format (indenting, line width).
 */
public class XMLFormatWriter extends XMLSerializer {

	public XMLFormatWriter(Writer out, OutputFormat format) {
		super(out, format);
	}
}
