package oracle.apps.wip.userInterface.client;

/**
 * A marker type with no methods; UserInterface.getExecutor returns it.
 */
public interface
  Executor
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: Executor.java 120.0 2005/05/25 08:24:57 appldev noship $";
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
// </public methods>


// <inner classes>
// </inner classes>

}
