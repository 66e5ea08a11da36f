// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renderer of the BodyBean.
package oracle.cabo.ui.laf.base.xhtml;

public class BodyRenderer extends XhtmlLafRenderer
{
}
