package oracle.oats.agent.messages.report;

import java.io.Serializable;

import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.utilities.VariantList;

/**
 * A report of an agent as the server unpacks it from the agent's report list
 * (NotifyAgentReport): the type code is read first, then the report type reads its fields, in
 * the order the agent wrote them, from the list's read cursor.
 */
public abstract class Report implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The type code of the report in the agent's report list. */
	public abstract int getType();

	protected static int nextInt(VariantList data) throws MarshallingException {
		return ((Number) next(data)).intValue();
	}

	protected static float nextFloat(VariantList data) throws MarshallingException {
		return ((Number) next(data)).floatValue();
	}

	protected static String nextString(VariantList data) throws MarshallingException {
		Object value = next(data);
		return value == null ? null : value.toString();
	}

	private static Object next(VariantList data) throws MarshallingException {
		int index = data.advanceIndex();
		if (index >= data.size())
			throw new MarshallingException("Report data ends at field " + index);
		return data.getObject(index);
	}
}
