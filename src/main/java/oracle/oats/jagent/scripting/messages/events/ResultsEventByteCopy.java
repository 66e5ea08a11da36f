/*
 * Turns a serializable result into Java-serialized bytes at construction, so later changes to the
 * original object are not seen by this event. The restore method deserializes those bytes into a
 * new ResultsEvent that holds a fresh copy of the result.
 */
package oracle.oats.jagent.scripting.messages.events;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class ResultsEventByteCopy implements IEventMessage
{

    private static final long     serialVersionUID = 1L;
    private byte[]                m_baResults = null;

    public ResultsEventByteCopy(Serializable result) throws IOException
    {
        convResults2ByteArray(result);
    }
    
    private void convResults2ByteArray(Serializable result) throws IOException
    {
        // A null result leaves the byte array null, and restore then returns null instead of
        // building an event.
        if( null == result )
        {
            return;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(result);

        m_baResults = baos.toByteArray();

        oos.close();
    }
    
    
    public ResultsEvent restore() throws IOException, ClassNotFoundException
    {
        if( null == m_baResults )
        {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(m_baResults);
        ObjectInputStream ois = new ObjectInputStream(bais);

        // Throws ClassNotFoundException when a class in the serialized graph cannot be loaded on
        // the reading side.
        Serializable results = (Serializable)ois.readObject();

        ResultsEvent re = new ResultsEvent(results);
        return re;
    }
}
