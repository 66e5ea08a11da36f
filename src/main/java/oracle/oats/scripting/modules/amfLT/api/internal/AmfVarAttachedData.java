/*
 * Declares the data type tag for variable result attached data.
 */
package oracle.oats.scripting.modules.amfLT.api.internal;

public interface AmfVarAttachedData {
    public static final String DATA_TYPE = AmfVarAttachedData.class.getName();
}
