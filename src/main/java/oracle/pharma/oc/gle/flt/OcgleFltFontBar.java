/*
 * Builds and drives a font toolbar for the OcgleFltApplet layout editor: a font-name drop-down, a
 * font-size drop-down, and bold and italic toggles that restyle whichever OcgleFltLabel items are
 * selected in the applet's m_bounds. init fills the toolbar from caller-supplied name and size
 * Vectors, and it must run before any lookup by ID. Changes flow from the controls through
 * itemStateChanged and toolBarItemActionPerformed to the labels. Drop-down changes are first
 * checked with OcgleUtils.isFontSupported and are rolled back with an alert when that check fails.
 * The setFontBarItem overloads work the other way, reading label fonts back into the controls.
 * m_oldFontNameIndex and m_oldFontSizeIndex hold the last accepted drop-down positions that
 * rollback returns to.
 */
package oracle.pharma.oc.gle.flt;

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

public class OcgleFltFontBar extends ToolBar implements ToolBarActionListener,ItemListener {


      /**
       * IDs that tag each toolbar item; getToolBarItem, setEnabled and the event handlers find
       * items and tell them apart by these values. Only the name, size, bold and italic IDs are
       * added by init.
       */
      public static final int ID_TOOLBAR_FONTNAME = 200;
      public static final int ID_TOOLBAR_FONTSIZE = 201;
      public static final int ID_TOOLBAR_FONTSTYLE_BOLD = 202;
      public static final int ID_TOOLBAR_FONTSTYLE_ITALIC = 203;
      public static final int ID_TOOLBAR_FONTSTYLE_UNDERLINE = 204;
      public static final int ID_TOOLBAR_FONTSTYLE_STRIKEOUT = 205;
      public static final int ID_TOOLBAR_FONTSTYLE_SUPERSCRIPT = 206;
      public static final int ID_TOOLBAR_FONTSTYLE_SUBSCRIPT = 207;

      /**
       * Owning applet. It supplies the selection (m_bounds), the laid-out mode constants, the
       * font-name hashtables and the string-width helper used when resizing labels.
       */
      protected OcgleFltApplet  m_ocgle;
      protected int m_oldPageIndex = 0;
      /**
       * Index of the last accepted font-name entry. itemStateChanged reselects it when a new name
       * is refused, and setFontNameSelect overwrites it.
       */
      protected int m_oldFontNameIndex = 0;
      /**
       * Index of the last accepted font-size entry, used the same way for the size drop-down and
       * overwritten by setFontSizeSelect.
       */
      protected int m_oldFontSizeIndex = 2;
      protected int m_oldZoomIndex = 2;

      /**
       * Size entries are Strings that must parse with Integer.parseInt, since both the size
       * handler and the setFontBarItem overloads compare them as ints. init replaces both Vectors
       * with the ones the caller passes.
       */
      protected Vector fontSizeList = new Vector();
      protected Vector fontNameList = new Vector();

      /**
       * Kept as fields so the action handler can read the toggle state directly instead of
       * searching the toolbar.
       */
      public ToolBarCheck  m_fontBold;
      public ToolBarCheck  m_fontItalic;







      /**
       * Only stores the applet; no toolbar items exist until init is called.
       */
      public OcgleFltFontBar (OcgleFltApplet ag) {
         super ();
         m_ocgle = ag;

      }

      /**
       * Returns true for every id; the argument is not examined.
       */
      public boolean activeToolbar (int id) {
         boolean status = true;
         return status;

      }


      /**
       * Loads the icon as a class resource relative to this class. Any exception from the load
       * leaves the image null, so the button is still created without an icon. The tooltip
       * argument is a message key that is turned into text through OcgleFltMessage.
       */
      public ToolBarButton createToolBarButton (int id, String img, String tooltip,
                                              ToolBarActionListener listener) {
         Image webImage = null;
         Class clazz = getClass ();

         try {
            webImage = ImageUtils.getImageResource (clazz, img);
         } catch (Exception e) {
            webImage = null;
         }

         ToolBarButton button = new ToolBarButton (id, webImage);
         button.setHelpText (OcgleFltMessage.getToolbarTipText (tooltip));
         button.addToolBarActionListener (listener);
         return button;

      }

