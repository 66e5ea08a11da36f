package oracle.apps.ieu.common;

/** Told of media item events and errors. */
public interface UWQMediaEventListenerIF
{
  public void mediaItemEvent(UWQMediaEvent event);

  public void mediaItemError(UWQMediaEvent event);
}
