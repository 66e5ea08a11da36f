/*
 * Wraps a Point as a literal expression by storing its string form, and parses that string back on
 * demand, so the point is kept as text wherever the model keeps literals.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.expressions;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class PointExpression extends Literal {

  public PointExpression()
  {
    this(new Point(0, 0));
  }

  public PointExpression(int x, int y)
  {
    this(new Point(x, y));
  }

  public PointExpression(Point point)
  {
    super(point.toString());
  }

  public Point getPointValue()
  {
    // Relies on Point.fromString reading exactly what Point.toString wrote in the constructor.
    return Point.fromString(getValue());
  }

  public static PointExpression valueOf(Expression expr) {
    if (expr == null) return null;
    // Null input yields null; otherwise the expression's own adapter decides, which for this class
    // is itself.
    return (PointExpression)expr.getAdapter(PointExpression.class);
  }

  @Override
  public Object getAdapter(Class clazz) {
    if ( clazz == Literal.class ) return this;
    if ( clazz == PointExpression.class ) return this;
    return super.getAdapter(clazz);
  }
}
