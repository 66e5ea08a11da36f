/*
 * A pivot-table style panel that places a column header, a row header and a data-point grid in
 * scroll panes around a corner piece, and turns pivot requests into events for registered
 * listeners. The private layout manager sizes the corner and headers from their preferred viewport
 * sizes and gives the rest of the space to the grid. Parts report back through the package-private
 * selection and pivot methods. Those methods clear the other parts' selections and fire a
 * "selection" property change or a PivotEvent. addNotify creates the drop adapters that cleanup
 * later releases, and after cleanup the panel cannot be used again.
 */
package oracle.dss.util.gui.layout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;

import javax.swing.JPanel;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.UIBorderFactory;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotListener;
import oracle.bali.share.event.ListenerManager;

public class Crosstab extends JPanel {
   public static final String PROPERTY_SELECTION  = "selection";
   /**
    * Keys that the corner answers in getPaintData; CornerPainter reads them to decide which edge
    * lines to draw.
    */
   static final Object        KEY_HORIZONTAL      = "crosstablayout.horizontal";
   static final Object        KEY_VERTICAL        = "crosstablayout.vertical";
   /**
    * The numbers passed to the parts are 0 for the column header, 1 for the row header and -1 for
    * the grid. CrosstabLayout uses the same numbers for the column edge, the row edge and
    * measures.
    */
   ColumnHeader               _columnHeader       = new ColumnHeader(this, 0);
   RowHeader                  _rowHeader          = new RowHeader(this, 1);
   DataPointGrid              _grid               = new DataPointGrid(this, -1);
   CrosstabScrollPane         _scrollPane         = new CrosstabScrollPane(_grid);
   CrosstabScrollPane         _columnScrollPane   = new CrosstabScrollPane(_columnHeader);
   CrosstabScrollPane         _rowScrollPane      = new CrosstabScrollPane(_rowHeader, false);
   LWComponent                _corner             = new Corner(this);
   Layout                     _layout;
   ScrollPaneDropAdapter      _mainScrollDrop;
   ScrollPaneDropAdapter      _rowScrollDrop;
   ScrollPaneDropAdapter      _columnScrollDrop;
   /**
    * Created lazily by addPivotListener. While it is null, processPivotEvent does nothing.
    */
   private ListenerManager    _pivotListeners;

   /**
    * Field initialisers have already built the parts. The constructor removes their borders so
    * that only the panel's lowered bevel shows, then adds the three scroll panes and the corner
    * under the custom layout.
    */
   public Crosstab() {
      _columnHeader.setBorder(null);
      _rowHeader.setBorder(null);
      _scrollPane.setBorder(null);
      _columnScrollPane.setBorder(null);
      _rowScrollPane.setBorder(null);
      _layout = new Layout();
      setLayout(_layout);
      setBorder(UIBorderFactory.getLoweredBevelBorder());
      add(_columnScrollPane);
      add(_rowScrollPane);
      add(_scrollPane);
      add(_corner);
   }

   public ColumnHeader getColumnHeader() {
      return _columnHeader;
   }

   public RowHeader getRowHeader() {
      return _rowHeader;
   }

   public DataPointGrid getDataPointGrid() {
      return _grid;
   }

