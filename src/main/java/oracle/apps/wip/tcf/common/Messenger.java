package oracle.apps.wip.tcf.common;

import java.io.Serializable;

public interface Messenger
{
    public static final String RCS_ID="$Header: Messenger.java 120.0 2005/05/27 09:50:07 appldev noship $";

    /**
     * Send a data message in a conversation initiated with Postmaster.enqueueStartServiceRequest().
     */
    public void send(Serializable message) throws ConnectionFailureException, BrokenChannelException;

    /**
     * Receive a data message in a conversation initiated with Postmaster.enqueueStartServiceRequest().
     */
    public Serializable receive() throws ConnectionFailureException, BrokenChannelException;

    /**
     * True iff a message is available for receipt in this session.
     */
    public boolean messageIsAvailable();

    /**
     * Clean up the resources used by a conversation initiated with
     * enqueueStartServiceRequest().
     */
    public void dispose();
}
