/*
 * Streams XML markup to a PrintWriter while keeping a stack of open element names and a flag for a
 * start tag that has not yet been closed with ">". startElement prints "<name" and leaves the tag
 * open so that writeAttribute calls can add attributes to it. The next startElement, writeText or
 * startCData closes the tag, and endElement either self-closes it or prints the matching end tag.
 * close ends every element still open, then flushes and closes the stream. Null input and encoding
 * problems go to the optional ErrorHandler and are not thrown.
 */
package oracle.dss.util;

import java.awt.Color;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import oracle.dss.util.xml.BaseNode;

public class XMLWriter
{
    public XMLWriter( OutputStream os, ErrorHandler eh, String charEnc )
    {
        m_eh = eh;

        _setCharacterEncoding( charEnc );

        try
        {
            // The encoding name is charEnc, or UTF-8 when charEnc is null; a name the platform
            // does not support throws UnsupportedEncodingException, which the catch below handles.
            m_pw = new PrintWriter( new OutputStreamWriter( os, getCharacterEncoding( ) ) );
        }
        catch( UnsupportedEncodingException uee )
        {
            // encoding not supported, revert to default
            _setCharacterEncoding( null );
            // The stored encoding is reset first so that getCharacterEncoding, and therefore the
            // header from writeXMLHeader, names UTF-8, the charset the stream really uses.
            m_pw = new PrintWriter( new OutputStreamWriter( os, Charset.forName( DEFAULT_CHARACTER_ENCODING ) ) );
            if( m_eh != null )
            {
                m_eh.log( "UnsupportedEncodingException", getClass( ).getName( ), "public XMLWriter(OutputStream os, ErrorHandler eh, String charEnc)" );
            }
        }
    }


    public XMLWriter( OutputStream os, ErrorHandler eh )
    {
        this( os, eh, null );
    }


    public XMLWriter( Writer writer, ErrorHandler eh, String charEnc )
    {
        m_eh = eh;
        _setCharacterEncoding( charEnc );

        // Here the encoding is only recorded for writeXMLHeader; the bytes produced depend on how
        // the supplied Writer encodes.
        m_pw = new PrintWriter( writer );
    }


    public XMLWriter( Writer writer, ErrorHandler eh )
    {
        this( writer, eh, null );
    }


    public void close( )
    {
        // The count is read once because each endElement call removes one name from m_elems.
        int unclosedElementCount = m_elems.size( );
        for( int i = 0; i < unclosedElementCount; i++ )
            endElement( );

        m_pw.flush( );
        m_pw.close( );
    }


    private void _setCharacterEncoding( String charEnc )
    {
        if( charEnc == null )
            m_characterEncoding = DEFAULT_CHARACTER_ENCODING;
        else
            m_characterEncoding = charEnc;
    }


    public String getCharacterEncoding( )
    {
        return m_characterEncoding;
    }


    public void startElement( String name )
    {
        checkPrevStartTag( );

        m_pw.print( '<' );
        m_pw.print( name );
        m_bStartTagOpen = true;
        m_elems.add( name );
    }


    public void endElement( )
    {
        // Calling this with no element open writes nothing.
        if( m_elems.size( ) > 0 )
        {
            String name = (String)m_elems.remove( m_elems.size( ) - 1 );
            // If nothing was written since startElement, the element self-closes:
            // startElement("a") then endElement() gives "<a/>".
            if( m_bStartTagOpen )
            {
                m_pw.println( "/>" );
                m_bStartTagOpen = false;
            }
            else
            {
                m_pw.print( "</" );
                m_pw.print( name );
                m_pw.println( '>' );
            }
        }
    }


    /**
     * Attributes land inside the start tag only while it is still open; after text or a child
     * element they would be printed as content.
     */
    public void writeAttribute( String name, String value )
    {
        if( (name != null) && (value != null) )
        {
            m_pw.print( ' ' );
            m_pw.print( name );
            m_pw.print( "=\"" );
            m_pw.print( escape( value ) );
            m_pw.print( '\"' );
        }
        else if( m_eh != null )
        {
            m_eh.log( "name and/or value null", getClass( ).getName( ), "public void writeAttribute(String name, String value)" );
        }
    }


