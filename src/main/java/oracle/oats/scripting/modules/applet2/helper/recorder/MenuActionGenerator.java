/*
 * Turns menu mouse activity into recorded menuEnter and menuClick actions for the AWT and Swing
 * menu classes it supports. Mouse and text events still fall through to the default generator.
 * Only the semantic path is specialised, and it reacts to an item's action string only when the
 * source is a Swing menu item.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Menu;
import java.awt.MenuBar;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

/**
 * The Class MenuActionGenerator.
 */
public class MenuActionGenerator extends DefaultActionGenerator
{
    
    /** The Constant SUPPORT_CLASSES. */
    public static Class[] SUPPORT_CLASSES = new Class[] { MenuBar.class,
            Menu.class, JMenuBar.class, JMenu.class, JMenuItem.class,
            JPopupMenu.class };
    
    /** The Constant ACTION_ENTER. */
    public static final String ACTION_ENTER = "menuEnter";
    
    /** The Constant ACTION_EXIT. */
    public static final String ACTION_EXIT = "menuExit";
    
    /** The Constant ACTION_CLICK. */
    public static final String ACTION_CLICK = "menuClick";
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.oats.scripting.modules.applet2.helper.recorder.DefaultActionGenerator
     * #processSemanticAction(oracle.oats.scripting.modules.applet2.helper.
     * recorder.RecQueueItem)
     */
    @Override
    public Action processSemanticAction(RecQueueItem recItem)
    {
        // The source decides eligibility. JMenu extends JMenuItem in Swing, so menus pass the
        // instanceof check as well as plain items.
        Object src = recItem.event.getSource();
        
        Action action = Action.IGNORE;
        
        // recItem.action is read only on this path and must be non-null here, since equals is
        // called on it.
        if (recItem.eventId == EventId.MOUSE && src instanceof JMenuItem)
        {
            if (recItem.action.equals(ACTION_ENTER))
            {
                action = new Action(ACTION_ENTER);
            }
            else if (recItem.action.equals(ACTION_EXIT))
            {
                // Exiting a menu is matched explicitly but still yields IGNORE, the same result as
                // any unrecognised action string.
                action = Action.IGNORE;
            }
            else if (recItem.action.equals(ACTION_CLICK))
            {
                action = new Action(ACTION_CLICK);
            }
        }
        
        // Returns a fresh Action for enter or click, and the shared IGNORE in every other case.
        return action;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.modules.applet2.helper.recorder.DefaultActionGenerator
     * #getSupportClasses()
     */
    @Override
    public Class[] getSupportClasses()
    {
        return SUPPORT_CLASSES;
    }
    
}
