package oracle.dss.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.dss.util.xml.PropertyNode;

public class Utility
{
    // ========================================================================
    // Static Methods
    //=========================================================================

    /**
     * Returns a new Vector with clones of the Objects in the original
     * Vector. Uses the interface, VectorClone.
     *
     *@param v original Vector
     *
     *@return newV clone Vector
     */
    public static Vector cloneVector( Vector v ) throws CloneNotSupportedException
    {
        Vector newV = new Vector( );
        for( Enumeration vlist = v.elements( ); vlist.hasMoreElements( ); )
        {
            Object element = vlist.nextElement( );
            if( element instanceof VectorClone )
                newV.addElement( ((VectorClone)element).clone( ) );
            else
                newV.addElement( element );
        }
        return newV;
    }


    /**
     * Returns a new Hashtable with clones of the Objects in the original
     * Hashtable. Uses the interface, VectorClone.
     */
    public static Hashtable cloneHashtable( Hashtable t ) throws CloneNotSupportedException
    {
        Hashtable newtable = new Hashtable( );
        VectorClone value;
        for( Enumeration keys = t.keys( ); keys.hasMoreElements( ); )
        {
            Object key = keys.nextElement( );
            value = (VectorClone)t.get( key );
            newtable.put( key, value.clone( ) );
        }
        return newtable;

    }


    public static boolean compareHashtables( Hashtable table1, Hashtable table2 )
    {
        // simple case: both null. Assume equal
        if( (table1 == null) && (table2 == null) )
            return true;
        // only one of them is null
        if( (table1 == null) || (table2 == null) )
            return false;
        if( table1.size() != table2.size() )
            return false;

        Enumeration keys1 = table1.keys( );
        while( keys1.hasMoreElements( ) )
        {
            Object key1 = keys1.nextElement( );
            if( !table2.containsKey( key1 ) )
                return false;
            Object obj1 = table1.get( key1 );
            Object obj2 = table2.get( key1 );
            if( !compareObj( obj1, obj2 ) )
                return false;
        }
        return true;
    }


    /**
     * Creates a proper copy of a two dimensional array of subclassed Objects.
     * Albeit shallow, null arrays are handled gracefully.
     *
     *@param src reference to the original array
     *
     *@return newarray a duplicate array reference
     */
    public static Object [][] arraycopy( Object [][] src )
    {
        // if null, return null
        if( src == null )
            return null;
        Object [][] dest= (Object [][])Array.newInstance( src.getClass( ).getComponentType( ).getComponentType( ), new int [] { src.length, 5 } );
        Object [] temp = null;
        for( int i = 0; i < src.length; i++ )
            dest[i] = arraycopy( src[i] );
        return dest;
    }


    /**
     * Creates a proper copy of a single dimensional array of subclassed Objects.
     * Albeit shallow, null arrays are handled gracefully.
     *
     *@param src reference to the original array
     *
     *@return newarray a duplicate array reference
     */
    public static Object [] arraycopy( Object [] src )
    {
        if( src == null )
            return null;
        Object [] dest=(Object [])Array.newInstance( src.getClass( ).getComponentType( ), src.length );
        System.arraycopy( src, 0, dest, 0, src.length );
        return dest;
    } 


    /**
     * Copy a vector of Objects into an Object array of the same class as the
     * first non-null Object encountered.
     *
     *@param vector vector to be turned into an array
     *
     *@return array object array populated with the ojects from the vector.
     */
    public static Object [] copyVectorToArray( Vector vector )
    {
        return copyVectorToArray( vector, null );
    }


    /**
     * Copy a vector of Objects into an Object array of class classBase, or of
     * the same class as the first non-null Object encountered if classBase is null.
     *
     *@param vObjects vector to be turned into an array
     */
    public static Object [] copyVectorToArray( Vector vObjects, Class classBase )
    {
        if( (vObjects == null) || (vObjects.size() == 0) )
            return null;

        Enumeration enumeration = vObjects.elements( );
        Object object;
        for( object = null;
                (enumeration.hasMoreElements( ) && (object == null));
                object = enumeration.nextElement( ) )
            ;

        if( object == null )
            return null;

        if( classBase == null )
            classBase = object.getClass( );

        Object [] objectArray = (Object [])Array.newInstance( classBase, vObjects.size() );
        vObjects.copyInto( objectArray );
        return objectArray;
    }


