// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The renderers registered for node types, by namespace and local name.
package oracle.cabo.ui;

import java.util.HashMap;
import java.util.Map;

public class RendererRegistry
{
    private static final Map s_renderers = new HashMap();

    public static synchronized void registerRenderer(String namespace, String localName, Renderer renderer)
    {
        s_renderers.put(namespace + "#" + localName, renderer);
    }

    public static synchronized Renderer getRenderer(String namespace, String localName)
    {
        return (Renderer)s_renderers.get(namespace + "#" + localName);
    }
}
