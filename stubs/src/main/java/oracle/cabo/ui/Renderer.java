// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Writes the HTML of a UI node.
package oracle.cabo.ui;

import java.io.IOException;

public interface Renderer
{
    public void render(RenderingContext context, UINode node) throws IOException;
}
