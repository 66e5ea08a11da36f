package oracle.dss.dataView.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JToolBar;

import oracle.bali.ewt.graphics.ImageUtils;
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
 * Toolbar holding a single font-family combo box; it writes the chosen family to the selected
 * dataview component and fires PROPERTY_FONT_NAME with the old and new names.
 */
public class FontNameTool extends JToolBar implements DataviewToolbarRollover, DataviewTool, ActionListener
{
  public static final String PROPERTY_FONT_NAME = "FontName";

  // constructor
  public FontNameTool ()
  {
    // Set first in the constructor body; setLocale calls that arrive during the JToolBar super
    // constructor still see false, because field initializers have not run yet, and so skip
    // touching the combo box.
    m_bSuperCalled = true;
    
    // create combo box
    m_fontName = new JComboBox();

    // get the available font family names
    final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String[] itemList = ge.getAvailableFontFamilyNames();
    
    // fill font name into the combo box
    int length = 0;
    try
    {
      // Array.getLength throws IllegalArgumentException for a non-array, which is caught here; the
      // length then stays 0 and the combo box is left empty.
      length = Array.getLength( itemList );
    }
    catch( IllegalArgumentException e )
    {
      // ignore
    }

    for( int i=0;i<length;i++ )
    {
      m_fontName.addItem( itemList[i] );
    }
    
    // set combo box to be not editable and disable
    m_fontName.setEditable( false );
    // The combo box stays disabled until selectedAction finds a component whose font can be
    // edited.
    m_fontName.setEnabled( false );
    
    // set the combo box size
    int height = m_fontName.getPreferredSize().height;
    // Minimum, maximum and preferred sizes are all pinned to 90 pixels so the toolbar layout
    // cannot stretch or shrink the combo box.
    m_fontName.setMinimumSize( new Dimension(90, height) );
    m_fontName.setMaximumSize( new Dimension(90, height) );
    m_fontName.setPreferredSize( new Dimension(90, height) );
    m_fontName.addActionListener( this );

    // tool bar slightly wider than the combo box
    setMinimumSize( new Dimension(95, height) );
    setMaximumSize( new Dimension(95, height) );
    setPreferredSize( new Dimension(95, height) );
    
    add( m_fontName );
    
    // no border
    setBorder( null );
    
    // set tooltips text
    updateResourceBundle( Locale.getDefault() );
    m_fontName.setToolTipText(rBundle.getString("FontName"));
  } 
  
  /**
   * Reloads the tooltip for the new locale; when called during construction it only records the
   * locale.
   */
  public void setLocale( Locale loc )
  {
    super.setLocale( loc );

    // if called from super's constructor, return now
    if (!m_bSuperCalled)
      return;

    // update resource bundle
    updateResourceBundle( loc );
    
    // set the tool tips strings in the given locale
    m_fontName.setToolTipText( rBundle.getString("FontName") );
  }

  public void setDefaultName( String name )
  {
    // If the name is not one of the listed families, the non-editable combo box keeps its current
    // selection.
    m_fontName.setSelectedItem( name );
  }

  //=== implements DataviewTool
  public void selectedAction( ControllerEvent e, UIDataview currentDataView, ToolBar toolBar )
  {
    if( currentDataView == null )
      return;
    
    // The dataview is stored even when the event is null, so later lookups use the latest view.
    m_currentDataview = currentDataView;

    if( e == null )
    {
      return;
    }
    
    // A graph selection with a handle but no component is treated the same as having no selection.
    if( e.getComponentHandle()==null || ( ( m_currentDataview instanceof GraphAttribute ) && e.getComponentHandle().getComponent() == null ) )
    {
      m_selectedObject = null;
      m_selectedComponentHandle = null;
      
      m_fontName.setEnabled( false );
      return;
    }

    // Clearing m_flag stops the setSelectedIndex calls below from reaching actionPerformed, which
    // would otherwise write the displayed font back to the component.
    m_flag = false;
    Object selectedObject = e.getComponentHandle().getComponent();
    // if is enabled, get title for given ComponentHandle else m_selectedObject=null
    if( isEnabled( e.getComponentHandle() ) )
    {
      // selected Object
      m_selectedObject = selectedObject;
      m_selectedComponentHandle = e.getComponentHandle();

      // enable the combo box
      m_fontName.setEnabled( true );

      // set the font Name
      int imin;
      String fontName = getFontName();
      int imax = m_fontName.getItemCount();
      for( imin=0;imin<imax;imin++ )
      {
        // getFontName can return null; equals is called on the list item, so a null name just
        // fails to match and is handled by the fallback below.
        if( m_fontName.getItemAt(imin).equals( fontName ) )
        {
          m_fontName.setSelectedIndex( imin );
          break;
        }
      }
      // When no item matched, the loop ran to the end and imin equals imax.
      if( imin==imax )
      {
        // font not in the list, fall back to the second entry
        m_fontName.setSelectedIndex( 1 );
      }
    }
    else
    {
      m_fontName.setEnabled( false );
      
      m_selectedObject = null;
      m_selectedComponentHandle = null;
      
    }
    m_flag = true;
  }

  // Interface: ActionListener implementation of the change font name
  public void actionPerformed( ActionEvent e )
  {
    // Ignores combo box events caused by selectedAction refreshing the display, so only user
    // choices change the font.
    if( !m_flag )
    {
      return;
    }
    
    if( e==null ) 
    {
      return;
    }
    
    if( e.getSource( )==m_fontName )
    {
      setFontName( (String)m_fontName.getSelectedItem() );
    }
  }
  
