package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PointCloudExporterTest {

    @Test
    void exportsTheNodesOfTheProjectLevelByLevel(@TempDir Path dir) throws Exception {
        Path data = Files.createDirectories(dir.resolve("project/pointcloud/r"));
        Files.writeString(data.resolveSibling("cloud.txt"), "center=1 2 3\nhalfSize=4\n");
        Files.write(data.resolve("r0.bin"), new byte[] {7, 8});
        Files.write(data.resolveSibling("r.bin"), new byte[] {1, 2, 3});
        Path out = Files.createDirectories(dir.resolve("out"));

        PointCloudExporter.main(new String[] {dir.resolve("project").toString(), out.toString()});

        try (DataInputStream in = new DataInputStream(new FileInputStream(out.resolve("pointcloud.bin").toFile()))) {
            assertEquals(2, in.readInt());
            assertEquals(5, in.readLong());
            assertEquals("r.bin", in.readUTF());
            in.skipBytes(16);
            assertEquals("r/r0.bin", in.readUTF());
            assertEquals(3, in.readLong());
            assertEquals(2, in.readLong());
            assertEquals(1, in.read());
            in.skipBytes(2);
            assertEquals(7, in.read());
        }
        String header = Files.readString(out.resolve("cloud.txt"));
        assertTrue(header.contains("levels=2") && header.contains("entries=2"), header);
    }
}
