package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;

/**
 * A wrapped message of a handler class whose objects a script finds by their place among the
 * handlers of that class rather than by a title of their own.
 */
public abstract class IndexedWrappedMessage extends WrappedMessage {
  public IndexedWrappedMessage(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
}
