package oracle.apps.wip.userInterface.client;

/** Base interface for all WIP panes and dialogs, or, re-useable UI elements. */
public interface
  UserInterface
extends
  UserInterfaceRegion
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: UserInterface.java 120.0 2005/05/25 08:13:51 appldev noship $";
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
   * This executes an asynchronous action, without any assumptions about
   * its threading.
   */
  public Executor getExecutor();

  /** Performs validation on our data. */
  public boolean verify();

  /** Takes our data, sets it into the model. */
  public void apply();

  /** Applies the state to the model, closes ourselves. */
  public void applyAndClose();

  /** Closes ourselves. */
  public void cancel();

// </public methods>


// <inner classes>
// </inner classes>

}
