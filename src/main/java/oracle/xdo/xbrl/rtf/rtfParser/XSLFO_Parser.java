package oracle.xdo.xbrl.rtf.rtfParser;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an XSL-FO stylesheet whose tables describe element names and values, and rebuilds them as
 * an XML document under a single root element.
 */
public class XSLFO_Parser	
{
	

	/**
	 * set namespace constance
	 */
	public final String mXSLuri      ="http://www.w3.org/1999/XSL/Transform";
	public final String mXSLshort    ="xsl";
	public final String mXSLprefix   =mXSLshort+":";

	public final String mFNuri       ="http://www.w3.org/2005/xpath-functions";
	public final String mFNshort     ="fn";
	public final String mFNprefix    =mFNshort+":";

	public final String mFOuri       ="http://www.w3.org/1999/XSL/Format";
	public final String mFOshort     ="fo";
	public final String mFOprefix    =mFOshort+":";

	public final String mXDOFOuri    ="http://xmlns.oracle.com/oxp/fo/extensions";
	public final String mXDOFOshort  ="xdofo";
	public final String mXDOFOprefix =mXDOFOshort+":";

	public final String mReturn   =     "\n";
	
	/**
	 * set constance for the entry value of process
	 */
	public final int    mToplevel =     0;
	public final String mText     =     "TEXT";
	public final String mTable    =     "TABLE";

	
	private DOMParser mParser=null;
	/**
	 * These lists are cleared at the start of each flow, so each call to process handles only its
	 * own file's tables.
	 */
	private Vector mTopTableList = new Vector(32);
	private Vector mTopTextList  = new Vector(32);

	private XML_Util mXMLGenerator;
	
	private final String mRootShortNS="";
	private final String mRoot="root";
	private final String mRootOfTable="/";
	


	/**
	 * Parse the input XSL-FO file and write the extracted xml struct 
	 * to an xml file.
	 * @param inXSLFile
	 * @param inXMLFile
	 * @throws Exception
	 */
	public void process(String inXSLFile,String inXMLFile) throws Exception
	{
		XMLDocument doc = null;

			//XML parsing
			try{
				mParser = new DOMParser();
				mParser.setPreserveWhitespace(false);
				// The input stream is closed once parsing ends.
				FileInputStream xslStream = new FileInputStream(inXSLFile);
				try{
					mParser.parse(xslStream);
				}finally{
					xslStream.close();
				}
				doc = mParser.getDocument();
			}catch (Exception e) {
				// The original exception becomes only a message, so its stack trace is lost.
				throw new Exception("Error when parsing XSL-FO file " + inXSLFile + ": " + e.getMessage());
			}
			
			if(doc == null)
			{
				throw new Exception("Error when parsing XSL-FO file " + inXSLFile+
					                " for no root Document.");
			}

			//init an XMLGennerator and add the namespace into the document
			try{
				mXMLGenerator = new XML_Util();
				processDoc(doc);
				mXMLGenerator.xmlPrint(inXMLFile);
			}catch (Exception e) {
				throw new Exception("Error when parsing XSL-FO file " + inXSLFile + ": " + e.getMessage());
			}
	}		

	/**
	 * Process the top node

	 * @param top
	 * @throws Exception
	 */
	public void processDoc(Node top) throws Exception
	{
		/*
		 * <xsl:template>
		 * The parse is started from the node xsl:stylesheet, 
		 * so "stylesheet" is a obligatory tag.
		 */
		
		//Start from a file node		
		Node stylesheet = getNode(top, mXSLprefix+"stylesheet");	
		if(stylesheet==null)
			throw new Exception("No xsl:stylesheet node");	
		
		//Get the second node <xsl:template> 
		Node template = getNode(stylesheet, mXSLprefix+"template");
		if(template==null)
			throw new Exception("No xsl:template node");
		
		//Get the first node <fo:root>
		Node foClass = getNode(template, mFOprefix+"root" );
		if(foClass==null)
			throw new Exception("No fo:root node");		
		
		processFORoot(foClass);
	}
	
	
	/**
	 * Process the node: <fo:root>
	 * <fo:root xmlns:fo> <- <xsl:stylesheet>
	 * @param root
	 * @throws Exception
	 */
	public void processFORoot(Node root) 
		throws Exception
	{
		//Get the node <fo:page-sequence master-reference="master0">
		Node n1_0 = getNode(root, mFOprefix + "page-sequence" , "master-reference" , "master0");
		if(n1_0==null)
			throw new Exception("No node <fo:page-sequence master-reference=\"master0\">.");
		
		//Get the node <fo:flow flow-name="region-body">
		Node n1_1 = getNode(n1_0, mFOprefix+"flow", "flow-name",  "region-body");
		if(n1_1==null)
			throw new Exception("No node <fo:flow flow-name=\"region-body\">.");		
		
		processFOBodyFlow(n1_1);
	}
	
