package oracle.apps.wps.resgantt.client.automatic;

import java.awt.Container;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Non-modal palette for automatic rescheduling, placed at the bottom-left of its desktop or leader
 * window when shown.
 */
public class AutomaticDnDPaletteWindow extends AbstractWindow
{
    private  OurPalette palette;
    public static final String RCS_ID = "$Header: AutomaticDnDPaletteWindow.java 120.0 2005/05/24 18:04:29 appldev noship $";
    /**
     * Static: a translated title fetched by one instance replaces the default for every later
     * instance.
     */
    protected static String AUTOMATIC_PALETTE_TITLE = "Automatic Reschedule <untranslated>";

 /**
  * Construct an AutomaticDnDPaletteWindow object for the specified workbench and
  * desktop. The palette defaults to a PALETTE WindowType and is not modal.
  *
  * @param workbench the workbench
  * @param desktop the desktop
  */
  public AutomaticDnDPaletteWindow(ResourceWorkbench workbench, Desktop desktop)
  {
    this(workbench, WindowType.PALETTE, workbench.getMainWindow(), desktop, false);
  }


 /**
  * Construct an AutomaticDnDPaletteWindow object for the specified workbench, type and
  * desktop.
  *
  * @param workbench the workbench
  * @param desktop the desktop
  * @param type The type of window to use for this palette.
  */
  public AutomaticDnDPaletteWindow(ResourceWorkbench workbench, WindowType type, Desktop desktop)
  {
    this(workbench, type, workbench.getMainWindow(), desktop, false);
  }

 /**
  * Construct an AutomaticDnDPaletteWindow object for the specified parameters.
  *
  * @param workbench the workbench
  * @param type the type of window
  * @param leader the owner window, if any.
  * @param desktop the desktop
  * @param modal whether to be modal; true if yes.
  */
  public AutomaticDnDPaletteWindow(ResourceWorkbench workbench,
                         WindowType type,
                         LWWindow leader,
                         Desktop desktop,
                         boolean modal)
  {
    super(type, leader, modal);
    setMinimizable(false);

    if (!workbench.isFakeData())
    {
        AUTOMATIC_PALETTE_TITLE = workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "AUTOMATIC_RESCHEDULE");
    }

    palette = new OurPalette(workbench);
    initialize(palette);
    setTitle(AUTOMATIC_PALETTE_TITLE);

    desktop.addWindow(this);
    // Registered with the desktop but hidden until the palette region is made visible.
    setVisible(false);
  }

 /**
  * Get access to the user interface of the palette.
  */
  public AutomaticDnDPaletteUserInterface getPaletteUI()
  {
    return palette;
  }

  protected class OurPalette extends AutomaticDnDPaletteUserInterface
  {
    public OurPalette(ResourceWorkbench workbench)
    {
        super(workbench);
    }

    public void setRegionVisible(boolean visible)
    {
      // Repaints stay frozen across the resize and move so the palette does not flash at its old
      // place; the unfreeze at the end must stay reached.
      freezeRepaints();
      super.setRegionVisible(visible);
      doLayout();

      // Sizing and placement run only when going from hidden to shown; other calls just set
      // visibility.
      if(visible && !this.isRegionVisible())
      {
        // we might need to resize the palette
        repack();
        // be sure that not size has been messed with
        AutomaticDnDPaletteWindow.this.pack();

        Desktop desk = AutomaticDnDPaletteWindow.this.getDesktop();
        if (desk instanceof Container) // lightweight case
        {
          Container container = (Container) desk;
          int x = 0;
          // Anchors the palette's bottom edge to the desktop's bottom edge; e.g. desktop height
          // 600 and palette height 150 give y = 450.
          int y = container.getSize().height -
              AutomaticDnDPaletteWindow.this.getSize().height;

          AutomaticDnDPaletteWindow.this.setLocation(x, y);
          AutomaticDnDPaletteWindow.this.setSize(
              AutomaticDnDPaletteWindow.this.getSize().width,
              AutomaticDnDPaletteWindow.this.getSize().height);
        }
        else // heavyweight case
        {
          LWWindow parent = AutomaticDnDPaletteWindow.this.getLeader();
          int x = parent.getLocation().x;
          // Heavyweight case: bottom-aligned inside the leader window in screen coordinates, so a
          // null leader fails here.
          int y = parent.getLocation().y + parent.getSize().height -
              AutomaticDnDPaletteWindow.this.getSize().height;

          AutomaticDnDPaletteWindow.this.setLocation(x, y);
          AutomaticDnDPaletteWindow.this.setSize(AutomaticDnDPaletteWindow.this.getSize().width,
                                              AutomaticDnDPaletteWindow.this.getSize().height);
        }

        AutomaticDnDPaletteWindow.this.setVisible(true);
      }
      else
      {
        AutomaticDnDPaletteWindow.this.setVisible(visible);
      }
      unfreezeRepaints();
    }

    public boolean isRegionVisible()
    {
      return AutomaticDnDPaletteWindow.this.isVisible();
    }

    public void setRegionParentBusy(boolean set)
    {
      // Marks both the window and its contents busy together.
      _setLocallyBusy(set);
      _setContentsBusy(set);
    }
  }
}
