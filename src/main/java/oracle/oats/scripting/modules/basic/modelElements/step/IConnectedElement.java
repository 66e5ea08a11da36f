/*
 * Reports the root element type a step connects to, for example IfElement for ElseIfElement.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.ModelElementType;

public interface IConnectedElement
{
  public ModelElementType getConnectedRootType();
}
