package components.trees;

import components.Tree;
import components.TreeNode;

import java.util.Iterator;
import java.util.Vector;

/**
 * 该类为<code>Tree</code>接口的部分实现类。
 * 
 *
 */
public abstract class AbstractTree implements Tree {
	TreeNode root;
	Vector visit;

	public TreeNode getRoot(){return root;}
	
	/**
	 * The iterator runs over the nodes of the tree as drawn, in the order of an in-order walk.
	 */
	public Iterator travel(){
		visit = new Vector();
		visit(getRoot());
		return visit.iterator();
	}

	public boolean clean(){
		root = null;
		visit = null;
		System.gc();
		return true;
	}
	
	/**
	 * An in-order walk from the given node appends nodes to visit, which gives ascending key
	 * order.
	 */
	private void visit(TreeNode node){
		if(node==null) return;
		visit(node.getLeft());
		visit.add(node);
		visit(node.getRight());
	}
}
