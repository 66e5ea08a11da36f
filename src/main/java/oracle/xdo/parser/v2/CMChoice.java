package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.BitSet;

/**
 * Alternation node of a content-model tree, which matches when either child matches. Its nullable,
 * firstpos and lastpos are unions of the children's values, and it adds no followpos links of its
 * own.
 */
class CMChoice extends CMNode implements XMLConstants
{
  CMNode left;
  CMNode right;

  CMChoice(CMNode lnode, CMNode rnode)
  {
    tag = 1002;
    name = "OR";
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
    return new CMChoice(left.clone(model), right.clone(model));
  }

  boolean nullable()
  {
    return left.nullable() || right.nullable();
  }

  BitSet firstpos(int maxPos)
  {
    if (first == null)
    {
      // Cache the result.
      first = (BitSet)(left.firstpos(maxPos).clone());
      first.or(right.firstpos(maxPos));
    }
    return first;
  }

  BitSet lastpos(int maxPos)
  {
    if (last == null)
    {
      last = (BitSet)(left.lastpos(maxPos).clone());
      last.or(right.lastpos(maxPos));
    }
    return last;
  }

  void calcfollowpos(BitSet[] followpos)
  {
    left.calcfollowpos(followpos);
    right.calcfollowpos(followpos);
  }

  void print(XMLOutputStream out, int outerTag)
       throws IOException
  {
    // Nested choices print without inner parentheses, so a choice of (a|b) and c prints as
    // "(a|b|c)".
    if (outerTag != '|')
       out.write('(');
    
    left.print(out, '|');
    out.write('|');
    right.print(out, '|');

    if (outerTag != '|')
      out.write(')');
  }
}
