package oracle.xdo.parser.schema;

public class XSDBuilder
{
}
