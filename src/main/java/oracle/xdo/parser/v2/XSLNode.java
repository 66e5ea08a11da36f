/*
 * Forms the base of the compiled stylesheet tree. Each node holds its attributes, in-scope
 * namespace prefixes, children and source location, and subclasses override processAction to run
 * at transform time. While the tree is built, setAttribute, addNamespace, appendChild or
 * appendText, and startContent or endContent are called. appendChild shares the parent's prefix
 * table and passes whitespace and compatibility settings down to the child. At run time
 * processChildren runs the children in order and then pops this node's local variables. The nested
 * AttrValueTmpl splits an attribute value into literal and expression sections.
 */
package oracle.xdo.parser.v2;

import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

import org.xml.sax.Locator;

public class XSLNode implements XSLConstants, NSResolver, Locator {

  /**
   * Copied into each child at appendChild time; when false, whitespace-only text is dropped.
   */
  private boolean           preserveSpace       = false;
  private URL               XBaseURL;
  protected URL             baseURL;
  /**
   * Count of local variables declared directly under this node, built by checkDuplicate and popped
   * by processChildren and endContent.
   */
  private int nVars     = 0;
  private Hashtable varHash;
  XSLStylesheet            xss;
  FastVector               children;
  /**
   * May be the same table object as the parent's; addNamespace copies it before the first write.
   */
  protected Hashtable      prefixHash;
  /**
   * Keyed by local name only, so attributes whose names differ only by namespace overwrite each
   * other.
   */
  protected Hashtable      attrHash;
  protected int            elementType;
  String                   prefix;
  String                   localName;
  String                   namespace;
  XSLNode                  parent;
  private int              line, col;
  private String           sysid;
  private int              errId;
  private String[]         errParams;
  private int              errType;
  /**
   * The node that replaceWithErrorNode swapped out.
   */
  private XSLNode          origNode;
  private boolean          reportError;
  /**
   * Resolved lazily by processAttrSets, and numattrsets says how many entries are valid.
   */
  XSLAttributeSet[]        attrsets;
  int                      numattrsets = 0;
  protected FastVector     exclResPrefixes;
  int xssImportPriority;
  int version;
  boolean bkwdCompFlag;
  boolean fwdCompFlag;

  public XSLNode() throws XSLException{
    namespace = "http://www.w3.org/1999/XSL/Transform";
    elementType = 3;
  }

  public XSLNode(XSLStylesheet xss) throws XSLException {
    this();
    this.xss = xss;
  }

  public int getElementType() { return elementType; }

  public String getPrefix() { return prefix; }

  public String getLocalName() { return localName; }

  public String getURI() { return namespace; }

  /**
   * Comparison is by identity, so an unprefixed node must carry the interned empty string; for
   * example, prefix xsl with localName template gives xsl:template.
   */
  public String getQualifiedName() {
    if(prefix!="")
      return prefix+":"+localName;
    else
      return localName;
  }

  void setPrefix(String name){ prefix = name; }

  void setLocalName(String name){ localName = name; }

  void setURI(String uri){ namespace = uri; }

 /** Resolves a namespace prefix to the namespace URI for this template.
  * @param prefix the namespace prefix being resolved, or null if the
  * default namespace is being resolved.
  * @return the namespace URI, or null if not found.
  */
  public String resolveNamespacePrefix(String prefix){
    // The reserved prefixes are answered before the table is consulted, and they cannot be
    // remapped.
    if(prefix == "xml")
      return "http://www.w3.org/XML/1998/namespace";
    else if (prefix == "xmlns")
      return "http://www.w3.org/2000/xmlns/";

    if (prefixHash != null)
      return (String)prefixHash.get(prefix);
    else
      return null;
  }


