/*
 * Provides a pop-up frame for the resource workbench that hosts either a schedule-violation
 * interface or a job-exception interface, depending on the constructor used. Each constructor
 * builds the window and loads its localized title from the workbench message dictionary, unless
 * the workbench runs on fake data. It then creates the interface subclasses, passes one of them to
 * initialize, and registers the window on the workbench desktop. The two inner subclasses route
 * their visibility, open and busy calls to this enclosing window, so opening a region sizes and
 * activates the whole window.
 */
package oracle.apps.wps.resgantt.client.exceptions;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/*******************************************************************************
 * ScheduleViolationWindow.java - a public class that represents the window
 * which pops up to display schedule violations or job exceptions.
 ******************************************************************************/

public class ScheduleViolationWindow extends AbstractWindow
{
  public static final String RCS_ID
    = "$Header: ScheduleViolationWindow.java 120.0 2005/05/24 17:48:49 buildacct noship $";
  /**
   * Static, so text loaded by initMessageStrings in any instance replaces it for every later
   * window; the literal remains only while no window has been built on real data.
   */
  protected static String EXCEPTION_TITLE
    = "Schedule Validation... <u>";

  private ResourceWorkbench workbench;
  /**
   * Stays null when the window comes from the five-argument constructor, so
   * getScheduleViolationInterface then returns null.
   */
  private OurScheduleViolationUserInterface svui;
  private OurJobExceptionUserInterface jeui;

  /**
   * Builds a frame with no parent that is not modal, ending in the constructor that creates both
   * interfaces.
   */
  public ScheduleViolationWindow( ResourceWorkbench workbench )
  {
    this( workbench,WindowType.FRAME );
  }

  /**
   * Chains to the job-exception-only constructor with a frame window, no parent and no modality.
   */
  public ScheduleViolationWindow( ResourceWorkbench workbench, boolean isPP )
  {
    this( workbench,WindowType.FRAME, isPP );
  }

  public ScheduleViolationWindow( ResourceWorkbench workbench,WindowType windowType )
  {
    this( workbench, windowType, null, false );
  }

  public ScheduleViolationWindow( ResourceWorkbench workbench, WindowType windowType,
                                   boolean isPP )
  {
    this( workbench, windowType, null, false,isPP );
  }

  public ScheduleViolationWindow( ResourceWorkbench workbench,WindowType windowType,
                                   LWWindow parent, boolean modal )
  {
    super( windowType, parent, modal );
    this.workbench = workbench;

    // Must follow the field assignment above because initMessageStrings reads the workbench; with
    // fake data the dictionary is never consulted.
    if (!workbench.isFakeData())
     initMessageStrings();

    setMinimizable( false );

    svui = new OurScheduleViolationUserInterface( workbench );
    // Both interfaces are created, but only svui is handed to initialize; jeui is still reachable
    // through getExceptionInterface.
    jeui = new OurJobExceptionUserInterface( workbench );

    initialize( svui );

    // Runs after initMessageStrings, so the localized text is the one shown when it was loaded.
    setTitle( EXCEPTION_TITLE );
    workbench.getDesktop().addWindow( this );
  }

  // Shows only the job exceptions; the schedule violation interface is not created
  public ScheduleViolationWindow( ResourceWorkbench workbench,WindowType windowType,
                                   LWWindow parent, boolean modal,boolean isPP)
  {
    super( windowType, parent, modal );
    this.workbench = workbench;

    if (!workbench.isFakeData())
     initMessageStrings();

    setMinimizable( false );

    jeui = new OurJobExceptionUserInterface( workbench );
    initialize( jeui );

    setTitle( EXCEPTION_TITLE );
    workbench.getDesktop().addWindow( this );
  }

  //gets message text from the dictionary and sets it into strings declared at the top
  //of the class
  private void initMessageStrings()
  {
    // Fetches the EXCEPTIONS message of the WPS application from the user context's dictionary and
    // overwrites the shared static title.
    EXCEPTION_TITLE = workbench.getUserContext().getMessageDictionary()
                                             .getMessageText(
                                             "WPS",
                                             "EXCEPTIONS"
                                              );

  }

  // -------------------------------------------------------
  // Method: getScheduleViolationInterface
  // -------------------------------------------------------
  /**
   * Returns the schedule violation UserInterface for this window.
   */
  public ScheduleViolationUserInterface getScheduleViolationInterface()
  {
    return svui;
  }


