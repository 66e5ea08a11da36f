package oracle.apps.wip.shopfloor.client;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/** A part of the control board that holds detail tabs: the board and the key of the node shown. */
public interface ShopfloorComModule
{
  public ControlBoard getControlBoard();

  public ShopfloorKeyInfo getKeyInfo();
}
