/*
 * Declares an empty marker interface; implementing it requires no methods.
 */
package oracle.oats.scripting.modules.basic.modelElements.result;

public interface IResultSubTest {

}
