// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The scripts gathered while a partial page root renders.
package oracle.cabo.ui.laf.base.xhtml;

import java.util.ArrayList;
import java.util.List;

public class PartialRenderingContext
{
    final List m_scripts = new ArrayList();
    boolean m_defer;
}
