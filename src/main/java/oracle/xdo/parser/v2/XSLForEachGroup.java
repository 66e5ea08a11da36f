package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.Vector;

/**
 * Runs xsl:for-each-group: evaluates select, splits the items into groups by exactly one of four
 * grouping attributes, then runs the children once per group with that group as the current group.
 */
class XSLForEachGroup extends XSLNode implements XSLConstants
{
  XSLForEachGroup(XSLStylesheet xss) throws XSLException
  {
    super(xss);
    this.elementType = 6;
  }

  public void processAction(XSLTContext tc) throws XSLException
  {
    setContextBaseURL(tc);
    XMLNode node = tc.getContextNode();

    // The evaluated select value stays on the expression stack for the whole grouping and is
    // popped only at the end of this method.
    select.evaluate(tc); //pushed exprvalue
    XSLExprValue exprValue = tc.peekExprValue();
    exprValue.removeWhiteSpace();

    int currtmpl = tc.getCurrentTmpl();
    // Clearing the current template while the groups run; the saved value is put back after
    // grouping.
    tc.setCurrentTmpl(-1);  //disable applyings-templates conti.

    //set contextSize
    int sizeBeforeGrouping = tc.setContextSize(exprValue.getLength());
    //for position() function
    int positionBeforeGrouping = tc.getContextPosition();

    //for group-by, group-adjacent, group-starting-with, group-ending-with
    if (groupby != null)
    {
      // The paged path is taken only for group-by, when the selected value is lazy, a page manager
      // exists and the context node carries flag 2048; every other case copies the nodes into an
      // array.
      if ((exprValue.lazyNode != null && tc.getPageManager() != null) &&
         (node.isNodeFlag(2048)))
      {
        processLazy(TGroupBy, exprValue, tc, groupby);
      }
      else
      {
        process(TGroupBy, exprValue, tc, groupby);
      }
    }
    //group-adjacent
    else if (groupadjacent != null)
    {
      process(TGroupAdjacent, exprValue, tc, groupadjacent);
    }
    //group-starting-with
    else if (groupstartingwith != null)
    {
      process(TGroupStartingWith, exprValue, tc, groupstartingwith);
    }
    //group-ending-with
    else if (groupendingwith != null)
    {
      process(TGroupEndingWith, exprValue, tc, groupendingwith);
    }

    //reset contextSize
    tc.setContextSize(sizeBeforeGrouping);
    //reset contextPositon
    tc.setContextPosition(positionBeforeGrouping);
    //reset current node
    tc.setContextNode(node);
    tc.setCurrentNode(node);

    //restore current template
    tc.setCurrentTmpl(currtmpl);

    // Pops the select value pushed by select.evaluate, so the expression stack is back to its
    // depth on entry.
    tc.popExprValue(); //exprValue
  }

  public void appendChild(XSLNode child) throws XSLException
  {
    super.appendChild(child);
    //set 'sort' child node
    if (child.namespace == "http://www.w3.org/1999/XSL/Transform" && child.localName == "sort")
    {
      // The first xsl:sort becomes the primary key and each later one is added as a secondary key,
      // so the order of the sort children sets key priority.
      if (sortnode == null)
        sortnode = (XSLSort)child;
      else
        sortnode.addSecondaryKey((XSLSort)child);

      //delete this node from children list since they shall not
      //be processed thru processAction()
      children.setSize(children.size()-1);
    }
  }

  public void setAttribute(String namespace, String prefix,
                           String localName, String value) throws XSLException
  {
        //select
        if (namespace == "" && localName == "select")
        {
          // These checks are independent ifs, so several grouping attributes can be set;
          // startContent reports an error unless exactly one was.
          select = XSLExprBase.createExpression(value, this, xss);
        }

        //group-by | group-adjacent |
        //   group-starting-with | group-ending-with
        if (namespace == "" && localName == "group-by")
        {
          groupby = XSLExprBase.createExpression(value, this, xss);
        }
        if (namespace == "" && localName == "group-adjacent")
        {
          groupadjacent = XSLExprBase.createExpression(value, this, xss);
        }
        if (namespace == "" && localName == "group-starting-with")
        {
          groupstartingwith = XSLExprBase.createPattern(value, this, false, xss);
        }
        if (namespace == "" && localName == "group-ending-with")
        {
          groupendingwith = XSLExprBase.createPattern(value, this, false, xss);
        }

    super.setAttribute(namespace, prefix, localName, value);
  }

