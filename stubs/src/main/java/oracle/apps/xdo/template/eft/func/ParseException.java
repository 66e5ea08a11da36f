// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): the SQL-like expression language of fixed-format templates, read
// into a postfix list of components.
package oracle.apps.xdo.template.eft.func;

/** An expression that does not follow the grammar. */
public class ParseException extends Exception {
  public ParseException() {
    super("invalid expression");
  }

  public ParseException(String msg) {
    super(msg);
  }
}
