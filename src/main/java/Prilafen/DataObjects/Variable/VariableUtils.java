/*
 * Converts the variable markup stored in script property expressions between three forms: named
 * references such as ^^Var 1^^, inline definitions such as ^^TypeName|field|...^^ that serialize a
 * databank or expression variable, and bracketed display text such as [Sales.Amount] for the UI.
 * GetNextPiece is the shared scanner. The converters call it in a loop with boxed start and end
 * positions, and it copies literal text into a builder and returns the text between each pair of
 * ^^ markers, which the caller then resolves, rewrites or drops. ConvertAddVariables turns inline
 * definitions into named script variables plus databank groups, ConvertDelVariables does the
 * reverse using a variable collection, and BeautifyVariables and ParseBeautified map to and from
 * the display form. The only shared state is two lazily cached Type objects used to recognise type
 * names, plus the cached class for _GetType.
 */
package Prilafen.DataObjects.Variable;

import Prilafen.DataObjects.Databank.DatabankGroup;
import Prilafen.DataObjects.Databank.DatabankVariable;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt32;
import system.Collections.Specialized.StringCollection;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holds only static conversion helpers; an instance is needed only for the type-information hook
 * _GetType, which hands out the nested VariableUtilsAttrib singleton.
 */
public class VariableUtils extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    
    // [
    public static final String VAR_START = "[";
    
    // ]
    public static final String VAR_END = "]";
    
    // |
    private static final char VAR_SEPARATOR = '|';
    
    /**
     * Extension that ParseDisplayValue appends to the name before the dot, so display text
     * Sales.Amount becomes filename Sales.csv; GetDataBankName strips it again when building
     * display text.
     */
    private static final String DATABANK_EXT = "csv";
    
    /**
     * Type for DatabankVariable, resolved on the first ConvertVariable(String) call and reused for
     * every later type-name comparison.
     */
    private static Type typeDatabankVariable = null;
    
    /**
     * Type for ExpressionVariable, resolved only once a piece's type name has failed to match the
     * databank type, then reused.
     */
    private static Type typeExpressionVariable = null;
    
    /**
     * Rewrites each named reference ^^Name^^ in the property's expression into the inline
     * definition of the variable with that name, the reverse of ConvertAddVariables, and removes
     * each matched variable from vars when bDelete is set. Literal text is copied unchanged, and a
     * name with no matching variable is dropped from the expression. A null or unbound property is
     * left untouched.
     */
    public static void ConvertDelVariables(VariableCollection vars, Prilafen.DataObjects.Scripts.Property p, boolean bDelete)
    {
        system.Text.StringBuilder sbTranslated = null;
        
        Prilafen.DataObjects.Variable.Variable var = null;
        
        // Explicitly initialize variables
        String sExpr = null;
        int iStart = 0;
        
        // Explicitly initialize variables
        int iEnd = 0;
        
        // Explicitly initialize variables
        String sVar = null;
        
        // Boxed positions that GetNextPiece advances in place
        ClrInt32 iStartRef = Boxer.Box(iStart);
        ClrInt32 iEndRef = Boxer.Box(iEnd);
        
        if ((p != null) && (p.get_IsBound()))
        {
            // The rebuilt expression collects literal text copied by GetNextPiece plus the
            // replacements appended below; it replaces the property's expression only after the
            // whole expression has been scanned.
            sbTranslated = createStringBuilder();
            sExpr = p.get_Expression();
            iStartRef.setValue(0);
            // Each GetNextPiece call moves iStartRef past the closing marker it found, so the loop
            // ends at the end of the text or when no further marker pair exists.
            while (iStartRef.getValue() < StringStaticWrapper.get_Length(sExpr))
            {
                sVar = GetNextPiece(sExpr, sbTranslated, iStartRef, iEndRef);
                // null means no complete marker pair remains; when no opening marker was found,
                // the trailing literal text has already been copied into sbTranslated.
                if (sVar == null)
                {
                    break;
                }
                
                // The piece is treated as a variable name here and matched exactly against vars,
                // so ^^Var 2^^ looks up the variable named Var 2.
                var = GetVariable(vars, sVar);
                if (var != null)
                {
                    // The reference is replaced by the inline form, for a databank variable
                    // ^^TypeName|Sales.csv|Amount|G1|0^^ with its own field values.
                    sbTranslated.Append(ConvertVariable(var));
                    if (bDelete)
                    {
                        // After removal, a second reference to the same name in this expression is
                        // no longer found and is dropped.
                        vars.Remove(var);
                    }
                    
                }
                
            }
            
            // An expression that reduced to nothing is stored here as empty text, whereas
            // ConvertAddVariables stores null in that case.
            p.set_Expression(sbTranslated.toString());
        }
        
    }
    
    /**
     * This method takes all the variables in the expression and adds them to the script.
     * @param  script          script the variables are added to
     * @param  p               Property with expression to break down
     */
    public static void ConvertAddVariables(Prilafen.DataObjects.Scripts.Script script, Prilafen.DataObjects.Scripts.Property p)
    {
        system.Text.StringBuilder sbTranslated = null;
        
        Prilafen.DataObjects.Variable.Variable var = null;
        
        // Explicitly initialize variables
        String sExpr = null;
        int iStart = 0;
        
        // Explicitly initialize variables
        int iEnd = 0;
        
        // Explicitly initialize variables
        String sVar = null;
        
        // Boxed positions that GetNextPiece advances in place
        ClrInt32 iStartRef = Boxer.Box(iStart);
        ClrInt32 iEndRef = Boxer.Box(iEnd);
        
        // p must not be null here; only an unbound property is skipped.
        if (p.get_IsBound())
        {
            sbTranslated = createStringBuilder();
            sExpr = p.get_Expression();
            iStartRef.setValue(0);
            while (iStartRef.getValue() < StringStaticWrapper.get_Length(sExpr))
            {
                sVar = GetNextPiece(sExpr, sbTranslated, iStartRef, iEndRef);
                if (sVar == null)
                {
                    break;
                }
                
                // Each piece is parsed as an inline definition. A plain name such as Var 1 carries
                // no recognised type name and yields null.
                var = ConvertVariable(sVar);
                if (var == null)
                {
                    // A piece that does not parse as a variable is kept as it was, and scanning
                    // continues with the rest of the expression.
                    sbTranslated.Append(GetMarkup(sVar));
                    continue;
                }
                
                // The new name continues the numbering from the last variable already in the
                // script. The variable is added before the next piece is read, so the following
                // call sees it and picks the next number.
                var.set_Name(GetNextFieldName(script.get_Variables()));
                script.get_Variables().Add(var);
                // Only databank variables get a group, and this call also fills in a default group
                // name on the variable when it has none.
                CreateDatabankGroup(script, var);
                // The inline definition is replaced by a named reference such as ^^Var 3^^.
                sbTranslated.Append(GetMarkup(var.get_Name()));
            }
            
            p.set_Expression(sbTranslated.toString());
            // An expression that reduced to nothing is stored as null rather than as empty text.
            if (StringStaticWrapper.get_Length(p.get_Expression()) == 0)
            {
                p.set_Expression(null);
            }
            
        }
        
    }
    
    /**
     * This method turns the variable markup in the property's expression into text that can be displayed
     * @param  p               the property with the expression to display
     */
    public static String BeautifyVariables(Prilafen.DataObjects.Scripts.Property p)
    {
        String result = null;
        // Passing no script makes every piece be read as an inline definition rather than as a
        // name.
        result = BeautifyVariables(p, null);
        return result;
    }
    
    /**
     * This method turns the variable markup in the property's expression into text that can be displayed
     * @param  p               the property with the expression to display
     * @param  script          if passed in, then the variables are looked up by name in the script
     */
    public static String BeautifyVariables(Prilafen.DataObjects.Scripts.Property p, Prilafen.DataObjects.Scripts.Script script)
    {
        String result = null;
        system.Text.StringBuilder sbTranslated = null;
        
        Prilafen.DataObjects.Variable.Variable var = null;
        
        // Explicitly initialize variables
        String sExpr = null;
        int iStart = 0;
        
        // Explicitly initialize variables
        int iEnd = 0;
        
        // Explicitly initialize variables
        String sVar = null;
        
        // Boxed positions that GetNextPiece advances in place
        ClrInt32 iStartRef = Boxer.Box(iStart);
        ClrInt32 iEndRef = Boxer.Box(iEnd);
        
        // A null property displays as empty text.
        if (p == null)
        {
            result = "";
        }
        else 
        {
            // Only a bound property carries markup; an unbound one shows its plain value instead.
            if (p.get_IsBound())
            {
                sbTranslated = createStringBuilder();
                sExpr = p.get_Expression();
                iStartRef.setValue(0);
                while (iStartRef.getValue() < StringStaticWrapper.get_Length(sExpr))
                {
                    sVar = GetNextPiece(sExpr, sbTranslated, iStartRef, iEndRef);
                    if (sVar == null)
                    {
                        break;
                    }
                    
                    // With a script, pieces are names resolved against its variables; without one,
                    // they are parsed as inline definitions. Either way, a piece that resolves to
                    // nothing is left out of the output.
                    if (script != null)
                    {
                        var = GetVariable(script.get_Variables(), sVar);
                    }
                    else 
                    {
                        var = ConvertVariable(sVar);
                    }
                    
                    if (var != null)
                    {
                        // A resolved variable is shown in brackets, for example [Sales.Amount] for
                        // a databank variable with file C:\data\Sales.csv and column Amount;
                        // ParseBeautified reads this form back.
                        sbTranslated.Append(VariableUtils.VAR_START);
                        sbTranslated.Append(GetDisplayValue(var));
                        sbTranslated.Append(VariableUtils.VAR_END);
                    }
                    
                }
                
                result = sbTranslated.toString();
                return result;
            }
            else 
            {
                result = p.get_Value();
            }
            
        }
        
        
        return result;
    }
    
    /**
     * This method parses text with bracketed databank references (Name.Column) back into a property.
     * @param  sText        text with [Name.Column] references
     */
    public static Prilafen.DataObjects.Scripts.Property ParseBeautified(String sText)
    {
        Prilafen.DataObjects.Scripts.Property result = null;
        system.Text.StringBuilder sbText = null;
        
        int iStart = 0;
        
        // Explicitly initialize variables
        int iEnd = 0;
        
        // Explicitly initialize variables
        String sVar = null;
        
        DatabankVariable var = null;
        
        boolean bAnyVariables = false;
        
        Prilafen.DataObjects.Scripts.Property p = null;
        
        // Explicitly initialize variable sbText
        sbText = createStringBuilder();
        
        // Explicitly initialize variable bAnyVariables
        bAnyVariables = false;
        // The loop step resumes just past the ] that closed the previous reference, because iEnd
        // holds that bracket's position at the end of each pass.
        for (iStart = 0; iStart < StringStaticWrapper.get_Length(sText); iStart = iEnd + StringStaticWrapper.get_Length("]"))
        {
            iEnd = iStart;
            // Finds the next [ that is not written as \[. Example: in a\[b[c] the first search
            // finds [ at 2 and \[ at 1, so iEnd equals iEndEscaped + 1 and the search resumes at
            // 3, then stops at the [ at 4.
            do
            {
                int iEndEscaped = StringStaticWrapper.IndexOf(sText, "\\[", iEnd);
                iEnd = StringStaticWrapper.IndexOf(sText, "[", iEnd);
                if ((iEndEscaped == -1) || (iEnd != (iEndEscaped + 1)))
                {
                    break;
                }
                
                iEnd += StringStaticWrapper.get_Length("[");
            }
            while (true);
            // Literal text before the bracket is copied; when the bracket sits at iStart nothing
            // is copied, and when no bracket remains the rest of the text is copied and scanning
            // stops.
            if (iEnd > iStart)
            {
                sbText.Append(StringStaticWrapper.Substring(sText, iStart, iEnd - iStart));
            }
            else 
            {
                if (iEnd == -1)
                {
                    sbText.Append(StringStaticWrapper.Substring(sText, iStart));
                    break;
                }
                
            }
            
            iStart = iEnd + StringStaticWrapper.get_Length("[");
            // The reference ends at the next ], whether or not it is written as \].
            iEnd = StringStaticWrapper.IndexOf(sText, "]", iStart);
            // An unclosed [ is kept as literal text together with everything after it.
            if (iEnd == -1)
            {
                sbText.Append("[");
                sbText.Append(StringStaticWrapper.Substring(sText, iStart));
                break;
            }
            
            sVar = StringStaticWrapper.Substring(sText, iStart, iEnd - iStart);
            // Text inside the brackets becomes a databank variable only if it contains a dot;
            // anything else, such as [note], is copied back with its brackets.
            var = ParseDisplayValue(sVar);
            if (var == null)
            {
                sbText.Append("[");
                sbText.Append(sVar);
                sbText.Append("]");
            }
            else 
            {
                // A recognised reference is replaced by its inline definition, so [Sales.Amount]
                // becomes markup for file Sales.csv and column Amount.
                sbText.Append(ConvertVariable(var));
                bAnyVariables = true;
            }
            
        }
        
        // Escapes are removed only after the scan, because the scan relies on \[ to tell a literal
        // bracket from a reference. These replacements run over the whole built text, inline
        // definitions included.
        sbText.Replace("\\\\", "\\");
        sbText.Replace("\\[", "[");
        sbText.Replace("\\]", "]");
        p = createProperty();
        // Text with at least one reference becomes a bound expression; otherwise it is stored as a
        // plain value and the expression is cleared, so plain text yields an unbound property.
        if (bAnyVariables)
        {
            p.set_Expression(sbText.toString());
        }
        else 
        {
            p.set_Value(sbText.toString());
            p.set_Expression(null);
        }
        
        result = p;
        return result;
    }
    
    /**
     * This function returns a string used by the UI to display the variable
     * @param  var          variable to display
     */
    public static String GetDisplayValue(Variable var)
    {
        String result = null;
        
        // Explicitly initialize variables
        String sName = null;
        
        // Explicitly initialize variables
        String sCol = null;
        
        // Explicitly initialize variables
        DatabankVariable varDatabank = null;
        
        // Databank variables show as name.column, where the name is the filename without folder or
        // extension, and expression variables show their expression text. Any other variable, or
        // null, shows the fixed word Variable.
        if ((var instanceof DatabankVariable ? (DatabankVariable)var :(DatabankVariable)null) != null)
        {
            varDatabank = (DatabankVariable)var;
            sName = GetDataBankName(varDatabank);
            sCol = varDatabank.get_Column();
            result = StringStaticWrapper.Concat(sName, ".", sCol);
        }
        else if ((var instanceof ExpressionVariable ? (ExpressionVariable)var :(ExpressionVariable)null) != null)
        {
            result = ((ExpressionVariable)var).get_Expression();
        }
        else 
        {
            result = "Variable";
        }
        
        return result;
    }
    
    /**
     * This function parses a display value of the form Name.Column into a databank variable
     */
    public static DatabankVariable ParseDisplayValue(String sVar)
    {
        int iPos = 0;
        
        DatabankVariable var = null;
        
        DatabankVariable result = null;
        
        // Splits at the first dot only, so Sales.Amount.Total gives filename Sales.csv and column
        // Amount.Total, while text with no dot gives null. Group and offset keep whatever a new
        // DatabankVariable starts with.
        iPos = StringStaticWrapper.IndexOf(sVar, '.');
        if (iPos == -1)
        {
            result = null;
        }
        else 
        {
            var = createDatabankVariable();
            var.set_Filename(StringStaticWrapper.Format("{0}.{1}", StringStaticWrapper.Substring(sVar, 0, iPos), DATABANK_EXT));
            var.set_Column(StringStaticWrapper.Substring(sVar, iPos + 1));
            result = var;
        }
        
        return result;
    }
    
    /**
     * Parses the text between ^^ markers as an inline definition and dispatches on its leading
     * type name: databank and expression variables are built by ConvertVarDataBank and
     * ConvertVarExpression, and any other first piece, including a plain variable name, yields
     * null. Anything thrown, such as a class lookup failure, is passed on through rethrow.
     */
    public static Variable ConvertVariable(String sVar)
    {
        try
        {
            Variable result = null;
            
            String sType = null;
            
            // Explicitly initialize variables
            String[] asPieces = null;
            
            // The type name before the first separator selects the kind of variable
            asPieces = StringStaticWrapper.Split(sVar, new char[] {VAR_SEPARATOR});
            sType = asPieces[0];
            // Resolved once and cached in the static field, so later calls skip the class lookup.
            if (typeDatabankVariable == null)
            {
                typeDatabankVariable = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Databank.DatabankVariable")));
            }
            
            // The first piece is compared with the type's Name, the same value
            // ConvertVariable(DatabankVariable) writes as its first field, which keeps writing and
            // parsing in step.
            if (StringStaticWrapper.op_Equality(sType, Type.GetTypeFromHandle(typeDatabankVariable).get_Name()))
            {
                result = ConvertVarDataBank(sVar);
            }
            else 
            {
                if (typeExpressionVariable == null)
                {
                    typeExpressionVariable = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Variable.ExpressionVariable")));
                }
                
                if (StringStaticWrapper.op_Equality(sType, Type.GetTypeFromHandle(typeExpressionVariable).get_Name()))
                {
                    result = ConvertVarExpression(sVar);
                }
                else 
                {
                    result = null;
                }
                
            }
            
            return result;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Serializes a variable into its inline ^^...^^ form by dispatching on its runtime class to
     * the private overloads; a variable of any other class, or null, gives null.
     */
    public static String ConvertVariable(Variable var)
    {
        String result = null;
        
        if ((var instanceof DatabankVariable ? (DatabankVariable)var :(DatabankVariable)null) != null)
        {
            result = ConvertVariable((DatabankVariable)var);
        }
        else if ((var instanceof ExpressionVariable ? (ExpressionVariable)var :(ExpressionVariable)null) != null)
        {
            result = ConvertVariable((ExpressionVariable)var);
        }
        else 
        {
            result = null;
        }
        
        return result;
    }
    
    /**
     * Returns a variable only when the whole bound expression is exactly one marker pair with no
     * text around it and that piece parses as an inline definition. A named reference such as
     * ^^Var 1^^, mixed text or an unbound property gives null; p must not be null.
     */
    public static Variable GetVariable(Prilafen.DataObjects.Scripts.Property p)
    {
        StringCollection scVars = null;
        
        Variable result = null;
        
        if (!p.get_IsBound())
        {
            result = null;
        }
        else 
        {
            scVars = GetVariables(p.get_Expression());
            // Rebuilding the markup with GetMarkup and comparing it with the full expression is
            // how surrounding literal text is detected.
            if ((scVars.get_Count() == 1) && (StringStaticWrapper.op_Equality(p.get_Expression(), GetMarkup(scVars.get_Item$LSystem_String$$$StringCollection$I$(0)))))
            {
                result = ConvertVariable(scVars.get_Item$LSystem_String$$$StringCollection$I$(0));
            }
            else 
            {
                result = null;
            }
            
        }
        
        return result;
    }
    
    /**
     * Tells whether a bound expression is more than a bare reference: text around a single piece,
     * or two or more pieces, counts as an expression. With no pieces, or when the property is
     * unbound, the result is false.
     */
    public static boolean IsValidExpression(Prilafen.DataObjects.Scripts.Property p)
    {
        StringCollection scVars = null;
        
        boolean result = false;
        
        if (!p.get_IsBound())
        {
            result = false;
        }
        else 
        {
            scVars = GetVariables(p.get_Expression());
            if (scVars.get_Count() == 0)
            {
                result = false;
            }
            else if ((scVars.get_Count() == 1) && (StringStaticWrapper.op_Inequality(p.get_Expression(), GetMarkup(scVars.get_Item$LSystem_String$$$StringCollection$I$(0)))))
            {
                result = true;
            }
            else if (scVars.get_Count() > 1)
            {
                result = true;
            }
            else 
            {
                // Remaining case: the expression is exactly one marker pair, and the result comes
                // from comparing its parsed inline definition with null.
                result = Compare.cmp(Compare.cmp(ConvertVariable(scVars.get_Item$LSystem_String$$$StringCollection$I$(0)), null) ? 1 : 0, 0);
            }
            
        }
        
        return result;
    }
    
    /**
     * Writes ^^TypeName|Filename|Column|Group|Offset^^, for example file Sales.csv, column Amount,
     * group G1 and offset 2 give Sales.csv|Amount|G1|2 after the type name. The field order must
     * match the piece indexes 1 to 4 read by ConvertVarDataBank. Fields are written without
     * escaping, so they must not contain | or ^^ if the text is to parse back into the same
     * fields.
     */
    private static String ConvertVariable(DatabankVariable var)
    {
        system.Text.StringBuilder sbVar = null;
        
        // Explicitly initialize variables
        String result = null;
        
        // Explicitly initialize variables
        int offset = 0;
        
        sbVar = createStringBuilder();
        sbVar.Append("^^");
        sbVar.Append(ObjectStaticWrapper.GetType(var).get_Name());
        sbVar.Append(VAR_SEPARATOR);
        sbVar.Append(var.get_Filename());
        sbVar.Append(VAR_SEPARATOR);
        sbVar.Append(var.get_Column());
        sbVar.Append(VAR_SEPARATOR);
        sbVar.Append(var.get_Group());
        sbVar.Append(VAR_SEPARATOR);
        offset = var.get_Offset();
        sbVar.Append(Boxer.Box(offset).toString());
        sbVar.Append("^^");
        result = sbVar.toString();
        return result;
    }
    
    /**
     * Serializes as "^^TypeName|Expression^^". The expression follows the first separator, and
     * ConvertVarExpression keeps everything after that separator.
     */
    private static String ConvertVariable(ExpressionVariable var)
    {
        system.Text.StringBuilder sbVar = null;
        
        // Explicitly initialize variables
        String result = null;
        
        sbVar = createStringBuilder();
        sbVar.Append("^^");
        sbVar.Append(ObjectStaticWrapper.GetType(var).get_Name());
        sbVar.Append(VAR_SEPARATOR);
        sbVar.Append(var.get_Expression());
        sbVar.Append("^^");
        result = sbVar.toString();
        return result;
    }
    
    /**
     * Parses TypeName|Filename|Column|Group|Offset, filling missing trailing fields with empty
     * text or offset 0; for example TypeName|Sales.csv|Amount gives an empty group and offset 0.
     * The offset field is parsed as an integer.
     */
    private static Variable ConvertVarDataBank(String sVar)
    {
        DatabankVariable var = null;
        
        // Explicitly initialize variables
        String[] asPieces = null;
        
        Variable result = null;
        
        var = createDatabankVariable();
        asPieces = StringStaticWrapper.Split(sVar, new char[] {VAR_SEPARATOR});
        var.set_Filename(asPieces.length <= 1 ? StringStaticWrapper.Empty : asPieces[1]);
        var.set_Column(asPieces.length <= 2 ? StringStaticWrapper.Empty : asPieces[2]);
        var.set_Group(asPieces.length <= 3 ? StringStaticWrapper.Empty : asPieces[3]);
        var.set_Offset(asPieces.length <= 4 ? 0 : system.ClrInt32.Parse(asPieces[4]));
        // A definition without a filename yields null, so callers treat the piece as not being a
        // variable.
        if (StringStaticWrapper.get_Length(var.get_Filename()) == 0)
        {
            result = null;
        }
        else 
        {
            result = var;
        }
        
        return result;
    }
    
    /**
     * Keeps everything after the first separator as the expression, so TypeName|a|b gives a|b, and
     * gives empty text when there is no separator. It never returns null.
     */
    private static Variable ConvertVarExpression(String sVar)
    {
        ExpressionVariable var = null;
        
        // Explicitly initialize variables
        String[] asPieces = null;
        
        Variable result = null;
        
        var = createExpressionVariable();
        asPieces = StringStaticWrapper.Split(sVar, new char[] {VAR_SEPARATOR});
        var.set_Expression(asPieces.length <= 1 ? StringStaticWrapper.Empty : StringStaticWrapper.Substring(sVar, StringStaticWrapper.IndexOf(sVar, VAR_SEPARATOR) + 1));
        result = var;
        return result;
    }
    
    /**
     * Scans from iStart for the next ^^...^^ pair, copies literal text before the opening marker
     * into sbTranslated, returns the text between the markers and leaves iStart just past the
     * closing one. Example: for x^^A^^y with iStart 0 it copies x, returns A and sets iStart to 6.
     * With no opening marker the rest is copied and null returned; with an opening marker but no
     * partner, null is returned and the text after that marker is not copied.
     */
    private static String GetNextPiece(String sExpr, system.Text.StringBuilder sbTranslated, ClrInt32 iStart, ClrInt32 iEnd)
    {
        String sVar = null;
        
        // Explicitly initialize variables
        String result = null;
        
        iEnd.setValue(StringStaticWrapper.IndexOf(sExpr, "^^", iStart.getValue()));
        // Equal positions mean the marker starts right at iStart, so there is no literal text to
        // copy.
        if (iEnd.getValue() > iStart.getValue())
        {
            sbTranslated.Append(StringStaticWrapper.Substring(sExpr, iStart.getValue(), iEnd.getValue() - iStart.getValue()));
        }
        else if (iEnd.getValue() == -1)
        {
            sbTranslated.Append(StringStaticWrapper.Substring(sExpr, iStart.getValue()));
            result = null;
            return result;
        }
        
        iStart.setValue(iEnd.getValue() + StringStaticWrapper.get_Length("^^"));
        iEnd.setValue(StringStaticWrapper.IndexOf(sExpr, "^^", iStart.getValue()));
        if (iEnd.getValue() == -1)
        {
            result = null;
        }
        else 
        {
            sVar = StringStaticWrapper.Substring(sExpr, iStart.getValue(), iEnd.getValue() - iStart.getValue());
            iStart.setValue(iEnd.getValue() + StringStaticWrapper.get_Length("^^"));
            result = sVar;
        }
        
        return result;
    }
    
    /**
     * Collects the raw text of every ^^...^^ pair in order, duplicates included, sending literal
     * text into a throwaway builder; a null expression gives an empty collection.
     * GetVariable(Property) and IsValidExpression use it to count pieces.
     */
    private static StringCollection GetVariables(String sExpr)
    {
        StringCollection scVars = null;
        
        system.Text.StringBuilder sbDummy = null;
        
        int iStart = 0;
        
        // Explicitly initialize variables
        int iEnd = 0;
        
        // Explicitly initialize variables
        String sVar = null;
        
        // Boxed positions that GetNextPiece advances in place
        ClrInt32 iStartRef = Boxer.Box(iStart);
        ClrInt32 iEndRef = Boxer.Box(iEnd);
        
        StringCollection result = null;
        
        scVars = createStringCollection();
        if (sExpr != null)
        {
            sbDummy = createStringBuilder();
            iStartRef.setValue(0);
            while (iStartRef.getValue() < StringStaticWrapper.get_Length(sExpr))
            {
                sVar = GetNextPiece(sExpr, sbDummy, iStartRef, iEndRef);
                if (sVar == null)
                {
                    break;
                }
                
                scVars.Add(sVar);
            }
            
            result = scVars;
            return result;
        }
        
        result = scVars;
        return result;
    }
    
    /**
     * Picks the next free name of the form Var N, starting one above the number at the end of the
     * last variable's name. Example: if the last name is Var 4 and Var 5 already exists earlier in
     * the collection, it tries Var 5 and returns Var 6. An empty collection gives Var 1.
     */
    public static String GetNextFieldName(VariableCollection vars)
    {
        int iNum = 0;
        
        // Explicitly initialize variables
        String sVar = null;
        
        // Explicitly initialize variables
        String[] asPieces = null;
        
        String result = null;
        
        // Explicitly initialize variables iNum
        iNum = 0;
        try
        {
            if (vars.get_Count() > 0)
            {
                sVar = vars.get_Item$LPrilafen_DataObjects_Variable_Variable$$$VariableCollection$I$(vars.get_Count() - 1).get_Name();
                // Only the last space-separated word is converted, so Var 12 gives 12.
                asPieces = StringStaticWrapper.Split(sVar, new char[] {' '});
                iNum = system.Convert.ToInt32(asPieces[asPieces.length - 1]);
            }
            
        }
        catch (IllegalArgumentException e)
        {
        }
        // When the conversion throws IllegalArgumentException, iNum stays 0 and the search starts
        // at Var 1.
        do
        {
            sVar = StringStaticWrapper.Format("Var {0}", Boxer.Box(++iNum));
        }
        while (GetVariable(vars, sVar) != null);
        result = StringStaticWrapper.Format("Var {0}", Boxer.Box(iNum));
        return result;
    }
    
    /**
     * Linear search that returns the first variable whose name equals sVar exactly, or null. The
     * finally block disposes the enumerator on every exit, including the early return on a match.
     */
    private static Variable GetVariable(VariableCollection vars, String sVar)
    {
        Variable var = null;
        
        Variable result = null;
        
        // Explicitly initialize variables
        system.Collections.IEnumerator enumerator = null;
        
        // Explicitly initialize variables
        system.IDisposable disposable = null;
        
        enumerator = vars.GetEnumerator();
        try
        {
            while (enumerator.MoveNext())
            {
                result = (var = (Variable)enumerator.get_Current());
                if (StringStaticWrapper.op_Equality(var.get_Name(), sVar))
                {
                    return result;
                }
                
            }
            
            result = null;
            return result;
        }
        finally 
        {
            disposable = (enumerator instanceof IDisposable ? (IDisposable)enumerator :(IDisposable)null);
            if (disposable != null)
            {
                disposable.Dispose();
            }
            
        }
    }
    
    /**
     * Makes sure the script has a databank group for a databank variable, giving the variable the
     * group name JustOne when it has none; other variable kinds are ignored. An existing group
     * with the same name causes an early return, so several variables sharing a group create it
     * once.
     */
    private static void CreateDatabankGroup(Prilafen.DataObjects.Scripts.Script script, Variable var)
    {
        Prilafen.DataObjects.Databank.DatabankGroup gr = null;
        
        DatabankVariable dbVar = null;
        
        // Explicitly initialize variables
        DatabankGroup group = null;
        
        // Explicitly initialize variables
        system.Collections.IEnumerator enumerator = null;
        
        // Explicitly initialize variables
        system.IDisposable disposable = null;
        
        if ((var instanceof DatabankVariable ? (DatabankVariable)var :(DatabankVariable)null) != null)
        {
            dbVar = (DatabankVariable)var;
            if ((dbVar.get_Group() == null) || (StringStaticWrapper.get_Length(dbVar.get_Group()) == 0))
            {
                dbVar.set_Group("JustOne");
            }
            
            enumerator = script.get_DatabankGroups().GetEnumerator();
            try
            {
                while (enumerator.MoveNext())
                {
                    gr = (DatabankGroup)enumerator.get_Current();
                    if (StringStaticWrapper.op_Equality(gr.get_Name(), dbVar.get_Group()))
                    {
                        return ;
                    }
                    
                }
                
            }
            finally 
            {
                disposable = (enumerator instanceof IDisposable ? (IDisposable)enumerator :(IDisposable)null);
                if (disposable != null)
                {
                    disposable.Dispose();
                }
                
            }
            
            group = createDatabankGroup();
            // The group is added before its fields are set; the collection holds the same object,
            // so the values set below are what the script sees.
            script.get_DatabankGroups().Add(group);
            group.set_Name(dbVar.get_Group());
            group.set_StartIndex(0);
            group.set_EndIndex(100000);
        }
        
    }
    
    /**
     * Wraps text in ^^ markers, so Var 1 becomes ^^Var 1^^. It writes named references and also
     * rebuilds a single piece for comparison with a whole expression.
     */
    private static String GetMarkup(String sVar)
    {
        String result = null;
        result = StringStaticWrapper.Format("{0}{1}{2}", "^^", sVar, "^^");
        return result;
    }
    
    /**
     * Returns the filename without its folder and extension; a null or empty filename gives empty
     * text.
     */
    private static String GetDataBankName(DatabankVariable var)
    {
        String result = null;
        if ((var.get_Filename() == null) || (StringStaticWrapper.get_Length(var.get_Filename()) == 0))
        {
            result = StringStaticWrapper.Empty;
        }
        else 
        {
            // The name lies between the last path separator and the extension
            int iNameStart = StringStaticWrapper.LastIndexOf(var.get_Filename(), "\\") + 1;
            int iExt = StringStaticWrapper.LastIndexOf(var.get_Filename(), ".");
            // Example: C:\data\Sales.csv has its name start at 8 and its dot at 13, giving Sales.
            // If the last dot lies before the name start, as in C:\v1.2\Sales, the name runs to
            // the end.
            result = iExt < iNameStart ? StringStaticWrapper.Substring(var.get_Filename(), iNameStart) : StringStaticWrapper.Substring(var.get_Filename(), iNameStart, iExt - iNameStart);
        }
        
        return result;
    }
    
    public VariableUtils()
    {
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        // The class is resolved by name once and kept in thisClass for later calls.
        if (thisClass == null)
        {
            thisClass = Class.forName("Prilafen.DataObjects.Variable.VariableUtils");
        }
        
        // Type data is only returned for exact instances of this class
        return thisClass == this.getClass() ? VariableUtilsAttrib._INSTANCE : null;
    }
    
    /**
     * Cache for _GetType, filled on its first call.
     */
    private static Class thisClass;
    
    public VariableUtils(ITypeable typeable)
    {
        super(typeable);
    }
    
    /**
     * The conversion methods create their builders, properties, variables, collections and groups
     * through these factory methods.
     */
    public static system.Text.StringBuilder createStringBuilder()
    {
        final system.Text.StringBuilder var = new system.Text.StringBuilder();
        return var;
    }
    
    public static Prilafen.DataObjects.Scripts.Property createProperty()
    {
        final Prilafen.DataObjects.Scripts.Property var = new Prilafen.DataObjects.Scripts.Property();
        return var;
    }
    
    public static DatabankVariable createDatabankVariable()
    {
        final DatabankVariable var = new DatabankVariable();
        return var;
    }
    
    public static ExpressionVariable createExpressionVariable()
    {
        final ExpressionVariable var = new ExpressionVariable();
        return var;
    }
    
    public static StringCollection createStringCollection()
    {
        final StringCollection var = new StringCollection();
        return var;
    }
    
    public static DatabankGroup createDatabankGroup()
    {
        final DatabankGroup var = new DatabankGroup();
        return var;
    }
    
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is unchecked, so nothing is checked at runtime and the original exception
        // propagates unchanged; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
    
    /**
     * Type-information record describing VariableUtils for the runtime's reflection layer; each
     * create*Data method registers one kind of member by name, and a single shared instance is
     * built in the static initializer.
     */
    public static class VariableUtilsAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final VariableUtilsAttrib _INSTANCE;
        
        /**
         * Slot 0 of each parameter array describes the return value and the following slots
         * describe the parameters in order; methods without a return value leave slot 0 empty.
         * Overloads are registered as separate entries under the same name.
         */
        public void createMethodData()
        {
            ParameterInfo[] pinfResult = null;
            
            pinfResult = new ParameterInfo[4];
            pinfResult[1] = TypeInfo.createParameterInfo("vars", "Prilafen.DataObjects.Variable.VariableCollection", 1, 0);
            pinfResult[2] = TypeInfo.createParameterInfo("property", "Prilafen.DataObjects.Scripts.Property", 2, 0);
            pinfResult[3] = TypeInfo.createParameterInfo("bDelete", "System.Boolean", 3, 0);
            this.addMethodData("ConvertDelVariables", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[3];
            pinfResult[1] = TypeInfo.createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", 1, 0);
            pinfResult[2] = TypeInfo.createParameterInfo("property", "Prilafen.DataObjects.Scripts.Property", 2, 0);
            this.addMethodData("ConvertAddVariables", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("property", "Prilafen.DataObjects.Scripts.Property", 1, 0);
            this.addMethodData("BeautifyVariables", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[3];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("property", "Prilafen.DataObjects.Scripts.Property", 1, 0);
            pinfResult[2] = TypeInfo.createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", 2, 0);
            this.addMethodData("BeautifyVariables", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sText", "System.String", 1, 0);
            this.addMethodData("ParseBeautified", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("var", "Prilafen.DataObjects.Variable.Variable", 1, 0);
            this.addMethodData("GetDisplayValue", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Databank.DatabankVariable", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sVar", "System.String", 1, 0);
            this.addMethodData("ParseDisplayValue", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sVar", "System.String", 1, 0);
            this.addMethodData("ConvertVariable", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("var", "Prilafen.DataObjects.Variable.Variable", 1, 0);
            this.addMethodData("ConvertVariable", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("property", "Prilafen.DataObjects.Scripts.Property", 1, 0);
            this.addMethodData("GetVariable", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("property", "Prilafen.DataObjects.Scripts.Property", 1, 0);
            this.addMethodData("IsValidExpression", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("var", "Prilafen.DataObjects.Databank.DatabankVariable", 1, 0);
            this.addMethodData("ConvertVariable", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("var", "Prilafen.DataObjects.Variable.ExpressionVariable", 1, 0);
            this.addMethodData("ConvertVariable", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sVar", "System.String", 1, 0);
            this.addMethodData("ConvertVarDataBank", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sVar", "System.String", 1, 0);
            this.addMethodData("ConvertVarExpression", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[5];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sExpr", "System.String", 1, 0);
            pinfResult[2] = TypeInfo.createParameterInfo("sbTranslated", "System.Text.StringBuilder", 2, 0);
            // GetNextPiece's two position parameters carry their own attribute values, while every
            // other parameter registered here uses 0.
            pinfResult[3] = TypeInfo.createParameterInfo("iStart", "System.Int32", 3, 32768);
            pinfResult[4] = TypeInfo.createParameterInfo("iEnd", "System.Int32", 4, 32770);
            this.addMethodData("GetNextPiece", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.Collections.Specialized.StringCollection", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sExpr", "System.String", 1, 0);
            this.addMethodData("GetVariables", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("vars", "Prilafen.DataObjects.Variable.VariableCollection", 1, 0);
            this.addMethodData("GetNextFieldName", null, 150, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[3];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("vars", "Prilafen.DataObjects.Variable.VariableCollection", 1, 0);
            pinfResult[2] = TypeInfo.createParameterInfo("sVar", "System.String", 2, 0);
            this.addMethodData("GetVariable", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[3];
            pinfResult[1] = TypeInfo.createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", 1, 0);
            pinfResult[2] = TypeInfo.createParameterInfo("var", "Prilafen.DataObjects.Variable.Variable", 2, 0);
            this.addMethodData("CreateDatabankGroup", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("sVar", "System.String", 1, 0);
            this.addMethodData("GetMarkup", null, 145, 0, null, null, pinfResult);
            
            pinfResult = new ParameterInfo[2];
            pinfResult[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            pinfResult[1] = TypeInfo.createParameterInfo("var", "Prilafen.DataObjects.Databank.DatabankVariable", 1, 0);
            this.addMethodData("GetDataBankName", null, 145, 0, null, null, pinfResult);
        }
        
        public void createConstructorData()
        {
            ParameterInfo[] pinfResult = null;
            
            pinfResult = new ParameterInfo[1];
            // The constructor entry has a single slot for the return position and no parameters.
            this.addConstructorData(".ctor", 6278, 0, null, null, pinfResult);
        }
        
        public void createPropertyData()
        {
            
        }
        
        public void createEventData()
        {
            
        }
        
        public void createFieldData()
        {
            // Only the four constants are registered; the cached Type fields and thisClass are not
            // listed.
            this.addFieldData("VAR_START", "System.String", 32854, null);
            this.addFieldData("VAR_END", "System.String", 32854, null);
            this.addFieldData("VAR_SEPARATOR", "System.Char", 32849, null);
            this.addFieldData("DATABANK_EXT", "System.String", 32849, null);
        }
        
        public void createTypeData()
        {
            this.addTypeData("Prilafen.DataObjects.Variable.VariableUtils", "Framework", 1048577, null);
        }
        
        public VariableUtilsAttrib()
        {
        }
        
        public VariableUtilsAttrib(ITypeable typeable)
        {
            super(typeable);
        }
        
        public static VariableUtilsAttrib createAttrib()
        {
            final VariableUtilsAttrib var = new VariableUtilsAttrib();
            return var;
        }
        
        static
        {
            // Built once when the nested class is initialised; _GetType hands out this instance.
            _INSTANCE = createAttrib();
        }
    }
    
}
