/*
 * Models a literal result element of a compiled XSLT stylesheet and replays it during a transform.
 * While the stylesheet is built, setAttribute stores literal attributes as value templates,
 * startContent merges inherited exclude-result-prefixes, and finalize gathers the namespace
 * declarations to emit. At run time processAction either delegates to a loaded extension element
 * class, sends the children to a separate file for the java-namespace output element, or writes
 * the start tag, attributes, namespace declarations, children and end tag through the context's
 * event handler. The output element needs a use attribute naming a stylesheet output, and an href
 * taken from itself or from that output.
 */
package oracle.xdo.parser.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import oracle.xdo.util.FastVector;

class XSLResultElement extends XSLNode implements XSLConstants {
  /**
   * These four vectors are parallel: entry i of each describes the same attribute. setAttribute
   * creates and fills all four together, so a null attrPrefixVec means there are no literal
   * attributes.
   */
  private FastVector attrPrefixVec;
  private FastVector attrLocalNameVec;
  private FastVector attrNamespaceVec;
  private FastVector attrValueVec;  // Vector of XSLNode.AttrValueTmpl

  /**
   * Filled only in finalize, with "#default" stored as the empty prefix.
   */
  private FastVector nsKeyVec;      // Vector of namespace prefix
  private FastVector nsValVec;      // Vector of namespace value

  private String oraOutputName;
  private AttrValueTmpl oraOutputHrefVal;
  private XSLOutput oraXSLOutput;

  /**
   * Created on the first processAction and reused on later calls, so the class lookup happens once
   * per element.
   */
  private XSLExtensionElement extElem;

  XSLResultElement(XSLStylesheet xss) throws XSLException {
    super(xss);
    this.elementType = 7;
  }

  // [main entry]
  public void processAction(XSLTContext cxt) throws XSLException {
    setContextBaseURL(cxt);

    if (extElem != null || xss.isExtensionNamespace(namespace)) {
      if (extElem == null) {
        String className = xss.getExtensionElement(namespace, localName);

        try {
         // Any failure to load or instantiate the class leaves extElem null, and processing falls
         // through to the handling below.
         extElem = (XSLExtensionElement)Class.forName(className).newInstance();
        }
        catch (Exception e) {
          // Issue (FATAL) error if it was a literal result element?
          extElem = null;
        }
      }

      if (extElem != null) {
        // The node is bound before delegating, and the return skips all literal output.
        extElem.setXSLNode(this);
        extElem.processAction(cxt);

        return;
      }
    }

    // oracle extension to do multiple output
    if (namespace == "http://www.oracle.com/XSL/Transform/java" &&
        localName == "output") {
      processOraOutput(cxt);

      return;
    }

    XSLEventHandler eventHandler = cxt.getEventHandler();
    // A null alias means none is declared, so the element keeps its own namespace; the same mapped
    // value is reused for endElement.
    String mapNamespace = xss.getNamespaceAlias(namespace);

    if (mapNamespace == null)
      mapNamespace = namespace;

    eventHandler.startElement(this.prefix, this.localName, mapNamespace);

    // Attribute sets are emitted right after the start tag and before the element's own literal
    // attributes.
    processAttrSets(cxt);  // Copy-of use-attribute-set

    if (this.attrPrefixVec != null) {
      int size = this.attrPrefixVec.size();

      for (int i = 0; i < size; i++) {
        // Index i is valid in all four vectors because setAttribute appends to each of them
        // together. The template is evaluated against the current context, so any {expr} parts
        // reflect the node being processed.
        AttrValueTmpl vlt =
          (AttrValueTmpl)this.attrValueVec.elementAt(i);
        String ns = (String)this.attrNamespaceVec.elementAt(i);
        String mapNS = xss.getNamespaceAlias(ns);

        if (mapNS == null)
          mapNS = ns;

        eventHandler.attribute((String)this.attrPrefixVec.elementAt(i),
                               (String)this.attrLocalNameVec.elementAt(i),
                               mapNS,
                               vlt.getValue(cxt));
      }
    }

    // Print xmlns:ns=""
    if (this.nsKeyVec != null) {
      int size = this.nsKeyVec.size();

      for (int i = 0; i < size; i++) {
        eventHandler.namespaceAttr((String)this.nsKeyVec.elementAt(i),
                                   (String)this.nsValVec.elementAt(i));
      }
    }

    // Children come only after every attribute and namespace declaration has been sent.
    processChildren(cxt);

    eventHandler.endElement(this.prefix, this.localName, mapNamespace);
  }

