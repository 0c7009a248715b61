package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Collects the data nodes of a project (depth first) and writes them level by level into the
 * export's target cloud index: one entry (node number, offset, size) a node.
 */
public class PointVisitor implements Consumer<Object>, AutoCloseable {
    private final PointCloudExporter exporter;
    private final List<Object> nodes = new ArrayList<>();

    public PointVisitor(PointCloudExporter exporter) {
        this.exporter = exporter;
    }

    /** Records a node; all nodes of a folder form one level. */
    @Override
    public void accept(Object node) {
        nodes.add(node);
        exporter.target.currentLevel = 1;
    }

    /** Writes the index entries of the nodes of {@code level}. */
    public void visitLevel(short level) throws IOException {
        if (level != 0) {
            return;
        }
        PointCloud<Point2> target = exporter.target;
        target.prepareData();
        long size = exporter.project.getDataFolder().getNodeSize();
        DataOutputStream out = new DataOutputStream(target.indexBuffer);
        for (int i = 0; i < nodes.size(); i++) {
            out.writeInt(i);
            out.writeLong(target.dataSize);
            out.writeLong(size);
            target.dataSize += size;
            target.entryCount++;
        }
        out.flush();
    }

    @Override
    public void close() {
        nodes.clear();
    }
}
