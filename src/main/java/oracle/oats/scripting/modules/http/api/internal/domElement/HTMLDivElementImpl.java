/*
 * Models a div parsed by htmlparser: its inner text is framed by CRLF line breaks. Its parsed
 * attributes are not read, and the shared empty Attributes map stands in for them. getAlign
 * returns null and setAlign ignores its argument.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.STR_CHANGELINE;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.AbstractNode;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.tags.Div;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLDivElement;

public class HTMLDivElementImpl extends HTMLElementImpl implements HTMLDivElement {

    public HTMLDivElementImpl(Div node, Document ownerDocument, Node parentNode,
            DOMElementFactory domElementFactory) {
        super((TagNode) node, ownerDocument, parentNode, domElementFactory);
    }

    /**
     * The closing break is skipped only when this div is the last child of an HTMLElementImpl
     * parent. For example, divs with text "a" then "b" under one parent give "\r\na\r\n\r\nb".
     */
    @Override
    protected void appendInnerTextImpl(StringBuilder strBld) {
        strBld.append(STR_CHANGELINE);

        super.appendInnerTextImpl(strBld);

        // The last child of its parent gets no trailing line break
        if (m_parentNode instanceof HTMLElementImpl) {
            HTMLElementImpl parent = (HTMLElementImpl) m_parentNode;
            if (parent.getLength() > 0 && parent.getLastChild() == this) {
                return;
            }
        }

        strBld.append(STR_CHANGELINE);

    }

    @Override
    protected void addAttributes(AbstractNode node) {
        // Runs from the ElementImpl constructor, so getAttribute on a div finds nothing the page
        // declared.
        m_attrs = Attributes.singleEmptyAttributes;
    }

    @Override
    public String getAlign() {
        return null;
    }

    @Override
    public void setAlign(String align) {
    }
}
