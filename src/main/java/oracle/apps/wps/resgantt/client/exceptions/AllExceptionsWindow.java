/*
 * Wraps an AllExceptionsInterface in a non-minimizable window that is titled from the message
 * dictionary and registered with the workbench desktop. The inner subclass sends its visibility
 * and busy changes to this window. On open it places the window at 800x600, centred horizontally
 * on the workbench and a tenth of the workbench's height from its top, and then opens the region.
 */
package oracle.apps.wps.resgantt.client.exceptions;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * This class is window for the All Exceptions dialog.
 */
public class AllExceptionsWindow extends AbstractWindow
{
    public final static String RCS_ID = "$Header: AllExceptionsWindow.java 120.0 2005/05/24 17:53:44 devuser noship $";
                                         
    /**
     * This subclass of AllExceptionsInterface passes openRegion
     * and visibility changes on to the parent window.
     */
    public class OurAllExceptionsInterface extends AllExceptionsInterface
    {
        /**
         * A separate copy of the workbench, because the superclass keeps its own copy private.
         */
        private ResourceWorkbench workbench;
            
        public OurAllExceptionsInterface(ResourceWorkbench workbench)
        {
            super(workbench);
            this.workbench = workbench;
        }

        public void setVisible(boolean yesno)
        {
            AllExceptionsWindow.this.setVisible(yesno);
        }

        public void openRegion()
        {
            AllExceptionsWindow.this.freezeRepaints();
            // Example: with workbench bounds (0,0,1000,700), x = (1000-800)/2 = 100 and y = 700/10
            // = 70. A workbench narrower than 800 gives a negative offset, so the window then
            // starts left of it.
            Dimension preferredSize = new Dimension(800, 600);
            Rectangle parentBounds = workbench.getBounds();

            int parentUpperX = 0, parentUpperY = 0, halfParentHeight = 0;
            int parentWidth = 0, parentHeight = 0, parentLowerX = 0;

            parentWidth  = parentBounds.width;
            parentHeight = parentBounds.height;

            // Despite its name, this holds a tenth of the height, not half.
            halfParentHeight = (parentHeight / 10);

            parentLowerX = ((parentWidth - preferredSize.width) / 2);

            // center horizontally on the parent, a tenth of its height from the top
            parentUpperX = parentBounds.x + parentLowerX;
            parentUpperY = parentBounds.y + halfParentHeight;
    
            AllExceptionsWindow.this.setBounds(parentUpperX, parentUpperY, preferredSize.width, preferredSize.height);
            
            // The region opens only after the window has been placed, and repaints stay frozen
            // throughout.
            super.openRegion();
            
            // The window is activated only after the region has opened.
            AllExceptionsWindow.this.setActive(true);

            AllExceptionsWindow.this.unfreezeRepaints();
        }

        public void closeRegion()
        {
            super.closeRegion();
        }
        
        /*
         * shows or hides the region together with the window,
         * with repainting frozen meanwhile.
         */
        public void setRegionVisible( boolean yesno )
        {
            this.freezeRepaints();

            super.setRegionVisible(yesno);
            AllExceptionsWindow.this.setVisible(yesno);

            this.unfreezeRepaints();
        }
        
        /**
         * Locks the window and also the contents' busy plane.
         */
        public void setRegionParentBusy(boolean yesno)
        {
            // first lock out the window
            this._setLocallyBusy(yesno);
            
            // then lock out the contents
            this._setContentsBusy(yesno);
        }

    }

    // VARIABLES ****************************************************************
    protected static String EXCEPTION_TITLE = "View All Exceptions... <u>";

    private ResourceWorkbench workbench;
    /**
     * The interface shown in this window; getAllExceptionsInterface returns it.
     */
    private OurAllExceptionsInterface jeui;

    // CONSTRUCTORS *************************************************************

    public AllExceptionsWindow(ResourceWorkbench workbench)
    {
        // By default the window is a frame with no owner and is not modal.
        this(workbench, WindowType.FRAME);
    }

    public AllExceptionsWindow(ResourceWorkbench workbench, WindowType wt)
    {
        this(workbench, wt, null, false);
    }

    public AllExceptionsWindow(ResourceWorkbench workbench, WindowType wt, LWWindow owner, boolean modal)
    {
        super(wt, owner, modal);
        this.workbench = workbench;
        // The title is loaded before setTitle reads it; because it is static, the loaded text is
        // shared by every instance.
        if (!this.workbench.isFakeData())
            initMessageStrings();
    
        // the Exception window is not minimizable.
        
        setMinimizable(false);
        
        // create the window's UserInterface.
        jeui = new OurAllExceptionsInterface(this.workbench);
        // Installs the interface as this window's content.
        initialize(jeui);

        // set the window title
        this.setTitle(EXCEPTION_TITLE);

        // Registers the window with the workbench desktop as the last step of construction.
        workbench.getDesktop().addWindow(this);
    }
    
    private void initMessageStrings()
    {
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();

        // Get title string
        EXCEPTION_TITLE = md.getMessageText("WPS", "MENU_VIEW_ALL_EXCEPTIONS");
        }

    public AllExceptionsInterface getAllExceptionsInterface()
    {
        return jeui;
    }
}
