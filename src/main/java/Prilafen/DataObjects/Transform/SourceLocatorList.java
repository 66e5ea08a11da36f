/*
 * Holds one recorded request value together with an ordered collection of source locators and a
 * numeric status. At script time the status decides whether EvaluateTopLocator returns the
 * recorded value, evaluates a stored expression, or evaluates the first locator against a DOM
 * layer. When the locator route is taken and the tester's learning mode is 0, Learn compares the
 * evaluated value with the recorded one and moves the status, so repeated evaluations refine that
 * decision. Every return path of EvaluateTopLocator goes through FinishBenchMark, which logs
 * timing, locator kind, status and both values when tracing is on, masking the values when the
 * Encoded flag is set. The nested SourceLocatorListAttrib registers the type's members along with
 * callbacks that supply DebuggerStepThrough, XmlAttribute and XmlIgnore attributes, and these
 * decide which property forms appear in XML.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.FormElementType;
import Prilafen.DataObjects.HeaderType;
import Prilafen.DataObjects.MutantType;
import Prilafen.DataObjects.RequestType;
import Prilafen.DataObjects.Scripts.Web.WebTransform;
import Prilafen.DataObjects.Tester;
import Prilafen.Utilities.Logger;
import Prilafen.Utilities.UtilEncode;
import Prilafen.Utilities.UtilPasswordEncoder;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrBoolean;
import system.Collections.CollectionBase;
import system.DateTime;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.IClrInt;
import system.Reflection.MemberInfo;
import system.Reflection.ParameterInfo;
import system.TimeSpan;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * This is a collection of source Locators that will be tested at script time.
 */
public final class SourceLocatorList extends system.Object implements Cloneable, ITypeableImplementable
{
	/** 
	 * Default constructor
	 */
	public SourceLocatorList()
	{
		// Starts with an empty recorded value rather than null, with status 4 and with a fresh
		// collection. Status 4 is the one Learn resolves into 3 or 1 on the first learning
		// evaluation.
		m_recordedValue = "";
		m_mutantType = 4;
		m_transform = null;
		m_listPair = null;
		m_vsaExpression = null;
		m_encoded = null;
		m_notSubmitted = null;
		// The collection comes from the static factory, so each list gets its own collection
		// instance. No parent link is set at this point.
		m_slList = createSourceLocatorCollection();
	}
	
	/** 
	 * The contructor for a Source Locator
	 * @param recordedValue 
	 */
	public SourceLocatorList(String recordedValue)
		{
		// Runs the default constructor first so that the collection and status 4 exist, then
		// replaces the empty recorded value. A null argument is stored as is.
		this();
		m_recordedValue = recordedValue;
	}
	 
	/** 
	 * Encoded flag : a non-null value means that the recorded value is encoded
	 * with the password encoder.
	 */
	public String get_Encoded()  
	{
		// Returns the raw flag text. set_Encoded has already turned empty text or "false" into
		// null, so a non-null result set through that setter means encoding is on.
		String result = null;
		result = m_encoded;
		return result;
	} 
	/**
	 * A value counts as off when it is empty or equals "false" ignoring case, and both cases are
	 * stored as null. Any other text keeps encoding on; for example "FALSE " with a trailing space
	 * does not compare equal and stays. The flag is read by get__RecordedValue, set__RecordedValue
	 * and FinishBenchMark.
	 */
	public void set_Encoded(String value)  
	{
		m_encoded = value;
		if ((StringStaticWrapper.op_Equality(m_encoded, "")) || (StringStaticWrapper.Compare(m_encoded, "false", true) == 0))
		{
			m_encoded = null;
		}
	} 
	
	/** 
	 * Not Submitted Flag *BINDING ONLY* 
	 */
	public String get__NotSubmitted()  
	{
		// Collapses empty backing text to null, so callers of this string form, and the boolean
		// form built on it, see only null or non-empty text.
		String result = null;
		if ((null != m_notSubmitted) && (!StringStaticWrapper.op_Equality(m_notSubmitted, "")))
			result = m_notSubmitted;
		else
			result = null;
		return result;
	} 
	/**
	 * Stores the text unchanged, including empty text. get__NotSubmitted and get_NotSubmitted
	 * treat empty text like null.
	 */
	public void set__NotSubmitted(String value)  
	{
		m_notSubmitted = value;
	} 
	
	/** 
	 * NotSubmitted bool, standard interface 
	 */
	public boolean get_NotSubmitted()  
	{
		// The inner comparison yields 1 when the backing text reads as null (empty already maps to
		// null) and 0 otherwise. The outer comparison against 0 turns that into true only for
		// non-empty text. For example, "" gives 1 and so false, while "True" gives 0 and so true.
		boolean result = false;
		result = Compare.cmp(Compare.cmp(get__NotSubmitted(), null) ? 1 : 0, 0);
		return result;
	} 
	/**
	 * Boxes the flag and tests its integer value. True stores the boxed value's text, so
	 * get_NotSubmitted reads it back as true. False clears the field to null.
	 */
	public void set_NotSubmitted(boolean value)  
	{
		ClrBoolean boxedValue = Boxer.Box(value);
		if ( ((IClrInt)boxedValue).getValue() != 0 )
			m_notSubmitted = boxedValue.toString();
		else
			m_notSubmitted = null;
	} 
	
	/** 
	 * This is used to toggle the importance in evaluating the Source Locators after the very first 
	 * time we evaluate Top Locator. 
	 */
	public int get_MutantStatus()  
	{
		// Returns the numeric status that selects the EvaluateTopLocator branch. Learn,
		// MakeConstant and MakeUnknown also change it.
		int result = 0;
		result = m_mutantType;
		return result;
	} 
	/**
	 * Has no range check. A value that EvaluateTopLocator does not test by name goes to its
	 * locator branch, and Learn reacts only to 3 and 4.
	 */
	public void set_MutantStatus(int value)  
	{
		m_mutantType = value;
	} 
	
