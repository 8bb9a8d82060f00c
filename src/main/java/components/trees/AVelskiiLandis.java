package components.trees;

import components.TreeNode;
import components.TreeNodeAVL;
import components.TreeOperator;

import java.util.ArrayList;

/**
 * 平衡二叉树
 * 
 * 
 */
public class AVelskiiLandis extends AbstractTree {
	
	private TreeNode search;
	private TreeNode parent;
	private ArrayList ascendant;
	private int index;
	
	public AVelskiiLandis(){
		clean();
	}

	/**
	 * Keys are unique, so a duplicate returns false and leaves the tree unchanged, while the first
	 * key becomes the root without any rebalancing.
	 */
	public boolean insert(Comparable key) {
		if(root == null){
			root = new TreeNodeAVL(key);
			return true;
		}
		
		if(search(key)) return false;
		
		TreeNodeAVL leaf = new TreeNodeAVL(key);
		// The search that just failed leaves the path in ascendant, so its last node is the parent
		// the new leaf attaches to.
		TreeNodeAVL parent = (TreeNodeAVL)ascendant.get(ascendant.size()-1);
		ascendant.add(leaf);
		
		if(parent.compareTo(key)>0)
			parent.setLeft(leaf);
		if(parent.compareTo(key)<0)
			parent.setRight(leaf);
		
		// Every node on the path, from the new leaf up to the root, goes through check, so a node
		// that ends up with balance 2 or -2 is rotated.
		index = ascendant.size()-1;
		do{
			TreeNodeAVL asc = (TreeNodeAVL)ascendant.get(index);
			check(asc);
			index--;
		}while(index>=0);
		
		return true;
	}

	public boolean search(Comparable key) {
		if(searchNode(key)!=null) return true;
		else return false;

	}

	public boolean delete(Comparable key) {
		if(!search(key)) return false;
		// The search that just succeeded leaves the target as the last node on the path in
		// ascendant.
		TreeNodeAVL target = (TreeNodeAVL)ascendant.get(ascendant.size()-1);
		if(target.isLeaf()){
			if(target == root){
				root = null;
			} else {
				TreeNodeAVL parent = (TreeNodeAVL)ascendant.get(ascendant.size()-2);
				
				if(target.compareTo(parent)>0)
					parent.setRight(null);
				if(target.compareTo(parent)<0)
					parent.setLeft(null);
				
				// As in insert, every node on the path above the leaf, up to the root, is checked.
				for(index = ascendant.size()-2; index>=0; index--)
					check((TreeNodeAVL)ascendant.get(index));
			}
			return true;
		}
		
		TreeNode subs = target;
		
		if(target.getLeft()!=null){
			subs = target.getLeft();
			while(subs.getRight()!=null) subs = subs.getRight();
		} else 	if(target.getRight()!=null){
			subs = target.getRight();
			while(subs.getLeft()!=null) subs = subs.getLeft();
		}
		
		// The recursive delete runs a new search that rebuilds ascendant and removes the
		// substitute node. Its rotations may move the key out of target, so the value goes to the
		// node that holds the key afterwards.
		Comparable temp = subs.getValue();
		
		delete(temp);
		
		searchNode(key).setValue(temp);
		
		return true;
	}
	
	public boolean clean(){
		root = null;
		visit = null;
		ascendant = new ArrayList();
		index = 0;
		System.gc();
		return true;
	}
	
	/**
	 * This returns true when the balance is within -1..1, and false after a single or double
	 * rotation has been applied at this node.
	 */
	boolean check(TreeNodeAVL node){
		int bal = node.getBalaceFactor();
		TreeNodeAVL son = null;
		TreeNodeAVL sonson = null;
		
		switch(bal){
			case 2: son = (TreeNodeAVL)node.getLeft(); break;
			case -2: son = (TreeNodeAVL)node.getRight(); break;
			default: return true;
		}
		
		bal = son.getBalaceFactor();
		
		// A child balance of 1 means the left grandchild is the heavier one, and -1 the right one.
		// A balanced child, met only after a delete, gives the grandchild on the child's own side,
		// for a single rotation.
		if(bal==1 || bal==0 && son==node.getLeft()){
			sonson = (TreeNodeAVL)son.getLeft();
		} else {
			sonson = (TreeNodeAVL)son.getRight();
		}
		
		// When the child and grandchild lie on opposite sides, the first rotation turns the double
		// case into a single one.
		if(son.compareTo(node)<0){
			if(sonson.compareTo(son)>0){
				TreeOperator.leftRotate(son, sonson);
			}
			TreeOperator.rightRotate(node, son);
		} else {
			if(sonson.compareTo(son)<0) {
				TreeOperator.rightRotate(son, sonson);
			}
			TreeOperator.leftRotate(node, son);
		}
		
		return false;
	}
	
	/**
	 * This records the path from the root into ascendant and ends with the matching node, or with
	 * null when the key is absent.
	 */
	TreeNodeAVL searchNode(Comparable key){
		TreeNodeAVL pointer = (TreeNodeAVL)root;
		ascendant.clear();
		
		while(pointer != null){
			ascendant.add(pointer);
			
			if(pointer.compareTo(key) > 0){
				pointer = (TreeNodeAVL)pointer.getLeft();
			} else			
			if(pointer.compareTo(key) < 0){
				pointer = (TreeNodeAVL)pointer.getRight();
			} else
			if(pointer.compareTo(key) == 0) break;			
		}
		return pointer;
	}
}
