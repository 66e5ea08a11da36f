package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * PlaybackSettingElement sets the Playback property named in the setting
 * attribute to the value given in the value attribute.
 */
public class PlaybackSettingElement extends StepElement
{
    /**
     * Element descriptor.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(PlaybackSettingElement.class.getName());
    
    /**
     * Setting attribute contains the name of the Playback property.
     */
    public static final String ATTR_SETTING = "setting";

    /**
     * Value attribute contains value to assign to the Playback attribute.
     */
    public static final String ATTR_VALUE = "value";

    /**
     * Setting and value start unset; both getters return null until assigned.
     */
    public PlaybackSettingElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for derived classes that may define more child elements.
     * @param type - Type of a derived class.
     * @param model - Given model.
     */
	public PlaybackSettingElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
     * Loading constructor from a given wrapper.
     *
     * @param model   - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public PlaybackSettingElement(Model model, int wrapper) {
		super(model, wrapper);
	}


    public Expression getSetting()
    {
        return getAttribute(ATTR_SETTING, null);
    }
    
    public void setSetting(String Setting)
    {        
        // A null string clears the setting attribute instead of storing an empty literal.
        setSetting(Setting == null ? null : new Literal(Setting));
    }

    public void setSetting(Expression Setting)
    {
        setAttribute(ATTR_SETTING, Setting);
    }

    public Expression getValue()
    {
        return getAttribute(ATTR_VALUE, null);
    }
    
    public void setValue(String Value)
    {        
        // A null string clears the value attribute in the same way.
        setValue(Value == null ? null : new Literal(Value));
    }

    public void setValue(Expression Value)
    {
        setAttribute(ATTR_VALUE, Value);
    }
    
    @Override
	public boolean isLeafElement()
    {
        return true;
    }
}
