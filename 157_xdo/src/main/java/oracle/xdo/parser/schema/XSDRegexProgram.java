package oracle.xdo.parser.schema;

class XSDRegexProgram
{
}
