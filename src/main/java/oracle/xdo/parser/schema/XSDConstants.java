package oracle.xdo.parser.schema;

/**
 * Class form of the schema constants in XSDConstantValues.
 */
public class XSDConstants implements XSDConstantValues
{

}
