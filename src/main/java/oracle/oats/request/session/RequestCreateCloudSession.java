/*
 * Asks the sessions bean to create a cloud session from an ICloud description and returns the new
 * integer id to the client. invoke logs the cloud name, calls createCloudSession, and wraps the id
 * with the callback id in a ResponseCreateCloudSession reply. If creation throws, an
 * MDBRequestException carrying the callback id is sent instead, so the client receives either the
 * id or the error.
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
import oracle.oats.services.WorkstationManager.ICloud;

import org.apache.log4j.Logger;

public class RequestCreateCloudSession implements IMDBRequest,
    IMDBRequestResponse, Serializable
{
  private ICloud m_cloud;
  private int m_callbackId;

  static final long serialVersionUID = 1L;

  public RequestCreateCloudSession(int callbackId, ICloud cloud) {
    m_cloud = cloud;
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
    // m_cloud must be non-null here, because its name is read before any check.
    Logger.getLogger(getClass()).info(
        "RequestCreateCloudSession name=" + m_cloud.getName());

    // The same object sends the replies and does the session work, so it must implement both
    // MDBRequestBean and ISessionsBean.
    MDBRequestBean mdbRequest = (MDBRequestBean) mdb;

    ISessionsBean sb = (ISessionsBean) mdb;
    // A null mdb is rejected with a thrown exception rather than an error reply.
    if (sb == null) {
      throw new RequestRejectedException("No Sessions Bean");
    }
    try {
      int idSession = sb.createCloudSession(m_cloud);

      ResponseCreateCloudSession response =
          new ResponseCreateCloudSession(m_callbackId, idSession);
      mdbRequest.sendReply(message, response);

    } catch (Exception e) {
      Logger.getLogger(getClass()).info(
          "error creating cloud session, name=" + m_cloud.getName());

      MDBRequestException resp = new MDBRequestException(e, m_callbackId);
      mdbRequest.sendReply(message, resp);
    }
  }
}
