// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.template.rtf;

/** The template is not in a form the engine can read. */
public class StubFormatException extends Exception {
  public StubFormatException(String msg) {
    super(msg);
  }
}
