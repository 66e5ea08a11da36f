/*
 * Reads a discovery definition from a Discovery XML element and writes it back out as XML text.
 * Loading builds a new object and fills it through the inherited restoreFromXML, then applies an
 * optional name override and an optional protection flag. serializeToXML writes a single Discovery
 * element. Its ItemAgent child holds one Property element per entry of m_properties, and the whole
 * element can be wrapped in the ProfileSerializer headers and closing.
 */
package oracle.oats.datasources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;

import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Named discovery definition, read from and written to a Discovery XML element.
 */
public class NamedDiscovery
  extends MetricMonitorDefinition
{

  private static final long serialVersionUID = 1L;

  static public MetricMonitorDefinition loadFromXmlNode(String mktName,
                                                        Node metricNode,
                                                        boolean protect)
    throws StorageException
  {
    // restoreFromXML runs before the overrides below, so a non-null mktName replaces any name read
    // from the node, and protection replaces the flags read from it.
    NamedDiscovery mdef = new NamedDiscovery();
    mdef.restoreFromXML(metricNode);

    if (mktName != null)
    {
      mdef.setName(mktName);
    }

    if (protect)
    {
      mdef.m_deletable = false;
      mdef.m_modifiable = false;
    }

    return mdef;
  }

  static public NamedDiscovery loadNamedDiscoveryFromXML(String ndName,
                                                         Document metricDoc, boolean protect)
    throws StorageException
  {
    // getElementsByTagName searches every descendant of the root in document order; only the first
    // Discovery element found is loaded.
    NodeList nl = metricDoc.getDocumentElement().getElementsByTagName("Discovery");
    if (nl.getLength() < 1)
    {
      throw new StorageException("Named discovery not found in stream: " + ndName,
                                 null, ndName);
    }
    // The cast holds because loadFromXmlNode always builds a NamedDiscovery.
    return (NamedDiscovery) loadFromXmlNode(ndName, nl.item(0), protect);
  }

  @Override
  public String serializeToXML(boolean fWriteHeaders)
    throws XmlSerializationException
  {
    ByteArrayOutputStream xmlStream = new ByteArrayOutputStream();

    try
    {
      // The encoding here matches the one used to read the buffer back at the end, so non-ASCII
      // text round-trips; an UnsupportedEncodingException is an IOException and is caught below.
      PrintStream xml = new PrintStream(xmlStream, true, "UTF-8");

      // write common header
      if (fWriteHeaders)
      {
        ProfileSerializer.writeXMLHeader(xml);
        ProfileSerializer.writeWRQHeader(xml);
        ProfileSerializer.writeDTDProfile(xml);
        ProfileSerializer.writeWSMVersion(xml);
      }
      // <Discovery>
      xml.print("<Discovery ");

      // attributes
      xml.print("name=\"" +
                ProfileSerializer.stringToXML(this.getName()) + "\" ");
      // Name, description, category, item type, type and agent all pass through stringToXML, so
      // they may hold quotes or markup.
      xml.print("description=\"" +
                ProfileSerializer.stringToXML(m_desc) + "\" ");
      xml.print("hidden=\"" + m_hidden + "\" ");
      xml.print("modifiable=\"" + m_modifiable + "\" ");
      xml.print("deletable=\"" + m_deletable + "\" ");
      String category = this.getCategory();
      // Optional attributes are left out entirely when null rather than written empty.
      if (category != null)
      {
        xml.print("category=\"" + ProfileSerializer.stringToXML(category) + "\" ");
      }
      if (this.getItemType() != null)
      {
        xml.print("itemdatatype=\"" +
                  ProfileSerializer.stringToXML(String.valueOf(this.getItemType())) + "\" ");
      }

      if (m_type != null)
      {
        xml.print("type=\"" + ProfileSerializer.stringToXML(String.valueOf(m_type)) + "\" ");
      }

      xml.println(">");

      // String.valueOf turns a null agent into the text null instead of failing.
      xml.println("<ItemAgent name=\""+ProfileSerializer.stringToXML(String.valueOf(this.getAgent()))+"\">");
      String propName = null;
      // Properties iterates in hash-table order, so Property elements may appear in any order.
      for (Iterator iter = m_properties.keySet().iterator(); iter.hasNext(); )
      {
        propName = (String) iter.next();
        xml.print("<Property name=\"");
      xml.print(ProfileSerializer.stringToXML(propName));
      xml.print("\" value=\"");
      xml.print(ProfileSerializer.stringToXML(m_properties.getProperty(propName)));
      xml.println("\"/>");
      }
      xml.println("</ItemAgent></Discovery>");

      // The close is written only when the headers were, keeping the two paired.
      if (fWriteHeaders)
      {
        ProfileSerializer.writeWSMClose(xml);
      }

      xml.flush();
      return xmlStream.toString("UTF-8");
    }
    catch (IOException e)
    {
      throw new XmlSerializationException("Error serializing named discovery " + this.getName(), e);
    }
  }

}
