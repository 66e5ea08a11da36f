package oracle.oats.scripting.models.expressions;

import java.lang.reflect.Constructor;

import oracle.oats.scripting.models.modelStores.XMLMemento;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IAdaptable;

public abstract class Expression implements IAdaptable {
    public static final String EXPRESSION = "expression";
    public static final String EXPRESSION_LIST = "expressionList";
    public static final String TYPE = "type";
    public static final String VALUE = "value";

    private static final Logger m_logger = Logger.getLogger(Expression.class.getName());

    public Object getAdapter(@SuppressWarnings("rawtypes") Class clazz) {
        return null;
    }

    /**
     * Writes the concrete class name with the value so load(XMLMemento) can rebuild the same type.
     */
    public void save(XMLMemento memento) {
        XMLMemento childMemento = memento.createChild(EXPRESSION);
        childMemento.putString(TYPE, this.getClass().getName());
        childMemento.putString(VALUE, save());
    }

    @SuppressWarnings("unchecked")
    public static Expression load(XMLMemento memento) throws MalformedExpressionException {
        // ExpressionList is stored as nested XML and must go through loadExpList.
        String sClass = memento.getString(TYPE);
        try {
            if (ExpressionList.class.getName().equals(sClass))
                throw new MalformedExpressionException("loadExpList should be used for Expression List instead");
            String sValue = memento.getString(VALUE);
            Class clz = Class.forName(sClass);
            // Each Expression subclass needs a no-argument constructor, private ones included,
            // because this instance only serves as a factory for load(String).
            Constructor typeCrc = clz.getDeclaredConstructor();
            typeCrc.setAccessible(true);
            
            Object typeInstance = typeCrc.newInstance();
            
            Expression expr = (Expression)typeInstance;
            
            return expr.load(sValue);
        } catch (Exception e) {
            m_logger.error(e.getMessage(), e);
            throw new MalformedExpressionException(e.getMessage());
        }
    }

    public abstract String save();

    @SuppressWarnings("rawtypes")
    public abstract Expression load(String sFrom) throws MalformedExpressionException;

    /**
     * It is used for checking if current object can be an instance of another
     * object passed in. This check goes by the type of the implementation class
     * first then by its expression.
     * 
     * @param obj
     *            The compare object
     * @return If current object's expression equals/identicals to the compare
     *         object.
     */
    public boolean equals(Object obj) {
        // Equal only for the exact same class and equal toString text; subclasses whose toString
        // can return null make this throw.
        if (obj == null) {
            return false;
        }
        if (!obj.getClass().equals(this.getClass())) {
            return false;
        }
        return this.toString().equals(obj.toString());
    }

    public int hashCode() {
        // By text alone, so a Literal and a Literal subclass that equal each other hash alike.
        String s = this.toString();
        return s == null ? 0 : s.hashCode();
    }

    /**
     * Object's form, on the identity hash, since hashCode above calls toString.
     */
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * This function is basically a convenience to do null check on compare
     * objects when needed.
     * 
     * @param x1
     *            Expression object which can be null
     * @param x2
     *            Expression object which can be null
     * @return true if both objects are null, false if only one of them is
     *         null, otherwise the result of x1.equals(x2).
     */
    @SuppressWarnings("unchecked")
    public static boolean equalExpressions(Expression x1, Expression x2) {
        // True when exactly one argument is null.
        if (x1 != null ^ x2 != null) {
            return false;
        }
        if (x1 == null && x2 == null) {
            return true;
        }

        return x1.equals(x2);
    }
}
