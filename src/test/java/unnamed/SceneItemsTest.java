package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javafx.util.Pair;

import org.junit.jupiter.api.Test;

import geometry.Color3;
import geometry.Point2f2;
import geometry.Point3f;

/** Items of the 3D scene, read back from what they write. */
class SceneItemsTest {

    @Test
    void arrowReadsItsCameraBackFromItsInfoLines() {
        Arrow written = new Arrow();
        written.camera = new CoordinateFrame();
        written.camera.setFromText("1.0 2.0 3.0 1.0 0.0 0.0 0.0 1.0 0.0 0.0 0.0 1.0");
        Arrow read = new Arrow();
        read.parseInfo(written.getInfoLines(), null);
        assertEquals(written.camera.toText(), read.loadCamera().toText());
    }

    @Test
    void icosphereMakesOneVertexForEachEdgeMidpoint() {
        assertEquals(642, IcosphereShape.createIcosphere(3).vertices.size());
    }

    @Test
    void copiesOfAPageKeepItsScale() {
        Page page = new Page();
        page.setBackCornerA(new Point3f(0, 0, 0));
        page.setBackCornerB(new Point2f2(0, 0));
        page.setBackCornerC(new Point3f(-10, 0, -10));
        page.setBackCornerD(new Point2f2(400, 400));
        page.commitBackCorners();
        assertEquals(page.getTransformScale(), Page.copyOf(page).getTransformScale());
        assertEquals(page.getTransformScale(), new Page(page).getTransformScale());
    }

    @Test
    void pointShapeTakesOnlyAPointHigherThanTheLastOne() {
        Of shape = new Of();
        shape.updatePointState(new Color3(0, 5, 0));
        assertFalse(shape.updatePointState(new Color3(0, 1, 0)));
    }

    @Test
    void jobCycleCancelledByANewerScheduleNoLongerHoldsTheRendering() {
        Set<Anchor> visible = Set.of(new Anchor());
        AccessRight config = new AccessRight();
        config.setViewport(new Viewport(config));
        config.getViewport().setSceneIndex(new SceneIndex(List.of(), 1, config) {
            @Override
            public Pair<Set<Anchor>, Set<Anchor>[]> collectVisible(Document2 document) {
                return new Pair<>(visible, new Set[] { visible });
            }
        });
        new AppContext5().setConfig(config);
        Canvas canvas = new Canvas();
        canvas.setWorkspace(new Workspace());
        JobRunner job = new JobRunner(canvas, null);
        assertThrows(CancellationException.class, () -> job.processCycle(1, null, 0, null));
        assertFalse(job.accept(Strings2.RENDER));
    }

    @Test
    void removingANestedItemRemovesOnlyItsOwnNode() {
        TreeItemNode root = new TreeItemNode(null);
        root.addChildItem(new DataItem2(null, "group"));
        TreeItemNode group = root.getChildren().get(0);
        DataItem2 nested = new DataItem2(null, "nested");
        group.addChildItem(nested);
        root.removeChild(nested);
        assertEquals(List.of(group), root.getChildren());
        assertEquals(List.of(), group.getChildren());
    }

    @Test
    void autoGroupWithNoProjectOpenStopsAtNoLabelsToGroup() {
        assertDoesNotThrow(() -> new SceneActionHandler(null).runAutoGroup(false));
    }

    @Test
    void movingANodeToNoTargetDetachesIt() {
        SceneNode parent = new SceneNode();
        SceneNode node = new SceneNode();
        parent.addChild(node);
        node.moveTo(null);
        assertFalse(node.hasParent());
        assertFalse(parent.hasChildren());
    }

    @Test
    void anItemChangeReachesTheTreeListenersAsAChange() {
        TreeDataModel model = new TreeDataModel(null, null, null);
        List<String> calls = new ArrayList<>();
        model.addTreeListener((TreeChangeListener) Proxy.newProxyInstance(TreeChangeListener.class.getClassLoader(),
                new Class<?>[] { TreeChangeListener.class }, (proxy, method, args) -> calls.add(method.getName())));
        model.itemChanged(new Properties2());
        assertEquals(List.of("onItemChanged"), calls);
    }
}
