package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.client.script.IAsset;
import oracle.oats.scripting.models.IAssetBoundElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a data bank element in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.databank")
public class DataBankElement extends StepElement implements IAssetBoundElement {

    /**
     * Determines action to perform in this element.
     *
     */
    public enum RecordType {
        /**
         * Go to first record.
         */
        First,

        /**
         * Go to last record.
         */
        Last,

        /**
         * Move to next record.
         */
        Next,

        /**
         * Go to specific record.
         */
        Specific
    }

    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(DataBankElement.class.getName());

    /**
     * Represents attribute name for databank alias.
     */
    public static final String ATTR_DATABANKALIAS = "dbAlias";

    /**
     * Represents attribute name for record type.
     */
    public static final String ATTR_RECORD_TYPE = "recordType";

    /**
     * Represents attribute name for record number.
     */
    public static final String ATTR_RECORD_NUMBER = "record";

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public DataBankElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific elementtype.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public DataBankElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public DataBankElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Returns the databank alias.
     *
     * @return alias expression
     */
    public Expression getAlias() {
        return getAttribute(ATTR_DATABANKALIAS, null);
    }

    /**
     * Sets the databank alias.
     *
     * @param dbAlias databank alias instance
     */
    public void setAlias(String dbAlias) {
        // A null alias clears the attribute rather than being wrapped in a literal.
        setAlias(dbAlias == null ? null : new Literal(dbAlias));
    }

    /**
     * Sets the databank alias.
     *
     * @param dbAlias databank alias instance
     */
    public void setAlias(Expression dbAlias) {
        setAttribute(ATTR_DATABANKALIAS, dbAlias);
    }

    /**
     * Gets the record type, {@link RecordType#Next} if not set.
     *
     * @return {@link RecordType} instance
     */
    public RecordType getRecordType() {
        // The cast assumes the stored attribute is an EnumExpression; an attribute of any other
        // type would make this throw.
        EnumExpression rec = (EnumExpression) getAttribute(ATTR_RECORD_TYPE);

        if (rec == null) {
            // A missing record type falls back to Next, so an unconfigured step advances to the
            // next record.
            return RecordType.Next;
        }

        // The stored number is the enum ordinal, so the order of RecordType constants is part of
        // the saved form. Reordering or inserting constants changes the meaning of saved values,
        // and a number outside the range throws.
        return RecordType.values()[rec.getValue()];
    }

    /**
     * Sets the record type.
     *
     * @param type {@link RecordType} instance
     */
    public void setRecordType(RecordType type) {
        // Stores the ordinal, for example Specific is saved as 3. A null type throws here.
        setAttribute(ATTR_RECORD_TYPE, new EnumExpression(type.ordinal()));
    }

    /**
     * The record number.
     *
     * @return record number expression
     */
    public Expression getRecordNumber() {
        // Null when no record number has been set.
        return getAttribute(ATTR_RECORD_NUMBER, null);
    }

    /**
     * Sets record number.
     *
     * @param rec record number
     */
    public void setRecordNumber(int rec) {
        setRecordNumber(new LiteralInt(rec));
    }

    /**
     * Sets record number by expression.
     *
     * @param rec record number
     */
    public void setRecordNumber(Expression rec) {
        setAttribute(ATTR_RECORD_NUMBER, rec);
    }

    /**
     * Reports this step as a leaf, so a databank step holds no child steps.
     */
    @Override
    public boolean isLeafElement() {
        return true;
    }

    /**
     * Binds this step to a databank asset through the dbAlias attribute.
     */
    @Override
    public IAsset.Type getBoundAssetType() {
        return IAsset.Type.DATABANK;
    }

    @Override
    public String getBoundAttributeName() {
        return ATTR_DATABANKALIAS;
    }

    @Override
    public boolean canBeUnbound() {
        // Returns false, so this element always reports that it cannot be unbound from its asset.
        return false;
    }

    @Override
    public String findAliasInString(String newBoundAttrValue) {
        // Returns the whole incoming value as the alias, without parsing it.
        return newBoundAttrValue;
    }
}