      /**
       * Wraps an LWChoice filled from vec, in order, so each element must be a String or the cast
       * fails. The preselection is made before the listener is registered. The wrapper carries the
       * id that later lookups match on.
       */
      public ToolBarComponentWrapper createToolBarComponentWrapper (Vector vec, int selectedIndex,
                                                                   String tooltip, int id,
                                                                   ItemListener listener) {
         LWChoice dropDown = new LWChoice ();

         for (int i = 0; i < vec.size(); i++) {
            dropDown.addItem ((String) vec.elementAt (i));
         }
         dropDown.select (selectedIndex);
         dropDown.addItemListener (listener);

         ToolBarComponentWrapper cw = new ToolBarComponentWrapper (dropDown, id);
         cw.setHelpText  (OcgleFltMessage.getToolbarTipText (tooltip));
         return cw;
      }



      /**
       * Unlike createToolBarButton, an exception from the image load is not caught here and
       * reaches the caller.
       */
      public ToolBarRadio createToolBarRadio (int id, String img, String tooltip,
                                              boolean status,
                                              ToolBarActionListener listener) {
         Image webImage = null;
         Class clazz = getClass ();
         webImage = ImageUtils.getImageResource (clazz, img);

         ToolBarRadio radio = new ToolBarRadio (id, webImage);
         radio.setHelpText  (OcgleFltMessage.getToolbarTipText (tooltip));
         radio.addToolBarActionListener (listener);
         radio.setState (status);

         return radio;
      }



      /**
       * Builds a toggle with an initial state; init uses it for bold and italic, both starting
       * unchecked.
       */
      public ToolBarCheck createToolBarCheck (int id, String img, String tooltip,
                                              boolean status,
                                              ToolBarActionListener listener) {
         Image webImage = null;
         Class clazz = getClass ();
         webImage = ImageUtils.getImageResource (clazz, img);

         ToolBarCheck item = new ToolBarCheck (id, webImage);
         item.setHelpText  (OcgleFltMessage.getToolbarTipText (tooltip));
         item.addToolBarActionListener (listener);
         item.setState (status);

         return item;
      }



      /**
       * Linear scan that returns the first item whose ID matches, or null when none does, for
       * example before init has run.
       */
      public ToolBarItem getToolBarItem (int id) {
         for (int i = 0; i < getItemCount(); i++) {
            ToolBarItem item = getItem (i);
            if (item.getID() == id) {
               return item;
            }
         }
         return null;
      }



      /**
       * Adds items in a fixed order (name, size, bold, italic), and both drop-downs start at index
       * 0. The Vectors are stored by reference, so later changes to them by the caller are seen by
       * setFontBarItem. When skip is false, the items are enabled or disabled to match the
       * applet's current laid-out mode.
       */
      public void init (boolean skip, Vector familyVec, Vector sizeVec) {


              fontNameList = familyVec;
              fontSizeList = sizeVec;

              addItem (createToolBarComponentWrapper(familyVec, 0,
                                                     "Tip_FontName",
                                                     ID_TOOLBAR_FONTNAME,
                                                     this));
              addItem (createToolBarComponentWrapper(sizeVec, 0,
                                                     "Tip_FontSize",
                                                     ID_TOOLBAR_FONTSIZE,
                                                     this));

              addItem (m_fontBold=createToolBarCheck(ID_TOOLBAR_FONTSTYLE_BOLD,
                                                              "/images/bold.gif",
                                                               "Tip_FontStyle_Bold",
                                                               false,
                                                               this));
              addItem (m_fontItalic=createToolBarCheck(ID_TOOLBAR_FONTSTYLE_ITALIC,
                                                               "/images/italic.gif",
                                                               "Tip_FontStyle_Italic",
                                                                false,
                                                                this));

               if (false == skip) {
                  setLaidOutButtonMode(m_ocgle.m_ocgleCurrentLaidoutMode);
               }

      }



