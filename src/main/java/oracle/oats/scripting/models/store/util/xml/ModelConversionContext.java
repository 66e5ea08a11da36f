/*
 * Configures the XML stream conversion context for stored models. initialize first gives the model
 * and expression classes short XML element names, then registers the single-value converters that
 * read and write those expressions as text. Both setup methods call the superclass version first,
 * so the base aliases and converters are in place before these are added. MappingConverter is not
 * registered here.
 */
package oracle.oats.scripting.models.store.util.xml;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.ExpressionList;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.scripting.models.expressions.ObfuscateExpression;
import oracle.oats.scripting.models.modelStores.ModelElementData;
import oracle.oats.scripting.models.store.util.xml.converter.basic.ByteArrayExpressionConverter;
import oracle.oats.scripting.models.store.util.xml.converter.basic.FileExpressionConverter;
import oracle.oats.scripting.models.store.util.xml.converter.basic.LiteralBooleanConverter;
import oracle.oats.scripting.models.store.util.xml.converter.basic.LiteralConverter;
import oracle.oats.scripting.models.store.util.xml.converter.basic.LiteralIntConverter;
import oracle.oats.scripting.models.store.util.xml.converter.basic.LiteralLongConverter;
import oracle.oats.scripting.models.store.util.xml.converter.basic.ModelElementTypeConverter;
import oracle.oats.scripting.models.store.util.xml.converter.basic.ObfuscateExpressionConverter;
import oracle.oats.scripting.models.stores.folder.StoredModel;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class ModelConversionContext extends ConversionContext {
	/**
	 * Must run before the context reads or writes anything; it only fills in the alias and
	 * converter tables and returns nothing.
	 */
	public void initialize()
	{
		setupAliases();
		setupConverters();
	}

	protected void setupAliases()
	{
		super.setupAliases();

		aliasClass("element", ModelElementData.class);
		aliasClass("model", StoredModel.class);
		aliasClass("byteArrayExpression", ByteArrayExpression.class);
		aliasClass("literal", Literal.class);
		aliasClass("literalBoolean", LiteralBoolean.class);
		aliasClass("literalLong", LiteralLong.class);
		aliasClass("literalInt", LiteralInt.class);
		aliasClass("file", FileExpression.class);
		aliasClass("obfuscate", ObfuscateExpression.class);
		aliasClass("elementType", ModelElementType.class);
		// ExpressionList is aliased under its own fully qualified class name, so its XML element
		// carries that full name rather than a short tag.
		aliasClass("oracle.oats.scripting.models.expressions.ExpressionList", ExpressionList.class);
	}

	protected void setupConverters() {		
			
		super.setupConverters();

		// There is one converter for each expression type aliased above. ExpressionList,
		// StoredModel and ModelElementData get no converter here.
		registerConverter(new ByteArrayExpressionConverter());
		registerConverter(new LiteralConverter());
		registerConverter(new LiteralBooleanConverter());
		registerConverter(new LiteralLongConverter());
		registerConverter(new LiteralIntConverter());
		registerConverter(new FileExpressionConverter());
		registerConverter(new ObfuscateExpressionConverter());
		registerConverter(new ModelElementTypeConverter());
	}
}
