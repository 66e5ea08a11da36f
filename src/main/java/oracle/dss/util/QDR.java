package oracle.dss.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.dss.util.persistence.IDResolver;
import oracle.dss.util.persistence.ObjectScope;
import oracle.dss.util.persistence.PersistableUtilities;
import oracle.dss.util.persistence.XMLContext;
import oracle.dss.util.persistence.XMLizable;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The QDR (Qualified Data Reference) provides a way to address data in an
 * aggregation through specification of a set of (Dimension, member) pairs. A
 * QDR is composed of a list of dimension/member pairs, with zero or more members
 * specified for each dimension and one or more measures specified for the QDR.
 *
 */

// start of class QDR
public class QDR implements Cloneable, Serializable, DependentID, XMLizable
{


    /**
     * Default mapping for <i>QDR</i>s is the tag &quot;QDR&quot;.
     *
     */
    public static final String XML_NAME = "QDR";


    /**
     * Mapping for the IDResolver scope property to indicate that all
     * properties of a Persistable be persisted/retreived.
     *
     */
    public static final String ALL_PROPERTIES = "allProperties";

    /** String used to separate out multiple dimension:member pairs */
    final protected static String PROBLEM_SEPARATOR = "::";
    /** String used to substitute "::" for data containing the separator */
    final protected static String REPLACEMENT_SEPARATOR = "\u0001\u0001";

	//special propeties for persisting the QDR attributes and QDR Members to XML
	
    private final static String MEASURE_DIM_NAME_PROPERTY = "measureDimName";
    private final static String DIM_MEMBER_PAIR_PROPERTY = "DimMemPair";
    private final static String DIMENSION_PROPERTY = "dim";
    private final static String MEMBER_PROPERTY = "mem";
    private final static String TARGET_PROPERTY = "QDRTarget";


    /**
     * Constructs an empty <i>QDR</i>
     *
     */
    public QDR()
    {
        super();
        m_dimensions = new Vector();
        m_members = new Vector();
    } // QDR()


    /**
     * Constructs a new <i>QDR</i> object and copies the contents of
     * the specified <i>QDR</i>.  All properties and attributes of the
     * specified <i>QDR</i> are copied, including the Dimension/Member
     * pairs and the Target.
     *
     * @param qdr <i>QDR</i> from which to copy.
     *
     */
    public QDR( QDR qdr )
    {
        super();
        setMeasureDim( qdr.m_measureDim );
        m_dimensions = (Vector) qdr.m_dimensions.clone();

        try
        {
            m_members = Utility.cloneVector( qdr.m_members );
            if ( qdr.getTarget() != null )
                this.setTarget( (QDRMember) qdr.getTarget().clone() );
        }
        catch ( CloneNotSupportedException e )
        {
        }
    } // QDR()


    /**
     * Constructs a new <i>QDR</i> with the specified Measure dimension name.
     *
     * @param measureDim <code>String</code> containing the measure dimension name.
     *
     */
    public QDR( String measureDim )
    {
        this();
        setMeasureDim( measureDim );
    } // QDR()


    /**
     * Constructor which accepts a single dimension:member pair.
     *
     * @param measureDim <code>String</code> containing the measure dimension name.
     * @param dim <code>String</code> containing the dimension name.
     * @param member <code>String</code> containing the member name.
     */
    public QDR( String measureDim, String dim, String member )
    {
        this( measureDim );
        addDimMemberPair( dim, member );
    } // QDR()


    /**
     * Constructor which accepts a single dimension:member pair.
     *
     * @param measureDim <code>String</code> containing the measure dimension name.
     * @param dim <code>String</code> containing the dimension name.
     * @param member <i>QDRMember</i> object for the specified dimension.
     */
    public QDR( String measureDim, String dim, QDRMember member )
    {
        this( measureDim );
        addDimMemberPair( dim, member );
    } // QDR()


    /**
     * Constructor which accepts a list of dimension:member pairs.
     *
     * @param measureDim <code>String</code> containing the measure dimension name.
     * @param dimMemberPairs <code>String</code> containing the dimension:member pairs.
     */
    public QDR( String measureDim, String dimMemberPairs )
    {
        this( measureDim );
        setDimMemberPairs( dimMemberPairs );
    }


    /**
     * Returns the measure dimension name of the <i>QDR</i>. 
     *
     * @return <i>String</i>
     */
    public String getMeasureDim( )
    {
        return m_measureDim;
    } // getMeasureDim()


