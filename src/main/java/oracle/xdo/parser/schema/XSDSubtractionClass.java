package oracle.xdo.parser.schema;

/** The characters of the base class that are not in the subtracted one ([base-[sub]]). */
class XSDSubtractionClass extends XSDCharClass
{
  XSDCharClass base, sub;

  XSDSubtractionClass(XSDCharClass base, XSDCharClass sub)
  {
    this.base = base;
    this.sub = sub;
  }

  boolean match(char c)
  {
    return base.match(c) && !sub.match(c);
  }
}