  public void startContent() throws XSLException
  {
    //select
    if (select == null)
      xss.err.error2(1009, 1, "select",
                     getQualifiedName());

    //group-by "a/b/c" | group-adjacent |
    //   group-starting-with "a/b/c" |
    //        group-ending-with "a/b/c")
    int checkRequired = 0;
    if (groupby != null)
      checkRequired++;
    if (groupadjacent != null)
      checkRequired++;
    if (groupstartingwith != null)
      checkRequired++;
    if (groupendingwith != null)
      checkRequired++;
    //exactly one required
    if (checkRequired != 1)
      xss.err.error0(1056, 1);
  }

  //overrides
  public void finalize() throws XSLException
  {
    // The select expression gets the for-each hint only when no xsl:sort exists, because the sort
    // node works on a clone of this expression.
    if (sortnode != null)
        sortnode.finalize();
    else //set hints only when there is no xsl:sort that clones this expression
       select.setEvaluationHints("for-each", Boolean.TRUE);

    super.finalize();
  }

  //==================== implement grouping ====================

  private void process(int groupstyle, XSLExprValue exprValue,
                       XSLTContext tc, XSLExprBase operand)
                       throws XSLException
  {
    // An empty selection makes no groups, so the children never run.
    int len = exprValue.getLength();
    if (len == 0)
      return;

    //copy nodes for freeing exprValue
    XMLNode[] nodes = new XMLNode[len];

    int index = 0;
    // The nodes are copied out first because evaluating the key or pattern for each node changes
    // the context and the expression stack.
    while (exprValue.hasMoreItems())
      nodes[index++] = exprValue.nextNode();

    switch (groupstyle)
    {
      case TGroupBy:
        process01(nodes, len, tc, operand);
        break;
      case TGroupAdjacent:
        process02(nodes, len, tc, operand);
        break;
      case TGroupStartingWith:
        process03(nodes, len, tc, operand);
        break;
      case TGroupEndingWith:
        process04(nodes, len, tc, operand);
        break;
    }
  }

  /**
   * This method returns a key value of the xsl:for-each-group
   * using given operand.
   */
  private Object getKey(XMLNode node, int pos, XSLTContext tc,
                        XSLExprBase operand, boolean isList)
                        throws XSLException
  {
    // The operand is evaluated with the node as context and a 1-based position, so pos 0 gives
    // position() 1.
    tc.setContextNode(node);
    tc.setCurrentNode(node);
    tc.setContextPosition(pos+1);
    operand.evaluate(tc);
    XSLExprValue val = tc.popExprValue();

    // With isList and more than one result, every item becomes a separate key, so one node can
    // join several groups; a single item or isList false gives one string.
    if ((isList == true) && (val.getLength() > 1))
    {
      Vector keys = new Vector(RATE, RATE);
      while (val.hasMoreItems())
        keys.add(val.nextItem().getStringValue());
      return keys;
    }
    else
    {
      return val.getStringValue();
    }
  }

  /**
   * Implement "group-by();"
   */
  private void process01(XMLNode[] nodes, int len,
                         XSLTContext tc, XSLExprBase operand)
                         throws XSLException
  {
    //node position
    int pos = 0;

    // Initial capacity and growth step for the key vector; 12 nodes with RATE 5 give 2, and fewer
    // than 5 nodes would give 0, which is raised to 1.
    int inicap = nodes.length / RATE;

    if (inicap == 0) //at least one
      inicap = 1;

    //keeping key
    Vector keys = new Vector(inicap, inicap);
    for (int i=0; i<len; i++)
    {
      Object key;

      // Position counts nodes, not groups, so a node that gives several keys is still evaluated at
      // a single position.
      key = getKey(nodes[i], pos, tc, operand, true);

      if (key instanceof java.lang.String)
      {
        push4Grouping(keys, tc, (String)key, nodes, i);
      }
      else
      {
        //several key values: the node joins a group for each of them
        Vector vKey = (Vector)key;
        for (int j = 0; j < vKey.size(); j++)
          push4Grouping(keys, tc, (String)vKey.get(j), nodes, i);
      }

      pos++;
    }

    //groupctx exprvalue stack has #groups
    // && keys.size() is the #groups respectively
    processGroups(keys.size(), tc, true);
  }

