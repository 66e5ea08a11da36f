package oracle.xdo.async;

public class DOMBuilderEvent
{
}
