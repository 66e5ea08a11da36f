/*
 * Keeps a font toolbar in step with the label items selected in the applet's layout and applies
 * the user's font choices to those labels. init builds four controls: a font-name chooser, a
 * font-size chooser, and bold and italic toggles. A chooser change reaches itemStateChanged and a
 * toggle click reaches toolBarItemActionPerformed; each walks the applet's current selection,
 * rebuilds every OcgleDcmLabel's Font and re-sizes single-line editable labels. The setFontBarItem
 * overloads go the other way, copying label fonts back into the controls. The remembered chooser
 * indexes are shared by both directions, so a rejected font can roll the chooser back to the last
 * accepted entry.
 */
package oracle.pharma.oc.gle.dcm;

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

/**
 * Acts as its own listener: the choosers report to itemStateChanged and the toggles to
 * toolBarItemActionPerformed, so all edits flow through this one object.
 */
public class OcgleDcmFontBar extends ToolBar implements ToolBarActionListener, ItemListener {

    /**
     * Item IDs used to find controls again through getToolBarItem; only the name, size, bold and
     * italic IDs are given controls by init.
     */
    public final static int ID_TOOLBAR_FONTNAME = 200;
    public final static int ID_TOOLBAR_FONTSIZE = 201;
    public final static int ID_TOOLBAR_FONTSTYLE_BOLD = 202;
    public final static int ID_TOOLBAR_FONTSTYLE_ITALIC = 203;
    public final static int ID_TOOLBAR_FONTSTYLE_UNDERLINE = 204;
    public final static int ID_TOOLBAR_FONTSTYLE_STRIKEOUT = 205;
    public final static int ID_TOOLBAR_FONTSTYLE_SUPERSCRIPT = 206;
    public final static int ID_TOOLBAR_FONTSTYLE_SUBSCRIPT = 207;

    //
    // - protected data members
    //

    protected OcgleDcmApplet m_ocgle = null;
    protected int m_oldPageIndex = 0;
    /**
     * Chooser index of the last accepted font name, restored into the chooser when the
     * supported-font check rejects a new choice.
     */
    protected int m_oldFontNameIndex = 0;
    /**
     * Chooser index of the last accepted font size, playing the same rollback role for the size
     * chooser.
     */
    protected int m_oldFontSizeIndex = 2;
    protected int m_oldZoomIndex = 2;
    /**
     * After init these hold the same Vector objects the caller passed, so their order must match
     * the chooser entries for index lookups to agree.
     */
    protected Vector fontSizeList = new Vector();
    protected Vector fontNameList = new Vector();
    /**
     * Kept as fields so toolBarItemActionPerformed can read the toggle state directly after a
     * click.
     */
    public ToolBarCheck m_fontBold;
    public ToolBarCheck m_fontItalic;

    /**
     * Only stores the applet; no controls exist until init runs.
     */
    public OcgleDcmFontBar(OcgleDcmApplet ocgle) {
        m_ocgle = ocgle;
    }
    
    public boolean activeToolbar(int id) {
        return true;
    }

    public ToolBarButton createToolBarButton(int id, String img, String strTip, ToolBarActionListener listener) {
        final String mImage = img;
        Image image = null;
        // A failed image lookup is swallowed, so the button is still created, just with a null
        // image.
        try {
            image = ImageUtils.getImageResource(getClass(), mImage);
        } catch (Exception e5) {
            image = null;
        }
        ToolBarButton button = new ToolBarButton(id, image);
        button.setHelpText(OcgleDcmMessage.getToolbarTipText(strTip));
        button.addToolBarActionListener(listener);
        return button;
    }

    /**
     * Each element of fontList is cast to String, so the list must hold only strings; the wrapped
     * chooser gets the given ID so it can be found later.
     */
    public ToolBarComponentWrapper createToolBarComponentWrapper(Vector fontList, int index, String strTip, int id, ItemListener listener) {
        LWChoice choice = new LWChoice();
        for (int i = 0; i < fontList.size(); i++) {
            choice.addItem((String) fontList.elementAt(i));
        }
        // The index is selected before the listener is attached, so this initial selection never
        // reaches itemStateChanged.
        choice.select(index);
        choice.addItemListener(listener);
        ToolBarComponentWrapper component = new ToolBarComponentWrapper(choice, id);
        component.setHelpText(OcgleDcmMessage.getToolbarTipText(strTip));
        return component;
    }

