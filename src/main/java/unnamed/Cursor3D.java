package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import geometry.Color3;
import geometry.Point3d;
import geometry.Vector3d;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.utils.geometry.Sphere;

public class Cursor3D {

    private Color3 materialColor = new Color3(1.0f, 0.9529412f, 0.60784316f);

    private Color3 lineColor = new Color3(0.0f, 1.0f, 0.0f);

    public void setLineColor(Color color) {
        if(color != null)
            lineColor.set(color.getRed(), color.getGreen(), color.getBlue());
    }

    private double shininess = 64.0D;

    private double transparency = 0.6000000238418579D;

    private double sphereRadius = 0.019999999552965164D;

    private double lineWidth = 2.0D;

    private Point3d anchor = new Point3d(0.0D, 0.0D, 0.0D);

    private Point3d lastPosition = new Point3d(0.0D, 0.0D, 0.0D);

    private Point3d position;

    private AppContext3 model;

    private Document2 target;

    protected ArrayList<Canvas> listeners;

    private static final String[] STRINGS;

    // Decodes the encoded string table into STRINGS
    static {

        String[] decoded = new String[19];
        int count = 0;
        String data = "Htf\u0007:5\u0010Hnx\u001b'\u0010Htf\u0007:5\u0010Ghz\u0011\u0002.Z_i\u0013Htf\u0007:5\u0010_su\u001a&7_Ydz\u0017,\u0013y`mT1.LNb`\u001d:)\u0004\u000bo{\u001a0\u0011htf\u0007:5\u001e[ng\u001d!.QE;4\u0010Htf\u0007:5\u0010Xi}\u001a<)[Xr\u000fy`mT1.LNb`\u001d:)\u0004\u000b\fy`mT:5WLhzNu\u0010Htf\u0007:5\u0010Ghz\u0011\u0016(RDs\u0015h`y\u0011'&\u001e[ng\u001d!.QE;4\u001a:)[";
        int dataLength = "Htf\u0007:5\u0010Hnx\u001b'\u0010Htf\u0007:5\u0010Ghz\u0011\u0002.Z_i\u0013Htf\u0007:5\u0010_su\u001a&7_Ydz\u0017,\u0013y`mT1.LNb`\u001d:)\u0004\u000bo{\u001a0\u0011htf\u0007:5\u001e[ng\u001d!.QE;4\u0010Htf\u0007:5\u0010Xi}\u001a<)[Xr\u000fy`mT1.LNb`\u001d:)\u0004\u000b\fy`mT:5WLhzNu\u0010Htf\u0007:5\u0010Ghz\u0011\u0016(RDs\u0015h`y\u0011'&\u001e[ng\u001d!.QE;4\u001a:)["
                .length();
        char chunkLength = '\u000c';
        int offset = -1;
        outer:
        while(true) {

            int key = 38;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int phase = -1;
            while(true) {

                int currentPhase = phase;
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                boolean checkEnd = length > 1;
                while(true) {

                    if(checkEnd) {

                        if(length <= index) {

                            String value = new String(chars).intern();
                            switch(currentPhase) {

                                case 0:
                                    decoded[count++] = value;
                                    if((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    STRINGS = decoded;
                                    break outer;

                                default:
                                    decoded[count++] = value;
                                    if((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "zft\u0015('\fI|u\u000f3<CW)&\b(;I\fzrk\u000354\u0016\u0019}i\b\"\u0011zrk\u000354\fI|u\u000f3<CW)&\u000furu\u0012g%CJzr\u000f(;\u0016\u0019\rZft\u0015('\u0002Krb\u000f2&\fx}e\u000e('\u0016\u0019}i\b\"\u0013uru\u0012g%CJzr\u000f(;\u0016\u0019}i\b\"%zrh\b(!\fI\u007fg\u0005\"uXQv&U\u0003uOLau\t5uCW3r\u000e\"u^Xj\bx}e\u000e('\u0016\u0019";
                                    dataLength = "zft\u0015('\fI|u\u000f3<CW)&\b(;I\fzrk\u000354\u0016\u0019}i\b\"\u0011zrk\u000354\fI|u\u000f3<CW)&\u000furu\u0012g%CJzr\u000f(;\u0016\u0019\rZft\u0015('\u0002Krb\u000f2&\fx}e\u000e('\u0016\u0019}i\b\"\u0013uru\u0012g%CJzr\u000f(;\u0016\u0019}i\b\"%zrh\b(!\fI\u007fg\u0005\"uXQv&U\u0003uOLau\t5uCW3r\u000e\"u^Xj\bx}e\u000e('\u0016\u0019"
                                            .length();
                                    chunkLength = '\u0015';
                                    offset = -1;
                                    break;

                            }
                            key = 52;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            phase = 0;
                            break;

                        }
                        checkEnd = false;
                        continue;

                    }
                    int position = index;
                    while(true) {

                        char current = chars[position];
                        int salt;
                        switch(index % 7) {

                            case 0:
                                salt = 13;
                                break;

                            case 1:
                                salt = 39;
                                break;

                            case 2:
                                salt = 50;
                                break;

                            case 3:
                                salt = 82;
                                break;

                            case 4:
                                salt = 115;
                                break;

                            case 5:
                                salt = 97;
                                break;

                            default:
                                salt = 24;
                                break;

                        }
                        chars[position] = (char)(current ^ (key ^ salt));
                        index++;
                        if(key != 0) {

                            checkEnd = true;
                            break;

                        }
                        position = key;

                    }

                }

            }

        }

    }

    public Point3d getPosition() { return position; }

    public double getDistance() { return GeometryUtil.distance(this.position, this.target.getCamera().getPosition(null)); }

    public Document2 getTarget() { return this.target; }

    public void setAnchor(Point3d anchor) { this.anchor.set(anchor); }

    public Cursor3D(AppContext3 model) {

        boolean disableCursorDirection = CursorSettings.isCursorsEnabled();
        this.position = new Point3d(0.0D, 0.0D, -1.0D);
        this.target = null;
        this.listeners = new ArrayList<>();
        this.model = model;
        loadSettings(this.model.getSettings());
        if(Session.getCurrent() != null)
            CursorSettings.setCursorsEnabled(!disableCursorDirection);

    }

    private void loadSettings(PropertyBag bag) {

        this.materialColor = bag.get(STRINGS[0], Color3.class);
        this.lineColor = bag.get(STRINGS[8], Color3.class);
        this.shininess = bag.getDouble(STRINGS[5], this.shininess);
        this.transparency = bag.getDouble(STRINGS[2], this.transparency);
        this.sphereRadius = bag.getDouble(STRINGS[14], this.sphereRadius);
        this.lineWidth = bag.getDouble(STRINGS[1], this.lineWidth);

    }

    public void setTarget(Document2 newTarget) {

        if(this.target == newTarget) return;
        if(newTarget == null) return;
        if(newTarget.getCamera() == null) return;
        this.target = newTarget;

    }

    public void setPosition(Point3d head, Config2 config) {

        if(head == null) return;
        setPosition(head.x, head.y, head.z, config);

    }

    public void setPosition(double x, double y, double z, Config2 config) {

        Point3d head = Config2.transformPoint(x, y, z, config);
        this.position.set(head);
        this.model.fireEvent(CommandType.PROPAGATE_CURSOR3D_CHANGE, null);

    }

    public void setPositionFromRay(Vector3d head, Config2 config) {

        boolean disableCursorDirection = CursorSettings.isCursorsDisabled();
        if(this.target == null) return;
        if(this.target.getCamera() == null) return;

        Vector3d from = null;

        try {

            from = new Vector3d(head);
            from = Config2.transformVector(from, config);
            from.normalize();
            Point3d cam = this.target.getCamera().getPosition(null);
            Point3d head3 = GeometryUtil.intersectPlane(new Point3d(0.0D, this.position.y, 0.0D), new Vector3d(0.0D, 1.0D, 0.0D), cam, from);
            if(head3 != null) {

                this.position.set(head3);
                this.model.fireEvent(CommandType.PROPAGATE_CURSOR3D_CHANGE, null);

            }

        } catch (Exception exception) {

            Log.logger.debug(Log.getStackTrace(exception));
            Log.logger.debug(STRINGS[17]);
            Log.logger.debug(STRINGS[7] + head);
            Log.logger.debug((from == null) ? STRINGS[3] : (STRINGS[6] + from));
            Log.logger.debug((this.position == null) ? STRINGS[10] : (STRINGS[4] + this.position));
            if(this.anchor == null) {

                Log.logger.debug(STRINGS[15]);
                if(disableCursorDirection)
                    Log.logger.debug(STRINGS[18] + this.anchor);

            } else
                Log.logger.debug(STRINGS[18] + this.anchor);
            if(this.lastPosition == null) {

                Log.logger.debug(STRINGS[16]);
                if(disableCursorDirection)
                    Log.logger.debug(STRINGS[13] + this.lastPosition);

            } else
                Log.logger.debug(STRINGS[13] + this.lastPosition);
            cameraLog: {

                if(this.target.getCamera() == null) {

                    Log.logger.debug(STRINGS[11]);
                    if(!disableCursorDirection) break cameraLog;

                }
                if(this.target.getCamera().getPosition(null) == null) {

                    Log.logger.debug(STRINGS[9]);
                    if(!disableCursorDirection) break cameraLog;

                }
                Log.logger.debug(STRINGS[12] + this.target.getCamera().getPosition(null));

            }
            if(exception.getMessage() != null)
                Log.logger.error(exception.getMessage());

        }

    }

    public void offsetDistance(double offset) {

        if(this.target == null) return;

        Point3d cam = this.target.getCamera().getPosition(null);
        double d_new = GeometryUtil.distance(this.position, cam) + offset;
        Vector3d xyz = new Vector3d(this.position.x - cam.x, this.position.y - cam.y, this.position.z - cam.z);
        xyz.normalize();
        this.position.set(cam.x + d_new * xyz.x, cam.y + d_new * xyz.y, cam.z + d_new * xyz.z);
        this.model.fireEvent(CommandType.PROPAGATE_CURSOR3D_CHANGE, null);

    }

    public void setDistance(double d_new) {

        if(this.target == null) return;

        Point3d cam = this.target.getCamera().getPosition(null);
        Vector3d xyz = new Vector3d(this.position.x - cam.x, this.position.y - cam.y, this.position.z - cam.z);
        xyz.normalize();
        this.position.set(cam.x + d_new * xyz.x, cam.y + d_new * xyz.y, cam.z + d_new * xyz.z);
        this.model.fireEvent(CommandType.PROPAGATE_CURSOR3D_CHANGE, null);

    }

    public void updateFromInput(Point3d head, Config2 headConfig, Vector3d ray, Config2 rayConfig, boolean pressed, boolean toggleDragMode) {

        boolean disableCursorDirection = CursorSettings.isCursorsDisabled();
        if(pressed && toggleDragMode) {

            setPosition(head, headConfig);
            if(!disableCursorDirection) return;

        }
        setPositionFromRay(ray, rayConfig);

    }

    public BranchGroup createGraphics(Color colour, Point3d target, Point3d head) { return buildGraphics(new Color3(colour), target, head); }

    public BranchGroup buildGraphics(Color3 colour, Point3d target, Point3d head) {

        BranchGroup gobj = new BranchGroup();
        gobj.setPickable(false);
        Transform3D transform3D = new Transform3D();
        transform3D.setTranslation(new Vector3d(head));
        boolean disableCursorDirection = CursorSettings.isCursorsEnabled();
        TransformGroup tgSphere = new TransformGroup(transform3D);
        tgSphere.setCapability(18);
        Appearance spApp = new Appearance();
        Material mtrMaterial = new Material();
        mtrMaterial.setAmbientColor(this.materialColor);
        mtrMaterial.setEmissiveColor(0.0F, 0.0F, 0.0F);
        mtrMaterial.setDiffuseColor(this.materialColor);
        mtrMaterial.setSpecularColor(this.materialColor);

        mtrMaterial.setShininess((float)this.shininess);
        spApp.setMaterial(mtrMaterial);
        TransparencyAttributes ta = new TransparencyAttributes();
        ta.setTransparencyMode(2);
        ta.setTransparency((float)this.transparency);
        spApp.setTransparencyAttributes(ta);
        Sphere sphere = new Sphere((float)this.sphereRadius, 1, 20, spApp);
        tgSphere.addChild(sphere);
        gobj.addChild(tgSphere);
        ArrayList<Point3d> dir = new ArrayList<>();
        dir.add(head);
        dir.add(target);
        Appearance app = new Appearance();
        app.setLineAttributes(new LineAttributes((float)this.lineWidth, 0, true));
        app.setTransparencyAttributes(ta);
        gobj.addChild(ArcBuilder.createLine(dir, false, colour, (float)this.sphereRadius, app, false));
        if(!disableCursorDirection)
            Session.setArguments(new String[1]);

        return gobj;

    }

}
