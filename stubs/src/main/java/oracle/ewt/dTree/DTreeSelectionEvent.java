// Stand-in for oracle.ewt.dTree.DTreeSelectionEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** The selection of a tree about to change or changed. */
public class DTreeSelectionEvent extends DTreeEvent implements oracle.ewt.event.Cancelable
{
  public static final int SELECTION_CHANGING = 2210;
  public static final int SELECTION_CHANGED = 2211;

  public DTreeSelectionEvent(DTree source, int id)
  {
    super(source, id);
  }

  private DTreeRangeSet _newRanges;

  /** An event that carries the selection as it is to be (changing) or now is (changed). */
  public DTreeSelectionEvent(DTree source, int id, DTreeRangeSet newRanges)
  {
    this(source, id);
    _newRanges = newRanges;
  }

  /** The selection as it is to be, or now is; without one given, the tree's current selection. */
  public DTreeRangeSet getNewSelectionRanges()
  {
    if (_newRanges == null && getTree() != null && getTree().getSelection() != null)
      return getTree().getSelection().getSelectionRanges();
    return _newRanges;
  }

  private boolean _canceled;

  /** A listener told of a change about to happen may cancel it; the selection then stays as it was. */
  public void cancel()
  {
    _canceled = true;
  }

  public boolean isCanceled()
  {
    return _canceled;
  }
}