  public void setAttribute(String namespace,
                           String prefix,
                           String localName,
                           String value) throws XSLException{
      // set attributes with null namespace if we are in XSL Namespace
    if ( (this.namespace == "http://www.w3.org/1999/XSL/Transform" &&
          namespace == ""
        )
        ||
         (this.namespace == "http://www.oracle.com/XSL/Transform/java" &&
          namespace == ""
        )
        ||
         (this.namespace != "http://www.w3.org/1999/XSL/Transform" &&
          namespace == "http://www.w3.org/1999/XSL/Transform"
        )
        ||
         (this.namespace == "http://www.w3.org/1999/XSL/Transform" &&
          namespace == "http://www.oracle.com/XSL/Transform/java"
         )
       )
    {
      // Stored only for four pairings: an XSLT or Java-extension element with an unqualified
      // attribute, a non-XSLT element with an XSLT-namespaced attribute, or an XSLT element with a
      // Java-extension attribute.
      if (attrHash == null) attrHash = new Hashtable(20);
      attrHash.put(localName,value);
    }


    // handle attributes in the XML Namespace
    if (namespace == "http://www.w3.org/XML/1998/namespace" && localName == "space" ) {
      // check for xml:space
      if (value.equals("preserve"))
        preserveSpace = true;
      else if (value.equals("default")) {
        // Any value other than preserve or default leaves the setting unchanged.
        preserveSpace = false;
      }
    }

    if (namespace == "http://www.w3.org/XML/1998/namespace" && localName == "base") {
      // set xml:base
      String inputSysId = xss.getSystemId();
      try {
        // The xml:base value is resolved against the stylesheet's system id; if that id is not a
        // valid URL, the failure surfaces as an XSLException.
        URL tempURL = new URL(inputSysId);
        XBaseURL = new URL(tempURL,value);
      }
      catch(MalformedURLException e) {
        throw new XSLException(e.getMessage());
      }
    }
  }

  URL getXBaseURL(){
    return XBaseURL;
  }

  protected void setBaseURL(URL url){
    baseURL = url;
  }
  
  protected void setContextBaseURL( XSLTContext context){
    // The context keeps the base URL of an outer node when this node has none of its own.
    if( baseURL != null )
      context.setBaseURL(baseURL);
  }


  public String getAttribute(String namespace,
                             String localName) throws XSLException{
    // Mirrors the filter in setAttribute, so a lookup succeeds only for the namespace pairings
    // that could have been stored.
    if ( (this.namespace == "http://www.w3.org/1999/XSL/Transform" &&
          namespace == ""
        )
        ||
         (this.namespace == "http://www.oracle.com/XSL/Transform/java" &&
          namespace == ""
        )
        ||
         (this.namespace != "http://www.w3.org/1999/XSL/Transform" &&
          namespace == "http://www.w3.org/1999/XSL/Transform"
        )
        ||
         (this.namespace == "http://www.w3.org/1999/XSL/Transform" &&
          namespace == "http://www.oracle.com/XSL/Transform/java"
        )
       )
    {
      if (attrHash == null) return null;
      return (String)attrHash.get(localName);
    }

    return null;
  }

  public void addNamespace(String prefix, String namespace) throws XSLException{
    // Copy-on-write: appendChild hands the child the parent's table, so the first addition clones
    // it to keep the new prefix out of the parent and its siblings.
    if(prefixHash==null)
      prefixHash = new Hashtable(20);
    else if(parent != null && prefixHash == parent.prefixHash)
        prefixHash = (Hashtable) parent.prefixHash.clone();
    prefixHash.put(prefix,namespace);
  }

  /** every subclass should implement terminals in this manner:
    *{
    *   XMLError error = context.getError();
    *   super.processAction(context);
    *   set error locator
    *   process node information
    *} */
  public void processAction(XSLTContext context) throws XSLException{
    XMLError error = context.getError();
    // Reports a deferred error recorded by setErrorId once, then clears it so later runs stay
    // silent.
    if (reportError)
    {
      error.setLocator(this);
      error.error(errId,errType,errParams);
      clearError();
      }
  }

  public void startContent() throws XSLException{
    // Only an element named stylesheet reads these two attributes here, not one named transform.
    if( namespace == "http://www.w3.org/1999/XSL/Transform" && localName == "stylesheet" ){
      String str = getAttribute("","exclude-result-prefixes");
      if(str!=null)
        addResultPrefixes(str);
      str = getAttribute("","extension-element-prefixes");
      if(str!=null)
        xss.addExtensionNamespace(this,str);
    }
  }

