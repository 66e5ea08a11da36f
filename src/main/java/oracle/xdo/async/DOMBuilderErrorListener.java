package oracle.xdo.async;

/** Told of the exception that stopped an asynchronous build. */
public interface DOMBuilderErrorListener extends java.util.EventListener
{
  void domBuilderErrorCalled(DOMBuilderErrorEvent e);
}
