// Stand-in for oracle.ewt.lwAWT.lwText.LWTextArea, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Multi-line text with scroll bars. */
public class LWTextArea extends LWTextComponent
{
  public LWTextArea()
  {
    this("", 0, 0);
  }

  public LWTextArea(String text)
  {
    this(text, 0, 0);
  }

  public LWTextArea(int rows, int columns)
  {
    this("", rows, columns);
  }

  public LWTextArea(String text, int rows, int columns)
  {
    this(new JTextArea(text, rows, columns));
  }

  private LWTextArea(JTextArea area)
  {
    super(area, new JScrollPane(area));
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
  }

  /** WordWrapper wraps lines at word boundaries; any other wrapper leaves lines unwrapped. */
  public void setTextWrapper(oracle.ewt.textWrapper.TextWrapper wrapper)
  {
    JTextArea area = (JTextArea)getTextComponent();
    area.setLineWrap(wrapper instanceof oracle.ewt.textWrapper.WordWrapper);
    area.setWrapStyleWord(true);
  }

  public void append(String text)
  {
    ((JTextArea)getTextComponent()).append(text);
  }

  public int getColumns()
  {
    return ((JTextArea)getTextComponent()).getColumns();
  }

  public void setColumns(int columns)
  {
    ((JTextArea)getTextComponent()).setColumns(columns);
    invalidate();
  }

  public int getRows()
  {
    return ((JTextArea)getTextComponent()).getRows();
  }

  public void setRows(int rows)
  {
    ((JTextArea)getTextComponent()).setRows(rows);
    invalidate();
  }
}
