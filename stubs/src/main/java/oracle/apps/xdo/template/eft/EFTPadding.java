// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft;

public class EFTPadding {
  /** Fills a field to its length with the pad character, on the left or the right. */
  protected String padding;

  protected boolean left;

  public EFTPadding(String padding, boolean left) {
    this.padding = padding;
    this.left = left;
  }

  public String getPadding() {
    return padding;
  }

  public String wrapExpression(String expression, int length) {
    return (left ? "LPAD(" : "RPAD(")
        + expression
        + ", "
        + length
        + ", '"
        + padding.replace("'", "''")
        + "')";
  }
}
