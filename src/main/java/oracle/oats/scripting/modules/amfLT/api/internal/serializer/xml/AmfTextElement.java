package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

/**
 * Text inside an AmfElement.
 */
public class AmfTextElement extends AmfElement
{
  private final String m_text;

  public AmfTextElement(String text)
  {
    super("#text");
    m_text = text;
  }

  @Override
  public String getText()
  {
    return m_text;
  }
}
