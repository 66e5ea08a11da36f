package oracle.oats.scripting.models.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.models.ModelElement;

/**
 * The large-attribute mappings of the model element classes, made once per class; a class that
 * declares no large attribute has none (null).
 */
public class LargeDataMappings
{
    private static final LargeDataMappings INSTANCE = new LargeDataMappings();

    private final Map<Class, LargeDataMapping> m_mappings = new HashMap<Class, LargeDataMapping>();

    public static LargeDataMappings getInstance()
    {
        return INSTANCE;
    }

    public synchronized LargeDataMapping getByElement(ModelElement element)
    {
        Class type = element.getClass();
        if (!m_mappings.containsKey(type))
        {
            LargeDataMapping mapping = new LargeDataMapping(type);
            m_mappings.put(type, mapping.isEmpty() ? null : mapping);
        }
        return m_mappings.get(type);
    }
}
