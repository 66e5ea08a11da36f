package oracle.xdo.async;

/** Told when an asynchronous build starts, fails and ends. */
public interface DOMBuilderListener extends java.util.EventListener
{
  void domBuilderStarted(DOMBuilderEvent e);

  void domBuilderError(DOMBuilderEvent e);

  void domBuilderOver(DOMBuilderEvent e);
}
