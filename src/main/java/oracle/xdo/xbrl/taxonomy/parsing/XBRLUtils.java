/*
 * Scans an XBRL instance or schema document in one SAX pass, run entirely inside the constructor,
 * to record which XBRL instance namespace version appears and which schema and linkbase files the
 * document refers to. The constructor builds the reader, registers this object as the content
 * handler and parses. During the parse, startElement fills two lists and two flags. Once the
 * constructor returns, the getters expose these results. A parse failure leaves whatever was
 * gathered up to that point. getDTSFileNames picks one of the two lists based on the version
 * flags.
 */
package oracle.xdo.xbrl.taxonomy.parsing;

import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.xml.parser.v2.XMLConstants;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class
      XBRLUtils extends DefaultHandler implements XMLConstants
{

      /**
       * Class name handed to XMLReaderFactory; if that parser class cannot be loaded,
       * createXMLReader throws a SAXException, which the constructor swallows, so both lists stay
       * empty and both flags stay false.
       */
      private static final String DEFAULT_PARSER_NAME =
            "oracle.xml.parser.v2.SAXParser";
      private StringBuffer content = new StringBuffer();
      private StringBuffer result = null;
      /**
       * Set once any attribute value equals the matching instance namespace URI, ignoring case,
       * and never cleared, so isSpec20 and isSpec21 can both be true for one document.
       */
      private boolean     isSpec20  = false;
      private boolean     isSpec21  = false;
      private static final String SCHEMA_REF = "schemaRef";
      private static final String LINKBASE_REF = "linkbaseRef";
      private static final String XLINK_HREF = "href";
      private static final String SCHEMA_LOCATION = "schemaLocation";
      private static final String SCHEMA_IMPORT = "namespace";
      /**
       * Tokens ending in .xsd taken from namespace and schemaLocation attributes, in document
       * order; duplicates are kept.
       */
      private ArrayList           m_schemaLocation      = new ArrayList();
      /**
       * href values of schemaRef and linkbaseRef elements, in document order; duplicates are kept.
       */
      private ArrayList           m_schemaLinkbaseRefs  = new ArrayList();
      private final String SPEC20   = "http://www.xbrl.org/2001/instance";
      private final String SPEC21   = "http://www.xbrl.org/2003/instance";

      /**
       * parse XBRL instance document; parse errors are ignored.
       * @param doc InputSource instance document to be parsed
       **/

      public XBRLUtils (InputSource doc)
      {
            super();

            // Every result is complete when the constructor returns; any exception from reader
            // creation through parsing is caught below and leaves the results gathered so far.
            try
            {
                  XMLReader xmlreader = XMLReaderFactory.createXMLReader(
                        DEFAULT_PARSER_NAME);
                  xmlreader.setContentHandler(this);

                  // do not resolve external entities; unsupported features are skipped
                  try
                  {
                        // Each feature is set in its own try, so a parser that rejects one feature
                        // still gets the other and still parses; with these off, external entities
                        // are not fetched.
                        xmlreader.setFeature(
                              "http://xml.org/sax/features/external-general-entities", false);
                  }catch (SAXException fe)
                  {
                  }
                  try
                  {
                        xmlreader.setFeature(
                              "http://xml.org/sax/features/external-parameter-entities", false);
                  }catch (SAXException fe)
                  {
                  }

                  xmlreader.parse(doc);
            }catch (ClassCastException ee)
            {
            }catch (SAXException e)
            {
            }catch (Exception e)
            {
            }
      }

      /*
       * This method checks if given file is XML file.
       * @param fileName        file name string.
       * @return true if it is XML file.
       */
      public static boolean isXMLFile(String fileName)
      {
            // fileName must not be null. Only the lower-cased suffix is checked, so "Report.XSD"
            // gives true while "report.xsd.bak" and a name with no extension give false.
            if (fileName.toLowerCase().endsWith(".xml")
                  || fileName.toLowerCase().endsWith(".xsl")
                  || fileName.toLowerCase().endsWith(".xsd")
                  || fileName.toLowerCase().endsWith(".rdf") )
            {
                  return true;
            }
            else
            {
                  return false;
            }
      }

      /**
       * Nothing to set up or finish; all collection happens in startElement.
       */
      public void startDocument () throws SAXException
      {
      }

      public void endDocument () throws SAXException
      {
      }

      /**
       * start element processing
       * @param  uri - the namespace URI, it may be null
       * @param  localName - the local name, it may be null
       * @param  qName - the raw name, it may be null
       * @param  attributes - the Attributes collection
       */

      public void startElement(
                              String uri,
                              String localName,
                              String qName,
                              Attributes attributes) throws SAXException
      {

            /* spec 2.0 and spec 2.1 version determination,
             * and collection of referenced schema locations
             */

            for(int i = 0; i < attributes.getLength(); i++)
                {
                  // Every attribute of every element is checked, whatever the element name or
                  // attribute namespace, so a version URI anywhere in the document sets the flag.
                  String value = attributes.getValue(i);
                  if(value.equalsIgnoreCase(SPEC20))
                  {
                        isSpec20 = true;
                  }
                  if(value.equalsIgnoreCase(SPEC21))
                  {
                        isSpec21 = true;
                  }
                        if(attributes.getLocalName(i).equalsIgnoreCase(
                        SCHEMA_IMPORT))
                  {
                        String attrValue = attributes.getValue(i);
                        StringTokenizer st = new StringTokenizer(attrValue," ");
                        String token = null;
                        while(st.hasMoreTokens())
                        {
                              token = st.nextToken();
                              if(token.endsWith(".xsd"))
                              {
                                    m_schemaLocation.add(token);
                              }
                        }
                  }
                  // Same tokenizing as above; a tab or newline between a namespace and its
                  // location is not a separator, so such a pair stays one token and is kept only
                  // if it ends in .xsd.
                  if(attributes.getLocalName(i).equalsIgnoreCase(
                        SCHEMA_LOCATION))
                  {
                        String attrValue = attributes.getValue(i);
                        StringTokenizer st = new StringTokenizer(attrValue," ");
                        String token = null;
                        while(st.hasMoreTokens())
                        {
                              token = st.nextToken();
                              if(token.endsWith(".xsd"))
                              {
                                    m_schemaLocation.add(token);
                              }
                        }
                  }
                }

                /**
                 * add support for XBRL 2.1, schemaRef as schema location
                 */
                if(localName.indexOf(SCHEMA_REF)>=0)
                  {
                        // The element test is a substring match on the local name, so any element
                        // whose name contains schemaRef counts, and every attribute whose local
                        // name is href, in any namespace, is recorded. Because of the else, an
                        // element name containing both strings is handled only here.
                        for(int i = 0; i < attributes.getLength(); i++)
                        {
                              if(attributes.getLocalName(i).equalsIgnoreCase(
                        XLINK_HREF))
                              {
                                    m_schemaLinkbaseRefs
                                    .add(attributes.getValue(i));
                              }
                        }
                  }
                  else
                  if(localName.indexOf(LINKBASE_REF) >= 0)
                  {
                        for(int i = 0; i < attributes.getLength(); i++)
                        {
                              if(attributes.getLocalName(i).equalsIgnoreCase(
                        XLINK_HREF))
                              {
                                    m_schemaLinkbaseRefs
                                    .add(attributes.getValue(i));
                              }
                        }
                  }
      }

      /**
       * @return    Returns the isSpec20.
       */
      public boolean isSpec20()
      {
            return isSpec20;
      }

      /**
       * @return    Returns the isSpec21.
       */
      public boolean isSpec21()
      {
            return isSpec21;
      }

      /**
       *  get fullpath file names to be imported
       */
      public ArrayList getDTSFileNames()
      {
            // The 2.0 flag wins: a document that set both flags gets the schemaLocation list, and
            // one that set neither gets the schemaRef and linkbaseRef list. The field itself is
            // returned, so callers share the same list object.
            if(isSpec20())
            {
                  return m_schemaLocation;
            }
            return m_schemaLinkbaseRefs;
      }

      public void
      setM_schemaLocation(ArrayList   m_schemaLocation)
      {
        // Replaces the list that getDTSFileNames and getM_schemaLocation return; since parsing
        // finished in the constructor, the new list receives entries only if startElement is
        // called again.
        this.m_schemaLocation
          = m_schemaLocation;
      }

      public ArrayList
      getM_schemaLocation()
      {
        return m_schemaLocation;
      }
}
