package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.BitSet;

/**
 * Abstract content-model tree node. first and last cache firstpos and lastpos once they are
 * computed, and CMStar reads isStarPresent when printing.
 */
abstract class CMNode implements XMLConstants
{
  int tag;
  String name;
  BitSet first;
  BitSet last;
  transient boolean  isStarPresent = true;
  static BitSet empty;

  abstract CMNode getChild(int nr);
  abstract boolean nullable();
  abstract CMNode clone(ContentModel model);
  abstract BitSet firstpos(int maxPos);
  abstract BitSet lastpos(int maxPos);
  abstract void calcfollowpos(BitSet[] followpos);
  abstract void print(XMLOutputStream out, int outerTag)
                  throws IOException;
}
