package oracle.xdo.parser.v2;

public class XSLProcessor
{
}
