package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Taskbar;
import java.awt.Window;
import java.nio.file.Path;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Helper-Klasse für gemeinsames UI-Styling und Hilfsmethoden
 */
public class UiHelper {
    private static final String[] strings;

    // Entschlüsselt die String-Tabelle aus zwei Datenblöcken mit längenpräfixierten Abschnitten
    static {
        String[] decoded = new String[30];
        int count = 0;
        String data = "uR'\u0004\"\u001bAs\bGa\u000f\u0006$\u0007\u0016\u001e\u0006uh\u000e\f')\u0002uR\buR'\u0004\"\u001bAs\u0002uR\bGa\u000f\u0006$\u0007\u0016\u001c\u0006uh\u000e\f')\u0002uR\u0002uR\u0006uh\u000e\f')\u0002uR\bJ`\u001f\u0016=\u0011XZ\bGa\u000f\u0006$\u0007\u0016\u001e\u0002uR";
        int dataLength = "uR'\u0004\"\u001bAs\bGa\u000f\u0006$\u0007\u0016\u001e\u0006uh\u000e\f')\u0002uR\buR'\u0004\"\u001bAs\u0002uR\bGa\u000f\u0006$\u0007\u0016\u001c\u0006uh\u000e\f')\u0002uR\u0002uR\u0006uh\u000e\f')\u0002uR\bJ`\u001f\u0016=\u0011XZ\bGa\u000f\u0006$\u0007\u0016\u001e\u0002uR".length();
        char chunkLength = 8;
        int position = -1;
        int key = 56;
        boolean secondBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 22;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 76;
                        break;
                    default:
                        mask = 14;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "5\u0013}tVudhQ.fPg4\u000f5\u0013}tVudnQ.wKj($\u0006\u0007\u001a|~U[\b8\u0014}p@j!8\u000e=\u0011yp[u\u00005\u000eosNc \u0005;\u000fafZ\u0010\f\u001c`tN(&=\u001eevPi12\u0019\u0010\u0010\u001cltN(\"3\u000fkvPi12\u0019\u0012\u0012\u0012.rMk43\u0013k\u007fV&#5\u000bk\u007f\u0018\u0010\u001cltN( 5\u000eosNc \u001a\u0012|tEt+)\u0013j\b5\u0013}tVudh\u0004;\u000faf\u0006\u0007\u001a|~U[\u000f5\u0013}tVudlQ.wKj($\u0006\u0007\u001a|~U[";
            dataLength = "5\u0013}tVudhQ.fPg4\u000f5\u0013}tVudnQ.wKj($\u0006\u0007\u001a|~U[\b8\u0014}p@j!8\u000e=\u0011yp[u\u00005\u000eosNc \u0005;\u000fafZ\u0010\f\u001c`tN(&=\u001eevPi12\u0019\u0010\u0010\u001cltN(\"3\u000fkvPi12\u0019\u0012\u0012\u0012.rMk43\u0013k\u007fV&#5\u000bk\u007f\u0018\u0010\u001cltN( 5\u000eosNc \u001a\u0012|tEt+)\u0013j\b5\u0013}tVudh\u0004;\u000faf\u0006\u0007\u001a|~U[\u000f5\u0013}tVudlQ.wKj($\u0006\u0007\u001a|~U[".length();
            chunkLength = 14;
            position = -1;
            key = 74;
            secondBlock = true;
        }
        strings = decoded;
    }

    // Standard-Padding für Panels
    public static Border panelBorder = BorderFactory.createEmptyBorder(7, 7, 7, 7);

    // Standard-Abstände für Formularelemente
    private static final Insets firstColumnInsets = new Insets(5, 0, 5, 5);
    private static final Insets otherColumnInsets = new Insets(5, 5, 5, 0);

    // Vordergrundfarbe für den Normalzustand
    private static Color defaultForeground;

    // Statusfarben
    private static final Color successColor = Color.GREEN;
    private static final Color warningColor = new Color(220, 170, 0); // Dunkleres Orange
    private static final Color errorColor = Color.RED;

    // Privater Konstruktor - verhindert Instanziierung
    private UiHelper() {}

    /**
     * Erstellt Standardlayout-Constraints für Formularelemente
     */
    public static GridBagConstraints createConstraints(int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = x == 0 ? GridBagConstraints.WEST : GridBagConstraints.EAST;
        gbc.fill = x == 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gbc.insets = x == 0 ? firstColumnInsets : otherColumnInsets;
        gbc.weightx = x == 0 ? 0.1 : 1.0;
        gbc.weighty = 1.0;
        return gbc;
    }

    /**
     * Erstellt Layout-Constraints mit benutzerdefinierten Dimensionen
     */
    public static GridBagConstraints createSizedConstraints(int gridx, int gridy, int gridwidth, int gridheight) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.anchor = gridx == 0 ? GridBagConstraints.WEST : GridBagConstraints.EAST;
        gbc.fill = gridx == 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gbc.insets = gridx == 0 ? firstColumnInsets : otherColumnInsets;
        gbc.weightx = gridx == 0 ? 0.1 : 1.0;
        gbc.weighty = 1.0;
        return gbc;
    }

    /**
     * Fügt einen ChangeListener für Textänderungen hinzu
     */
    public static void addTextChangeListener(JTextComponent textComponent, ChangeListener listener) {
        addTextChangeListenerWithFlag(textComponent, listener, false);
    }

    /**
     * Fügt einen ChangeListener für Textänderungen hinzu mit zusätzlichem Flag
     * Implementierung mit lokalem DocumentListener
     */
    public static void addTextChangeListenerWithFlag(JTextComponent textComponent, ChangeListener listener, boolean flagValue) {
        Objects.requireNonNull(textComponent);
        Objects.requireNonNull(listener);

        // DocumentListener-Implementierung mit ChangeListener
        DocumentListenerAdapter docListener = new DocumentListenerAdapter(listener, textComponent, flagValue);

        // PropertyChangeListener für Änderungen am Dokument
        textComponent.addPropertyChangeListener(strings[12], evt -> {
            Document oldDoc = (Document) evt.getOldValue();
            Document newDoc = (Document) evt.getNewValue();

            if (oldDoc != null) {
                oldDoc.removeDocumentListener(docListener);
            }
            if (newDoc != null) {
                newDoc.addDocumentListener(docListener);
            }
            docListener.changedUpdate(null);
        });

        // DocumentListener zunächst registrieren, falls vorhanden
        Document doc = textComponent.getDocument();
        if (doc != null) {
            doc.addDocumentListener(docListener);
        }
    }

    /**
     * Ermittelt das übergeordnete JFrame einer Komponente
     */
    public static Frame getFrame(Component comp) {
        if (comp == null) {
            throw new IllegalArgumentException(strings[23]);
        }

        if (comp instanceof JFrame) {
            return (JFrame) comp;
        }

        return getFrame(SwingUtilities.windowForComponent(comp));
    }

    /**
     * Ermittelt das übergeordnete Window einer Komponente
     */
    public static Window getWindow(Component component) {
        if (component == null) {
            return JOptionPane.getRootFrame();
        }

        if (component instanceof Window) {
            return (Window) component;
        }

        return getWindow(component.getParent());
    }

    /**
     * Erstellt ein Zahlenfeld
     */
    public static ValueField createNumberField(
            OwnerContext owner,
            ValueType type,
            double initialValue,
            String label,
            FieldKind kind) {

        // Wertmodell mit Zahlenbereich erstellen
        ValueModel model = new ValueModel<>(new NumberRange<>(type, initialValue));

        // ValueSource mit Handlern erstellen
        ValueSource source = ValueFactory.create(
                owner,
                label,
                vm -> vm.getValue((ValueProvider) null),
                (vm, value) -> vm.setValue(null, value, true),
                vm -> EditMode.ENABLED // Edit Mode
        );

        // Styling vorbereiten
        StyleSpec style = UiHelper.createButtonStyle();

        // ValueBinding mit allen notwendigen Attributen erstellen
        ValueBinding binding = new ValueBinding(kind, source, model, style);

        // ValueField mit dem binding erstellen
        return new ValueField(binding);
    }

    /**
     * Erstellt einen Linienrahmen mit Titel
     */
    public static Border createTitledBorder(Color color, String title) {
        return BorderFactory.createTitledBorder(BorderFactory.createLineBorder(color), title);
    }

    /**
     * Setzt das Kontextmenü für alle Komponenten
     */
    public static void setPopupMenu(Container container, JPopupMenu popupMenu) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof JComponent) {
                JComponent jcomponent = (JComponent) component;
                jcomponent.setComponentPopupMenu(popupMenu);
            }
            if (component instanceof Container) {
                setPopupMenu((Container) component, popupMenu);
            }
        }
    }

    public static void setEnabledRecursive(Container container, boolean enabled) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof JComponent) {
                JComponent jcomponent = (JComponent) component;
                jcomponent.setEnabled(enabled);
            }
            if (component instanceof Container) {
                setEnabledRecursive((Container) component, enabled);
            }
        }
    }

    /**
     * Aktiviert oder deaktiviert alle Komponenten in einem Container rekursiv.
     *
     * Durchsucht alle Kind-Komponenten des übergebenen Containers rekursiv und stellt ihren
     * Aktivierungsstatus entsprechend dem Parameter enabled ein. Komponenten mit einem
     * bestimmten Namen werden immer deaktiviert.
     *
     * @param container Der übergeordnete Container, dessen Komponenten durchsucht werden sollen.
     * @param enabled {@code true} zum Aktivieren aller Komponenten, {@code false} zum Deaktivieren.
     */
    public static void setEnabledRecursiveByName(Container container, boolean enabled) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof JComponent) {
                JComponent jcomponent = (JComponent) component;
                // - Name-basierte Erkennung
                if (jcomponent.getName() != null && jcomponent.getName().equals(strings[19])) {
                    jcomponent.setEnabled(false);  // Immer deaktiviert
                } else {
                    jcomponent.setEnabled(enabled);  // Normales Verhalten
                }
            }
            if (component instanceof Container) {
                setEnabledRecursiveByName((Container) component, enabled);
            }
        }
    }

    public static void setPanelEnabledRecursive(Container container, boolean enabled) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof JComponent) {
                JComponent jcomponent = (JComponent) component;
                jcomponent.setEnabled(enabled);
            }
            if (component instanceof Container) {
                String control = "";
                if (component instanceof JPanel){
                    control = ((JPanel) component).getToolTipText();
                }
                // - Tooltip-basierte Erkennung
                if (control != null && control.equals(strings[18])) {
                    setEnabledRecursive((Container) component, false);  // Immer deaktiviert
                } else {
                    setEnabledRecursive((Container) component, enabled);  // Normales Verhalten
                }
            }
        }
    }

    /**
     * Aktiviert oder deaktiviert Komponenten basierend auf ihrem Typ in einem Container.
     *
     * Diese Methode durchsucht rekursiv alle Komponenten in einem Container und setzt deren
     * Aktivierungsstatus. Komponenten des angegebenen Typs werden übersprungen.
     *
     * @param <T> Typparameter, erbt von `Component`
     * @param container Der übergeordnete Container, dessen Komponenten durchsucht werden sollen.
     * @param enabled {@code true} zum Aktivieren der Komponenten, {@code false} zum Deaktivieren.
     * @param componentClass Der Typ der Komponenten, die übersprungen werden sollen (kann null sein).
     */
    public static <T extends Component> void setEnabledRecursiveByType(Container container, boolean enabled, Class<T> componentClass) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            // Prüfe, ob wir die Aktivierung dieser Komponente überspringen sollen
            if (componentClass != null && componentClass.isInstance(component)) {
                continue;
            }

            // Basis-Aktivierbare Komponenten
            if (component instanceof JComponent) {
                ((JComponent) component).setEnabled(enabled);
            }

            // Rekursiv mit Verweis auf den Typfilter ausführen
            if (component instanceof Container) {
                setEnabledRecursiveByType((Container) component, enabled, componentClass);
            }
        }
    }

    /**
     * Setzt die globale Standardfarbe
     */
    public static void setDefaultForeground(Color color) {
        defaultForeground = color;
    }

    /**
     * Liefert eine Farbe aus den UIManager-Defaults
     */
    public static Color getUiDefaultColor() {
        return UIManager.getColor(strings[22]);
    }
    public static Color getUiSecondaryColor() {
        return UIManager.getColor(strings[24]);
    }
    public static Color getUiTertiaryColor() {
        return UIManager.getColor(strings[21]);
    }


    /**
     * Setzt die Standardfarbe auf die ursprüngliche zurück
     */
    public static void resetDefaultForeground() {
        defaultForeground = UiHelper.getUiDefaultColor();
    }

    /**
     * Zentrale Definition der Tint-Konfigurationen
     */
    private static final float TINT_INTENSITY = 0.1f;
    private static final float TINT_REDUCTION = 0.2f;
    public static Color tintColor(Color baseColor, ColorTone tone) {
        return tintColorBy(baseColor, tone, TINT_INTENSITY, TINT_REDUCTION);
    }
    @Nullable2
    public static Color tintColorBy(Color baseColor, ColorTone tone, float intensity, float fade) {
        float r = baseColor.getRed() / 255f;
        float g = baseColor.getGreen() / 255f;
        float b = baseColor.getBlue() / 255f;

        switch (tone) {
            case RED:
                return new Color(
                        Math.min(r + intensity, 1f),
                        Math.max(g - fade, 0f),
                        Math.max(b - fade, 0f)
                );
            case GREEN:
                return new Color(
                        Math.max(r - fade, 0f),
                        Math.min(g + intensity, 1f),
                        Math.max(b - fade, 0f)
                );
            case BLUE:
                return new Color(
                        Math.max(r - fade, 0f),
                        Math.max(g - fade, 0f),
                        Math.min(b + intensity, 1f)
                );
            default:
                return null;
        }
    }

    /**
     * Liefert die UI-Standardfarbe, stark in Richtung Blau getönt.
     *
     * <p>Die Methode nutzt die UI-Standardfarbe und wendet eine blaue Tönung an.
     * Für die Blau-Tönung werden die benutzerdefinierte Intensität und Reduktion verwendet.</p>
     *
     * @return Die blau getönte Standardfarbe.
     */
    public static Color getTintedDefaultColor() {
        return UiHelper.tintColorBy(UiHelper.getUiDefaultColor(), ColorTone.BLUE, 0.9F, .4F);
    }

    /**
     * - Ermittelt eine kontrastierende Farbe (schwarz oder weiß) basierend auf der Helligkeit der angegebenen Farbe.
     * -
     * - Die Helligkeit wird nach der Formel 0.299*R + 0.587*G + 0.114*B berechnet, um den empfundenen Helligkeitswert zu bestimmen.
     * - Bei hoher Helligkeit wird schwarz als Vordergrundfarbe verwendet, bei niedriger Helligkeit weiß.
     * -
     * - @param backgroundColor Die Hintergrundfarbe, für die ein kontrastierender Text benötigt wird.
     * - @return Schwarz für helle Hintergründe, Weiß für dunkle Hintergründe.
     */
    public static Color getContrastingColor(Color backgroundColor) {
        double brightness = (299 * backgroundColor.getRed() +
                587 * backgroundColor.getGreen() +
                114 * backgroundColor.getBlue()) / 1000f;
        return (brightness >= 128) ? Color.black : Color.white;
    }

    /**
     * Setzt die Vordergrundfarbe abhängig vom Zustand (1 = Erfolg, 2 = Warnung, 3 = Fehler)
     */
    public static void setForegroundByState(JComponent component, int errorState) {
        Color color;
        switch (errorState) {
            case 1:
                color = successColor;
                break;
            case 2:
                color = warningColor;
                break;
            case 3:
                color = errorColor;
                break;
            default:
                color = defaultForeground;
        }
        component.setForeground(color);
    }

    /**
     * Standard-Styling für verschiedene UI-Element-Typen
     */
    public static StyleSpec createHeaderStyle() {
        return new StyleSpec(
                strings[16],
                strings[2],
                strings[14]
        );
    }
    public static StyleSpec createLabelStyle() {
        return new StyleSpec(
                strings[13],
                strings[0],
                strings[8]
        );
    }
    public static StyleSpec createButtonStyle() {
        return new StyleSpec(
                strings[1],
                strings[7],
                strings[3]
        );
    }
    public static StyleSpec createFieldStyle() {
        return new StyleSpec(
                strings[28],
                strings[4],
                strings[11]
        );
    }
    public static StyleSpec createHoverButtonStyle() {
        return new StyleSpec(createButtonStyle()).withStyle(strings[20]);
    }
    public static StyleSpec createTextStyle() {
        return new StyleSpec(
                strings[6],
                strings[29],
                strings[27]
        );
    }
    public static StyleSpec createTitleStyle() {
        return new StyleSpec(
                strings[25],
                strings[10],
                strings[9]
        );
    }
    public static StyleSpec createMessageStyle() {
        return new StyleSpec(
                strings[15],
                strings[17],
                strings[5]
        );
    }
    public static TextAreaSpec createTextAreaSpec() {
        return new TextAreaSpec(
                FieldKind.DEFAULT,
                FieldKind.DEFAULT,
                EditMode.READ_ONLY,
                JTextArea.class,
                null,
                true,
                null,
                strings[26]
        );
    }

        public static void setAccessState(JComponent comp, EditMode newState) {
        if (comp instanceof JLabel) {
            comp.setEnabled(true); // Labels bleiben immer aktiviert
            return;
        } else if (comp instanceof JTextComponent) {
            comp.setEnabled(true); // TextField bleibt immer aktiviert
            ((JTextComponent) comp).setEditable(newState == EditMode.ENABLED);
        } else {
            comp.setEnabled(newState == EditMode.ENABLED);
        }
    }

    /**
     * Erstellt einen Button mit Icon und festem Styling.
     * Wrapper fuer configureIconButton.
     *
     * @param text    Anzeigetext (kann null sein fuer icon-only Buttons)
     * @param iconKey Icon-Schluessel
     * @param size    Icon-Groesse
     * @param tooltip Tooltip-Text (null fuer keinen)
     * @return Konfigurierter Button
     */
    public static JButton createIconButton(String text, String iconKey, int size, String tooltip) {
        return configureIconButton(text, iconKey, size, tooltip, new JButton());
    }

    /**
     * Erstellt einen ToggleButton mit Icon und festem Styling.
     * Wrapper fuer configureIconButton.
     *
     * @param text    Anzeigetext (kann null sein fuer icon-only Buttons)
     * @param iconKey Icon-Schluessel
     * @param size    Icon-Groesse
     * @param tooltip Tooltip-Text (null fuer keinen)
     * @return Konfigurierter ToggleButton
     */
    public static JToggleButton createIconToggleButton(String text, String iconKey, int size, String tooltip) {
        return configureIconButton(text, iconKey, size, tooltip, new JToggleButton());
    }

    /**
     * Konfiguriert einen AbstractButton mit Icon und festem Styling.
     * Vereinheitlichtes Styling fuer JButton und JToggleButton.
     *
     * @param text    Anzeigetext (kann null sein fuer icon-only Buttons)
     * @param iconKey Icon-Schluessel
     * @param size    Icon-Groesse; das Rollover-Icon ist 1,2-mal so gross
     * @param tooltip Tooltip-Text (null fuer keinen)
     * @param <T>     Button-Typ (JButton oder JToggleButton)
     * @return Der konfigurierte Button
     */
    public static <T extends AbstractButton> T configureIconButton(String text, String iconKey, int size, String tooltip, T button) {
        button.setText(text);
        button.setIcon(IconFactory.getIcon(iconKey, size));
        button.setRolloverIcon(IconFactory.getIcon(iconKey, (int)(size * 1.2)));
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setVerticalAlignment(SwingConstants.CENTER);
        button.setToolTipText(tooltip);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setBorder(panelBorder);
        button.setFocusPainted(false);
        button.setOpaque(true);
        button.setContentAreaFilled(false);

        return button;
    }

    /**
     * Setzt den Taskbar-Fortschritt eines Fensters.
     *
     * @param window   Das Fenster
     * @param progress Fortschritt in Prozent (bei null passiert nichts)
     * @return true wenn der Fortschritt gesetzt wurde, false wenn window oder progress null ist
     */
    public static boolean setTaskbarProgress(@Nullable2 Window window, @Nullable2 Float progress) {
        if (window == null || progress == null) {
            return false;
        }
        Taskbar taskbar = Taskbar.getTaskbar();
        taskbar.setWindowProgressState(window, Taskbar.State.NORMAL);
        taskbar.setWindowProgressValue(window, progress.intValue());
        return true;
    }

    /**
     * Fuegt Pfad-Auswahl MouseListener hinzu
     */
    public static void addPathMouseListener(@NotNull Component component, @NotNull Component parent, @NotNull Path path) {
        parent.addMouseListener(
                new PathDropListener(path, component)
        );
    }
}
