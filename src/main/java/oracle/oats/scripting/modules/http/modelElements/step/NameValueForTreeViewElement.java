/*
 * A name/value element built for tree display by
 * NavDeleteDataElement.createNameValueElementForTreeView. It is not a NameValueElement, so that
 * class's getPairs never counts it as request data.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class NameValueForTreeViewElement extends AbstractNameValueElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NameValueForTreeViewElement.class.getName());

	public NameValueForTreeViewElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public NameValueForTreeViewElement(Model model, int refCount)
	{
		super(model, refCount);
	}

	public NameValueForTreeViewElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}
}
