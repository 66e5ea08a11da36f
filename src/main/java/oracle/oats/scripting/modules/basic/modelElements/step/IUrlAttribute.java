/*
 * Contract for an element to report the name of its URL attribute.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

public interface IUrlAttribute
{
  public String getUrlAttributeName();
}