  void endContent() throws XSLException{
      // Removes from the stylesheet the variables counted for this node at build time.
      if (nVars != 0) xss.popVariable(nVars);
  }

  public void finalize() throws XSLException{
    // Recursive: each child finalizes its own subtree.
    if (children==null) return;
    int size = children.size();
    for(int i=0;i<size;i++)
      ((XSLNode)children.elementAt(i)).finalize();
  }

  protected void processChildren(XSLTContext context) throws XSLException{
    XMLError error = context.getError();
    if (children != null) {
      int size = children.size();
      // The locator is pointed at each child before it runs, so errors carry that child's
      // position.
      for(int i=0;i<size;i++){
        XSLNode node = (XSLNode)children.elementAt(i);
        error.setLocator(node);
        node.processAction(context);
      }
    }

    // Drops the variables declared by this node's children once they are out of scope, then points
    // the locator back at this node.
    if (nVars != 0) context.popVariable(nVars);
    error.setLocator(this);
  }

  public void appendChild(XSLNode node) throws XSLException{
    if (children==null)
      children = new FastVector();
    children.addElement(node);
    // Inherited at the moment of appending, so a later xml:space on this node does not reach
    // children already added.
    node.preserveSpace = this.preserveSpace;
    node.parent = this;
    // The child shares this table by reference until its own addNamespace copies it.
    if (prefixHash != null)
      node.prefixHash = prefixHash;

    node.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
  }

  public void appendText(char[] buf, int offset, int size) throws XSLException{
    // Whitespace-only runs are skipped unless xml:space preserve applies; any other text becomes
    // an XSLText child.
    if (preserveSpace == false && XMLUtil.isWhiteSpace(buf,offset,size))
      return;
    XSLText node = new XSLText(xss);
    node.appendText(buf,offset,size);
    appendChild(node);
  }

  protected void addResultPrefixes(String str){
    StringTokenizer tk = new StringTokenizer (str);
    // Tokens are split on whitespace, and each is stored as its resolved namespace URI rather than
    // as a prefix.
    int tokens = tk.countTokens();
    if(exclResPrefixes==null)
      exclResPrefixes = new FastVector(tokens);
    String prefix=null;
    for(int i=0;i<tokens;i++){
      prefix = tk.nextToken();
      // #all empties the list, keeps only #all and ignores the remaining tokens; for example, a
      // #all b gives [#all].
      if(prefix.equals("#all")){
        exclResPrefixes.setSize(0);
        exclResPrefixes.addElement(prefix);
        return;
      }
      prefix = resolveNamespacePrefix(prefix);
      // Prefixes that are unknown or map to the empty URI are skipped.
      if(prefix == null || prefix == "")
        continue;
      exclResPrefixes.addElement(prefix);
    }
  }

  protected void processAttrSets(XSLTContext context) throws XSLException {
    // Resolution happens once per node; later calls reuse the array.
    if( attrsets == null ){
      String str;
      // An XSLT element reads the unqualified attribute, while a literal result element reads the
      // XSLT-namespaced one.
      if(namespace=="http://www.w3.org/1999/XSL/Transform")
        str = getAttribute("","use-attribute-sets");
      else
        str = getAttribute("http://www.w3.org/1999/XSL/Transform","use-attribute-sets");
      if(str!=null){
        StringTokenizer tk = new StringTokenizer(str);
        numattrsets = tk.countTokens();
        attrsets = new XSLAttributeSet[numattrsets];
        for(int i=0;i<numattrsets;i++){
          NSName name = resolveQname(tk.nextToken());
          // A name with no matching set leaves a null entry, which the loop below skips.
          attrsets[i] = xss.getAttributeSet(name);
        }
      }else{
        numattrsets = 0;
        // A one-slot array with a count of zero marks the attribute as absent, so the lookup is
        // not repeated.
        attrsets = new XSLAttributeSet[1];
      }
    }
    for(int j=0;j<numattrsets;j++){
      if (attrsets[j] != null) attrsets[j].processAction(context);
    }
  }

