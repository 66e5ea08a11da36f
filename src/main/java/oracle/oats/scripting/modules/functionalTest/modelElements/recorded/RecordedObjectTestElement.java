/*
 * Keeps a set of recorded property checks as child RecordedPropertyTestElement elements and
 * converts them to and from RecordedPropertyData arrays. Reading walks the children and copies
 * each property and value pair in child order. Writing first deletes every existing property child
 * and then appends one new child per array entry, so a set replaces the old checks rather than
 * merging with them. Children of other types are left untouched both ways.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.recorded;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.RecordedPropertyData;

public class RecordedObjectTestElement extends RecordedElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedObjectTestElement.class.getName());

  public RecordedObjectTestElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public RecordedObjectTestElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public RecordedObjectTestElement(Model model, int id) {
    super(model, id);
  }

  public RecordedPropertyData[] getPropertyTests() {
    ArrayList<RecordedPropertyData> tests = new ArrayList<RecordedPropertyData>();

    ListIterator<ModelElement> iter = getChildElementsIterator();
    while ( iter.hasNext() ) {
      ModelElement element = iter.next();
      if ( element instanceof RecordedPropertyTestElement ) {
        RecordedPropertyTestElement testElement = (RecordedPropertyTestElement)element;
        tests.add(new RecordedPropertyData(testElement.getProperty(), testElement.getValue()));
      }
    }

    // An empty result is returned as null, not a zero-length array, so callers must check for
    // null; setPropertyTests accepts either.
    return tests.size() == 0 ? null : tests.toArray(new RecordedPropertyData[tests.size()]);
  }

  public void setPropertyTests(RecordedPropertyData[] data) {
    // Removing first means passing null or an empty array simply clears all property tests.
    removeTests();
    if ( (data != null) && (data.length > 0) ) {
      for ( RecordedPropertyData propertyData: data ) {
        RecordedPropertyTestElement element = new RecordedPropertyTestElement(getModel());
        element.setProperty(propertyData.getProperty());
        element.setValue(propertyData.getValue());

        add(element);
      }
    }  
  }

  private void removeTests() {
    ListIterator<ModelElement> iter = getChildElementsIterator();
    while ( iter.hasNext() ) {
      ModelElement element = iter.next();
      if ( element instanceof RecordedPropertyTestElement ) {
        element.remove();
      }
    }
  }
}
