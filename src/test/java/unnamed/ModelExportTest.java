package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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

    @Test
    void sceneXmlIsWrittenToItsFile(@TempDir Path dir) throws Exception {
        Assembly site = new Assembly(null);
        Assembly walls = new Assembly(null);
        walls.setName("walls");
        site.addChild(walls);
        File file = dir.resolve("scene.xml").toFile();
        assertTrue(ExportUtils.saveXml(file, site, null));
        assertTrue(Files.readString(file.toPath()).contains("<walls/>"));
    }
}
