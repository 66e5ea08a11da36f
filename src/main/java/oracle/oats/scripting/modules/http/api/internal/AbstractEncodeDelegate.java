/*
 * Base for objects that choose an IEncoder for a given string, all sharing one static encoder map
 * across every subclass.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractEncodeDelegate {

    protected static Map<String, IEncoder> encoderMap =  new HashMap<String, IEncoder>();
    
    public abstract IEncoder delegateEncoder(String str);
}
