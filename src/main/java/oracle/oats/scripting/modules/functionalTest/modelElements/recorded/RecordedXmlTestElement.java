/*
 * Keeps the XML source for a recorded XML check, plus the integer id of the recorded element it
 * came from. The source is written as bytes in a byte-array attribute, which the annotation marks
 * as a large attribute, and is read back as a text literal.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.recorded;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;

@LargeAttributeDeclaration(largeAttribues={RecordedXmlTestElement.ATTR_SOURCE})
public class RecordedXmlTestElement extends RecordedElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedXmlTestElement.class.getName());

  public static final String ATTR_SOURCE_RECORDED_ID = "SourceRecId";
  public static final String ATTR_SOURCE = "xmlTestSource";

  public RecordedXmlTestElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public RecordedXmlTestElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public RecordedXmlTestElement(Model model, int id) {
    super(model, id);
  }

  public int getSourceRecordedId()
  {
    // Passes 0 as the default, so an unset id reads as 0.
    return getIntAttr(ATTR_SOURCE_RECORDED_ID, 0);
  }

  public void setSourceRecordedId(Integer recordedId) {
    // A null id removes the attribute; getSourceRecordedId then gives 0.
    setAttribute(ATTR_SOURCE_RECORDED_ID, recordedId != null ? new LiteralInt(recordedId) : null);
  }

  public Expression getSource() {
    Expression e = getAttribute(ATTR_SOURCE, null);
    if (e == null) {
      return null;
    }
    // Byte content is decoded as UTF-8 into a Literal, falling back to the platform default
    // charset if UTF-8 is reported unsupported. A Literal is passed through as is, and any other
    // expression type gives null.
    if(e instanceof ByteArrayExpression) {
      try {
        return new Literal(new String(((ByteArrayExpression) e).getBytes(), "UTF8"));
      } catch(UnsupportedEncodingException e1) {
        return new Literal(new String(((ByteArrayExpression) e).getBytes()));
      }      
    } 
    if(e instanceof Literal) {
      return e;
    }
    return null;
  }

  public void setSource(String source) {
    try {
      // The text is encoded to UTF-8 bytes and routed through the byte-array setter, so the stored
      // form matches what getSource decodes.
      setSource(source.getBytes("UTF8"));
    } catch(UnsupportedEncodingException e) {
      setSource(source.getBytes());
    }    
  }

  public void setSource(byte[] contents) {
    ByteArrayExpression expression = new ByteArrayExpression(contents);
    setAttribute(ATTR_SOURCE, contents == null ? null : expression );
  }
}