    /**
     * Sets the measure dimension name of the <i>QDR</i>.
     *
     * @param measureDim <code>new String</code> containing the measure dimension name.
     */
    public void setMeasureDim( String measureDim )
    {
        if ( measureDim != null )
            m_measureDim = measureDim;
    } // setMeasureDim()


    /**
     * Adds the specified dimension and member objects to the set of 
     * dimension: member pairs of the <i>QDR</i>. If the dimension already 
     * exists, its member object replaces the previous one. The 
     * member object may be null; if so, this dimension is treated 
     * as a VARIES result, with no data behind it; this 
     * can be interpreted in different ways, such as &quot;all 
     * members&quot;, &quot;this value varies for a the range chosen&quot;; in 
     * all cases, this is a QDR which does NOT point to a cell
     * within an aggregation object.
     *
     * @param dimension The dimension
     * @param member A String representing the member object for the
     *            specified dimension.
     */
    public void addDimMemberPair( String dimension, String member )
    {
        QDRMember qdrMember = null;
        if ( member != null )
            qdrMember = new QDRMember( member );
        else
            qdrMember = m_memberVaries;
        addDimMemberPair( dimension, qdrMember );
    } // addDimMemberPair()


    /**
     * Adds the specified dimension and member objects to the set of 
     * dimension: member pairs of the <i>QDR</i>. If the dimension already 
     * exists, its member object replaces the previous one. The 
     * member object may be null; if so, this dimension is treated 
     * as a VARIES result, with no data behind it; this 
     * can be interpreted in different ways, such as &quot;all 
     * members&quot;, &quot;this value varies for a the range chosen&quot;; in 
     * all cases, this is a QDR which does NOT point to a cell
     * within an aggregation object.
     *
     * @param dim The dimension
     * @param member A QDRMember representing the member object for the
     *            specified dimension.
     */
    public void addDimMemberPair( String dim, QDRMember member )
    {
        if ( dim == null )
            return;
        if ( member == null )
            member = m_memberVaries;
        int index = -1;
        
        if ( isDimensionOnlyQDR() )
        {
            m_dimensions.setElementAt( dim, 0 );
            m_members.setElementAt( member, 0 );
        } else
        {
            if ( ( index = m_dimensions.indexOf( dim ) ) >= 0 )
            {
                // replace existing dimension with new member/MI
                m_members.setElementAt( member, index );
            }
            else
            // add new Dimension
            {
                m_dimensions.addElement( dim );
                m_members.addElement( member );
            }
        }
    } // addDimMemberPair()


    /**
     * Returns the <i>QDRMember</i> corresponding to the
     * specified dimension. If the <i>QDRMember</i> for the
     * specified dimension is not defined, then null is returned.
     *
     * @param dim The dimension name to search on
     * @return <i>QDRMember</i>
     */
    public QDRMember getDimMember( String dim )
    {
        if ( dim == null )
            return null;
        int index = -1;
        if ( ( index = m_dimensions.indexOf( dim ) ) >= 0 )
            return (QDRMember) m_members.elementAt( index );
        else
            return null;
    } // getDimMember()


    /**
     * Returns true if the <i>QDR</i> holds a single dimension
     * whose member varies.
     *
     * @return boolean
     */
    public boolean isDimensionOnlyQDR( )
    {
        if ( size() == 1 && m_members.elementAt( 0 ).equals( m_memberVaries ) )
        {
            return true;
        }

        return false;
    } // isDimensionOnlyQDR()


    /**
     * Removes the specified dimension together with its
     * <i>QDRMember</i> object.
     *
     * @param dim The name of the dimension to remove
     */
    public void removeDimMemberPair( String dim )
    {
        int index = -1;

        if ( ( index = m_dimensions.indexOf( dim ) ) >= 0 )
        {
            m_dimensions.removeElementAt( index );
            m_members.removeElementAt( index );
        }
    } // removeDimMemberPair()


    /**
     * Returns an Enumeration<String> over all Dimensions represented by
     * the <i>QDR</i>.
     *
     * @return Enumeration
     */
    public Enumeration getDimensions( )
    {
        return m_dimensions.elements();
    } // getDimensions()


    /**
     * Returns the number of Dimensions represented by the <i>QDR</i>.
     *
     * @return int
     */
    public int size( )
    {
        return m_dimensions.size();
    } // size()


