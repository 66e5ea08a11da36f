package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralLong;

/**
 * <P>
 * Step element that gets the value stored under a key in a map shared between
 * OATS scripts. The map is identified by its map name; a timeout can be given.
 * </P>
 */
public class GetFromMapElement extends StepElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    GetFromMapElement.class.getName());

    /** Attribute type for Map Name. */
    public static final String ATTR_MAP_NAME = "mapName";

    /** Attribute type for Key. */
    public static final String ATTR_KEY = "key";

    /** Attribute type for timeout. */
    public static final String ATTR_TIMEOUT = "timeout";

    public GetFromMapElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Lets subclasses such as ClearMapElement and RemoveFromMapElement reuse the map name, key and
     * timeout attributes under their own element type.
     */
    public GetFromMapElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public GetFromMapElement(Model model, int id)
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

    /**
     * The timeout is a long wrapped as a LiteralLong, so this overload cannot clear the attribute.
     */
    public void setTimeout(long value)
    {
	setAttribute(ATTR_TIMEOUT, new LiteralLong(value));
    }

    /**
     * Returns the stored Expression, not a long, because the attribute may hold a non-literal set
     * through the model.
     */
    public Expression getTimeout()
    {
	return getAttribute(ATTR_TIMEOUT);
    }
}
