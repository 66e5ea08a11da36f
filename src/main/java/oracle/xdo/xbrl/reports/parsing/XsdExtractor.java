/*
 * Turns a report definition in XML into an XML Schema document by walking the parsed report
 * depth-first and emitting nested xs:element, xs:complexType and xs:sequence elements. processNode
 * and the builder helpers share one changing insertion point, xsdElement. topElementParse and
 * groupParse move it into the sequence they create, and each dataSource node resets it to the
 * report's sequence, so the nesting of the output follows the order in which nodes are visited.
 * reportBuilderXsd must run first, because it creates xsdDoc, which every later method writes
 * into.
 */
package oracle.xdo.xbrl.reports.parsing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xml.jaxp.JXDocumentBuilderFactory;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds an XML Schema from a report definition in XML form.
 */
public class XsdExtractor
{
    /**
     * This is the namespace of XML Schema itself; every generated element is created in it, using
     * the xs prefix written into the tag constants below.
     */
    static final String targetNameSpace = "http://www.w3.org/2001/XMLSchema";
    static final String elementTag = "xs:element";
    static final String complexTypeTag = "xs:complexType";
    static final String sequenceTag = "xs:sequence";

    /**
     * The schema being built. xsdElement starts as its xs:schema root and is reassigned as report,
     * group and dataSource nodes are visited, so it always marks where the next generated element
     * goes.
     */
    Document xsdDoc = null;
    Element xsdElement = null;
    /**
     * Holds the sequence inside the report's top element. It stays null when no report element is
     * emitted, and dataSource nodes then fall back to the schema root.
     */
    Element reportElement = null;
    Element dataElement = null;
    Element dataSourceElement = null;

    public static void main (String[] args)
    {
      XsdExtractor nfg = new XsdExtractor();
     
      try
        {
            // The report path and the output path are required; a third argument, if present, is
            // the input encoding.
            if (args.length < 2)
            {
                System.err.println("usage: XsdExtractor <report.xml> <output.xsd> [encoding]");
                return;
            }
            nfg.reportBuilderXsd(args[0], args.length > 2 ? args[2] : "UTF-8", args[1]);
            
            
        }
      catch (Exception e)
            {
              e.printStackTrace();

        }
    }
    /**
     * Builds one command line from the program name, the option, and the source, destination and
     * log file names, starts it as a separate process, and writes a single empty line to its
     * standard input without waiting for it to finish.
     */
    private void convertRdfToXml(String    programName
                              ,String internalOption
                              ,String source
                              ,String dest
                              ,String logfile)
    {
        StringBuffer cmd = new StringBuffer(programName).append(" ")
                .append(internalOption)
                .append(" batch=yes ")
                .append(" stype=rdffile ")
                .append(" source=").append(source)
                .append(" dtype=xmlfile ")
                .append(" dest=").append(dest)
                .append("  OVERWRITE=yes ")
                .append(" logfile=").append(logfile);

        try{
            Process p = Runtime.getRuntime().exec(cmd.toString());

             PrintWriter out  =new PrintWriter( p.getOutputStream());
            out.println();
            out.flush();
        }
        catch(Exception e)
        {
        }

    }

    public void reportBuilderXsd(String inRdfPathName
                              ,String  encoding
                              ,String xsdPathName) throws Exception
  {
    try
      {
       // Creates an empty document whose root is xs:schema in the XML Schema namespace, ready for
       // processNode to fill.
       DocumentBuilderFactory factory = new JXDocumentBuilderFactory();
         DOMImplementation impl = factory.newDocumentBuilder().getDOMImplementation();
        xsdDoc =
            impl.createDocument(targetNameSpace, "xs:schema", null);
        xsdElement = xsdDoc.getDocumentElement();

        DOMParser parser = new DOMParser();
        parser.setPreserveWhitespace(false);

        if (encoding == null)
                encoding="UTF-8";
            // Constructing a FileReader throws FileNotFoundException when the input can't be
            // opened, so that case fails here, before parsing; the reader is closed at once.
            FileReader ingin = new FileReader (inRdfPathName);
            ingin.getEncoding();
            ingin.close ();

            // The real parse reads the bytes with the requested encoding, so a non-UTF-8 report
            // decodes correctly when its encoding is passed as the third argument.
            InputStreamReader in = new InputStreamReader(new FileInputStream (inRdfPathName), encoding);
            try
            {
                parser.parse(in);
            }
            finally
            {
                in.close();
            }


            // The whole schema is built in memory first; the output file is created only after the
            // walk completes.
            processNode(parser.getDocument());
            FileOutputStream out = new FileOutputStream (new File(xsdPathName));
            try
            {
                ((XMLDocument)xsdDoc).print(out);
            }
            finally
            {
                out.close();
            }
        }
      catch (Exception pe)
                    {
                     // Any failure, including one while writing the output, is rethrown as a new
                     // Exception that carries only the original message.
                     throw new Exception ("XML file parse error:" +pe.getMessage());
                    }



            }


