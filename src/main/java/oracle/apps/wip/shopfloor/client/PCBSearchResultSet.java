package oracle.apps.wip.shopfloor.client;

import oracle.apps.wip.search.client.SearchResultSet;
import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.shopfloor.common.TreeTemplate;
import oracle.apps.wip.util.Debug;

class PCBSearchResultSet implements SearchResultSet 
{
  public static final String RCS_ID = 
    "$Header: PCBSearchResultSet.java 120.1 2005/06/02 12:29:45 appldev  $";
    
  static final int FETCH_SIZE=50;

  private ControlBoard controlBoard;
  private long resultVectorObjectID;
  private int resultCount;
  private ShopfloorNodeData[] pathToSearchRoot;

  // label path of the search root, prepended to each result title
  // 
  private String resultTitlePrefix;

  // For each slot here, leaf nodes from a search result and the
  // nodes from the search root (not inclusive) down to the leaf node.
  // There are a total of FETCH_SIZE entries per slot, represented by
  // the second dimension here.
  // When a new slot is populated, the contents are parsed and the
  // parsed objects are saved in this data structure for easier access
  // on subsequent requests.
  //
  private ShopfloorNodeData[][][] resultRanges;

  public PCBSearchResultSet(
    ControlBoard controlBoard,
    long resultVectorObjectID,
    int resultCount,
    ShopfloorNodeData[] pathToSearchRoot)
  {
    this.controlBoard = controlBoard;
    this.resultVectorObjectID = resultVectorObjectID;
    this.resultCount = resultCount;
    this.pathToSearchRoot = pathToSearchRoot;

    resultTitlePrefix = ShopfloorNodeData.createLabelPath(pathToSearchRoot);

    Debug.ourAssert(pathToSearchRoot.length > 0);

    resultRanges = new ShopfloorNodeData[
      (resultCount / FETCH_SIZE) +
      ((resultCount % FETCH_SIZE == 0) ? 0 : 1)][][];
  }

  public int getSearchResultCount()  
  {
    return resultCount;
  }

  public String getSearchResultTitle(int position)  
  {
    // hit server one at a time as needed to retrieve
    // the node objects to be displayed as a title
    //
    ShopfloorNodeData[] fullSubSearchRootPath = getFullSubSearchRootPath(position);

    return resultTitlePrefix + ShopfloorNodeData.createLabelPath(fullSubSearchRootPath);
  }

  public void launchSearchResult(int position)  
  {
    ShopfloorNodeData[] fullSubSearchRootPath = getFullSubSearchRootPath(position);

    // build the key path from the root down to the result and
    // let the control board expose that node
    //
    ShopfloorKeyInfo[] fullSearchRootPath = 
      new ShopfloorKeyInfo[pathToSearchRoot.length + fullSubSearchRootPath.length];

    int ndx;
    for (ndx = 0; ndx < pathToSearchRoot.length; ndx++)  {
      fullSearchRootPath[ndx] = (ShopfloorKeyInfo)pathToSearchRoot[ndx].getKeyInfo();
    }

    for (; ndx < fullSearchRootPath.length; ndx++)  {
      fullSearchRootPath[ndx] = 
        (ShopfloorKeyInfo)fullSubSearchRootPath[ndx - pathToSearchRoot.length].getKeyInfo();
    }

   controlBoard.exposeNode(fullSearchRootPath, true);
  }