  public JobExceptionUserInterface getExceptionInterface()
  {
    return jeui;
  }



  // -------------------------------------------------------
  // Our own ScheduleViolationUserInterface so that we can
  // override the behavior of the contained methods.
  // -------------------------------------------------------
  protected class OurScheduleViolationUserInterface extends ScheduleViolationUserInterface
  {
    private ResourceWorkbench workbench;
    public OurScheduleViolationUserInterface( ResourceWorkbench workbench )
    {
      super (workbench);
      this.workbench = workbench;
    }
    public void setVisible( boolean visible )
    {
      // Forwards visibility to the enclosing window, so hiding the interface hides the whole
      // frame.
      ScheduleViolationWindow.this.setVisible( visible );
    }
    public void openRegion()
    {
      // Repaints stay frozen until the bounds, layout and activation below are all done, then are
      // released at the end.
      ScheduleViolationWindow.this.freezeRepaints();

      Dimension summarySize = new Dimension( 600, 400 );
      Rectangle screenBounds = workbench.getBounds();
      // Centres the fixed 600 by 400 window horizontally and puts it a fifth of the way down; for
      // a workbench 1000 wide and 800 high this gives xpos 200 and ypos 160, offset by the
      // workbench origin.
      int xpos = (screenBounds.width - summarySize.width) / 2;
      int ypos = (screenBounds.height) / 5;
      ScheduleViolationWindow.this.setBounds( screenBounds.x + xpos,
                  screenBounds.y + ypos,
                  summarySize.width,
                  summarySize.height );

      // Opens the region only after the window has its final bounds, so the following layout uses
      // the 600 by 400 size.
      super.openRegion();

      doLayout();
      validate();
      ScheduleViolationWindow.this.setActive( true );
      ScheduleViolationWindow.this.unfreezeRepaints();
    }
    public void closeRegion()
    {
      super.closeRegion();
    }
    public void setRegionVisible( boolean visible )
    {
      // Brackets the region change and the window visibility change so they repaint together.
      freezeRepaints();
      super.setRegionVisible( visible );
      ScheduleViolationWindow.this.setVisible( visible );
      unfreezeRepaints();
    }

    public void setRegionParentBusy( boolean isBusy )
    {
      // Marks both this interface and its contents busy or idle with the same flag.
      _setLocallyBusy( isBusy );
      _setContentsBusy( isBusy );
    }
  }

  protected class OurJobExceptionUserInterface extends JobExceptionUserInterface
  {
    private ResourceWorkbench workbench;
    public OurJobExceptionUserInterface( ResourceWorkbench workbench )
    {
      super (workbench);
      this.workbench = workbench;
    }
    public void setVisible( boolean visible )
    {
      ScheduleViolationWindow.this.setVisible( visible );
    }
    public void openRegion()
    {
      ScheduleViolationWindow.this.freezeRepaints();

      // Same placement as the schedule-violation interface: for a workbench 1000 wide and 800 high
      // the window lands 200 across and 160 down.
      Dimension summarySize = new Dimension( 600, 400 );
      Rectangle screenBounds = workbench.getBounds();
      int xpos = (screenBounds.width - summarySize.width) / 2;
      int ypos = (screenBounds.height) / 5;
      ScheduleViolationWindow.this.setBounds( screenBounds.x + xpos,
                  screenBounds.y + ypos,
                  summarySize.width,
                  summarySize.height );

      super.openRegion();

      doLayout();
      validate();
      ScheduleViolationWindow.this.setActive( true );
      ScheduleViolationWindow.this.unfreezeRepaints();
    }
    public void closeRegion()
    {
      super.closeRegion();
    }
    public void setRegionVisible( boolean visible )
    {
      freezeRepaints();
      super.setRegionVisible( visible );
      // Keeps the enclosing window's visibility in step with the region's.
      ScheduleViolationWindow.this.setVisible( visible );
      unfreezeRepaints();
    }

    public void setRegionParentBusy( boolean isBusy )
    {
      _setLocallyBusy( isBusy );
      _setContentsBusy( isBusy );
    }
  }

  public void setDesktop( Desktop desktop )
  {
    // A null desktop only prints a stack trace showing the caller; the call still continues and
    // passes null to the superclass.
    if (desktop == null)
      new RuntimeException( "Don't let desktop be null" ).printStackTrace();

    super.setDesktop(desktop);
  }
}
