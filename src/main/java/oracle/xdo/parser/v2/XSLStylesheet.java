package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.URL;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;

import oracle.xdo.jaxp.JXTransformer;
import oracle.xdo.parser.schema.XMLSchema;
import oracle.xdo.parser.schema.XSDException;
import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

/**
 * This class stores the XSL stylesheet that is generated from parsing an XSL
 * stylesheet.
 *
 */
public class XSLStylesheet extends XSLNode
       implements XSLConstants, Templates {


   /* Creates an empty xsl:stylesheet element. */

   public XSLStylesheet() throws XSLException
   {
      // The tables must exist before any builder fills this stylesheet.
      init();
      elementType = 2;
      namespace   = "http://www.w3.org/1999/XSL/Transform";
      localName   = "stylesheet";
   }


   //
   // Constructors...

   /**
    * Create a stylesheet with an XMLDocument which is a tree representation of
    * the DOM.
    *
    * @param xsl   an XMLDocument tree corresponding to the XSL stylesheet in a
    *              DOM tree
    *
    * @param url   the URL from where the stylesheet is obtained; null if
    *              obtained any other way
    */

   public XSLStylesheet(XMLDocument xsl, URL url) throws XSLException
   {
      this();

      // Each constructor uses its own processor whose builder fills this instance. url is the base
      // URL and may be null.
      XSLProcessor processor = new XSLProcessor();
      processor.xslBuilder = new XSLBuilder(this);
      processor.setBaseURL(url);
      processor.newXSLStylesheet(xsl);
   }

   /**
    * Create a stylesheet from an XSL stylesheet stored in a file.
    *
    * @param xsl   an InputStream object from the file containing the XSL
    *              stylesheet
    */
   public XSLStylesheet(InputStream xsl, URL url) throws XSLException
   {
      this();

      XSLProcessor processor = new XSLProcessor();
      processor.xslBuilder = new XSLBuilder(this);
      processor.setBaseURL(url);
      processor.newXSLStylesheet(xsl);
   }

   /**
    * Create a stylesheet from an XSL stylesheet in a URL.
    *
    * @param xsl   the URL for the XSL stylesheet
    */
   public XSLStylesheet(URL xsl, URL url) throws XSLException
   {
      this();

      XSLProcessor processor = new XSLProcessor();
      processor.xslBuilder = new XSLBuilder(this);
      processor.setBaseURL(url);
      processor.newXSLStylesheet(xsl);
   }

   /**
    * Create a stylesheet from an XSL stylesheet in a Reader.
    *
    * @param xsl  Reader for the XSL stylesheet
    */
   public XSLStylesheet(Reader xsl, URL url) throws XSLException
   {
      this();

      XSLProcessor processor = new XSLProcessor();
      processor.xslBuilder = new XSLBuilder(this);
      processor.setBaseURL(url);
      processor.newXSLStylesheet(xsl);
   }


   /**
    * Called when the contents of an XSL are seen/built.
    */
   void endContent()
      throws XSLException
   {
      if(children == null){
          return;
      }

      int len = children.size();

      output.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
      // The first child becomes the root whose namespace declarations resolve prefixes in
      // setParam, removeParam and parameter expressions.
      topLevelStylesheetRoot = (XSLNode)children.elementAt(0) ;

      for(int i=0; i < len; i++){

      // Top-level declarations are read from the children of each child. Unrecognised names are
      // ignored.
      FastVector children1 = ((XSLNode) children.elementAt(i)).children;
      if(children1 != null){
      int len1 = children1.size();
         for(int i1=0; i1 < len1; i1++){

         XSLNode el = (XSLNode)(children1.elementAt(i1));
         String uri = el.getURI();
         String lName = el.getLocalName();

         // These tests compare strings by identity, not with equals, so a node is recognised only
         // when getURI and getLocalName return the same interned instances as the literals. An
         // equal but non-interned string matches nothing and the node is skipped without error.
         if(uri == "http://www.w3.org/1999/XSL/Transform"){

             if(lName == "template"){
                 addTemplate((XSLTemplate)el);
                 continue;
             }
             if(lName == "variable" || lName == "param"){
                 addVariable((XSLVariable)el);
                 continue;
             }
             if(lName == "attribute-set"){
                 addAttributeSet((XSLAttributeSet)el);
                 continue;
             }
             if(lName == "key"){
                 addKey((XSLKey)el);
                 continue;
             }
             if(lName == "strip-space" || lName == "preserve-space"){
                 addSpaceElem((XSLSpaceElem)el);
                 continue;
             }
             if(lName == "output"){
                 addOutput((XSLOutput)el);
                 continue;
             }
             if(lName == "namespace-alias"){
                 // Prefixes are resolved against the enclosing child, children.elementAt(i), not
                 // against the xsl:namespace-alias element itself.
                 addNamespaceAlias(el.getAttribute("","stylesheet-prefix"),el.getAttribute("","result-prefix"),(NSResolver)children.elementAt(i));
                 continue;
             }
             if(lName == "decimal-format"){
                 addDecimalFormat(el);
                 continue;
             }
         } else if(uri == "http://www.oracle.com/XSL/Transform/java"){
             if(lName == "output"){
                 addOutput((XSLOutput)el);
                 continue;
             }
             if(lName == "extlib"){
                 addExtLib(el);
                 continue;
             }
         }
      }
    }
   }
   // Built-in templates are created only after every user template is registered. Errors collected
   // during the build are then thrown as one XSLException.
   finalize();
   addBuiltInTemplate();
   flushErrors(err);
}

    /*
     * Returns the media type of the main output.
     */
   public String getOutputMediaType() {
      return  output.getMediaType();
   }
   public XMLStreamFilter getSpaceFilter() {
      // Returns null when there is no whitespace rule list.
      if (spaceElems==null) return null;
      XMLStreamFilter filter= new XMLStreamFilter();
      filter.setWSProperty(spaceElems);
      return  filter;
   }

   public String getOutputEncoding() {
     return output.getEncoding();
   }

   public void removeParam(String name) throws XSLException {
      if (params==null) return;
      String nsuri="";
      String cname=XMLUtil.getLocalName(name);
      String prefix=XMLUtil.getPrefix(name);
      // An unresolvable prefix falls back to no namespace rather than failing.
      if (prefix!="") {
         nsuri=topLevelStylesheetRoot.resolveNamespacePrefix(prefix);
         if (nsuri==null) nsuri="";
      }
      NSNameImpl saxname=new NSNameImpl(prefix,cname,nsuri);
      params.remove(saxname);
   }

   /**
    * Clears all stylesheet parameters that may have been added by
    * setParam(String,String).
    */
   public void resetParams() throws XSLException {
       if(params != null){
           params.clear();
       }
   }
   /**
    * Sets a stylesheet parameter.  The name should not be enclosed in curly
    * brackets.
    */
   public void setParam(String name, String value) throws XSLException {
      String nsuri="";
      NSName saxname=null;

      String cname=XMLUtil.getLocalName(name);
      String prefix=XMLUtil.getPrefix(name);

      if(prefix != ""){
          nsuri = topLevelStylesheetRoot.resolveNamespacePrefix(prefix);
          if (nsuri==null) {
             nsuri = "";
          }
      }
      // Names are keyed by prefix, local name and URI. processVariables looks them up by each
      // parameter's declared name.
      saxname=new NSNameImpl(prefix,cname,nsuri);
      if(params == null)
       params = new Hashtable(20);
      params.put(saxname,value);
   }

   /**
    * Initializes the structures of the XSLStylesheet.
    */
   void init() throws XSLException
   {
      namedTemplates        = new Hashtable(20);
      attributeSets         = new Hashtable(20);
      keyHashtable          = new Hashtable(20);
      decimalFormats        = new Hashtable(20);
      namespaceAliasHashtable = new Hashtable(20);
      outputSet = new Hashtable(20);
      outputSet2 = new Hashtable(20);
      varList = new FastVector(5);
      spaceElems = new FastVector(5);
      imports = new FastVector(5);
      output = new XSLOutput(this);
      varNamesVec = new FastVector(16);
      varNamespace = new FastVector(16);
      try {
         schema = new XMLSchema();
      } catch (XSDException x) {
         throw new XSLException(x.getMessage());
      }
   }


   /**
    * This executes this stylesheet on an element, using the parameters set
    * on this stylesheet.
    */
   public void execute(XSLTContext context) throws XSLException
   {
      execute(context, params);
   }

   /**
    * Executes the XSL stylesheet with the context node. The global context has
    * been set. Now process the parameters, if any have been set.
    */
   void execute(XSLTContext context, Hashtable params) throws XSLException
   {

      // A template or parameter XPath failure is reported through the context's error object. The
      // finally block then turns it into an XSLException.
      XMLElement ctx= (XMLElement)context.getContextNode();
      oracle.xdo.util.XMLError   xss= context.getError();

      try {
         // Set the global "input-strip-space", "preserve-space" property
         context.setSpaceInfo(spaceElems);

         // If there are global variables, process them.
         processVariables(context, params);
         // Matching starts in the default mode, an empty NSNameImpl.
         XSLTemplate t;

         /* When executing the stylesheet, the match attribute of the
         * template that will process the context element is
         * determined. If the templates are in an import hierarchy,
         * their import tree precedence must be taken into
         * consideration. */

         /* The semantic of xsl:apply-imports uses and updates
         * XSLStylesheet.currentTmpl. */
         t=getMatchingTemplate(ctx,new NSNameImpl(),context);

         // process the template; i.e. process the body of the template
         t.processAction(context);

      } catch (XPathException x) {
         xss.setException(x);
         xss.error(x.errId,1,x.errParams);
      } finally {
         flushErrors(xss);
      }
   }


   /**
    * This method constructs a template that will cause the built-in template
    * rules to be invoked.
    */
   void addBuiltInTemplate() throws XSLException
   {
      // Create the build-in element template.

      builtinElementTemplate = new XSLTemplate(this);
      builtinElementTemplate.setCompatibilityFlags(version, bkwdCompFlag,
                                                   fwdCompFlag);

      // These follow the XSLT built-in rules: elements and the root apply templates to their
      // children, text and attributes copy their string value, and other nodes produce nothing.
      builtinElementTemplate.setAttribute("", "", "match", "*|/");
      builtinElementTemplate.isBuiltInElementTemplate = true;


      XSLApplyTemplates appT = new XSLApplyTemplates(this);
      appT.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);

      appT.startContent();
      appT.endContent();

      // This doesn't do anything much: Apply templates to all its children.
      builtinElementTemplate.startContent();
      builtinElementTemplate.appendChild(appT);
      builtinElementTemplate.endContent();



      // Next, create the build-in text template
      builtinTextTemplate = new XSLTemplate(this);
      builtinTextTemplate.setCompatibilityFlags(version, bkwdCompFlag,
                                                fwdCompFlag);
      builtinTextTemplate.setAttribute("", "", "match", "text()|@*");

      XSLValueOf myValueOf = new XSLValueOf(this);
      myValueOf.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
      myValueOf.setAttribute("", "", "select", ".");
      myValueOf.startContent();
      myValueOf.endContent();

      // This does a value-of of the current node for text() and @*
      builtinTextTemplate.startContent();
      builtinTextTemplate.appendChild(myValueOf);
      builtinTextTemplate.endContent();



      // Next create the null template to do nothing on the rest

      builtinNullTemplate = new XSLTemplate(this);
      builtinNullTemplate.setCompatibilityFlags(version, bkwdCompFlag,
                                                fwdCompFlag);
      builtinNullTemplate.setAttribute("", "", "match", "node()");
      builtinNullTemplate.startContent();
      builtinNullTemplate.endContent();
   }

   /**
    * Add the key to key hash table.
    */
   void addKey(XSLKey key) throws XSLException
   {
      if (keyHashtable==null) keyHashtable=new Hashtable(20);
      keyHashtable.put(key.getName(),key);
   }



   /**
    * Processes the global variables and parameters before the document is
    * processed. Parameters passed in override the declared values.
    */
   void processVariables(XSLTContext context, Hashtable params)
         throws XSLException
   {
      // for each global variable
      int tvarCount = varList.size();

      XSLVariable tVar  = null;
      Object o1=null;

      for (int i=0; i<tvarCount; i++) {
         tVar = (XSLVariable)varList.elementAt(i);
         NSName varName = tVar.getName();

         // Only xsl:param can be overridden from outside. An xsl:variable with the same name
         // always takes its declared value.
         if(params != null && tVar.getLocalName() == "param"){

            o1 = null;
            // process the parameters
            if(params != null) o1 = params.get(varName);

            // Check if the variable name is in the parameter list.
            if(o1 != null){
               XSLExprValue evt = null;
               // make a value out of the variable and push it onto the stack
               if(o1 instanceof String){
                  // A String parameter is parsed and evaluated as an XPath expression against the
                  // top-level root. A literal string therefore needs quotes inside the value, such
                  // as "'abc'".
                  XSLExprBase e = XSLExprBase.createExpression(
                             (String)o1, topLevelStylesheetRoot, this);
                  evt= context.pushExprValue();
                  e.evaluate(context);
                  evt.concatSequence(context.popExprValue());
               }else{

                  // make a String out of it
                  if(o1 instanceof StringBuffer){
                     // A StringBuffer is taken as a literal string value, with no parsing.
                     evt= context.pushExprValue();
                     evt.setStringValue(o1.toString());
                  }else{

                     // make an expressionValue from an external Object
                     evt= context.pushExprValue();
                     // Any other object is passed through as an extension value.
                     evt.setExtensionValue(o1);
                  }
               }

               // put the parameter among the global variables
               context.setGlobalVariable(varName, evt);
               continue;
            }
         }
         // For top-level variables and parameters without overriding parameters,
         // just execute the variable.
         context.setGlobalVariable(varName, tVar.getValue(context));
      }
   }

   void addNamespaceAlias(String stylesheetPrefix,
                                 String resultPrefix,
                                 NSResolver ns) {
      String stylesheetURI = ns.resolveNamespacePrefix(stylesheetPrefix);
      String resultURI = ns.resolveNamespacePrefix(resultPrefix);
      // The alias is ignored silently when either prefix fails to resolve. A later alias for the
      // same stylesheet URI replaces the earlier one.
      if (stylesheetURI!=null && resultURI!=null)
         namespaceAliasHashtable.put(stylesheetURI,resultURI);
   }

   String getNamespaceAlias(String stylesheetURI) {
      return (String)namespaceAliasHashtable.get(stylesheetURI);
   }


   /*
    * Optimization:  Cache templates relevant to current node type by local
    * name.
    */
   FastVector       textTemplates = new FastVector();
   Hashtable         elemTemplates = new Hashtable();
   FastVector       otherElemTmpl = new FastVector();
   FastVector       otherTemplates = new FastVector();
   FastVector       allElemTmplVector = new FastVector();
   FastVector       allTmplVector = new FastVector();
   FastVector       baseElemVector = new FastVector();

   boolean initVector = false; // initialize vectors only once!


   /**
    * Registers the three fixed lists exactly once. Per-name element lists are added later by
    * addTemplate as they are created.
    */
   void initializeVectors(){
      initVector = true;

      allElemTmplVector.addElement(otherElemTmpl);

      allTmplVector.addElement(otherElemTmpl);
      allTmplVector.addElement(textTemplates);
      allTmplVector.addElement(otherTemplates);
   }

   /**
    * Add the template to the templates vector.
    */
   void addTemplate(XSLTemplate newTem) throws XSLException
   {

      /* Besides the full template array, each template is also filed into
       * the per-node-type lists used by getMatchingTemplate. */

      if(!initVector){
          initializeVectors();
      }
      // Grows the array by doubling: 5, 10, 20 and so on. Filled slots are always 0..numTempl-1,
      // and normalizeTemplates depends on that.
      if (templSize <= numTempl) {
         XSLTemplate [] tmpl=new XSLTemplate[templSize*2];
         for(int i=0;i<templSize;i++) tmpl[i]=templates[i];
         templSize*=2;
         templates=tmpl;
      }

      // index is the template's permanent slot in templates. currentTmpl stores this value.
      newTem.index = numTempl ;
      templates[numTempl++] = newTem;

     // Each template is filed by anchor node type into the lists that getMatchingTemplate scans.
     // The per-type lists keep the same relative order as templates.
     switch(newTem.anchorNodeType){

         // A template that can anchor on any node type goes into every list created so far and
         // into baseElemVector. Element lists created later are seeded from baseElemVector, so
         // they receive it too.
         case -1 :
         {
             baseElemVector.addElement(newTem);
             int sz2 = allTmplVector.size();
             for(int i=0; i<sz2; i++){
                  FastVector templVector2 = (FastVector)allTmplVector.elementAt(i);
                  templVector2.addElement(newTem);
             }
             break;
         }
         // When an element template has an anchor local name, it goes only into that name's list.
         // The first template for a name creates the list, seeded with the wildcard element
         // templates added so far so that they stay ahead of it. The new list is then registered
         // in both "all" vectors, so later wildcard templates reach it as well.
         case 1 :
             // store template anchor node local name for indexing.
             if (newTem.anchorNodeLocalName != null) {
                FastVector templVector = (FastVector)elemTemplates.get(newTem.anchorNodeLocalName);
                if (templVector == null) {
                    templVector = new FastVector();
                    // lower priority templates go first
                    int sz = baseElemVector.size();
                    for (int i=0; i<sz; i++) {
                        templVector.addElement(baseElemVector.elementAt(i));
                    }

                    elemTemplates.put(newTem.anchorNodeLocalName, templVector);
                    allElemTmplVector.addElement(templVector);
                    allTmplVector.addElement(templVector);
                }

                templVector.addElement(newTem);
             } else {
                 // This is an element template without a local name. It is added to every element
                 // list, including otherElemTmpl, but not to the text or other lists.
                 baseElemVector.addElement(newTem);
                 int sz2 = allElemTmplVector.size();
                 for(int i=0; i<sz2; i++){
                      FastVector templVector2 = (FastVector)allElemTmplVector.elementAt(i);
                      templVector2.addElement(newTem);
                 }
             }
             break;
         case 3 :
             textTemplates.addElement(newTem);
             break;
         default :
             otherTemplates.addElement(newTem);
             break;
      }

   }

   /**
    * Registers the decimal format symbols declared by an xsl:decimal-format
    * element under its QName.
    */
   void addDecimalFormat(XSLNode el) throws XSLException
   {
      DecimalFormatSymbols nf = new DecimalFormatSymbols();

      // The symbols object is registered before its attributes are read. Since the same instance
      // is stored, the setters below still take effect, and a repeated QName replaces the earlier
      // format.
      NSName qname = el.resolveQname(el.getAttribute("", "name"));
      decimalFormats.put(qname, nf);

      // decimal-separator = char (default = '.')
      String s = el.getAttribute("", "decimal-separator");
      // A single-character property of any other length is reported as error 1030 and replaced by
      // its default. Infinity and NaN accept any string.
      if (s==null) s=".";
      else if (s.length()!=1) {
         err.error2(1030,
                 1, s, "decimal-separator");
         s = ".";
      }
      nf.setDecimalSeparator( s.charAt(0) );


      // grouping-separator = char (default = ',')
      s = el.getAttribute("", "grouping-separator");
      if (s==null) s=",";
      else if (s.length()!=1){
         err.error2(1030,
                 1, s, "grouping-separator");
         s = ",";
      }
      nf.setGroupingSeparator( s.charAt(0) );


      // infinity = string (default = "Infinity")
      s = el.getAttribute("", "infinity");
      if (s==null) s="Infinity";
      nf.setInfinity( s );


      // minus-sign = char (default = '-')
      s = el.getAttribute("", "minus-sign");
      if (s==null) s="-";
      else if (s.length()!=1){
         err.error2(1030,
                 1, s, "minus-sign");
         s = "-";
      }
      nf.setMinusSign( s.charAt(0) );


      // Not A Number = string (default = "NaN")
      s = el.getAttribute("", "NaN");
      if (s==null) s="NaN";
      nf.setNaN( s );


      // percent = char (default = "%")
      s = el.getAttribute("", "percent");
      if (s==null) s="%";
      else if (s.length()!=1){
         err.error2(1030,
                 1, s, "percent");
         s = "%";
      }
      nf.setPercent( s.charAt(0) );


      // per-mille = char (default = U+2030)
      s = el.getAttribute("", "per-mille");
      if (s==null) s="\u2030";
      else if (s.length()!=1){
         err.error2(1030,
                 1, s, "per-mille");
         s = "\u2030";
      }
      nf.setPerMill( s.charAt(0) );


      // zero-digit = char (default = '0')
      s = el.getAttribute("", "zero-digit");
      if (s==null) s="0";
      else if (s.length()!=1){
         err.error2(1030,
                 1, s, "zero-digit");
         s = "0";
      }
      nf.setZeroDigit( s.charAt(0) );


      // digit = char (default = '#')
      s = el.getAttribute("", "digit");
      if (s==null) s="#";
      else if (s.length()!=1){
         err.error2(1030,
                 1, s, "digit");
         s = "#";
      }
      nf.setDigit( s.charAt(0) );


      // pattern-separator = char (default = ';')
      s = el.getAttribute("", "pattern-separator");
      if (s==null) s=";";
      else if (s.length()!=1){
         err.error2(1030,
                 1, s, "pattern-separator");
         s = ";";
      }
      nf.setPatternSeparator( s.charAt(0) );
   }

   public DecimalFormatSymbols getDecimalFormat(NSNameImpl qname) {
      return (DecimalFormatSymbols)decimalFormats.get(qname);
   }


   /**
    * Extracts a key from the keyHashtable.
    */
   XSLKey getKey(NSName key)
   {
      return (XSLKey) keyHashtable.get(key);
   }



   /**
    * Adds the XSLSpaceElem objects to a list. These objects tell the XSL
    * engine the whitespace processing rules within the XSL stylesheet.
    */
   void addSpaceElem(XSLSpaceElem sel) throws XSLException
   {
      if (spaceElems==null) spaceElems = new FastVector(5);
      spaceElems.addElement(sel);
   }

   /**
    * Add variable to global variable list
    */
   void addVariable(XSLVariable var) throws XSLException
   {
      // Redeclaring a global keeps the first occurrence's position in varList but uses the new
      // declaration. processVariables evaluates entries in this order.
      NSName name = var.getName();
      for (int i=0; i<varList.size(); i++)
        if (((XSLVariable)varList.elementAt(i)).getName().equals(name)){
                varList.setElementAt(var, i);
                return;
          }
      varList.addElement(var);
   }

   void pushVariable(String nsuri,String name) {
      varNamesVec.addElement(name);
      varNamespace.addElement(nsuri);
   }

   void popVariable(int numVars) {
      // Drops the numVars most recent entries from both stacks together, so they stay aligned.
      int pos=varNamesVec.size()-numVars;
      varNamesVec.setSize(pos);
      varNamespace.setSize(pos);
   }

   /**
    * The two stacks are parallel. The result is the distance from the top, counting the most
    * recent push as 1. If a, b and c are pushed, c gives 1 and a gives 3. -2 means the name is not
    * bound.
    */
   int getVariableIndex(NSName name) {
      int idx=-2;
      String key=name.getLocalName();
      String nsuri=name.getNamespace();
      int vvnl=varNamesVec.size();
      for (int i=vvnl-1; i>=0; i--) {
         if (varNamesVec.elementAt(i).equals(key)&&
             varNamespace.elementAt(i).equals(nsuri)) {
            idx=vvnl-i;
            break;
         }
      }
      return idx;
   }

   /**
    * Add many outputs.
    */
   void addOutput(final XSLOutput x) throws XSLException {
      // Outputs in the Oracle Java namespace are keyed by their raw name string in outputSet.
      // Standard xsl:output elements with a name are keyed by resolved QName in outputSet2. An
      // unnamed or empty-named one merges into the main output.
      boolean isXslClassExt = x.getURI()=="http://www.oracle.com/XSL/Transform/java";
      String key=x.getAttribute("","name");
      XSLOutput tgt;
      if (!isXslClassExt) {
         if (key==null || key.length()==0) {
            output.merge(x);
            return;
         }
         NSName qname=this.resolveQname(key);
         tgt=(XSLOutput)outputSet2.get(qname);
         if (tgt==null) outputSet2.put(qname, tgt=x);
      } else {
         tgt=(XSLOutput)outputSet.get(key);
         if (tgt==null) outputSet.put(key, tgt=x);
      }
      // Every declaration with the same key is merged into the first one registered under that
      // key.
      tgt.merge(x);
   }

   XSLOutput getOutput(String key) {
      return (XSLOutput)outputSet.get(key);
   }

   XSLOutput getOutput2(NSName key) {
      // A null key selects the main output.
      return key==null?output:(XSLOutput)outputSet2.get(key);
   }

   /**
    * Add a named template. If a template with the same name exists, both are
    * kept in a vector with the newest first (we always process the first in
    * the vector and if it is xsl:apply-imports then we process the next one
    * in the vector).
    */
   void addNamedTemplate(NSName name,
                                XSLTemplate tmpl) throws XSLException
   {
      Object tmplObj;
      // One template is stored directly and becomes a Vector on the second. Newer entries are
      // inserted at index 0, so callers must handle both shapes.
      if((tmplObj = namedTemplates.get(name)) == null){
         namedTemplates.put(name, tmpl);
      } else {
         if(tmplObj instanceof XSLTemplate){
            Vector tmplVect = new Vector(5);
            tmplVect.insertElementAt(tmplObj, 0);
            tmplVect.insertElementAt(tmpl, 0);
            namedTemplates.put(name, tmplVect);
   	} else {
            ((Vector) tmplObj).insertElementAt(tmpl, 0);
         }
      }
   }

   /**
    * Add an attribute set. IF more than one attribute set is added with the
    * same name, the XSLT spec requires that they be merged into one attribute
    * set.
    */
   void addAttributeSet(XSLAttributeSet as) throws XSLException
   {
      NSName saxName = as.getName();
      XSLAttributeSet merge;

      // Later attribute sets with the same name add their children to the first set, which stays
      // the registered object.
      if((merge=(XSLAttributeSet)attributeSets.get(saxName)) != null){
         FastVector v=as.children;
         int cSize = (v == null) ? 0 : v.size();

         for(int i=0 ; i < cSize ;i++){
           merge.appendChild((XSLNode)v.elementAt(i));
         }
      }else{
        attributeSets.put(saxName, as);
      }
   }

   /**
    * Get the next succssful template for xsl:apply-imports operation.
    */
   XSLTemplate getNextMatchingTemplate(XSLTContext context)
                                                   throws XSLException {
     // Works on a sorted copy that holds only the filled slots. The templates array and its
     // indices are left untouched.
     XSLTemplate[] tempArray=
                 normalizeTemplates(this.templates);
     sortTemplates(tempArray);
     XSLTemplate candidate=this.templates[this.currentTmpl];
     int i;
     for(i=0; i<tempArray.length;i++){
        if(candidate==tempArray[i]) break;
     }
     XMLNode node=context.getContextNode();
     float priority_=-1000.0F;
     NSName curmode=this.templates[this.currentTmpl].getMode();
     // Walks toward entries that sort before the current template, that is, higher import priority
     // or lower template priority. The first one whose pattern matches in the current mode wins.
     while(--i>=0){
        XSLTemplate curtmpl=tempArray[i];
        if(curtmpl.matchTemplate(node,curmode,priority_,context)!=null) {
           // Maps the chosen template back to its slot in templates, so currentTmpl keeps indexing
           // templates rather than the sorted copy.
           for(i=0; i<this.templates.length;i++){
              if(curtmpl==this.templates[i]) break;
           }
           this.currentTmpl=i;
           return curtmpl;
        }
     }
     return null;
   }

    private XSLTemplate[] normalizeTemplates(XSLTemplate[] t)
    {
        int count=0;
        XSLTemplate[] temps;
        for(int i=0;i<t.length;i++){
           if(t[i]!=null) count++;
        }
        temps=new XSLTemplate[count];
        System.arraycopy(t,0,temps,0,count);
        return temps;
    }

    private long makeKey(XSLTemplate template)
    {
        // Sort key: the negated import priority fills the high 32 bits and the template priority
        // is added below it. Ascending order therefore puts higher import priority first and,
        // within one import priority, lower template priority first. Any fraction is dropped by
        // the cast, so priorities 0.5 and 0 tie. For example, import priority 2 and priority 3
        // gives -2*2^32 + 3.
        return ((0-(long)template.getImportPriority())<<32)+
                 (long)template.getPriority() ;
    }

    /**
     * An in-place, stable bubble sort in ascending makeKey order. The same array is returned.
     */
    private XSLTemplate[] sortTemplates(XSLTemplate[] t)
    {
        for(int i=t.length-1;i>=0;i--)
        {
             for(int j=0;j<i;j++){
                 if(makeKey(t[j])>makeKey(t[j+1])){
                    XSLTemplate temp=t[j];
                    t[j]=t[j+1];
                    t[j+1]=temp;
                 }
            }
        }
        return t;
    }


  /**
   * Get matching template in stylesheet.
   */
   XSLTemplate getMatchingTemplate(XMLNode node,
                                          NSName mode, XSLTContext con)
               throws XSLException
   {
       /* to speed up template matching, we divide template list into
        * subvectors (by anchorNodeType), for each node we choose the
        * matched template from a minimum template list (so most likely the first
        * success is the best pattern matched). Also the template list are keep in
        * such way that searching from back can find the most matched pattern.
        * The precedence of import templates must be taken into
        * account. If candidate template is from the Nth stylesheet then
        * all templates from stylesheet(s) imported by the Nth must be ignored
        * in search for a successful match. */

        // XML declarations and DTDs only match the null template.
        if(node instanceof XMLDeclPI || node instanceof DTD){
            return builtinNullTemplate;
        }

        XSLTemplate t = null;
        XSLTemplate candidate = null;
        XSLExprBase expr;
        float priority=-1000.0F;
        FastVector templvector=null;
        int importLevel = -1;

        // Elements use the list for their local name, or otherElemTmpl when no template names it.
        // XMLText uses the text list, and every other node, attributes included, uses
        // otherTemplates.
        if (node instanceof XMLElement) {
           String nodename=((XMLElement) node).getNodeLocalName();

           /* For element nodes, find the map for matching local name;
            * if we can't find a map for the local name, then use the default element
            * map.
            */

           templvector=(FastVector)elemTemplates.get(nodename);
           if (templvector==null) templvector=otherElemTmpl;

        } else  {
            if (node instanceof XMLText){
                templvector=textTemplates;
            }else{
                templvector=otherTemplates;
            }
        }

        // Lists keep insertion order and are scanned from the end, so later-declared templates are
        // tried first. Because the test below is a strict greater-than, an earlier template with
        // equal priority never displaces a later one.
        for(int i=(templvector.size()-1); i >= 0 ; i--){
            t=(XSLTemplate)templvector.elementAt(i);

            // Once a candidate is found at some import level, reaching any template from a deeper
            // import level ends the search. Templates of lower import precedence are never weighed
            // against it.
            if(importLevel != -1 && t.importLevel > importLevel){
                break;
            }

            // The declared priority is a cheap pre-filter. Only templates that could beat the
            // current best are pattern-matched, and -1000 serves as the floor.
            if(t.getPriority() > priority){
                expr=t.matchTemplate(node, mode, priority, con);
                if((expr!=null)){
                    // Records the winner's slot in templates. xsl:apply-imports relies on it
                    // through getMatchingImportTemplate and getNextMatchingTemplate.
                    currentTmpl = t.index;
                    candidate=t;
                    priority=expr.getPriority();
                    importLevel = t.importLevel;
                }
            }
        }
        // No user template matched. Elements fall back to applying templates to their children,
        // while text (node type 3) and attributes (node type 2) fall back to copying their value.
        // Both of these reset currentTmpl. Any other node gets the null template, and currentTmpl
        // is left as it was.
        if (candidate==null) {
           if(node instanceof XMLElement) {
              currentTmpl=-1;
              return builtinElementTemplate;

           }else if(node.getNodeType() == XMLNode.TEXT_NODE ||
                    node.getNodeType() == XMLNode.ATTRIBUTE_NODE){
              currentTmpl=-1;
              return builtinTextTemplate;

           }else {
              return builtinNullTemplate;
           }
        }
        return candidate;
   }
   /**
    * get matching template for xsl:apply-imports operation in stylesheet.
    */
   XSLTemplate getMatchingImportTemplate(XSLTContext con) throws XSLException
   {
        XSLTemplate t = null;
        XMLNode node = null;
        XSLTemplate candidate = null;
        XSLExprBase expr;
        float priority=-1000.0F;
        int importLevel = -1;
        int minImportLevel = -1;
        int startImportPrecedence = -1;
        node = con.getContextNode();

        // Built-in templates set currentTmpl to -1, so apply-imports from them finds nothing.
        if (this.currentTmpl <= -1) { return null; }
        startImportPrecedence
                = templates[this.currentTmpl].importPriority;
        int importLevel2
                = templates[this.currentTmpl].importLevel;
        NSName mode = templates[this.currentTmpl].getMode();

        /* Only templates whose import precedence exceeds that of the
         * current template are considered, which causes other imported
         * stylesheets up the hierarchy to be ignored. */

        /* This loop finds the nearest preceding template whose import
         * level is deeper than importLevel2, the level of the current
         * template. */
        for(int i = this.currentTmpl;i >=0 ;i--){
            // Starts from the nearest earlier template whose import level is deeper than the
            // current template's. With none, there is nothing imported to fall back to.
            if(templates[i].importLevel > importLevel2){
                minImportLevel = i;
                break;
            }
        }

        if(minImportLevel == -1){
            return null;
        }
        for (int i=minImportLevel; i >= 0 ; i--) {
            t = templates[i];
            // Stops once import priority drops to or below the current template's, and, after a
            // first match, when a shallower import level is reached.
            if(t.importPriority <= startImportPrecedence){
                break;
            }
            if(importLevel != -1 && t.importLevel < importLevel){
                break;
            }
            if(t.getPriority() > priority){
                expr = t.matchTemplate(node, mode, priority, con);
                if((expr!=null)){
                   this.currentTmpl = i;
                   candidate=t;
                   priority=expr.getPriority();
                   importLevel = t.importLevel;
                }
            }
        }
        if(candidate == null){
             return null;
        }
        return candidate;
   }

   /**
    * Get a named template. Returns null if the named template doesn't exist.
    */
   XSLTemplate getNamedTemplate(NSName name) throws XSLException
   {
     Object tmplObj;
     if((tmplObj = namedTemplates.get(name)) == null) return null;

     if(tmplObj instanceof XSLTemplate){
          return (XSLTemplate) tmplObj;
     }else{
          return (XSLTemplate) ((Vector) tmplObj).elementAt(0);
     }
   }

   /**
    * Evaluate sorted named template.
    */
   XSLTemplate getSortedNamedTemplate(XSLTContext context,XSLTemplate tm)
                                                throws XSLException
   {
     Object tmplObj;
     NSName qname=tm.templateNSName;
     if((tmplObj = namedTemplates.get(qname)) == null) return null;
     if(tmplObj instanceof XSLTemplate){
         return (XSLTemplate) tmplObj;
     }else{
         // Returns the template sorting just before tm by makeKey, or null when tm sorts first.
         XSLTemplate[] tempArray=sortTemplates(convertNamedTemplates
                                             ((Vector) tmplObj));
         int i=0;
         while(i<tempArray.length){
            if(tempArray[i]==tm) break;
            i++;
         }
         if(i==0) return null;
         return tempArray[i-1];
     }
   }

    private XSLTemplate[] convertNamedTemplates(Vector v)
   {
        int vsize=v.size();
        XSLTemplate[] tempArray = new XSLTemplate[vsize];
        for(int i=0;i<vsize;i++){
          tempArray[i]=(XSLTemplate)v.get(i);
        }
        return tempArray;
   }

   /**
    * Return the next import template.
    */
   XSLTemplate getImportedNamedTemplate(XSLTContext context,XSLTemplate temp) throws XSLException
   {
     Object tmplObj;
     NSName qname=temp.templateNSName;

     if((tmplObj = namedTemplates.get(qname)) == null) return null;
     if(tmplObj instanceof Vector){
         Vector v = (Vector)tmplObj;
         int vsize=v.size();
         // The vector is newest-first, so the entry after temp was declared before it. The result
         // is null when temp is last, absent, or the only template with that name.
         for(int i=0;i<vsize;i++){
           if(temp == v.elementAt(i)){
              if(i>=vsize-1) return null;
              return (XSLTemplate)v.elementAt(i+1);
           }
         }
         return null;
     }
     return null;
   }

   /**
    * Extracts an attribute set from the attributeSets Hashtable.
    */
   XSLAttributeSet getAttributeSet(NSName qname)
                           throws XSLException{

       return (XSLAttributeSet) attributeSets.get(qname);
   }

   /**
    * Gets a namespace prefix that isn't already used.
    *
    *
    */
   String getNewNamespacePrefix() throws XSLException
   {
      // Yields ns0, ns1 and so on. Each call returns a new value from this counter.
      return "ns"+(namespacePrefixCount++);
   }

   private Properties xslfuncns=null;
   private Vector funcpool = null;



   private void addExtLib(XSLNode extlib) throws XSLException {
    // get language
      String language = extlib.getAttribute("","language");
    // presently supports only Java
      if(!"Java".equals(language)){
         return;
      }

      if(extElements == null){
         extElements = new Hashtable(20);
      }

      FastVector children = extlib.children;

      int size = children.size();

      for(int i=0; i<size; ++i){
           XSLNode exttmp = (XSLNode)children.elementAt(i);
           String extName = exttmp.getAttribute("","name");
           String extClassName = exttmp.getAttribute("","classname");
           // Keyed as "implements-URI:name" to the class name. getExtensionElement builds the same
           // key.
           extElements.put(extlib.getAttribute("","implements")
                           +":"+extName, extClassName);


     }

   }

   /**
    * Registers the namespaces of the whitespace-separated prefixes as
    * extension namespaces.
    */
   void addExtensionNamespace(NSResolver ns, String prefixes) {
      // The prefixes are whitespace-separated. Each one is stored under its resolved namespace
      // URI.
      StringTokenizer st = new StringTokenizer(prefixes);
      int count = st.countTokens();
      if(extNamespaces == null){
         extNamespaces = new Hashtable(20);
      }
      for(int i=0; i<count; i++){
         String nsuri = ns.resolveNamespacePrefix(st.nextToken());
         extNamespaces.put(nsuri, nsuri);
      }
   }

   boolean isExtensionNamespace(String nsuri) {
      if(extNamespaces != null){
         return extNamespaces.get(nsuri) != null;
      }
      return false;
   }

   String getExtensionElement(String nsuri, String name) {
      if(extElements != null){
         return (String)extElements.get(nsuri+":"+name);
      }
      return null;
   }

   XMLSchema getSchema() {
      return schema;
   }

   /*
    * Add a user-defined xsl:function to the pool. A function with the same
    * qname, arity and import precedence may not be defined twice.
    */
   void addUserDefinedFunctionToPool(XSLFunctionDS xslfunction) throws XSLException{
     String pref=xslfunction.funcqname.getPrefix();
     // An xsl:function must be in a namespace prefix.
     if(pref==null||pref==""){
        throw new XSLException(xslfunction.funcqname.getLocalName()+
        " is not a legal qname, xsl:function must have a prefix");
     }

     if(funcpool==null){
         funcpool=new Vector(5,5);
         funcpool.add((Object)xslfunction);
         return;
     }

     //check if the function has the same qname and param(s), not allowed to overload
     for(int i=0;i< funcpool.size();i++){
         XSLFunctionDS function=(XSLFunctionDS)funcpool.get(i);
         // Overloading is rejected only for the same namespace, local name, arity and import
         // precedence. A different arity or precedence is accepted.
         if(xslfunction.funcqname.getNamespace().equals(function.funcqname.getNamespace())&&
         xslfunction.funcqname.getLocalName().equals(function.funcqname.getLocalName())&&
         xslfunction.arity==function.arity&&
         xslfunction.importprecedence==function.importprecedence){
            throw new XSLException(function.funcqname.getQualifiedName() +
                       " is already defined with arity of "+
                       function.arity+" and import precedence of "+
                       function.importprecedence);
         }
     }

     //if there is no function defined under the same same name and param count
     funcpool.add((Object)xslfunction);
     return;
   }

   XSLFunction getUserDefinedFunctionFromPool(String namespace,String funcname) throws XSLException{
      return getUserDefinedFunctionFromPool(new NSNameImpl("",funcname,namespace));
   }

   XSLFunction getUserDefinedFunctionFromPool(NSName funcqname) throws XSLException{
     // Returns null when no xsl:function was declared. The arity variant below throws instead.
     if(funcpool==null){
        return null;
     }
     String namespace=funcqname.getNamespace();
     String funcname=funcqname.getLocalName();
     // Oracle Java extension functions other than node-set are not looked up here.
     if(namespace.startsWith("http://www.oracle.com/XSL/Transform/java")&&!funcname.equals("node-set")){
        return null;
     }

     XSLFunctionDS function=null;
     int i=0;
     // Matches the first function by name only, ignoring arity. If the name is absent, it throws.
     for(;i< funcpool.size();i++){
         function=(XSLFunctionDS)funcpool.get(i);
         if(function.funcqname.getNamespace().equals(namespace) &&
            function.funcqname.getLocalName().equals(funcname)) break;
     }

     if(i==funcpool.size())
         throw new XSLException(funcqname.getLocalName()+
         " function under namespace "+
         funcqname.getNamespace()+" is not defined.");
     return (function.node);
   }


   XSLFunction getUserDefinedFunctionFromPool(NSName funcqname,int paracount) throws XSLException{

     if(funcpool==null){
         throw new XSLException(funcqname.getLocalName()+
         " function under namespace "+
         funcqname.getNamespace() +" with "+ paracount +
         " param(s) is not defined.");
     }

     XSLFunctionDS function=null;

     int i=0;
     while(i< funcpool.size()){
         function=(XSLFunctionDS)funcpool.get(i);
         if(function.arity==paracount&&
            function.funcqname.getNamespace().equals(funcqname.getNamespace())&&
            function.funcqname.getLocalName().equals(funcqname.getLocalName())){
                 break;
         }
         i++;
     }

     if(i==funcpool.size())
         throw new XSLException(funcqname.getLocalName()+
             " function under namespace "+
             funcqname.getNamespace() +" with "+ paracount +
             " param(s) is not defined.");

     return (function.node);
}


   private Hashtable sortkeypool=null;

   void addSortKey(NSName keyQNameValue,XSLSortKey node){
        if(sortkeypool==null){
            sortkeypool=new Hashtable(5);
        }
        sortkeypool.put(keyQNameValue,node);
   }

   XSLSortKey getSortKey(NSName modeQNameValue){
       if(sortkeypool==null){
            return null;
       }
       return (XSLSortKey)sortkeypool.get(modeQNameValue);
   }

   Vector expandedCharacterMaps;

   Vector getCharacterMap(NSName name) throws XSLException{
       if(expandedCharacterMaps ==null){
          expandedCharacterMaps = new Vector(5,5);
       }
       // An unknown name is reported as error 1063. Otherwise the maps it uses are expanded
       // depth-first, each appended after its own used maps. The named map itself is not added,
       // and the vector accumulates across calls.
       XSLCharacterMap charMap = (XSLCharacterMap)characterMaps.get(name);
       if(charMap == null){
          xss.err.error1(1063, 1,
                         name.getExpandedName());
       }else {
          Vector useCharacterMaps = charMap.getMaps();
          if(useCharacterMaps != null){
             for(int i=0; i < useCharacterMaps.size(); ++i){
                  NSName useName = (NSName)useCharacterMaps.get(i);
                  getCharacterMap(useName);  // to adjust expandedCharacterMaps.
                  expandedCharacterMaps.add(useName);
             }
          }
       }
       return expandedCharacterMaps;
   }

   Properties mergeCharacterMap(){
       Properties expandedcharMap = new Properties();
       // Must run after getCharacterMap, which creates expandedCharacterMaps. For the same
       // character, a later map overrides an earlier one.
       for(int i=0; i < expandedCharacterMaps.size(); ++i){
           NSName useName = (NSName)expandedCharacterMaps.get(i);
           XSLCharacterMap charMap = (XSLCharacterMap)characterMaps.get(useName);
           Vector cmaps = charMap.getMap();
           if(cmaps != null){
              for(int j=0; j < cmaps.size(); ++j){
                  XSLOutputCharacter charMapitem = (XSLOutputCharacter)cmaps.get(j);
                  expandedcharMap.put(charMapitem.getCharacter(),charMapitem.getString());
              }

           }
       }
       return expandedcharMap;
   }

   Hashtable characterMaps;

   void addCharacterMap(NSName name, XSLCharacterMap charMap)
                throws XSLException{
        if(characterMaps == null){
             characterMaps = new Hashtable(5);
        }
        XSLCharacterMap mapcur = (XSLCharacterMap)characterMaps.get(name);
        if(mapcur == null)  {
           characterMaps.put(name, charMap);
        } else {
           // Two maps of the same name at the same import level are reported as error 1064.
           // Otherwise the map with the lower import level is kept.
           if(mapcur.importLevel ==charMap.importLevel){
              xss.err.error1(1064,1,name.getExpandedName());
           }else if(mapcur.importLevel >charMap.importLevel){
              characterMaps.put(name,charMap);
           }
        }
   }


   public void error(String s,int severity) throws XSLException {
     err.error(severity,1,s);
   }

   /**
    * The node argument is not used.
    */
   public void error(XSLNode node,String s,int severity) throws XSLException {
     err.error(severity,1,s);
   }

   void flushErrors(oracle.xdo.util.XMLError xss) throws XSLException {
     try {
      xss.flushErrorStream();
     } catch (IOException x) {
         xss.setException(x);
         xss.error1(1900,1,x.getMessage());
     }
    // Any error recorded so far, including a failed flush (error 1900), is thrown with the first
    // error's severity. The reporter is reset only when there were none.
    int severity = xss.getFirstError();
     if(severity != -1){
       throw  new XSLException(xss,severity);
     }
     xss.reset();
   }



   /**
    * All templates of the stylesheet, in the order they were added.
    */
   XSLTemplate[] templates = new XSLTemplate[5];
   int numTempl=0;
   int templSize=5;
   int importLevel=0;
   int currentTmpl = -1;

   /**
    * The built-in template that applies templates to the children of
    * element nodes. Built-in templates are used if no xsl:template
    * applies to a node.
    */
   XSLTemplate builtinElementTemplate;

   /**
    * The built-in template for text nodes to echo output.
    */
   XSLTemplate builtinTextTemplate;

   /**
    * The built-in template to do nothing.
    */
   XSLTemplate builtinNullTemplate;

   Stack nodeListStack;

   /**
    * Named templates.
    */
   Hashtable namedTemplates;

   /**
    * Attribute sets.
    */
   Hashtable attributeSets;

   /**
    * Import elements.
    */
   FastVector  imports;
   int namespacePrefixCount = 0;
   URL baseURL;
   XSLNode  topLevelStylesheetRoot = null;
   /**
    * Global variables.
    */
   FastVector varList;
   Hashtable         params;

   /**
    * Decimal formats.
    */
   Hashtable decimalFormats;

   /**
    * Namespace-alias.
    */
   Hashtable namespaceAliasHashtable;

   /**
    * xsl:keys.
    */
   Hashtable keyHashtable;


   /**
    * Error reporter.
    */
   oracle.xdo.util.XMLError err;

   /**
    * whitespace preserve rules.
    */
   FastVector  spaceElems;
   int numSpaceElems;


   /**
    * XSLStylesheet compile-time parameters.
    */
   boolean fwdCompFlag = false;
   boolean debugFlag = false;

   XSLNode  dbgNode;
   boolean warning    = false;
   OutputStreamWriter out;
   XSLOutput output;
   Hashtable outputSet2;
   Hashtable outputSet;
   boolean compat2029=false;
   private FastVector varNamesVec;
   private FastVector varNamespace;
   private Hashtable extNamespaces;
   private Hashtable extElements;
   XMLSchema schema;
   SAXParser parser;
   XMLDocument xsldoc;

   void set2029Compatibility(boolean compat2029) {
      this.compat2029 = compat2029;
   }

   public boolean is2029Compatible() {
      return  this.compat2029;
   }

   public Properties getOutputProperties() {
      // Returns a copy, so changes to it don't alter the stylesheet's output settings.
      return (Properties)output.getProps().clone();
   }

   public Transformer newTransformer() {
      JXTransformer transformer = new JXTransformer(this);
      // Security is passed on only when it was set explicitly.
      if (secure!=null) transformer.setSecure(secure);
      return transformer;
   }

   public XSLOutput getXSLOutput() {
      return this.output;
   }

   void setDocument(XMLDocument xsldoc) {
      this.xsldoc=xsldoc;
   }

   XMLDocument getDocument() {
      return this.xsldoc;
   }


   private Boolean secure;

   public void setSecure(Boolean secure) {
      this.secure = secure;
   }


   boolean precedingAxis;

}
