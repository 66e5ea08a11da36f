/*
 * Extends the layout canvas so Tab focus traversal can follow a field order stored per header
 * block instead of the default order. In default mode, or for non-component items, traversal is
 * left to the base canvas, and base containers never pass focus on. In click-order or enter-order
 * mode, the next or previous field is looked up in the input object vector of the item's header
 * block in the applet, and a checkbox group there resolves to its first tab-order field.
 * Enter-order mode also keeps currentField as a cursor for items inside block containers. The two
 * mode listeners are static, so setting one on any canvas sets it for all.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Component;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleVector;

public class OcgleDciCanvas extends JLECanvas 
{
    public static final double dltX = 3.0;
    public static final double dltY = 3.0;

	/**
	 * setMode stores any value other than these three as the default mode.
	 */
	public static final int OCJLE_CANVAS_DEFAULT_MODE = 0;
	public static final int OCJLE_CANVAS_ORDER_BY_CLICK = 1;
	public static final int OCJLE_CANVAS_ORDER_BY_ENTER = 2;

	protected int m_mode;

	/**
	 * Static fields: the listener set through one canvas is seen by every canvas.
	 */
	protected static OcgleDciOrderByClickSelectionListener m_ocgleOrderByClickSelectionListener;
	protected static OcgleDciOrderByEnterSelectionListener m_ocgleOrderByEnterSelectionListener;

	protected OcgleDciApplet m_ocgle;

	/**
	 * Last field returned in enter-order mode; used instead of the focused item when that item
	 * sits in a block container.
	 */
	public OcgleDciComponentItem currentField = null;
	public OcgleDciCanvas(OcgleDciApplet m_ocgle_)
	{
		this.m_ocgle = m_ocgle_;
		m_mode = OCJLE_CANVAS_DEFAULT_MODE;		
	}

	public LayoutItem getFocusNext(LayoutItem item, boolean isFirst)
    {
		// Returning null means focus does not move from a base container.
		if(item instanceof BaseContainer) return null;

		if(m_mode != OCJLE_CANVAS_DEFAULT_MODE
	               && (!(item instanceof OcgleDciLabel))
		       && (item instanceof OcgleDciComponentItem))
		{	
			OcgleDciComponentItem ocgleComponent = (OcgleDciComponentItem)item;

			if(m_mode == OCJLE_CANVAS_ORDER_BY_CLICK 
				&& m_ocgleOrderByClickSelectionListener != null)
			{
				// The click listener is told the move comes from Tab before the lookup; the
				// lookup's result, even null, is returned without falling back to the base canvas.
				m_ocgleOrderByClickSelectionListener.focusFromTab(true);
				return getNextField(ocgleComponent);
			}
			else if(m_mode == OCJLE_CANVAS_ORDER_BY_ENTER 
			           && m_ocgleOrderByEnterSelectionListener != null)
			{
					LayoutItem dciBlock = ocgleComponent.getItemParent();
					if(dciBlock != null && dciBlock instanceof OcgleDciBlockContainer)
					{
						// Inside a block container the step starts from currentField, which is
						// null until an earlier step set it, and then the base canvas decides.
						ocgleComponent = currentField;
					}
					if(ocgleComponent != null)
					{
						Component component = ocgleComponent.getComponent();
						// Only a text field that the enter listener recognises is handled; that
						// field is made non-focusable and the cursor advances.
						if(component instanceof LWTextField)
						{
							OcgleDciComponentItem ocgleDciComponent = 
							    m_ocgleOrderByEnterSelectionListener.isMyComponent((LWTextField)component);

							if(ocgleDciComponent != null)
							{
								ocgleDciComponent.setFocusable(false);
								currentField = getNextField(ocgleComponent);
								return currentField;
							}
						}
					}
			}
		 }
		// All other cases, including a missing listener, use the base canvas order.
		return super.getFocusNext(item, isFirst);
    }

	public LayoutItem getFocusPrevious(LayoutItem item, boolean isFirst)
    {
		// Mirrors getFocusNext, moving backwards.
		if(item instanceof BaseContainer) return null;

		if(m_mode != OCJLE_CANVAS_DEFAULT_MODE
	               && (!(item instanceof OcgleDciLabel))
		       && (item instanceof OcgleDciComponentItem))
		{	
			OcgleDciComponentItem ocgleComponent = (OcgleDciComponentItem)item;

			if(m_mode == OCJLE_CANVAS_ORDER_BY_CLICK 
				&& m_ocgleOrderByClickSelectionListener != null)
			{
				// As in getFocusNext, the click-mode result is returned even when null.
				m_ocgleOrderByClickSelectionListener.focusFromTab(true);
				return getPreviousField(ocgleComponent);
			}
			else if(m_mode == OCJLE_CANVAS_ORDER_BY_ENTER 
			           && m_ocgleOrderByEnterSelectionListener != null)
			{
				LayoutItem dciBlock = ocgleComponent.getItemParent();
				if(dciBlock != null && dciBlock instanceof OcgleDciBlockContainer)
				{
					ocgleComponent = currentField;
				}
				if(ocgleComponent != null)
				{
					Component component = ocgleComponent.getComponent();
					if(component instanceof LWTextField)
					{
						OcgleDciComponentItem ocgleDciComponent = 
							m_ocgleOrderByEnterSelectionListener.isMyComponent((LWTextField)component);

						if(ocgleDciComponent != null)
						{
							ocgleDciComponent.setFocusable(false);
							currentField = getPreviousField(ocgleComponent);
							return currentField;
						}
					}
				}
			}
		 }
		return super.getFocusPrevious(item, isFirst);
    }

	public int getMode()
	{
		return m_mode;
	}

	/**
	 * Unknown values fall through to the default mode.
	 */
	public void setMode(int mode)
	{
		switch(mode)
		{
			case OCJLE_CANVAS_ORDER_BY_CLICK:
				m_mode = OCJLE_CANVAS_ORDER_BY_CLICK;
				break;
			case OCJLE_CANVAS_ORDER_BY_ENTER:
				m_mode = OCJLE_CANVAS_ORDER_BY_ENTER;
				break;
			case OCJLE_CANVAS_DEFAULT_MODE:
			default:
				m_mode = OCJLE_CANVAS_DEFAULT_MODE;
		}
	}

    public void setOcgleDciOrderByClickSelectionListener(OcgleDciOrderByClickSelectionListener orderByClickListener_)
	{
		m_ocgleOrderByClickSelectionListener = orderByClickListener_;
	}

    public void setOcgleDciOrderByEnterSelectionListener(OcgleDciOrderByEnterSelectionListener orderByEnterListener_)
	{
		m_ocgleOrderByEnterSelectionListener = orderByEnterListener_;
	}

	/**
	 * Returns null when the item has no header block id, the block is not in the applet's list, or
	 * the block has no input vector.
	 */
	private OcgleDciComponentItem getNextField(OcgleDciComponentItem ocgleComponent)
	{
		OcgleDciComponentItem returnComponent = null;

		if((ocgleComponent.dcmHeaderBlockId == null) 
				|| (m_ocgle.m_ocgleDCMHeaderBlockList.get(ocgleComponent.dcmHeaderBlockId) == null))
		{
			return returnComponent;
		}
		else if(((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(
			ocgleComponent.dcmHeaderBlockId)).ocgleInputObjectVector == null)
		{
			return returnComponent;
		}
		else
		{
			// The item's position in the block's vector is taken through indexOfEnterableField, so
			// a checkbox tab field uses its group's position.
			int position = this.indexOfEnterableField(((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(
				ocgleComponent.dcmHeaderBlockId)).ocgleInputObjectVector, ocgleComponent);
			
			Object nextObject = ((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(
			ocgleComponent.dcmHeaderBlockId)).ocgleInputObjectVector.getNextField(true, position);
			
			// A checkbox group in the order stands for its first tab-order field; any object that
			// is neither group nor component gives null.
			if(nextObject instanceof OcgleDciCheckboxGroup)
			{
				OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup)nextObject;
				returnComponent = (OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(0);
				return returnComponent;
			}
			else if(nextObject instanceof OcgleDciComponentItem)
			{
				returnComponent = (OcgleDciComponentItem)nextObject;
				return returnComponent;
			}
			else
			{
				return returnComponent;
			}
		}
	}

	/**
	 * Mirrors getNextField using the vector's getPreviousField.
	 */
	private OcgleDciComponentItem getPreviousField(OcgleDciComponentItem ocgleComponent)
	{
		OcgleDciComponentItem returnComponent = null;

		if((ocgleComponent.dcmHeaderBlockId == null) 
				|| (m_ocgle.m_ocgleDCMHeaderBlockList.get(ocgleComponent.dcmHeaderBlockId) == null))
		{
			return returnComponent;
		}
		else if(((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(
			ocgleComponent.dcmHeaderBlockId)).ocgleInputObjectVector == null)
		{
			return returnComponent;
		}
		else
		{
			int position = this.indexOfEnterableField(((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(
				ocgleComponent.dcmHeaderBlockId)).ocgleInputObjectVector, ocgleComponent);
			Object nextObject = ((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(
				ocgleComponent.dcmHeaderBlockId)).ocgleInputObjectVector.getPreviousField(true, position);
			if(nextObject instanceof OcgleDciCheckboxGroup)
			{
				OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup)nextObject;
				returnComponent = (OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(0);
				
				return returnComponent;
			}
			else if(nextObject instanceof OcgleDciComponentItem)
			{
				returnComponent = (OcgleDciComponentItem)nextObject;

				return returnComponent;
			}
			else
			{
				return returnComponent;
			}
		}
	}

	public void setFocusedItem(LayoutItem item)
	{
		try
		{
			// Exceptions from the base canvas are printed and not passed on, so callers never see
			// a failed focus change.
			super.setFocusedItem(item);
		}
		catch(Exception e)
		{
			System.out.println("setFocused Item got exeption: " + e.toString());
		}
	}
	/**
	 * The item is cast to a component item, so callers must pass one.
	 */
	private int indexOfEnterableField(OcgleVector ocgleInputObjectVector_ , LayoutItem itemOfChecking_)
	{
		//a checkbox tab field is ordered through its checkbox group
		if(((OcgleDciComponentItem)itemOfChecking_).entityType 
						.equalsIgnoreCase("CHECKBOX_TAB") && ((OcgleDciComponentItem)itemOfChecking_).checkboxGroup != null)
			return ocgleInputObjectVector_.indexOf(((OcgleDciComponentItem)itemOfChecking_).checkboxGroup);

		return ocgleInputObjectVector_.indexOf(itemOfChecking_);
	}
}
