package oracle.dss.thin.beans;

import java.io.File;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;

/**
 * Static helpers that build graph and export locations from the rendering context, and tie
 * temporary files to session or JVM lifetime.
 */
public class FileUtils
{
  /**
   * Get the directory for the graph images
   * @param context the rendering context
   * @return the path of the graph image directory
   */
  public static String getGraphImageServerPath( RenderingContext context )
  {
    // The server path uses the context path property, while the URI methods below use the context
    // URI property.
    Configuration conf = context.getConfiguration();
    String contextPath = (String)context.getProperty( "http://xmlns.oracle.com/uix/ui",
                                                      RenderingContext.CONTEXT_PATH_PROPERTY );
    // String.valueOf turns a null configured path into the text "null" rather than throwing, and
    // GRAPH_URI is then appended with no separator.
    StringBuffer buf = new StringBuffer( String.valueOf( conf.getPath(
      Configuration.IMAGES_CACHE_DIRECTORY, contextPath ) ) );
    buf.append( GRAPH_URI );
    return buf.toString();
  }

  /**
   * Get the base URI of the image directory.
   * @param context the rendering context
   * @return the link to the images directory
   */
  public static String getImageBaseURI( RenderingContext context )
  {
    Configuration conf = context.getConfiguration();
    String contextPath = (String)context.getProperty( "http://xmlns.oracle.com/uix/ui",
                                                      RenderingContext.CONTEXT_URI_PROPERTY );
    String uri = conf.getURI( Configuration.IMAGES_DIRECTORY, contextPath );
    return uri;
  }

  /**
   * Get the base URI of the graph images directory.
   * @param context the rendering context
   * @return the link to the graph images directory
   */
  public static String getGraphImageBaseURI( RenderingContext context )
  {
    Configuration conf = context.getConfiguration();
    String contextPath = (String)context.getProperty( "http://xmlns.oracle.com/uix/ui",
                                                      RenderingContext.CONTEXT_URI_PROPERTY );
    StringBuffer buf = new StringBuffer( String.valueOf( conf.getURI(
      Configuration.IMAGES_CACHE_DIRECTORY, contextPath ) ) );
    buf.append( GRAPH_URI );
    return buf.toString();
  }

  /**
   * Get the directory for the exported content
   * @param context the rendering context
   * @return the path of the exported content directory
   */
  public static String getExportServerPath( RenderingContext context )
  {
    Configuration conf = context.getConfiguration();
    String contextPath = (String)context.getProperty( "http://xmlns.oracle.com/uix/ui",
                                                      RenderingContext.CONTEXT_PATH_PROPERTY );
    // Exports live under the base directory, not the images cache, so they use a different root
    // from graph images.
    StringBuffer buf = new StringBuffer( String.valueOf( conf.getPath(
      Configuration.BASE_DIRECTORY, contextPath ) ) );
    buf.append( EXPORT_URI );
    return buf.toString();
  }

  /**
   * Get the base URI of the export directory.
   * @param context the rendering context
   * @return the link to the export directory
   */
  public static String getExportBaseURI( RenderingContext context )
  {
    Configuration conf = context.getConfiguration();
    String contextPath = (String)context.getProperty( "http://xmlns.oracle.com/uix/ui",
                                                      RenderingContext.CONTEXT_URI_PROPERTY );
    StringBuffer buf = new StringBuffer( String.valueOf( conf.getURI(
      Configuration.BASE_DIRECTORY, contextPath ) ) );
    buf.append( EXPORT_URI );
    return buf.toString();
  }

  /**
   * Register the given file for deletion based on the session data
   *
   * @param context the rendering context
   * @param f the file to register for deletion
   * @param sessionKey the tag for the key in the session
   * @param isScene if true, no session is used
   */
  public static void registerForDeletion(
    RenderingContext context,
    File f,
    String sessionKey,
    boolean isScene )
  {
    // A scene has no session, so the file is only deleted when the JVM exits.
    HttpSession session = null;
    if( !isScene )
    {
      session = (HttpSession)context.getProperty( "http://xmlns.oracle.com/uix/ui", "HttpSession" );
    }
    registerForDeletion( session, f, sessionKey );
  }

  /**
   * Register the given file for deletion based on the session data
   *
   * @param session the session
   * @param f the file to register for deletion
   * @param sessionKey the tag for the key in the session
   */
  public static void registerForDeletion(
    HttpSession session,
    File f,
    String sessionKey )
  {
    // Binding the handler under sessionKey means the file is removed when that key is unbound or
    // the session ends. A later registration with the same key replaces the earlier handler.
    if( session != null )
    {
      DeleteHandler handler = new DeleteHandler( f );
      session.putValue( sessionKey, handler );
    }
    // Exit deletion is registered whether or not a session exists, as a fallback if the session
    // never ends.
    if( f.isDirectory() )
    {
      deleteDirOnExit( f );
    }
    else
    {
      f.deleteOnExit();
    }
  }

  /**
   * Registers the directory before its children; deleteOnExit runs in reverse order of
   * registration, so the children go first and the directory is empty when its turn comes.
   */
  protected static void deleteDirOnExit( File f )
  {
    f.deleteOnExit();
    // listFiles returns null for an unreadable or vanished directory, and then only the directory
    // itself is registered.
    File[] children = f.listFiles();
    if( children != null && children.length > 0 )
    {
      for( int i = 0; i < children.length; i++ )
      {
        File chil = children[i];
        if( !chil.isDirectory() )
        {
          chil.deleteOnExit();
        }
        else
        {
          deleteDirOnExit( chil );
        }
      }
    }
  }

  public static char getURISeparator()
  {
    return URI_SEPARATOR;
  }
  private static int _sTmpCounter = -1;
  private static final char URI_SEPARATOR = '/';
  private final static String GRAPH_URI = "bigraph";
  private final static String EXPORT_URI = "biexport";
  /**
   * An internal handler for deleting the file or directory
   */
  private static class DeleteHandler
    implements HttpSessionBindingListener
  {
    public DeleteHandler( File f )
    {
      _fileName = f.getAbsolutePath();
    }

    public void valueUnbound( HttpSessionBindingEvent event )
    {
      // when this data is unbound, blow away the resource
      File f = new File( _fileName );
      // A path that no longer exists is not a directory, so it falls to delete(), which just
      // returns false.
      if( !f.isDirectory() )
      {
        f.delete();
      }
      else
      {
        deleteDirectory( f );
      }
    }

    public void valueBound( HttpSessionBindingEvent event )
    {
      // do nothing
    }

    /**
     * Depth-first: children are removed before the directory, since delete() fails on a non-empty
     * directory. Failures are ignored.
     */
    public void deleteDirectory( File f )
    {
      File[] children = f.listFiles();
      if( children != null && children.length > 0 )
      {
        for( int i = 0; i < children.length; i++ )
        {
          File chil = children[i];
          if( !chil.isDirectory() )
          {
            chil.delete();
          }
          else
          {
            deleteDirectory( chil );
          }
        }
      }
      f.delete();
    }

    private String _fileName;
  }
}
