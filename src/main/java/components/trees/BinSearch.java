/*
 * Binary search tree of Comparable keys that refuses duplicates. search walks down from the root
 * and leaves the last node it visited and that node's parent in the fields search and parent.
 * insert and delete read these fields right after calling search, so nothing may run between the
 * two. delete removes a leaf by unlinking it from parent; for an inner node it moves in the key of
 * the nearest lower or higher node.
 */
package components.trees;

import components.TreeNode;

/**
 * 二叉搜索树。
 * 
 * 
 */
public class BinSearch extends AbstractTree {
	
	private TreeNode search;
	private TreeNode parent;
	
	public BinSearch(){
		clean();
	}

	public boolean insert(Comparable key) {
		if(root == null){
			root = new TreeNode(key);
			return true;
		}
		
		if(search(key)) return false;
		
		TreeNode leaf = new TreeNode(key);
		
		if(search.compareTo(key)>0)
			search.setLeft(leaf);
		if(search.compareTo(key)<0)
			search.setRight(leaf);
		
		return true;
	}

	public boolean search(Comparable key) {
		TreeNode pointer = root;
		
		while(pointer != null){
			// parent trails search by one step; when the key sits at the root, parent keeps a
			// value from an earlier call, which delete reads only for non-root nodes.
			parent = search;
			search = pointer;
			
			if(pointer.compareTo(key) > 0){
				pointer = pointer.getLeft();
			} else			
			if(pointer.compareTo(key) < 0){
				pointer = pointer.getRight();
			} else
			if(pointer.compareTo(key) == 0) break;			
		}
		
		if(pointer !=null) return true;
		else
			return false;
	}

	public boolean delete(Comparable key) {
		if(!search(key)) return false;
		if(search.isLeaf()){
			if(search == root){
				
				root = null;
			} else {
				if(search.compareTo(parent)>0)
					parent.setRight(null);
				if(search.compareTo(parent)<0)
					parent.setLeft(null);
			}
			return true;
		}
		
		TreeNode subs = search;
		
		if(search.getLeft()!=null){
			subs = search.getLeft();
			while(subs.getRight()!=null) subs = subs.getRight();
		} else 	if(search.getRight()!=null){
			subs = search.getRight();
			while(subs.getLeft()!=null) subs = subs.getLeft();
		}
		
		Comparable temp = subs.getValue();
		// The recursive delete overwrites search, so the target node is kept first and receives
		// the substitute's key afterwards.
		subs = search;
		delete(temp);
		subs.setValue(temp);
		
		return true;
	}
}