    public static Vector copyArrayToVector( Object [] array )
    {
        if( array == null )
            return new Vector( );

        Vector ret = new Vector( array.length );

        for( int i = 0; i < array.length; i++ )
            ret.addElement( array[i] );

        return ret;
    }


    /**
     * Compares two vectors for equality.  Comparison is done with equals
     * @return true if the vectors are both null or contains the same elements.
     */
    public static boolean compareVectors( Vector v1, Vector v2 )
    {
        //two vectors are identical if they point to the same object
        if( v1 == v2 )
            return true;

        if( (v1 == null) || (v2 == null) )
            return false;

        // Can't be equal if size doesn't match
        if( v1.size() != v2.size() )
            return false;

        Object element1 = null;
        Object element2 = null;
        for( int element = 0; element < v1.size(); element++ )
        {
            element1 = v1.elementAt( element );
            element2 = v2.elementAt( element );
            if( element1 == null )
            {
                if( element2 != null )
                    return false;
            }
            else
            {
                if( !element1.equals( element2 ) )
                    return false;
            }
        }
        return true;
    }


    public static boolean compareLists( String [] list1, String [] list2 )
    {
        if( list1 == list2 )
            return true;

        if( (list1 == null) || (list2 == null) )
            return false;

        if( list1.length != list2.length )
            return false;

        boolean found = false;
        for( int i = 0; i < list1.length; i++ )
        {
            for( int j = 0; j < list2.length; j++ )
            {
                if( list2[j].equals( list1[i] ) )
                {
                    found = true;
                    break;
                }
            }
            if( !found )
                return false;
            found = false;
        }

        return true;
    }


    public static boolean compareListsExact( String [] list1, String [] list2 )
    {
        if( list1 == list2 )
            return true;

        if( (list1 == null) || (list2 == null) )
            return false;

        if( list1.length != list2.length )
            return false;

        for( int i = 0; i < list1.length; i++ )
        {
            if( !list1[i].equals( list2[i] ) )
                return false;
        }

        return true;
    }


    public static String [] flattenArray( String [][] twod )
    {
        if( twod == null )
            return null;

        int count = 0;
        int i;
        for( i = 0; i < twod.length; i++ )
            count += twod[i].length;

        String [] ret = new String[count];
        count = 0;
        for( i = 0; i < twod.length; i++ )
            for( int j = 0; j < twod[i].length; j++ )
                ret[count++] = twod[i][j];

        return ret;
    }


    /**
     * Returns a String representation of <code>array</code> of the
     * form <code>{elem0,elem1,elem2}</code>.  It can handle nested
     * arrays of any depth.  If elems are not arrays, the
     * Object.toString() method is used to return the values.
     */
    public static String arrayToString( Object array )
    {
    	String tmp = null;		
    	if ( array == null )
    		return null;
    		
    	Object obj = null;
    	
    	if ( array.getClass( ).isArray( ) )
    	{
            tmp = "{";
            int length = Array.getLength( array );

            for( int i = 0; i < length - 1; i++ )
            {
            	obj = Array.get( array, i );   
            	if ( obj != null && obj.getClass( ).isArray( ) )
                    tmp += arrayToString( obj ) + ",";
                else
                    tmp += obj + ",";
            }

            if( length > 0 )
            {
            	obj = Array.get( array, length - 1 );   
            	if ( obj != null && obj.getClass( ).isArray( ) )
                    tmp += arrayToString( obj );
                else
                    tmp += obj;
            }
            tmp += "}";
    	}
    	else
    		tmp = array.toString( );
    	
        return tmp;
    }


