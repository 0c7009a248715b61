package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

/** Structure documents exported to models: the assemblies and routes made from their nodes. */
class ModelExportTest {

    private static TreeRoot node(String name) {
        TreeRoot n = new TreeRoot();
        n.setName(name);
        return n;
    }

    @Test
    void documentExportFillsTheAssembliesItMakes() {
        TreeRoot site = node("site");
        TreeRoot walls = node("walls");
        site.addChild(node("door"));
        site.addChild(walls);
        walls.addChild(node("window"));
        FilePath options = new FilePath(null, new File("site.xml"));
        options.setOptions(new Options3("workspace", null, null, null));
        Assembly result = new DocumentExporter(options).createRootResult(site);
        assertEquals("site", result.getName());
        assertEquals("door", result.getRoutes().get(0).getName());
        Assembly group = (Assembly) result.getChildren().get(1);
        assertEquals("walls", group.getName());
        assertEquals("window", group.getRoutes().get(0).getName());
    }
}
