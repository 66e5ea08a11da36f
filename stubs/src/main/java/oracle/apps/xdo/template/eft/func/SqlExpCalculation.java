// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): the SQL-like expression language of fixed-format templates, read
// into a postfix list of components.
package oracle.apps.xdo.template.eft.func;

/** An arithmetic or concatenation operator: + - * / ||. */
public class SqlExpCalculation extends SqlExpComponent {
  public SqlExpCalculation(String operator) {
    super(operator, 3000);
  }
}