    public static String ObjectToString( Object object )
    {
    	int nValue = 0;
        String string = new String( );
        ByteArrayOutputStream byteArrayOutputStream;
        ObjectOutputStream objectOutputStream;
        byte [] buffer=null;

        try
        {
            byteArrayOutputStream = new ByteArrayOutputStream( );
            // Write the serializable object to a byte array
            objectOutputStream = new ObjectOutputStream( byteArrayOutputStream );
            objectOutputStream.writeObject( object );
            objectOutputStream.flush( );
            buffer = byteArrayOutputStream.toByteArray( );
            // Convert the byte array to a String of hex values
            for( int index = 0;  index < buffer.length; index++ )
            {
                nValue = buffer[index];
                if ( nValue < 0 ) nValue += 256;
                else if ( nValue >= 0 && nValue < 16 ) string = new StringBuffer(String.valueOf(string)).append("0").toString();
                string = new StringBuffer(String.valueOf(string)).append(Integer.toHexString( nValue)).toString();
            }
        }
        catch (Exception e)
        {
            System.out.println( e);
        }

        return string;
    }


    public static Object StringToObject( String string )
    {
        Object object = null;
        int index;
        byte [] buffer;

        // Create a byte array large enough to hold string/2 bytes
        buffer = new byte[ string.length( ) / 2 ];

        int bufferIndex = 0;
        for( index = 0;  index < string.length(); bufferIndex++ )
        {
            // Extract the hex value from the string
            int value = Integer.parseInt( string.substring( index, index + 2 ), 16 );
            Integer Int = new Integer( value);

            // Add the hex value the byte buffer
            buffer[ bufferIndex ] = Int.byteValue( );
            index += 2;
        }

        try
        {
            // Convert the byte buffer to a serializable object
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream( buffer );
            ObjectInputStream objectInputStream = new ObjectInputStream( byteArrayInputStream );
            object = objectInputStream.readObject( );
        }
        catch (Exception e)
        {
            System.out.println(e);
        }

        return object;
    }


    public static Object instantiateClass( String strClassName, Class [] classConstructorArgs, Object [] objectArgs, ErrorHandler eh )
    {
        Class classOutput = null;
        Object objectOutput = null;

        // Get class from name
        if( strClassName != null )
        {
            try
            {
                classOutput = Class.forName( strClassName );
            }
            catch( ClassNotFoundException e )
            {
                if( eh != null )
                {
                    eh.error( e, "Utility", "instantiateClass" );
                }
            }

            // Get constructor from class
            if( (classOutput != null) && (classConstructorArgs != null) )
            {
                Constructor constructor = null;
                try
                {
                    constructor = classOutput.getConstructor( classConstructorArgs );
                }
                catch( NoSuchMethodException e )
                {
                    if( eh != null )
                    {
                        eh.error( e, "Utility", "instantiateClass" );
                    }
                }

                // Create instance of class with arguments
                if( (constructor != null) && (objectArgs != null) )
                {
                    try
                    {
                        objectOutput = constructor.newInstance( objectArgs );
                    }
                    catch( Exception e )
                    {
                        if( eh != null )
                        {
                            eh.error( e, "Utility", "instantiateClass" );
                        }
                    }
                }
            }
        }
        return objectOutput;
    }


    /**
     * Method determines whether or not a vector contains all
     * of the elements that are in a second vector.
     */
    public static boolean contains( Vector vector1, Vector vector2 )
    {
        if( vector1.size() < vector2.size() )
            return false;

        for( Enumeration e = vector2.elements(); e.hasMoreElements( ); )
        {
            if( !vector1.contains( e.nextElement( ) ) )
                return false;
        }
        return true;
    }


    public static boolean compareObj( Object obj1, Object obj2 )
    {
        // compare objects for equality, handling null
        if( obj1 != null )
            return obj1.equals( obj2 );
        else if( obj2 != null )
            return obj2.equals( obj1 );
        return true;
    }


    /**
     * Compares two XML versions expressed as Strings.
     * Can handle version with any number of embedded dotts.
     * @param ver1 - First version String
     * @param ver2 - Second version String
     * @return -1 if ver1 is less than ver2,
     * 						0 if ver1 is same as ver2,
     * 						1 if ver1 is greater than ver2.
     */

    public static int compareXMLVersions( String ver1, String ver2 )
    {
        int [] version1 = _convertXMLVersionToIntArray( ver1 );
        int [] version2 = _convertXMLVersionToIntArray( ver2 );

        for( int i = 0; i < version1.length; i++ )
        {
            if( version2.length < i + 1 )
                return 1;
            else if( version1[i] < version2[i] )
                return -1;
            else if( version1[i] > version2[i] )
                return 1;
        }
        if( version1.length == version2.length )
            return 0;

        // version2 has a longer array so return -1
        return -1;
    }


