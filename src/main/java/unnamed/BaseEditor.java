package unnamed;

/** An editor of settings (a form or table that shows {@link Setting}s). */
public interface BaseEditor extends Editor {
}