    /**
     * Replaces the specified String found within another String.
     * 
     * @param base 
     * @param separator 
     * @param replacement 
     */
    protected String replaceSeparator( String base, String separator, String replacement )
    {
        StringBuffer buf = new StringBuffer( 256 );
        int sepLen = separator.length();
        int pos = 0;

        for ( int len = base.length(), next = 0; pos <= len; pos = next + sepLen )
        {
            next = base.indexOf( separator, pos );
            if ( next > -1 )
            {
                if ( pos > 0 )
                    buf.append( replacement );
                buf.append( base.substring( pos, next ) );
            }
            else
            {
                if ( pos > 0 )
                    buf.append( replacement );
                buf.append( base.substring( pos, len ) );
                pos = len;
                break;
            }
        }
        return buf.toString();
    }


    /**
     * Sets a list of DimName/MemName pairs associated with the <i>QDR</i>.
     * The format for the DimMemPairs is: DimensionName1:MemberName1;DimensionName2:MemberName2
     * A string without separators is taken as a single dimension whose member varies.
     *
     * @param dimMemberPairs <code>String</code> containing a list of the dimension:member
     *                     pairs separated by semicolons.
     */
    public void setDimMemberPairs( String dimMemberPairs )
    {
        if ( dimMemberPairs == null )
            return;

        //first replace all occurances of the problem separator with a substitute
        //so that the number of dimension separators will be readable.
        dimMemberPairs = replaceSeparator( dimMemberPairs, PROBLEM_SEPARATOR, REPLACEMENT_SEPARATOR );
        
        //check for the delimiters.
        boolean oneString = true;
        if ( dimMemberPairs.indexOf( ';' ) != -1 || dimMemberPairs.indexOf( ':' ) != -1 )
            oneString = false;

        if ( !oneString )
        {
            StringTokenizer stkDimPairs = new StringTokenizer( dimMemberPairs, ";" );
            while ( stkDimPairs.hasMoreTokens() )
            {
                StringTokenizer stkDimMem = new StringTokenizer( stkDimPairs.nextToken(), ":" );
                if ( stkDimMem.countTokens() == 2 )
                {
                    String tokenDim = stkDimMem.nextToken();
                    tokenDim = replaceSeparator( tokenDim, REPLACEMENT_SEPARATOR, PROBLEM_SEPARATOR );
                    String tokenMem = stkDimMem.nextToken();
                    tokenMem = replaceSeparator( tokenMem, REPLACEMENT_SEPARATOR, PROBLEM_SEPARATOR );
                    addDimMemberPair( tokenDim, new QDRMember( tokenMem ) );
                }
            }
        }
        else
        {
            QDRMember mem = null;

            dimMemberPairs = replaceSeparator( dimMemberPairs, REPLACEMENT_SEPARATOR, PROBLEM_SEPARATOR );
            addDimMemberPair( dimMemberPairs, mem );
        }
    } // setDimMemberPairs()


    /**
     * Returns a list of DimName/MemName pairs associated with the <i>QDR</i>. 
     * The format for the DimMemPairs is: DimensionName1:MemberName1;DimensionName2:MemberName2
     * @return <i>String</i>
     */
    public String getDimMemberPairs( )
    {
        if ( isDimensionOnlyQDR() )
        {
            return (String) m_dimensions.elementAt( 0 );
        }

        boolean isFirst = true;
        StringBuffer qdrString = new StringBuffer();
        Enumeration dimensions = m_dimensions.elements();
        Enumeration members = m_members.elements();

        while ( dimensions.hasMoreElements() )
        {
            String dim = (String) dimensions.nextElement();

            Object member = members.nextElement();
            if ( member != null )
            {
                // type 0: literal member data
                if ( ( (QDRMember) member ).getType() == 0 )
                {
                    Object memberobj = ( (QDRMember) member ).getData();
                    if ( memberobj != null )
                    {
                        if ( !isFirst )
                            qdrString.append( ";" );
                        qdrString.append( dim );
                        qdrString.append( ":" );
                        qdrString.append( memberobj.toString() );
                        isFirst = false;
                    }

                }
            }
        }
        return qdrString.toString();
    } // getDimMemberPairs()


    // target
    /**
     * Set the target of the cell pointed to, a <i>QDRMember</i>.
     * If the target's type is DIM_MEM, then it is assumed to be a reference
     * to dimension/member which are similar to a QDR in the way they point
     * to data, but that the QDR has one specified member for each dimension,
     * and the target DIM_MEM only specifies ONE dimension, with zero, one
     * or more members specified for it, from that dimension.
     *
     * @see #getTarget()
     * @param target The target <i>QDRMember</i>.
     */
    public void setTarget( QDRMember target )
    {
        m_target = target;
    } // setTarget()