  void processOraOutput(XSLTContext cxt) throws XSLException {
    XSLEventHandler eventHandler = cxt.getEventHandler();
    String href = "";

    try {
      href = oraOutputHrefVal.getValue(cxt);

      XSLSAXPrintDriver pd;
      FileOutputStream fos;

      // Missing parent directories are created first, so href "out/a/b.xml" creates out/a. If they
      // cannot be made, the stream open below throws and the failure is reported through error
      // 1003.
      File file = new File(href);
      String fileParent = file.getParent();

      if (fileParent != null) {
        File fileParentDir = new File(fileParent);

        if (!fileParentDir.exists()) {
          fileParentDir.mkdirs();
        }
      }

      fos = new FileOutputStream(file);

      try {
        pd = new XSLSAXPrintDriver(fos, oraXSLOutput);

        /* Process the child */
        cxt.setEventHandler(new XSLEventHandler(pd, pd, cxt));

        this.processChildren(cxt);
        pd.flush();  // Print the remaining text
      }
      finally {
        // The original handler is restored and the file closed even if a child throws, so later
        // siblings write to the main output again.
        cxt.setEventHandler(eventHandler);
        fos.close();
      }
    }
    catch (IOException ioe) {
      // Only I/O failures are reported here, with the path; an XSLException from template
      // evaluation propagates to the caller.
      cxt.getError().error1(1003, 1, href);
    }
  }

  public void setAttribute(String targetNS, String prefix,
                           String name, String aValue) throws XSLException {
    // For the output element only use and href in no namespace are kept; every other attribute is
    // dropped, and the superclass never sees any of them.
    if (namespace == "http://www.oracle.com/XSL/Transform/java" &&
        localName == "output") {
      if (targetNS == "") {
        if (name == "use")
          oraOutputName = aValue;
        else if (name == "href")
          oraOutputHrefVal = new AttrValueTmpl(aValue, this);
      }

      return;
    }

    // Attributes outside the XSLT namespace are copied to the result. XSLT-namespace ones act as
    // directives and are never emitted.
    if (targetNS != "http://www.w3.org/1999/XSL/Transform") {
      if (attrPrefixVec == null) {
        attrPrefixVec = new FastVector();
        attrLocalNameVec = new FastVector();
        attrNamespaceVec = new FastVector();
        attrValueVec = new FastVector();
      }

      attrPrefixVec.addElement(prefix);
      attrLocalNameVec.addElement(name);
      attrNamespaceVec.addElement(targetNS);
      attrValueVec.addElement(new AttrValueTmpl(aValue, this));
    }
    else {
      if (name == "exclude-result-prefixes") {
        addResultPrefixes(aValue);
      }
      else if (name == "extension-element-prefixes") {
        xss.addExtensionNamespace(this, aValue);
      }
    }

    // Every attribute of a non-output element also reaches the superclass, including the XSLT
    // directives.
    super.setAttribute(targetNS, prefix, name, aValue);
  }

  /**
   * Returns the raw template text, unlike getAttributeTemplateValue, which evaluates it in a
   * context.
   */
  String getAttributeValue(String namespace, String name) {
    AttrValueTmpl avt = getAttrTmpl(namespace, name);

    if (avt != null)
      return avt.getAttrValue();
    else
      return null;
  }

  String getAttributeTemplateValue(XSLTContext cxt,
                            String namespace, String name) throws XSLException {
    AttrValueTmpl avt = getAttrTmpl(namespace, name);

    if (avt != null)
      return avt.getValue(cxt);
    else
      return null;
  }

  /**
   * Linear search by local name and namespace URI; with duplicates, the earliest stored attribute
   * wins.
   */
  AttrValueTmpl getAttrTmpl(String namespace, String name) {
    if (attrLocalNameVec != null) {
      int size = attrLocalNameVec.size();

      for (int i = 0; i < size; i++) {
        if (attrLocalNameVec.elementAt(i).equals(name) &&
            attrNamespaceVec.elementAt(i).equals(namespace))
          return (AttrValueTmpl)attrValueVec.elementAt(i);
      }
    }

    return null;
  }

