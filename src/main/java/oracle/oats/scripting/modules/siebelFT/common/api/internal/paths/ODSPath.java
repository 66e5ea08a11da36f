/*
 * Holds a path of nested objects as an ordered array of ODSSegment, outermost first. A path can be
 * built from a segment array, parsed from nested XML where each element's first child element is
 * the next inner segment, or grown with addSegment. toXmlString writes it back as nested Obj
 * elements carrying the ClassName and RepositoryName attributes. m_bValid records whether the path
 * has any segment, and toXmlString returns null while it is false.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.paths;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ODSPath
{
	/**
	 * Attribute names read when parsing and written by toXmlString.
	 */
	static public String ATT_CLASSNAME = "ClassName";
	static public String ATT_REPOSITORY = "RepositoryName";
	
	private ODSSegment[] m_segments;
	private boolean 	 m_bValid;
	
	public ODSPath (ODSSegment[] os)
	{
		m_segments 	= os;
		// A null or empty array leaves the path invalid.
		m_bValid	= (os!=null)&&(os.length > 0);
	}
	
	public ODSPath (String ods)
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try
		{
			// ODS paths never carry a DOCTYPE; refusing one blocks external entities
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The text is read as characters, so no byte encoding is involved.
			Document doc = builder.parse(new InputSource(new StringReader(ods)));
			
			// The root element's tag name is not checked; any element starts the path.
			construct(doc.getDocumentElement());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any parse error is printed and leaves the path invalid.
			m_bValid = false;
		}
	}
	
	public boolean isValid()
	{
		return m_bValid;
	}
	
	public String toXmlString()
	{
		if(!isValid())
			return null;
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		try
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			
			Element ele;
			// parent starts at the document, and each new Obj is appended under the previous one.
			// Two segments therefore give <Obj ...><Obj .../></Obj>, with the first segment as the
			// document element.
			Node parent = doc;
			
			for(int i=0; i<m_segments.length; i++){
				ele = doc.createElement("Obj");
				ele.setAttribute(ATT_CLASSNAME, m_segments[i].getClassName());
				ele.setAttribute(ATT_REPOSITORY, m_segments[i].getRepository());
				parent.appendChild(ele);
				parent = ele;
			}
			
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			StreamResult result = new StreamResult(new StringWriter());
			// Without the declaration, the output is just the nested elements.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(new DOMSource(doc), result);
			
			return result.getWriter().toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	// Each element's first child element is the next (inner) segment of the path
	private void construct(Element e)
	{
		List<ODSSegment> segments = new ArrayList<ODSSegment>();
		Element ele = e;

		// Only the first child element is followed, so sibling elements after it are ignored. The
		// sample in main yields two segments.
		while(ele!=null) {
			segments.add(newSegment(ele));
			// Whitespace or text nodes before the first child element are skipped.
			Node n = ele.getFirstChild();
			while(n!=null && n.getNodeType()!=Node.ELEMENT_NODE)
				n = n.getNextSibling();
			// When no child element remains, n is null and the loop ends.
			ele = (Element)n;
		}
		m_segments = segments.toArray(new ODSSegment[segments.size()]);
	    m_bValid   = m_segments.length > 0;
	}
	
	public int getSegmentCount()
	{
		return m_segments.length;
	}
	
	/**
	 * No bounds check: index 0 is the outer segment and getSegmentCount()-1 is the inner one.
	 */
	public ODSSegment getSegment(int idx){
		return m_segments[idx];
	}
	
	public ODSSegment getOuter()
	{
		if(m_segments.length > 0) {
			return m_segments[0];
		}
		return null;
	}
	
	public ODSSegment getInner()
	{
		if(m_segments.length > 0) {
			return m_segments[m_segments.length - 1];
		}
		return null;
	}
	
	public String getInnerClassName()
	{
		ODSSegment segment = getInner();
		if(segment!=null){
			return segment.getClassName();
		}
		
		return null;
	}
	
	public String getInnerRepositoryName()
	{
		ODSSegment segment = getInner();
		if(segment!=null){
			return segment.getRepository();
		}
		
		return null;
	}

	/**
	 * Appends at the inner end by copying the array, one allocation per call; the path is valid
	 * afterwards, as it is no longer empty.
	 */
	public void addSegment(ODSSegment segment) 
	{
		// The array is null when the ODSSegment[] constructor was given null.
		if(m_segments == null){
			m_segments = new ODSSegment[1];
		}
		else{
			ODSSegment[] os = new ODSSegment[m_segments.length+1];
			System.arraycopy(m_segments, 0, os, 0, m_segments.length);
			m_segments = os;
		}
		
		m_segments[m_segments.length-1] = segment;
		m_bValid = true;
	}
	
	private ODSSegment newSegment(Element ele)
	{
		// DOM getAttribute returns an empty string, not null, for a missing attribute.
		String className  = ele.getAttribute(ATT_CLASSNAME);
		String repository = ele.getAttribute(ATT_REPOSITORY);
		
		return new ODSSegment(className, repository);
	}
	
	/**
	 * Manual check that parses a two-level path; the result is not used.
	 */
	public static void main(String a[])
	{
		ODSPath path = new ODSPath("<Obj ClassName=\"SiebApplication\" RepositoryName=\"Siebel Universal Agent\"><Obj ClassName=\"SiebPageTabs\" RepositoryName=\"SiebPageTabs\"/></Obj>");
		path.toString();
	}
}
