/*
 * Builds predicate conditions as a binary expression tree, where a leaf holds only an
 * AttributeValue and an inner node joins a left and a right child with an Operator. Nodes are
 * assembled through the constructors or setters and then turned back into infix text by toString,
 * which recurses through the children. Operators are printed by PathUtil.printOperator with a
 * space on each side.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeValue;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

/**
 *  Attribute class in a predicate
 */
public class InternalAttribute
{
	/**
	 * Null on leaf nodes; toString treats a node with no operator and no children as a leaf.
	 */
	private Operator m_operator;
	private InternalAttribute m_left;
	private InternalAttribute m_right;
	/**
	 * Printed in place of a missing left or right child.
	 */
	private AttributeValue m_value;

	/**
     * Constructor of the class
     */
	public InternalAttribute()
	{
		super();
	}

	/**
	 * Constructor of the class
	 * @param left the left operand of the attribute
	 * @param right the right operand of the attribute
	 * @param operator the operator of the two operands
	 */
	public InternalAttribute(InternalAttribute left, InternalAttribute right, Operator operator)
	{
	  super();
	  setLeft(left);
	  setRight(right);
	  setOperator(operator);	
	}
	public InternalAttribute getLeft() {
		return m_left;
	}

	public void setLeft(InternalAttribute left) {
		m_left = left;
	}


	public InternalAttribute getRight() {
		return m_right;
	}

	public void setRight(InternalAttribute right) {
		m_right = right;
	}

	public Operator getOperator() {
		return m_operator;
	}

	public void setOperator(Operator operator) {
		m_operator = operator;
	}

	public AttributeValue getValue() {
		return m_value;
	}

	public void setValue(AttributeValue value) {
		m_value = value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String ret = null;

		// Leaf case: only the value text is returned.
		if (m_operator == null && m_left == null && m_right == null)
			return m_value.toString();

		if (m_operator != null) {
			ret = new StringBuilder(" ").append(
					PathUtil.printOperator(m_operator)).append(" ")
					.toString();
		}

		if (m_left != null) {
			String left = m_left.toString();
			// A child joined by AND or OR is wrapped in parentheses so its grouping survives. For
			// example, left "a AND b", OR, right "c" prints "(a AND b) OR c". Children with other
			// operators are not wrapped.
			if (m_left.getOperator() != null && 
			   (m_left.getOperator() == Operator.AND ||
			   m_left.getOperator() == Operator.OR)) {
				left = new StringBuilder("(").append(left).append(
					")").toString();
			}

			// When there is no operator, ret is still null here, so the left text stands alone.
			ret = (ret == null) ? left.toString() : 
		              new StringBuilder(left.toString())
				.append(ret).toString();		
		} else {
			// Without a left child, the value text takes the left position.
			ret = (ret == null) ? m_value.toString() : 
				new StringBuilder(m_value.toString()).append(ret).toString();
		}

		if (m_right != null) {
			String right = m_right.toString();
			if (m_right.getOperator() != null && 
				   (m_right.getOperator() == Operator.AND ||
						   m_right.getOperator() == Operator.OR)) {
				right = new StringBuilder("(").append(
				m_right.toString()).append(")").toString();
			}

			ret = (ret == null) ? right.toString() : 
		              new StringBuilder(ret)
				.append(right.toString()).toString();
		}
		else
		{
			// Without a right child, the value follows the operator. For example, left "@id", an
			// operator and value "x" print "@id", the spaced operator, then "x".
			ret = (ret == null) ? m_value.toString() : 
                       new StringBuilder(ret)
			           .append(m_value.toString()).toString();
		}
				
		return ret;
	}	
}