	/**
	 * Process the node: <fo:flow flow-name="region-body">
	 * @throws Exception
	 */
	public void processFOBodyFlow(Node inFlow) throws Exception
	{
		Vector tmVector = null;
		
		//Get all the block nodes in the flow, and 
		//check if it has a child node -- inline
		//or a child node -- table
		
		mTopTextList.clear();
		mTopTableList.clear();
		tmVector = getNodes(inFlow, mFOprefix+"block");
		for(Iterator blks = tmVector.iterator(); blks.hasNext();)
		{
			Node block = (Node)blks.next();
			Vector  textVector=getNodes(block, mFOprefix+"inline");
			mTopTextList.addAll(textVector);
			
			Vector  tableVector = getNodes(block, mFOprefix+"table");
			mTopTableList.addAll(tableVector);
		}

		
		// The document is created only after collecting blocks, and before tables are processed,
		// because the table handlers write into mDoc and mRoot.
		this.mXMLGenerator.createDocument(this.mRootShortNS, this.mRoot, new HashMap());
		this.processTopTexts(mTopTextList);
		this.processTopTables(mTopTableList);
	}
	
	/**
	 * Does nothing; inline text in top-level blocks is collected and then ignored.
	 */
	public void processTopTexts(Vector inTextList)
	{
	}
	
	public void processTopTables(Vector inTableList) throws Exception
	{
		for(Iterator i=inTableList.iterator(); i.hasNext();)
		{
			Node tableNode=(Node)i.next();
			processTable(tableNode,mXMLGenerator.mRoot,mRootOfTable,mToplevel);			
		}
	}
	
