/*
 * Text field whose init runs the normal forms setup and then attaches a listener. The listener
 * shows the default arrow cursor while the mouse is over the field and restores the previous
 * cursor when it leaves.
 */
package oracle.apps.fnd.ui;

import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.handler.IHandler;
import oracle.forms.ui.VTextField;

public class DisplayItem 
  extends VTextField 
{
  public static final String RCS_ID="$Header: DisplayItem.java 115.0 99/08/08 21:37:14 porting s $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  
  public void init(IHandler p_handler)
  {
    super.init(p_handler);
    this.addMouseListener(new CursorChangeListener(this, Cursor.DEFAULT_CURSOR));
  }
}
