package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * Base class for recorded DOM steps; it locates the element by window index, document index, frame
 * path and DOM path.
 */
public class RecordedDOMElement extends RecordedElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedDOMElement.class.getName());

	/**
	 * Index of the element's containing window
	 */
	public final static String ATTR_WINDOW_INDEX = "windowIndex";
	
	/**
	 * Index of the document in the window
	 */
	public final static String ATTR_DOCUMENT_INDEX = "documentIndex";
	
	/**
	 * An absolute XPath from the root document element to the recorded element.
	 */
	public final static String ATTR_DOM_PATH = "domPath";

	/**
	 * The path to the element's containing frame
	 */
	public final static String ATTR_PATH = "path";

	public RecordedDOMElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}
	
	public RecordedDOMElement(ModelElementType type, Model model)
	{
		super(type, model);
	}
	
	public RecordedDOMElement(Model model, int id)
	{
		super(model, id);
	}
	
	public String getPath() {
		return getStringAttr(ATTR_PATH, null);
	}
	
	public void setPath(String path)
	{
		setAttribute(ATTR_PATH, new Literal(path));
	}
	
	public int getWindowIndex()
	{
		// An absent window index reads as 0, the first window.
		return getIntAttr(ATTR_WINDOW_INDEX, 0);
	}

	public void setWindowIndex(int windowIndex)
	{
		setAttribute(ATTR_WINDOW_INDEX, new LiteralInt(windowIndex));
	}

	public void setWindowIndex(Expression windowIndex)
	{
		setAttribute(ATTR_WINDOW_INDEX, windowIndex);
	}

	public int getDocumentIndex()
	{
		// An absent document index reads as 0, the first document in the window.
		return getIntAttr(ATTR_DOCUMENT_INDEX, 0);
	}

	public void setDocumentIndex(int documentIndex)
	{
		setAttribute(ATTR_DOCUMENT_INDEX, new LiteralInt(documentIndex));
	}

	public void setDocumentIndex(Expression windowIndex)
	{
		setAttribute(ATTR_DOCUMENT_INDEX, windowIndex);
	}

	public String getDOMPath()
	{
		return getStringAttr(ATTR_DOM_PATH, null);
	}

	public void setDOMPath(String path)
	{
		setAttribute(ATTR_DOM_PATH, new Literal(path));
	}

	/**
	 * Sets the attribute to a literal of the given string value.
	 * 
	 * @param attribute
	 * @param value
	 */
	public void setAttribute(String attribute, String value)
	{
		// A null value is wrapped in a Literal rather than clearing the attribute.
		setAttribute(attribute, new Literal(value));
	}
	
}
