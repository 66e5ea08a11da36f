/*
 * Turns the templates array of a Json payload into a list of Template objects. A null payload or a
 * non-list value throws C10001. A missing attribute leaves the list empty. Each element that is
 * not a JsonObject throws, and the Template constructor throws for an entry without a uri, so one
 * bad entry fails the whole parse.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.library;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * List of Template objects parsed from the "templates" attribute of a Json payload.
 */

public class Templates {
    private enum Attr {
        templates
    }

    /**
     * Package-visible and filled only by the constructor, in payload order.
     */
    List<Template> templates = new ArrayList<Template>();

    Templates(JsonObject object) throws LibraryServiceException {
        if (object == null) {
            throw new LibraryServiceException("Unexpected Error where the object is null to instantiate the Templates", null, "",
                                              EMRestService.ErrorCategory.MissingContent.toString(), EMLibraryService.Code.C10001.getCode());
        }

        Object value = object.getAttributeValue(Attr.templates.toString());
        if (value == null) {
            return;
        }
        if (!(value instanceof List)) {
            throw new LibraryServiceException("Unexpected Object Type in the Templates payload", null, "",
                                              EMRestService.ErrorCategory.MissingContent.toString(), EMLibraryService.Code.C10001.getCode());
        }

        @SuppressWarnings("unchecked")
        List<Object> list = (List<Object>) value;
        // No partial result survives: a throw here discards the Templates being built.
        for (Object element : list) {
            if (element instanceof JsonObject) {
                Template t = new Template((JsonObject) element);
                templates.add(t);
                continue;
            }
            throw new LibraryServiceException("Unexpected Element type in the Templates list.  Found " +
                                              element.getClass().getName() + " instead of " + JsonObject.class.getName(),
                                              null, "", EMRestService.ErrorCategory.MissingContent.toString(), EMLibraryService.Code.C10001.getCode());
        }
    }

    /**
     * Returns the field itself, so callers that change the list change this instance.
     */
    public List<Template> getTemplates() {
        return templates;
    }
}
