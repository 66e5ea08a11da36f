/*
 * One sort key on a required MessageField, with a direction that starts as ASCENDING, linked
 * forward to further criteria in a singly linked chain.
 */
package oracle.apps.ieu.ui.msgFramework;

import oracle.apps.fnd.common.VersionInfo;

public class SortCriteria {

  public static final String  RCS_ID = "$Header: SortCriteria.java 115.3.11510.2 2004/11/24 19:26:38 asmith ship $";

  public static final boolean RCS_ID_RECORDED =
                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");


    public static final int ASCENDING = 0;
    public static final int DESCENDING = 1;
    private int m_order = ASCENDING;
    private MessageField m_field;
    private SortCriteria m_previous;
    private SortCriteria m_next;

    /**
     * A null field is rejected at once.
     */
    public SortCriteria(MessageField field) throws NullPointerException {
        if (field == null) {
            throw new NullPointerException("SortCriteria field required!");
        }
        m_field = field;
    }

    /**
     * Walks the chain recursively and attaches at its end: for A->B, A.setNextCriteria(C) gives
     * A->B->C.
     */
    public void setNextCriteria(SortCriteria criteria) {
        if (m_next != null) {
            m_next.setNextCriteria(criteria);
        } else {
            m_next = criteria;
        }
    }

    public SortCriteria getNextCriteria() {
        return m_next;
    }

    /**
     * Drops only the immediate successor and splices in the one after it: A->B->C becomes A->C;
     * does nothing when there is no successor.
     */
    public void removeNextCriteria() {
        if (m_next != null) {
            if (m_next.m_next != null) {
                m_next = m_next.m_next;
            } else {
                m_next = null;
            }
        }
    }

}
