package oracle.sysman.forms.beacon.playback10g;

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
import oracle.sysman.forms.common.forms10g.FormsMessage;
import oracle.sysman.forms.common.forms10g.FormsMessageReader;

/**
 * Beacon fetchlet for the 10g message format; identical to the 6i fetchlet except for the reader
 * and message classes.
 */
public class FormsFetchlet implements Fetchlet {

  /**
   * Playback facility for Forms. Login and playback are delegated to
   * FormsFetchletCommon, using the 10g message reader.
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
    // The reader is built on the data stream of this common object, so both must come from the
    // same instance.
    FormsFetchletCommon common = new FormsFetchletCommon(connectDescriptor, factory);
    FormsMessageReader mMessageReader = new FormsMessageReader(common.getDs());
    FormsMessage msg = new FormsMessage();

    CollectionResult result;
    // A non-null result means login failed; playback is skipped and that result is returned.
    result = common.doLogin(); 
    if(result != null)
      return result;
    
    return common.doPlay(mMessageReader, msg);
  }
}
