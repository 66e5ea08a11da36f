package oracle.apps.wip.userInterface.client;

/** Callbacks needed to be able to be plugged into a user-interface element. */
public interface
  UserInterfaceRegion
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: UserInterfaceRegion.java 120.0 2005/05/25 08:34:32 appldev noship $";
// </constants>


// <variables>
// </variables>


// <constructors>
// </constructors>


// <private methods>
// </private methods>


// <protected methods>
// </protected methods>


// <public methods>

  /**
   * Opens this region and shows its contents to the user.
   */
  public void openRegion();

  /**
   * Closes this region and hides its contents.
   */
  public void closeRegion();

  /**
   * If it is open, this resets its contents to their initial state.
   */
  public void resetRegion();

  /** Returns true if it is opened. */
  public boolean isRegionOpen();

  /** Sets whether it is visible on the screen. */
  public void setRegionVisible(boolean visible);

  /** Returns whether it is visible on the screen. */
  public boolean isRegionVisible();

  /**
   * Turns the 'busy' hour-glass cursor on, and blocks input.  Tricky bugs can
   * occur if you nest the busy-ness inappropriately.  Avoid this method.
   */
  public void setRegionLocallyBusy(boolean busy);
  /**
   * True while setRegionLocallyBusy(true) is in force.
   */
  public boolean isRegionLocallyBusy();

  /** Marks it busy because its parent is busy. */
  public void setRegionParentBusy(boolean busy);
  /**
   * True while setRegionParentBusy(true) is in force.
   */
  public boolean isRegionParentBusy();

  /** Is this region busy, either locally or through its parent? */
  public boolean isRegionBusy();

  /**  Sets whether this element is currently enabled. */
  public void setRegionEnabled(boolean enabled);

  /**  Returns whether this element is currently enabled. */
  public boolean isRegionEnabled();

  /**
   * Implementers must provide repaint control, including freezing and unfreezing repaints.
   */
  public void repaint();
  /**
   * Each freeze should be matched by an unfreeze.
   */
  public void freezeRepaints();
  public void unfreezeRepaints();

// </public methods>


// <inner classes>
// </inner classes>

}
