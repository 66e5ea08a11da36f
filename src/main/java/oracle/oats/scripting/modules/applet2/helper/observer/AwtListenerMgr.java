package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.TextListener;
import java.awt.event.WindowListener;

/**
 * Class listening to all AWT events the browser emits.
 * <br><br>
 * Each AWT event is hooked by a Multicaster of listeners
 * which means that more than one listener can hook the same AWT event.
 * <br><br>
 * Every time listeners are added or removed, AwtListenerMgr check whether it
 * should add or remove the hook to the appropriate AWT event to be abe to send
 * always only the events you're really listening to
 */
public class AwtListenerMgr  
{
 	// Multicasters to listeners.
	protected static ComponentListener componentListener = null;
	protected static ContainerListener containerListener = null;
	protected static FocusListener focusListener = null;
	protected static KeyListener keyListener = null;
	protected static MouseListener mouseListener = null;
	protected static WindowListener windowListener = null;
	
	protected static ActionListener actionListener = null;
	protected static AdjustmentListener adjustmentListener = null;
	protected static ItemListener itemListener = null;
	protected static TextListener textListener = null;
	
	// whether the popup listener is kept
	public static boolean bKeepPopupListener = true; 
	/**
	 * The flag stores the inverse, so passing true allows the popup listener to be removed.
	 */
	public static void setPermissionRemovePopupListener(boolean bPermit) {
		bKeepPopupListener = !bPermit;
	}
	
	protected static CompositeAwtEventListener awtListener = null;
	/**
	 * Every construction that is not as a superclass replaces the shared awtListener. One must
	 * exist before the static add methods install a hook, because they dereference it.
	 */
	AwtListenerMgr()
	{
		this(false);
	}
	
	// the shared AWT event listener is only created when not constructed as a superclass
	AwtListenerMgr(boolean bAsSuper)
	{
		// Subclasses pass true so the existing shared listener is kept.
		if(!bAsSuper)
			awtListener = new CompositeAwtEventListener(true);
	}	
		
	//
	// ComponentListener Methods
	//
	/**
	 * Add listener of type ComponentListener.
	 * @param l Listener to add.
	 */
	public static void addComponentListener(ComponentListener l) 
	{
		// The AWT hook is installed only when the first listener of this type arrives. A null
		// field means no listener and no hook.
		if (componentListener == null)
			awtListener.installListeners(EventId.COMPONENT);
		componentListener = AWTEventMulticaster.add(componentListener, l);
	}
	
	/**
	 * Remove listener of type ComponentListener.
	 * @param l Listener to remove.
	 */
	public static void removeComponentListener(ComponentListener l)    {
		componentListener = AWTEventMulticaster.remove(componentListener, l);
		
		// The hook is removed once the last listener leaves. Removing an unknown listener leaves
		// the chain and the hook as they were.
		if (componentListener == null)  
		{
			awtListener.removeListeners(EventId.COMPONENT);
		}
	}
	
	//
	// ContainerListener Methods
	//
	/**
	 * Add listener of type ContainerListener.
	 * @param l Listener to add.
	 */
	public static void addContainerListener(ContainerListener l)    {
		// Container listeners are only chained; no AWT hook is installed or removed for them here.
		containerListener = AWTEventMulticaster.add(containerListener, l);
	}
	
	/**
	 * Remove listener of type ContainerListener.
	 * @param l Listener to remove.
	 */
	public static void removeContainerListener(ContainerListener l)    {
		containerListener = AWTEventMulticaster.remove(containerListener, l);
	}
		
	//
	// FocusListener Methods
	//
	/**
	 * Add listener of type FocusListener.
	 * @param l Listener to add.
	 */
	public static void addFocusListener(FocusListener l)    {
		// Focus listeners are only chained; no AWT hook is installed or removed for them here.
		focusListener = AWTEventMulticaster.add(focusListener, l);
	}
	
	/**
	 * Remove listener of type FocusListener.
	 * @param l Listener to remove.
	 */
	public static void removeFocusListener(FocusListener l)    {
		focusListener = AWTEventMulticaster.remove(focusListener, l);
	}
	
	//
	// KeyListener Methods
	//
	/**
	 * Add listener of type KeyListener.
	 * @param l Listener to add.
	 */
	public static void addKeyListener(KeyListener l)    {
		if (keyListener == null)    {
			// The hook goes in before the first key listener is chained.
			awtListener.installListeners(EventId.KEY);
		}
		keyListener = AWTEventMulticaster.add(keyListener, l);
	}
	
