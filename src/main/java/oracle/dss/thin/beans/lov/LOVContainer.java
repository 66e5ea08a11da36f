/*
 * Page-level bean that hosts one list-of-values child at a time and turns a "lovFilter" request
 * into an LOVEvent for its listeners. setLOV swaps the child: it removes the old one and renames
 * the new one with a running counter. It also makes the new child the child dialog when it is a
 * page bean. handleComponentEvent reads the source and child path from the request parameters and
 * hands the event to each registered LOVListener in order.
 */
package oracle.dss.thin.beans.lov;

import java.util.ArrayList;

import oracle.dss.thin.beans.BasePageThinBeanUI;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

public class LOVContainer extends BasePageThinBeanUI
{
  public LOVContainer()
  {
    setThinBeanName( "lov" );
    m_lov = null;
  }

  public void setLOV( ChildThinBeanUI lov )
  {
    if( m_lov != null )
    {
      removeChild( m_lov );
    }
    // Cleared first so that a null or non-page child leaves no earlier dialog in place.
    setChildDialog( null );
    if( lov != null )
    {
      // The counter grows with each child set here, so a child named "x" becomes "x0", the next
      // "x1", and names never repeat within one container.
      lov.setThinBeanName( lov.getThinBeanName() + m_counter );
      m_counter++;
      addChild( lov );
      if( lov instanceof PageThinBeanUI )
      {
        setChildDialog( (PageThinBeanUI)lov );
      }
    }
    m_lov = lov;
  }

  public ChildThinBeanUI getLOV()
  {
    return m_lov;
  }

  public int handleComponentEvent( QueryParameterProvider queryParameterProvider )
         throws ThinException
  {
    String event = queryParameterProvider.getQueryParameter( "event" );
    // Returns 0 only for "lovFilter"; a missing or different event gives 1.
    if( event != null && event.equals( "lovFilter" ) )
    {
      String lovSource = queryParameterProvider.getQueryParameter( "bi_lovSource" );
      String lovChildPath = queryParameterProvider.getQueryParameter( "bi_lovCP" );

      fireInitLOVEvent( new LOVEvent( this, lovSource, lovChildPath,
                                      queryParameterProvider ) );
      return 0;
    }

    return 1;
  }

  public void addLOVListener( LOVListener l )
  {
    if( m_lovListeners == null )
    {
      m_lovListeners = new ArrayList();
    }
    if( !m_lovListeners.contains( l ) )
    {
      m_lovListeners.add( l );
    }
  }

  public void removeLOVListener( LOVListener l )
  {
    if( m_lovListeners != null )
    {
      m_lovListeners.remove( l );
    }
  }

  public void fireInitLOVEvent( LOVEvent e )
  {
    if( m_lovListeners != null )
    {
      int size = m_lovListeners.size();

      for( int i = 0; i < size; i++ )
      {
        LOVListener listener = (LOVListener)m_lovListeners.get( i );

        listener.handleInitLOVEvent( e );
      }
    }
  }

  /**
   * The bean name plus "0", the name setLOV gives the first child it hosts.
   */
  public String[] getAlternateSources()
  {
    String[] tmp = {getThinBeanName() + "0"};
    return tmp;
  }

  protected ArrayList m_lovListeners = null;
  protected ChildThinBeanUI m_lov;
  protected int m_counter = 0;
}
