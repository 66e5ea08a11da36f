/*
 * Swaps a component's cursor while the mouse is over it. On entry it saves the component's current
 * cursor and installs the predefined cursor type given at construction, or the default cursor if
 * none is given. On exit it restores the saved cursor.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;

public class CursorChangeListener 
  extends MouseAdapter 
{
  public static final String RCS_ID="$Header: CursorChangeListener.java 115.0 99/08/08 21:37:10 porting s $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  
  private Component   m_comp;
  private Cursor      m_save_cursor;
  /**
   * A java.awt.Cursor type constant passed to Cursor.getPredefinedCursor; an invalid value makes
   * mouseEntered throw IllegalArgumentException.
   */
  private int         m_use_cursor;

  private void init(Component comp, int use_cursor)
  {
    m_comp = comp;
    m_use_cursor = use_cursor;
  }

  public CursorChangeListener(Component comp)
  { super(); 
    init(comp, Cursor.DEFAULT_CURSOR);
  }

  public CursorChangeListener(Component comp, int use_cursor)
  { super(); 
    init(comp, use_cursor);
  }

  public void mouseEntered(MouseEvent evt) 
  { 
    // Saving on every entry means the restored cursor is whatever the component showed just before
    // the latest entry.
    m_save_cursor = m_comp.getCursor();
    m_comp.setCursor(Cursor.getPredefinedCursor(m_use_cursor));
  }
  public void mouseExited(MouseEvent evt) 
  { m_comp.setCursor(m_save_cursor); }
}
