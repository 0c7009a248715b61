package app;

import java.util.Set;

/** The outcome of a consensus search: the share of outliers (lower is better) and the indexes agreeing. */
public class InlierResult {
    public final double score;
    public final Set<Integer> inliers;

    public InlierResult(double score, Set<Integer> inliers) {
        this.score = score;
        this.inliers = inliers;
    }
}
