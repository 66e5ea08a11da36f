/*
 * Pairs a block question's name with its id as package-visible strings.
 */
package oracle.pharma.oc.gle.dcm;

class BlockQuestion {
     String blkQnName;
     String blkQnId;
}
