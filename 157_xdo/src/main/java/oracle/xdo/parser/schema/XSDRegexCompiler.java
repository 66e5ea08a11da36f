package oracle.xdo.parser.schema;

class XSDRegexCompiler
{
}
