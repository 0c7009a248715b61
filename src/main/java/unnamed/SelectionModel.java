package unnamed;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;

public abstract class SelectionModel {

    protected List<BaseElement> items = new ArrayList<>();
    protected Map<AccessRight, ItemData> itemData = new HashMap<>();
    protected TabInfo view;

    protected PovView handle;
    protected AppContext3 appState;

    protected SelectionState state = SelectionState.UNACTIVATED;
    private final EventListenerList listenerList = new EventListenerList();

    public List<BaseElement> getItems() {
        return items;
    }

    public ItemData getItemData(Config2 config) {
        return itemData.get(config);
    }

    public abstract TabInfo createView();

    protected TabInfo getView() {
        return view == null ? createView() : view;
    }
    public SelectionState getState() {return state;}

    protected SelectionModel() {
        resetState();
    }

    public synchronized boolean activate() {
        if (state == SelectionState.IN_PROGRESS) {
            try {
                Thread.sleep(100);
                return true;
            } catch (InterruptedException e) {
                Log.logger.error(Log.describe(e));
                return false;
            }
        }
        state = SelectionState.IN_PROGRESS;
        resetState();
        appState = AppContext3.current();
        if (appState == null) {
            state = SelectionState.NOAPPSTATE;
            return true;
        }
        attachListeners();
        state = SelectionState.READY;
        return true;
    }

    public void attachListeners() {
        if (appState == null) {
            return; // no state, not activated, aborting
        }
        AppStateListener windowListener = new AppStateListener(this);
        appState.register(windowListener);
        ModelListener modelListener = new ModelListener(this);
        AppContext5 tc = AppContext5.getInstance();
        tc.register(modelListener);
    }

    public <T extends EventListener> void addListener(Class<T> t, T listener) {
        listenerList.add(t, listener);
    }

    public <T extends EventListener> void removeListener(Class<T> t, T listener) {
        listenerList.remove(t, listener);
    }

    public <T extends EventListener> EventListener[] getListeners(Class<T> t) {
        return listenerList.getListeners(t);
    }

    public List<BaseElement> getSelected() {
        List<BaseElement> itemList = new ArrayList<>();
        for (BaseElement fl : items) {
            if (fl.isSelectable()) {
                itemList.add(fl);
            }
        }
        return itemList;
    }

    public abstract boolean applyTo(Anchor anchor);

    public List<Anchor> getSelectedTargets() {
        return toTargets(getSelected());
    }

    public static List<Anchor> toTargets(List<BaseElement> fl) {
        List<Anchor> targets = new ArrayList<>(fl.size());
        for (int i = 0; i < fl.size(); i++) {
            Anchor t = fl.get(i).getHost();
            if (targets.indexOf(t) == -1) {
                targets.add(t);
            }
        }
        return targets;
    }

    public static Iterator<BaseElement> iterate(List<BaseElement> ls) {
        return new ItemIterator(ls);
    }

    public static ListIterator<Solid> listIterate(List<BaseElement> fl) {
        return new ItemListIterator(fl);
    }

    public void setAllSelected(boolean b) {
        List<BaseElement> itemList = getSelected();
        setSelected(itemList, b);
    }

    public void setSelected(List<BaseElement> itemList, boolean b) {
        for (BaseElement item : itemList) {
            item.setVisible(b);
        }
    }

    protected abstract void onChange(BaseElement fl, ChangeEvent3 st);

    protected void submit(String s) {
        if (appState == null) {
            Log.logger.error(messages[2] + s);
            return;
        }
        QueuedCommand command = appState.getCommandQueue().create(new Object[]{s});
        appState.getCommandQueue().execute(command);
    }

    public boolean addItem(BaseElement fl) {
        BaseElement found = findItem(fl.getParent());
        if (found != null) {
            if (!found.copyFrom(fl)) {
                Log.logger.error(messages[3] + fl.getParent());
            }
            return applyChange(found, ChangeKind.MODIFY);
        } else {
            return applyChange(fl, ChangeKind.ADD);
        }
    }

    public boolean removeItemByKey(Solid t) {
        BaseElement item = findItem(t);
        if (item == null) {
            return false;
        } else {
            notifyChange(item, ChangeKind.DELETE);
            return applyChange(item, ChangeKind.DELETE);
        }
    }

