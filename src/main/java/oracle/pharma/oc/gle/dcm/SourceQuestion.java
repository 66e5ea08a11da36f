/*
 * Holds one source question's name, id, operator and value as strings.
 */
package oracle.pharma.oc.gle.dcm;

class SourceQuestion
{
  String srcQnName;
  String srcQnId;
  String operator;
  String value;
}
