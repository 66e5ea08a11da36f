/*
 * Fetches the descriptor of one cloud session by integer id and returns it to the client. invoke
 * logs the id, calls describeCloudSession, and wraps the resulting ICloudSessionDescriptor with
 * the callback id in a ResponseDescribeCloudSession reply. Failures are logged, printed and
 * answered with an MDBRequestException carrying the callback id, so the client receives either the
 * descriptor or the error.
 */
package oracle.oats.request.session;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.cloud.api.ICloudSessionDescriptor;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

import org.apache.log4j.Logger;

public class RequestDescribeCloudSession implements IMDBRequest,
    IMDBRequestResponse, Serializable
{
  private int m_idSession;
  private int m_callbackId;

  static final long serialVersionUID = 1L;

  public RequestDescribeCloudSession(int callbackId, int id) {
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
        "RequestDescribeCloudSession id=" + m_idSession);

    // The same object must act as an MDBRequestBean for replies and as an ISessionsBean for the
    // lookup.
    MDBRequestBean mdbRequest = (MDBRequestBean) mdb;

    ISessionsBean sb = (ISessionsBean) mdb;
    // A null mdb is rejected with a thrown RequestRejectedException, not with a reply.
    if (sb == null) {
      throw new RequestRejectedException("No Sessions Bean");
    }
    try {
      ICloudSessionDescriptor session = sb.describeCloudSession(m_idSession);
      ResponseDescribeCloudSession response =
          new ResponseDescribeCloudSession(m_callbackId, session);
      mdbRequest.sendReply(message, response);

    } catch (Exception e) {
      Logger.getLogger(getClass()).info(
          "error getting cloud session id=" + m_idSession);
        e.printStackTrace();
      MDBRequestException resp = new MDBRequestException(e, m_callbackId);
      mdbRequest.sendReply(message, resp);
    }
  }
}
