/*
 * Builds a Scenario tree from SAX parse events. Each block or script start tag creates a node,
 * attaches it under the element currently open (or makes it the root), then applies its name,
 * percent and iterations attributes. Each matching end tag moves the cursor back to that node's
 * parent. The cursor and the root are shared state across callbacks, so getScenario is meaningful
 * only after parsing finishes; tree errors surface as SAXException.
 */
package oracle.oats.scripting.modules.blockScenarios.api.internal.xml;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenarioRuntimeException;
import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Block;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.BlockScript;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.IBlockItem;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Scenario;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for XML reader.
 */
public class ScenarioXMLHandler extends DefaultHandler {

	/** XML tag name for block. */
	public static final String TAG_BLOCK = "block"; //$NON-NLS-1$

	/** XML tag name for script. */
	public static final String TAG_SCRIPT = "script"; //$NON-NLS-1$

	/** XML tag attribute name for names. */
	public static final String ATTR_NAME = "name"; //$NON-NLS-1$

	/** XML tag attribute name for function. */
	public static final String ATTR_FUNCTION = "function"; //$NON-NLS-1$

	/** XML tag attribute name for percent. */
	public static final String ATTR_PERCENT = "percent"; //$NON-NLS-1$

	/** XML tag attribute name for iterations. */
	public static final String ATTR_ITERATIONS = "iterations"; //$NON-NLS-1$

	/**
	 * Stays null until the first element arrives; that element becomes the root.
	 */
	private Scenario m_scenario = null;
	/**
	 * Cursor on the open element: a start tag moves it down to the new node, an end tag moves it
	 * back up.
	 */
	private IBlockItem m_curBlock;

	/**
	 * Returns the defined structure.
	 * 
	 * @return the defined structure.
	 */
	public Scenario getScenario() {
		return m_scenario;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		String name = attributes.getValue(ATTR_NAME);
		String function = attributes.getValue(ATTR_FUNCTION);
		String percentStr = attributes.getValue(ATTR_PERCENT);
		String iterationsStr = attributes.getValue(ATTR_ITERATIONS);
		try {
			// Scripts are leaves, so any tag nested inside a script is rejected.
			if (m_curBlock instanceof BlockScript)
				throw new BlockScenarioRuntimeException(BlockScenariosException.createScriptHasChildException(m_curBlock));
			// The parent is taken before the cursor is replaced; it is null for the first element.
			Block block = (Block) m_curBlock;
			if (qName.equals(TAG_BLOCK))
				m_curBlock = new Block();
			else if (qName.equals(TAG_SCRIPT)) {
				// A script cannot be the root; the first element has to be a block.
				if (m_curBlock == null)
					throw new SAXException("The first element must be a block"); //$NON-NLS-1$
				m_curBlock = new BlockScript();
				((BlockScript) m_curBlock).setFunction(function);
			} else
				throw new SAXException("Unknown tag: " + qName); //$NON-NLS-1$
			// Only the first element becomes the root; every later one is added to the captured
			// parent.
			if (m_scenario == null)
				m_scenario = new Scenario((Block) m_curBlock);
			else
				block.addBlock(m_curBlock);
			m_curBlock.setName(name);
			// Absent attributes are skipped, leaving the node's own values unchanged.
			if (percentStr != null)
				m_curBlock.setPercent(parseInteger(m_curBlock, "Percent", percentStr)); //$NON-NLS-1$
			if (iterationsStr != null)
				m_curBlock.setIterations(parseInteger(m_curBlock, "Iterations", iterationsStr)); //$NON-NLS-1$
		} catch (BlockScenarioRuntimeException ex) {
			// Wrapping the failure stops the parse and carries the original cause to the caller.
			throw new SAXException(ex);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Any other tag was already rejected at its start tag, so only these two move the cursor
		// up.
		if (qName.equals(TAG_SCRIPT))
			m_curBlock = m_curBlock.getParent();
		else if (qName.equals(TAG_BLOCK))
			m_curBlock = m_curBlock.getParent();
	}

	private int parseInteger(IBlockItem item, String name, String integerStr) {
		try {
			// For example, "50" yields 50, while "5.5" or "" throws NumberFormatException.
			return Integer.valueOf(integerStr);
		} catch (NumberFormatException e) {
			throw new BlockScenarioRuntimeException(BlockScenariosException.createInvalidItegerException(item, name, integerStr));
		}
	}
}
