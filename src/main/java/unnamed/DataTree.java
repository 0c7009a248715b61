package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public class DataTree implements ChangeListener2 {
  private ObjectProperties registry = new ObjectProperties();
  public ObjectProperties getRegistry() {
    return this.registry;
  }
  
  private final EventListenerList listeners;
  protected DataNode rootNode;
  
  protected AppContext3 model;
  public AppContext3 getModel() {
    return this.model;
  }
  
  protected Project4 state;
  
  private static final String[] lookupKeys;
  static {
    String keys[] = new String[8];
    int i0 = 0;
    // two packed tables; every chunk after the first one is preceded by its length
    String[] tables = { "\fO\u0006B>\u0014^\u0005\u0015I\fE(\u0007\fO\u0006B>\u0014^\u0004\u0015I\fE", "\u001a]\u001e_\u0004\u001a]\u001e_\u0004\u0007[\u001eW\u0005\u0007[\u001eW:" };
    int[] sizes = { 7, 4 };
    int[] salts = { 123, 105 };
    int[] mask = { 7, 70, 18, 83, 32, 12, 81 };
    for (int t = 0; t < tables.length; t++) {
      String z = tables[t];
      int xl = z.length();
      int psize = sizes[t];
      int kz = salts[t];
      int sumkey = -1;
      while (true) {
        sumkey++;
        char[] s0 = z.substring(sumkey, sumkey + psize).toCharArray();
        int i = 0;
        do {
          s0[i] = (char) (s0[i] ^ (kz ^ mask[i % 7]));
          i++;
        } while (i < s0.length);
        keys[i0++] = new String(s0).intern();
        if ((sumkey += psize) >= xl) break;
        psize = z.charAt(sumkey);
      }
    }
    lookupKeys = keys;
  }
    
  public DataTree(Project4 node, AppContext3 model, ArrayList<DataItem> items) {
    this.listeners = new EventListenerList();
    this.rootNode = null;
    this.state = null;  
    
    this.state = node;
    this.model = model;
    
    this.buildNodes(items);
  }
  
  public void addListener(DataTreeListener l) {
    boolean isFound=false;
    DataTreeListener[] dataTreeListeners = this.listeners.getListeners(DataTreeListener.class);
    String[] names = DataItem.names();
    boolean x1 = names==null,x2;
    for(int i=0; x1?true:i<dataTreeListeners.length; i++) { x1=false;
      x2=dataTreeListeners[i]==l;
      if(x2) {
        isFound=true;
        break;
      }
    }
    if(!isFound) {
      this.listeners.add(DataTreeListener.class, l); 
    }
  }
  public void removeListener(DataTreeListener l) {
    this.listeners.remove(DataTreeListener.class, l);
  }
  public DataTreeListener[] getListeners() {
    return this.listeners.getListeners(DataTreeListener.class);
  }
  
  public Project4 getState() {
    return this.state;
  }
  
  public TreeView snapshot() {
    boolean finish = true;
    return this.rootNode.toView(finish);
  }
  
  public void buildNodes(ArrayList<DataItem> items) {
    String[] names = DataItem.names();
    this.rootNode=new DataNode(this);
    this.rootNode.setItem(null);
    if(items!=null) {
      boolean x1 = names==null;
      for(Iterator<DataItem> iter=items.iterator(); x1?true:iter.hasNext();) { x1=false;
        DataItem data=iter.next();
        DataNode node=new DataNode(this);
        node.setItem(data);
        this.rootNode.addChild(node);
      }
    }
  }
  
  @Override
  public void onRefreshed(Properties2 ev) {
    String[] names = DataItem.names();
    Project4 project = (Project4)ev.get(lookupKeys[2]);
    
    if(this.getListeners()==null ? false
        : this.getListeners().length<=0 ? false
        : true) {
      Options2 options = new Options2();
      options.put(lookupKeys[5],this);
      options.put(lookupKeys[2],project);
      
      DataTreeListener[] listeners = this.getListeners();
      boolean x1 = names==null;
      for(int i=0; x1?true:i<listeners.length; i++) { x1=false;
        listeners[i].onNodeLoaded(options);
      }
    }
  }

  @Override
  public void onOpened(Properties2 ev) {
    
  }
  
  @Override
  public void onClosing(Properties2 ev) {
    
  }

  @Override
  public void onClosed(Properties2 ev) {
    Project4 project = (Project4)ev.get(lookupKeys[2]);
  }

  @Override
  public void onFiltered(Properties2 ev) {
    
  }
  @Override
  public void onItemAdded(Properties2 ev) {
    String[] names = DataItem.names();
    Project4 project = (Project4)ev.get(lookupKeys[2]);
    DataItem item = (DataItem)ev.get(lookupKeys[3]);
    if(item==null) {
      
    } else {
      this.rootNode.addItem(item);
      
      if(this.getListeners()==null ? false
          : this.getListeners().length<=0 ? false
          : true
        ) {
        Options2 options = new Options2();
        options.put(lookupKeys[5],this);
        options.put(lookupKeys[2],project);
        options.put(lookupKeys[6],ev.get(lookupKeys[6]));
        
        DataTreeListener[] listeners=this.getListeners();
        boolean x1 = names==null;
        for(int i=0; x1?true:i<listeners.length; i++) { x1=false;
          listeners[i].onNodeAdded(options);
        }
      }
    }
  }
  @Override
  public void onItemRemoved(Properties2 ev) {
    String[] names = DataItem.names();
    Project4 project = (Project4)ev.get(lookupKeys[2]);
    
    if(this.getListeners()==null ? false
        : this.getListeners().length<=0 ? false
        : true
      ) {
      Options2 options = new Options2();
      options.put(lookupKeys[5],this);
      options.put(lookupKeys[2],project);
      options.put(lookupKeys[6],ev.get(lookupKeys[6]));
      
      DataTreeListener[] listeners=this.getListeners();
      boolean x1 = names==null;
      for(int i=0; x1?true:i<listeners.length; i++) { x1=false;
        listeners[i].onNodeRemoved(options);
      }
    }
  }
  @Override
  public void onItemDetached(Properties2 ev) {
    String[] names = DataItem.names();
    Project4 project = (Project4)ev.get(lookupKeys[2]);
    DataItem item = (DataItem)ev.get(lookupKeys[6]);
    if(item==null) {
      
    } else {
      this.rootNode.removeItem(item);
      
      if(this.getListeners()==null ? false
          : this.getListeners().length<=0 ? false
          : true
        ) {
        Options2 options = new Options2();
        options.put(lookupKeys[5],this);
        options.put(lookupKeys[2],project);
        options.put(lookupKeys[6],ev.get(lookupKeys[6]));
        
        DataTreeListener[] listeners=this.getListeners();
        boolean x1 = names==null;
        for(int i=0; x1?true:i<listeners.length; i++) { x1=false;
          listeners[i].onNodeDetached(options);
        }
      }
    }
  }
  
  @Override
  public void onLoaded(Properties2 ev) {
    String[] names = DataItem.names();
    Project4 project = (Project4)ev.get(lookupKeys[2]);
    ArrayList<DataItem> items = (ArrayList<DataItem>)ev.get(lookupKeys[1]);
    if(items==null) {
      
    } else { 
      this.buildNodes(items);

      if(this.getListeners()==null ? false
          : this.getListeners().length<=0 ? false
          : true
        ) {
        Options2 options = new Options2();
        options.put(lookupKeys[5],this);
        options.put(lookupKeys[2],project);
        
        DataTreeListener[] listeners=this.getListeners();
        boolean x1 = names==null;
        for(int i=0; x1?true:i<listeners.length; i++) { x1=false;
          listeners[i].onNodeLoaded(options);
        }
      }
    }
  }

  @Override
  public void onMoved(Properties2 ev) {
    String[] names = DataItem.names();
    Project4 project = (Project4)ev.get(lookupKeys[0]);
    
    if(this.getListeners()==null ? false
        : this.getListeners().length<=0 ? false
        : true) {
      Options2 options = new Options2();
      options.put(lookupKeys[4],this);
      options.put(lookupKeys[2],project);
      
      DataTreeListener[] listeners = this.getListeners();
      boolean x1 = names==null;
      for(int i=0; x1?true:i<listeners.length; i++) { x1=false;
        listeners[i].onNodeMoved(options);
      }
    }
  }

  @Override
  public void onDetached(Properties2 ev) {
    Project4 project=(Project4)ev.get(lookupKeys[2]);
  }

  @Override
  public void onReplaced(Properties2 ev) {
    String[] names = DataItem.names();
    Project4 project = (Project4)ev.get(lookupKeys[2]);
    ArrayList<DataItem> items = (ArrayList<DataItem>)ev.get(lookupKeys[7]);
    if(items==null) {
      
    } else {      
      this.buildNodes(items);
      if(this.getListeners()==null ? false
          : this.getListeners().length<=0 ? false
          : true
        ) {
        Options2 options = new Options2();
        options.put(lookupKeys[5],this);
        options.put(lookupKeys[2],project);
        
        DataTreeListener[] listeners = this.getListeners();
        boolean x1 = names==null;
        for(int i=0; x1?true:i<listeners.length; i++) { x1=false;
          listeners[i].onNodeLoaded(options);
        }
      }
    }
  }

  @Override
  public void onSelected(Properties2 ev) {
    
  }
  @Override
  public void onFocused(Properties2 ev) {
    
  }
  @Override
  public void onSaved(Properties2 ev) {
    
  }
  @Override
  public void onHidden(Properties2 ev) {
    
  }
  @Override
  public void onStarted(Properties2 ev) {
    
  }
  @Override
  public void onStopped(Properties2 ev) {
    
  }
  @Override
  public void onUndone(Properties2 ev) {
    
  }
  @Override
  public void onRedone(Properties2 ev) {
    
  }

  @Override
  public void onCleared(Properties2 ev) {
    
  }

  @Override
  public void onReset(Properties2 ev) {
    
  }

  @Override
  public void onSorted(Properties2 ev) {
    
  }
}
