package oracle.xdo.async;

public class DOMBuilder
{
}
