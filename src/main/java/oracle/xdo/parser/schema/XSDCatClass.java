package oracle.xdo.parser.schema;

/**
 * A Unicode general category (\p{..}) or its complement (\P{..}); cat is a mask with one bit
 * per java.lang.Character type.
 */
class XSDCatClass extends XSDCharClass
{
  boolean neg;
  int cat;
  XSDCharClass next;

  XSDCatClass(boolean neg, int cat)
  {
    this.neg = neg;
    this.cat = cat;
  }

  void appendClass(XSDCharClass cc)
  {
    if (next == null) next = cc;
    else next.appendClass(cc);
  }

  boolean match(char c)
  {
    boolean in = (cat & (1 << Character.getType(c))) != 0;
    return (in != neg) || (next != null && next.match(c));
  }
}
