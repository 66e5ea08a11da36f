/*
 * Carries a request to call a named method on a test object, with the argument types, the argument
 * values and a timeout that goes to the base request. Both arrays are copied into new arrays in
 * the constructor, so the caller can change its own arrays afterwards without affecting the
 * request. The setters store the array they are given as is. toString renders the call as the
 * method name followed by its values, for example "select(2,null)".
 */
package oracle.oats.scripting.modules.applet2.common.api.event;

import java.io.Serializable;

import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;

public class ActionRequestEvent extends AbstractRequestEvent {
	private static final long serialVersionUID = 1L;

	private TestObject m_compInfo;
	private String m_mtdName;
	private Class[] m_argTypes = null;
	private Serializable[] m_argValues = null;

	/**
	 * A null argTypes or argValues array leaves the matching field null. Every non-null value must
	 * be Serializable, or System.arraycopy throws ArrayStoreException.
	 */
	public ActionRequestEvent(TestObject compInfo, String methodName, Class[] argTypes, Object[] argValues,
			long timeout) {
		super(timeout);

		m_compInfo = compInfo;
		m_mtdName = methodName;

		if (argTypes != null) {
			m_argTypes = new Class[argTypes.length];
			System.arraycopy(argTypes, 0, m_argTypes, 0, argTypes.length);
		}

		if (argValues != null) {
			m_argValues = new Serializable[argValues.length];
			System.arraycopy(argValues, 0, m_argValues, 0, argValues.length);
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_mtdName).append("(");
		// A null value array prints as empty parentheses, for example "close()".
		if (m_argValues != null) {
			for (int i = 0; i < m_argValues.length; i++) {
				if (i != 0) {
					sb.append(",");
				}
				// Null elements are printed as the text "null" instead of calling toString on
				// them.
				if (m_argValues[i] != null) {
					sb.append(m_argValues[i].toString());
				}
				else {
					sb.append("null");
				}
			}
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * @return the m_compInfo
	 */
	public TestObject getCompInfo() {
		return m_compInfo;
	}

	/**
	 * @param compInfo
	 *            the m_compInfo to set
	 */
	public void setCompInfo(TestObject compInfo) {
		this.m_compInfo = compInfo;
	}

	/**
	 * @return the m_argTypes
	 */
	public Class[] getArgTypes() {
		return m_argTypes;
	}

	/**
	 * @param types
	 *            the m_argTypes to set
	 */
	public void setArgTypes(Class[] types) {
		this.m_argTypes = types;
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
}
