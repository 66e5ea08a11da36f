package oracle.oats.scripting.modules.siebelFT.common.api.internal;

/**
 * Siebel constants
 */
public class SiebelConstants
{
}
