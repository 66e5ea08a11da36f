/*
 * Turns a mapping XML document into an XSLT stylesheet that builds an XBRL instance, and writes
 * that stylesheet to a destination URL. process parses the mapping and hands the document to
 * processMapping, which splits it into "document" entries and one "rootElement". processDocuments
 * turns the documents into stylesheet parameters and the master document path. processRoot
 * collects namespaces, attributes and elements, checks the xbrl root, and then drives
 * XSLTGenerator in a fixed order: createDocument, addParams, createTemplate, root attributes, top
 * elements, xmlPrint. The fields are per-run state that process resets, and every mapping error is
 * thrown through mappingMissItem.
 */
package oracle.xdo.xbrl.xslt;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** This class is used to parse the user's mapping file and generate a XSLT document
 *  according to the mapping file.
 *  
 */
public class MappingParser {    
    // Fields
    private URL mDSTURL = null;
    /**
     * Also reused by checkOther to parse constant fragments, so after that call getDocument
     * returns the fragment document rather than the mapping.
     */
    private DOMParser mParser = null;
    /**
     * A document whose id equals this value is the master: its root becomes the master path, and
     * "doc(1)" references to it are dropped from generated XPath.
     */
    private final String mMasterDoc = "1";  // the id of the master document
    
    /**
     * Maps a document id to Couple(name, schema) for every non-output, non-master document;
     * generateXPath and translateAllDocIDs read the name to build "document($name)".
     */
    private HashMap mParamList;  // contain all parameters of the XSLT
    /**
     * Maps a namespace prefix to its URI; a repeated prefix keeps the last URI put.
     */
    private HashMap mNamespaces; // contain all namespaces in the header
    /**
     * Set by createDocument before any element is processed; checkOther puts it into its wrapper
     * tag so that prefixes used in constant markup resolve.
     */
    private String mNamespaceStr;  // contain namespace atrributes
    /**
     * Holds the "element" children of rootElement in document order, each later expanded by
     * processElement under the template.
     */
    private Vector mElements;     // contain all top elements
    private XSLTGenerator mXSLTG;       // used to generated elements
    /**
     * Holds the last "namespaces" child of rootElement.
     */
    private Node mNamspacesNode;  // "namespaces" node
    /**
     * Holds the "attribute" children of rootElement, applied to the template element.
     */
    private Vector mAttrNodes;    // contain all attributes of the root element
    
    public MappingParser() {
    }

    public static void main(String[] args) throws Exception {
    }
    
    /**
     *  Couple class is used to save couple of data
     */
    public class Couple {
        /**
         * Used for several pairs: (document name, schema), (prefix, URI), (docId, path) and
         * (sourceValue, text).
         */
        String name;
        String value;
        
        public Couple(String name, String value) {
            this.name = name;
            this.value = value;
        }
    };
    
    /**
     *  Process a mapping, generate a XSLT Document
     * 
     *  @param  mPURL  the file URL of the mapping documnet
     *  @param  mDSTURL  the file URL of the XSLT file
     * 
     *  @throws Exception
     * 
     */
    public void process(URL mPURL, URL mDSTURL) throws Exception {
        
        // Every run resets all shared state, so one instance can process several mappings in turn.
        this.mDSTURL = mDSTURL;
        mParamList = new HashMap(16);
        mNamespaces = new HashMap(16);
        mElements = new Vector(256);
        mXSLTG = new XSLTGenerator();
        mNamspacesNode = null;
        mAttrNodes = new Vector(16);
        
        // Parse the mapping document
        XMLDocument doc = null;
        // Any parse failure is reported only as a missing mapping file; the parser's own exception
        // is not passed on.
        try {
            mParser = new DOMParser();
            // Whitespace-only text is dropped, so the getFirstChild calls later return value
            // elements rather than indentation text. CDATA is kept as its own node type, which
            // checkOther tests.
            mParser.setPreserveWhitespace(false);
            mParser.retainCDATASection(true);
            mParser.parse(mPURL);
            doc = mParser.getDocument();
        } 
        catch (Exception ex) {
            mappingMissItem("the mapping file");
        } 

        // A parse that succeeds but yields no document is reported separately.
        if (doc != null) { 
            processMapping(doc);
        } 
        else {
            mappingMissItem("XML Document of the mapping file");
        }
    }
    
