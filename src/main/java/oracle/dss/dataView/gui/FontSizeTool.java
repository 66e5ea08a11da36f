package oracle.dss.dataView.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JToolBar;
import javax.swing.border.Border;

import oracle.bali.ewt.text.NumberTextField;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.DataviewTitles;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.dataView.GraphAttribute;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Toolbar holding an editable font-size combo box with preset point sizes; typed entries go
 * through NumberEditor, which limits them to unsigned whole numbers no larger than 512.
 */
public class FontSizeTool extends JToolBar implements DataviewToolbarRollover, DataviewTool, ActionListener
{
  public static final String PROPERTY_FONT_SIZE = "FontSize";

  // constructor
  public FontSizeTool ()
  {
    // Set first so that setLocale calls made by the JToolBar super constructor, before this field
    // exists in a usable state, return early.
    m_bSuperCalled = true;

    // create combo box
    m_fontSize = new JComboBox();

    // assign editor
    numberEditor = new NumberEditor( null );
    // Typed sizes above 512 are rejected by NumberEditor.validateNumber.
    numberEditor.setMaximum( 512 );
    m_fontSize.setEditor( numberEditor );
    
    // fill font sizes into the combo box
    for( int i=0;i<16;i++ )
    {
      // The loop count 16 must match the length of _SIZES; adding presets requires changing both.
      m_fontSize.addItem( _SIZES[i] );
    }
    
    // set combo box to be editable and disable
    m_fontSize.setEnabled( false );
    // Editable, unlike the font name box, so sizes not in the preset list can be typed.
    m_fontSize.setEditable( true );
    
    // set the combo box size
    int height = m_fontSize.getPreferredSize().height;
    // Pinned to 45 pixels by setting minimum, maximum and preferred sizes to the same value.
    m_fontSize.setMinimumSize( new Dimension(45, height) );
    m_fontSize.setMaximumSize( new Dimension(45, height) );
    m_fontSize.setPreferredSize( new Dimension(45, height) );
    m_fontSize.addActionListener( this );
    
    // tool bar slightly wider than the combo box
    setMinimumSize( new Dimension(50, height) );
    setMaximumSize( new Dimension(50, height) );
    setPreferredSize( new Dimension(50, height) );
    
    add( m_fontSize );
    
    // no border
    setBorder( null );
    
    // set tooltips text
    updateResourceBundle( Locale.getDefault() );
    m_fontSize.setToolTipText( rBundle.getString("FontSize") );
  } 
  
  public void setLocale( Locale loc )
  {
    super.setLocale( loc );

    // if called from super's constructor, return now
    if (!m_bSuperCalled)
      return;

    // update resource bundle
    updateResourceBundle( loc );
    
    // set the tool tips strings in the given locale
    m_fontSize.setToolTipText( rBundle.getString("FontSize") );
  }
    
  public void setDefaultSize( int size )
  {
    // Sets the editor text to the number. A size missing from the presets is still shown because
    // the combo box is editable.
    m_fontSize.setSelectedItem( new Integer(size) );
  }

  //=== implements DataviewTool
  public void selectedAction( ControllerEvent e, UIDataview currentDataView, ToolBar toolBar )
  {
    if( currentDataView == null )
      return;
    
    m_currentDataview = currentDataView;
    
    if( e == null )
    {
      return;
    }
    
    if( e.getComponentHandle()==null || ( ( m_currentDataview instanceof GraphAttribute ) && e.getComponentHandle().getComponent() == null ) )
    {
      m_selectedObject = null;
      // Unlike FontNameTool, the possibly null handle is kept rather than cleared; a later
      // setFontSize still sees it.
      m_selectedComponentHandle = e.getComponentHandle();
      m_fontSize.setEnabled( false );
      
      return;
    }
    
    // Suppresses actionPerformed while setSelectedItem below shows the current size, so the
    // display update does not write back to the component.
    m_flag = false;
    Object selectedObject = e.getComponentHandle().getComponent( );
    // if is enabled, get title for given ComponentHandle else m_selectedObject=null
    if( isEnabled( e.getComponentHandle() ) )
    {
      // selected Object
      m_selectedObject = selectedObject;
      m_selectedComponentHandle = e.getComponentHandle();

      // enable the combo box
      m_fontSize.setEnabled( true );
      
      // set the font Size
      int size = getFontSize();
      m_fontSize.setSelectedItem( new Integer(size) );
    }
    else
    {
      m_fontSize.setEnabled( false );
      
      m_selectedObject = null;
      m_selectedComponentHandle = null;
    }
    m_flag = true;
    return;
  }
  
