package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;
import java.util.BitSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.event.EventListenerList;

import oracle.dss.util.DataSource;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.PagingControlAttributesAdapter;
import oracle.dss.util.WaitData;

/**
 * This class provides utility methods for UIDataview implementations.
 */
public abstract class UIDataviewAdapter extends
  PagingControlAttributesAdapter
  implements UIDataview, DataviewCommon
{
  public UIDataviewAdapter()
  {
    m_errorHandler = new DefaultErrorHandler();
    m_dataViewTitle =
      new TitleAdapter(null, DataviewDefaultValues.getBaseTitleText(), null);
    m_dataViewSubtitle =
      new SubtitleAdapter(null, DataviewDefaultValues.getBaseTitleText(),
			  null);
    m_dataViewFootnote =
      new FootnoteAdapter(null, DataviewDefaultValues.getBaseTitleText(),
			  null);
  }

  public UIDataviewAdapter(UIDataview view)
  {
    this();
    initFromDataview(view);
  }

  /**
   * Initialize this adapter from the given UIDataview.
   * @param dataview <code>UIDataview</code> from which to obtain
   *   property settings.
   */
  public void initFromDataview(UIDataview dataview)
  {
    super.initFromPagingControlAttributes(dataview);
    m_locale = dataview.getLocale();
    setCustomColorsEnabled(dataview.isCustomColorsEnabled());
    m_selectedObject = dataview.getSelectedObject();
    /*
     * Initialize title attributes.
     */
    initTitleAttributes(dataview);
  }

  /**
   * Apply the property settings in this UIDataview to the given UIDataview.
   * @param dataview <code>UIDataview</code> to initialize.
   */
  public void applyToDataview(UIDataview dataview)
  {
    super.applyToPagingControlAttributes(dataview);
    /*
     * Apply title attributes.
     */
    applyTitleAttributes(dataview);
    dataview.setCustomColorsEnabled(isCustomColorsEnabled());
  }
//pragma mark *** public methods

  /**
   * Returns the <code>Locale</code> related to this Dataview.
   * @return a <code>Locale</code> object that contains region-specific
   *   resources for this component
   */
  public Locale getLocale()
  {
    if (m_locale == null)
      m_locale = Locale.getDefault();
    return m_locale;
  }

  /**
   * Sets the <code>Locale</code> related to this Dataview.
   * @param l the <code>Locale</code> for this component to use
   */
  public void setLocale(Locale l)
  {
    m_locale = l;
  }

  /** 
   * Gets the selected component.
   * @return the selected component, or null if nothing is selected.
   */
  public ComponentHandle getSelectedObject()
  {
    return m_selectedObject;
  }


//pragma mark *** common Dataview direct methods
  public DataviewTitles getDataviewTitle()
  {
    return m_dataViewTitle;
  }

  public DataviewTitles getDataviewSubtitle()
  {
    return m_dataViewSubtitle;
  }

  public DataviewTitles getDataviewFootnote()
  {
    return m_dataViewFootnote;
  }

  /**
   * Selects the designated component.
   * @param id the designated component to select
   * @return <code>true</code> if selection succeeded
   */
  public boolean selectObject(ComponentHandle id)
  {
    boolean bSuccess = false;
    if (fireComponentSelecting(this, id) == true)
    {
      m_selectedObject = id;
      fireComponentSelected(this, id);
      bSuccess = true;
    }
    return bSuccess;
  }

//pragma mark *** common events callback
  /**
   * Add registration for ControllerListener messages.
   * @param listener object which implements <code>ControllerListener</code>
   * @see #removeControllerListener(ControllerListener)
   */
  public void addControllerListener(ControllerListener listener)
  {
    try
    {
      if (m_listenerList == null)
        m_listenerList = new EventListenerList();
      m_listenerList.add(
        (Class)Class.forName("oracle.dss.dataView.ControllerListener"), listener);
    }
    catch (ClassNotFoundException e)
    {
      throw sneakyThrow(e);
    }
  }

  /**
   * Remove registration for ControllerListener messages.
   * @param listener object which implements <code>ControllerListener</code>
   * @see #addControllerListener(ControllerListener)
   */
  public void removeControllerListener(ControllerListener listener)
  {
    try
    {
      if (m_listenerList != null)
        m_listenerList.remove(
	  (Class)Class.forName("oracle.dss.dataView.ControllerListener"), listener);
    }
    catch (ClassNotFoundException e)
    {
      throw sneakyThrow(e);
    }
  }

  abstract public int getViewType();

  public void setTokenSubstitution(TokenSubstitution token)
  {
    m_token = token;
  }

  public TokenSubstitution getTokenSubstitution()
  {
    if (m_token == null)
      m_token = new TokenSubstitutionAdapter(this);
    return m_token;
  }

  public ErrorHandler getErrorHandler()
  {
    return m_errorHandler;
  }

  public FontList getFontList()
  {
    // by default there is no font list
    return null;
  }

  /**
   * Returns the zoom factor. The base implementation applies no zoom
   * and returns 0.
   */
  public int getZoomFactor()
  {
    return 0;
  }

  /**
   * Scales font. The base implementation does no scaling and returns null.
   */
  public Font scaleFont(Font f, int iZoomFactor)
  {
    // no work
    return null;
  }

//pragma mark *** internationalization methods
  /**
   * Returns the given string, localized. The base implementation
   *  returns null.
   * @param str string to localize
   * @return the localized string
   */
  public String getIntlString(String str)
  {
    return null;
  }

  /**
   * Returns the given string, localized. If the string is not recognized,
   *  it is returned inviolate.
   * @param str string to localize
   * @param rbResources the resource bundle to localize from
   * @return the localized string
   */
  public String getIntlString(String str, ResourceBundle rbResources)
  {
    if (rbResources == null)
      return str;
    try
    {
      return rbResources.getString(str);
    }
    catch (MissingResourceException e)
    {
      getErrorHandler().log(
	"missing resource \"" + str + "\" in " +
	  rbResources.getClass().getName(), 
	getClass().getName(), "getIntlString(String key, ResourceBundle rBundle)");
      return str;
    }
  }

//pragma MARK *** capabilities
  public boolean isLayerMetaShortLabelSupported()
  {
    return true;
  }

  public boolean isLayerMetaViewStyleSupported()
  {
    return true;
  }

  public boolean isMetadataViewStyleSupported()
  {
    return true;
  }

  public boolean isMetadataShortLabelSupported()
  {
    return true;
  }

  public boolean isDataUnformattedSupported()
  {
    return true;
  }

  public boolean isDataViewFormatSupported()
  {
    return true;
  }

  public boolean isMemberMetadataLabelTypeSupported(String type)
  {
    return true;
  }

  public boolean isLayerMetadataLabelTypeSupported(String type)
  {
    return true;
  }

  /**
   * Gets the label type currently defined for metadata
   * layers on the given edge.
   * @param edge an Edge
   * @return a metadata label type
   */
  public String getLayerMetadataLabelType(int edge)
  {
    return DataviewDefaultValues.getLayerMetadataLabelType(edge);
  }
  
  /**
   * Gets the label type currently defined for member metadata on the
   * given edge.
   * @param edge an Edge
   * @return a metadata label type
   */
  public String getMemberMetadataLabelType(int edge)
  {
    return DataviewDefaultValues.getMemberMetadataLabelType(edge);
  }

  public void repaint()
  {
    // no work on base level
  }

  public void metadataStyleChanged()
  {
    // no work on base level
  }

  public void dataStyleChanged()
  {
    // no work on base level
  }

  public void dataFormatChanged()
  {
    // no work on base level
  }

  /* access to arriving data stream */
  public WaitData getWaitDataForRow(int row)
  {
    // no work on base level
    return null;
  }

  public void setWaitDataForRow(int row, WaitData waitData)
  {
    // no work on base level
  }

  /**
   * Gets the model for this Dataview.
   * @return the model that delivers configuration
   */
  public Model getModel()
  {
    // by default, there is no model
    return null;
  }

  /**
   * Convert a string-based component type to an integer-based component
   * type.
   */
  public int convertComponentTypeToInteger(String strComponentType)
  {
    // by default, no conversion
    return 0;
  }

  /**
   * Convert an integer-based component type to the Dataview-specific
   * string-based type.
   */
  public String convertComponentTypeToString(int iComponentType)
  {
    // by default, no conversion
    return null;
  }

  public void setHTMLPagingControlAutosubmit(boolean bAutosubmit)
  {
  }
  
  public boolean isHTMLPagingControlAutosubmit()
  {
    return true;
  }
  
  public void setHTMLPagingControlWidth(int iWidth)
  {
  }
  
  public int getHTMLPagingControlWidth()
  {
    return -1;
  }

//pragma mark *** inner private classes
  /**
   * A class used internally for the toolkit interface to the title text.
   */
  private static class TitleAdapter extends Title
  {
    final UIDataviewAdapter owner;

    /* constructor */
    public TitleAdapter(UIDataviewAdapter o, String str, Dataview adapter)
    {
      super(str, adapter);
      owner = o;
    }

    public int getID()
    {
      return 6;
    }
    
    public String getComponentName()
    {
      return "DataviewTitle";
    }

    /**
     * Sets whether or not the title is visible.
     * @param bVisible
     */
    public void setVisible(boolean bVisible)
    {
      super.setVisible(bVisible);
      setVisibleChanged(true);
    }

    public void setVisibleChanged(boolean bVisibleChanged)
    {
      m_bVisibleChanged = bVisibleChanged;
    }
  
    public boolean isVisibleChanged()
    {
      return m_bVisibleChanged;
    }   

    /**
     * Sets the background color for the title.
     * @param bg
     */
    public void setBackground(Color bg)
    {
      super.setBackground(bg);
      setBackgroundChanged(true);
    }

    public void setBackgroundChanged(boolean bBackgroundChanged)
    {
      m_bBackgroundChanged = bBackgroundChanged;
    }
  
    public boolean isBackgroundChanged()
    {
      return m_bBackgroundChanged;
    }

    /**
     * Sets the foreground color for the title.
     * @param fg
     */
    public void setForeground(Color fg)
    {
      super.setForeground(fg);
      setForegroundChanged(true);
    }

    public void setForegroundChanged(boolean bForegroundChanged)
    {
      m_bForegroundChanged = bForegroundChanged;
    }
  
    public boolean isForegroundChanged()
    {
      return m_bForegroundChanged;
    }  
    
    /**
     * Sets the font used by the title.
     * @param f
     */
    public void setFont(Font f)
    {
      super.setFont(f);
      setFontChanged(true);
    }

    public void setFontChanged(boolean bFontChanged)
    {
      m_bFontChanged = bFontChanged;
    }
  
    public boolean isFontChanged()
    {
      return m_bFontChanged;
    }

    /**
     * Sets the horizontal alignment of the text.
     * @param iHorizontalAlignment
     */
    public void setHorizontalAlignment(int iHorizontalAlignment)
    {
      super.setHorizontalAlignment(iHorizontalAlignment);
      setHorizontalAlignmentChanged(true);
    }

    public void setHorizontalAlignmentChanged(boolean bHorizontalAlignmentChanged)
    {
      m_bHorizontalAlignmentChanged = bHorizontalAlignmentChanged;
    }
  
    public boolean isHorizontalAlignmentChanged()
    {
      return m_bHorizontalAlignmentChanged;
    }
    
    /**
     * Sets the use of underlining.
     * @param bUnderline
     */
    public void setUnderline(boolean bUnderline)
    {
      super.setUnderline(bUnderline);
      setUnderlineChanged(true);
    }

    public void setUnderlineChanged(boolean bUnderlineChanged)
    {
      m_bUnderlineChanged = bUnderlineChanged;
    }
  
    public boolean isUnderlineChanged()
    {
      return m_bUnderlineChanged;
    }

   /* data containers */
    private boolean m_bBackgroundChanged = false;
    private boolean m_bForegroundChanged = false;  
    private boolean m_bVisibleChanged = false;
    private boolean m_bUnderlineChanged = false;
    private boolean m_bFontChanged = false;
    private boolean m_bHorizontalAlignmentChanged = false;
  }

  /**
   * A class used internally for the toolkit interface to the
   * subtitle text.
   */
  private static class SubtitleAdapter extends Subtitle
  {
    final UIDataviewAdapter owner;

    /* constructor */
    public SubtitleAdapter(UIDataviewAdapter o, String str, Dataview adapter)
    {
      super(str, adapter);
      owner = o;
    }

    public int getID()
    {
      return 7;
    }
    
    public String getComponentName()
    {
      return "DataviewSubtitle";
    }

    /**
     * Sets whether or not the subtitle is visible.
     * @param bVisible
     */
    public void setVisible(boolean bVisible)
    {
      super.setVisible(bVisible);
      setVisibleChanged(true);
    }

    public void setVisibleChanged(boolean bVisibleChanged)
    {
      m_bVisibleChanged = bVisibleChanged;
    }
  
    public boolean isVisibleChanged()
    {
      return m_bVisibleChanged;
    }

    /**
     * Sets the background color for the subtitle.
     * @param bg
     */
    public void setBackground(Color bg)
    {
      super.setBackground(bg);
      setBackgroundChanged(true);
    }

    public void setBackgroundChanged(boolean bBackgroundChanged)
    {
      m_bBackgroundChanged = bBackgroundChanged;
    }
  
    public boolean isBackgroundChanged()
    {
      return m_bBackgroundChanged;
    }

    /**
     * Sets the foreground color for the subtitle.
     * @param fg
     */
    public void setForeground(Color fg)
    {
      super.setForeground(fg);
      setForegroundChanged(true);
    }

    public void setForegroundChanged(boolean bForegroundChanged)
    {
      m_bForegroundChanged = bForegroundChanged;
    }
  
    public boolean isForegroundChanged()
    {
      return m_bForegroundChanged;
    }  
    
    /**
     * Sets the font used by the subtitle.
     * @param f
     */
    public void setFont(Font f)
    {
      super.setFont(f);
      setFontChanged(true);
    }

    public void setFontChanged(boolean bFontChanged)
    {
      m_bFontChanged = bFontChanged;
    }
  
    public boolean isFontChanged()
    {
      return m_bFontChanged;
    }

    /**
     * Sets the horizontal alignment of the text.
     * @param iHorizontalAlignment
     */
    public void setHorizontalAlignment(int iHorizontalAlignment)
    {
      super.setHorizontalAlignment(iHorizontalAlignment);
      setHorizontalAlignmentChanged(true);
    }

    public void setHorizontalAlignmentChanged(boolean bHorizontalAlignmentChanged)
    {
      m_bHorizontalAlignmentChanged = bHorizontalAlignmentChanged;
    }
  
    public boolean isHorizontalAlignmentChanged()
    {
      return m_bHorizontalAlignmentChanged;
    }
    
    /**
     * Sets the use of underlining.
     * @param bUnderline
     */
    public void setUnderline(boolean bUnderline)
    {
      super.setUnderline(bUnderline);
      setUnderlineChanged(true);
    }

    public void setUnderlineChanged(boolean bUnderlineChanged)
    {
      m_bUnderlineChanged = bUnderlineChanged;
    }
  
    public boolean isUnderlineChanged()
    {
      return m_bUnderlineChanged;
    }

   /* data containers */
    private boolean m_bBackgroundChanged = false;
    private boolean m_bForegroundChanged = false;  
    private boolean m_bVisibleChanged = false;
    private boolean m_bUnderlineChanged = false;
    private boolean m_bFontChanged = false;
    private boolean m_bHorizontalAlignmentChanged = false;
  }

  /**
   * A class used internally for the toolkit interface to the
   * footnote text.
   */
  private static class FootnoteAdapter extends Footnote
  {
    final UIDataviewAdapter owner;

    /* constructor */
    public FootnoteAdapter(UIDataviewAdapter o, String str, Dataview adapter)
    {
      super(str, adapter);
      owner = o;
    }

    public int getID()
    {
      return 8;
    }
    
    public String getComponentName()
    {
      return "DataviewFootnote";
    }

    /**
     * Sets whether or not the footnote is visible.
     * @param bVisible
     */
    public void setVisible(boolean bVisible)
    {
      super.setVisible(bVisible);
      setVisibleChanged(true);
    }

    public void setVisibleChanged(boolean bVisibleChanged)
    {
      m_bVisibleChanged = bVisibleChanged;
    }
  
    public boolean isVisibleChanged()
    {
      return m_bVisibleChanged;
    }

    /**
     * Sets the background color for the footnote.
     * @param bg
     */
    public void setBackground(Color bg)
    {
      super.setBackground(bg);
      setBackgroundChanged(true);
    }

    public void setBackgroundChanged(boolean bBackgroundChanged)
    {
      m_bBackgroundChanged = bBackgroundChanged;
    }
  
    public boolean isBackgroundChanged()
    {
      return m_bBackgroundChanged;
    }

    /**
     * Sets the foreground color for the footnote.
     * @param fg
     */
    public void setForeground(Color fg)
    {
      super.setForeground(fg);
      setForegroundChanged(true);
    }

    public void setForegroundChanged(boolean bForegroundChanged)
    {
      m_bForegroundChanged = bForegroundChanged;
    }
  
    public boolean isForegroundChanged()
    {
      return m_bForegroundChanged;
    }  
    
    /**
     * Sets the font used by the footnote.
     * @param f
     */
    public void setFont(Font f)
    {
      super.setFont(f);
      setFontChanged(true);
    }

    public void setFontChanged(boolean bFontChanged)
    {
      m_bFontChanged = bFontChanged;
    }
  
    public boolean isFontChanged()
    {
      return m_bFontChanged;
    }

    /**
     * Sets the horizontal alignment of the text.
     * @param iHorizontalAlignment
     */
    public void setHorizontalAlignment(int iHorizontalAlignment)
    {
      super.setHorizontalAlignment(iHorizontalAlignment);
      setHorizontalAlignmentChanged(true);
    }

    public void setHorizontalAlignmentChanged(boolean bHorizontalAlignmentChanged)
    {
      m_bHorizontalAlignmentChanged = bHorizontalAlignmentChanged;
    }
  
    public boolean isHorizontalAlignmentChanged()
    {
      return m_bHorizontalAlignmentChanged;
    }
    
    /**
     * Sets the use of underlining.
     * @param bUnderline
     */
    public void setUnderline(boolean bUnderline)
    {
      super.setUnderline(bUnderline);
      setUnderlineChanged(true);
    }

    public void setUnderlineChanged(boolean bUnderlineChanged)
    {
      m_bUnderlineChanged = bUnderlineChanged;
    }
  
    public boolean isUnderlineChanged()
    {
      return m_bUnderlineChanged;
    }

   /* data containers */
    private boolean m_bBackgroundChanged = false;
    private boolean m_bForegroundChanged = false;  
    private boolean m_bVisibleChanged = false;
    private boolean m_bUnderlineChanged = false;
    private boolean m_bFontChanged = false;
    private boolean m_bHorizontalAlignmentChanged = false;
  }

  protected void applyTitleAttributes(UIDataview dataview)
  {
    /* note that we don't check for changes in the text, but we can
       check for changes in the attributes */
    dataview.getDataviewTitle().setText(getDataviewTitle().getUnParseText());
    dataview.getDataviewSubtitle().setText(getDataviewSubtitle().getUnParseText());
    dataview.getDataviewFootnote().setText(getDataviewFootnote().getUnParseText());
    if (((TitleAdapter)getDataviewTitle()).isVisibleChanged())
      dataview.getDataviewTitle().setVisible(getDataviewTitle().isVisible());
    if (((SubtitleAdapter)getDataviewSubtitle()).isVisibleChanged())
      dataview.getDataviewSubtitle().setVisible(getDataviewSubtitle().isVisible());
    if (((FootnoteAdapter)getDataviewFootnote()).isVisibleChanged())
      dataview.getDataviewFootnote().setVisible(getDataviewFootnote().isVisible());
    if (((TitleAdapter)getDataviewTitle()).isForegroundChanged())
      dataview.getDataviewTitle().setForeground(getDataviewTitle().getForeground());
    if (((SubtitleAdapter)getDataviewSubtitle()).isForegroundChanged())
      dataview.getDataviewSubtitle().setForeground(getDataviewSubtitle().getForeground());
    if (((FootnoteAdapter)getDataviewFootnote()).isForegroundChanged())
      dataview.getDataviewFootnote().setForeground(getDataviewFootnote().getForeground());
    if (((TitleAdapter)getDataviewTitle()).isBackgroundChanged())
      dataview.getDataviewTitle().setBackground(getDataviewTitle().getBackground());
    if (((SubtitleAdapter)getDataviewSubtitle()).isBackgroundChanged())
      dataview.getDataviewSubtitle().setBackground(getDataviewSubtitle().getBackground());
    if (((FootnoteAdapter)getDataviewFootnote()).isBackgroundChanged())
      dataview.getDataviewFootnote().setBackground(getDataviewFootnote().getBackground());
    if (((TitleAdapter)getDataviewTitle()).isHorizontalAlignmentChanged())
      dataview.getDataviewTitle().setHorizontalAlignment(getDataviewTitle().getHorizontalAlignment());
    if (((SubtitleAdapter)getDataviewSubtitle()).isHorizontalAlignmentChanged())
      dataview.getDataviewSubtitle().setHorizontalAlignment(getDataviewSubtitle().getHorizontalAlignment());
    if (((FootnoteAdapter)getDataviewFootnote()).isHorizontalAlignmentChanged())
      dataview.getDataviewFootnote().setHorizontalAlignment(getDataviewFootnote().getHorizontalAlignment());
    if (((TitleAdapter)getDataviewTitle()).isFontChanged())
      dataview.getDataviewTitle().setFont(getDataviewTitle().getFont());
    if (((SubtitleAdapter)getDataviewSubtitle()).isFontChanged())
      dataview.getDataviewSubtitle().setFont(getDataviewSubtitle().getFont());
    if (((FootnoteAdapter)getDataviewFootnote()).isFontChanged())
      dataview.getDataviewFootnote().setFont(getDataviewFootnote().getFont());
    if (((TitleAdapter)getDataviewTitle()).isUnderlineChanged())
      dataview.getDataviewTitle().setUnderline(getDataviewTitle().isUnderline());
    if (((SubtitleAdapter)getDataviewSubtitle()).isUnderlineChanged())
      dataview.getDataviewSubtitle().setUnderline(getDataviewSubtitle().isUnderline());
    if (((FootnoteAdapter)getDataviewFootnote()).isUnderlineChanged())
      dataview.getDataviewFootnote().setUnderline(getDataviewFootnote().isUnderline());
  }

  protected void initTitleAttributes(UIDataview dataview)
  {
    /* copy each attribute, then reset its change flag so that only
       later changes are applied back */
    getDataviewTitle().setText(dataview.getDataviewTitle().getUnParseText());
    getDataviewSubtitle().setText(dataview.getDataviewSubtitle().getUnParseText());
    getDataviewFootnote().setText(dataview.getDataviewFootnote().getUnParseText());
    getDataviewTitle().setVisible(dataview.getDataviewTitle().isVisible());
    ((TitleAdapter)getDataviewTitle()).setVisibleChanged(false);
    getDataviewSubtitle().setVisible(dataview.getDataviewSubtitle().isVisible());
    ((SubtitleAdapter)getDataviewSubtitle()).setVisibleChanged(false);
    getDataviewFootnote().setVisible(dataview.getDataviewFootnote().isVisible());
    ((FootnoteAdapter)getDataviewFootnote()).setVisibleChanged(false);
    getDataviewTitle().setForeground(dataview.getDataviewTitle().getForeground());
    ((TitleAdapter)getDataviewTitle()).setForegroundChanged(false);
    getDataviewSubtitle().setForeground(dataview.getDataviewSubtitle().getForeground());
    ((SubtitleAdapter)getDataviewSubtitle()).setForegroundChanged(false);
    getDataviewFootnote().setForeground(dataview.getDataviewFootnote().getForeground());
    ((FootnoteAdapter)getDataviewFootnote()).setForegroundChanged(false);
    getDataviewTitle().setBackground(dataview.getDataviewTitle().getBackground());
    ((TitleAdapter)getDataviewTitle()).setBackgroundChanged(false);
    getDataviewSubtitle().setBackground(dataview.getDataviewSubtitle().getBackground());
    ((SubtitleAdapter)getDataviewSubtitle()).setBackgroundChanged(false);
    getDataviewFootnote().setBackground(dataview.getDataviewFootnote().getBackground());
    ((FootnoteAdapter)getDataviewFootnote()).setBackgroundChanged(false);
    getDataviewTitle().setHorizontalAlignment(dataview.getDataviewTitle().getHorizontalAlignment());
    ((TitleAdapter)getDataviewTitle()).setHorizontalAlignmentChanged(false);
    getDataviewSubtitle().setHorizontalAlignment(dataview.getDataviewSubtitle().getHorizontalAlignment());
    ((SubtitleAdapter)getDataviewSubtitle()).setHorizontalAlignmentChanged(false);
    getDataviewFootnote().setHorizontalAlignment(dataview.getDataviewFootnote().getHorizontalAlignment());
    ((FootnoteAdapter)getDataviewFootnote()).setHorizontalAlignmentChanged(false);
    getDataviewTitle().setFont(dataview.getDataviewTitle().getFont());
    ((TitleAdapter)getDataviewTitle()).setFontChanged(false);
    getDataviewSubtitle().setFont(dataview.getDataviewSubtitle().getFont());
    ((SubtitleAdapter)getDataviewSubtitle()).setFontChanged(false);
    getDataviewFootnote().setFont(dataview.getDataviewFootnote().getFont());
    ((FootnoteAdapter)getDataviewFootnote()).setFontChanged(false);
    getDataviewTitle().setUnderline(dataview.getDataviewTitle().isUnderline());
    ((TitleAdapter)getDataviewTitle()).setUnderlineChanged(false);
    getDataviewSubtitle().setUnderline(dataview.getDataviewSubtitle().isUnderline());
    ((SubtitleAdapter)getDataviewSubtitle()).setUnderlineChanged(false);
    getDataviewFootnote().setUnderline(dataview.getDataviewFootnote().isUnderline());
    ((FootnoteAdapter)getDataviewFootnote()).setUnderlineChanged(false);
  }

  /**
   * Fire the <code>componentSelecting</code> event to designated listeners.
   * @param id
   * @return <code>false</code> if any listener consumed the event
   * @see ControllerListener
   */
  protected boolean fireComponentSelecting(Object source, ComponentHandle id)
  {
    try
    {
      boolean bNotConsumed = true;
      if (m_listenerList != null)
      {
        SelectEvent e = new SelectEvent(source, 0, id);
        Object[] listeners = m_listenerList.getListenerList();
        for (int i = listeners.length-2; i>=0; i-=2)
        {
          if (listeners[i]== Class.forName(
	    "oracle.dss.dataView.ControllerListener"))
          {
            ((ControllerListener)listeners[i+1]).componentSelecting(e);
            if (e.isConsumed())
              bNotConsumed = false;
          }          
        } 
      }
      return bNotConsumed;     
    }
    catch (ClassNotFoundException e)
    {
      throw sneakyThrow(e);
    }
  }

  /**
   * Fire the <code>componentSelected</code> event to designated listeners.
   * @param id
   * @see ControllerListener
   */
  protected void fireComponentSelected(Object source, ComponentHandle id)
  {
    try
    {
      if (m_listenerList != null)
      {
        SelectEvent e = new SelectEvent(source, 1, id);
        Object[] listeners = m_listenerList.getListenerList();
        for (int i = listeners.length-2; i>=0; i-=2)
        {
          if (listeners[i]== Class.forName(
            "oracle.dss.dataView.ControllerListener"))
          ((ControllerListener)listeners[i+1]).componentSelected(e);
        }  
      }    
    }
    catch (ClassNotFoundException e)
    {
      throw sneakyThrow(e);
    }
  }

  /**
   * Sets the data source. No work on base level.
   * @param dataSource the data source
   */
  public void setDataSource(DataSource dataSource)
  {

  }
  public DataSource getDataSource()
  {
    return null;
  }

  protected void cleanUp()
  {
    m_dataViewTitle = null;
    m_dataViewSubtitle = null;
    m_dataViewFootnote = null;
    m_locale = null;
    m_selectedObject = null;
    m_token = null;
    m_errorHandler = null;

    if (m_listenerList != null)
    {
      Object[] listeners = m_listenerList.getListenerList();
      for (int i = 0; i < listeners.length; i++)
      {
        listeners[i] = null;
      }
    }
    m_listenerList = null;
  }
  
  // pragma mark ************ support for implementing property override flags


  ///////////////////////////////////////////////////// overrideability

  /**
   * Create a bit set flagging which properties have been overridden,
   * using property IDs as the bit offsets.
   */
  public BitSet createPropertyOverrideFlags(int maxID)
  {
    return new BitSet(maxID);
  }
  
  /**
   * Set a optimization bit flag indicating that a given attribute
   * was previously set by the user.
   */
  public void setPropertyOverrideFlags(
    int attrID, BitSet userFlags, BitSet styleFlags)
  {
    // ignore invalid attribute IDs
    if (userFlags != null)
    {
      if (attrID >= 0 && attrID < userFlags.size())
      {
        if (isUserOverrideMode())
          userFlags.set(attrID);
        if (isStyleOverrideMode())
          styleFlags.set(attrID);
	// do nothing otherwise
      }
    }
  }

  /**
   * Get the optimization bit flag indicating that the given attribute
   * was previously set by the user (and hence should not be modified).
   */
  public boolean isPropertyOverrideFlag(int attrID, BitSet overrideFlags)
  {
    // ignore invalid attribute IDs
    if (attrID >= 0 && attrID < overrideFlags.size())
    {
      return overrideFlags.get(attrID);
    }
    return false;
  }

  /**
   * Clear an optimization bit flag indicating that a given attribute
   * was previously set by the user.
   */
  public static void clearPropertyOverrideFlag(int attrID, BitSet overrideFlags)
  {
    // ignore invalid attribute IDs
    if (attrID >= 0 && attrID < overrideFlags.size())
    {
      overrideFlags.clear(attrID);
    }
  }

  ///////////////////////////////////
  // Boolean methods defining integration policy
  /**
   * Set the default policy for application of custom colors.
   */
  public void setCustomColorsEnabled(boolean enable)
  {
    m_customColorsEnabled = enable;
  }
  
  /**
   * Get the default policy for application of custom colors.
   */
  public boolean isCustomColorsEnabled()
  {
    return m_customColorsEnabled;
  }


  protected void setStyleOverrideMode(boolean bNewStyle)
  {
    _styleOverrideMode = bNewStyle;
  }

  protected boolean isStyleOverrideMode()
  {
    return _styleOverrideMode;
  }

  protected void setUserOverrideMode(boolean bNewMode)
  {
    _userOverrideMode = bNewMode;
  }

  protected boolean isUserOverrideMode()
  {
    return _userOverrideMode;
  }

  /* rethrows a checked exception without declaring it */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }


//pragma mark *** instance data members
  /**
   * A flag indicating that properties set now should be flagged
   * in the user override flags.
   */
  private boolean _userOverrideMode = false;
  /**
   * A flag indicating that properties set now should be flagged
   * in the style override flags.
   */
  private boolean _styleOverrideMode = false;

  protected DataviewTitles m_dataViewTitle;
  protected DataviewTitles m_dataViewSubtitle;
  protected DataviewTitles m_dataViewFootnote;
  protected Locale m_locale = null;
  protected ComponentHandle m_selectedObject = null;
  protected EventListenerList m_listenerList = null;
  protected TokenSubstitution m_token = null;
  protected ErrorHandler m_errorHandler = null;

  protected boolean m_customColorsEnabled = false;
}