    /**
     * Get the <i>QDRMember</i> of the cell pointed to, a measure
     * of the aggregation.
     *
     * @see #setTarget(QDRMember)
     * @return <i>QDRMember</i>.
     */
    public QDRMember getTarget( )
    {
        return m_target;
    } // getTarget()


    /**
     * Returns true if the first <i>QDR</i> contains the second.
     * A null argument is considered not contained.
     *
     * @param q1
     * @param q2
     * @return boolean
     */
    static protected boolean contains( QDR q1, QDR q2 )
    {
        if ( q1 == null || q2 == null )
            return false;

        Enumeration dims = q1.getDimensions();
        QDRMember member1 = null;
        QDRMember member2 = null;

        int index = 0;
        while ( dims.hasMoreElements() )
        {
            member1 = (QDRMember) q1.m_members.elementAt( index );
            member2 = q2.getDimMember( (String) dims.nextElement() );
            if ( !member1.contains( member2 ) )
                return false;
            index++;
        }

        //check target 
        QDRMember t1 = q1.getTarget();
        QDRMember t2 = q2.getTarget();
        if ( t1 != null || t2 != null )
        {
            if ( t2 == null )
                return false;
            if ( t1 != null )
            {
                if ( !t1.contains( t2 ) )
                    return false;
            }
        }

        return true;
    } // contains()


    /**
     * Two <i>QDR</i>s are equal if they have the same set of
     * dimension/member pairs.
     *
     * @param targ <i>QDR</i> to compare on
     * @return boolean
     */
    public boolean equals( QDR targ )
    {
        if ( targ == null )
            return false;

        if ( isDimensionOnlyQDR() )
        {
            if ( !targ.isDimensionOnlyQDR() || !m_dimensions.elementAt( 0 ).equals( targ.m_dimensions.elementAt( 0 ) ) )
                return false;
            else
                return true;
        }

        return contains( this, targ ) && contains( targ, this );
    } // equals()


    /**
     * Two <i>QDR</i>s are equal if they have the same set of
     * dimension/member pairs.
     *
     * @param targ Object to compare on
     * @return boolean
     */
    public boolean equals( Object targ )
    {
        if ( targ != null && ( targ instanceof QDR ) )
            return equals( (QDR) targ );
        return false;
    } // equals()


    /**
     * Returns true if this <i>QDR</i> is a proper superset of
     * the passed in <i>QDR</i> ie &quot;&gt;&quot;
     *
     * @param targ <i>QDR</i> to compare on
     * @return boolean - true if superset
     */
    public boolean isProperSupersetOf( QDR targ )
    {
        return contains( this, targ ) && !contains( targ, this );
    }


    /**
     * Returns true if this <i>QDR</i> is a proper subset of
     * the passed in <i>QDR</i> ie &quot;&lt;&quot;
     *
     * @param targ QDR to compare on
     * @return boolean value: true if this qdr is a proper subset
     *         of the passed in qdr
     */
    public boolean isProperSubsetOf( QDR targ )
    {
        return contains( targ, this ) && !contains( this, targ );
    }


    /**
     * Returns true if this QDR is a subset (not proper) of
     * the passed in QDR ie &quot;&lt;&lt;&quot;
     *
     * @param targ QDR to compare on
     * @return boolean value: true if this qdr is a subset
     *         (not proper) of the passed in qdr
     */
    public boolean isSubsetOf( QDR targ )
    {
        return contains( targ, this );
    }


    /**
     * Returns true if this QDR is a superset (not proper) of
     * the passed in QDR ie &quot;&gt;&gt;&quot;
     *
     * @param targ QDR to compare on
     * @return boolean value: true if this qdr is a superset
     *         (not proper) of the passed in qdr
     */
    public boolean isSupersetOf( QDR targ )
    {
        return contains( this, targ );
    }


    /**
     * Returns the hashCode for this <i>QDR</i>.  Sums up the hash codes
     * of all dimensions and <i>QDRMember</i>s, including the Target.
     *
     * @return int hashCode of <i>QDR</i>
     */
    public int hashCode( )
    {
        int hashCode = 0;
        if ( m_dimensions != null )
        {
            Object obj = null;
            Enumeration e = m_dimensions.elements();
            while ( e.hasMoreElements() )
            {
                obj = e.nextElement();
                if ( obj != null )
                hashCode += obj.hashCode();
            }
        }
        if ( m_members != null )
        {
            Object obj = null;
            Enumeration e = m_members.elements();
            while ( e.hasMoreElements() )
            {
                obj = e.nextElement();
                if ( obj != null )
                hashCode += obj.hashCode();
            }
        }
        if ( m_target != null )
            hashCode += m_target.hashCode();
        return hashCode;
    } // hashCode()


