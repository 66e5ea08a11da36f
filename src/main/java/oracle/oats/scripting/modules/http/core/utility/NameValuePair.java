/*
 * Holds one name/value pair as script expressions and renders it either as name=value or as the
 * bare value, as m_useEncodedPair decides. setName asserts that flag, so the constructors and
 * updateWith set the flag before a name is assigned. comparedToNameValueElement and updateWith let
 * a parsed pair be matched against a model element and then copied over it.
 */
package oracle.oats.scripting.modules.http.core.utility;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.http.modelElements.step.AbstractNameValueElement;

public class NameValuePair {
	private Expression m_name;
	private Expression m_value;

	/**
	 * When true, the pair renders as name=value; when false, it renders the value alone and the
	 * name stays unset.
	 */
	private boolean m_useEncodedPair;

	public NameValuePair() {
	}

	public NameValuePair(Expression name, Expression value) {
		// Named pairs are written as name=value; set first, as setName checks it.
		m_useEncodedPair = true;
		this.setName(name);
		this.setValue(value);
	}

	/**
	 * The flag stays false, so a later setName trips the assertion when assertions are enabled.
	 */
	public NameValuePair(Expression value) {
		this.setValue(value);
		m_useEncodedPair = false;
	}

	public NameValuePair(String name, String value) {
		this(new Literal(name), new Literal(value));
	}

	public NameValuePair(String value) {
		this(new Literal(value));
	}

	public Expression getName() {
		return this.m_name;
	}

	public Expression getValue() {
		return this.m_value;
	}

	public void setName(Expression name) {
		// This is checked only when the JVM runs with assertions enabled.
		assert (m_useEncodedPair);
		this.m_name = name;
	}

	public void setValue(Expression value) {
		this.m_value = value;
	}

	public boolean isUseEncodedPair() {
		return this.m_useEncodedPair;
	}

	public void setUseEncodedPair(boolean isPair) {
		this.m_useEncodedPair = isPair;
	}

	/**
	 * Name a and value b give a=b, or just b with the flag off; a null expression prints as null.
	 */
	public String pairToString() {
		StringBuffer sb = new StringBuffer();

		if (m_useEncodedPair) {
			sb.append(m_name);
			sb.append('=');
		}
		sb.append(m_value);

		return sb.toString();
	}

	/**
	 * The element's own flag decides whether names are compared; null matches only null.
	 */
	public boolean comparedToNameValueElement(AbstractNameValueElement nameValueElement) {

		Expression oldName = nameValueElement.getName();
		Expression oldValue = nameValueElement.getValue();
		boolean isPair = nameValueElement.isUseEncodedPairs();

		Expression pairName = this.getName();
		Expression pairValue = this.getValue();
		boolean isMatched = false;
		if (isPair) {
			isMatched = ((pairName == null && oldName == null) || (pairName != null && pairName.equals(oldName))) && ((pairValue == null && oldValue == null) || (pairValue != null && pairValue.equals(oldValue)));
		}
		else {
			isMatched = (pairValue == null && oldValue == null) || (pairValue != null && pairValue.equals(oldValue));
		}
		return isMatched;
	}

	public void updateWith(NameValuePair newPair) {
		boolean useEncodedPair = newPair.isUseEncodedPair();
		this.setUseEncodedPair(useEncodedPair);
		if (useEncodedPair) {
			this.setName(newPair.getName());
			this.setValue(newPair.getValue());
		}
		else {
			// The field is written directly because setName would assert on the flag that was just
			// cleared.
			this.m_name = null;
			this.setValue(newPair.getValue());
		}

	}

	@Override
	public String toString() {
		return pairToString();
	}
}