  private void push4Grouping(Vector vctKeys, XSLTContext tc, String  key,
                             XMLNode[] nodes, int i)
                             throws XPathException
  {
    // A linear search keeps groups in order of first appearance, but lookup gets slower as the
    // number of distinct keys grows.
    int idx = vctKeys.indexOf(key);
    // group [new] found
    if (idx == -1)
    {
      vctKeys.add(key);
      //new value holder as group context
      tc.pushExprValue4Grouping().addNode(nodes[i]);
      //regist the key value to group
      tc.pushCurrentGroupingKey(key);
    }
    //add
    else
    {
      //XSLExprValue#0 is current group ctx
      tc.peekExprValue4Grouping(vctKeys.size() - idx - 1).addNode(nodes[i]);
    }
  }

  /**
   * Implement "group-adjacent() ... "
   */
  private void process02(XMLNode[] nodes, int len,
                         XSLTContext tc, XSLExprBase operand)
                         throws XSLException
  {
    String preKey = null;

    //node position
    int pos = 0;
    //number of group
    int nofgroup = 0;
    
    for (int i=0; i<len; i++)
    {
      String key = (String)getKey(nodes[i], pos, tc, operand, false);
      // Only the group just before can be extended; a key that comes back after another key starts
      // a new group.
      if (preKey != null && key.equals(preKey))
      {
        tc.peekExprValue4Grouping().addNode(nodes[i]);        
      }
      else
      {
        nofgroup ++;
        
        //new value holder as group context
        tc.pushExprValue4Grouping().addNode(nodes[i]);
        preKey = key;

        //regist the key value to group
        tc.pushCurrentGroupingKey(preKey);
      }

      pos++;
    }

    processGroups(nofgroup, tc, true);
  }

  /**
   * Implement "group-ending-with() ... "
   */
  private void process04(XMLNode[] nodes, int len,
                          XSLTContext tc, XSLExprBase operand)
                          throws XSLException
  {
    //number of group
    int nofgroup = 0;
    // true once the current group has reached its ending node
    boolean asGroup = false;

    for (int i=0; i<len; i++)
    {
      boolean match = (operand.matchPattern(nodes[i], 0.0f, tc)) != null;
      // A new group starts at the first node or right after a node that matched the ending
      // pattern; the matching node itself closes the current group.
      if (nofgroup == 0 || asGroup == true)
      {
       
        nofgroup ++;

        //new value holder as group context
        tc.pushExprValue4Grouping().addNode(nodes[i]);
        
        //find group end node!!
        if (match)
            asGroup = true;
        else
            asGroup = false;
      }
      else //previous node did not match the ending pattern
      {
        if (match)
          asGroup = true;
        tc.peekExprValue4Grouping().addNode(nodes[i]);
      } 
    }

    //no grouping key here
    processGroups(nofgroup, tc, false);
  }

  /**
   * Implement "group-starting-with() ... "
   */
  private void process03(XMLNode[] nodes, int len,
                         XSLTContext tc, XSLExprBase operand)
                         throws XSLException
  {
    //number of group
    int nofgroup = 0;

    for (int i=0; i<len; i++)
    {
      boolean mutch = 
                 (operand.matchPattern(nodes[i], 0.0f, tc)) != null;
      //first or find start pattern
      if (nofgroup == 0 || mutch)
      {
        nofgroup ++;

        //new value holder as group context
        tc.pushExprValue4Grouping().addNode(nodes[i]);
      }
      else
      {
        //add to group
        tc.peekExprValue4Grouping().addNode(nodes[i]);
      }
    }

    //no grouping key here
    processGroups(nofgroup, tc, false);
  }

  /**
   * Process grouping stuff
   */
   
