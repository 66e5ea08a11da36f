package oracle.xdo.parser.v2;

/**
 *
 * This class implements the xsl:value-of element of the XSL language. An
 * xsl:value-of element maintains a string expression and a "disable-output"
 * boolean value. When this element is processed, it evaluates the string
 * expression and outputs the resulting string to the output document The
 * "disable-output" boolean value determines whether the generated string should
 * be preprocessed by replacing reserved characters by escape sequences.
 *
 * <p>
 *
 */
class XSLValueOf extends XSLNode implements XSLConstants {

  private XSLExprBase xslStringExpr = null;

  private boolean disableoutput = false;

  // If multiple strings have been returned, use this when printing them.
  private String separator = " ";

  /**
   * Creates a new XSLValueOf object
   *
   * @param stylesheet parent stylesheet of xsl:value-of element.
   * @throws XSLException if an error occurs
   */
  XSLValueOf(XSLStylesheet stylesheet) throws XSLException {
    super(stylesheet);

    // Set the basic element information
    localName = "value-of";
    elementType = 3;
  }

  /**
   * The method is called to execute the element. The method evaluates the
   * String expression of the element and writes the result to the output
   * XSLTEventHandler
   *
   * @param context the XSLTContext to be used
   */
  public void processAction(XSLTContext context) throws XSLException {
    // The base URL is set before evaluation so that relative URIs in the select expression resolve
    // against this element.
    setContextBaseURL(context);
    XSLEventHandler output = context.getEventHandler();
    xslStringExpr.evaluate(context);

    // version 10
    if (version == 10) {
      // In version 1.0 mode the whole value is converted with getStringValue; the "value-of"
      // evaluation hint set in finalize prepares the expression for this.
      XSLExprValue value = context.popExprValue();
      output.characters(value.getStringValue(), disableoutput);
      return;
    }

    // version 20
    XSLExprValue expVal = context.popExprValue();
    int len = expVal.getLength();
    String ret = "";

    // An empty sequence writes nothing at all, not even an empty string.
    if (len == 0)
      return;

    if (len == 1)
      output.characters(expVal.nextItem().getStringValue(), disableoutput);
    else {
      // Output the first string
      output.characters(expVal.nextItem().getStringValue(), disableoutput);

      // Output any strings remaining, each preceded by the separator (a single space when the
      // separator attribute is absent).
      while (expVal.hasMoreItems()) {
        XSLExprItem item = expVal.nextItem();
        output.characters(separator, disableoutput);
        output.characters(item.getStringValue(), disableoutput);
      }
    }
  }

  /**
   * Set the value of an attribute of this attribute.
   *
   * @param namespace namespace URI of the attribute
   * @param qname QName of the attribute
   * @param localName of the attribute
   * @param value value of the attribute
   * @throws XSLException if an error occurs
   */
  public void setAttribute(String namespace, String qname, String localName, String value) throws XSLException {
    if (namespace == "") {
      if (localName == "select") {
        xslStringExpr = XSLExprBase.createExpression(value, this, xss);
      }
      else if (localName == "disable-output-escaping") {
        disableoutput = value.equals("yes");
      }
      else if (localName == "separator") {
        // The separator is interned so it is held in the string pool like the other attribute
        // names and values.
        separator = value.intern();
      }
    }

    super.setAttribute(namespace, qname, localName, value);
  }

  /**
   * Finalize the expression.
   *
   * @throws XSLException if an error occurs
   */
  public void finalize() throws XSLException {
    if (version == 10) {
      // This assumes select was set; if it is missing, startContent has already reported error
      // 1009, but finalize would still dereference null here.
      xslStringExpr.setEvaluationHints("value-of", Boolean.TRUE);
    }

    super.finalize();
  }

  /**
   * The method is called when the parser finds the opening bracket of the
   * element xsl:value-of. It reports an error if the select attribute is
   * missing.
   *
   * @throws XSLException if an error occurs
   */
  public void startContent() throws XSLException {
    // Check validity of the element
    if (xslStringExpr == null)
      xss.err.error2(1009, 1, "select", getQualifiedName());
  }
}
