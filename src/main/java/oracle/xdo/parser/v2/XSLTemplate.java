package oracle.xdo.parser.v2;

import java.io.PrintWriter;
import java.net.URL;
import java.util.Hashtable;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

/**
 * This class provides an implementation for the xsl:template element. The
 * xsl:template element provides a unit of program components in an XSL
 * stylesheet. Each xsl:template element maintains a pattern and optionally,
 * variable/parameter declarations, a modal string expression, a conflict
 * resolution priority, and a name. The node part of the pattern exists to provide
 * us a method of getting a potential match very quickly. This comes from the
 * fact that XPath patterns must end with a node part.
 *
 */
class XSLTemplate extends XSLNode implements XSLConstants {

// specifies the type of the node appearing as the fast evaluation part of
// pattern
  int anchorNodeType = -1;

// specifies the local name of the node appearing at the end of the pattern
// (used for fast evaluation of patterns).
  String anchorNodeLocalName = null;

// out parameter filled by the pattern with the namespace and local name of
// the anchor node
  private String[] anchorNodeName = new String[2];

// specifies the namespace of the node appearing at the end of the pattern
// (used for fast evaluation of patterns).
  private String anchorNodeNamespace = null;

// root(absolute) match pattern of this template
  private XSLExprBase pattern;

  // The rule priority
  private float priority;

  // source text of the match pattern
  String patternString;

  // The mode of templates matched by this object
  private NSName mode;

  //  Importance level (0 -> importlevel) required for conflict resolution.
  int importPriority;

  // index of the template relative to other templates, in the doc.
  int index;

  // import level among all documents within this stylesheet.
  int importLevel;

  // Pointer to vector containing formal parameters specified for the template
  FastVector formalParams;

  private int nParams;

  // NSName for which templates defined via name are accessed
  NSName templateNSName;

  // Tells whether this is a built-in template for xsl:element
  boolean isBuiltInElementTemplate = false;

  /**
   * Creates a new XSLTemplate object
   *
   * @param stylesheet parent stylesheet for this of xsl:template element.
   * @throws XSLException if an error occurs
   */
  XSLTemplate(XSLStylesheet stylesheet) throws XSLException {
    super(stylesheet);

    // Set the element parameters
    localName = "template";
    elementType = 6;
  }

  /**
   * Match this rule with a node.
   *
   * @param node The node to match with
   * @param mode The mode for which to match
   * @param lowPriority Only search for rules of scores exceeding this score
   * @param context XPath context for evaluation.
   * @return XSLExprBase instance of the matched pattern, null if no match
   * @throws XSLException if an error occurs
   */
  XSLExprBase matchTemplate(XMLNode node, NSName mode, float lowPriority, XSLTContext context) throws XSLException {
    // A template only competes in the mode it was declared with; startContent gives an unset mode
    // a default NSName, so templates without a mode match only calls made with an equal default
    // mode.
    if (mode.equals(this.mode) && (pattern != null)) {
      // Save the context basedURL
      URL saveURL = context.getBaseURL();
      // Relative URIs in the pattern, such as those given to document(), resolve against this
      // template's base URI rather than the caller's, so the caller's base URL is saved first and
      // restored after the match.
      context.setBaseURL(baseURL);

      // Match the templates
      XSLExprBase result = pattern.matchPattern(node, lowPriority, context);

      // Recover the context basedURL
      context.setBaseURL(saveURL);

      // A null result means the node did not match or scored no higher than lowPriority, so the
      // caller keeps its current best candidate.
      if (result != null) {
        return result;
      }
    }

    return null;
  }

  /**
   * The method is called to execute the element It sets the error locator on
   * the XSLTContext to this. The context's URL is set to maintain base URI, and
   * processes its children.
   *
   * @param context the XSLTContext to be used.
   * @throws XSLException if an error occurs
   */
  public void processAction(XSLTContext context) throws XSLException {
    // The locator is set first so that errors raised while running the body report this template's
    // position.
    context.getError().setLocator(this);

    // The base URL is restored after the children run so that the calling instruction resolves
    // relative URIs against its own base again.
    URL saveUrl = context.getBaseURL();
    context.setBaseURL(baseURL);
    processChildren(context);
    context.setBaseURL(saveUrl);
  }

  /**
   * Append a node to this as a child. If the node is an xsl:param node, add it
   * to the formalParams vector of this template.
   *
   * @param node node to be appended.
   * @throws XSLException if an error occurs
   */
  public void appendChild(XSLNode node) throws XSLException {
    super.appendChild(node);

    // Save any parameter (by pointer) in the formalParams ptr array
    if (node instanceof XSLVariable) {
      // The == comparison relies on the namespace and local name being interned strings; an equal
      // but un-interned string would not be recognised as xsl:param.
      if ((node.namespace == "http://www.w3.org/1999/XSL/Transform") && (node.localName == "param")) {
        if (formalParams == null) {
          formalParams = new FastVector(4);
        }

        // Params are kept in declaration order because setParams pushes their values in this same
        // order.
        formalParams.addElement(node);
        // nParams always equals formalParams.size(), and the loops bound by it never touch
        // formalParams while it is null.
        nParams++;

        // Remove this node to avoid making hierarchy for it
        children.setSize(children.size() - 1);
      }
    }

    // Else, ignore as no real language contruct to handle variables other than
    // xsl:param here
  }

