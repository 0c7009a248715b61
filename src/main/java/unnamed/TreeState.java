package unnamed;

import java.util.List;

public class TreeState {

    public List<Row> items;

    public Account key;
    public Account value;

    public Row source;

    public Geometry2.Matrix4 startRange;
    public Geometry2.Matrix4 endRange;
    public Geometry2.Matrix4 limit;

    public Object extra;
}
