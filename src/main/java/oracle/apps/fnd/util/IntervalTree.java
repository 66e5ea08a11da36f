package oracle.apps.fnd.util;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**   Implementation of a tree suitable for storing intervals of the
 * form (start, end).  Note that the comparison should properly order
 * intervals and for any two intervals only one db be equal.  <b>It is
 * the user's responsibility to determine whether an interval already
 * exists in the tree; this implementation will insert duplicate entries.</b>
 **/
public class IntervalTree implements Serializable 
{
    /**
     * The tree is ordered by low. Each node's max lets a search prune any left subtree whose
     * highest end is below the query's low.
     */
    public static final String RCS_ID =
        "$Header: IntervalTree.java 115.10 2002/11/24 03:46:53 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

        private static final boolean BLACK = false;
        private static final boolean RED = true;
        private IntervalNode root = null;

// depth at which the most recently inserted node was placed
private int lastInsertHeight;
    
  	// FIND
    public IntervalNode find( Comparable low, Comparable high ) {
        return _find( root, low, high );
    }

    // Descends by low; equal lows may lie on either side after rotations, so both are searched.
    private IntervalNode _find( IntervalNode node, Comparable low, Comparable high ) {
        if( node == null || intervalMatches( node.low, node.high, low, high ) ) {
            return node;
        }
        int c = low.compareTo( node.low );
        IntervalNode found = ( c <= 0 ) ? _find( node.left, low, high ) : null;
        return ( found == null && c >= 0 ) ? _find( node.right, low, high ) : found;
    }

    private boolean intervalMatches( Comparable intLow, Comparable intHigh, Comparable low, Comparable high ) {
        // Stored bounds are compared directly, so null low or high values throw
        // NullPointerException here.
        if( ( intLow.compareTo( low ) == 0 ) && ( high.compareTo( intHigh ) == 0 ) ) {
            return true;
        }
        return false;
    }

  	// FIND AN OVERLAP
    public IntervalNode findOverlap( Comparable low, Comparable high ) {
        IntervalNode retn = root;
        while( retn != null && !intervalOverlaps( retn.low, retn.high, low, high ) ) {
            // This descent returns one overlapping node, not necessarily the one with the smallest
            // low.
            if( retn.left != null && retn.left.max.compareTo( low ) >= 0 ) { 
                retn = retn.left;
            } else {
                retn = retn.right; 
            } 
        }
        return retn;
    }

    public Vector findAllOverlaps( Comparable low, Comparable high ) 
    {
        Vector result = new Vector();
        _findAllOverlaps(root, result, low, high);
        return result;
    }

    private void _findAllOverlaps(IntervalNode node, Vector result, Comparable low, Comparable high) {
        if (node == null)
            return;
        if (intervalOverlaps(node.low, node.high, low, high))
            result.addElement(node);

        // cases:
        // node's left subtree is null, does not need search.
        // node's high value is < low, does not need search.
        // node's low value > high, does not need search.
        // node's max value is < low, means its <- subtree can't have anything
        // left to add.

        if ((node.left != null) && (node.left.max.compareTo(low)>=0))
            _findAllOverlaps(node.left, result, low, high);
        // search this node's -> only if it's low can be <= high.
        if ((node.right != null) && (node.low.compareTo(high)<=0))
            _findAllOverlaps(node.right, result, low, high);
    }

    /* does passed in interval overlap this interval?
    **/
    private boolean intervalOverlaps( Comparable intLow, Comparable intHigh, Comparable low, Comparable high ) {
        // Both ends are inclusive: the query overlaps if either of its ends lies inside the
        // interval, or if it covers the interval, e.g. [1,2] and [2,4] overlap.
        if( (intLow.compareTo(low)<=0 && (low.compareTo(intHigh)<=0))     ||
            (intLow.compareTo(high)<=0 && (high.compareTo(intHigh)<=0))   ||
            (intLow.compareTo(low)>=0 && (high.compareTo(intHigh) >= 0)) ) {
            return true;
        } 
        return false;
    }

