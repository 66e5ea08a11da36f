// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** CHR(code): the character with that code (the converter adds the output character set). */
public class XSLChr extends XSLFunction {
  public XSLChr() {
    super("codepoints-to-string");
  }

  public Element create(Document doc, Element template, Vector params, String variable) {
    appendVariable(
        doc,
        template,
        variable,
        "codepoints-to-string(" + valueOf((SqlExpComponent) params.elementAt(0)) + ")");
    return template;
  }
}
