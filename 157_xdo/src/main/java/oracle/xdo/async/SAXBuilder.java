package oracle.xdo.async;

public class SAXBuilder
{
}
