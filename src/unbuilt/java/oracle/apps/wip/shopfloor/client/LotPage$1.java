/*
 * Declares an empty package-private class that has no members.
 */
package oracle.apps.wip.shopfloor.client;

class LotPage$1
{
}