    public void processNode(Node node)
  {
    // Only document and element nodes produce output or recursion; text, comment and other node
    // types are ignored.
    switch (node.getNodeType())
      {
          case Node.DOCUMENT_NODE:
                {
                  processChildNodes(((Document)node).getChildNodes());
                }
                break;
          case Node.ELEMENT_NODE:
                 {
                    Element element = (Element)node;
                      String nodeName = node.getNodeName();
                    String xmlTag = null;
                    String excludeFromXmlOutput = null;
                    NodeList   childNodeList  = element.getChildNodes();
                    // getElementsByTagName returns xmlSettings at any depth. Matching the results
                    // against childNodes keeps only direct children, so a nested node's settings
                    // never apply to its ancestor. If several match, the last one wins.
                    NodeList   xmlTagList     = element.getElementsByTagName ("xmlSettings");
                    for(int childIndex = 0; childIndex < childNodeList.getLength(); childIndex++)
                    {
                        for( int settingsIndex =0; settingsIndex < xmlTagList.getLength(); settingsIndex++)
                        {
                            if(childNodeList.item(childIndex) == xmlTagList.item(settingsIndex))
                            {
                                xmlTag = ((Element)xmlTagList.item(settingsIndex)).getAttribute("xmlTag");
                                excludeFromXmlOutput = ((Element)xmlTagList.item(settingsIndex)).getAttribute ("excludeFromXmlOutput");
                            }
                        }
                    }
                    // getAttribute returns an empty string when the attribute is absent. An
                    // excluded node emits nothing but still reaches processChildNodes below, so
                    // its children are processed; group nodes are never excluded.
                    if("yes".equalsIgnoreCase(excludeFromXmlOutput) && !"group".equals(nodeName))
                    {
                      //do not need to do anything
                    }
                    else
                    {
                        // With no xmlTag, a report named "R" becomes xs:element name="R"
                        // containing a complexType and a sequence, and that sequence becomes the
                        // insertion point.
                        if("report".equals(nodeName))
                        {
                            String  reportName =   xmlTag;
                            if( (reportName == null) ||"".equals(reportName))
                             reportName =  element.getAttribute("name");
                             reportElement = topElementParse(xsdElement,xsdDoc,reportName);

                        }
                        // Every dataSource descendant at any depth is visited. The break then
                        // leaves the switch, skipping processChildNodes, so no other children of
                        // data are visited.
                        if("data".equals(nodeName))
                        {
                                      NodeList dataSourceList = element.getElementsByTagName ("dataSource");
                                       for (int i  = 0; i < dataSourceList.getLength(); i++)
                                            processNode((Element)(dataSourceList.item(i)));
                                       // data sources are handled above, skip the other children
                                       break;
                        }
                        else
                        {

                                if("dataSource".equals(nodeName))
                                {
                                 // Each data source restarts at the report's sequence, so groups
                                 // from an earlier source do not enclose it.
                                 xsdElement =   reportElement != null ? reportElement : xsdDoc.getDocumentElement();
                                }
                                if("group".equals(nodeName))
                                {
                                   String  group =   xmlTag;
                                   if( (group == null) ||"".equals(group))
                                     group =  element.getAttribute("name");
                                    // A group with xmlTag "EMP" yields xs:element name="LIST_EMP"
                                    // holding a sequence with xs:element name="EMP", whose inner
                                    // sequence becomes the insertion point for its items.
                                    groupParse(xsdElement,xsdDoc,group);
                                }
                                // These three leaf kinds each become an xs:element with only a
                                // name attribute, placed in the current sequence.
                                if( "dataItem".equals(nodeName)
                                 || "formula".equals(nodeName)
                                 || "summary".equals(nodeName))
                                {
                                    String  dataItemName =   xmlTag;
                                    if( (dataItemName == null) ||"".equals(dataItemName))
                                     dataItemName =  element.getAttribute("name");
                                      Element dataItemElement =  groupElementParse(xsdElement,xsdDoc,elementTag,dataItemName);
                                      xsdElement.appendChild(dataItemElement);
                               }

                        }

            }

            // Recursion visits children in document order, so the insertion point set by this node
            // applies to its descendants.
            processChildNodes(node.getChildNodes());
                  break;
          }

        }
  }


