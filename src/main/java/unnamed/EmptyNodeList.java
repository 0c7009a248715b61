/*
 * A NodeList with no items: getLength always returns zero and item returns null for every index.
 */
package unnamed;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class EmptyNodeList implements NodeList {
  final NodeListWrapper source;
  
  EmptyNodeList(final NodeListWrapper source) {
    this.source = source;
  }

  @Override
  public Node item(int index) {
    return null;
  }

  @Override
  public int getLength() {
    return 0;
  }
}
