package oracle.forms.ui.mdi;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.ui.ExtendedFrame;

/**
 * <code>MDIWindowMenu</code>
 * 
 * Window menu dropdown items for the MDI interface
 */

public class MDIWindowMenu extends LWComponent 
                                implements LWPopupMenuListener,
                                           Comparator

{
    /**
     * Constructor.
     * 
     * @param desktop the <code>Desktop</code> where the windows
     *                are being managed
     * @param menu    the <code>LWPopupMenu</code> for the window menu
     */
    public MDIWindowMenu(
                    Desktop desktop, 
                    LWPopupMenu menu)
    
    {
        _desktop = desktop;
        
        // The window items exist only while the menu is open. They are built on pop-up and removed
        // on pop-down.
        menu.addPopupMenuListener(this);
    }
    
    /**
     * <code>LWPopupMenuListener</code> method.
     * The menu is popping up. At this point we will create the window
     * items.
     * 
     * @param event the <code>LWPopupMenuEvent</code>
     */
    public void menuPoppingUp(LWPopupMenuEvent event)
    
    {
        _addWindowItems((LWPopupMenu)event.getSource());
    }
    
    /**
     * <code>LWPopupMenuListener</code> method.
     * The menu has popped up.
     * 
     * @param event the <code>LWPopupMenuEvent</code>
     */
    public void menuPoppedUp(LWPopupMenuEvent event)
    
    {
    }
    
    /**
     * <code>LWPopupMenuListener</code> method.
     * The menu has popped down. At this point we will destroy the
     * window items.
     * 
     * @param event the <code>LWPopupMenuEvent</code>
     */
    public void menuPoppedDown(LWPopupMenuEvent event)
    
    {
        _removeWindowItems((LWPopupMenu)event.getSource());    
    }
    
    private synchronized void _addWindowItems(
                                            LWPopupMenu menu)
    
    {
        // Guards against adding a second set of items if the popup event fires again before the
        // menu pops down.
        if (_menuFlag)
          return;
        
        _menuFlag = true;
        
        _windowCount = 0;
        
        int index = _getComponentIndex();
          
        Enumeration windows = _desktop.getWindows();
        // The array is sized for every desktop window, but only the visible ExtendedFrame windows
        // are stored; entries past _windowCount stay null and are never read.
        Object[] windowArray = new Object[_desktop.getWindowCount()];
        
        int ii = 0;

        // Collect the visible frames
        while (windows.hasMoreElements())
        {
            LWWindow window = (LWWindow)windows.nextElement();
            
            if ((window.isVisible())
                      && ((window instanceof ExtendedFrame)))
            {
                windowArray[ii++] = window;
            }
        }
        
        _windowCount = ii;
        
        if (_windowCount != 0)
        {
            if (_windowCount != 1)
            {
                // Sorting orders items by window sequence, oldest first, so numbering is stable
                // while windows keep their sequence. One window needs no sort.
                Sort.qSort(windowArray, _windowCount, this);
            }   
            
            // Insert one numbered item per window right after this component
            for (int i=0; i<_windowCount; i++)
            {
                ExtendedFrame window = 
                             (ExtendedFrame)windowArray[i];
                                       
                String title = window.getTitle();
                
                // Base-36 digits give 1-9 then letters a-z, so up to 35 windows get a
                // single-character mnemonic. From the 36th window on, forDigit returns the null
                // character.
                char number = Character.forDigit(i + 1, 36);
                
                LWRadioButtonMenuItem item = 
                                          new LWRadioButtonMenuItem
                                                 (number + " " + title,
                                                  window.isActive());
                
                item.addActionListener(new Activater(window));
                
                item.setMnemonicChar(number);
                
                // Items go directly after this component, so it acts as a marker for where the
                // window list starts; the first window gets index+1.
                menu.add(item, index++ + 1);
            }
        }
    }
    
    private void _removeWindowItems(LWPopupMenu menu)
    
    {
        int index = _getComponentIndex();

        // Without a matching add, _windowCount items would be removed from the wrong place, so
        // removal only runs after items were added.
        if (!_menuFlag)
          return;
                
        _menuFlag = false;
        
        /**
         * Destroy all of the window items from the popup menu.
         */
        for (int i=0; i<_windowCount; i++)
        {
            // Removing at the same slot each time works because each removal shifts the next
            // window item into index+1; this is only right if nothing was inserted after this
            // component since the items were added.
            menu.remove(index + 1);
        }
        
        _windowCount = 0;
    }
    
    private int _getComponentIndex()
    
    {
        Container parent = this.getParent();
        
        // Holds the AWT tree lock so the child list cannot change while it is scanned.
        synchronized (parent.getTreeLock())
        {      
            int index = 0;
            
            // Assumes this component is a child of its parent; if not, the loop runs past the last
            // child and getComponent throws.
            while (parent.getComponent(index) != this)
                   index++;
            
            return index;
        }
    }
    
    /**
     * Orders frames by ascending window sequence: returns a negative value for the lower one, 0
     * for equal, and a positive value otherwise.
     */
    public int compare(Object object1,
                                Object object2)
    
    {
        ExtendedFrame window1 =
                     (ExtendedFrame)object1;
                     
        ExtendedFrame window2 =
                     (ExtendedFrame)object2;
                     
        /**
         * Equal.
         */
        if (window1.getWindowSequence() 
                            == window2.getWindowSequence())
            return 0;
            
        /**
         * Older.
         */
        if (window1.getWindowSequence() 
                           < window2.getWindowSequence())
            return -1;
            
        /**
         * Younger.
         */
        else
            return 1;
    }
    
    /**
     * <code>Activater</code> class.
     * 
     * Class to activate a window item selection in the window menu.
     */
    private class Activater implements ActionListener
    
    {
        /**
         * Constructor.
         * 
         * @param window the <code>LWWindow</code> to activate
         *               when selected
         */
        public Activater(LWWindow window)
        
        {
            _window = window;
        }
        
        /**
         * <code>ActionListener</code> method. 
         * Activate a window item selection in the window menu.
         * 
         * @param event the <code>ActionEvent</code>
         */
        public void actionPerformed(ActionEvent event)
        
        {
            /**
             * If the <code>LWWindow</code> is minimized 
             * then we will set the <code>LWWindow</code>
             * non-minimized.
             */
            if (_window.isMinimized())
            {
                // Restores the window before activating it, so the selected window is not left
                // minimized.
                _window.setMinimized(false);
            }
            
            _window.setActive(true);
        }
        
        private LWWindow _window;
    }
    
    private Desktop     _desktop;
    
    private boolean     _menuFlag;
    
    private int         _windowCount;
}
