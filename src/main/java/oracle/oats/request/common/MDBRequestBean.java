package oracle.oats.request.common;

import java.io.Serializable;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.MessageDrivenContext;
import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.client.ISelfServiceClient;
import oracle.oats.core.SettingsConstants;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.ejb.ISelfServiceMessage;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.server.jndi.JndiLookup;

import org.apache.log4j.Logger;

/**
 * Base class for request-oriented message-driven beans; the intent is for
 * such beans to extend this class as needed.
 * 
 * Classes extending the request bean must implement the isRequestForMe() method,
 * such that they have an object-specific way of determining whether a request
 * received is for them or not. 
 * 
 * For example, a message bean could implement this method by checking that 
 * some field in the message matches a value it has.
 *
 */
public abstract class MDBRequestBean extends Observable implements MessageListener, IMessageConsumer 
{
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(MDBRequestBean.class);
	
	/**
	 * Returns True if this MDBRequestBean handles  the given request
	 * @param jmsMessage
	 * @param request
	 */
	public abstract boolean isRequestForMe( Message jmsMessage, IMDBRequest request );

	@Resource
    protected MessageDrivenContext m_context;
  
    public MDBRequestBean() 
    {
    	super();
    }

    public void ejbCreate()
    {
    	if (logger.isDebugEnabled()) {
    		logger.debug("ejbCreate this=" + this);
    	}
    }

    public void ejbRemove() throws javax.ejb.EJBException
    {
    	if (logger.isDebugEnabled()) {
    		logger.debug("ejbRemove this=" + this);
    	} 
    	JMSConnection conn = m_jmsConnection.getAndSet(null);
    	if(conn != null) {
    		try { conn.close(); } catch(Exception e) { logger.warn("Unable to close JMS connection", e); }
    	}
    }