	/** 
	 * The recorded value in its serialized form: toggled through the password encoder
	 * when encoded, otherwise cleaned.
	 */
	public String get__RecordedValue()  
	{
		// Serialized form of the recorded value. When encoded, the stored text is passed through
		// ToggleEncoding, otherwise through CleanData. The setter applies ToggleEncoding or
		// DecleanData on the way in, and this getter never changes the field.
		String result = null;
		 
		if (m_encoded != null)
		{
			result = UtilPasswordEncoder.ToggleEncoding(m_recordedValue);
		}
		else
		{
			result = UtilEncode.CleanData(m_recordedValue);
		}
		return result;
	} 
	public void set__RecordedValue(String value)  
	{
		 
		// Checks the Encoded flag at the moment of assignment. When an object is filled from XML,
		// Encoded must already be set; otherwise the incoming text is run through DecleanData
		// instead of ToggleEncoding.
		if (m_encoded != null)
		{
			m_recordedValue = UtilPasswordEncoder.ToggleEncoding(value);
		}
		else
		{
			m_recordedValue = UtilEncode.DecleanData(value);
		}
	} 
	
	public String get_RecordedValue()  
	{
		// Unprocessed value used by EvaluateTopLocator, Learn, Copy and IsMatch. Its property
		// carries XmlIgnore, so only the _RecordedValue form is written as an attribute.
		String result = null;
		result = m_recordedValue;
		return result;
	} 
	public void set_RecordedValue(String value)  
	{
		m_recordedValue = value;
	} 
	
	public String get_VsaExpression()  
	{
		// Expression text evaluated through the DOM layer's parameterization when the status is 5.
		// IsMatch also compares it and Copy copies it.
		String result = null;
		result = m_vsaExpression;
		return result;
	} 
	public void set_VsaExpression(String value)  
	{
		m_vsaExpression = value;
	} 
	
	/** 
	 * A list of source locators. Each Locator filters down
	 * to the top. The more filtered Source Locator 
	 * must always be set to index 0.
	 */
	public SourceLocatorCollection get_SourceLocators()  
	{
		// Returns the field's own collection object, so locators a caller adds or removes change
		// what this list evaluates.
		SourceLocatorCollection result = null;
		result = m_slList;
		return result;
	} 
	/**
	 * The value must not be null, because set_ParentList is called on it at once. That call links
	 * the collection back to this list, and Copy relies on it to re-parent the copied collection.
	 */
	public void set_SourceLocators(SourceLocatorCollection value)  
	{
		m_slList = value;
		m_slList.set_ParentList(this);
	} 
	
