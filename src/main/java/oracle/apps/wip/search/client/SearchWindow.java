package oracle.apps.wip.search.client;

import oracle.apps.wip.util.AppsUserContext;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/** A window holding a search user interface; the caller gives it a search coordinator. */
public class SearchWindow extends LWWindow
{
  private final SearchUserInterface m_searchUserInterface;

  public SearchWindow(AppsUserContext context, WindowType type, LWWindow parent, boolean modal)
  {
    super(type, parent, modal);
    m_searchUserInterface = new SearchUserInterface(context);
    setContent(m_searchUserInterface);
  }

  public SearchUserInterface getSearchUserInterface()
  {
    return m_searchUserInterface;
  }
}
