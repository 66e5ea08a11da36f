package oracle.oats.scripting.models.expressions;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.modelStores.XMLMemento;

public class ExpressionList extends Expression {

    /**
     * May be null after reflective creation; the methods that iterate it then throw.
     */
    private final List<Expression> m_expressions;

    /**
     * Used only for reflective loading; load(String) builds the real list.
     */
    private ExpressionList() {
        this.m_expressions = null;
    }

    /**
     * List of expressions that will be concatenated.
     * 
     * @param expressions
     *            list
     */
    public ExpressionList(List<Expression> expressions) {
        this.m_expressions = expressions;
    }

    /**
     * Get list of expressions App. note: null element is a perfectly fine
     * input, so need to check for null on this list member on its container's
     * side
     * 
     * @return list
     */
    public List<Expression> getExpressions() {
        return m_expressions;
    }

    /**
     * @param clazz
     *            expected adapter type
     * @return the concatenated value of all expr in this list, only if all
     *         elements of this list are literal
     */
    @SuppressWarnings("rawtypes")
    public Object getAdapter(Class clazz) {

        // Builds a new Literal from all members only if every member adapts to Literal; one that
        // does not makes the whole result null. For example Literal "a" and Literal "b" give
        // Literal "ab".
        if (clazz == Literal.class) {
            StringBuffer sb = new StringBuffer();
            for (Iterator<Expression> iter = m_expressions.iterator(); iter.hasNext();) {
                Expression expr = iter.next();
                Literal literal = (Literal) expr.getAdapter(Literal.class);
                if (literal == null) {
                    // Fall back to default
                    return super.getAdapter(clazz);
                }
                sb.append(literal.getValue());
            }
            return new Literal(sb.toString());
        }
        if (clazz == ExpressionList.class) {
            return this;
        }
        return super.getAdapter(clazz);
    }

    /**
     * @return concatenated string of the whole expression list
     */
    @Override
    public String toString() {
        // Display form joins members with " + ", for example a, b, c gives "a + b + c".
        StringBuffer sb = new StringBuffer();
        boolean isFirstOperator = true;
        for (Iterator<Expression> iter = m_expressions.iterator(); iter.hasNext();) {
            Expression expr = iter.next();
            if (isFirstOperator)
                isFirstOperator = false;
            else
                sb.append(" + ");
            sb.append(String.valueOf(expr));
        }
        return sb.toString();
    }

    /**
     * Loads an expression list from its XML text form
     * 
     * @param sFrom
     *            the input string that expression will be created from
     * @return the expression list created from the string passed in.
     * @throws MalformedExpressionException
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Expression load(String sFrom) throws MalformedExpressionException {
        Reader reader = new StringReader(sFrom);
        try {
            XMLMemento memento = XMLMemento.createReadRoot(reader);
            XMLMemento[] lists = memento.getString(TYPE) == null ? memento.getChildren(EXPRESSION_LIST) : null;
            if (lists != null && lists.length == 1) {
                memento = lists[0];
            }
            return loadExpList(memento);
        } catch (ModelStoreException e) {
            throw new MalformedExpressionException(e.getMessage());
        }
    }

    /**
     * @param o
     *            object to be compared
     * @return true if the iteration sequence of both lists yields the same
     *         expression. false if any expression does not match
     */
    @Override
    public boolean equals(Object o) {
        // Only another ExpressionList or null passes; null then fails the instanceof test below.
        if (o != null && !o.getClass().equals(this.getClass())) {
            return false;
        }
        if (o == this) {
            return true;
        }

        if (o instanceof ExpressionList) {
            List<Expression> compareObj = ((ExpressionList) o).getExpressions();
            if (compareObj.size() != m_expressions.size()) {
                return false;
            }
            for (int index = 0; index < m_expressions.size(); index++) {
                // Compares member by member in order, so the same members in a different order are
                // not equal.
                if (!equalExpressions(compareObj.get(index), m_expressions.get(index))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * return a String representation of the current expression
     * @return the XML text of this list, or an empty string if writing fails
     */
    @Override
    public String save() {
        // Wraps the list in an EXPRESSION_LIST root, so the text holds a nested list element
        // inside the root.
        XMLMemento theMemento = XMLMemento.createWriteRoot(EXPRESSION_LIST);
        Writer writer = new StringWriter();
        save(theMemento);
        try {
            theMemento.save(writer);
            return writer.toString();
        } catch (IOException e) {
            // A write failure yields an empty string, which load cannot parse back.
            return "";
        }
    }

    /**
     * Save the expression into an XMLMemento
     * @param memento
     */
    @Override
    public void save(XMLMemento memento) {
        // Nested lists are written as EXPRESSION_LIST children and other members as EXPRESSION
        // children; null members are dropped.
        XMLMemento thisList = memento.createChild(EXPRESSION_LIST);
        thisList.putString(TYPE, this.getClass().getName());

        for (Iterator<Expression> iter = m_expressions.iterator(); iter.hasNext();) {
            Expression expr = iter.next();
            if (expr == null) {
                continue;
            }
            if (expr instanceof ExpressionList) {
                ((ExpressionList) expr).save(thisList);
            } else {
                expr.save(thisList);
            }
        }
    }

    /**
     * Load expression list from an XMLMemento
     * @param memento
     * @return the loaded expression list
     * @throws MalformedExpressionException
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Expression loadExpList(XMLMemento memento) throws MalformedExpressionException {
        try {
            String sClass = memento.getString(TYPE);
            // A missing TYPE attribute fails here with a NullPointerException, which becomes
            // MalformedExpressionException below.
            if (!sClass.equals(ExpressionList.class.getName())) {
                throw new MalformedExpressionException("bad type for loading expression list");
            }
            XMLMemento[] children = memento.getChildren(EXPRESSION);
            XMLMemento[] childLists = memento.getChildren(EXPRESSION_LIST);
            int nExpr = children == null ? 0 : children.length;
            int nList = childLists == null ? 0 : childLists.length;

            // All plain expressions are added before all nested lists, so a saved order that mixes
            // them is not restored exactly.
            List<Expression> thisList = new ArrayList<Expression>(nExpr + nList);

            if (nExpr != 0) {
                for (XMLMemento child : children) {
                    Expression childExpr = Expression.load(child);
                    if (childExpr != null) {
                        thisList.add(childExpr);
                    }
                }
            }

            if (nList != 0) {
                for (XMLMemento list : childLists) {
                    Expression childExpr = loadExpList(list);
                    if (childExpr != null) {
                        thisList.add(childExpr);
                    }
                }
            }

            return new ExpressionList(thisList);
        } catch (Exception e) {
            throw new MalformedExpressionException(e.getMessage());
        }
    }
}
