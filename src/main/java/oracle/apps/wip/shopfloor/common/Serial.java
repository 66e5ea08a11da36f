/*
 * Carries a from serial, a to serial, a quantity and a parent serial as one serializable value.
 * The constructor sets all four fields, and they are then only read through the getters, with
 * toString giving them as text.
 */
package oracle.apps.wip.shopfloor.common;

import java.io.Serializable;

public class Serial implements Serializable {
  private String fromSerial;
  private String toSerial;
  private int qty;
  static public final String RCS_ID  = "$Header: Serial.java 120.0 2005/05/25 08:16:03 appldev noship $";
  private String parentSerial;

  public Serial(String fromSerial, String toSerial, int qty, String parentSerial) {
    this.fromSerial = fromSerial;
    this.toSerial = toSerial;
    this.qty = qty;
    this.parentSerial = parentSerial;
  }
  public String getFromSerial() {
    return this.fromSerial;
  }
  public String getToSerial() {
    return this.toSerial;
  }
  public int getQty() {
    return this.qty;
  }
	public String getParentSerial() {
		return this.parentSerial;
	}
  public String toString() {
    // Each label follows the previous value with no separator, so A1, A5, 5 and null give
    // "fromSerial: A1toSerial: A5qty: 5parentSerial: null" plus a newline.
    return "fromSerial: " + this.fromSerial + "toSerial: " + this.toSerial + "qty: " +
           this.qty + "parentSerial: " + this.parentSerial + "\n";
  }
}
