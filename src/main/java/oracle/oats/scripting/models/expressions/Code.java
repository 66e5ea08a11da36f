/*
 * Abstract expression that exposes its text through getCode; it adapts to Code.class and defers
 * other types upward.
 */
package oracle.oats.scripting.models.expressions;

abstract public class Code extends Expression {

    public abstract String getCode();

    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class clazz) {
        if (clazz == Code.class) {
            return this;
        }
        return super.getAdapter(clazz);
    }

}