   /**
    * Checks the column header, then the row header, then the grid, and returns as soon as one has
    * a selected index other than -1.
    */
   public boolean isSomethingSelected() {
      int index = _columnHeader.getSelectedIndex();

      if (index != -1) {
         return true;
      } else {
         index = _rowHeader.getSelectedIndex();

         if (index != -1) {
            return true;
         } else {
            index = _grid.getSelectedIndex();

            if (index != -1) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Uses the same order as isSomethingSelected, so if several parts hold a selection the column
    * header wins; returns null when none does.
    */
   public LayoutComponent getSelectedAxis() {
      int index = _columnHeader.getSelectedIndex();

      if (index != -1) {
         return _columnHeader;
      } else {
         index = _rowHeader.getSelectedIndex();

         if (index != -1) {
            return _rowHeader;
         } else {
            index = _grid.getSelectedIndex();

            if (index != -1) {
               return _grid;
            }
         }
      }

      return null;
   }

   /**
    * Borders are cleared again after the peer is created, and new drop adapters are attached to
    * each scroll pane; each call replaces the adapters from the previous call.
    */
   public void addNotify() {
      super.addNotify();
      _columnHeader.setBorder(null);
      _rowHeader.setBorder(null);
      _scrollPane.setBorder(null);
      _columnScrollPane.setBorder(null);
      _rowScrollPane.setBorder(null);
      _mainScrollDrop = new ScrollPaneDropAdapter(_scrollPane, this);
      _columnScrollDrop = new ScrollPaneDropAdapter(_columnScrollPane, this);
      _rowScrollDrop = new ScrollPaneDropAdapter(_rowScrollPane, this);
   }

   public void clearSelection() {
      _columnHeader.clearSelection();
      _rowHeader.clearSelection();
      _grid.clearSelection();
   }

   /**
    * Synchronized together with removePivotListener, so the lazy creation of the listener manager
    * happens only once.
    */
   public synchronized void addPivotListener(PivotListener listener) {
      if (_pivotListeners == null)
         _pivotListeners = new ListenerManager();

      _pivotListeners.addListener(listener);
   }

   public synchronized void removePivotListener(PivotListener listener) {
      if (_pivotListeners != null)
         _pivotListeners.removeListener(listener);
   }

   public int getDataPointOrientation() {
      return _grid.getOrientation();
   }

   /**
    * invalidate marks the layout as stale, so the next validation runs Layout again with the
    * grid's new orientation.
    */
   public void setDataPointOrientation(int orientation) {
      _grid.setOrientation(orientation);
      invalidate();
   }

   /**
    * popupManager must be non-null while the headers exist. Each header is given the manager, and
    * the manager is told which component is the column or row edge. After cleanup the header
    * fields are null, so nothing happens.
    */
   public void setPopupManager(oracle.dss.util.gui.layout.Layout.PopupManager popupManager) {
      if (_columnHeader != null) {
         _columnHeader.setPopupManager(popupManager);
         popupManager.setColumnLayoutComponent(_columnHeader);
      }

      if (_rowHeader != null) {
         _rowHeader.setPopupManager(popupManager);
         popupManager.setRowLayoutComponent(_rowHeader);
      }
   }

   public void setGridPopupManager(oracle.dss.util.gui.layout.Layout.PopupManager popupManager) {
      if (_grid != null) {
         _grid.setPopupManager(popupManager);
         popupManager.setMeasureLayoutComponent(_grid);
      }
   }

   /**
    * Precondition: the panel has a parent that uses a BorderLayout, otherwise the cast throws. The
    * three drop adapters are created together in addNotify, so checking one of them is enough.
    * Afterwards every part reference is null, and most other methods would throw
    * NullPointerException.
    */
   public void cleanup() {
      _columnHeader.cleanup();
      _rowHeader.cleanup();
      _grid.cleanup();

      if (_mainScrollDrop != null) {
         _mainScrollDrop.cleanup();
         _rowScrollDrop.cleanup();
         _columnScrollDrop.cleanup();
      }
      
      BorderLayout layout = (BorderLayout)getParent().getLayout();
      layout.removeLayoutComponent(this);
      removeAll();
      setLayout(null);

      _columnScrollPane.removeAll();
      _rowScrollPane.removeAll();
      _scrollPane.removeAll();
      _layout = null;
      _columnHeader = null;
      _columnScrollPane = null;
      _corner = null;
      _grid = null;
      _pivotListeners = null;
      _rowHeader = null;
      _rowScrollPane = null;
      _scrollPane = null;
      _mainScrollDrop = null;
      _rowScrollDrop = null;
      _columnScrollDrop = null;
   }

   /**
    * Builds a PivotEvent with ID 2001 and hands it straight to processEvent on the calling thread,
    * without going through the AWT event queue.
    */
   public void firePivotEvent(Object source, int sourceIndex, Object destination, int destinationIndex) {
      PivotEvent e = new PivotEvent(source, 2001, destination, sourceIndex, destinationIndex);
      processEvent(e);
   }

   /**
    * Same as firePivotEvent but with ID 2002, which processPivotEvent sends to swap.
    */
   public void fireSwapEvent(Object source, int sourceIndex, Object destination, int destinationIndex) {
      PivotEvent e = new PivotEvent(source, 2002, destination, sourceIndex, destinationIndex);
      processEvent(e);
   }

   /**
    * Returning true makes revalidate stop at this panel, so size changes inside the crosstab lay
    * out only its own parts.
    */
   public boolean isValidateRoot() {
      return true;
   }

   /**
    * PivotEvents skip normal AWT processing and go only to the pivot listeners.
    */
   protected void processEvent(AWTEvent e) {
      if (e instanceof PivotEvent)
         processPivotEvent((PivotEvent)e);
      else
         super.processEvent(e);
   }

   protected void processPivotEvent(PivotEvent e) {
      if (_pivotListeners == null)
         return;

      Enumeration listeners = _pivotListeners.getListeners();

      if (listeners == null) {
         return;
      } else {
         // Only IDs 2001 and 2002 reach listeners; any other ID is ignored.
         switch (e.getID()) {
         case 2001:
            while (listeners.hasMoreElements())
               ((PivotListener) listeners.nextElement()).pivot(e);

            break;
         case 2002:
            while (listeners.hasMoreElements())
               ((PivotListener)listeners.nextElement()).swap(e);

            break;
         }
      }
   }

   /**
    * Clearing the row header and grid leaves only the column header selected. Because the old and
    * new values are both null, the property change is always fired.
    */
   void columnSelectionChanged() {
      _rowHeader.clearSelection();
      _grid.clearSelection();
      firePropertyChange("selection", null, null);
   }

   void rowSelectionChanged() {
      _columnHeader.clearSelection();
      _grid.clearSelection();
      firePropertyChange("selection", null, null);
   }

   void gridSelectionChanged() {
      _rowHeader.clearSelection();
      _columnHeader.clearSelection();
      firePropertyChange("selection", null, null);
   }

   /**
    * Moves an axis item into the grid at position 0.
    */
   void axisItemToDataPoint(PivotHeader which, int index) {
      firePivotEvent(which, index, _grid, 0);
   }

   /**
    * Appends the data point to the end of the column header, because the destination index equals
    * the current item count: with 3 items the index is 3.
    */
   void dataPointToAxisItem(int index) {
      int count = _columnHeader.getItemCount();
      firePivotEvent(_grid, index, _columnHeader, count);
   }

   private class Layout implements LayoutManager {
      Layout() {
      }

      public void addLayoutComponent(String name, Component comp) {
      }

      public void removeLayoutComponent(Component comp) {
      }

      /**
       * Preferred width is the row header width, plus getRowHeaderWidth, plus the wider of the
       * column header and the grid; height is built the same way. With row width 80, extra 4,
       * column 300 and grid 250, the width is 80 + 4 + 300 = 384. A zero viewport dimension falls
       * back to the header's plain preferred size.
       */
      public Dimension preferredLayoutSize(Container parent) {
         Dimension rowSize = _rowHeader.getPreferredScrollableViewportSize();
         Dimension columnSize = _columnHeader.getPreferredScrollableViewportSize();
         Dimension gridSize = _grid.getPreferredScrollableViewportSize();
         if (columnSize.height == 0)
            columnSize.height = _columnHeader.getPreferredSize().height;

         if (rowSize.width == 0)
            rowSize.width = _rowHeader.getPreferredSize().width;

         int extra = _columnHeader.getRowHeaderWidth();
         int width = rowSize.width + extra + Math.max(columnSize.width, gridSize.width);
         int height = columnSize.height + extra + Math.max(rowSize.height, gridSize.height);
         return new Dimension(width, height);
      }

      /**
       * Minimum equals preferred, so the panel reports no size smaller than its content.
       */
      public Dimension minimumLayoutSize(Container parent) {
         return preferredLayoutSize(parent);
      }

      /**
       * Works inside the insets: a 400x300 panel with 2-pixel insets has 396x296 to share.
       */
      public void layoutContainer(Container parent) {
         Dimension size = parent.getSize();
         Insets borderInsets = Crosstab.this.getInsets();
         if (borderInsets != null) {
            size.width -= (borderInsets.left + borderInsets.right);
            size.height -= (borderInsets.top + borderInsets.bottom);
         }

         Dimension rowSize = _rowHeader.getPreferredScrollableViewportSize();
         Dimension columnSize = _columnHeader.getPreferredScrollableViewportSize();
         _grid.getPreferredScrollableViewportSize();
         if (columnSize.height == 0)
            columnSize.height = _columnHeader.getPreferredSize().height;

         if (rowSize.width == 0)
            rowSize.width = _rowHeader.getPreferredSize().width;

         int half;
         // When the two headers together are too tall, each is capped at half the height. For
         // example, heights 200 and 150 exceed 296, so both become 148. Widths are handled the
         // same way below.
         if (columnSize.height + rowSize.height > size.height) {
            half = size.height / 2;
            if (columnSize.height > half)
               columnSize.height = half;

            if (rowSize.height > half)
               rowSize.height = half;
         }

         if (columnSize.width + rowSize.width > size.width) {
            half = size.width / 2;
            if (columnSize.width > half)
               columnSize.width = half;

            if (rowSize.width > half)
               rowSize.width = half;
         }

         int extra = _columnHeader.getRowHeaderWidth();
         int x = 0;
         int y = 0;
         if (borderInsets != null) {
            x = borderInsets.left;
            y = borderInsets.top;
         }

         // The corner fills the area above the row header and to the left of the column header.
         // The row header takes the full height below the corner, and the column header takes the
         // full width to its right.
         _corner.setBounds(x, y, rowSize.width, columnSize.height);
         _rowScrollPane.setBounds(x, y + columnSize.height, rowSize.width, size.height - columnSize.height);
         int width = size.width - rowSize.width;
         _columnHeader.setColumnWidth(width);
         _columnScrollPane.setBounds(x + rowSize.width, y, width, columnSize.height);
         // The grid is narrowed by extra, shifted by extra on both axes, and given one extra pixel
         // of height.
         width -= extra;
         _grid.setColumnWidth(width);
         _scrollPane.setBounds(x + rowSize.width + extra, y + columnSize.height + extra, width, size.height - columnSize.height - extra + 1);
      }
   }

   /**
    * Paints through the shared CornerPainter and supplies the paint data it asks for.
    */
   private static class Corner extends LWComponent {
      final Crosstab crosstab;
      
      Corner(Crosstab crosstab) {
         this.crosstab = crosstab;
      }

      public void paintComponent(Graphics g) {
         Painter p = CornerPainter.getPainter();
         PaintContext context = getPaintContext();
         p.paint(context, g, 0, 0, getWidth(), getHeight());
      }

      /**
       * KEY_HORIZONTAL is TRUE when the row header's grid has any columns, which makes
       * CornerPainter draw the bottom edge. KEY_VERTICAL is TRUE when the column header's grid has
       * any rows, which draws the right edge. Other keys go to the superclass.
       */
      public Object getPaintData(Object key) {
         Object value = null;
         if (Crosstab.KEY_HORIZONTAL.equals(key)) {
            RowHeader rowHeader = crosstab._rowHeader;
            value = rowHeader.getGrid().getColumnCount() != 0 ? Boolean.TRUE : Boolean.FALSE;
         } else if (Crosstab.KEY_VERTICAL.equals(key)) {
            ColumnHeader columnHeader = crosstab._columnHeader;
            value = columnHeader.getGrid().getRowCount() != 0 ? Boolean.TRUE : Boolean.FALSE;
         } else
            value = super.getPaintData(key);

         return value;
      }
   }
}