    public boolean removeItem(BaseElement fl) {
        return fl == null ? false : applyChange(fl, ChangeKind.DELETE);
    }

    public boolean removeItemsByKey(List<? extends Solid> list) {
        boolean status = true;
        List<BaseElement> removed = new ArrayList<>();
        for (Solid id : list) {
            BaseElement item = findItem(id);

            if (item != null) {
                removed.add(item);
                applyChange(item, ChangeKind.DELETE);
            } else {
                status = false;
            }
        }
        notifyListeners(removed, ChangeKind.DELETE);
        return status;
    }

    // only notifies listeners; the items stay in the list
    public boolean deleteItems(List<BaseElement> itemList) {
        notifyListeners(itemList, ChangeKind.DELETE);
        return true;
    }

    public abstract boolean applyItems(List<BaseElement> fl);

    public void removeAllItems() {
        deleteItems(items);
    }

    public boolean setItemSelected(BaseElement fl, boolean b) {
        BaseElement found = findItem(fl.getParent());
        if (found == null) {
            found = fl;
        }
        ChangeKind kind = b ? ChangeKind.WEAK_ADD : ChangeKind.TOGGLE;
        return applyChange(found, kind);
    }

    // returns "false" if nothing has actually been changed, otherwise true
    protected boolean applyChange(BaseElement newItem, ChangeKind changeKind) {
        if (newItem == null || items == null) {
            return false;
        }
        int index = items.indexOf(newItem);
        List<BaseElement> prev = new ArrayList<>(items);
        if (index == -1) {
            return addInternal(newItem, changeKind, prev);
        }
        else {
            if (!newItem.isSelectable() && changeKind == ChangeKind.TOGGLE) {
                changeKind = ChangeKind.MODIFY;
            }

            boolean changed;
            if (changeKind == ChangeKind.MODIFY || changeKind == ChangeKind.ADD) {
                notifyChange(newItem, changeKind);
                changed = true;
                if (tag == null) {
                    changed = removeInternal(newItem, changeKind, index, prev);
                }
            }
            else {
                changed = removeInternal(newItem, changeKind, index, prev);
            }
            validateWith(newItem, prev);
            return changed;
        }
    }

    private boolean addInternal(BaseElement newItem, ChangeKind changeKind, List<BaseElement> prev) {
        if (changeKind == ChangeKind.WEAK_ADD || changeKind == ChangeKind.TOGGLE || changeKind == ChangeKind.ADD) {
            items.add(newItem);
            if (changeKind == ChangeKind.WEAK_ADD) {
                return false; // value is not changed
            }
            prev.add(newItem);
            newItem.refresh(true, true);
            notifyChange(newItem, ChangeKind.ADD);

            return validateWith(newItem, prev);
        }
        return false;
    }

    public void replaceItems(List<BaseElement> selected) {
        items.clear();
        if (selected != null) {
            items.addAll(selected);
        }
        notifyListeners(items, ChangeKind.MODIFY);
    }

    private boolean removeInternal(BaseElement newItem, ChangeKind changeKind, int index, List<BaseElement> prev) {
        if (changeKind == ChangeKind.REMOVE || changeKind == ChangeKind.DELETE || changeKind == ChangeKind.TOGGLE) {
            items.remove(index);

            newItem.refresh(false, true);
            changeKind = changeKind == ChangeKind.TOGGLE ? ChangeKind.REMOVE : changeKind;
            notifyChange(newItem, changeKind);
            validateWith(newItem, prev);

            return true;
        }
        return false;
    }

    protected void notifyChange(BaseElement newItem, ChangeKind changeKind) {
        List<BaseElement> modified = CollectionUtils.listOf(new BaseElement[]{newItem});
        notifyListeners(modified, changeKind);
    }

    public void notifyListeners(List<? extends BaseElement> modified, ChangeKind kind) {
        ElementListener[] listeners = (ElementListener[]) getListeners(ElementListener.class);
        if (CollectionUtils.isNullOrEmpty(listeners)) {
            return;
        }
        PropertyHolder event = new PropertyHolder();
        event.getMap().put(messages[5], modified);
        for (ElementListener h: listeners) {
            switch(kind) {
                case MODIFY:
                    h.elementChanged(event);
                    break;
                case ADD:
                    h.elementAdded(event);
                    break;
                case DELETE:
                case REMOVE:
                    h.elementRemoved(event);
                    break;
                default:
                    break;
            }
        }
    }

