package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.BitSet;

/**
 * Sequence node: left must match, then right. The sequence is nullable only when both children
 * are. calcfollowpos links each position that can end left to every position that can start right.
 */
class CMNodeSeq extends CMNode implements XMLConstants
{
  CMNode left;
  CMNode right;

  CMNodeSeq(CMNode lnode, CMNode rnode)
  {
    tag = 1003;
    name = "COMMA";
    left = lnode;
    right = rnode;
  }

  CMNode getChild(int nr)
  {
    if (nr == 0) return left;
    else if (nr == 1) return right;
    else return null;
  }

  CMNode clone(ContentModel model)
  {
    return new CMNodeSeq(left.clone(model), right.clone(model));
  }

  boolean nullable()
  {
    return left.nullable() && right.nullable();
  }

  BitSet firstpos(int maxPos)
  {
    if (first == null)
    {
      // Cache the result.
      if (left.nullable())
      {
        first = (BitSet)(left.firstpos(maxPos).clone());
        first.or(right.firstpos(maxPos));
      }
      else
      {
        // When left is not nullable, the child's BitSet is shared rather than copied, so this
        // cache and the child's cache are the same object.
        first = left.firstpos(maxPos);
      }
    }
    return first;
  }

  BitSet lastpos(int maxPos)
  {
    if (last == null)
    {
      // Cache the result.
      if (right.nullable())
      {
        last = (BitSet)(left.lastpos(maxPos).clone());
        last.or(right.lastpos(maxPos));
      }
      else
      {
        last = right.lastpos(maxPos);
      }
    }
    return last;
  }

  void calcfollowpos(BitSet[] followpos)
  {
    left.calcfollowpos(followpos);
    right.calcfollowpos(followpos);

    int maxPos = followpos.length;
    BitSet left_last = left.lastpos(maxPos);
    BitSet right_first = right.firstpos(maxPos);

    // For (a,b) with a at position 0 and b at position 1, left_last is {0} and right_first is {1},
    // so followpos[0] gains 1.
    for (int i=followpos.length-1;i>=0; i--)
      if (left_last.get(i))
        followpos[i].or(right_first);
  }

  void print(XMLOutputStream out, int outerTag)
       throws IOException
  {
    if (outerTag != ',')
       out.write('(');
    
    left.print(out, ',');
    out.write(',');
    right.print(out, ',');

    if (outerTag != ',')
      out.write(')');
  }
}
