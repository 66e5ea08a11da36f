package oracle.pharma.oc.gle.dcm;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolEvent;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateTool;
import oracle.bali.jle.tool.CreateToolEvent;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.InlineEditToolEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener,
		JLEEventListener, UndoableEditListener, BoundsToolListener,
		CreateToolListener, KeyListener, ActionListener
{
	protected BaseContainer m_baseContainer;
	protected BaseContainer m_layoutBaseContainer;
	protected BaseContainer m_notLayoutBaseContainer;
	protected LWPopupMenu m_popupPropertyMenu;

	protected BoundsTool m_bounds;
	protected CreateTool m_ocgleLableCreateTool;
	protected static OcgleDcmFontBar m_ocgleFontBar;
	protected OcgleDcmStatusBar m_ocgleStatusBar;

	protected OcgleDcmConditionalBranch conditionalBranchObj;

	public Hashtable m_ocgleAcrobatJavaHashtable = new Hashtable();

	public int sequenceNumber = 0;

	public Vector m_ocglePageBreakList = new Vector();

	public Hashtable m_ocgleEntityList = new Hashtable();
	public Hashtable m_ocgleInputObjectList = new Hashtable();
	public Hashtable m_ocgleCheckboxGroupList = new Hashtable();

	public OcgleUtils m_ocgleUtils = new OcgleUtils();

	protected static double x_startPos;
	protected static double y_startPos;

	protected static double x_width;
	protected static double y_height;

	// BoundsToolListener Implementation
	public void itemMoved(BoundsToolEvent event)
	{
		// keep the moved item at a proper position on the page
		LayoutItem _item = event.getItem();
		_item.setItemLocation(getProperX(_item.getItemLocation().getX(),
				_item.getItemSize().getWidth()), getProperY(_item
				.getItemLocation().getY(), _item.getItemSize().getHeight()));

		m_bounds.processSelect(_item);
		if (isLaidOutPage())
		{
			if (_item instanceof OcgleDcmCheckbox) // for checkbox
			{
				if (((OcgleDcmCheckbox) _item).labelRef != null
						&& m_ocgleEntityList
								.containsKey(((OcgleDcmCheckbox) _item).labelRef))
				{
					// check if the label that associated with this checkbox is also been selected
					OcgleDcmLabel _label = (OcgleDcmLabel) m_ocgleEntityList
							.get(((OcgleDcmCheckbox) _item).labelRef);
					if (_label != null && !m_bounds.isSelected(_label)
							&& _label.frozen.equalsIgnoreCase("N"))
					{
						// Moves the checkbox's own label by the same drag offset, but only when
						// the label was not itself selected (the bounds tool already moved it) and
						// is not frozen ("N"). Moving a selected label here would shift it twice.
						_label.setItemLocation(getProperX(_label
								.getItemLocation().getX()
								+ event.getDeltaX(), _label.getItemSize()
								.getWidth()), getProperY(_label
								.getItemLocation().getY()
								+ event.getDeltaY(), _label.getItemSize()
								.getHeight()));
						conditionalBranchObj.updateCBdetails(_label, "label",
								-1.0);

					}
				}

				// The group lookup is cast and dereferenced without a null check, so every
				// checkbox reaching this branch must have its checkboxGroupEntityId registered in
				// m_ocgleCheckboxGroupList.
				OcgleDcmCheckboxGroup cg = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
						.get(((OcgleDcmCheckbox) _item).checkboxGroupEntityId);
				if (cg.checkboxVector.size() > 0)
				{
					// Only the group's first checkbox carries the group prompt along; this keeps
					// the prompt from being shifted once per checkbox when several boxes of one
					// group are dragged together.
					if (((OcgleDcmCheckbox) cg.checkboxVector.elementAt(cg
							.firstCheckBox())).equals((OcgleDcmCheckbox) _item))
					{
						if (((OcgleDcmCheckbox) _item).checkboxGroupPromptRef != null
								&& m_ocgleEntityList
										.containsKey(((OcgleDcmCheckbox) _item).checkboxGroupPromptRef))
						{
							// check if the label that associated with this checkbox group is also been selected
							OcgleDcmLabel _label = (OcgleDcmLabel) m_ocgleEntityList
									.get(((OcgleDcmCheckbox) _item).checkboxGroupPromptRef);
							if (_label != null
									&& !m_bounds.isSelected(_label)
									&& _label.frozen.equalsIgnoreCase("N"))
							{
								_label.setItemLocation(getProperX(_label
										.getItemLocation().getX()
										+ event.getDeltaX(), _label
										.getItemSize().getWidth()),
										getProperY(_label.getItemLocation()
												.getY()
												+ event.getDeltaY(), _label
												.getItemSize().getHeight()));
								conditionalBranchObj.updateCBdetails(_label,
										"label", -1.0);

							}
						}
					}
				}

				conditionalBranchObj.updateCBdetails(_item,
						"CheckboxGroup", -1.0);
			} else if (_item instanceof OcgleDcmBaseItem
					&& ((OcgleDcmBaseItem) _item).entityType
							.equalsIgnoreCase("FormField"))
			{ // for formfield
				OcgleDcmComponentItem teragoComponent;
				if (m_ocgleInputObjectList
						.containsKey(((OcgleDcmBaseItem) _item).entityId))
				{
					teragoComponent = (OcgleDcmComponentItem) m_ocgleInputObjectList
							.get(((OcgleDcmBaseItem) _item).entityId);
					// The paired input component follows the form field unless it was selected too
					// or is frozen, the same rule used for labels.
					if (!m_bounds.isSelected(teragoComponent)
							&& teragoComponent.frozen.equalsIgnoreCase("N"))
					{
						teragoComponent
								.setItemLocation(
										getProperX(teragoComponent
												.getItemLocation().getX()
												+ event.getDeltaX(),
												teragoComponent.getItemSize()
														.getWidth()),
										getProperY(teragoComponent
												.getItemLocation().getY()
												+ event.getDeltaY(),
												teragoComponent.getItemSize()
														.getHeight()));
					}
					conditionalBranchObj.updateCBdetails(_item, "FormField", -1.0);
				}
				if (((OcgleDcmBaseItem) _item).promptRef != null
						&& m_ocgleEntityList
								.containsKey(((OcgleDcmBaseItem) _item).promptRef))
				{
					// check if the label that associated with this formfield is also been selected
					OcgleDcmLabel _label = (OcgleDcmLabel) m_ocgleEntityList
							.get(((OcgleDcmBaseItem) _item).promptRef);
					if (_label != null && !m_bounds.isSelected(_label)
							&& _label.frozen.equalsIgnoreCase("N"))
					{
						_label.setItemLocation(getProperX(_label
								.getItemLocation().getX()
								+ event.getDeltaX(), _label.getItemSize()
								.getWidth()), getProperY(_label
								.getItemLocation().getY()
								+ event.getDeltaY(), _label.getItemSize()
								.getHeight()));
						conditionalBranchObj.updateCBdetails(_label, "label",
								-1.0);
					}
				}
			}
			else if (_item instanceof OcgleDCMPageBreak)
			{
				// just fix X location for page break
				((OcgleDCMPageBreak) _item).setItemLocation(0.0, _item
						.getItemLocation().getY());
			} else if (_item instanceof OcgleDcmBaseItem
					&& ((OcgleDcmBaseItem) _item).entityType
							.equalsIgnoreCase("Ink"))
			{ // for ink items
				conditionalBranchObj.updateCBdetails(_item, "FormField", -1.0);
			} else if (_item instanceof OcgleDcmLabel)
			{ // for Label				
				conditionalBranchObj.updateCBdetails(_item, "label", -1.0);
			} else if (_item instanceof OcgleDcmGroupContainer)
			{
				boolean isMoved = false;
				// A container that is not OK to delete moves its own contents here; isMoved
				// records this so the contents are not moved a second time below.
				if (!((OcgleDcmGroupContainer) _item).isOKToDelete())
				{
					((OcgleDcmGroupContainer) _item).itemMoved(event
							.getDeltaX(), event.getDeltaY());
					isMoved = true;
				}
				// a group id starting with "_" marks a break line
				if (((OcgleDcmGroupContainer) _item).ocgleGroupId.indexOf("_") == 0)
				{
					if (!isMoved)
					{
						((OcgleDcmGroupContainer) _item).itemMoved(event
								.getDeltaX(), event.getDeltaY());
					}
					((OcgleDcmGroupContainer) _item).setItemLocation(0.0, ((OcgleDcmGroupContainer) _item).getItemLocation().getY());
					conditionalBranchObj.updateCBdetails(_item, "breakLine", -1.0);
					isMoved = false;
				}
				if (isMoved)
				{
					conditionalBranchObj.updateCBdetails(_item,
							"groupContainer", -1.0);
				}
			}
			// The page-break list is rebuilt in ascending Y order after every move. The same
			// Vector object is refilled rather than replaced, so other holders of this reference
			// see the new order.
			Vector vectorBD = sortBlockDivider(m_ocglePageBreakList);
			m_ocglePageBreakList.removeAllElements();
			for (int i = 0; i < vectorBD.size(); i++)
			{
				m_ocglePageBreakList
						.addElement((OcgleDCMPageBreak) vectorBD.elementAt(i));
			}
			
			Vector tmp=null;

		}

		// The highlighting refresh runs for every move, including moves on pages that are not laid
		// out.
		conditionalBranchObj.highLightTrgtQnAfterCBAction();
		conditionalBranchObj.highLightSrcQnAfterCBAction(null);

		// flag the layout as modified
		this.setChanged();

		m_layoutBaseContainer.repaintItem();
		m_notLayoutBaseContainer.repaintItem();

		m_baseContainer.repaintItem();
	}
	
	// sorts the page breaks by their Y location; empties the given vector
	public Vector sortBlockDivider(Vector m_ocglePageBreakList)
	{
		Vector mapPB = new Vector();
		while (m_ocglePageBreakList.size() > 0)
		{
			int loc = 0;
			double location = 0;
			for (int i = 0; i < m_ocglePageBreakList.size(); i++)
			{
				if (i == 0)
				{
					location = ((OcgleDCMPageBreak) m_ocglePageBreakList
							.elementAt(i)).getItemLocation().getY();
					loc = 0;
				}
				if (location > ((OcgleDCMPageBreak) m_ocglePageBreakList
						.elementAt(i)).getItemLocation().getY())
				{
					location = ((OcgleDCMPageBreak) m_ocglePageBreakList
							.elementAt(i)).getItemLocation().getY();
					loc = i;
				}
			}
			mapPB.addElement(((OcgleDCMPageBreak) m_ocglePageBreakList
					.elementAt(loc)));
			m_ocglePageBreakList.removeElementAt(loc);
		}
		return mapPB;
	}

	// BoundsToolListener interface
	public void itemResizing(BoundsToolEvent event)
	{
		// find the matix to display the resize status message
		x_width = 1.0;
		y_height = 1.0;
		LayoutItem selectedItems[] = m_bounds.getSelectedItems();
		for (int i = 0; i < selectedItems.length; i++)
		{
			if (x_width < selectedItems[i].getItemSize().getWidth())
				x_width = selectedItems[i].getItemSize().getWidth();
			if (y_height < selectedItems[i].getItemSize().getHeight())
				y_height = selectedItems[i].getItemSize().getHeight();
		}
	}

	public void itemResized(BoundsToolEvent event)
	{
		setChanged();

		// workout edit ability for label that have resized
		LayoutItem selectedItems[] = m_bounds.getSelectedItems();
		for (int i = 0; i < selectedItems.length; i++)
		{
			if (selectedItems[i] instanceof OcgleDcmLabel)
			{
				OcgleDcmLabel _label = (OcgleDcmLabel) selectedItems[i];
				// A label shorter than 1.5 times (font size + 2) counts as a single line. For size
				// 10 the limit is 18. Such a label is snapped to its text width and a height of
				// font size + 2, and becomes single-line editable. The font size must parse as an
				// integer, or parseInt throws.
				if (selectedItems[i].getItemSize().getHeight() < 1.5 * (Integer
						.parseInt(_label.ocgleFont.size) + 2.0))
				{
					((OcgleDcmLabel) selectedItems[i]).setItemSize(m_ocgleUtils
							.getStringWidth(
									((OcgleDcmLabel) selectedItems[i]).getText(),
									((OcgleDcmLabel) selectedItems[i]).ocgleFont,
									Integer
											.parseInt(((OcgleDcmLabel) selectedItems[i]).ocgleFont.size),
									(String) m_ocgleAcrobatJavaHashtable
											.get(((OcgleDcmLabel) selectedItems[i]).ocgleFont.face)),
							Integer
									.parseInt(((OcgleDcmLabel) selectedItems[i]).ocgleFont.size) + 2.0);
					((OcgleDcmLabel) selectedItems[i]).setSingleLineEditable(true);
				} else
				{
					((OcgleDcmLabel) selectedItems[i]).setSingleLineEditable(false);

				}
			} else if (selectedItems[i] instanceof OcgleDcmBaseItem
					&& ((OcgleDcmBaseItem) selectedItems[i]).entityType
							.equalsIgnoreCase("Ink"))
			{
				conditionalBranchObj.updateCBdetails(selectedItems[i], "FormField", -1.0);
			}
		}
		selectedItems = null;
	}

	public void itemMovePositioning(BoundsToolEvent event)
	{
		// x_startPos and y_startPos are static and are not assigned anywhere in this class, so the
		// shown position is their last stored value plus the drag offset.
		m_ocgleStatusBar.setStatusBarItemPositionChanging(
				(x_startPos + event.getDeltaX()), (y_startPos + event
						.getDeltaY()));
	}

	public void itemResizePositioning(BoundsToolEvent event)
	{
		m_ocgleStatusBar.setStatusBarItemSizeChanging((x_width
				+ event.getDeltaX() + 0), (y_height + event.getDeltaY() + 0));
	}

	// CreateToolListener methods
	public void itemCreating(CreateToolEvent e)
	{
	}

	public void itemCreated(CreateToolEvent e)
	{
		// give the created item a new entity id and this applet as parent
		LayoutItem item = e.getItem();
		if (item instanceof OcgleDcmBaseItem)
		{
			((OcgleDcmBaseItem) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDcmBaseItem) item).ocgleParent = this;
		} else if (item instanceof OcgleDcmComponentItem)
		{

			((OcgleDcmComponentItem) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDcmComponentItem) item).ocgleParent = this;
		}

		else if (item instanceof OcgleDcmLabel)
		{
			System.out.println("it is a label.");
			((OcgleDcmLabel) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDcmLabel) item).ocgleParent = this;
		}

		// Everything is deselected before the new item is selected, so the new item ends up as the
		// only selection. The create tool is then switched off, so each activation of the tool
		// creates one item.
		doDeselectAll();
		conditionalBranchObj.updateCBdetails(item, "label", -1.0);
		m_bounds.processSelect(item);
		m_ocgleLableCreateTool.setEnabled(false);

		this.setChanged();
	}

	// INLINEEDITLISTENER
	public void itemEditStarting(InlineEditToolEvent event)
	{
		System.out.println(event);
	}

	public void itemEditCancelling(InlineEditToolEvent event)
	{
		System.out.println(event);
	}

	public void itemEditCommitting(InlineEditToolEvent event)
	{
		System.out.println(event);

	}

	// implementation for the JLEEventListener interface
	public void mouseClicked(JLEEvent jleevent)
	{
		String s = "mouse pressed: x= " + jleevent.getX() + " y="
				+ jleevent.getY();
		System.out.println(s);
	}

	public void mousePressed(JLEEvent jleevent)
	{
		String s = "mouse pressed: x= " + jleevent.getX() + " y="
				+ jleevent.getY();
		System.out.println(s);
	}

	public void mouseDragged(JLEEvent ole)
	{
		String s = "mouse dragged: x= " + ole.getX() + " y=" + ole.getY();
		System.out.println(s);

	}

	public void mouseReleased(JLEEvent ole)
	{
		String s = "mouse released: x= " + ole.getX() + " y=" + ole.getY();
		System.out.println(s);

	}

	public void mouseEntered(JLEEvent jleevent)
	{
	}

	public void mouseExited(JLEEvent jleevent)
	{
	}

	public void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e); // preform operations intended for a parent class of this JComponent
		// The property menu appears only when exactly one item is selected, that item is a form
		// field, and the trigger point lies inside its bounds.
		if ((e.isPopupTrigger()) && m_bounds.getSelectedItemCount() == 1) { // if the event shows the menu
			LayoutItem [] selected = m_bounds.getSelectedItems();
			if (selected[0] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)selected[0]).entityType.equalsIgnoreCase("FormField") && selected[0].getItemBounds().contains(e.getX(),e.getY())) { // if the selected item is a form field under the pointer
				m_popupPropertyMenu.popup(e.getComponent(), e.getX(), e.getY()); // show the popup on the component at the selected point
			} 			
		}
	}

	public void mouseMoved(JLEEvent jleevent)
	{
	}

	public void keyTyped(JLEEvent jleevent)
	{
	}

	public void keyPressed(JLEEvent jleevent)
	{
		System.out.println("key pressed; ocgle");
	}

	public void keyReleased(JLEEvent jleevent)
	{
		System.out.println(jleevent);
	}

	public void focusGained(JLEEvent jleevent)
	{
		System.out.println(jleevent);
	}

	public void focusLost(JLEEvent jleevent)
	{
		System.out.println(jleevent);
	}

	// method to update the status bar
	public void setStatusBarItemItem(LayoutItem item)
	{
		m_ocgleStatusBar.setStatusBarItemItem(item);
	}

	/**
	 * The font bar is static and shared by every instance of this applet, so it must be assigned
	 * before either setFontBarItem overload is called.
	 */
	public static void setFontBarItem(LayoutItem li)
	{
		m_ocgleFontBar.setFontBarItem(li);
	}

	public static void setFontBarItem(int value1, int value2, int value3)
	{
		m_ocgleFontBar.setFontBarItem(value1, value2, value3);
	}

	protected void clearStatus()
	{
		m_ocgleStatusBar._clearStatus();
	}
}