   //isKeyed: the groups carry a current-grouping-key
   private void processGroups(int nofgroup, XSLTContext tc, boolean isKeyed)
                              throws XSLException
  {
    //set context size for last() function
    tc.setContextSize(nofgroup);

    //do sorting
    if (sortnode != null)
    {
      XSLExprValue sortedValues = tc.pushExprValue(); 
      XMLNode[] unsortedLeadings = new XMLNode[nofgroup];
      XSLExprValue[] unsortedGroups = new XSLExprValue[nofgroup];
      String[] keys = new String[nofgroup];

      //mark grouping for impact to select()
      tc.setSortingGroup(true, nofgroup);
      //set the access to Groups
      for (int i=0; i<nofgroup; i++)
      { 
        XSLExprValue exprval = tc.popExprValue4Grouping();
        unsortedGroups[i] = (XSLExprValue)exprval.clone();
        // Each group is represented by its first node; the sort reorders these leading nodes, and
        // the groups are matched back to them later.
        unsortedLeadings[i] = exprval.nextNode();
        if (debug)
        {
          try
          {
            System.out.println ("unsortedleadings " + i);
            unsortedLeadings[i].print (System.out);
          }
          catch (IOException ex)
          {
          }
        }

        //keep key
        if (isKeyed)
            keys[i] = tc.peekCurrentGroupingKey(i);

        sortedValues.addNode(unsortedLeadings[i]);
      }

      for (int i=0; i<nofgroup; i++)
      {
        XSLExprValue outExprVal = tc.addSortingGroupData(i);
        XSLExprValue cloned = (XSLExprValue)unsortedGroups[i].clone();
        while (cloned.hasMoreItems())
            outExprVal.addNode(cloned.nextNode());
      }

      if (debug)
        tc.printExprValue4Grouping();

      // Sorts the leading nodes on top of the expression stack that sortedValues pushed.
      sortnode.sortNodes(tc);

      //shuffle groups to sorted.
      XMLNode[] sortedLeadings = new XMLNode[nofgroup];
      XSLExprValue sortedNodes = tc.peekExprValue();

      for (int i=0; i<nofgroup; i++)
      {   
        sortedLeadings[i] = sortedNodes.nextNode();
        if (debug)
        {
          try
          {
            System.out.println ("sortedleadings " + i);
            sortedLeadings[i].print (System.out);
          }
          catch (IOException ex)
          {
          }
        }
      }

      tc.popExprValue(); //sortedValues

      // match sorted leading nodes to their groups by node identity
      int[] revOrderInts = new int[nofgroup];
      boolean[] matched = new boolean[nofgroup];
      for (int i=0; i<nofgroup; i++) //look thru all the sorted items
      {
        for (int j=0;j<nofgroup; j++) //look thru all the search pool
        {
          if (debug)
          {
            try
            {
              unsortedLeadings[j].print(System.out);
            }
            catch (IOException ex)
            {
            }

            try
            {
              sortedLeadings[i].print(System.out);
            }
            catch (IOException ex)
            {
            }
          }
          // Matching uses reference identity. With group-by a node can lead several groups, and
          // then each such group is taken once, in turn.
          if (!matched[j] && sortedLeadings[i] == unsortedLeadings[j])
          {
            matched[j] = true;
            revOrderInts[i] = j; //keep index to revorderints
                                 //it has a matching sortedleading,unsortedleading 
            break;
          }
        }
      }

      //push back groups in sorted order
      for (int k=0; k<nofgroup; k++)
      {
        // The groups are pushed back in sorted order, so the last sorted group ends up on top.
        XSLExprValue nExpr = tc.pushExprValue4Grouping();
        while (unsortedGroups[revOrderInts[k]].hasMoreItems())
          nExpr.addNode(unsortedGroups[revOrderInts[k]].nextNode());
      }

      if (isKeyed)
      {
        //the current grouping keys
        tc.clearCurrentGroupingKey(nofgroup);

        for (int i= 0; i< nofgroup; i++)
        {
          //push keys in sorted order
          tc.pushCurrentGroupingKey(keys[revOrderInts[i]]);
        }
      }                               
      
      //end grouping mark
      tc.setSortingGroup(false, nofgroup);
    }

    //*FOR-EACH-GROUP

    XSLExprValue[] leadingNodes = new XSLExprValue[nofgroup];
    String[] keys = new String[nofgroup];

    //getting Group
    for (int i=0; i<nofgroup; i++)
    {
      // Popping and pushing every group once reverses the stack, so the loop below processes
      // groups in the order they were pushed.
      leadingNodes[i] = (XSLExprValue)
                        tc.popExprValue4Grouping().clone();

      //consider no-key occasion
      if (isKeyed)
        keys[i] = tc.popCurrentGroupingKey();
    }
    
    //push back in reverse order
    for (int i=0; i<nofgroup; i++)
    {
      XSLExprValue nExpr = tc.pushExprValue4Grouping();
      while (leadingNodes[i].hasMoreItems())
        nExpr.addNode(leadingNodes[i].nextNode());
      //push current-grouping-key value
      if (isKeyed)
        tc.pushCurrentGroupingKey(keys[i]);
    }

    for (int i=0; i<nofgroup; i++)
    {
      //all values in the current group
      XSLExprValue tempExprValue = tc.popExprValue4Grouping();

      // The group is copied and pushed again so the body gets a fresh holder for current-group().
      XMLNode[] vectors = new XMLNode[tempExprValue.length];
      int len = tempExprValue.length;
      int idx = 0;
      while (tempExprValue.hasMoreItems())
      {
        vectors[idx++] = tempExprValue.nextNode();
      }

      //use temp exprValue as current group
      XSLExprValue newExpValue = tc.pushExprValue4Grouping();
      for (int j=0; j<len; j++)
        newExpValue.addNode(vectors[j]);

      //context is the first node of the group
      tc.setContextNode(vectors[0]);
      tc.setCurrentNode(vectors[0]);
      tc.setContextPosition(i+1);

      //common : processChildren
      //PROCESS children at the END
      processChildren(tc);

      // Each pass pops its own group and key, so the stacks are back to where they were before
      // grouping.
      tc.popExprValue4Grouping(); //pop group ctx
      if (isKeyed)
        tc.popCurrentGroupingKey(); //pop the key
    }
  }
   

