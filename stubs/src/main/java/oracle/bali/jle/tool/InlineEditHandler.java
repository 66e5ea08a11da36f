// Stand-in for oracle.bali.jle.tool.InlineEditHandler, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Makes the editor component for editing an item in place and reads the edited value back.
package oracle.bali.jle.tool;

import java.awt.Component;
import oracle.bali.jle.LayoutItem;

public interface InlineEditHandler
{
  /** Item property holding the value that is edited; the edited value is put back under it. */
  public static final Object EDIT_DATA_KEY = "InlineEditHandler.editData";

  Component createEditor(LayoutItem item);
  Object getEditData(Component editor);
}
