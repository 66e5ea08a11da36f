/*
 * An ImmutableArray whose equality and hash code both follow its elements in order, so two arrays
 * with equal contents can serve as the same hash key. Every equals overload funnels into the
 * ImmutableArray comparison. hashCode folds element hashes with the factor 31.
 */
package oracle.apps.fnd.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.bali.share.collection.ImmutableArray;

public class HashableArray extends ImmutableArray {
  public static final String RCS_ID =
    "$Header: HashableArray.java 115.0 99/09/13 11:23:31 porting ship $";

  public HashableArray() {
  }

  public HashableArray(Object[] array) {
    super(array);
  }

  public HashableArray(Enumeration e) {
    super(e);
  }

  public HashableArray(Vector v) {
    super(v);
  }

  public boolean equals(Object[] otherArray) {
    // The plain array is wrapped so that it goes through the same element-wise comparison.
    ImmutableArray a = new ImmutableArray(otherArray);
    return equals(a);
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof ImmutableArray)) {
      return false;
    }
    return equals((ImmutableArray) obj);
  }

  public boolean equals(ImmutableArray otherArray) {
    if (otherArray.size() != this.size()) {
      return (false);
    }
    for (int i = 0; i < this.size(); i++) {
      if (!this.get(i).equals(otherArray.get(i))) {
        return (false);
      }
    }
    return (true);
  }

  public int hashCode() {
    int hc = 1;
    for (int i = 0; i < this.size(); i++) {
      Object obj = this.get(i);
      // For example, two elements with hashes 2 and 3 give 31*1+2 = 33, then 31*33+3 = 1026. A
      // null element counts as 0.
      hc = 31*hc + (obj==null  ? 0 : obj.hashCode());
    }
    return hc;
  }  //end hashCode

  public String toString() {
    String x = "[HashableArray + \r\n";
    for (int i = 0; i < this.size(); i++) {
      x = x + "\t " + this.get(i).toString();
    }
    return x;
  }
} // end class HashableArray
