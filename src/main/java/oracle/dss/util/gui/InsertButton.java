package oracle.dss.util.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboPopup;

import oracle.bali.ewt.button.PopupButton;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.share.nls.StringUtils;

/**
 * Insert button
 *
 */
public class InsertButton extends PopupButton 
  implements ActionListener, FocusListener

{
  /**
   * Constructor;
   *
   */
  public InsertButton() throws ClassNotFoundException
  {
    // Set the default arrow button.
    super( new ImageIcon( ImageUtils.getImageResource
                            (Class.forName ("oracle.dss.util.gui.InsertButton"), 
                             "images/PopupButtonArrow.gif")) );

    m_bSuperCalled = true;

    //Update the resource
    updateResourceBundle (null);

    _setPreferredSize();

    setEnabled( false );

    setType( m_type );
  }

  public InsertButton( Object name[]) throws ClassNotFoundException
  {
    // Set the default arrow button.
    super( new ImageIcon( ImageUtils.getImageResource
                            (Class.forName ("oracle.dss.util.gui.InsertButton"), 
                             "images/PopupButtonArrow.gif")) );

    m_bSuperCalled = true;

    //Update the resource
    updateResourceBundle (null);

    _setPreferredSize();

    setEnabled( true );

    setType( m_type );

    if( m_Vector != null )
      m_Vector.removeAllElements(); 

    //create the drop down list box
    m_jComboBox = new JComboBox();

    for( int y=0; y<name.length; y++ )
    {
      m_jComboBox.addItem( name[y]);
      m_Vector.addElement( (String)name[y]);
    }

    int count = m_Vector.size();
    if( count > m_maximumRowCount )
    {
        count = m_maximumRowCount;

        // Check to see how big the verical scrollbar is gonna be so that
        // we can add that amount to the desired width.
        _saveVerticalScrollbarWidth();
    }

    m_jComboBox.setMaximumRowCount( count );

    m_jComboBox.putClientProperty ( "JComboBox.lightweightKeyboardNavigation", "Lightweight" );

    // Handle a selection in the list here: record it, notify our own
    // action listeners and close the popup.
    m_actionListener = new ActionListener()
    {
            public void actionPerformed(ActionEvent e)
            {
                m_selectedIndex = m_jComboBox.getSelectedIndex();
                m_selectedItem  = (String)m_jComboBox.getSelectedItem();

                notifyActionListeners();

                m_basicComboPopup.setVisible( false );
            }
    };

    m_jComboBox.addActionListener( m_actionListener );

    //We subclass BasicComboPopup for a special resize method
    m_basicComboPopup = new MyBasicComboPopup(this,m_jComboBox);

    if( UIManager.getLookAndFeel() instanceof OracleLookAndFeel)
      m_basicComboPopup.setBorder(UIManager.getBorder("Button.border"));

    // set the pop-up max row count to be what we want.
    setMaximumRowCount( count );

    // Get the max pop-up height for later
    setMaxPopupHeight();

    setPopupMenu( m_basicComboPopup );

    addActionListener( this );

    addKeyListener( new KeyAdapter() {
      public void keyPressed(KeyEvent ke) {
        internalKeyPressed (ke);
      }
    }
    );

    addFocusListener( this );
  }

    private void setMaxPopupHeight()
    {
        if( m_Vector != null )
        {
            setMaximumRowCount  ( m_Vector.size() );
            m_maxPopupHeight = m_basicComboPopup.getPreferredSize().height;
        }
    }

  public void focusGained(FocusEvent fe)
  {                      
  }

  public void focusLost(FocusEvent fe)
  {                      
    try
    {
      if( !fe.isTemporary() )  
      {
        if( m_basicComboPopup.isVisible() )
            m_basicComboPopup.setVisible(false);                          
      }                         
    }
    catch( Exception e ){            
    }
  }

  public void actionPerformed( ActionEvent e ) {
    int iButtonWidth = 0, iPopupWidth = 0, x = 0;
    if (e.getSource() == this)
    {
      iButtonWidth = getPreferredSize().width;
      iPopupWidth = m_basicComboPopup.getPreferredSize().width;

      x = iButtonWidth - iPopupWidth;

      // If showing, trim the popup height so that it fits in the window
      // below the button.
      if( isShowing()    )
      {
        Component parentWindow = SwingUtilities.getRoot(this);
        Point compLocation = SwingUtilities.convertPoint(this, getLocation(), parentWindow); 

        int newHeight = 
              parentWindow.getSize().height - (compLocation.y + getPreferredSize().height);

        if( m_maxPopupHeight > newHeight     )
        {                                        
          m_basicComboPopup.setPreferredSize(
              new Dimension( 
                   m_basicComboPopup.getPreferredSize().width, 
                   newHeight ));
        }
        else
        {                                        
          m_basicComboPopup.setPreferredSize(
              new Dimension( 
                   m_basicComboPopup.getPreferredSize().width, 
                   m_maxPopupHeight ));
        }

        m_basicComboPopup.show( this, x, getPreferredSize().height   );
      }

      if( !m_basicComboPopup.isVisible() )
      {
        m_selectedItem = null;
        m_selectedIndex = -1;
      }
    }
  } 

  /**
     * Set the type of the insert button.
     */
  public void setType( int type ) 
  {
      m_type = type;

      String key;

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

      //translate string
      String translatedText = rBundle.getString (key);

      //Set text and mnemonic
      setText(StringUtils.stripMnemonic(translatedText));
      setMnemonic( StringUtils.getMnemonicKeyCode(translatedText));

      //set horizontal text position to be right before the arrow icon
      setHorizontalTextPosition(LEFT);

  }

  public void setLocale ( Locale loc )
  {
    // Until the full constructor has run, only the superclass locale
    // is updated.
    super.setLocale (loc);

    if (!m_bSuperCalled)
      return;

    updateResourceBundle (loc);

    _setPreferredSize();
  }

  /**
   * Set the ComboBoxModel of the Insert.    
   */
  public void setModel( final ComboBoxModel comboBoxModel )
  {
    if( m_jComboBox == null )
    {
      m_jComboBox = new JComboBox( comboBoxModel );
      m_actionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_selectedIndex = m_jComboBox.getSelectedIndex();
          m_selectedItem  = (String)m_jComboBox.getSelectedItem();
          notifyActionListeners();
          m_basicComboPopup.setVisible( false );
        }
      };
      m_jComboBox.addActionListener( m_actionListener );
      m_basicComboPopup = new MyBasicComboPopup(this,m_jComboBox);
      setMaximumRowCount( Math.min( comboBoxModel.getSize(), m_maximumRowCount ) );
      m_maxPopupHeight = m_basicComboPopup.getPreferredSize().height;
      setPopupMenu( m_basicComboPopup );
      addActionListener( this );
      return;
    }
    m_jComboBox.setModel( comboBoxModel );
  }

  /**
   * Returns the item selected.
   */
  public String getSelectedItem() {
    String strTemp = m_selectedItem;
    m_selectedItem = null;
    return strTemp;
  }

  /**
   * Returns the index selected.
   */
  public int getSelectedIndex() {
    int iTemp = m_selectedIndex;
    m_selectedIndex = -1;
    return iTemp;
  }

  public void setItems(Object name[])
  {
    setModel( new DefaultComboBoxModel( name));

    setType( m_type );

    setEnabled( true );
  }

  public void notifyActionListeners()
  {
    Class actionListenerClass;

    try 
    {
      actionListenerClass = Class.forName("java.awt.event.ActionListener");

      EventListener [] listeners;

      listeners = this.getListeners ( actionListenerClass );

      for( int nListeners = 0; nListeners < listeners.length; nListeners++ )
      {
        ActionListener actionListener = null;

        actionListener = (ActionListener) listeners[nListeners];

        ActionEvent actionEvent = new 
             ActionEvent( this, m_selectedIndex, m_selectedItem );

        actionListener.actionPerformed( actionEvent );
      }
    }  
    catch ( Throwable e )    
    {    
      throw rethrow( e );
    }   
  }
    
  /**
   *  Set the Maximum row count of the insert button.
   *  @param iRowCount the maximum row count of the item listed, and a scroll
   *  bar will appear when the number of items exceeds this count. 
   */
  public void setMaximumRowCount( int iRowCount )
  {
    m_maximumRowCount = iRowCount;
    if( m_jComboBox != null )
      m_basicComboPopup.setMaximumRowCount( m_maximumRowCount );
  }

  protected void updateResourceBundle (Locale loc)
  {
    if( loc != null )
    {
      rBundle = ResourceBundle.getBundle ("oracle.dss.util.gui.resource.UtilGUIBundle", loc);
    }
    else
    
      rBundle = ResourceBundle.getBundle ("oracle.dss.util.gui.resource.UtilGUIBundle");
  }

  private void _setPreferredSize ()
  {
		//get the string for this insertType
    String strTemp = rBundle.getString( "Insert-R");

    JLabel l = new JLabel(StringUtils.stripMnemonic(strTemp));
    int width  = getToolkit().getFontMetrics( l.getFont()).stringWidth(l.getText());

   	int iconWidth = getIcon().getIconWidth();
    setPreferredSize (new Dimension (width + iconWidth + 40, 26));
  
    setMinimumSize (getPreferredSize());
    setMaximumSize (getPreferredSize());
  }

    private void _saveVerticalScrollbarWidth()
    {
      JScrollBar s = new JScrollBar();

      if( m_Vector != null )
      {
        int count = m_Vector.size();

        if( count > m_maximumRowCount )
              m_saveVerticalScrollbarWidth = s.getPreferredSize().width;
      }
    }

    final void internalKeyPressed ( KeyEvent ke ) 
    {
      if( ke.getKeyCode() == KeyEvent.VK_ESCAPE && 
          m_basicComboPopup.isVisible() )
      {
        m_basicComboPopup.setVisible(false);
        ke.consume();
      }

      if( ke.getKeyCode() == KeyEvent.VK_DOWN || 
          ke.getKeyCode() == KeyEvent.VK_RIGHT )
      {
        if( m_basicComboPopup.isVisible()      )
        {
          if( m_jComboBox.getSelectedIndex() < m_jComboBox.getItemCount() -1  )
          {
            m_jComboBox.removeActionListener( m_actionListener );
            m_jComboBox.setSelectedIndex( m_jComboBox.getSelectedIndex() + 1 );
            m_jComboBox.addActionListener( m_actionListener );
          }
        }
      }
      else
      if( ke.getKeyCode() == KeyEvent.VK_UP || 
          ke.getKeyCode() == KeyEvent.VK_LEFT )
      {
        if( m_basicComboPopup.isVisible() && 
            m_jComboBox.getSelectedIndex() != 0   )
        {
          m_jComboBox.removeActionListener( m_actionListener );
          m_jComboBox.setSelectedIndex( m_jComboBox.getSelectedIndex() - 1 );
          m_jComboBox.addActionListener( m_actionListener );
        }
      }
      else
      if( ke.getKeyCode() == KeyEvent.VK_ENTER )
      {
        if( m_basicComboPopup.isVisible()   ) 
        {
          // The user has made a selection.  Diffuse the event.
          m_selectedIndex = m_jComboBox.getSelectedIndex();
          m_selectedItem  = (String)m_jComboBox.getSelectedItem(); 
          notifyActionListeners();
        }
      }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
      throw (T) thrown;
    }

    // Default type
    public static final int DEFAULT_TYPE = 0;

    // S type
    public static final int S_TYPE       = 1;

    // R type
    public static final int R_TYPE       = 2;

    /**
      * Insert type.
      */
    private int m_type = DEFAULT_TYPE;

    public static class MyBasicComboPopup extends BasicComboPopup
    {

    	public MyBasicComboPopup( InsertButton insert, JComboBox cBox ) 
       	{
    		super(cBox);

    		this.insert = insert;

    		m_basicComboPopupHeight = 0;
    			
    		m_basicComboPopupWidth = 0;

    		comboBox = cBox;

    		m_basicComboPopupHeight = getPopupHeightForRowCount(comboBox.getMaximumRowCount()); 
    	}

    	public void setMaximumRowCount( int iRowCount )
    	{
    		comboBox.setMaximumRowCount( iRowCount );

    		m_basicComboPopupHeight = getPopupHeightForRowCount(comboBox.getMaximumRowCount());

    		if( UIManager.getLookAndFeel() instanceof OracleLookAndFeel)
    			m_basicComboPopupHeight += 4;

    		if( m_basicComboPopupWidth == 0 )
    			m_basicComboPopupWidth =
               insert.m_basicComboPopup.getPreferredSize().width + 
               insert.m_saveVerticalScrollbarWidth;

    		insert.m_basicComboPopup.setPreferredSize(
								new Dimension( 
                       m_basicComboPopupWidth,
                       m_basicComboPopupHeight + 2 ));                                                         
    	}

        final InsertButton insert;

    	JComboBox comboBox;

    	int m_basicComboPopupHeight;

    	// This save the max popup width for future use
    	int m_basicComboPopupWidth;
    }

    /**
      * The vector holds the items listed in the button.
      */
    protected Vector m_Vector = new Vector();

    /**
      * The flag indicates if the button is on insert mode.
      */
    protected boolean m_insertAdded = false;

    /**
      * The dropdown list box.
      */
    protected JComboBox m_jComboBox = null;

    /**
      * The dropdown list box's action listener.
      */
    protected ActionListener m_actionListener;

    /**
      * Our new BasicComboPopup.
      */
    protected MyBasicComboPopup m_basicComboPopup = null;

    /**
      * Indicates which item's selected.
      */
    protected String m_selectedItem = null;

    /**
      * Indicates which index's selected.
      */
    protected int m_selectedIndex = -1;

    /**
     * The maximum row count for the combo box. If more than this value,
     * a scrollbar will appear.
     */
    protected int m_maximumRowCount = 4;

    /**
      * The resource bundle.
      */
    private ResourceBundle rBundle = null;


    /**
      * Super constructor has been invoked.
      */
    protected boolean m_bSuperCalled = false;

    protected ActionListener m_editAction;

    protected int m_saveVerticalScrollbarWidth = 0;

    private KeyListener    m_keyListener;

    private int m_maxPopupHeight;
}
