// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): the SQL-like expression language of fixed-format templates, read
// into a postfix list of components.
package oracle.apps.xdo.template.eft.func;

import java.util.Vector;

/** A function call with its number of arguments (which come before it in the postfix list). */
public class SqlExpFunction extends SqlExpComponent {
  protected int count;
  protected boolean aggregateMode;

  public SqlExpFunction(String name, int count) {
    super(name.toUpperCase(), 1000);
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public boolean isAggregateMode() {
    return aggregateMode;
  }

  /** An aggregate over a plain column runs over all rows of it (the column starts the aggregation). */
  public void validateAggregateMode(Vector list, int index) {
    if (count == 1 && index > 0) {
      SqlExpComponent arg = (SqlExpComponent) list.elementAt(index - 1);
      if (arg.getType() == 2000) {
        aggregateMode = true;
        arg.setAggregateColumn(arg.getComponent());
      }
    }
  }
}
