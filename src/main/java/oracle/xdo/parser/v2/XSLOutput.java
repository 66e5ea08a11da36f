/*
 * Holds output settings and fills them in from output elements and from Properties. initialize
 * sets each field to a sentinel, "" or -1. merge copies each attribute another XSLOutput carries
 * into the matching field and into m_props, whose defaults in m_defaultProps JXUtil resets for the
 * chosen method. The getters turn an unset field into a value based on method, and some of them
 * store the result. setProps goes the other way and loads the fields from a Properties object.
 * Character maps and cdata-section element names are kept in their own tables.
 */
package oracle.xdo.parser.v2;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.jaxp.JXUtil;

public class XSLOutput extends XSLNode implements XSLConstants {
    String method;
    String version;
    String encoding;
    String standalone;
    String mediaType;
    /**
     * indent and omitXMLDecl are tri-state: -1 means unset, 0 means no and 1 means yes. getIndent
     * and getOmitXMLDecl resolve -1 from method and store the result.
     */
    int indent;
    int omitXMLDecl;
    /**
     * Once true, later omit-xml-declaration values leave omitXMLDecl as it is. merge and setProps
     * set this flag together with omitXMLDecl = 0.
     */
    boolean ignoreOmitXMLDecl;
    String doctypePublic;
    String doctypeSystem;
    Hashtable cdataSectionElements;
    /**
     * Set only by merge when use-character-maps is present, at the same time as mappings is built.
     */
    boolean isChMapped = false;
    HashMap mappings;
    NSName name2;
    boolean ict = true;       //include-content-type
    boolean eua =true;      //escape-uri-attributes
    boolean normunicode=false;
    static String INCLUDE_CONTENT_TYPE = "include-content-type";
    static String ESCAPE_URI_ATTRIBUTES ="escape-uri-attributes";
    static String NORMALIZE_UNICODE = "normalize-unicode";
    // about Oracle extension
    String oraHref;
    String oraName;
    boolean oraOmitXMLEncoding;
    /**
     * Unprefixed attributes are kept here instead of in the base attribute table when this element
     * is in the extension namespace. getAttribute reads them back and printAttributes prints them.
     */
    Hashtable outProps;
    static String HTML = "html";
    static String XML = "xml";
    static String TEXT = "text";
    static String XHTML = "xhtml";
    static String YES = "yes";
    static String NO = "no";
    static String ORAHREF = "href";
    static String OMIT_XML_ENCODING = "omit-xml-encoding";

    /**
     * m_props is chained to m_defaultProps, so getProperty falls back to the method defaults for
     * keys never set explicitly.
     */
    Properties m_props;
    Properties m_defaultProps;

    public XSLOutput(XSLStylesheet xss) throws XSLException {
        super(xss);
        elementType = 3;
        initialize();
    }

    /**
     * The getters compare fields against "" and the name constants by reference. The empty literal
     * is interned, so an unset field matches it.
     */
    void initialize() {
        method = "";
        version = "";
        encoding = "";
        standalone = "";
        mediaType = "";
        doctypePublic = "";
        doctypeSystem = "";
        outProps =  new Hashtable(20);
        omitXMLDecl = -1;
        ignoreOmitXMLDecl = false;
        indent = -1;
        name2 = null;
        ict = true;
        eua =true;
        normunicode=false;
        oraName = "";
        oraOmitXMLEncoding = false;

        m_defaultProps = new Properties();
        // The defaults object must exist before m_props is chained to it, and it is then filled
        // for the xml method.
        m_props = new Properties(m_defaultProps);
        JXUtil.setDefaultProps(m_defaultProps, XML);
    }

    boolean isCDATASectionElement() {
        return (cdataSectionElements != null);
    }

    /**
     * Keys are expanded names, as stored by processCdataSectionElement.
     */
    boolean checkCDATASectionElement(String expandedName) {
        if (cdataSectionElements == null) {
            return false;
        } else {
            if (cdataSectionElements.get(expandedName) == null)
                return false;
            else 
                return true;
        }
    }

    String getOraHref() {
        return oraHref;
    }

    void setOraHref(String string) {
        oraHref = string;
    }

    boolean getOraOmitXMLEncoding() {
        return oraOmitXMLEncoding;
    }

    void setOraOmitXMLEncoding(boolean value) {
        oraOmitXMLEncoding = value;
    }

