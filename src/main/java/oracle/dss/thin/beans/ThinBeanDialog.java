package oracle.dss.thin.beans;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import oracle.cabo.ui.RenderingContext;

public abstract class ThinBeanDialog extends BasePageThinBeanUI
{
  public static final String ALL_PAGES = "allPages";
  public static final String CURRENT_PAGE = "curPage";
  public static final String SELECTED_PAGES = "selPage";
  /**
   * Returns 0 when the event was consumed as "bi_init", and 1 otherwise so the caller can go on
   * handling it.
   */
  public int handleComponentEvent( QueryParameterProvider queryParameterProvider )
         throws ThinException
  {
    String event = queryParameterProvider.getQueryParameter( "event" );
    if( event != null && event.equals( "bi_init" ) )
    {
      fireInitEvent( new InitEvent( this, queryParameterProvider ) );
      return 0;
    }

    return 1;
  }

  /**
   * Add a listener for the dialog event
   */
  public synchronized void addThinBeanDialogListener( ThinBeanDialogListener l )
  {
    // Vector is created lazily; synchronized methods guard creation and duplicate checks.
    if( m_listeners == null )
    {
      m_listeners = new Vector();
    }
    if( !m_listeners.contains( l ) )
    {
      m_listeners.addElement( l );
    }
  }

  /**
   * Remove a listener for the dialog event.
   */
  public synchronized void removeThinBeanDialogListener( ThinBeanDialogListener l )
  {
    if( m_listeners != null )
    {
      m_listeners.removeElement( l );
    }
  }

  /**
   * Unlike the ThinBeanDialogListener methods, these are not synchronized.
   */
  public void addDialogListener( DialogListener l )
  {
    if( m_dialogListeners == null )
    {
      m_dialogListeners = new Vector();
    }
    if( !m_dialogListeners.contains( l ) )
    {
      m_dialogListeners.add( l );
    }
  }
  public void removeDialogListener( DialogListener l )
  {
    if( m_dialogListeners != null )
    {
      m_dialogListeners.remove( l );
    }
  }

  protected void fireDialogEvent( DialogEvent e )
  {
    if( m_dialogListeners != null )
    {
      // A copy of the list is taken first; listeners added or removed while being notified take
      // effect from the next pass.
      Object[] listeners = m_dialogListeners.toArray();
      int size = listeners.length;
      for( int i = 0; i < size; i++ )
      {
        DialogListener listener = (DialogListener)listeners[i];
        listener.handleDialogEvent( e );
      }
    }
  }

  protected void fireInitEvent( InitEvent e )
  {
    QueryParameterProvider provider = e.getQueryParameterProvider();
    String event = provider.getQueryParameter( "event" );

    // Dialog listeners are notified before ThinBeanDialogListeners.
    fireDialogEvent( new DialogEvent( this, 2,
                                      e.getQueryParameterProvider() ) );
    if( m_listeners != null )
    {
      Enumeration enumeration = m_listeners.elements();
      while( enumeration.hasMoreElements() )
      {
        ( (ThinBeanDialogListener)enumeration.nextElement() ).handleInitEvent( e );
      }
    }
  }

  public static String getOnClickInitEventJavascript(
    RenderingContext context,
    EventTarget eventTarget )
  {
    // The same thin bean target is passed for three arguments, with "bi_init" as the event that
    // handleComponentEvent recognises.
    return CaboUtils.getSubmitFormScriptWithEventTarget(
             context,
             false,
             true,
             true,
             CaboUtils.getParentFormName( context ),
             eventTarget.getThinBeanTarget(),
             eventTarget.getThinBeanTarget(),
             eventTarget.getThinBeanTarget(),
             "bi_init",
             null,
             eventTarget );
  }

  /**
   * builds hierarchized data for the title selection
   *
   * @param provider query parameter provider (either a portlet or a servlet)
   * @param dialogSuffix dialog Suffix
   * @param data vector of arrays of int where hPos data will be
   *             stored
   * @param nbDims number of dimensions to take into account
   * @param currentDim current dimension to process
   * @param currentHPos current hPos data to use
   */
  protected void buildHPosData(
    QueryParameterProvider provider,
    String dialogSuffix,
    Vector data,
    int nbDims,
    int currentDim,
    int[] currentHPos )
  {
    _buildHPosData( provider, dialogSuffix, data, nbDims, currentDim,
                    currentHPos );
  }

  /**
   * builds hierarchized data for the title selection
   *
   * @param provider query parameter provider (either a portlet or a servlet)
   * @param dialogSuffix dialog Suffix
   * @param data vector of arrays of int where hPos data will be
   *             stored
   * @param nbDims number of dimensions to take into account
   * @param currentDim current dimension to process
   * @param currentHPos current hPos data to use
   */
  public static void _buildHPosData( QueryParameterProvider provider,
                                     String dialogSuffix,
                                     Vector data,
                                     int nbDims,
                                     int currentDim,
                                     int[] currentHPos )
  {
    String[] hPos = null;

    // Recursion stops once every dimension has been given a value.
    if( currentDim >= nbDims )
    {
      return;
    }
    // Reads parameter "bi_<dim><suffix>"; for dim 1 and suffix "Tl" that is "bi_1Tl".
    hPos = provider.getQueryParameterValues( "bi_"
                                             +
                                             currentDim
                                             +
                                             dialogSuffix );
    if( hPos == null )
    {
      // none to process
      return;
    }
    int currentHPosCount = 0;

    for( int i = 0; i < hPos.length; i++ )
    {
      // The first value reuses the incoming array; later values work on copies so that arrays
      // already added to data are not overwritten.
      int[] tmpHPos = currentHPos;

      // A non-numeric parameter throws NumberFormatException.
      currentHPosCount = Integer.valueOf( hPos[i] ).intValue();
      if( i > 0 )
      {
        // we are sizing arrays to the maximum number of dims;
        // all dims won't be used in this exploration.
        tmpHPos = new int[nbDims];

        System.arraycopy( currentHPos, 0, tmpHPos, 0, nbDims );
      }
      tmpHPos[currentDim] = currentHPosCount;
      if( currentDim < nbDims - 1 )

        // recursive call
      {
        _buildHPosData( provider, dialogSuffix, data,
                        nbDims, currentDim + 1, tmpHPos );
      }
      else

        // we have the hPos
      {
        // Produces the cross product: values {1,2} for dim 0 and {5} for dim 1 add [1,5] and
        // [2,5].
        data.addElement( tmpHPos );
      }
    }
  }

  public boolean isCanceled()
  {
    return m_bCanceled;
  }

  public void setCanceled( boolean canceled )
  {
    m_bCanceled = canceled;
  }
  protected Vector m_listeners = null;
  protected List m_dialogListeners = null;
}
