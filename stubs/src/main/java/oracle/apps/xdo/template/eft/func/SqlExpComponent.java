// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): the SQL-like expression language of fixed-format templates, read
// into a postfix list of components.
package oracle.apps.xdo.template.eft.func;

/**
 * One item of a parsed expression. Types: 1000 function, 2000 column, 3000 operator, 4000
 * comparison, 6000 variable, 7000 XPath expression, 8000 column shown under a condition,
 * 18 string literal, 24 number.
 */
public class SqlExpComponent {
  protected String component;
  protected int type;
  protected int subType;
  protected String predicate = "";
  protected String aggregateColumn;
  protected boolean dateType;
  protected boolean dateInNumberType;
  protected boolean startAggregation;

  public SqlExpComponent(String component, int type) {
    this.component = component;
    this.type = type;
  }

  public SqlExpComponent(String component, int type, int subType) {
    this(component, type);
    this.subType = subType;
  }

  public String getComponent() {
    return component;
  }

  public int getType() {
    return type;
  }

  public int getSubType() {
    return subType;
  }

  public void setSubType(int s) {
    subType = s;
  }

  public String getPredicate() {
    return predicate;
  }

  public void setPredicate(String p) {
    predicate = p;
  }

  public String getAggregateColumn() {
    return aggregateColumn;
  }

  public void setAggregateColumn(String c) {
    aggregateColumn = c;
  }

  public boolean isStartAggregation() {
    return startAggregation;
  }

  public void setDateType(boolean b) {
    dateType = b;
  }

  public void setDateInNumberType(boolean b) {
    dateInNumberType = b;
  }

  public String toString() {
    return component + "(" + type + ")";
  }
}