	public Node processTable(Node inTableNode, Node parentNode,	
							 String parentTableName, int level) throws Exception
	{
		String tableName="";
		Element tableElement=null;
		Node tableBody=getNode(inTableNode,mFOprefix+"table-body");
		Vector rowVector=getNodes(tableBody,mFOprefix+"table-row");
		
		// A top-level table with a single row is read as one name and value pair rather than a
		// table.
		if(rowVector.size()==1 && level==this.mToplevel)
			return processTopLeadElement((Node)rowVector.elementAt(0),parentNode);

		//check the first row, and get the table's name
		Iterator i=rowVector.iterator();
		// At the top level the first cell of the first row gives the path; deeper tables use the
		// second cell.
		if(i.hasNext())
		{
			try{
				tableName=this.processTableFirstRow((Node)i.next(),level);
			}catch(Exception e){
				throw new Exception("Can not get a child table's name in table "+parentTableName);
			}

			if(tableName!=null && !"".equals(tableName))
			{
				//check the parent path of the table
				String parentNameOfTable="";
				// A path's parent must match the enclosing table's path. Example: /a/b has parent
				// /a; /b, with its slash at index 0, has parent /.
				if(tableName.lastIndexOf('/')>0)
					parentNameOfTable=tableName.substring(0,tableName.lastIndexOf('/'));
				else parentNameOfTable="/";
				if(!parentNameOfTable.equals(parentTableName))
					throw new Exception("The table "+tableName+" is not child of table "+parentTableName);
				
				//get the name of table
				String nameOfTable="";
				nameOfTable=tableName.substring(tableName.lastIndexOf('/')+1,tableName.length());
				
				try{
					tableElement=mXMLGenerator.mDoc.createElement(nameOfTable);
				}catch (Exception e){
					throw new Exception("The name of table "+tableName+" is incorrect");
				}
			}
		}
		
		//process rest rows in the table under the table's XML Node
		if(tableElement !=null)
		{
			// Rows after the first are only read when the table got a name.
			while(i.hasNext())
				processElementRow((Node)i.next(),tableElement,tableName,level);
		}
		// A table without a usable name yields a null tableElement, which is not appended.
		if(parentNode != null && tableElement != null)
			parentNode.appendChild(tableElement);
		
		return tableElement;
	}
	

		
	/**
	 * process the top level leaf element
	 * @param inLeafElementNode
	 * @param parentNode
	 * @return Node
	 * @throws Exception
	 */
	public Node processTopLeadElement(Node inLeafElementNode, Node parentNode) 
		throws Exception
	{
		Node leafElement =null;

		Iterator i=this.getNodes(inLeafElementNode,mFOprefix+"table-cell").iterator();
		if(!i.hasNext()) throw new Exception("A leaf element in top level is incorrect");
		Vector elementCells=new Vector();
		// A top-level leaf row needs two text cells: the first holds the name, the second the
		// value; anything else throws.
		String property     = processCell((Node)i.next(),elementCells);
		if(!this.mText.equals(property))
			throw new Exception("A leaf element in top level is incorrect");
		
		String elementName= (String)elementCells.elementAt(0);
		if(elementName == null || "".equals(elementName))
			throw new Exception("A leaf element in top level is incorrect");
		
		if(!i.hasNext()) throw new Exception("A leaf element in top level is incorrect");
		elementCells=new Vector();
		property     = processCell((Node)i.next(),elementCells);
		if(!this.mText.equals(property))
			throw new Exception("A leaf element in top level is incorrect");
		
		String elementValue=(String)elementCells.elementAt(0);
		
		try{
			leafElement=mXMLGenerator.mDoc.createElement(elementName);
		}catch (Exception e){
			throw new Exception("The name of top element "+elementName+" is incorrect");
		}

		if(leafElement !=null)
		{
			leafElement.appendChild(this.mXMLGenerator.mDoc.createTextNode(elementValue));
			parentNode.appendChild(leafElement);
		}else
			throw new Exception("The value of top element "+elementName+" is incorrect");

		return leafElement;
	}

	/**
	 * process the first row in a table
	 * @param inFirstRow
	 * @param level
	 * @return String
	 */
	public String processTableFirstRow(Node inFirstRow, int level)
	{
		String tableName="";
		
		Iterator i=this.getNodes(inFirstRow,mFOprefix+"table-cell").iterator();
		if(i.hasNext())
			tableName=this.getLeafCellText((Node)i.next());
		// At the top level the first cell holds the table path; in nested tables the second cell
		// holds it, falling back to the first if there is no second.
		if(level==this.mToplevel)
			return tableName;

		if(i.hasNext())
			tableName=this.getLeafCellText((Node)i.next());
		
		return tableName;
	}
	
	/**
	 * process the rest rows in the table
	 * @param inElementRow
	 * @param parentNode
	 * @param parentTableName
	 * @param level
	 * @throws Exception
	 */
	public void processElementRow(Node inElementRow,Node parentNode,
								   String parentTableName, int level)
		throws Exception
	{
		// Rows that do not fit the pattern are skipped without error, unlike the top-level checks.
		Iterator i=this.getNodes(inElementRow,mFOprefix+"table-cell").iterator();
		if(!i.hasNext()) return;
		Vector elementCells=new Vector();
		String property     = processCell((Node)i.next(),elementCells);
		
		if(!this.mText.equals(property))
		{
			// A cell holding tables turns each of them into a nested table one level deeper, under
			// the same parent path.
			if(!this.mTable.equals(property)) return;
			for(int j=0; j<elementCells.size(); j++)
				processTable((Node)elementCells.elementAt(j),parentNode,parentTableName,level+1);
			return;			
		}
		
		String elementName= (String)elementCells.elementAt(0);
		if(elementName == null || "".equals(elementName))
			return;
		
		if(!i.hasNext()) return;
		elementCells=new Vector();
		property     = processCell((Node)i.next(),elementCells);
		if(!this.mText.equals(property))
			return;
		
		String elementValue=(String)elementCells.elementAt(0);
		
		Node elementNode=null;
		try{
			elementNode=mXMLGenerator.mDoc.createElement(elementName);
		}catch (Exception e){
			throw new Exception("The name of element "+elementName+" in table "+parentTableName+" is incorrect");
		}

		if(elementNode !=null)
		{
			elementNode.appendChild(this.mXMLGenerator.mDoc.createTextNode(elementValue));
			parentNode.appendChild(elementNode);
		}else
			throw new Exception("The value of element "+elementName+" is incorrect");
	}
	
