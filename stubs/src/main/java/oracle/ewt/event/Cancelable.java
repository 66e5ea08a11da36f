// Stand-in for oracle.ewt.event.Cancelable, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event;

/** Something that can be cancelled. */
public interface Cancelable
{
  public void cancel();
}
