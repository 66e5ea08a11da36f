// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.util.ArrayList;

public class StringList {
  protected ArrayList list = new ArrayList();

  public static StringList createStringList(int kind) {
    return new StringList();
  }

  public void add(String s) {
    list.add(s);
  }

  public String get(int i) {
    return (String) list.get(i);
  }

  public void remove(int from) {
    while (list.size() > from) list.remove(list.size() - 1);
  }

  public int size() {
    return list.size();
  }

  public void addAll(StringList other) {
    list.addAll(other.list);
  }

  public void cleanup() {
    list.clear();
  }
}
