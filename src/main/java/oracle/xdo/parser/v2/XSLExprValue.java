/*
 * Holds an XPath/XSLT expression value as a doubly linked sequence of XSLExprItem objects, which
 * are taken from and returned to the XSLTContext item pool. Items are appended one at a time, or
 * whole sequences are joined by concatenation, document-order merge, intersection or exception.
 * Callers read them in bulk from firstItem or as a stream through the curItem cursor. Two other
 * sources can replace the list while streaming, a chain of same-named siblings and a
 * PagedNodeList, and they change what getLength and nextNode return. Comparison, arithmetic and
 * conversion methods read the first item or loop over both sequences, then overwrite this value
 * with a single boolean or number result.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.parser.schema.XSDNode;
import oracle.xdo.parser.schema.XSDSimpleType;
import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

import org.w3c.dom.NodeList;

public
class XSLExprValue implements XSLExprConstants
{
   /**
    * Counts only the items in the linked chain; getLength reports a different count while lazy or
    * paged mode is active.
    */
   int length;
   XSLExprItem firstItem;
   XSLExprItem lastItem;
   /**
    * Stream cursor; every method that replaces the head also moves curItem back to the new head,
    * so a stream starts from the first item.
    */
   XSLExprItem curItem; // iterator
   XSLTContext ctx;
   /**
    * When non-null, nextNode and getLength walk siblings from this element via
    * getNextSiblingByName instead of reading the chain.
    */
   XMLElement  lazyNode;

   /**
    * When set, curItem is a single cursor item whose node is overwritten on each nextNode call,
    * and the chain itself stays empty.
    */
   PagedNodeList pagedNodeList;

   /**
    * Type names returned by getTypeString.
    */
   static final String BOOLEAN="boolean";
   static final String NODESET="node-set";
   static final String NUMBER="number";
   static final String STRING="string";
   static final String RESULTTREE="result tree fragment";

   private static final boolean T = true;
   private static final boolean F = false;
   /**
    * Subtracted from a compID to pick the optable column, so general comparison 216 and value
    * comparison 210 both map to column 0.
    */
   private static final int OPBASE_GEN = 216;
   private static final int OPBASE_VAL = 210;
   
   XSLExprValue (XSLTContext ctx)
   {
      this.ctx = ctx;
      lastItem = firstItem = curItem = null; // sanitize
   }

   /**
    * Returns the whole item chain to the context pool. A paged list is always let go, but not
    * released, as current-group() shares it with its group; an empty sequence then returns at
    * once, without touching lazy state.
    */
   void reset()
   {
      if (pagedNodeList!=null)
      {
         pagedNodeList = null;
         curItem = null;
      }
      if (length==0) return;
      ctx.freeXSLExprItem (firstItem, lastItem);
      lastItem = firstItem = curItem = null; // sanitize
      length = 0;
      // Lazy state is cleared only when a non-empty chain was freed.
      lazyNode = null;
   }

   /** Set lazy loading flag after one item was loaded normally */
   void setLazyLoad () throws XPathException
   {
      // The first item's node becomes the start of the sibling walk; from then on getLength and
      // nextNode ignore any other items in the chain.
      if (firstItem != null)
         lazyNode = (XMLElement) firstItem.getNode();
   }

   /**
    * Primes the cursor by advancing the list once and storing its first node, so the first
    * nextNode returns that node; the list is assumed to yield at least one node.
    */
   void setPagedNodeList (PagedNodeList pnl)
   {
      pagedNodeList = pnl;
      curItem = ctx.allocXSLExprItem();
      pnl.next();
      curItem.setNode (pnl.getNode());
   }
   
   /**
    * Combines a constant that differs for zero, one or more items with the first item's type; an
    * empty sequence carries no item type.
    */
   int getSequenceType()
   {
      if (length==0)
         return 134217728;
      else if (length==1)
         return 0x1000000|firstItem.getItemType();
      else
         return 0x2000000|firstItem.getItemType();
   }
      
   /**
    * A non-empty sequence matches when every bit of t is present in its combined code, so t may
    * name only some of those bits; an empty sequence matches when t lacks the 0x1000000 bit.
    */
   boolean isSequenceType (int t)
   {
      if (length==0)
         return (0x1000000 & t) != 0x1000000;
      else if (length==1)
         return ((0x1000000 | firstItem.getItemType()) & t) == t;
      else
         return ((0x2000000 | firstItem.getItemType()) & t) == t;
   }
      
   int getLength()
   {  
      // lazily loaded siblings are counted by walking them
      if (this.lazyNode != null) {
          // The start node is counted too, so lazyNode followed by two more named siblings gives
          // 3.
          int _l = 0;
          XMLElement curNode = this.lazyNode;
          while (curNode != null) {
              curNode = curNode.getNextSiblingByName();
              _l++;
          }
          return _l;
      }
      if (pagedNodeList!=null)
         return pagedNodeList.getLength();
      return length;
   }

   void addNode (XMLNode nodeValue)
   {
      addItem().setNode (nodeValue);
   }

   XSLExprItem addItem()
   {
      // A pooled item is linked after lastItem; the first item added also becomes curItem, so a
      // new sequence streams from its start.
      XSLExprItem xei = ctx.allocXSLExprItem();
      if (length==0)
         lastItem = firstItem = curItem = xei;
      else {
         lastItem.nextItem = xei;
         xei.prevItem = lastItem;
         lastItem = xei;
      }
      ++length;
      return xei;
   }

   XSLExprItem atomize() throws XPathException
   {
      // Only a singleton can be atomized; its first item is converted in place and returned, not
      // copied.
      if (length!=1)
         throw new XPathException (1019, "singleton", "sequence");
      firstItem.atomize();
      return firstItem;
   }

   boolean matches (XSDNode schemaType)
   {
      if (length!=1) 
         return false;

      // Only a single item can match, and only against a simple schema type.
      if (schemaType instanceof XSDSimpleType)
         return firstItem.matches (schemaType);
      return false;
   }

   /** Iterator-like functions to access items of this sequence as a stream */
   public boolean hasMoreItems()
   { return curItem!=null; }
   /**
    * Callers must check hasMoreItems first, as a null cursor cannot be read. Once the cursor
    * passes an item, the item before the returned one is reset, so earlier items must not be read
    * again.
    */
   public XSLExprItem nextItem()
   {
      XSLExprItem i = curItem;

      // We got the pointer. Let's release the stuff we don't need anymore,
      // because we assume that this is the way the query engine accesses
      // the sequence item by item.
      if (curItem.prevItem != null)
         curItem.prevItem.reset();

      curItem = curItem.nextItem;
      return i;
   }
   public XMLNode nextNode() throws XPathException
   { 
      XMLNode node;
      // Lazy path: returns the current sibling and advances; curItem is cleared on the last
      // sibling so that hasMoreItems ends the stream.
      if (lazyNode!=null)
      {
         node = lazyNode;
         lazyNode = lazyNode.getNextSiblingByName();
         if (lazyNode == null)
            curItem = null;
         return node;
      }
      if (pagedNodeList!=null)
      {
         // Paged path: returns the node held by the cursor item, then loads the next node into
         // that same item, or clears curItem when the list is exhausted.
         node = curItem.getNode();
         if (pagedNodeList.next()) {
            curItem.setNode (pagedNodeList.getNode());
         }
         else {
            curItem = null;
         }
         return node;
      }
      // Default path walks the chain in the same way as nextItem and returns each item's node.
      XSLExprItem i = curItem;

      // We got the pointer. Let's release the stuff we don't need anymore,
      // because we assume that this is the way the query engine accesses
      // the sequence item by item.
      if (curItem.prevItem != null)
         curItem.prevItem.reset();

      curItem = curItem.nextItem;
      return i.getNode();
   }

   /** Concatenate two sequences into one */
   void concatSequence (XSLExprValue b)
   {
      // An empty b changes nothing. Otherwise b's chain is linked after this tail, and b is
      // emptied so that a later reset of b frees none of the moved items.
      if (b.firstItem == null)
         return;
      if (firstItem == null)
      {
         firstItem = b.firstItem;
         lastItem = b.lastItem;
         // The cursor moves back only when this sequence was empty before the join.
         curItem = firstItem;
      } else
      {
         lastItem.nextItem = b.firstItem;
         b.firstItem.prevItem = lastItem;
         lastItem = b.lastItem;
      }
      length += b.length;
      b.lastItem = b.firstItem = b.curItem = null; // sanitize
      b.length = 0;
   }

   /** Merge two sequences into one of nodes in document order, without
     * duplicate nodes (union) */
   void mergeSequence (XSLExprValue b)
   {
      // Both chains are expected in document order. insertionPoint only moves forward, so this is
      // a linear merge. Example: this [A,C] and b [B,D]: B follows A, so the point moves to C; B
      // precedes C and is spliced before it (length 3); at C, D follows and C is last, so D is
      // appended with length += 1, giving 4.
      if (b.firstItem == null)
         return;
      if (firstItem != null)
      {
         int comp;
         XSLExprItem node = b.firstItem;
         XSLExprItem insertionPoint = firstItem;
         // Counts the b items not yet placed, so the fast concat can add all of them to length at
         // once.
         int nodes = b.length;
         while (node != null)
         {
            if ((comp = node.nodeValue.compareDocOrder (insertionPoint.nodeValue)) <0) 
            {
               XSLExprItem temp = node.nextItem;
               node.nextItem = insertionPoint;
               node.prevItem = insertionPoint.prevItem;
               insertionPoint.prevItem = node;
               if (node.prevItem != null)
                  node.prevItem.nextItem = node;
               node = temp;
               ++length;
               --nodes;
            } else 
            {
               // Duplicate node
               if (comp==0 && node.nodeValue.getDocument()==insertionPoint.nodeValue.getDocument())
               {
                  ctx.freeXSLExprItem (node);
                  node = node.nextItem;
                  --nodes;
               }
               // Insertion point is last, do a fast concat of the rest
               if (insertionPoint.nextItem == null && node != null)
               {
                  insertionPoint.nextItem = node;
                  node.prevItem = insertionPoint;
                  length += nodes;
                  break;
               }
               insertionPoint = insertionPoint.nextItem;
            }
         }
         // A linked prevItem on the old head means b items were spliced in front of it; since b's
         // items are inserted in order, the new head is b's first item.
         if (firstItem.prevItem != null)
         {
            firstItem = b.firstItem;
            curItem = firstItem;
         }
         // A linked nextItem on the old tail means b's remainder was appended, so b's tail becomes
         // the tail.
         if (lastItem.nextItem != null)
            lastItem = b.lastItem;
      } else
      {
         firstItem = b.firstItem;
         lastItem = b.lastItem;
         curItem = firstItem;
         // With this empty, b's chain is adopted whole and its length copied.
         length = b.length;  // special case!
      }
      b.lastItem = b.firstItem = b.curItem = null; // sanitize
      b.length = 0;
   }
   
   /** Must be a simple path's result. */
   void makeDocOrder() {
     // Expects a chain that is wholly ascending or wholly descending, so only the two ends are
     // compared. If the first item comes after the last, every item's links are swapped, then head
     // and tail are swapped; for example [C,B,A] becomes [A,B,C].
     if (firstItem==null || firstItem == lastItem) return;
     if (firstItem.nodeValue.compareDocOrder (lastItem.nodeValue) > 0) {
       XSLExprItem temp = firstItem;
       XSLExprItem t;
       while (temp!=null) {
         t = temp.nextItem;
         temp.nextItem = temp.prevItem;
         temp.prevItem = t;
         temp = t;
       }
       t = firstItem;
       firstItem = lastItem;
       curItem = firstItem;
       lastItem = t;
     }
   }

   /** Merge two node sequences into one sequence that is reverse document order,
    * without duplicates (union), or
    * document order without duplicates */
   void mergeOrderedList (XSLExprValue b, boolean ascending)
   {
      // Ascending order delegates to mergeSequence; the rest is the same splice with the
      // comparison inverted to keep reverse document order.
      if( ascending) {
          mergeSequence(b);
          return;
      }
      if (b.firstItem == null)
         return;
      if (firstItem != null)
      {
         int comp;
         XSLExprItem node = b.firstItem;
         XSLExprItem insertionPoint = firstItem;
         int nodes = b.length;
         while (node != null)
         {
            // Example: this [C,A] and b [B]: B precedes C, so the point moves to A; B follows A,
            // so it is spliced before A, giving [C,B,A].
            if ((comp = node.nodeValue.compareDocOrder (insertionPoint.nodeValue)) > 0) 
            {
               XSLExprItem temp = node.nextItem;
               node.nextItem = insertionPoint;
               node.prevItem = insertionPoint.prevItem;
               insertionPoint.prevItem = node;
               if (node.prevItem != null)
                  node.prevItem.nextItem = node;
               node = temp;
               ++length;
               --nodes;
            } else 
            {
               // Duplicate node
               if (comp==0)
               {
                  ctx.freeXSLExprItem (node);
                  node = node.nextItem;
                  --nodes;
               }
               // Insertion point is last, do a fast concat of the rest
               if (insertionPoint.nextItem == null && node != null)
               {
                  insertionPoint.nextItem = node;
                  node.prevItem = insertionPoint;
                  length += nodes;
                  break;
               }
               insertionPoint = insertionPoint.nextItem;
            }
         }
         if (firstItem.prevItem != null)
         {
            firstItem = b.firstItem;
            curItem = firstItem;
         }
         if (lastItem.nextItem != null)
            lastItem = b.lastItem;
      } else
      {
         firstItem = b.firstItem;
         lastItem = b.lastItem;
         curItem = firstItem;
         length = b.length;  // special case!
      }
      b.lastItem = b.firstItem = b.curItem = null;
      b.length = 0;
   }

   /** Discard any node of this sequence that is not in seq b 
    */
   void intersectSequence (XSLExprValue seqB)
   {
       // Each item is checked against all of seqB, so the cost is the product of the two lengths.
       XSLExprItem thisItem = firstItem;
       XSLExprItem seqBitem = seqB.firstItem;
       while (thisItem!=null)
       {
           XSLExprItem i;
           // Membership is by node identity (==), not by document-order comparison.
           for (i=seqB.firstItem; i!=null && thisItem.nodeValue!=i.nodeValue; i=i.nextItem);
           if (i==null)
               removeItem (thisItem);
           thisItem=thisItem.nextItem;
       }
   }

   /** Discard any node of this sequence that is also in seq b */
   void exceptSequence (XSLExprValue seqB)
   {
       // Same nested identity scan as intersectSequence, but items that are found are removed.
       XSLExprItem thisItem = firstItem;
       while (thisItem!=null)
       {
           XSLExprItem i;
           for (i=seqB.firstItem; i!=null && thisItem.nodeValue!=i.nodeValue; i=i.nextItem);
           if (i!=null)
               removeItem (thisItem);
           thisItem=thisItem.nextItem;
       }
   }

   /******************
    * ATOMIC VALUES
    ******************/
    
   public void setBooleanValue (boolean value)
   {
      // Each atomic setter frees the current contents and installs one pooled item. Comparison and
      // arithmetic write their results back into this value in this way.
      reset();
      lastItem = firstItem = curItem = ctx.allocXSLExprItem(); // sanitize
      length = 1;
      firstItem.setBooleanValue (value);
   }
   public void setNumberValue (double value)
   {
      reset();
      lastItem = firstItem = curItem = ctx.allocXSLExprItem(); // sanitize
      length = 1;
      firstItem.setNumberValue (value);
   }           
   public void setStringValue (String value)
   {
      reset();
      lastItem = firstItem = curItem = ctx.allocXSLExprItem(); // sanitize
      length = 1;
      firstItem.setStringValue (value);
   }           
   void setExtensionValue (Object value)
   {
      // A DOM NodeList is copied node by node into items, each cast to XMLNode; any other object
      // becomes a single extension item.
      if (value instanceof org.w3c.dom.NodeList)
      {
         int len = ((org.w3c.dom.NodeList) value).getLength();
         reset();
         for (int i=0; i<len; ++i)
            addNode ((XMLNode)((org.w3c.dom.NodeList) value).item(i));
      }
      else
      {         
         reset();
         lastItem = firstItem = curItem = ctx.allocXSLExprItem(); // sanitize
         length = 1;
         firstItem.setExtensionValue (value);
      }
   }
   void setDocumentFragmentValue (XMLDocumentFragment value)
   {
      reset();
      lastItem = firstItem = curItem = ctx.allocXSLExprItem(); // sanitize
      length = 1;
      firstItem.setDocumentFragmentValue (value);
   }

   public boolean getBooleanValue() throws XPathException
   {
      // Only the first item is read; an empty sequence gives false here, "" for strings and NaN
      // for numbers.
      if (firstItem==null)
         return false;
      return firstItem.getBooleanValue();
   }
   /**
    * Any non-empty sequence counts as true, whatever its items hold.
    */
   public boolean getNodeSetBooleanValue()
   {
      if (firstItem==null)
         return false;
       return true;
   }
   public String getStringValue() throws XPathException
   { 
      if (firstItem==null)
         return "";
      return firstItem.getStringValue();
   }
   public double getNumberValue() throws XPathException
   {
      if (firstItem==null)
         return Double.NaN;
      return firstItem.getNumberValue();
   }
   Object getExtensionValue() throws XPathException
   {
      // Unlike the other getters, an empty sequence raises error 1900 here instead of returning a
      // default.
      if (firstItem==null)
         throw new XPathException (1900);
      return firstItem.getExtensionValue();
   }
   public XMLDocumentFragment getResultTreeValue() throws XPathException
   {
      if (firstItem==null)
         return null;
      return firstItem.getResultTreeValue();
   }


   /** Get lists (XPath GENERAL) as org.w3c.dom NodeList */
   NodeList getNodeList() throws XPathException
   {
      // Copies each item's node into a new list in sequence order.
      XMLNodeList list = new XMLNodeList();
      XSLExprItem i = firstItem;
      while (i!=null)
      {
         list.addNode (i.getNode());
         i = i.nextItem;
      }
      return list;
   }
   
   /** Find parents of all nodes in this expression value and return it as
    * another expression value to the caller */
   void getParentList (XSLExprValue pl) throws XSLException
   {
      // Adds one parent per item, in item order and without removing duplicates.
      XSLExprItem i = firstItem;
      while (i != null)
      {
         XMLNode node = i.getNode();
         XMLNode pnode;
         if (node instanceof XMLAttr)
         {
            // A DOM Attr reports no parent node, so its owner element serves as the parent.
            pnode = (XMLNode) ((XMLAttr) node).getOwnerElement();
         } else
            pnode = (XMLNode) node.getParentNode();
         pl.addNode (pnode);
         i = i.nextItem;
      }
   }
   

   /******************
    * COMPARISON
    ******************/
    
   public void compareGen (XSLExprValue cvalue, int compID) throws XPathException
   {
      boolean ret = false;
      int opBase = OPBASE_GEN; // normal 3.5.2 General comparisons

      // When both sides are single items, one comparison decides. The compareVal result plus one
      // gives the optable row and compID minus opBase gives the column; for example, -1 with
      // compID 216 reads optable[0][0], which is false.
      if (isSequenceType(0x1000000) && cvalue.isSequenceType(0x1000000))
      {
         XSLExprItem op1 = firstItem;
         XSLExprItem op2 = cvalue.firstItem;
         setBooleanValue (optable[op1.compareVal(op2)+1][compID-opBase]);
         return;
      }

      // node-set compared with a boolean
      if (isSequenceType(2097152) && cvalue.isSequenceType(16777220))
      {
         XSLExprItem op1 = ctx.allocXSLExprItem();
         op1.setBooleanValue (getNodeSetBooleanValue());
         XSLExprItem op2 = cvalue.firstItem;
         op2.getBooleanValue();
         // Both sides are compared as booleans, the node-set side counting as true when it is
         // non-empty.
         if (optable[op1.compareBooleanVal(op2)+1][compID-opBase])
            ret = true;
         ctx.freeXSLExprItem (op1);
         setBooleanValue (ret);
         return;
      }

      // boolean compared with a node-set
      if (isSequenceType(16777220) && cvalue.isSequenceType(2097152))
      {
         XSLExprItem op1 = ctx.allocXSLExprItem();
         op1.setBooleanValue (cvalue.getNodeSetBooleanValue());
         XSLExprItem op2 = firstItem;
         op2.getBooleanValue();
         // op2 holds this side and op1 the other, so the call keeps the operands in written order.
         if (optable[op2.compareBooleanVal(op1)+1][compID-opBase])
            ret = true;
         ctx.freeXSLExprItem (op1);
         setBooleanValue (ret);
         return;
      }
      
      // If the two expression values are not atomic sequences, compare converted types on 
      // each sequence item according to the table.
      // Accumulate the Boolean result of each comparison with ||.
     
      for (XSLExprItem op1 = firstItem; op1!=null; op1=op1.nextItem)
         for (XSLExprItem op2 = cvalue.firstItem; op2!=null; op2=op2.nextItem)
            if (optable[op1.compareVal(op2)+1][compID-opBase])
            {
               // The break leaves only the inner loop; the outer loop keeps running, but ret
               // cannot return to false.
               ret = true;
               break;
            }
      // Must come after the loops, because it resets the very chain being iterated.
      setBooleanValue (ret);
      return;
   }
   
   /**
    * value comparison in section 3.6.1
    */
   public void compare (XSLExprValue cvalue, int compID) throws XPathException
   {
      // Value comparisons (compID 210 to 215) require two singletons and use base 210, so 212
      // selects column 2. Other compIDs use base 216 as in compareGen, but without the
      // boolean/node-set cases.
      boolean ret = false;
      //default is the normal 3.5.2 General comparisons
      int opBase = OPBASE_GEN; 
      
      //If one of the comparison operators =, !=, <, <=, > or >= 
      //is used in a value comparison expression, 
      if (isValueCompOp(compID)) {
        //If atomization of either operand results in a sequence containing 
        //more than one item, a type error is raised. 
        if (!  (isSequenceType(0x1000000) && cvalue.isSequenceType(0x1000000))) {
          throw new XPathException(1900);
        }
        
        //set the value change opBase
        opBase = OPBASE_VAL;
      }
      
      if (isSequenceType(0x1000000) && cvalue.isSequenceType(0x1000000))
      {
         XSLExprItem op1 = firstItem;
         XSLExprItem op2 = cvalue.firstItem;
         setBooleanValue (optable[op1.compareVal(op2)+1][compID-opBase]);
         return;
      }
      
      // If the two expression values are not atomic sequences, compare converted types on 
      // each sequence item according to the table.
      // Accumulate the Boolean result of each comparison with ||.
     
      for (XSLExprItem op1 = firstItem; op1!=null; op1=op1.nextItem)
         for (XSLExprItem op2 = cvalue.firstItem; op2!=null; op2=op2.nextItem)
            if (optable[op1.compareVal(op2)+1][compID-opBase])
            {
               ret = true;
               break;
            }
      setBooleanValue (ret);
      return;
  }
    
  /**
   * Whether compID is a value comparison operator (section 3.6.1)
   */
  private boolean isValueCompOp(int compID)
  {
    // Accepts exactly the six codes 210 to 215.
    switch (compID) {
      case 210:
      case 211:
      case 212:
      case 213:
      case 214:
      case 215:
        return true;
      default:
        return false;
    }
  }
   
   
   public void compareNode (XSLExprValue cvalue, int comp) throws XPathException
   {
      boolean ret = false;
    
      if (!isSequenceType(134217728) && cvalue.isSequenceType(134217728))
      {
         // TODO: implement operation on empties
      }
      // Both sides must match this sequence code, or error 1900 is raised.
      if (isSequenceType(18874368) && cvalue.isSequenceType(18874368))
      {
         XMLNode op1 = firstItem.getNode();
         XMLNode op2 = cvalue.firstItem.getNode();

         // Each case tests a flag bit of op2.compareTreePosition(op1) and writes the outcome back
         // as one boolean.
         switch (comp)
         {
         case 209:
            ret = op1 != op2;  // Not same
            ret = (op2.compareTreePosition (op1) & 0x20) != 0x20;
            break;

         case 208:
            ret = (op2.compareTreePosition (op1) & 0x20) == 0x20;
            break;

         case 222:
            ret = (op2.compareTreePosition (op1) & 1) == 1;
            break;
         case 223:
            ret = (op2.compareTreePosition (op1) & 2) == 2;
            break;
         }
         setBooleanValue (ret);
         return;
      }
      throw new XPathException (1900);
   }

   private int compareBoolean (boolean b1, boolean b2)
   {
   	// Orders false before true, returning -1, 0 or 1.
   	if (b1 == b2)
   	   return 0;
   	else if (b1 == false && b2 == true)
   	   return -1;
   	else 
   	   return 1;
   }

   public static void arithmetic (XSLExprValue op1, XSLExprValue op2, int op) throws XPathException
   {
      // Writes the result into op1, replacing its contents; op2 is only read.
      op1.setNumberValue (arithmetic (op1.getNumberValue(), op2.getNumberValue(), op));
   }
   
   public static double arithmetic (double v1, double v2, int op) throws XPathException
   {
      double d = 0;
      switch (op)
      {
      case 200: return v1 + v2;
      case 201: return v1 - v2;
      case 202: return v1 * v2;
      case 203: return v1 / v2; // xdt::divide
      // Both operands are truncated to int. For example, 7.9 and 2 give i1=7 and i2=2, then
      // (7-1)/2=3; -7 and 2 give (-7+1)/2=-3, truncating toward zero. A zero divisor falls back to
      // IEEE division, giving infinity or NaN. Unknown ops return 0.
      case 204:
      {
         // Convert to integers and perform integer division;
         // a zero divisor falls back to plain division
         Double v1i = new Double (v1);
         Double v2i = new Double (v2);
         int i1 = v1i.intValue();
         int i2 = v2i.intValue();
         if (i2 != 0)
            d = (i1 - (i1 % i2)) / i2;
         else
            d = v1 / v2;
         return d;
      }
      case 205: return v1 % v2;
      }
      return 0;
   }


   public static void arithmetic20 (XSLExprValue op1, XSLExprValue op2, int op) throws XPathException
   {
      op1.setNumberValue (arithmetic20 (op1.getNumberValue(), op2.getNumberValue(), op));
   }

   public static double arithmetic20 (double v1, double v2, int op) throws XPathException
   {
	   Double d1 = new Double(v1);
	   Double d2 = new Double(v2);
	   
      switch (op)
      {
      case 200: return v1 + v2;
      case 201: return v1 - v2;
      case 202: return v1 * v2;
      // Only operands that hold whole int values raise error 1900 on a zero divisor, so 6 div 0
      // fails while 1.5 div 0 gives Infinity. A value beyond int range, such as 3e10, saturates in
      // intValue, fails the equality test and also takes plain division.
      case 203:
      {
         int i1 = d1.intValue();
         int i2 = d2.intValue();

         // integer division by zero is an error
         if (i1==v1 && i2==v2) {
             if (i2 == 0) {
                 throw new XPathException(1900);
             } else
            	 return v1 / v2;
         } else {
             return v1 / v2;
         }
      } 
      case 204: {
          int i1 = d1.intValue();
          int i2 = d2.intValue();
          // Same truncating integer division as in arithmetic, including the IEEE fallback on a
          // zero divisor.
          if (i2 != 0)
             return (i1 - (i1 % i2)) / i2;
          else
        	  return v1 / v2;
      }
      case 205: return v1 % v2;
      }
      return 0;
   }

   
   String getTypeString()
   {
      // Masks are tried in order and the first match wins; an extension value reports the runtime
      // class name of the stored object, and null is returned when nothing matches.
      if (isSequenceType(16777220))
         return BOOLEAN;
      else if (isSequenceType (2097152))
         return NODESET;
      else if (isSequenceType (4194304))
         return RESULTTREE;
      else if (isSequenceType (16777232))
         return NUMBER;
      else if (isSequenceType (16777218))
         return STRING;
      else if (isSequenceType (25165824))
      {
         return firstItem.externalValue.getClass().getName();
      }
      return null;
   }

   /** Check for type
       if check method return TRUE, then convert to that type
    */
   boolean checkType (Class clazz) throws XPathException
   {
      String className = clazz.getName();

      try
      {
         // An extension value passes only if its stored object's class is assignable to clazz.
         // String, numeric and boolean targets are accepted for any content, because convertType
         // derives them from any value.
         if (isSequenceType (25165824))
         {
            if (clazz.isAssignableFrom (firstItem.externalValue.getClass()))
               return true;
            else
                return false;

         } else if (clazz.isAssignableFrom (Class.forName ("java.lang.String"))
            || clazz.isAssignableFrom (Class.forName ("java.lang.Float"))
            || clazz.isAssignableFrom (Class.forName ("java.lang.Double"))
            || clazz.isAssignableFrom (Class.forName ("java.lang.Integer"))
            || clazz.isAssignableFrom (Class.forName ("java.lang.Boolean"))
            || className.equals ("int")
            || className.equals ("float")
            || className.equals ("double")
            || className.equals ("boolean"))
         {
            return true;
         } else if (isSequenceType (4194304))
         {
            if (clazz.isAssignableFrom (Class.forName ("oracle.xdo.parser.v2.XMLDocumentFragment")))
               return true;
            else
               return false;
         } else if (isSequenceType (2097152)
            && clazz.isAssignableFrom (Class.forName ("oracle.xdo.parser.v2.XMLNodeList")))
         {
            return true;
         }
         return false;
      } catch (Exception e)
      {
         // Reflection failures are wrapped into XPathException 1900 with the original exception
         // attached.
         XPathException xe = new XPathException (1900, e.getMessage());
         xe.setException (e);
         throw xe;
      }
      
   }

   Object convertType (Class clazz) throws XPathException
   {
      String className = clazz.getName();
      try
      {
         // Targets are matched by class name. The Integer conversion truncates through a cast, so
         // 2.9 becomes 2 and NaN becomes 0.
         if (className.equals ("java.lang.String"))
            return getStringValue();
         else if (className.equals ("java.lang.Float")
            || className.equals ("float"))
            return new Float (getNumberValue());
         else if (className.equals ("java.lang.Double")
            || className.equals ("double"))
            return new Double (getNumberValue());
         else if (className.equals ("java.lang.Integer")
            || className.equals ("int"))
            return new Integer ((int) getNumberValue());
         else if (className.equals ("java.lang.Boolean")
            || className.equals ("boolean"))
            return new Boolean (getBooleanValue());
         else if (className.equals ("java.lang.Object"))
         {
            // For Object, the value's own sequence code picks the Java form.
            if (isSequenceType (2))
               return getStringValue();
            else if (isSequenceType (16))
               return new Double (getNumberValue());
            else if (isSequenceType (4))
               return new Boolean (getBooleanValue());
            else if (isSequenceType (4194304))
               return firstItem.nodeValue;
            else if (isSequenceType (2097152))
               return getNodeList();
            else if (isSequenceType (8388608))
               return getExtensionValue();
         }
         // Any other class falls back to the fragment node, the node list, or the extension value,
         // which raises 1900 on an empty sequence.
         if (isSequenceType (4194304))
            return firstItem.nodeValue;
         else if (isSequenceType (2097152))
            return getNodeList();
         else
            return getExtensionValue();
      } catch (Exception e)
      {
         XPathException xe = new XPathException (1900,
            e.getMessage());
         xe.setException (e);
         throw xe;
      }
   }

   /** Remove any whitespace nodes from expression value */
   void removeWhiteSpace() throws XSLException
   {
      XSLExprItem i = firstItem;
      while (i!=null)
      {
         // The context decides which nodes count as stripped whitespace.
         if (ctx.isStrippedWS (i.nodeValue))
            removeItem (i);
         i = i.nextItem;
      }
   }

   /** Merge a node into sequence of nodes in document order 
    * If node exists, do nothing.
    */
   public void mergeNode (XMLNode node) throws XPathException
   {
       // Scanning runtime is O(n). We could initially build into a static HashSet
       // and then use it to check if the node exists already.
       XSLExprItem i = firstItem;
       int comp;
       // Linear scan to the first item not before node. An equal item means the node is already
       // present; reaching the end means append. Example: merging B into [A,C] stops at C and
       // splices B before it.
       while (i!=null)
       {
          if ((comp = i.nodeValue.compareDocOrder (node)) <0) 
          {
              i = i.nextItem;
          } else 
          {
              // Duplicate node
              if (comp==0)
                  return;
              break;
          }
      }
      // End of list reached
      if (i==null)
      {
          addNode (node);
          return;
      }      
      XSLExprItem newItem = ctx.allocXSLExprItem();
      newItem.nodeValue = node;
      newItem.nextItem = i;
      newItem.prevItem = i.prevItem;
      if (i.prevItem != null)
         i.prevItem.nextItem = newItem;
      else
         curItem = firstItem = newItem;
      i.prevItem = newItem;
      ++length;
   }
   
   public static String normalizeString (String atomString) throws XPathException
   {
       // Output is never longer than the input, so a buffer of input length suffices. Example: "
       // a \t b  " becomes "a b".
       char [] chars = atomString.toCharArray();
       int nodes = chars.length;
       char newChars [] = new char[nodes];
       int pc = 0;
       
       int i=0;
       // skip whitespace at beginning
       while (i<nodes && Character.isWhitespace(chars[i])) i++;
       while (i<nodes && !Character.isWhitespace(chars[i])) newChars[pc++] = chars[i++];
       
       while (i < nodes)
       {
          while (i<nodes && Character.isWhitespace(chars[i])) i++;
          if (i==nodes)
             break;
          // A single space is written only when another token follows, so no trailing space
          // appears.
          newChars[pc++] = ' ';
          while (i<nodes && !Character.isWhitespace(chars[i])) newChars[pc++] = chars[i++];
       } 
       return new String (newChars, 0, pc);
   }
   
   public static String translateString (String atomString, String src, String dest) throws XPathException
   {
       char [] chars = atomString.toCharArray();
       int nodes = chars.length;
       char newChars [] = new char[nodes];
       int pc = 0, index;
       char ch;
       for (int i=0; i<nodes; i++)
       {
           // Each character is looked up by its first occurrence in src. An index beyond dest
           // drops the character, so translating "abc" with src "ab" and dest "X" gives "Xc".
           if ((index=src.indexOf(atomString.charAt(i)))!=-1)
           {
              if (index <= dest.length()-1)
                 newChars[pc++] = dest.charAt (index);
           }
           else
           {
               ch = chars[i];
               newChars[pc++] = ch;
           }
       }
       return new String (newChars, 0, pc);		 
   }
   
   // XPath 2.0 tokenize
   static void tokenize (String atomString, FastVector list) throws XPathException
   {
       // Splits on runs of Java whitespace, so "a  b" adds "a" and "b"; an empty or blank string
       // adds nothing.
       char [] chars = atomString.toCharArray();
       int nodes = chars.length;

       int i=0, start;
       while (true)
       {
          // skip whitespace before each token
          while (i<nodes && Character.isWhitespace(chars[i])) i++;
          if (i==nodes)
             break;
          start = i;
          while (i<nodes && !Character.isWhitespace(chars[i])) i++;
          list.addElement (new String (chars, start, i-start));
       } 
   }   

   public static NSNameImpl resolveQname (String qname, NSResolver resolver)
   {
     // Splits the QName with XMLUtil and asks the resolver for the prefix's URI; the URI stays the
     // empty string when that lookup is skipped.
     String prefix = oracle.xdo.util.XMLUtil.getPrefix(qname);
     String nsuri = "";
     if (prefix != "")
       nsuri = resolver.resolveNamespacePrefix (prefix);
     return new NSNameImpl (prefix, oracle.xdo.util.XMLUtil.getLocalName(qname), nsuri);
   }

    public Object clone()
    {
        // Only the item chain is copied, each into a fresh pooled item, so resetting one value
        // leaves the other's chain intact; lazyNode and pagedNodeList are not carried over.
        XSLExprValue copy = new XSLExprValue (ctx);
        if (firstItem == null)
            return copy;
        XSLExprItem i = firstItem;
        while (i != null)
        {
            copy.addItem().copyItem (i);
            i = i.nextItem;
        }
        return copy;
    }

    boolean contains (XMLNode node) throws XPathException
    {
        // Membership is by node identity, not by value.
        XSLExprItem i = firstItem;
        while (i!=null)
        {
            // For now, a loop for item contains. Returns very quickly with matching node anyway
            if (node == i.getNode())
                return true;
            i = i.nextItem;
        }
        return false;
    }

   private void removeItem (XSLExprItem i)
   {
      --length;
      // Equal head and tail means the item is the only one. Removing the head moves the cursor to
      // the new head, and the item goes back to the pool after unlinking.
      if (firstItem == lastItem)
         firstItem = curItem = lastItem = null;
      else if (i == firstItem)
      {
         firstItem = firstItem.nextItem;
         firstItem.prevItem = null;
         curItem = firstItem;
      } else if (i == lastItem)
      {
         lastItem = lastItem.prevItem;
         lastItem.nextItem = null;
      } else
      {
         i.prevItem.nextItem = i.nextItem;
         i.nextItem.prevItem = i.prevItem;
      }
      ctx.freeXSLExprItem (i);
   }

   /* ComparisonOp operators for all items in sequence */
   static final boolean optable[][] = {
      { 
         F, T, T, T, F, F
      },{ 
         T, F, F, T, F, T
      },{ 
         F, T, F, F, T, T
      },{
         // TODO: What to put here for default comparison signature?
         F, F, F, F, F, F
      
   }};

   void print (String msg)
   {
      // Debug dump to standard error of the length and each item's node name, with "null" for
      // items holding no node.
      System.err.print (msg + " NL " + "[" + length + "] ");

      XSLExprItem xi = firstItem;

      while (xi != null) 
      {
         if (xi.nodeValue != null)
             System.err.print (xi.nodeValue.getNodeName() + " ");
          else
             System.err.print ("null ");
          xi = xi.nextItem;
      }
      System.err.println();
   }

}  // end XSLExprValue
