package oracle.oats.jagent.scripting.messages.events;

import java.io.Serializable;

import oracle.oats.jagent.scripting.messages.IEventMessage;

/**
 * Wraps one change payload, such as the nested classes below, which are Serializable so the event
 * can cross a stream.
 */
public class ResultChangeEvent implements IEventMessage
{

    private static final long     serialVersionUID = 1L;
    private final Serializable    m_results;

    public ResultChangeEvent(Serializable results)
    {
        m_results = results;
    }

    /**
     * Returns Object, so callers must cast to the payload type they expect.
     */
    public Object getResults()
    {
        return m_results;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("ResultChangeEvent(")
                   .append(m_results)
                   .append(")")
                   .toString();
    }


    /**
     * Sent when a child element is inserted; the pair of ids fixes its position among siblings.
     */
    public static class ChildElementAdded implements Serializable
    {
        private static final long  serialVersionUID = 1L;
        private final int          newElementId;
        /**
         * Names the sibling just before the new child, not its parent.
         */
        private final int          beforeElementId;

        /**
         * @param newElementId The id of the newly added element (child).
         * @param beforeElementId The id of the element directly before the newly added element.
         */
        public ChildElementAdded(int newElementId, int beforeElementId)
        {
           this.newElementId = newElementId;
           this.beforeElementId = beforeElementId;
        }

        /**
         * @return The id of the element directly before the newly added element.
         */
        public int getBeforeElementId()
        {
            return beforeElementId;
        }
        
        /**
         * @return The id of the the newly added element (child).
         */
        public int getNewElementId()
        {
            return newElementId;
        }
    }
    
    /**
     * Names only the element and attribute that changed; the new value is not sent, so the
     * receiver must fetch it.
     */
    public static class AttributeValueChanged implements Serializable
    {
        private static final long  serialVersionUID = 1L;
        private final int          elementId;
        private final String       attrName;
        
        public AttributeValueChanged(int elementId, String attrName)
        {
            this.elementId = elementId;
            this.attrName = attrName;
        }
        
        /**
         * @return the element id
         */
        public int getElementId()
        {
            return elementId;
        }
        
        /**
         * @return the attribute name
         */
        public String getAttrName()
        {
            return attrName;
        }
    }

    /**
     * Carries the model's new dirty state, true or false.
     */
    public static class ModelDirtyChanged implements Serializable
    {
        private static final long  serialVersionUID = 1L;
        private final boolean      isDirty;

        public ModelDirtyChanged(boolean dirty)
        {
            isDirty = dirty;
        }
        
        /**
         * @return true if the model is dirty
         */
        public boolean isDirty()
        {
            return isDirty;
        }
     }
}
