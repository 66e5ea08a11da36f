/*
 * Represents a button element. All its behaviour comes from DOMElement, and its only override,
 * loadParameters, passes the inherited recording parameters through unchanged.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

/**
 * DOMButton
 * 
 */
@UIObjectName(name = "%button.uiObjectName")
public class DOMButton extends DOMElement {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new DOM button.
     * @param internalService
     *            the internal service
     * @param node
     *            the node
     * @param path
     *            the path
     * @param recId
     *            the record id
     */
    public DOMButton(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
        // Construction only forwards to DOMElement; the button keeps no state of its own.
        super(internalService, node, path, recId);
    }

    /**
     * Load the parameters of for creating action record, the parameters is from
     * the super class and add the parameter definition from this class
     * @categoryInternal DOMButton
     * @return the parameters
     * @recorder.overrideParametersToRecordableMethod
     * 
     */
    @Override
    public List<NameValuePair> loadParameters() {
        // No button-specific pairs are added, so recorded button actions carry exactly the
        // parameters DOMElement supplies.
        List<NameValuePair> parameters = super.loadParameters();
        return parameters;
    }

}
