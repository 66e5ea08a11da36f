// Stand-in for oracle.ewt.lwAWT.lwText.LWCommonText, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.stringFilter.StringFilter;

/** The base of the text components (fields and areas). */
public abstract class LWCommonText extends oracle.ewt.EwtComponent
{
  protected LWCommonText(LayoutManager layout)
  {
    super(layout);
  }

  public abstract void setColumns(int columns);

  public abstract void setMaximumChars(int max);

  public abstract int getMaximumChars();

  /** Filters what is typed or set, for example to upper case. */
  public abstract void setValueStringFilter(StringFilter filter);

  public abstract void cut();

  public abstract void copy();

  public abstract void paste();

  public abstract void clear();

  public abstract void selectAll();

  public abstract boolean isEditable();

  /** Whether the contents could be pasted here (text, into an editable field). */
  public abstract boolean isOKToPaste(java.awt.datatransfer.Transferable contents);

  public abstract String getText();

  public abstract void setText(String text);
}
