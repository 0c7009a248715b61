package unnamed;

import java.util.DoubleSummaryStatistics;
import java.util.Iterator;
import java.util.Observer;
import java.util.Optional;
import java.util.stream.Stream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ViewerSettings implements Document4 {
    JLabel iconLabel = new JLabel("");
    private boolean active = false;
    private double fraction = 0.0;
    private boolean nodeFlag = false;
    private final PropertyObserverList observers = new PropertyObserverList();
    private static volatile int[] ordinalMap;
    private static final String[] strings;

    // decodes the masked string table: a first block with key 72, then a second block with key 35
    static {
        String[] decoded = new String[26];
        int count = 0;
        String data = "=^\u0014,\u0003(\f>Y\u00125W=$\u0018B\t7\u001a\t%X\u000e6\u0018<$\f\\\u0005)T\u001f7\u0010\f=^\u0014,\u0003{4\u0018U\u001a'\u0003\b\"]\u0019b\u00044$\u0019\u0006>A\u0014)\u0012(\t?P\u0013%\u0012{3\u0003UP\u0018A\u0019#\u0003>vH\u001fL$W6%A\u0011\u00190\u0016,vH\u001fL$W6%A\u0011\u001b0\u001663M\u0014Ss\u0011{;\u001e\u0011UgYj0MW\r1^wv\u001dP\u0014,\u0003{sC\u0000\u001bb\u001a(vE\u0014Ss\u0011{0\u001dBT\n/H]6\u001651\b_\t\u0007\"G\u00180\u001b:&\u000e#^\u0019'W(3\u0001T\u001e6\u001e48\t*^] \u00123?\u0003U";
        int dataLength = "=^\u0014,\u0003(\f>Y\u00125W=$\u0018B\t7\u001a\t%X\u000e6\u0018<$\f\\\u0005)T\u001f7\u0010\f=^\u0014,\u0003{4\u0018U\u001a'\u0003\b\"]\u0019b\u00044$\u0019\u0006>A\u0014)\u0012(\t?P\u0013%\u0012{3\u0003UP\u0018A\u0019#\u0003>vH\u001fL$W6%A\u0011\u00190\u0016,vH\u001fL$W6%A\u0011\u001b0\u001663M\u0014Ss\u0011{;\u001e\u0011UgYj0MW\r1^wv\u001dP\u0014,\u0003{sC\u0000\u001bb\u001a(vE\u0014Ss\u0011{0\u001dBT\n/H]6\u001651\b_\t\u0007\"G\u00180\u001b:&\u000e#^\u0019'W(3\u0001T\u001e6\u001e48\t*^] \u00123?\u0003U"
                .length();
        int chunkLength = '\u0006';
        int key = 72;
        boolean secondBlock = false;
        int[] mask = {37, 121, 53, 10, 63, 19, 30};
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "E5zFiB\u001dh5rLo\nE/d_y\u0010Pi>s\nQ;zB<_Ob?d\tN3e]sWOg7\u0002]\u0007\u0013U2y^<RRs4r@rW\u001dd5nLo\r@(sLfU\u001ds*rHhU\fV5\u007fGh\u0010Ko?aLn\u0007O4pE}DX\u000bV?dOsBPg4uL\u000bT;xNy\u0010Nr;d]\u0006]=dFkm\ro4eLhC\u001d6va[}@";
            dataLength = "E5zFiB\u001dh5rLo\nE/d_y\u0010Pi>s\nQ;zB<_Ob?d\tN3e]sWOg7\u0002]\u0007\u0013U2y^<RRs4r@rW\u001dd5nLo\r@(sLfU\u001ds*rHhU\fV5\u007fGh\u0010Ko?aLn\u0007O4pE}DX\u000bV?dOsBPg4uL\u000bT;xNy\u0010Nr;d]\u0006]=dFkm\ro4eLhC\u001d6va[}@"
                    .length();
            chunkLength = '\u000c';
            pos = -1;
            key = 35;
            secondBlock = true;
        }
        strings = decoded;
    }

    private void startRefresh() {
        this.observers.notifyObservers(ViewerKey.PERF, "");
        this.observers.notifyObservers(ViewerKey.HISTO, "");
        if (this.active) {
            this.updateIcon();
            Scheduler.schedule(this::startRefresh, 1000000000L, 1000000L);
        }
    }

    private void updateIcon() {
        this.getView().ifPresent(view -> this.iconLabel.setIcon(new ImageIcon(view.getHistogram().render(150, null,
                this.nodeFlag, 3, this.fraction, 0L, view.getRenderState().getMaxPoints(), false))));
    }

    public void setActive(boolean bl) {
        this.active = bl;
        if (this.active) {
            this.startRefresh();
        }
    }

    @Override
    public void addObserver(Property property, Observer observer) {
        this.observers.addObserver(property, observer);
    }

    @Override
    public void removeObserver(Property property, Observer observer) {
        this.observers.removeObserver(property, observer);
    }

    @Override
    public String getTitle() {
        return strings[20];
    }

    @Override
    public ToolItem[] getSettings() {
        Session[] handles = Stopwatch.getHandles();
        ViewerSettings viewerSettings = this;
        LayoutBuilder layout = new LayoutBuilder(strings[25], strings[24], strings[17]);
        ToolItem[] tols = new ToolItem[]{
                new ChoiceItem<CurveMode>(new StatusMessage(strings[14]), ViewerKey.METHOD, viewerSettings,
                        CurveMode::values, Enum::name, null),
                new ChoiceItem<TraversalOrder>(new StatusMessage(strings[15]), ViewerKey.WALK_METHOD, viewerSettings,
                        TraversalOrder::values, Enum::name, null),
                new CheckItem(new StatusMessage(strings[5]), ViewerKey.OLD_SORT, viewerSettings),
                new CheckItem(new StatusMessage(strings[23]), ViewerKey.RANGE_START, viewerSettings),
                new CheckItem(new StatusMessage(strings[7]), ViewerKey.RANGE_END, viewerSettings),
                new ToolbarItem(new StatusMessage(strings[11]), 0, layout,
                        new CheckItem(new StatusMessage(strings[10]), ViewerKey.OVERLAP, viewerSettings),
                        new CheckItem(new StatusMessage(strings[21]), ViewerKey.INFLATE, viewerSettings),
                        new CheckItem(new StatusMessage(strings[12]), ViewerKey.GO_BEHIND, viewerSettings),
                        new CheckItem(new StatusMessage(strings[9]), ViewerKey.BY_TAN, viewerSettings)),
                new CheckItem(new StatusMessage(strings[4]), ViewerKey.MAX_POINTS, viewerSettings),
                new ToolbarItem(new StatusMessage(strings[2]), 0, layout,
                        new CheckItem(new StatusMessage(strings[0]), ViewerKey.HISTO_POINTS, viewerSettings),
                        new CheckItem(new StatusMessage(strings[6]), ViewerKey.HISTO_SPIKES, viewerSettings)),
                new ComponentTool(this, new StatusMessage(strings[16]), ViewerKey.HISTO, viewerSettings),
                new ToolbarItem(new StatusMessage(strings[3]), 0, layout,
                        new CheckItem(new StatusMessage(strings[19]), ViewerKey.FREEZE_UPDATE, viewerSettings),
                        new CheckItem(new StatusMessage(strings[1]), ViewerKey.SHOW_FRUSTUM, viewerSettings),
                        new CheckItem(new StatusMessage(strings[18]), ViewerKey.SHOW_BB, viewerSettings),
                        new CheckItem(new StatusMessage(strings[13]), ViewerKey.COLORIZE_NODES, viewerSettings)),
                new CheckItem(new StatusMessage(strings[22]), ViewerKey.PERF, viewerSettings)};
        if (handles != null) {
            Session.setArgs(new String[2]);
        }
        return tols;
    }

    @Override
    public Stream<Property> keys() {
        return Stream.of(ViewerKey.values());
    }

    @Override
    public Object getValue(Property property) {
        ViewerKey viewerKey = ViewerKey.fromProperty(property);
        Optional<ScanView> scanView = this.getView();
        Object object = null;
        if (viewerKey == null) {
            return Document4.super.getValue(property);
        }
        switch (ViewerSettings.getOrdinalMap()[viewerKey.ordinal()]) {
            case 1: {
                object = (CurveMode)scanView.map(ScanView::getCurveMode).orElse(CurveMode.BOUNDING_BOX_INTERSECTS_FRUSTUM);
                break;
            }
            case 2: {
                object = scanView.map(ScanView::isOldSort).orElse(false);
                break;
            }
            case 3: {
                object = ScanView.freezeUpdate.get();
                break;
            }
            case 4: {
                object = scanView.isPresent() ? Boolean.valueOf(scanView.get().getRenderState().isShowBoundingBoxes()) : false;
                break;
            }
            case 5: {
                object = ScanView.isShowFrustum();
                break;
            }
            case 6: {
                object = ScanView.isColorizeNodes();
                break;
            }
            case 7: {
                object = (TraversalOrder)scanView.map(ScanView::getTraversalOrder).orElse(TraversalOrder.DEFAULT);
                break;
            }
            case 8: {
                object = scanView.map(ScanView::getRenderState).map(RenderState::getMaxPoints).orElse(10000000L);
                break;
            }
            case 9: {
				var n = scanView.map(ScanView::getRangeStart).orElse(0);
                object = n;
                break;
            }
            case 10: {
				var n = scanView.map(ScanView::getRangeEnd).orElse(15);
                object = n;
                break;
            }
            case 12: {
                object = this.nodeFlag;
                break;
            }
            case 13: {
                object = this.fraction;
                break;
            }
            case 14: {
                double d4 = scanView.map(ScanView::getUpdateTimes).map(DoubleSummaryStatistics::getAverage).orElse(Double.NaN);
                double d5 = scanView.map(ScanView::getDrawTimes).map(DoubleSummaryStatistics::getAverage).orElse(Double.NaN);
                double d6 = Folder.getFrameTimes().getAverage();
				var f = 1000.0 / d6 / 1000000.0;
                double d7 = Folder.getPaintTimes().getAverage();
                object = String.format(strings[8], d4, d5, d6 * 1000000.0, f, d7 * 1000000.0, 1000.0 / d7 / 1000000.0);
                break;
            }
            case 15: {
                object = CurveConfig.getInflate();
                break;
            }
            case 16: {
                object = RenderSettings.getOverlap();
                break;
            }
            case 17: {
                object = RenderSettings.isByTan();
                break;
            }
            case 18: {
                object = RenderSettings.getGoBehind();
                break;
            }
            default: {
                return Document4.super.getValue(property);
            }
        }
        return object;
    }

    @Override
    public boolean setValue(Property property, Object object, boolean bl) {
        Session[] handles = Stopwatch.getHandles();
        ViewerKey viewerKey = ViewerKey.fromProperty(property);
        Optional<ScanView> optional = this.getView();
        if (viewerKey == null) {
            return false;
        }
		var l = object;
        // while no handles are set each case stops after its own update, otherwise it runs on into the next case
        switch (ViewerSettings.getOrdinalMap()[viewerKey.ordinal()]) {
            case 18: {
                RenderSettings.setGoBehind(((Number)l).doubleValue());
                if (handles == null) break;
            }
            case 17: {
                RenderSettings.setByTan(((Boolean)l).booleanValue());
                if (handles == null) break;
            }
            case 13: {
                this.fraction = MathUtil.clamp(((Number)l).doubleValue(), 0.0, 1.0);
                this.updateIcon();
                if (handles == null) break;
            }
            case 12: {
                this.nodeFlag = (Boolean)l;
                this.updateIcon();
                if (handles == null) break;
            }
            case 16: {
                RenderSettings.setOverlap(((Number)l).doubleValue());
                if (handles == null) break;
            }
            case 15: {
                CurveConfig.setInflate(((Number)l).doubleValue());
                if (handles == null) break;
            }
            case 2: {
                optional.ifPresent(o2 -> o2.setOldSort(((Boolean)l).booleanValue()));
                if (handles == null) break;
            }
            case 4: {
                if (!optional.isPresent()) break;
                optional.get().getRenderState().setShowBoundingBoxes(true);
                if (handles == null) break;
            }
            case 3: {
                ScanView.freezeUpdate.set((Boolean)l);
                if (handles == null) break;
            }
            case 5: {
                ScanView.setShowFrustum(((Boolean)l).booleanValue());
                if (handles == null) break;
            }
            case 6: {
                ScanView.setColorizeNodes(((Boolean)l).booleanValue());
                if (handles == null) break;
            }
            case 7: {
                optional.ifPresent(o1 -> o1.setTraversalOrder((TraversalOrder)l));
                if (handles == null) break;
            }
            case 9: {
				var n = ((Number)l).intValue();
                optional.ifPresent(o -> o.setRangeStart(n));
                if (handles == null) break;
            }
            case 10: {
				var n = ((Number)l).intValue();
                optional.ifPresent(o -> o.setRangeEnd(n));
                if (handles == null) break;
            }
            case 8: {
                double d = ((Number)l).doubleValue() / 1000000.0;
				var d1 = d;
                if (d > 1.0) {
                    AppContext2.current().ifPresent(o -> o.setPointBudget(d1, true));
                    if (handles == null) break;
                }
                AppContext2.current().ifPresent(o -> o.setPointBudget(1.0, true));
                if (handles == null) break;
            }
            case 1: {
                if (l instanceof CurveMode && optional.isPresent()) {
                    optional.get().setCurveMode((CurveMode)l, true);
                    if (handles != null) return false;
                }
                break;
            }
            default: {
                return false;
            }
        }
        optional.ifPresent(ScanView::invalidate);
        optional.ifPresent(ScanView::repaint);
        return true;
    }

    @Override
    public AccessMode getState(Property property, Object object) {
        return AccessMode.ENABLED;
    }

    private Optional<ScanView> getView() {
		var appContext = AppContext2.current();
        return appContext.map(o -> {
            Session[] handles = Stopwatch.getHandles();
            Iterator<?> iterator = o.getViews(Settings3.VIEW3D).iterator();
            // while handles are set, the first element is taken without a hasNext check
			var checkNext = handles == null;
            while (true) {
                if (checkNext && !iterator.hasNext()) {
                    return null;
                }
                var panel = (ViewPanel) iterator.next();
                var viewer = panel.getViewer();
                var viewerContext = viewer.getContext();
                var scanView = viewerContext.getScanView();
                if (scanView != null) {
                    return scanView;
                }
                checkNext = true;
            }
        });
    }

    // maps ViewerKey ordinals to switch labels; constants missing at runtime are skipped
    static int[] getOrdinalMap() {
        try {
            int[] nArray = ordinalMap;
            if (nArray != null) return nArray;
            nArray = new int[ViewerKey.values().length];
            try {
                nArray[ViewerKey.BY_TAN.ordinal()] = 17;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.COLORIZE_NODES.ordinal()] = 6;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.FREEZE_UPDATE.ordinal()] = 3;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.GO_BEHIND.ordinal()] = 18;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.HISTO.ordinal()] = 11;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.HISTO_POINTS.ordinal()] = 12;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.HISTO_SPIKES.ordinal()] = 13;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.INFLATE.ordinal()] = 15;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.MAX_POINTS.ordinal()] = 8;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.METHOD.ordinal()] = 1;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.OLD_SORT.ordinal()] = 2;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.OVERLAP.ordinal()] = 16;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.PERF.ordinal()] = 14;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.RANGE_END.ordinal()] = 10;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.RANGE_START.ordinal()] = 9;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.SHOW_BB.ordinal()] = 4;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.SHOW_FRUSTUM.ordinal()] = 5;
            }
            catch (NoSuchFieldError e) {
            }
            try {
                nArray[ViewerKey.WALK_METHOD.ordinal()] = 7;
            }
            catch (NoSuchFieldError e) {
            }
            ViewerSettings.ordinalMap = nArray;
            return nArray;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            throw ViewerSettings.rethrow(noSuchFieldError);
        }
    }

    private static NoSuchFieldError rethrow(NoSuchFieldError noSuchFieldError) {
        return noSuchFieldError;
    }
}