    /**
     * Unlike createToolBarButton, any exception from the image lookup here propagates to the
     * caller.
     */
    public ToolBarRadio createToolBarRadio(int id, String imageName, String tip, boolean b, ToolBarActionListener listener) {
        Image i = null;

        i = ImageUtils.getImageResource(getClass(), imageName);
        ToolBarRadio button = new ToolBarRadio(id, i);

        button.setHelpText(OcgleDcmMessage.getToolbarTipText(tip));
        button.addToolBarActionListener(listener);
        button.setState(b);

        return button;
    }

    /**
     * Builds a toggle whose starting state is b; toolBarItemActionPerformed later reads that state
     * after each click.
     */
    public ToolBarCheck createToolBarCheck(int id, String imageName, String tip, boolean b, ToolBarActionListener listener) {
        Image i = null;
        i = ImageUtils.getImageResource(getClass(), imageName);
        ToolBarCheck button = new ToolBarCheck(id, i);
        button.setHelpText(OcgleDcmMessage.getToolbarTipText(tip));
        button.addToolBarActionListener(listener);
        button.setState(b);

        return button;
    }

    /**
     * Linear search by ID over the toolbar's items; returns the first match.
     */
    public ToolBarItem getToolBarItem(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getID() == id) {
                return getItem(i);
            }
        }
        // Null when no item has the ID, so callers that cast or call on the result need init to
        // have added that item first.
        return (ToolBarItem) null;
    }

    /**
     * Must run once before any other method that looks items up, since it is what adds the four
     * controls.
     */
    public void init(boolean onlyPaper, Vector fontNames, Vector fontSizes) {

        // Both lists are kept so setFontBarItem can turn a font name or size into a chooser index
        // later.
        fontNameList = fontNames;
        fontSizeList = fontSizes;

        // Both choosers start on their first entry.
        addItem(createToolBarComponentWrapper(fontNames, 0, "Tip_FontName", ID_TOOLBAR_FONTNAME, this));
        addItem(createToolBarComponentWrapper(fontSizes, 0, "Tip_FontSize", ID_TOOLBAR_FONTSIZE, this));
        addItem(m_fontBold = createToolBarCheck(ID_TOOLBAR_FONTSTYLE_BOLD, "/images/bold.gif", "Tip_FontStyle_Bold", false, this));
        addItem(m_fontItalic = createToolBarCheck(ID_TOOLBAR_FONTSTYLE_ITALIC, "/images/italic.gif", "Tip_FontStyle_Italic", false, this));

       // Only when not in paper-only mode are the controls enabled or disabled according to the
       // applet's current laid-out mode.
       if (false == onlyPaper) {
            setLaidOutButtonMode(m_ocgle.m_ocgleCurrentLaidoutMode);
       }
    }

    /**
     * Enables all four controls when mode equals LAID_OUT and disables them otherwise; it
     * dereferences each lookup, so it needs init to have run.
     */
    public void setLaidOutButtonMode(int mode) {
        getToolBarItem(ID_TOOLBAR_FONTNAME).setEnabled(mode == OcgleDcmApplet.LAID_OUT);
        getToolBarItem(ID_TOOLBAR_FONTSIZE).setEnabled(mode == OcgleDcmApplet.LAID_OUT);
        getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD).setEnabled(mode == OcgleDcmApplet.LAID_OUT);
        getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC).setEnabled(mode == OcgleDcmApplet.LAID_OUT);
    }
    
    /**
     * Finds the name chooser by ID among wrapper items only, returning null if none exists.
     */
    public LWChoice getFontNameDropDown() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof ToolBarComponentWrapper) {
                if (((ToolBarComponentWrapper) getItem(i)).getID() == ID_TOOLBAR_FONTNAME) {
                    return (LWChoice) ((ToolBarComponentWrapper) getItem(i)).getComponent();
                }
            }
        }
        return null;
    }

    public LWChoice getFontSizeDropDown() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof ToolBarComponentWrapper) {
                if (((ToolBarComponentWrapper) getItem(i)).getID() == ID_TOOLBAR_FONTSIZE) {
                    return (LWChoice) ((ToolBarComponentWrapper) getItem(i)).getComponent();
                }
            }
        }
        return null;
    }

    /**
     * Applies a newly chosen font name or size to every selected label, checking each label's text
     * against the font before changing it.
     */
    public void itemStateChanged(ItemEvent event) {
        // Deselection events are ignored; only the event for the new choice does work.
        if (event.getStateChange() == ItemEvent.SELECTED){
            LWChoice choice = (LWChoice) event.getSource();
            int oldSelection;
            int index;
            String text;
            boolean isFontOk = true;

            // Defaults to the saved name index; the size branch replaces it with the saved size
            // index.
            oldSelection = m_oldFontNameIndex;
            index = choice.getSelectedIndex();
            text = choice.getSelectedItem();

            // The event source is compared with each chooser to tell a name change from a size
            // change.
            if (event.getItemSelectable() == getFontNameDropDown()){
                m_oldFontNameIndex = index;
                // The saved index is updated before any check, so it only returns to the old value
                // when a label rejects the font.
                LayoutItem currentItem[] = m_ocgle.m_bounds.getSelectedItems();
                Font ocgleFont = null;


                int i = 0;
                // Non-label items in the selection are skipped; the loop stops at the first label
                // whose text the font cannot show.
                for (i = 0; i < currentItem.length; i++){
                    if (currentItem[i] instanceof OcgleDcmLabel){
                        // The check uses the chosen name with the label's current style and size,
                        // so only the name varies.
                        if (!OcgleUtils.isFontSupported(((OcgleDcmLabel) currentItem[i]).getText(), text,
                            ((OcgleDcmLabel) currentItem[i]).getFont().getStyle(), ((OcgleDcmLabel) currentItem[i]).getFont().getSize())) {
                            isFontOk = false;
                            // A negative saved index is clamped to 0 before it is put back, so
                            // select always gets a valid position.
                            if (oldSelection < 0) oldSelection = 0;
                            choice.select(oldSelection);
                            m_oldFontNameIndex = oldSelection;
                            break;
                        } else {
							
                            // When the Acrobat-to-Java table maps the chosen entry, the mapped
                            // name builds the Font; otherwise the chooser text is used as the Java
                            // font name.
                            if (m_ocgle.m_ocgleAcrobatJavaHashtable != null && m_ocgle.m_ocgleAcrobatJavaHashtable.get(choice.getSelectedItem()) != null) {
                                ((OcgleDcmLabel) currentItem[i]).setFont(new Font((String) m_ocgle.m_ocgleAcrobatJavaHashtable.get(choice.getSelectedItem()),
                                    ((OcgleDcmLabel) currentItem[i]).getFont().getStyle(), ((OcgleDcmLabel) currentItem[i]).getFont().getSize()));
                            } else
                                ((OcgleDcmLabel) currentItem[i]).setFont(new Font(choice.getSelectedItem(),
                                    ((OcgleDcmLabel) currentItem[i]).getFont().getStyle(), ((OcgleDcmLabel) currentItem[i]).getFont().getSize()));

                            // Single-line editable labels are resized: width comes from the text
                            // measured in the label's font, height is the point size plus 2, so a
                            // 10-point label becomes 12 high.
                            if (((OcgleDcmLabel) currentItem[i]).isSingleLineEditable()) {
                                ((OcgleDcmLabel) currentItem[i]).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleDcmLabel) currentItem[i]).getText(),
									((OcgleDcmLabel) currentItem[i]).ocgleFont,
									Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size),
									(String)m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel) currentItem[i]).ocgleFont.face)), (double) (Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size) + 2));
							}
                        }
                    }
                }
                currentItem = null;
                ocgleFont = null;
            } else if (event.getItemSelectable() == getFontSizeDropDown()){
                // The saved size index is read before it is overwritten, so a rejection can
                // restore it.
                oldSelection = m_oldFontSizeIndex;
                m_oldFontSizeIndex = index;

                LayoutItem currentItem[] = m_ocgle.m_bounds.getSelectedItems();
                Font ocgleFont;
                int i = 0;

                // Each size entry is parsed with Integer.parseInt, so the size list must hold
                // decimal integer strings.
                for (i = 0; i < currentItem.length; i++){
                    if (currentItem[i] instanceof OcgleDcmLabel){
                        // The rollback below restores m_oldFontSizeIndex, read before it was
                        // overwritten with the new index, into the size chooser and stores it
                        // back as the size index.
                        if (!OcgleUtils.isFontSupported(((OcgleDcmLabel) currentItem[i]).getText(), ((OcgleDcmLabel) currentItem[i]).getFont().getName(),
                            ((OcgleDcmLabel) currentItem[i]).getFont().getStyle(), Integer.parseInt(choice.getSelectedItem()))){
                            isFontOk = false;
                            if (oldSelection < 0) oldSelection = 0;
                            choice.select(oldSelection);
                            m_oldFontSizeIndex = oldSelection;
                            break;	
                        }
                        else {
                            ((OcgleDcmLabel) currentItem[i]).setFont(new Font(((OcgleDcmLabel) currentItem[i]).getFont().getName(),
                                ((OcgleDcmLabel) currentItem[i]).getFont().getStyle(), Integer.parseInt(choice.getSelectedItem())));
                        
                            // Same resize as in the name branch, now using the new point size for
                            // the height.
                            if (((OcgleDcmLabel) currentItem[i]).isSingleLineEditable()) {
                                ((OcgleDcmLabel) currentItem[i]).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleDcmLabel) currentItem[i]).getText(),
									((OcgleDcmLabel) currentItem[i]).ocgleFont,
									Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size),
									(String)m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel) currentItem[i]).ocgleFont.face)), (double) (Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size) + 2));
                            }
                        }
                        
                    }
                }
                currentItem = null;
                ocgleFont = null;
            }

            // One alert is shown after the loop, at most once per event, whichever chooser was
            // rejected.
            if (isFontOk == false)
                OcgleDcmMessage.doAlert("FONT_NOT_SUPPORTED");
        }
    }

    /**
     * Unlike setLaidOutButtonMode, an unknown ID is ignored here rather than dereferenced.
     */
    public void setEnabled(int id, boolean enable) {
        ToolBarItem item = getToolBarItem(id);
            if (item != null) {
                item.setEnabled(enable);
            }
    }

    /**
     * Applies the bold or italic toggle's new state to every selected label; other button IDs do
     * nothing.
     */
    public void toolBarItemActionPerformed(ToolBarEvent event) {
        int buttonID = event.getItem().getID();
        if (buttonID == ID_TOOLBAR_FONTSTYLE_BOLD){
            LayoutItem currentItem[] = m_ocgle.m_bounds.getSelectedItems();
            for (int i = 0; i < currentItem.length; i++){
                if (currentItem[i] instanceof OcgleDcmLabel){
                    // Reads the toggle after the click, so true means the style bit should be set
                    // and false that it should be cleared.
                    if (m_fontBold.getState()){
                        if (!((OcgleDcmLabel) currentItem[i]).getFont().isBold()){
                            ((OcgleDcmLabel) currentItem[i]).setFont(new Font(((OcgleDcmLabel) currentItem[i]).getFont().getName(),
                                ((OcgleDcmLabel) currentItem[i]).getFont().getStyle() | Font.BOLD, ((OcgleDcmLabel) currentItem[i]).getFont().getSize()));
                        }
                    } else {
                        // Subtracting BOLD only when the font is already bold clears just that
                        // bit: a bold-italic style of 3 minus 1 leaves 2, italic.
                        if (((OcgleDcmLabel) currentItem[i]).getFont().isBold()){								
                            ((OcgleDcmLabel) currentItem[i]).setFont(new Font(((OcgleDcmLabel) currentItem[i]).getFont().getName(),
                                ((OcgleDcmLabel) currentItem[i]).getFont().getStyle() - Font.BOLD, ((OcgleDcmLabel) currentItem[i]).getFont().getSize()));
							}
                    } 
					// Resizes even labels whose style did not change, since the check sits outside
					// the style branches.
					if (((OcgleDcmLabel) currentItem[i]).isSingleLineEditable()) {
						((OcgleDcmLabel) currentItem[i]).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleDcmLabel) currentItem[i]).getText(),
							((OcgleDcmLabel) currentItem[i]).ocgleFont, 
							Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size),
							(String)m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel) currentItem[i]).ocgleFont.face)), (double) (Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size) + 2));
					}
				}
            }
            currentItem = null;
        } else if (buttonID == ID_TOOLBAR_FONTSTYLE_ITALIC){
            LayoutItem currentItem[] = m_ocgle.m_bounds.getSelectedItems();
            for (int i=0; i<currentItem.length; i++){
                if (currentItem[i] instanceof OcgleDcmLabel){
                    // Same pattern for italic: OR adds the bit and subtraction removes it only
                    // when set, so style 3 minus 2 leaves 1, bold.
                    if (m_fontItalic.getState()){
                        if (!((OcgleDcmLabel) currentItem[i]).getFont().isItalic()){
                            ((OcgleDcmLabel) currentItem[i]).setFont(new Font(((OcgleDcmLabel) currentItem[i]).getFont().getName(),
                                ((OcgleDcmLabel) currentItem[i]).getFont().getStyle() | Font.ITALIC, ((OcgleDcmLabel) currentItem[i]).getFont().getSize()));
                        }
                    } else {
                        if (((OcgleDcmLabel) currentItem[i]).getFont().isItalic()){
                            ((OcgleDcmLabel) currentItem[i]).setFont(new Font(((OcgleDcmLabel) currentItem[i]).getFont().getName(),
                                ((OcgleDcmLabel) currentItem[i]).getFont().getStyle() - Font.ITALIC, ((OcgleDcmLabel) currentItem[i]).getFont().getSize()));
                        }
                    } 
					if (((OcgleDcmLabel) currentItem[i]).isSingleLineEditable()) {
						((OcgleDcmLabel) currentItem[i]).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth(((OcgleDcmLabel) currentItem[i]).getText(),
							((OcgleDcmLabel) currentItem[i]).ocgleFont,
							Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size),
							(String)m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel) currentItem[i]).ocgleFont.face)), (double) (Integer.parseInt(((OcgleDcmLabel) currentItem[i]).ocgleFont.size) + 2));
					}
				}
				
            }
            currentItem = null;
        }
    }

    /**
     * Selects the entry and records it as the last accepted name index, so a later rejected change
     * rolls back to this position.
     */
    public void setFontNameSelect(int index) {
        for (int i = 0, len = getItemCount(); i < len; i++) {
            if (getItem(i) instanceof ToolBarComponentWrapper) {
                if (((ToolBarComponentWrapper) getItem(i)).getID() == ID_TOOLBAR_FONTNAME) {
                    ((LWChoice) ((ToolBarComponentWrapper) getItem(i)).getComponent()).select(index);
                    // Setting this here keeps programmatic selections and user selections on one
                    // rollback baseline.
                    m_oldFontNameIndex = index;
                    break;
                }
            }
        }
    }

    public void setFontSizeSelect(int index) {
        for (int i = 0, len = getItemCount(); i < len; i++) {
            if (getItem(i) instanceof ToolBarComponentWrapper) {
                if (((ToolBarComponentWrapper) getItem(i)).getID() == ID_TOOLBAR_FONTSIZE) {
                    ((LWChoice) ((ToolBarComponentWrapper) getItem(i)).getComponent()).select(index);
                    m_oldFontSizeIndex = index;
                    break;
                }
            }
        }
    }

    /**
     * Copies one label's font into the controls; anything that is not an OcgleDcmLabel, or a label
     * with a null font, leaves the toolbar unchanged.
     */
    public void setFontBarItem(LayoutItem layout){
        if (layout instanceof OcgleDcmLabel){
            Font font = ((OcgleDcmLabel)layout).getFont();
            String fontname = null;
            if (font != null) {
                fontname = font.getName();
            // Maps the Java font name back to its chooser name through the Java-to-Acrobat table
            // when an entry exists; otherwise the Java name is searched for as is.
            if (m_ocgle.m_ocgleJavaAcrobatHashtable!= null &&
                m_ocgle.m_ocgleJavaAcrobatHashtable.get(font.getName()) != null) {
                fontname = (String) m_ocgle.m_ocgleJavaAcrobatHashtable.get(font.getName());
            }

            int fontSize = font.getSize();
            int fontStyle = font.getStyle();

            // Sets both toggles for the four style values; a style matching none leaves the
            // toggles as they were.
            if (fontStyle == Font.PLAIN){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            } else if (fontStyle == Font.BOLD){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            } else if (fontStyle == Font.ITALIC){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            } else if (fontStyle == (Font.BOLD + Font.ITALIC)){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            }



            // Defaults to entry 0 when the name is not in the list.
            int fontNameIndex = 0;
            int i = 0;
            for (i = 0; i < fontNameList.size(); i++){
                if (fontname != null) {
                // Matching ignores case and the loop does not stop, so with duplicate names the
                // last matching index wins.
                if (fontname.equalsIgnoreCase((String) fontNameList.elementAt(i)))
                    fontNameIndex = i;
                }
            }

            // A size not in the list also falls back to entry 0; the loop compares parsed
            // integers, so "10" matches a size of 10.
            int fontSizeIndex = 0;
            for (i = 0; i < fontSizeList.size(); i++){
                if (fontSize == Integer.parseInt((String) fontSizeList.elementAt(i)))
                    fontSizeIndex = i;
            }

            setFontNameSelect(fontNameIndex);
            setFontSizeSelect(fontSizeIndex);
        }
        } else return;
    }

    /**
     * Summarises the whole selection: when every selected label agrees on a property the controls
     * show it, otherwise a fallback is shown.
     */
    public void setFontBarItem(){

        LayoutItem[] currentItem = m_ocgle.m_bounds.getSelectedItems();
        String fontName = null;
        int fontSize = 0;
        int fontStyle = 0;
        boolean fontNameEqual = true;
        boolean fontStyleEqual = true;
        boolean fontSizeEqual = true;
        int fontNameIndex = 0;
        int fontSizeIndex = 0;
        // Non-label items are filtered out first, so a selection with no labels returns without
        // touching the controls.
        Vector currentLabelItems = new Vector();

        for (int i = 0;i<currentItem.length;i++){
            if (currentItem[i] instanceof OcgleDcmLabel){
                currentLabelItems.addElement(currentItem[i]);
            }
        }

        if (currentLabelItems.size() <= 0){
            return;
        } else {
            for (int i = 0; i < currentLabelItems.size(); i++){
                // The first label supplies the reference values; it then compares equal to itself,
                // so only later labels can clear the flags.
                if (i == 0){
                    fontName = ((OcgleDcmLabel)currentLabelItems.elementAt(i)).getFont().getName();
                    fontStyle = ((OcgleDcmLabel)currentLabelItems.elementAt(i)).getFont().getStyle();
                    fontSize = ((OcgleDcmLabel)currentLabelItems.elementAt(i)).getFont().getSize();
                }

                // Names compare without case and without the table mapping used by the
                // single-label overload.
                if (!fontName.equalsIgnoreCase(((OcgleDcmLabel)currentLabelItems.elementAt(i)).getFont().getName())){
                    fontNameEqual = false;
                }

                if (fontSize != ((OcgleDcmLabel)currentLabelItems.elementAt(i)).getFont().getSize()){
                    fontSizeEqual = false;
                }

                if (fontStyle != ((OcgleDcmLabel)currentLabelItems.elementAt(i)).getFont().getStyle()){
                    fontStyleEqual = false;
                }
            }
            // Mixed names select the last entry of the name list; with three names, index 2.
            if (fontNameEqual == false){
                fontNameIndex = fontNameList.size() - 1;
            } else {
                for (int i = 0; i < fontNameList.size(); i++){
                    if (fontName != null) {
                        if (fontName.equalsIgnoreCase((String) fontNameList.elementAt(i)))
                            fontNameIndex = i;
                    }
                }
            }

            // Mixed sizes likewise select the last size entry.
            if (fontSizeEqual == false){
                fontSizeIndex = fontSizeList.size() - 1;
            } else {
                for (int i = 0; i < fontSizeList.size(); i++){
                    if (fontSize == Integer.parseInt((String)fontSizeList.elementAt(i)))
                        fontSizeIndex = i;
                }
            }

            // Mixed styles show both toggles off.
            if (fontStyleEqual == false){
                fontStyle = Font.PLAIN;
            }

            if (fontStyle == Font.PLAIN){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            } else if (fontStyle == Font.BOLD){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            } else if (fontStyle == Font.ITALIC){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
            } else if (fontStyle == (Font.BOLD + Font.ITALIC)){
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
                ((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
            }

            setFontNameSelect(fontNameIndex);
            setFontSizeSelect(fontSizeIndex);
        }
    }

	/**
	 * Sets the controls from raw indexes and a numeric style, where 0 to 3 stand for plain, bold,
	 * italic and bold plus italic, the values of Java's Font constants.
	 */
	public void setFontBarItem(int fontNameIndex,int fontSizeIndex,int fontStyle)
	{
		setFontNameSelect(fontNameIndex);
		setFontSizeSelect(fontSizeIndex);
		
		// Any style outside 0 to 3 leaves both toggles as they were, while the chooser indexes
		// have already been applied.
		if (fontStyle == 0)
		{
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
		}
		else if (fontStyle == 1)
		{
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(false);
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
		}
		else if (fontStyle == 2)
		{
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(false);
		}
		else if (fontStyle == 3)
		{
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_ITALIC)).setState(true);
			((ToolBarCheck)getToolBarItem(ID_TOOLBAR_FONTSTYLE_BOLD)).setState(true);
		}		
	}
	
}
