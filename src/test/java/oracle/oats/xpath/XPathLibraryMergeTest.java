package oracle.oats.xpath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ElementaryPathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathMatchOption;
import oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary.PathLibraryModel;
import oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary.PathLibraryPersistence;
import oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary.PathsMerger;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathMatchUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

/** Two recorded paths merge into one library entry that matches both, and the library keeps it through a save and load. */
public class XPathLibraryMergeTest {

    @Test
    void mergedPathMatchesBothAndSurvivesSaveAndLoad() throws Exception {
        String p1 = "/web:window[@index=\"0\"]/web:button[@id=\"btnOk_1\"]";
        String p2 = "/web:window[@index=\"0\"]/web:button[@id=\"btnOk_22\"]";
        ElementaryPathDescriptor a = new ElementaryPathDescriptor("ok", "OK", new Path(p1), PathMatchOption.Exact, null);
        ElementaryPathDescriptor b = new ElementaryPathDescriptor("ok2", "OK", new Path(p2), PathMatchOption.Exact, null);

        ElementaryPathDescriptor wild = new PathsMerger().mergePaths(a, b, true);
        String wp = wild.getRecordPattern().getValue();
        assertTrue(PathMatchUtil.matchWildCard(p1, wp) && PathMatchUtil.matchWildCard(p2, wp), wp);
        ElementaryPathDescriptor regex = new PathsMerger().mergePaths(a, b, false);
        String rp = regex.getRecordPattern().getValue();
        assertTrue(PathMatchUtil.matchRegExPaths(p1, rp) && PathMatchUtil.matchRegExPaths(p2, rp), rp);

        PathLibraryModel model = new PathLibraryModel();
        model.addPath(regex);
        PathLibraryPersistence store = PathLibraryPersistence.getInstance();
        PathDescriptor back = store.load(store.saveToString(model)).getPaths().get(0);
        assertEquals(PathMatchOption.RegEx, back.getMatchOption());
        assertEquals(rp, back.getRecordPattern().getValue());
    }

    @Test
    void mergesPathsWhoseFirstStepsDiffer() throws Exception {
        ElementaryPathDescriptor a = new ElementaryPathDescriptor("ok", "OK",
                new Path("/web:frame[@id=\"f\"]/web:window[@index=\"0\"]/web:button[@id=\"btnOk_1\"]"), PathMatchOption.Exact, null);
        ElementaryPathDescriptor b = new ElementaryPathDescriptor("ok2", "OK",
                new Path("/web:window[@index=\"0\"]/web:button[@id=\"btnOk_22\"]"), PathMatchOption.Exact, null);
        assertEquals("/web:window[@index='0']/web:button[@id='btnOk_*']", new PathsMerger().mergePaths(a, b, true).getPath().getValue());
    }

    @Test
    void keepsEachOfTwoPredicatesOnAStep() throws Exception {
        assertEquals("/web:button[id='ok' and name='b']", PathUtil.printPath(PathUtil.parsePath("/web:button[@id='ok'][@name='b']")));
    }
}
