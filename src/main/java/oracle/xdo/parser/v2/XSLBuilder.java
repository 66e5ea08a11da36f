/*
 * Builds an XSLStylesheet node tree from the SAX events of a stylesheet document and hands it out
 * through the TemplatesHandler interface. startElement picks a factory by the current content
 * mode, pushes the new node onto nodeStack and makes it current; endElement finishes it, pops back
 * to the parent and restores the parent's mode, version and compatibility flags. xsl:include and
 * xsl:import run a nested SAXParser that feeds events back into this same handler. During that
 * nested parse, includeProcessing makes startDocument and endDocument keep the outer state, and
 * processIncludeHref saves and restores the rest. For XSLT 2.0 and later, xbases holds one base
 * URL per open element, and skipTopLevel counts the nesting depth of ignored top-level elements.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;

import javax.xml.transform.Templates;
import javax.xml.transform.sax.TemplatesHandler;

import oracle.xdo.jaxp.JXEntityResolver;
import oracle.xdo.util.FastVector;
import oracle.xdo.util.XMLError;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XSLBuilder
  extends DefaultHandler
  implements XSLConstants, TemplatesHandler
{
  /**
   * Returns the same stylesheet the parse filled in, after copying the secure flag into it, so it
   * needs a finished parse or the stylesheet-binding constructor.
   */
  public XSLStylesheet getStylesheet() throws XSLException
  {
    xss.setSecure(isSecure ? Boolean.TRUE : Boolean.FALSE);
    return xss;
  }

  public void reset()
    {
    // A stylesheet bound through the package constructor survives resets; otherwise the next
    // startDocument creates a fresh one.
    if (!fixedXss)
      xss = null;
    locator = null;
    nodeStack.setSize(0);
    currentNode = null;
    contentMode = 0;
    importLevel = 0;
    importPriority = 0;
    skipTopLevel = 0;
    includeProcessing = 0;
    bkwdCompFlag = false;
    fwdCompFlag = false;
    }

  public void setBaseURL(URL url)
    {
    // xssURL is the last fallback pushBaseURL uses when neither the element nor any ancestor
    // supplies a base.
    baseURL = url; xssURL = baseURL;
    }

  public void setError(XMLError err)
    {
    this.err = err;
    }

  public void setEntityResolver(EntityResolver er)
    {
    entityResolver = er;
    }

  public Locator getLocator()
    {
    return locator;
    }

  public void setSecure(boolean flag)
    { isSecure = flag; }

  /**
   * Binds an existing stylesheet, and fixedXss keeps reset from discarding it.
   */
  XSLBuilder(XSLStylesheet xss)
    {
    this.xss = xss;
    fixedXss = true;
    nodeStack = new FastVector(16);
    contentMode = 0;
    }

  public XSLBuilder()
    {
    nodeStack = new FastVector(16);
    contentMode = 0;
    }

  ////////////////////////////////////////////////////////////////////
  // Implementation of SAX2.0 Content Handler methods
  ////////////////////////////////////////////////////////////////////

  public void setDocumentLocator(Locator locator)
    {
    this.locator = locator;
    }

  public void startDocument()
    throws
      SAXException
    {
    try {
      // Only the outermost document creates err and xss and sets the 2029 flag; nested include and
      // import parses reuse them.
      if (includeProcessing == 0)
        {
        if (err == null) {
          err = new XMLError();
        }
        if (xss == null)
          xss = new XSLStylesheet();
        xss.set2029Compatibility(compat2029);
        }
      // Each document, nested ones included, gets its own root stamped with the current
      // importPriority; processIncludeHref restores the outer root afterwards.
      xssRoot = new XSLNode(xss);
      xssRoot.elementType = 1;
      xssRoot.xssImportPriority = importPriority;
      xssRoot.setLocalName("stylesheet");
      // Nested parses stop here, so nodeStack, currentNode and err's locator stay those of the
      // including document.
      if (includeProcessing > 0)
        return;
      xss.err = err;
      // xss sits at the bottom of nodeStack, so closing the root element lets endElement restore
      // currentNode to it through elementAt(size - 2).
      nodeStack.addElement(xss);
      if (locator != null)
        {
        err.setLocator(locator);
        xss.setDebugInfo(locator.getLineNumber(), locator.getColumnNumber(),
                         locator.getSystemId());
        }
      currentNode = xss;
      contentMode = 0;
      }
    catch (XSLException xe) {
      throw new SAXException(xe);
      }
    }

  public void endDocument()
    throws SAXException
    {
    try
      {
      // Every document's root, nested or not, becomes a child of xss itself, not of the include or
      // import element.
      xss.appendChild(xssRoot);
      if (includeProcessing > 0)
        {
        // Carries the nested root's priority back into importPriority once the nested document
        // ends.
        importPriority = xssRoot.xssImportPriority;
        return;
        }
      // endContent runs only for the outermost document, after all nested roots have been
      // appended.
      xss.endContent();
      }
    catch (XSLException xe)
      { throw new SAXException(xe); }
    }

  /**
   * Namespace declarations are read instead from the xmlns attributes in processAttributes.
   */
  public void startPrefixMapping(String prefix, String uri)
    throws SAXException
    {
    }

  public void endPrefixMapping(String prefix)
    throws SAXException
    {
    }

  public void startElement(
    String uri,
    String localName,
    String qName,
    Attributes attrList)
    throws SAXException
    {
    try
      {
      XSLNode node = null;
      // Inside an ignored top-level element, only the depth is counted so endElement can tell when
      // that element closes.
      if (skipTopLevel > 0)
        {
        skipTopLevel++;
        return;
        }
      
      // The cases fall through on purpose, so factories are tried from most specific to most
      // general and the first non-null result wins. For example, in mode 6 a literal result
      // element gets null from createMiscTemplateInstruction, which switches the parent to mode 7,
      // and then createTemplateInstruction builds an XSLResultElement. Mode 3 and any unlisted
      // mode leave node null.
      switch (contentMode)
        {
        case 0: // stylesheet root
          node = processStylesheetRoot(uri, localName, qName, attrList);
          break;
        case 1: // top level, imports still allowed
        {
          // processImport returns null for anything but xsl:import and switches the root to mode
          // 2, so imports are accepted only before the first other top-level element.
          if ((node = processImport(uri, localName, attrList)) != null)
            break;
        }
        case 2: // top level
          node = createTopLevelInstruction(uri, localName, attrList);
          // createTopLevelInstruction has already incremented skipTopLevel. For versions other
          // than 1.0, the current base is pushed so that the pop in endElement, made when the
          // depth returns to zero, stays balanced.
          if (node == null) // element is skipped
            {
            if (version == 10)
              return;           
            }
          if (node == null)
            {
            xbases.push(baseURL);
            return;
            }
          break;
        case 6:
          node = createMiscTemplateInstruction(uri, localName); // 'param', 'sort'
          if (node != null)
            break;
        case 7: // template body
          node = createTemplateInstruction(uri, localName);
          if (node != null) // xsl and result elements
            break;
        case 5: // template body
          node = createCharTemplateInstruction(uri, localName);
          if (node != null)
            break;
        case 4:
          node = createMiscTemplateElement(uri, localName); 
          break;
        }

      // A placeholder node is still pushed, so the pop in endElement stays balanced. A param under
      // template, or a sort under for-each or for-each-group, reaches here only after other
      // content has switched the parent to body mode, and it gets its own error code. Any other
      // misplaced element gets the general code, which is also stored on the node with its name
      // and the parent's name.
      if (node == null)
        {
        node = new XSLNode(xss);
        node.elementType = 7;
        String parentName =
          currentNode.getQualifiedName();
        String currLl = currentNode.getLocalName();
        if ((currLl == "template" && localName == "param") ||
            (currLl == "for-each" && localName == "sort") ||
            (currLl == "for-each-group" && localName == "sort"))
          err.error2(1048, 2, qName, parentName);
        else
          {
          err.error2(1029, 2, qName, parentName);
          node.setErrorId(1047, 1, 2);
          node.addErrorParam(0, qName);
          node.addErrorParam(1, parentName);
          }
        }

      // Name and URI are set before the push, because once this node is current its children are
      // dispatched by its local name.
      node.setURI(uri);
      node.setPrefix(XMLUtil.getPrefix(qName));
      node.setLocalName(localName);
      pushXSLNode(node);
      processAttributes(node, attrList);
      node.startContent();
   
      pushBaseURL(node, uri, localName);
      }
    catch (XSLException xe)
      { throw new SAXException(xe); }
    }
    
  /**
   * Tracks base URLs only for XSLT 2.0 and later. It chooses the node's own xml:base URL first,
   * then the innermost enclosing base on xbases, then the stylesheet URL. It pushes exactly one
   * entry per element, which endElement pops. version here already reflects any version attribute
   * on this element.
   */
  private void pushBaseURL(XSLNode node, String uri, String localName)
    {
    if (version == 10)
      return;
    
    URL xBaseURL = node.getXBaseURL();
    if (xBaseURL != null)
      baseURL = xBaseURL;
    else if (xbases.size() > 0)
      baseURL = (URL) xbases.peek();
    else
      baseURL = xssURL;
    xbases.push(baseURL);
    node.setBaseURL(baseURL);
    }

  public void endElement(String uri, String localName, String qName)
    throws SAXException
    {
    // The counter drops once for each end tag inside the ignored element; reaching zero means the
    // ignored element itself has closed.
    if (skipTopLevel > 0)
      {
      skipTopLevel--;
      // The skipped top-level element itself drops the base URL pushed for it
      if (skipTopLevel == 0 && version != 10)
        xbases.pop();
      return;
      }

    try
      {
      currentNode.endContent();
      }
    catch (XSLException xe)
      { throw new SAXException(xe); }

    int size = nodeStack.size();
    // The parent is second from the top. contentMode comes from the parent's elementType, which a
    // factory may have switched while it was open, for example to 7, so the parent resumes in its
    // updated mode.
    currentNode = (XSLNode) nodeStack.elementAt(size - 2);
    contentMode = currentNode.elementType;
    nodeStack.setSize(size - 1);

    // Base URLs are only tracked when the version isn't 1.0
    if (version != 10)
      xbases.pop();
    
    // Pop version, bkwd & fwd compatibility flags
    version = currentNode.getXSLTVersion();
    bkwdCompFlag = currentNode.isBackwardCompatibilityMode();
    fwdCompFlag = currentNode.isForwardCompatibilityMode();
    }

  public void characters(char[] ch, int start, int length)
    throws SAXException
    {
    try
      {
      // Text inside ignored top-level elements is dropped.
      if (skipTopLevel > 0)
        return;
      
      // In top-level and extension modes (1, 2, 3 and 4), whitespace is dropped and any other text
      // is reported; in template modes it is appended to the current node.
      if (contentMode == 1 || contentMode == 2 ||
          contentMode == 4 || contentMode == 3)
        {
        if (!XMLUtil.isWhiteSpace(ch, start, length))
          err.error2(1029, 2, "text",
                     currentNode.getQualifiedName());
        }
      else
        {
        currentNode.appendText(ch, start, length);
        }
      }
    catch (XSLException xe)
      { throw new SAXException(xe); }
    }

  /**
   * Forces the processor version: 10 or 20. Any other value lets each version attribute decide, as
   * in setCompatibilityFlags.
   */
  void setXSLTVersion(int xsltversion)
  {
    this.xsltversion = xsltversion;
  }

  /**
   * Read only by startDocument of the outermost document, so it must be set before parsing.
   */
  void set2029Compatibility(boolean is2029Compat)
  {
    this.compat2029 = is2029Compat;
  }
  
  /**
   * Handles the document element: either xsl:stylesheet or xsl:transform, which yields xssRoot, or
   * a literal result element, which forms a simplified stylesheet. Any other XSLT element is
   * reported and null is returned, which drops into startElement's error path.
   */
  private XSLNode processStylesheetRoot(String uri, String localName,
                                        String qName, Attributes attrList)
    throws XSLException, SAXException
    {
    XSLNode node = this.xssRoot;
    String xslURI = "";
    
    // On XSLT elements, version is an unqualified attribute; on a literal result element it must
    // be in the XSLT namespace, so xslURI is set to match.
    if (uri == "http://www.w3.org/1999/XSL/Transform")
      {
      if (localName != "stylesheet" && localName != "transform")
        {
        err.error1(1001, 1, qName);
        return null;
        }
      }
    else
      xslURI = "http://www.w3.org/1999/XSL/Transform";
    String verStr = attrList.getValue(xslURI, "version");
    if (verStr != null)
      {
      // A non-numeric value makes the Double constructor throw NumberFormatException, which
      // nothing here catches. Only the outermost document passes the flags to the stylesheet.
      setCompatibilityFlags(new Double(verStr));
      if (includeProcessing == 0)
        xss.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
      }
    else
      {
      String att = "version";
      if (xslURI == "http://www.w3.org/1999/XSL/Transform")
        att = "{http://www.w3.org/1999/XSL/Transform}:version";
      err.error2(1009, 1, att, qName);
      }

    // For a simplified stylesheet, an html element in no namespace selects HTML output. A template
    // matching "/" is then synthesized under the root and made current in mode 7, and the literal
    // element becomes its first child, because pushXSLNode appends it to that template. The
    // template itself never goes on nodeStack.
    if (uri != "http://www.w3.org/1999/XSL/Transform")
      {      
      if (localName.equalsIgnoreCase("html")
          && uri.equals(""))
        xss.output.setMethod(XSLOutput.HTML);
        
      this.xssRoot.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
        
      // Transform simplified stylesheet to template
      XSLTemplate template = new XSLTemplate(xss);
      template.setAttribute("", "", "match", "/");
      template.setURI("http://www.w3.org/1999/XSL/Transform");
      template.setLocalName("template");
      template.startContent();
      template.endContent();
      this.xssRoot.appendChild(template);
      currentNode = template;
      contentMode = 7;
      template.elementType = 7;
      
      node = createTemplateInstruction(uri, localName);
      return node;        
      }
    return node;
    }
  /**
   * Set compatibility flags depending on XSLT version specified in stylesheet
   * @param version_dbl
   */
  private void setCompatibilityFlags(double version_dbl)
  {
    bkwdCompFlag = false;
    fwdCompFlag = false;
    if (xsltversion == 10)
      {
      version = 10;
      if (version_dbl > 1.0)
        fwdCompFlag = true;
      }
    else if (xsltversion == 20)
      {
      version = 20;
      if (version_dbl < 2.0)
        bkwdCompFlag = true;
      else if (version_dbl > 2.0)
        fwdCompFlag = true;
      }
    else
    if (version_dbl >= 2.0) // version 2.0
      {
      version = 20;
      if (version_dbl > 2.0)
        fwdCompFlag = true;
      }
    else // version 1.0
      {
      version = 10;
      if (version_dbl > 1.0)
        fwdCompFlag = true;
      }
  }

  /*
    'param' under xsl:template (or xsl:function in 2.0) => XSLVariable
    'sort' under xsl:for-each or xsl:for-each-group => XSLSort
    otherwise the current node switches to template body mode
  */
  
  private XSLNode createMiscTemplateInstruction(String uri, String localName)
    throws XSLException
    {
    XSLNode node = null;
    String parentName = currentNode.getLocalName();

    if (uri == "http://www.w3.org/1999/XSL/Transform")
      {
      if (parentName == "template" && localName == "param")
        node = new XSLVariable(xss, localName);
      else if (parentName == "for-each" && localName == "sort")
        node = new XSLSort(xss);
      else if (parentName == "for-each-group" && localName == "sort")
        node = new XSLSort(xss);
      else if (version >= 20 && parentName == "function" 
                && localName == "param")
        node = new XSLVariable(xss, localName);
      }
      
    if (node == null)
      {
      contentMode = 7;
      currentNode.elementType = 7;
      }
      
    return node;
    }

  /**
   * Any element outside the XSLT namespace becomes a result element, so from mode 7 the later
   * factories see only XSLT elements not listed here.
   */
  private XSLNode createTemplateInstruction(String uri, String localName)
    throws XSLException
    {
    XSLNode node = null;
    if (uri == "http://www.w3.org/1999/XSL/Transform")
      {
      if (localName == "attribute")
        node = new XSLAttribute(xss);
      else if (localName == "element")
        node = new XSLElement(xss);
      else if (localName == "result-document" && version >= 20)
        node = new XSLResultDocument(xss);
      else if (localName == "namespace" && version >= 20)
        node = new XSLNamespace2(xss);
      else if (localName == "processing-instruction" || localName == "comment")
        node = new XSLMiscElements(localName, xss);
      }
      
    else // result elements
      {
      node = new XSLResultElement(xss);
      }
    return node;
    }

  /**
   * Instructions that exist only in 2.0 are accepted only when version is at least 20. An unknown
   * XSLT element becomes XSLOtherElements only in forward-compatible mode; otherwise null passes
   * it on to createMiscTemplateElement.
   */
  private XSLNode createCharTemplateInstruction(String uri, String localName)
              throws XSLException
  {
    XSLNode node = null;
    if (uri == "http://www.w3.org/1999/XSL/Transform")
      {
      if (localName == "text")
        node = new XSLText(xss);
      else if (localName == "message")
        node = new XSLMiscElements(localName, xss);
      else if (localName == "apply-imports")
        node = new XSLApplyImport(xss);
      else if (localName == "next-match" && version >= 20)
        node = new XSLNextMatch(xss);
      else if (localName == "apply-templates")
        node = new XSLApplyTemplates(xss);
      else if (localName == "for-each")
        node = new XSLForEach(xss);
      else if (localName == "for-each-group" && version >= 20)
        node = new XSLForEachGroup(xss);
      else if (localName == "call-template")
        node = new XSLCallTemplate(xss);
      else if (localName == "copy")
        node = new XSLCopy(xss);
      else if (localName == "copy-of")
        node = new XSLCopyOf(xss);
      else if (localName == "value-of")
        node = new XSLValueOf(xss);
      else if (localName == "number")
        node = new XSLNumber(xss);
      else if (localName == "choose" || localName == "if")
        node = new XSLCondition(xss);
      else if (localName == "variable")
        node = new XSLVariable(xss, localName);
      else if (localName == "fallback")
        node = new XSLFallback(xss);
      else if (fwdCompFlag)
        node = new XSLOtherElements(xss);
      }
    return node;
  }

  /**
   * This is the last factory in the chain. It accepts elements valid only under a given parent,
   * chosen by the parent's local name, and null leads to startElement's error path.
   */
  private XSLNode createMiscTemplateElement(String uri, String localName)
              throws XSLException
  {
    XSLNode node = null;
    String parentName = currentNode.getLocalName();

    if (uri == "http://www.w3.org/1999/XSL/Transform")
      {
      if (parentName == "apply-templates")
        {
        if (localName == "with-param")
          node = new XSLVariable(xss, localName);
        else if (localName == "sort")
          node = new XSLSort(xss);
        }
      else if (version >= 20 && parentName == "apply-imports" 
                 && localName == "with-param")
        node = new XSLVariable(xss, localName);
      else if (version >= 20 && parentName == "next-match"
                 && localName == "with-param")
        node = new XSLVariable(xss, localName);
      else if (parentName == "call-template" && localName == "with-param")
        node = new XSLVariable(xss, localName);
      else if (parentName == "choose")
        {
        if (localName == "when" || localName == "otherwise")
          node = new XSLCondition(xss);
        }
      else if (parentName == "attribute-set" && localName == "attribute")
        node = new XSLAttribute(xss);
      else if (parentName == "sort-key" && version >= 20)
        {
        if (localName == "sort")
          node = new XSLSort(xss);
        }
      else if (parentName == "character-map")
        {
        if (localName == "output-character")
          node = new XSLOutputCharacter(xss);
        }
      else if ((currentNode instanceof XSLOtherElements)
               && localName == "fallback")
        node = new XSLFallback(xss);
      }
    else if (uri == "http://www.oracle.com/XSL/Transform/java" && parentName == "extlib" && localName == "element")
      {
      node = new XSLNode(xss);
      }
    return node;
  }

  /**
   * Creates top-level declarations. Any element it does not recognise, including those that need
   * 2.0 in a 1.0 stylesheet and those in other namespaces, is ignored together with its content
   * through skipTopLevel.
   */
  private XSLNode createTopLevelInstruction(String uri, String localName,
                                            Attributes attrList) 
            throws XSLException, SAXException
  {
    XSLNode node = null;
    if (uri == "http://www.w3.org/1999/XSL/Transform") 
      {
      if (localName == "import")
        {
        // An import met after other top-level elements is still loaded, but it is also reported as
        // misplaced.
        node = processImport(uri, localName, attrList);
        err.error2(1048, 1, localName, "stylesheet");
        }
      else if (localName == "include")
        node = processInclude(uri, localName, attrList);
      // Transform elements are processed in processStylesheetRoot()
      else if (localName == "template")
        {
        // A template records its base, the current import nesting depth and the current root's
        // import priority.
        node = new XSLTemplate(xss);
        node.setBaseURL(baseURL);
        ((XSLTemplate) node).importLevel = importLevel;
        ((XSLTemplate) node).importPriority = xssRoot.xssImportPriority;
        }
      else if (localName == "variable" ||
               localName == "param")
        {
        node = new XSLVariable(xss, localName);
        node.setBaseURL(baseURL);
        }
      else if (localName == "attribute-set")
        node = new XSLAttributeSet(xss);
      else if (localName == "key")
        node = new XSLKey(xss);
      else if (localName == "strip-space" ||
               localName == "preserve-space")
        {
        node = new XSLSpaceElem(xss, localName);
        ((XSLSpaceElem) node).importPriority = xssRoot.xssImportPriority;
        }
      else if (localName == "output")
        node = new XSLOutput(xss);
      else if (localName == "namespace-alias")
        node = new XSLNode(xss);
      else if (localName == "decimal-format")
        node = new XSLNode(xss);
      else if (localName == "function" && version >= 20)
      {
        node = new XSLFunction(xss);
        ((XSLFunction)node).funcstruc.importprecedence = importLevel;
      }
      else if (localName == "sort-key" && version >= 20)
      {
        node = new XSLSortKey(xss);
      }
      else if (localName == "character-map" && version >= 20)
      {
        node = new XSLCharacterMap(xss);
        ((XSLCharacterMap)node).importLevel = importLevel;
      }
      }
    else if (uri == "http://www.oracle.com/XSL/Transform/java")
      {
      if (localName == "output")
        node = new XSLOutput(xss);
      else if (localName == "extlib")
        {
        node = new XSLNode(xss);
        // Mode 4 makes the children of extlib go through createMiscTemplateElement, and it makes
        // any non-whitespace text in it an error.
        node.elementType = 4; // extension elements
        }
      }

    // Unknown top-level element: skip it together with its content
    if (node == null)
      {
      skipTopLevel++;
      }

    return node;
  }

  /**
   * Set the attributes of the input XSLNode object
   */
  private void processAttributes(XSLNode node, Attributes a) 
         throws XSLException, SAXException
    {
    int aCount = a.getLength();
    for (int i = 0; i < aCount; i++)
      {
      String aPrefix = ((SAXAttrList)a).getPrefix(i);
      String aName = a.getLocalName(i);
      String aUri = a.getURI(i);
      String aValue = a.getValue(i);
      if (aPrefix == "xmlns")
        node.addNamespace(aName, aValue.intern());
      else if (aName == "xmlns")
        node.addNamespace("#default", aValue.intern());
      else if (version >= 20 && aName == "xpath-default-namespace")
        node.addNamespace("#xpath-default-namespace", aValue.intern());
      }
    for (int i = 0; i < aCount; i++)
      {
      String aPrefix = ((SAXAttrList)a).getPrefix(i);
      String aName = a.getLocalName(i);
      String aUri = a.getURI(i);
      String aValue = a.getValue(i);
      if (aPrefix != "xmlns" && aName != "xmlns"
          && aName != "xpath-default-namespace")
        node.setAttribute(aUri, aPrefix, aName, aValue);

      // The version of xsl:output is excluded from this handling. The accepted cases are an
      // unqualified version on an XSLT element and a version in the XSLT namespace on a literal
      // element. These update the builder flags, which endElement later restores from the parent,
      // and the node's own flags.
      if (aName == "version" && node.getLocalName() != "output")
        {
        // A version attribute updates the compatibility flags of the node
        String uri = node.getURI();
        if ((aUri == "" && uri == "http://www.w3.org/1999/XSL/Transform") 
            || (aUri == "http://www.w3.org/1999/XSL/Transform" && uri != "http://www.w3.org/1999/XSL/Transform"))
          {
          setCompatibilityFlags(new Double(aValue));
          node.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
          }
        }
      }

    //FOR XPATH DEFAULT NAMESPACE SUPPORT
    //If xslt version = 1.0, add "" for #xpath-default-namespace in case it 
    //is not declared
    if (version == 10)
    {
      // The empty entry is added only when the node already has a prefix table.
      if (node.prefixHash != null)
        node.prefixHash.put("#xpath-default-namespace", "");
    }
  }

  /**
   * For xsl:import, it loads the target and returns a node. For any other element, it ends the
   * import section and returns null so startElement falls through to case 2.
   */
  private XSLNode processImport(String uri, String localName,
                                Attributes attrList)
              throws XSLException, SAXException
  {
    XSLNode node = null;
    String href;
    if (uri == "http://www.w3.org/1999/XSL/Transform" && localName == "import")
      {
      node = new XSLNode(xss);
      if ((href = attrList.getValue("href")) != null)
        processImportHref(href, attrList);
      else
        err.error2(1009, 1, "href", node.getQualifiedName());
      }
    else
      {
      // Setting the root's type too keeps mode 2 after each child ends, because endElement
      // restores the mode from the parent.
      xssRoot.elementType = 2;
      contentMode = 2;
      }

    return node;
  }

  private XSLNode processInclude(String uri, String localName,
                                 Attributes attrList)
              throws XSLException, SAXException
  {
    XSLNode node = null;
    String href;
    if (uri == "http://www.w3.org/1999/XSL/Transform" && localName == "include")
      {
      node = new XSLNode(xss);
      if ((href = attrList.getValue("href")) != null)
        processIncludeHref(href, attrList);
      else
        err.error2(1009, 1, "href", node.getQualifiedName());
      }
    return node;
  }

  /**
   * importLevel counts nesting depth and is restored afterwards. importPriority is not restored,
   * so sibling imports in one document get increasing values: the main root keeps 0, and the first
   * and second imports get 1 and 2. endDocument of the nested parse also writes the nested root's
   * priority back.
   */
  private void processImportHref(String href, Attributes attrList) 
         throws SAXException
  {
    int saveImportPriority = importPriority;
    importLevel++;
    this.importPriority++;
    processIncludeHref(href, attrList);
    importLevel--;
  }

  /**
   * Loads an included or imported document into the same stylesheet. Root, locator, base, mode and
   * xbases depth are saved first and restored after the nested parse. nodeStack needs no saving,
   * because the nested element pushes and pops balance. Malformed URLs and I/O errors are reported
   * through err rather than thrown.
   */
  private void processIncludeHref(String href, Attributes attrList) 
         throws SAXException
  {
    XSLNode saveXssRoot = xssRoot;
    Locator saveLoc = locator;
    URL saveURL = this.baseURL;
    int saveContentMode = contentMode;
    int saveBases = xbases.size();

    includeProcessing++;
    
    try
      {
      InputSource inputsource;
      URL url;

      // In 2.0 and later, an xml:base on the include element is resolved against the current base
      // before href.
      if (version >= 20)
        {
        String xBase = attrList.getValue("xml:base");
        if (xBase != null)
          this.baseURL = new URL(this.baseURL, xBase);
        }
      
      SAXParser sparser = new SAXParser();
      sparser.setPreserveWhitespace(true);
      sparser.setContentHandler(this);
      // Mode 0 makes the nested document element go through processStylesheetRoot.
      contentMode = 0;
      if (entityResolver != null)
        {
        // JXEntityResolver marks an entity resolver that knows how to
        // resolve hrefs relative to a base that isn't a URL (e.g. classpath)
        if (entityResolver instanceof JXEntityResolver)
          {
          if (version >= 20)
            xbases.push(this.baseURL);
          // A JXEntityResolver receives the raw href; any other resolver receives an absolute URL
          // resolved against the current base.
          inputsource = entityResolver.resolveEntity("", href);
          }
        else
          {
          url = new URL(this.baseURL, href);
          baseURL = url;
          if (version >= 20)
            xbases.push(this.baseURL);
          sparser.setBaseURL(url);

          // Entity resolver needs to resolve relative URLs
          inputsource = entityResolver.resolveEntity("",url.toString());
          }
        sparser.setEntityResolver(entityResolver);
        sparser.parse(inputsource);
        }
      else
        {
        // With no resolver, the URL is fetched only when isSecure is off; in secure mode it is
        // reported and nothing is loaded.
        if (!isSecure)
          {
          url = new URL(this.baseURL, href);
          baseURL = url;
          if (version >= 20)
            xbases.push(baseURL);
          sparser.setBaseURL(url);
          sparser.parse(url);
          }
        else
          err.error1(21028, 0, href);
        }
      }
    catch (MalformedURLException mue)
      {
      err.setException(mue);
      err.error1(1002, 0, href);
      }
    catch (IOException ie)
      {
      err.setException(ie);
      err.error1(1002, 0, href);
      }

    locator = saveLoc;
    this.baseURL     = saveURL;
    xssRoot = saveXssRoot;
    contentMode = saveContentMode;
    
    // Pops at most the single entry this method pushed for the nested document.
    if (xbases.size() > saveBases)
      xbases.pop();
    
    includeProcessing--;
  }

  // Appends the node to the current node (unless it is the root) and
  // makes it the current node
  private void pushXSLNode(XSLNode node)
              throws XSLException
  {
    // contentMode then follows the new node's type, which decides how its children are created. In
    // a nested parse, the locator belongs to the nested parser, so debug info points into the
    // included file.
    nodeStack.addElement(node);
    if (node != xssRoot)
      currentNode.appendChild(node);
    currentNode = node;
    contentMode = node.getElementType();
    if (locator != null)
      node.setDebugInfo(locator.getLineNumber(), locator.getColumnNumber(),
                        locator.getSystemId());
  }

  /**
   * Handed to the stylesheet in the outermost startDocument.
   */
  private boolean compat2029 = false;
  private XSLStylesheet xss;
  private XSLNode xssRoot;
  private URL baseURL;
  private String baseStr;
  /**
   * Base URL per open element, used only when version is not 1.0.
   */
  private Stack xbases = new Stack();
  private URL xssURL;
  private XMLError err;
  private Locator locator;
  private EntityResolver entityResolver;
  private FastVector nodeStack;
  private XSLNode currentNode;
  /**
   * Selects the factories for the next child: 0 is the document element, 1 and 2 are top level
   * with and without imports still allowed, 4 is extension content, and 5 to 7 are template
   * content.
   */
  private int contentMode;
  private int importLevel;
  private int importPriority;
  /**
   * Depth inside an ignored top-level element; zero means nothing is being skipped.
   */
  private int skipTopLevel;
  /**
   * Nesting depth of include and import parses; zero means the outermost document.
   */
  private int includeProcessing;
  private int xsltversion;
  /**
   * Effective version, 10 or 20, as set by setCompatibilityFlags.
   */
  private int version;
  private boolean bkwdCompFlag;
  private boolean fwdCompFlag;

  //
  // Flag to indicate a 'secure' parsing situation
  // When this flag is set and no entity resolver is given, 'include'
  // and 'import' elements are not loaded
  //
  private boolean isSecure;
  private boolean fixedXss;

  /**
   * Returns null if getStylesheet throws XSLException.
   */
  public Templates getTemplates()
  {
    try
    {
      return getStylesheet();
    } catch (XSLException e)
    {
    }
    return null;
  }

  /**
   * A malformed id is reported through err, which is created if needed, and leaves the base URLs
   * unchanged; the raw string is still kept for getSystemId.
   */
  public void setSystemId(String systemId)
  {
    try
    {
      baseStr = systemId;
      if (systemId != null)
      {
        this.baseURL = new URL(systemId);
        xssURL = baseURL;
      }
    }
    catch (MalformedURLException muex)
    {
      if (err == null)
      {
        err = new XMLError();
      }
      err.setException(muex);
      err.error1(1002, 1, systemId);
    }
  }

  public String getSystemId()
  {
    // Returns the URL form once a base URL is set, and otherwise the raw system id, which may be
    // null.
    if (this.baseURL != null)
    {
      return this.baseURL.toString();
    }
    else
    {
      return baseStr;
    }
  }
}