    /**
     * Clones the reference <i>QDR</i>;
     * dimensions Vector, members Vector are cloned.
     * The target is cloned as well.
     *
     * @return Object
     */
    public Object clone( )
    {
        QDR cloned = null;
        try
        {
            cloned = (QDR) this.getClass().newInstance();
        }
        catch ( Exception e )
        {
            return null;
        }

        cloned.setMeasureDim( m_measureDim );
        cloned.m_dimensions = (Vector) m_dimensions.clone();
        try
        {
            cloned.m_members = Utility.cloneVector( m_members );
            if ( this.m_target != null )
                cloned.m_target = (QDRMember) this.m_target.clone();
        }
        catch ( CloneNotSupportedException e )
        {
        }

        return cloned;
    } // clone()


    /**
     * Returns a <i>QDR</i> formatted for user display:
     * in the format MeasureDimName(Dim1 'mem1', Dim2, Dim3 &lt;MI&gt;)
     *
     * @return String
     */
    public String toString( )
    {
        boolean bLeadingSpace = true;
        StringBuffer qdrString = new StringBuffer();

        String measDim = getMeasureDim();
        if ( measDim != null && !measDim.equals( "" ) )
        //measDim can be null or empty string
        {
            qdrString.append( measDim );
            qdrString.append( "(" );
        }

        Enumeration keys = m_dimensions.elements();
        Enumeration values = m_members.elements();
        if ( keys == null )
            return null;
        while ( keys.hasMoreElements() )
        {
            String key = (String) keys.nextElement();
            Object o = values.nextElement();

            if ( !bLeadingSpace )
                qdrString.append( ", " );
            bLeadingSpace = false;

            qdrString.append( key );

            if ( o != null )
            {
                qdrString.append( " " );
                // type 0: literal member data
                if ( ( (QDRMember) o ).getType() == 0 )
                {
                    qdrString.append( "'" );
                    qdrString.append( o.toString() );
                    qdrString.append( "'" );
                }
                else
                {
                    qdrString.append( o.toString() );
                }
            }

        }
        if ( measDim != null && !measDim.equals( "" ) )
        //measDim can be null or empty string
            qdrString.append( ")" );
        return qdrString.toString();
    } // toString().


    /**
     * Gets the XML representation of the <i>QDR</i>.
     *
     * @param context - The XMLContext to be used for getXML.
     * @return java.lang.Object - The implementation specific representation of the <i>QDR</i>.
     */
    public Object getXML( XMLContext context )
    {
        IDResolver resolver = null;
        boolean allProperties = true;
        String measDim = null;
        if ( context != null )
        {
            ObjectScope sc = context.getScope();
            if ( sc != null )
            {
                resolver = (IDResolver) sc.getObject( "PersistableIDResolver" );
                Boolean allprops = (Boolean) sc.getObject( ALL_PROPERTIES );
                if ( allprops != null )
                    allProperties = allprops.booleanValue();
                measDim = (String) sc.getObject( "MeasDimName" );
            }
        }

        ContainerNode QDR = new ContainerNode( XML_NAME );
        if ( allProperties || !getMeasureDim().equals( "" ) )
        //only persist it if it differs from null or ""

            QDR.addProperty( MEASURE_DIM_NAME_PROPERTY, getMeasureDim() );
        ObjectNode dimMemberPairNode;
        Object qdrMemberNode;
        Enumeration dims = this.getDimensions();
        String dimension;
        while ( dims.hasMoreElements() )
        {
            dimMemberPairNode = new ObjectNode( DIM_MEMBER_PAIR_PROPERTY );
            dimension = (String) dims.nextElement();
            dimMemberPairNode.addProperty( DIMENSION_PROPERTY, dimension );
            //dim name
            QDRMember qdrdata = getDimMember( dimension );
            if ( qdrdata != null )
            {
                qdrMemberNode = qdrdata.getXML( context );
                if ( qdrMemberNode instanceof ObjectNode )
                    dimMemberPairNode.addProperty( (ObjectNode) qdrMemberNode );
                else
                    dimMemberPairNode.addContainer( (ContainerNode) qdrMemberNode );
            }
            QDR.addContainedObject( dimMemberPairNode );
        }

        if ( measDim == null )
            measDim = m_measureDim;

        PersistableUtilities.setDependentID( context, getQDRMeasures( measDim, context ), false, null );

        if ( m_target != null )
        {
            ObjectNode target = new ObjectNode( TARGET_PROPERTY );
            qdrMemberNode = m_target.getXML( context );
            if ( qdrMemberNode instanceof ObjectNode )
                target.addProperty( (ObjectNode) qdrMemberNode );
            else
                target.addContainer( (ContainerNode) qdrMemberNode );
            QDR.addContainedObject( target );
        }

        return QDR;
    } // getXML


