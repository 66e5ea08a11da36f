package oracle.dss.util.gui;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A combo box with its own keyboard handling for the popup and a
 * borderless editor.
 */
public class LightWeightComboBox extends JComboBox
{
    
    /**
     * A text field used as the combo box editor. It ignores borders and sends its key events
     * through the parent combo box.
     */
    protected static class BorderlessTextField extends JTextField
    {
        public BorderlessTextField(String strValue, int nColumns,
                                   JComboBox jComboBoxParent)
        {
            super(strValue, nColumns);

            // Save the parent JComboBox object.

            setComboBoxParent(jComboBoxParent);
        }


        public void setText(String strText)
        {
            // Setting the same text again is skipped, which avoids document events and caret
            // resets when the combo box pushes back the current item. The current text must not be
            // null, because equals is called on it.
            if (getText().equals(strText))
            {
                return;
            }
            super.setText(strText);
        }

        /**
         * Empty on purpose, so any border the UI or the editor sets is ignored.
         */
        public void setBorder(Border border)
        {
            
        }

        public void processKeyEvent(KeyEvent keyEvent)
        {
            boolean bKeyProcessed = false;
            boolean bIsPopupVisible = false;
            
            JComboBox jComboBoxParent = getComboBoxParent();
            
            // An editable parent sees every key first, so its popup and selection handling run
            // before the field's own handling.
            if (jComboBoxParent != null)
            {
                bIsPopupVisible = jComboBoxParent.isPopupVisible();
                
                if (jComboBoxParent.isEditable())
                {
                    // Let all key events get to the JComboBox.

                    jComboBoxParent.processKeyEvent(keyEvent);
                    
                    // When the parent is editable, Enter has already gone through the parent's own
                    // processKeyEvent, so it is marked processed and not passed on.
                    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        // Enter key has already been processed.
                        keyEvent.consume();
                        bKeyProcessed = true;
                    }
                }
            }
            
            switch (keyEvent.getKeyCode())
            {
            case KeyEvent.VK_ENTER:
                // jComboBoxParent is used here without a null check, so the field needs a parent
                // whenever Enter reaches it.
                jComboBoxParent.setSelectedItem(getText());

                // From Java 1.4 on, with the popup closed, the table-cell-editor flag is cleared
                // only for this one event. The field's default Enter handling then runs, and the
                // flag is set back to TRUE afterwards.
                if (!isPriorVersion(JAVA_VERSION_1_4))
                {
                    if (!bIsPopupVisible)
                    {
                        // Consume the event.
                        
                        keyEvent.consume();
                        
                        getComboBoxParent().putClientProperty
                            ("JComboBox.isTableCellEditor", Boolean.FALSE);
                        super.processKeyEvent(keyEvent);
                        getComboBoxParent().putClientProperty
                            ("JComboBox.isTableCellEditor", Boolean.TRUE);
                        bKeyProcessed = true;
                    }
                }
                break;

            case KeyEvent.VK_ESCAPE:
                // On 1.4 and later, Escape with an open popup is consumed here, so the combo box's
                // handling closes the popup without the field seeing the key.
                if (bIsPopupVisible)
                {
                    if (!isPriorVersion (JAVA_VERSION_1_4))
                    {
                        keyEvent.consume ();
                        bKeyProcessed = true;
                    }
                }
                break;
                
            default:
                break;
            }
            
            if (!bKeyProcessed)
            {
                super.processKeyEvent(keyEvent);
            }
        }

        public JComboBox getComboBoxParent()
        {
            return m_jComboBoxParent;
        }


        public void setComboBoxParent(JComboBox jComboBoxParent)
        {
            m_jComboBoxParent = jComboBoxParent;
        }

        public AccessibleContext getAccessibleContext()
        {
            // The accessible context is created once and cached in the inherited field.
            if (accessibleContext == null)
            {
                accessibleContext = new BorderlessTextAccessibleJTextField(this);
            }
            return accessibleContext;
        }

