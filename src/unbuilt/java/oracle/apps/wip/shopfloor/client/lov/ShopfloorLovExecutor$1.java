/*
 * Declares an empty package-private class with no members.
 */
package oracle.apps.wip.shopfloor.client.lov;

/**
 * Only the implicit default constructor exists here.
 */
class ShopfloorLovExecutor$1
{
}
