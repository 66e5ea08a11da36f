package oracle.xdo.parser.schema;

/** A schema component that can occur a number of times: element, group, wildcard. */
interface XSDParticleNode
{
  int getMinOccurs();

  int getMaxOccurs();
}
