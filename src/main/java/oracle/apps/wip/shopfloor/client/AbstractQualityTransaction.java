/*
 * Drives quality data collection for one shop floor transaction, identified by an org ID and a
 * transaction number. Most steps build a Hashtable keyed by QA_TXN_TYPE, send it through the
 * control board to the quality service, and read a String reply. init must run first: it asks
 * whether quality is enabled and, if so, takes three context strings from the subclass's
 * fetchContexts and evaluates triggers to get the applicable plan IDs. The collection ID is
 * fetched once and reused by the commit check, background post, enable and form calls.
 * isAllowedToCommit must run before enable, and failures gather in status until checkResults shows
 * and clears them.
 */
package oracle.apps.wip.shopfloor.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.shopfloor.common.QualityTransactionConstants;

public abstract class AbstractQualityTransaction
{
    public static final String RCS_ID = "$Header: AbstractQualityTransaction.java 120.0 2005/05/25 07:37:05 appldev noship $";

    /**
     * Stays false until init gets the reply "T". While false, the evaluate, post and enable steps
     * return at once, and the commit check returns true.
     */
    private boolean qaEnabled                    = false;
    private String  qaContextValues              = null; // Formatted context values
    private String  qaContextIDs                 = null; // Formatted context IDs
    private String  qaContextOther               = null; // Formatted other context values
    private boolean hasCollectionID              = false;
    /**
     * Holds a value only once hasCollectionID is true, so read it through getCollectionID.
     */
    private long    qaCollectionID;
    /**
     * Holds the plan IDs string from trigger evaluation. An empty reply is stored as null, so null
     * means no applicable plans.
     */
    private String  qaPlans                      = null;
    private String  formEventName                = "QUALITY_FORM";
    private ControlBoard qaControlBoard;
    private long    qaOrgID;
    private long    qaTxnNumber;
    /**
     * Only isAllowedToCommit sets this, and enable does nothing while it is false. This holds even
     * when quality is disabled, because the commit check then returns true without setting it.
     */
    private boolean qaAllowCommit                = false;

    /**
     * Failure record shared by the service calls. checkReturnStatus keeps the first failing code
     * and appends messages, and checkResults shows them and then resets the record.
     */
    protected TransactionStatus status           = new TransactionStatus();

    /**
     * The default service class. setServiceClass replaces it, and every requestQualityService call
     * goes to whichever name is current.
     */
    private String qaServiceName =
        "oracle.apps.wip.shopfloor.server.QualityTransactionService";

    // The following method needs to be overridden

    protected abstract String[] fetchContexts() throws Exception;

    protected void setServiceClass(String serviceName)
    {
        qaServiceName = serviceName;
    }

    // Constructor and initializer
    public AbstractQualityTransaction(ControlBoard cb, long orgID, long txnNumber)
    {
        qaControlBoard = cb;
        qaOrgID = orgID;
        qaTxnNumber = txnNumber;
    }

    /**
     * This method needs to be called before other methods to initialize
     * all the necessary flags and run evaluate trigger on the server.
     */
    public void init() throws Exception
    {

        Hashtable  params = new Hashtable();

        params.put (QualityTransactionConstants.QA_TXN_TYPE,
                    QualityTransactionConstants.QA_TXN_IS_ENABLED );

        params.put ("ORG_ID",
                    "" + qaOrgID);

        params.put ("TXN_NUMBER",
                    "" + qaTxnNumber);

        // Only the exact reply "T" enables quality, and any other String leaves it off. The cast
        // expects the service to reply with a String.
        qaEnabled = ((String)requestQualityService(params))
            .equals("T");

        if ( ! isQaEnabled() )
        {
            return;
        }

        // The contexts must be set before evaluateTriggers, because that call sends
        // qaContextValues to the server.
        setContexts(fetchContexts());
        evaluateTriggers();
    }


    public void setContexts(String values[])
    {
        // The array must hold exactly three entries: values, IDs and other. Any other shape leaves
        // the earlier contexts as they were, so after a two-entry array, evaluateTriggers still
        // sends null context values.
        if (values == null || values.length != 3)
        {
            return;
        }

        qaContextValues = values[0];
        qaContextIDs    = values[1];
        qaContextOther  = values[2];
    }


    public void evaluateTriggers() throws Exception
    {
        if ( ! isQaEnabled() )
        {
            return;
        }

        Hashtable  params = new Hashtable();

        params.put (QualityTransactionConstants.QA_TXN_TYPE,
                    QualityTransactionConstants.QA_TXN_EVALUATE_TRIGGERS );

        params.put ("ORG_ID",
                    "" + qaOrgID);

        params.put ("TXN_NUMBER",
                    "" + qaTxnNumber);

        // This sends the formatted values string. postBackgroundData sends qaContextOther under
        // the same key.
        params.put ("CONTEXT_VALUES",
                    qaContextValues);

        qaPlans = (String)requestQualityService(params);
        // An empty reply is treated the same as null, so hasApplicablePlans returns false for
        // both.
        if (qaPlans != null && qaPlans.length() == 0)
        {
            qaPlans = null;
        }
    }

