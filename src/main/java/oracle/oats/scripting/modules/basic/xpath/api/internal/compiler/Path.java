package oracle.oats.scripting.modules.basic.xpath.api.internal.compiler;

import java.io.Serializable;

import org.apache.xpath.Expression;
import org.apache.xpath.ExpressionOwner;
import org.apache.xpath.XPathVisitor;

/**
 * Internal use only class to hold the XPath compile result.
 */
public class Path implements Serializable, ExpressionOwner {

	static final long serialVersionUID = 3976493477939110553L;
	private Expression m_mainExp;

	/**
	 * @return The main expression.
	 */
	public Expression getExpression() {
		return m_mainExp;
	}

	/**
	 * Set the main expression, keeping the parent of the previous one.
	 * 
	 * @param exp
	 *            The new main expression.
	 */
	public void setExpression(Expression exp) {
		// The first expression set has no previous parent to inherit, so it keeps whatever parent
		// it already had.
		if (null != m_mainExp) {
			exp.exprSetParent(m_mainExp.exprGetParent());
		}

		m_mainExp = exp;
	}

	/**
	 * Construct an XPath object.
	 * 
	 * @param exprString
	 *            A legal XPath expression string.
	 * @throws PathCompileException
	 *             thrown if the expression is not well formed.
	 */
	public Path(final String exprString) throws PathCompileException {

		PathParser xpathProcessor = new PathParser();
		PathCompiler compiler = new PathCompiler(exprString);
		xpathProcessor.initXPath(compiler);
		// Compiling starts at operation position 0, the start of the whole expression.
		Expression expr = compiler.compile(0);
		this.setExpression(expr);
	}

	/**
	 * Just calls the visit method on the main expression.
	 * 
	 * @param owner
	 *            The owner of the visitor, where that path may be rewritten if needed.
	 * @param visitor
	 * 
	 */
	public void callVisitors(ExpressionOwner owner, XPathVisitor visitor) {
		// This Path, not the given owner, is passed as owner, so a visitor that rewrites the root
		// does it through setExpression here.
		m_mainExp.callVisitors(this, visitor);
	}
}