    /**
     * Sets the <i>QDR</i> to be represented by the passed in representation.
     *
     * @param context - The XMLContext to be used for setXML of contained QDRMember.
     * @param nodeObject The object represention of the <i>QDR</i>
     */
    public void setXML( XMLContext context, Object nodeObject )
    {
        ContainerNode QDR = (ContainerNode) nodeObject;
        PropertyNode propNode;

        propNode = QDR.getProperty( MEASURE_DIM_NAME_PROPERTY );
        if ( propNode != null )
            m_measureDim = propNode.getValueAsString();

        Object qdrMemberNode;
        ObjectNode dimMemberPairNode;
        Enumeration dimMemberPairs = QDR.getContainedObject( DIM_MEMBER_PAIR_PROPERTY );
        while ( dimMemberPairs.hasMoreElements() )
        {
            dimMemberPairNode = (ObjectNode) dimMemberPairs.nextElement();
            propNode = dimMemberPairNode.getProperty( DIMENSION_PROPERTY );
            String dimension = propNode.getValueAsString();
            qdrMemberNode = dimMemberPairNode.getPropertyValueAsObjectNode( "QDRMem", true );
            if ( qdrMemberNode == null )
            //support older QDRMember that didn't write the tag and may have extended it
            {
                qdrMemberNode = dimMemberPairNode.getContainer( "ListQDRMem" );
            }

            if ( qdrMemberNode != null )
            {
                QDRMember qdrMember = new QDRMember();
                qdrMember.setXML( context, qdrMemberNode );
                addDimMemberPair( dimension, qdrMember );
            }
        }

        String measDim = PersistableUtilities.getMeasureDimName( context );
        if ( measDim == null )
            measDim = m_measureDim;

        Vector oldDepIDs = getQDRMeasures( measDim, context );
        Vector newDepIDs = PersistableUtilities.getDependentID( context, oldDepIDs, false, null );
        if ( newDepIDs != null )
            setQDRMeasures( measDim, newDepIDs, context );

        Enumeration targets = QDR.getContainedObject( TARGET_PROPERTY );
        if ( targets != null && targets.hasMoreElements() )
        {
            ObjectNode target = (ObjectNode) targets.nextElement();
            qdrMemberNode = target.getPropertyValueAsObjectNode( "QDRMem", true );
            if ( qdrMemberNode == null )
            //support older QDRMember that didn't write the tag and may have extended it
            {
                qdrMemberNode = target.getContainer( "ListQDRMem" );
            }

            if ( qdrMemberNode != null )
            {
                QDRMember qdrMember = new QDRMember();
                qdrMember.setXML( context, qdrMemberNode );
                setTarget( qdrMember );
            }
        }
        else
            setTarget( null );
    } // setXML


    /**
     * Returns the XML Tag name for the <i>QDR</i>.
     *
     * @return String - The name which the object represents in XML.
     */
    public String getTagName( )
    {
        return XML_NAME;
    } // getTagName()


