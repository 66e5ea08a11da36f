/*
 * Extends the layout editor's bounds tool for form layouts, working through the applet's entity
 * lists, undo manager and status bar. Ctrl+Y redoes through the applet's history undo manager.
 * Backspace or Delete first checks the whole selection and may refuse it with an alert, then
 * clears the applet's bookkeeping before the base tool deletes the items. A mouse press records a
 * start point, each drag records the end point it allows, keeping a selection inside the page, and
 * the release replays that end point. Select and deselect update the status bar and mark frozen
 * items red while selected and blue otherwise, and resizing is blocked for block containers and
 * for labels in a multi-selection.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.ControlPoint;
import oracle.ewt.undo.UndoableEdit;

public class OcgleDciBoundsTool extends BoundsTool 
{
	/**
	 * Applet that owns the undo manager, the entity, header block, page break and group lists, and
	 * the status bar used below.
	 */
	protected OcgleDciApplet m_ocgle;
	/**
	 * When true, mouse moves are shown in the status bar; viewMousePosition switches it.
	 */
	protected boolean trackMouseMove;
	/**
	 * Pointer position at the last press; drags measure dx and dy from here.
	 */
	protected double m_startX;
	protected double m_startY;
	/**
	 * Last end point a drag allowed, which can differ from the real pointer when clamped; the
	 * release replays it.
	 */
	protected double m_endX;
	protected double m_endY;
	/**
	 * Static, so all instances share it; it starts from the page constants and is rebuilt from the
	 * base container's bounds on every drag.
	 */
	protected static Rectangle2D m_canvasRect = new Rectangle2D.Double(OcgleDciApplet.PAGE_LEFT,
						   OcgleDciApplet.PAGE_TOP, 
						   OcgleDciApplet.PAGE_RIGHT - OcgleDciApplet.PAGE_LEFT,
						   OcgleDciApplet.PAGE_BOTTOM - OcgleDciApplet.PAGE_TOP);

	public OcgleDciBoundsTool(OcgleDciApplet m_ocgle_)
	{
		this.m_ocgle = m_ocgle_;
		trackMouseMove = true;
	}

	public void processKeyPressed(JLEEvent event)
	{
		// Ctrl+Y asks for up to five redoable edits and redoes to the first one.
		if(event.isControlDown() && event.getKeyCode() == KeyEvent.VK_Y)
		{
			OcgleDciHistoryUndoManager undoManager = m_ocgle.getUndoManager();
			UndoableEdit[] redoArray = undoManager.editsToBeRedone(5);
			if(redoArray.length > 0)
				undoManager.redoTo(redoArray[0]);
			else
			{
				// With nothing to redo the key goes straight to the base tool, skipping the delete
				// handling and setChanged.
				super.processKeyPressed(event);
				return;
			}
		}

		int keyCode = event.getKeyCode();
		// The first loop only checks, so one refused item stops the whole deletion before any list
		// is changed.
		if(keyCode == KeyEvent.VK_BACK_SPACE || keyCode == KeyEvent.VK_DELETE)
		{
			LayoutItem[] selectedItems = this.getSelectedItems();
			int selectedPageBreaks = 0;
			for (int i = 0; i < selectedItems.length; i++)
			{
				// The branches are tested in this order, so an item is handled by the first type
				// it matches.
				if(selectedItems[i] instanceof OcgleDciDCMPageBreak)
				{
					// Deleting as many page breaks as the list holds is refused; with two in the
					// list, the second selected page break brings the count to 2 and triggers the
					// alert.
					if (++selectedPageBreaks >= m_ocgle.m_ocglePageBreakList.size())
					{
						OcgleDciMessage.doAlert(460800); 
						return;
					}
				}
				else if(selectedItems[i] instanceof OcgleDciCheckbox)
				{
					// Checkboxes are always refused, with the same alert as form-field base items.
					OcgleDciMessage.doAlert(420600); 
					return;
				}
				else if (selectedItems[i] instanceof OcgleDciBaseItem)
				{
					if( ((OcgleDciBaseItem) selectedItems[i]).entityType.equalsIgnoreCase("FormField") )
					{
						OcgleDciMessage.doAlert(420600); 
						return;
					}
				}
				else if(selectedItems[i] instanceof OcgleDciComponentItem)
				{
					if( ((OcgleDciComponentItem) selectedItems[i]).entityType.equalsIgnoreCase("FormField") )
					{
						OcgleDciMessage.doAlert(420500); 
						return;
					}
				}
				else if(selectedItems[i] instanceof OcgleDciGroupContainer)
				{
					// A group container decides for itself through isOKToDelete.
					if(!((OcgleDciGroupContainer)selectedItems[i]).isOKToDelete())
					{
						OcgleDciMessage.doAlert(420500); 
						return;
					}
				}
				else if(selectedItems[i] instanceof OcgleDciBlockContainer)
				{
					// Block containers are always refused.
					OcgleDciMessage.doAlert(421300); 
					return;
				}
			}
			
			// Reached only when nothing was refused; this loop clears the applet's records, while
			// the items themselves are removed by the base tool's key handling at the end.
			for (int i = 0; i < selectedItems.length; i++)
			{
				if(selectedItems[i] instanceof OcgleDciDCMPageBreak)
				{
					for (int j = 0; j < m_ocgle.m_ocglePageBreakList.size(); j++)
					{
						// Page breaks are matched with equals, not identity.
						OcgleDciDCMPageBreak item = (OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(j);
						if (item.equals((OcgleDciDCMPageBreak)selectedItems[i]))
							m_ocgle.m_ocglePageBreakList.removeElementAt(j);
					}
				}
				else if (selectedItems[i] instanceof OcgleDciBaseItem)
				{
					// The entity is dropped from the applet's list by its entityId and, when it
					// names a header block that exists, from that block's entity list as well.
					m_ocgle.m_ocgleEntityList.remove(((OcgleDciBaseItem) selectedItems[i]).entityId);
					if((((OcgleDciBaseItem) selectedItems[i]).dcmHeaderBlockId != null) &&
						(m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem) selectedItems[i]).dcmHeaderBlockId) != null))
					{						
						((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get
							(((OcgleDciBaseItem) selectedItems[i]).dcmHeaderBlockId)).ocgleEntityList.remove
								(((OcgleDciBaseItem) selectedItems[i]).entityId);
					}					
				}
				else if (selectedItems[i] instanceof OcgleDciLabel)
				{
					// Labels get the same two-step removal as base items.
					m_ocgle.m_ocgleEntityList.remove(((OcgleDciLabel) selectedItems[i]).entityId);
					if((((OcgleDciLabel) selectedItems[i]).dcmHeaderBlockId != null) &&
						(m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel) selectedItems[i]).dcmHeaderBlockId) != null))
					{
						((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get
							(((OcgleDciLabel) selectedItems[i]).dcmHeaderBlockId)).ocgleEntityList.remove
								(((OcgleDciLabel) selectedItems[i]).entityId);
					}
				}
				else if (selectedItems[i] instanceof OcgleDciGroupContainer)
				{	
					((OcgleDciGroupContainer) selectedItems[i]).processDelete();
					//remove group id from the group list
					m_ocgle.m_ocgleLEGroupList.remove(((OcgleDciGroupContainer) selectedItems[i]).ocgleGroupId);
				}				
			}					
		}
			
		// Every key that reaches here, delete or not, is passed to the base tool and marks the
		// applet changed.
		super.processKeyPressed(event);
		m_ocgle.setChanged();
   	}

	public void processMouseMoved(JLEEvent event)
	{
		// Checks m_ocgle for null because tracking can be on before an applet is present.
		if (trackMouseMove && m_ocgle != null)
			m_ocgle.setStatusBarMousePosition(event);

		super.processMouseMoved(event);
		
	}

	protected void processMousePressed(JLEEvent event)
	{
		// End is reset to the press point so a release with no drag replays the press point.
		m_endX = m_startX = event.getX();
		m_endY = m_startY = event.getY();			
		super.processMousePressed(event);
	}

	protected void processMouseReleased(JLEEvent event)
	{	
		if(getSelectedItemCount() > 0)
        {
			// With a selection, the release is rebuilt at the last allowed end point rather than
			// the real pointer, so items stay where the clamped drag left them.
			JLEEvent event_new = new JLEEvent(event.getSource(), MouseEvent.MOUSE_PRESSED, event.getWhen(), 
							event.getModifiers(), m_endX, m_endY, event.getClickCount());
			super.processMouseReleased(event_new);
			// Gives focus back to the applet after a move so later keys such as Delete reach it.
			m_ocgle.requestFocus();		
			
		}
		else
			super.processMouseReleased(event);
	}
	
	protected void processMouseDragged(JLEEvent event)
	{				
		// The canvas bounds are refreshed from the base container on each drag, since the
		// container can change size.
		m_canvasRect = new Rectangle2D.Double(m_ocgle.m_baseContainer.getItemBounds().getX(), 
				   m_ocgle.m_baseContainer.getItemBounds().getY(), 
				   m_ocgle.m_baseContainer.getItemBounds().getWidth(),
				   m_ocgle.m_baseContainer.getItemBounds().getHeight());
				   
		// With nothing selected the rubber band may go anywhere, so no clamping is done.
		if (getSelectedItemCount() < 1)
		{
			//no item selected, so allow selection box to go outside container/canvas, etc.
			m_endX = event.getX();
			m_endY = event.getY();
			super.processMouseDragged(event);
			return;
		}
		
		// The selection's bounds are the union of each item's location and size, starting from the
		// first item.
		Rectangle2D selectedItemsRectangle = new Rectangle2D.Double();
		Rectangle2D unionRectangle = new Rectangle2D.Double();
				
		//get combined bounds (as rectangle) for all selection items
		LayoutItem[] selectedItems = getSelectedItems();
		// Pointer travel since the press, used to work back from the items' current edges.
		double dx = event.getX() - m_startX;
		double dy = event.getY() - m_startY;
		
		selectedItemsRectangle.setRect(selectedItems[0].getItemLocation().getX(), 
						selectedItems[0].getItemLocation().getY(),
						selectedItems[0].getItemSize().getWidth(),
						selectedItems[0].getItemSize().getHeight());
						
		for (int i=1; i<selectedItems.length; i++)
		{
			unionRectangle.setRect(selectedItems[i].getItemLocation().getX(),
				selectedItems[i].getItemLocation().getY(),
				selectedItems[i].getItemSize().getWidth(),
				selectedItems[i].getItemSize().getHeight());
			selectedItemsRectangle = selectedItemsRectangle.createUnion(unionRectangle);
		}
		//see if union rectangle contained in canvas
		if (m_canvasRect.contains(selectedItemsRectangle))
		{
			//ok, can drag as normal
			m_endX = event.getX();
			m_endY = event.getY();
			super.processMouseDragged(event);
		}
		else
		{
			//nope, restrict
			if ((OcgleDciApplet.PAGE_TOP <= selectedItemsRectangle.getTop()) && (selectedItemsRectangle.getTop() <= OcgleDciApplet.PAGE_BOTTOM + OcgleDciApplet.ITEM_MINIMUM_HEIGHT) && 
				(OcgleDciApplet.PAGE_TOP <= selectedItemsRectangle.getBottom()) && (selectedItemsRectangle.getBottom() <= OcgleDciApplet.PAGE_BOTTOM + OcgleDciApplet.ITEM_MINIMUM_HEIGHT))
			{
				//can allow vertical drag
				m_endY = event.getY();
				
				// Places the end point so the left edge meets PAGE_LEFT: if x minus dx equals
				// PAGE_LEFT plus 30, endX becomes startX minus 30.
				if (selectedItemsRectangle.getX() < OcgleDciApplet.PAGE_LEFT)
					m_endX = OcgleDciApplet.PAGE_LEFT - (selectedItemsRectangle.getX() - dx) + m_startX;
				
				// Same idea for the right edge against PAGE_RIGHT.
				if (selectedItemsRectangle.getRight() > OcgleDciApplet.PAGE_RIGHT)
					m_endX = OcgleDciApplet.PAGE_RIGHT - (selectedItemsRectangle.getRight() - dx) + m_startX;
				
				// The clamped point goes to the base tool as a new event; the original event is
				// not forwarded.
				JLEEvent event_new = new JLEEvent(event.getSource(), MouseEvent.MOUSE_PRESSED, event.getWhen(), 
							event.getModifiers(), m_endX, m_endY, event.getClickCount());
				super.processMouseDragged(event_new);
			}

			// Both this branch and the vertical one can run on one drag, each sending its own
			// event; this one resets endX to the pointer before clamping the right edge and both
			// vertical edges.
			if ((OcgleDciApplet.PAGE_LEFT <= selectedItemsRectangle.getLeft()) && (selectedItemsRectangle.getLeft() <= OcgleDciApplet.PAGE_RIGHT + OcgleDciApplet.ITEM_MINIMUM_WIDTH) && 
				(OcgleDciApplet.PAGE_LEFT <= selectedItemsRectangle.getRight()) && (selectedItemsRectangle.getRight() <= OcgleDciApplet.PAGE_RIGHT + OcgleDciApplet.ITEM_MINIMUM_WIDTH))
			{
				//can allow horizontal drag
				m_endX = event.getX();
				if (selectedItemsRectangle.getRight() > OcgleDciApplet.PAGE_RIGHT)
					m_endX = OcgleDciApplet.PAGE_RIGHT - (selectedItemsRectangle.getRight() - dx) + m_startX;
				
				if (selectedItemsRectangle.getY() < OcgleDciApplet.PAGE_TOP)
					m_endY = OcgleDciApplet.PAGE_TOP - (selectedItemsRectangle.getY() - dy) + m_startY;
					
				if (selectedItemsRectangle.getBottom() > OcgleDciApplet.PAGE_BOTTOM)
					m_endY = OcgleDciApplet.PAGE_BOTTOM - (selectedItemsRectangle.getBottom() - dy) + m_startY;
				
				JLEEvent event_new = new JLEEvent(event.getSource(), MouseEvent.MOUSE_PRESSED, event.getWhen(), 
							event.getModifiers(), m_endX, m_endY, event.getClickCount());
				super.processMouseDragged(event_new);
			}

		}		
   }


	/**
	 * The status bar item is cleared first, even if the base tool then refuses the deselect.
	 */
	public boolean processDeselect(LayoutItem item, EventObject event) 
	{
		try
		{
			m_ocgle.setStatusBarItemItem(null);

			// A refused deselect returns before any recoloring.
			if (!super.processDeselect(item, event)) 
				return false;

			if (item instanceof OcgleDciLabel)
			{
				((OcgleDciLabel)item).invalidateZoomImage();
				// Frozen is the text Y, ignoring case; frozen labels get blue text in both normal
				// and edit display.
				if(((OcgleDciLabel)item).frozen.equalsIgnoreCase("Y"))
				{
					((OcgleDciLabel)item).setForeground(Color.blue);	
					((OcgleDciLabel)item).setEditForeground(Color.blue);
				}					
			}
			else if (item instanceof OcgleDciComponentItem)
			{
				((OcgleDciComponentItem)item).invalidateZoomImage();
				if(((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
				{
					((OcgleDciComponentItem)item).setFieldBackground(Color.blue);		
				}
			}	
			else if (item instanceof OcgleDciGroupContainer)
			{
				((OcgleDciGroupContainer)item).processDeSelect();
			}
			else if (item instanceof OcgleDciBlockContainer)
			{
				((OcgleDciBlockContainer)item).processDeSelect();
			}
			else if (item instanceof OcgleDciBaseItem)
			{
				((OcgleDciBaseItem)item).invalidateZoomImage();
			}
		}
		catch(Exception e)
		{  	
			// A null pointer clears the item's control points and repaints it; for any exception
			// the item is recolored as in the normal path and false is returned.
			if(e instanceof NullPointerException)
			{
				clearControlPointSet(item);
				repaintWithControl(item, 0 ,0);
				System.out.println("null pointer exception.");
			}
			if (item instanceof OcgleDciLabel)
			{
				((OcgleDciLabel)item).invalidateZoomImage();
				if(((OcgleDciLabel)item).frozen.equalsIgnoreCase("Y"))
				{
					((OcgleDciLabel)item).setForeground(Color.blue);	
					((OcgleDciLabel)item).setEditForeground(Color.blue);
				}					
			}
			else if (item instanceof OcgleDciComponentItem)
			{
				((OcgleDciComponentItem)item).invalidateZoomImage();
				if(((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
				{
					((OcgleDciComponentItem)item).setFieldBackground(Color.blue);		
				}
			}	
			else if (item instanceof OcgleDciGroupContainer)
			{
				((OcgleDciGroupContainer)item).processDeSelect();
			}
			else if (item instanceof OcgleDciBlockContainer)
			{
				((OcgleDciBlockContainer)item).processDeSelect();
			}
			else if (item instanceof OcgleDciBaseItem)
			{
				((OcgleDciBaseItem)item).invalidateZoomImage();
			}	
			return false;
		}

		return true;
	}

	/**
	 * Mirrors processDeselect, but acts only when the base tool accepts and uses red for frozen
	 * items.
	 */
	public boolean processSelect(LayoutItem item, EventObject event) 
	{
		if (super.processSelect(item, event)) 
		{
			if(m_ocgle != null)
				m_ocgle.setStatusBarItemItem(item);
			// setFontBarItem is static on the applet but still only called when an applet is set.
			if(m_ocgle != null)
				OcgleDciApplet.setFontBarItem(item);

			if (item instanceof OcgleDciLabel)
			{
				((OcgleDciLabel)item).invalidateZoomImage();
				if(((OcgleDciLabel)item).frozen.equalsIgnoreCase("Y"))
				{
					((OcgleDciLabel)item).setForeground(Color.red);	
					((OcgleDciLabel)item).setEditForeground(Color.red);
				}					
			}
			else if (item instanceof OcgleDciComponentItem)
			{
				((OcgleDciComponentItem)item).invalidateZoomImage();
				if(((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
				{
					((OcgleDciComponentItem)item).setFieldBackground(Color.red);		
				}
			}	
			else if (item instanceof OcgleDciGroupContainer)
			{
				((OcgleDciGroupContainer)item).processSelect();
			}
			else if (item instanceof OcgleDciBlockContainer)
			{
				((OcgleDciBlockContainer)item).processSelect();
			}
			else if (item instanceof OcgleDciBaseItem)
			{
				((OcgleDciBaseItem)item).invalidateZoomImage();
			}
			return true;
		}
		else 
		{
			return false;
		}
	}	

	/**
	 * Switches whether processMouseMoved writes the pointer position to the status bar.
	 */
	public void viewMousePosition(boolean isTracking_)
	{
		trackMouseMove = isTracking_;
	}

	/***
		Overrides the handling of resize of containers, labels, entities, etc.
	 ***/
	public boolean processResize(LayoutItem item, double dX, double dY, ControlPoint cp)
	{
		// Zero deltas are still passed to the base tool, so its result is returned while the item
		// keeps its size.
		if (item instanceof OcgleDciBlockContainer)
		{
			//do not allow resizing of block containers
			dX = dY = 0;
		}
		else if (item instanceof OcgleDciLabel)
		{
			//if it's a label, and there are more than 1 selected item, then
			//do not allow resizing of labels
            if (getSelectedItemCount() > 1)
                dX = dY = 0;
		}
				
		// The base tool's answer is returned unchanged.
		if (super.processResize(item, dX, dY, cp))
		{
			return true;
		}
		else
			return false;
	}
	
}
