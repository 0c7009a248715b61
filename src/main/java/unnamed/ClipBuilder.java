package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The middle panel of a shot editor: the parts named by the flags, top to bottom: the shot's specification
 * ({@link #SPEC}), the table of its clips ({@link #TABLE}) and, inside the table's panel, the editor that adds
 * clips ({@link #CLIPS}).
 */
class ClipBuilder extends JPanel {
    static final byte SPEC = 1, TABLE = 2, CLIPS = 4;
    final ShotEditor owner;

    ClipBuilder(ShotEditor owner, byte parts) {
        super(new MigLayout("", "[grow]", "[][grow]"));
        this.owner = owner;
        if ((parts & SPEC) != 0) {
            JPanel spec = new JPanel();
            add(spec, "cell 0 0,growx");
            owner.addSpecPanel(spec);
        }
        JPanel table = new JPanel();
        if ((parts & TABLE) != 0) {
            owner.addTablePanel(this, table);
        }
        if ((parts & CLIPS) != 0) {
            if ((parts & TABLE) == 0) {
                add(table, "cell 0 1,grow");
                table.setLayout(new MigLayout("", "[grow]", "[]"));
            }
            owner.addClipsPanel(table, this);
        }
    }
}
