/* Stand-in for the business-component runtime oracle.jbo (outside code with no served artifact): only what this program calls. */
package oracle.jbo;

/**
 * A row of a view object: attribute values by position or name.
 */
public interface Row
{
  public Object getAttribute(int index);

  public Object getAttribute(String name);

  public void setAttribute(String name, Object value);
}
