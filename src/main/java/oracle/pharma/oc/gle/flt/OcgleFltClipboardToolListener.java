/*
 * Enforces the layout editor's clipboard rules for copy, cut and paste, and places pasted items on
 * the canvas. Each "-ing" callback runs before its action and may show an alert and cancel the
 * event through Cancelable. Each "-ed" callback runs afterwards and updates the shared flags. Form
 * fields (checkboxes, FormField items and group containers that are not OK to delete) can be moved
 * by cut and paste but not copied. Frozen items and page breaks cannot be cut, and a paste must
 * land on the same kind of page, laid out or not, as its source. validate lists cut items that
 * were never pasted.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClipboardToolEvent;
import oracle.bali.jle.tool.ClipboardToolListener;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.event.Cancelable;


// remember the last content pasted from copy to restrict pasting too many times to create several Entities
public class OcgleFltClipboardToolListener implements ClipboardToolListener
{
	/**
	 * Set at the end of every itemsPasted and cleared when a new copy or cut is accepted, so
	 * together with m_isFieldsNeedPasting it tells whether a cut of fields is still waiting to be
	 * pasted.
	 */
	protected boolean m_isFieldsJustPasted = false;
	/**
	 * Set by itemsCutting when the selection holds a form field. While it is true and nothing has
	 * been pasted, further copy or cut is refused with 420700. Once pasted, a second paste is
	 * refused with 420900.
	 */
	protected boolean m_isFieldsNeedPasting = false;
	/**
	 * Records which of copy or cut was accepted last; the paste branches in itemsPasted depend on
	 * it together with m_isCutBeforePaste.
	 */
	protected boolean m_isCopyBeforePaste = false;
	protected boolean m_isCutBeforePaste = false;
	protected boolean m_isGroupContained = false;
	/**
	 * Page kind at the time of the last copy or cut, compared with the current page kind in
	 * itemsPasting.
	 */
	protected boolean m_isSourcePageALaidOutPage;

	protected Vector m_items = new Vector();

	protected OcgleFltApplet m_ocgle;

	/**
	 * Items of the most recent cut, in selection order; itemsPasting and validate read it.
	 */
	public Vector cutItems = null;
	/**
	 * Item count of the last copy. If it is zero and no cut items exist, itemsPasting cancels
	 * because there is nothing to paste.
	 */
	public int copyItemsNum = 0;

	/**
	 * Reset by itemsCut and set by itemsPasted; validate reports cut items only while it is false.
	 */
	public boolean cutItemAlreadyPasted = false;

	public OcgleFltClipboardToolListener(OcgleFltApplet l_ocgle)
	{
		m_ocgle = l_ocgle;
	}

	/**
	 * Resets only the protected flags; cutItems, copyItemsNum and cutItemAlreadyPasted keep their
	 * values.
	 */
	public void clearStatus()
	{
		m_isFieldsJustPasted = false;
		m_isFieldsNeedPasting = false;
		m_isCopyBeforePaste = false;
		m_isCutBeforePaste = false;
		m_isGroupContained = false;
		m_isSourcePageALaidOutPage = false;
	}


	/**
	 * Returns false only when a cut containing fields has not yet been pasted.
	 */
	public boolean isPasted()
	{
		if (m_isFieldsNeedPasting && ! m_isFieldsJustPasted)
			return false;
		else return true;
	}


	public void itemsCopied(ClipboardToolEvent event)
	{
		// Captured after the copy so that itemsPasting can refuse a paste onto the other page
		// kind.
		m_isSourcePageALaidOutPage = m_ocgle.isLaidOutPage();
		copyItemsNum = 0;
		copyItemsNum = event.getItems().length;
	}

	/**
	 * A copy is refused while cut fields await pasting. It is also refused if the selection holds
	 * a form field, since pasting a copy would give the same field a second entity, or if it holds
	 * a page break.
	 */
	public void itemsCopying(ClipboardToolEvent event)
	{
		if (m_isFieldsNeedPasting && (! m_isFieldsJustPasted))
		{
			OcgleFltMessage.doAlert(420700);
			((Cancelable) event).cancel();
			return;
		}
		m_isFieldsNeedPasting = false;
		m_isGroupContained = false;

		LayoutItem[] items = event.getItems();

		for (int i=0; i<items.length; i++)
		{
			LayoutItem item = items[i];

			// The loop breaks at the first form field, so a page break placed after it is never
			// checked and the user sees 420800 rather than 491000.
			if (item instanceof OcgleFltCheckbox ||
					(item instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)item).entityType.equalsIgnoreCase("FormField")) ||
					(item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("FormField")) ||
					(item instanceof OcgleFltGroupContainer && ! ((OcgleFltGroupContainer)item).isOKToDelete()) )
			{
				m_isFieldsNeedPasting = true;
				break;
			}
			if (item instanceof OcgleFltGroupContainer)
				m_isGroupContained = true;
			if (item instanceof OcgleFltDCMPageBreak)
			{
				OcgleFltMessage.doAlert(491000);
				((Cancelable) event).cancel();
				return;
			}

		}

		// The flag is cleared before cancelling so that a refused copy does not block the next
		// copy or cut.
		if (true == m_isFieldsNeedPasting)
		{
			m_isFieldsNeedPasting = false;
			OcgleFltMessage.doAlert(420800);
			((Cancelable) event).cancel();
			return;
		}

		m_isFieldsJustPasted = false;
		m_isCopyBeforePaste = true;
		m_isCutBeforePaste = false;
	}

	/**
	 * Marks every cut item as being in the cut buffer, along with a checkbox's group. It also
	 * saves each item's location so that an undo of this cut can put the item back through
	 * restoreOriginalPosition.
	 */
	public void itemsCut(ClipboardToolEvent event)
	{
		m_isSourcePageALaidOutPage = m_ocgle.isLaidOutPage();

		m_ocgle.setChanged();
		LayoutItem[] items = event.getItems();
		cutItems = new Vector();

		for (int i=0; i<items.length; i++)
		{
			if (items[i] instanceof OcgleFltCheckbox)
			{
				((OcgleFltCheckbox)items[i]).isInCutBuffer = true;
				// The checkbox's group is looked up in the laid-out list first, then in the
				// not-laid-out list; if neither list has it, no group is marked.
				if (m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null)
				{
					((OcgleFltCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleFltCheckbox)items[i]).checkboxGroupEntityId)).isInCutBuffer = true;
				}
				else
				{
					if (m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null)
					{
						((OcgleFltCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleFltCheckbox)items[i]).checkboxGroupEntityId)).isInCutBuffer = true;
					}
				}
				// Positions are not overwritten when the cut is itself the undo of a paste, so the
				// original cut location survives.
				if (! m_ocgle.getUndoManager().isUndoPaste)
				{
					((OcgleFltCheckbox)(items[i])).upperLeftX_cut = items[i].getItemLocation().getX();
					((OcgleFltCheckbox)(items[i])).upperLeftY_cut = items[i].getItemLocation().getY();
				}
			}
			else
			if (items[i] instanceof OcgleFltBaseItem)
			{
				((OcgleFltBaseItem)items[i]).isInCutBuffer = true;
				if (! m_ocgle.getUndoManager().isUndoPaste)
				{
					((OcgleFltBaseItem)(items[i])).upperLeftX_cut = items[i].getItemLocation().getX();
					((OcgleFltBaseItem)(items[i])).upperLeftY_cut = items[i].getItemLocation().getY();
				}
			}
			else
			if (items[i] instanceof OcgleFltComponentItem)
			{
				((OcgleFltComponentItem)items[i]).isInCutBuffer = true;
				if (! m_ocgle.getUndoManager().isUndoPaste)
				{
					((OcgleFltComponentItem)(items[i])).upperLeftX_cut = items[i].getItemLocation().getX();
					((OcgleFltComponentItem)(items[i])).upperLeftY_cut = items[i].getItemLocation().getY();
				}
			}
			else
			if (items[i] instanceof OcgleFltGroupContainer)
			{
				((OcgleFltGroupContainer)items[i]).setInCutBuffer(true);
				if (! m_ocgle.getUndoManager().isUndoPaste)
				{
					((OcgleFltGroupContainer)(items[i])).upperLeftX_cut = items[i].getItemLocation().getX();
					((OcgleFltGroupContainer)(items[i])).upperLeftY_cut = items[i].getItemLocation().getY();
				}
			}
			// Every item is kept, whatever its type, so that validate can inspect it later.
			cutItems.addElement(items[i]);
		}
		// since cut items have just been placed in the cut buffer, they can't have been pasted yet.
		cutItemAlreadyPasted = false;
	}


	/**
	 * Unlike copy, a cut may contain form fields; they only set m_isFieldsNeedPasting. The loop
	 * does not break, so a frozen item (421000) or a page break (490000) anywhere in the selection
	 * cancels the cut.
	 */
	public void itemsCutting(ClipboardToolEvent event)
	{
		if (m_isFieldsNeedPasting && (! m_isFieldsJustPasted))
		{
			OcgleFltMessage.doAlert(420700);
			((Cancelable) event).cancel();
			return;
		}
		m_isFieldsNeedPasting = false;
		m_isGroupContained = false;

		LayoutItem[] items = event.getItems();

		// every selected item is examined
		for (int i=0; i<items.length; i++)
		{
			LayoutItem item = items[i];

			if ((item instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)item).frozen.equalsIgnoreCase("Y")) ||
					(item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)item).frozen.equalsIgnoreCase("Y")) ||
					(item instanceof OcgleFltGroupContainer && ((OcgleFltGroupContainer)item).frozen.equalsIgnoreCase("Y")) )
			{
				OcgleFltMessage.doAlert(421000);
				((Cancelable) event).cancel();
				return;
			}

			if (item instanceof OcgleFltGroupContainer)
				m_isGroupContained = true;

			if (item instanceof OcgleFltCheckbox ||
					(item instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)item).entityType.equalsIgnoreCase("FormField")) ||
					(item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("FormField")) ||
					(item instanceof OcgleFltGroupContainer && ! ((OcgleFltGroupContainer)item).isOKToDelete()) )

			{
				m_isFieldsNeedPasting = true;
			}
			if (item instanceof OcgleFltDCMPageBreak)
			{
				OcgleFltMessage.doAlert(490000);
				((Cancelable) event).cancel();
				return;
			}
		}

		// A cut is accepted from here on; a paste is now due and the copy state is dropped.
		m_isFieldsJustPasted = false;
		m_isCopyBeforePaste = false;
		m_isCutBeforePaste = true;
	}


	/**
	 * Pasted items are shifted so that the top-left corner of the whole selection lands at the
	 * viewport origin. Then exactly one of two branches runs: either the items become new entities
	 * with fresh ids, or they keep their identity as moved items.
	 */
	public void itemsPasted(ClipboardToolEvent event)
	{
		// create new entity_ids for these entities and let user specify the location (bounds)
		Point2D viewportLocation = m_ocgle.m_ocgleCanvas.getViewportLocation();

		LayoutItem[] items = event.getItems();
		//----- get minimun X, Y
		double newX = 0;
		double newY = 0;
		//----- viewhport x, y
		double vx = viewportLocation.getX();
		double vy = viewportLocation.getY();
		// The target origin is kept at least 2 units from the canvas edge.
		if(vx < 2)
		{
			vx =2;
		}
		if(vy < 2)
		{
			vy = 2;
		}

		for (int i=0; i < items.length; i++)
		{
			if(i == 0)
			{
				newX = items[i].getItemLocation().getX();
				newY = items[i].getItemLocation().getY();
			}
			if(newX > items[i].getItemLocation().getX())
			{
				newX = items[i].getItemLocation().getX();
			}
			if(newY > items[i].getItemLocation().getY())
			{
				newY = items[i].getItemLocation().getY();
			}
		}


		// The net condition is: no fields are pending, and either the last accepted action was not
		// a cut, or the cut buffer has already been pasted once. The two branches never both run,
		// so pasting a cut buffer a second time acts like pasting a copy.
		if (
				(! m_isFieldsNeedPasting && ! m_isCutBeforePaste && m_isFieldsJustPasted) ||
				(! m_isFieldsNeedPasting && ! m_isCutBeforePaste && (! m_isFieldsJustPasted)) ||
				(! m_isFieldsNeedPasting && m_isFieldsJustPasted && m_isCutBeforePaste && ! m_isCopyBeforePaste)
		)
		{
			for (int i=0; i < items.length; i++)
			{
				LayoutItem item = items[i];
				// A pasted label loses its links to a checkbox, group and VO entity and is reset
				// to black.
				if (item instanceof OcgleFltLabel)
				{
					((OcgleFltLabel)item).checkboxId = null;
					((OcgleFltLabel)item).checkboxGroupEntityId = null;
					((OcgleFltLabel)item).voEntityId = null;
					((OcgleFltLabel)item).setEditForeground(java.awt.Color.black);
					((OcgleFltLabel)item).setForeground(java.awt.Color.black);
					if (m_ocgle.m_ocgleMenu.isShowLabelBackground())
						((OcgleFltLabel)item).setBackground(OcgleFltApplet.LABEL_BACKGROUND);
				}
				if (item instanceof OcgleFltBaseItem)
				{
					((OcgleFltBaseItem)item).isInCutBuffer = false;
					((OcgleFltBaseItem)item).entityId = "Entity_" + (System.currentTimeMillis() + m_ocgle.sequenceNumber);
					m_ocgle.sequenceNumber = m_ocgle.sequenceNumber + 1;

					// Copies are always unfrozen, so they can be cut later.
					if (((OcgleFltBaseItem)item).frozen.equalsIgnoreCase("Y"))
						((OcgleFltBaseItem)item).frozen = "N";
				}
				else
				if (item instanceof OcgleFltComponentItem)
				{
					((OcgleFltComponentItem)item).isInCutBuffer = false;
					((OcgleFltComponentItem)item).entityId = "Entity_" + (System.currentTimeMillis() + m_ocgle.sequenceNumber);
					m_ocgle.sequenceNumber = m_ocgle.sequenceNumber + 1;

					if (((OcgleFltComponentItem)item).frozen.equalsIgnoreCase("Y"))
						((OcgleFltComponentItem)item).frozen = "N";
				}
				else
				if (item instanceof OcgleFltGroupContainer)
				{
					((OcgleFltGroupContainer)item).setInCutBuffer(false);
					((OcgleFltGroupContainer)item).ocgleGroupId = "LEGROUP_" + (System.currentTimeMillis() + m_ocgle.sequenceNumber);
					m_ocgle.sequenceNumber = m_ocgle.sequenceNumber + 1;

					((OcgleFltGroupContainer)item).creatNewId();
					// The group is registered in the group list that matches the current page
					// kind.
					if (m_ocgle.isLaidOutPage())
						m_ocgle.m_ocgleLEGroupList.put (((OcgleFltGroupContainer)item).ocgleGroupId, (OcgleFltGroupContainer)item);
					else
						m_ocgle.m_ocgleLEGroupListNotLaidOut.put (((OcgleFltGroupContainer)item).ocgleGroupId, (OcgleFltGroupContainer)item);

					if (((OcgleFltGroupContainer)item).frozen.equalsIgnoreCase("Y"))
						((OcgleFltGroupContainer)item).frozen = "N";
				}

				// When the paste undoes a cut, items return to their saved positions instead of
				// following the viewport.
				if (m_ocgle.getUndoManager().isUndoCut)
				{
					restoreOriginalPosition(item);
				}
				else
				{
					item.setItemLocation(vx + item.getItemLocation().getX() - newX, vy + item.getItemLocation().getY() - newY);
				}

				if (m_ocgle.isLaidOutPage())
					m_ocgle.m_layoutBaseContainer.addItem(item);
				else
					m_ocgle.m_notLayoutBaseContainer.addItem(item);

				// The item is brought to the front and selected, so the pasted set ends up
				// selected on top.
				AlignmentUtils.moveToFront(item);
				m_ocgle.m_bounds.processSelect(item);
			}
		}

		// This branch runs for the first paste after a cut, including a cut with fields. Items
		// keep their existing ids and are only moved, which is why fields may be cut but not
		// copied.
		if (
			m_isFieldsNeedPasting ||
			(! m_isFieldsNeedPasting && ! m_isFieldsJustPasted && m_isCutBeforePaste)
			)
		{
			for (int i=0; i < items.length; i++)
			{
				LayoutItem item = items[i];
				// The item is detached from its current parent before being added to the base
				// container, so it is not held by two containers.
				item.getItemParent().removeItem(item);
				if (m_ocgle.getUndoManager().isUndoCut)
				{
					restoreOriginalPosition(item);
				}
				else
				{
					item.setItemLocation(vx + item.getItemLocation().getX() - newX, vy + item.getItemLocation().getY() - newY);
				}

				if (m_ocgle.isLaidOutPage())
					m_ocgle.m_layoutBaseContainer.addItem(item);
				else
					m_ocgle.m_notLayoutBaseContainer.addItem(item);

				AlignmentUtils.moveToFront(item);
				m_ocgle.m_bounds.processSelect(item);
				if (item instanceof OcgleFltBaseItem)
				{
					((OcgleFltBaseItem)item).isInCutBuffer = false;
				}
				else
				if (item instanceof OcgleFltComponentItem)
				{
					((OcgleFltComponentItem)item).isInCutBuffer = false;
				}
				else
				if (item instanceof OcgleFltGroupContainer)
				{
					((OcgleFltGroupContainer)item).setInCutBuffer(false);
				}
			}
		}

		// isUndoCut is cleared so that the next paste is placed at the viewport again.
		m_isFieldsJustPasted = true;
		if (m_ocgle.isLaidOutPage())
			m_ocgle.m_layoutBaseContainer.repaintItem();
		else
			m_ocgle.m_notLayoutBaseContainer.repaintItem();
		m_ocgle.setChanged();
		cutItemAlreadyPasted = true;
		m_ocgle.getUndoManager().isUndoCut=false;
	}



	public void itemsPasting(ClipboardToolEvent event)
	{
		// Cancels silently when no copy or cut has recorded any items.
		if ( copyItemsNum == 0 && (cutItems == null || cutItems.size() == 0) )
		{
			((Cancelable) event).cancel();
			return;
		}

		if (m_isFieldsJustPasted && m_isFieldsNeedPasting)
		{
			OcgleFltMessage.doAlert(420900);
			((Cancelable) event).cancel();
			return;
		}

		// Pasting between a laid-out page and a page that is not laid out is refused in either
		// direction, each with its own alert.
		if (true == m_isSourcePageALaidOutPage && ! m_ocgle.isLaidOutPage())
		{
			OcgleFltMessage.doAlert(431000);
			((Cancelable) event).cancel();
			return;
		}
		if (false == m_isSourcePageALaidOutPage && m_ocgle.isLaidOutPage())
		{
			OcgleFltMessage.doAlert(431100);
			((Cancelable) event).cancel();
			return;
		}
	}

	/**
	 * Runs only when the last cut was never pasted. It appends a message to the first error vector
	 * of the applet for every checkbox, FormField item or group with fields still in the cut
	 * buffer. A FormField base item whose companion input object was not also cut gets a second
	 * message naming its question.
	 */
	public void validate()
	{
		if (cutItems != null && cutItems.size() > 0)
		{
			if ( ! cutItemAlreadyPasted)
			{
				for (int i=0; i < cutItems.size(); i++)
				{
					if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleFltCheckbox)
					{
						OcgleFltCheckbox checkbox = (OcgleFltCheckbox)cutItems.elementAt(i);
						((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement(" Checkbox is left in cut buffer. ");

					}
					else
					if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleFltBaseItem)
					{
						if (((OcgleFltBaseItem)cutItems.elementAt(i)).entityType.equalsIgnoreCase("FormField"))
						{
							((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement(" A visualization object is left in cut buffer. ");
							if (! ((OcgleFltBaseItem)cutItems.elementAt(i)).ocgleComponentItem.isInCutBuffer)
							{
								((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement("  " + "Visualizaton object is left in cut buffer without its input object." + "  Question_name = " + ((OcgleFltBaseItem)cutItems.elementAt(i)).ocgleDCMQuestionAttributes.questionName);

							}
						}
					}
					else
					if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleFltComponentItem)
					{
						if (((OcgleFltComponentItem)cutItems.elementAt(i)).entityType.equalsIgnoreCase("FormField"))
						{
							((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement(" An input object is left in cut buffer.  " + "Question_name = " + ((OcgleFltComponentItem)cutItems.elementAt(i)).ocgleDcmQuestionAttributes.questionName);
						}
					}
					else
					if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleFltGroupContainer)
					{
						if (! ((OcgleFltGroupContainer)cutItems.elementAt(i)).isOKToDelete())
						{
							((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement(" LEGroup with question field is left in cut buffer");
						}
					}

				}
			}
		}
		System.out.println(" validate cut buffer.-------------end");
	}

	/**
	 * Moves an item back to the location saved by itemsCut. Items of any type not listed here keep
	 * their current location.
	 */
	private void restoreOriginalPosition(LayoutItem item)
	{
		if (item instanceof OcgleFltBaseItem)
		{
			((OcgleFltBaseItem)item).setItemLocation(((OcgleFltBaseItem)item).upperLeftX_cut, ((OcgleFltBaseItem)item).upperLeftY_cut);
		}
		else
		if (item instanceof OcgleFltComponentItem)
		{
			((OcgleFltComponentItem)item).setItemLocation(((OcgleFltComponentItem)item).upperLeftX_cut, ((OcgleFltComponentItem)item).upperLeftY_cut);
		}
		else
		if (item instanceof OcgleFltGroupContainer)
		{
			((OcgleFltGroupContainer)item).setItemLocation(((OcgleFltGroupContainer)item).upperLeftX_cut, ((OcgleFltGroupContainer)item).upperLeftY_cut);
		}
	}

}
