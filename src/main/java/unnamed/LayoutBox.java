package unnamed;

import java.io.PrintStream;

import javax.swing.Box;

class LayoutBox extends Box{

  final ViewHost owner;
  private static final String[] messages;

  static {
    // Unpacks the messages: each part after the first is preceded by a
    // char holding its length, and every char is XOR-masked.
    final int[] mask = {108, 87, 44, 79, 54, 100, 81};
    String packed = "$2Q\"\\\u0007u\u0007&\\kF\b0H%A.E\u0013\u0010>:M<\u0012\f4\u0011<]?\u0012\u0004:\u00066\u0013>:M<\u0012\f4\u0011<]?\u0012\u0013!\t!\\.V";
    String[] table = new String[3];
    int count = 0;
    int length = 20;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        chars[i] = (char) (chars[i] ^ (4 ^ mask[i % 7]));
      }
      table[count++] = new String(chars).intern();
      pos += length;
      if (pos >= packed.length()) {
        break;
      }
      length = packed.charAt(pos);
    }
    messages = table;
  }

  LayoutBox(ViewHost owner, int axis) {
    super(axis);

    this.owner = owner;
  }

  @Override
  public void doLayout() {
    PrintStream out = System.out;
    String[] tmp = messages;
    out.println(tmp[2]);
    System.out.println(tmp[0]);

    if (ViewHost.getState(owner).dirty) {
      ViewHost.getState(owner).dirty = false;
      ViewHost.getState(owner).prepare();
      super.doLayout();
      ViewHost.getState(owner).finish();
      owner.applyBounds(ViewHost.getState(owner).bounds);
    }

    super.doLayout();

    ViewHost.getState(owner).dirty = false;
    System.out.println(tmp[1]);
  }

}
