package unnamed;

import java.io.DataOutputStream;
import java.nio.file.Path;
import java.util.Collection;

/**
 * How an item is written: the data stream and the names (base, current) it is written under, whether it
 * is tagged, its path and textures; as text, the separator between entries and the dispatcher and editor
 * whose events are listed with it.
 */
public class OptionsBuilder {
    private DataOutputStream writer;
    private String baseName;
    private String currentName;
    private boolean tagged = true;
    private Path path;
    private Collection<?> textures;
    private String separator = ", ";
    private EventDispatcher dispatcher;
    private Editor editor;

    public OptionsBuilder writer(DataOutputStream out) {
        writer = out;
        return this;
    }

    public OptionsBuilder baseName(String name) {
        baseName = name;
        return this;
    }

    public OptionsBuilder currentName(String name) {
        currentName = name;
        return this;
    }

    public OptionsBuilder tagged(boolean tagged) {
        this.tagged = tagged;
        return this;
    }

    public OptionsBuilder path(Path path) {
        this.path = path;
        return this;
    }

    public OptionsBuilder textures(Collection<?> textures) {
        this.textures = textures;
        return this;
    }

    public OptionsBuilder withSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public OptionsBuilder withEvents(EventDispatcher dispatcher, Editor editor) {
        this.dispatcher = dispatcher;
        this.editor = editor;
        return this;
    }

    /** The stream to write to. */
    public DataOutputStream openStream() {
        if (writer == null) {
            throw new IllegalStateException("No output stream to write " + currentName + " to");
        }
        return writer;
    }

    /** As {@link #openStream}. */
    public DataOutputStream getOutput() {
        return openStream();
    }

    public String getBaseName() {
        return baseName;
    }

    public String getCurrentName() {
        return currentName;
    }

    public boolean isTagged() {
        return tagged;
    }

    public Path getPath() {
        return path;
    }

    public Collection<?> getTextures() {
        return textures;
    }

    public String getSeparator() {
        return separator;
    }

    public EventDispatcher getDispatcher() {
        return dispatcher;
    }

    public Editor getEditor() {
        return editor;
    }
}
