/*
 * Defines the char-matching contract for schema character classes: each concrete class answers
 * match for one character, and the static create methods build the right subclass from their
 * arguments.
 */
package oracle.xdo.parser.schema;

abstract class XSDCharClass {
  abstract boolean match(char c);

  static XSDCharClass createRange(int start, int end)
  { return new XSDRangeClass(start, end); }
  static XSDCharClass createNegClass(XSDCharClass base)
  { return new XSDNegClass(base); }
  static XSDCharClass createCatClass(boolean neg, int cat)
  { return new XSDCatClass(neg, cat); }
  static XSDCharClass createEscClass(int esc)
  { return new XSDEscClass(esc); }
  static XSDCharClass createSubtractionClass(XSDCharClass base, XSDCharClass sub)
  { return new XSDSubtractionClass(base, sub); }

  /**
   * Throws RuntimeException unless a subclass overrides it.
   */
  void appendClass(XSDCharClass cClass)
  { throw new RuntimeException(); }
  
}