  public void update()
  {
  }
  
  // Create an image icon from a resource next to ToolBar
  private ImageIcon makeImage( String fileName )
  {
    try
    {
      // The image is loaded relative to the ToolBar class. Any failure, including a checked one,
      // is rethrown unchanged.
      return new ImageIcon( ImageUtils.getImageResource(Class.forName("oracle.dss.dataView.gui.ToolBar"), fileName) );
    }
    catch( Throwable e )
    {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * A null locale falls back to the default-locale lookup of the same bundle.
   */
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
  
  public void cleanUp()
  {
  }

  public void setRolloverIconEnabled(boolean bEnabled)
  {
    m_bRolloverIconEnabled = bEnabled;
  }

  public boolean isRolloverIconEnabled()
  {
    return m_bRolloverIconEnabled;
  }

  //=== Private Methods
  //--- check the enable state
  private boolean isEnabled( ComponentHandle selectedComponentHandle )
  {
    // enable when the selected component has a view style setting
    // or carries its own font

    // grid view
    if( m_currentDataview instanceof GridViewAttribute )
    {
      // A grid component counts as editable when the grid returns a view style for it.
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

  //--- check the font name
  private String getFontName()
  {
    // Check if this is the dataview's title
    if( m_selectedComponentHandle != null &&
        ( m_selectedComponentHandle.getID()==6 || 
          m_selectedComponentHandle.getID()==7 ||
          m_selectedComponentHandle.getID()==8 ) )
    {
      return ( (DataviewTitles)m_selectedObject ).getFont().getName();
    }

    // grid view
    if( m_currentDataview instanceof GridViewAttribute )
    {
      // In a grid view, a handle without a view style gets a null view style here and falls
      // through to the checks below.
      ViewStyle viewStyle = ( (GridViewAttribute)m_currentDataview ).getComponentViewStyle( m_selectedComponentHandle );
      if( viewStyle != null )
        return viewStyle.getFontName();
    }

    // graph
    if( m_currentDataview instanceof GraphAttribute && 
        m_selectedComponentHandle instanceof PageItemComponentHandle && 
        ((GraphAttribute)m_currentDataview).getComponentViewStyle( m_selectedComponentHandle ) != null )
    {
      ViewStyle viewStyle = ( (GraphAttribute)m_currentDataview ).getComponentViewStyle( m_selectedComponentHandle );
      return viewStyle.getFontName();
    }

    // component with its own font
    if( m_selectedObject instanceof FontAttribute )
    {
      return ( (FontAttribute)m_selectedObject ).getFont().getName();
    }

    // Null means no source applied; selectedAction then cannot match it and falls back to index 1.
    return null;
  }
  
  //--- set the font name 
  private void setFontName( String fontName )
  {
    // Read before changing anything so the property change event carries the previous name.
    String oldName = getFontName();

    // Check if this is the dataview's title
    if( m_selectedComponentHandle != null &&
        ( m_selectedComponentHandle.getID()==6 || 
          m_selectedComponentHandle.getID()==7 ||
          m_selectedComponentHandle.getID()==8 ) )
    {
      // Only the family changes; style and point size are kept from the current font.
      Font f = ( (DataviewTitles)m_selectedObject ).getFont();
      ( (DataviewTitles)m_selectedObject ).setFont( new Font( fontName, f.getStyle(), f.getSize() ) );
    }
    else
    {
      // grid view
      if( m_currentDataview instanceof GridViewAttribute )
      {
        // A fresh ViewStyle with only the font name set is applied. Only the name is set here.
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setFontName( fontName );
        ( (GridViewAttribute)m_currentDataview ).applyViewStyle( m_selectedComponentHandle, viewStyle );
      }
      // graph
      else if( m_currentDataview instanceof GraphAttribute && 
               m_selectedComponentHandle instanceof PageItemComponentHandle &&
               ( (GraphAttribute)m_currentDataview ).getComponentViewStyle( m_selectedComponentHandle ) != null )
      {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setFontName( fontName );
        ( (GraphAttribute)m_currentDataview ).applyViewStyle( m_selectedComponentHandle, viewStyle );
      }
      else if( m_selectedObject instanceof FontAttribute )
      {
        // component with its own font
        Font f = ( (FontAttribute)m_selectedObject ).getFont();
        ( (FontAttribute)m_selectedObject ).setFont( new Font( fontName, f.getStyle(), f.getSize() ) );
      }
      else
      {
        // Nothing was changed, so no property change event is fired.
        return;
      }
    }
    
    // notify listeners of the change
    firePropertyChange( PROPERTY_FONT_NAME, oldName, fontName );
  }

  /**
   * Generic trick that lets a checked Throwable escape without being declared or wrapped; the
   * return type only allows the "throw rethrowUnchecked(e)" form at the call site.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable>RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
  
  //=== Members ===
  // property of a dataview object
  protected Object m_selectedObject = null;
  // selected ComponentHandle
  protected ComponentHandle m_selectedComponentHandle = null;
  // current dataview
  protected UIDataview m_currentDataview = null;
  // false while the selection is being updated, so action events are ignored
  protected boolean m_flag = true;
  // font name combo box
  JComboBox m_fontName = null;
  static private final Insets insets0 = new Insets (0, 0, 0, 0);
  // resource bundle
  private ResourceBundle rBundle = null;
  
  // Tells if the supercall of the constructor has been made
  private boolean m_bSuperCalled = false;

  protected boolean m_bRolloverIconEnabled = false;
}