    public void fetchCollectionID() throws Exception
    {

        // Once a collection ID is held, no further server call is made.
        if (hasCollectionID)
        {
            return;
        }

        Hashtable params = new Hashtable();

        params.put (QualityTransactionConstants.QA_TXN_TYPE,
           QualityTransactionConstants.QA_TXN_COLLECTION_ID );

        // The reply is parsed as a long, so text outside long range or non-numeric text throws
        // NumberFormatException. hasCollectionID is set by getCollectionID(), not here.
        qaCollectionID =
            Long.valueOf((String)requestQualityService(params)).longValue();

    }

    public boolean isAllowedToCommit() throws Exception
    {
        if ( ! isQaEnabled() )
        {
            return true;
        }

        Hashtable  params = new Hashtable();

        params.put (QualityTransactionConstants.QA_TXN_TYPE,
            QualityTransactionConstants.QA_TXN_ALLOW_COMMIT );

        params.put ("TXN_NUMBER",
            "" + qaTxnNumber);

        params.put ("ORG_ID",
            "" + qaOrgID);

        params.put ("PLAN_TXN_IDS",
                qaPlans == null ? "" : qaPlans);

        // The first use may fetch the ID from the server.
        params.put ("COLLECTION_ID",
                    "" + getCollectionID() );

        String errString = (String)requestQualityService(params);

        // The reply is an error string. null or empty allows the commit, and any text blocks it.
        qaAllowCommit = (errString == null || errString.length() == 0);

        return qaAllowCommit;
    }

    public void postBackgroundData() throws Exception
    {
        if ( ! isQaEnabled() )
        {
            return;
        }

        Hashtable  params = new Hashtable();

        params.put (QualityTransactionConstants.QA_TXN_TYPE,
                    QualityTransactionConstants.QA_TXN_POST_BACKGROUND );

        params.put ("TXN_NUMBER",
                    "" + qaTxnNumber);

        params.put ("ORG_ID",
                    "" + qaOrgID);

        params.put ("PLAN_TXN_IDS",
                    qaPlans == null ? "" : qaPlans );

        params.put ("COLLECTION_ID",
                    "" + getCollectionID() );

        params.put ("CONTEXT_VALUES",
                    qaContextOther );

        String retCode = (String)requestQualityService(params);

        // A reply of "S", null or empty passes. Any other code is recorded in status and thrown.
        checkReturnStatus(retCode, "Unable to post background data!");

    }


    public void enableData(boolean commit) throws Exception
    {
        if ( ! isQaEnabled() )
        {
            return;
        }

        Hashtable params = new Hashtable();

        params.put (QualityTransactionConstants.QA_TXN_TYPE,
           QualityTransactionConstants.QA_TXN_ENABLE );

        // The commit choice is passed as the text of one of two FND_API constant names.
        params.put ("COMMIT",
           commit ? "FND_API.G_TRUE" : "FND_API.G_FALSE" );

        params.put ("COLLECTION_ID",
           "" + getCollectionID() );

        String retCode = (String)requestQualityService(params);

        checkReturnStatus(retCode, "Unable to enable quality results");

    }


    public void enable(boolean commit) throws Exception
    {
        // This runs only after isAllowedToCommit has returned true. Background data is posted
        // before enabling, so if the post throws, enableData is not reached.
        if (!qaAllowCommit)
        {
            return;
        }

        postBackgroundData();
        enableData(commit);
    }


    public void invokeQualityForm() throws Exception
    {
        UserAreaSender sender = qaControlBoard.getSender();

        // Clears whatever the shared sender already holds, so only this parameter string reaches
        // the form.
        sender.removeAll();

        // Builds one string of NAME="value" pairs separated by spaces. For example, qaOrgID 204
        // gives ORG_ID="204", and null contexts or plans appear as the text null. Calling
        // getCollectionID here may fetch the ID from the server.
        String params =
            "TXN_CONTEXT_VALUES" + "=\""  +
                qaContextValues + "\" " +

            "TXN_CONTEXT_IDS" + "=\"" +
                qaContextIDs + "\" " +

            "ORG_ID" + "=\"" +
                qaOrgID + "\" " +

            "Q_COLLECTION_ID" + "=\"" +
                getCollectionID() + "\" " +

            "Q_TRANSACTION_NUMBER" + "=\"" +
                qaTxnNumber + "\" " +

            "TXN_APPLICABLE_PLAN_IDS" + "=\"" +
                qaPlans + "\" " +

            "TXN_MODE" + "=\"STANDALONE TRANSACTION\"";

        sender.add(params);


        AppletLog log = AppletLog.getAnonymousLog();
        if (log.isEnabled(1))
        {
            log.write ("WIP-WS",
                       "*** to form: other params = " + params, 1);
        }

        // Raises the form event, which is QUALITY_FORM unless a subclass has changed it.
        sender.send(formEventName);
    }


