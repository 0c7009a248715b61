package unnamed;

import annotations.Experimental;

import java.util.ArrayList;
import java.util.Iterator;

public class DataNode implements Navigable {
  private DataItem item = null;
  public DataItem getItem() {
    return this.item;
  }
  public void setItem(DataItem newValue) {
    this.item=newValue;
  }
  private DataTree owner;
  public DataTree getOwner() {
    return this.owner;
  }
  
  private ArrayList<DataNode> children;
  public ArrayList<DataNode> getChildren() {
    return this.children;
  }
  
  private DataNode parent;
  public DataNode getParent() {
    return this.parent;
  }
  
  public void setParent(DataNode newValue) {
    this.parent=newValue;
  }
  
  public ArrayList<DataEntry> getItemList() {
    return this.item!=null ? this.item.getEntries() : null;
  }
  
  public DataNode(DataTree owner) {
    item = null;
    children = null;
    parent = null;
    
    this.owner = owner;
  }
  
  @Experimental
  public Object lookupValue(String key) {
    Object value = null;
    if(this.item==null) {
    } else if(this.item instanceof ArrayEvaluator) {
      value = ((ArrayEvaluator)this.item).evaluate(keys[2],key.split(""));
    } else {
      value = ValueLookup.lookup(key, this.item);
    }
    return value;
  }
  
  @Experimental
  public Object lookupString(String key) {
    Object value = this.lookupValue(key);
    if(value==null) {
      return new String("");
    }
    return value.toString();
  }
  private static final String[] keys;
  static {
    String keys0[] = new String[3];
    int i0 = 0;
    // packed table; every chunk after the first one is preceded by its length
    String z = "P>\u001aXB8\"`7\u001bA\r-\"p7\u001dZIll|;\u0011\u0018P>\u001aXB8\"`7\u001bA\r-\"w>\u0000W\r)lg-\r\u0006\u007f0\u001b]X<";
    int xl = z.length();
    int psize = 24;
    int kz = 125;
    int[] mask = { 110, 34, 9, 75, 80, 49, 127 };
    int sumkey = -1;
    while (true) {
      sumkey++;
      char[] s0 = z.substring(sumkey, sumkey + psize).toCharArray();
      int i = 0;
      do {
        s0[i] = (char) (s0[i] ^ (kz ^ mask[i % 7]));
        i++;
      } while (i < s0.length);
      keys0[i0++] = new String(s0).intern();
      if ((sumkey += psize) >= xl) break;
      psize = z.charAt(sumkey);
    }
    keys = keys0;
  }
  
  public boolean isLeaf() {
   boolean isleaf = true;
   if(this.children != null && this.children.size() > 0)
       isleaf = false;
   return isleaf;
  }
  
  public void addItem(DataItem newItem) {
    DataNode node = new DataNode(this.owner);
    node.setItem(newItem);
    this.addChild(node);
  }
  
  public void addChild(DataNode dataNode) {
    if(this.children==null) {
      this.children = new ArrayList<DataNode>();
    }
    
    this.children.add(dataNode);
    dataNode.setParent(this);
  }
  
  public DataNode findNode(DataItem existingItem) {
    String[] names = DataItem.names();
    DataNode locatedNode = null;
    
    if(this.children!=null) {
      boolean x1 = names==null;
      for(Iterator<DataNode> i=this.children.iterator(); x1?true:i.hasNext();) { x1=false;
        DataNode child=i.next();
        if(child.getItem()==existingItem) {
          locatedNode = child;
          break;
        }
      }
      if(locatedNode==null) {
        x1 = names==null;
        for(Iterator<DataNode> i=this.children.iterator(); x1?true:i.hasNext();) { x1=false;
          DataNode child=i.next();
          
          // the direct child whose subtree holds the item is returned
          if(child.findNode(existingItem)!=null) {
            locatedNode=child;
            break;
          }
        }
      }
    }
    
    return locatedNode;
  }
  
  public void removeItem(DataItem existingItem) {
    if(this.children==null) {
    } else {
      DataNode node=this.findNode(existingItem);
      if(node!=null) {
        DataNode parent=node.getParent();
        if(parent!=null
            ? (parent.getChildren()!=null ? true
            : false
            )
          : false
          ) {
          parent.getChildren().remove(node);
        }
      }
    }
  }
  
  @Override
  public TreeView toView(boolean isRoot) {
    String[] names = DataItem.names();
    TreeView view = new TreeView();
    { /* populate view */
      view.add(new ContentTransferable(this));
      
      { /* entries of the item */
        ArrayList<DataEntry> itemList;
        try {
          itemList = this.item!=null ? this.item.getEntries() : null;
        } catch(Exception ex) {
          throw ex;
        }
        
        if(itemList!=null) {
          boolean x1 = names==null;
          for(Iterator<DataEntry> iter=itemList.iterator(); x1?true:iter.hasNext();) { x1=false;
            DataEntry d=iter.next();
            
            try {
              view.add(d.toView(false));
            } catch(Exception ex) {
              Log.logger.error(keys[1]);
              Log.logger.error(Log.describe(ex));
            }
          }
        }
      }
      
      { /* child nodes */
        if(this.children!=null) {
          boolean x1 = names==null;
          for(Iterator<DataNode> i=this.children.iterator(); x1?true:i.hasNext();) { x1=false;
            DataNode node=i.next();
            
            try {
              view.add(node.toView(false));
            } catch(Exception ex) {
              Log.logger.error(keys[0]);
              Log.logger.error(Log.describe(ex));
            }
          }
        }
      }
    }
    
    boolean restore = isRoot;
    if(restore) {
      try {
        view.finish();
      } catch(Exception ex) {
        throw ex;
      }        
    }
    
    return view;
  }
}
