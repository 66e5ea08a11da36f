/*
 * Extends the layout editor's bounds tool so that selecting, moving, resizing and deleting items
 * on the DCM page follows the editor's rules. A mouse press records a start point in
 * m_startX/m_startY. A drag works out a clamped end point in m_endX/m_endY from the union of the
 * selected items' bounds, and the release replays that end point to the base tool so the drop
 * matches the clamp. A key press checks a delete against the whole selection before removing items
 * from the applet's entity, page-break and group lists, then lets the base tool act and marks the
 * applet changed. Select and deselect keep the applet's status bar in step and recolor frozen
 * items: red while selected, blue once deselected.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.ControlPoint;
import oracle.ewt.undo.UndoableEdit;

public class OcgleDcmBoundsTool extends BoundsTool
{
    /**
     * Applet whose lists, undo manager, status bar and focus this tool reads and updates.
     */
    protected OcgleDcmApplet m_ocgle;
    /**
     * When false, mouse moves stop updating the status-bar position; viewMousePosition switches
     * it.
     */
    protected boolean trackMouseMove;
    /**
     * Point of the last mouse press, used as the origin of every drag delta.
     */
    protected double m_startX,m_startY;
    /**
     * End point handed on to the base tool; set to the press point on each press, then moved by
     * drags, and replayed on release.
     */
    protected double m_endX,m_endY;
    /**
     * Static, so every instance shares one rectangle; it starts as the page area from the applet's
     * PAGE_* constants and is replaced with the base container's bounds on every drag.
     */
    protected static Rectangle2D m_canvasRect ;

    static
    {
        m_canvasRect = new Rectangle2D.Double(OcgleDcmApplet.PAGE_LEFT,
                                              OcgleDcmApplet.PAGE_TOP,                                              OcgleDcmApplet.PAGE_RIGHT - OcgleDcmApplet.PAGE_LEFT,
                                              OcgleDcmApplet.PAGE_BOTTOM - OcgleDcmApplet.PAGE_TOP);
    }
    public OcgleDcmBoundsTool(OcgleDcmApplet ocgle)
    {
        m_ocgle  = ocgle;
        trackMouseMove = true;
    }

    public void processKeyPressed( JLEEvent e ) {
        int value = e.getKeyCode();
        
        LayoutItem selectedItems[];
        if(e.isControlDown()) {
            // Ctrl+Y redoes up to the first of at most five redoable edits. When there are none,
            // the base tool handles the key and the method returns without calling setChanged.
            // After a successful redo, control falls through to the delete check and the base
            // handler below.
            if(e.getKeyCode() == e.VK_Y) {
                OcgleDcmHistoryUndoManager hum = m_ocgle.getUndoManager();
                UndoableEdit[] solist = hum.editsToBeRedone(5);
                if(solist.length>0) {
                    hum.redoTo(solist[0]);
                } else {
                    super.processKeyPressed( e );
                    return;
                }
            }
        }

        // Deletion runs in two passes: every selected item is checked first, so one refused item
        // stops the whole delete before any list is touched and before the base tool sees the key.
        if(value == e.VK_BACK_SPACE || value == e.VK_DELETE) {
            selectedItems = getSelectedItems();

            // Refuse to delete the last page break or any protected item
            int pageBreakCount = 0;
            for( int i = 0; i < selectedItems.length; i ++ ) {
                if( selectedItems[i] instanceof OcgleDCMPageBreak ) {
                    // Deleting page breaks is refused when the selection holds every break that
                    // is left, so at least one always remains.
                    if( ++pageBreakCount >= m_ocgle.m_ocglePageBreakList.size() ) {
                        OcgleDcmMessage.doAlert( 460800 );
                        return;
                    }
                } else if(selectedItems[i] instanceof OcgleDcmCheckbox ) {
                    OcgleDcmMessage.doAlert( 420600 );
                    return;
                } else if(selectedItems[i] instanceof OcgleDcmBaseItem ) {
                    if (((OcgleDcmBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField")) {
                        OcgleDcmMessage.doAlert( 420600 );
                        return;
                    }
                } else if(selectedItems[i] instanceof OcgleDcmComponentItem ) {
                    if (((OcgleDcmComponentItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField")) {
                        OcgleDcmMessage.doAlert( 420500 );
                        return;
                    }
                } else if(selectedItems[i] instanceof OcgleDcmGroupContainer ) {
                    if(!((OcgleDcmGroupContainer)selectedItems[i]).isOKToDelete() ) {
                        OcgleDcmMessage.doAlert( 420500 );
                        return;
                    }
                }
            }
            // This pass only edits the applet's bookkeeping lists; the key itself still goes to
            // the base tool afterwards.
            for( int i = 0; i < selectedItems.length; i ++ ) {

                if( selectedItems[i] instanceof OcgleDCMPageBreak ) {
                    for( int k = 0; k < m_ocgle.m_ocglePageBreakList.size(); k ++ ) {
                        if( ( ( OcgleDCMPageBreak ) m_ocgle.m_ocglePageBreakList.elementAt( k ) ).equals( ( OcgleDCMPageBreak ) selectedItems[i] ) ) {
                            m_ocgle.m_ocglePageBreakList.removeElementAt( k );
                        }
                    }
                } else if(selectedItems[i] instanceof OcgleDcmBaseItem ) {
                    // Base items are removed by entityId from the entity map that matches the
                    // current layout mode.
                    if( m_ocgle.m_ocgleCurrentLaidoutMode == m_ocgle.LAID_OUT  )

                        m_ocgle.m_ocgleEntityList.remove(((OcgleDcmBaseItem)selectedItems[i]).entityId);
                    else
                        m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleDcmBaseItem)selectedItems[i]).entityId);
                } else if(selectedItems[i] instanceof OcgleDcmLabel ) {
                    // In laid-out mode a label stays in the entity list and only its font size
                    // becomes ".1"; otherwise it is also removed from the not-laid-out list.
                    if( m_ocgle.m_ocgleCurrentLaidoutMode == m_ocgle.LAID_OUT  ) {
                        ( (OcgleDcmLabel) selectedItems[i]).ocgleFont.size = ".1";
                    } else {

                        m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleDcmLabel)selectedItems[i]).entityId);
                        ( (OcgleDcmLabel) selectedItems[i]).ocgleFont.size = ".1";
                    }
                } else if(selectedItems[i] instanceof OcgleDcmGroupContainer) {
                    // Groups are removed from the group list by their ocgleGroupId.
                    m_ocgle.m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)selectedItems[i]).ocgleGroupId);
                }
            }
        }

        // Any key that was not refused above, delete or not, reaches the base tool and marks the
        // applet changed.
        super.processKeyPressed( e );

        m_ocgle.setChanged();


    }


    public void processMouseMoved( JLEEvent e ) {

        // The position is forwarded before the base tool handles the move, and only while tracking
        // is on and an applet is attached.
        if( trackMouseMove == true &&  m_ocgle != null) {
            m_ocgle.setStatusBarMousePosition( e );
        }
        super.processMouseMoved( e );
    }

    protected void processMousePressed(JLEEvent jleevent)
    {
        // Start and end are both reset to the press point, so a release without a drag replays
        // exactly this point.
        m_startX = m_endX = jleevent.getX();
        m_startY = m_endY = jleevent.getY();

        // Only when the modifier mask equals 4 exactly and something is selected, the press is
        // also sent to the applet as an AWT MouseEvent with its popup-trigger flag set. This needs
        // the event source to be a Component.
        if(jleevent.getModifiers()==4 && getSelectedItemCount()>0) {
            m_ocgle.processMouseEvent(new MouseEvent( (Component) jleevent.getSource(),MouseEvent.MOUSE_PRESSED,
                jleevent.getWhen(),jleevent.getModifiers(),(int)m_endX,(int)m_endY,jleevent.getClickCount(),true ));
        }
        super.processMousePressed(jleevent);
    }

    protected void processMouseReleased(JLEEvent jleevent)
    {
        // With a selection, the base tool receives a rebuilt event at m_endX/m_endY instead of the
        // pointer position, so the drop lands where the drag clamp left it. Its id is
        // MOUSE_PRESSED. Focus then goes back to the applet, and a single selected page break is
        // shown in the status bar.
        if(   getSelectedItemCount() > 0 ){
             super.processMouseReleased( new JLEEvent( jleevent.getSource(),MouseEvent.MOUSE_PRESSED , jleevent.getWhen(),jleevent.getModifiers(),m_endX,m_endY,jleevent.getClickCount() ));
             m_ocgle.requestFocus();
             if (this.getSelectedItemCount()==1) {
                 if(this.getSelectedItems()[0] instanceof OcgleDCMPageBreak) {
                     System.out.println("page break...................");
                     m_ocgle.setStatusBarItemItem((OcgleDCMPageBreak)this.getSelectedItems()[0]);
                 }
             }

        }else {
             // With nothing selected (for example a rubber-band selection), the raw release passes
             // through.
             super.processMouseReleased(jleevent);
        }
    }

    protected void processMouseDragged(JLEEvent jleevent)
    {

        // The shared canvas rectangle is refreshed from the base container's current bounds before
        // it is tested.
        m_canvasRect = new Rectangle2D.Double(m_ocgle.m_baseContainer.getItemBounds().getX(),
                            m_ocgle.m_baseContainer.getItemBounds().getY(),
                            m_ocgle.m_baseContainer.getItemBounds().getWidth(),
                            m_ocgle.m_baseContainer.getItemBounds().getHeight());

        // With no selection there is nothing to clamp, so the pointer becomes the end point and
        // the drag passes through.
        if(getSelectedItemCount()<1) {
            m_endX = jleevent.getX();
            m_endY = jleevent.getY();
            super.processMouseDragged( jleevent );
            return;
        }
        Rectangle2D selectedRect = new Rectangle2D.Double();
        Rectangle2D rect2       = new Rectangle2D.Double();

        LayoutItem selectedItems[]= getSelectedItems();


        // Pointer travel since the press; the clamps below subtract it from the selection's edges.
        double moveX = (jleevent.getX() - m_startX);
        double moveY =  (jleevent.getY() - m_startY);

        // Union of location-plus-size rectangles of all selected items, seeded from the first one;
        // the check above guarantees there is at least one.
        selectedRect.setRect(selectedItems[0].getItemLocation().getX(),
                             selectedItems[0].getItemLocation().getY(),
                             selectedItems[0].getItemSize().getWidth(),
                             selectedItems[0].getItemSize().getHeight());
        for(int i=1;i<selectedItems.length;i++){
            rect2.setRect(selectedItems[i].getItemLocation().getX(),
                         selectedItems[i].getItemLocation().getY(),
                         selectedItems[i].getItemSize().getWidth(),
                         selectedItems[i].getItemSize().getHeight());
            selectedRect = selectedRect.createUnion(rect2);
        }

       // While the union lies wholly inside the canvas, the drag passes through unchanged.
       if(m_canvasRect.contains( selectedRect ) ){
                m_endX = jleevent.getX();
                m_endY = jleevent.getY();
          super.processMouseDragged(jleevent);
       } else  {
           // First clamp: used when both the top and the bottom of the union lie between PAGE_TOP
           // and PAGE_BOTTOM + ITEM_MINIMUM_HEIGHT. The pointer's Y is kept and X is pulled back
           // from whichever side edge is out.
           if((OcgleDcmApplet.PAGE_TOP <=selectedRect.getTop() &&
                   selectedRect.getTop() <=OcgleDcmApplet.PAGE_BOTTOM+OcgleDcmApplet.ITEM_MINIMUM_HEIGHT )
               &&
               (OcgleDcmApplet.PAGE_TOP <=selectedRect.getBottom() &&
                   selectedRect.getBottom() <=OcgleDcmApplet.PAGE_BOTTOM +OcgleDcmApplet.ITEM_MINIMUM_HEIGHT) ) {
                    m_endY = jleevent.getY();
                    if(selectedRect.getX() < OcgleDcmApplet.PAGE_LEFT){
                        // Example: with PAGE_LEFT 10, union left 5, moveX -20 and m_startX 100,
                        // m_endX = (10 - (5 + 20)) + 100 = 85.
                        m_endX = ( OcgleDcmApplet.PAGE_LEFT - (selectedRect.getX() -moveX) ) + m_startX;
                    }
                    if(selectedRect.getRight() > OcgleDcmApplet.PAGE_RIGHT){
                        // If both side edges are out, this right-edge value wins because it is
                        // assigned last.
                        m_endX = (OcgleDcmApplet.PAGE_RIGHT - (selectedRect.getRight() -moveX)) + m_startX;
                    }
                    super.processMouseDragged(new JLEEvent( jleevent.getSource(),MouseEvent.MOUSE_PRESSED , jleevent.getWhen(),jleevent.getModifiers(),m_endX,m_endY,jleevent.getClickCount() ));

          }
           // This vertical clamp works like the horizontal one. When both conditions hold, the
           // base tool receives two drag events in this call, so the second keeps the right-edge
           // clamp of the first.
           if((OcgleDcmApplet.PAGE_LEFT <=selectedRect.getLeft() && selectedRect.getLeft() <=OcgleDcmApplet.PAGE_RIGHT+OcgleDcmApplet.ITEM_MINIMUM_WIDTH)
                   &&
                   (OcgleDcmApplet.PAGE_LEFT <=selectedRect.getRight() && selectedRect.getRight() <=OcgleDcmApplet.PAGE_RIGHT+OcgleDcmApplet.ITEM_MINIMUM_WIDTH )) {
               // Second clamp: used when both side edges lie between PAGE_LEFT and PAGE_RIGHT +
               // ITEM_MINIMUM_WIDTH. X starts from the pointer, and the right edge, top and bottom
               // are each pulled back in the same way. If neither clamp applies, nothing is
               // forwarded and the end point keeps its last accepted value.
               m_endX = jleevent.getX();
               if(selectedRect.getRight() > OcgleDcmApplet.PAGE_RIGHT){
                   m_endX = (OcgleDcmApplet.PAGE_RIGHT - (selectedRect.getRight() -moveX)) + m_startX;
               }
               if(selectedRect.getY() < OcgleDcmApplet.PAGE_TOP){
                   m_endY = ( OcgleDcmApplet.PAGE_TOP - (selectedRect.getY() -moveY) ) + m_startY;
               }
               if(selectedRect.getBottom() > OcgleDcmApplet.PAGE_BOTTOM){
                    // Example: with PAGE_BOTTOM 500, union bottom 520, moveY 30 and m_startY 200,
                    // m_endY = (500 - (520 - 30)) + 200 = 210.
                    m_endY = ( OcgleDcmApplet.PAGE_BOTTOM - (selectedRect.getBottom() -moveY) ) + m_startY;
               }
               super.processMouseDragged(new JLEEvent( jleevent.getSource(),MouseEvent.MOUSE_PRESSED , jleevent.getWhen(),jleevent.getModifiers(),m_endX,m_endY,jleevent.getClickCount() ));

           }
       }

    }

    /**
     * Returns true only when the base tool accepts the deselect and no exception occurs. Frozen
     * labels and component items turn blue again, and groups get their own deselect handling.
     */
    public boolean processDeselect( LayoutItem layoutitem, EventObject jleevent )  {
       try{
        // The status bar is cleared before the base tool is asked, so it stays cleared even when
        // the deselect is rejected.
        m_ocgle.setStatusBarItemItem( null );        // remove the item property in the status bar
        if(!super.processDeselect( layoutitem, jleevent ))  return false;
        if( layoutitem instanceof OcgleDcmLabel) {
            if(((OcgleDcmLabel)layoutitem).frozen.equalsIgnoreCase("Y")) {
               ((OcgleDcmLabel)layoutitem).setForeground(Color.blue);
               ((OcgleDcmLabel)layoutitem).setEditForeground(Color.blue);
               ((OcgleDcmLabel)layoutitem).invalidateZoomImage();
            }
        }  else if( layoutitem instanceof OcgleDcmComponentItem) {
            if(((OcgleDcmComponentItem)layoutitem).frozen.equalsIgnoreCase("Y")) {
               ((OcgleDcmComponentItem)layoutitem).setFieldBackground(Color.blue);
               ((OcgleDcmComponentItem)layoutitem).invalidateZoomImage();
            }
        }  else if( layoutitem instanceof OcgleDcmGroupContainer)  {
           ((OcgleDcmGroupContainer)layoutitem).processDeSelect();
           ((OcgleDcmGroupContainer)layoutitem).invalidateZoomImage();
        }  else if( layoutitem instanceof OcgleDcmBaseItem)  {
            ((OcgleDcmBaseItem)layoutitem).invalidateZoomImage();
        }
      }catch (Exception e){
          // Any exception from the base call or the recoloring lands here. A NullPointerException
          // also clears the item's control points and repaints it. The same recoloring is then run
          // again, and the method reports failure.
          if (e instanceof NullPointerException) {
             clearControlPointSet(layoutitem);
             repaintWithControl(layoutitem,0,0);
             System.out.println("null pointer exception.");
          }
          if( layoutitem instanceof OcgleDcmLabel) {
            if(((OcgleDcmLabel)layoutitem).frozen.equalsIgnoreCase("Y")) {
               ((OcgleDcmLabel)layoutitem).setForeground(Color.blue);
               ((OcgleDcmLabel)layoutitem).setEditForeground(Color.blue);
               ((OcgleDcmLabel)layoutitem).invalidateZoomImage();
            }
        }  else if( layoutitem instanceof OcgleDcmComponentItem) {
            if(((OcgleDcmComponentItem)layoutitem).frozen.equalsIgnoreCase("Y")) {
               ((OcgleDcmComponentItem)layoutitem).setFieldBackground(Color.blue);
               ((OcgleDcmComponentItem)layoutitem).invalidateZoomImage();
            }
        }  else if( layoutitem instanceof OcgleDcmGroupContainer)  {
           ((OcgleDcmGroupContainer)layoutitem).processDeSelect();
           ((OcgleDcmGroupContainer)layoutitem).invalidateZoomImage();
        }  else if( layoutitem instanceof OcgleDcmBaseItem)  {
            ((OcgleDcmBaseItem)layoutitem).invalidateZoomImage();
        }
        return false;
      }
       return true;
    }

    /**
     * Status-bar update and recoloring run only when the base tool accepts the selection; the base
     * tool's answer is returned as given.
     */
    public boolean processSelect( LayoutItem theLayoutItem, EventObject jleevent ) {

        if( super.processSelect( theLayoutItem, jleevent)) {
            if( m_ocgle != null ) {
                m_ocgle.setStatusBarItemItem( theLayoutItem );
            }
            if( m_ocgle != null ) {
            }
            if( theLayoutItem instanceof OcgleDcmLabel) {
                if(((OcgleDcmLabel)theLayoutItem).frozen.equalsIgnoreCase("Y")) {
                   ((OcgleDcmLabel)theLayoutItem).setForeground(Color.red);
                   ((OcgleDcmLabel)theLayoutItem).setEditForeground(Color.red);
                   ((OcgleDcmLabel)theLayoutItem).invalidateZoomImage();
                }
            }  else if( theLayoutItem instanceof OcgleDcmComponentItem) {
                if(((OcgleDcmComponentItem)theLayoutItem).frozen.equalsIgnoreCase("Y")) {
                   ((OcgleDcmComponentItem)theLayoutItem).setFieldBackground(Color.red);
                   ((OcgleDcmComponentItem)theLayoutItem).invalidateZoomImage();
                }
             }  else if( theLayoutItem instanceof OcgleDcmGroupContainer)  {
                 ((OcgleDcmGroupContainer)theLayoutItem).processSelect();
                 ((OcgleDcmGroupContainer)theLayoutItem).invalidateZoomImage();
             }  else if( theLayoutItem instanceof OcgleDcmBaseItem &&
                       ((OcgleDcmBaseItem)theLayoutItem).entityType.equalsIgnoreCase("FormField"))  {
                 ((OcgleDcmBaseItem)theLayoutItem).invalidateZoomImage();
             }  else if( theLayoutItem instanceof OcgleDcmBaseItem)  {
             }
            return true;
        }
        return false;
    }
    /**
     * Turns the status-bar mouse-position updates in processMouseMoved on or off.
     */
    public void viewMousePosition(boolean flag ) { trackMouseMove = flag;}

    public boolean processResize( LayoutItem layoutitem, double d, double d1, ControlPoint controlpoint )  {
        // page breaks, labels in a multi-selection and "_" groups are not resized
        if( layoutitem instanceof OcgleDCMPageBreak  ) {
            d  = 0;
            d1 = 0;
        } else if( layoutitem instanceof OcgleDcmLabel && getSelectedItemCount() > 1) {
            d  = 0;
            d1 = 0;
        } else if( layoutitem instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)layoutitem).ocgleGroupId.indexOf("_") == 0) {
            d  = 0;
            d1 = 0;
        }

        // The zeroed values still go to the base tool, and its result is returned unchanged.
        if(super.processResize( layoutitem, d, d1, controlpoint ))
            return true;
        else return false;
    }
}