  // Interface: ActionListener
  public void actionPerformed( ActionEvent e )
  {
    if( !m_flag )
    {
      return;
    }
    
    if( e==null ) 
    {
      return;
    }
    
    if( e.getSource( )==m_fontSize )
    {
      // only apply numeric entries
      Object selected = m_fontSize.getSelectedItem();
      // getItem returns the NumberEditor's number, so text that could not be parsed as a number is
      // ignored and no size is applied.
      if( selected instanceof Number )
      {
        setFontSize( ((Number)selected).intValue() );
      }
    }
  }
  
  private void updateResourceBundle( Locale loc )
  {
    if( loc != null )
    {
      rBundle = ResourceBundle.getBundle( "oracle.dss.dataView.gui.resource.DataviewGUIBundle", loc );
    }
    else
    {
      rBundle = ResourceBundle.getBundle( "oracle.dss.dataView.gui.resource.DataviewGUIBundle" );
    }
  }

  public void update()
  {
    // Nothing
  }
  
  public void cleanUp()
  {
    // After cleanUp the combo box field is null, so any later selectedAction or setLocale call
    // would throw.
    m_fontSize.removeAllItems();
    m_fontSize = null;
    numberEditor = null;
  }
  
  public void setRolloverIconEnabled(boolean bEnabled)
  {
    m_bRolloverIconEnabled = bEnabled;
  }

  public boolean isRolloverIconEnabled()
  {
    return m_bRolloverIconEnabled;
  }

  //=== Private Method ===
  //--- check the enable state
  private boolean isEnabled( ComponentHandle selectedComponentHandle )
  {
    // enable when the selected component has a view style setting
    // or carries its own font

    // grid view
    if( m_currentDataview instanceof GridViewAttribute )
    {
      if( ( (GridViewAttribute)m_currentDataview ).getComponentViewStyle( selectedComponentHandle ) != null )
      {
        return true;
      }
    }

    // graph
    if( m_currentDataview instanceof GraphAttribute && 
        selectedComponentHandle instanceof PageItemComponentHandle )
    {
      if( ( (GraphAttribute)m_currentDataview ).getComponentViewStyle( selectedComponentHandle ) != null )
      {
        return true;
      }
    }
    
    // component with its own font
    if( selectedComponentHandle.getComponent() instanceof FontAttribute )
    {
      return true;
    }
    
    return false;
  }

  //--- check the font size
  private int getFontSize()
  {
    // Check if this is the dataview's title
    if( m_selectedComponentHandle != null &&
        ( m_selectedComponentHandle.getID()==6 || 
          m_selectedComponentHandle.getID()==7 ||
          m_selectedComponentHandle.getID()==8 ) )
    {
      return ( (DataviewTitles)m_selectedObject ).getFont().getSize();
    }

    // grid view
    if( m_currentDataview instanceof GridViewAttribute )
    {
      ViewStyle viewStyle = ( (GridViewAttribute)m_currentDataview ).getComponentViewStyle( m_selectedComponentHandle );
      // isEnabled may have passed only because of FontAttribute, in which case viewStyle is null
      // here and the component's own font is used below.
      if( viewStyle != null )
      {
        return viewStyle.getFontSize();
      }
    }

    // graph
    if( m_currentDataview instanceof GraphAttribute && 
        m_selectedComponentHandle instanceof PageItemComponentHandle && 
        ( (GraphAttribute)m_currentDataview ).getComponentViewStyle( m_selectedComponentHandle ) != null )
    {
      ViewStyle viewStyle = ( (GraphAttribute)m_currentDataview ).getComponentViewStyle( m_selectedComponentHandle );
      return viewStyle.getFontSize();
    }

    // component with its own font
    if( m_selectedObject instanceof FontAttribute )
    {
      return ( (FontAttribute)m_selectedObject ).getFont().getSize();
    }

    // 0 is returned when no source applies; selectedAction then shows 0 in the editor.
    return 0;
  }
  
