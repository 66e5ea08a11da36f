/*
 * Job/operation entry form titled from the WIP message dictionary, whose search criteria start
 * from a JobOpSearchCriteria built with the argument 2.
 */
package oracle.apps.wip.shopfloor.client;

import oracle.apps.wip.search.common.SearchCriteria;
import oracle.apps.wip.shopfloor.common.JobOpSearchCriteria;
import oracle.apps.wip.util.AppsUserContext;

public class UpsDispatchEntryForm extends JobOpEntryForm
{
  public static final String RCS_ID = "$Header: UpsDispatchEntryForm.java 120.0 2005/05/25 07:39:49 appldev noship $";

  public UpsDispatchEntryForm(AppsUserContext UC)
  {
    super(UC);

    // Set the tab identifier.
    setName(getUserContext().getMessageDictionary().getMessageText("WIP","UPS_DISPATCH_TITLE"));
  }

  /**
   * Passes a new JobOpSearchCriteria(2) to the inherited getCriteria overload and returns the
   * result cast to SearchCriteria.
   */
  public SearchCriteria getCriteria()
  {
    return (SearchCriteria) getCriteria(new JobOpSearchCriteria(2));
  }
}
