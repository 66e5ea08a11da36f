package oracle.sysman.forms.beacon.playback6i;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.credential.Credential;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;
import oracle.sysman.forms.beacon.common.FormsFetchletCommon;
import oracle.sysman.forms.common.forms6i.FormsMessage;
import oracle.sysman.forms.common.forms6i.FormsMessageReader;

/**
 * Playback facility for Forms. Login and playback are delegated to
 * FormsFetchletCommon, using the 6i message reader.
 */

public class FormsFetchlet implements Fetchlet {
  /**
   * Fetchlet for the 6i message format; the reader and message classes are the only difference
   * from the 10g variant.
   */
  public FormsFetchlet()
  {
  }

  /**
   * Logs in and plays back the Forms transaction.
   * @return the result of the login if it failed, else the result of the playback
   */
  public CollectionResult getMetric( Properties connectDescriptor, 
      ArrayList<Fetchlet.ColumnDesc> colDesc, 
      CollectionFactory factory, 
      FetchletContext fetchletContext, 
      TargetID targetId, 
      Map<String, Credential> credentials )
    throws FetchletException
  {
    FormsFetchletCommon common = new FormsFetchletCommon(connectDescriptor, factory);
    // The reader uses the data stream of this same common object.
    FormsMessageReader mMessageReader = new FormsMessageReader(common.getDs());
    FormsMessage msg = new FormsMessage();

    CollectionResult result;
    // Playback runs only when login returned null.
    result = common.doLogin();
    if(result != null)
      return result;

    return common.doPlay(mMessageReader, msg);
  }
}
