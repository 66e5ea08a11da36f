package oracle.xdo.async;

public class DOMBuilderErrorEvent
{
}