    public boolean hasTarget(Anchor t) {
        return t.lookup(getKey()) != null;
    }

    public List<Canvas> collectHandles() {
        List<Canvas> views = new LinkedList<>();
        if (appState == null) {
            return views;
        }
        for (Document2 doc : appState.getDocuments()) {
            if (doc instanceof WalkView) {
                views.add(((Document2) doc).getCanvas());
            }
        }
        return views;
    }

    protected boolean validateHandles(List<BaseElement> fl) {
        List<Canvas> allHandles = collectHandles();
        return checkAll(allHandles, fl);
    }

    protected boolean checkAll(Iterable<Canvas> canvases, List<BaseElement> fl) {
        return AppContext5.getInstance().isReady();
    }

    public boolean collectValid(List<BaseElement> fl) {
        if (appState == null) {
            return false;
        }
        List<Document2> povs = appState.findAll(Settings3.POV);
        List<PovView> valid = new ArrayList<>();
        for (Document2 doc : povs) {
            if (doc instanceof PovView && (((Document2) doc).isValid() || tag == null)) {
                valid.add((PovView) doc);
            }
        }
        return applyToHandles(valid, fl);
    }

    protected boolean applyToHandles(Iterable<PovView> povs, List<BaseElement> fl) {
        boolean status = true;
        if (handle != null) {
            List<PovView> single = new ArrayList<>();
            single.add(handle);
            povs = single;
        }
        for (PovView pov : povs) {
            boolean res = applyToHandle(pov, false);
            status &= res;
        }
        return status;
    }

    protected abstract boolean applyToHandle(PovView pov, boolean b);

    public boolean validateItems(List<BaseElement> kf) {
        boolean status = validateHandles(kf);
        status &= collectValid(kf);

        return status;
    }

    public boolean validateSelected() {
        List<BaseElement> fl = getSelected();
        return validateItems(fl);
    }

    // run validation when items are changed.
    public boolean validateWith(BaseElement fl, List<BaseElement> items) {
        return validateItems(items);
    }

    public abstract String getKey();

    public boolean matchesAny(ErrorAccumulator errors, Config2 config, List<BaseElement> itemList) {
        return itemList != null && itemList.stream().anyMatch(fl -> fl.containsAt(errors, config));
    }

    public String getTitle() {
        return messages[0];
    }

    public String getLabel() {return messages[6];}

    public String getDescription() {return messages[6];}

    public void resetState() {
        state = SelectionState.UNACTIVATED;
    }

    public void clearItems() {
        items.clear();
    }

    public void dispose() {
        resetState();
        appState = null;
        clearItems();
    }

    public void updateItemData(AccessRight geo, Float splitX, Float splitY, boolean apply) {
        Project area = geo != null ? geo.getBounds() : null;
        ItemData data = itemData.get(geo);
        if (area == null || !area.hasArea()) {
            Log.logger.debug(messages[4]);
            data = new ItemData();
            if (tag == null) {
                Session.init(new String[5]);
                data.update(splitX, splitY);
            }
        }
        else if (data == null) {
            float coeff = (float) area.getUnits().getRatio();
            PageRequest size = new PageRequest(splitX, splitY);
            data = new ItemData(size, coeff);
            if (tag == null) {
                data.update(splitX, splitY);
            }
        }
        else {
            data.update(splitX, splitY);
        }
        itemData.put(geo, data);
        Log.logger.debug(String.format(messages[1],
                data.getOffset().getX(), data.getOffset().getY(),
                data.getSize().getWidth(), data.getSize().getHeight()));

        if (apply) {
            setAllSelected(true);
            applySelection();
        }
    }

    public void updateAll(Float splitX, Float splitY, boolean apply) {
        AppContext5 tc = AppContext5.getInstance();

        List<AccessRight> geo = tc.getAll(AccessRight.class);
        if (!CollectionUtils.isEmpty(geo)) {
            for (AccessRight a : geo) {
                updateItemData(a, splitX, splitY, false);
            }
        }
        if (apply) {
            setAllSelected(true);
            applySelection();
        }
    }