      /**
       * Enables the four font controls only when mode equals the applet's LAID_OUT value and
       * disables them otherwise. The lookups are dereferenced directly, so init must already have
       * added these items.
       */
      public void setLaidOutButtonMode (int mode) {

            getToolBarItem(ID_TOOLBAR_FONTNAME).setEnabled(mode == m_ocgle.LAID_OUT);
            getToolBarItem(ID_TOOLBAR_FONTSIZE).setEnabled(mode == m_ocgle.LAID_OUT);
            getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD).setEnabled(mode == m_ocgle.LAID_OUT);
            getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC).setEnabled(mode == m_ocgle.LAID_OUT);


            }


      /**
       * Finds the font-name LWChoice by its wrapper ID. itemStateChanged compares the event source
       * to this to tell which drop-down fired. Returns null if init has not run.
       */
      public LWChoice getFontNameDropDown() {
         for(int i=0; i<getItemCount(); i++) {
            if(getItem(i) instanceof ToolBarComponentWrapper) {
              if(((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTNAME) {
                LWChoice choice = (LWChoice) ((ToolBarComponentWrapper)getItem(i)).getComponent();
                return choice;
              }
            }
         }
         return null;
      }

      /**
       * Same search as getFontNameDropDown, for the size drop-down.
       */
      public LWChoice getFontSizeDropDown() {
         for(int i=0; i<getItemCount(); i++) {
            if(getItem(i) instanceof ToolBarComponentWrapper) {
              if(((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTSIZE) {
                LWChoice choice = (LWChoice) ((ToolBarComponentWrapper)getItem(i)).getComponent();
                return choice;
              }
            }
         }
         return null;
      }


      /**
       * Shared listener for both drop-downs; only SELECTED events are handled, and the source is
       * always treated as an LWChoice.
       */
      public void itemStateChanged(ItemEvent event){

         if(event.getStateChange() == ItemEvent.SELECTED) {
            LWChoice drop = (LWChoice)event.getSource();
             // Saves the previous accepted name index before it is overwritten, so a refused name
             // can be undone. tempSizeIndex holds the new position in whichever drop-down fired.
             int tempNameIndex = m_oldFontNameIndex;
             int tempSizeIndex =  drop.getSelectedIndex();
             String tempNameString =  drop.getSelectedItem();


             // Set when any label refuses the new value; it triggers a single alert after the
             // branch finishes.
             boolean rollBack = false;

             // Name branch: the new index is accepted at once, then each selected label is checked
             // against the chosen name with its own text, style and size.
             if (event.getItemSelectable() == getFontNameDropDown()) {
                  m_oldFontNameIndex = tempSizeIndex;
                  int i = 0;

                  // Only OcgleFltLabel items in the selection are changed; other layout items are
                  // skipped.
                  LayoutItem[] selected = m_ocgle.m_bounds.getSelectedItems();
                  for (i = 0; i < selected.length; i++) {
                        if (selected[i] instanceof OcgleFltLabel) {
                              if (true == (OcgleUtils.isFontSupported(((OcgleFltLabel) selected[i]).getText(),tempNameString,((OcgleFltLabel) selected[i]).getFont().getStyle(),((OcgleFltLabel) selected[i]).getFont().getSize())) ){

                                  // The chosen entry is passed through m_ocgleAcrobatJavaHashtable
                                  // when that table exists and has a mapping for it; otherwise the
                                  // entry text itself becomes the Font name. Style and size are
                                  // kept from the label's current font.
                                  if(m_ocgle.m_ocgleAcrobatJavaHashtable != null) {
                                   if ( m_ocgle.m_ocgleAcrobatJavaHashtable.get(drop.getSelectedItem()) != null) {
                                     ((OcgleFltLabel) selected[i]).setFont(new
                                                                          Font((String)(m_ocgle.m_ocgleAcrobatJavaHashtable.get(drop.getSelectedItem())),
                                                                          ((OcgleFltLabel)
                                                                          selected[i]).getFont()
                                                                          .getStyle(),
                                                                          ((OcgleFltLabel)
                                                                          selected[i]).getFont()
                                                                          .getSize()));
                                  } else {
                                      ((OcgleFltLabel) selected[i]).setFont(new
                                                                          Font(drop.getSelectedItem(),
                                                                          ((OcgleFltLabel)
                                                                          selected[i]).getFont()
                                                                          .getStyle(),
                                                                          ((OcgleFltLabel)
                                                                          selected[i]).getFont()
                                                                          .getSize()));
                                     }

                                  } else {
                                      ((OcgleFltLabel) selected[i]).setFont(new
                                                                          Font(drop.getSelectedItem(),
                                                                          ((OcgleFltLabel)
                                                                          selected[i]).getFont()
                                                                          .getStyle(),
                                                                          ((OcgleFltLabel)
                                                                          selected[i]).getFont()
                                                                          .getSize()));
                                  }

                                  // Single-line editable labels are resized after the font change.
                                  // The width comes from the applet's getStringWidth, using the
                                  // label text, its ocgleFont, the parsed size and the face mapped
                                  // through the same hashtable. The height is the parsed size plus
                                  // 2, so a size of "12" gives 14.0.
                                  if(((OcgleFltLabel)selected[i]).isSingleLineEditable()) {

                                      ((OcgleFltLabel) (selected[i])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleFltLabel) selected[i]).getText(),((OcgleFltLabel) selected[i]).ocgleFont,Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size),(String)(m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleFltLabel) selected[i]).ocgleFont.face))),((double)Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size)+2));
				  }

                                } else {
                                 // On refusal, a negative saved index is clamped to 0 before
                                 // reselecting. The loop then stops, so labels earlier in the
                                 // selection keep the new name while later ones are not touched.
                                 if (tempNameIndex < 0) {
                                    tempNameIndex = 0;
                                 }
                                 drop.select(tempNameIndex);
                                 rollBack = true;
                                 m_oldFontNameIndex = tempNameIndex;
                                 break;
                              }
                      }
                  }
                  selected = null;
             } else if (event.getItemSelectable() == getFontSizeDropDown()) {
                  int tempOldSizeIndex = m_oldFontSizeIndex;
                  m_oldFontSizeIndex = tempSizeIndex;



                  int i = 0;

                  LayoutItem[] selected = m_ocgle.m_bounds.getSelectedItems();
                  for (i = 0; i < selected.length; i++) {
                        if (selected[i] instanceof OcgleFltLabel) {
                                  // The support check uses the label's current name and style with
                                  // the newly chosen size. On success, only the size changes in
                                  // the new Font.
                                  if (true == (OcgleUtils.isFontSupported(((OcgleFltLabel) selected[i]).getText(),((OcgleFltLabel) selected[i]).getFont().getName(),((OcgleFltLabel) selected[i]).getFont().getStyle(),Integer.parseInt(drop.getSelectedItem())) ) )  {
                                  ((OcgleFltLabel) selected[i]).setFont(new
                                                                        Font(((OcgleFltLabel)
                                                                        selected[i]).getFont()
                                                                        .getName(),
                                                                        ((OcgleFltLabel)
                                                                        selected[i]).getFont()
                                                                        .getStyle(),
                                                                        Integer.parseInt(
                                                                        drop.getSelectedItem())));

                                  if(((OcgleFltLabel)selected[i]).isSingleLineEditable()) {

                                      ((OcgleFltLabel) (selected[i])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleFltLabel) selected[i]).getText(),((OcgleFltLabel) selected[i]).ocgleFont,Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size),(String)(m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleFltLabel) selected[i]).ocgleFont.face))),((double)Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size)+2));
				  }

                                  } else {
                                 // Refusal restores the saved size index, clamped to 0 if it was
                                 // negative, and stops the loop, just as the name branch does.
                                 rollBack = true;
                                 if (tempOldSizeIndex < 0) {
                                    tempOldSizeIndex = 0;
                                 }
                                 drop.select(tempOldSizeIndex);
                                 m_oldFontSizeIndex = tempOldSizeIndex;
                                 break;
                            }
                     }
                  }
                  selected = null;
             }

            // At most one alert is shown per event, because both branches break out at the first
            // refusal.
            if (rollBack == true) {
                       OcgleFltMessage.doAlert ("FONT_NOT_SUPPORTED");
            }


         }
      }


          /**
           * Null-tolerant way to toggle one item by ID; an unknown ID does nothing.
           */
          public void setEnabled(int id, boolean state) {
              ToolBarItem item = getToolBarItem(id);
              if(item != null) {
                  item.setEnabled(state);
              }
          }



          /**
           * Handles the bold and italic toggles; any other item ID is ignored. The check state is
           * read here after the click, so it gives the style the user now wants for every selected
           * label.
           */
          public void toolBarItemActionPerformed(ToolBarEvent event) {

              ToolBarItem item = event.getItem();
              int id = item.getID();
              LayoutItem[] selected = null;

              if (id == ID_TOOLBAR_FONTSTYLE_BOLD) {
                 int i =0;
                 selected = m_ocgle.m_bounds.getSelectedItems();

                 for(i = 0; i < selected.length; i++) {
                   if (selected[i] instanceof OcgleFltLabel) {
                     // Bold is added with a bitwise OR only when missing. It is removed by
                     // subtracting 1 (Font.BOLD) only when present, so bold-italic style 3 becomes
                     // italic style 2.
                     if (m_fontBold.getState() == true ) {
                        if (((OcgleFltLabel)(selected[i])).getFont().isBold() == false) {
                           ((OcgleFltLabel)(selected[i])).setFont(new Font( ((OcgleFltLabel)(selected[i])).getFont().getName(),((OcgleFltLabel)(selected[i])).getFont().getStyle()|Font.BOLD,((OcgleFltLabel)(selected[i])).getFont().getSize()));

                        }
                     } else {
                        if (((OcgleFltLabel)(selected[i])).getFont().isBold() == true) {
                           ((OcgleFltLabel)(selected[i])).setFont(new Font( ((OcgleFltLabel)(selected[i])).getFont().getName(),((OcgleFltLabel)(selected[i])).getFont().getStyle()-(1),((OcgleFltLabel)(selected[i])).getFont().getSize()));
                        }


                     }

                      // Single-line editable labels are resized the same way as in
                      // itemStateChanged, even when their font did not change.
                      if(((OcgleFltLabel)selected[i]).isSingleLineEditable()) {

                      ((OcgleFltLabel) (selected[i])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleFltLabel) selected[i]).getText(),((OcgleFltLabel) selected[i]).ocgleFont,Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size),(String)(m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleFltLabel) selected[i]).ocgleFont.face))),((double)Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size)+2));
		      }




                    }
                 }
                 selected = null;


              } else if (id == ID_TOOLBAR_FONTSTYLE_ITALIC) {
                 int i =0;
                 selected = m_ocgle.m_bounds.getSelectedItems();

                 for(i = 0; i < selected.length; i++) {
                   if (selected[i] instanceof OcgleFltLabel) {
                     // Same pattern for italic: OR in Font.ITALIC, or subtract 2 when set, so
                     // style 3 becomes bold style 1.
                     if (m_fontItalic.getState() == true) {
                        if (((OcgleFltLabel)(selected[i])).getFont().isItalic() == false) {
                           ((OcgleFltLabel)(selected[i])).setFont(new Font( ((OcgleFltLabel)(selected[i])).getFont().getName(),((OcgleFltLabel)(selected[i])).getFont().getStyle()|Font.ITALIC,((OcgleFltLabel)(selected[i])).getFont().getSize()));
                        }
                     } else {
                        if (((OcgleFltLabel)(selected[i])).getFont().isItalic() == true) {
                           ((OcgleFltLabel)(selected[i])).setFont(new Font( ((OcgleFltLabel)(selected[i])).getFont().getName(),((OcgleFltLabel)(selected[i])).getFont().getStyle()-(2),((OcgleFltLabel)(selected[i])).getFont().getSize()));
                        }

                     }

                      if(((OcgleFltLabel)selected[i]).isSingleLineEditable()) {

                      ((OcgleFltLabel) (selected[i])).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleFltLabel) selected[i]).getText(),((OcgleFltLabel) selected[i]).ocgleFont,Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size),(String)(m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleFltLabel) selected[i]).ocgleFont.face))),((double)Integer.parseInt(((OcgleFltLabel) selected[i]).ocgleFont.size)+2));
		      }




                    }
                 }
                 selected = null;




              }


          }



      /**
       * Selects an index in the font-name drop-down and records it as the accepted name index, so
       * later rollbacks return here. The index is passed to select unchecked.
       */
      public void setFontNameSelect (int selectedIndex) {

            int i = 0;
            int size = getItemCount();

            for(i=0; i<size; i++) {

                if(getItem(i) instanceof ToolBarComponentWrapper) {


              if(((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTNAME) {
                LWChoice choice = (LWChoice) ((ToolBarComponentWrapper)getItem(i)).getComponent();
                choice.select(selectedIndex);
                m_oldFontNameIndex = selectedIndex;
                break;
              }
            }
           }


      }

      /**
       * Size counterpart of setFontNameSelect, which also updates m_oldFontSizeIndex.
       */
      public void setFontSizeSelect (int selectedIndex) {

            int i = 0;
            int size = getItemCount();

            for(i=0; i<size; i++) {

                if(getItem(i) instanceof ToolBarComponentWrapper) {


              if(((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_FONTSIZE) {
                LWChoice choice = (LWChoice) ((ToolBarComponentWrapper)getItem(i)).getComponent();
                choice.select(selectedIndex);
                m_oldFontSizeIndex = selectedIndex;
                break;
              }
            }
           }


      }


      /**
       * Shows one label's font in the controls. Items that are not OcgleFltLabel, or labels with a
       * null font, leave the toolbar unchanged.
       */
      public void setFontBarItem (LayoutItem item){
            int index = 0;
            if (item instanceof OcgleFltLabel){

                Font font = ((OcgleFltLabel)item).getFont();
                if(font != null){
		  // The Java font name is mapped back to its list entry through
		  // m_ocgleJavaAcrobatHashtable when a mapping exists, so it can be matched against
		  // fontNameList.
		  String choiceFamily = font.getName();

		  if(m_ocgle.m_ocgleJavaAcrobatHashtable != null) {
                    if ( m_ocgle.m_ocgleJavaAcrobatHashtable.get(font.getName()) != null) {
                      choiceFamily = (String)(m_ocgle.m_ocgleJavaAcrobatHashtable.get(font.getName()));
                    }
                  }



                  int size = font.getSize();
                  int style = font.getStyle();
                  // Style values follow java.awt.Font: 0 plain, 1 bold, 2 italic, 3 bold and
                  // italic. Any other value leaves both toggles as they were.
                  if(style==0) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
                  } else if(style==1) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
                  } else  if(style==2) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
                  }  else  if(style==3) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
                  }


                  // Case-insensitive search in which the last matching entry wins. With no match
                  // the index stays 0, the first entry.
                  int tempNameIndex  = 0;
                  for (index = 0; index < fontNameList.size(); index++) {
                            if (null != choiceFamily) {
                              if (choiceFamily.equalsIgnoreCase((String) fontNameList.elementAt(index)) ) {
                                tempNameIndex = index;
                               }
                            }


                  }


                  // Each size entry is parsed as an int and compared to the font size. As with
                  // names, the last match wins and 0 is the default, so a size of 13 with no "13"
                  // entry selects index 0.
                  int tempSizeIndex = 0;
                  for (index = 0; index < fontSizeList.size(); index++) {
                            if (size == Integer.parseInt((String) fontSizeList.elementAt(index)) ) {
                                    tempSizeIndex = index;


                            }
                  }
                  setFontNameSelect(tempNameIndex);
                  setFontSizeSelect(tempSizeIndex);



                }
            }
      }

      /**
       * Shows the common font of all selected labels. The first label's name, size and style are
       * compared with the rest, and any field that differs is marked as mixed. With no labels
       * selected, nothing changes.
       */
      public void setFontBarItem () {
            int i = 0;
            LayoutItem[] selected = m_ocgle.m_bounds.getSelectedItems();
            String tempFontName = null;
            int tempStyle = 0;
            int tempSize = 0;
            boolean allNamesEqual = true;
            boolean allSizeEqual = true;
            boolean allStylesEqual = true;
            int fontNameIdx = 0;
            int fontSizeIdx = 0;
            Vector labelVec = new Vector ();

            for (i = 0; i < selected.length; i++) {
               if (selected[i] instanceof OcgleFltLabel) {
                     labelVec.addElement (selected[i]);
               }
            }

            // Within this block tempFontName is set from label 0 on the first pass, so the
            // comparisons below always have a value. Label 0 is also compared with itself, which
            // never clears a flag.
            if (labelVec.size() > 0) {

            for (i = 0; i < labelVec.size (); i++) {
                  if (i == 0) {
                   tempFontName =
                         ((OcgleFltLabel)labelVec.elementAt (0)).
                         getFont ().getName ();
                     tempStyle =
                        ((OcgleFltLabel)labelVec.elementAt (0)).
                         getFont ().getStyle ();
                    tempSize =
                        ((OcgleFltLabel)labelVec.elementAt (0)).
                         getFont ().getSize ();
                  }

                  if (!(tempFontName.equalsIgnoreCase (((OcgleFltLabel)
                         labelVec.
                                                        elementAt (i)).
                                                       getFont ().getName ()))) {
                     allNamesEqual = false;
                  }

                  if (!(tempSize ==
                        ((OcgleFltLabel) labelVec.elementAt (i)).
                         getFont ().getSize ())) {
                     allSizeEqual = false;
                  }

                  if (!(tempStyle ==
                        ((OcgleFltLabel) labelVec.elementAt (i)).
                         getFont ().getStyle ())) {
                     allStylesEqual = false;
                  }

            }
            // Mixed names select the last entry of fontNameList. A uniform name is looked up
            // case-insensitively, and the last match wins.
            if (false == allNamesEqual) {
                  fontNameIdx = fontNameList.size ()-1;
            } else {
                 for (i = 0; i < fontNameList.size (); i++) {
                            if (null != tempFontName) {
                              if (tempFontName.equalsIgnoreCase ( (String)
                                                                 fontNameList.
                                                                 elementAt (i))) {
                                fontNameIdx = i;

                              }
                            }


                  }
            }

            // Mixed sizes likewise select the last size entry. For example, labels at 12 and 14
            // give fontSizeList.size()-1, while two labels at 12 give the index of "12".
            if (false == allSizeEqual) {
                  fontSizeIdx = fontSizeList.size ()-1;
            } else {
                  for (i = 0; i < fontSizeList.size (); i++) {
                            if (tempSize == Integer.parseInt ( (String) fontSizeList.elementAt (i))) {
                                fontSizeIdx = i;

                            }
                  }
            }


            // Mixed styles are shown as plain. For example, one bold (1) and one italic (2) label
            // leaves both toggles unchecked, while two bold labels check bold only.
            if (false == allStylesEqual) {
                  tempStyle = 0;
            }
            if (tempStyle == 0) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            } else if (tempStyle == 1) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            } else if(tempStyle==2) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            } else  if(tempStyle==3) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            }

            // These calls also reset the rollback indices, so refused drop-down changes return to
            // the values shown here.
            setFontNameSelect(fontNameIdx);
            setFontSizeSelect(fontSizeIdx);
          }
      }

      /**
       * Sets the controls from explicit values. The indices go straight to the drop-downs and also
       * become the rollback indices. The style uses the same 0–3 mapping, and any other value
       * leaves the toggles as they were.
       */
      public void setFontBarItem (int fontSelectIdx, int fontSizeIdx, int fontStyle) {
            setFontNameSelect (fontSelectIdx);
            setFontSizeSelect (fontSizeIdx);

            if (fontStyle == 0) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            } else if(fontStyle==1) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            } else  if(fontStyle==2) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            }  else  if(fontStyle==3) {
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                      ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            }
      }





}
