package oracle.xdo.parser.v2;

import java.util.Vector;

/**
 * XSL Extension Element
 */
public class XSLExtensionElement implements XSLConstants
{
  /**
   * The result element backing this extension element
   */
  private XSLResultElement xslNode;
  
  /**
   * process
   */
  public void processAction(XSLTContext context) throws XSLException
  {
    processContent( context);
   }

  /*
   * process children
   */
  protected final void processContent(XSLTContext context) throws XSLException
  {
     xslNode.processChildren( context);
  }

  /**
   * Return the child nodes of the extension element node in Vector.
   * @return Vector object containing all child nodes of the extension element node.
   */
  protected final Vector getChildNodes()
  {
    Vector nodes;
    int size =xslNode.children.size();

    nodes = new Vector(size);
    for (int i = 0; i < size; i++)
      nodes.addElement(xslNode.children.elementAt(i));

    return nodes;

  }

  /**
   * Returns the value of the named attribute.
   *
   * @param name	the name of the attribute to retrieve.
   * @param defaultvalue the value to return if the named attribute is null or empty
   * @return the attribute value as a string
   */
  protected final String getAttributeValue(String name, String defaultvalue)
        throws XSLException
  {
    return xslNode.getAttributeValue(name, defaultvalue);
  }


  /**
   * Returns the value of the named attribute.
   *
   * @param context	XSLTContext object to evaluate the attribute value.
   * @param name	the name of the attribute to retrieve.
   * @param defaultvalue the value to return if the named attribute is null or empty
   * @return the attribute value as a string
   */
  protected final String getAttributeTemplateValue(XSLTContext context, String name,
			     String defaultvalue)
		throws XSLException
  {
    return xslNode.getAttributeTemplateValue(context, name, defaultvalue);
  }

  void setXSLNode(XSLResultElement node)
  {
     xslNode = node;
  }

}
