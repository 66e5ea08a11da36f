/*
 * Builds one merged XBRL instance file from several partial XBRL files. For a report id it reads
 * XSLT stylesheets stored as binary columns of a database table, points their xsl:param select
 * values at input files, and applies each stylesheet to an input XML file to write a partial XBRL
 * file into a directory. The partial paths collect in partialList and are merged in that order.
 * The first partial parsed becomes the base document held in instance, and each later one adds to
 * it, then the merged document is written to fileName. The fields instance, partialList and
 * fileName are shared by every step and persist across calls on the same object.
 */
package oracle.xdo.xbrl.reports.submission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xml.jaxp.JXDocumentBuilderFactory;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XSLProcessor;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XbrlInstance {

	static final String UNIT_MEASURE = "measure"; //node unit
	static final String UNIT_DIVIDE = "divide"; //node unit

	static final String CONTEXT_IDENTIFIER = "identifier"; //node context/entity
	static final String CONTEXT_PERIOD = "period"; //node context/period


	/**
	 * The merged document. It stays null until mergeXbrl(String) parses the first partial file,
	 * which then serves as the base that every later partial is merged into.
	 */
	Document instance = null;
	/**
	 * Output path of the merged instance: the constructor argument plus "_xbrl.xml". For example
	 * "out/report" becomes "out/report_xbrl.xml".
	 */
	String fileName = null;
	/**
	 * Paths of the generated partial files, in the order they were written. mergeXbrl walks this
	 * list in that order, so its first entry becomes the base document.
	 */
	ArrayList partialList = new ArrayList();

	/**
	 * Set only by the two-argument constructor.
	 */
	String logFileName = null;


	/**
	 * 
	 * @param fileName file name for XBRL instance generated
	 */

	public XbrlInstance(String fileName)
	{
		this.fileName = fileName+"_xbrl.xml";
	}

	public XbrlInstance(String fileName, String logFileName)
	{
		this.fileName = fileName+"_xbrl.xml";
		this.logFileName = logFileName;
	}


	/**
	 * Runs every stylesheet row of the report, decoding each one as UTF-8 text. Each stylesheet is
	 * applied to every file listed as a value in paramNameValues, and the same map also feeds
	 * setXsltDocuments. All resulting partials are then merged.
	 */
	private String generateXbrlInstance(String reportId, Map paramNameValues, Connection con, String inFileDirectory) throws Exception
	{
		ResultSet schRs = null;
		PreparedStatement schStmt = null;
		try {
			schStmt = con.prepareStatement(
					"    select xsl_file\t\t\t\t\t\t\t\t\t\t\t\t"+
							"         from xdo_xbrl_taxonomy_reps_ref                   "+
					"where xbrl_report_pk =    ?"
			);
			schStmt.setString(1, reportId);
			schRs = schStmt.executeQuery();
			while(schRs.next()) {

				InputStream in = null;
				in = schRs.getBinaryStream(1);
				// Reads the binary column in 1000-byte chunks and decodes each chunk to text
				// separately before appending it.
				int BUFFSIZE = 1000;
				int charsRead = 0;
				byte[] buff = new byte[BUFFSIZE];
				StringBuffer sB_temp = new StringBuffer();
				charsRead = in.read(buff);
				while (charsRead != -1) {
					sB_temp.append(new String(buff,0,charsRead,"UTF-8"));
					charsRead = in.read(buff);
				}
				if (charsRead != -1)
					sB_temp.append(new String(buff,0,charsRead,"UTF-8"));

				Reader reader = new StringReader(new String(sB_temp));

				if (in != null){
					Document xslDoc =  setXsltDocuments(reader,paramNameValues,inFileDirectory);
					generatePartialXbrl(xslDoc,paramNameValues,inFileDirectory);
					in.close();
				}
			}
			schRs.close();
			schStmt.close();

			// Merges every partial collected so far, including any from earlier calls on this
			// object, and returns fileName.
			return mergeXbrl();
		} catch (Exception  e1) {
			// Any failure, from SQL, parsing, transforming or merging, is rethrown with only its
			// message; the original exception is not attached.
			throw new Exception("Generate Instance exception:"+e1.getMessage());
		}
		finally {
			// Closes the result set and statement again on every path; errors during this cleanup
			// are ignored.
			try {
				if (schRs !=null) schRs.close();
				if (schStmt != null) schStmt.close();
			} catch (Exception ex) {}
		}
	}


	/**
	 * same as the Map variant, with the parameter map passed as an Object
	 */
	public String generateXbrlInstance(String reportId, Integer param1, 
			Integer param2, Integer param3, 
			Connection con, String inFileDirectory, Object paramNameValues) throws Exception
	{
		// Casts the Object to Map outside any try block, so a non-Map argument throws
		// ClassCastException unwrapped. A null argument is passed through unchanged.
		return generateXbrlInstance(reportId, param1, 
				param2, param3, 
				con, inFileDirectory, (Map)paramNameValues) ;
	}



	/**
	 * Public entry point. For each stylesheet of the report it sets the param values from
	 * paramNameValues and looks up a single input file under the key "document_" plus a report
	 * definition key. It transforms that one file, then merges all partials. paramNameValues must
	 * be non-null once a stylesheet row has a non-null stream, because it is read directly below.
	 */
	public String generateXbrlInstance(String reportId, Integer param1, 
			Integer param2, Integer param3, 
			Connection con, String inFileDirectory, Map paramNameValues) throws Exception
	{
		// Alias of the caller's map. setXsltDocuments reads the same map, so its entries must hold
		// file paths as String values.
		Map tmpParamNameValueMap = paramNameValues;
		ResultSet schRs = null;
		PreparedStatement schStmt = null;
		try {
			schStmt = con.prepareStatement(
					"    select xsl_file\t\t\t\t\t\t\t\t\t\t\t\t"+
							"         from xdo_xbrl_taxonomy_reps_ref                   "+
					"where xbrl_report_pk =    ?"
			);
			schStmt.setString(1, reportId);
			schRs = schStmt.executeQuery();
			while(schRs.next()) {

				InputStream in = null;
				in = schRs.getBinaryStream(1);

				Reader reader = null;
				// A null stream leaves reader null, and the row is then skipped by the check
				// below.
				if (in != null)
				{
					int BUFFSIZE = 1000;
					int charsRead = 0;
					byte[] buff = new byte[BUFFSIZE];
					StringBuffer sB_temp = new StringBuffer();
					charsRead = in.read(buff);
					while (charsRead != -1) {
						sB_temp.append(new String(buff,0,charsRead,"UTF-8"));
						charsRead = in.read(buff);
					}
					if (charsRead != -1)
						sB_temp.append(new String(buff,0,charsRead,"UTF-8"));
					reader = new StringReader(new String(sB_temp));
				}

				if (in != null){
					Document xslDoc =  setXsltDocuments(reader,tmpParamNameValueMap,inFileDirectory); 

					//get the key of the partial xbrl file in the runtime parameters
					String query = " SELECT\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"+
							"        xer.xbrl_xml_rep_def_pk                                      FROM xdo_xml_reports er, xdo_xbrl_xml_reps_def xer        "+
							"WHERE xer.xbrl_report_pk =?    AND xer.xml_report_pk = er.xml_report_pk               "
							+"  ORDER BY xer.xbrl_xml_rep_def_pk                         ";
					PreparedStatement schStmt1 = con.prepareStatement(query);
					schStmt1.setString(1, reportId);
					ResultSet schRs1 = schStmt1.executeQuery();
					String key = "document_";
					if (schRs1.next()) {
						key += schRs1.getString(1);
					}
					schRs1.close();
					schStmt1.close();

					// A missing map entry silently skips the transform for this stylesheet, so no
					// partial is added for it.
					String partialXbrlFile = (String)tmpParamNameValueMap.get(key);
					if (partialXbrlFile != null)
						generatePartialXbrl(xslDoc,partialXbrlFile,inFileDirectory);

					in.close();
				}

			}
			schRs.close();
			schStmt.close();

			return mergeXbrl();
		} catch (Exception  e1) {
			throw new Exception("Generate Instance exception:"+e1.getMessage());
		}
		finally {
			try {
				if (schRs !=null) schRs.close();
				if (schStmt != null) schStmt.close();
			} catch (Exception ex) {}
		}
	}


	/**
	 * generate xbrl file with multi-partial file
	 * @param xslt
	 * @param partialFileList key is xsl parameter name,value is the file path
	 * @return file name
	 */

	private String generateXbrlInstance(Document xslt, Map partialFileList, String inFileDirectory) throws Exception
	{
		try {
			generatePartialXbrl(xslt,partialFileList,inFileDirectory);
			return mergeXbrl();
		}catch(Exception e)
		{
			throw new Exception("Generate Instance exception:"+e.getMessage());
		}
	}

	/**
	 * generate a single xbrl file with XSLT
	 * @param xslt XSLT document
	 * @param fileName partial xbrl file	
	 */
	private String generatePartialXbrl(Document xslt, String fileName, String inFileDirectory) throws Exception {
		// Transforms one input XML file with the given stylesheet and writes the result as a
		// partial file in inFileDirectory. On success the path is recorded in partialList.
		FileInputStream xsl_in = null;
		FileOutputStream out = null;
		String outputFile = null;
		try {
			xsl_in = new FileInputStream(fileName);
			int startOfSubString = fileName.lastIndexOf("/");
			// The output name is the text between the last "/" and the last "." plus
			// "xbrl_partion.xml". For example "/out/o2721192.out" in directory "/tmp/" gives
			// "/tmp/o2721192xbrl_partion.xml". With no "/", the name starts at index 0. With no
			// "." after the last "/", substring throws and the error is wrapped below.
			// inFileDirectory is concatenated directly, so it must end with a separator.
			outputFile = inFileDirectory+fileName.substring((startOfSubString+1), fileName.lastIndexOf("."))+"xbrl_partion.xml";
			
			//use XSLProcessor instead of TransformerFactory
			DOMParser d = new DOMParser();
			d.setPreserveWhitespace(false);
			// Entity references are kept unexpanded, so they are not resolved while parsing the
			// input.
			d.setAttribute(DOMParser.EXPAND_ENTITYREF, Boolean.FALSE);
			d.parse(xsl_in);
			XMLDocument xml = d.getDocument();
			XSLProcessor xsltProcessor = new XSLProcessor();
			xsltProcessor.setBaseURL( new URL("http://www.oracle.com/XSL/Transform/java/") );
			// The stylesheet is compiled again from the DOM on every call, because this method
			// gets only the Document.
			XMLDocumentFragment result1 = xsltProcessor.processXSL(xsltProcessor.newXSLStylesheet((XMLDocument)xslt),xml);
			
			out = new FileOutputStream(new File(outputFile));
			try {
				// A failure while writing is only printed. The path is still added to partialList
				// afterwards, so the merge will try to parse that file.
				result1.print(out);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			throw new Exception("Partion XBRL generation fails. Error details:" + e.getMessage());
		}

		// Reached only when parsing and transforming succeeded; list order decides which partial
		// becomes the base.
		partialList.add(outputFile);
		return outputFile;
	}

	/**
	 * generate a partial xbrl file with XSLT for every file of the map
	 * @param xslt XSLT document
	 * @param partialFileList values are the partial xbrl files	
	 */
	private String generatePartialXbrl(Document xslt, Map partialFileList, String inFileDirectory) throws Exception {
		// Transforms every value of the map as an input file; the keys only drive the iteration.
		// With a HashMap the key order is unspecified, so which partial ends up first, and thus
		// serves as the base, follows that order. The first failure stops the loop, but partials
		// already written stay in partialList. The method returns fileName, not a partial path.
		Iterator iter = null;
		try {
			iter = partialFileList.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String partialFile = (String)partialFileList.get(key);

				//apply XSLT to generate partial XBRL
				generatePartialXbrl(xslt,partialFile,inFileDirectory);
			}
		} catch (Exception e) {
			throw new Exception("Partion XBRL generation fails. Error details:" + e.getMessage());
		}
		return fileName;
	}


	/**
	 * Merge partial XBRL file into final XBRL file
	 * @return XBRL merged file name 
	 */
	private String mergeXbrl() throws Exception {
		if (partialList == null)
			return null;
		try {
			// The first path parsed creates instance; each later path is merged into it, and the
			// file is rewritten after each one.
			for (int i=0;i<partialList.size();i++) {
				mergeXbrl((String)partialList.get(i));
			}
		} catch (Exception e) {
			throw e;
		}
		return fileName;
	}

	/**
	 * merge partial file into xbrl file.
	 * wether the partial file is a xbrl partial one need be verified
	 */
	private void mergeXbrl(String partialFile) throws Exception {

		Document partialDoc = null;
		try {
			// Namespace awareness is needed because mergeSchema and processNode rely on
			// getLocalName. Without it, a non-namespace-aware DOM would return null local names.
			DocumentBuilderFactory factory = new JXDocumentBuilderFactory();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();   
			// The first file ever parsed becomes the instance itself, so there is nothing to merge
			// for it.
			if (instance == null)
				instance = builder.parse(new FileInputStream(partialFile));
			else
				partialDoc = builder.parse(new FileInputStream(partialFile));
		} catch (Exception e) {
			throw new Exception("merge xbrl exception:"+e.getMessage());
		}

		// The order matters. Schema declarations and schemaRefs go first. Duplicate contexts and
		// units are then removed from the partial, with their references rewritten to the instance
		// ids. mergeDocument runs last, so it copies only what remains; running it earlier would
		// carry duplicates and stale contextRef or unitRef values into the instance.
		if (partialDoc != null) {
			mergeSchema(instance, partialDoc);
			mergeContext(instance,partialDoc);
			mergeUnit(instance,partialDoc);
			mergeDocument(instance, partialDoc);

			// The whole merged document is written again after each partial, so the file always
			// reflects every merge done so far.
			writeXmlFile(instance,fileName);
		}else   //merge self
		{
			// For the base partial, the instance is written unchanged to fileName.
			if (instance != null)
				writeXmlFile(instance,fileName);
		}
	}

	public static void main(String[] args){

		localTest();
	}


	/**
	 * Exercises the public Map overload with report id 17 and a connection from initDataBase. Any
	 * exception is swallowed.
	 */
	private static void localTest()
	{
		XbrlInstance instance = new XbrlInstance("D:\\project\\xbrl\\data\\instance\\xslt_test2");
		try
		{
			FileInputStream xsl_file_stream=new FileInputStream("D:\\project\\xbrl\\data\\instance\\instance1.xslt");
			Map partial_xbrl_file = new HashMap();
			partial_xbrl_file.put("document_4", "D:/project/xbrl/data/instance/o2721192.out");
			partial_xbrl_file.put("document_16", "D:/project/xbrl/data/instance/o2721193.out");

			DOMParser d = new DOMParser();
			d.setPreserveWhitespace(false);
			d.setAttribute(DOMParser.EXPAND_ENTITYREF, Boolean.FALSE);

			d.parse(xsl_file_stream);
			d.getDocument();
			Connection conn = null;
			conn = instance.initDataBase();
			instance.generateXbrlInstance("17", new Integer(1), new Integer(1), new Integer(1), conn,
					"D:/project/xbrl/data/xslt_test1/", null);
			instance.conn_clear(conn);
		}catch(Exception e)
		{

		}

	}

	/**
	 * Exercises the private Map overload with report id 4; exceptions are swallowed.
	 */
	private static void serverTest()
	{
		XbrlInstance instance = new XbrlInstance("/B/applvis/viscomn/temp/xslt_test1");
		try
		{
			new FileInputStream("/B/applvis/viscomn/temp/instance1.xslt");
			Connection conn = null;
			Map partialXbrlFiles = new HashMap();
			partialXbrlFiles.put("finpos","/applst/devcomn/admin/out/dev_apg006/o2720752.out");
			conn = instance.initDataBase();
			instance.generateXbrlInstance("4",partialXbrlFiles,conn,"/B/applvis/viscomn/temp/");
			instance.conn_clear(conn);
		}catch(Exception e)
		{

		}

	}
	/**
	 * Same flow as serverTest with a different input path and output directory.
	 */
	private static void ebs9Test(String xsltFileName)
	{
		XbrlInstance instance = new XbrlInstance("/B/applvis/viscomn/temp/xslt_test1");
		try
		{
			new FileInputStream("/applst/devcomn/temp/instance1.xslt");
			Connection conn = null;
			Map partialXbrlFiles = new HashMap();
			partialXbrlFiles.put("finpos","/applst/devcomn/admin/out/dev_apg006/o2720769.out");
			conn = instance.initDataBase();
			instance.generateXbrlInstance("4",partialXbrlFiles,conn,"/applst/devcomn//temp/");
			instance.conn_clear(conn);
		}catch(Exception e)
		{

		}

	}

	/**
	 * Both null counts as equal and exactly one null does not. Otherwise the two processNode
	 * signatures are compared. Ids are left out of the signature, so contexts with ids "c1" and
	 * "ctx_A" but identical entity and period match.
	 */
	private boolean compareContext(Element context1, Element context2) {
		if ((context1 == null) && (context2 == null))
			return true;
		if ((context1 == null) || (context2 == null))
			return false;


		//compare one elment with processNode()Node
		context1.normalize();
		context2.normalize();

		String nodeStr1 = processNode(context1,null);
		String nodeStr2 = processNode(context2,null);
		return nodeStr1.equals(nodeStr2); 
	}

	/**
	 * Same rule as compareContext, applied to unit elements.
	 */
	private boolean compareUnit(Element unit1, Element unit2) {
		if ((unit1 == null) && (unit2 == null))
			return true;
		if ((unit1 == null) || (unit2 == null))
			return false;

		//compare one elment with processNode()Node
		unit1.normalize();
		unit2.normalize();

		String nodeStr1 = processNode(unit1,null);
		String nodeStr2 = processNode(unit2,null);
		return nodeStr1.equals(nodeStr2); 
	}

	/**
	 * Same rule again; mergeSchema uses it to detect duplicate schemaRef elements.
	 */
	private boolean compareElemts(Element node1, Element node2) {
		if ((node1 == null) && (node2 == null))
			return true;
		if ((node1 == null) || (node2 == null))
			return false;

		//compare one elment with processNode()Node
		node1.normalize();
		node2.normalize();

		String nodeStr1 = processNode(node1,null);
		String nodeStr2 = processNode(node2,null);
		return nodeStr1.equals(nodeStr2); 
	}

	/**
	 * Compares units structurally. The counts of unitNumerator and of unitDenominator must agree
	 * first, and then measure elements are compared by position.
	 */
	private boolean compareUnitItems(Element node1, Element node2) {
		//现在只是比较的元素的值,更全面的应该是比较一个元素下的所有相同的元素
		NodeList n1 = node1.getElementsByTagName("unitNumerator");
		NodeList n2 = node2.getElementsByTagName("unitNumerator");
		if (n1.getLength() != n2.getLength())
			return false;
		NodeList d1 = node1.getElementsByTagName("unitDenominator");
		NodeList d2 = node2.getElementsByTagName("unitDenominator");
		if (d1.getLength() != d2.getLength())
			return false;
		//default compare the sequence
		if (n1.getLength() > 0)
		{
			for (int i = 0;i<n1.getLength();i++) 
				if (!compareUnit((Element)node1.getElementsByTagName("measure").item(i),(Element)node2.getElementsByTagName("measure").item(i)))
					return false;
		}
		if (d1.getLength() > 0) //there is unitDenominator
		{
			for (int i = 0;i<n1.getLength();i++) 
				if (!compareUnit((Element)node1.getElementsByTagName("measure").item(i),(Element)node2.getElementsByTagName("measure").item(i)))
					return false;

		}else {
			n1 = node1.getElementsByTagName("measure");
			n2 = node2.getElementsByTagName("measure");
			if (n1.getLength() != n2.getLength())
				return false;
			if (n1.getLength()>0)
			{
				for (int i = 0;i<n1.getLength();i++)
					if (node1.getElementsByTagName("measure").item(i).getNodeValue().equalsIgnoreCase((node2.getElementsByTagName("measure").item(i).getNodeValue())))
						;
					else
						return false;
				return true;
			}
		}

		return true; 
	}

	/**
	 * For each partial context it scans the instance contexts and stops at the first one with an
	 * equal signature. On a match, every contextRef in the partial that holds the partial id is
	 * rewritten to the instance id, and the partial context is removed. For example, with partial
	 * "c1" matching instance "ctx_A", contextRef="c1" becomes contextRef="ctx_A". The method
	 * always returns 0.
	 */
	private int mergeContext(Document instanceDoc, Document partialDoc) {
		NodeList n1 = instanceDoc.getElementsByTagName("context");
		NodeList n2 = partialDoc.getElementsByTagName("context");
		for (int i = 0;i<n2.getLength();i++) {

			Element instanceContext = null;
			// True until a match is found; it also stops the inner loop at the first match.
			boolean unmatched = true; //for currrent i, if find the match

			Element partialContext =  (Element)n2.item(i);
			for (int j = 0;j<n1.getLength()&&unmatched;j++) {
				instanceContext = (Element)n1.item(j);
				if (compareContext(partialContext,instanceContext)) //merge
				{
					//point the references to the matched instance context, then drop it from the partial doc
					mergeContext(partialDoc,partialContext.getAttribute("id"),instanceContext.getAttribute("id"));
					// Removing the matched context keeps mergeDocument from copying it into the
					// instance afterwards.
					partialContext.getParentNode().removeChild(partialContext);
					unmatched = false;
				}

			}

			// Imports an unmatched context only if the instance has at least one context
			// (instanceContext set); with none, nothing is imported here.
			if (unmatched&&(instanceContext!=null)) { //really to import
				// importNode copies the context into the instance document's ownership; without
				// it, appendChild of a node from another document would fail.
				Node impNode = instanceDoc.importNode((Node)partialContext ,   true);   
				instanceDoc.getDocumentElement().appendChild(impNode);
			}

		}

		return 0;
	}

	/**
	 * Rewrites contextRef attributes across the partial document, starting from its top-level
	 * children. cnt is overwritten on each pass, so it holds only the last top-level node's count;
	 * callers ignore it.
	 */
	private int mergeContext(Document partialDoc,String oldId,String newId) {
		NodeList nl = partialDoc.getChildNodes();
		int cnt = 0;
		for (int i = 0; i < nl.getLength(); i++) {                        
			cnt = replaceElement(nl.item(i), "contextRef",oldId,newId);
		} 
		return cnt;
	}


	/**
	 * Mirrors the context merge for units: a matching unit has its unitRef references redirected
	 * to the instance id and is then removed from the partial. An unmatched unit is imported only
	 * when the instance has at least one unit. The method always returns 0.
	 */
	private int mergeUnit(Document instanceDoc, Document partialDoc) {
		NodeList n1 = instanceDoc.getElementsByTagName("unit");
		NodeList n2 = partialDoc.getElementsByTagName("unit");
		for (int i = 0;i<n2.getLength();i++) {
			Element partialUnit =  (Element)n2.item(i);
			Element instanceUnit = null;
			//find unmatched one to merge or importe
			boolean unmatched = true;
			for (int j = 0;j<n1.getLength()&&unmatched;j++) {

				instanceUnit = (Element)n1.item(j);
				if (compareUnit(partialUnit,instanceUnit)) //merge
				{
					//point the references to the matched instance unit, then drop it from the partial doc
					mergeUnit(partialDoc,partialUnit.getAttribute("id"),instanceUnit.getAttribute("id"));
					partialUnit.getParentNode().removeChild(partialUnit);
					unmatched = false;
				}
			}
			if (unmatched&&(instanceUnit!=null)){

				Node impNode = instanceDoc.importNode((Node)partialUnit ,   true);   
				instanceDoc.getDocumentElement().appendChild(impNode);

			}
		}

		return 0;
	}

	/**
	 * Same as the contextRef variant, but for unitRef attributes.
	 */
	private int mergeUnit(Document partialDoc,String oldId,String newId) {
		NodeList nl = partialDoc.getChildNodes();
		int cnt = 0;
		for (int i = 0; i < nl.getLength(); i++) {                        
			cnt = replaceElement(nl.item(i), "unitRef",oldId,newId);
		}        
		return cnt;
	}

	/**
	 * Copies every remaining child of the partial root, including whitespace text and comments, to
	 * the end of the instance root. importNode copies and leaves the source in place, so chList
	 * does not change during the loop.
	 */
	private void mergeDocument(Document instanceDoc, Document partialDoc) {  

		//add all element unde xbrl to instanceDoc.
		NodeList chList =partialDoc.getDocumentElement().getChildNodes();
		for(int i=0;i<chList.getLength();i++)
		{
			Node impNode = instanceDoc.importNode(chList.item(i),   true);  
			instanceDoc.getDocumentElement().appendChild(impNode);
		}
	}

	/**
	 * Checks only the descendants of an element node, not the node itself. Non-element nodes give
	 * 0.
	 */
	private int replaceElement(Node tmp, String attrName,String oldId,String newId) {
		int count = 0;
		if (tmp.getNodeType() == Node.ELEMENT_NODE) {
			NodeList nl = tmp.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				count += reviselyReplaceElement(nl.item(i),attrName,oldId,newId);           

			} 
		}

		return count;
	}       

	/**
	 * Depth-first walk. An attribute named attrName whose value equals oldId exactly is set to
	 * newId, and the count adds one per replaced attribute.
	 */
	private int reviselyReplaceElement(Node tmp, String attrName,String oldId,String newId) {
		if (tmp == null)
			return 0;
		int count = 0;
		Node attrNode = null;
		//set attr
		if (tmp.getAttributes() != null)
			attrNode = tmp.getAttributes().getNamedItem(attrName);
		if ((attrNode!= null)&&oldId.equals(attrNode.getNodeValue())) {
			attrNode.setNodeValue(newId);
			count++;
		}

		//parase childs.
		if (tmp.getNodeType() == Node.ELEMENT_NODE) {
			NodeList nl = tmp.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				count += reviselyReplaceElement(nl.item(i),attrName,oldId,newId);
			} 
		}

		return count;
	}   

	/**
	 * Root attributes of the partial that no instance root attribute matches by local name and
	 * value are added to the instance root as xmlns-prefixed declarations. For example,
	 * xmlns:iso4217 is carried over under the same prefix. Then schemaRefs are handled: one equal
	 * to an instance schemaRef is dropped from the partial, and any other is inserted beside an
	 * instance schemaRef. Every exception is swallowed, so a failure leaves the merge partly done
	 * and the caller carries on.
	 */
	private void mergeSchema(Document instanceDoc, Document partialDoc) {
		try {
			String partialNamesapce = partialDoc.getNamespaceURI();
			String instanceNamesapce = instanceDoc.getNamespaceURI();

			Element instanceRoot = instanceDoc.getDocumentElement();

			NamedNodeMap instanceRootAttrList = instanceRoot.getAttributes();
			NamedNodeMap partRootAttrList = partialDoc.getDocumentElement().getAttributes();
			Node attr = null;
			for (int i = 0;i<partRootAttrList.getLength();i++) {
				attr = partRootAttrList.item(i);
				boolean needAdd = true;
				for (int j = 0;j<instanceRootAttrList.getLength();j++) {
					Node instanceAddr = instanceRootAttrList.item(j);
					if ((attr.getLocalName().equals(instanceAddr.getLocalName()))&&
							(attr.getNodeValue().equals(instanceAddr.getNodeValue()))){
						needAdd=false;
						break;
					}
				}

				if (!needAdd||(attr==null))
					continue;
				//add attr
				instanceRoot.setAttributeNS("http://www.w3.org/2000/xmlns/","xmlns:"+attr.getLocalName(), attr.getNodeValue());
			}
			NodeList childs = instanceDoc.getElementsByTagName("schemaRef");
			Node schemaRef = null; 
			Node parent = null;
			if (childs != null)
				schemaRef = childs.item(0);
			if (schemaRef != null)        
				parent = schemaRef.getParentNode();
			Node child = null; 

			//  get all the schemaRef element into an NodeList for iteration
			NodeList allNodes = partialDoc.getElementsByTagName("schemaRef");
			if (allNodes != null)
				for (int i = 0; i < allNodes.getLength(); i++) {
					child = allNodes.item(i);
					//if it is not duplicatd
					boolean needMerge = true;
					Node tmpNode = null;
					for (int k = 0; k < childs.getLength(); k++) {
						tmpNode = childs.item(k);
						if (compareElemts((Element)child,(Element)tmpNode)) {
							needMerge=false;
							// Removing the duplicate keeps mergeDocument from copying it later.
							child.getParentNode().removeChild(child);
							break;
						}
					}
					if (!needMerge||(child == null))
						continue;
					//insert all the elements one by one:must use importNode to get child into fragement
					Node impNode = instanceDoc.importNode(child, true);
					//add line, it well format the xbrl file
					impNode.appendChild(instanceDoc.createTextNode("\n"));
					// Without a break, tmpNode is left at the last instance schemaRef compared,
					// and the new schemaRef is inserted before it. If the instance has no
					// schemaRef, tmpNode is null and the exception ends this step.
					tmpNode.appendChild(instanceDoc.createTextNode("\n"));
					tmpNode.getParentNode().insertBefore(impNode,tmpNode);
					// Removing the original from the partial stops mergeDocument from copying the
					// schemaRef a second time.
					child.getParentNode().removeChild(child);
				}
		} catch (Exception e) {
		}   
		return;
	}    

	/**
	 * Serializes the DOM to the file with an identity Transformer. I/O and transformer errors are
	 * swallowed, so a failed write is not reported to the caller.
	 */
	private void writeXmlFile(Document doc, String filename) {
		try {
			// Prepare the DOM document for writing
			Source source = new DOMSource(doc);
			OutputStream out   = new FileOutputStream(filename);   
			StreamResult r  = new StreamResult(out);      

			// Use a Transformer for output
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();

			transformer.transform(source, r);
			out.flush();

		} catch (IOException e) {
		} catch (TransformerConfigurationException e) {
		} catch (TransformerException e) {
		}
	}       
	/**
	 * parses the xsl and sets the select value of its param elements:
	 * params named parameter* get a file url under inFileDirectory,
	 * other params get the file url of their entry in selectValueMap
	 * @param reader 
	 * @param selectValueMap
	 */
	private Document setXsltDocuments(Reader reader, Map selectValueMap,String inFileDirectory) throws Exception {
		try 
		{
			Map tmp = selectValueMap;
			DOMParser xslParser = new DOMParser();
			xslParser.setPreserveWhitespace(false);
			xslParser.setAttribute(DOMParser.EXPAND_ENTITYREF, Boolean.FALSE);
			xslParser.parse(reader);

			Document xslt = null;
			xslt = (Document)xslParser.getDocument();
			
			NodeList parameters = xslt.getElementsByTagName("param");
			NamedNodeMap parameterAttrList = null;
			
			 boolean persiste = true;
		     // persiste is never set to false, so every param element is visited.
		     for(int i = 0;(persiste)&&(i<parameters.getLength());i++)
			{
				parameterAttrList = parameters.item(i).getAttributes();
				String name = parameterAttrList.getNamedItem("name").getNodeValue();
				if (name.startsWith("parameter"))
				{
					Node selectNode= parameterAttrList.getNamedItem("select");
					String selectValue  = parameterAttrList.getNamedItem("select").getNodeValue();
					selectNode.setNodeValue("'file:///"+inFileDirectory+selectValue+"'");
				}else {
					// The map value must be a String, or the cast throws.
					String key = (String)tmp.get(name);
					Node selectNode= parameterAttrList.getNamedItem("select");
					if (key != null) //this key pointed file may be null
					{
						selectNode.setNodeValue("'file://"+ selectValueMap.get(name)+"'");
					}
				}
			}		
			
			return xslt;
		}catch (Exception ex) 
		{
			throw new Exception("xslt parsing exception:"+ex.getMessage());
		}

	}			

	private String getContextContentRecursively(Node node,String existContent) {
		NodeList childs = node.getChildNodes();
		if (existContent == null)
			existContent = new String();
		if (node.getNodeValue() != null)
			existContent += node.getNodeValue();


		for (int i = 0; i < childs.getLength(); i++) {
			getContextContentRecursively(childs.item(i),existContent);

		}
		return existContent;
	}

	/**
	 * appends the local names, non-id attributes and non-blank text of the node tree,
	 * used to compare elements
	 */
	public String processNode(org.w3c.dom.Node node, String existNode)
	{
		String preString = null;
		if (existNode != null)
			preString = existNode;
		else
			preString = new String ("");
		// Attributes are not children, so they are only reached through the element case.
		switch(node.getNodeType())
		{
		case Node.DOCUMENT_NODE:
			preString = processChildNodes(node.getChildNodes(),preString);
			break;
		case Node.ELEMENT_NODE:
			NamedNodeMap attrList = node.getAttributes();
			String attribute = preString + node.getLocalName();
			for(int i = 0; i < attrList.getLength(); i++)
			{
				Attr attr = (Attr)attrList.item(i);
				if (!"id".equals(attr.getNodeName()))
					attribute += attr.getNodeName()+ attr.getNodeValue();
			}
			preString = processChildNodes(node.getChildNodes(),attribute);
			break;
		case Node.TEXT_NODE:
		case Node.CDATA_SECTION_NODE:
			Text text = (Text)node;

			// Whitespace-only text is dropped, so indentation differences between two files do not
			// affect the comparison.
			if (!text.getNodeValue().trim().equals(""))
			{
				preString += text.getNodeValue();
			}
			break;
		case Node.ATTRIBUTE_NODE:
		default:
			break;
		}
		return preString;
	}

	/**
	 * Folds processNode over the children in document order and threads the growing string through
	 * each call. An empty list returns the input unchanged, or "" when it was null.
	 */
	public String processChildNodes(NodeList list, String existNode)
	{
		String preString = null;
		if (existNode != null)
			preString = existNode;
		else
			preString = new String ("");
		if(list.getLength() == 0)
			return preString;
		for(int i = 0; i < list.getLength(); i++)
		{
			Node nd = list.item(i);
			preString = processNode(nd,preString);
		}

		return preString;
	}

	/*
	 * load driver and open the test connection
	 */
	private Connection initDataBase (){
		try { 
			Class.forName("oracle.jdbc.driver.OracleDriver"); 
			Connection con  = DriverManager.getConnection("jdbc:oracle:thin:@"+"dbhost.example"+":"+"1521"+":"+"DEV", "<username>", "<password>"); 
			// Auto-commit is off, so work stays uncommitted until conn_clear commits it.
			con.setAutoCommit(false); 
			return con; 	 
		} catch (ClassNotFoundException e)		{ 		} 
		catch (Exception e) { 		 
		} 
		return null; 
	} 


	/** 
	 * 关闭数据库连接 
	 */ 
	private void conn_clear(Connection con) 
	{ 
		// Commits and then closes the connection, and ignores a null connection. Errors are
		// swallowed, so a failed commit still reaches close only if commit itself did not throw.
		if (con!= null) 		 
			try { 		  
				con.commit();		   
				con.close(); 		  
			} 
			catch (Exception e) {	
			} 
	} 

}
