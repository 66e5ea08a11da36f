package oracle.xdo.async;

public interface DOMBuilderErrorListener extends java.util.EventListener
{
}
