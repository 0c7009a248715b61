package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.EventListenerList;

public class Task implements TaskObserver {
    private List<BackgroundTask> tasks;
    private List<String> taskNames;
    private List<Integer> priorities;
    private double progress;
    private static final String DEFAULT_MESSAGE;
    private static final int DEFAULT_PRIORITY = 1;
    public static final int TYPE_READY = 1;
    public static final int TYPE_RUNNING = 2;
    public static final int TYPE_DONE = 3;
    public static final int TYPE_FAILED = 4;
    public static final int TYPE_CANCELLED = 5;
    public static final int TYPE_SKIPPED = 6;
    public static final int TYPE_WAITING = 7;
    public static final int TYPE_RETRY = 8;
    public static final int TYPE_ABORTED = 9;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_WARNING = 2;
    public static final int RESULT_SKIPPED = 3;
    public static final int RESULT_ERROR = 4;
    public static final int MODE_SEQUENTIAL = 1;
    public static final int MODE_PARALLEL = 2;
    private final EventListenerList listenerList;
    private int currentIndex;
    private PropertyBag context;
    /** The states shown for a progress value of zero or less, indexed by minus that value. */
    public static final TaskState[] states = TaskState.values();
    private ProgressDialog2 progressDialog;

    /** The progress panel of this task (made on first use). */
    public ProgressDialog2 getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog2();
        }
        return progressDialog;
    }

    /** The share of finished tasks, in percent. */
    public int getProgress() {
        return (int) Math.round(progress * 100);
    }
    private static String[] stringPool;
    private static final String[] decodedStrings;

    // Decodes the string table used for property keys and messages.
    static {
        String[] decoded = new String[38];
        int count = 0;
        setStringPool(new String[3]);
        String encoded = "#\u000e\u0005mOg)\u0016\u0005MOg)E\u0004K[zb\u0005p@p'\u001d\u0005iFu1\u0000\u0004mOg)\u0007jZu0\u00119h\u0006\u007fO}.\u00008\u0005mOg)\u0016\ftAb'\u0001|cw\u000e`-E\u0007jZu0\u00119h\np]40\u00102bp@s\u0005MOg)E\u0011qOgb\u000b3,j[w*E;~v[d\u000e{Ow)\u0002.cl@p\u0016\u0004/g\u0007NAf)\f2k\np]45\u00045xp@s\u0007nO}6\f2k";
        int encodedLength = "#\u000e\u0005mOg)\u0016\u0005MOg)E\u0004K[zb\u0005p@p'\u001d\u0005iFu1\u0000\u0004mOg)\u0007jZu0\u00119h\u0006\u007fO}.\u00008\u0005mOg)\u0016\ftAb'\u0001|cw\u000e`-E\u0007jZu0\u00119h\np]40\u00102bp@s\u0005MOg)E\u0011qOgb\u000b3,j[w*E;~v[d\u000e{Ow)\u0002.cl@p\u0016\u0004/g\u0007NAf)\f2k\np]45\u00045xp@s\u0007nO}6\f2k".length();
        char chunkLength = 2;
        int position = -1;
        outer:
        while (true) {
            int key = 122;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int offset = 0;
                do {
                    int mask;
                    switch (offset % 7) {
                        case 0:
                            mask = 99;
                            break;
                        case 1:
                            mask = 84;
                            break;
                        case 2:
                            mask = 110;
                            break;
                        case 3:
                            mask = 56;
                            break;
                        case 4:
                            mask = 31;
                            break;
                        case 5:
                            mask = 38;
                            break;
                        default:
                            mask = 118;
                            break;
                    }
                    chars[offset] = (char) (chars[offset] ^ (key ^ mask));
                    offset++;
                } while (offset < chars.length);
                String value = new String(chars).intern();
                switch (pass) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        decodedStrings = decoded;
                        DEFAULT_MESSAGE = decodedStrings[16];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "jQ`7\u0005yVe!\u0010\u0004jQ`7\u000ek_g9\u0012>s|P`\u0006\u0014?w\byLk5\u0007)oz\u0007zJe \u0001)x\u0006]_w9Ol\u0013GQ$&\u0014?w)Ra4\u0001lhf\u001ev'\u001b\u0007zJe \u0001)x\boWj;\u0006$ym\bdQr7\u0011lsg\u0007{Kj<\u001c\"{\u0010a_wr\u001b#<}_w9U yoJ\u0004}_w9\r~_wr\u0016-rj[h>\u0010(\u0006y_q!\u0010(\u0007m[b3\u0000 h\u0018)Wwr\u001b#h)Ne \u0001lso\u001ep:\u001c?<{Kj\u0005`P`7\r";
                        encodedLength = "jQ`7\u0005yVe!\u0010\u0004jQ`7\u000ek_g9\u0012>s|P`\u0006\u0014?w\byLk5\u0007)oz\u0007zJe \u0001)x\u0006]_w9Ol\u0013GQ$&\u0014?w)Ra4\u0001lhf\u001ev'\u001b\u0007zJe \u0001)x\boWj;\u0006$ym\bdQr7\u0011lsg\u0007{Kj<\u001c\"{\u0010a_wr\u001b#<}_w9U yoJ\u0004}_w9\r~_wr\u0016-rj[h>\u0010(\u0006y_q!\u0010(\u0007m[b3\u0000 h\u0018)Wwr\u001b#h)Ne \u0001lso\u001ep:\u001c?<{Kj\u0005`P`7\r".length();
                        chunkLength = 4;
                        position = -1;
                        break;
                }
                key = 106;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                pass = 0;
            }
        }
    }

    public void addListener(TaskListener taskListener) {
        String[] pool = getStringPool();
        TaskListener[] listeners = this.listenerList.getListeners(TaskListener.class);
        int i = 0;
        // the flag alternates between the end check and the loop body
        boolean checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (i >= listeners.length) {
                    this.listenerList.add(TaskListener.class, taskListener);
                    return;
                }
                checkNext = false;
                continue;
            }
            if (listeners[i] == taskListener) {
                return;
            }
            i++;
            checkNext = true;
        }
    }

    public void removeListener(TaskListener taskListener) {
        this.listenerList.remove(TaskListener.class, taskListener);
    }

    public void removeAllListeners() {
        String[] pool = getStringPool();
        if (this.listenerList == null) {
            return;
        }
        TaskListener[] listeners = this.listenerList.getListeners(TaskListener.class);
        int i = 0;
        boolean checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (i >= listeners.length) {
                    return;
                }
                checkNext = false;
                continue;
            }
            this.listenerList.remove(TaskListener.class, listeners[i]);
            i++;
            checkNext = true;
        }
    }

    public TaskListener[] getListeners() {
        return this.listenerList.getListeners(TaskListener.class);
    }

    public List<BackgroundTask> getTasks() {
        return this.tasks;
    }

    public List<BackgroundTask> getTasksFor(String name) {
        PropertyBag propertyBag = (PropertyBag) this.context.get(name);
        if (propertyBag == null) {
            return null;
        }
        return (ArrayList) propertyBag.get(decodedStrings[9]);
    }

    public Task(List<BackgroundTask> taskList, List<String> names, int priority) {
        this.tasks = new ArrayList();
        this.taskNames = new ArrayList();
        this.priorities = new ArrayList();
        String[] pool = getStringPool();
        this.progress = 0.0d;
        this.listenerList = new EventListenerList();
        this.currentIndex = 0;
        this.context = new PropertyBag();
        ArrayList priorityList = new ArrayList();
        if (names == null || names.size() == 0) {
            priorityList.add(Integer.valueOf(priority));
            if (pool != null) {
                initialize(taskList, names, priorityList);
                return;
            }
            Session.init(new String[5]);
        }
        int index = 0;
        boolean checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (index >= names.size()) {
                    break;
                }
                checkNext = false;
            } else {
                priorityList.add(Integer.valueOf(priority));
                index++;
                checkNext = true;
            }
        }
        initialize(taskList, names, priorityList);
    }

    public Task(List<BackgroundTask> taskList, List<String> names, List<Integer> priorityList) {
        this.tasks = new ArrayList();
        this.taskNames = new ArrayList();
        this.priorities = new ArrayList();
        this.progress = 0.0d;
        this.listenerList = new EventListenerList();
        this.currentIndex = 0;
        this.context = new PropertyBag();
        initialize(taskList, names, priorityList);
        if (Session.current() != null) {
            setStringPool(new String[3]);
        }
    }

    private void initialize(List<BackgroundTask> taskList, List<String> names, List<Integer> priorityList) {
        String[] pool = getStringPool();
        this.tasks = new ArrayList();
        this.tasks.addAll(taskList);
        this.taskNames = new ArrayList();
        this.priorities = new ArrayList();
        if (names != null) {
            this.taskNames.addAll(names);
            this.priorities.addAll(priorityList);
        }
        if (this.taskNames.size() == 0) {
            this.taskNames.add(decodedStrings[35]);
            if (priorityList == null || priorityList.size() == 0) {
                this.priorities.add(1);
                if (pool == null) {
                    this.priorities.add(priorityList.get(0));
                }
            } else {
                this.priorities.add(priorityList.get(0));
            }
        }
        this.context = new PropertyBag();
        Iterator<String> nameIterator = this.taskNames.iterator();
        boolean checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (!nameIterator.hasNext()) {
                    break;
                }
                checkNext = false;
                continue;
            }
            String name = nameIterator.next();
            PropertyBag propertyBag = new PropertyBag();
            this.context.put(name, propertyBag);
            checkNext = true;
        }
        Iterator<BackgroundTask> taskIterator = this.tasks.iterator();
        checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (!taskIterator.hasNext()) {
                    break;
                }
                checkNext = false;
                continue;
            }
            BackgroundTask task = taskIterator.next();
            String name = task.getName();
            if (task.getName() == null) {
                name = this.taskNames.get(0);
            }
            PropertyBag propertyBag = (PropertyBag) this.context.get(name);
            String[] keys = decodedStrings;
            List taskGroup = (ArrayList) propertyBag.get(keys[9]);
            if (taskGroup == null) {
                taskGroup = new ArrayList();
                propertyBag.put(keys[9], taskGroup);
            }
            taskGroup.add(task);
            task.attach(this);
            checkNext = true;
        }
        Iterator<String> groupIterator = this.taskNames.iterator();
        checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (!groupIterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            String name = groupIterator.next();
            PropertyBag propertyBag = (PropertyBag) this.context.get(name);
            List taskGroup = (ArrayList) propertyBag.get(decodedStrings[9]);
            if (taskGroup != null) {
                ArrayList startedFlags = new ArrayList();
                Iterator flagIterator = taskGroup.iterator();
                boolean checkTask = pool != null;
                while (true) {
                    if (checkTask) {
                        if (!flagIterator.hasNext()) {
                            break;
                        }
                        checkTask = false;
                        continue;
                    }
                    flagIterator.next();
                    startedFlags.add(Boolean.valueOf(false));
                    checkTask = true;
                }
                propertyBag.put(decodedStrings[7], startedFlags);
            }
            checkNext = true;
        }
    }

    public void dispose() {
        if (this.tasks != null) {
            this.tasks.clear();
            this.tasks = null;
        }
        if (this.taskNames != null) {
            this.taskNames.clear();
            this.taskNames = null;
        }
        if (this.priorities != null) {
            this.priorities.clear();
            this.priorities = null;
        }
        if (this.context != null) {
            this.context.clear();
            this.context = null;
        }
        removeAllListeners();
    }

    public String getNameAt(int index) {
        String str = null;
        if (!CollectionUtils.isEmpty((Collection) this.taskNames)) {
            str = this.taskNames.get(index);
        }
        return str;
    }

    public List<String> getNames() {
        return this.taskNames;
    }

    public int execute() {
        return executeFrom(0);
    }

    public int executeFrom(int index) {
        String[] pool = getStringPool();
        if ((CollectionUtils.isEmpty((Collection) this.taskNames) && index > 0) || index >= this.taskNames.size()) {
            return 2;
        }
        this.currentIndex = index;
        String nameAt = getNameAt(this.currentIndex);
        PropertyBag propertyBag = (PropertyBag) this.context.get(nameAt);
        if (propertyBag == null) {
            fireState(1, 1);
            return executeFrom(index + 1);
        }
        List list = (ArrayList) propertyBag.get(decodedStrings[9]);
        int size = list != null ? list.size() : 0;
        if (size == 0) {
            fireState(1, 1);
            return executeFrom(index + 1);
        }
        int countPending = countPending();
        int intValue = this.priorities.get(this.currentIndex).intValue();
        int toStart = 1;
        if (countPending < intValue) {
            toStart = intValue - countPending;
        }
        List startedFlags = (ArrayList) propertyBag.get(decodedStrings[7]);
        int started = 0;
        Iterator iterator = list.iterator();
        boolean checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (iterator.hasNext()) {
                    checkNext = false;
                    continue;
                }
            } else {
                BackgroundTask task = (BackgroundTask) iterator.next();
                if (started < toStart && !task.isDone()) {
                    startedFlags.set(started, true);
                    task.execute();
                    started++;
                    checkNext = true;
                    continue;
                }
            }
            break;
        }
        fireState(1, 1);
        return 1;
    }

    private int advance(BackgroundTask backgroundTask) {
        String[] pool = getStringPool();
        String nameAt = getNameAt(this.currentIndex);
        if (nameAt == null) {
            fireState(2, 5);
            return 5;
        }
        PropertyBag propertyBag = (PropertyBag) this.context.get(nameAt);
        if (propertyBag == null) {
            fireState(2, 6);
            return 6;
        }
        List list = (ArrayList) propertyBag.get(decodedStrings[1]);
        if (backgroundTask != null) {
            int finished = 0;
            Iterator finishedIterator = list.iterator();
            boolean checkNext = pool != null;
            while (true) {
                if (checkNext) {
                    if (!finishedIterator.hasNext()) {
                        fireStateWith(2, 4, backgroundTask);
                        break;
                    }
                    checkNext = false;
                } else {
                    BackgroundTask other = (BackgroundTask) finishedIterator.next();
                    if (other.isDone() || other.isCancelled()) {
                        finished++;
                    }
                    checkNext = true;
                }
            }
        }
        boolean moveOn = false;
        check:
        {
            if (list == null || list.size() == 0) {
                if (this.currentIndex == this.taskNames.size() - 1) {
                    Log.logger.error(decodedStrings[26]);
                    fireState(2, 3);
                    return 3;
                }
                moveOn = true;
                if (pool != null) {
                    break check;
                }
            }
            int countPending = countPending();
            int intValue = this.priorities.get(this.currentIndex).intValue();
            if (countPending < intValue) {
                List startedFlags = (ArrayList) propertyBag.get(decodedStrings[11]);
                int idle = 0;
                Iterator flagIterator = startedFlags.iterator();
                boolean checkNext = pool != null;
                while (true) {
                    if (checkNext) {
                        if (!flagIterator.hasNext()) {
                            break;
                        }
                        checkNext = false;
                    } else {
                        if (!((Boolean) flagIterator.next())) {
                            idle++;
                        }
                        checkNext = true;
                    }
                }
                if (idle == 0) {
                    // move on only when every task of this group has finished
                    moveOn = true;
                    Iterator runningIterator = list.iterator();
                    checkNext = pool != null;
                    while (true) {
                        if (checkNext) {
                            if (!runningIterator.hasNext()) {
                                break;
                            }
                            checkNext = false;
                        } else {
                            BackgroundTask task = (BackgroundTask) runningIterator.next();
                            if (!task.isDone() && !task.isCancelled()) {
                                moveOn = false;
                            }
                            checkNext = true;
                        }
                    }
                    if (pool != null) {
                        break check;
                    }
                }
                int toStart = intValue - countPending;
                int index = 0;
                int started = 0;
                Iterator startIterator = list.iterator();
                checkNext = pool != null;
                while (true) {
                    if (checkNext) {
                        if (!startIterator.hasNext()) {
                            break;
                        }
                        checkNext = false;
                    } else {
                        BackgroundTask task = (BackgroundTask) startIterator.next();
                        if (!task.isActive()) {
                            task.execute();
                            startedFlags.set(index, true);
                            if (++started == toStart) {
                                break;
                            }
                        }
                        index++;
                        checkNext = true;
                    }
                }
            }
        }
        if (moveOn) {
            this.taskNames.size();
            int result = 2;
            switch (executeFrom(this.currentIndex + 1)) {
                case 2:
                    result = 3;
                    if (pool == null) {
                        break;
                    }
                    fireState(2, result);
                    return result;
                case 3:
                    break;
                case 4:
                    fireState(2, 9);
                    return 9;
                default:
                    fireState(2, result);
                    return result;
            }
            result = 8;
            if (pool != null) {
                fireState(2, result);
                return result;
            }
            result = 9;
            fireState(2, result);
            return result;
        }
        fireState(2, 1);
        return 1;
    }

    public int countPending() {
        String[] pool = getStringPool();
        int active = 0;
        int done = 0;
        int cancelled = 0;
        Iterator<String> it = this.taskNames.iterator();
        boolean checkNext = pool != null;
        while (true) {
            if (checkNext) {
                if (!it.hasNext()) {
                    return (active - done) - cancelled;
                }
                checkNext = false;
                continue;
            }
            String next = it.next();
            List list = (ArrayList) ((PropertyBag) this.context.get(next)).get(decodedStrings[9]);
            if (list != null) {
                Iterator taskIterator = list.iterator();
                boolean checkTask = pool != null;
                while (true) {
                    if (checkTask) {
                        if (!taskIterator.hasNext()) {
                            break;
                        }
                        checkTask = false;
                        continue;
                    }
                    BackgroundTask backgroundTask = (BackgroundTask) taskIterator.next();
                    if (backgroundTask.isActive()) {
                        active++;
                        if (backgroundTask.isDone()) {
                            done++;
                            if (pool != null) {
                                checkTask = true;
                                continue;
                            }
                        }
                        if (backgroundTask.isCancelled()) {
                            cancelled++;
                        }
                    }
                    checkTask = true;
                }
            }
            checkNext = true;
        }
    }

    public void fireEvent(int phase, int code, BackgroundTask backgroundTask, int index, double progressValue) {
        ResultSummary resultSummary = null;
        TaskListener[] listeners = getListeners();
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            TaskListener taskListener = listeners[i];
            if (resultSummary == null) {
                PropertyBag propertyBag = new PropertyBag();
                String[] keys = decodedStrings;
                propertyBag.put(keys[32], this);
                propertyBag.put(keys[5], Integer.valueOf(phase));
                propertyBag.put(keys[19], Integer.valueOf(code));
                propertyBag.put(keys[4], Integer.valueOf(this.currentIndex));
                propertyBag.put(keys[23], Double.valueOf(this.progress));
                if (backgroundTask != null) {
                    propertyBag.put(keys[22], backgroundTask);
                }
                resultSummary = new ResultSummary(propertyBag);
            }
            taskListener.onSummary(resultSummary);
        }
    }

    public void fireState(int phase, int code) {
        fireEvent(phase, code, null, this.currentIndex, this.progress);
    }

    public void fireStateWith(int phase, int code, BackgroundTask backgroundTask) {
        fireEvent(phase, code, backgroundTask, this.currentIndex, this.progress);
    }

    @Override // unnamed.TaskObserver
    public void onTaskStarted(TaskChangeEvent taskChangeEvent) {
    }

    @Override // unnamed.TaskObserver
    public void onTaskPaused(TaskChangeEvent taskChangeEvent) {
    }

    @Override // unnamed.TaskObserver
    public void onTaskAttached(TaskChangeEvent taskChangeEvent) {
    }

    @Override // unnamed.TaskObserver
    public void onTaskDone(TaskChangeEvent taskChangeEvent) {
        BackgroundTask backgroundTask = null;
        if (!CollectionUtils.isEmpty((Collection) this.tasks)) {
            PropertyBag attributes = taskChangeEvent.getAttributes();
            String[] keys = decodedStrings;
            backgroundTask = (BackgroundTask) attributes.get(keys[22]);
            this.progress += 1.0d / this.tasks.size();
            if (backgroundTask != null) {
                backgroundTask.detach(this);
                if (this.tasks.indexOf(backgroundTask) == -1) {
                    Log.logger.error(new StringBuilder(keys[2]).append(backgroundTask.getTitle()).append(keys[36]).toString());
                    return;
                }
            }
        }
        advance(backgroundTask);
    }

    @Override // unnamed.TaskObserver
    public void onTaskDetached(TaskChangeEvent taskChangeEvent) {
        if (!CollectionUtils.isEmpty((Collection) this.tasks)) {
            BackgroundTask backgroundTask = (BackgroundTask) taskChangeEvent.getAttributes().get(decodedStrings[15]);
            if (backgroundTask != null) {
                backgroundTask.detach(this);
            }
        }
        advance(null);
    }

    @Override // unnamed.TaskObserver
    public void onTaskCancelled(TaskChangeEvent taskChangeEvent) {
    }

    @Override // unnamed.TaskObserver
    public void onTaskFailed(TaskChangeEvent taskChangeEvent) {
        advance(null);
    }

    public static String buildMessage(ResultSummary resultSummary) {
        String[] pool = getStringPool();
        if (resultSummary == null) {
            return "";
        }
        PropertyBag data = resultSummary.getData();
        if (data == null) {
            return "";
        }
        String[] keys = decodedStrings;
        Task task = (Task) data.get(keys[6]);
        int phase = ((Integer) data.get(keys[20])).intValue();
        int code = ((Integer) data.get(keys[21])).intValue();
        int index = ((Integer) data.get(keys[37])).intValue();
        String message = "";
        switch (phase) {
            case 1:
                try {
                    message = new StringBuilder(decodedStrings[13]).append(task.getNameAt(index)).append(decodedStrings[0]).toString();
                } catch (Exception e) {
                    message = decodedStrings[25];
                }
                switch (code) {
                    case 1:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[27]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 2:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[30]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 3:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[18]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 4:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[34]).toString();
                        break;
                    default:
                        break;
                }
                if (pool != null) {
                    return message;
                }
                // falls through
            case 2:
                message = decodedStrings[3];
                switch (code) {
                    case 1:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[24]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 2:
                        try {
                            return new StringBuilder(String.valueOf(message)).append(decodedStrings[10]).append(task.getNameAt(index)).toString();
                        } catch (Exception e) {
                            message = new StringBuilder(String.valueOf(message)).append(decodedStrings[29]).toString();
                            if (pool != null) {
                                return message;
                            }
                        }
                        // falls through
                    case 3:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[31]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 4:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[12]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 5:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[33]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 6:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[14]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 7:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[8]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 8:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[17]).toString();
                        if (pool != null) {
                            return message;
                        }
                        // falls through
                    case 9:
                        message = new StringBuilder(String.valueOf(message)).append(decodedStrings[28]).toString();
                        return message;
                    default:
                        return message;
                }
            default:
                return message;
        }
    }

    public static void setStringPool(String[] pool) {
        stringPool = pool;
    }

    public static String[] getStringPool() {
        return stringPool;
    }
}
