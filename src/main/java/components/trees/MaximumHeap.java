/*
 * Max heap kept as a level-order list of linked nodes, root at index 0, children at 2i+1 and 2i+2.
 * insert refuses duplicate keys, appends and links the node, then heapifies the whole list. delete
 * removes the largest key by swapping it with the last node's value and unlinking the last node.
 * Ordering is restored by moving values between nodes, never by relinking them.
 */
package components.trees;

import components.TreeNode;
import components.TreeOperator;

import java.util.ArrayList;

/**
 * 最大堆。
 * 堆中的最大项总是堆顶。
 * 通常用数组和链表实现堆。
 * 
 * 
 */
public class MaximumHeap extends AbstractTree {
	
	private ArrayList nodes;

	public MaximumHeap(){
		clean();
	}
	
	/**
	 * The inherited root field stays null here, so the root is read from the list.
	 */
	public TreeNode getRoot(){
		if(nodes.size()>0) return (TreeNode)nodes.get(0);
		else return null;
	}
	
	public boolean insert(Comparable key) {
		if(search(key)) return false;
		
		TreeNode node = new TreeNode(key);
		
		nodes.add(node);
		
		if(nodes.size()==1) return true;
		
		int index = nodes.indexOf(node);
		TreeNode parent = (TreeNode)nodes.get((index-1)/2);
		
		if(index%2==0) parent.setRight(node);
		else parent.setLeft(node);
		
		heapify();
		
		return true;
	}

	public boolean search(Comparable key) {
		for(int i=0;i<nodes.size();i++){
			if(((TreeNode)nodes.get(i)).compareTo(key)==0) return true;
		}
		return false;
	}

	public boolean delete() {
		if(nodes.size()==0) return false;
		if(nodes.size()==1){
			nodes.remove(0);
			return true;
		}
		
		TreeNode root = (TreeNode)nodes.get(0);
		TreeNode last = (TreeNode)nodes.get(nodes.size()-1);
		
		// The top value moves into the last node, which is then unlinked from its parent and
		// dropped from the list, so the largest key leaves with it.
		TreeOperator.swapValue(root, last);
		
		int index = nodes.indexOf(last);
		TreeNode parent = (TreeNode)nodes.get((index-1)/2);

		if(index%2==0) parent.setRight(null);
		else parent.setLeft(null);
		
		nodes.remove(last);
		heapify();
		return true;
	}

	public boolean clean(){
		root = null;
		visit = null;
		nodes = new ArrayList();
		System.gc();
		return true;
	}
	
	/**
	 * 用数组作为最大堆的保存介质，必须实现堆的Heapify（使子树单调递增）。
	 *
	 */
	protected void heapify(){
		// Starts at the last node that has a child and works back to 0; with 5 nodes that is
		// (5-2)/2 = 1, then 0.
		int index = (nodes.size()-2)/2;
		
		while(index>=0){
			TreeNode node = (TreeNode)nodes.get(index);
			heapify(node);
			index--;
		}
	}
	
	/**
	 * 用递归实现堆，输入参数为某点，而非序号。
	 * @param t 子树的根结点
	 */
	private void heapify(TreeNode t){
		TreeNode left = t.getLeft();
		TreeNode right = t.getRight();
		
		TreeNode max = t;
		if(right != null) max = (max.compareTo(right)>0)?max:right; 
		if(left != null) max = (max.compareTo(left)>0)?max:left;
		
		// Keys are unique, so a nonzero comparison means a child is larger; the values swap and
		// the smaller value keeps sinking from the child's node.
		if(max.compareTo(t)!=0){
			TreeOperator.swapValue(t, max);
			heapify(max);
		}
	}
}