    public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext) throws EJBException 
    { 
        m_context = messageDrivenContext; 
        logger.debug("setting message-driven context: " + m_context.toString());
    }
  
    /**
     * Handles the specified exception from processing an IMDBRequest.
     * A default implementation uses sendExceptionReply(origMsg, ex)
     * @param origMsg original JMS message that caused the exception
     * @param ex exception that was thrown
     */
    public void handleException( Message origMsg, Throwable ex ) 
    {
    	sendExceptionReply( origMsg, ex );
    }
    
    /**
     * Handles an exception received from a receiver of the initial message
     * Default implementation just does a warning log.
     * @param response exception returned from receiver
     * @param ex exception that was thrown
     * @param callbackId having the value used when sending the initial message
     */
     public void handleRemoteException( Message origMsg, Throwable response, int callbackId ) 
     {
      logger.warn("Remote exception received for callback " + callbackId, response );
     }
     
    public void onMessage(Message message) 
    {
    	Thread t = null;
    	ClassLoader loadNew = null;
    	if( ! SettingsConstants.OATS_RUNNING_IN_CONTAINER ) {
    		t = Thread.currentThread();
    		loadNew = t.getContextClassLoader();
    		t.setContextClassLoader( this.getClass().getClassLoader() );
    	}
    	try {
    		try {
    			message.acknowledge();
    		}
    		catch( JMSException e ) {
    			//If using a non-client ack mode, this is not expected to work
    		}
    		if (message instanceof BytesMessage) {
    			BytesMessage bmsg = null;
    			bmsg = (BytesMessage) message;
    			try {
    				if( ! SettingsConstants.OATS_RUNNING_IN_CONTAINER ) {
    					t.setContextClassLoader( loadNew );
    				}
    				onBytesMessage( bmsg ); 
    			}
    			catch( Exception e ) {
    				logger.warn("Exception received from BytesMessage request", e );
    				this.sendExceptionReply( message, e );
    			}
    			return;
    		} 
    		if (message instanceof TextMessage) {
    			TextMessage tmsg = null;
    			tmsg = (TextMessage) message;
    			try {
    				if( ! SettingsConstants.OATS_RUNNING_IN_CONTAINER ) {
    					t.setContextClassLoader( loadNew );
    				}
    				onTextMessage( tmsg ); 
    			}
    			catch( Exception e ) {
    				logger.warn("Exception received from TextMessage request", e );
    				this.sendExceptionReply( message, e );
    			}
    			return;
    		} 
    		else if (message instanceof ObjectMessage) {
    			ObjectMessage omsg = (ObjectMessage) message;
    			Serializable ser_request = null;
    			try {
    				ser_request = omsg.getObject();
    			} 
    			catch (JMSException ex) {
    				logger.error("Error receiving Message Object", ex);
    				return;
    			}
    			if( ser_request instanceof ISelfServiceMessage ) {
    				ISelfServiceMessage request = (ISelfServiceMessage) ser_request;
    				ISelfServiceMessage response = null;
    				try {
    					String clientID = message.getStringProperty("CLIENT_ID");
    					if (getLogger().isDebugEnabled()) {
    						getLogger().debug( "\nReceiving ISelfServiceMessage request:\n"
    								+ "\tClass: " + getClass().getName() + "\n"
    								+ "\tClient ID: " + (clientID==null ? "<none>" : clientID) + "\n"
    								+ "\tBody:\n" + request);
    					}
    					if( ! SettingsConstants.OATS_RUNNING_IN_CONTAINER ) {
    						t.setContextClassLoader( loadNew );
    					}
    					request.invoke(this, message);
    				}
    				catch( Exception ex ) {
    					logger.warn("Exception thrown while processing requst " + request + " with message " + message, ex );
    					response = request.getResponseMessage();
    					if( response == null ) {
    						//update original request with this exception
    						response = new BaseMessage( request.getTaskID() );
    						response.setThrowable( ex );
    						response.setErrorString( ex.getMessage() );
    					}
    				}
    				if( response == null ) {
    					//Request.invoke( ) should populate the correct request.  
    					//In case it does not do it, use the object from the original request.
    					response = request.getResponseMessage();
    				}
    				sendReply( message, response );
    				return;
    			}
    			else if(ser_request instanceof IMDBRequest ) {
    				IMDBRequest request = (IMDBRequest) ser_request;
    				try {
    					String clientID = message.getStringProperty("CLIENT_ID");
    					if (getLogger().isDebugEnabled()) {
    						getLogger().debug( "\nReceiving IMDBRequest request:\n"
    								+ "\tClass: " + getClass().getName() + "\n"
    								+ "\tClient ID: " + (clientID==null ? "<none>" : clientID) + "\n"
    								+ "\tBody:\n" + request);
    					}
    					if( ! SettingsConstants.OATS_RUNNING_IN_CONTAINER ) {
    						t.setContextClassLoader( loadNew );
    					}
    					request.invoke(this, message, this.m_context);
    				} catch (Exception e) {
    					logger.warn("Exception received from invoked request", e);
    					this.handleException(message, e);
    					return ;
    				} catch( Throwable e ) {
    					logger.warn("Runtime exception received from invoked request", e);
    					this.handleException(message, e);
    					return ;
    				}
    			} else {
    				String cls = "null";
    				if( ser_request != null ) {
    					cls = ser_request.getClass().getName();
    				}
    				logger.error("Received object is not an IMDBRequest or an ISelfServiceRequest.  It was a " + cls + ".");
    			}
    		} else {
    			logger.warn("Received non-ObjectMessage request, discarding");
    		}
    	}
    	finally {
    		if( ! SettingsConstants.OATS_RUNNING_IN_CONTAINER ) {
    			t.setContextClassLoader( loadNew );
    		}
    	}
    }
    
    public void sendReply( Message originalMessage, Serializable response ) 
    {
	    if ( response != null ) {
			if( originalMessage != null ) {
				try {
				    Destination destination = originalMessage.getJMSReplyTo();
				    String clientID = originalMessage.getStringProperty("CLIENT_ID");
			    	if (getLogger().isDebugEnabled()) {
			    		getLogger().debug( "\nSending response: \n"
			    				+ "\tFrom: " + getClass().getName() + "\n"
			    				+ "\tClient ID: " + clientID + "\n"
			    				+ response);
			    	}
				    if(destination instanceof Queue) {
				    	Queue queue = (Queue) destination;
						QueueConnection qc = this.getQueueConnection();
						QueueSession qs = qc.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE); 
				        try {
							QueueSender qsend = qs.createSender(queue);
							try {
					            ObjectMessage reply_msg = qs.createObjectMessage();
					
					            reply_msg.setObject(response);
					            reply_msg.setJMSCorrelationID(originalMessage.getJMSMessageID());
					            reply_msg.setStringProperty("CLIENT_ID", clientID);
					            
					            qc.start();
					
					            qsend.send(reply_msg);
							}
							finally {
								qsend.close();
							}
				        }
				        finally {
				        	qs.close();
				        }				        
				    }
				    else if( destination instanceof Topic ) {
				    	Topic topic = (Topic) destination;
						TopicConnection tc = this.getTopicConnection();
						TopicSession ts = tc.createTopicSession( false, QueueSession.AUTO_ACKNOWLEDGE );
						try {
					        TopicPublisher tp = ts.createPublisher( topic );
					        try {
					            ObjectMessage reply_msg = ts.createObjectMessage();
					
					            reply_msg.setObject(response);
					            reply_msg.setJMSCorrelationID(originalMessage.getJMSMessageID());
					            reply_msg.setStringProperty("CLIENT_ID", clientID);
					            
					            tc.start();
					
					            tp.publish(reply_msg);
					        }
					        finally {
					        	tp.close();
					        }
						}
						finally {
							ts.close();
						}
				    }
				    else {
				    	logger.error("No reply destination found, cannot send reponse back from " + this.getClass().getName() );
				    }
				} 
				catch (java.lang.Throwable thr ) {
				    logger.error("Unable to send reponse back from " + this.getClass().getName(), thr );
				}
			}
	      }
	}

	/**
	 * Default logger is this class
	 */
	public Logger getLogger() 
	{
		return logger;
	}

	public ISelfServiceClient getSelfServiceClient() {
		return null;
	}

	public InitialContext getInitialContext() throws NamingException 
	{
    	return JndiLookup.createInitialContext();
	}
	
	private void sendExceptionReply(Message message, Throwable e)
    {
		int callbackId = -1;
		if (message instanceof ObjectMessage) {
			try {
				ObjectMessage omsg = (ObjectMessage) message;
				if (omsg.getObject() instanceof IMDBRequestResponse) {
					IMDBRequestResponse mdbRequest = (IMDBRequestResponse)omsg.getObject();
					callbackId = mdbRequest.getCallbackId();
				}
			} catch (JMSException ex) {
				// Ignore this--at least we can indicate the exception to parent 
			}
		}
		MDBRequestException mdbResp = new MDBRequestException( e, callbackId );
		sendReply(message, mdbResp);
    }
	  
  /**
   * Method to be implemented if the external client sends a BytesMessage rather
   * than an object message.
   * 
   * By default, this method throws an unsupported operation exception
   * @param msg
   * @throws Exception 
   */
  public void onBytesMessage( BytesMessage msg ) throws Exception 
  {
	  throw new UnsupportedOperationException("This bean does not process byte messages");
  }

  public void onTextMessage( TextMessage msg ) throws Exception 
  {
	  throw new UnsupportedOperationException("This bean does not process text messages");
  }

	/**
	* Returns the queue connection of this bean's shared JMS connection.
	*/
	public QueueConnection getQueueConnection() throws NamingException, JMSException 
	{
		return getConnection().getQueueConnection();
	}

	public TopicConnection getTopicConnection() throws NamingException, JMSException 
	{
		return getConnection().getTopicConnection();
	}
	
	
	
	private AtomicReference<JMSConnection> m_jmsConnection = new AtomicReference<JMSConnection>();
	// Lazily creates the shared connection; a thread losing the race closes its own and uses the winner's
	protected JMSConnection getConnection() throws NamingException, JMSException 
	{
		JMSConnection conn = m_jmsConnection.get();
		if(conn == null) {
			JMSConnection newConn = new JMSConnection();
			if(!m_jmsConnection.compareAndSet(null, newConn)) {
				try { newConn.close(); } catch(Exception e) {}
				conn = m_jmsConnection.get();
			} else {
				conn = newConn;
			}
		}
		return conn;
	}
	
	
	public boolean isInterruptedException( Exception e )
	{
		if( e instanceof InterruptedException ) {
			return true;
		}
		if( e instanceof JMSException ) {
			JMSException je = ((JMSException) e );
			Exception subException = je.getLinkedException();
			return isInterruptedException( subException );
		}
		return false;
	}
}
