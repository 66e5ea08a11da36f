package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A block of a scenario: scripts and nested blocks, run in order, or one of them chosen by percent.
 */
public class Block extends AbstractBlock {

	private final List<IBlockItem> m_blocks = new ArrayList<IBlockItem>();

	/** Adds a child item and makes this block its parent. */
	public void addBlock(IBlockItem item) {
		item.setParent(this);
		m_blocks.add(item);
	}

	public List<IBlockItem> getBlocks() {
		return Collections.unmodifiableList(m_blocks);
	}

	@Override
	public String toString() {
		return toString(0);
	}

	@Override
	public String toString(final int ident) {
		final StringBuilder indent = new StringBuilder();
		for (int i = 0; i < ident; ++i) {
			indent.append(" ");
		}
		final StringBuilder sb = new StringBuilder(indent);
		sb.append("<block name='").append(String.valueOf(getName()));
		sb.append("' percent='").append(String.valueOf(getPercent()));
		sb.append("' iterations='").append(String.valueOf(getIterations()));
		sb.append("'>\r\n");
		for (IBlockItem item : m_blocks) {
			sb.append(item.toString(ident + 2));
		}
		sb.append(indent).append("</block>\r\n");
		return sb.toString();
	}
}
