package oracle.xdo.parser.v2;

/**
 * An interface for XML tokens.
 *
 */
public interface XMLToken {

    /*
     * The constants values are passed by the parser
     * in the token(int, String) method.
     */

    final static int STag                           = 1;
    final static int EmptyElemTag                   = 2;
    final static int STagName                       = 3;
    final static int AttValue                       = 4;
    final static int AttName                        = 5;
    final static int Attribute                      = 6;
    final static int ETag                           = 7;
    final static int ETagName                       = 8;
    final static int CharData                       = 9;
    final static int Comment                        = 10;
    final static int Reference                      = 11;
    final static int CDSect                         = 12;
    final static int PI                             = 13;
    final static int PITarget                       = 14;
    /**
     * XMLDecl opens a document and TextDecl opens an external parsed entity.
     */
    final static int XMLDecl                        = 15;
    final static int TextDecl                       = 16;
    /**
     * Values from 101 on are DTD declaration tokens, kept apart from the document-content range 1
     * to 16. The parser passes these numbers to token(int, String), so changing one changes what
     * every reader receives.
     */
    final static int DTDName                        = 101;
    final static int AttListDecl                    = 102;
    final static int elementdecl                    = 103;
    final static int ElemDeclName                   = 104;
    final static int EntityDecl                     = 105;
    final static int EntityValue                    = 106;
    final static int EntityDeclName                 = 107;
    final static int NotationDecl                   = 108;
    final static int ExternalID                     = 109;

    /**
     * The <code>token</code> method is invoked to deliver a token to
     * the reader.
     *
     * @param type the token type.
     * @param text if not <code>null</code>, contains the exact
     *        text for the token in the input document
     *
     */
    public void token(int type, String text);

}
