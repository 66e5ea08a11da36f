package oracle.xdo.parser.v2;

import java.io.IOException;

/**
 * One-or-more node. It reuses CMStar's firstpos, lastpos and loop-back followpos, but it is
 * nullable only when its child is.
 */
class CMPlus extends CMStar implements XMLConstants
{
  CMPlus(CMNode node)
  {
    tag = 1006;
    name = "PLUS";
    this.node = node;
  }

  CMNode clone(ContentModel model)
  {
    return new CMPlus(node.clone(model));
  }

  boolean nullable()
  {
    return node.nullable();
  }

  void print(XMLOutputStream out, int outerTag)
       throws IOException
  {
    // Nested under another postfix operator, the node is bracketed, so a+ under a star prints
    // "(a+)" before the star's symbol.
    if (outerTag == '*' || outerTag == '?' || 
      outerTag == '+')
    {
      // Combined with Asterisk and Question Mark.
      out.write('(');
      node.print(out, '+');
      out.writeChars("+)");
    }
    else
    {
      node.print(out, '+');
      out.write('+');
    }
  }
  
}
