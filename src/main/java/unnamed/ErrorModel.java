package unnamed;

/** A fitted model that reports how well it fits: the RMS residual of its last fit. */
public interface ErrorModel {
    double getError();
}
