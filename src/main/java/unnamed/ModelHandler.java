package unnamed;

/** Fills a model panel for one kind of edited model; registered per model class. */
public interface ModelHandler {
    void show(ModelPanel panel, Editor model);
}