	// INSERT
	public void insert(IntervalNode node)
	{
      // A node already in any tree is rejected; links set by an earlier tree would otherwise
      // corrupt this one.
      if( node.left != null 
          || node.right != null 
          || node.it != null ) {
        throw new IllegalStateException( "IntervalNode already inserted." );
      }
      node.it = this; // mark as inserted into an interval tree.
                // max starts at the node's own high; the ancestors' max values are raised
                // along the insertion path.
                node.max = node.high;
	    IntervalNode y = null; // parent
	    IntervalNode x = root;  

// The count of steps down from the root, taken before rebalancing, so rotations do not change it.
lastInsertHeight = 0;

	    while (x != null) {
		lastInsertHeight++;
		y = x;
		x.max = max(x.max, node.high);
		// Equal lows go right, so duplicates are kept in insertion order.
		if (node.low.compareTo(x.low) < 0) {
		    x = leftOf(x);
		}  else {
		    x = rightOf(x);
		}
	    }
	    node.parent = y;
	    if (y == null) {
		root = node;
	    } else {
		if (node.low.compareTo(y.low) < 0) {
		    y.left = node;
		}  else {
		    y.right = node;
		}
	    }
	    node.color = RED;
	    x = node;  
	    // Standard red-black fix-up: a red node must not have a red parent.
	    while (x != null && x != root && x.parent.color) { // while x != root AND x.parent.color is RED.
		if ( parentOf(x) == leftOf( parentOf( parentOf(x) ) ) ) {
		    IntervalNode y2 = rightOf( parentOf( parentOf(x) ) );
		    if ( colorOf(y2) ) {
			         setColor( parentOf(x) , BLACK );
			         setColor( y2 , BLACK );
			         setColor( parentOf( parentOf(x) ) , RED );
			         x  =  parentOf( parentOf(x) );
		    } else {
			         if ( x  ==   rightOf( parentOf(x) ) ) {
			             x  =  parentOf(x);
			             leftRotate(x);
			         }
			         setColor( parentOf(x) ,BLACK);
			         setColor( parentOf( parentOf(x) ),RED);
			         if (parentOf( parentOf(x) ) != null)
			             rightRotate(parentOf( parentOf(x)));
		    }
		} else {
		    IntervalNode  y2  =  leftOf( parentOf( parentOf(x) ) );
		    if ( colorOf(y2) ) {
			setColor( parentOf(x) , BLACK);
			setColor( y2 ,BLACK);
			setColor( parentOf( parentOf(x) ) , RED);
			x  =  parentOf( parentOf(x) );
		    } else {
			if ( x  ==  leftOf( parentOf(x) ) ) {
			    x  =  parentOf(x);
			    rightRotate(x);
			}
			setColor( parentOf(x) , BLACK);
			setColor( parentOf( parentOf(x) ) , RED );
			if (parentOf( parentOf(x) ) != null)
			             leftRotate(parentOf( parentOf(x)));
		    }
		}
	    }
	    // Recoloring can leave the root red; forcing it black keeps the black height equal on
	    // every path.
	    root.color = BLACK;
	} // insert

	// DELETE
	public void delete( IntervalNode z )  {

      IntervalNode x , y;

      // The spliced-out child x may be null, so its parent is kept here for the fix-up loop.
      IntervalNode yp = null;     // if x is null, it's parent is stored here to help with deletion
      if (leftOf(z) == null || rightOf(z) == null)
	    y = z;
      else
	    y = getSuccessor(z);

      if (leftOf(y) != null)
	    x = leftOf(y);
      else
	    x = rightOf(y);

      if (x != null)
	    x.parent = parentOf(y);
      else
	    yp = parentOf(y);
	    
      if (parentOf(y) == null)
	    root = x;
      else {
	    if (y == leftOf(parentOf(y)))
		  y.parent.left = x;
	    else
		  y.parent.right = x;
      }

      // When z has two children, its successor's payload is moved into z and the successor node is
      // unlinked instead. A caller's reference to that successor then no longer points into the
      // tree.
      if (y != z) {
	    z.low = y.low;
	    z.high = y.high;
	    z.data = y.data;
      }

      // recompute max from the spliced-out node's parent up to the root
      for (IntervalNode p = parentOf(y); p != null; p = p.parent)
	    p.max = max(p.high, max((p.left != null) ? p.left.max : null, (p.right != null) ? p.right.max : null));

      // at this point the node to delete is 'y', it's replacement is 'x'.

      if (colorOf(y) == BLACK) {
	    IntervalNode w; //sibling
	    IntervalNode xp;
	    
	    while (  x  !=  root && !colorOf(x)  ) {
            
		  if (x == leftOf((x == null) ? yp : parentOf(x))) {
                  
                    // correct for case where x == null
                    xp = x;
                    // x may be a null leaf, so its parent comes from yp, which is only valid on
                    // the first pass.
                    if(x == null)
                        xp = yp;
                    else
                        xp = parentOf(x);
                    
                    w = rightOf(xp);
			    
			    if (colorOf(w)) {
				  setColor(w, BLACK);
				  setColor(xp, RED);
				  leftRotate(xp);
				  w = rightOf(xp);
			    }
			    if ((! colorOf(leftOf(w))) && (! colorOf(rightOf(w)))) {
				  setColor(w, RED);
				  x = xp;
			    } else {
				  if (! colorOf(rightOf(w))) {
					setColor(leftOf(w), BLACK);
					setColor(w, RED);
					rightRotate(w);
					w = rightOf(xp);
				  }
				  setColor(w, colorOf(xp));
				  setColor(xp, BLACK);
				  setColor(rightOf(w), BLACK);
				  leftRotate(xp);
				  x = root;
			    }
		  } else {
                
                    // correct for case where x == null
                    xp = x;
                    if(x == null)
                        xp = yp;
                    else
                        xp = parentOf(x);
                    
                    w = leftOf(xp);
			    
			    if (colorOf(w)) {
				  setColor(w , BLACK);
				  setColor(xp , RED);
				  rightRotate(xp);
				  w  =  leftOf(xp);
			    }
			    if ((! colorOf(rightOf(w))) && (! colorOf(leftOf(w)) ) )  {
				  setColor(w , RED);
				  x  =  xp;
			    } else {
				  if (! colorOf(leftOf(w))) {
					setColor(rightOf(w) , BLACK);
					setColor(w , RED);
					leftRotate(w);
					w = leftOf(xp);
				  }
				  setColor(w , colorOf(xp));
				  setColor(xp , BLACK);
				  setColor(leftOf(w) , BLACK);
				  rightRotate(xp);
				  x = root;
			    }
		  }
	    } // while
	    setColor(x, BLACK);
      }
      // the spliced-out node is detached so it can be inserted again
      y.left = y.right = y.parent = null;
      y.it = null;
        	} // delete


