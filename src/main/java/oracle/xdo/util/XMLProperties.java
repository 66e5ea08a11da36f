package oracle.xdo.util;

/** 
 * Defines any of the Classes who need to customize their properties/behaviour
 * may implement this interface.
 */
public interface XMLProperties 
{
  /**
   * Sets the property with the name to a new value. If the property does does not 
   * exist then it ignores.
   * @param name The name of the property.
   * @param value The new value of the property
   * @return The old value of the property
   */
  public Object setXMLProperty    (String name, Object value);
  
  /**
   * Returns the value of the given property for the current invocatin of this object.
   * @param name The name of the property.
   * @return The current value. null if there is no such property.
   */
  public Object  getXMLProperty  (String name);
  
  /**
   * Query whether a given property is supported.
   * @param name The name of the property
   * @return <code>true</code> if it exists, otherwise <code>false</code>
   */
  public boolean isXMLPropertySupported (String name);
  
  /**
   * Tests whether the property with the given name is configurable or read-only
   * @param name The name of the property
   * @return   <code>true</code> if the property is read only, <code>false</code> if it is writable.
   */
  public boolean isXMLPropertyReadOnly  (String name);
  
}
