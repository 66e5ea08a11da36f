// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.handler;

import oracle.forms.properties.ID;

/** The runtime side of a bean: the properties the bean hands to the form. */
public interface IHandler
{
  public boolean setProperty(ID id, Object value);

  public Object getProperty(ID id);
}
