/*
 * Puts a bar inspector panel inside a lightweight desktop window and passes each
 * BarInspectorInterface call on to that panel. The constructor builds the inner OurInspector,
 * installs it with initialize, sets a title and registers the window on the given desktop. The
 * title is read from the message dictionary unless the workbench uses fake data. OurInspector
 * counts nested freezes, so a pack requested while frozen waits and runs once when the last
 * unfreeze arrives. Closing the window is vetoed and turned into hiding, so the same instance can
 * be shown again.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Dictionary;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Window hosting the bar inspector user interface.
 **/
class BarInspectorWindow extends AbstractWindow implements BarInspectorInterface
{

    public final static String RCS_ID = "$Header: BarInspectorWindow.java 120.0 2005/05/24 17:29:16 devuser noship $";

    //----------------------------------------------------------------------------
    // Instance Members
    //----------------------------------------------------------------------------

    protected static String INSPECTOR_TITLE = "Bar Insp. <untrans.>";

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------
    /**
     * Creates a Frame <code>BarInspectorWindow</code>.
     */
    public BarInspectorWindow(SchedulerWorkbench mapp, Dictionary hand, Desktop deskie)
    {
        // Delegates to the full constructor with a frame type, no owner and no modality.
        this(mapp, hand, WindowType.FRAME, null, deskie, false);
    }

    public BarInspectorWindow(SchedulerWorkbench mapp, Dictionary hand, WindowType windType, Desktop deskie)
    {
        this(mapp, hand, windType, null, deskie, false);
    }

    /**
     * Creates a window of type "windType", with parent "owner", and adds it to the desktop.
     */
    public BarInspectorWindow(SchedulerWorkbench mapp, Dictionary hand, WindowType windType, LWWindow owner, Desktop deskie, boolean modal)
    {
        super(windType, owner, modal);

        if(!mapp.isFakeData())
        {
            // INSPECTOR_TITLE is static, so a title set here by one instance is used by every
            // later window, including windows built with fake data.
            INSPECTOR_TITLE = mapp.getUserContext().getMessageDictionary().getMessageText("WPS", "BAR_INSPECTOR");
        }
        
        setMinimizable(false);
        // The inspector is created before initialize so that the window's content is the same
        // object that every forwarding method below uses.
        inspectorUI = new OurInspector(mapp, hand);

        initialize(inspectorUI);
        setTitle(INSPECTOR_TITLE);
        // The window is added to the desktop last, after its content and title are in place.
        deskie.addWindow(this);
    }

    //----------------------------------------------------------------------------
    // Protected Methods
    //----------------------------------------------------------------------------

    /**
     * Hides the window instead of closing it.
     */
    protected void addListeners()
    {
        // When the closed property is vetoed, the listener hides the inspector region and throws,
        // so the window object survives and can be shown again.
        addVetoableChangeListener(new VetoableChangeListener()
        {
            public void vetoableChange(PropertyChangeEvent pce) throws PropertyVetoException
            {
                if(pce.getPropertyName() == "closed")
                {
                    BarInspectorWindow.this.setRegionVisible(false);
                    throw new PropertyVetoException("Nope", pce);
                }
            }
        });
    }

    public BarInspectorUserInterface getInspectorUI()
    {
        return inspectorUI;
    }
    
    /**
     * Assigned once in the constructor and never replaced; every interface method forwards to it.
     */
    private OurInspector inspectorUI;
    
    /**
     * Inspector panel whose packing and visibility also drive the enclosing window.
     */
    protected class OurInspector extends BarInspectorUserInterface
    {
        
        public OurInspector(SchedulerWorkbench mapp, Dictionary hand)
        {
            super(mapp, hand);
        }

        /**
         * Set when a repack is requested during a freeze, and cleared after a real pack.
         */
        private boolean packLater;
        /**
         * When not frozen, this packs the outer window first and then lets the base class repack
         * its own contents.
         */
        public void repack()
        {
            // Packing is deferred while repaints are frozen.
            if (frozen > 0)
            {
                packLater = true;
                return;
            }
            
            BarInspectorWindow.this.pack();
            super.repack();
            packLater = false;
        }

        /**
         * Freeze nesting depth. Each freezeRepaints adds one and each unfreezeRepaints removes
         * one, so calls must be paired. For example, two freezes followed by one unfreeze leave 1,
         * and no pack happens.
         */
        private int frozen;
        public void freezeRepaints()
        {
            frozen++;
            super.freezeRepaints();
        }
        public void unfreezeRepaints()
        {
            frozen--;
            super.unfreezeRepaints();
            // Only the outermost unfreeze repacks. It does so whether or not a pack was requested,
            // so a batch of nested updates ends in exactly one pack.
            if (frozen == 0)
            {
                repack();
            }
        }

        /**
         * The change is wrapped in a freeze, so any repack requested while it runs waits for the
         * closing unfreeze, which then packs once.
         */
        public void setRegionVisible(boolean vis)
        {
            freezeRepaints();
            if(vis)
            {
                // Showing always places the window at the top-left of the desktop and sizes it to
                // its content before it becomes visible.
                BarInspectorWindow.this.setLocation(0, 0);
                BarInspectorWindow.this.pack();

                BarInspectorWindow.this.setVisible(true);
            }
            else
                BarInspectorWindow.this.setVisible(vis);
            
            super.setRegionVisible(vis);
            unfreezeRepaints();
        }

        public void setRegionParentBusy(boolean isBusy)
        {
            // The busy flag goes to this panel and to its contents through two base-class methods.
            _setLocallyBusy(isBusy);
            _setContentsBusy(isBusy);
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // Interface Implementation
    //////////////////////////////////////////////////////////////////////////////

    public void setHandlers(Dictionary newHand)
    {
        inspectorUI.setHandlers(newHand);
    }

    public Dictionary getHandlers()
    {
        return inspectorUI.getHandlers();
    }

    /**
     * Goes through OurInspector.repack, so the freeze deferral also applies to callers outside
     * this window.
     */
    public void repack()
    {
        inspectorUI.repack();
    }

    public void startDragMode(PrimaryKeyType type)
    {
        inspectorUI.startDragMode(type);
    }

    public void stopDragMode()
    {
        inspectorUI.stopDragMode();
    }

    public void setPrimaryKey(PrimaryKey pk)
    {
        inspectorUI.setPrimaryKey(pk);
    }

    public PrimaryKey getPrimaryKey()
    {
        return inspectorUI.getPrimaryKey();
    }

    public boolean isDragging()
    {
        return inspectorUI.isDragging();
    }
    
    
    public void setAdditionalColumns(Component[][] cols)
    {
        inspectorUI.setAdditionalColumns(cols);
    }

    public void setEntityNameLabel(String l)
    {
        inspectorUI.setEntityNameLabel(l);
    }

    public void setStartDateLabel(String l)
    {
        inspectorUI.setStartDateLabel(l);
    }

    public void setEndDateLabel(String l)
    {
        inspectorUI.setEndDateLabel(l);
    }

    public void setEntityName(String n)
    {
        inspectorUI.setEntityName(n);
    }

    public void setStartingDate(long sd)
    {
        inspectorUI.setStartingDate(sd);
    }

    public void setEndingDate(long ed)
    {
        inspectorUI.setEndingDate(ed);
    }

    public void setDescription(String desc)
    {
        inspectorUI.setDescription(desc);
    }

    public Font getBoldFont()
    {
        return inspectorUI.getBoldFont();
    }

    public Font getItalicFont()
    {
        return inspectorUI.getItalicFont();
    }

    public Font getNormalFont()
    {
        return inspectorUI.getNormalFont();
    }

}
