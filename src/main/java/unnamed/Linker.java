package unnamed;

import java.util.ArrayList;

public class Linker {
	private static final String[] strings;

	/**
	 * Adds a new link for the given category to the project of the window,
	 * unless the category already has one.
	 */
	public static void addLink(final MainWindow window, final Category2 category) {
		if (window == null) {
			return;
		}
		final Project4 project = window.getController();
		if (project == null) {
			return;
		}
		window.getSession();
		final ArrayList seqLinks = project.getLinks();
		final DataItem2 TemplateGroup = project.getTemplateGroup();

		final String inlinkID = (String) category.getAttribute(strings[1]);

		if (inlinkID != null) {
			return;
		}

		final String bnm = "";
		final String prefix = "";
		final String preid = bnm + (bnm.equals("") ? "" : prefix) + seqLinks.size();
		final String newID = preid + 1;
		category.setAttribute(strings[0], newID, false);

		final Account link = new Account(new DataItem2(project), project);

		link.setCategory(category);

		link.setLabel(category.getLabel());

		link.setGroup(TemplateGroup);

		if (category == null) {
			return;
		}

		if (!seqLinks.contains(link)) {
			seqLinks.add(link);
			TemplateGroup.add(link);
		}

		project.setCurrent(link);

	}

	static {
		final String[] decoded = new String[2];
		int count = 0;
		final String packed = "R)(|\u0016y\u0006R)(|\u0016y";
		int chunkLength = 6;
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				final int mask;
				switch (index % 7) {
					case 0 :
						mask = 44;
						break;
					case 1 :
						mask = 82;
						break;
					case 2 :
						mask = 84;
						break;
					case 3 :
						mask = 5;
						break;
					case 4 :
						mask = 77;
						break;
					case 5 :
						mask = 15;
						break;
					default :
						mask = 5;
						break;
				}
				chars[index] = (char) (chars[index] ^ (18 ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset >= packed.length()) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
	}
}