    /**
     * Null leaves count as black, so callers need no null checks.
     */
    private static boolean  colorOf(IntervalNode p)
    {
        if (p == null)
    		return BLACK;
    	return p.color;
        }

    private static IntervalNode parentOf(IntervalNode p)
    {
        if (p == null)
    		return null;
    	return p.parent;
        }

    private static void setColor(IntervalNode p, boolean c) 
    {
        if (p != null)
    		p.color = c;
        }

    private static IntervalNode leftOf(IntervalNode p)
    {
        if (p == null)
    		return null;
    	return p.left;
    } 

    private static IntervalNode rightOf(IntervalNode p)
    {
        if (p == null)
    		return null;
    	return p.right;
        }

    private IntervalNode getSuccessor(IntervalNode x)
    {

	// if the right subtree is not null,
	// the successor is the leftmost node in the
	// right subtree
	if (x.right != null) {
	    return getMinimum(x.right);
	}

        // else it is the lowest ancestor of x whose
        // left child is also an ancestor of x.
        IntervalNode y  =  x.parent;
        while (y != null && x  ==  y.right) {
		x  =  y;
		y  =  y.parent;
        }
        return y;
    }

    private IntervalNode getPredecessor(IntervalNode x) 
    {   
    	// the predecessor is the rightmost node in the
        // left subtree
	    if (x.left != null) {
    		return getMaximum(x.left);
	    }

        IntervalNode y  =  x.parent;
        while (y != null && x  ==  y.right) {
		x  =  y;
		y  =  y.parent;
        }
        return y;    
    } // end getPredecessor

    private IntervalNode getMinimum( IntervalNode node ) {
        if( node == null ) {
            return null;
        }
        while( node.left != null ) {
            node = node.left;
        }
        return node;
    } // getMinimum

    private IntervalNode getMaximum( IntervalNode node ) {
        if( node == null ) {
            return null;
        }
        while( node.right != null ) {
            node = node.right;
        }
        return node;
    } // end getMaximum

    private void leftRotate(IntervalNode x)
    {
        IntervalNode y = x.right;
        // temps for updating maximum values.
        Comparable trml = (y.left != null) ? y.left.max : null;
        Comparable trmr = (y.right != null) ? y.right.max : null;
        Comparable trx = (x.left != null) ? x.left.max : null;

        x.right  =  y.left;

        if (y.left != null) {
      		y.left.parent  =  x;
        }

        y.parent  =  x.parent;

        if (x.parent == null) {
            root = y;
        } else {
        	if (x.parent.left == x) {
            		x.parent.left = y;
                } else {
            		x.parent.right = y;
                }
        }

        y.left  =  x;
        x.parent  =  y;
        // now reset the maximum value for x and y.
        x.max = max(trx, max(trml, x.high));
        y.max = max(x.max, max(trmr, y.high));
    } // leftRotate

    protected Comparable max(Comparable a, Comparable b)
   	{
        if (a==null)
    	    return b;
        if (b==null)
    	    return a;
    	if (a.compareTo(b)>0)
    	    return a;
    	return b;
        }

    /**
     * Mirror of leftRotate, with x's left child taking x's place.
     */
    private void rightRotate(IntervalNode x)  
    {
        IntervalNode y = x.left;

        // temps for updating maximum values.
        Comparable trml = (y.left != null) ? y.left.max : null;
        Comparable trmr = (y.right != null) ? y.right.max : null;
        Comparable trx = (x.right != null) ? x.right.max : null;

        x.left  =  y.right;
        if (y.right != null) {
      		y.right.parent  =  x;
        }

        y.parent  =  x.parent;
        if (x.parent == null) {
            root = y;
        } else {
        	if (x.parent.right == x)
            		x.parent.right = y;
                else
            		x.parent.left = y;
        }

        y.right  =  x;
        x.parent  =  y;
		
        // now reset the maximum values for x and y.
        x.max = max(trx, max(trmr, x.high)); // note trx is from x.right.
        y.max = max(x.max, max(trml, y.high));  // now x is y.right
    } // end rightRotate


    public boolean isEmpty() {
      if( root == null ) {
        return true;
      } else {
        return false;
      }
    } // isEmpty...
    
    // Returns the depth at which the most recently inserted node was placed.
    public int getLastInsertHeight() {
      return lastInsertHeight;
    }

} // end class IntervalTree
