// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The look and feel of the rendered pages: its icons.
package oracle.cabo.ui.laf;

import oracle.cabo.ui.laf.icon.Icon;

public class LookAndFeel
{
    /** The icon of the given name: an image in the images directory, named after it. */
    public Icon getIcon(String namespace, String name)
    {
        return new Icon(name + ".gif");
    }
}