        protected static class BorderlessTextAccessibleJTextField
                               extends JTextField.AccessibleJTextField
        {
            /**
             * owner.super() binds the inner AccessibleJTextField to this field instance.
             */
            protected BorderlessTextAccessibleJTextField(BorderlessTextField owner)
            {
                owner.super();
                this.owner = owner;
            }
            
            /**
             * Despite the name, this returns the ORIGINAL document. When the combo box is editable
             * and a popup item is selected, it may also install a temporary document holding that
             * item. Callers must compare and restore it.
             */
            public Document setAccessibleDocument()
            {
                Document document = owner.getDocument();   
                
                try
                {
                    JComboBox jComboBoxParent = owner.getComboBoxParent();
                    
                    // If the combo box is editable, supply the item selected 
                    // in the popup to the accessible text.
                    
                    if (jComboBoxParent != null && jComboBoxParent.isEditable())
                    {
                        String strItem = null;
                        Object objItem = getPopupSelectedItem (jComboBoxParent);
                        
                        if (objItem != null)
                        {
                            strItem = objItem.toString ();
                        }
                        
                        if (strItem != null)
                        {
                            // Temporarily replace the document with one 
                            // holding the selected item; the caller puts the 
                            // original document back.
            
                            Document accessibleDocument = new PlainDocument ();
                             
                            // insertString declares BadLocationException; the catch below then
                            // leaves the original document in place.
                            accessibleDocument.insertString (0, strItem, null);
                            
                            owner.setDocument (accessibleDocument);
                        }
                    }
                }
                catch (Exception exception)
                {
                    // Keep the current document on failure.
                }
                
                return document;
            }
            
            public String getAtIndex(int nPart, int nIndex)
            {
                String strGetAtIndex = null;
                // The temporary document is in place only while super.getAtIndex reads it, so
                // assistive technology reads the highlighted popup item. It is then put back.
                Document document = setAccessibleDocument();
                
                strGetAtIndex = super.getAtIndex(nPart, nIndex);
                
                // The original document is restored only when it was replaced, which avoids firing
                // a document change on every call.
                if (!document.equals (owner.getDocument ()))
                {
                    owner.setDocument (document);
                }
                
                return strGetAtIndex;
            }
            
            public int getCharCount()
            {
                Document document = setAccessibleDocument();
                
                int nCount = super.getCharCount ();
                
                if (!document.equals (owner.getDocument ()))
                {
                    owner.setDocument (document);
                }
                
                return nCount;
            }
            final BorderlessTextField owner;
        }
        
        // BorderlessTextAccessibleJTextField