  protected XSLTemplate getCurrentTemplate(){
    XSLNode node = this;
    // Precondition: this node lies under an xsl:template; otherwise the walk runs past the root.
    while(node.localName != "template" || node.namespace != "http://www.w3.org/1999/XSL/Transform"){
      node = node.parent;
    }
    XSLTemplate tmpl = (XSLTemplate)node;
    return tmpl;
  }

  public boolean getDebugMode()
  {
    String s = "";
    try
      {
        // Only the exact value true enables debug mode; an exception while reading the property
        // counts as false.
        s = System.getProperty("oracle.xdo.parser.debugmode", "false");
        if(s.equals("true"))
          return true;
        else
          return false;
      }
    catch(Exception e)
        {
      return false;
    }
  }

  /**
    * setDebugInfo
    * set information on the line the node is on
    */

  public void setDebugInfo(int line, int col, String sysid)
  {
    this.line = line;
    this.col = col;
    this.sysid = sysid;
  }

  /**
   * getLocInfo
   * return a string representing the source location
   * info for this node
   */

  String getLocInfo()
  {
          String s = "";
      if(sysid != null)
        {
          int i = sysid.lastIndexOf('/');
          s = sysid.substring(i + 1);
          }
    return "<"+s+">:" + line;
      }

  /**
    * Return the current line number in the document.
    */
  public int getLineNumber(){
    return line;
  }

  /**
    * Return the current column number in the document.
    */
  public int getColumnNumber(){
    return col;
  }

  /**
    * Return the system identifier for the current document event.
    */
  public String getSystemId(){
    return sysid;
  }

  /**
    * Return the public identifier for the current document event.
    */
  public String getPublicId(){
    return null;
  }

  public void setCompatibilityFlags(int version, boolean bkwdCompFlag, boolean fwdCompFlag){
    this.version = version;
    this.bkwdCompFlag = bkwdCompFlag;
    this.fwdCompFlag = fwdCompFlag;
  }

  int getXSLTVersion(){
    return version;
  }

  boolean isBackwardCompatibilityMode(){
    return bkwdCompFlag;
  }

  boolean isForwardCompatibilityMode(){
    return fwdCompFlag;
  }

  boolean isTopLevel(){
    // True only when the parent is xsl:stylesheet or xsl:transform.
    if( parent != null && parent.namespace == "http://www.w3.org/1999/XSL/Transform" &&
        (parent.localName == "stylesheet" || parent.localName == "transform") )
      return true;
    else
      return false;
  }

  NSName resolveQname(String name) throws XSLException {
    NSNameImpl newname = XSLExprValue.resolveQname(name,this);
    // An unresolved prefix is reported as error 1008, and the name is still returned with the
    // empty namespace.
    if(newname.getNamespace()==null){
      newname.setNamespace("");
      xss.err.error1(1008,1,newname.getPrefix());
    }
     return newname;          
  }

  boolean checkDuplicate(XSLVariable var)
  {
      NSName name = var.getName();
      if (varHash == null) varHash = new Hashtable(20);
      // Returns true for a null name or a name already declared under this node; otherwise it
      // records the variable and returns false.
      if (name == null || varHash.containsKey(name)) return true;
      // Only local variables that are not with-param are counted, so exactly those are popped
      // after the children run.
      if (var.isTopLevel() == false && var.localName != "with-param") nVars++;
      varHash.put(name, var);
      return false;
  }

  void setErrorId(int errid, int errtype, int numparas)
  {
    this.errId = errid;
    this.errType = errtype;
    // addErrorParam fills this array by index, so each index must be below numparas; processAction
    // reports the error.
    this.errParams = new String[numparas];
    reportError = true;
  }

  void addErrorParam(int index, String param)
  {
    errParams[index] = param;
  }

  void clearError()
  {
    reportError = false;
  }

