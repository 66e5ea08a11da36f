/*
 * Runs an entity search on its own thread and delivers the results through setResults. It picks
 * the search root path (the context's node path, or only the tree root when no context is given),
 * asks the server to start the search under the last node of that path, and then polls a
 * progress-check service until the work is done. The server's result vector identifier and count,
 * together with the root path, become a PCBSearchResultSet for paging through the hits.
 */
package oracle.apps.wip.shopfloor.client;

import java.io.Serializable;

import oracle.apps.wip.search.client.SearchExecutor;
import oracle.apps.wip.search.common.SearchCriteria;
import oracle.apps.wip.shopfloor.common.ServiceProgressDescriptor;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.util.Debug;

class PCBSearchExecutor extends SearchExecutor implements Runnable 
{
  public static final String RCS_ID = 
    "$Header: PCBSearchExecutor.java 120.1 2005/06/02 12:29:31 appldev  $";

  /**
   * Time between progress polls, multiplied by 1000 for Thread.sleep, so each wait is 3000 ms.
   */
  static final int SECONDS_PER_POLL = 3;

  private SearchCriteria    criteria;
  private PCBSearchContext  context;
  private ControlBoard      controlBoard;

  public PCBSearchExecutor(SearchCriteria criteria, PCBSearchContext context, ControlBoard controlBoard) 
  {
    this.criteria = criteria;
    this.context = context;
    this.controlBoard = controlBoard;
  }
  
  public void run()
  {
    // we run in a background thread
    //
    ShopfloorNodeData[] searchRootNodePath;
    // A null context means searching from the top of the tree, so the path holds only the root
    // node data.
    if (context == null)  {
      searchRootNodePath = new ShopfloorNodeData[]  {
        controlBoard.getRootNodeData()
      };
    }
    else  {
      searchRootNodePath = context.getNodeDataPath();
    }
    

    // kick off search: result is Long uniquely identifying operation
    //
    Long sessionKey = (Long)controlBoard.requestService
                         ("oracle.apps.wip.shopfloor.server.EntitySearchService",
                          new java.lang.Object[] {
                                                    criteria,
                                                    searchRootNodePath[searchRootNodePath.length - 1].
                                                      getKeyInfo().toString()
                                                 });

    Debug.ourAssert(sessionKey != null);

    // These -1 values are kept until a finished poll delivers the two result numbers.
    long resultVectorObjectID = -1L;
    int resultCount = -1;
    //
    // wait loop -- take nap betw. polls
    //
    do  {
      try  {
        Thread.sleep(SECONDS_PER_POLL * 1000);
      }
      catch (InterruptedException ex)  { 
        // Interrupted -- no problem, just poll again
      }

      // The session key returned when the search started tells the service which background
      // operation to check.
      ServiceProgressDescriptor psd = (ServiceProgressDescriptor)
         controlBoard.requestService
           ("oracle.apps.wip.shopfloor.server.BackgroundService$ProgressCheck",
           (Serializable)sessionKey);

      if (psd.done)  {

        if (psd.exception != null)  {
          psd.exception.printStackTrace();
          Debug.die();
        }
        else  {
          // returnValue carries two longs: element 0 is the server-side result vector identifier
          // and element 1 is the hit count, narrowed to int.
          long[] results = (long[])psd.returnValue;
          resultVectorObjectID = results[0];
          resultCount = (int)results[1];
        }
        break;
      }
      else  {
        // more work to be done -- drop back to top
        // to take another nap before next poll
      }
    }
    while (true);

    // here if results completed one way or another
    //
    setResults(
      new PCBSearchResultSet
        (
          controlBoard, 
          resultVectorObjectID,
          resultCount,
          searchRootNodePath
        )
    );
  }
}
