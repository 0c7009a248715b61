package unnamed;

import java.util.List;

import javax.swing.JToolBar;

public class MeshTool extends ToolBase {
	
	public MeshTool(List<MenuEntry2> menu, int orientation) {
		super(menu, orientation);
	}

	public MeshTool(JToolBar toolBar, int orientation) {
		super(toolBar, orientation);
	}

	public MeshTool(int spacing, List<ButtonFactory> controls) {
		super(spacing, controls);
	}

	@Override
	public List<ClassListConfig> getDescriptors() {
		return CollectionUtils.toList(
	        new ClassListConfig(Route.class, new Messages(strings[4]), strings[1]),
	        new ClassListConfig(Surface.class, new Messages(strings[3]), strings[5])
		);
	}

	@Override
	public Messages getHelpTopic() {
		return new Messages(strings[2]);
	}

	@Override
	public String getLabel() {
		return strings[0];
	}

	@Override
	public boolean validate(Object element) {
		if (!super.validate(element))
			return false;
		if ((itemCount == 1) && !((Surface)element).isClosed()) {
			Log.logger.error(strings[6]);
			return false;
		}

		return true;
	}

	@Override
	public Object createResult() {
		Route center = (Route) items.get(0);
		Surface boundary = (Surface) items.get(1);
		Mesh mesh = Mesh.build(center, boundary);
		if (mesh == null)
			return new Mesh[0];

		mesh.setDimensions(center.getWidth(), center.getHeight());
		mesh.finish();

		return mesh;
	}

	private static final String[] strings;
	static {
		String[] decoded = new String[7];
		int count = 0;
		String data = "~%\u007f\u000e\u0014c)o\r\r`9V`o\u0003C`#V``\u000fCq2q5e\nI40\u0013-i\u0015E40_/b\u0001\ruqP%b\u0012_qq_)b\u0003\r}?@)h\u0003\ruqQ/y\bIu#J\bq/y\bIu#J";
		int dataLength = "~%\u007f\u000e\u0014c)o\r\r`9V`o\u0003C`#V``\u000fCq2q5e\nI40\u0013-i\u0015E40_/b\u0001\ruqP%b\u0012_qq_)b\u0003\r}?@)h\u0003\ruqQ/y\bIu#J\bq/y\bIu#J".length();
		char chunkLength = 4;
		int offset = -1;
		int key = 111;
		boolean lastPart = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 92;
						break;
					case 1:
						mask = 47;
						break;
					case 2:
						mask = 99;
						break;
					case 3:
						mask = 9;
						break;
					case 4:
						mask = 66;
						break;
					case 5:
						mask = 123;
						break;
					default:
						mask = 62;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (lastPart) {
				break;
			}
			// Zweiter Datenblock mit eigenem Schlüssel
			data = "|)n\u001eS}}S%n\u000f\u0018o%c\u0001\u0001l5Zlc\u0006Nk8[lb\u0005Tv9^>y\u001bk$eJCw(Q(a\u0018X80J?tJC}}\\ o\u0019D|";
			dataLength = "|)n\u001eS}}S%n\u000f\u0018o%c\u0001\u0001l5Zlc\u0006Nk8[lb\u0005Tv9^>y\u001bk$eJCw(Q(a\u0018X80J?tJC}}\\ o\u0019D|".length();
			chunkLength = 11;
			offset = -1;
			key = 99;
			lastPart = true;
		}
		strings = decoded;
	}
}