  XSLNode replaceWithErrorNode() throws XSLException
  {
    int index;
    // Precondition: parent is non-null. The placeholder takes this node's slot and keeps a
    // reference to it in origNode, and the method always returns null.
    FastVector v = parent.children;
    if ((index = v.indexOf(this)) != -1)
      {
        XSLNode n = new XSLNode(xss);
        n.origNode = this;
        v.setElementAt(n,index);
      }

    return null;
  }

  void printXSLNode(PrintWriter out, int tab)
  {
    printIndent(out,tab);
    // The element name gets whichever prefix resolveNamespace finds by searching up the tree.
    String name = resolveNamespace(namespace)+localName;
    out.print("<" + name );

    // A table shared with the parent is printed again on each child that shares it.
    if(prefixHash != null) {
      Enumeration e = prefixHash.keys();
      while (e.hasMoreElements()) {
        String key = (String)e.nextElement();
        String uri = (String)prefixHash.get(key);
        String value;

        // The #default key stands for the default namespace and prints as plain xmlns.
        if (key.equals("#default")) value = "xmlns";
        else value = "xmlns:" + key;

        out.print(" "+ value + "=\"" + uri + "\"");
      }
    }

    printAttributes(out);

    out.println(">");
    printChildren(out,tab+1);
    printIndent(out,tab);
    out.println("</"+name+">");
  }

  void printChildren(PrintWriter out, int tab)
  {
    if (children != null)
    {
      int size = children.size();
      for (int i = 0; i < size; i++)
      {
        ((XSLNode)children.elementAt(i)).printXSLNode(out,tab);
      }
    }
  }

  void printIndent(PrintWriter out, int tab)
  {
    // Indents three spaces per level.
    while (tab > 0){
      out.print("   ");
      tab--;
    }
  }

  void printAttributes(PrintWriter out)
  {
    if(attrHash != null) {
      Enumeration e = attrHash.keys();
      while (e.hasMoreElements()) {
        String key = (String)e.nextElement();
        out.print(" "+ key + "=\"" + attrHash.get(key) + "\"");
      }
    }
  }

  String resolveNamespace(String ns)
  {
    if (ns == null) return "";

    String prefix = null;

    if (prefixHash != null) {
      Enumeration e = prefixHash.keys();
      while (e.hasMoreElements()) {
        String key = (String)e.nextElement();
        // This is a reverse lookup from URI to prefix; if several prefixes map to the URI,
        // Hashtable enumeration order decides which wins.
        if (ns.equals((String)prefixHash.get(key))) {
          if (key.equals("#default")) return "";
          else return key + ":";
        }
      }
    }

    // Climbs to the ancestors when this table has no match, and falls back to the empty string
    // when none is found.
    if (parent != null) prefix = parent.resolveNamespace(ns);
    if (prefix == null) return "";
    else return prefix;
  }

  void copyNamespaces(XMLElement node, XSLEventHandler eh)
    throws XSLException
  {
      //DefaultNS
    String tmp = node.resolveNamespacePrefix("#default");
    // The default namespace is emitted with the empty prefix before the explicit declarations.
    if(tmp != null)
      eh.namespaceAttr("",tmp);

      // Explicit NS
    Hashtable ht = node.getAllNamespaceAttrs();

    if(ht != null)
      {
        Enumeration e = ht.keys();
        while (e.hasMoreElements()) {
          String key = (String)e.nextElement();
          String value = (String)ht.get(key);
          eh.namespaceAttr(key,value);
        }
      }
  }

  /**
   * Holds an attribute value in one of three forms: a plain string in result, a single whole-value
   * expression in resExpr, or mixed literal char arrays and expressions in sections.
   */
  class AttrValueTmpl{

    String result;               // use if attr value is a literal
    XSLExprBase resExpr;         // use if attr value is a solo expr
    FastVector sections;         // use if an attr value is a template
    String source;
    char[] resultArr;
    int resArrSize = 100;
    boolean isAVT = false;

    boolean isAttrValueTmpl(){ return isAVT; }
    
