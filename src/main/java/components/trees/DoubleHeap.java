/*
 * Double-ended heap kept as a level-order list of linked nodes, with a placeholder root at index
 * 0, a min heap under index 1 and a max heap under index 2. A node at index N has children 2N+1
 * and 2N+2 and parent (N+1)/2-1; an odd index is a left child. insert appends a node, links it to
 * its parent and calls pair, which checks it against its partner on the other side and then
 * heapifies. deleteMin and deleteMax move the last node's value into a heap root, sink it, and
 * pair the final position.
 */
package components.trees;

import components.TreeNode;
import components.TreeOperator;

import java.util.ArrayList;

/**
 * 双端堆，双端队列的2个端点分别为最大的结点和最小的结点。
 * 
 * 名词：
 * 规范二叉堆：除了最底层都是满的这种特殊的完全二叉树；
 * ArrayList中按照每层拟排，自上而下，由左至右；
 * 规范二叉树遵循这样的规则：
 * 在任意索引值N上，该结点的左结点为2*N+1，右结点为2*N+2；
 * 索引为N的结点的父结点为（N+1）/2-1；
 * 每当该结点为奇数时，其为左结点，偶数时为右结点。
 * 
 */
public class DoubleHeap extends AbstractTree {
	
	/**
	 * Entries after index 0 sit in the left half of their level (min heap) or the right half (max
	 * heap); isLeft tells them apart.
	 */
	private ArrayList nodes;

	public DoubleHeap(){
		clean();
	}
	
	public boolean insert(Comparable key) {
		if(search(key)) return false;
		
		TreeNode node = new TreeNode(key);
		
		nodes.add(node);
		int index = nodes.size()-1;
		TreeNode parent = (TreeNode)nodes.get((index+1)/2-1);
		
		if(index%2==1) parent.setLeft(node);
		else parent.setRight(node);
		
		pair(index);
		
		return true;
	}
	
	/**
	 * Compares the node at index with its partner in the other heap, swaps their values when they
	 * are out of order, and heapifies.
	 */
	private void pair(int index){
		TreeNode node = (TreeNode)nodes.get(index);
		int comp_index = inverse_index(index);
		
		// When no partner exists, the node is left without heapify ever running.
		if(comp_index==0) return;
		
		TreeNode comp = (TreeNode)nodes.get(comp_index);
		
		if(isLeft(index)){
			if(node.compareTo(comp)>0){
				TreeOperator.swapValue(node, comp);
			}
		} else {
			// The partner's children pair with a max heap node too, so the larger of them is taken.
			TreeNode left = comp.getLeft(), right = comp.getRight();
			if(left != null && left.compareTo(comp)>0) comp = left;
			if(right != null && right.compareTo(comp)>0) comp = right;
			if(node.compareTo(comp)<0){
				TreeOperator.swapValue(node, comp);
			}
		}
		
		heapify();
	}

	public boolean search(Comparable key) {
		for(int i=1;i<nodes.size();i++){
			if(((TreeNode)nodes.get(i)).compareTo(key)==0) return true;
		}
		return false;
	}

	public boolean deleteMin() {
		// Size 1 means only the placeholder remains, so there is nothing to remove.
		if(nodes.size()==1) return false;
		
		TreeNode parent = (TreeNode)nodes.get(1);
		TreeNode last = (TreeNode)nodes.get(nodes.size()-1);
		
		// The last node is unlinked before its value moves into the min root and sinks by swapping
		// with the smaller child.
		delete(nodes.size()-1);
		
		parent.setValue(last.getValue());
		
		while(!parent.isLeaf()){
			TreeNode n = parent;
			if(parent.getLeft()!=null){
				TreeNode child = parent.getLeft();
				n = (child.compareTo(n)<0)?child:n; 
			}
			if(parent.getRight()!=null){
				TreeNode child = parent.getRight();
				n = (child.compareTo(n)<0)?child:n; 
			}
			if(n.equals(parent)) break;
			else {
				TreeOperator.swapValue(parent, n);
				parent = n;
			}
		}
		
		// A delete that removed the heap's only node has nothing to check.
		if(parent != last) pair(nodes.indexOf(parent));
		
		return true;
	}
	
