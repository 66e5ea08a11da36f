package oracle.oats.scripting.modules.http.modelElements.utilities;

import java.util.List;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.http.core.utility.Header;
import oracle.oats.scripting.modules.http.modelElements.step.AcceptLanguageElement;
import oracle.oats.scripting.modules.http.modelElements.step.UserAgentElement;

/**
 * A utility class to add a step element to the initialize header based on the captured data
 *
 */
public class HeaderStepUtil {

    /**
     * Add a AcceptLanguageElement to the initailize header based on the captured data
     * @param nav A navigation step element
     * @param stepModel The step model where the http header would be inserted
     */
    public static void addAcceptLanguageElement(StepElement nav, StepModel stepModel) {
        addHeaderElementToInitialize(nav, stepModel, AcceptLanguageElement.class, 
                AcceptLanguageElement.ELEMENT_TYPE, "Accept-Language", "acceptLanguageString");
    }

    /**
     * Add a UserAgentElement to the initailize header based on the captured data
     * @param nav A navigation step element
     * @param stepModel The step model where the http header would be inserted
     */
    public static void addUserAgentElement(StepElement nav, StepModel stepModel) {
        addHeaderElementToInitialize(nav, stepModel, UserAgentElement.class, 
                UserAgentElement.ELEMENT_TYPE, "User-Agent", "userAgentString");
    }

    /**
     * Inserts at most one element of the given class into the initialize step, and only when the
     * recorded request carried the named header.
     */
    private static void addHeaderElementToInitialize(StepElement nav,
            StepModel stepModel, Class<?> clazz, ModelElementType elementType, String headerName,
            String modelStepFieldName) {
        
        StepElement initializeElement = stepModel.getInitializeElement();
        
        // Any existing descendant of this class means the header was already added, so repeated
        // calls never create duplicates.
        List<ModelElement> lstElement = initializeElement.getDescendents(clazz);
        
        if (lstElement.size() > 0) {
            return;
        }
        
        // A header absent from the recording produces no element rather than an empty one.
        String headerValue = getHeaderValue(headerName, nav);
        if (headerValue == null) {
            return;
        }
        
        ModelElement elem = ModelElement.create(elementType, stepModel);
        elem.setAttribute(modelStepFieldName, new Literal(headerValue));
        // Placed before the first child so the header is set before any other initialize action
        // runs.
        initializeElement.add(elem, initializeElement.findFirstChild());
     }

    /**
     * Returns the value of the first recorded header whose name matches case-insensitively, or
     * null when the name is null, no headers were recorded, or nothing matches.
     */
    private static String getHeaderValue(String headerName, StepElement nav) {
        
        String value = null;
        if (headerName == null) {
            return value;
        }
        
        Header[] headers = ModelElementUtil.getRecordedHeaders(nav);
        if (headers != null) {
            for (Header header : headers) {
                if (headerName.equalsIgnoreCase(Literal.stringValueOf(header.getName()))) {
                    value = Literal.stringValueOf(header.getValue());
                    break;
                }
            }
        }
        
        return value;
    }
}