    public boolean isQaEnabled()
    {
        return qaEnabled;
    }

    public boolean hasApplicablePlans()
    {
        return !(qaPlans == null);
    }

    protected void setFormEventName(String newName)
    {
        formEventName = newName;
    }

    public ControlBoard getControlBoard()
    {
        return qaControlBoard;
    }

    public long getOrgID()
    {
        return qaOrgID;
    }

    public long getTxnNumber()
    {
        return qaTxnNumber;
    }

    public String getContextValues()
    {
        return qaContextValues;
    }


    public String getContextIDs()
    {
        return qaContextIDs;
    }


    public String getContextOther()
    {
        return qaContextOther;
    }


    public long getCollectionID() throws Exception
    {
        // If the fetch throws, the flag stays false and the next call tries again.
        if (!hasCollectionID)
        {
            fetchCollectionID();
        }
        hasCollectionID = true;
        return qaCollectionID;
    }


    public TransactionStatus getStatus()
    {
        return status;
    }

    public boolean success()
    {
        return getStatus().success();
    }

    public void checkReturnStatus(String errCode, String errMsg)
        throws Exception
    {
        // Besides "S", a null or empty code also counts as success.
        if (errCode == null || errCode.length() == 0) return;

        if (!"S".equals(errCode))
        {
            // Only the first failing code is kept. Later failures add messages but keep that code.
            if (getStatus().success())
            {
                getStatus().setStatus(errCode);
            }
            getStatus().addMessage(errMsg);
            // throw a generic exception
            throw new Exception(errMsg);
        }
    }

    public void checkResults()
    {
        // Shows every message when the status has failed. The reset then runs in every case, so
        // each message is shown once.
        if (!success())
        {
            String msgs[] = getStatus().getMessages();
            if (msgs != null && msgs.length > 0)
            {
                for (int i = 0; i < msgs.length; i++)
                {
                    showError(msgs[i]);
                }
            }
        }
        getStatus().reset();
    }

    public void showError(String msg)
    {
        AppletLog log = AppletLog.getAnonymousLog();
        if (log.isEnabled(1))
        {
            log.write ("WIP-WS",
                    msg, 6);
        }

    }

    public Object requestQualityService (Hashtable table) throws Exception
    {
        return requestService(qaServiceName, table);
    }

    public Object requestService (String servName, Hashtable inputParams)
        throws Exception
    {
        Serializable results = qaControlBoard.requestService
            (servName,inputParams);

        // The service can return an Exception as its reply. It is recorded under code E with its
        // text, and checkReturnStatus throws a new Exception carrying that text.
        if (results instanceof java.lang.Exception)
        {
            checkReturnStatus("E", ((Exception)results).toString());
            throw ((Exception)results);
        }

        return results;
    }

//
// Inner classes
//


    // Transaction Status
    protected class TransactionStatus
    {
        /**
         * "S" is also the code that checkReturnStatus treats as success.
         */
        public final String SUCCESS = "S";
        private String      m_status;
        private Vector      m_msgs;

        public TransactionStatus()
        {
            m_status = SUCCESS;
            m_msgs = new Vector();
        }

        public void reset()
        {
            m_status = SUCCESS;
            m_msgs.removeAllElements();
        }

        public boolean success()
        {
            return SUCCESS.equals(m_status);
        }

        public void setStatus(String status)
        {
            // A null or empty status is ignored, and the current one is kept.
            if (status != null && status.length() > 0)
            {
                m_status = status;
            }
        }

        public void addMessage(String msg)
        {
            String[] tmp = new String[1];
            tmp[0] = msg;
            addMessages(tmp);
        }

        public void addMessages(String msgs[])
        {
            if (msgs == null || msgs.length == 0)
            {
                return;
            }


            for (int i = 0; i < msgs.length; i++)
            {
                m_msgs.addElement(msgs[i]);
            }
        }

        public String[] getMessages()
        {
            // A failure with no messages returns a one-entry placeholder, so checkResults still
            // has something to show.
            if (!success() && m_msgs.isEmpty())
            {
                String tmp[] = new String[1];
                tmp[0] = "Unknow error!";
                return tmp;
            }

            String msgs[] = new String[m_msgs.size()];
            // Copies into a new array, so callers cannot change the stored messages.
            m_msgs.copyInto(msgs);
            return msgs;
        }
    }
}
