package unnamed;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** A report category in a report dialog: a titled label listing its items by group. */
public class CategoryLabel extends JLabel {

    public CategoryLabel(Category category) {
        setBorder(BorderFactory.createTitledBorder(category.getLabel()));
        setAlignmentX(LEFT_ALIGNMENT);
    }

    /** Start of the (HTML) text: how many items the category has. */
    public static String countLabel(int count) {
        return "<html>" + count + (count == 1 ? " item" : " items");
    }

    /** A line for the group that the following numbers belong to (none for no group). */
    public static String groupLabel(String group) {
        return group == null || group.isEmpty() ? "<br>" : "<br>" + group + ": ";
    }

    /** The item numbers of a group, comma-separated. */
    public static String numbersLabel(List<Integer> numbers) {
        return numbers.stream().map(String::valueOf).collect(Collectors.joining(", "));
    }
}