  /**
   * Set the value of an attribute
   *
   * @param namespace namespace URI of the attribute.
   * @param qname QName of the attribute.
   * @param localName localName of the attribute.
   * @param value value of the attribute.
   * @throws XSLException if an error occurs
   */
  public void setAttribute(String namespace, String qname, String localName, String value) throws XSLException {
    // Namespace is empty
    if (namespace == "") {
      // Priority
      if (localName == "priority") {
        // A non-numeric priority makes Float throw NumberFormatException here, before the
        // attribute reaches the superclass.
        priority = (new Float(value)).floatValue();
      }
      // Name
      else if (localName == "name") {
        // Get the namespace
        templateNSName = resolveQname(value);

        // Add the named template
        xss.addNamedTemplate(templateNSName, this);
      }
      // Match
      else if (localName == "match") {
        // The third argument marks this as a match pattern rather than an ordinary expression;
        // patternString keeps the source text for later use.
        pattern = XSLExprBase.createPattern(value, this, true, xss);
        patternString = value;
      }
      // Mode
      else if (localName == "mode") {
        mode = resolveQname(value);
      }
      else {
        // Any other attribute in no namespace is reported as an error, but it is still passed to
        // the superclass below.
        xss.err.error2(1030, 1, localName, "template");
      }
    }

    // Set the QName, namespace and attribute
    super.setAttribute(namespace, qname, localName, value);
  }

  /**
   * The method is called when the parser finds the opening bracket of the
   * element xsl:template.
   *
   * @throws XSLException if an error occurs
   */
  public void startContent() throws XSLException {
    // xsl:template must have either a match or a name attribute
    if ((pattern == null) && (templateNSName == null)) {
      // A template with neither match nor name can never be invoked, so it is reported here, once
      // all attributes have been set.
      xss.err.error2(1009, 1, "match", "template");
    }

    // Priority, if not specified take the default
    if (getAttribute("", "priority") != null) {
      // An explicit priority overrides the one the pattern computed, so the pattern is updated to
      // keep the two values the same.
      if (pattern != null)
        pattern.setPriority(priority);
    }
    else if (pattern != null) {
      // With no explicit priority, the template takes the default priority computed from the
      // pattern's shape.
      priority = pattern.getPriority();
    }

    // Get the anchor node information from the pattern
    if (pattern != null) {
      // The anchor type and name allow a quick pre-check on the last step of the pattern before
      // the full match is run.
      anchorNodeType = pattern.getAnchorType();
      pattern.getAnchorName(anchorNodeName);
      anchorNodeNamespace = anchorNodeName[0];
      anchorNodeLocalName = anchorNodeName[1];
    }

    // Sets default for specifying mode
    if (mode == null) {
      // A default mode is required because matchTemplate calls mode.equals and would fail on null.
      mode = new NSNameImpl();
    }
  }

  /**
   * The method is called when the parser finds the closing bracket of the
   * element xsl:template.
   *
   * @throws XSLException if an error occurs
   */
  void endContent() throws XSLException {
    // This override only delegates, so the behaviour is the same as the superclass.
    super.endContent();
  }

  /**
   * Finalize the xsl:template element
   *
   * @throws XSLException if an error occurs
   */
  public void finalize() throws XSLException {
    // Finalize the parameters
    for (int i = 0; i < nParams; i++) {
      ((XSLNode) formalParams.elementAt(i)).finalize();
    }

    // Params were removed from children in appendChild, so they are finalized here because the
    // superclass pass never reaches them.
    super.finalize();
  }

  /*
  	Following are the methods of the class - other than the standard.
   */

  /**
   * Get the mode for which this rule must match in addition to any modes
   * inherited as specified for the compiler, if any.
   *
   * @return NSName instance corr. to the mode of this.
   */
  NSName getMode() {
    return mode;
  }

  /**
   * Get the priority for this rule. If the priority was specified explicitly
   * for the rule, return the explicitly specified value, otherwise, return the
   * priority calculated.
   *
   * @return priority of this rule.
   */
  float getPriority() {
    return priority;
  }

  int getImportPriority() {
    return importPriority;
  }

  /**
   * Set value of parameters declared as formal parameters for this template.
   * The XSLExprValues computed are added to the top of the scope of the
   * variables, in the order in which they are declared.
   *
   * @param actParams Actual formal parameters
   * @param context XSLTContext for evaluation.
   * @throws XSLException if an error occurs
   */
  void setParams(Hashtable actParams, XSLTContext context) throws XSLException {
    // The locator points at this template so that errors in default param expressions are reported
    // here.
    context.getError().setLocator(this);

    XSLExprValue paramVal;

    // Save the context basedURL
    URL saveURL = context.getBaseURL();
    context.setBaseURL(baseURL);

    if (actParams != null) {
      NSName paramName;

      // One value is pushed for each formal param, in declaration order, so that stack slots line
      // up with how the body refers to them; an actual param missing from the table falls back to
      // the declared default.
      for (int i = 0; i < nParams; i++) {
        paramName = ((XSLVariable) formalParams.elementAt(i)).getName();
        paramVal = (XSLExprValue) actParams.get(paramName);

        // Actual params whose names match no formal param are never looked up, so they are
        // silently ignored.
        if (paramVal == null) {
          paramVal = ((XSLVariable) formalParams.elementAt(i)).getValue(context);
        }

        context.pushVariable(paramVal);
      }
    }
    else
      for (int i = 0; i < nParams; i++) {
        paramVal = ((XSLVariable) formalParams.elementAt(i)).getValue(context);
        context.pushVariable(paramVal);
      }

    // Recover the context basedURL
    context.setBaseURL(saveURL);
  }

  // print content of this rule for dump
  void printChildren(PrintWriter out, int indentation) {
    // Params are printed first because they were removed from children, so the dump still shows
    // the template as it was written.
    for (int i = 0; i < nParams; i++) {
      ((XSLNode) formalParams.elementAt(i)).printXSLNode(out, indentation);
    }

    super.printChildren(out, indentation);
  }
}
