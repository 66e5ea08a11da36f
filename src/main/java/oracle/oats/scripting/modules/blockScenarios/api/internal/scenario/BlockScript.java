/*
 * A leaf node that names a script and, optionally, one function in it. A null name is rejected,
 * and toString renders the node as a one-line XML-like element.
 */
package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenarioRuntimeException;
import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;

/**
 * Script in a Scenario
 */
public class BlockScript extends AbstractBlock {

	@Override
	public void setName(final String script)
			throws BlockScenarioRuntimeException {
		// Only null is rejected here; an empty name passes and is caught later by
		// ScenarioValidator.
		if (script == null) {
			throw new BlockScenarioRuntimeException(
					BlockScenariosException.createMissingScriptNameException(this));
		}
		super.setName(script);
	}

	// properties
	private String m_function;

	public String getFunction() {
		return m_function;
	}

	public void setFunction(final String function) {
		m_function = function;
	}

	@Override
	public String toString() {
		return toString(0);
	}

	@Override
	public String toString(final int ident) {
		// Indents with ident spaces. For example, toString(2) on a fresh item named a gives "
		// <script script='a' function='null' percent='-1' iterations='1' />" and CRLF, since
		// String.valueOf prints null as "null".
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ident; ++i) {
			sb.append(" ");
		}

		sb.append("<script script='").append(String.valueOf(getName()));
		sb.append("' function='").append(String.valueOf(getFunction()));
		sb.append("' percent='").append(String.valueOf(getPercent()));
		sb.append("' iterations='").append(String.valueOf(getIterations()));
		sb.append("' />\r\n");
		return sb.toString();
	}
}
