// Stands in for oracle.forms.engine.Version, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

public class Version
{
  /** The version of this stand-in of the runtime. */
  public static String getString()
  {
    return "stand-in 1.0";
  }
}
