/*
 * Declares an accessor type that adds nothing to ModelAccessor.
 */
package oracle.oats.scripting.models;

public class TransactionalModelAccessor extends ModelAccessor{

}