  private ShopfloorNodeData[] getFullSubSearchRootPath(int position)  
  {
    ShopfloorNodeData[] searchResult = getSearchResult(position);

    // Assemble derived entities path (root to leaf) -- the last
    // one will be the object registered as the result.
    //
    NodeTemplate[] searchRootSubTemplatePath =
      NodeTemplate.getTemplatePath(
        pathToSearchRoot[pathToSearchRoot.length - 1].getNodeTemplate(),
        searchResult[searchResult.length - 1].getNodeTemplate(),
        false);

    ShopfloorNodeData[] fullSubSearchRootPath =
      new ShopfloorNodeData[searchRootSubTemplatePath.length - 1];

    // assemble full subsearch root path (outside of
    // the pathToSearchRoot).  Instance nodes are taken from the
    // search result; the other nodes are built from the key values
    // of their parent node.
    //
    for (int index = 0, srtIndex = 0; index < fullSubSearchRootPath.length; index++)  {

      ShopfloorNodeData searchRootSubTemplateNode; 
      NodeTemplate nextRootSubTemplateNodeTemplate = 
        searchRootSubTemplatePath[index + 1];

      if (nextRootSubTemplateNodeTemplate instanceof InstanceNodeTemplate)  {
        // snag next one off of search result
        // 
        Debug.ourAssert(
          searchResult[srtIndex].getNodeTemplate() == nextRootSubTemplateNodeTemplate);
        searchRootSubTemplateNode = searchResult[srtIndex];
        srtIndex++;
      }
      else  {

        // fake up one of these from the parent node's key values
        //
        Object[] keyValues = ((ShopfloorKeyInfo)
              ((index == 0) ?
                pathToSearchRoot[pathToSearchRoot.length - 1].getKeyInfo() :
                fullSubSearchRootPath[index - 1].getKeyInfo()
              )).getKeyValues();

        // get key of current node in loop to pass to constructor
        ShopfloorKeyInfo nodeKeyInfo = new ShopfloorKeyInfo(
                                             nextRootSubTemplateNodeTemplate, keyValues);

          // label is left empty
          searchRootSubTemplateNode =
            new ShopfloorNodeData(nodeKeyInfo, -1, null, null, null);
      }

      fullSubSearchRootPath[index] = searchRootSubTemplateNode;
    }

    return fullSubSearchRootPath;
  }
  

  private synchronized ShopfloorNodeData[] getSearchResult(int position)  
  {
    Debug.ourAssert(0 <= position  &&  position < resultCount);

    int slotNum = position / FETCH_SIZE;
    int fetchStart = (slotNum * FETCH_SIZE);

    // attempt to fetch from previously loaded slot
    //
    ShopfloorNodeData[][] range = resultRanges[slotNum];

    if (range == null)
    {
      // slot is empty, need to load it.
      //
      int fetchSize;

      if ((fetchStart + FETCH_SIZE) > resultCount)  {
        fetchSize = resultCount - fetchStart;
      }
      else  {
        fetchSize = FETCH_SIZE;
      }

      Debug.ourAssert(0 < fetchSize  &&  fetchSize <= FETCH_SIZE);

      range = new ShopfloorNodeData[fetchSize][];

      // load up the range by fetching unparsed data from the results vector.
      // set up params for the fetch service, invoke it
      //
      Object[] rangeValues = (Object[])controlBoard.requestService
        ("oracle.apps.wip.shopfloor.server.VectorFetchService",
         new long[]  {
           resultVectorObjectID,
           (long)fetchStart,
           (long)fetchSize
                     }
        );

      Debug.ourAssert(rangeValues.length == fetchSize);

      // fetch completed -- parse into client-side node data objects
      //
      TreeTemplate treeTemplate = controlBoard.getTreeTemplate();
      for (int ndx = fetchSize - 1; ndx >= 0; ndx--)  {
        String[] rangeElementStrings = (String[])rangeValues[ndx];

        ShopfloorNodeData[] rangeElementNodeDatas = new ShopfloorNodeData[rangeElementStrings.length];
        for (int ndx2 = rangeElementNodeDatas.length - 1; ndx2 >= 0; ndx2--)  {
          rangeElementNodeDatas[ndx2] =
            (ShopfloorNodeData)treeTemplate.parseNode(rangeElementStrings[ndx2]);
        }

        range[ndx] = rangeElementNodeDatas;
      }

      resultRanges[slotNum] = range;
    }

    // return element at proper offset within slot
    //
    ShopfloorNodeData[] result = range[position % FETCH_SIZE];
    return result;
  }

  public void dispose() 
  {
    boolean async = false;
    synchronized (this) {
      if (resultRanges == null) {
        async = true;
      }
      else {
        resultRanges = null;
      }
    }
    if (async == false) {
      // Release the result vector on the server
      controlBoard.requestService(
        "oracle.apps.wip.shopfloor.server.ObjectDisposalService",
        new long[] {resultVectorObjectID});
    }
  }
}
