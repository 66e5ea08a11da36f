package oracle.xdo.parser.schema;

/**
 * A compiled pattern as XSDRegexVM runs it: the instructions (opcode, argument, offset to the
 * next instruction, operands) and the character classes they name by index.
 */
class XSDRegexProgram
{
  char[] instruction;
  XSDCharClass[] chClass;

  XSDRegexProgram(char[] instruction, XSDCharClass[] chClass)
  {
    this.instruction = instruction;
    this.chClass = chClass;
  }
}
