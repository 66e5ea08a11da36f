/*
 * Asks the sessions bean to delete the cloud session with a given integer id. invoke logs the id
 * and calls deleteCloudSession, and sends no reply of its own on success. If deletion throws, the
 * failure is logged, printed and returned to the client as an MDBRequestException tagged with the
 * callback id.
 */
package oracle.oats.request.session;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

import org.apache.log4j.Logger;

public class RequestDeleteCloudSession implements IMDBRequest,
    IMDBRequestResponse, Serializable
{
  private int m_idSession;
  private int m_callbackId;

  static final long serialVersionUID = 1L;

  public RequestDeleteCloudSession(int callbackId, int id) {
    m_idSession = id;
    m_callbackId = callbackId;
  }

  @Override
  public int getCallbackId() {
    return m_callbackId;
  }

  @Override
  public void invoke(Object mdb, Message message, MessageDrivenContext context)
      throws Exception
  {
    Logger.getLogger(getClass()).info(
        "RequestDeleteCloudSession id=" + m_idSession);

    ISessionsBean sb = (ISessionsBean) mdb;
    // A null mdb is rejected with a thrown RequestRejectedException, and no reply goes out for it.
    if (sb == null) {
      throw new RequestRejectedException("No Sessions Bean");
    }
    try {
      sb.deleteCloudSession(m_idSession);
    } catch (Exception e) {
      Logger.getLogger(getClass()).info(
          "error deleting cloud session id=" + m_idSession);
        e.printStackTrace();
      // The cast happens only on the error path, so the bean must be an MDBRequestBean in order to
      // report failures.
      MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
      if (mdbRequest != null) {
        MDBRequestException resp = new MDBRequestException(e, m_callbackId);
        mdbRequest.sendReply(message, resp);
      }
    }
  }
}
