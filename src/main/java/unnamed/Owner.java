package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularMatrixException;

/**
 * A model fitted to samples by least squares (a circle, a sphere, ...): its coefficients, the residual and
 * derivatives of one sample, and a Gauss-Newton fit over them. The fit error is the weighted RMS residual.
 */
public interface Owner extends ErrorModel {
    /** Fit errors of the models (the interface keeps no fields). */
    final class State {
        static final Map<Owner, Double> ERRORS = Collections.synchronizedMap(new WeakHashMap<>());

        private State() {
        }
    }

    int getModelType();

    /** The number of coefficients (by default, those set). */
    default int getDimension() {
        double[] c = getCoefficients();
        return c == null ? 0 : c.length;
    }

    /** A numeric kind of the model (by default its model type). */
    default int getKind() {
        return getModelType();
    }

    /** The residual of the sample (ax, ay, az) whose distance measure is {@code tensor}; by default that measure. */
    default double residual(double ax, double ay, double az, double[] actuals, double[] fixed, double tensor) {
        return tensor;
    }

    /** The distance measure of the sample under the coefficients; by default the weighted sum {@link #dotWeights}. */
    default double distance(double ax, double ay, double az, double[] actuals, double[] fixed) {
        return dotWeights(ax, ay, az, actuals, fixed != null ? fixed : actuals);
    }

    /** x, y and z weighted by the first three values of {@code point}. */
    default double dotWeights(double x, double y, double z, double[] coeff, double[] point) {
        return x * point[0] + y * point[1] + z * point[2];
    }

    /** The model evaluated at a sample: its residual ({@code pass} and {@code min} serve models with stages). */
    default double evaluate(int pass, double x, double y, double z, double[] coeff, double[] point, double min) {
        return residual(x, y, z, coeff, point, distance(x, y, z, coeff, point));
    }

    /** The residual's derivative by coefficient {@code index} (by default {@link #partialDerivative}). */
    default double derivative(int index, double ax, double ay, double az, double[] actuals, double[] fixed,
            double tensor) {
        return partialDerivative(index, ax, ay, az, actuals, fixed, tensor);
    }

    /** The residual's derivative by coefficient {@code index}, by central differences. */
    default double partialDerivative(int index, double ax, double ay, double az, double[] actuals, double[] fixed,
            double tensor) {
        double[] c = actuals.clone();
        double h = 1e-6 * Math.max(1, Math.abs(c[index]));
        c[index] = actuals[index] + h;
        double up = residual(ax, ay, az, c, fixed, distance(ax, ay, az, c, fixed));
        c[index] = actuals[index] - h;
        double down = residual(ax, ay, az, c, fixed, distance(ax, ay, az, c, fixed));
        return (up - down) / (2 * h);
    }

    /**
     * Evaluates the model at each sample into {@code out}: sample i in pass {@code passes[i]} (0 where none is
     * given), the sample's own coordinates as its point.
     */
    default void initialize(java.util.List<? extends Sample> samples, short[] passes, double[] out) {
        double[] c = getCoefficients();
        for (int i = 0; i < samples.size() && i < out.length; i++) {
            Sample s = samples.get(i);
            double[] p = {s.getX(), s.getY(), s.getZ()};
            out[i] = evaluate(passes != null && i < passes.length ? passes[i] : 0, p[0], p[1], p[2], c, p, 0);
        }
    }

    /** The point a coefficient array stands for (by default the array itself). */
    default double[] toPoint(double[] array) {
        return array;
    }

    void setCoefficients(double[] coefficients);

    double[] getCoefficients();

    void setTolerance(double tolerance);

    double getTolerance();

    /** Damping added to the normal equations. */
    void setPenalty(double penalty);

    void setStepSizes(double[] stepSizes);

    void setDegree(int degree);

    int getDegree();

    void setLevel(int level);

    int getLevel();

    void setBounds(Histogram bounds);

    Histogram getBounds();

    double getUpperLimit();

    void setUpperLimit(double upperLimit);

    void setHessian(double[][] hessian);

    /** The fitted coefficients. */
    default double[] getResult() {
        return getCoefficients();
    }

    /** As {@link #getResult()}. */
    default double[] getParams() {
        return getCoefficients();
    }

    /** The RMS residual of the last residual computation or fit (NaN before any). */
    default double getError() {
        Double e = State.ERRORS.get(this);
        return e == null ? Double.NaN : e;
    }

