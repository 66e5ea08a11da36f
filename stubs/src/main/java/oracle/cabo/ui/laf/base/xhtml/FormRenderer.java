// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renderer of the FormBean.
package oracle.cabo.ui.laf.base.xhtml;

public class FormRenderer extends XhtmlLafRenderer
{
}