    /**
     * Visits each node of the list in order; an empty list does nothing.
     */
    public void processChildNodes(NodeList list)
  {
    if(list.getLength() != 0)
    {
    for(int i=0; i<list.getLength(); i++)
                    {
      processNode(list.item(i));
                    }
                }
            }

    /**
     * Appends a named element with complexType and sequence under sourceElement and makes that
     * sequence the current insertion point as well as the return value.
     */
    private Element topElementParse(Element sourceElement
                             ,Document targetDoc
                             ,String  nameTag)
  {
        Element  topElement = targetDoc.createElementNS(targetNameSpace,elementTag);
        topElement.setAttributeNS(null,"name", nameTag);
        topElement.appendChild(targetDoc.createTextNode(""));

        Element  complexType = targetDoc.createElementNS(targetNameSpace,complexTypeTag);
        complexType.appendChild(targetDoc.createTextNode(""));
        topElement.appendChild(complexType);

        Element  sequence = targetDoc.createElementNS(targetNameSpace,sequenceTag);
        sequence.appendChild(targetDoc.createTextNode(""));
        complexType.appendChild(sequence);

        sourceElement.appendChild(topElement);
        xsdElement = sequence;
        return sequence;
 }

  /**
   * Emits a LIST_ wrapper element whose sequence holds one element with the plain name, giving two
   * levels per group.
   */
  private Element groupParse(Element sourceElement
                             ,Document targetDoc
                             ,String  nameTag)
  {
        Element  listElement = targetDoc.createElementNS(targetNameSpace,elementTag);
        listElement.setAttributeNS(null,"name", "LIST_" +nameTag);
        listElement.appendChild(targetDoc.createTextNode(""));

        Element  complexType = targetDoc.createElementNS(targetNameSpace,complexTypeTag);
        complexType.appendChild(targetDoc.createTextNode(""));
        listElement.appendChild(complexType);

        Element  sequence = targetDoc.createElementNS(targetNameSpace,sequenceTag);
        sequence.appendChild(targetDoc.createTextNode(""));
        complexType.appendChild(sequence);

        sourceElement.appendChild(listElement);
        xsdElement = sequence;

        Element singleElement = targetDoc.createElementNS(targetNameSpace,elementTag);
        singleElement.setAttributeNS(null,"name", nameTag);
        singleElement.appendChild(targetDoc.createTextNode(""));

        Element singleComplexType = targetDoc.createElementNS(targetNameSpace, complexTypeTag);
        singleComplexType.appendChild(targetDoc.createTextNode(""));
        singleElement.appendChild(singleComplexType);

        Element sigleSequence = targetDoc.createElementNS(targetNameSpace, sequenceTag);
        sigleSequence.appendChild(targetDoc.createTextNode(""));
        singleComplexType.appendChild(sigleSequence);

        //add new child node
        sequence.appendChild(singleElement);
        // The inner sequence stays the insertion point, so later group and item nodes attach here
        // until a dataSource node resets it.
        xsdElement = sigleSequence;
        return sigleSequence;
 }


    /**
     * The elementTag parameter hides the static field of the same name. The element is appended
     * under sourceElement and also returned.
     */
    private Element groupElementParse(Element sourceElement
                             ,Document targetDoc
                             ,String  elementTag
                             ,String  nameTag)
  {
        Element element = targetDoc.createElementNS(targetNameSpace,elementTag);
        element.setAttributeNS(null,"name", nameTag);
        element.appendChild(targetDoc.createTextNode(""));

        sourceElement.appendChild( element);
        return element;
 }

 }