  //--- set the Font size
  private void setFontSize( int fontSize )
  {
    // Captured first so the int property change event reports the previous size, for example 10 to
    // 12. Equal old and new sizes fire no event.
    int oldSize = getFontSize();

    // Check if this is the dataview's title
    if( m_selectedComponentHandle != null &&
        ( m_selectedComponentHandle.getID()==6 || 
          m_selectedComponentHandle.getID()==7 ||
          m_selectedComponentHandle.getID()==8 ) )
    {
      // Only the point size changes; the font name and style are kept.
      Font f = ( (DataviewTitles)m_selectedObject ).getFont();
      ( (DataviewTitles)m_selectedObject ).setFont( new Font( f.getName(), f.getStyle(), fontSize ) );
    }
    else
    {
      // grid view
      if( m_currentDataview instanceof GridViewAttribute )
      {
        // A new ViewStyle that carries only the size is passed to applyViewStyle.
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setFontSize( fontSize );
        ( (GridViewAttribute)m_currentDataview ).applyViewStyle( m_selectedComponentHandle, viewStyle );
      }
      // graph
      else if( m_currentDataview instanceof GraphAttribute && 
          m_selectedComponentHandle instanceof PageItemComponentHandle &&
          ( (GraphAttribute)m_currentDataview ).getComponentViewStyle( m_selectedComponentHandle ) != null )
      {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setFontSize( fontSize );
        ( (GraphAttribute)m_currentDataview ).applyViewStyle( m_selectedComponentHandle, viewStyle );
      }
      else if( m_selectedObject instanceof FontAttribute )
      {
        // component with its own font
        Font f = ( (FontAttribute)m_selectedObject ).getFont();
        ( (FontAttribute)m_selectedObject ).setFont( new Font( f.getName(), f.getStyle(), fontSize ) );
      }
      else
      {
        return;
      }
    }
    
    // notify listeners of the change
    firePropertyChange( PROPERTY_FONT_SIZE, oldSize, fontSize );
  }

  //=== Members ===
  // property of a dataview object
  protected Object m_selectedObject = null;
  // false while the selection is being updated, so action events are ignored
  protected boolean m_flag = true;
  // selected ComponentHandle
  protected ComponentHandle m_selectedComponentHandle = null;
  // current dataview
  protected UIDataview m_currentDataview = null;
  // font size combo box
  JComboBox m_fontSize = null;
  static private final Insets insets0 = new Insets (0, 0, 0, 0);
  private Object[]_SIZES = { new Integer(8), new Integer(9), new Integer(10), new Integer(11),
                             new Integer(12), new Integer(14), new Integer(16), new Integer(18),
                             new Integer(20), new Integer(22), new Integer(24), new Integer(26),
                             new Integer(28), new Integer(36), new Integer(48), new Integer(72) }; 
  // resource bundle
  private ResourceBundle rBundle = null;
  // Tells if the supercall of the constructor has been made
  private boolean m_bSuperCalled = false;
  // editor of the combo box
  private NumberEditor numberEditor;
  
  // Numeric editor for the font size combo box
  static class NumberEditor extends NumberTextField implements ComboBoxEditor
  {
    final FontSizeTool fontSizeTool;
    
    /**
     * The constructor in FontSizeTool passes null, so fontSizeTool is null there.
     */
    public NumberEditor( FontSizeTool fontSizeTool )
    {
      this.fontSizeTool = fontSizeTool;
      
      // This calls the no-op override below, so the editor never draws a border.
      this.setBorder( null );

      // Unsigned
      setSigned( false );
      
      // This is really an integer
      setDecimal( false );
    }
    
    /**
     * Ignores borders so the combo editor draws none.
     */
    public void setBorder( Border b )
    {
    }
    
    public Component getEditorComponent()
    {
      return this;
    }
  
    /**
     * A null item clears the text. Other items are shown using their toString output, for example
     * Integer 12 shows as "12".
     */
    public void setItem( Object anObject )
    {
      String text;
      if( anObject == null )
      {
        text = null;
      }
      else
      {
        text = anObject.toString();
      }
      
      setText( text );
    }
  
    public Object getItem()
    {
      return getNumber();
    }
    
    public void selectAll()
    {
      super.selectAll();
      
      // Focus is requested so that the selected text can be typed over right away.
      requestFocus();
    }
    
    public void setMaximum( int value )
    {
      _maximumValue = value;
    }

    public void addActionListener(ActionListener l)
    {
      super.addActionListener(l);
    }
    
    public void removeActionListener(ActionListener l)
    {
      super.removeActionListener(l);
    }
    
    //
    // NumberTextField overrides
    //

    protected boolean validateNumber( Number n )
    {
      boolean result = true;

      // Only the upper bound is checked here; negative values are excluded by setSigned(false). A
      // value of exactly 512 is accepted.
      if( n.intValue() > _maximumValue )
      {
        result = false;
      }
  
      return result;
    }
  
    
    private int _maximumValue;
  }
    
  protected boolean m_bRolloverIconEnabled = false;
}
