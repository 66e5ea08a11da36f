package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.ControllerException;
import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

/**
 * This is a request message. It is sent to the controller by the editor to export a scenario.
 */
public class RequestEditorExportScenario extends BaseMessage {

    /** Serialization identifier. */
    static final long serialVersionUID = 1L;

    /** Scenario to export. */
    private Scenario m_scenario;

    /**
     * Creates a new message of class <code>RequestEditorExportScenario</code>.
     *
     * @param  taskId    Identifier of the request.
     * @param  scenario  Scenario to export.
     */
    public RequestEditorExportScenario(String taskId, Scenario scenario) {
        super(taskId);
        m_scenario = scenario;
    }

    /**
     * Returns an XML string representing this message.
     *
     * @return  XML representation of this message.
     */
    public String toString() {
        String str = "<RequestEditorExportScenario taskId=\"" + m_taskID + "\">";

        //Serialize the scenario
        try {
            if (m_scenario != null) {
                // A null scenario produces only the opening and closing tags.
                str += "\r\n" + XmlSerializer.save(m_scenario, null);
            }
        }
        catch (XmlSerializationException e) {
            // A scenario that cannot be serialized is shown as a placeholder element, so toString
            // never throws for that reason.
            str += "\r\n" + "\t<Scenario serializable=\"False\"/>";
        }

        //Complete the XML
        str += "\r\n" + "</RequestEditorExportScenario>";

        //Return the message
        return str;
    }

    /**
     * Handles the request to export a scenario.
     *
     * @param  rc  Any object than can consume messages.
     * @param  om  JMS message that was received by the listener.
     */
    public void invoke(IMessageConsumer rc, Message om)
                throws Exception {
        // Only ControllerException is turned into an error response; other exceptions, including a
        // failed cast of rc, propagate to the caller.
        try {
            IController controller = (IController)rc;
            controller.getEditor().exportScenario(m_scenario);
            m_response = new BaseMessage(m_taskID);
        }
        catch (ControllerException e) {
            m_response = new BaseMessage(m_taskID);
            m_response.setErrorString("Encountered storage error exporting the scenario");
            m_response.setThrowable(e);
        }
    }

} // RequestEditorExportScenario