	/**
	 * Collect a cell's text, or its inner tables if it has any
	 * @param inCell
	 * @param values
	 * @return String
	 */
	public String processCell( Node inCell,Vector values )
	{
		String property="";
		Vector innerTables=new Vector();
		// A cell counts as a table cell if any of its blocks contains an fo:table; its text is
		// then ignored.
		if(!this.checkInnerTable(inCell,innerTables))
		{
			property=this.mText;
			values.add(getLeafCellText(inCell));
		}else{
			property=this.mTable;
			values.addAll(innerTables);
		}
		return property;
	}
	
	public boolean checkInnerTable(Node inCell,Vector innerTables)
	{
		boolean find=false;
		for(Iterator i=getNodes(inCell, mFOprefix+"block").iterator();i.hasNext();)
		{
			Node blockNode=(Node)i.next();
			Vector tableVector=getNodes(blockNode,mFOprefix+"table");
			if(tableVector.size()>0)
			{
				innerTables.addAll(tableVector);
				find=true;
			}
		}
		return find;
	}
	
	/**
	 * Obtain the text in block or text
	 * @param inCell
	 * @return String
	 */
	public String getLeafCellText(Node inCell)
	{
			String text="";
			Vector blocks=getNodes(inCell,mFOprefix+"block");
			for(Iterator i=blocks.iterator();i.hasNext();)
			{
				// Block texts are joined by newlines and the trailing one is removed; two blocks
				// "A" and "B" give "A\nB".
				text=text+this.getLeafBlockText((Node)i.next()).concat(mReturn);
			}
		if(text.endsWith(mReturn) )
			text=text.substring(0,text.length()-mReturn.length());
		return text;
	}
	
	/**
	 * Obtain the text in inline or text
	 * @param inBlock
	 * @return String
	 */
	public String getLeafBlockText(Node inBlock)
	{
		String text="";
		Vector inlines=getNodes(inBlock,mFOprefix+"inline");
		for(Iterator i=inlines.iterator();i.hasNext();)
		{
			text=text+this.getInlineText((Node)i.next())+mReturn;
		}
		if(text.endsWith(mReturn) )
			text=text.substring(0,text.length()-mReturn.length());
		return text;		
	}
	
	public String getInlineText(Node inInline)
	{
		String inlineText="";
		try{
			// Only the first child's value is taken; an inline with no children, or one starting
			// with an element, yields an empty string.
			inlineText=inInline.getFirstChild().getNodeValue();
			if(inlineText==null)
				inlineText="";
		}catch(Exception e){
			inlineText="";
		}
		return inlineText;
	}
	
	
	
	public Node getNode(Node inputNode,String parm) {
		return getNode(inputNode,parm,null,null);
	}
	
	/**
	 * Returns the first direct element child whose qualified name, prefix included, matches; with
	 * nameAttr set, the attribute must equal value as well.
	 */
	public Node getNode(Node inputNode,String parameter, String nameAttr, String value) {
		NodeList nodes1 = inputNode.getChildNodes();
		for(int i=0; i<nodes1.getLength(); i++) {
			Node _node = nodes1.item(i);
			if(_node.getNodeType()==Node.ELEMENT_NODE) {
				if(parameter.equals(_node.getNodeName())) {
					if(nameAttr==null) {
						return _node;
					}else if(((Element)_node).getAttribute(nameAttr).equals(value)) {
						return _node;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Collects direct element children only, in document order; an element without such children
	 * gives an empty Vector, never null.
	 */
	public Vector getNodes(Node inputNode,String parameter) {
		Vector vc = new Vector();
		NodeList nodes1 = inputNode.getChildNodes();
		for(int i=0; i<nodes1.getLength();i++) {
			Node _node = nodes1.item(i);
			if(_node.getNodeType()==Node.ELEMENT_NODE && parameter.equals(_node.getNodeName())) {
				vc.add(_node);
			}
		}
		return vc;
	}

}
