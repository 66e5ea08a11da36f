/*
 * Provides the filter bar panel: a single button that opens the filter interface, plus the view-by
 * lists behind a choice menu. Current view-by reads and writes go straight to the shared
 * FilterExecutor, so this panel keeps no selection of its own. The predefined, user and custom
 * view-bys are stored here; recreateMenu lays them out as choice items, and getViewByAt maps a
 * choice index back to the same order. Both methods must keep one layout: predefined entries, a
 * separator, user entries with a trailing separator when any exist, then the custom entry. The
 * panel's height follows the workbench timeline.
 */
package oracle.apps.wps.gantt.client.filter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class FilterChoiceUserInterface extends AbstractUserInterface
{
  public static final String RCS_ID = "$Header: FilterChoiceUserInterface.java 120.0 2005/05/24 17:49:25 appldev noship $";

  /**
   * Minimum width in pixels reported by getMinimumSize.
   */
  protected static final int          FIXED_MINIMUM_SIZE = 0;

  protected String CUSTOM_TEXT        = "Custom... <u>";
  protected String FILTER_ELLIPSE_TEXT = "Filter... <u>";

  /**
   * Set by Filter.setFilters before any lookup; null arrays are treated as empty by recreateMenu
   * and getViewByAt.
   */
  private   ViewBy[]                  predefinedViewBys;
  private   ViewBy[]                  userViewBys;
  private   ViewBy                    customViewBy;


  private   SchedulerWorkbench        workbench;
  private   FilterExecutor          executor;
  private   LWChoice                  choice;
  private   LWPopupMenu               menu;
  private LWButton butFilter;

  private void initMessageStrings()
   {
    FILTER_ELLIPSE_TEXT = workbench.getUserContext().getMessageDictionary().
                        getMessageText("WPS", "FILTER_JOBS_ELLIPSE_PROMPT");
  }


  /**
   * Message strings must be loaded before createComponents, because the button reads its label
   * once at creation, and layoutComponents depends on the button that createComponents makes.
   */
  FilterChoiceUserInterface(SchedulerWorkbench workbench, FilterExecutor executor)
  {
    super();

    this.workbench = workbench;
    if (!workbench.isFakeData())
      initMessageStrings();

    setFilterExecutor(executor);

    createComponents();
    layoutComponents();
  }

  public void paintInterior(Graphics g)
  {
    g.setColor(UIManager.getColor(LookAndFeel.LIGHT_LOOK));
    // Fills the whole panel with the look-and-feel light colour using a 2-pixel corner arc.
    g.fillRoundRect(0, 0, getSize().width, getSize().height, 2, 2);
  }

  public void setFilterExecutor(FilterExecutor executor)
  {
    this.executor = executor;
  }

  public FilterExecutor getFilterExecutor()
  {
    return(executor);
  }

  public void createComponents()
  {
    butFilter = new LWButton(FILTER_ELLIPSE_TEXT);
    butFilter.addActionListener(new ActionListener()
      {
        // Disables the button and marks the workbench region busy before showing the filter
        // interface, so a second click cannot open it again; setButtonEnabled or
        // _setContentsBusy(false) turns it back on.
        public void actionPerformed(ActionEvent ae)
        {

	  // Disable the FilterUserInterface button.
  	  butFilter.setEnabled(false);

	  // Set regionLocallyBusy true
	  workbench.setRegionLocallyBusy(true);

	  // Show the FilterInterface.
          workbench.getFilter().getInterface().show();

        }
      });

  }

 protected void setButtonEnabled(boolean enabled) {
	butFilter.setEnabled(enabled);
  }

 /**
  * The button is enabled exactly when the contents are not busy.
  */
 protected void _setContentsBusy(boolean b) {
    butFilter.setEnabled(!b);
  }


  public void layoutComponents()
  {
    setLayout(new GridBagLayout());

    GridBagConstraints gbc    = new GridBagConstraints();

    int                y      = 0;


    // With both weights 1.0, the button's cell takes all spare space and SOUTHEAST puts it at the
    // bottom-right, 5 pixels from the top, bottom and right edges.
    gbc.gridx         = 2;
    gbc.gridy         = y;
    gbc.gridheight    = 1;
    gbc.gridwidth     = 1;
    gbc.fill          = GridBagConstraints.NONE;
    gbc.anchor        = GridBagConstraints.SOUTHEAST;
    gbc.insets        = new Insets(5, 0, 5, 5);
    gbc.weightx       = 1.0;
    gbc.weighty       = 1.0;


    add(butFilter, gbc);

  }

  public Dimension getPreferredSize()
  {
    Dimension sz      = super.getPreferredSize();

    // Width stays the superclass's preferred width; height copies the timeline's preferred height.
    int       height  = workbench.getTimeline().getPreferredSize().height;



    sz = new Dimension(sz.width, height);

    return(sz);
  }

  public Dimension getMinimumSize()
  {
    super.getMinimumSize();

    // Width is fixed at FIXED_MINIMUM_SIZE, zero, and height follows the timeline's minimum
    // height.
    Dimension sz = new Dimension(FIXED_MINIMUM_SIZE, workbench.getTimeline().getMinimumSize().height);
    return(sz);
  }

  public void setCurrentViewBy(ViewBy viewby)
  {
    executor.setFilterCriteria(viewby);
  }

  public ViewBy getCurrentViewBy()
  {
    return(executor.getFilterCriteria());
  }

  public void setPredefinedViewBys(ViewBy[] viewbyArray)
  {
    predefinedViewBys = viewbyArray;
  }

  public ViewBy[] getPredefinedViewBys()
  {
    return(predefinedViewBys);
  }

  /**
   * Setting user view-bys rebuilds the choice items at once, so the menu and getViewByAt stay
   * aligned.
   */
  public void setUserViewBys(ViewBy[] viewbyArray)
  {
    userViewBys = viewbyArray;
    recreateMenu();
  }

  public ViewBy[] getUserViewBys()
  {
    return(userViewBys);
  }

  public void setCustomViewBy(ViewBy viewby)
  {
    customViewBy = viewby;
  }

  public ViewBy getCustomViewBy()
  {
    return(customViewBy);
  }

  protected void recreateMenu()
  {
    choice.removeAll();

    if (predefinedViewBys != null)
    {
      for (int i = 0; i < predefinedViewBys.length; i++)
      {
        choice.addItem(predefinedViewBys[i].getName());
      }
    }

    // The first separator is added even when there are no predefined entries; getViewByAt counts
    // it in the same way.
    choice.addItem("---");

    if (userViewBys != null)
    {
      for (int i = 0; i < userViewBys.length; i++)
      {
        choice.addItem(userViewBys[i].getName());
      }

      // This second separator appears only when userViewBys is non-null.
      choice.addItem("---");
    }

    choice.addItem(CUSTOM_TEXT);
  }

  /**
   * @return Null if the position is a separator.
   */

  protected ViewBy getViewByAt(int id)
  {
    // additive counts the items before the current section. Example with two predefined and one
    // user view-by: the items are 0 and 1 predefined, 2 separator, 3 user, 4 separator and 5
    // custom, so id 3 gives userViewBys[0], id 4 gives null and id 5 gives customViewBy.
    int   additive  = 0;


    if (predefinedViewBys != null)
    {
      additive += predefinedViewBys.length;

      if (id < predefinedViewBys.length)
      {
        return(predefinedViewBys[id]);
      }
    }

    // The index right after the predefined block is the separator, so it yields null.
    if (id == additive)
    {
      // The separator
      return(null);
    }
    else
    {
      additive++;
    }

    if (userViewBys != null)
    {
      if ((id - additive) < userViewBys.length)
      {
        return(userViewBys[id - additive]);
      }

      additive += userViewBys.length;

      // The index after the user block is its separator; any higher index falls through to the
      // custom view-by.
      if (id == additive)
      {
        // The separator
        return(null);
      }
      else
      {
        additive++;
      }
    }

    // Must be the custom one
    return(customViewBy);
  }


}