    public void writeAttribute( String name, double d )
    {
        writeAttribute( name, (new Double( d )).toString( ) );
    }


    public void writeAttribute( String name, int i )
    {
        writeAttribute( name, i, null );
    }


    /**
     * Units are appended with no space, so i = 12 and units "px" give the value "12px".
     */
    public void writeAttribute( String name, int i, String units )
    {
        String value = (new Integer( i )).toString( );
        if( units != null )
            value += units;
        writeAttribute( name, value );
    }


    public void writeAttribute( String name, Color color )
    {
        String s = colorToHex( color );
        if( s != null )
        {
            writeAttribute( name, s );
        }
        else if( m_eh != null )
        {
            m_eh.log( "null hex string", getClass( ).getName( ), "public void writeAttribute(String name, Color color)" );
        }
    }


    public void writeText( String s )
    {
        // The open start tag is closed without a newline, so no extra whitespace enters the
        // element's text.
        checkPrevStartTag( false );
        if( s != null )
        {
            m_pw.print( escape( s ) );
        }
    }


    public void write( String s )
    {
        if( s != null )
        {
            // The string is neither escaped nor preceded by closing an open start tag.
            m_pw.print( s );
        }
        else if( m_eh != null )
        {
            m_eh.log( "null string", getClass( ).getName( ), "public void write(String s)" );
        }
    }


    public void startCData( )
    {
        checkPrevStartTag( );
        m_pw.print( "<![CDATA[" );
    }


    /**
     * The CDATA content itself is written through write, which does not escape it.
     */
    public void endCData( )
    {
        m_pw.print( "]]>" );
    }


    public static String escape( String orig )
    {
        return BaseNode.createEscapes( orig );
    }


    public static String colorToHex( Color color )
    {
        String s = null;
        if( color != null )
        {
            StringBuffer hex = new StringBuffer( PresUtils.toHexString( color.getRGB( ) ) );
            // Zeros are inserted after the first character until the length reaches
            // HEX_COLOR_LENGTH; a six-character result gets one zero at index 1, giving seven
            // characters.
            if( hex.length( ) < HEX_COLOR_LENGTH )
            {
                int diff = HEX_COLOR_LENGTH - hex.length( );
                for( int i = 0; i < diff; i++ )
                {
                    hex.insert( 1, '0' );
                }
            }
            s = hex.toString( );
        }

        return s;
    }


    public void writeXMLHeader( String version, String standAlone )
    {
        m_pw.print( "<?xml" );
        String ver=version;
        // A null version defaults to "1.0", and the encoding attribute always reports
        // getCharacterEncoding.
        if( ver == null )
            ver="1.0";
        m_pw.print( " version=\"" );
        m_pw.print( ver );
        m_pw.print( '\"' );
        m_pw.print( " encoding=\"" );
        m_pw.print( getCharacterEncoding( ) );
        m_pw.print( '\"' );
        if( standAlone != null )
        {
            m_pw.print( " standalone=\"" );
            m_pw.print( standAlone );
            m_pw.print( '\"' );
        }
        m_pw.println( "?>" );
    }


    protected void checkPrevStartTag( )
    {
        checkPrevStartTag( true );
    }


    protected void checkPrevStartTag( boolean bNewline )
    {
        if( m_bStartTagOpen )
        {
            // Without a newline the next output follows ">" directly; writeText relies on this to
            // keep its text unchanged.
            if( bNewline )
                m_pw.println( '>' );
            else
                m_pw.print( '>' );
            m_bStartTagOpen = false;
        }
    }


    protected PrintWriter m_pw = null;
    protected ErrorHandler m_eh = null;

    private String m_characterEncoding = DEFAULT_CHARACTER_ENCODING;

    /**
     * Stack of element names not yet ended; the last entry is the innermost open element.
     */
    protected ArrayList m_elems = new ArrayList( );

    /**
     * True from startElement until some output closes the tag or endElement self-closes it.
     */
    private boolean m_bStartTagOpen = false;

    private static final String DEFAULT_CHARACTER_ENCODING = "UTF-8";
    private static final int HEX_COLOR_LENGTH = 7;
}
