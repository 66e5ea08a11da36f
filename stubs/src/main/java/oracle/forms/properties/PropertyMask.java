// Stands in for oracle.forms.properties.PropertyMask, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.properties;

public class PropertyMask
{
  public static final int GETTABLE = 1;
  public static final int SETTABLE = 2;

  public static int addMasks(int a, int b)
  {
    return a | b;
  }

}
