package oracle.oats.scripting.models.stores.database.transform;

import java.lang.reflect.Constructor;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.utilities.db.transform.Matcher;
import oracle.oats.utilities.db.transform.Transform;
import oracle.oats.utilities.db.transform.TransformException;

/**
 * Finds the transform for an attribute stored in the database under the simple class name of its
 * expression: the value is the expression's saved text, read back through the class's load.
 */
public class ExpressionMatcher implements Matcher
{
    private static final String[] EXPRESSION_PACKAGES = { "oracle.oats.scripting.models.expressions",
            "oracle.oats.scripting.modules.functionalTest.modelElements.expressions" };

    public Transform<?> match(String type)
    {
        for (String pkg : EXPRESSION_PACKAGES)
        {
            try
            {
                Class<?> cls = Class.forName(pkg + "." + type);
                if (Expression.class.isAssignableFrom(cls))
                {
                    return new ExpressionTransform(cls.asSubclass(Expression.class));
                }
            }
            catch (ClassNotFoundException e)
            {
                // try the next package
            }
        }
        return null;
    }

    private static class ExpressionTransform implements Transform<Expression>
    {
        private final Class<? extends Expression> m_class;

        ExpressionTransform(Class<? extends Expression> cls)
        {
            m_class = cls;
        }

        public Expression read(String value)
        {
            try
            {
                Constructor<? extends Expression> c = m_class.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance().load(value);
            }
            catch (Exception e)
            {
                throw new TransformException("Cannot read %s", m_class.getName());
            }
        }

        public String write(Expression value)
        {
            return value.save();
        }
    }
}
