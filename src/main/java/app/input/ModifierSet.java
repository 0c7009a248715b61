/*
 * Describes a set of keyboard modifier flags (shift, ctrl, meta, alt, alt graph) that can be
 * cleared, set, queried, shown as text and parsed from text, plus a static check for repeated sets
 * in a list.
 */
package app.input;

import annotations.NotNull;

import java.util.List;

public interface ModifierSet {
    void clear();

    void setShift(boolean enabled);

    void setCtrl(boolean enabled);

    void setMeta(boolean enabled);

    void setAlt(boolean enabled);

    void setAltGraph(boolean enabled);

    boolean isShift();

    boolean isCtrl();

    boolean isMeta();

    boolean isAlt();

    boolean isAltGraph();

    boolean hasNonButtons();

    @NotNull
    static boolean hasDuplicate(List<ModifierSet> modifierSets) {
        // Compares each unordered pair once with equals and returns at the first match, so lists
        // with fewer than two entries return false.
        for (int first = 0; first < modifierSets.size(); ++first) {
            for (int second = first + 1; second < modifierSets.size(); ++second) {
                if (modifierSets.get(first).equals(modifierSets.get(second))) {
                    return true;
                }
            }
        }

        return false;
    }

    @NotNull
    String getModifiersText();

    boolean parseFrom(@NotNull String text);
}
