// Stand-in for oracle.ewt.scrolling.ScrollableException, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.scrolling;

/** Thrown when a scrollable component cannot take the scroll position asked for. */
public class ScrollableException extends RuntimeException
{
  public ScrollableException()
  {
  }

  public ScrollableException(String message)
  {
    super(message);
  }
}
