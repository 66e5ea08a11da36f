/*
 * Stores a table check as child RecordedCellTestElement elements, one per cell, and converts them
 * to and from RecordedCellData arrays. getCellData walks the children in order and copies the row,
 * column and value of each cell child. setCellData deletes all cell children first and then
 * appends one new child per entry, so each call replaces the whole set. Children of other types
 * are ignored both ways.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.recorded;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.RecordedCellData;

public class RecordedTableTestElement extends RecordedElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedTableTestElement.class.getName());

  public RecordedTableTestElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public RecordedTableTestElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public RecordedTableTestElement(Model model, int id) {
    super(model, id);
  }

  public RecordedCellData[] getCellData()
  {
    ArrayList<RecordedCellData> tests = new ArrayList<RecordedCellData>();

    ListIterator<ModelElement> iter = getChildElementsIterator();
    while ( iter.hasNext() ) {
      ModelElement element = iter.next();
      if ( element instanceof RecordedCellTestElement ) {
        RecordedCellTestElement testElement = (RecordedCellTestElement)element;
        tests.add(new RecordedCellData(testElement.getRow(), testElement.getColumn(), testElement.getValue()));
      }
    }

    // No cell children gives null rather than an empty array; a table with three cell children
    // gives a three-element array in child order.
    return tests.size() == 0 ? null : tests.toArray(new RecordedCellData[tests.size()]);
  }

  public void setCellData(RecordedCellData[] data) {
    // Clearing first means null or an empty array leaves the table with no cell checks.
    removeTests();
    if ( (data != null) && (data.length > 0) ) {
      for ( RecordedCellData cellData: data ) {
        RecordedCellTestElement element = new RecordedCellTestElement(getModel());
        element.setRow(cellData.getRow());
        element.setColumn(cellData.getColumn());
        element.setValue(cellData.getValue());

        add(element);
      }
    }  
  }

  private void removeTests() {
    ListIterator<ModelElement> iter = getChildElementsIterator();
    while ( iter.hasNext() ) {
      ModelElement element = iter.next();
      if ( element instanceof RecordedCellTestElement ) {
        element.remove();
      }
    }
  }
}
