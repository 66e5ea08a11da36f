/*
 * Turns a report definition XML file into an XML Schema DOM and, alongside it, a chain of XsdNode
 * objects that records each report, group and data item under its upper-cased tag, together with
 * whether it is included in XML output. One depth-first pass over the parsed file fills both. It
 * moves a shared schema cursor and node pointers as elements arrive in document order, and also
 * records links, group tags and the first group under each parent element. Afterwards linkGroups
 * runs once per link to splice a child query's list node after the last item of its parent group.
 * Parsing must therefore come before linking and before getXmlDisplayFlag lookups.
 */
package oracle.xdo.xbrl.reports.parsing;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.FileHandler;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xml.jaxp.JXDocumentBuilderFactory;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XsdRefine {

    /**
     * Namespace given to the generated schema root and every element created in it; the xs:
     * prefixes below are written into qualified names as they stand.
     */
    static final String targetNameSpace="http://www.w3.org/2001/XMLSchema";
    static final String elementTag = "xs:element";
    static final String complexTypeTag = "xs:complexType";
    static final String sequenceTag = "xs:sequence";
 
    /**
     * Schema document being built; reportBuilderXsd replaces it with a fresh one.
     */
    Document xsdDoc = null;
    /**
     * Insertion cursor: the schema element that new group and item declarations are appended to.
     * It starts at the schema root, then moves to the report's sequence, into each included
     * group's inner sequence, and back to the report's sequence at each dataSource.
     */
    Element xsdElement=null;
    /**
     * Sequence inside the report's declaration, or null when the report is excluded from XML
     * output.
     */
    Element reportElement=null;
    Element dataElement = null;
    Element dataSourceElement = null;

    /**
     * Maps a link's childQuery attribute to its parentGroup attribute. It is created on the first
     * link, so it stays null when the report has none, and a repeated childQuery keeps only the
     * last parentGroup.
     */
    Hashtable linkTable = null;

    /**
     * Node that the next group's list node hangs under: the report root at first, then the latest
     * group node or the last item before a new group.
     */
    XsdNode parentXsdPtr = null;
    /**
     * Most recent data item node since the last group, or null right after a group; items chain
     * through it.
     */
    XsdNode xsdPtr = null;
    XsdNode xsdRoot = null;

    /**
     * Maps a group's parent element name attribute to the tag of the first group found under that
     * parent; later groups under the same parent are not recorded.
     */
    HashMap dataGroupMap = null;
    /**
     * Maps each group's name attribute to its upper-cased tag, the xmlTag setting if given, else
     * the name.
     */
    HashMap groupTagMap = new HashMap();

    public XsdRefine() {
    }

    /**
     * Builds and links everything for the given file at once, reading it as UTF-8.
     */
    public XsdRefine(String xmlFileName ) {
        initXmlFile(xmlFileName);
    }

    /**
     * Command-line entry: the first argument is the report XML file, the optional second its
     * character encoding (UTF-8 otherwise). Parsing must finish before the loop, because
     * linkGroups reads xsdRoot and both group maps filled during parsing.
     */
    public static void main(String args[]) {
        XsdRefine xsdRefine=new XsdRefine();
        try {
            if (args.length < 1) {
                System.err.println("usage: XsdRefine <report.xml> [encoding]");
                return;
            }
            xsdRefine.reportBuilderXsd(args[0], args.length > 1 ? args[1] : "UTF-8");
            xsdRefine.printLink(xsdRefine.xsdRoot);

            // Without any link element linkTable stays null, so an empty enumeration is used and
            // no linking happens.
            Enumeration e=xsdRefine.linkTable == null ? new Hashtable().keys() : xsdRefine.linkTable.keys();
            String childQuery;
            String parentGroup;
            String dataGroup;
            while(e.hasMoreElements()) {
                childQuery=(String)e.nextElement();
                parentGroup=(String)xsdRefine.linkTable.get(childQuery);
                // dataGroupMap is keyed by a group's parent name, so looking it up by the child
                // query gives the first group declared under that query.
                dataGroup=(String)xsdRefine.dataGroupMap.get(childQuery);
                xsdRefine.linkGroups(xsdRefine.xsdRoot,parentGroup,dataGroup); 
            }  

            xsdRefine.printLink(xsdRefine.xsdRoot);
        }catch(Exception e) {
            e.printStackTrace();
        }finally{
        }

    } // end main

    private void initXmlFile(String xsdFilePath) {
        // Same sequence as main but always reading UTF-8; a failure is printed and the instance
        // keeps whatever was built up to that point.
        try {
            this.reportBuilderXsd(xsdFilePath,"UTF-8");
            this.printLink(this.xsdRoot);


            if (this.linkTable != null) {

                Enumeration e=this.linkTable.keys();
                String childQuery;
                String parentGroup;
                String dataGroup;
                while(e.hasMoreElements()) {
                    childQuery=(String)e.nextElement();
                    parentGroup=(String)this.linkTable.get(childQuery);
                    dataGroup=(String)this.dataGroupMap.get(childQuery);
                    this.linkGroups(this.xsdRoot,parentGroup,dataGroup); 
                } 

            }

            this.printLink(this.xsdRoot);
        }catch(Exception e) 
        {
            e.printStackTrace();
        }finally{
        }

    }


    // walk the XsdNode tree along a '/' separated path and return the display flag of the node found
    public boolean getXmlDisplayFlag(String nodeName) {
        boolean displayFlag=false;
        XsdNode pNode;

        // Each segment is upper-cased to match the stored tags and searched with getNode, which
        // starts at the current node itself and follows the chain down. "report/list_g/g/amount"
        // thus resolves REPORT, then LIST_G, G and AMOUNT; any segment that does not resolve
        // leaves pNode null and the result false.
        StringTokenizer st=new StringTokenizer(nodeName,"/");
        pNode = this.xsdRoot;
        while (st.hasMoreTokens() && pNode != null ) {
            pNode=pNode.getNode(st.nextToken().toUpperCase());

        }
        if (pNode != null ) {
            displayFlag= pNode.getDisplayFlag();
        }
        return displayFlag;
    }

    private void convertRdfToXml(String exePath,String batchFilePath,String rdfFilePath,String outFilePath,String logFilePath) {
       String exeCmd= exePath+" " +
                          batchFilePath + " " +
                          "batch=yes  "+
                          "stype=rdffile "+
                          " source="+rdfFilePath+" " +
                          "dtype=xmlfile  "+
                          "dest="+outFilePath+"  "+
                          "OVERWRITE=yes  "+
                          "logfile="+logFilePath;
       try {
           Process p = Runtime.getRuntime().exec(exeCmd );
           PrintWriter pw = new PrintWriter(p.getOutputStream());
           pw.println();
           pw.flush();
       } catch (Exception e) {
       }   

    }

    /**
     * Starts a fresh schema document whose root is xs:schema, parses the file in the given
     * encoding (UTF-8 when null) with whitespace preservation off, and hands the parsed document
     * to processNode. Any failure is rethrown as a plain Exception whose message is prefixed "XML
     * file parse error:", so the original exception type is not kept.
     */
    public void reportBuilderXsd(String xmlFilePath,String encodingName ) throws Exception {
        try {
            // Get a Document object. We'll implicitly use the Oracle Parser to construt it.
            DocumentBuilderFactory documentbuilderfactory= new JXDocumentBuilderFactory();
            DocumentBuilder documentbuilder = documentbuilderfactory.newDocumentBuilder();
            DOMImplementation domImpl = documentbuilder.getDOMImplementation();
            Document doc=null;
    
        
            // create XSD DOM dodument and get schema root element
            doc = domImpl.createDocument(this.targetNameSpace, "xs:schema",null);
            this.xsdDoc = doc;
            // The cursor starts at the schema root, so anything declared before a report element
            // lands directly under it.
            this.xsdElement = doc.getDocumentElement();
    
            DOMParser parser = new DOMParser();
            parser.setPreserveWhitespace(false);
            if (encodingName == null) {
                encodingName = "UTF-8";
            }
            Reader inReader;
            FileReader prertm = new FileReader(xmlFilePath);
            prertm.getEncoding();
            prertm.close();
            inReader = new InputStreamReader(new FileInputStream(xmlFilePath),encodingName);
            try {
                parser.parse(inReader);
            } finally {
                inReader.close();
            }
       
            Document xdoc = parser.getDocument();

            // process xml document and build XSD dom tree
            processNode(xdoc);

        }catch (Exception e) {
            throw new Exception("XML file parse error:"+e.getMessage());
        }
    }

    /**
     * Depth-first dispatcher over the parsed report. Element handling depends on document order,
     * because the cursor and node pointers left by one element decide where the next one is
     * attached.
     */
    public void processNode(Node node) {

        switch (node.getNodeType()) {
    
        case Node.DOCUMENT_NODE:
            Document doc= (Document) node;
            processChildNodes( doc.getChildNodes() );
            break;
        case Node.ELEMENT_NODE:
            Element el = (Element) node;
            String nodeName = node.getNodeName();
            Element tempEl=null;
 
            NodeList nodeList = el.getChildNodes();
            // getElementsByTagName returns every descendant, so the nested loop keeps only those
            // that are also direct children; when several direct xmlSettings exist, the last one's
            // values win.
            NodeList xnodeList = el.getElementsByTagName("xmlSettings");
            // True means the element is included in XML output. It turns false only when
            // excludeFromXmlOutput is "yes" in any letter case, so a missing attribute keeps the
            // default.
            boolean excludeFromXmlOutputFlag = true;

            String xmlName = null;
            String excludeFromXmlOutput = null;

            for (int i=0; i < nodeList.getLength(); i++) {
                    for (int j=0; j < xnodeList.getLength(); j++) {
                        if (nodeList.item(i) == xnodeList.item(j)) {
                            xmlName = ((Element) xnodeList.item(j)).getAttribute("xmlTag");

                            excludeFromXmlOutput =((Element) xnodeList.item(j)).getAttribute("excludeFromXmlOutput");
                        }
                    }
            } 
            if ("yes".equalsIgnoreCase(excludeFromXmlOutput)) {
                excludeFromXmlOutputFlag = false;
            }

            if ( "report".equals(nodeName)) {
                String reportName = xmlName;
                // xmlName is null without an xmlSettings child and empty when that child lacks
                // xmlTag; either way the name attribute is used.
                if (reportName == null || "".equals(reportName)) {
                    reportName = el.getAttribute("name"); 
                }

                reportName = reportName.toUpperCase();

                if (excludeFromXmlOutputFlag) {
                    // Only an included report gets a schema declaration, and reportElement then
                    // holds its sequence; otherwise it stays null and the cursor stays at the
                    // schema root.
                    reportElement = topElementParse(this.xsdElement,this.xsdDoc,reportName);            
                }
                // The root node is created either way, so display-flag lookups still find an
                // excluded report.
                parentXsdPtr = new XsdNode(reportName,XsdNode.REPORT,excludeFromXmlOutputFlag);
                xsdRoot = parentXsdPtr; 
            }

            if ( "data".equals(nodeName)) {
                // Links are handled before data sources so linkTable is filled first. The break
                // below skips the usual child walk, so under data only descendant link and
                // dataSource elements are visited.
                NodeList nl1 = el.getElementsByTagName("link");
                for (int i = 0; i < nl1.getLength(); i++) {
                    Element element = (Element ) nl1.item(i);
                    processNode(element);
                }

                NodeList nl2 = el.getElementsByTagName("dataSource");
                for (int i = 0; i < nl2.getLength(); i++) {
                    Element element = (Element ) nl2.item(i);
                    processNode(element);
                }
                break;
            }

            if ( "dataSource".equals(nodeName)) {
                // Each data source restarts declarations at the report's sequence, or at the
                // schema root when there is none, so its groups are not nested inside the previous
                // data source's groups.
                this.xsdElement = this.reportElement != null ? this.reportElement : this.xsdDoc.getDocumentElement();
                String dataSourceName = xmlName;
                if (dataSourceName == null || "".equals(dataSourceName)) {
                    dataSourceName = el.getAttribute("name"); 
                }

                dataSourceName = dataSourceName.toUpperCase();

            }

            if ( "link".equals(nodeName)) {

                String parentGroup = el.getAttribute("parentGroup");
                String childQuery = el.getAttribute("childQuery");

                if (this.linkTable == null) {
                    this.linkTable = new Hashtable();
                }
                this.linkTable.put(childQuery,parentGroup);
            }

            if ( "group".equals(nodeName)) {
                String groupName = xmlName;
                if (groupName == null || "".equals(groupName)) {
                    groupName = el.getAttribute("name"); 
                }

                groupName = groupName.toUpperCase();
                // links name a group by its name, the tree by its tag
                this.groupTagMap.put(el.getAttribute("name"), groupName);

                // The parent node is cast to Element; its name attribute keys dataGroupMap.
                String pName = ((Element) el.getParentNode() ).getAttribute("name");
                

                if (this.dataGroupMap == null) {
                    this.dataGroupMap = new HashMap();
                }
                if (this.dataGroupMap.get(pName) == null) {
                    this.dataGroupMap.put(pName,groupName);
                }
                



                XsdNode xmlGroup = null;

                if (excludeFromXmlOutputFlag) {
                    // groupParse moves the cursor into this group's inner sequence, so later items
                    // and groups are declared inside it. For an excluded group the cursor stays
                    // put, and its items go to the enclosing sequence.
                    tempEl = groupParse(this.xsdElement,this.xsdDoc,groupName);
                }         

                // Once items have been added, the next group hangs below the last item rather than
                // below the previous group node, keeping the nodes as one chain: group, its items,
                // then the next list node.
                if (this.xsdPtr != null) {
                    this.parentXsdPtr = this.xsdPtr;
                    this.xsdPtr = null;
                }

                // Each group becomes two nodes, LIST_<tag> then <tag>, matching the two nested
                // schema declarations; parentXsdPtr ends on the group node.
                xmlGroup = new XsdNode("LIST_"+groupName,XsdNode.LISGGROUP,excludeFromXmlOutputFlag);
                this.parentXsdPtr.setChild(xmlGroup);
                xmlGroup.setParent(this.parentXsdPtr); 
                this.parentXsdPtr=xmlGroup;
                
                xmlGroup = new XsdNode(groupName,XsdNode.GROUP,excludeFromXmlOutputFlag);
                this.parentXsdPtr.setChild(xmlGroup);
                xmlGroup.setParent(this.parentXsdPtr); 
                this.parentXsdPtr=xmlGroup;

            }

            if ( "dataItem".equals(nodeName) ||
                 "formula".equals(nodeName) ||
                 "summary".equals(nodeName)) {

                String elementName = xmlName;
                if (elementName == null || "".equals(elementName)) {
                    elementName = el.getAttribute("name"); 
                }

                elementName = elementName.toUpperCase();

                XsdNode xmlGroup = null;

                if (excludeFromXmlOutputFlag) {
                    // The declaration goes into the current cursor sequence. Appending it again on
                    // the next line hands DOM a node already under that same parent, which moves
                    // it to the end, so it is not duplicated.
                    tempEl = groupElementParse(this.xsdElement,this.xsdDoc,this.elementTag,elementName);
                    
                    this.xsdElement.appendChild(tempEl);
                }          
                
                xmlGroup = new XsdNode(elementName,XsdNode.ELEMENT,excludeFromXmlOutputFlag);
                 
                // The first item after a group starts its chain from the group node.
                if (this.xsdPtr == null) {
                    this.xsdPtr = this.parentXsdPtr;
                }
                this.xsdPtr.setChild(xmlGroup);
                // Items chain through child links but all point back to the group as parent;
                // XsdNode.getLastChild relies on that to find the group's last item.
                xmlGroup.setParent(this.parentXsdPtr); 
                this.xsdPtr=xmlGroup;

            }

            // Every element other than data continues into its children, including elements that
            // matched none of the cases above.
            processChildNodes( node.getChildNodes() );
            break;
    
        default:
        } // End switch
    }

    public void processChildNodes(NodeList nodeList) {
        if( nodeList.getLength()==0 ) return;
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            processNode(node);
        }
    }


    // create XSD tree structure and generate each node when reading through xml file
    private Element topElementParse(Element element,Document document,String name) {
        // Appends an xs:element named after the report that holds an xs:complexType and an
        // xs:sequence, each given an empty text child. The sequence becomes both the cursor and
        // the return value.
        Element tempEl = null;
        Element nsElement=null;
 
        tempEl = document.createElementNS(targetNameSpace,this.elementTag);
        tempEl.setAttributeNS(null, "name" , name);
        tempEl.appendChild(document.createTextNode(""));
 
        nsElement = document.createElementNS(targetNameSpace,this.complexTypeTag);
        nsElement.appendChild(document.createTextNode(""));
        tempEl.appendChild(nsElement);

        nsElement = document.createElementNS(targetNameSpace,this.sequenceTag);
        nsElement.appendChild(document.createTextNode(""));
        tempEl.getLastChild().appendChild(nsElement);

        element.appendChild(tempEl);
        this.xsdElement = nsElement;
        return nsElement;
    }

    /**
     * Appends LIST_<name> with its own complexType and sequence to element, then <name> with
     * complexType and sequence inside that list's sequence. The inner sequence becomes the cursor
     * and is returned. For AMOUNTS this gives LIST_AMOUNTS > complexType > sequence > AMOUNTS >
     * complexType > sequence.
     */
    private Element groupParse(Element element,Document document,String name) {
        Element tempEl = null;
        Element nsElement=null;
        Element retElement=null;


        tempEl = document.createElementNS(targetNameSpace,this.elementTag);
        tempEl.setAttributeNS(null, "name" , "LIST_" + name); 
        tempEl.appendChild(document.createTextNode(""));
 
        nsElement = document.createElementNS(targetNameSpace,this.complexTypeTag);
        nsElement.appendChild(document.createTextNode(""));
        tempEl.appendChild(nsElement);

        nsElement = document.createElementNS(targetNameSpace,this.sequenceTag);
        nsElement.appendChild(document.createTextNode(""));
        tempEl.getLastChild().appendChild(nsElement);

        element.appendChild(tempEl);
        // The list's sequence is made the cursor first, so the append below puts the group
        // declaration inside it.
        this.xsdElement = nsElement;

        tempEl = document.createElementNS(targetNameSpace,this.elementTag);
        tempEl.setAttributeNS(null, "name" ,  "" + name); 
        tempEl.appendChild(document.createTextNode(""));
 
        nsElement = document.createElementNS(targetNameSpace,this.complexTypeTag);
        nsElement.appendChild(document.createTextNode(""));
        tempEl.appendChild(nsElement);

        nsElement = document.createElementNS(targetNameSpace,this.sequenceTag);
        nsElement.appendChild(document.createTextNode(""));
        tempEl.getLastChild().appendChild(nsElement);


        retElement=nsElement;
        this.xsdElement.appendChild(tempEl);
        this.xsdElement=retElement;   

        return retElement;
    }

    /**
     * Creates a leaf declaration with the given qualified tag and name attribute and appends it to
     * element; the cursor does not move.
     */
    private Element groupElementParse(Element element,Document document,String elementName,String name) {
        Element tempEl = null;


        tempEl = document.createElementNS(targetNameSpace,elementName);
        tempEl.setAttributeNS(null, "name" , name); 
        tempEl.appendChild(document.createTextNode(""));
 
        element.appendChild(tempEl);

        return tempEl;
    }

    private XsdNode buildXsdTree() {
        return null;    
    }

    private void printLink(XsdNode cNode) {
        if (cNode == null) {
            return;
        } else {
            if (cNode.getParent() != null) {
                printLink(cNode.getChild());
            } 
        }
    }

    private void getLastChild(XsdNode cNode) {
        
    }

    /**
     * Finds the parent group node by translating the link's group name through groupTagMap, and
     * finds the child query's first group by its LIST_ node; both searches start at node and
     * follow the chain. When both exist, the list node becomes the child of the parent group's
     * last item, replacing that item's previous child. When only the list node is found, its
     * parent is set to null.
     */
    private void linkGroups(XsdNode node,String parentGroup,String dataGroup) {
        XsdNode pNode,dNode;
        pNode=node.getNode((String) groupTagMap.get(parentGroup),XsdNode.GROUP);
        dNode=node.getNode("LIST_"+dataGroup,XsdNode.LISGGROUP);
        if (pNode != null && dNode != null) {
            pNode.getLastChild().setChild(dNode); 
        }
        if (dNode != null) {
            dNode.setParent(pNode);
        }
    }

    /**
     * Node of a singly linked chain: setChild replaces the one child link, so report, list, group
     * and item nodes form a single path in document order, not a branching tree. parent gives the
     * logical owner, which for an item is its group rather than the node before it.
     */
    class XsdNode {
        /**
         * Kinds of node, compared by getNode(String, int).
         */
        static final int REPORT=1;
        static final int GROUP=2;
        static final int LISGGROUP=3;
        static final int ELEMENT=4;

        String displayName;
        int type;
        boolean displayFlag;
        XsdNode parent;
        XsdNode child;
        
    
        public XsdNode(String displayName,int type, boolean displayFlag) {
            this.displayFlag=displayFlag;
            this.type=type;
            this.displayName=displayName;
        }

      
        public void setParent(XsdNode parent) {
            this.parent=parent;
        }
        
        public void setChild(XsdNode child) {
            this.child=child;
        }

        public XsdNode getParent() {
            return this.parent;
        }
     
        public XsdNode getChild() {
            return this.child;
        }

        public String getDisplayName() {
            return this.displayName;
        }
     
        public int getType() {
            return this.type;
        }

        public boolean getDisplayFlag() {
            return this.displayFlag;
        }

        public String toString() {
            String debugStr;
            debugStr = "displayName--"+this.displayName+"--type--"+this.type+"--displayFlag--"+this.displayFlag;
            return debugStr;
        }


        /**
         * Follows child links while the next node's parent is this node and returns the last one
         * reached, or this node when there is none. On a group this walks its items and stops at
         * the following list node, whose parent is an item: group G with items A and B, then
         * LIST_H, returns B.
         */
        XsdNode getLastChild() {
            XsdNode cNode=this,ptrNode;
            ptrNode=this.getChild();
            while(ptrNode != null && ptrNode.getParent() == this) { 
                cNode=ptrNode;
                ptrNode=ptrNode.getChild();
            }
            return cNode;
        } 

        /**
         * Returns the first node, starting with this one and going down the child chain, whose tag
         * and type both match; it checks this node and its child, then recurses from the
         * grandchild. A null name is searched as an empty one, and the end of the chain gives
         * null.
         */
        XsdNode getNode(String name,int type) {
            XsdNode cNode=this,ptrNode=null;
   
            if (name == null) {
                name="";
            }
   
            if (name.equals(cNode.getDisplayName()) && type == cNode.getType()) {
                return cNode;
            } else {
            
                ptrNode=this.getChild();
                  
                if (ptrNode != null ) { 
                    if (name.equals(ptrNode.getDisplayName()) && type == ptrNode.getType()) {
                        return ptrNode;                              
                    } else {
                        return ptrNode.getChild() == null ? null : ptrNode.getChild().getNode(name,type);
                    }
                    
                }
            }

            return null;
        } 
   
        /**
         * Same chain search, matching the tag only; the loop body either returns or advances and
         * recurses, so it runs at most once.
         */
        XsdNode getNode(String name) {
            XsdNode cNode=this,ptrNode=null;
   
            if (name== null) {
                name=""; 
            }
   
            if (name.equals(cNode.getDisplayName())) {
                return cNode;
            } else {
            
                ptrNode=this.getChild();
                  
                while(ptrNode != null ) { 
                    if (name.equals(ptrNode.getDisplayName())) {
                        return ptrNode;                              
                    } else {
                        ptrNode=ptrNode.getChild();
                        if (ptrNode != null) {
                            return ptrNode.getNode(name);
                        }
                    } 
                }
            }

            return null;
        }
   
    } // end XsdNode class

    private void log(Exception e, int level) {
        log("xbrl", e.getMessage(), level);
    }
    
    private void log(String location,String msg,int level) {
        FileHandler fh= null;

        try {
            fh = new FileHandler("d:/wombat.log");
        }catch (SecurityException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
    
        java.util.logging.Logger.getLogger("abc").addHandler(fh);
        java.util.logging.Logger lg=java.util.logging.Logger.getLogger(location);
        lg.addHandler(fh);
        Level lv=null;
        switch (level)  {
            case 1: 
                    lv = Level.FINER;
                break;
            case 2: 
                    lv = Level.FINE;
                break;
            case 3: 
                    lv = Level.INFO;
                break;
            case 4: 
                    lv = Level.WARNING;
                break;
            case 5: 
                    lv = Level.SEVERE;
                break;
            default:
                    lv = Level.ALL;
        }
        lg.setLevel(Level.ALL);
        lg.log(Level.FINEST,"msg tes2t");
    }

} // end of class