    /** Fills {@code out} (when given) with the residuals of the samples; returns and keeps their weighted RMS (also as the upper limit). */
    default double computeResiduals(List<? extends Sample> samples, short[] weights, double[] out) {
        double[] c = getCoefficients();
        double sum = 0;
        double wsum = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample s = samples.get(i);
            double d = distance(s.getX(), s.getY(), s.getZ(), c, null);
            double r = residual(s.getX(), s.getY(), s.getZ(), c, null, d);
            if (out != null) {
                out[i] = r;
            }
            double w = weights != null && i < weights.length ? weights[i] : 1;
            sum += w * r * r;
            wsum += w;
        }
        double rms = wsum > 0 ? Math.sqrt(sum / wsum) : Double.NaN;
        State.ERRORS.put(this, rms);
        setUpperLimit(rms);
        return rms;
    }

    /** Takes {@code samples} (with {@code weights}, none for null) as the model's samples; returns their RMS residual. */
    default double attachSamples(List<? extends Sample> samples, short[] weights) {
        return assignSamples(samples, weights, new double[samples.size()]);
    }

    /** As {@link #computeResiduals}. */
    default double assignSamples(List<? extends Sample> samples, short[] weights, double[] out) {
        return computeResiduals(samples, weights, out);
    }

    /** Fits the model to the samples, then fills {@code out} with their residuals; false when the fit failed. */
    default boolean fitWithResiduals(List<? extends Sample> samples, short[] weights, double[] out) {
        boolean ok = fit(new Structure[] {new Structure(samples)}, weights);
        computeResiduals(samples, weights, out);
        return ok;
    }

    /** The cost of the fit: its RMS error. */
    default double getCost() {
        return getError();
    }

    /**
     * Fits the coefficients to the samples of the structures by damped Gauss-Newton steps, until a step is below
     * the tolerance (or 50 steps); false when the normal equations are singular.
     */
    /** As {@link #fit(Structure[], short[])} for one list of samples. */
    default boolean fit(List<? extends Sample> samples, short[] weights) {
        return fit(new Structure[] {new Structure(new ArrayList<Sample>(samples))}, weights);
    }

    default boolean fit(Structure[] structures, short[] weights) {
        List<Sample> samples = new ArrayList<>();
        for (Structure st : structures == null ? new Structure[0] : structures) {
            samples.addAll(st.getSamples());
        }
        double[] c = getCoefficients();
        if (c == null || samples.size() < c.length) {
            return false;
        }
        int n = c.length;
        double tol = getTolerance() > 0 ? getTolerance() : 1e-9;
        boolean ok = true;
        for (int iter = 0; iter < 50; iter++) {
            RealMatrix jtj = new Array2DRowRealMatrix(n, n);
            RealVector jtr = new ArrayRealVector(n);
            for (int i = 0; i < samples.size(); i++) {
                Sample s = samples.get(i);
                double w = weights != null && i < weights.length ? weights[i] : 1;
                double d = distance(s.getX(), s.getY(), s.getZ(), c, null);
                double r = residual(s.getX(), s.getY(), s.getZ(), c, null, d);
                double[] j = new double[n];
                for (int k = 0; k < n; k++) {
                    j[k] = derivative(k, s.getX(), s.getY(), s.getZ(), c, null, d);
                }
                for (int a = 0; a < n; a++) {
                    jtr.addToEntry(a, w * j[a] * r);
                    for (int b = 0; b < n; b++) {
                        jtj.addToEntry(a, b, w * j[a] * j[b]);
                    }
                }
            }
            setHessian(jtj.getData());
            RealMatrix damped = jtj.copy();
            for (int a = 0; a < n; a++) {
                damped.addToEntry(a, a, Math.max(0, penaltyOf(this)));
            }
            RealVector step;
            try {
                step = new LUDecomposition(damped).getSolver().solve(jtr.mapMultiply(-1));
            } catch (SingularMatrixException e) {
                ok = false;
                break;
            }
            for (int k = 0; k < n; k++) {
                c[k] += step.getEntry(k);
            }
            if (step.getNorm() < tol) {
                break;
            }
        }
        setCoefficients(c);
        computeResiduals(samples, weights, null);
        return ok;
    }

    /** The damping of a model: a {@link BaseModel}'s penalty, else none. */
    private static double penaltyOf(Owner o) {
        return o instanceof BaseModel ? ((BaseModel) o).penalty : 0;
    }
}