  public void startContent() throws XSLException {
    if (namespace == "http://www.oracle.com/XSL/Transform/java" &&
        localName == "output") {

      // A missing use attribute is reported as error 1009, naming the attribute and this element.
      if (oraOutputName == null) {
        this.xss.err.error2(1009, 1,
                            "use", this.getQualifiedName());
      }
    }

    // Only the nearest ancestor that has a list contributes; lists further up are not merged.
    XSLNode node = parent;
    FastVector fv = null;

    while (node != null) {
      if (node.exclResPrefixes != null) {
        fv = node.exclResPrefixes;
        break;
      }

      node = node.parent;
    }

    // Merge the exclude-result-prefixes
    if (fv != null) {
      // With no local list, the ancestor's vector instance itself is shared rather than copied.
      if (exclResPrefixes == null)
        exclResPrefixes = fv;
      else {
        int size = fv.size();

        for (int i = 0; i < size; i++) {
          String prefix = (String)fv.elementAt(i);

          // Duplicates are skipped: own [a] with inherited [a, b] becomes [a, b].
          if (exclResPrefixes.indexOf(prefix) == -1)
            exclResPrefixes.addElement(prefix);
        }
      }
    }
  }

  public void finalize() throws XSLException {
    super.finalize();

    if (prefixHash != null) {
      Enumeration prefixEnum = prefixHash.keys();

      while (prefixEnum.hasMoreElements()) {
        String prefix = (String)prefixEnum.nextElement();

        // A pseudo-key in the prefix table, not a real prefix, so it is never declared.
        if (prefix.equals("#xpath-default-namespace"))
          continue;
        else {
          String nsValue = (String)prefixHash.get(prefix);

          if (nsValue == "http://www.w3.org/1999/XSL/Transform") continue;

          // The alias is applied before the exclusion check, so exclusion is tested against the
          // namespace that actually appears in the output.
          String tmpNSValue = xss.getNamespaceAlias(nsValue);

          if (tmpNSValue == null)
            tmpNSValue = nsValue;

          if (!excludeResultNamespace(tmpNSValue)) {
            // The empty prefix makes namespaceAttr write a default xmlns declaration.
            if (prefix == "#default")
              prefix = "";

            if (nsKeyVec == null) {
              nsKeyVec = new FastVector();
              nsValVec = new FastVector();
            }

            nsKeyVec.addElement(prefix);
            nsValVec.addElement(tmpNSValue);
          }
        }
      }
    }

    if (namespace == "http://www.oracle.com/XSL/Transform/java" &&
        localName == "output") {
      // the output should be in the stylesheet
      oraXSLOutput = xss.getOutput(oraOutputName);

      if (oraXSLOutput == null) {
        xss.err.error2(1030, 1,
                       oraOutputName, "output");

        return;
      }
      else {
        // Falls back to the output's href, built as a template owned by the output node.
        if (oraOutputHrefVal == null) {
          String hrefValue = oraXSLOutput.getOraHref();

          if (hrefValue != null)
            oraOutputHrefVal =  new AttrValueTmpl(hrefValue, oraXSLOutput);
        }

        if (oraOutputHrefVal == null) {
          // Points the error at the output declaration that lacks href, not at this element.
          xss.err.setLocator(oraXSLOutput);  // The error locator
          xss.err.error2(1009, 1,
                         "href", oraXSLOutput.getQualifiedName());
          return;
        }
      }
    }
  }

  // Check whether a namespace is globally excluded
  private boolean excludeResultNamespace(String nv) {
    if (exclResPrefixes == null)
      return false;

    // Only the first entry is checked for "#all". The other entries are compared for equality
    // against the namespace value.
    if (((String)exclResPrefixes.elementAt(0)).equals("#all"))
      return true;

    int size = exclResPrefixes.size();

    for (int i = 0; i < size; i++) {
      if (nv.equals(exclResPrefixes.elementAt(i)))
        return true;
    }

    return false;
  }

  /**
   * Writes each attribute as prefix:name="..." (prefix x, name id gives x:id="..."), using the
   * template object's string form as the value.
   */
  void printAttributes(PrintWriter writer) {
    if (attrPrefixVec != null) {
      int size = attrPrefixVec.size();

      for (int i = 0; i < size; i++) {
        String prefix = (String)attrPrefixVec.elementAt(i);

        if (prefix != "")
          prefix += ":";

        writer.print(" " + prefix +
                     attrLocalNameVec.elementAt(i) +
                     "=\"" + attrValueVec.elementAt(i) + "\"");
      }
    }
  }
}
