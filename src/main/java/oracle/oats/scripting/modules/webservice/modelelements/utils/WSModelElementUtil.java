/*
 * Copies selected request headers from the recorded navigation behind a web-service post step into
 * that step's own header list. Each overload looks up the recorded navigation element, walks its
 * raw request header by index, keeps only names that match case-insensitively, and installs them
 * on a newly created headers element with the Modify action. The WSPostElement overload keeps
 * Content-Type and SOAPAction, while the RWSPostElement overload keeps Authorization. Any
 * exception is swallowed, so a failure just leaves the step without new headers.
 */
package oracle.oats.scripting.modules.webservice.modelelements.utils;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.lbrowser.http.MessageHeader;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.http.core.utility.Header;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;
import oracle.oats.scripting.modules.webservice.modelelements.step.RWSPostElement;
import oracle.oats.scripting.modules.webservice.modelelements.step.WSPostElement;

public class WSModelElementUtil    {

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String SOAPACTION   = "SOAPAction";
    private static final String AUTHORIZATION   = "Authorization";

    public static void createDefaultHeaders(WSPostElement element, final RecordedModel recordedModel) {
        try {
            RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(element, recordedModel);
            // With no recorded navigation, no headers element is created at all, unlike the
            // empty-match case below.
            if (recNav == null)
                return;

            MessageHeader messageHeader = new MessageHeader(recNav.getRequestHeader());
            List<Header> headers = new ArrayList<Header>();

            for (int i =0; ;++i) {
                String key = messageHeader.getKey(i);
                String value = messageHeader.getValue(i);
                // The scan stops at the first index where both key and value are null; an entry
                // with a null key but a value does not match any name and is skipped.
                if (key == null && value == null)
                    break;
                if (CONTENT_TYPE.equalsIgnoreCase(key) || SOAPACTION.equalsIgnoreCase(key)) {
                    // Each kept header is tagged with the ordinal of the Modify action, so
                    // playback changes the existing header.
                    headers.add(new Header(new Literal(key),
                            new Literal(value),
                            new EnumExpression(oracle.oats.scripting.modules.http.api.Header.HeaderAction.Modify.ordinal())));
                }
            }
            // Even with zero matches, an empty headers element is still created and set.
            element.createHeadersElement().setPairs(headers.toArray(new Header[0]));
        } catch (Exception ignore) {
        }
    }

    public static void createDefaultHeaders(RWSPostElement element, final RecordedModel recordedModel) {
        try {
            RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(element, recordedModel);
            if (recNav == null)
                return;

            MessageHeader messageHeader = new MessageHeader(recNav.getRequestHeader());
            List<Header> headers = new ArrayList<Header>();

            for (int i =0; ;++i) {
                String key = messageHeader.getKey(i);
                String value = messageHeader.getValue(i);
                if (key == null && value == null)
                    break;
                // Only Authorization is kept here; Content-Type and SOAPAction are not copied for
                // this element type.
                if (AUTHORIZATION.equalsIgnoreCase(key)) {
                    headers.add(new Header(new Literal(key),
                            new Literal(value),
                            new EnumExpression(oracle.oats.scripting.modules.http.api.Header.HeaderAction.Modify.ordinal())));
                }
            }
            element.createHeadersElement().setPairs(headers.toArray(new Header[0]));
        } catch (Exception ignore) {
        }
    }

}
