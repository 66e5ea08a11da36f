/*
 * Serializable wrapper for one value passed to a component method, so it can travel inside an
 * Action. The nested NULL class is a separate type for a null argument; the wrapper itself stores
 * whatever value it is given.
 */
package oracle.oats.scripting.modules.applet2.common.api.types;

import java.io.Serializable;

/**
 * This is a representation of an object that is passed as an argument into a java method.
 * 
 *
 */
public class Argument implements Serializable {
 
    private static final long serialVersionUID = 1L;
    /**
     * Only Serializable values can be stored, which keeps the whole Action serializable.
     */
    private Serializable m_value;
    
    /**
     * Instantiates this class representing a Java object.
     * @param value the Java object.
     */
    public Argument(Serializable value) {
        m_value = value;
    }
    
    /**
     * Gets the Java object
     * @return the object
     */
    public Serializable getValue () {
        return m_value;
    }
    
    /**
     * This class represents a NULL argument.
     *  
     */
    public static final class NULL {
    }
    
}
