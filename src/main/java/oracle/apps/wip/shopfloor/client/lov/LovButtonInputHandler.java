package oracle.apps.wip.shopfloor.client.lov;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.apps.wip.shopfloor.client.ShopfloorUserPage;
import oracle.ewt.button.PushButton;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

/**
 * Grid CellInputHandler that constructs an LOV and attaches it to a push button.
 * When the button is pressed, the LOV is displayed.
 *
 */
public class LovButtonInputHandler extends CellInputHandler
{
  public static final String RCS_ID = "$Header: LovButtonInputHandler.java 120.0 2005/05/25 08:34:52 appldev noship $";

  private PushButton button;
  private ShopfloorLov lov;

  /**
   * The LOV is built once per handler and shared by every cell the handler edits.
   */
  public LovButtonInputHandler(ShopfloorUserPage parent,
                               ShopfloorLovExecutor executor)
  {
    lov = new ShopfloorLov(parent, executor);
  }

  /**
   * One button instance is reused for all cells; synchronized so concurrent callers cannot create
   * two buttons.
   */
  public synchronized Component getEditControl(Grid grid, int row, int col)
  {
    // Construct once.
    if(button == null)
    {
      button = new PushButton("...");
      button.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          buttonPressed();
        }
      });
    }

    return button;
  }

  public final PushButton getButtonField()
  {
    if(button == null)
    {
      // Null grid and row/column -1 are used only to force lazy creation, which ignores those
      // arguments.
      getEditControl(null, -1, -1);
    }

    return button;
  }

  public final ShopfloorLov getLov()
  {
    return lov;
  }

  /**
   * A mouse click also starts cell editing so the button shows and opens the LOV immediately;
   * other focus gains leave the LOV closed.
   */
  public void focusGained(AWTEvent e, Grid grid, int row, int col)
  {
    if(e instanceof MouseEvent)
    {
      grid.startCellEdit(row,col);

      buttonPressed();
    }
  }

  // ****************************************************************************************** //
  // ************************************ PRIVATE METHODS ************************************* //
  // ****************************************************************************************** //

  private void buttonPressed()
  {
    lov.show();
  }
}
