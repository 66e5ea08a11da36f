// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.ui;

import java.util.EventListener;

/** Told of the custom events a bean dispatches. */
public interface CustomListener extends EventListener
{
  public void customActionPerformed(CustomEvent event);
}