    /**
     *  Process a mapping, iterate its child nodes and process child nodes one 
     *  by one
     *
     *  @param  node  the node needed to be iterated
     *
     *  @throws  Exception  if there's any data missed or input document is
     *                      invalid
     * 
     */
    public void processMapping(Node node) throws Exception {
        
        // Only a document node is searched; any other node leaves xmlmapping null and causes an
        // error.
        Node xmlmapping = null;
        if (node.getNodeType() == Node.DOCUMENT_NODE){
            NodeList nodeList = node.getChildNodes();
    
            // The first element child of the document is taken, so a leading comment or processing
            // instruction is skipped.
            for (int i = 0; i < nodeList.getLength() && xmlmapping == null; i++) {
                if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    xmlmapping = nodeList.item(i);
                }
            }
        }

        // mappingMissItem always throws, so the code below never sees a null xmlmapping.
        if (xmlmapping == null) {
            mappingMissItem("xmlmapping node");
        } 
        
        // Document Node's
        Vector documentNodes = new Vector();
        Node rootNode = null;
        
        // Only direct element children count: every "document" is kept, and if several
        // "rootElement" children exist the last one wins.
        NodeList childList = xmlmapping.getChildNodes();
        if (childList.getLength() > 0) {
           for (int i = 0; i < childList.getLength(); i++) {
                
                Node child = childList.item(i);
                if (child.getNodeType() == Element.ELEMENT_NODE){
                    String childName = child.getLocalName();
                    if ("document".equals(childName)) {
                        documentNodes.add(child);
                    }
                    else if ("rootElement".equals(childName)) {
                                rootNode = child;
                    }
                }
            }
        }

        // Both at least one document and a rootElement are required.
        if (documentNodes.isEmpty() || rootNode == null) {
            mappingMissItem("root or document element");
        }
  
        // process documents parameters
        String masterDocPath = processDocuments(documentNodes);
        // The path stays empty when no non-output document has id "1".
        if ("".equals(masterDocPath)) {
            mappingMissItem("main document");
        }
        
