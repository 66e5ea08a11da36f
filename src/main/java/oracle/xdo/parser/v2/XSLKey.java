/*
 * Implements a key declaration, whose match pattern, use expression and name come from attributes.
 * getMatchingNodes answers a lookup by key value. The first lookup under a source root walks the
 * whole tree and builds a table that maps each use string to the nodes that match. The table is
 * stored in that root's source context under the key name, so later lookups read it directly.
 */
package oracle.xdo.parser.v2;

import java.util.Hashtable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

class XSLKey extends XSLNode implements XSLConstants, Cloneable
{
  XSLKey(XSLStylesheet xss) throws XSLException
  {
    super(xss);
    elementType = 3;
  }


public NSName getName()
  {
    return name;
  }

  private void updateHashtable(Hashtable table,
                               XMLNode node,
                               XSLTContext tc)
                               throws XSLException
  {
    // A matching node is indexed under its use values. Whether or not it matches, an element is
    // still descended, so nested matches are found.
    if (pattern.matchPattern(node, -1000.0f, tc) != null)
    {
            // Size and position are set to 1 so that position() and last() in the use expression
            // see only the matched node.
            tc.setContextSize(1);
            tc.setContextPosition(1);

	        //set current node to evaluate key
            tc.setContextNode(node);
            useExpr.evaluate(tc);
            XSLExprValue xe = tc.popExprValue();
            // For a result of the tested sequence type, each item's text is a separate key, so one
            // node can be indexed under several values. Any other result gives a single key from
            // its string value.
            if (xe.isSequenceType(2097152))
            {
                while (xe.hasMoreItems())
                {
                    XMLNode out_node = xe.nextNode();
                    addToTable(tc, table, out_node.getText(), node);
                }
            }
            else
                addToTable(tc, table, xe.getStringValue(), node);
   }

    //descend into attributes and children
    if (node instanceof XMLElement)
    {
      // Attributes are visited before children, both recursively. Only elements are descended.
      NodeList children = node.getChildNodes();
      NamedNodeMap attributes = node.getAttributes();

      if (attributes != null)
      {
        for (int i=0, max=attributes.getLength(); i < max; i++)
        {
          updateHashtable(table, (XMLNode)attributes.item(i), tc);
        }
      }

      if (children != null)
      {
        for (int i=0, max=children.getLength(); i < max; i++)
        {
          updateHashtable(table, (XMLNode)children.item(i), tc);
        }
      }
    }
  }

  private void addToTable(XSLTContext tc, Hashtable table, String value, XMLNode node)
        throws XSLException
  {
     // The first node for a value creates a new holder. Later nodes for that value are added with
     // mergeNode.
     XSLExprValue cts = (XSLExprValue)table.get(value);
     if (cts == null)
     {
        //initial context
        cts = new XSLExprValue(tc);
        cts.addNode(node);
        table.put (value, cts);
     }
     else
        cts.mergeNode(node);
  }

  public XSLExprValue getMatchingNodes(
                  XSLTContext tc, String value, XMLNode curr)  throws XSLException
  {
    setContextBaseURL(tc);

    // Tables are kept per source root, so nodes in different documents are never found through one
    // another's tables.
    XMLElement root = curr.getSrcRoot();

    XSLSourceContext xsc = tc.getSrcContext(root);

    Hashtable hashtable = xsc.getKeyTable(name);

    if (hashtable == null)
    {
      hashtable = new Hashtable(20);
      xsc.setKeyTable(name, hashtable);

      //save current node/position/size
      XMLNode current = tc.getContextNode();
      int csize = tc.getContextSize();
      int cpos = tc.getContextPosition();

      //reset context node and sizes.
      updateHashtable(hashtable, root, tc);

      //restore current node/position/size
      tc.setContextNode(current);
      tc.setContextSize(csize);
      tc.setContextPosition(cpos);
    }

    XSLExprValue node = (XSLExprValue)hashtable.get(value);
    if (node == null)
    {
      // A value with no entry returns one empty holder, created the first time it is needed and
      // shared through a static field by every key.
      if (emptyList == null)
          emptyList = new XSLExprValue(tc);
      node = emptyList;
    }
    return node;
  }

  public void setAttribute(String namespace, String prefix,
                           String localName, String value) throws XSLException
  {
    if (namespace == "")
    {
      if (localName == "match")
        pattern = XSLExprBase.createPattern
                               (value, this, false, xss);
      else if (localName == "use")
      {
        useExpr = XSLExprBase.createExpression(value, this, xss);
      }
      else if (localName == "name")
        name = resolveQname(value);
    }
    super.setAttribute(namespace, prefix, localName, value);
  }

  /**
   * Each of match, use and name is required, and a missing one is reported by its attribute name.
   */
  public void startContent() throws XSLException
  {
    //match
    if (pattern == null)
      xss.err.error2(1009, 1, "match", getQualifiedName());

    //use
    if (useExpr == null)
      xss.err.error2(1009, 1, "use", getQualifiedName());
    //name
    if (name == null)
      xss.err.error2(1009, 1, "name", getQualifiedName());
  }

  //the key
  private NSName name;

  private XSLExprBase pattern; //match
  private XSLExprBase useExpr; //use
  static XSLExprValue emptyList;

}
