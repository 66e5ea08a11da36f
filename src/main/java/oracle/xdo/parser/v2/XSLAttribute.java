/*
 * Handles an xsl:attribute instruction. setAttribute stores the name and namespace attribute-value
 * templates, and startContent reports a missing name with error 1009. processAction evaluates the
 * name, splits off any prefix, chooses a namespace URI, and then runs the children between
 * startAttribute and endAttribute on the event handler.
 */
package oracle.xdo.parser.v2;

//--------------------------------------------------------------------
//   class XSLAttribute
//--------------------------------------------------------------------
class XSLAttribute extends XSLNode {
   /**
    * Both templates are evaluated again on every processAction. The namespace one is optional, and
    * without it the prefix decides the URI.
    */
   private XSLNode.AttrValueTmpl attrNameVal;
   private XSLNode.AttrValueTmpl attrNSVal;

   //--------------------------------------------------------------------
   //   XSLAttribute constructor
   //--------------------------------------------------------------------
   XSLAttribute(XSLStylesheet xss) throws XSLException
   {
      super(xss);
      elementType = 5;
   }

   //--------------------------------------------------------------------
   //   XSLAttribute processAction
   //--------------------------------------------------------------------
   public void processAction(XSLTContext ctxt) throws XSLException {
      setContextBaseURL(ctxt); // Set the Context to the Stylesheet it belongs to
      XSLEventHandler handler = ctxt.getEventHandler();

      String name = attrNameVal.getValue(ctxt);
      String prefix = XMLUtil.getPrefix(name);

      // If we have a prefix, keep only the local name:
      if (prefix != "") {
        // For "p:x" only "x" is kept, with prefix "p"; an unprefixed name is interned instead.
        name = XMLUtil.getLocalName(name);
      } else {
        name = name.intern();
      }

      String uriString;
      if (attrNSVal != null) {
        uriString = attrNSVal.getValue(ctxt).intern();

        // A non-empty namespace with an unprefixed name gets a new prefix from the stylesheet. If
        // the name has a prefix, that prefix is kept and paired with the given URI.
        if (prefix == "" && uriString != "") {
          prefix = xss.getNewNamespacePrefix();
        }
      } else if (prefix != "") {
        // Without a namespace attribute, the prefix is resolved in scope, and an empty or null
        // result is reported through error 1008.
        uriString = resolveNamespacePrefix(prefix);
        if (uriString == "" || uriString == null) {
          ctxt.getError().error1(1008, 1, prefix);
        }
      } else {
        uriString = "";
      }

      // A namespace declaration is emitted only for a non-empty URI, and always before the
      // attribute starts.
      if (uriString != "") {
          handler.namespaceAttr(prefix, uriString);
      }

      handler.startAttribute(prefix, name, uriString);
      processChildren(ctxt);
      handler.endAttribute(prefix, name, uriString);
   }

   //--------------------------------------------------------------------
   //   XSLAttribute setAttribute
   //--------------------------------------------------------------------
   public void setAttribute(String uri, String localName,
                            String name, String value)
   throws XSLException {
      // Only the unqualified name and namespace attributes are captured, but every attribute is
      // still passed to the base class.
      if (uri == "") {
         if (name == "name") {
            attrNameVal = new XSLNode.AttrValueTmpl(value, this);
         } else if (name == "namespace") {
           attrNSVal = new XSLNode.AttrValueTmpl(value, this);
         }
      }
      super.setAttribute (uri, localName, name, value);
   }

   //--------------------------------------------------------------------
   //   XSLAttribute startContent
   //--------------------------------------------------------------------
   public void startContent () throws XSLException {
      if (attrNameVal == null) {
         xss.err.error2(1009, 1, "name", this.getQualifiedName());
      }
   }
}
