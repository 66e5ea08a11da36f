package oracle.apps.wip.shopfloor.client;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.wip.search.client.SearchContext;
import oracle.apps.wip.search.client.SearchCriteriaEntryForm;
import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.util.Debug;

/**
 * Register the search result elements which will be contained in the result set
 * and the title.
 */
 
 class PCBSearchContext implements SearchContext 
{
  /** $Header: PCBSearchContext.java 120.1 2005/06/02 12:29:21 appldev  $*/
  public static final String RCS_ID = 
    "$Header: PCBSearchContext.java 120.1 2005/06/02 12:29:21 appldev  $";

  /** Node Data */
  private ShopfloorNodeData[] nodeDataPath;
  
  /** hashtable contains class name + instance mapping */
  private Hashtable entryFormInstances;
  
  /**
   * Constructor. 
   * Creates a new PCBSearchContext instance from the selected node path and the hashtable object containing
   * the entry form instances mapping. 
   */
  public PCBSearchContext(ShopfloorNodeData[]nodeDataPath, Hashtable entryFormInstances) 
  {
    Debug.ourAssert(nodeDataPath != null);
    Debug.ourAssert(nodeDataPath.length > 0);

    this.nodeDataPath = nodeDataPath;

    this.entryFormInstances = entryFormInstances;
  }

  /**
   * Returns the selected node path 
   *
   * @return The node path starting at the hierarchy root selected. 
   * The last element is the node selected 
   */
  public ShopfloorNodeData[]getNodeDataPath() 
  {
    return nodeDataPath;
  }
  
  /**
   * The implementation of the getContextTitle method.
   * @return a string title
   */
  public String getContextTitle() 
  {
    return ShopfloorNodeData.createLabelPath(nodeDataPath);
  }

  /**
   * Returns all the query entry forms
   * 
   * @return enumeration of query entry form instances.
   */
  public Enumeration getSupportedEntryForms() 
  {
    Enumeration formClassNames = getLeafNodeTemplate().getContextEntryForms();

    return new Enumeration() 
    {
      public boolean hasMoreElements() {
        return formClassNames.hasMoreElements();
      }
      
      public Object nextElement() {
        return entryFormInstances.get(formClassNames.nextElement());
      }
    };
  }
  
  /**
   * Checks if the query entry form is one of the supported form
   * 
   * @param form an instance of query entry form
   * @return <code>true</code> if form is supported
   * @see #getSupportedEntryForms()
   */
  public boolean supportsEntryForm(SearchCriteriaEntryForm form) 
  {
    String formClassName = form.getClass().getName();

    return getLeafNodeTemplate().getSubtreeEntryFormUsageCount(formClassName) != 0;
  }
  
  /**
   * Tells whether searching in this context restricts the results compared to
   * a search from the root node.
   * @return <code>true</code> if the context filters the search results
   */
  public boolean contextFiltersSearchResults(SearchCriteriaEntryForm form) 
  {
    if (nodeDataPath.length == 1) {
      return false;
    }

    // An instance node below the root on the path to the
    // selected node restricts the search.
    //
    for (int i = (nodeDataPath.length - 1); i > 0; i--) {
      NodeTemplate nt = nodeDataPath[i].getNodeTemplate(); 
      if (nt instanceof InstanceNodeTemplate) {
        return true; 
      }
    }

    // No instance node on the path: the context filters only if the
    // selected subtree uses the form fewer times than the whole tree.
    //
    String formClassName = form.getClass().getName(); 

    int totalUsageCount = getRootNodeTemplate().getSubtreeEntryFormUsageCount(formClassName);

    int contextUsageCount = getLeafNodeTemplate().getSubtreeEntryFormUsageCount(formClassName);

    Debug.ourAssert(
            (totalUsageCount != 0) && 
            (contextUsageCount != 0) && 
            (contextUsageCount <= totalUsageCount)
    );

    return (contextUsageCount < totalUsageCount);
  }

  /**
   * Reference to the first node of the template path from the root node
   */
  private NodeTemplate getRootNodeTemplate()
  {
    return nodeDataPath[0].getNodeTemplate();
  }

  /**
   * Reference to the last node of the template path from the root node
   */
  private NodeTemplate getLeafNodeTemplate()
  {
    return nodeDataPath[nodeDataPath.length - 1].getNodeTemplate();
  }
  
}