        // process the root element
        processRoot(rootNode, masterDocPath);
    }

    // collect all document parameter information
    private String processDocuments(Vector docList) throws Exception {
        // Attributes that are missing keep their defaults, so a document without an id gets "" as
        // its key.
        String masterDocPath = "";
        for (Iterator iter = docList.iterator(); iter.hasNext();) {
            String id = "";
            String name = "";
            String schema = "";
            String root = "";
            // Only the exact value "true" marks an output document; any other value counts as an
            // input.
            String isOutput = "false";
            
            Node docNode = (Node)iter.next();
            NamedNodeMap attr = docNode.getAttributes();
            if (attr != null){
                for (int i = 0; i < attr.getLength(); i++){
                    Node item = attr.item(i);
                    String itemName = item.getLocalName();
                    String itemValue = item.getNodeValue();
                    
                    if ("id".equals(itemName)){
                        id = itemValue;
                    }
                    else if ("name".equals(itemName)){
                    name = itemValue;
                    }
                    else if ("schema".equals(itemName)){
                        schema = itemValue;
                    }
                    else if ("root".equals(itemName)){
                        root = itemValue;
                    }
                    else if ("output".equals(itemName)){
                        isOutput = itemValue;
                    }
                }
            }
            
            // Output documents add nothing. For example, id="2" name="inv" schema="a.xsd" stores
            // "2" mapped to Couple("inv","a.xsd"), and later "doc(2)/x" becomes
            // "document($inv)/x".
            if(!"true".equals(isOutput)) {
                // find the path of master document
                if (mMasterDoc.equals(id)) {
                    // A master whose root is "xbrl" gives "/xbrl". If several documents have id
                    // "1", the last one sets the path.
                    masterDocPath = "/" + root;
                }
                else { // put it into paramList
                    Couple param = new Couple(name, schema);
                    mParamList.put(id, param);
                }
            }
        }

        return masterDocPath;
    }
    
    // process root node
    private void processRoot(Node rootNode, String masterDocPath) throws Exception {
 
        // process root name
        String sRootName = ((Element)rootNode).getAttribute("name");
        // The name is split at the first colon: "xbrli:xbrl" gives the local name "xbrl" and the
        // prefix "xbrli".
        String eleName = sRootName.substring(sRootName.indexOf(':')+1);
        String rootNsPreffix = sRootName.substring(0,sRootName.indexOf(':'));
        // The root must have the local name "xbrl"; its prefix is checked later against the
        // namespaces.
        if (!"xbrl".equals(eleName)){
            mappingMissItem("xbrl element");
        }

        // process sub-nodes of the root node
        NodeList childList = rootNode.getChildNodes();
        if (childList.getLength() > 0) {
            for (int i = 0; i < childList.getLength(); i++) {
                Node child = childList.item(i);
                if (child.getNodeType() == Element.ELEMENT_NODE){
                    String childName = child.getLocalName();
                    if ("element".equals(childName)) {
                        mElements.add(child);                // element
                    }
                    else if ("namespaces".equals(childName)) {
                                mNamspacesNode = child;              // namespaces
                            }
                    else if ("attribute".equals(childName)) {
                                mAttrNodes.add(child);               // attribute
                            }
                }
            }
        }
        
        // process the namespaces of the root node
        processNamespaces();
        
        // find the prefix of the XBRL instance namespace
        String rootNsPrefix = "";
        // Finds a prefix bound to the XBRL instance URI. If several prefixes are bound to it,
        // HashMap iteration order decides which one is found.
        if (mNamespaces.containsValue("http://www.xbrl.org/2003/instance")) {
            for (Iterator iter = mNamespaces.keySet().iterator(); iter.hasNext();) {
                String prefix = String.valueOf(iter.next());
                if ("http://www.xbrl.org/2003/instance".equals(String.valueOf(mNamespaces.get(prefix)))) {
                    rootNsPrefix = prefix;
                    break;
                }
            }
        }
        // The value is never null here; the test covers the case where no prefix maps to the
        // instance URI.
        if (rootNsPrefix == null || rootNsPrefix.equals("")) {
            mappingMissItem("namespace of xbrli");
        }
        
        // The root's own prefix must be the one bound to the instance URI: with xbrli bound to it,
        // "xbrli:xbrl" passes and "x:xbrl" fails.
        if (!rootNsPreffix.equals(rootNsPrefix)){
            mappingMissItem("prefix of xbrl element");
        }
        
        // create XSLT Document
        mNamespaceStr = mXSLTG.createDocument(mNamespaces);
        
        // add parameters
        mXSLTG.addParams(mParamList);
        
        // handle the root element
        Element parent = mXSLTG.createTemplate();
        // Root attributes are set on the template element before the top elements are added under
        // it.
        processRootAttributes(parent);
        
        // handle the other elements
        processTopElements(parent);
        
        // Written only after the whole tree has been built; any earlier error throws before a file
        // is written.
        mXSLTG.xmlPrint(mDSTURL);
    }
    
    // process the namespaces of the root node
    private void processNamespaces() throws Exception { 
        
        // Each child goes through processSimpleContent, so <namespace id="xbrli">uri</namespace>
        // becomes Couple("xbrli", uri).
        NodeList childList = mNamspacesNode.getChildNodes();
        Vector nsVec = new Vector(16);
        
        // save all namespace nodes into nsVec
        for (int i = 0; i < childList.getLength(); i++) {
            Node n = childList.item(i);
            // Non-element children add nothing. Elements with a different name add Couple("",""),
            // which puts an empty-prefix entry.
            processSimpleContent(n, "namespace", "id", nsVec);
        }
        
        // put Couple values into HashMap
        for (Iterator iter = nsVec.iterator(); iter.hasNext();) {
            Couple nsCouple = (Couple)iter.next();
            // A later pair with the same prefix replaces the earlier one.
            mNamespaces.put(nsCouple.name, nsCouple.value);
        }
    }
    
    // process the attribute nodes of the root node
    private void processRootAttributes(Element parent) throws Exception {
        // processAttribute takes a Vector of target elements; here the only target is the template
        // element.
        Vector eleVec = new Vector();  // always contains one element
        eleVec.add(parent);
        
        // process all attribute nodes
        Iterator iter = mAttrNodes.iterator();
        while(iter.hasNext()){
            Element ele = (Element)iter.next();
            // Errors here propagate unchanged, unlike attribute errors inside processElement,
            // which are re-reported with the element name.
            processAttribute(ele, eleVec);
        }
    }
    
    // process the other top elements(no root customized elements)
    private void processTopElements(Element parent) throws Exception {
        // Top elements are generated in mapping order, each directly under the template element.
        Iterator iter = mElements.iterator();
        while(iter.hasNext()){
            Element ele = (Element)iter.next();
            processElement(ele, parent);
        }
    }
    
    // process an "element" node
    private void processElement(Node eleNode, Element parent) throws Exception {
        
        // Only the last elementName, elementValue and baseNode child is kept, while every
        // attribute and nested element is collected.
        Node eleName = null, eleValue = null, baseNode = null;
        Vector atts = new Vector(16);
        Vector eles = new Vector(16);
        String xpath = null;
        String xmleName = null;
        
        NodeList childList = eleNode.getChildNodes();
        if (childList.getLength() > 0) {
           for (int i = 0; i < childList.getLength(); i++) {
              
              Node child = childList.item(i);
              if (child.getNodeType() == Element.ELEMENT_NODE){
                  String childName = child.getLocalName();
                  if ("elementName".equals(childName)) {
                                eleName = child;
                            }
                  else if ("elementValue".equals(childName)) {
                                eleValue = child;
                            }
                  else if ("baseNode".equals(childName)) {
                                baseNode = child;
                            }
                  else if ("attribute".equals(childName)) {
                                atts.add(child);
                            }
                  else if ("element".equals(childName)) {
                                eles.add(child);
                            }
              }
           }
        }
        
        // process element base node
        if (baseNode != null) {
            try {
                Vector baseSepc = new Vector();
                // The baseNode gives Couple(docId attribute, text). For example, docId "2" with
                // text "item" becomes "document($inv)/item" below.
                processSimpleContent(baseNode, "baseNode", "docId", baseSepc);
                
                Iterator iterator = baseSepc.iterator();
                String docId = "";
                String path = "";
                if (iterator.hasNext()){
                    Couple basePath = (Couple)iterator.next();
                    docId = basePath.name;
                    path = basePath.value;
                }
                
                // Any failure, including a docId not found in mParamList, is re-reported as a
                // missing base node.
                xpath =  generateXPath(docId, path);
            }
            catch (Exception ex){
                mappingMissItem("base node of an element " + eleNode.toString());
            }
        }
    
        // process element name
        if (eleName != null) {
            try {
                Vector eleNameSepc = new Vector();
                
                // The first child is a value element (constant, expression, sourceElement or
                // func). With role "eleName", constants and expressions stay unquoted.
                Node n = eleName.getFirstChild();
                processValue(n, eleNameSepc, "eleName", null);
                // String.valueOf turns the first entry into text; with a sourceElement this is the
                // XPath.
                xmleName = String.valueOf(eleNameSepc.get(0));
                
            }
            catch (Exception ex){
                mappingMissItem("name of element " + eleNode.toString());
            }
        }
        // A missing or empty name always ends processing with an error.
        if (xmleName == null || xmleName.equals("")){
            mappingMissItem("name of element " + eleNode.toString());
        }
        
       // An element may have either a value or child elements, never both.
       if (eleValue != null && !eles.isEmpty()){
            mappingMissItem("value and child of element " + xmleName);
        }
        
        // process element value
        String valueTY = "CONST";
        Vector valueSepc = new Vector();
        Vector removableChild = new Vector();
        
        if (eleValue != null) {
            try {
                Node n = eleValue.getFirstChild();
                // removableChild is passed only for element values, so only here can markup inside
                // a constant become real nodes.
                String valueType = processValue(n, valueSepc, "eleValue", removableChild);
                
                // Expressions share the CONST kind with constants. Any unknown value type also
                // stays CONST.
                if ("constant".equals(valueType) || "expression".equals(valueType) ) {
                    valueTY = "CONST";
                } 
                else if ("sourceElement".equals(valueType)){
                    valueTY = "SOURCE";
                }
                else if ("func".equals(valueType)){
                    valueTY = "FUNC";
                }
            }
            catch (Exception ex){
                mappingMissItem("value of element " + xmleName);
            }
        }

        // generate the element
        
        Vector eleValueText = new Vector();
        Vector eleVec;
        try {
            // Parents with child elements get no value spec. The generator returns the created
            // elements and fills eleValueText with per-element text.
            if (eles.isEmpty()){
                eleVec = mXSLTG.addSimpleChild(xpath, xmleName, valueTY, valueSepc, parent, eleValueText);
            }
            else{
                eleVec = mXSLTG.addSimpleChild(xpath, xmleName, null, null, parent, eleValueText);
            }
        }
        catch (Exception ex){
            // Generator failures are passed on unchanged, not re-reported as missing items.
            throw ex;
        }
        
        // process the attributes
        if (!atts.isEmpty()){
            Iterator iterator = atts.iterator();
            while(iterator.hasNext()){
                try{
                    Node att = (Node)iterator.next();
                    processAttribute(att, eleVec);
                }
                catch (Exception ex){
                    mappingMissItem("an attribute of element " + xmleName);
                }
            }
        }
        
        // append Removable Children
        if (eles.isEmpty()){
            if (eleVec != null && !removableChild.isEmpty()){
                // The same removable node list is appended to each generated element.
                for (int i = 0; i < eleVec.size(); i++){
                    Element ele = (Element)eleVec.elementAt(i);
                    mXSLTG.appendOtherChildren(ele, removableChild);
                }
            }
            
            // Texts pair with elements by index, and the loop stops at the shorter list; empty
            // texts produce no value-of.
            if (eleVec != null && eleValueText != null){
                for (int i = 0; i < eleVec.size() && eleValueText.size()>i ; i++){
                    Element ele = (Element)eleVec.elementAt(i);
                    String text = String.valueOf(eleValueText.elementAt(i));
                    if (text != null && !text.equals("")){
                        mXSLTG.generateValueOf(ele, text);
                    }
                }
            }
        }
        else { // process child element
            // Children recurse and are nested only under the first generated element.
            for (Iterator iter = eles.iterator(); iter.hasNext();) {
                Node ele = (Node)iter.next();
                
                // generate the sub element
                processElement(ele, (Element)eleVec.elementAt(0));
            }
        }
    }
    
    // process a simple XML node , which format is <startNode polName= polValue>
    //                                               <nodeValue> nodeValue
    //                                             </startNode>
    // The process result is saved in vec with Couple[polValue, nodeValue]
    public void processSimpleContent(Node sourceelement, String startNode, String   polName, Vector vec) throws Exception {
        
        // Non-element nodes add nothing, so callers can pass every child, text nodes included.
        if (sourceelement.getNodeType() != Element.ELEMENT_NODE){
            return;
        }
        
        String id = "";
        String path = "";
        
        // An element with another name still adds Couple("",""). getAttribute yields "" for a
        // missing attribute.
        if (startNode.equals(sourceelement.getLocalName())) {
            id = ((Element)sourceelement).getAttribute(polName);
            // An element with no content throws NullPointerException on getFirstChild; this is
            // caught and becomes an empty value.
            try{
                path = sourceelement.getFirstChild().getNodeValue();
            }
            catch(NullPointerException nul){
                path = "";
            }
        }
        Couple couple = new Couple(id, path);
        vec.add(couple);
    }
    
    // process a value with a role
    // the value type is returned, the results are added into text and the
    // removable children are added into removableChild
    public String processValue(Node valueNode, Vector text, String role, Vector removableChild) throws Exception {
        // The local name picks the kind; an unknown kind adds nothing to text but is still
        // returned.
        String valueType = valueNode.getLocalName();
        
        if ("sourceElement".equals(valueType)) {
            processSourceElement(valueNode, text);                // source element
        }
        else if ("constant".equals(valueType)) { 
            
            String constant = "";
            try{
                constant = valueNode.getFirstChild().getNodeValue();        // constant
            }
            catch(NullPointerException nul){
                constant = "";
            }
            // check whether the constant contains other type node
            constant = checkOther(valueNode, constant, removableChild);    

            // A null entry marks that the constant became nodes in removableChild rather than
            // text.
            if (removableChild != null && !removableChild.isEmpty()){
                text.add(null);
            }
            else if (role.endsWith("Name")){
                text.add(constant);
            }
            else {
               text.add( "'" + constant + "'");
            }
        }
        else if ("expression".equals(valueType)) {
            
            String constant = "";
            try{
                constant = valueNode.getFirstChild().getNodeValue();        // expression
            }
            catch(NullPointerException nul){
                constant = "";
            }
            
            // Expressions follow the same quoting as constants but are never checked for markup.
            if (role.endsWith("Name")){
                text.add(constant);
            }
            else {
               text.add("'" + constant + "'");
            }
        }
        else if ("func".equals(valueType)) {
            // processFunc adds the function name followed by its typed parameters.
            processFunc(valueNode, text);                // function
        }
        
        return valueType;
    }
    
    // check whethet the constant contains other type node, if contains, separate 
    // them from the text, and put them into removableChild
    public String checkOther(Node constant, String text, Vector removableChild) throws Exception {
        
        // Text without '<' is plain and is returned as is.
        if (removableChild == null || text == null || text.indexOf('<') == -1 ){
            return text;
        }
        else {
            // A CDATA constant is rewrapped so the reparse gives a CDATA node again instead of
            // markup.
            if (constant.getFirstChild().getNodeType()== Node.CDATA_SECTION_NODE){
                text = "<![CDATA[" + text + "]]>";
            }
            // Example: text "<xbrli:unit/>" becomes "<constant ns...><xbrli:unit/></constant>", so
            // its prefix is declared.
            String result = "<constant " + mNamespaceStr + ">" + text +"</constant>";
            XMLDocument doc = null;
            try {
                mParser.setPreserveWhitespace(false);
                mParser.parse(new ByteArrayInputStream(result.getBytes("UTF-8")));
                mParser.retainCDATASection(true);
                doc = mParser.getDocument();
                
                if (doc != null) {
                    // Every child of the wrapper is collected; the null result tells processValue
                    // that nodes replaced the text.
                    NodeList others = doc.getFirstChild().getChildNodes();
                    for (int j = 0; j < others.getLength(); j++){
                        removableChild.add(others.item(j));
                    }
                    result = null;
                } 
            } 
            catch (Exception ex) {
                // If the markup does not parse, the plain text is returned. A CDATA text is
                // retried inside an extra element, and a second failure propagates.
                result = text;
                if (result.startsWith("<![CDATA[")){
                    result = "<constant " + mNamespaceStr + "><element>"+ result +"</element></constant>";
                    
                    mParser.parse(new ByteArrayInputStream(result.getBytes("UTF-8")));
                    doc = mParser.getDocument();
                    if (doc != null) {
                        // The wrapper and the extra element are both skipped, two levels down.
                        NodeList others =   doc.getFirstChild().getFirstChild().getChildNodes();
                        for (int j = 0; j < others.getLength(); j++){
                            removableChild.add(others.item(j));
                        }
                        result = null;
                    } 
                    
                }
            }
            
            return result;
        }
    }
    
    // process a sourceElement XML node and put the results into Vector
    public void processSourceElement(Node sourceElement, Vector text) throws Exception {
        
        // Only the last "source" and "enum" children count, and a missing source is an error.
        Node enumNode = null;
        Node original = null;
        String docId = "";
        
        NodeList childList = sourceElement.getChildNodes();
        if (childList.getLength() > 0) {
           for (int i = 0; i < childList.getLength(); i++) {
              Node child = childList.item(i);
              if (child.getNodeType() == Element.ELEMENT_NODE){
                  String eName = child.getLocalName();
                  if ("source".equals(eName))
                      original = child;
                  else if ("enum".equals(eName))
                      enumNode = child;
              }
           }
        }
        if (original == null){
            mappingMissItem("node of a source");
        }
        
        // process the source node
        String docId1 = "";
        // A source with no content gives an empty path, and generateXPath then returns null.
        String path = "";
        try{
            Node fir = original.getFirstChild();
            path = fir.getNodeValue();
        }
        catch(NullPointerException nul){
            path = "";
        }
        // With no docId the path is only trimmed, unless it starts with "doc(".
        String xpath = generateXPath(null, path);
        
        // The XPath is always the first entry; any enum data follows it.
        text.add(xpath);
        
        // process the enum 
        if ( enumNode != null){
            processEnum(sourceElement, enumNode, original, text);           
        }
    }
    
    // prcocess an Enum XML node and put the results into Vector
    public void processEnum(Node sourceElement, Node enumNode, Node sourceNode, Vector text) throws Exception {
 
        // Layout after the XPath: "ENUM", then 'default', then 'exception', then one
        // Couple(sourceValue, text) per enumerationValue.
        text.add("ENUM");
        
        // get NofoundDefaultValue from enum
        String defaultVal = "";
        String exceptionValue ="";
        NamedNodeMap atts = enumNode.getAttributes();
        if (atts != null){
            for (int i = 0; i < atts.getLength(); i++){
                Node item = atts.item(i);
                if ("NofoundDefaultValue".equals(item.getLocalName())){
                    defaultVal = item.getNodeValue();
                }
                if ("exceptionValue".equals(item.getLocalName())){
                    exceptionValue = item.getNodeValue();
                }
            }
        }
        // Missing attributes become the empty literal ''.
        text.add("'"+ defaultVal + "'");
        text.add("'"+ exceptionValue + "'");
        
        // get value set from enum  
        NodeList enumList = enumNode.getChildNodes();
        if (enumList.getLength() > 0) {
            for (int i = 0; i < enumList.getLength(); i++) {
                Node n = enumList.item(i);
                // Non-element children add nothing; other elements add Couple("","").
                processSimpleContent(n, "enumerationValue", "sourceValue", text);
            }
        }
    }
    
    // process a func XML node and put the results into text
    public void processFunc(Node func, Vector text) throws Exception {
        
        String docId = "";
        // getAttribute gives "" when funcName is absent, which is an error.
        String funcName = ((Element)func).getAttribute("funcName");
        if ("".equals(funcName)){
           mappingMissItem("funcName");
        }
        // The name comes first, then one "CONST_'x'" or "SOURCE_xpath" entry per usable parameter.
        text.add(funcName);
        
        // process function parameters
        Vector vec = new Vector(16);
        String valueType = "";
        NodeList funcParams = func.getChildNodes();
        if (funcParams.getLength() > 0) {
           for (int i = 0; i < funcParams.getLength(); i++) {
              Node child = funcParams.item(i);
              
              // Only funcParam elements are parameters; other children are ignored.
              if (child.getNodeType() == Element.ELEMENT_NODE && "funcParam".equals(child.getLocalName())){
                  vec.add(child);
              }
            }
        }
        
        // process every function parameter
        Iterator iter = vec.iterator();
        
        while(iter.hasNext()){
            Element param = (Element)iter.next();
            Vector t = new Vector();
            // Each funcParam's first child decides the kind. Constants are emitted as CONST_'x'
            // and sources as SOURCE_xpath, while other kinds add nothing. An enum parameter leaves
            // t empty and is skipped.
            String pValueType = processFuncParam(param.getFirstChild(), t);
            String val = t.isEmpty() ? "" : String.valueOf(t.get(0));
            
            if (pValueType == null || t.isEmpty()) {
                continue;
            }
            else if ("constant".equals(pValueType)) {
                val = "'" + val + "'";
                text.add("CONST" + "_" + val);
            }
            else if ("sourceElement".equals(pValueType)){
                // val is already an XPath from processSourceElement; passing it again with no
                // docId changes it only if it begins with "doc(".
                String xpath = generateXPath(null, val);
                text.add("SOURCE" + "_" + xpath);
            }
        }

    }
    
    // process a func parameter and put the results into text
    public String processFuncParam(Node node, Vector text) throws Exception {
        // A null node, for example an empty funcParam, throws NullPointerException here.
        String eName = node.getLocalName();
        if ("sourceElement".equals(eName)) {
            Vector vec = new Vector();
            processSourceElement(node, vec);                // source element
            // Only the source XPath is kept; enum data of a source parameter is dropped.
            text.add(String.valueOf(vec.get(0)));
        }
        else if ("constant".equals(eName)){
            
            String constant = "";
            try{
                constant = node.getFirstChild().getNodeValue();        // constant
            }
            catch(NullPointerException nul){
                constant = "";
            }
            
            text.add(constant);
        }
        else if ("enum".equals(eName)) {
        }
        
        return eName;
    }
    
    // process an attribute XML node and set them to parent
    private void processAttribute(Node atrNode, Vector parent) throws Exception {
        
        // The last attributeName and attributeValue children win.
        Node nodeAttrName = null;
        Node nodeAttrValue = null;
        
        NodeList childList = atrNode.getChildNodes();
        if (childList.getLength() > 0) {
           for (int i = 0; i < childList.getLength(); i++) {
              
              Node child = childList.item(i);
              if (child.getNodeType() == Element.ELEMENT_NODE){
                  String childName = child.getLocalName();
                  if ("attributeName".equals(childName))
                      nodeAttrName = child;
                  else if ("attributeValue".equals(childName))
                      nodeAttrValue = child;
              }
           }
        }

        String attrName = null;    // name of the atrribute 
        String attrValueTY = null; // value type of the attribute
        Vector attrNameSepc = new Vector();
        Vector attrValueSepc = new Vector();
        
        // process attribute name
        if (nodeAttrName != null) {
            
            Node first = nodeAttrName.getFirstChild();
            // The role "attrName" keeps constants unquoted, and the null list leaves markup as
            // text.
            processValue(first, attrNameSepc, "attrName", null);
            attrName = String.valueOf(attrNameSepc.elementAt(0));
        }
        if (attrName == null || attrName.equals("")){
            mappingMissItem("name of attribute " + atrNode.toString());
        }
        
        // process attribute value
        if (nodeAttrValue != null) {
            Node first = nodeAttrValue.getFirstChild();
            // The returned kind picks how the generator writes the value.
            attrValueTY = processValue(first, attrValueSepc, "attrValue", null);
        }
        // Every attribute must yield at least one value entry.
        if (attrValueSepc.isEmpty()){
            mappingMissItem("value of attribute " + attrName);
        }
        
        // The attribute is set on each target element, for example on each element generated for
        // one mapping element.
        Iterator iterator = parent.iterator();
        while(iterator.hasNext()){
            Element ele = (Element)iterator.next();
            
            // generate a xmle:attribute
            if ("constant".equals(attrValueTY) || "expression".equals(attrValueTY)) {
                boolean test = false;
                // Example: attribute "test" on an element named "xsl:if" or "xsl:when" is written
                // as a raw condition instead of going through the generator.
                if (attrName.equalsIgnoreCase("test")){
                    String testName = "";
                    Node elementName = null;
                    try{
                        NodeList eles = atrNode.getParentNode().getChildNodes();
                        for (int i = 0; i < eles.getLength(); i++){
                            Node e = eles.item(i);
                            if (e.getNodeType() == Element.ELEMENT_NODE && "elementName".equals(e.getLocalName())){
                                elementName = e;
                            }
                        }
                        // The element name is read as elementName, then its value element, then
                        // its text.
                        testName = elementName.getFirstChild().getFirstChild().getNodeValue();
                    }
                    catch (Exception ex){
                        testName = "";
                    }
                    // The first check ignores case; this one needs exact lower case.
                    if (attrName.equals("test") && (testName != null && (testName.endsWith("if") || testName.endsWith("when")))){
                        test = true;
                    }
                }
                if (test){
                    String testChar = String.valueOf(attrValueSepc.elementAt(0));
                    // Strips the quotes processValue added: "'doc(2)/a > 0'" gives "doc(2)/a > 0",
                    // which becomes "document($inv)/a > 0".
                    String testStr = testChar.substring(1).substring(0, testChar.length() - 2);
                    ele.setAttribute("test", translateAllDocIDs(testStr));
                }
                else{
                    mXSLTG.setAttribute("CONST", attrName, attrValueSepc, ele);
                }
            }
            else if ("sourceElement".equals(attrValueTY)){  
                mXSLTG.setAttribute("SOURCE", attrName, attrValueSepc, ele);
            }
            else if ("func".equals(attrValueTY)){
                mXSLTG.setAttribute("FUNC", attrName, attrValueSepc, ele);
            }
            else{
                // Unknown kinds set nothing on this element.
                continue;
            }
        }
    }
    
    // generate a full XPath expression from docId and path
    public String generateXPath(String docId, String path){
        // Examples: (null,"doc(1)/xbrl/a") gives "/xbrl/a"; (null,"doc(2)/a") gives
        // "document($inv)/a"; ("2","") gives "document($inv)"; ("1","") gives ""; ("2","a") gives
        // "document($inv)/a"; null with "" gives null.
        docId = (docId == null ? docId: docId.trim());
        path = (path == null ? path : path.trim());
        
        String xpath = null;
        if (path == null || "".equals(path)) { // path is null or '' but docId
            if (docId == null || "".equals(docId)){
                xpath = null;
            }
            else {
               if (docId.equals(mMasterDoc)){
                   xpath = "";
               }
               else{
                   // A docId not found in mParamList throws NullPointerException.
                   Couple couple = (Couple)mParamList.get(docId);
                   String docName = couple.name;
                   xpath = "document(" + "$"+ docName +")";
               }
            }
        }
        else {
            if (docId == null || "".equals(docId)) {
                xpath = path;  // path
                if (path.startsWith("doc(")){
                    // p is the text between the first '(' and the first ')', and pp is everything
                    // after that ')'.
                    String p = path.substring(path.indexOf('(')+1, path.indexOf(')')).trim();
                    String pp = path.substring(path.indexOf(')')+1).trim();
                    if (p.equals(mMasterDoc)){
                        xpath = pp;
                    }
                    else {
                        Couple couple = (Couple)mParamList.get(p);
                        String docName = couple.name;
                        xpath = "document(" + "$"+ docName +")" + pp;
                    }
                }
            }
            else if (docId.equals(mMasterDoc)) {
                // Master paths are used as written.
                xpath = path;
            }
            else {
                Couple couple = (Couple)mParamList.get(docId);
                String docName = couple.name;
                if (path.startsWith("/")){
                    xpath = "document(" + "$"+ docName +")" + path;
                }
                else if (path.startsWith("./") || path.startsWith("../")){
                    // relative paths are kept as they are
                    xpath = path;
                }
                else{
                    xpath = "document(" + "$"+ docName +")" + "/" + path;
                }
            }
        }
        
        return xpath;
    }
    
    // translate all the document id in an expression to $ documentName
    public String translateAllDocIDs(String test){
        // Only the first "doc(" is handled here; the rest is translated recursively. Example:
        // "doc(1)/a = doc(2)/b" gives "/a = document($inv)/b".
        String newTest = test;
        if (newTest.indexOf("doc(")> -1){
            int start = newTest.indexOf("doc(") + 4;
            // The offset is relative to start, so start plus length points at the closing ')'.
            int tmp = newTest.substring(start).indexOf(')');
            int length = tmp;
            String id  = newTest.substring(start, start + length );
            id = id.trim();
            String remain = newTest.substring(start+ length + 1);
            if (!"".equals(remain)){
                remain = translateAllDocIDs(remain);
            }
            // A reference to the master document is dropped, and the text before and after it is
            // kept.
            if (id.equals(mMasterDoc)){
                newTest = newTest.substring(0, start - 4) + remain;
            }
            else{
                Couple couple = (Couple)mParamList.get(id);
                String docName = couple.name;
                newTest =  newTest.substring(0, start - 4) + "document(" + "$"+ docName +")" + remain;
            }
            
        }  
        
        return newTest;
    }
    
    // Mapping Miss Item  
    private void mappingMissItem(String item) throws Exception {
        // Every mapping error is a plain Exception whose message starts with
        // "XDO_XBRL_XSLT_TRAN_ERR::" and ends with the item.
        throw new Exception("XDO_XBRL_XSLT_TRAN_ERR::" + item);
    }
}
