package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * <P>
 * Step element that creates a map, shared with other OATS scripts, under a
 * given map name and life time.
 * </P>
 */
public class CreateHashMapElement extends StepElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    CreateHashMapElement.class.getName());

    /** Attribute type for Map Name. */
    public static final String ATTR_MAP_NAME = "mapName";

    /** Attribute type for life time. */
    public static final String ATTR_LIFE_TIME = "lifeTime";

    public CreateHashMapElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public CreateHashMapElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public CreateHashMapElement(Model model, int id)
    {
        super(model, id);
    }

    /**
     * Returns the Expression as stored, which may be a Literal from the String setter.
     */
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
     * The int is always wrapped as a LiteralInt, so this overload cannot clear the attribute or
     * store a non-literal expression.
     */
    public void setLifeTime(int value)
    {
	setAttribute(ATTR_LIFE_TIME, new LiteralInt(value));
    }

    /**
     * Returns the stored Expression, not an int, because the attribute may hold a non-literal set
     * through the model.
     */
    public Expression getLifeTime()
    {
	return getAttribute(ATTR_LIFE_TIME);
    }
}
