/*
 * Shows the details view for the tree node handed to updateData, inside m_treePanel. Each update
 * first deselects the previous details object and empties the panel. It then looks up a
 * NodeDetails for the node's ShopfloorKeyInfo in a cache and asks it to fill the panel. A cache
 * miss loads the template's class by name, creates it with the no-argument constructor,
 * initializes it with the control board and node data, and caches it. A node without a class name
 * gets an image with instruction text, and a class that fails to load or create gets an error
 * message.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;

import oracle.apps.fnd.hierarchy.client.BasePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreePropertyPanel;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

public class DetailsPanelContainer extends BasePropertySheet
{
  public static final String RCS_ID =
    "$Header: DetailsPanelContainer.java 120.0 2005/05/25 08:28:47 appldev noship $";


  public DetailsPanelContainer(int maxDepth, ControlBoard controlBoard,
                           TreeRepository repository)
  {
     super(maxDepth, repository);
     this.controlBoard = controlBoard;
     // The control board is assigned before init() runs.
     init();
  }

  protected LWContainer layoutPanel()
  {
     return new TreePropertyPanel();
  }
  
  public void updateData(TreeData data)
  {
     // While an update is in progress the flag is false, so a nested call returns without touching
     // the panel; every exit path below sets the flag back to true.
     if (!completionFlag )
     {
        return;
     }

     completionFlag = false;
     if ( selectedNodeDetails != null )
     {
        // The old details object is deselected before the panel is emptied.
        selectedNodeDetails.nodeDeselected();
        selectedNodeDetails = null;
     }

     m_treePanel.removeAll();
     // A null selection leaves the panel empty and no details object selected.
     if ( data == null )
     {
        completionFlag = true;
        return;
     }

     ShopfloorNodeData nodeData =
        (ShopfloorNodeData)((LinkData)(Object)data).getData();
     ShopfloorKeyInfo keyInfo =
        (ShopfloorKeyInfo)nodeData.getKeyInfo();

     // The lookup relies on the key info's equals and hashCode, so equal keys share one details
     // object across selections.
     selectedNodeDetails = (NodeDetails)nodeDetailsCache.get(keyInfo);
     if ( selectedNodeDetails == null )
     {
        NodeTemplate tmpl = keyInfo.getNodeTemplate();
        String className = tmpl.className;
        Class detailsClass = null;

        // With no class name, the image goes in column 0 with weight 0 and the instructions in
        // column 1 with weight 1, so all extra space goes to the text.
        if ( className == null )
        {
           // no details available 
           String text = controlBoard.getUserContext().getMessageDictionary().getMessageText("WIP", "BLANK_NODE_INSTRUCTIONS");

           // add the text area icon
           m_treePanel.setLayout(new GridBagLayout());

           GridBagConstraints gbc = new GridBagConstraints();
           gbc.gridx = 0;
           gbc.gridy = 0;
           gbc.gridwidth = 1;
           gbc.gridheight = 1;
           gbc.fill = GridBagConstraints.BOTH;
           gbc.weightx = 0;
           gbc.weighty = 0;
           gbc.anchor = GridBagConstraints.NORTHEAST;

           ImageCanvas ic =
               new ImageCanvas(controlBoard.loadImage("wpblank.gif"));
           m_treePanel.add(ic, gbc);

           MultiLineLabel instructionLine = new MultiLineLabel(text);
           instructionLine.setTextWrapper(WordWrapper.getTextWrapper());

           gbc.gridx = 1;
           gbc.gridy = 0;
           gbc.gridwidth = 1;
           gbc.gridheight = 1;
           gbc.fill = GridBagConstraints.BOTH;
           gbc.weightx = 1.;
           gbc.weighty = 1.;
           gbc.anchor = GridBagConstraints.NORTHWEST;
           m_treePanel.add(instructionLine, gbc);

           completionFlag = true;
           return;
        }

        try
        {
           detailsClass = Class.forName(className);
        }
        catch (Exception e)
        {
           // The load failure is not cached, so selecting the node again retries the load.
           writeMessageToPanel("Could not load class\n" + className);
           completionFlag = true;
           return;
        }
     
        try
        {
           // A ClassCastException from a class that does not implement NodeDetails is caught here
           // as well.
           selectedNodeDetails = (NodeDetails)detailsClass.newInstance();
        }
        catch (Exception e)
        {
           writeMessageToPanel("Could not instantiate class\n"+
                               className + "\n" +
                               "as an instance of NodeDetails\n");
           completionFlag = true;
           return;                           
        }

        // The instance keeps the node data from its first selection; later cache hits do not call
        // init again.
        selectedNodeDetails.init(controlBoard, nodeData);
        nodeDetailsCache.put(keyInfo, selectedNodeDetails);
     }

     // Runs on every selection, for cached and new details alike, so each one rebuilds its content
     // in the emptied panel.
     selectedNodeDetails.nodeSelected(m_treePanel);
     completionFlag = true;
  }   
  
  private void writeMessageToPanel(String message)
  {
     m_treePanel.setLayout(new GridBagLayout());    
     MultiLineLabel instructionLine = new MultiLineLabel(message);
     instructionLine.setTextWrapper(WordWrapper.getTextWrapper());
     // Default constraints place the message in the first cell without stretching it.
     m_treePanel.add(instructionLine, new GridBagConstraints());
  }


  // Fields
  private NodeDetails selectedNodeDetails = null;
  private ControlBoard controlBoard = null;
  
  // Create a new cache for all info panel classes.   
  private Hashtable nodeDetailsCache = new Hashtable();

  // Ignores updates that arrive while a node is still being displayed
  private boolean completionFlag = true;
} // end class
