package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Binds a value source to a component. Mostly a drop target: files (or text) dragged onto the
 * component are handed to a consumer or a {@link ValueListener}, and while the drag is over it
 * the component may show a highlight border. It also carries the parts of a value field
 * (kind, source, model and style) for the field built from it.
 */
public class ValueBinding {
    private Consumer<File[]> fileConsumer;
    private ValueListener listener;
    private Border highlight;
    private Border saved;
    private Object kind;
    private Object source;
    private Object model;
    private Object style;

    /** Files dropped onto {@code c} go to {@code consumer}. */
    public ValueBinding(Component c, Consumer<File[]> consumer) {
        this(c, null, false, consumer);
    }

    /**
     * Files dropped onto {@code c} (and, when {@code recursive}, onto its children) go to
     * {@code consumer}; {@code highlight} is shown as the border of a dragged-over JComponent.
     */
    public ValueBinding(Component c, Border highlight, boolean recursive, Consumer<File[]> consumer) {
        this.fileConsumer = consumer;
        this.highlight = highlight;
        install(c, recursive);
    }

    /** A path or text dropped onto {@code c} is reported to {@code listener} as the value of a {@link ValueEvent}. */
    public ValueBinding(Component c, ValueListener listener) {
        this.listener = listener;
        install(c, false);
    }

    /** The parts of a value field: its kind, where its value comes from, its model and its style. */
    public ValueBinding(Object kind, Object source, Object model, Object style) {
        this.kind = kind;
        this.source = source;
        this.model = model;
        this.style = style;
    }

    public Object getKind() {
        return kind;
    }

    public Object getSource() {
        return source;
    }

    public Object getModel() {
        return model;
    }

    public Object getStyle() {
        return style;
    }

    private void install(Component c, boolean recursive) {
        if (c == null || GraphicsEnvironment.isHeadless()) {
            return;
        }
        new DropTarget(c, DnDConstants.ACTION_COPY, new Handler(c), true);
        if (recursive && c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                install(child, true);
            }
        }
    }

    private static boolean accepts(Transferable t) {
        return t.isDataFlavorSupported(DataFlavor.javaFileListFlavor) || t.isDataFlavorSupported(DataFlavor.stringFlavor);
    }

    /** Hands what was dropped on to the consumer or the listener. */
    private void deliver(Transferable t) throws Exception {
        File[] files = null;
        String text = null;
        if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            List<?> list = (List<?>) t.getTransferData(DataFlavor.javaFileListFlavor);
            files = list.toArray(new File[0]);
            text = files.length > 0 ? files[0].getAbsolutePath() : null;
        } else if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            text = ((String) t.getTransferData(DataFlavor.stringFlavor)).trim();
            files = new File[] {new File(text)};
        }
        if (fileConsumer != null && files != null) {
            fileConsumer.accept(files);
        }
        if (listener != null && text != null) {
            ValueEvent e = new ValueEvent(null, null);
            e.setValue(text);
            listener.onValueChanged(e);
        }
    }

    private class Handler extends DropTargetAdapter {
        private final Component c;

        Handler(Component c) {
            this.c = c;
        }

        @Override
        public void dragEnter(DropTargetDragEvent e) {
            if (!accepts(e.getTransferable())) {
                e.rejectDrag();
                return;
            }
            e.acceptDrag(DnDConstants.ACTION_COPY);
            if (highlight != null && c instanceof JComponent) {
                saved = ((JComponent) c).getBorder();
                ((JComponent) c).setBorder(highlight);
            }
        }

        @Override
        public void dragExit(DropTargetEvent e) {
            restore();
        }

        @Override
        public void drop(DropTargetDropEvent e) {
            try {
                if (!accepts(e.getTransferable())) {
                    e.rejectDrop();
                    return;
                }
                e.acceptDrop(DnDConstants.ACTION_COPY);
                deliver(e.getTransferable());
                e.dropComplete(true);
            } catch (Exception ex) {
                Log.logger.error("Drop failed: " + ex);
                e.dropComplete(false);
            } finally {
                restore();
            }
        }

        private void restore() {
            if (highlight != null && c instanceof JComponent && ((JComponent) c).getBorder() == highlight) {
                ((JComponent) c).setBorder(saved);
            }
        }
    }
}
