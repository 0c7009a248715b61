/*
 * Models a circle as three coefficients, centre x, centre y and a third value that residual
 * subtracts from its last argument, on top of BaseModel's arrays and text description. fitCircle
 * feeds the sample points to a CircleFitter, takes its centre and half the larger of its x and y
 * spans, and hands these to createModel, which stores them as coefficients and computes residuals
 * for the samples. derivative picks one of three partials by index, in the same order as the
 * coefficients.
 */
package unnamed;

import geometry.Anchor;
import java.util.List;

public class CircleModel extends BaseModel
{
    /**
     * Type code that describe writes out for this model.
     */
    public static final int modelType = 100001;
    public static final int dimensions = 3;
    /**
     * Indices into the coefficient array, and the faNum values that derivative accepts.
     */
    public static final int derivX = 0;
    public static final int derivY = 1;
    public static final int derivConst = 2;

    @Override
    public int getModelType () {
        return modelType;
    }

    public CircleModel () {
        // Sizes the coefficients, step sizes and a 3x3 hessian through BaseModel.allocate.
        this.allocate(dimensions);
    }

    @Override
    public double residual (double ax, double ay, double az, double[] actuals, double[] fixBo, double tensor) {
        // Subtracts the third coefficient from tensor; for example, tensor 5 and a third
        // coefficient of 3 give 2.
        return tensor - actuals[ dimensions - 1 ];
    }

    /**
     * Distance in 2D from the given point to the centre held in the first array
     */
    @Override
    public double distance (double ax, double ay, double az, double[] mask, double[] fixBo) {
        final double dx = mask[ 0 ];
        final double dy = mask[ 1 ];
        return Math.sqrt((ax - dx) * (ax - dx) + (ay - dy) * (ay - dy));
    }

    @Override
    public double derivative (int faNum, double ax, double ay, double az,
                              double[] actuals, double[] fixBo, double tensor)
    {
        final double dx = actuals[ 0 ];
        final double dy = actuals[ 1 ];
        final double radius = actuals[ 2 ];
        double derivative = 0.0;
        // Any faNum other than 0, 1 or 2 falls through and returns 0.0.
        switch (faNum)
        {
        case derivX:
            derivative = CircleModel.derivativeX(ax, ay, dx, dy, radius, tensor);
            break;
        case derivY:
            derivative = CircleModel.derivativeY(ax, ay, dx, dy, radius, tensor);
            break;
        case derivConst:
            derivative = CircleModel.derivativeConstant(ax, ay, dx, dy, radius);
            break;
        }
        return derivative;
    }

    /**
     * Partial derivative of model with respect to X
     */
    private static double derivativeX (double ax, double ay, double dx, double dy, double radius, double tensor) {
        return (dx - ax) / tensor;
    }

    /**
     * Partial derivative of model with respect to Y
     */
    private static double derivativeY (double ax, double ay, double dx, double dy, double radius, double tensor) {
        return (dy - ay) / tensor;
    }

    /**
     * Partial derivative of model with respect to its constant dimension
     */
    private static double derivativeConstant (double ax, double ay, double dx, double dy, double tensor) {
        return -1;
    }

    public static Owner createModel (Anchor mean, double diameter,
                                     List<Sample> pointSample, short[] pointWeights)
    {
        // Null mean or no samples yields no model rather than a circle with nothing to measure
        // against.
        if (mean == null || CollectionUtils.isNullOrEmpty(pointSample))
            return null;
        final double[] actuals = {mean.x, mean.y, diameter};
        Owner circle = new CircleModel();
        circle.setCoefficients(actuals);
        // One residual slot per sample, filled by computeResiduals.
        final double[] residua = new double[pointSample.size()];
        circle.computeResiduals(pointSample, pointWeights, residua);
        return circle;
    }

    /**
     * Fits a circle to the given samples; at least three are needed.
     */
    public static Owner fitCircle (List<Sample> pointSample) {
        // Fewer than three points returns null before any fitting is tried.
        if (CollectionUtils.isNullOrEmpty(pointSample) || pointSample.size() < 3)
            return null;
        CircleFitter fitter = new CircleFitter();
        for (Sample pointPlusWeight : pointSample)
        {
            fitter.addPoint(pointPlusWeight.getX(), pointPlusWeight.getY());
        }
        if (!CircleFitter.isValid(fitter))
            return null;
        final Anchor mean = fitter.getCenter();
        // Half the larger span; spans of 4 and 6 give 3.
        final double gui = 0.5 * Math.max(fitter.getSpanX(), fitter.getSpanY());
        return createModel(mean, gui, pointSample, null);
    }

    @Override
    public int getDimension ()
    {
        return dimensions;
    }
}
