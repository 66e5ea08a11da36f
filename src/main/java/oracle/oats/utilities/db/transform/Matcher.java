/*
 * Maps a type name to the Transform that converts its values.
 */
package oracle.oats.utilities.db.transform;

public interface Matcher {

	Transform<?> match(String type);

}
