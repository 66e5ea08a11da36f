package oracle.dss.util.gui;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.JWindow;

/**
 * A scroll pane that delays updating its view while the scroll bar is being
 * dragged when the list it shows is longer than a specified number of items
 * (the threshold).  When the list length is not greater than the threshold,
 * this scroll pane behaves the same as a JScrollPane.  While dragging, a
 * tooltip window can show the current "X of Y" position.  If the threshold
 * is set to zero, the view is updated only when dragging ends.
 */
public class LazyScrollPane extends JScrollPane
{
    /**
     * Creates an instance of this scroll pane.
     * 
     * @param    component    the component to show initially in the scroll
     *                        pane
     * @param    intThreshold the threshold for the number of items in the
     *                        list
     */    
    public LazyScrollPane (JComponent component, int intThreshold)
    {
        // The model and mouse listener installed here need the component and the list, so both are
        // saved before setLazyModel runs.
        super (component);

        m_intThreshold = intThreshold;
        m_component = component;

        // Only a JList gets the "X of Y" tooltip; for any other component m_list stays null and
        // the tooltip code is skipped.
        if (m_component instanceof JList)
        {
            m_list = (JList) m_component; 
        }

        // Get a BoundedRangeModel that delays the scrolling for a long list
        setLazyModel ();
    }

    /**
     * Creates an instance of this scroll pane.
     * 
     * @param    component    the component to show initially in the scroll
     *                        pane
     */    
    public LazyScrollPane (JComponent component)
    {
        this (component, DEFAULT_THRESHOLD);
    }

    /**
     * Tests if a tooltip should be shown while scrolling.
     *
     * @return    true if a tooltip should be shown while scrolling
     */
    public boolean isShowTooltip ()
    {
        return m_blnShowTooltip;
    }

    /**
     * Sets if a tooltip should be shown while scrolling long lists.
     *
     * @param    blnShow if true, a tooltip will be shown
     */
    public void setShowTooltip (boolean blnShow)
    {
        m_blnShowTooltip = blnShow;
    }

    /**
     * Gets the X position in the X of Y string.
     * 
     * @param    scrollBar   The scroll bar.
     *                       
     * @param    component   The component.
     *                       
     * @return    The X position in the X of Y string.
     */
    private int getX (JScrollBar scrollBar, JComponent component)
    {
        if (scrollBar != null)
        {
            // At the bottom of the range the division below can round down, so the last position
            // reports the full count Y instead.
            if (scrollBar.getValue()+scrollBar.getVisibleAmount() == 
                                                    scrollBar.getMaximum ())
            {
                return getY (scrollBar, component);
            }
            else
            {                            
                // The row height is stored as the cell height plus one, so subtracting one divides
                // by the real cell height. For example, a value of 400 with 20-pixel rows gives
                // 400/20+1 = 21.
                return ((scrollBar.getValue() / 
                         (getRowHeight (component)-1)) + 1);
            }            
        }
        else
        {
            return -1;
        }
    }

    /**
     * Gets the Y count in the X of Y string.
     * 
     * @param    scrollBar   The scroll bar.
     *                       
     * @param    component   The component.
     *                       
     * @return    The Y count in the X of Y string.
     */
    private int getY (JScrollBar scrollBar, JComponent component)
    {
        if (scrollBar != null)
        {
            // The count is the scroll maximum divided by the cell height. For example, a maximum
            // of 20000 with 20-pixel rows gives 1000 items. If the row height is still -1 (the
            // list is empty or not a JList), the divisor is -2 and the result is negative.
            return (scrollBar.getMaximum () / (getRowHeight (component)-1));
        }
        else
        {
            return -1;
        }
    }

    /**
     * Gets the row height for a component.
     * 
     * @param    component   The component.
     *                       
     * @return   The row height for a component.
     */
    private int getRowHeight (JComponent component)
    {
        Rectangle rectangle;

        // The height is measured once from the first cell and then cached; it stays -1 until a
        // first cell exists.
        if (m_intRowHeight == -1 && component != null && 
                                        component instanceof JList)
        {
            rectangle = ((JList) component).getCellBounds (0, 0);

            if (rectangle != null)
            {
                // The cell height is stored plus one so that -1 can mean "unknown"; getX and getY
                // subtract the one again.
                m_intRowHeight = rectangle.height+1;
            }
        }

        return m_intRowHeight;
    }

