/*
 * Request naming a method, its Serializable argument values, a timeout that goes to the base
 * request, and an int request mode. toString renders the method call in the same "name(a,b)" form
 * that ActionRequestEvent uses.
 */
package oracle.oats.scripting.modules.applet2.common.api.event;

import java.io.Serializable;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;

/**
 * This event class represents request to perform enum.
 *
 */
public class EnumRequestEvent extends AbstractRequestEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * Mode values for m_requestMode. The constructor and setRequestMode do not check that a value
	 * is one of them.
	 */
	public static final int CONST_ACTIVE = 1;
	public static final int CONST_PASSIVE = 2;

	private String m_mtdName;
	private Serializable[] m_argValues;
	private int m_requestMode;

	public EnumRequestEvent(String methodName, Serializable[] argValues, long timeout, int reqeustMode) {
		super(timeout);

		m_mtdName = methodName;
		// Keeps the caller's array itself, so later changes the caller makes to that array show up
		// in this request.
		m_argValues = argValues;
		m_requestMode = reqeustMode;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_mtdName).append("(");
		if (m_argValues != null) {
			for (int i = 0; i < m_argValues.length; i++) {
				if (i != 0) {
					sb.append(",");
				}
				// Appending an Object prints a null element as "null", so values {"a", null}
				// render as "find(a,null)".
				sb.append(m_argValues[i]);
			}
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * @return the m_argValues
	 */
	public Serializable[] getArgValues() {
		return m_argValues;
	}

	/**
	 * @param values
	 *            the m_argValues to set
	 */
	public void setArgValues(Serializable[] values) {
		this.m_argValues = values;
	}

	/**
	 * @return the m_mtdName
	 */
	public String getMethodName() {
		return m_mtdName;
	}

	/**
	 * @param Name
	 *            the m_mtdName to set
	 */
	public void setMethodName(String Name) {
		this.m_mtdName = Name;
	}

	public int getRequestMode() {
		return m_requestMode;
	}

	public void setRequestMode(int requestMode) {
		m_requestMode = requestMode;
	}
}
