/*
 * Receives each decoded text line that a connection reads from its socket.
 */
package oracle.oats.scripting.modules.basic.common.api.helperService;

public interface IMessageHanlder {
    public void handleMessage(String message);
}