	/** 
	 * Checks for source Locators that have the
	 * value of the source locator = value which would indicate
	 * a file upload. 
	 */
	public boolean get_IsFile()  
	{
		// True only when the first locator is a form element locator whose element type is 11 and
		// whose attribute equals "value" ignoring case. A null or empty collection, or any other
		// kind of first locator, gives false.
		FormElementSourceLocator fesl = null;
		boolean result = false;
		if (m_slList == null)
			result = false;
		else
		{
			if (((CollectionBase)m_slList).get_Count() <= 0)
				result = false;
			else
			{
				// Only index 0 is inspected, as in EvaluateTopLocator and IsMatch.
				SourceLocator locator = m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0);
				{
					FormElementSourceLocator castLocator = null;
					
					if (!(locator instanceof FormElementSourceLocator))
						castLocator = null;
					else
						castLocator = (FormElementSourceLocator)locator;
					fesl = castLocator;
				}
				if (fesl == null)
					result = false;
				else if (fesl.get_ElementType() != 11)
					result = false;
				else
				{
					// Re-reads index 0 and views it as an HTML locator to get its attribute.
					// String.Compare with ignoreCase returns 0 for "VALUE" against "value", and
					// the comparison with 0 turns that into true.
					fesl = (FormElementSourceLocator)m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0);
					result = Compare.cmp(StringStaticWrapper.Compare(((HtmlSourceLocator)fesl).get_Attribute(), "value", true),0);
				} 
			} 
		} 
		return result;
	} 
	
	public WebTransform get_Transform()  
	{
		// Associated transform. Its property carries XmlIgnore, and Copy does not carry it over.
		WebTransform result = null;
		result = m_transform;
		return result;
	} 
	/**
	 * Besides storing the transform, re-links the current collection to this list, so m_slList
	 * must not be null here.
	 */
	public void set_Transform(WebTransform value)  
	{
		m_transform = value;
		m_slList.set_ParentList(this);
	} 
	
	public SourceLocatorListPair get_ListPair()  
	{
		// Associated pair object. Like Transform, it is excluded from XML through XmlIgnore and
		// left null by Copy.
		SourceLocatorListPair result = null;
		result = m_listPair;
		return result;
	} 
	public void set_ListPair(SourceLocatorListPair value)  
	{
		m_listPair = value;
	} 
	
	/** 
	 * Evaluates the top most source locator and returns the value that is returned.
	 * @return the value of the source Locator.  If a constant, the recorded value is 
	 * returned, if a value then the value of the HTML element is returned.
	 */
	public String EvaluateTopLocator(IDomLayer dom)  
	{
		// Chooses the result from the status. Status 0 or 2 returns the recorded value, and 3 with
		// a non-zero learning mode returns the recorded value or null. Status 5 evaluates the
		// stored expression, and anything else evaluates the first locator, falling back to the
		// recorded value. The start time is taken first so that FinishBenchMark can log the
		// elapsed milliseconds on each path.
		String val = "";
		DateTime time = new DateTime();
		Object obj = null;
		String result = null;
		 
		time = DateTime.get_Now();
		// Status 2 is what MakeConstant sets and 0 is what MakeUnknown sets. Both skip the
		// locators and Learn, so this method never moves the status away from them.
		if ((m_mutantType == 2) || (m_mutantType == 0))
		{
			// Each return path hands FinishBenchMark a clone of the same start time rather than
			// the local itself.
			FinishBenchMark((DateTime)time.__Clone__(), m_recordedValue);
			result = m_recordedValue;
		}
		else if ((m_mutantType == 3) && (Tester.get_LearningMode() != 0))
		{
			// Unchanged value: return the recorded value, or null when it is not submitted.
			if (!get_NotSubmitted())
			{
				// This branch is reached only with a non-zero learning mode. With learning mode 0,
				// status 3 drops through to the locator branch below, where Learn can move it to
				// 1.
				FinishBenchMark((DateTime)time.__Clone__(), m_recordedValue);
				result = m_recordedValue;
			}
			else
			{
				FinishBenchMark((DateTime)time.__Clone__(), null);
				result = null;
			} 
		}
		else if (m_mutantType == 5)
		{
			// Evaluates m_vsaExpression for the DOM's get_VuId value, so the DOM layer must supply
			// a parameterization object. A null result becomes an empty string, not the recorded
			// value, and Learn is not called on this branch.
			obj = dom.get_Parameterization().EvaluateExpression(dom.get_VuId(), m_vsaExpression);
			val = "";
			if (obj != null)
			{
				val = ObjectStaticWrapper.toString(obj);
			}
			FinishBenchMark((DateTime)time.__Clone__(), val);
			result = val;
		}
		else if (((CollectionBase)m_slList).get_Count() > 0)
		{
			// Only the first locator is evaluated; the others in the collection are not consulted.
			// This branch serves status 1 and 4, and also 3 when the learning mode is 0.
			val = m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0).Evaluate(dom);
			// When the locator asks for it, the DOM reference for its frame is released right
			// after evaluation, before any fallback decision.
			if (m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0).get_DecrementReference())
				dom.DecrementReference(m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0).get_FrameId());
			// A null result falls back to the recorded value unless the locator's SendNull is set.
			// With SendNull set, null is passed to Learn and returned to the caller.
			if ((val == null) && (!m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0).get_SendNull()))
			{
				// Learning against the recorded value rather than null means that status 4 with a
				// submitted value becomes 3, because the equality test in Learn then succeeds.
				Learn(m_recordedValue);
				Logger.Trace(64, "WARNING - Source locator returned null, using recorded value.", new Object[0]);
				FinishBenchMark((DateTime)time.__Clone__(), m_recordedValue);
				result = m_recordedValue;
			}
			else
			{
				// Example with learning mode 0, status 4 and recorded "abc". A result of "abc"
				// moves the status to 3, while "xyz" moves it to 1. A later call at status 3 that
				// returns "xyz" also moves it to 1.
				Learn(val);
				FinishBenchMark((DateTime)time.__Clone__(), val);
				result = val;
			} 
		}
		else
		{
			// We do not know what this value will be still
			// save the recorded value and finish
			Learn(m_recordedValue);
			// Applies the same fallback as a null locator result, here for an empty collection.
			// m_slList itself must not be null, because the count check above dereferences it.
			Logger.Trace(64, "WARNING - Source locator returned null, using recorded value.", new Object[0]);
			FinishBenchMark((DateTime)time.__Clone__(), m_recordedValue);
			result = m_recordedValue;
		} 
		return result;
	} 
	
	/** 
	 * Set this source locator to a constant.  All calls to evaluate this source locator will return
	 * that constant.
	 */
	public void MakeConstant()  
	{
		// Status 2 makes EvaluateTopLocator return the recorded value on every later call, with no
		// learning.
		m_mutantType = 2;
	} 
	
	/** 
	 * Sets the source locator to unknown - in effect the opposite of MakeConstant()
	 */
	public void MakeUnknown()  
	{
		// Status 0 takes the same EvaluateTopLocator branch as 2 and returns the recorded value;
		// Learn does not act on either.
		m_mutantType = 0;
	} 
	
	/** 
	 * This is the code that handles the learning of the transformed type
	 * @param val value to be learned
	 */
	private void Learn(String val)  
	{
		// Acts only when the learning mode is 0 and the status is 3 or 4. Every other status,
		// including 1, is left unchanged, so this method never moves a list out of 1. The string
		// tests compare contents, and null equals only null.
		if (Tester.get_LearningMode() == 0)
		{
		int status = m_mutantType;
			// From 3, the status moves to 1 in two cases: a submitted value that differs from the
			// recorded one, or any non-null value when the list is marked not submitted.
			if (status == (3))
			{
				if (!get_NotSubmitted())
				{
					if (StringStaticWrapper.op_Inequality(val,m_recordedValue))
						m_mutantType = 1;
				}
				else
				{
					if (val != null)
						m_mutantType = 1;
				} 
			}
			else if (status == (4))
			{
				// From 4, the first learned value decides. A submitted value equal to the recorded
				// one, or null when the list is not submitted, gives 3; anything else gives 1.
				if (!get_NotSubmitted())
				{
					if (StringStaticWrapper.op_Equality(val,m_recordedValue))
						m_mutantType = 3;
					else
						m_mutantType = 1;
				}
				else
				{
					if (val == null)
						m_mutantType = 3;
					else
						m_mutantType = 1;
				}
			} 
		}
	} 
	
	private void FinishBenchMark(DateTime initTime, String result)  
	{
		// Does nothing unless Logger.IsActive reports the 16777216 mask as active. In that case
		// the clock is not read and no log text is built.
		TimeSpan dif = new TimeSpan();
		Object[] evalArgs = null;
		Object obj = null;
		Object baseObj = null;
		Object enumobj = null;
		DateTime now = new DateTime();
		Object[] timeArgs = null;
		Object[] statusArgs = null;
		Object[] recordedArgs = null;
		Object[] transformedArgs = null;
		 
		if (Logger.IsActive(16777216))
		{
			now = DateTime.get_Now();
			// Elapsed time runs from the start time taken in EvaluateTopLocator, so it includes
			// locator evaluation, reference release and Learn.
			dif = now.Subtract((DateTime)initTime.__Clone__());
			// A null result is logged as the text {null}. The change is to this parameter only and
			// does not alter what EvaluateTopLocator returns.
			if (result == null)
				result = "{null}";
			// Works on a local copy of the reference, so the masking below never changes
			// m_recordedValue.
			String recorded = m_recordedValue;
			if (m_encoded != null)
			{
				// encoded values are passwords; keep them out of the log
				recorded = "****";
				result = "****";
			}
			// Default labels for the log. An empty collection gives "Empty Source Locator" with
			// type "null"; otherwise the first locator's runtime class name is used.
			String sl = "Unknown Source Locator";
			String type = "null";
			if (((CollectionBase)m_slList).get_Count() > 0)
			{			
				// The name comes from the runtime class of locator 0, so a subclass reports its
				// own name.
				sl = ((MemberInfo)ObjectStaticWrapper.GetType(m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0))).get_Name();
			{
				HeaderSourceLocator headerLocator = null;
				
				// Tests the locator kind in the order header, URL, form element. The first match
				// supplies the enum whose text becomes the logged type, and any other kind logs
				// the type "null".
				if (!(m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0) instanceof HeaderSourceLocator))
					headerLocator = null;
				else
					headerLocator = (HeaderSourceLocator)m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0);
				obj = headerLocator;
			}
				if (obj != null)
				{
					// Wraps the header locator's numeric type in a HeaderType enum, so its string
					// form is the member name where one is defined rather than the bare number.
					HeaderType headerType = new HeaderType();
					headerType.value__ = ((HeaderSourceLocator)m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0)).get_Type();
					obj = headerType;
					type = ((system.Enum)obj).toString();
				}
				else
				{
				{
					UrlSourceLocator urlLocator = null;
					
					if (!(m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0) instanceof UrlSourceLocator))
						urlLocator = null;
					else
						urlLocator = (UrlSourceLocator)m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0);
					baseObj = urlLocator;
				}
					if (baseObj != null)
					{
						// Applies the same wrapping to the URL locator's request type.
						RequestType requestType = new RequestType();
						requestType.value__ = ((UrlSourceLocator)m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0)).get_RequestType();
						baseObj = requestType;
						type = ((system.Enum)baseObj).toString();
					}
					else
					{
					{
						FormElementSourceLocator formLocator = null;
						
						if (!(m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0) instanceof FormElementSourceLocator))
							formLocator = null;
						else
							formLocator = (FormElementSourceLocator)m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0);
						baseObj = formLocator;
					}
						if (baseObj != null)
						{
							// Applies the same wrapping to the form element locator's element
							// type.
							FormElementType elementType = new FormElementType();
							elementType.value__ = ((FormElementSourceLocator)m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0)).get_ElementType();
							enumobj = elementType;
							type = ((system.Enum)enumobj).toString();
						}
					} 
				} 
			}
			else
			{
				sl = "Empty Source Locator";
			} 
			timeArgs = new Object[1];
			// The elapsed time is boxed as the TimeSpan's total milliseconds, which can be
			// fractional.
			timeArgs[0] = Boxer.Box(dif.get_TotalMilliseconds());
			evalArgs = timeArgs;
			Logger.Trace(16777216, "Source Locator Evaluation Time: {0} ms",evalArgs);
			statusArgs = new Object[3];
			statusArgs[0] = sl;
			statusArgs[1] = type;
			// Wraps the status in MutantType, so the log shows the enum text rather than the bare
			// number.
			MutantType mutantType = new MutantType();
			mutantType.value__ = m_mutantType;
			statusArgs[2] = mutantType;
			evalArgs = statusArgs;
			Logger.Trace(16777216, "UPDATE - Results for {0} of Type {1} and Mutant Status {2}",evalArgs);
			recordedArgs = new Object[1];
			recordedArgs[0] = recorded;
			evalArgs = recordedArgs;
			// The recorded and transformed values are sent through TraceContinue after the UPDATE
			// line, in that order.
			Logger.TraceContinue(16777216, "Recorded:    {0}",evalArgs);
			transformedArgs = new Object[1];
			transformedArgs[0] = result;
			evalArgs = transformedArgs;
			Logger.TraceContinue(16777216, "Transformed: {0}",evalArgs);
		}
	} 
	
	/** 
	 * This code creates a scrubbed copy of the source locator
	 */
	public SourceLocatorList Copy()  
	{
		// Builds a new list through the factory with the same recorded value, status, expression
		// and both flags. The collection is replaced by the result of its own Copy and re-parented
		// by set_SourceLocators. The transform and the list pair stay null in the copy.
		SourceLocatorList sll = null;
		SourceLocatorList result = null;
		sll = createSourceLocatorList(m_recordedValue);
		sll.m_mutantType = m_mutantType;
		// With a null collection, the copy keeps the fresh empty collection from its constructor
		// instead of null.
		if (m_slList != null)
			sll.set_SourceLocators(m_slList.Copy());
		sll.m_vsaExpression = m_vsaExpression;
		// Fields are assigned directly rather than through set_Encoded or set__RecordedValue, so
		// no encoding, cleaning or flag normalization happens during the copy.
		sll.m_encoded = m_encoded;
		sll.m_notSubmitted = m_notSubmitted;
		result = sll;
		return result;
	} 
	
	/** 
	 * Correlation check on the SourcelocatorList.  If the String matches && The source Locator Collection matches
	 * @return correctness
	 */
	public boolean IsMatch(SourceLocatorList sll)  
	{
		// Compares the recorded value, the status and the expression, then only the first locator
		// of each collection. The Encoded and NotSubmitted flags, the transform and the list pair
		// are not compared. A null or empty collection matches only another null or empty one.
		boolean result = false;
		if (sll == null)
			result = false;
		else if (StringStaticWrapper.op_Inequality(m_recordedValue, sll.get_RecordedValue()))
			result = false;
		else if (m_mutantType != sll.get_MutantStatus())
			result = false;
		else if (StringStaticWrapper.op_Inequality(m_vsaExpression, sll.get_VsaExpression()))
			result = false;
		else if ( (m_slList == null) || (((CollectionBase)m_slList).get_Count() <= 0))
		{
			// In this context, null is also a match
			if (sll.get_SourceLocators() != null)
			{
				// Example: if this list is empty and the other holds two locators, the result is
				// false. If both are empty, or the other collection is null, the result is true.
				if (((CollectionBase)sll.get_SourceLocators()).get_Count() > 0)
					result = false;
				else
					result = true;
			}
			else
				result = true;
		}
		else if ( (sll.get_SourceLocators() == null) || (((CollectionBase)sll.get_SourceLocators()).get_Count() <= 0))
			result = false;
		else
		{
			// Both collections hold at least one locator here. The decision is delegated to the
			// first locator's own IsMatch, so later locators may differ without changing the
			// result.
			result = m_slList.get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0).IsMatch(sll.get_SourceLocators().get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0));
		} 
		return result;
	}

	/**
	 * The type information for SourceLocatorList.
	 */
	public static class SourceLocatorListAttrib extends TypeInfo implements Cloneable
	{
		/**
		 * Carries the same two constants as the outer class.
		 */
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Single shared instance returned by _GetType, created when this nested class is
		 * initialized.
		 */
		public static final SourceLocatorListAttrib _INSTANCE = createInstance();

		// attribute types, resolved on first use
		private static Type getEncodedAttributesType;
		/**
		 * Each of these static fields caches the attribute type resolved by one callback. Each
		 * starts null, is filled on that callback's first call and is reused afterwards.
		 */
		private static Type getNotSubmittedBackingAttributesType;
		private static Type setNotSubmittedBackingAttributesType;
		private static Type getNotSubmittedAttributesType;
		private static Type setNotSubmittedAttributesType;
		private static Type getMutantStatusAttributesType;
		private static Type setMutantStatusAttributesType;
		private static Type getRecordedValueAttributesType;
		private static Type setRecordedValueAttributesType;
		private static Type getVsaExpressionAttributesType;
		private static Type setVsaExpressionAttributesType;
		private static Type getSourceLocatorsAttributesType;
		private static Type getTransformAttributesType;
		private static Type getListPairAttributesType;
		private static Type encodedPropertyAttributesType;
		private static Type notSubmittedBackingPropertyAttributesType;
		private static Type notSubmittedPropertyAttributesType;
		private static Type mutantStatusPropertyAttributesType;
		private static Type recordedValueBackingPropertyAttributesType;
		private static Type recordedValuePropertyAttributesType;
		private static Type vsaExpressionPropertyAttributesType;
		private static Type transformPropertyAttributesType;
		private static Type listPairPropertyAttributesType;

		/**
		 * Used by createInstance to build the shared instance.
		 */
		public SourceLocatorListAttrib()
		{
		}

		/**
		 * Hands the parent type to the TypeInfo base.
		 */
		public SourceLocatorListAttrib(ITypeable parentType)
		{
			super(parentType);
		}

		/**
		 * Create the type data for the associated type.
		 */
		public void createTypeData()
		{
			// Registers the type under the same dotted name that _GetType loads with
			// Class.forName.
			addTypeData("Prilafen.DataObjects.Transform.SourceLocatorList", "Framework", 1048833, null);
		}

		/**
		 * Create the method data for the associated type.
		 */
		public void createMethodData()
		{
			// System.String get_Encoded()
			addMethodData("get_Encoded", null, 2182, 0, "methodAttr_1", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.String", 0, 0) });

			// void set_Encoded(System.String)
			addMethodData("set_Encoded", null, 2182, 0, null, null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "System.String", 1, 0) });

			// System.String get__NotSubmitted()
			addMethodData("get__NotSubmitted", null, 2182, 0, "methodAttr_3", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.String", 0, 0) });

			// void set__NotSubmitted(System.String)
			addMethodData("set__NotSubmitted", null, 2182, 0, "methodAttr_4", null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "System.String", 1, 0) });

			// System.Boolean get_NotSubmitted()
			addMethodData("get_NotSubmitted", null, 2182, 0, "methodAttr_5", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0) });

			// void set_NotSubmitted(System.Boolean)
			addMethodData("set_NotSubmitted", null, 2182, 0, "methodAttr_6", null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0) });

			// Prilafen.DataObjects.MutantType get_MutantStatus()
			addMethodData("get_MutantStatus", null, 2182, 0, "methodAttr_7", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.MutantType", 0, 0) });

			// void set_MutantStatus(Prilafen.DataObjects.MutantType)
			addMethodData("set_MutantStatus", null, 2182, 0, "methodAttr_8", null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.MutantType", 1, 0) });

			// System.String get__RecordedValue()
			addMethodData("get__RecordedValue", null, 2182, 0, null, null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.String", 0, 0) });

			// void set__RecordedValue(System.String)
			addMethodData("set__RecordedValue", null, 2182, 0, null, null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "System.String", 1, 0) });

			// System.String get_RecordedValue()
			addMethodData("get_RecordedValue", null, 2182, 0, "methodAttr_11", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.String", 0, 0) });

			// void set_RecordedValue(System.String)
			addMethodData("set_RecordedValue", null, 2182, 0, "methodAttr_12", null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "System.String", 1, 0) });

			// System.String get_VsaExpression()
			addMethodData("get_VsaExpression", null, 2182, 0, "methodAttr_13", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.String", 0, 0) });

			// void set_VsaExpression(System.String)
			addMethodData("set_VsaExpression", null, 2182, 0, "methodAttr_14", null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "System.String", 1, 0) });

			// Prilafen.DataObjects.Transform.SourceLocatorCollection get_SourceLocators()
			addMethodData("get_SourceLocators", null, 2182, 0, "methodAttr_15", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorCollection", 0, 0) });

			// void set_SourceLocators(Prilafen.DataObjects.Transform.SourceLocatorCollection)
			addMethodData("set_SourceLocators", null, 2182, 0, null, null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorCollection", 1, 0) });

			// System.Boolean get_IsFile()
			addMethodData("get_IsFile", null, 2182, 0, null, null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0) });

			// Prilafen.DataObjects.Scripts.Web.WebTransform get_Transform()
			addMethodData("get_Transform", null, 2182, 0, "methodAttr_18", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, 0) });

			// void set_Transform(Prilafen.DataObjects.Scripts.Web.WebTransform)
			addMethodData("set_Transform", null, 2182, 0, null, null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, 0) });

			// Prilafen.DataObjects.Transform.SourceLocatorListPair get_ListPair()
			addMethodData("get_ListPair", null, 2182, 0, "methodAttr_20", null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorListPair", 0, 0) });

			// void set_ListPair(Prilafen.DataObjects.Transform.SourceLocatorListPair)
			addMethodData("set_ListPair", null, 2182, 0, null, null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorListPair", 1, 0) });

			// System.String EvaluateTopLocator(Prilafen.DataObjects.Dom.IDomLayer)
			addMethodData("EvaluateTopLocator", null, 134, 0, null, null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.String", 0, 0)
				, TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0) });

			// void MakeConstant()
			addMethodData("MakeConstant", null, 134, 0, null, null, new ParameterInfo[] 
				{ null });

			// void MakeUnknown()
			addMethodData("MakeUnknown", null, 134, 0, null, null, new ParameterInfo[] 
				{ null });

			// void Learn(System.String)
			addMethodData("Learn", null, 129, 0, null, null, new ParameterInfo[] 
				{ null, TypeInfo.createParameterInfo("val", "System.String", 1, 0) });

			// void FinishBenchMark(System.DateTime, System.String)
			addMethodData("FinishBenchMark", null, 129, 0, null, null, new ParameterInfo[] 
				{ null
				, TypeInfo.createParameterInfo("initTime", "System.DateTime", 1, 0)
				, TypeInfo.createParameterInfo("result", "System.String", 2, 0) });

			// Prilafen.DataObjects.Transform.SourceLocatorList Copy()
			addMethodData("Copy", null, 134, 0, null, null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorList", 0, 0) });

			// System.Boolean IsMatch(Prilafen.DataObjects.Transform.SourceLocatorList)
			addMethodData("IsMatch", null, 134, 0, null, null, new ParameterInfo[] 
				{ TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
				, TypeInfo.createParameterInfo("sll", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0) });

		}

		/**
		 * Create the constructor data for the associated type.
		 */
		public void createConstructorData()
		{
			// SourceLocatorList()
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] 
				{ null });

			// SourceLocatorList(System.String)
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] 
				{ null
				, TypeInfo.createParameterInfo("recordedValue", "System.String", 1, 0) });

		}

		/**
		 * Create the property data for the associated type.
		 */
		public void createPropertyData()
		{
			// The strings name the getter, setter and attribute callback methods, so renaming any
			// of those methods means changing these strings too.
			addPropertyData( "Encoded" // name
				, "System.String" // memberType
				, 0
				, "get_Encoded" // getMethod
				, "set_Encoded" // setMethod
				, null
				, "propAttr_1" // attribute callback
				);
			// _NotSubmitted and NotSubmitted expose one field twice. Their callbacks make the
			// string form the XML attribute "notSubmitted" and mark the boolean form ignored.
			addPropertyData( "_NotSubmitted" // name
				, "System.String" // memberType
				, 0
				, "get__NotSubmitted" // getMethod
				, "set__NotSubmitted" // setMethod
				, null
				, "propAttr_2" // attribute callback
				);
			addPropertyData( "NotSubmitted" // name
				, "System.Boolean" // memberType
				, 0
				, "get_NotSubmitted" // getMethod
				, "set_NotSubmitted" // setMethod
				, null
				, "propAttr_3" // attribute callback
				);
			// The status is written as the XML attribute "mutant", typed as the MutantType enum
			// although the Java field is an int.
			addPropertyData( "MutantStatus" // name
				, "Prilafen.DataObjects.MutantType" // memberType
				, 0
				, "get_MutantStatus" // getMethod
				, "set_MutantStatus" // setMethod
				, null
				, "propAttr_4" // attribute callback
				);
			// Uses the same pairing for the recorded value. _RecordedValue, the cleaned or toggled
			// text, is the XML attribute "recorded", and RecordedValue is ignored.
			addPropertyData( "_RecordedValue" // name
				, "System.String" // memberType
				, 0
				, "get__RecordedValue" // getMethod
				, "set__RecordedValue" // setMethod
				, null
				, "propAttr_5" // attribute callback
				);
			addPropertyData( "RecordedValue" // name
				, "System.String" // memberType
				, 0
				, "get_RecordedValue" // getMethod
				, "set_RecordedValue" // setMethod
				, null
				, "propAttr_6" // attribute callback
				);
			addPropertyData( "VsaExpression" // name
				, "System.String" // memberType
				, 0
				, "get_VsaExpression" // getMethod
				, "set_VsaExpression" // setMethod
				, null
				, "propAttr_7" // attribute callback
				);
			// Has no attribute callback, so the collection gets neither XmlAttribute nor XmlIgnore
			// from this class.
			addPropertyData( "SourceLocators" // name
				, "Prilafen.DataObjects.Transform.SourceLocatorCollection" // memberType
				, 0
				, "get_SourceLocators" // getMethod
				, "set_SourceLocators" // setMethod
				, null
				, null // attribute callback
				);
			// Has no setter name, so IsFile is registered as read-only.
			addPropertyData( "IsFile" // name
				, "System.Boolean" // memberType
				, 0
				, "get_IsFile" // getMethod
				, null // setMethod
				, null
				, null // attribute callback
				);
			addPropertyData( "Transform" // name
				, "Prilafen.DataObjects.Scripts.Web.WebTransform" // memberType
				, 0
				, "get_Transform" // getMethod
				, "set_Transform" // setMethod
				, null
				, "propAttr_8" // attribute callback
				);
			addPropertyData( "ListPair" // name
				, "Prilafen.DataObjects.Transform.SourceLocatorListPair" // memberType
				, 0
				, "get_ListPair" // getMethod
				, "set_ListPair" // setMethod
				, null
				, "propAttr_9" // attribute callback
				);

		}

		/**
		 * Create the event data for the associated type.
		 */
		public void createEventData()
		{

		}

		/**
		 * Create the field data for the associated type.
		 */
		public void createFieldData()
		{
			// Names the eight private instance fields of the outer class in their declaration
			// order.
			addFieldData( "m_recordedValue", "System.String", 1, null);
			// The field is an int in Java but is registered with the MutantType enum type,
			// matching the MutantStatus property.
			addFieldData( "m_mutantType", "Prilafen.DataObjects.MutantType", 1, null);
			addFieldData( "m_slList", "Prilafen.DataObjects.Transform.SourceLocatorCollection", 1, null);
			addFieldData( "m_transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, null);
			addFieldData( "m_listPair", "Prilafen.DataObjects.Transform.SourceLocatorListPair", 1, null);
			addFieldData( "m_vsaExpression", "System.String", 1, null);
			addFieldData( "m_encoded", "System.String", 1, null);
			addFieldData( "m_notSubmitted", "System.String", 1, null);
		}

		/**
		 * Attribute callback for get_Encoded. It resolves the DebuggerStepThrough type once, and
		 * if the requested type is assignable from it, returns a new attribute when isDefined is
		 * false or a boxed true when isDefined is true. Any other request returns a one-element
		 * array holding null.
		 */
		public Object[] methodAttr_1(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				// Resolves the type through the Java class name that TypeUtils gives for the CLR
				// name. A Class.forName failure reaches the caller through rethrow.
				if(getEncodedAttributesType == null)
					getEncodedAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getEncodedAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetEncoded();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get__NotSubmitted, with its own cache field.
		 */
		public Object[] methodAttr_3(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getNotSubmittedBackingAttributesType == null)
					getNotSubmittedBackingAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getNotSubmittedBackingAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetNotSubmittedBacking();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for set__NotSubmitted.
		 */
		public Object[] methodAttr_4(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(setNotSubmittedBackingAttributesType == null)
					setNotSubmittedBackingAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setNotSubmittedBackingAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForSetNotSubmittedBacking();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get_NotSubmitted.
		 */
		public Object[] methodAttr_5(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getNotSubmittedAttributesType == null)
					getNotSubmittedAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getNotSubmittedAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetNotSubmitted();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for set_NotSubmitted.
		 */
		public Object[] methodAttr_6(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(setNotSubmittedAttributesType == null)
					setNotSubmittedAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setNotSubmittedAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForSetNotSubmitted();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get_MutantStatus.
		 */
		public Object[] methodAttr_7(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getMutantStatusAttributesType == null)
					getMutantStatusAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getMutantStatusAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetMutantStatus();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for set_MutantStatus.
		 */
		public Object[] methodAttr_8(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(setMutantStatusAttributesType == null)
					setMutantStatusAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setMutantStatusAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForSetMutantStatus();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get_RecordedValue.
		 */
		public Object[] methodAttr_11(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getRecordedValueAttributesType == null)
					getRecordedValueAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getRecordedValueAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetRecordedValue();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for set_RecordedValue.
		 */
		public Object[] methodAttr_12(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(setRecordedValueAttributesType == null)
					setRecordedValueAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setRecordedValueAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForSetRecordedValue();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get_VsaExpression.
		 */
		public Object[] methodAttr_13(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getVsaExpressionAttributesType == null)
					getVsaExpressionAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getVsaExpressionAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetVsaExpression();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for set_VsaExpression.
		 */
		public Object[] methodAttr_14(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(setVsaExpressionAttributesType == null)
					setVsaExpressionAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setVsaExpressionAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForSetVsaExpression();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get_SourceLocators.
		 */
		public Object[] methodAttr_15(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getSourceLocatorsAttributesType == null)
					getSourceLocatorsAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getSourceLocatorsAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetSourceLocators();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get_Transform.
		 */
		public Object[] methodAttr_18(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getTransformAttributesType == null)
					getTransformAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getTransformAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetTransform();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Uses the same pattern for get_ListPair.
		 */
		public Object[] methodAttr_20(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(getListPairAttributesType == null)
					getListPairAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getListPairAttributesType)))
				{
					if (!isDefined)
						result[0] = newDebuggerStepThroughForGetListPair();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for Encoded. It follows the same lookup pattern but supplies an
		 * XmlAttribute named "encoded".
		 */
		public Object[] propAttr_1(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(encodedPropertyAttributesType == null)
					encodedPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(encodedPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlAttributeForEncoded("encoded");
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for _NotSubmitted, which supplies the XmlAttribute "notSubmitted".
		 */
		public Object[] propAttr_2(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(notSubmittedBackingPropertyAttributesType == null)
					notSubmittedBackingPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(notSubmittedBackingPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlAttributeForNotSubmittedBacking("notSubmitted");
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for NotSubmitted, which supplies XmlIgnore so the boolean form is not
		 * serialized.
		 */
		public Object[] propAttr_3(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(notSubmittedPropertyAttributesType == null)
					notSubmittedPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(notSubmittedPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlIgnoreForNotSubmitted();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for MutantStatus, which supplies the XmlAttribute "mutant".
		 */
		public Object[] propAttr_4(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(mutantStatusPropertyAttributesType == null)
					mutantStatusPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(mutantStatusPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlAttributeForMutantStatus("mutant");
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for _RecordedValue, which supplies the XmlAttribute "recorded".
		 */
		public Object[] propAttr_5(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(recordedValueBackingPropertyAttributesType == null)
					recordedValueBackingPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(recordedValueBackingPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlAttributeForRecordedValueBacking("recorded");
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for RecordedValue, which supplies XmlIgnore so only the processed form
		 * is serialized.
		 */
		public Object[] propAttr_6(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(recordedValuePropertyAttributesType == null)
					recordedValuePropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(recordedValuePropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlIgnoreForRecordedValue();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for VsaExpression, which supplies the XmlAttribute "vsaExpression".
		 */
		public Object[] propAttr_7(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(vsaExpressionPropertyAttributesType == null)
					vsaExpressionPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(vsaExpressionPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlAttributeForVsaExpression("vsaExpression");
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for Transform, which supplies XmlIgnore.
		 */
		public Object[] propAttr_8(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(transformPropertyAttributesType == null)
					transformPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(transformPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlIgnoreForTransform();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Property callback for ListPair, which supplies XmlIgnore.
		 */
		public Object[] propAttr_9(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result = new Object[1];
				if(listPairPropertyAttributesType == null)
					listPairPropertyAttributesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(listPairPropertyAttributesType)))
				{
					if (!isDefined)
						result[0] = newXmlIgnoreForListPair();
					else if (attribType != null)
						result[0] = Boxer.Box(true);
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Factory for the shared _INSTANCE.
		 */
		public static SourceLocatorListAttrib createInstance()
		{
			return new SourceLocatorListAttrib();
		}

		/**
		 * Each attribute factory returns a new object per call, and the callbacks call them only
		 * when isDefined is false.
		 */
		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetEncoded()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetNotSubmittedBacking()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForSetNotSubmittedBacking()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetNotSubmitted()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForSetNotSubmitted()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetMutantStatus()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForSetMutantStatus()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetRecordedValue()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForSetRecordedValue()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetVsaExpression()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForSetVsaExpression()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetSourceLocators()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetTransform()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughForGetListPair()
		{
			return new DebuggerStepThroughAttribute();
		}

		/**
		 * The XmlAttribute factories take the attribute name from the callback that calls them.
		 */
		public static XmlAttributeAttribute newXmlAttributeForEncoded(String name)
		{
			return new XmlAttributeAttribute(name);
		}

		public static XmlAttributeAttribute newXmlAttributeForNotSubmittedBacking(String name)
		{
			return new XmlAttributeAttribute(name);
		}

		public static XmlIgnoreAttribute newXmlIgnoreForNotSubmitted()
		{
			return new XmlIgnoreAttribute();
		}

		public static XmlAttributeAttribute newXmlAttributeForMutantStatus(String name)
		{
			return new XmlAttributeAttribute(name);
		}

		public static XmlAttributeAttribute newXmlAttributeForRecordedValueBacking(String name)
		{
			return new XmlAttributeAttribute(name);
		}

		public static XmlIgnoreAttribute newXmlIgnoreForRecordedValue()
		{
			return new XmlIgnoreAttribute();
		}

		public static XmlAttributeAttribute newXmlAttributeForVsaExpression(String name)
		{
			return new XmlAttributeAttribute(name);
		}

		public static XmlIgnoreAttribute newXmlIgnoreForTransform()
		{
			return new XmlIgnoreAttribute();
		}

		public static XmlIgnoreAttribute newXmlIgnoreForListPair()
		{
			return new XmlIgnoreAttribute();
		}

		// rethrows checked exceptions without declaring them
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The unchecked cast lets a checked exception such as ClassNotFoundException leave a
			// method that does not declare it. Callers write throw rethrow(...) so the compiler
			// sees that path end, although this method never returns normally.
			throw (T) thrown;
		}

	}

	/**
	 * Loads the Class object once, caches it in the static thisClass and compares it with the
	 * runtime class. A ClassNotFoundException from Class.forName propagates as declared.
	 */
	public Type _GetType() throws ClassNotFoundException 
	{
		Type result = null;
		if(thisClass == null)
			thisClass = Class.forName("Prilafen.DataObjects.Transform.SourceLocatorList");
		// Type information is returned only for this exact class.
		result = (thisClass == this.getClass()) ? SourceLocatorListAttrib._INSTANCE : null;
		return result;
	}

	/**
	 * Factory the default constructor uses for the collection.
	 */
	public static SourceLocatorCollection createSourceLocatorCollection()
	{
		return new SourceLocatorCollection();
	}

	/**
	 * Factory used by Copy. It goes through the String constructor, so the new list starts with
	 * status 4 and an empty collection before Copy overwrites them.
	 */
	public static SourceLocatorList createSourceLocatorList(String recordedValue)
	{
		return new SourceLocatorList(recordedValue);
	}

	/**
	 * Same values as in SourceLocatorListAttrib.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * Raw recorded value, returned on the fallback paths and compared by Learn and IsMatch.
	 */
	private String m_recordedValue;
	/**
	 * Status that drives EvaluateTopLocator. The values this class tests are 0, 2, 3, 4 and 5, and
	 * Learn can also set 1.
	 */
	private int m_mutantType;
	/**
	 * Ordered locators, of which only index 0 is evaluated, inspected or matched in this class.
	 */
	private SourceLocatorCollection m_slList;
	private WebTransform m_transform;
	private SourceLocatorListPair m_listPair;
	private String m_vsaExpression;
	/**
	 * Null means not encoded. set_Encoded never stores empty text or "false".
	 */
	private String m_encoded;
	/**
	 * Null or empty means the value is submitted; any other text means it is not.
	 */
	private String m_notSubmitted;
	
	/**
	 * Class object cached by _GetType and shared by all instances.
	 */
	private static Class thisClass;

	/**
	 * Construct an instance of the class using the ITypeable stereotype.
	 */
	public SourceLocatorList(ITypeable otherTypeable)
	{
		// This path skips the default constructor, so the fields keep Java defaults. m_slList and
		// m_recordedValue are null and m_mutantType is 0, which EvaluateTopLocator handles like
		// MakeUnknown.
		super(otherTypeable);
	}

}
