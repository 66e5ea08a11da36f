// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An extension of the toolkit: registers its parsers and its renderers.
package oracle.cabo.ui;

import oracle.cabo.share.xml.ParserManager;
import oracle.cabo.ui.laf.LookAndFeel;

public interface UIExtension
{
    public void registerSelf(ParserManager pm);
    public void registerSelf(LookAndFeel laf);
}
