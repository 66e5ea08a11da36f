/*
 * Field that wraps a lightweight text field in a ComponentItem and writes text straight into it.
 * Each constructor calls init to fetch the wrapped text field back from the layout item, and
 * setText needs that reference first. The id-and-type constructor shows the field type as the
 * initial text and records data type, database length and resizability. getPageNum returns the
 * fixed value 999 whatever the field's placement.
 */
package oracle.pharm.oc.jle;

import oracle.bali.jle.item.ComponentItem;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class OcjleTextField extends OcjleField
{
   private LWTextField m_textField;
   protected int         id;
   protected int         m_linesPerRepeat;
   protected int         m_repeatsToDisplay;
   protected OcjleSection   m_ocjleSection;
   protected OcjleBlock     m_ocjleBlock;
   protected String      m_dataType;
   protected int         m_databaseLength;
   protected boolean     m_resizeable;
   protected String      m_displayText;

   OcjleTextField()
   {
      super(new ComponentItem(new LWTextField()));
      init();
   }
   OcjleTextField(int id,
                  String fieldType,
                  String dataType,
                  boolean resizeable,
                  int databaseLength)
   {
      super(new ComponentItem(new LWTextField()),id);
      init();
      m_displayText = fieldType;
      this.setText(fieldType);
      m_dataType = dataType;
      m_databaseLength = databaseLength;
      m_resizeable = resizeable;
   }
   OcjleTextField(LWTextField textField)
   {
      super(new ComponentItem(textField));
      init();
   }
   OcjleTextField(LWTextField textField,int id)
   {
      super(new ComponentItem(textField),id);
      init();
   }

   public int getPageNum()
   {
      return 999;
   }
   public void init()
   {
      m_textField=(LWTextField)((ComponentItem)getLayoutItem()).getComponent();
   }
   public void setText(String text)
   {
      m_textField.setText(text);
   }
}
