package components;

import java.util.Iterator;

/**
 * Only contract shared by every tree; delete operations differ per tree, so models cast to the
 * concrete class.
 */
public interface Tree {
	// 트리 객체로부터 루트 노드를 구한다.
    public TreeNode getRoot();
    
    // 주어진 key를 삽입하고 결과를 리턴한다.
    public boolean insert(Comparable key);
    
    // 주어진 key를 찾아서 결과를 리턴한다.
    public boolean search(Comparable key);
    
    // 트리를 순회하는 반복자 객체를 리턴한다.
    public Iterator travel();
    
    // 트리를 비우고 결과를 리턴한다.
    public boolean clean();
}
