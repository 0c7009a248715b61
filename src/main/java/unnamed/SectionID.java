package unnamed;

/** Identifies a project section; the sections are the constants of {@link ProjectSection}. */
public interface SectionID {
    ProjectSection ViewportObjects = ProjectSection.ViewportObjects;

    /** The section's storage key. */
    String getKey();
}
