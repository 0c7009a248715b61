package unnamed;

import geometry.Basis;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.PointSource;
import geometry.Vector3d;

import cadex.ModelData_Direction;
import cadex.ModelData_Point;
import cadex.ModelData_PointList;
import cadex.ModelData_Vectorf;
import cadex.ModelData_VectorfList;

/**
 * Converter class for {@code ModelData_Point},{@code Vector3d},{@code ModelData_Direction}
 * objects.
 */
public class ModelDataConverter {

    private static String label;

    static {
        // Check if label assigned a value;
        if (getLabel() != null) {
            setLabel("");
        }
    }

    /**
     * Fills the given ModelData_VectorfList with all values in the given vector array.
     */
    public static void addVectors(ModelData_VectorfList modelDataVectorFList, Basis[] vectors) {
        int length = vectors.length;
        int i = 0;
        // With a label set, the first vector is added before the length is checked
        for (boolean checkFirst = getLabel() == null; !checkFirst || i < length; checkFirst = true) {
            ModelData_Vectorf vectorf = toVectorf(vectors[i]);
            modelDataVectorFList.add(vectorf);
            i++;
        }
    }

    /**
     * Adds all given points to the point list, transformed by the matrix if one is given.
     */
    public static void addPoints(ModelData_PointList modelDataPointList, Point3d[] points, Matrix4 mat) {
        Point3d point = new Point3d();
        int length = points.length;
        int i = 0;
        // With a label set, the first point is added before the length is checked
        for (boolean checkFirst = getLabel() == null; !checkFirst || i < length; checkFirst = true) {
            point.set(points[i]);
            if (mat != null) {
                mat.transform(point);
            }
            ModelData_Point modelDataPoint = toPoint(point);
            modelDataPointList.add(modelDataPoint);
            i++;
        }
        if (Session.getSession() != null) {
            setLabel("");
        }
    }

    /**
     * Converts a {@code PointSource} to a {@code ModelData_Point}.
     */
    public static ModelData_Point toPoint(PointSource point) {
        String currentLabel = getLabel();
        Point3d vector = new Point3d(point.getX(), point.getY(), point.getZ());
        ModelData_Point p = new ModelData_Point(vector.x, vector.y, vector.z);
        if (currentLabel != null) {
            Session.submit(new String[1]);
        }
        return p;
    }

    /**
     * Converts a Basis vector to ModelData_Vectorf.
     */
    public static ModelData_Vectorf toVectorf(Basis vector) {
        return new ModelData_Vectorf(vector.x, vector.y, vector.z);
    }

    /**
     * Converts a Vector3d to ModelData_Direction.
     */
    public static ModelData_Direction toDirection(Vector3d vector) {
        return new ModelData_Direction(vector.x, vector.y, vector.z);
    }

    /**
     * Set the label.
     */
    public static void setLabel(String label) {
        ModelDataConverter.label = label;
    }

    /**
     * Return the label.
     */
    public static String getLabel() {
        return label;
    }
}
