/*
 * Extends the tree node with AVL measures that are recomputed by recursing through both subtrees
 * on every call, since no height is stored in the node.
 */
package components;

public class TreeNodeAVL extends TreeNode {
    public TreeNodeAVL(Comparable value) {
        super(value);
    }

    public TreeNodeAVL(TreeNode node) {
        super(node);
    }
    
    // 이 노드를 루트로 하는 트리의 균형인수를 리턴한다.
    public int getBalaceFactor() {
        TreeNodeAVL left = (TreeNodeAVL) getLeft();
        TreeNodeAVL right =(TreeNodeAVL) getRight();
        // A missing child counts as height 0, so a node with only a left child of height 2 gives 2
        // - 0 = 2.
        int leftHeight = 0, rightHeight = 0;
        if(left != null) leftHeight = left.getHeight();
        if(right != null) rightHeight = right.getHeight();
        
        return leftHeight - rightHeight;
    }
    
    // 이 노드의 높이를 리턴한다.
    public int getHeight() {
        TreeNodeAVL left = (TreeNodeAVL) getLeft();
        TreeNodeAVL right =(TreeNodeAVL) getRight();
        int h = 0;
        if(left == null && right == null) h = 1;
        if(left != null) h = left.getHeight() + 1;
        if(right != null) {
            int temp = right.getHeight() + 1;
            if(temp > h) h = temp;
        }
        return h;
    }
}
