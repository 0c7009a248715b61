/*
 * Base for tools that build Java 3D BranchGroups, keep track of them and later detach them.
 * createGroup runs the subclass hook buildGroup and records any non-null result in a synchronized
 * list. updateAll passes each recorded group to attachGroup. dispose calls destory first, then
 * detaches every recorded group and posts TOOL_DETACHED through AppContext3, while register posts
 * TOOL_ATTACHED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jogamp.java3d.BranchGroup;

public abstract class BranchGroupTool implements Tool {

    private final List<BranchGroup> branchGroups = Collections.synchronizedList(new ArrayList<>());
    /**
     * Starts from DEFAULT_NAME, which the static block sets when the class loads, before any
     * instance exists.
     */
    private String name = DEFAULT_NAME;
    private static final String DEFAULT_NAME;

    public void setName(String n) {
        this.name = n;
    }

    public String getName() {
        return this.name;
    }

    public final BranchGroup createGroup() {
        BranchGroup bg = this.buildGroup();
        if (bg != null) {
            this.branchGroups.add(bg);
        }
        return bg;
    }

    protected BranchGroup buildGroup() {
        return null;
    }

    public final void dispose() {
        this.destory();
        this.detachGroups();
    }

    public void updateAll() {
        for (var bg : this.branchGroups) {
            this.attachGroup(bg);
        }
    }

    protected abstract void attachGroup(BranchGroup group);

    protected abstract void destory();

    public boolean register() {
        AppContext3.withInstance(c -> {
            c.post(CommandType.TOOL_ATTACHED, this);
        });
        return true;
    }

    private void detachGroups() {
        // Copies the list and clears it first, so the loop runs over a snapshot rather than the
        // shared synchronized list.
        final List<BranchGroup> groups = new ArrayList<BranchGroup>(this.branchGroups);
        this.branchGroups.clear();
        for (final BranchGroup bg : groups) {
            bg.detach();
        }
        AppContext3.getInstance().post(CommandType.TOOL_DETACHED, this);
    }

    static {
        // Decodes the default tool name.
        char[] chars = "\u00106WX{7l,:^".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 85;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 121;
                    break;
                case 5:
                    mask = 112;
                    break;
                default:
                    mask = 127;
                    break;
            }
            // Each char is XORed with 103 ^ mask, where the mask is picked by index % 7; for
            // example, index 8 gives 8 % 7 = 1, so mask 50.
            chars[index] = (char) (chars[index] ^ (103 ^ mask));
            index++;
        } while (index < chars.length);
        DEFAULT_NAME = new String(chars).intern();
    }
}
