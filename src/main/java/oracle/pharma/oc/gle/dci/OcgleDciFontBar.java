/*
 * Provides a toolbar that shows and edits the font of the selected labels on the applet's layout.
 * It has two drop-downs (font name and font size) and bold and italic check buttons, which init
 * adds in that order. Edits made in the toolbar flow to every OcgleDciLabel in
 * m_ocgle.m_bounds.getSelectedItems(), and the setFontBarItem overloads push the other way, from
 * the label fonts back into the controls. The m_old*Index fields hold the last accepted drop-down
 * choice so that a rejected font can be undone. init must run before the lookup-based methods,
 * because several of them use getToolBarItem results without a null check.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarComponentWrapper;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDciFontBar extends ToolBar implements ToolBarActionListener, ItemListener
{
  /**
   * Items are matched by getID() against these values. init adds the items for 200 through 203:
   * the two drop-down wrappers and the bold and italic checks.
   */
  public static final int ID_TOOLBAR_FONTNAME = 200;
  public static final int ID_TOOLBAR_FONTSIZE = 201;
  public static final int ID_TOOLBAR_FONTSTYLE_BOLD = 202;
  public static final int ID_TOOLBAR_FONTSTYLE_ITALIC = 203;
  public static final int ID_TOOLBAR_FONTSTYLE_UNDERLINE = 204;
  public static final int ID_TOOLBAR_FONTSTYLE_STRIKEOUT = 205;
  public static final int ID_TOOLBAR_FONTSTYLE_SUPERSCRIPT = 206;
  public static final int ID_TOOLBAR_FONTSTYLE_SUBSCRIPT = 207;
  
  protected OcgleDciApplet m_ocgle;

  protected int m_oldPageIndex = 0;
  /**
   * Last accepted font-name index. itemStateChanged reselects it when a new font is rejected, and
   * setFontNameSelect and itemStateChanged update it.
   */
  protected int m_oldFontNameIndex = 0;
  /**
   * Last accepted font-size index. It works like m_oldFontNameIndex but for the size drop-down,
   * and setFontSizeSelect and itemStateChanged update it.
   */
  protected int m_oldFontSizeIndex = 2;
  protected int m_oldZoomIndex = 2;

  /**
   * init replaces this list. Each entry must be a String that Integer.parseInt accepts, because
   * sizes are compared as ints in setFontBarItem.
   */
  protected Vector fontSizeList = new Vector();
  protected Vector fontNameList = new Vector();

  /**
   * Kept as direct references so toolBarItemActionPerformed can read the check state without
   * looking it up by ID.
   */
  public ToolBarCheck m_fontBold;
  public ToolBarCheck m_fontItalic;
  
  public OcgleDciFontBar(OcgleDciApplet ocgle)
  {
    m_ocgle = ocgle;
  }

  public boolean activeToolbar(int id) 
  {
      return true;
  }

  /**
   * The image is loaded relative to this class. If loading fails, the exception is swallowed and
   * the button is still built, with a null image.
   */
  public ToolBarButton  createToolBarButton(int id, String resource, String tip, ToolBarActionListener listener) 
  {
    Image image = null;
    Class clazz = getClass();                     
    try
    {
      image = ImageUtils.getImageResource(clazz, resource);
    }
    catch (Exception e)
    {
      image = null;
    }
    ToolBarButton button = new ToolBarButton(id, image);

    button.setHelpText(OcgleDciMessage.getToolbarTipText(tip));   
    button.addToolBarActionListener(listener);
    
    return button;
  }

  /**
   * Every element of list must be a String or the cast fails. The wrapper carries id, which is how
   * getToolBarItem and the drop-down getters find it again. select is the initially shown index.
   */
  public ToolBarComponentWrapper createToolBarComponentWrapper(Vector list, int select, String tip, int id, ItemListener listener) {

    int index = 0;
    LWChoice box = new LWChoice();
    for (index = 0; index < list.size(); index++)
    {
      box.addItem((String)list.elementAt(index));
    }
    box.select(select);
    box.addItemListener(listener);
    ToolBarComponentWrapper wrapper = new ToolBarComponentWrapper(box, id);
    wrapper.setHelpText(OcgleDciMessage.getToolbarTipText(tip));

    return wrapper; 
  }

  /**
   * Unlike createToolBarButton, any exception from loading the image is not caught here.
   */
  public ToolBarRadio createToolBarRadio(int id, String resource, String tip, boolean selected, ToolBarActionListener listener)
  {
    Image image = null;
    image = ImageUtils.getImageResource(getClass(), resource);    
   
    ToolBarRadio check = new ToolBarRadio(id, image);         

    check.setHelpText(OcgleDciMessage.getToolbarTipText(tip));   
    check.addToolBarActionListener(listener);
    check.setState(selected);

    return check; 
  }

  /**
   * Built the same way as createToolBarRadio. The initial check state comes from selected, and any
   * exception from loading the image propagates to the caller.
   */
  public ToolBarCheck createToolBarCheck(int id, String resource, String tip, boolean selected, ToolBarActionListener listener)
  {
    Image image = null;
    image = ImageUtils.getImageResource(getClass(), resource);    
   
    ToolBarCheck check = new ToolBarCheck(id, image);         

    check.setHelpText(OcgleDciMessage.getToolbarTipText(tip));   
    check.addToolBarActionListener(listener);
    check.setState(selected);

    return check; 
  }

  /**
   * Linear scan that returns the first item whose ID matches, or null when none does. Callers that
   * dereference the result directly depend on init having added that ID.
   */
  public ToolBarItem getToolBarItem(int id)
  {
    ToolBarItem item;
    for (int i = 0; i < getItemCount(); i++)
    {
      item = getItem(i);
      if (item.getID() == id)
      {
        return item;
      }
    } 
    return null;
  }

  /**
   * The lists are stored by reference, not copied, so later lookups in setFontBarItem read the
   * caller's vectors. Both drop-downs start at index 0. Enablement is synced to the applet's
   * layout mode only when acrobatInit is false.
   */
  public void init(boolean acrobatInit, Vector list, Vector list2) {

    fontNameList = list;
    fontSizeList = list2;
    addItem(createToolBarComponentWrapper(list, 0, "Tip_FontName", ID_TOOLBAR_FONTNAME, this));
    addItem(createToolBarComponentWrapper(list2, 0, "Tip_FontSize", ID_TOOLBAR_FONTSIZE, this));
    addItem(m_fontBold = createToolBarCheck(ID_TOOLBAR_FONTSTYLE_BOLD, "/images/bold.gif", "Tip_FontStyle_Bold", false, this));
    addItem(m_fontItalic = createToolBarCheck(ID_TOOLBAR_FONTSTYLE_ITALIC, "/images/italic.gif", "Tip_FontStyle_Italic", false, this));

    if (false == acrobatInit)
      setLaidOutButtonMode(m_ocgle.m_ocgleCurrentLaidoutMode);
  }

  /**
   * Each of the four controls is enabled only when layoutMode equals m_ocgle.LAID_OUT and disabled
   * for any other mode.
   */
  public void setLaidOutButtonMode(int layoutMode) {
       
    getToolBarItem(ID_TOOLBAR_FONTNAME).setEnabled(layoutMode == m_ocgle.LAID_OUT);  
    getToolBarItem(ID_TOOLBAR_FONTSIZE).setEnabled(layoutMode == m_ocgle.LAID_OUT);  
    getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD).setEnabled(layoutMode == m_ocgle.LAID_OUT);     
    getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC).setEnabled(layoutMode == m_ocgle.LAID_OUT);   

  }

  /**
   * Returns the LWChoice inside the wrapper tagged ID_TOOLBAR_FONTNAME, or null before init.
   * itemStateChanged compares the event source against this to tell the two drop-downs apart.
   */
  public LWChoice getFontNameDropDown()
  {
    for (int i = 0; i < getItemCount(); i++)
    {
      if (getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTNAME)
      {
        return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();
      }
    } 
    return null;

  }
  public LWChoice getFontSizeDropDown()
  {
    for (int i = 0; i < getItemCount(); i++)
    {
      if (getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTSIZE)
      {
        return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();
      }
    } 
    return null;
  }

  /**
   * Handles a new choice in either drop-down. Each selected label is checked with
   * OcgleUtils.isFontSupported before its font is changed. The first label that fails stops the
   * loop and reverts the drop-down, but labels already handled earlier in the loop keep the new
   * font.
   */
  public void itemStateChanged(ItemEvent event) {

    // Only SELECTED events are handled, so any deselect event that accompanies a change is
    // ignored.
    if (event.getStateChange() != event.SELECTED) return;

    LWChoice box = (LWChoice)event.getSource();
    // The previous accepted indices are captured before the fields are overwritten below, so a
    // rejection can still restore them.
    int index = m_oldFontNameIndex;
    int sizeIndex = m_oldFontSizeIndex;
    int jndex = box.getSelectedIndex();
    String fName = box.getSelectedItem();
    boolean showWarning = true;

    // Identity comparison against the drop-down found by ID decides which branch runs.
    if (event.getItemSelectable() == getFontNameDropDown())
    { 
        // The new choice is recorded as accepted up front. A rejection below overwrites it with
        // the previous index.
        m_oldFontNameIndex = jndex;
        LayoutItem[] selectedItems;
        selectedItems = m_ocgle.m_bounds.getSelectedItems();
        for (int k = 0; k < selectedItems.length; k++)
        {  
          // Only labels carry a font
          if (selectedItems[k] instanceof OcgleDciLabel)
          {
            // check whether the new font is supported or not
            if (!OcgleUtils.isFontSupported(((OcgleDciLabel)selectedItems[k]).getText(), fName, ((OcgleDciLabel)selectedItems[k]).getFont().getStyle(), ((OcgleDciLabel)selectedItems[k]).getFont().getSize()))
            {
              // no, it's not supported => don't change the font
              if (index < 0)
                index = 0;
              // Reselects the previous index, clamped to 0 if it was negative. Clearing
              // showWarning is what makes the alert at the end appear.
              box.select(index);
              showWarning = false;
              m_oldFontNameIndex = index;
              break;
            }
            else
            {
              // yes, it's supported => change the font
              if (m_ocgle.m_ocgleAcrobatJavaHashtable != null && m_ocgle.m_ocgleAcrobatJavaHashtable.get(box.getSelectedItem()) != null)
                ((OcgleDciLabel)selectedItems[k]).setFont(new Font((String)m_ocgle.m_ocgleAcrobatJavaHashtable.get(box.getSelectedItem()), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle(), ((OcgleDciLabel)selectedItems[k]).getFont().getSize()));
              else
                ((OcgleDciLabel)selectedItems[k]).setFont(new Font(box.getSelectedItem(), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle(), ((OcgleDciLabel)selectedItems[k]).getFont().getSize()));

              // A single-line editable label is resized to fit its text: width comes from
              // getStringWidth, and height is the ocgleFont size plus 2.0, so size 10 gives height
              // 12.0.
              if (((OcgleDciLabel)selectedItems[k]).isSingleLineEditable())
              {
                (((OcgleDciLabel)selectedItems[k])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth((((OcgleDciLabel)selectedItems[k])).getText(),
                                                                                                    (((OcgleDciLabel)selectedItems[k])).ocgleFont,
                                                                                                    Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size),
                                                                                                    (String)m_ocgle.m_ocgleAcrobatJavaHashtable.get((((OcgleDciLabel)selectedItems[k])).ocgleFont.face)),
                                                                                                    Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size)+2.0);
              }
            } 
          }
        }

        selectedItems = null;
    }
    else if (event.getItemSelectable() == getFontSizeDropDown())
    {
         // The size branch mirrors the name branch, but it keeps each label's name and style and
         // swaps only the size. The selected item must parse as an int.
         m_oldFontSizeIndex = jndex;
         LayoutItem[] selectedItems;
        selectedItems = m_ocgle.m_bounds.getSelectedItems();
        for (int k = 0; k < selectedItems.length; k++)
        {
          // Only labels carry a font
          if (selectedItems[k] instanceof OcgleDciLabel)
          {
            // check whether the new font_size is supported or not
            if (!OcgleUtils.isFontSupported(((OcgleDciLabel)selectedItems[k]).getText(), ((OcgleDciLabel)selectedItems[k]).getFont().getName(), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle(), Integer.parseInt(box.getSelectedItem())))
            {
              // no, it's not supported => don't change the font_Size
              if (sizeIndex < 0)
                sizeIndex = 0;
              // Reverts to the previous size index, clamped to 0, and flags the alert.
              box.select(sizeIndex);
              showWarning = false;
              m_oldFontSizeIndex = sizeIndex;
              break;
            }
            else
            {  
              // yes, it's supported => change the font_size
              ((OcgleDciLabel)selectedItems[k]).setFont(new Font(((OcgleDciLabel)selectedItems[k]).getFont().getName(), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle(), Integer.parseInt(box.getSelectedItem())));

              if (((OcgleDciLabel)selectedItems[k]).isSingleLineEditable())
              {
                (((OcgleDciLabel)selectedItems[k])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth((((OcgleDciLabel)selectedItems[k])).getText(),
                                                                                                    (((OcgleDciLabel)selectedItems[k])).ocgleFont,
                                                                                                    Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size),
                                                                                                    (String)m_ocgle.m_ocgleAcrobatJavaHashtable.get((((OcgleDciLabel)selectedItems[k])).ocgleFont.face)),
                                                                                                    Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size)+2.0);
              }
            }   
          }
        }

        selectedItems = null;
    }
    // The alert is raised at most once per event, after the loop, whichever label caused the
    // rejection.
    if (showWarning == false)
      OcgleDciMessage.doAlert("FONT_NOT_SUPPORTED");
  }

  /**
   * Unlike setLaidOutButtonMode, an ID with no matching item is ignored here rather than failing.
   */
  public void setEnabled(int id, boolean enabled) {
    ToolBarItem item = getToolBarItem(id);
    if (item != null)
      item.setEnabled(enabled);
  }

  /**
   * Applies the bold or italic check's current state to every selected label. Only labels whose
   * style differs from the check are changed, so a mixed selection ends up uniform.
   */
  public void toolBarItemActionPerformed(ToolBarEvent event) 
  {
    int key = event.getItem().getID();
    switch (key)
    {
      case ID_TOOLBAR_FONTSTYLE_BOLD:
        {
            LayoutItem[] selectedItems;
            selectedItems = m_ocgle.m_bounds.getSelectedItems();
            for (int k = 0; k < selectedItems.length; k++)
            {
              // Only labels carry a font
              if (selectedItems[k] instanceof OcgleDciLabel)
              {
                // Bold is added with a bitwise OR. It is removed by subtraction, which is only run
                // when isBold() is true, so it clears just that bit; for example, BOLD+ITALIC (3)
                // minus BOLD (1) leaves ITALIC (2).
                if (m_fontBold.getState())
                { // Bold
                    if (!((OcgleDciLabel)selectedItems[k]).getFont().isBold())
                        ((OcgleDciLabel)selectedItems[k]).setFont(new Font(((OcgleDciLabel)selectedItems[k]).getFont().getName(), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle() | Font.BOLD, ((OcgleDciLabel)selectedItems[k]).getFont().getSize()));
                }
                else
                { 
                   // Not Bold
                    if (((OcgleDciLabel)selectedItems[k]).getFont().isBold())
                        ((OcgleDciLabel)selectedItems[k]).setFont(new Font(((OcgleDciLabel)selectedItems[k]).getFont().getName(), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle() - Font.BOLD, ((OcgleDciLabel)selectedItems[k]).getFont().getSize()));
                }

                // Labels are resized even when their font was left unchanged, because this runs
                // outside the style test.
                if (((OcgleDciLabel)selectedItems[k]).isSingleLineEditable())
                {
                  (((OcgleDciLabel)selectedItems[k])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth((((OcgleDciLabel)selectedItems[k])).getText(),
                                                                                                      (((OcgleDciLabel)selectedItems[k])).ocgleFont,
                                                                                                      Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size),
                                                                                                      (String)m_ocgle.m_ocgleAcrobatJavaHashtable.get((((OcgleDciLabel)selectedItems[k])).ocgleFont.face)),
                                                                                                      Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size)+2.0);
                }
              }
            }
            selectedItems = null;
        }
        break;
      case ID_TOOLBAR_FONTSTYLE_ITALIC:
        {
            LayoutItem[] selectedItems;
            selectedItems = m_ocgle.m_bounds.getSelectedItems();
            for (int k = 0; k < selectedItems.length; k++)
            {
              // Only labels carry a font
              if (selectedItems[k] instanceof OcgleDciLabel)
              {
                // Same pattern as bold, using the ITALIC bit; for example, 3 minus ITALIC (2)
                // leaves BOLD (1).
                if (m_fontItalic.getState())
                { // Italic
                    if (!((OcgleDciLabel)selectedItems[k]).getFont().isItalic())
                        ((OcgleDciLabel)selectedItems[k]).setFont(new Font(((OcgleDciLabel)selectedItems[k]).getFont().getName(), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle() | Font.ITALIC, ((OcgleDciLabel)selectedItems[k]).getFont().getSize()));
                }
                else
                { 
                   // Not Italic
                    if (((OcgleDciLabel)selectedItems[k]).getFont().isItalic())
                        ((OcgleDciLabel)selectedItems[k]).setFont(new Font(((OcgleDciLabel)selectedItems[k]).getFont().getName(), ((OcgleDciLabel)selectedItems[k]).getFont().getStyle() - Font.ITALIC, ((OcgleDciLabel)selectedItems[k]).getFont().getSize()));
                }

                if (((OcgleDciLabel)selectedItems[k]).isSingleLineEditable())
                {
                  (((OcgleDciLabel)selectedItems[k])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth((((OcgleDciLabel)selectedItems[k])).getText(),
                                                                                                      (((OcgleDciLabel)selectedItems[k])).ocgleFont,  
                                                                                                      Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size),
                                                                                                      (String)m_ocgle.m_ocgleAcrobatJavaHashtable.get((((OcgleDciLabel)selectedItems[k])).ocgleFont.face)),
                                                                                                      Integer.parseInt((((OcgleDciLabel)selectedItems[k])).ocgleFont.size)+2.0);
                }
              }
            }
            selectedItems = null;
        }
        break;
    }    
  }

  /**
   * Selects the index programmatically and records it as accepted, so a later rejected choice
   * reverts to it. Only the first wrapper with the matching ID is touched.
   */
  public void setFontNameSelect(int index)
  {
    int count = getItemCount();
    for (int i = 0; i < count; i++)
    {
      if (getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTNAME)
      { 
        ((LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent()).select(index);
        m_oldFontNameIndex = index;
        break;
      }
    }
  }

  /**
   * Size counterpart of setFontNameSelect. It updates m_oldFontSizeIndex in the same way.
   */
  public void setFontSizeSelect(int index)
  {
    int count = getItemCount();
    for (int i = 0; i < count; i++)
    {
      if (getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTSIZE)
      {
        ((LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent()).select(index);
        m_oldFontSizeIndex = index;
        break;
      }
    }
  }

  /**
   * Syncs the controls from a single label. Non-label items and labels with a null font leave the
   * toolbar unchanged.
   */
  public void setFontBarItem(LayoutItem li)
  {
    if (li instanceof OcgleDciLabel)
    {
        Font fo = ((OcgleDciLabel)li).getFont();
        if (fo != null)
        {
            String name = fo.getName();
            // A Java font name is translated to its display name through
            // m_ocgleJavaAcrobatHashtable when the table has an entry for it. Otherwise the raw
            // name is matched against fontNameList.
            if (m_ocgle.m_ocgleJavaAcrobatHashtable != null && m_ocgle.m_ocgleJavaAcrobatHashtable.get(fo.getName()) != null)
               name = (String)m_ocgle.m_ocgleJavaAcrobatHashtable.get(fo.getName());
            
            int size = fo.getSize();
            int style = fo.getStyle();
            // The four branches cover PLAIN (0), BOLD (1), ITALIC (2) and BOLD+ITALIC (3), each
            // setting both checks.
            if (style == Font.PLAIN)
            {
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            }
            else if (style == Font.BOLD)
            {
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            }
            else if (style == Font.ITALIC)
            {
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            }
            else if (style == Font.BOLD + Font.ITALIC)
            {
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
              ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            }

            // Matching ignores case. There is no break, so the last matching entry wins, and a
            // name with no match selects index 0.
            int font = 0;
            for (int i=0; i<fontNameList.size(); i++)
            {
              if (name != null && name.equalsIgnoreCase((String)fontNameList.elementAt(i)))
              {
                font = i;
              }
            }

            // Exact integer match on size. For example, size 12 against the list "8","10","12"
            // selects index 2, and an unmatched size selects index 0.
            int sze = 0;
            for (int i=0; i<fontSizeList.size(); i++)
            {
              if (size == Integer.parseInt((String)fontSizeList.elementAt(i)))
              {
                sze = i;
              }
            }
            setFontNameSelect(font);
            setFontSizeSelect(sze);
        }
    }
  }

  /**
   * Syncs the controls from every selected label at once. Each attribute the labels share is
   * shown. A font name or size that differs among them selects the last entry of its list, and a
   * mixed style clears both checks.
   */
  public void setFontBarItem()
  {
    LayoutItem[] selectedItems = null;
    selectedItems = m_ocgle.m_bounds.getSelectedItems();
    String fontName = null;
    int fontSize = 0;
    int fontStyle = 0;
    boolean getDefault = true;
    boolean getDefaultFontSize = true;
    boolean getDefaultFontStyle = true;
    Vector selectedTextBoxes = new Vector();

    for (int k = 0; k < selectedItems.length; k++)
    {
      if (selectedItems[k] instanceof OcgleDciLabel)
      {
        selectedTextBoxes.addElement(selectedItems[k]);
      }
    }

    // With no labels selected, the method returns and the toolbar keeps whatever it showed before.
    if (selectedTextBoxes.size() <= 0)
    {
      selectedTextBoxes = null;
      return;
    }

    for (int k=0; k<selectedTextBoxes.size(); k++)
    {
      // The first label supplies the reference values. Comparing it with itself then never clears
      // a flag.
      if (k == 0)
      {
        fontName = ((OcgleDciLabel)selectedTextBoxes.elementAt(k)).getFont().getName();
        fontStyle = ((OcgleDciLabel)selectedTextBoxes.elementAt(k)).getFont().getStyle();
        fontSize = ((OcgleDciLabel)selectedTextBoxes.elementAt(k)).getFont().getSize();
      }
      // Unlike the single-label overload, the name is matched as the label reports it, with no
      // table lookup.
      if (!fontName.equalsIgnoreCase(((OcgleDciLabel)selectedTextBoxes.elementAt(k)).getFont().getName()))
      {
        getDefault = false;
      }
      if (fontSize != ((OcgleDciLabel)selectedTextBoxes.elementAt(k)).getFont().getSize())
      {
        getDefaultFontSize = false;
      }
      if (fontStyle != ((OcgleDciLabel)selectedTextBoxes.elementAt(k)).getFont().getStyle())
      {
        getDefaultFontStyle = false;
      }
    }
    int font = 0;
    int sze = 0;

    if (getDefault == false)
    {
     // For example, a five-entry name list gives index 4 when the selected labels use different
     // fonts.
     font = fontNameList.size()-1;
    }
    else
    {
      for (int i=0; i<fontNameList.size(); i++)
      {
        if (fontName != null && fontName.equalsIgnoreCase((String)fontNameList.elementAt(i)))
          font = i;
      }
    }

    // A mixed size selects the last entry of the size list in the same way.
    if (getDefaultFontSize == false)
      sze = fontSizeList.size()-1;
    else
    {
      for (int i=0; i<fontSizeList.size(); i++)
      {
        // Each size entry is parsed here, so a non-numeric entry throws NumberFormatException.
        int tempSize = Integer.parseInt((String)fontSizeList.elementAt(i));
        if (fontSize == tempSize)
          sze = i;
      }
    }

    if (getDefaultFontStyle == false)
    {
      // Mixed styles are shown as PLAIN, which unchecks both bold and italic.
      fontStyle = 0;
    }
    if (fontStyle == Font.PLAIN)
    {
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
    }
    else if (fontStyle == Font.BOLD)
    {
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
    }
    else if (fontStyle == Font.ITALIC)
    {
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
    }
    else if (fontStyle == Font.BOLD + Font.ITALIC)
    {
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
    }

    setFontNameSelect(font);
    setFontSizeSelect(sze);
  }

  /**
   * Sets both drop-down indices directly and records them as accepted. A fontStyle outside 0 to 3
   * leaves both checks as they were.
   */
  public void setFontBarItem(int font, int sze, int fontStyle)
  {
      setFontNameSelect(font);
      setFontSizeSelect(sze);
      if (fontStyle == Font.PLAIN)
      {
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
      }
      else if (fontStyle == Font.BOLD)
      {
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
      }
      else if (fontStyle == Font.ITALIC)
      {
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
      }
      else if (fontStyle == Font.BOLD + Font.ITALIC)
      {
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
        ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
      }
  }
}
