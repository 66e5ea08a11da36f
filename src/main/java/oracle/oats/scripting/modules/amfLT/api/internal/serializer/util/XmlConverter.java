package oracle.oats.scripting.modules.amfLT.api.internal.serializer.util;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * DOM to text.
 */
public class XmlConverter
{
  /**
   * The markup of a DOM node, without an XML declaration.
   */
  public static String convertDOMToString(Node node)
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter writer = new StringWriter();
      transformer.transform(new DOMSource(node), new StreamResult(writer));
      return writer.toString();
    }
    catch (Exception e)
    {
      throw new RuntimeException("Unable to write the XML document", e);
    }
  }
}
