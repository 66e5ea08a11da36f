/*
 * Declares the contract for adding, updating, removing and checking handlers keyed by a trigger
 * message and its context, plus a free operation for the provider.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

/**
 * Manages prebuilt handlers
 * 
 */
public interface IHandlerProvider {

	public void add(WrappedMessage trigger, Context context);
	
	public void update(WrappedMessage trigger, Context context);
	
	public void remove(WrappedMessage trigger, Context context);
	
	public boolean containHandler(WrappedMessage trigger, Context context);
	
	public void free();

}
