package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.BitSet;

/**
 * Zero-or-more node and base of CMPlus. It is always nullable and takes its child's first and last
 * positions. It links every last position back to every first position so the child can repeat.
 */
class CMStar extends CMNode implements XMLConstants
{
  CMNode node;

  CMStar(CMNode node)
  {
    tag = 1005;
    name = "ASTERISK";
    this.node = node;
  }

  /**
   * Leaves node null; CMPlus sets node itself after this constructor runs.
   */
  CMStar()
  {
    tag = 1005;
    name = "ASTERISK";
  }

  
  CMNode getChild(int nr)
  {
    if (nr == 0) return node;
    else return null;
  }

  CMNode clone(ContentModel model)
  {
    return new CMStar(node.clone(model));
  }

  boolean nullable()
  {
    return true;
  }

  BitSet firstpos(int maxPos)
  {
    if (first == null)
    {
      // Cache the result.
      first = node.firstpos(maxPos);
    }
    return first;
  }

  BitSet lastpos(int maxPos)
  {
    if (last == null)
    {
      last = node.lastpos(maxPos);
    }
    return last;
  }

  void calcfollowpos(BitSet[] followpos)
  {
    node.calcfollowpos(followpos);
    int maxPos = followpos.length;
    // These calls fill the first and last fields, which the loop below reads directly.
    lastpos(maxPos);
    firstpos(maxPos);
    
    for (int i=followpos.length-1;i>=0; i--)
      if (last.get(i))
        followpos[i].or(first);
  }

  void print(XMLOutputStream out, int outerTag)
       throws IOException
  {
    if (outerTag == '*' || outerTag == '?' || 
      outerTag == '+')
    {
      // Combined with Asterisk and Question Mark.
      out.write('(');
      node.print(out, '*');
      out.writeChars("*)");
    }
    else
    {
      node.print(out, '*');
      // When the child's isStarPresent is false, no trailing '*' is printed.
      if (node.isStarPresent)
        out.write('*');

    }
  }
  
}
