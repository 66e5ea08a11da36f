/*
 * A model element holding one recorded table cell check: row and column indices and the expected
 * value text, each kept as an expression attribute. RecordedTableTestElement creates these as
 * children and reads them back.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class RecordedCellTestElement extends RecordedElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedCellTestElement.class.getName());

  public static final String ATTR_ROW = "row";
  public static final String ATTR_COLUMN = "column";
  public static final String ATTR_VALUE = "value";

  public RecordedCellTestElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public RecordedCellTestElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public RecordedCellTestElement(Model model, int id) {
    super(model, id);
  }

  public int getRow() {
    // Passes 0 as the default, so an unset row reads the same as row 0; getColumn follows the same
    // rule.
    return getIntAttr(ATTR_ROW, 0);
  }

  public void setRow(int row) {
    setAttribute(ATTR_ROW, new LiteralInt(row));
  }

  public int getColumn() {
    return getIntAttr(ATTR_COLUMN, 0);
  }

  public void setColumn(int column) {
    setAttribute(ATTR_COLUMN, new LiteralInt(column));
  }

  public String getValue() {
    return Literal.stringValueOf(getAttribute(ATTR_VALUE, null));
  }

  public void setValue(String value) {
    // A null value clears the attribute rather than storing a literal, so getValue then reads a
    // missing attribute.
    setAttribute(ATTR_VALUE, value == null ? null : new Literal(value));
  }
}