    /**
     * Builds a new <i>QDR</i> from a state string.
     * The state string holds the dimension/member pairs as indices
     * into the member contexts, followed by the indices of the
     * target dimensions.
     * There is no content check that the index passed in is valid
     *
     * @param memberContext The list of member contexts the indices refer to.
     * @param myState The state of the indices for the
     *            dimensions/members, for the the new <i>QDR</i>.
     * @return QDR
     */
    public static QDR setStateString( List memberContext, String myState )
    {
        StringTokenizer st;
        String p1 = null, p2;
        st = new StringTokenizer( myState, PROPERTY_SEPARATOR_S );
        QDR newQDR = new QDR();
        int i, limit, dimIndex;
        Vector v = new Vector();
        while ( st.hasMoreTokens() )
        {
            if ( p1 == null )
            {
                p1 = st.nextToken();
                continue;
            }

            p2 = st.nextToken();
            dimIndex = Integer.parseInt( p2 );
            MemberContext dimMember = (MemberContext) memberContext.get( dimIndex );
            v.addElement( dimMember.getDimID() );
        }

        if ( v.size() == 0 )
        {
            newQDR.setTarget( null );
        }
        else if ( v.size() == 1 )
        {
            newQDR.setTarget( new QDRMember( 0, v.elementAt( 0 ) ) );
        }
        else
        {
            newQDR.setTarget( new QDRMember( 3, v ) );
        }

        if ( p1 != null )
        {
            st = new StringTokenizer( p1, MemberContext.ENTRY_SEPARATOR_S );
            i = 0;
            while ( st.hasMoreTokens() )
            {
                p2 = st.nextToken();
                limit = p2.indexOf( MemberContext.DIMENSION_SEPARATOR_S );
                if ( limit == -1 )
                    continue;

                dimIndex = Integer.parseInt( p2.substring( i, limit ) );

                MemberContext dimMember = (MemberContext) memberContext.get( dimIndex );
                String dim = dimMember.getDimID();
                String str = p2.substring( limit + 1 );
                StringTokenizer mems = new StringTokenizer( str, MemberContext.MEMBER_SEPARATOR_S );

                v = new Vector();
                while ( mems.hasMoreTokens() )
                {
                    p2 = mems.nextToken();
                    dimIndex = Integer.parseInt( p2 );
                    String mem = dimMember.getMemberID( dimIndex );
                    v.addElement( mem );
                }

                //handle sets and empty dimensions
                if ( v.size() == 0 )
                    newQDR.addDimMemberPair( dim, new QDRMember( null ) );
                else if ( v.size() == 1 )
                    newQDR.addDimMemberPair( dim, new QDRMember( 0, v.elementAt( 0 ) ) );
                else
                    newQDR.addDimMemberPair( dim, new QDRMember( 3, v ) );
            }
        }

        return newQDR;
    } // setStateString

    // returns a string containing key, key, key, where each key
    // corresponds to a dimension and its members.  If the dimension does not
    // exist, the key is found by adding it to the member context list.
    public String getStateString( List stateList )
    {
        boolean bLeadingSpace = true;
        StringBuffer qdrString = new StringBuffer();

        Enumeration keys = m_dimensions.elements();
        Enumeration values = m_members.elements();
        if ( keys == null )
            return null;

        int dimIndex = -1;
        while ( keys.hasMoreElements() )
        {
            String dim = (String) keys.nextElement();
            Object o = values.nextElement();

            if ( !bLeadingSpace )
                qdrString.append( MemberContext.ENTRY_SEPARATOR_S );
            bLeadingSpace = false;

            dimIndex = RuleMemberContext.addDimensionMembers( stateList, dim );
            qdrString.append( dimIndex );
            if ( DEBUG )
            {
                System.out.println( dim + ": " + dimIndex );
            }

            int memIndex = -1;
            MemberContext member;

            if ( o instanceof QDRMember )
            {
                qdrString.append( MemberContext.DIMENSION_SEPARATOR_S );
                member = (MemberContext) stateList.get( dimIndex );
                qdrString.append( ( (QDRMember) o ).getStateString( member ) );
            }
        }

        // append the indices of the target dimensions
        if ( m_target != null )
        {
            Object o = m_target.getData();
            if ( o instanceof String )
            {
                dimIndex = RuleMemberContext.addDimensionMembers( stateList, (String) o );
                qdrString.append( PROPERTY_SEPARATOR );
                qdrString.append( dimIndex );
            }
            else if ( o instanceof Vector )
            {
                Vector v = (Vector) o;

                for ( Enumeration e = v.elements() ; e.hasMoreElements() ; )
                {
                    String dim = (String) e.nextElement();
                    dimIndex = RuleMemberContext.addDimensionMembers( stateList, dim );
                    qdrString.append( PROPERTY_SEPARATOR );
                    qdrString.append( dimIndex );
                }

            }
        }

        return qdrString.toString();
    } // getStateString().

    // get Measures

    /**
     * Gets all the Measures represented by the <i>QDR</i>. These are 
     * represented as dependent IDs of the QDR, because they indicate
     * data that must be passed in for the <i>QDR</i> to return data.
     * These are those in &quot;Measure dimension position&quot; in a QDR.
     *
     * @param measDim 
     * @return Vector
     */
    public Vector getDependentIDs( String measDim )
    {
        if ( measDim == null )
            measDim = m_measureDim;

        return getQDRMeasures( measDim, null );
    } // getDependentIDs().


