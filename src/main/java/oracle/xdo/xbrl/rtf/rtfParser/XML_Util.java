package oracle.xdo.xbrl.rtf.rtfParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xml.jaxp.JXDocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class defines the needed attributes and methods to generate the XML 
 * which is used by RTF template directly.
 * 1). It can building the input xml for RTF template.
 *     a. automatically add the namespace for the xml doc.
 *     b. create the root node for the doc.
 * 2). It prints the xml doc to a local file.
 *      
 */
public class XML_Util {

	/**
	 * createDocument must run before xmlPrint or any use of mDoc and mRoot, which stay null until
	 * then.
	 */
	public XML_Util()
	{
	}
	/**
	 * @param rootShortName
	 * @param rootName
	 * @param prefixValueMap
	 * @return String
	 * @throws Exception
	 */
	public String createDocument(String rootShortName, String rootName, 
									HashMap prefixValueMap) throws Exception
	{
		mRootShortNS = rootShortName;
		
		DocumentBuilderFactory dbf = new JXDocumentBuilderFactory();
		DocumentBuilder        db = dbf.newDocumentBuilder();
		
		//Create the DOM document object
		mDoc = db.newDocument();
		
		//Create the DOM root element
		String PrefixName = "";
		// A null or empty short name gives an unprefixed root, for example root instead of
		// ns:root.
		if(rootShortName != null  && !rootShortName.equals(""))
			PrefixName = rootShortName+":";
		
		mRoot   = mDoc.createElement(PrefixName + rootName);
		mDoc.appendChild(mRoot);
		
		String namespaces = "";
		//Add the namespaces to the doc
		Set keys = prefixValueMap.keySet();
		for(Iterator i = keys.iterator(); i.hasNext() ;)
		{
			String key   = String.valueOf(i.next());
			// Keys and values go through String.valueOf, so a null becomes the text "null" and is
			// skipped by the check below.
			String value = String.valueOf(prefixValueMap.get(key));
			
			if( ! key.equals("") &&   !key.equals("null") &&
				! value.equals("") && !value.equals("null") )
			{
				mRoot.setAttribute("xmlns:"+key,value);
				namespaces += "xmlns:"+key+"="+"\""+value+"\" ";
			}
		}
		
		// Example: one pair a to urn:x gives xmlns:a="urn:x".
		return namespaces.trim();
	}
	
	/**
	 * Print the xml doc to a local file
	 * @param FilePath
	 * @throws Exception
	 */
	public void xmlPrint(String FilePath) throws Exception
   	{
		String fName = FilePath;
		String rqSep = System.getProperty("file.separator");

		// On a system whose separator is not '/', slashes are converted and one leading separator
		// is removed, making the path relative; for example /out/a.xml becomes out\a.xml on
		// Windows.
		if (rqSep.length() == 1)
		{
			char fSepR = rqSep.charAt(0);

			if (fSepR != '/')
			{
				fName = fName.replace('/', fSepR);

				if (fName.charAt(0) == fSepR)
					fName = fName.substring(1);
			}
		}

   		// The writer is closed once the document has been written or on failure.
   		OutputStreamWriter writer =
       		new OutputStreamWriter(new FileOutputStream(new File(fName)), "UTF-8");
   		try
   		{
   		Transformer tfer = TransformerFactory.newInstance().newTransformer();

   		tfer.setOutputProperty(OutputKeys.VERSION,    "1.0");
   		tfer.setOutputProperty(OutputKeys.ENCODING,   "UTF-8");
   		tfer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
   		tfer.setOutputProperty(OutputKeys.INDENT,     "yes");

   		StreamResult       result = new StreamResult(writer);
   		DOMSource		   source = new DOMSource(mDoc);
   		tfer.transform(source, result);
   		}
   		finally
   		{
   			writer.close();
   		}
	}
	
	//member attributes
	public Document mDoc;
	public Element mRoot;
	
	private String mRootShortNS;
}
