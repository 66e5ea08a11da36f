package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * <P>
 * Step element that puts a key and value pair into a map shared between OATS
 * scripts. The map is identified by its map name.
 * </P>
 */
public class MapPutElement extends StepElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    MapPutElement.class.getName());

    /** Attribute type for Map Name. */
    public static final String ATTR_MAP_NAME = "mapName";

    /** Attribute type for Key. */
    public static final String ATTR_KEY = "key";

    /** Attribute type for Value. */
    public static final String ATTR_VALUE = "value";

    public MapPutElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public MapPutElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public MapPutElement(Model model, int id)
    {
        super(model, id);
    }

    public Expression getMapName()
    {
	return getAttribute(ATTR_MAP_NAME);
    }

    public void setMapName(Expression name)
    {
	setAttribute(ATTR_MAP_NAME, name);
    }

    /**
     * A null name clears the attribute; any other string is wrapped as a Literal, so it is stored
     * as a fixed value.
     */
    public void setMapName(String name)
    {
	setAttribute(ATTR_MAP_NAME, name == null ? null : new Literal(name));
    }

    /**
     * Unlike the name and key setters, a null value is not mapped to null here; it is still
     * wrapped in a Literal.
     */
    public void setValue(String value)
    {
	setAttribute(ATTR_VALUE, new Literal(value));
    }

    /**
     * Stores the expression as given, so passing null clears the value attribute.
     */
    public void setValue(Expression value)
    {
	setAttribute(ATTR_VALUE, value);
    }

    public Expression getValue()
    {
	return getAttribute(ATTR_VALUE);
    }

    public Expression getKey()
    {
	return getAttribute(ATTR_KEY);
    }

    public void setKey(Expression name)
    {
	setAttribute(ATTR_KEY, name);
    }

    /**
     * A null key clears the attribute; any other string is wrapped as a Literal, so it is stored
     * as a fixed value.
     */
    public void setKey(String name)
    {
	setAttribute(ATTR_KEY, name == null ? null : new Literal(name));
    }
}
