package oracle.dss.dataView;

/**
 * Gives a view's controller the popup menus of the view's components.
 */
public class PopupManager
{
}