	/**
	 * Remove listener of type KeyListener.
	 * @param l Listener to remove.
	 */
	public static void removeKeyListener(KeyListener l)    {
		keyListener = AWTEventMulticaster.remove(keyListener, l);
		
		if (keyListener == null)    {
			// Key events stop being hooked once no key listener remains.
			awtListener.removeListeners(EventId.KEY);
		}
	}
	
	//
	// MouseListener Methods
	//
	/**
	 * Add listener of type MouseListener.
	 * @param l Listener to add.
	 */
	public static void addMouseListener(MouseListener l)    {
		if (mouseListener == null)    {
			// The hook goes in before the first mouse listener is chained.
			awtListener.installListeners(EventId.MOUSE);
		}
		mouseListener = AWTEventMulticaster.add(mouseListener, l);
	}
	
	/**
	 * Remove listener of type MouseListener.
	 * @param l Listener to remove.
	 */
	public static void removeMouseListener(MouseListener l)    {
		mouseListener = AWTEventMulticaster.remove(mouseListener, l);
		if (mouseListener == null)    {
			awtListener.removeListeners(EventId.MOUSE);
		}
	}
	
	//
	// WindowListener Methods
	//
	/**
	 * Add listener of type WindowsListener.
	 * @param l Listener to add.
	 */
	public static void addWindowListener(WindowListener l)    {
		if (windowListener == null)    {
			// The hook goes in before the first window listener is chained.
			awtListener.installListeners(EventId.WINDOW);
		}
		windowListener = AWTEventMulticaster.add(windowListener, l);
	}
	
	/**
	 * Remove listener of type WindowListener.
	 * @param l Listener to remove.
	 */
	public static void removeWindowListener(WindowListener l)    {
		windowListener = AWTEventMulticaster.remove(windowListener, l);
		if (windowListener == null)    {
			awtListener.removeListeners(EventId.WINDOW);
		}
	}
	
	//
	// ActionListener Methods
	//
	/**
	 * Add listener of type ActionListener.
	 * @param l Listener to add.
	 */
	public static void addActionListener(ActionListener l)    {
		if (actionListener == null)    {
			// The hook goes in before the first action listener is chained.
			awtListener.installListeners(EventId.ACTION);
		}
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}
	
	/**
	 * Remove listener of type ActionListener.
	 * @param l Listener to remove.
	 */
	public static void removeActionListener(ActionListener l)    {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
		if (actionListener == null)    {
			awtListener.removeListeners(EventId.ACTION);
		}
	}
	
	//
	// AdjustmentListener Methods
	//
	/**
	 * Add listener of type AdjustmentListener.
	 * @param l Listener to add.
	 */
	public static void addAdjustmentListener(AdjustmentListener l)    {
		if (adjustmentListener == null)    {
			// The hook goes in before the first adjustment listener is chained.
			awtListener.installListeners(EventId.ADJUSTMENT);
		}
		adjustmentListener = AWTEventMulticaster.add(adjustmentListener, l);
	}
	
	/**
	 * Remove listener of type AdjustmentListener.
	 * @param l Listener to remove.
	 */
	public static void removeAdjustmentListener(AdjustmentListener l)    {
		adjustmentListener = AWTEventMulticaster.remove(adjustmentListener, l);
		if (adjustmentListener == null)    {
			awtListener.removeListeners(EventId.ADJUSTMENT);
		}
	}
	
	//
	// ItemListener Methods
	//
	/**
	 * Add listener of type ItemListener.
	 * @param l Listener to add.
	 */
	public static void addItemListener(ItemListener l)    {
		if (itemListener == null)    {
			// The hook goes in before the first item listener is chained.
			awtListener.installListeners(EventId.ITEM);
		}
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}
	
	/**
	 * Remove listener of type ItemListener.
	 * @param l Listener to remove.
	 */
	public static void removeItemListener(ItemListener l)    {
		itemListener = AWTEventMulticaster.remove(itemListener, l);
		if (itemListener == null)    {
			awtListener.removeListeners(EventId.ITEM);
		}
	}
	
	//
	// TextListener Methods
	//
	/**
	 * Add listener of type TextListener.
	 * @param l Listener to add.
	 */
	public static void addTextListener(TextListener l)    {
		if (textListener == null)    {
			// The hook goes in before the first text listener is chained.
			awtListener.installListeners(EventId.TEXT);
		}
		textListener = AWTEventMulticaster.add(textListener, l);
	}
	
	/**
	 * Remove listener of type TextListener.
	 * @param l Listener to remove.
	 */
	public static void removeTextListener(TextListener l)    {
		textListener = AWTEventMulticaster.remove(textListener, l);
		if (textListener == null)    {
			awtListener.removeListeners(EventId.TEXT);
		}
	}
	
}
