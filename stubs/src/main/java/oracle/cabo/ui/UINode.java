// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A node of the UI tree that renders itself as HTML.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.Iterator;

public interface UINode
{
    public String getNamespaceURI();
    public String getLocalName();
    public String getID();
    public Object getAttributeValue(RenderingContext context, AttributeKey key);
    public Iterator getAttributeNames(RenderingContext context);
    public int getIndexedChildCount(RenderingContext context);
    public UINode getIndexedChild(RenderingContext context, int index);
    public UINode getNamedChild(RenderingContext context, String name);
    public Iterator getChildNames(RenderingContext context);
    public Renderer getRenderer(RenderingContext context);
    public void render(RenderingContext context) throws IOException;
    public void render(RenderingContext context, UINode dataNode) throws IOException;
}