        JComboBox m_jComboBoxParent = null;
    }
    // BorderlessTextField

    public static class LightWeightComboBoxEditor extends BasicComboBoxEditor
    {
        public LightWeightComboBoxEditor (LightWeightComboBox owner, 
                                          JComboBox jComboBoxParent)
        {
            super ();   
            this.owner = owner;
            // The editor field gets 9 columns and the combo box as its parent, so Enter and Escape
            // reach the parent.
            this.editor = new BorderlessTextField("", 9, jComboBoxParent);
            this.editor.setBorder(null);
        }   
        final LightWeightComboBox owner;
    }
    // LightWeightComboBoxEditor

    //------------------------------------------------------------------------
    //  Constants
    //------------------------------------------------------------------------
    
    public static final String SEPARATOR = "|";
    /**
     * isPriorVersion compares against this value as a string, so it is not a numeric version
     * check.
     */
    public static String JAVA_VERSION_1_4 = "1.4";
    
    //========================================================================*

    //------------------------------------------------------------------------
    //  Constructors
    //------------------------------------------------------------------------
    
    /**
     * Constructs a lightweight combo box.
     *
     */
    public LightWeightComboBox()
    {
        super();
        this.init();
    }
    
    public LightWeightComboBox(ComboBoxModel comboBoxModel)
    {
        super(comboBoxModel);
        this.init();
    }
    
    public LightWeightComboBox(Object[] objArrayItems)
    {
        super(objArrayItems);
        this.init();
    }
    
    public LightWeightComboBox(Vector vItems)
    {
        super(vItems);
        this.init();
    }
    
    /**
     * This method remembers the selected index and shows the pop-up menu 
     * for the combo box.
     *
     */
    public void showPopup()
    {
        // The index is saved before the popup opens, so Escape can restore it.
        setPreviouslySelectedIndex (getSelectedIndex ());
        super.showPopup();
    }

    
    /**
     * Handles keyboard events: Enter and Space select the popup item, 
     * Escape restores the previous selection, and Down (or Space when not 
     * editable) opens the popup.  Other keys are deferred to the super 
     * behavior.
     *
     * @param    keyEvent   An instance of java.awt.event.KeyEvent.
     *
     */ 
    public void processKeyEvent(KeyEvent keyEvent)
    {
        boolean bIsPopupVisible = false;
     
        bIsPopupVisible = isPopupVisible();
        int nPopupIndexBefore = getPopupSelectedIndex (this);
        
        if (bIsPopupVisible)
        {
            switch (keyEvent.getKeyCode())
            {
            case KeyEvent.VK_SPACE:
            case KeyEvent.VK_ENTER:
                // Only KEY_PRESSED commits, so the matching release or typed event does not select
                // a second time.
                if (keyEvent.getID() == KeyEvent.KEY_PRESSED)
                {
                    hidePopup();
                    // The selection comes from the popup list, which has the item highlighted;
                    // setSelectedIndex ignores -1.
                    setSelectedIndex(getPopupSelectedIndex(LightWeightComboBox.this));
                }
                break;
            case KeyEvent.VK_ESCAPE:
                hidePopup();
                setSelectedIndex(getPreviouslySelectedIndex());
                break;
            default:
                break;
            }
        }
        else
        {
            if (keyEvent.getID() == KeyEvent.KEY_PRESSED && 
                ((keyEvent.getKeyCode() == KeyEvent.VK_DOWN) ||
                 (keyEvent.getKeyCode() == KeyEvent.VK_SPACE && 
                  !isEditable())))
            {
                showPopup();
            }
        }
        
        switch (keyEvent.getKeyCode())
        {
        case KeyEvent.VK_SPACE:
            // Space is handled only by the popup handling above.
            break;

        case KeyEvent.VK_F4:
            if (!isPopupVisible())
            {
                // F4 toggles the popup; the selection is saved only when the popup is about to
                // open.
                setPreviouslySelectedIndex(getSelectedIndex());
            }
            
            // Only process F4 if the combo box is not editable.
            if ((isPriorVersion(JAVA_VERSION_1_4) ||
                 !isEditable())) 
            {                    
                super.processKeyEvent(keyEvent);
            }
            break;
            
        case KeyEvent.VK_ENTER:
            // From 1.4 on, with the popup closed, the table-cell-editor flag is cleared just for
            // this dispatch, so the combo's default Enter action runs.
            if (!isPriorVersion(JAVA_VERSION_1_4) &&
                !isPopupVisible())
            {
                // If the combo is editable, consume Enter here.
                if (isEditable()) 
                {
                    keyEvent.consume();
                }
                
                putClientProperty("JComboBox.isTableCellEditor", Boolean.FALSE);
                super.processKeyEvent(keyEvent);
                putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
            }
            else
            {
                // Otherwise Enter gets the default handling
                super.processKeyEvent(keyEvent);
            }
            break;

        case KeyEvent.VK_ESCAPE:
            if (bIsPopupVisible)
            {
                keyEvent.consume();
            }
            else
            {
                super.processKeyEvent(keyEvent);
            }
            
            break;
            
        default:
            super.processKeyEvent(keyEvent);
            break;
        }

        // Skip over a separator item by repeating the key event.
        int nPopupIndexAfter = getPopupSelectedIndex (this);
        if (nPopupIndexAfter != nPopupIndexBefore &&
            "|".equals(getItemAt(nPopupIndexAfter)))
        {
            processKeyEvent(new KeyEvent(keyEvent.getComponent(), 
                keyEvent.getID(), 
                keyEvent.getWhen(), 
                keyEvent.getModifiers(), 
                keyEvent.getKeyCode(), 
                keyEvent.getKeyChar()));
        }
        
        // Consume the event unless the combo is editable with its popup 
        // hidden, or the key is Enter or undefined.
        if (isEditable() && !bIsPopupVisible)
        {
            return;
        }
        else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER 
                 || (keyEvent.getKeyCode() == KeyEvent.VK_UNDEFINED))
        {
            return;
        }
        else
        {
            keyEvent.consume();
        }
    }

    public void setSelectedIndex(int nIndex)
    {
        // -1 is ignored, so an empty popup selection cannot clear the current selection.
        if (nIndex != -1)
        {
            super.setSelectedIndex(nIndex);
        }
    }
        
    /** 
     * Determines whether the current version of Java is lower than the 
     * given version, comparing the version strings.
     *
     * @param  strVersion The Java version to compare the current version with.
     * @return <b>true</b> if the current Java version is lower than 
     *         <code>strVersion</code>; otherwise, <b>false</b>.
     *
     */

    public static boolean isPriorVersion (String strVersion)
    {
        boolean    bIsPriorVersion = false;
        String strJavaVersion = System.getProperty ("java.version");

        if (strJavaVersion != null)
        {
            // The comparison is by characters, not by number. For example, "1.10" comes before
            // "1.4". If the property is missing, the result is false.
            if (strJavaVersion.compareTo (strVersion) < 0)
            {
                bIsPriorVersion = true;
            }
        }

        return bIsPriorVersion;
    }

    
    //------------------------------------------------------------------------
    //  Accessors
    //------------------------------------------------------------------------

    // Uses the JList in the ComboPopup (as opposed to the JList present in 
    // the JComboBox), since it has the proper item highlighted.  The 
    // ComboPopup is found as the first accessible child of the combo box UI.
    
    /**
     * This method returns the JList inside the ComboBox popup.
     * @param jComboBox The JComboBox whose popup list is retrieved.
     * @return JList The JList inside the combobox popup.
     */
    public static JList getList (JComboBox jComboBox)
    {
        JList jList = null;

        if (jComboBox != null)
        {
            // The popup is taken to be the first accessible child of the UI. If another child type
            // is returned, the result is null.
            Accessible accessiblePopup =
                jComboBox.getUI().getAccessibleChild (jComboBox, 0);

            if (accessiblePopup != null && accessiblePopup instanceof ComboPopup)
            {
                jList = ((ComboPopup)accessiblePopup).getList();
            }
        }

        return jList;
    }

    
    public static int getPopupSelectedIndex (JComboBox jComboBox)
    {
        int nSelectedIndex = -1;
        JList jList = getList (jComboBox);
        
        if (jList != null)
        {
            nSelectedIndex = jList.getSelectedIndex ();
        }
        
        return nSelectedIndex;
    }

    
    public static Object getPopupSelectedItem (JComboBox jComboBox)
    {
        Object objSelected = null;
        JList jList = getList (jComboBox);
        
        if (jList != null)
        {
            objSelected = jList.getSelectedValue ();
        }
        
        return objSelected;
    }
    
    public int getPreviouslySelectedIndex()
    {
        return m_nPreviouslySelectedIndex;
    }
  
    public void setPreviouslySelectedIndex (int nPreviouslySelectedIndex)
    {
        m_nPreviouslySelectedIndex = nPreviouslySelectedIndex;
    }
    
    //------------------------------------------------------------------------
    //  Private methods
    //------------------------------------------------------------------------
    
    /** 
     * Initializes the Combo Box.
     */
    private void init()
    {
        // Table-cell-editor mode is used from Java 1.4 on; older runtimes use the lightweight
        // navigation property instead.
        if (!isPriorVersion(JAVA_VERSION_1_4))
        {
            putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        }
        else
        {
            putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
        }   
        
        // The editor is given this combo box as its parent so the field can send keys through it.
        setEditor(new LightWeightComboBoxEditor(null, this));
    }


    //------------------------------------------------------------------------
    //  Data Members
    //------------------------------------------------------------------------

    private int m_nPreviouslySelectedIndex = 0;

}
