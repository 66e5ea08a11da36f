/*
 * Represents a DOM text node built from a parsed text node, holding the raw text, a whitespace
 * flag and a rendered text content. The raw text backs getData, getNodeValue, getWholeText and
 * getLength. The character-data edits rebuild it with String.substring, so offsets out of range
 * raise StringIndexOutOfBoundsException. The rendered content is computed once, by InnerTextRender
 * in the constructor, and is what getTextContent returns.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import org.htmlparser.nodes.TextNode;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * There is only few operation add on the org.w3c.dom.Text node, just add needed
 * operation if missed.
 * 
 * 
 */

public class HTMLTextNode extends ElementImpl implements Text {
	private String m_wholeText;
	private String m_textContent;
	private boolean m_isWhiteSpace;

	public HTMLTextNode(TextNode text, Document ownerDocument, Node parentNode) {
		super(text, ownerDocument, parentNode, null);
		m_wholeText = text.getText();
		m_isWhiteSpace = text.isWhiteSpace();
		// Whitespace runs collapse to single spaces and entities are replaced, while the raw text
		// above keeps its original form.
		m_textContent = InnerTextRender.renderText(m_wholeText);
	}

	@Override
	public String getLocalName() {
		return "text";
	}

	@Override
	public String getNodeName() {
		return "text";
	}

	@Override
	public short getNodeType() {
		return Node.TEXT_NODE;
	}

	@Override
	public String getWholeText() {
		return m_wholeText;
	}

	@Override
	public boolean isElementContentWhitespace() {
		return m_isWhiteSpace;
	}

	@Override
	public Text replaceWholeText(String content) throws DOMException {
		m_wholeText = content;
		return this;
	}

	@Override
	public Text splitText(int offset) throws DOMException {
		return null;
	}

	@Override
	public void appendData(String arg) throws DOMException {
		m_wholeText += arg;
	}

	@Override
	public void deleteData(int offset, int count) throws DOMException {
		// Removes count characters starting at offset. Example: deleteData(1, 3) on "hello" keeps
		// "h" and "o", giving "ho".
		m_wholeText = m_wholeText.substring(0, offset)
				+ m_wholeText.substring(offset + count);
	}

	@Override
	public String getData() throws DOMException {
		return m_wholeText;
	}

	@Override
	public int getLength() {
		return m_wholeText.length();
	}

	@Override
	public void insertData(int offset, String arg) throws DOMException {
		// Example: insertData(2, "XY") on "abcd" gives "abXYcd".
		m_wholeText = m_wholeText.substring(0, offset) + arg
				+ m_wholeText.substring(offset);
	}

	@Override
	public void replaceData(int offset, int count, String arg)
			throws DOMException {
		// Example: replaceData(1, 2, "Z") on "abcd" gives "aZd".
		m_wholeText = m_wholeText.substring(0, offset) + arg
				+ m_wholeText.substring(offset + count);
	}

	@Override
	public void setData(String data) throws DOMException {
		m_wholeText = data;
	}

	@Override
	public String substringData(int offset, int count) throws DOMException {
		// Takes count characters from offset, so offset + count must not exceed the text length.
		return m_wholeText.substring(offset, offset + count);
	}

	@Override
	public String getNodeValue() {
		return m_wholeText;
	}
	
	@Override
	public String getTextContent() throws DOMException
	{
		return m_textContent;
	}
}
