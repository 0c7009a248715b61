package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading files through the program's own file classes. */
class FileAccessTest {

    @Test
    void bufferedFileReportsItsEnd(@TempDir Path dir) throws Exception {
        Path file = Files.write(dir.resolve("data.bin"), new byte[] {1, 2, 3});
        try (BufferedRandomAccessFile in = new BufferedRandomAccessFile(file.toString(), "r", 2)) {
            byte[] b = new byte[4];
            assertEquals(3, in.read(b, 0, 4));
            assertEquals(-1, in.read(b, 0, 4));
        }
    }

    @Test
    void fileListEndsItsEntriesAtTheirEndMarker(@TempDir Path dir) throws Exception {
        Path list = Files.writeString(dir.resolve("files.txt"),
                "BEGIN_FILES\na.txt\tA\nEND_FILES\nBEGIN_HEADER\nversion\t1\nEND_HEADER\n");
        List<FileEntry> entries = FileManager.readFileList(list.toString());
        assertEquals(1, entries.size());
        assertEquals("A", entries.get(0).getName());
    }

    @Test
    void equipmentNamedOnAnEarlierLineIsADuplicate() {
        EquipmentRegistry registry = new EquipmentRegistry("line.txt");
        assertTrue(registry.check(1, "line.txt", "level", "L1").isHidden());
        assertFalse(registry.check(2, "line.txt", "level", "L2").isHidden());
        assertTrue(registry.check(3, "line.txt", "rod", "rod").isHidden());
    }

    @Test
    void extensionFilterWithoutADescriptionIsNamedAfterItsFirstExtension() {
        ExtensionChooserFilter filter = new ExtensionChooserFilter(null, Extension.of("e57"), Extension.of("xyz"));
        assertEquals("e57", filter.getDescription());
        assertTrue(filter.accept(new File("cloud.xyz")));
    }

    @Test
    void pathChooserReportsAnEmptyFolderAsEmpty(@TempDir Path dir) {
        PathChooserPanel chooser = new PathChooserPanel(null, null, null, "", "", "", false, false, false);
        chooser.setPath(dir);
        assertTrue(chooser.isEmptyDirectory());
    }

    @Test
    void mapLoaderGroupsTheImagesOfAFolderUnderIt(@TempDir Path dir) throws Exception {
        Files.createFile(Files.createDirectory(dir.resolve("site")).resolve("photo.png"));
        MapLoader loader = new MapLoader(null);
        loader.Load(dir);
        assertEquals("site", loader.getRoot().getChildren().get(0).getName());
        assertEquals(1, loader.getRoot().getChildren().get(0).getChildren().size());
    }

    @Test
    void mapLoaderPlacesAFolderGroupByTheCoordinatesBesideItsOwnImage(@TempDir Path dir) throws Exception {
        for (String folder : new String[] {"a", "b"}) {
            Path sub = Files.createDirectory(dir.resolve(folder));
            Files.createFile(sub.resolve("photo.png"));
            Files.writeString(sub.resolve("photo.txt"), folder.equals("a") ? "1 1" : "2 2");
        }
        MapLoader loader = new MapLoader(null);
        loader.Load(dir);
        for (Entry group : loader.getRoot().getChildren()) {
            if (group.getPositionX() != 0) {
                assertEquals(group.getChildren().get(0).getPositionX(), group.getPositionX());
            }
        }
    }

    @Test
    void lineIteratorEndsWhenTheFileEndsWhileSkippingToTheNextStep(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("cloud.xyz"), "# x y z\n0 0 0\n1 1 1\n2 2 2\n");
        Iterator<Sample> it = new FileLineSource(null, file.toFile()).iterator2(2);
        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        assertFalse(it.hasNext());
    }
}