    // set Measures

    /**
     * Sets all the Measures represented by the <i>QDR</i>.
     * This will replace any existing Measures. 
     * Returns a Vector of the measures that were not assigned as this number
     * of measures didn't exist.
     *
     * @param newMeasures 
     * @param measDim 
     * @return Vector
     */
    public Vector setDependentIDs( String measDim, Vector newMeasures )
    {
        if ( measDim == null )
            measDim = m_measureDim;

        return setQDRMeasures( measDim, newMeasures, null );
    }


    // Utility methods for Measures
    protected Vector getQDRMeasures( String strMeasure, XMLContext context )
    {
        boolean migrating = false;
        if ( context != null )
        {
            ObjectScope sc = context.getScope();
            if ( sc != null )
            {
                Object obj = sc.getObject( "migration" );
                if ( obj != null )
                    migrating = true;
            }
        }

        Vector vstrMeasureIDs = null;
        Enumeration enumDimensions = getDimensions();
        QDRMember qdrMember = null;

        boolean dependIDsExists = true;
        if ( strMeasure == null || strMeasure.equals( "" ) )
        //strMeasure can be null or empty string
            dependIDsExists = false;
        // migration only applies when no measure dimension is known
        migrating = !dependIDsExists && migrating;
        String strDimension = "";
        while ( enumDimensions.hasMoreElements() )
        {
            strDimension = (String) enumDimensions.nextElement();
            if ( !strDimension.equals( strMeasure ) && !migrating )
                continue;
            qdrMember = getDimMember( strDimension );
            if ( qdrMember != null && qdrMember.getType() == 0 && qdrMember.getData() instanceof String )
            {
                if ( vstrMeasureIDs == null )
                    vstrMeasureIDs = new Vector();
                vstrMeasureIDs.addElement( qdrMember.getData() );
                if ( !migrating )
                    break;
            }
        }

        return vstrMeasureIDs;
    }


    protected Vector setQDRMeasures( String strMeasure, Vector vstrMeasures, XMLContext context )
    {
        if ( vstrMeasures != null )
        {
            boolean migrating = false;
            if ( context != null )
            {
                ObjectScope sc = context.getScope();
                if ( sc != null )
                {
                    Object obj = sc.getObject( "migration" );
                    if ( obj != null )
                        migrating = true;
                }
            }

            Enumeration enumDimensions = getDimensions();
            QDRMember qdrMember = null;

            boolean dependIDsExists = true;
            if ( strMeasure == null || strMeasure.equals( "" ) )
            //strMeasure can be null or empty string
                dependIDsExists = false;
            // migration only applies when no measure dimension is known
            migrating = !dependIDsExists && migrating;
            String strDimension = "";
            while ( enumDimensions.hasMoreElements() )
            {
                strDimension = (String) enumDimensions.nextElement();
                if ( !strDimension.equals( strMeasure ) && !migrating )
                    continue;
                qdrMember = getDimMember( strDimension );
                if ( qdrMember != null && qdrMember.getType() == 0 && qdrMember.getData() instanceof String && !vstrMeasures.isEmpty() )
                {
                    qdrMember.setData( vstrMeasures.firstElement() );
                    vstrMeasures.removeElementAt( 0 );
                    if ( !migrating )
                        break;
                }
            }
        }

        return vstrMeasures;
    }


    /**
     * Returns true if every dimension of this <i>QDR</i> has a member
     * in the given <i>QDR</i>.
     *
     * @param qdr
     * @return boolean
     */
    public boolean isDimensionSubsetOf( QDR qdr )
    {
        if ( qdr == null )
            return false;

        Enumeration e = getDimensions();
        while ( e.hasMoreElements() )
        {
            if ( qdr.getDimMember( (String) e.nextElement() ) == null )
                return false;
        }

        return true;
    }


    private final static String PROPERTY_SEPARATOR_S = String.valueOf( QDR.PROPERTY_SEPARATOR );

    static private boolean DEBUG = false;
    private static final char PROPERTY_SEPARATOR = '_';


    ////////////////////////// PRIVATE DATA ////////////////////////////////
    protected QDRMember m_target = null;
    protected Vector m_dimensions = null;
    protected Vector m_members = null;
    protected String m_measureDim = "";
    // type 1: member varies
    protected QDRMember m_memberVaries = new QDRMember( 1 );
} // end of QDR class.
