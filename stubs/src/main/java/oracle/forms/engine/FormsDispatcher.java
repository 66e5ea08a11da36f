// Stands in for oracle.forms.engine.FormsDispatcher, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

public interface FormsDispatcher
{
  /** The applet-side services of the dispatcher, or null when it runs without an applet. */
  DispatcherEnvironment getDispatcherEnvironment();
}
