package oracle.apps.wip.userInterface.client;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.Desktop;

/** A base class for panes and dialogs - re-useable UI elements. */
public abstract class
  AbstractUserInterface
extends
  LWContainer
implements
  UserInterfaceRegion
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: AbstractUserInterface.java 120.0 2005/05/25 07:38:10 appldev noship $";

  // This is just a plain old component that is sized to the
  // whole UserInterface.  It starts out invisible - when it is
  // turned on, it takes the UserInterface's size and shows
  // the hourglass cursor.
  protected LWComponent busyPlane = new LWComponent();
// </constants>


// <variables>
  private boolean opened;
  /**
   * Set by the parent through setRegionParentBusy; kept apart from locallyBusy so clearing one
   * never clears the other.
   */
  private boolean parentBusy;
  private boolean locallyBusy;
// </variables>


// <constructors>
  public AbstractUserInterface() {
    super();

    // The busy plane stays hidden until _setLocallyBusy(true) sizes it and shows the wait cursor.
    busyPlane.setVisible(false);

    opened = false;
    parentBusy = false;
    locallyBusy = false;
  }
// </constructors>


// <private methods>
  // This actually does the busyplane work.
  protected void _setLocallyBusy(boolean locallyBusy) {

    // Hiding needs no resize; the size is taken only on showing, so a resize while busy leaves the
    // plane at the old size.
    busyPlane.setVisible(locallyBusy);

    if (locallyBusy) {
      busyPlane.setSize(this.getSize());
      busyPlane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }
// </private methods>


// <protected methods>
  // This tells the busy state to the contents.  It does not
  // alter its own busy state.
  protected abstract void _setContentsBusy(boolean busy);
// </protected methods>


// <public methods>

  /**
   * Opens this region: resets its contents and shows them to the user.
   */
  public void openRegion() {

    // A second open is ignored, so resetRegion runs only on the closed-to-open change.
    if (opened) {
      return;
    }

    // Must be set before resetRegion, which throws IllegalStateException on a closed region.
    opened = true;

    resetRegion();
    setRegionVisible(true);
  }

  /**
   * Closes this region unless it is locally busy: hides it and clears
   * its busy state.
   */
  public void closeRegion() {

    // A locally busy region refuses to close; the call returns silently and the region stays open.
    if (!opened || locallyBusy) {
      return;
    }

    setRegionVisible(false);
    setRegionLocallyBusy(false);

    opened = false;
  }

  // If it is open, this resets its contents to their initial state.
  public void resetRegion() throws IllegalStateException {

    if (!opened) {
      throw new IllegalStateException("Can not reset a closed userInterface.");
    }
  }

  /** Whether it is opened. */
  public boolean isRegionOpen() {
    return opened;
  }

  /** Sets whether it is visible on the screen. */
  public void setRegionVisible(boolean visible) {
    setVisible(visible);
  }

  /** Whether it is visible on the screen. */
  public boolean isRegionVisible() {
    return isVisible();
  }

  /** Turns the 'busy' hour-glass cursor on, and blocks input. */
  public void setRegionLocallyBusy(boolean busy) {

    // The contents get the combined busy state, so a pending parentBusy stays in effect.
    locallyBusy = busy;

    _setLocallyBusy(locallyBusy);
    _setContentsBusy(isRegionBusy());
  }

  /** Whether it is locally busy. */
  public boolean isRegionLocallyBusy() {
    return locallyBusy;
  }

  public void setRegionParentBusy(boolean busy) {

    parentBusy = busy;

    // Does not touch the busy plane or locallyBusy; only the contents are told.
    _setContentsBusy(isRegionBusy());
  }

  public boolean isRegionParentBusy() {
    return parentBusy;
  }

  public boolean isRegionBusy() {
    // Busy if either source is set; each flag is cleared on its own.
    return parentBusy || locallyBusy;
  }

  /**  Sets whether this element is currently enabled. */
  public void setRegionEnabled(boolean enabled) {
    setEnabled(enabled);
  }

  /**  Returns whether this element is currently enabled. */
  public boolean isRegionEnabled() {
    return isEnabled();
  }

  /**
   * Returns the location of this element relative to the window holding it,
   * summing the locations of its parents up to the Desktop.
   */
  public Point getLocationInWindow() {

    // Sums each ancestor's offset until a Desktop or the top is reached; for example 10,5 inside a
    // parent at 20,30 gives 30,35.
    Point result = this.getLocation();
    int x = result.x;
    int y = result.y;

    Component c = this.getParent();

    while (c != null && !(c instanceof Desktop)) {

      result = c.getLocation();

      x += result.x;
      y += result.y;

      c = c.getParent();
    }

    return new Point(x, y);
  }

// </public methods>


// <inner classes>
// </inner classes>

}
