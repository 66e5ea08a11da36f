package oracle.apps.wip.userInterface.client;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/** Base class for all WIP windows. */
public abstract class
  AbstractWindow
extends
  LWWindow
implements
  UserInterfaceRegion
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: AbstractWindow.java 120.0 2005/05/25 07:38:02 appldev noship $";
// </constants>


// <variables>
// </variables>



  private AbstractUserInterface userInterface;

// <constructors>
  protected
  AbstractWindow()
  {
      // Defaults to an unowned, modeless frame.
      this (WindowType.FRAME, null, false);
  }

  protected
  AbstractWindow(WindowType windowType)
  {
      this (windowType, null, false);
  }

  /**
   * Override this in your constructor.  You MUST call 'initialize'.
   * Mimics the contructor for LWWindow.
   *
   * @param    type the representation of this window.
   * @param    parent the parent of the window to be created.
   * @param    modal if true, the window to be created will be modal.
   */
  protected
  AbstractWindow(
    WindowType                  type,
    LWWindow                    parent,
    boolean                     modal
  )
  {
     // Subclasses must call initialize afterwards; until then userInterface is null and every
     // region method throws NullPointerException.
     super(type, parent, modal);
     // Starts hidden; openRegion on the contents is what shows them.
     setVisible(false);
  }

  protected void
  initialize(AbstractUserInterface userInterface) {

    this.userInterface = userInterface;

     // The same object becomes the window content and the target of all region delegation.
     this.setContent(userInterface);

     this.addListeners();
  }

  protected void
  addListeners()
  {
        this.addVetoableChangeListener (
            new VetoableChangeListener ()
            {
                  public void
              vetoableChange (PropertyChangeEvent evt)
                           throws PropertyVetoException
                  {
                    // Only a change to closed=true is intercepted; the region is closed and the
                    // close itself is vetoed, so the window stays on the desktop and only its
                    // contents are hidden.
                    if ("closed".equals (evt.getPropertyName ()) &&
                        ((Boolean) evt.getNewValue ()).booleanValue ())
                    {
                      // Close the region instead and
                      // disallow the setClosed operation.
                      closeRegion ();
                      throw new PropertyVetoException ("Nope", evt);
                    }
                  }
            }
        );
  }

// </constructors>


// <private methods>
// </private methods>


// <protected methods>
// </protected methods>


// <public methods>

  /** If you need access to the contents of this window, it is here. */
  public AbstractUserInterface getUserInterface() {
    return userInterface;
  }

  /**
   * Opens this window's contents.
   */
  public void openRegion() {

    userInterface.openRegion();
  }

  /**
   * Closes this window's contents, unless they are locally busy.
   */
  public void closeRegion() {

    // Checked here as well as in the contents, so a busy window is never closed.
    if (isRegionLocallyBusy()) {
      return;
    }

    userInterface.closeRegion();
  }

  /**
   * Does the steps needed to get this window out of the desktop.
   */
  protected void closeWindow() {

    // If the region is busy it stays open, yet the window is still removed from the desktop.
    if (isRegionOpen()) {
      closeRegion();
    }

    Desktop desktop = getDesktop();
    // A window never added to a desktop has nothing to remove.
    if (desktop != null) {
      desktop.removeWindow(this);
    }
  }

  /**
   * If it is open, this resets its contents to their initial state.
   */
  public void resetRegion() throws IllegalStateException {

    userInterface.resetRegion();
  }

  /** Whether it is opened. */
  public boolean isRegionOpen() {
    return userInterface.isRegionOpen();
  }

  /** Sets whether it is visible on the screen. */
  public void setRegionVisible(boolean visible) {
    userInterface.setRegionVisible(visible);
  }

  /** Whether it is visible on the screen. */
  public boolean isRegionVisible() {
    return userInterface.isRegionVisible();
  }

  /**
   * Turns the 'busy' hour-glass cursor on, and blocks input.  Tricky bugs can
   * occur if you nest the busy-ness inappropriately.  Avoid this method.
   */
  public void setRegionLocallyBusy(boolean busy) {
    userInterface.setRegionLocallyBusy(busy);
  }

  /** Whether it is locally busy. */
  public boolean isRegionLocallyBusy() {
    return userInterface.isRegionLocallyBusy();
  }
  public void setRegionParentBusy(boolean busy) {
    userInterface.setRegionParentBusy(busy);
  }

  public boolean isRegionParentBusy() {
    return userInterface.isRegionParentBusy();
  }

  /** Is this window's contents busy? */
  public boolean isRegionBusy() {
    return userInterface.isRegionBusy();
  }

  /**  Sets whether this element is currently enabled. */
  public void setRegionEnabled(boolean enabled) {
    userInterface.setRegionEnabled(enabled);
  }

  /**  Returns whether this element is currently enabled. */
  public boolean isRegionEnabled() {
    return userInterface.isRegionEnabled();
  }

  /**
   * Closes this window.
   */
  public boolean close() {
    return super.close();
  }

  // The preferred size is never smaller than the minimum size.
  public Dimension getPreferredSize()
  {
    // Each side takes the larger value, so a preferred 100x40 with a minimum 120x30 gives 120x40.
    Dimension min = super.getMinimumSize();
    Dimension pref = super.getPreferredSize();

    return new Dimension(
        Math.max(pref.width, min.width),
        Math.max(min.height, pref.height));
  }

// </public methods>


// <inner classes>



// </inner classes>

}
