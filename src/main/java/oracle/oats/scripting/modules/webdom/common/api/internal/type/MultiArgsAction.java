/*
 * Extends DOMAction with an ordered list of Expression arguments; addVararg appends, and getVararg
 * takes a zero-based index below getVarargsCount, throwing IndexOutOfBoundsException otherwise.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.expressions.Expression;

public class MultiArgsAction extends DOMAction {
	private List<Expression> m_varargs = new ArrayList<Expression>();
	
	public int getVarargsCount() {
		return m_varargs.size();
	}
	
	public void addVararg(Expression value) {
		m_varargs.add(value);
	}
	
	public Expression getVararg(int i) {
		return m_varargs.get(i);
	}
}