  //***************************
  //lazy node group imple.
  //***************************
  /**
   * Process group thru lazy node and pagednodelist.
   */
  private void processLazy(int groupstyle, XSLExprValue exprValue,
                       XSLTContext tc, XSLExprBase operand)
                       throws XSLException
  {
    Vector keys = new Vector();
    Vector lists = new Vector();
    Vector leadings = new Vector();

    //node position
    int pos = 0;

    //number of group
    int nofgroup = 0;

    XMLDocument ownerdoc = null;

    while (exprValue.hasMoreItems())
    {
      XMLNode node = exprValue.nextNode();
      if (ownerdoc == null)
        ownerdoc = (XMLDocument)node.getOwnerDocument();

      Object key = getKey(node, pos, tc, operand, true);

      Vector vKey;
      if (key instanceof java.lang.String)
      {

        //current group key
        String curkey = (String)key;
        int idx = keys.indexOf(curkey);

        PagedNodeList list=null;
        
        // group [new] found
        if (idx == -1)
        {
          keys.add(curkey);
          leadings.add(node);
          //create new paged nodelist
          list = new PagedNodeList(tc.getPageManager(), ownerdoc.getInfosetReader(),
                             (XMLElement)node.getParentNode());
          lists.addElement(list);

          nofgroup++;
        }
        //add
        else
        {
          list = (PagedNodeList)lists.elementAt(idx);
        }
        
        //add
        list.addNode(node);
       }
      else
      {
      vKey = (Vector)key;
      for (int f = 0; f < vKey.size(); f++) {
      String curkey = (String)vKey.get(f);
        int idx = keys.indexOf(curkey);

        PagedNodeList list=null;
        
        // group [new] found
        if (idx == -1)
        {
          keys.add(curkey);
          // The node is the leading node of every new group it opens, so one node can lead several
          // groups.
          leadings.add(node);
          //create new paged nodelist
          list = new PagedNodeList(tc.getPageManager(), ownerdoc.getInfosetReader(),
                             (XMLElement)node.getParentNode());
          lists.addElement(list);

          nofgroup++;
        }
        //add
        else
        {
          list = (PagedNodeList)lists.elementAt(idx);
        }
        
        //add
        list.addNode(node);
        }
      }
      pos++;
    }
    

    for (int i=0; i<nofgroup; i++)
    {
      XMLNode leading = (XMLNode)leadings.elementAt(i);
      XSLExprValue xe = tc.pushExprValue4Grouping();
      PagedNodeList list = (PagedNodeList)lists.elementAt(i);
      // Pending nodes are written out and the first page is loaded before the list is handed to
      // the group holder.
      list.flushPage();

      //load first page
      list.start();
      xe.setPagedNodeList(list);
      
      tc.pushCurrentGroupingKey((String)keys.elementAt(i));
      
      tc.setContextNode(leading);
      tc.setCurrentNode(leading);
      tc.setContextPosition(i+1);

      //common: processChildren
      //Call function at end
      processChildren(tc);

      tc.popExprValue4Grouping(); //pop group ctx
      
      tc.popCurrentGroupingKey(); //pop CG key
    }
  }
   
  //xsl:sort children
  private XSLSort sortnode;

  //select attribute value
  private XSLExprBase select;

  //group-by "a/b/c" | group-adjacent |
  //   group-starting-with "a/b/c" |
  //        group-ending-with "a/b/c")
  private XSLExprBase groupby, groupadjacent,
                      groupstartingwith, groupendingwith;

  //capacity rate of the key vectors
  private static final int RATE = 5;

  //grouping style
  private final static byte
                       TGroupBy = (byte)1,
                       TGroupAdjacent = (byte)2,
                       TGroupStartingWith = (byte)4,
                       TGroupEndingWith = (byte)8;

  private boolean debug = false;
}