    /**
     * Gets the X of Y string.
     * 
     * @param    scrollBar   The scroll bar.
     *                       
     * @return   The X of Y string.
     */
    private String getXofY (JScrollBar scrollBar)
    {
        String strXofY;
        String[] strParameters;

        // The text is built only for a JList, because the row arithmetic relies on list cells.
        if (scrollBar != null && m_list != null)
        {
            strParameters = new String[2];

            strParameters[0] = Integer.toString 
                (getX (scrollBar, m_component));
            strParameters[1] = Integer.toString 
                (getY (scrollBar, m_component));


            strXofY = MessageFormat.format (m_bundle.getString ("XofY"), 
                                            strParameters);
            
            return strXofY;
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets the initial tooltip location.
     *
     * @param    window      The X of Y tooltip window.
     *
     * @param    scrollBar   The scroll bar.
     *
     * @param    mouseEvent  The mouse event.
     *                       
     * @return   The initial tooltip location.
     */
    private Point getInitialTooltipLocation (JWindow window, 
                                             JScrollBar scrollBar,
                                             MouseEvent mouseEvent)
    {
        Point location;
        int intX;
        int intY;

        if (window != null && scrollBar != null && scrollBar.isShowing () && 
                                                            mouseEvent != null)
        {
            // The window is placed to the left of the scroll bar, so its width must be known;
            // updateXofY packs it first.
            intX = scrollBar.getLocationOnScreen ().x - window.getWidth ();

            // Compute the new location of the tooltip with a half of row 
            // position difference that it matches the location of the 
            // mouse pointer

            intY = getLocationOnScreen ().y + mouseEvent.getY () -
                                              getRowHeight (m_component)/2;
            // HORIZONTAL_GAP leaves a space between the tooltip and the scroll bar.
            location = new Point (intX-HORIZONTAL_GAP, intY);

            return location;
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets the tooltip location.
     *
     * @param    window      The X of Y tooltip window.
     *
     * @param    scrollBar   The scroll bar.
     *                       
     * @return   The tooltip location.
     */
    private Point getTooltipLocation (JWindow window,
                                      JScrollBar scrollBar)
    {
        Point location;
        int intX;
        int intY;

        if (window != null && scrollBar != null && scrollBar.isShowing () &&
                                                            m_location != null)
        {
            intX = scrollBar.getLocationOnScreen ().x - window.getWidth ();
            // The vertical position stays the one set when the mouse was pressed, so the tooltip
            // moves only sideways while dragging.
            intY = m_location.y;

            location = new Point (intX-HORIZONTAL_GAP, intY);

            return location;
        }
        else
        {
            return null;
        }
    }

    /**
     * Updates the X of Y tooltip. 
     */
    private void updateXofY ()
    {
        // Display a JWindow which contains m_panel and set the new text

        m_toolTip = new JToolTip ();
        // A new tooltip is built on each change, so the window is packed again to fit the new text
        // width.
        m_toolTip.setTipText (getXofY (m_verticalScrollBar));
        getPanel ().removeAll ();
        getPanel ().add (m_toolTip, BorderLayout.CENTER);
        getWindow ().pack ();

        // Find the new location for the tooltip

        m_location = getTooltipLocation (getWindow (), 
                                         m_verticalScrollBar);

        // The location is null while the scroll bar is not showing; the window then stays where it
        // was.
        if (m_location != null)
        {
            getWindow ().setLocation (m_location);
        }
    }
  
    /**
     * A subclass of DefaultBoundedRangeModel that delays the scrolling for a
     * long list.
     */

    static class LazyModel extends DefaultBoundedRangeModel
    {
        // The owning scroll pane
        final LazyScrollPane owner;

        /**
         * Creates an instance of this class.
         * 
         * @param    owner The owner of this model.
         */      
        public LazyModel (LazyScrollPane owner)
        {
            // Create a BoundedRangeModel with a initial value of 0, an
            // extent of 10, a minimun value of 0 and a maximum value of 100

            super (0, 10, 0, 100);
            // The owner supplies the threshold, the list and the tooltip state that
            // fireStateChanged reads.
            this.owner = owner;
        }
        
        /**
         * Updates the tooltip and notifies listeners, except while the value
         * is adjusting on a list longer than the threshold.
         */
        protected void fireStateChanged ()
        {
            // The tooltip is refreshed on every change, including drags whose notification is held
            // back below.
            if (owner.isShowTooltip () && owner.m_list != null)
            {
                // Display the tooltip window
                owner.updateXofY ();
            }

            // While the thumb is dragged on a list with more items than the threshold, listeners
            // are not told, so the view stays put. When dragging ends, valueIsAdjusting turns
            // false and the change fires once. A threshold of 0 delays every non-empty list.
            if (getValueIsAdjusting () && 
                owner.getY (owner.m_verticalScrollBar, 
                owner.m_component) > owner.m_intThreshold)
            {
                // Do not scroll when the list is long
            }
            else
            {
                // Scroll right away
                super.fireStateChanged ();
            }
        }
    }

    // End of inner class LazyModel
    
    /**
     * A MouseListener on the vertical scroll bar which shows the tooltip 
     * window when a mouse button is pressed and hides it when the mouse 
     * button is released.
     */
    static class MouseDelayListener extends MouseAdapter
    {
        // The owning scroll pane
        final LazyScrollPane owner;

        /**
         * Creates an instance of this class.
         *
         * @param owner The owner of this listener.
         */
        MouseDelayListener (LazyScrollPane owner)
        {
            super ();
            this.owner = owner;
        }

        /**
         * Displays the tooltip window with "X of Y" text when a mouse
         * button is pressed on the scroll bar.
         *
         * @param    mouseEvent   The mouse event.
         */
        public void mousePressed (MouseEvent mouseEvent)
        {
            // mousePressed reads owner.m_window directly, so on the first press the window is
            // still null and getInitialTooltipLocation returns null. getWindow then creates the
            // window at its default location.
            if (owner.isShowTooltip () && owner.m_list != null)
            {
                // Get the initial location for the tooltip
                owner.m_location = owner.getInitialTooltipLocation 
                    (owner.m_window, 
                     owner.m_verticalScrollBar, 
                     mouseEvent);
                
                if (owner.m_location != null)
                {
                    owner.getWindow ().setLocation (owner.m_location);
                }
            
                owner.getWindow ().setVisible (true);
            }
        }

        /**
         * Hides the tooltip window when the mouse button is released.
         *
         * @param    mouseEvent   The mouse event.
         */
        public void mouseReleased (MouseEvent mouseEvent)
        {
            if (owner.isShowTooltip () && owner.m_list != null)
            {
                // The window is only hidden, not disposed, and getWindow reuses it on the next
                // press.
                owner.getWindow ().setVisible (false);
            }
        }
    }

    // End of inner class MouseDelayListener

    /**
     * Releases the tooltip window when this scroll pane leaves its
     * hierarchy; the window is made displayable again on next use.
     */
    public void removeNotify ()
    {
        if (m_window != null)
        {
            m_window.dispose ();
        }
        super.removeNotify ();
    }

    /**
     * Gets the scroll pane's tooltip window.
     *
     * @return  The scroll pane's tooltip window.
     */   
    private JWindow getWindow ()
    {
        // The window and panel are created lazily on first use and then reused.
        if (m_window == null)
        {
            m_window = new JWindow ();
            m_window.getContentPane ().add (getPanel ());
        }

        return m_window;
    }

    /**
     * Gets the scroll pane's panel used in the tooltip window.
     *
     * @return  The scroll pane's panel used in the tooltip window.
     */   
    private JPanel getPanel ()
    {
        if (m_panel == null)
        {
            m_panel = new JPanel (new BorderLayout ());
        }

        return m_panel;
    }
    
    // Get a BoundedRangeModel that delays the scrolling for a long list
    private void setLazyModel ()
    {
        LazyModel lazyModel;
        
        // The model needs a fully built owner. It reads fields that setLazyModel sets only after
        // the model is installed.
        lazyModel = new LazyModel (this);
        
        // For tooltips scrolling

        // Get notified when the mouse button is pressed or released
        getVerticalScrollBar ().addMouseListener (m_mouseDelayListener);

        // Get the scroll bar's model updated
        getVerticalScrollBar ().setModel (lazyModel);
        // updateUI is called after the model is swapped so the scroll bar UI picks up the new
        // model.
        updateUI ();
        // The scroll bar is cached after the model is installed; until then m_verticalScrollBar is
        // null and getY returns -1.
        m_verticalScrollBar = getVerticalScrollBar ();
    }

    private static final int HORIZONTAL_GAP = 10;

    // The default number of items above which scrolling is delayed.
    private static final int DEFAULT_THRESHOLD = 1000; 
    
    // The listener which shows and hides the tooltip.
    private MouseDelayListener m_mouseDelayListener = new MouseDelayListener 
        (this);

    private JComponent m_component = null;

    // The list used in the scroll pane.
    private JList m_list = null;

    // The vertical scroll bar 
    private JScrollBar m_verticalScrollBar = null;

    // The threshold to cause the scroll pane to delay scrolling when threshold 
    // is exceeded.

    private int m_intThreshold = DEFAULT_THRESHOLD;

    /**
     * -1 means the row height has not been measured yet; see getRowHeight.
     */
    private int m_intRowHeight = -1;

    private MouseEvent m_mouseEvent = null;

    // The tooltip location.

    private Point m_location = null;

    /**
     * The bundle must hold an "XofY" MessageFormat pattern with arguments {0} and {1}.
     */
    private ResourceBundle m_bundle = ResourceBundle.getBundle
        ("oracle.dss.util.gui.resource.UtilGUIBundle");

    private JWindow m_window = null;

    private JPanel m_panel = null;

    // The tooltip to display the XofY text
    private JToolTip m_toolTip = null;

    /**
     * The tooltip is on by default; when it is off, the delayed scrolling still applies.
     */
    private boolean m_blnShowTooltip = true;

}