    NSName getName2() {
        return name2;
    }

    String getName() {
        return oraName;
    }

    void setName(String string) {
        oraName = string;
    }

    String getMethod() {
        return method;
    }

    public void setMethod(String method) 
    {
        this.method = method ;
    }

    /**
     * When unset, html gives "4.0" and other non-empty methods give "1.0", and both are stored. An
     * empty method returns "1.0" without storing it, so a method set later still takes effect.
     */
    String getVersion() {
        if (version == "") {
            if (method == HTML) {
                version = "4.0";
            } else if (method == ""){
                return( "1.0" );
            }
            else {
                version = "1.0";
            }
        }
        return version;
    }

    boolean isEncodingSpecified() {
        if (encoding == "") {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Falls back to "UTF-8" on each call without storing it, so isEncodingSpecified still reports
     * false.
     */
    String getEncoding() {
        if (encoding == "") {
            return ("UTF-8");
        } else {
            return encoding;
        }
    }

    String getStandalone() {
        return standalone;
    }

    /**
     * Unset with method xml or "" becomes 0 (false). Any other method, such as html or text,
     * becomes 1 (true). The stored result sticks even if method changes later.
     */
    boolean getOmitXMLDecl() {
        if (omitXMLDecl == -1) {
            if ((method == XML) ||
                (method == "")) {
                omitXMLDecl = 0;

            } else {
                omitXMLDecl = 1;
            }
        }
        if (omitXMLDecl == 1) {
            return true;
        } else {
            return false;
        }
    }

    String getDoctypePublic() {
        return doctypePublic;
    }

    String getDoctypeSystem() {
        return doctypeSystem;
    }

    /**
     * Only xml, "" and html resolve the -1. For text the field stays -1, so the answer is false
     * and is worked out again on each call.
     */
    boolean getIndent() {
        if (indent == -1) {
            if ((method == XML) ||
                (method == "")) {
                indent = 0;
            } else if (method == HTML) {
                indent = 1;
            }
        }
        if (indent == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * xhtml maps to "text/html" and any other unmatched method to "text/xml", and both are stored.
     * An empty method returns "text/xml" without storing it.
     */
    String getMediaType() {
        if (mediaType == "") {
            if (method == HTML) {
                mediaType = "text/html";
            } else if (method == TEXT) {
                mediaType = "text/plain";
            } else if (method == XHTML) {
                mediaType = "text/html";
            } else if ( method == ""){
                return("text/xml");
            }
            else {
                mediaType = "text/xml";
            }
        }
        return mediaType;
    }    

    boolean getIncludeContentType() {
        return ict;
    }

    boolean getEscapeURIAttributes() {
        return eua;
    }

    /**
     * Checks this element's own namespace field, not nsURI. Extension-namespace attributes without
     * a prefix go to outProps only.
     */
    public void setAttribute(String prefix, String nsURI, String name, 
                             String value) throws XSLException {
        if (namespace == "http://www.oracle.com/XSL/Transform/java" && prefix == "") {
            // can be attr "href", "name"
            outProps.put(name,value);
        } else
            super.setAttribute(prefix, nsURI, name, value);
    }

    public String getAttribute(String prefix, String name) 
        throws XSLException  {
        if ((namespace == "http://www.oracle.com/XSL/Transform/java") && (prefix == "")) {
            return (String) outProps.get(name);
        } else 
            return super.getAttribute( prefix, name) ;
    } 

    /**
     * An extension-namespace output must carry both name and href. Each missing one is reported as
     * error 1009 with its own ordinal.
     */
    public void startContent() throws XSLException {
        if (namespace == "http://www.oracle.com/XSL/Transform/java") {
            if (getAttribute("","name") == null) {
                xss.err.error2(1009, 1, "name", getQualifiedName());
            }
            if (getAttribute("", ORAHREF) == null) {
                xss.err.error2(1009, 2, "href", getQualifiedName());
            }
        }
    }

    /**
     * Only the attributes other actually has overwrite the fields, so merging several outputs in
     * turn lets the later one win for each attribute while the others keep earlier values.
     */
    void merge(XSLOutput other) throws XSLException {
        String str;
        str = other.getAttribute("", "name");
        if ( str != null ) { 
            name2 = resolveQname(str);
        }
        str = other.getAttribute("", "method");
        if ( str != null ) { 
            // Interned so the reference tests in the getters match the HTML, XML, TEXT and XHTML
            // constants. The defaults are then rebuilt for the new method.
            method = str.intern();

            m_props.put("method", method);
            JXUtil.setDefaultProps(m_defaultProps, method);
        }
        str = other.getAttribute("", "version");
        if ( str != null ) { 
            version = str;

            m_props.put("version", version);
        }
        str = other.getAttribute("", "encoding");
        if ( str != null ) { 
            encoding = str;
            // When getXSLTVersion() is 20 or more, an encoding other than UTF-8 or UTF-16 (case
            // ignored) forces omitXMLDecl to 0 and locks it. For example, encoding "ISO-8859-1"
            // followed by omit-xml-declaration="yes" still leaves the declaration in.
            if(xss.getXSLTVersion() >= 20) {
                if(!(encoding.equalsIgnoreCase("UTF-8") || encoding.equalsIgnoreCase("UTF-16"))) {
                    if (!ignoreOmitXMLDecl) {
                        omitXMLDecl = 0;
                        ignoreOmitXMLDecl = true;
                    }
                }
            }

            m_props.put("encoding", encoding);
        }
        str = other.getAttribute("", "standalone");
        if ( str != null ) { 
            standalone = str;
            // Under the same version test, any standalone value forces and locks omitXMLDecl to 0.
            if(xss.getXSLTVersion() >= 20) {
                if (!ignoreOmitXMLDecl) {           
                    omitXMLDecl = 0;
                    ignoreOmitXMLDecl = true;
                }                    
            }

            m_props.put("standalone", standalone);
        }
        str = other.getAttribute("", "media-type");
        if ( str != null ) { 
            mediaType = str;

            m_props.put("media-type", mediaType);
        }
        str = other.getAttribute("", "doctype-public");
        if ( str != null ) { 
            doctypePublic = str;

            m_props.put("doctype-public", doctypePublic);
        }
        str = other.getAttribute("", "doctype-system");
        if ( str != null ) { 
            doctypeSystem = str;

            m_props.put("doctype-system", doctypeSystem);            
        }
        // href and name are replaced even when absent on other, so href can become null, while a
        // missing name turns into "".
        if (namespace == "http://www.oracle.com/XSL/Transform/java") {
            // can be "href", "name". replace it .
            oraHref = other.getAttribute("", ORAHREF);
            oraName = other.getAttribute("", "name"); 
            if (oraName == null)
                oraName = "";  // oracle:output without name is OK (default output)
        }
        // Values other than "yes" or "no" are still recorded in m_props but leave indent
        // unchanged.
        str = other.getAttribute("", "indent");
        if ( str != null ) { 
            m_props.put("indent", str);
            
            if (str.equals(YES)) {
                indent = 1;
            } else if (str.equals(NO)) {
                indent = 0;
            }
        }
        str = other.getAttribute("", "omit-xml-declaration");
        if ( str != null ) { 

            m_props.put("omit-xml-declaration", str);
            
            // Skipped once encoding or standalone has locked the declaration.
            if(!ignoreOmitXMLDecl) {
                if (str.equals(YES)) {
                    omitXMLDecl = 1;
                } else if (str.equals(NO)) {
                    omitXMLDecl = 0;
                }
            }
        }
        str = other.getAttribute("", OMIT_XML_ENCODING);
        if ( str != null ) {

            m_props.put( OMIT_XML_ENCODING, str);
            
            if (str.equals(YES)) {
                oraOmitXMLEncoding = true;
            } else if (str.equals(NO)) {
                oraOmitXMLEncoding = false;
            }
        }
        
        // A version of exactly 10 resets all three flags. At 20 or above, the attributes can only
        // move ict and eua to false and normunicode to true, never back. Other versions leave the
        // flags alone.
        if(xss.getXSLTVersion() == 10) {
            ict = true;
            normunicode=false;
            eua = false;
        }
        else if (xss.getXSLTVersion() >= 20) {
            
            if ((str = other.getAttribute("", INCLUDE_CONTENT_TYPE)) != null) {
                if (str.equals("no")) {
                    ict = false;
                } 
            }
            
            if ((str = other.getAttribute("", NORMALIZE_UNICODE)) != null) {
                if (str.equals("yes")) {
                    normunicode=true;
                }
            }
            
            if ((str = other.getAttribute("", ESCAPE_URI_ATTRIBUTES)) != null) {
                if (str.equals("no")) {                
                    eua = false;
                } 
            }
            
            // use-character-maps attribute - processed here
            if ((str = other.getAttribute("", "use-character-maps")) != null) {                            
                xss.expandedCharacterMaps = null;                

                // Every named map is fetched through getCharacterMap before any name is added to
                // expandedCharacterMaps. The merged result then becomes this output's mappings.
                Vector useCharVec = processUseCharacterMaps(str); 
                
                for(int i=0; i < useCharVec.size(); i++){                                                                            
                    NSName qname = (NSName)useCharVec.get(i);        
                    xss.getCharacterMap(qname);  
                }                            
                
                for(int i=0; i < useCharVec.size(); i++) {
                    xss.expandedCharacterMaps.add(useCharVec.get(i));
                }

                Properties props = xss.mergeCharacterMap();
                isChMapped = true;

                makeCharacterMap(props);
            }
        }
        str = other.getAttribute("", "cdata-section-elements");
        if (str != null) {

            m_props.put("cdata-section-elements", str);
            
            // replace=true, so each named element is put into cdataSectionElements
            // unconditionally.
            processCdataSectionElement(str, other, true);
        }
    }


    /**
     * Splits on spaces and tabs and resolves each token in this node's scope. Blank input gives an
     * empty vector.
     */
    private Vector processUseCharacterMaps(String names) throws XSLException{
        Vector qNameVec;
        qNameVec = new Vector(5,5);

        String qn;
        StringTokenizer tokenizer =  new StringTokenizer(names," \t");

        while (tokenizer.hasMoreTokens())  {
            qn = tokenizer.nextToken();            
            qNameVec.add(resolveQname(qn));
        }            
        return qNameVec;   
    }

    /**
     * Only the first character of each property key is used, so a key "ab" maps 'a'. Each key must
     * be non-empty for the indexing to succeed.
     */
    private void makeCharacterMap(Properties props){
        int size = props.size();
                
        char[] ch = new char[size];
        String[] str = new String[size];
        Enumeration enProp = props.propertyNames();
        int k=0;

        //extract the characters to be mapped and its values in two seperate arrays
        while(enProp.hasMoreElements()){                                         
            String propName = (String)enProp.nextElement();                                  
            ch[k] = propName.toCharArray()[0];
            str[k++] = (String)props.get(propName);   
        }          

        //store the characters to be mapped and its mapped value in a hashtable(mappings)
        mappings = new HashMap(size);           
        for(int j = 0; j < size; j++){
            // If two keys share a first character, the later put replaces the earlier value.
            mappings.put(new Character(ch[j]), str[j]);    
        }                                    
    }

    boolean isCharacterMapped(){
        return isChMapped;
    }



    HashMap getMappings(){
        return mappings;
    }

    boolean isNormalizeUnicode() {
        return normunicode;
    }

    /**
     * Names are split on single spaces and resolved against tmpl's namespace scope. For "a b", the
     * first pass takes "a", and the second finds no space, takes "b", and ends the loop. Either
     * way the entry ends up with key equal to value; the non-replace branch only avoids a
     * redundant put.
     */
    private void processCdataSectionElement(String elementNames,
                                            XSLOutput tmpl,
                                            boolean replace)
        throws XSLException 
    {
        int startPos = 0;
        int endPos = 0;
        do  {
            // separator are spaces (ends with " ").
            endPos = elementNames.indexOf(' ',startPos);
            String elementName;
            if (endPos == -1) {
                // no spaces.
                elementName = elementNames.substring(startPos,elementNames.length());
            } else {
                elementName = elementNames.substring(startPos,endPos);
            }
            startPos = endPos+1;
            String expName =  tmpl.resolveQname(elementName).getExpandedName();
            if (cdataSectionElements == null) {
                cdataSectionElements = new Hashtable(20);
            }
            if (replace) {
                cdataSectionElements.put(expName,expName);
            } else {
                Object value = cdataSectionElements.get(expName);
                if (value == null) {
                    cdataSectionElements.put(expName,expName);
                } else {
                    if (!value.toString().equals(expName))
                        cdataSectionElements.put(expName,expName);
                }
            }
        } while (endPos != -1);
    }


    /**
     * First prints the normal attributes, then points attrHash at outProps for a second pass so
     * the extension attributes print through the same routine, and then restores it.
     */
    void printAttributes(PrintWriter out) {
        super.printAttributes(out);
        Hashtable orig = attrHash;
        attrHash = outProps;
        super.printAttributes(out);
        attrHash = orig;
    }


    public Properties getDefaultProps(){
        return m_defaultProps;
    }
    public Properties getProps(){
        return m_props;
    }

    /**
     * Takes the caller's object itself as m_props, and with it whatever defaults chain it has.
     * Each recognised key sets its field, interned so the reference tests in the getters work. A
     * null value resets the field to "" and unknown keys are ignored.
     */
    public void setProps(Properties props){
        m_props = props;

        Enumeration keys = m_props.propertyNames();        
        while (keys.hasMoreElements()) {
            String key = keys.nextElement().toString();
            if(key.equals("method")){
                method = m_props.getProperty("method");
                if(method != null) {
                    method = method.intern();
                    JXUtil.setDefaultProps(m_defaultProps, method);
                } else
                    method = "";
            } else
                if(key.equals("version")){
                    version = m_props.getProperty("version");
                    if(version != null)
                        version = version.intern();
                    else
                        version = "";
                } else
                    if(key.equals("encoding")){
                        // Read with get, which does not consult defaults, so a key present only in
                        // the defaults sets encoding to "".
                        encoding = (String)m_props.get("encoding");
                        if(encoding != null)
                            encoding = encoding.intern();
                        else
                            encoding = "";
                        if(xss.getXSLTVersion() >= 20) {
                            if(!(encoding.equalsIgnoreCase("UTF-8") || encoding.equalsIgnoreCase("UTF-16"))) {
                                if (!ignoreOmitXMLDecl) {
                                    omitXMLDecl = 0;
                                    ignoreOmitXMLDecl = true;
                                }
                            }
                        }

                    } else
                        if(key.equals("standalone")){
                            standalone = m_props.getProperty("standalone");
                            if(standalone != null) {
                                standalone = standalone.intern();
                                if(xss.getXSLTVersion() >= 20) {
                                    if (!ignoreOmitXMLDecl) {
                                        omitXMLDecl = 0;
                                        ignoreOmitXMLDecl = true;
                                    }
                                }
                            } else
                                standalone = "";
                        } else
                            if(key.equals("media-type")){
                                mediaType = m_props.getProperty("media-type");
                                if(mediaType != null)
                                    mediaType = mediaType.intern();
                                else
                                    mediaType = "";
                            } else
                                if(key.equals("doctype-public")){
                                    doctypePublic = m_props.getProperty("doctype-public");
                                    if(doctypePublic != null)
                                        doctypePublic = doctypePublic.intern();
                                    else
                                        doctypePublic = "";
                                } else
                                    if(key.equals("doctype-system")){
                                        doctypeSystem = m_props.getProperty("doctype-system");
                                        if(doctypeSystem != null)
                                            doctypeSystem = doctypeSystem.intern();
                                        else
                                            doctypeSystem = "";
                                    } else
                                        if(key.equals("indent")){
                                            String str = m_props.getProperty("indent");
                                            if(str != null) {               
                                                str = str.intern();  
                                                if (str == YES)
                                                    indent = 1;
                                                else if ( str == NO)
                                                    indent = 0;
                                            }
                                        } else
                                            if(key.equals("omit-xml-declaration")){
                                                String str = m_props.getProperty("omit-xml-declaration");
                                                if(str != null) {               
                                                    str = str.intern();
                                                    if(!ignoreOmitXMLDecl) {
                                                        if (str == YES)
                                                            omitXMLDecl = 1;
                                                        else if ( str == NO)
                                                            omitXMLDecl = 0;
                                                    }
                                                }
                                            } else
                                                if(key.equals("cdata-section-elements")){
                                                    String str = m_props.getProperty("cdata-section-elements");
                                                    // Errors while resolving cdata names are discarded,
                                                    // and the remaining keys are still applied.
                                                    try {
                                                        if(str != null) {
                                                            processCdataSectionElement(str, this, false);
                                                        }
                                                    } catch(XSLException ex) {
                                                    }
                                                }
        }
    }
}
