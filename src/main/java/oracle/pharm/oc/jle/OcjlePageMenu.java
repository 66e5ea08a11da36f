/*
 * Popup menu whose Next and Previous items move the owning Ocjle between pages. The menu listens
 * to every item it adds, and actionPerformed tells items apart by comparing the event source
 * against the two items kept in fields, so those fields must be set by the constructor before any
 * event arrives.
 */
package oracle.pharm.oc.jle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class OcjlePageMenu extends LWPopupMenu 
                           implements ActionListener {

  protected Ocjle m_ocjle;

  protected LWMenuItem _nextPageMenuItem;
  protected LWMenuItem _previousPageMenuItem;

  public OcjlePageMenu(Ocjle ocjle)
  {
      m_ocjle = ocjle;

      _nextPageMenuItem     = new LWMenuItem("Next");
      _nextPageMenuItem.addActionListener(this);
      add(_nextPageMenuItem);

      _previousPageMenuItem = new LWMenuItem("Previous");
      _previousPageMenuItem.addActionListener(this);
      add(_previousPageMenuItem);

      LWMenuItem nextPageMenuItem     = new LWMenuItem("Insert");
      nextPageMenuItem.addActionListener(this);
      add(nextPageMenuItem);

      LWMenuItem previousPageMenuItem = new LWMenuItem("Delete");
      previousPageMenuItem.addActionListener(this);
      add(previousPageMenuItem);
  }

  /**
   * Toggles only the Next and Previous items; the two items built as locals keep their state.
   */
  public void setAllMenuEnabled(boolean enabled)
  {
     _nextPageMenuItem.setEnabled(enabled);
     _previousPageMenuItem.setEnabled(enabled);
  }

  public void actionPerformed(ActionEvent e) 
  {
     Object source = e.getSource();

     // Identity comparison; an event from any other source falls through with no action.
     if (source == this._nextPageMenuItem)
     {
        m_ocjle.goNextPage();
     }
     else if (source == this._previousPageMenuItem)
     {
        m_ocjle.goPreviousPage();
     }
  }
}