    public boolean applySelection() {
        List<BaseElement> fl = getSelected();
        return applyItems(fl);
    }

    public boolean containsItem(BaseElement fl) {
        List<BaseElement> selected = getSelected();
        int index = selected.indexOf(fl);
        return index != -1;
    }

    public boolean hasKey(Solid t) {
        return findItem(t) != null;
    }

    public boolean isSelectedKey(Solid t) {
        BaseElement item = findItem(t);
        return item != null && item.isSelectable();
    }

    public BaseElement findItem(Solid t) {
        if (t == null) {
            return null;
        }
        for (BaseElement fl : items) {
            if (t == (fl != null ? fl.getParent() : null)) {
                return fl;
            }
        }
        return null;
    }

    public Set<Book> findSnapTargets(List<BaseElement> fl) {
        return findTargets(fl, getHitRadius());
    }

    public Set<Book> findTargets(List<BaseElement> fl, float hitRadius) {
        AppContext5 tc = AppContext5.getInstance();
        Set<Book> rangeT = tc.getBooks(false);
        Set<Book> found = new HashSet<>();
        if (fl == null) {
            fl = getSelected();
        }
        for (BaseElement item : fl) {
            Anchor t = item.getHost();
            Set<Book> targets = filterTargets(t, rangeT, hitRadius);

            found.addAll(targets);
            rangeT.removeAll(targets);
        }
        return found;
    }

    private Set<Book> filterTargets(Anchor t, Set<Book> books, float hitDistance) {
        Set<Book> matching = new HashSet<>();
        for (Book b: books) {
            if (b.accepts(t, hitDistance)) {
                matching.add(b);
            }
        }
        return matching;
    }

    public float getHitRadius() {
        return 250.0f;
    }

    public void setHandle(PovView pov) {
        handle = pov;
    }

    public PovView getHandle() {
        return handle;
    }

    public Set<Book> getAllTargets() {
        float hitRadius = getHitRadius();
        return findTargets(null, hitRadius);
    }

    public List<Solid> getSelectedKeys() {
        List<Solid> ids = new ArrayList<>(getSelected().size());
        for (BaseElement item : getSelected()) {
            Solid key = item.getParent();
            ids.add(key);
        }
        return ids;
    }

    public static PropertyBag lookupValue(Anchor anc, String key) {
        String orig = (String) anc.lookup(key);
        String v = orig == null ? "" : orig;
        return Primitives.create(v);
    }

    private static String tag = "";
    public static void setTag(String s) {
        tag = s;
    }

    public static String getTag() {
        return tag;
    }

    // decodes the string table
    static {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = "{!GEq\u0013eG*\"{4GIfGm\\d\u000e\u000e \u0001 \ba\u0005\u0012tGcNd\u000e\u000e \u0001,Pd\u000e\u000e \u0001\"f+\u000bAb\u0017`A'JT{\bb\b7_Af\u0002,N+Y\u0000q\baE%ED(G\u001dk+^LvGbG0\u000bUb\u0003m\\!\u000bTz\u0002,A0NM2\bj\b";
        int length = encoded.length();
        setTag("");
        int chunkLength = 9;
        int pos = -1;
        int key = 4;
        boolean secondPart = false;
        while (true) {
            pos++;
            String part = encoded.substring(pos, pos + chunkLength);
            char[] chars = part.toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 44;
                        break;
                    case 1:
                        mask = 64;
                        break;
                    case 2:
                        mask = 47;
                        break;
                    case 3:
                        mask = 36;
                        break;
                    case 4:
                        mask = 22;
                        break;
                    case 5:
                        mask = 99;
                        break;
                    default:
                        mask = 8;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < length) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            encoded = "y&^Q\"\u001f}KtU_\"\u0004uB1\u0000\u0010v\u001fy\u0018'K\\k\u0003<K ZIqW}Kt\\Yt\u0012r\u0005Q ^]q\tk1WUa\u0003uW:";
            length = encoded.length();
            chunkLength = 42;
            pos = -1;
            key = 20;
            secondPart = true;
        }
        messages = decoded;
        defaultName = decoded[6];
    }
    
    private static final String messages[];
    public static final String defaultName;
    
}
