/*
 * Marker type that makes every event message Serializable.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.events;

import java.io.Serializable;

public interface IEventMessage extends Serializable {

}