    AttrValueTmpl(String str,XSLNode node) throws XSLException{
      char[] array = str.toCharArray();
      int len = str.length();
      char[] input = new char[len];
      int index = 0;
      this.source = str;

      int i = 0;
      while(i<len){
        // Each character is written into input, but index advances only for characters that stay
        // literal, so a brace that opens an expression is overwritten.
        input[index] = array[i];
        if(array[i] == '{'){ // open
          // A lone '{' or '}' as the last character raises an XPath syntax error.
          if(++i == len)
            throw new XPathException(1027);
          // For a doubled brace, the first brace stays in input and the second is skipped by the
          // index++ and i++ below; the pair yields one brace.
          if(array[i] != '{'){ // check not escaped '{'
            // Any pending literal text is flushed as its own section before the expression is
            // added.
            if(index != 0){
              char[] temp = new char[index];
              System.arraycopy(input,0,temp,0,index);
              index = 0;
              if (sections==null)
                sections = new FastVector();
              sections.addElement(temp);
            }
            XSLParseString expr = new XSLParseString(array,i,node,node.xss);
            XSLExprBase xexpr = XSLExpr.parse(expr);
            if (sections==null)
              sections = new FastVector();
            sections.addElement(xexpr);
            int token = expr.nextToken();
            // Any token other than 30 after the expression raises error 1027.
            if(token!=30)
              throw new XPathException(1027);
            // The scan resumes where the expression parser stopped, and continue skips the index++
            // for the opening brace.
            i = expr.getCurrentPosition();
            continue;
          }
        }else if(array[i] == '}'){ // close
          // A closing brace must be doubled; a single one raises error 1032.
          if(++i < len && array[i] == '}'){ // check for escaped '}'
          }else
            throw new XPathException(1032);
        }
        index++;
        i++;
      }
      if(sections!=null){
        isAVT = true; // is a valid AVT
        if(index!=0){
          char[] temp = new char[index];
          int offset = 0;
          System.arraycopy(input,0,temp,offset,index);
          if (sections==null)
            sections = new FastVector();
          sections.addElement(temp);
        }
        // For example, {@x} leaves exactly one section, so it is kept as resExpr; a{@x}b leaves
        // three sections: a, the expression, and b.
        if(sections.size()==1){ // special case of {expr}
          resExpr = (XSLExprBase) sections.elementAt(0);
          sections = null;
        }else // else it does not use the entire string
          resultArr = new char[resArrSize];
      }else{ // a simple String without AVT enclosures
        // Without any expression, the source string is returned as it was given.
        result = str;
      }
    }

    String getValue(XSLTContext context) throws XSLException{
      if(result != null)
        return result;
      if( resExpr != null){ // trivial case
        resExpr.evaluate(context);
        // The expression pushes its value onto the context stack, and the value is popped here as
        // a string.
        return context.popExprValue().getStringValue();
      }
      int size = sections.size();
      int index = 0;
      for(int i=0;i<size;i++){
        Object obj = sections.elementAt(i);
        if( obj instanceof XSLExprBase ){
          ((XSLExprBase) obj).evaluate(context);
          String str = context.popExprValue().getStringValue();
          int toCopySize = str.length();
          // The buffer doubles until the text fits; for example, 150 characters grow it from 100
          // to 200. It keeps its grown size across calls.
          while(toCopySize + index > resArrSize){
            char[] toCopy = resultArr;
            resArrSize*=2;  // double it each time
            resultArr = new char[resArrSize];
            System.arraycopy(toCopy,0,resultArr,0,index);
          }
          str.getChars(0,toCopySize,resultArr,index);
          index += toCopySize;
        }else{
          char[] toCopy = (char[]) obj;
          int toCopySize = toCopy.length;
          while(toCopySize + index > resArrSize){ // reallocate output array
            char[] x = resultArr;
            resArrSize*=2;
            resultArr = new char[resArrSize];
            System.arraycopy(x,0,resultArr,0,index);
          }
          System.arraycopy(toCopy,0,resultArr,index,toCopySize);
          index += toCopySize;
        }
      }
      // Only the first index characters are valid for this call.
      return new String(resultArr,0,index);
    }

    String getAttrValue(){
      return source;
    }
    
  }
  
}
