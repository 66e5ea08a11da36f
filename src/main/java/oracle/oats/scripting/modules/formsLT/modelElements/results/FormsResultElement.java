package oracle.oats.scripting.modules.formsLT.modelElements.results;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

/**
 * The result of one forms step: the basic step attributes plus the server's response message and
 * the snapshot of the forms objects after it.
 */
public class FormsResultElement extends ResultStepElement {

  public static final String RESPONSE_MESSAGE = "RESPONSE_MESSAGE";
  public static final String RESPONSE_SNAPSHOT = "RESPONSE_SNAPSHOT";
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsResultElement.class.getName());

  public FormsResultElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public void setResponseMessage(String message) {
    setAttribute(RESPONSE_MESSAGE, message == null ? null : new ByteArrayExpression(message.getBytes()));
  }

  public void setSnapshot(String snapshot) {
    setAttribute(RESPONSE_SNAPSHOT, snapshot == null ? null : new ByteArrayExpression(snapshot.getBytes()));
  }
}
