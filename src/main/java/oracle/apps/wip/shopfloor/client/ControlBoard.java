package oracle.apps.wip.shopfloor.client;

import java.awt.Frame;
import java.awt.Image;
import java.io.Serializable;
import java.util.Enumeration;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.shopfloor.common.Log;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.shopfloor.common.TreeTemplate;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.MessageManager;
import oracle.apps.wip.util.PinManager;
import oracle.apps.wip.util.RefreshManager;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/** 
 * The interface for the shopfloor "Control Board" object that mediates most of the interaction between the various shopfloor objects on the client (different trees, different panels, etc.).
 */

public interface ControlBoard
{
  /**
   * Implementations mediate between trees and panels. Client classes here reach the server, text
   * and shared state only through this interface.
   */
  public static final String RCS_ID = "$Header: ControlBoard.java 120.0 2005/05/25 08:38:15 builder noship $";

  /**
   * Makes a service request to the server, returns a <code>Serializable</code>.  Service request method that returns a <code>Serializable</code>, such as a <code>Vector</code>, <code>MapDataSource</code>, or <code>Hashtable</code>.
   *
   * @param serviceName The name of the <code>ServerService</code> to request.
   * @param parms The <code>Serializable</code> object containing the parameters required by the service requested.
   * @return The <code>Serializable</code> object returned from the server.
   */
  public Serializable requestService(String serviceName, Serializable parms);

  /**
   * Makes a service request to the server, returns an <code>Enumeration</code>.  Service request method that returns an <code>Enumeration</code>, such as a <code>ShopFloorForm</code> or <code>RowSet</code>.
   *
   * @param serviceName The name of the <code>ServerService</code> to request.
   * @param parms The <code>Serializable</code> object containing the parameters required by the service requested.
   * @return The <code>Enumeration</code> object returned from the server.
   */
  public Enumeration requestEnumeration(String serviceName, Serializable parms);

  /**
   * Returns the parent <code>Frame</code> for the <code>ControlBoard</code>.
   *
   * @return The parent <code>Frame</code> for the <code>ControlBoard</code>.
   */
  public Frame getFrame();

  /**
   * Retrieves and returns a text string from a message dictionary for the application.
   *
   * @param appname Name of the dictionary to use for the lookup.
   * @param str Name of the field to return.
   * @return The field from the dictionary.
   */
  public String getText(String appname, String str);

  /** 
  * Loads images, such as an <code>Icon</code>, from the server.
  *
  * 
  * @param name Name of the image to load.
  * @return The requested <code>Image</code>.
  */
  public Image loadImage(String name);
 
  /** 
  * "Expands" the node at the specified position in the current <code>TreeView</code>.
  *
  * @param path An array containing the path from the top of the current <code>TreeView</code> to the <code>Node</code> to expand.
  * @param expand Flag controlling the expansion.
  * @return The result of the expansion.
  */
  public boolean exposeNode(ShopfloorKeyInfo[] path, boolean expand);

  /**
   * Removes the selected node.
   *
   * @param reposition If true, then the current <code>TreeView</code> is re-positioned to the top of the window after the node is removed.  Otherwise, nothing happens to the <code>TreeView</code>'s position.
   */
  public void removeSelectedNode(boolean reposition);
  
  /**
   * Returns the path from the root to the selected <code>Node</code>.
   *
   * @return An array containing the path from the root down to the current <code>TreeView</code>.
   */
  public ShopfloorNodeData[] getSelectedNodePath();

  /**
   * Returns the data for all of the columns on the root <code>TreeView</code>, or null is no root <code>TreeView</code> exists.
   *
   * @return The data for all of the columns on the root <code>TreeView</code>, or null if no root <code>TreeView</code> exists.
   */
  public ShopfloorNodeData getRootNodeData();

  /**
   * Returns the <code>PinManager</code> for this <code>ControlBoard</code>.
   *
   * @return The <code>PinManager</code> for this <code>ControlBoard</code>.
   */
  public PinManager getPinManager();

  /**
   * Returns the <code>RefreshManager</code> for this <code>ControlBoard</code>.
   * 
   * @return The <code>RefreshManager</code> for this this <code>ControlBoard</code>.
   */
  public RefreshManager getRefreshManager();

  /**
   * Returns the <code>MessageManager</code> for this <code>ControlBoard</code>.
   *
   * @return The <code>MessageManager</code> for this this <code>ControlBoard</code>.
   */
  public MessageManager getMessageManager();

  /**
   * Returns the data for a return by reference caching operation.  Used by <code>DetailsPanel</code> classes to get data from the cache.
   * 
   * @param key The unique key for the operation by reference used to store the information.
   * @param update The columns and new (possibly null) values in the cached data to be updated.
   * @return The data requested for the reference operation.
   */
  public Object getAssemblyCachedData(ShopfloorKeyInfo key, Object[] update);
  
  /**
   * Returns the cached data for a given component.
   */ 

  public Object getComponentCachedData(ShopfloorKeyInfo key);

  /**
   * Returns the <code>TreeTemplate</code> for the currently open <code>PCB</code>, or null if no tree is open.
   * 
   * @return The <code>TreeTemplate</code> for the <code>PCB</code>.
   */
  public TreeTemplate getTreeTemplate();

  /**
   * Returns the UserAreaSender from the FormsApplet
   * which enables the PCB applet to communicate
   * with the desktop.
   */
  public UserAreaSender getSender();

  /**
   * Returns the user context of the PCB Applet.
   */
  public AppsUserContext getUserContext();

  /**
   * Returns the LWWindow which represents the PCB applet.
   */
  public LWWindow getPCBWindow();

  /**
   * Returns the desktop where the PCB applet window sits on.
   */
  public DesktopContainer getPCBDesktop();

  /**
   * Sets the message line of the PCB applet to the specified string.
   *
   * <p>If the desktop container does not exist, or is not set to use the
   * message line feature, no action will be taken.
   * @param message the string to be displayed on the message line of
   * the PCB.
   */
  public void messageLine(String message);

  /**
   * Clears the message line of the PCB applet.
   *
   * <p>If the desktop container does not exist, or is not set to use the
   * message line feature, no action will be taken.
   */
  public void clearMessageLine();

  /**
   * Returns the value of the named parameter.
   */
  public String getParameter(String name);

  /** Returns a logger that can be used for logging statements.
   */
  public Log getLogger(); 
}
