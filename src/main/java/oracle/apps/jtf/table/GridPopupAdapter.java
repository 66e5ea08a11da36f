/*
 * Handles mouse and focus events for a ReadOnlyGrid's grid. A popup trigger on press or release
 * shows the context menu, a double click on a cell goes to the grid's doubleClick, and drags with
 * button 2 or 3 are consumed. Before showing the menu it moves focus to the clicked cell and
 * enables or disables each popup item by whether the grid is populated, has rows, holds global
 * focus and has a selection. Losing focus on the grid closes an open menu. Drag state lives in one
 * field that the first qualifying drag sets and each release clears.
 */
package oracle.apps.jtf.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.EwtComponent;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class GridPopupAdapter extends MouseAdapter
  implements MouseMotionListener, FocusListener
{
  public static final String RCS_ID =
        "$Header: GridPopupAdapter.java 115.8 2000/08/14 17:37:34 devtwo ship      $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.table" );

  private ReadOnlyGrid   m_ROG;
  private LWPopupMenu        m_popupMenu;
  private GridSelection  m_gridSelection;
  private static final   int INVALID_INDEX = -1;
  /**
   * Modifiers of the first button-2, button-3 or popup-trigger drag since the last release; -1
   * means no such drag is under way.
   */
  private int            m_dragModifiers   = INVALID_INDEX;

  public GridPopupAdapter( LWPopupMenu popupMenu, ReadOnlyGrid ROG )
  {
    m_popupMenu = popupMenu;
    m_ROG = ROG;
  }

  public void mousePressed(MouseEvent evt)
  {
    // The trigger is checked on both press and release because AWT platforms differ in which of
    // the two reports it.
    if ( evt.isPopupTrigger() && !evt.isConsumed() )
    {
      popup( evt );
      evt.consume();
      return;
    }
    super.mousePressed( evt );
  }

  public void mouseReleased( MouseEvent evt )
  {
    if ( evt.isPopupTrigger() && !evt.isConsumed() )
    {
      popup( evt );
      evt.consume();
    }
    else
      super.mouseReleased( evt );

    // Cleared on every release, popup or not, so the next drag records its own modifiers.
    m_dragModifiers = INVALID_INDEX;
  }

  public void mouseClicked( MouseEvent evt )
  {
    if ( !evt.isConsumed() && evt.getClickCount() == 2 )
    {
      // Event coordinates are converted to canvas coordinates before the hit test; the double
      // click is consumed even when it misses a cell.
      Point p = ((EwtComponent)m_ROG.getSpreadTable().getGrid()).convertOuterToCanvas( evt.getX(), evt.getY() );
      int col = m_ROG.getSpreadTable().getGrid().getColumnAt( p.x );
      int row = m_ROG.getSpreadTable().getGrid().getRowAt( p.y );
      if ( col != -1 && row != -1 )
        m_ROG.doubleClick( row, col );
      evt.consume();
    }
    else
    {
      super.mouseClicked( evt );
    }
  }

  public void mouseMoved(MouseEvent evt)
  {
  }

  public void mouseDragged( MouseEvent evt )
  {
    // consume drags whose modifiers differ from the ones the drag started with
    if ( m_dragModifiers != INVALID_INDEX && m_dragModifiers != evt.getModifiers() )
      evt.consume();

    // With a right-button drag, the first event records BUTTON3_MASK and is consumed, and later
    // events are consumed by this branch or by the mismatch check above. A plain left-button drag
    // with nothing recorded passes through untouched.
    if ((evt.getModifiers() == InputEvent.BUTTON2_MASK  ||
         evt.getModifiers() == InputEvent.BUTTON3_MASK  ||
         evt.isPopupTrigger() ) && !evt.isConsumed() )
    {
      if ( m_dragModifiers == INVALID_INDEX )
        m_dragModifiers = evt.getModifiers();
      evt.consume();
    }
  }

  public void focusGained( FocusEvent evt )
  {
  }

  public void focusLost( FocusEvent evt )
  {
    // Only focus leaving the grid itself closes the menu; focus changes on other sources are
    // ignored.
    if ( evt.getSource() == m_ROG.getSpreadTable().getGrid() )
    {
      if ( m_popupMenu.isPoppedUp() )
      {
        m_popupMenu.popdown();
      }
    }
  }

  private void popup( MouseEvent evt )
  {
    // With no columns the menu is not shown at all.
    if( m_ROG.getColumnCount() == 0 )
      return;

    m_ROG.translatePopupLabels();
    // For popup, we need to set the focus to be the given cell.
    Point p = ((EwtComponent)m_ROG.getSpreadTable().getGrid()).convertOuterToCanvas( evt.getX(), evt.getY() );
    int column = m_ROG.getSpreadTable().getGrid().getColumnAt( p.x );
    int row    = m_ROG.getSpreadTable().getGrid().getRowAt( p.y );
    if ( column != -1 && row != -1 )
    {
      // The selection object is fetched once and reused on later popups.
      if ( m_gridSelection == null )
        m_gridSelection = m_ROG.getSpreadTable().getGrid().getGridSelection();
      // An existing selection is kept only when the clicked row is part of it; otherwise it is
      // cleared before focus moves to the clicked cell.
      if ( !m_gridSelection.isRowSelected(row) )
          m_gridSelection.deselectAll();
      m_ROG.requestFocus( column, row, true );  // simulate global focus
    }
    else
    {
      // A click outside any cell moves focus to the grid only when the grid lacks global focus.
      if ( !((LWComponent)m_ROG.getSpreadTable().getGrid()).hasGlobalFocus() )
      {
        m_ROG.requestFocus();
      }
    }

    // An unpopulated grid disables all six items. A populated grid always enables refresh, and
    // with zero rows disables the other five.
    if( !m_ROG.isPopulated() )
    {
      m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_CELL",
                                           1, false );
      m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_SEL_ROWS",
                                           1, false );
      m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_ALL_ROWS",
                                           1, false );
      m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_FIND",
                                           1, false );
      m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_REFRESH",
                                           1, false );
      m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_SORT",
                                           1, false );
    }
    else
    {
      m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_REFRESH",
                                           1, true );
      if( m_ROG.getRowCount() == 0 )
      {
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_CELL",
                                             1, false );
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_SEL_ROWS",
                                             1, false );
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_ALL_ROWS",
                                             1, false );
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_FIND",
                                             1, false );
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_SORT",
                                             1, false );
      }
      else
      {
        // check if global focus on the grid
        if(  ((LWComponent)m_ROG.getSpreadTable().getGrid()).hasGlobalFocus() )
        {
          // Copy cell follows global focus on the grid, and copy selected rows follows whether
          // anything is selected; copy all, find and sort are enabled whenever rows exist.
          m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_CELL",
                                               1, true );
        }
        else
        {
          m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_CELL",
                                               1, false );
        }
        // see if any rows are selected
        if( m_ROG.getSpreadTable().getGrid().getGridSelection().isSomethingSelected())
        {
          m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_SEL_ROWS",
                                               1, true );
        }
        else
        {
          m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_SEL_ROWS",
                                               1, false );
        }
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_COPY_ALL_ROWS",
                                             1, true );
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_FIND",
                                             1, true );
        m_ROG.setGridPopupItemProperty( "JTF_GRID_POPUP_SORT",
                                             1, true );
      }
    }

    // The menu opens at the event's position relative to the component that sent it.
    m_popupMenu.popup((Component)evt.getSource(), evt.getX(), evt.getY());
  }
}
