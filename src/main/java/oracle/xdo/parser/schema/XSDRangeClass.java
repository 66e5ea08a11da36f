package oracle.xdo.parser.schema;

/** The characters from start to end; further classes appended to it widen it (a union). */
class XSDRangeClass extends XSDCharClass
{
  int start, end;
  XSDCharClass next;

  XSDRangeClass(int start, int end)
  {
    this.start = start;
    this.end = end;
  }

  void appendClass(XSDCharClass cc)
  {
    if (next == null) next = cc;
    else next.appendClass(cc);
  }

  boolean match(char c)
  {
    return (c >= start && c <= end) || (next != null && next.match(c));
  }
}
