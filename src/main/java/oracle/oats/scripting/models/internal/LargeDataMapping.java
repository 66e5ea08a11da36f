package oracle.oats.scripting.models.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The large attributes of one model element class, read from its LargeAttributeDeclaration (and
 * those of its superclasses), with the store version from which each one is large.
 */
public class LargeDataMapping
{
    private final Map<String, Integer> m_sinceVersion = new HashMap<String, Integer>();

    public LargeDataMapping(Class elementClass)
    {
        for (Class c = elementClass; c != null; c = c.getSuperclass())
        {
            LargeAttributeDeclaration decl = (LargeAttributeDeclaration) c.getAnnotation(LargeAttributeDeclaration.class);
            if (decl == null)
            {
                continue;
            }
            for (String entry : decl.largeAttribues())
            {
                int version = 0;
                String name = entry;
                int colon = entry.indexOf(':');
                if (colon >= 0)
                {
                    name = entry.substring(0, colon).trim();
                    String spec = entry.substring(colon + 1).trim();
                    if (spec.startsWith("version="))
                    {
                        version = Integer.parseInt(spec.substring("version=".length()).trim());
                    }
                }
                if (!m_sinceVersion.containsKey(name))
                {
                    m_sinceVersion.put(name, version);
                }
            }
        }
    }

    public boolean isEmpty()
    {
        return m_sinceVersion.isEmpty();
    }

    public boolean isLargeAttribute(String attrName, int storeVersion)
    {
        Integer since = m_sinceVersion.get(attrName);
        return since != null && storeVersion >= since;
    }
}
