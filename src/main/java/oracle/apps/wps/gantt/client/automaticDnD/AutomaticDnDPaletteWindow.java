/*
 * Hosts the automatic-reschedule palette in its own lightweight palette window on a desktop, and
 * ties the palette's visibility to the window's. The constructors register the window with the
 * desktop and leave it hidden. Showing it goes through the inner palette's setRegionVisible, which
 * packs the window and snaps it to the bottom-left of the desktop, or of the leader window when
 * the desktop is not an AWT Container. isRegionVisible reads the window's own visibility, so the
 * palette and the window cannot disagree.
 */
package oracle.apps.wps.gantt.client.automaticDnD;

import java.awt.Container;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

// --------------------------
class AutomaticDnDPaletteWindow extends AbstractWindow 
{
  public static final String RCS_ID = "$Header: AutomaticDnDPaletteWindow.java 120.0 2005/05/24 17:50:24 builder noship $";

  /**
   * Static and reassigned by each constructor that sees real data, so one real-data window changes
   * the title used by every later window, fake-data ones included; the literal is only the
   * fallback.
   */
  protected static String AUTOMATIC_PALETTE_TITLE    = "Automatic Reschedule <untranslated>";

  private OurPalette palette;

  /** 
   * Creates a palette window
   */
  public AutomaticDnDPaletteWindow( SchedulerWorkbench       workbench, 
                                    AutomaticDnDEventHandler handler,
                                    AutomaticDnDExecutor     executor, 
                                    Desktop                  desktop) 
  {
    // Defaults to a palette-type, non-modal window led by the workbench's main window.
    this( workbench, 
          handler,
          executor,
          WindowType.PALETTE, 
          workbench.getMainWindow(), 
          desktop, 
          false );
  }
  
  /** 
   * Creates a palette window
   */
  public AutomaticDnDPaletteWindow( SchedulerWorkbench       workbench, 
                                    AutomaticDnDEventHandler handler,
                                    AutomaticDnDExecutor     executor, 
                                    WindowType               type, 
                                    Desktop                  desktop) 
  {
    this( workbench,
          handler,
          executor,
          type, 
          workbench.getMainWindow(), 
          desktop, 
          false );
  }

   
  /** 
   * Creates a palette window
   */
  public AutomaticDnDPaletteWindow( SchedulerWorkbench       workbench, 
                                    AutomaticDnDEventHandler handler,
                                    AutomaticDnDExecutor     executor, 
                                    WindowType               type, 
                                    LWWindow                 leader, 
                                    Desktop                  desktop,
                                    boolean                  modal) 
  {
    super(type, leader, modal);
    
    setMinimizable(false);
    
    // With fake data the message dictionary is not read and the built-in title stays.
    if (!workbench.isFakeData() )
    {
      AUTOMATIC_PALETTE_TITLE = 
        workbench.getUserContext().getMessageDictionary().getMessageText( 
                                    "WPS", 
                                    "AUTOMATIC_RESCHEDULE" );
    }

        
    this.palette = new OurPalette(workbench, executor, handler);
    initialize( this.palette );
    
    setTitle(AUTOMATIC_PALETTE_TITLE);

    desktop.addWindow(this);
    
    // The window starts hidden and is shown later through OurPalette.setRegionVisible(true).
    setVisible(false);
  }

  /**
   * Returns the single palette made in the constructor, the same object on every call.
   */
  public AutomaticDnDPaletteUserInterface getPaletteUI() 
  {
    return this.palette; 
  }
  
  protected class OurPalette extends AutomaticDnDPaletteUserInterface
  {
    public OurPalette(   SchedulerWorkbench workbench, 
                         AutomaticDnDExecutor executor,
                         AutomaticDnDEventHandler handler)
    {
        super(workbench, executor, handler);
    }
    
    // override the PaletteUserInterface method
    public void  setRegionVisible( boolean visible )
    {
      // Repaints stay frozen through the layout, pack and move, so the palette is not drawn at
      // intermediate positions; they are released at the end.
      this.freezeRepaints();
    
      super.setRegionVisible( visible );
      doLayout();
      
	  // isRegionVisible reports the window's current visibility, so the repack and reposition
	  // happen only when a hidden window is being shown. A call with true on a window that is
	  // already visible falls to the else branch and just keeps it visible.
	  if ( visible && !this.isRegionVisible() )  // only reposition when the window is being shown
      {
        this.repack();
        AutomaticDnDPaletteWindow.this.pack();
        
        Desktop dt = AutomaticDnDPaletteWindow.this.getDesktop();
        
        if ( dt instanceof java.awt.Container)
        {
          // place the palette in the bottom-left corner of the desktop
          java.awt.Container container = (java.awt.Container)dt;
          int x = 0;
          // Bottom-aligns the window: a desktop 800 high and a palette 200 high give y = 800 - 200
          // = 600, with x fixed at 0.
          int y = container.getSize().height - AutomaticDnDPaletteWindow.this.getSize().height;

          // Snap into place
          AutomaticDnDPaletteWindow.this.setLocation(x,y);
          AutomaticDnDPaletteWindow.this.setSize(
            AutomaticDnDPaletteWindow.this.getSize().width, 
            AutomaticDnDPaletteWindow.this.getSize().height );
          
        }
        else
        {
          // dt is not a Container: align with the bottom-left of the leader window
          LWWindow w = AutomaticDnDPaletteWindow.this.getLeader();
          int x = w.getLocation().x;
          // A leader at (100, 50) that is 700 high, with a palette 200 high, puts the window at
          // (100, 50 + 700 - 200) = (100, 550).
          int y = w.getLocation().y + w.getSize().height - AutomaticDnDPaletteWindow.this.getSize().height;
          
          AutomaticDnDPaletteWindow.this.setLocation(x,y);
          AutomaticDnDPaletteWindow.this.setSize(
            AutomaticDnDPaletteWindow.this.getSize().width, 
            AutomaticDnDPaletteWindow.this.getSize().height );
          
        }
        AutomaticDnDPaletteWindow.this.setVisible( true );
      }
      else
      {
        // Hides the window when visible is false, or leaves an already shown window visible.
        AutomaticDnDPaletteWindow.this.setVisible( visible );
      }

      this.unfreezeRepaints();
    }
    
    public boolean isRegionVisible()
    {
      return AutomaticDnDPaletteWindow.this.isVisible();
    }
  
    /** 
     * Make the palette busy without disabling all of its components
     */
    public void setRegionParentBusy( boolean busy )                                          
    {
      _setLocallyBusy(busy);
      _setContentsBusy(busy);
    }
  }
}
