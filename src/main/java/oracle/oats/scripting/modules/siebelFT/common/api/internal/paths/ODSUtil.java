package oracle.oats.scripting.modules.siebelFT.common.api.internal.paths;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

/**
 * Converts between the object descriptions (ODS) that the application's test automation
 * interface uses, nested Obj elements as ODSPath reads them, and the paths that scripts carry:
 * one segment per object, outermost first, written as
 * /siebelft:ClassName[@RepositoryName='name'].
 */
public class ODSUtil
{
	private static final String NAMESPACE = "siebelft";

	/** The path of an ODS text; null when the text is no valid ODS. */
	public static String ODSToPath(String ods)
	{
		if (ods == null)
			return null;
		ODSPath odsPath = new ODSPath(ods);
		if (!odsPath.isValid())
			return null;
		PathSegments segments = new PathSegments();
		for (int i = 0; i < odsPath.getSegmentCount(); i++) {
			ODSSegment seg = odsPath.getSegment(i);
			PathSegment segment = new PathSegment(NAMESPACE + ":" + seg.getClassName());
			List<IAttribute> attributes = new ArrayList<IAttribute>();
			attributes.add(new Attribute(true, ODSPath.ATT_REPOSITORY, Operator.EQUALS, seg.getRepository(), AttributeType.StringLit));
			segment.setAttributes(attributes);
			segments.add(segment);
		}
		return PathUtil.printPath(segments);
	}

	/** The ODS path of a script path; an invalid one (isValid false) when the path cannot be read. */
	public static ODSPath PathToODSPath(String path)
	{
		try {
			PathSegments segments = PathUtil.parsePath(path);
			ODSSegment[] ods = new ODSSegment[segments.size()];
			for (int i = 0; i < segments.size(); i++) {
				PathSegment segment = segments.get(i);
				String repository = null;
				for (IAttribute attribute : segment.getAttributes())
					if (attribute instanceof Attribute && ODSPath.ATT_REPOSITORY.equals(((Attribute) attribute).getName()))
						repository = ((Attribute) attribute).getValue();
				if (repository == null)
					return new ODSPath((ODSSegment[]) null);
				ods[i] = new ODSSegment(segment.getTestClass(), repository);
			}
			return new ODSPath(ods);
		} catch (Exception e) {
			return new ODSPath((ODSSegment[]) null);
		}
	}

	/** The ODS text of a script path; null when the path cannot be read. */
	public static String PathToODS(String path)
	{
		ODSPath odsPath = PathToODSPath(path);
		return odsPath.isValid() ? odsPath.toXmlString() : null;
	}

	/** The test object for an element class of the service and its path. */
	public static TestObject createTestObject(String className, String path)
	{
		TestObject testObject = new TestObject();
		testObject.setTClass(className);
		testObject.setAttribute(TestObject.PATH, path);
		return testObject;
	}
}
