package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * A collection of the more fundamental elements/resources of the Virtualization Object Model
 *
 * @param <E>
 */
public class Collection<E>  {

    /**
     * Constant names are the JSON keys of the collection payload.
     */
    private enum Attr {
        uri,
        type,
        total,
        elements
    }

    private JsonObject _internal = null;     // Container wrapping the actual JSON content

    // URI cached from the JSON payload
    private String uri = null;

    List<Resource> elements = new ArrayList<Resource>();

    /**
     * Unlike the other wrappers, a missing uri is accepted here.
     */
    public Collection(JsonObject obj)  {

        this._internal = obj;
        this.uri = (String) obj.getAttributeValue(Attr.uri.toString());
    }

    public String getURI() {
        return uri;
    }

    public String getType() {
        return (String) this._internal.getAttributeValue(Attr.type.toString());
    }

    /**
     * total must arrive as a numeric String; a missing value or a non-numeric one throws
     * NumberFormatException.
     */
    public int getTotalElements()  {
        // total is transmitted as a String
        return Integer.parseInt((String) this._internal.getAttributeValue(Attr.total.toString()));
    }

    /**
     * Rebuilds the shared elements field from the payload on each call.
     */
    public List<Resource> getListofElements() throws LibraryServiceException {

        Object obj = _internal.getAttributeValue(Attr.elements.toString());  

        if (obj != null) {
            if (obj instanceof List) {
                List<?> list = (List<?>) obj;
                elements.clear();
                for (Object elemObj: list) {
                    // Any non-object element stops the whole listing with an exception, not just
                    // that entry.
                    if (elemObj instanceof JsonObject) {
                        elements.add(new Resource((JsonObject) elemObj));
                    } else {
                        throw new LibraryServiceException("Unexpected Element type in the resource list.  Found " + elemObj.getClass().getName() + " instead of " + JsonObject.class.getName());
                    }
                }
                return elements; 
            } else {
                // A non-null elements value that is not a List is rejected.
                throw new LibraryServiceException("Unexpected Object Type in the Resource payload");
            }  
        }
        // Null when elements is absent, distinct from an empty list.
        return null;
    }
}
