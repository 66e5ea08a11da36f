/*
 * Single boolean query that an element answers through shouldSkipParameterize.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

public interface IUrlSkipParameterize
{
  public boolean shouldSkipParameterize();
}
