package oracle.apps.wps.gantt.client.exception;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * A window holding an AllExceptionsInterface, for viewing all of a
 * user's exceptions.
 */
class AllExceptionsWindow extends AbstractWindow
{
    public static final String   RCS_ID  = "$Header: AllExceptionsWindow.java 120.0 2005/05/24 17:36:49 appldev noship $";
    /**
     * Static, so the localized title replaces the default for every later window.
     */
    protected static String     EXCEPTION_TITLE = "View All Exceptions... <u>";

    // User interface.
    private SchedulerWorkbench  workbench;
    private OurAllExceptionsInterface jeui;

    /**
     * Constructor.
     * 
     * @param workbench   The owner of this interface.
     *        
     * @param executor  The execution backend for this interface.
     */
    public AllExceptionsWindow(SchedulerWorkbench workbench, ExceptionExecutor executor)
    {
        this(workbench, executor, WindowType.FRAME);
    }


    /**
     * Creates a window for viewing all the exceptions.
     * 
     * @param workbench
     *            The owner of this window.
     * @param executor
     *            The execution backend for this window.
     * @param type
     *            The window type.
     */
    public AllExceptionsWindow(SchedulerWorkbench workbench, ExceptionExecutor executor, WindowType type)
    {
        this(workbench, executor, type, null, false);
    }


    /**
     * Constructs a window.
     *  
     * @param windowGroup window group for associating this window.
     * 
     * @param modal whether or not this window is to be modal
     */
    public AllExceptionsWindow(
        SchedulerWorkbench workbench,
        ExceptionExecutor executor,
        WindowType type,
        LWWindow windowGroup,
        boolean modal)
    {
        super(type, windowGroup, modal);

        this.workbench = workbench;
        // The title is localized before setTitle uses it below.
        if (!this.workbench.isFakeData())
        {
            initMessageStrings();
        }

        setMinimizable(false);

        jeui = new OurAllExceptionsInterface(this.workbench, executor);
        initialize(jeui);
        setTitle(EXCEPTION_TITLE);
        // Registers the window with the workbench desktop.
        workbench.getDesktop().addWindow(this);
    }

    private void initMessageStrings() {
        MessageDictionary dict = workbench.getUserContext().getMessageDictionary();

        EXCEPTION_TITLE = dict.getMessageText("WPS", "MENU_VIEW_ALL_EXCEPTIONS");    
    }

    /**
     * Returns the user interface inside of this window.
     */
    public AllExceptionsInterface getAllExceptionsInterface()
    {
        return jeui;
    }


    protected class OurAllExceptionsInterface extends AllExceptionsInterface
    {
        /**
         * Kept here because the superclass field is private.
         */
        private SchedulerWorkbench workbench;

        public OurAllExceptionsInterface(SchedulerWorkbench workbench, ExceptionExecutor executor)
        {
            super(workbench, executor);
            this.workbench = workbench;
        }


        /**
         * The region is the whole window, so visibility goes to the enclosing window.
         */
        public void setVisible(boolean bob)
        {
            AllExceptionsWindow.this.setVisible(bob);
        }


        public void openRegion()
        {
            AllExceptionsWindow.this.freezeRepaints();

            // Places the <exception window> in an easy-to-find place on the
            // workbench.
            Dimension ourDim = new Dimension(800, 600);
            Rectangle bounds = workbench.getBounds();
            int xOff = (bounds.width - ourDim.width) / 2;
            int yOff = bounds.height / 5;

            AllExceptionsWindow.this.setBounds(
                bounds.x + xOff,
                bounds.y + yOff,
                ourDim.width,
                ourDim.height);

            // Bounds are set before opening, so the window appears in its final place.
            super.openRegion();
            AllExceptionsWindow.this.setActive(true);
            AllExceptionsWindow.this.unfreezeRepaints();
        }


        public void closeRegion()
        {
            super.closeRegion();
        }


        public void setRegionVisible(boolean bob)
        {
            freezeRepaints();
            super.setRegionVisible(bob);
            // The window's visibility follows the region's.
            AllExceptionsWindow.this.setVisible(bob);
            unfreezeRepaints();
        }


        public void setRegionParentBusy(boolean bob)
        {
            // Since we're a top-level window.
            _setLocallyBusy(bob);
            // As a top-level window, parent busy marks both the region and its contents busy.
            _setContentsBusy(bob);
        }
    }
}
