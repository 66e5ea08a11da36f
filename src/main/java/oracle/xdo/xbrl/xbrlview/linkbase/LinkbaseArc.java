/*
 * Carries the attributes of one arc: its from and to values, arc role, show, actuate, title,
 * order, use, priority, calculation weight and preferred label. It is a passive bean with no
 * validation; every setter stores its argument as given.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

/**
 * The tuple that represents the "xl:arc" informationitem.
 */
public class LinkbaseArc {
  private String _show = null;
  private String _actuate = null;
  private String _title = null;
  private String _to = null;
  private String _from = null;
  private String _arcRole = null;
  /**
   * Order and calculation weight are doubles defaulting to 0, so an arc whose order is never set
   * reads as 0.0.
   */
  private double _order = 0;
  /**
   * Use and priority start as the strings "optional" and "0" rather than null. Priority is kept as
   * text and never parsed here.
   */
  private String _use = "optional";
  private String _priority = "0";
  private double _calcWeight = 0;
  private String _presentationPreferredLable = null;

  public LinkbaseArc() {
  }

  public void setShow(String s) {
    _show = s;
  }

  public String getShow() {
    return _show;
  }

  public void setActuate(String a) {
    _actuate = a;
  }

  public String getActuate() {
    return _actuate;
  }

  public void setTitle(String t) {
    _title = t;
  }

  public String getTitle() {
    return _title;
  }

  public void setTo(String t) {
    _to = t;
  }

  public String getTo() {
    return _to;
  }

  public void setFrom(String f) {
    _from = f;
  }

  public String getFrom() {
    return _from;
  }

  public void setArcRole(String r) {
    _arcRole = r;
  }

  public String getArcRole() {
    return _arcRole;
  }

  public void setUse(String u) {
    _use = u;
  }

  public String getUse() {
    return _use;
  }

  public void setPriority(String p) {
    _priority = p;
  }

  public String getPriority() {
    return _priority;
  }

  public void setPresentationPreferredLable(String l) {
    _presentationPreferredLable = l;
  }

  public String getPresentationPreferredLable() {
    return _presentationPreferredLable;
  }

  public void setOrder(double o) {
    _order = o;
  }

  public double getOrder() {
    return _order;
  }

  public void setCalcWeight(double c) {
    _calcWeight = c;
  }

  public double getCalcWeight() {
    return _calcWeight;
  }

  /**
   * Lists every field in angle brackets, separated by spaces. Doubles print in Java's default
   * form, so an order of 1 appears as <1.0>.
   */
  public String toString() {
    StringBuffer res = new StringBuffer();

    res.append("<").append(_actuate).append("> <").append(_arcRole).append("> <").append(_calcWeight).append("> <").append(_from).append("> <").append(_to).append("> <").append(_order).append("> <").append(_presentationPreferredLable).append("> <").append(_priority).append("> <").append(_show).append("> <").append(_title).append("> <").append(_use).append(">");
    return res.toString();
  }
}
