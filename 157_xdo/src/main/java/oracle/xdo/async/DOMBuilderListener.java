package oracle.xdo.async;

public interface DOMBuilderListener extends java.util.EventListener
{
}
