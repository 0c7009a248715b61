package unnamed;

import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JTextField;

/**
 * Focus handling of a text field, a filter panel or a window. A text field selects its text on
 * focus and tells the application of a change when it loses focus; a filter panel clears its hint
 * on focus and, left empty, goes back to it; a window tells the application it gained or lost focus.
 */
public class FocusHandler extends FocusAdapter implements WindowFocusListener {
    private final JTextField field;
    private final AppContext3 context;
    private final FilterPanel filter;
    private final Window window;
    private String before = "";

    public FocusHandler(JTextField field, AppContext3 context) {
        this(field, context, null, null);
    }

    public FocusHandler(FilterPanel filter) {
        this(filter.textField, null, filter, null);
    }

    public FocusHandler(Window window) {
        this(null, null, null, window);
    }

    private FocusHandler(JTextField field, AppContext3 context, FilterPanel filter, Window window) {
        this.field = field;
        this.context = context;
        this.filter = filter;
        this.window = window;
    }

    @Override
    public void focusGained(FocusEvent e) {
        JTextField f = filter != null ? filter.textField : field;
        if (f == null) {
            return;
        }
        if (filter != null && f.getText().equals(filter.originalText)) {
            f.setText("");
        } else {
            f.selectAll();
        }
        before = f.getText();
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (filter != null) {
            if (filter.textField.getText().trim().isEmpty()) {
                filter.reset();
            } else if (!filter.textField.getText().equals(before)) {
                filter.onTextChanged();
            }
        } else if (field != null && context != null && !field.getText().equals(before)) {
            context.notifyChanged(field);
        }
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        AppContext4 app = AppContext4.getInstance();
        if (window != null && app != null) {
            app.focusGained();
        }
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        AppContext4 app = AppContext4.getInstance();
        if (window != null && app != null) {
            app.focusLost();
        }
    }
}
