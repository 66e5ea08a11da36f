/*
 * A combo box whose closed face always shows a localized "Insert" label, in one of three wordings,
 * while the dropdown lists the real items through the original renderer. Labels come from a
 * resource bundle that both the fixed box size and the renderer read, so updateResourceBundle must
 * run before _setBoxSize or any painting. setType picks the wording and binds Alt plus that
 * label's mnemonic, anywhere in the focused window, to focus the box and open its popup.
 * setEnabled keeps a placeholder item while the box is disabled and empty. Under the Windows,
 * Motif and Metal looks the UI is replaced so the popup can be wider than the box.
 */
package oracle.dss.util.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.share.nls.StringUtils;

public class Insert extends JComboBox 
{
  public Insert() 
  {
    // Until this flag is set, setLocale only updates the superclass locale.
    m_bSuperCalled = true;

    updateResourceBundle (null);

    _setBoxSize();
    
    if ( UIManager.getLookAndFeel() instanceof OracleLookAndFeel)
      setBorder(UIManager.getBorder("Button.border"));

    // Kept because CellRenderer hands every list row to it and draws only the closed face itself.
    m_origRenderer= getRenderer();
    CellRenderer renderer = new CellRenderer (this);
    setRenderer (renderer);

    // The default model is empty here, so this adds the placeholder item; no mnemonic is bound
    // until setType runs, which setItems does.
    setEnabled(false);

    putClientProperty ( "JComboBox.lightweightKeyboardNavigation", "Lightweight" );

    getAccessibleContext().setAccessibleName(StringUtils.stripMnemonic(rBundle.getString("Insert")));

    m_keyListener = new KeyAdapter() {
      public void keyReleased(KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_ENTER)
          hidePopup();
              }
    };
    addKeyListener( m_keyListener );
    
