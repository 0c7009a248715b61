package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Collects the node files of a project's data folder (depth first; a file's level is the depth of its
 * sub-folder, the folder's header is no node) and adds them level by level to the export's target cloud:
 * one index entry (node file path in the folder, offset, size) a node, its bytes to the merged data.
 */
public class PointVisitor implements Consumer<Object>, AutoCloseable {
    private final PointCloudExporter exporter;
    private final Map<Path, Integer> nodes = new LinkedHashMap<>();

    public PointVisitor(PointCloudExporter exporter) {
        this.exporter = exporter;
    }

    /** Records a node file; all nodes of a folder form one level. */
    @Override
    public void accept(Object node) {
        Path file = (Path) node;
        if (file.getFileName().toString().equals(PointCloud.HEADER)) {
            return;
        }
        int level = exporter.project.getDataFolder().getDirectory().relativize(file).getNameCount() - 1;
        nodes.put(file, level);
        exporter.target.currentLevel = Math.max(exporter.target.currentLevel, level + 1);
    }

    /** Writes the index entries of the nodes of {@code level}. */
    public void visitLevel(short level) throws IOException {
        PointCloud<Point2> target = exporter.target;
        target.prepareData();
        Path dir = exporter.project.getDataFolder().getDirectory();
        DataOutputStream out = new DataOutputStream(target.indexBuffer);
        for (Map.Entry<Path, Integer> e : nodes.entrySet()) {
            if (e.getValue() != level) {
                continue;
            }
            long size = Files.size(e.getKey());
            out.writeUTF(dir.relativize(e.getKey()).toString());
            out.writeLong(target.dataSize);
            out.writeLong(size);
            target.dataSize += size;
            target.entryCount++;
            target.nodeFiles.add(e.getKey());
        }
        out.flush();
    }

    @Override
    public void close() {
        nodes.clear();
    }
}
