package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.BitSet;

/**
 * Optional node. It is always nullable, takes its child's firstpos and lastpos, and adds no
 * followpos links beyond the child's.
 */
class CMQuestionMark extends CMNode implements XMLConstants
{
  CMNode node;

  CMQuestionMark(CMNode node)
  {
    tag = 1004;
    name = "QMARK";
    this.node = node;
  }

  CMNode getChild(int nr)
  {
    if (nr == 0) return node;
    else return null;
  }

  CMNode clone(ContentModel model)
  {
    return new CMQuestionMark(node.clone(model));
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
  }

  void print(XMLOutputStream out, int outerTag)
       throws IOException
  {
    // Nested under '*', '?' or '+', the child is bracketed, so a? under a star prints "(a?)"
    // followed by the star's own symbol.
    if (outerTag == '*' || outerTag == '?' || 
      outerTag == '+')
    {
      // Combined with Asterisk and Question Mark.
      out.write('(');
      node.print(out, '?');
      out.writeChars("?)");
    }
    else
    {
      node.print(out, '?');
      out.write('?');
    }
  }
  
}
