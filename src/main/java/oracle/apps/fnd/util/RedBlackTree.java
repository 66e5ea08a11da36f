/*
 * Keeps caller-supplied RedBlackNode entries ordered by their Comparable key in a red-black tree
 * that allows duplicate keys, and answers exact, floor and lower-bound lookups and in-order
 * successor and predecessor walks. Insert descends like a plain binary search tree and then
 * recolors and rotates upward. Delete splices out the node or its successor and then repairs black
 * heights. Nodes carry parent links and an owner reference, so a node must be detached by delete
 * before it can be inserted again. Null children count as black throughout.
 */
package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class RedBlackTree implements Serializable
{
  public static final String RCS_ID = "$Header: RedBlackTree.java 115.7 2002/11/24 03:47:16 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  // Private constants
  private static final boolean BLACK = false;
  private static final boolean RED   = true;

  /**
   * Count of inserted nodes, kept by insert and delete; isEmpty looks at root instead.
   */
  private int size;
  private RedBlackNode root=null;

  /**
   * Depth at which the last inserted node was attached, counted as edges from the root before any
   * rebalancing; 0 when the node became the root.
   */
  private int lastInsertHeight;

  public int size()
  {
    return size;
  }

  public boolean isEmpty()
  {
    return (root!=null)?false:true;
  }

  public RedBlackNode searchAsUpperBound(Comparable key)
  {
    // Same behaviour as searchLessThanOrEqualTo.
    return searchLessThanOrEqualTo(key);
  }

  /**
   * Floor search. With root 20 and children 10 and 30, key 25 goes right at 20 (floor=20), finds
   * no left child at 30 and returns 20; key 5 reaches 10 with no left child and returns null.
   */
  public RedBlackNode searchLessThanOrEqualTo(Comparable key)
  {
    RedBlackNode ptr = root;
    RedBlackNode floor = null;
    if (ptr == null)
      return null;

    while (true)
    {
      int cmp = (key.compareTo(ptr.key));
      if (cmp == 0)
      {
        // We have found the comparison key
        return ptr;
      }
      else if (cmp < 0)
      {
        // search the left subtree, if we have no left child
        // the closest smaller ancestor is the answer.
        if (ptr.left != null)
        {
          ptr = ptr.left;
        }
        else
        {
          // The last ancestor passed on the way down with a smaller key, or null if none.
          return floor;
        }
      }
      else
      {
        // ptr.key < key
        floor = ptr;
        if (ptr.right != null)
        {
          ptr = ptr.right;
        }
        else
        {
          // No right child means no larger key remains below; this node is the best match at
          // or below key.
          return ptr;
        }
      }
    }
  }

  // Take an arbitrary Comparable key and search for a RedBlack key
  public RedBlackNode search(Comparable key)
  {
    return _search(root,key);
  }

  // Utility method for search
  protected RedBlackNode _search(RedBlackNode ptr,Comparable key)
  {
    // Returns null when no node compares equal to key.
    RedBlackNode retVal=null;

    if (ptr != null)
    {
      int cmp=(key.compareTo(ptr.key));
      // If the comparison was equal we still need to descend the
      // left sub tree in order to return the first node in that key.
      if (cmp == 0)
      {
        retVal=_search(ptr.left,key);
        if (retVal==null)
          retVal=ptr;
      }
      else if (cmp < 0)
        retVal=_search(ptr.left,key);
      else
        retVal=_search(ptr.right,key);
    }
    return retVal;
  }

  public RedBlackNode searchAsLowerBound(Comparable lowkey)
  {
    return _searchAsLowerBound(root,lowkey);
  }

  /**
   * Lower bound, the smallest key not below lowkey. With root 20 and children 10 and 30, lowkey 15
   * recurses left at 20, then right at 10 to null, so 20 is returned; lowkey 35 yields null.
   */
  protected RedBlackNode _searchAsLowerBound(RedBlackNode ptr, Comparable lowkey)
  {
    RedBlackNode retVal=null;
    if (ptr != null)
    {
      if (lowkey.compareTo(ptr.key)<=0)
      {
        retVal= _searchAsLowerBound(ptr.left,lowkey);
        if (retVal == null)
          retVal = ptr;
      }
      else
      {
        retVal=_searchAsLowerBound(ptr.right,lowkey);
      }
    }
    return retVal;
  }

  // Take a RedBlack key and search for a specific data on that key.
  // If a key instance matching data is found return it otherwise return
  // null.
  public RedBlackNode search(Comparable key,Object data)
  {
    // Starts at the first node with this key and steps through in-order successors while keys stay
    // equal; each visited node's data must be non-null because equals is called on it.
    RedBlackNode ptr = search(key);
    while (ptr != null)
    {
      if (ptr.data.equals(data))
        break;
      else
      {
        RedBlackNode next = getSuccessor(ptr);
        if (next==null)
          return null;
        if (key.compareTo(next.key)==0)
          ptr=next;
        else
          return null;
      }
    }
    return ptr;
  }

  public void insert(RedBlackNode k)
  {
    // A node with children or an owner tree is rejected before size changes; delete clears these
    // links so a removed node passes again.
    if ((k.left==null) && (k.right==null) && k.rt==null)
      size++;
    else
      throw new IllegalStateException("RedBlack node already inserted.");

    k.rt=this;
    RedBlackNode x=null;
    RedBlackNode y=root;
    lastInsertHeight=0;
    while (y != null)
    {
      x = y;
      // Equal keys go right, so a duplicate lands after the existing equal keys in order.
      if (k.key.compareTo(y.key) < 0)
        y = leftOf(y);
      else
        y = rightOf(y);
      lastInsertHeight++; 
    }
    k.parent=x;
    if (x == null)
      root = k;
    else if (k.key.compareTo(x.key)<0)
      x.left=k;
    else
      x.right = k;

    RedBlackNode ptr=k;
    // A new node starts red so black heights stay unchanged; only a red parent breaks the rules,
    // which the loop repairs.
    k.color=RED;
    while ((ptr != null) && (ptr != root) && (ptr.parent.color==RED))
    {
      // Parent is a left child, so the uncle is the grandparent's right child.
      if (parentOf(ptr) == leftOf(parentOf(parentOf(ptr))))
      {
        y=rightOf(parentOf(parentOf(ptr)));
        // Red uncle: parent and uncle turn black, grandparent red, and the check continues two
        // levels up.
        if (colorOf(y)==RED)
        {
          setColor(parentOf(ptr),BLACK);
          setColor(y,BLACK);
          setColor(parentOf(parentOf(ptr)),RED);
          ptr=parentOf(parentOf(ptr));
        }
        else
        {
          // Black uncle with ptr as the inner child: rotating the parent first makes it the outer
          // child so one rotation at the grandparent finishes.
          if (ptr == rightOf(parentOf(ptr)))
          {
            ptr=parentOf(ptr);
            leftRotate(ptr);
          }
          setColor(parentOf(ptr),BLACK);
          setColor(parentOf(parentOf(ptr)),RED);
          if (parentOf(parentOf(ptr)) != null)
            rightRotate(parentOf(parentOf(ptr)));
        }
      }
      else
      {
        // Mirror of the branch above, with the parent as a right child.
        y=leftOf(parentOf(parentOf(ptr)));
        if (colorOf(y) == RED)
        {
          setColor(parentOf(ptr),BLACK);
          setColor(y,BLACK);
          setColor(parentOf(parentOf(ptr)),RED);
          ptr=parentOf(parentOf(ptr));
        }
        else
        {
          if (ptr == leftOf(parentOf(ptr)))
          {
            ptr=parentOf(ptr);
            rightRotate(ptr);
          }
          setColor(parentOf(ptr),BLACK);
          setColor(parentOf(parentOf(ptr)),RED);
          if (parentOf(parentOf(ptr)) != null)
            leftRotate(parentOf(parentOf(ptr)));
        }
      }
    }
    // Recoloring may have left the root red; forcing it black restores the root rule.
    root.color=BLACK;
  }

  public void delete(RedBlackNode k)
  {
    RedBlackNode ptr;
    RedBlackNode y,z=null;
    size--;

    // y is the node actually unlinked: k itself when it has at most one child, otherwise its
    // in-order successor, which has no left child.
    if ((leftOf(k) == null) ||
        (rightOf(k) == null))
      y=k;
    else
      y=getSuccessor(k);

    // ptr is y's only child, or null, and takes y's place.
    if (leftOf(y) != null)
      ptr=leftOf(y);
    else
      ptr=rightOf(y);

    // z remembers the parent of the removed node when no child replaces it
    if (ptr != null)
      ptr.parent = parentOf(y);
    else
      z=parentOf(y);

    if (parentOf(y) == null)
      root=ptr;
    else
    {
      if (y == leftOf(parentOf(y)))
        y.parent.left = ptr;
      else
        y.parent.right = ptr;
    }
    // Copying key and data moves the successor's entry into k, so callers holding the
    // successor node see it removed while k remains.
    if (y != k)
    {
      k.key   = y.key;
      k.data  = y.data;
    }
    // Removing a red node keeps black heights; only a black removal needs the fixup, with ptr
    // carrying an extra black.
    if (colorOf(y) == BLACK)
    {
      while ((ptr != root) && (colorOf(ptr) == BLACK))
      {
        RedBlackNode w;
        // A null ptr cannot supply its parent, so z does; colorOf treats null as black, so the
        // loop still runs.
        if (ptr == leftOf(ptr == null ? z : parentOf(ptr)))
        {
          RedBlackNode tmp=ptr;
          if (ptr==null)
            tmp=z;
          else
            tmp=parentOf(ptr);
          w=rightOf(tmp);
          // Red sibling: rotating it above the parent leaves a black sibling for the cases below.
          if (colorOf(w) == RED)
          {
            setColor(w,BLACK);
            setColor(tmp,RED);
            leftRotate(tmp);
            w=rightOf(tmp);
          }
          // Sibling with two black children: making it red moves the extra black up to the parent.
          if ((colorOf(leftOf(w)) == BLACK) && (colorOf(rightOf(w)) == BLACK))
          {
            setColor(w,RED);
            ptr=tmp;
          }
          else
          {
            // Near child red, far child black: rotating the sibling makes the red child the far
            // one.
            if (colorOf(rightOf(w)) == BLACK)
            {
              setColor(leftOf(w),BLACK);
              setColor(w,RED);
              rightRotate(w);
              w=rightOf(tmp);
            }
            // The rotation at the parent absorbs the extra black; setting ptr to root ends the
            // loop.
            setColor(w,colorOf(tmp));
            setColor(tmp,BLACK);
            setColor(rightOf(w),BLACK);
            leftRotate(tmp);
            ptr = root;
          }
        }
        else
        {
          RedBlackNode tmp=ptr;
          if (ptr==null)
            tmp=z;
          else
            tmp=parentOf(ptr);
          w=leftOf(tmp);
          if (colorOf(w) == RED)
          {
            setColor(w,BLACK);
            setColor(tmp,RED);
            rightRotate(tmp);
            w = leftOf(tmp);
          }
          if ((colorOf(rightOf(w)) == BLACK) && (colorOf(leftOf(w)) == BLACK))
          {
            setColor(w,RED);
            ptr=tmp;
          }
          else
          {
            if (colorOf(leftOf(w)) == BLACK)
            {
              setColor(rightOf(w),BLACK);
              setColor(w,RED);
              leftRotate(w);
              w=leftOf(tmp);
            }
            setColor(w,colorOf(tmp));
            setColor(tmp,BLACK);
            setColor(leftOf(w),BLACK);
            rightRotate(tmp);
            ptr= root;
          }
        }
      }
      // The loop stops at a red node or the root, and coloring it black absorbs the extra black.
      setColor(ptr,BLACK);
    }
    // the spliced-out node is detached so it can be inserted again
    y.left = y.right = y.parent = null;
    y.rt = null;
  }

  /**
   * These null-tolerant helpers let the fixups treat missing nodes as black leaves.
   */
  private static boolean colorOf(RedBlackNode ptr)
  {
    return (ptr == null ? BLACK : ptr.color);
  }

  private static RedBlackNode parentOf(RedBlackNode ptr)
  {
    return (ptr == null ? null: ptr.parent);
  }

  private static void setColor(RedBlackNode ptr, boolean color)
  {
    if (ptr != null)
      ptr.color = color;
  }

  private static RedBlackNode leftOf(RedBlackNode ptr)
  {
    return (ptr == null) ? null: ptr.left;
  }

  private static RedBlackNode rightOf(RedBlackNode ptr)
  {
    return (ptr == null) ? null: ptr.right;
  }

  /**
   * In-order successor: the leftmost node of the right subtree, otherwise the first ancestor
   * reached from a left child; null for the maximum.
   */
  public RedBlackNode getSuccessor(RedBlackNode ptr)
  {
    RedBlackNode succ;
    if (ptr.right != null)
    {
      succ=getMinimum(ptr.right);
    }
    else
    {
      succ=ptr.parent;

      RedBlackNode lastPtr=ptr;
      while ((succ != null) && (lastPtr == succ.right))
      {
        lastPtr=succ;
        succ=succ.parent;
      }
    }
    return succ;
  }

  /**
   * Mirror of getSuccessor; null for the minimum.
   */
  public RedBlackNode getPredecessor(RedBlackNode ptr)
  {
    RedBlackNode pred;
    if (ptr.left != null)
    {
      pred=getMaximum(ptr.left);
    }
    else
    {
      pred=ptr.parent;

      RedBlackNode lastPtr=ptr;
      while ((pred != null) && (lastPtr == pred.left))
      {
        lastPtr=pred;
        pred=pred.parent;
      }
    }
    return pred;
  }

  public RedBlackNode getMinimum(RedBlackNode currentNode)
  {
    if (currentNode == null)
      return null;

    RedBlackNode x=currentNode;
    while(x.left != null)
      x=x.left;
    return x;
  }

  public RedBlackNode getMinimum()
  {
    return getMinimum(root);
  }

  public RedBlackNode getMaximum(RedBlackNode currentNode)
  {
    if (currentNode == null)
      return null;

    RedBlackNode x=currentNode;
    while(x.right != null)
      x=x.right;
    return x;
  }

  public RedBlackNode getMaximum()
  {
    return getMaximum(root);
  }

  /**
   * Requires x.right to be non-null; that child takes x's place, x becomes its left child, and the
   * parent links and root are updated.
   */
  private void leftRotate(RedBlackNode x)
  {
    RedBlackNode y=x.right;
    x.right=y.left;
    if (y.left != null)
      y.left.parent=x;
    y.parent=x.parent;
    if (x.parent == null)
      root=y;
    else if (x.parent.left == x)
      x.parent.left=y;
    else
      x.parent.right= y;
    y.left = x;
    x.parent = y;
  }

  /**
   * Null counts as smaller than any key; when the keys compare equal, k2 is returned.
   */
  protected Comparable max(Comparable k1, Comparable k2)
  {
    if (k1 == null)
    {
      return k2;
    }
    else
    {
      if (k2 == null)
      {
        return k1;
      }
      else
      {
        if (k1.compareTo(k2) > 0)
          return k1;
        else
          return k2;
      }
    }
  }

  /**
   * Mirror of leftRotate; requires x.left to be non-null.
   */
  private void rightRotate(RedBlackNode x)
  {
    RedBlackNode y = x.left;
    x.left = y.right;
    if (y.right != null)
      y.right.parent = x;
    y.parent = x.parent;
    if (x.parent == null)
      root= y;
    else if (x.parent.right == x)
      x.parent.right= y;
    else
      x.parent.left= y;
    y.right = x;
    x.parent = y;
  }

  public RedBlackNode getRoot()
  {
    return root;
  }

  public int getLastInsertHeight()
  {
    return lastInsertHeight;
  }

}
