// Stands in for oracle.forms.api.IObject, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.api;

import oracle.forms.properties.ID;

public interface IObject
{
  /** Sets a property of the object on the server side of the form. */
  boolean setProperty(ID id, Object value) throws FException;
}