    private static int[] _convertXMLVersionToIntArray( String version )
    {
        StringTokenizer st;
        st = new StringTokenizer(version, ".");

        String token = null;

        int tokenCount = st.countTokens( );
        int[] versionArray = new int[ tokenCount ];

        int i = 0;

        while( st.hasMoreTokens () )
        {
            token = st.nextToken();
            Integer n = null;

            try
            {
                n = Integer.valueOf( token );
            }
            catch( NumberFormatException nfe )
            {
                n = new Integer( 0 );
            }

            versionArray[i++] = n.intValue( );
        }
        return versionArray;
    }


    public static String escapeStateString( String str, char [] escapeChars, char [] replaceChars, char escapeChar )
    {
        if( str == null )
            return null;

        int length = str.length( );
        int escapeCount = escapeChars.length;
        StringBuffer buffer = new StringBuffer( length * 2 );
        boolean charProcessed = false;
        for( int i = 0; i < length; i++ )
        {
            charProcessed = false;
            char ch = str.charAt( i );
            if( ch != escapeChar )
            {
                for( int j = 0; j < escapeCount; j++ )
                {
                    if( ch == escapeChars[j] )
                    {
                        buffer.append( escapeChar );
                        buffer.append( j + 1 );
                        charProcessed = true;
                        break;
                    }
                    else if( replaceChars != null )
                    {
                        if( ch == replaceChars[j] )
                        {
                            buffer.append( escapeChars[j] );
                            charProcessed = true;
                            break;
                        }
                    }
                }
            }
            else
            {
                buffer.append( escapeChar );
                buffer.append( 0 );
                charProcessed = true;
            }
            if( !charProcessed )
                buffer.append( ch );
        }
        return buffer.toString( );
    }


    public static String unescapeStateString( String str, char [] escapeChars, char [] replaceChars, char escapeChar )
    {
        if( str == null )
            return null;

        int length = str.length( );
        int escapeCharsCount = escapeChars.length;
        StringBuffer buffer = new StringBuffer( length );
        for( int count =0; count < length; count++ )
        {
            char ch = str.charAt( count );
            if( (ch == escapeChar) && (++count < length) )
            {
                char nextCh = str.charAt( count );
                if( Character.isDigit( nextCh ) )
                {
                    int index = Character.digit( nextCh, 10 );
                    if( index == 0 )
                        buffer.append( escapeChar );
                    else if ( index <= escapeCharsCount )
                        buffer.append( escapeChars[index-1] );
                }
            }
            else
            {
                boolean charProcessed = false;
                if( replaceChars != null )
                {
                    for( int j = 0; j < escapeCharsCount; j++ )
                    {
                        if( ch == escapeChars[j] )
                        {
                            buffer.append( replaceChars[j] );
                            charProcessed = true;
                            break;
                        }
                    }
                }
                if( !charProcessed )
                    buffer.append( ch );
            }
        }
        return buffer.toString( );
    }


    public static Class loadClass( String a_classname ) throws ClassNotFoundException
    {
        Class bClass = null;

        if( a_classname == null )
        {
            return null;
        }
        try
        {
            bClass = Class.forName( a_classname, true, Thread.currentThread( ).getContextClassLoader( ) );
        }
        catch( SecurityException ex )
        {
        }
        catch( ClassNotFoundException cne )
        {
        }

        try
        {
            if( bClass == null )
            {
                bClass = Class.forName( a_classname );
            }
        }
        catch( ClassNotFoundException cne )
        {
            throw cne;
        }

        return bClass;
    }

    public static char getBooleanAsChar( boolean value )
    {
        return( value ? SC_TRUE : SC_FALSE );
    }

    public static boolean getValueAsBoolean( PropertyNode node )
    {
        return ( node.getValueAsCharacter( ) == SC_TRUE );
    }

    public static final int START_UNDERLINE = 2;
    public static final int SPACE_UNDERLINE = 2;

    public static final char SC_TRUE = '1';
    public static final char SC_FALSE = '0';
}