	public boolean deleteMax() {
		if(nodes.size()==1) return false;
		// With only index 1 filled there is no max root, so the single node is removed as the
		// minimum.
		if(nodes.size()==2) return deleteMin();
		
		TreeNode parent = (TreeNode)nodes.get(2);
		TreeNode last = (TreeNode)nodes.get(nodes.size()-1);
		
		delete(nodes.size()-1);
		
		parent.setValue(last.getValue());
		
		while(!parent.isLeaf()){
			TreeNode n = parent;
			if(parent.getLeft()!=null){
				TreeNode child = parent.getLeft();
				n = (child.compareTo(n)>0)?child:n; 
			}
			if(parent.getRight()!=null){
				TreeNode child = parent.getRight();
				n = (child.compareTo(n)>0)?child:n; 
			}
			if(n.equals(parent)) break;
			else {
				TreeOperator.swapValue(parent, n);
				parent = n;
			}
		}
		
		// A delete that removed the heap's only node has nothing to check.
		if(parent != last) pair(nodes.indexOf(parent));
		
		return true;
	}

	public boolean clean(){
		// The placeholder at index 0 lets real nodes start at 1 while keeping the 2N+1 and 2N+2
		// child rule.
		root = new TreeNode("R");
		visit = null;
		nodes = new ArrayList();
		nodes.add(root);
		System.gc();
		return true;
	}
	
	/**
	 * 双端堆Heapify：左侧最小堆中子结点不小于父结点，右侧最大堆中子结点不大于父结点。
	 *
	 */
	private void heapify(){
		int index = nodes.size()-1;
		
		// One backward pass from the last node down to index 3, swapping each node with its parent
		// when out of order; the loop stops before 1 and 2 so the heap roots are never swapped
		// with the placeholder.
		while(index>2){
			TreeNode node = (TreeNode)nodes.get(index);
			TreeNode parent = (TreeNode)nodes.get((index+1)/2-1);
			
			if(isLeft(index)){
				if(node.compareTo(parent)<0){
					TreeOperator.swapValue(node, parent);
				}
			} else {
				if(node.compareTo(parent)>0){
					TreeOperator.swapValue(node, parent);
				}
			}
			
			index--;
		}
	}
	
	private int level(int index){
		index++;
		// level(index) is floor(log2(index+1))+1, the placeholder being level 1; for index 6, log2
		// 7 is about 2.8, giving level 3.
		return (int)(Math.log10(index)/Math.log10(2))+1;
	}
	
	private int level_max(int level){
		return (int)Math.pow(2, level-1);
	}
	
	private int level_index(int index){
		int max = level_max(level(index));
		return index-max+1;
	}
	
	private int inverse_index(int index){
		int max = level_max(level(index)-1);
		
		if(isLeft(index)){
			// A left node's partner sits half a level further on; index 3 pairs with 5. When that
			// is past the end, its parent is used instead, so with only indexes 1 to 4 filled
			// index 3 pairs with 2.
			int inverse = index + max;
			if(inverse>nodes.size()-1)
				inverse = (inverse+1)/2-1; 
			
			return inverse;
		} else {
			return index - max;
		}
	}
	
	private boolean isLeft(int index){
		int max = level_max(level(index));
		
		index = level_index(index);
		
		// For index 5, level 3 holds 4 slots and the position is 2, not below 2, so it is on the
		// max side; index 3 at position 0 is on the min side.
		if(index<max/2) return true;
		else return false;
	}
	
	private void delete(int index){
		// Called only with the last index, so no other entry shifts before its parent is unlinked.
		nodes.remove(index);
		
		TreeNode parent = (TreeNode)nodes.get((index+1)/2-1);
		if(index%2==1) parent.setLeft(null);
		else parent.setRight(null);
	}
}
