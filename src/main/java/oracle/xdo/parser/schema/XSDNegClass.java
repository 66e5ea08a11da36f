package oracle.xdo.parser.schema;

/** The characters not in the base class ([^...]). */
class XSDNegClass extends XSDCharClass
{
  XSDCharClass base;

  XSDNegClass(XSDCharClass base)
  {
    this.base = base;
  }

  boolean match(char c)
  {
    return !base.match(c);
  }
}
