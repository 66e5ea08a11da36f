/*
 * An unchecked exception that adds no members to RuntimeException.
 */
package oracle.xdo.xqxp.datamodel;

public class OXMLException extends RuntimeException {

}