    // Under the Oracle look the installed UI is kept; otherwise getComboBoxUI may substitute a
    // subclass with the wider popup.
    if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel))
    {
      ComboBoxUI cui = getComboBoxUI();
      setUI(cui);
    }
  }
  
  public Insert( Object[] name) 
  {
    super( name );
    
    m_bSuperCalled = true;

    updateResourceBundle (null);

    _setBoxSize();
    
    if ( UIManager.getLookAndFeel() instanceof OracleLookAndFeel)
      setBorder(UIManager.getBorder("Button.border"));

    m_origRenderer= getRenderer();
    CellRenderer renderer = new CellRenderer (this);
    setRenderer (renderer);

    setType (m_type);

    putClientProperty ( "JComboBox.lightweightKeyboardNavigation", "Lightweight" );

    getAccessibleContext().setAccessibleName(StringUtils.stripMnemonic(rBundle.getString("Insert")));

    // For example, new Insert(new Object[0]) ends up disabled and holding one "Insert" placeholder
    // item.
    if( name.length == 0 )
    {
      setEnabled( false );
    }
    m_keyListener = new KeyAdapter() {
      public void keyReleased(KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_ENTER)
          hidePopup();
              }
    };

    addKeyListener( m_keyListener );
    
    if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel))
    {
      ComboBoxUI cui = getComboBoxUI();
      setUI(cui);
    }
  }
  
  public void setType( int type ) 
  {
    // resetKeyboardActions drops every keyboard binding on the component, not only the old
    // mnemonic; with an unchanged type the new registration reuses the same keystroke.
    if( type != m_type )
            resetKeyboardActions();

    m_type = type;

    Listener listener = new Listener( );

    String key;
    // Unknown type values fall back to the default key, so setType(7) shows the same label as
    // DEFAULT_TYPE.
    if( m_type == DEFAULT_TYPE )
        key = "Insert";
    else
    if( m_type == S_TYPE )
        key = "Insert-S";
    else
    if( m_type == R_TYPE )
        key = "Insert-R";
    else
        key = "Insert";

    String translatedText = rBundle.getString (key);
    // The shortcut is Alt plus the mnemonic marked in the translated text, so it follows the
    // locale.
    KeyStroke keyStroke = KeyStroke.getKeyStroke
         ( StringUtils.getMnemonicKeyCode(translatedText), KeyEvent.ALT_MASK);
    registerKeyboardAction( listener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
  }


  public void setItems(Object name[])
  {
    setModel( new DefaultComboBoxModel<Object>(name));

    // The new model replaces any placeholder; setType is repeated so the mnemonic binding is
    // registered again.
    setType( m_type );

    setEnabled( true );
  }

  public void setLocale ( Locale loc )
  {
    super.setLocale (loc);

    // Before the constructor body runs, the bundle is not loaded yet, so the reload and resize are
    // skipped.
    if (!m_bSuperCalled)
      return;

    updateResourceBundle (loc);

    _setBoxSize();
  }


  public void setEnabled (boolean bEnabled)
  {
    // The placeholder is removed before super.setEnabled; disabling adds it only when there are no
    // items, so a disabled box with real items keeps them as they are.
    if( bEnabled )
    {
      if( m_insertAdded )
      {
        removeItem ( "Insert" );
        m_insertAdded=false;
      }
    }
    else
    if( !bEnabled )
    {
      if( getItemCount() == 0 )
      {
        addItem ("Insert" );
        m_insertAdded=true;
      }
    }
    super.setEnabled( bEnabled );
  }

  /**
   * A null locale loads the bundle for the default locale; getBundle throws
   * MissingResourceException if none is found.
   */
  protected void updateResourceBundle (Locale loc)
  {
    if( loc != null )
    {
   
      rBundle = ResourceBundle.getBundle ("oracle.dss.util.gui.resource.UtilGUIBundle", loc);

    }

    else

      rBundle = ResourceBundle.getBundle ("oracle.dss.util.gui.resource.UtilGUIBundle");
  }
  
  /**
   * The width comes from the "Insert-R" text plus 30 pixels, and the height is 26. For example, a
   * 60-pixel label gives 90x26 as the preferred, minimum and maximum size, so layouts cannot
   * stretch the box whatever type is shown.
   */
  private void _setBoxSize ()
  {
    int width  = getToolkit().getFontMetrics(getFont()).stringWidth
               ( StringUtils.stripMnemonic(rBundle.getString ("Insert-R")) );
    
    setPreferredSize (new Dimension (width + 30, 26));
    
    setMinimumSize (getPreferredSize());
    setMaximumSize (getPreferredSize());
    
  }
  
  
    static class CellRenderer extends JLabel implements ListCellRenderer 
    {
        public CellRenderer( Insert insert) 
        {
            super();

            this.insert = insert;

            setOpaque (true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
        {
            // Swing passes index -1 when painting the selected-value area, so the face shows the
            // label whatever item is selected.
            if( index == -1 )
            {
                String key;
                if( insert.m_type == DEFAULT_TYPE )
                    key = "Insert";
                else
                if( insert.m_type == S_TYPE )
                    key = "Insert-S";
                else
                if( insert.m_type == R_TYPE )
                    key = "Insert-R";
                else
                    key = "Insert";

                String translatedText = insert.rBundle.getString (key);

                setText(StringUtils.stripMnemonic(translatedText));
                setDisplayedMnemonic (StringUtils.getMnemonicKeyCode (translatedText));
                setHorizontalAlignment (Insert.m_alignment);

                return this;

            }
            else
                return insert.m_origRenderer.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
        }

        final Insert insert;
    }


    class Listener implements ActionListener 
    {

      public void actionPerformed(ActionEvent ae) 
      {
        requestFocus();

        showPopup();
      }
    }

    
    /**
     * Only the Windows, Motif and Metal combo UIs are swapped for subclasses; any other UI that
     * UIManager supplies is returned unchanged.
     */
    private ComboBoxUI getComboBoxUI()
    {
    	ComboBoxUI cui = (ComboBoxUI)UIManager.getUI(this);
    	
    	if(cui instanceof com.sun.java.swing.plaf.windows.WindowsComboBoxUI)
    		return new MyWindowsComboBoxUI(this);
    	if(cui instanceof com.sun.java.swing.plaf.motif.MotifComboBoxUI)
    		return new MyMotifComboBoxUI(this);
    	if(cui instanceof javax.swing.plaf.metal.MetalComboBoxUI)
    		return new MyMetalComboBoxUI(this);
    		
    	return cui;
    }
    			  	
    static class MyWindowsComboBoxUI extends com.sun.java.swing.plaf.windows.WindowsComboBoxUI
    {
    	MyWindowsComboBoxUI(Insert insert)
    	{
    		this.insert = insert;
    	}
    	
    	/**
    	 * installUI calls createPopup, so this makes the box use MyComboPopup; the popup gets no
    	 * owner reference.
    	 */
    	protected ComboPopup createPopup() {
	        return new MyComboPopup(null, comboBox);
	    }
	    
	    final Insert insert;
    }

    static class MyMetalComboBoxUI extends javax.swing.plaf.metal.MetalComboBoxUI
    {
    	MyMetalComboBoxUI(Insert insert)
    	{
    		this.insert = insert;
    	}
    	
    	protected ComboPopup createPopup() {
	        return new MyComboPopup(null, comboBox);
	    }
	    
	    final Insert insert;
    }

    static class MyMotifComboBoxUI extends com.sun.java.swing.plaf.motif.MotifComboBoxUI
    {
    	MyMotifComboBoxUI(Insert insert)
    	{
    		this.insert = insert;
    	}
    	
    	protected ComboPopup createPopup() {
	        return new MyComboPopup(null, comboBox);
	    }
	    
	    final Insert insert;
    }

    static class MyComboPopup extends BasicComboPopup
    {
    	public MyComboPopup(Insert insert,JComboBox cBox) 
    	{
    		super(cBox);
    		
    		this.insert = insert;
    		
    		comboBox = cBox;
    	}
    
    	public void show()
    	{
    		// getSize returns a new Dimension, so resizing it here does not resize the box.
    		Dimension popupSize = comboBox.getSize();
    	
    		// The width is the larger of the popup's preferred width and the box width, plus 2. A
    		// 90-pixel box with a 130-pixel popup gives 132; with a 60-pixel popup it gives 92.
    		// The height fits the box's maximum row count.
    		if(getPreferredSize().width > popupSize.width)
    		{
    			popupSize.setSize(getPreferredSize().width + 2, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
    		}
    		else
    		{
    			popupSize.setSize(popupSize.width + 2, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
    		}
    	
    		// Setting all three scroller sizes keeps its layout from overriding the computed size.
    		scroller.setMaximumSize(popupSize);
    		scroller.setPreferredSize(popupSize);
    		scroller.setMinimumSize(popupSize);
    	
    		// The popup is anchored just below the box, and computePopupBounds may shift it to
    		// stay on screen.
    		Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height,popupSize.width, popupSize.height);

    		setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
    		show(comboBox, popupBounds.x, popupBounds.y);
    	}
    
        final Insert insert;
        JComboBox comboBox;
    }

    /**
     * True while the placeholder "Insert" item added by setEnabled(false) is in the model.
     */
    protected boolean m_insertAdded = false;
    
    private KeyListener    m_keyListener;
    
    private boolean        m_bSuperCalled = false;

    private ResourceBundle rBundle = null;

    /**
     * Selects the bundle key for the label, read here and by CellRenderer through its owner
     * reference.
     */
    private int            m_type = DEFAULT_TYPE;

    public static final int DEFAULT_TYPE = 0;

    public static final int S_TYPE       = 1;

    public static final int R_TYPE       = 2;
    
    private static int m_alignment;

    protected ListCellRenderer m_origRenderer;
}
