/*
 * Reads and writes a flat map of variable names to values as an XML file named variables.xml: a
 * variables root with one variable element per entry, carrying name and value attributes. Reading
 * looks in the given directory itself, while writing targets a subdirectory named after the
 * session. A stored file is therefore read back by passing that session directory. Parsing and
 * storing go through a shared XMLSerializer, and new documents are built with
 * DocumentBuilderFactory.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.oats.exception.MalformedDocumentException;
import oracle.oats.xml.XMLSerializationException;
import oracle.oats.xml.XMLSerializer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *  
 *  Utility class to read/write variable name/value pairs to/from the filesystem.
 *
 */
public class VariablesSerializer
{
   // The names of the xml tags and attributes
   protected final static String TAG_VARIABLES = "variables";
   protected final static String TAG_VARIABLE = "variable";
   protected final static String ATTR_NAME = "name";
   protected final static String ATTR_VALUE = "value";

   public final static String VARIABLES_FILTER_FILE = "variables.xml";

   private static XMLSerializer m_xmlHandler = new XMLSerializer();

   /**
    * Read the variables file in the given directory into a Map
    * 
    * @param variablesConfig
    * @return the variables, or null if the file does not exist
    * @throws Exception
    */
   public static Map<String, String> readVariablesFilterConfig(File variablesConfig) throws Exception
   {
      Map<String, String> variableMap = null;

      // A missing or null directory throws, but a directory without variables.xml yields null, so
      // callers must handle both outcomes.
      if (variablesConfig == null || !variablesConfig.exists())
         throw new FileNotFoundException();

      String baseFilePath = variablesConfig.getAbsolutePath();
      String variablesFilePath = baseFilePath + File.separator + VARIABLES_FILTER_FILE;

      File variableXMLFile = new File(variablesFilePath);
      if (!variableXMLFile.exists())
         return null;

      FileInputStream fs = null;
      // The stream is opened before the try, so the finally block only closes a stream that was
      // actually opened.
      fs = new FileInputStream(variableXMLFile);
      try
      {
         Document doc = m_xmlHandler.loadDocument(fs);
         variableMap = createVariablesFromDocument(doc);
      }
      finally
      {
         fs.close();
      }

      return variableMap;
   }

   private static Map<String, String> createVariablesFromDocument(Document doc) throws Exception
   {
      // Only the first variables element, wherever it sits in the document, is used; variable
      // elements at any depth below it are collected.
      NodeList nodes = doc.getElementsByTagName(TAG_VARIABLES);
      if (nodes.getLength() < 1)
         throw new MalformedDocumentException("'variables' tag not found");

      Element rootElem = (Element) nodes.item(0);
      nodes = rootElem.getElementsByTagName(TAG_VARIABLE);
      int size = nodes.getLength();
      Map<String, String> variableMap = new HashMap<String, String>();

      for (int i = 0; i < size; i++)
      {
         Element varElem = (Element) nodes.item(i);
         String varname = varElem.getAttribute(ATTR_NAME);
         String lastValue = varElem.getAttribute(ATTR_VALUE);
         // Under DOM rules a missing attribute reads as the empty string, and a repeated name
         // keeps the value of its last element.
         variableMap.put(varname, lastValue);
      }
      return variableMap;
   }

   /**
    * Store the variables as an xml file in the session's directory.
    * 
    * @param variableFile
    * @param variableMap
    * @param sessionName
    * @throws Exception
    * 
    */
   public static void storeVariables(File variableFile, Map<String, String> variableMap, String sessionName) throws Exception
   {
      // Only the base directory is checked; the session subdirectory is neither checked nor
      // created here.
      if ((variableFile == null) || !variableFile.exists())
         throw new FileNotFoundException();

      String baseFilePath = variableFile.getAbsolutePath();
      // Example: base "/runs" and session "s1" give "/runs/s1/variables.xml" where the separator
      // is "/".
      String variablesFilePath = baseFilePath + File.separator + sessionName + File.separator + VARIABLES_FILTER_FILE;

      Document doc = createDocument(variableMap);
      m_xmlHandler.storeDocument(doc, variablesFilePath);
   }

   private static Document createDocument(Map<String, String> variableMap) throws Exception
   {
      Document doc = createNewDocument();
      Element root = doc.createElement(TAG_VARIABLES);
      doc.appendChild(root);

      // Elements are written in the map's iteration order, which for a HashMap is unspecified.
      Iterator<String> varNameIte = variableMap.keySet().iterator();

      while (varNameIte.hasNext())
      {
         String name = varNameIte.next();
         String value = variableMap.get(name);

         Element varElem = doc.createElement(TAG_VARIABLE);
         varElem.setAttribute(ATTR_NAME, name);
         varElem.setAttribute(ATTR_VALUE, value);
         root.appendChild(varElem);
      }
      return doc;
   }

   private static Document createNewDocument() throws Exception
   {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

      DocumentBuilder db;
      try
      {
         db = dbf.newDocumentBuilder();
      }
      catch (ParserConfigurationException e)
      {
         // A parser configuration failure is rethrown as the serializer's exception type with the
         // key PARSER_CONFIG_ERROR, keeping the original cause.
         throw new XMLSerializationException("PARSER_CONFIG_ERROR", e);
      }
      Document doc = db.newDocument();
      return doc;
   }
}
